/*
 * Drives an FMP10TZA driver against a FiscalPrinterStub and checks two things: the fields the
 * driver parses from replies, and what the stub records in its journal and totals. A new stub and
 * driver are built before each test and the driver is closed after it, so no open receipt carries
 * over between tests. Receipt tests send commands in the order the device needs: open a fiscal
 * receipt, sell, take a subtotal or pay, then close.
 */
package com.mirivo.fiscalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirivo.fiscalprinter.tza.FMP10TZA;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import printer.FiscalPrinterStub;

public class FMP10TZATest {

	/**
	 * Recreated before each test; the daily-closure test replaces it with a stub built with true,
	 * so it must always be reassigned together with printer.
	 */
	private FiscalPrinterStub stub;
	private FMP10TZA printer;

	@Before
	public void connect() throws Exception {
		stub = new FiscalPrinterStub();
		// Both of the stub's streams go to the driver, and every later command in the test is
		// exchanged through them.
		printer = new FMP10TZA(stub.toHost(), stub.fromHost());
	}

	@After
	public void disconnect() {
		// Runs even when a test fails midway; in the daily-closure test it closes the replacement
		// driver, because the first one was closed there already.
		printer.close();
	}

	/**
	 * A sale of 1.5 at quantity 2 gives a subtotal of 1.5 × 2 = 3.00; cash payment is expected to
	 * answer with paid code D, and closing with a global receipt count of 1.
	 */
	private void printReceipt() throws Exception {
		printer.openFiscalCheck();
		printer.sellThis("Milk", "A", "1.5", "2");
		assertEquals("3.00", printer.cmd51v0b0("0").get("SubTotal"));
		assertEquals("D", printer.totalInCash().get("PaidCode"));
		assertEquals("1", printer.closeFiscalCheck().get("GlobRecCnt"));
	}

	@Test
	public void identifiesTheDevice() {
		// No command is sent here; the getters return what the driver learned while it was being
		// constructed.
		assertEquals(200001, printer.getModelType());
		assertEquals(21, printer.getCountryCode());
		assertEquals("FMP10", printer.getDeviceName());
		assertEquals("DT000001", printer.getSerialNumber());
	}

	@Test
	public void printsAFiscalReceiptOnACommaDecimalLocale() throws Exception {
		// Switches the default locale to one that writes decimals with a comma, so amounts must
		// still read as 3.00 and not 3,00; the finally block restores the locale for the other
		// tests in the JVM.
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.FRANCE);
		try {
			printReceipt();
		} finally {
			Locale.setDefault(saved);
		}
		assertEquals(3.0, stub.total(), 0.001);
		// The journal lists the printed lines in order, with quantity at three decimals and price
		// at two: 2.000 x 1.50 = 3.00.
		assertEquals(Arrays.asList("FISCAL RECEIPT 1", "Milk", "2.000 x 1.50 = 3.00 A", "SUBTOTAL 3.00", "TOTAL 3.00",
				"CASH 3.00", "END OF FISCAL RECEIPT 1"), stub.journal());
	}

	@Test
	public void printsNonFiscalText() throws Exception {
		printer.cmd38v0b0();
		printer.cmd42v0b0("Stock count");
		printer.cmd39v0b0();
		assertFalse(stub.nonFiscalOpen());
		assertTrue(stub.journal().contains("Stock count"));
	}

	@Test
	public void dailyClosureGivesEachTaxGroupItsOwnTotal() throws Exception {
		// The driver from the before-method is closed first so that its streams are not left open
		// when it is replaced.
		printer.close();
		stub = new FiscalPrinterStub(true);
		printer = new FMP10TZA(stub.toHost(), stub.fromHost());
		printer.openFiscalCheck();
		// Each tax group is totalled on its own: A gets 14500 × 2 = 29000.00, B gets 1850 × 4 =
		// 7400.00 and C gets 4250 × 1.5 = 6375.00.
		printer.sellThis("Rice", "A", "14500", "2");
		printer.sellThis("Soap", "B", "1850", "4");
		printer.sellThis("Oil", "C", "4250", "1.5");
		printer.totalInCash();
		printer.closeFiscalCheck();
		FiscalResponse report = printer.cmd69v0b0("0", "", "");
		assertEquals("1", report.get("Closure"));
		assertEquals("29000.00", report.get("TotA"));
		assertEquals("7400.00", report.get("TotB"));
		assertEquals("6375.00", report.get("TotC"));
		assertTrue(stub.journal().isEmpty());
	}

	@Test
	public void readsInformation() throws Exception {
		assertEquals("DT000001", printer.cmd90v0b0().get("Serial"));
		// FT_Opened reads 0 because this test opens no receipt.
		assertEquals("0", printer.cmd76v0b0("T").get("FT_Opened"));
	}

	@Test
	public void setsTheClock() throws Exception {
		// The first field of the date reads back as DD and the last as YY; each cmd62v0b1 call is
		// a separate exchange.
		printer.cmd61v0b0("01-02-25", "08:00:00");
		assertEquals("01", printer.cmd62v0b1().get("DD"));
		assertEquals("25", printer.cmd62v0b1().get("YY"));
	}

	@Test
	public void checkAndResolveClosesAReceiptLeftOpen() throws Exception {
		printer.openFiscalCheck();
		printer.sellThis("Milk", "A", "1.5", "2");
		// A payment of 1 against the 3.00 sale leaves 2.00 due, so checkAndResolve must pay that
		// remainder in cash, close the receipt and return true.
		printer.cmd53v0b0("P", "1");
		assertTrue(printer.checkAndResolve());
		assertFalse(stub.fiscalOpen());
		assertTrue(stub.journal().contains("CASH 2.00"));
	}
}
