/*
 * JUnit tests for the FMP10KEN driver, run through a FiscalPrinterStub joined by its two streams.
 * They cover the device data the driver reports, fiscal receipts, non-fiscal text, day reports,
 * reading the journal with its checksum, information commands, the clock and checkAndResolve. Most
 * tests compare the stub's journal lines or open flags with what the commands should print.
 */
package com.mirivo.fiscalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mirivo.fiscalprinter.ken.FMP10KEN;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import printer.FiscalPrinterStub;

public class FMP10KENTest {

	private FiscalPrinterStub stub;
	private FMP10KEN printer;

	@Before
	public void connect() throws Exception {
		stub = new FiscalPrinterStub();
		printer = new FMP10KEN(stub.toHost(), stub.fromHost());
	}

	@After
	public void disconnect() {
		printer.close();
	}

	/** The receipt the app prints: open, text, sale with quantity, subtotal, cash, close. */
	private FiscalResponse printReceipt() throws Exception {
		printer.openFiscalCheckWithDefaultValues();
		printer.command54Variant0Version0("Customer Name: Duka");
		// The text holds two lines split by \n, which the journal shows as "5" and "Bread". Then 2
		// at 12.5 gives 25.00 in group B.
		printer.sellThisWithQuantity("5\nBread", "B", "12.5", "2");
		printer.sellThisWithQuantity("7\nMilk", "A", "0.75", "3");
		// The subtotal is 25.00 + 3 × 0.75 = 25.00 + 2.25 = 27.25.
		assertEquals("27.25", printer.command51Variant0Version1("-0.00").get("subTotal"));
		FiscalResponse paid = printer.totalInCash();
		assertEquals("D", paid.get("paidCode"));
		assertEquals("0.00", paid.get("amountOut"));
		return printer.closeFiscalCheck();
	}

	@Test
	public void identifiesTheDevice() {
		assertEquals("FMP10", printer.getDeviceName());
		assertEquals("DT000001", printer.getSerialNumber());
		assertEquals(200001, printer.getModelType());
	}

