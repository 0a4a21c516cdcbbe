/*
 * JUnit tests that drive the BGRDP55KL driver through a FiscalPrinterStub. Each test gets a fresh
 * stub and driver joined by the stub's two streams, then checks the driver's parsed reply fields
 * against the stub's journal and state. printReceipt runs one fiscal sale from opening to closing,
 * and other tests build on it.
 */
package com.mirivo.fiscalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirivo.fiscalprinter.bgr.BGRDP55KL;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import printer.FiscalPrinterStub;

public class BGRDP55KLTest {

	private FiscalPrinterStub stub;
	private BGRDP55KL printer;

	@Before
	public void connect() {
		stub = new FiscalPrinterStub();
		// toHost feeds the driver's input stream and fromHost takes its output, matching FPBase's
		// (in, out) parameter order.
		printer = new BGRDP55KL(stub.toHost(), stub.fromHost(), 0);
		printer.INIT(true, true);
	}

	@After
	public void disconnect() {
		printer.close();
	}

	private void printReceipt() throws Exception {
		printer.cmd48v0b0("1", "0", "1");
		printer.cmd49v0b2("Bread", "B", "1.20", "2", "0");
		// The single item is 2 at 1.20, so the subtotal is 2 × 1.20 = 2.40.
		assertEquals("2.40", printer.cmd51v0b0("1", "0").get("SubTotal"));
		// Paying 5 against a total of 2.40 leaves change of 5.00 − 2.40 = 2.60, which the journal
		// shows.
		assertEquals("D", printer.cmd53v0b1("P", "5").get("PaidCode"));
		assertEquals("1", printer.cmd56v0b0().get("FiscReceipt"));
	}

	@Test
	public void identifiesTheDevice() throws Exception {
		FiscalResponse id = printer.cmd90v0b0();
		assertEquals("FMP10", id.get("PrinterName"));
		assertEquals("DT000001", id.get("Serial"));
	}

	@Test
	public void printsAFiscalReceipt() throws Exception {
		printReceipt();
		assertEquals(2.4, stub.total(), 0.001);
		assertEquals(Arrays.asList("FISCAL RECEIPT 1", "Bread", "2.000 x 1.20 = 2.40 B", "SUBTOTAL 2.40", "TOTAL 2.40",
				"CASH 5.00", "CHANGE 2.60", "END OF FISCAL RECEIPT 1"), stub.journal());
	}

	@Test
	public void printsNonFiscalText() throws Exception {
		printer.cmd38v0b0();
		printer.cmd42v0b0("Price list");
		printer.cmd39v0b0();
		assertFalse(stub.nonFiscalOpen());
		assertTrue(stub.journal().contains("Price list"));
	}

	@Test
	public void dailyClosure() throws Exception {
		printReceipt();
		FiscalResponse z = printer.cmd69v0b0("0", "");
		assertEquals("1", z.get("Closure"));
		assertEquals("2.40", z.get("TotB"));
		// After the closure the journal is expected to be empty, and TotB carries the day's 2.40
		// sold in group B.
		assertTrue(stub.journal().isEmpty());
	}

	@Test
	public void readsInformation() throws Exception {
		printer.cmd48v0b0("1", "0", "1");
		FiscalResponse state = printer.cmd76v0b0();
		assertEquals("1", state.get("FT_Opened"));
		assertEquals("0", state.get("Sales_Num"));
	}

	@Test
	public void setsTheClock() throws Exception {
		printer.cmd61v0b0("15-06-25", "12:30:00");
		FiscalResponse now = printer.cmd62v0b1();
		assertEquals("06", now.get("MM"));
		assertEquals("12", now.get("HH"));
	}
}
