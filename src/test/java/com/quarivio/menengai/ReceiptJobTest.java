/*
 * Exercises printing of fiscal receipts from order detail pages against a FiscalPrinterStub
 * reached through PrinterSocketShadow. Before each test, pairPrinter makes a fresh stub, publishes
 * it in the shadow's static field and registers one enabled, bonded Bluetooth device at ADDRESS. A
 * test opens an order page, which stores the print dialog in print, then connects by picking that
 * device in DeviceActivity. It then presses dialog buttons through click, and each press waits in
 * awaitPrinter until the printer thread's progress dialog closes. Assertions read the stub's
 * journal, its total and whether a receipt is open.
 */
package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.mirivo.fiscalprinter.ken.FMP10KEN;

import database.OrderDetails;
import database.Orders;
import database.OrdersDbHandler;
import fragments.MyOrderDetails;
import fragments.ServerOrderDetails;
import printer.FiscalPrinterStub;

/** Fiscal receipts: MyOrderDetails' print dialog, DeviceActivity, the stand-in printer. */
@Config(shadows = PrinterSocketShadow.class)
public class ReceiptJobTest extends AppHarness {
    /**
     * The address of the only bonded device, which the app saves as printer_address once it has
     * been picked.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * A new stub for each test, shared through PrinterSocketShadow.printer with every socket the
     * app connects.
     */
    private FiscalPrinterStub printer;
    private MainActivity main;
    /**
     * The dialog most recently opened from the print button; click works on it, so it must be
     * reopened after an action closes it.
     */
    private Dialog print;