	@Test
	public void printsAFiscalReceiptOnACommaDecimalLocale() throws Exception {
		Locale saved = Locale.getDefault();
		// The receipt must still come out right when the default locale writes decimals with a
		// comma; the finally block restores the saved locale for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("1", printReceipt().get("fiscalReceipt"));
		} finally {
			Locale.setDefault(saved);
		}
		assertEquals(27.25, stub.total(), 0.001);
		assertFalse(stub.fiscalOpen());
		assertEquals(Arrays.asList("FISCAL RECEIPT 1", "Customer Name: Duka", "5", "Bread", "2.000 x 12.50 = 25.00 B",
				"7", "Milk", "3.000 x 0.75 = 2.25 A", "SUBTOTAL 27.25", "TOTAL 27.25", "CASH 27.25",
				"END OF FISCAL RECEIPT 1"), stub.journal());
	}

	@Test
	public void printsNonFiscalText() throws Exception {
		printer.command38Variant0Version0();
		assertTrue(stub.nonFiscalOpen());
		printer.command42Variant0Version0("Delivery note 17");
		printer.command39Variant0Version0();
		assertFalse(stub.nonFiscalOpen());
		assertTrue(stub.journal().contains("Delivery note 17"));
	}

	@Test
	public void dailyReportAndClosure() throws Exception {
		printReceipt();
		// With "2" the day stays open, so the closure with "0" below still totals 27.25 (2.25 in A
		// and 25.00 in B) and empties the journal. A second "0" then reports 0.00.
		FiscalResponse x = printer.command69Variant0Version0("2");
		assertEquals("27.25", x.get("totalSumForTheDay"));
		assertTrue(stub.journal().contains("DAY TOTAL 27.25"));

		FiscalResponse z = printer.command69Variant0Version0("0");
		assertEquals("1", z.get("fiscalRecordNumber"));
		assertEquals("27.25", z.get("totalSumForTheDay"));
		assertEquals("2.25", z.get("totalSumInTaxGroupA"));
		assertEquals("25.00", z.get("totalSumInTaxGroupB"));
		assertTrue(stub.journal().isEmpty());
		assertEquals("0.00", printer.command69Variant0Version0("0").get("totalSumForTheDay"));
	}

	/** The Z report of MyOrderDetails: journal lines while "P", SHA-1 of them, 120 E, 69. */
	@Test
	public void readsTheJournalAndClosesTheDay() throws Exception {
		printReceipt();
		List<String> expected = stub.journal();
		List<String> lines = new ArrayList<String>();
		StringBuffer text = new StringBuffer();
		FiscalResponse r = printer.command120Variant1Version0();
		// Each command returns one line while errorCode is "P". Every line gets CRLF appended to
		// build the text whose SHA-1 is sent below.
		while (r.get("errorCode").equals("P")) {
			lines.add(r.get("journalLineText"));
			text.append(r.get("journalLineText") + "\r\n");
			r = printer.command120Variant1Version1();
		}
		assertEquals(expected, lines);
		try {
			// A wrong digest must be refused with bit 0 of status byte 0 set.
			printer.command120Variant2Version0("0000");
			fail("a wrong checksum is refused");
		} catch (FiscalPrinterException e) {
			assertEquals(1, e.getStatusBytes()[0] & 0x01);
		}
		StringBuilder hex = new StringBuilder();
		// The digest covers the Cp1252 bytes of the text and is sent as upper-case hex. After the
		// closure, reading the journal answers "F".
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes("Cp1252")))
			hex.append(String.format("%02X", b));
		printer.command120Variant2Version0(hex.toString());
		printer.command69Variant0Version0("0");
		assertTrue(stub.journal().isEmpty());
		assertEquals("F", printer.command120Variant1Version0().get("errorCode"));
	}

	@Test
	public void readsInformation() throws Exception {
		FiscalResponse id = printer.command90Variant0Version0();
		assertEquals("DT000001", id.get("serialNumber"));
		assertEquals("02000001", id.get("fiscalMemoryNumber"));
		printer.openFiscalCheckWithDefaultValues();
		printer.sellThisWithQuantity("1", "A", "4", "1");
		FiscalResponse state = printer.command76Variant0Version0();
		assertEquals("1", state.get("receiptIsOpened"));
		assertEquals("4.00", state.get("lastFiscalReceiptAmount"));
		// Status byte 2, bit 3 is expected set while this receipt is open.
		assertTrue(printer.getStatusBitBol(2, 3));
	}

	@Test
	public void setsTheClock() throws Exception {
		printer.command61Variant0Version0("24-12-31", "23:59:00");
		assertTrue(printer.command62Variant0Version0().get("outputText").startsWith("24-12-31 23:59:0"));
	}

	@Test
	public void checkAndResolveClosesAReceiptLeftOpen() throws Exception {
		// With nothing open it still returns true. In each case below it leaves nothing open, and
		// the partly paid receipt closes as receipt 2, after the cancelled one.
		assertTrue(printer.checkAndResolve());

		// not paid: cancelled
		printer.openFiscalCheckWithDefaultValues();
		printer.sellThisWithQuantity("1", "A", "4", "1");
		assertTrue(printer.checkAndResolve());
		assertFalse(stub.fiscalOpen());
		assertTrue(stub.journal().contains("RECEIPT CANCELLED"));

		// paid in part: cancelling is refused, so it is paid in cash and closed
		printer.openFiscalCheckWithDefaultValues();
		printer.sellThisWithQuantity("1", "A", "4", "1");
		printer.command53Variant0Version0("P", "1");
		assertTrue(printer.checkAndResolve());
		assertFalse(stub.fiscalOpen());
		assertEquals("END OF FISCAL RECEIPT 2", stub.journal().get(stub.journal().size() - 1));

		printer.command38Variant0Version0();
		assertTrue(printer.checkAndResolve());
		assertFalse(stub.nonFiscalOpen());
	}
}
