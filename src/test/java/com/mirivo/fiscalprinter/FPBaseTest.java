/*
 * Exercises the error paths of the FMP10KEN and FMP10TZA drivers against a FiscalPrinterStub,
 * which is told to fail the next exchange or corrupt the next reply. Status errors must arrive as
 * FiscalPrinterException with a message and status bytes. A failure during identification must
 * still leave a usable driver. Input checking is turned on and off with setChkInputParams, and a
 * corrupted reply must arrive as a plain IOException. Several tests send another command after the
 * failure to show that the connection still works.
 */
package com.mirivo.fiscalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mirivo.fiscalprinter.ken.FMP10KEN;
import com.mirivo.fiscalprinter.tza.FMP10TZA;

import java.io.IOException;

import org.junit.Test;

import printer.FiscalPrinterStub;

/** The error paths of FPBase and of the drivers built on it. */
public class FPBaseTest {

	@Test
	public void aStatusErrorRaisesFiscalPrinterExceptionWithItsStatusBytes() throws Exception {
		FiscalPrinterStub stub = new FiscalPrinterStub();
		FMP10KEN printer = new FMP10KEN(stub.toHost(), stub.fromHost());
		try {
			// No receipt is open, so closing one makes the stub report a status error.
			printer.closeFiscalCheck();
			fail("no receipt is open");
		} catch (FiscalPrinterException e) {
			assertEquals("General error OR of all errors marked with ‘#’", e.getMessage());
			// Writing 0 into the returned array must not change what a second call returns, so the
			// exception's own bytes cannot be altered through the array it hands out.
			byte[] sb = e.getStatusBytes();
			assertEquals(0x02, sb[1] & 0x02);
			sb[1] = 0;
			assertEquals(0x02, e.getStatusBytes()[1] & 0x02);
		}
		// Only the next exchange fails, with "# No paper"; the repeated call after the catch must
		// succeed.
		stub.failNext(2, 0x01);
		try {
			printer.command62Variant0Version0();
			fail("no paper");
		} catch (FiscalPrinterException e) {
			assertEquals("# No paper", e.getMessage());
		}
		printer.command62Variant0Version0();
		printer.close();
	}

	@Test
	public void identificationToleratesASyntaxErrorWithAnEmptyReply() throws Exception {
		FiscalPrinterStub stub = new FiscalPrinterStub();
		// The failure is set up before construction, so it hits the identification exchange; the
		// driver must still construct, with model type -1 and an empty device name.
		stub.failNext(0, 0x01);
		FMP10KEN ken = new FMP10KEN(stub.toHost(), stub.fromHost());
		assertEquals(-1, ken.getModelType());
		assertEquals("", ken.getDeviceName());
		ken.close();

		stub = new FiscalPrinterStub();
		stub.failNext(0, 0x02);
		FMP10TZA tza = new FMP10TZA(stub.toHost(), stub.fromHost());
		assertEquals(-1, tza.getModelType());
		tza.close();
	}

	@Test
	public void parametersAreCheckedWhenCheckingIsOn() throws Exception {
		FiscalPrinterStub stub = new FiscalPrinterStub();
		FMP10KEN printer = new FMP10KEN(stub.toHost(), stub.fromHost());
		printer.openFiscalCheckWithDefaultValues();
		// Checking is turned on only after the receipt is opened, so only the sale and the payment
		// below are validated.
		printer.setChkInputParams(true);
		try {
			// A two-letter tax class is refused with -10502 and a non-numeric amount with -10505;
			// the stub total stays 0, so neither command changed the receipt.
			printer.sellThisWithQuantity("1", "AB", "4", "1");
			fail("tax class of two letters");
		} catch (IllegalArgumentException e) {
			assertEquals("Wrong input data. Error number(-10502)", e.getMessage());
		}
		try {
			printer.command53Variant0Version0("P", "ten");
			fail("amount not a number");
		} catch (IllegalArgumentException e) {
			assertEquals("Wrong input data. Error number(-10505)", e.getMessage());
		}
		assertEquals(0, stub.total(), 0);

		// With checking off, the overlong text is sent as it is, and the journal is expected to
		// hold its first 30 characters.
		printer.setChkInputParams(false);
		printer.command54Variant0Version0("123456789012345678901234567890EXTRA");
		assertTrue(stub.journal().contains("123456789012345678901234567890"));
		printer.close();
	}

	@Test
	public void aBrokenReplyIsAnIOException() throws Exception {
		FiscalPrinterStub stub = new FiscalPrinterStub();
		FMP10KEN printer = new FMP10KEN(stub.toHost(), stub.fromHost());
		// FiscalPrinterException is caught first so that a status error fails the test instead of
		// being accepted as the IOException.
		stub.breakNextReply();
		try {
			printer.command38Variant0Version0();
			fail("wrong checksum");
		} catch (FiscalPrinterException e) {
			fail("not a status error");
		} catch (IOException e) {
			assertTrue(e.getMessage().startsWith("Broken reply"));
		}
		// the command was carried out, and the next exchange works
		assertTrue(stub.nonFiscalOpen());
		// Closing the non-fiscal receipt succeeds, which shows that the exchange after the broken
		// reply is read normally.
		printer.command39Variant0Version0();
		assertFalse(stub.nonFiscalOpen());
		printer.close();
	}
}