    /**
     * Runs before each test, so no test sees a printer, journal or bonded device left by another
     * test.
     */
    @Before
    public void pairPrinter() {
        printer = new FiscalPrinterStub();
        PrinterSocketShadow.printer = printer;
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(device).setName("FMP10");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Prints an order and checks the receipt lines, then runs a Z report.
     */
    @Test
    public void receiptOfAnOrderThenZReport() {
        openOrderAndPrintDialog();
        pickPrinter();
        assertEquals(ADDRESS, app.getSharedPreferences("login", 0).getString("printer_address", ""));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        // The order lines are 3 at 50 and 2 at 60, so the stub should total 150 + 120 = 270.
        click(R.id.printetr);
        List<String> lines = printer.journal();
        assertTrue(lines.contains("Carton-MangoJuice500ml"));
        assertTrue(lines.contains("Carton-MineralWater1L"));
        assertEquals(3 * 50 + 2 * 60, printer.total(), 0.001);
        assertTrue(lines.contains("Serviced By: " + app.getSharedPreferences("login", 0).getString("salers_names", "?")));
        // No receipt is left open after printing, which shows that the receipt was closed.
        assertFalse(printer.fiscalOpen());

        // the stand-in refuses an "E," hash that is not the SHA-1 of the lines it returned, and
        // then the closure would not run and "Error Printing Receipt" would show
        reopenPrintDialog();
        // After the Z report the journal is empty.
        click(R.id.zreport);
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        assertTrue(printer.journal().isEmpty());
    }

    @Test
    public void bluetoothOffAsksToEnableItThenOffersThePrinters() {
        // Bluetooth is turned off before the order page opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        openOrderAndPrintDialog();
        click(R.id.selectetr);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        // Granting the enable request is what leads the app on to the device list.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(DeviceActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A receipt left open on the printer: printing is refused, the panic button clears it, and
     *  the same connection (closed streams would end the stand-in) then prints. */
    @Test
    public void statusErrorKeepsConnectionAndPanicClosesStuckReceipt() throws Exception {
        openOrderAndPrintDialog();
        pickPrinter();
        // A second session on the same stub streams opens a receipt and sells one line, so the app
        // finds a receipt already open.
        FMP10KEN otherSession = new FMP10KEN(printer.toHost(), printer.fromHost());
        otherSession.openFiscalCheckWithDefaultValues();
        otherSession.sellThisWithQuantity("Left over", "B", "10", "1");
        click(R.id.printetr);
        assertEquals("Error Printing Receipt", ShadowToast.getTextOfLatestToast());
        // The total still holds only the leftover line's 10, so the app's order lines were not
        // sold.
        assertEquals(10, printer.total(), 0.001);

        reopenPrintDialog();
        click(R.id.panicoperation);
        assertFalse(printer.fiscalOpen());
        // The panic button cancels the leftover receipt, and the stub logs RECEIPT CANCELLED.
        assertTrue(printer.journal().contains("RECEIPT CANCELLED"));
        reopenPrintDialog();
        click(R.id.printetr);
        // The total is 270 with no leftover 10, so the cancelled receipt does not count and the
        // same connection still works.
        assertEquals(270, printer.total(), 0.001);
        assertFalse(printer.fiscalOpen());
    }

    /** A line deleted from a server order (item status 1) is not sold on the order's receipt. */
    @Test
    public void deletedLineOfAServerOrderIsNotSold() {
        main = loginAs("jkamau", "kamau123");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        OrdersDbHandler db = new OrdersDbHandler(app);
        // A server order whose id 7 links the two detail rows below.
        db.addSOrders(new Orders(7, "1", "101", "Duka Moja", "1", "", "270", "270", "Successful", now, 0, "Order", "Pending", "Cash", "", ""));
        db.addSOrdersDetails(new OrderDetails(71, 7, "1", "3", "50", "150", "150", "0", 0, ""));
        // Row 72 has item status 1, which marks it as deleted, while row 71 has 0.
        db.addSOrdersDetails(new OrderDetails(72, 7, "3", "2", "60", "120", "120", "0", 1, ""));
        ServerOrderDetails details = new ServerOrderDetails();
        Bundle args = new Bundle();
        args.putString("order_id", "7");
        args.putString("shop_name", "Duka Moja");
        details.setArguments(args);
        // ServerOrderDetails is shown directly with order_id and shop_name arguments, not reached
        // through a list.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, details).commit();
        settle();
        reopenPrintDialog();
        pickPrinter();
        click(R.id.printetr);
        assertTrue(printer.journal().contains("Carton-MangoJuice500ml"));
        assertFalse(printer.journal().contains("Carton-MineralWater1L"));
        // Only row 71 is sold: 3 × 50 = 150.
        assertEquals(150, printer.total(), 0.001);
    }

    /** A connection that fails opens the device list; the printer picked there is connected to. */
    @Test
    public void failedConnectionReconnectsToThePickedPrinter() {
        main = loginAs("jkamau", "kamau123");
        // With no printer in the shadow, the socket's connect throws, so the connection fails.
        PrinterSocketShadow.printer = null;
        main.connect(ADDRESS);
        awaitPrinter();
        // The printer is restored before the pick, so the second connection reaches it.
        PrinterSocketShadow.printer = printer;
        pickFromDeviceList();
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        // After the reconnection the app holds a printer session.
        assertNotNull(main.FMP10KENConnect());
    }

    /**
     * Presses the page's print button and keeps the new dialog in print for click.
     */
    private void reopenPrintDialog() {
        main.findViewById(R.id.printetr).performClick();
        print = ShadowDialog.getLatestDialog();
    }

    private void openOrderAndPrintDialog() {
        main = loginAs("jkamau", "kamau123");
        // The seller id stored at login is used for the local order, so the order shows up under
        // this user's orders.
        String seller = app.getSharedPreferences("login", 0).getString("saler_id", "");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        OrdersDbHandler db = new OrdersDbHandler(app);
        // addOrders returns the new row id, which links the two detail lines, 3 at 50 and 2 at 60,
        // to the order.
        int id = db.addOrders(new Orders(seller, "1", 1, "1", "1", 1, "Cash", now, "Order", "0", "0", "270", "270",
                "Pending", "", now, "Duka Moja", 0, "", "", "", "", "", "", 0)).intValue();
        db.addOrdersDetails(new OrderDetails(id, "1", "3", "50", "150", "150", "0"));
        db.addOrdersDetails(new OrderDetails(id, "3", "2", "60", "120", "120", "0"));
        main.findViewById(R.id.myorders).performClick();
        settle();
        ((LinearLayout) main.findViewById(R.id.linear_listview)).getChildAt(0).performClick();
        settle();
        assertTrue(page(main) instanceof MyOrderDetails);
        reopenPrintDialog();
    }

    /** Select ETR with no saved printer opens DeviceActivity; the paired printer is tapped there. */
    private void pickPrinter() {
        click(R.id.selectetr);
        pickFromDeviceList();
    }

    /**
     * Opens the DeviceActivity that the app requested, taps its first and only device and hands
     * its result back to main as if it had returned. Then it waits for the connection work.
     */
    private void pickFromDeviceList() {
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DeviceActivity.class.getName(), asked.intent.getComponent().getClassName());
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class, asked.intent).setup().get();
        ListView list = devices.findViewById(R.id.device_list);
        shadowOf(list).performItemClick(0);
        // Tapping a device finishes the list at once, so the result read below has already been
        // set.
        assertTrue(devices.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        awaitPrinter();
    }

    /**
     * Presses a button of the current print dialog and waits until the printer work has ended.
     */
    private void click(int button) {
        print.findViewById(button).performClick();
        awaitPrinter();
    }

    /** The printer work runs on its own thread; its progress dialog closes when it ends. */
    private void awaitPrinter() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (!(latest instanceof ProgressDialog) || !latest.isShowing()) {
                return;
            }
            assertTrue("printer work still running", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
