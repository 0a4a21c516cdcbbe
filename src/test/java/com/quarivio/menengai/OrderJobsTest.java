/*
 * Drives the order screens of MainActivity end to end under Robolectric and checks what reaches
 * the portal stub, the local databases and the visible text. Each test starts with openForm or
 * open, which create the activity and store it in main, and the helpers that touch views read them
 * from that field afterwards. Form input goes through select, addProduct and takePhoto.
 * waitForSave then advances time so that saving, upload and the switch of page finish before any
 * assertion. List pages are read through rows() and clicked by matching a field's text.
 */
package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.OrdersDbHandler;
import database.Outlets;
import database.OutletsDBHandler;
import database.Routes;
import fragments.CustomerHistory;
import fragments.MiniReportDetails;
import fragments.MyOrderDetails;
import fragments.MyOrders;
import fragments.OrderForm;
import fragments.RoutePlanDetails;

/** New order, my orders, local reports and route plan, each from MainActivity. */
public class OrderJobsTest extends AppHarness {
    /**
     * Its root is handed to photoStorage in openForm, and JUnit deletes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Replaced on every openForm or open call, so a view looked up before such a call belongs to
     * the previous activity.
     */
    private MainActivity main;

    @Test
    public void newOrderIsSentAndShownInMyOrdersWithTotalAndVat() throws Exception {
        String shop = placeOrder();
        // Only one order is sent in this test, so the portal's first recorded order is the one
        // placeOrder submitted.
        Map<String, Object> order = portal.orders().get(0);
        assertEquals(shop, order.get("shop_name"));
        assertEquals("2400.00", order.get("total_cost"));
        assertEquals("Order", order.get("entry_type"));
        assertEquals("M-Pesa", order.get("payment_method"));
        // The picker was given (2027, 0, 5) with a zero-based month, and the sent date shows
        // January as 1 with no zero padding.
        assertEquals("2027-1-5", order.get("expected_delivery"));
        // Comes from the location set by locatedAt(true, -1.26, 36.8) in openForm.
        assertEquals("-1.26", order.get("latitude"));
        Map<?, ?> item = (Map<?, ?>) ((List<?>) order.get("ordersdetails")).get(0);
        assertEquals("1", item.get("product_id"));
        assertEquals("2", item.get("quantity"));
        // The raw request to orderformv2.php carries fields that the order record lacks, such as
        // the INV/DEL number typed in placeOrder and the photo.
        Map<String, Object> posted = portal.requests("orderformv2.php").get(0);
        assertEquals("INV-7", posted.get("invdel_number"));
        assertTrue(String.valueOf(posted.get("order_image")).startsWith("/9j/"));

        // After the save, the app leaves the form for MyOrders without any click from the test.
        assertTrue(page(main) instanceof MyOrders);
        View row = rows().getChildAt(0);
        // The row's icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.sync_icon, shadowOf(((ImageButton) row.findViewById(R.id.totalcost)).getDrawable()).getCreatedFromResId());
        assertTrue(text(main).contains(shop + "\nSuccessful\n"));
        row.performClick();
        settle();
        assertTrue(page(main) instanceof MyOrderDetails);
        assertTrue(text(main).contains(shop));
        // The line total 2400.00 is the unit price 1200 times quantity 2, and the order total
        // equals it because there is one line.
        assertTrue(text(main).contains("Juice - Mango Juice 500ml\n1200\n2\n2400.00\nTotal: 2400.00\nVAT: 331.03\n"));
    }

    @Test
    public void skippedCallAtNewOutletIsSentWithTheOutlet() throws Exception {
        Spinner entry = openForm("New Outlet");
        select(entry, "Sale");
        select(main.findViewById(R.id.shoplocation), "New Location");
        select(main.findViewById(R.id.shopcatgory), "Kiosk");
        ((EditText) main.findViewById(R.id.add_outlet_name)).setText("Roysambu Kiosk");
        ((EditText) main.findViewById(R.id.add_outlet_phoneno)).setText("0722000999");
        ((EditText) main.findViewById(R.id.add_location_name)).setText("Roysambu");
        takePhoto();
        ((EditText) main.findViewById(R.id.order_number)).setText("DEL-9");
        // Skip opens a dialog asking for a reason, and after settling it is the latest dialog.
        main.findViewById(R.id.skiporder).performClick();
        settle();
        Dialog skip = ShadowDialog.getLatestDialog();
        select(skip.findViewById(R.id.skipreason), "OUTLET CLOSED");
        skip.findViewById(R.id.skipsubmit).performClick();
        waitForSave();

        Map<String, Object> order = portal.orders().get(0);
        assertEquals("Roysambu Kiosk", order.get("shop_name"));
        assertEquals("Roysambu", order.get("shop_address"));
        // A skipped call is recorded with the call status Visited, and the MyOrders row shows that
        // same status.
        assertEquals("Visited", order.get("call_status"));
        assertEquals("OUTLET CLOSED", order.get("skip_reason"));
        assertEquals("3", portal.requests("orderformv2.php").get(0).get("new_shop"));
        // The new location is stored locally as well, at index 1 of the stored locations.
        assertEquals("Roysambu", new OutletsDBHandler(app).getLocations().get(1).get_outlet_location());
        assertTrue(text(main).contains("Roysambu Kiosk\nVisited\n"));
    }

    @Test
    public void localReportsListTheSavedOrder() throws Exception {
        String shop = placeOrder();
        // open builds a new MainActivity, so the order saved by placeOrder must outlive the
        // activity that took it.
        open(R.id.minireport);
        assertTrue(text(main).contains("SC: 1\nVC: 0\n"));
        // The first summary row leads to MiniReportDetails, and that page's first row leads to the
        // order's details.
        rows().getChildAt(0).performClick();
        settle();
        assertTrue(page(main) instanceof MiniReportDetails);
        assertTrue(text(main).contains(shop + "\nKsh 2400.00\n"));
        rows().getChildAt(0).performClick();
        settle();
        assertTrue(page(main) instanceof MyOrderDetails);
        assertTrue(text(main).contains("Total: 2400.00\n"));

        open(R.id.serverorders);
        assertTrue(text(main).contains(shop + "\nKsh 2400.00\n"));
    }

    @Test
    public void routePlanShowsRoutesShopsAndSoldLines() throws Exception {
        String shop = placeOrder();
        open(R.id.routeplan);
        assertTrue(text(main).contains("Westlands (2)\nDay: MON\nFreq: Weekly\nWk: 1\n"));
        // The route row is found by the route id the portal received with the order, not by its
        // position.
        click(String.valueOf(portal.orders().get(0).get("route_id")), R.id.route_id);
        assertTrue(page(main) instanceof RoutePlanDetails);
        click(shop, R.id.outlet_name);
        assertTrue(page(main) instanceof CustomerHistory);
        assertTrue(text(main).contains("Mango Juice 500ml\n2\nA\n2400.00\n"));
    }

    @Test
    public void formRefusesIncompleteOrdersAndSavesNothing() throws Exception {
        Spinner entry = openForm("Select Outlet");
        // Submitting with neither an outlet nor an entry type raises both toasts in one click.
        main.findViewById(R.id.submitorder).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Shop Name"));
        assertTrue(ShadowToast.showedToast("Select entry type to continue"));

        OutletsDBHandler outlets = new OutletsDBHandler(app);
        // Each stored route gets a Zeta Duka outlet whose id is "9" followed by the route id,
        // which keeps the ids distinct.
        for (Routes route : outlets.ListAllRoutes()) {
            outlets.addShops(new Outlets("9" + route.get_routeid(), route.get_routeid(), "Zeta Duka", "", "", "Weekly",
                    "1", "MON", route.get_routeid(), 0, "", "0", "", 0));
        }
        // The form is reopened from the menu without a new login, so it reloads the shop list that
        // now holds the added outlets.
        shadowOf(main).clickMenuItem(R.id.neworder);
        settle();
        select(main.findViewById(R.id.shopslist), "Zeta Duka");
        select(main.findViewById(R.id.entry_type), "Order");
        // SKU position 0 is refused, so the dialog adds nothing and only shows a toast.
        addProduct(0, "2", "1500");
        assertEquals("Please Select SKU to continue", ShadowToast.getTextOfLatestToast());
        addProduct(1, "2", "1000");
        // A price of 1000 at SKU 1 is below the minimum, so no line is added and the total stays
        // at 0.00.
        assertEquals("Selling price is less than minimum price", ShadowToast.getTextOfLatestToast());
        assertTrue(text(main).contains("Total: 0.00"));
        // With no typed price the line is accepted, which leaves only the phone number and the
        // photo missing.
        addProduct(1, "2", null);
        ((EditText) main.findViewById(R.id.order_number)).setText("INV-8");
        main.findViewById(R.id.submitorder).performClick();
        assertTrue(ShadowToast.showedToast("Outlet Phone Number is required"));
        assertTrue(ShadowToast.showedToast("INV/DEL Photo is required"));
        // The full save wait runs, so the empty database and portal below are not an effect of
        // timing.
        waitForSave();
        assertTrue(page(main) instanceof OrderForm);
        assertEquals(0, new OrdersDbHandler(app).ListOrders().size());
        assertEquals(0, portal.orders().size());
    }

    /** An order of 2 Mango Juice at the carton price, for the first outlet of today's route. */
    private String placeOrder() throws Exception {
        Spinner entry = openForm(null);
        String shop = ((Spinner) main.findViewById(R.id.shopslist)).getSelectedItem().toString();
        select(entry, "Order");
        main.findViewById(R.id.exp_delivery_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so this picks 5 January 2027.
        picker.updateDate(2027, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addProduct(1, "2", null);
        takePhoto();
        ((EditText) main.findViewById(R.id.order_number)).setText("INV-7");
        main.findViewById(R.id.submitorder).performClick();
        waitForSave();
        return shop;
    }

    /** Logs in with location and storage at hand, opens the order form and picks an outlet. */
    private Spinner openForm(String shop) {
        // Each call logs in again and replaces main.
        main = loginAs("jkamau", "kamau123");
        locatedAt(true, -1.26, 36.8);
        photoStorage(storage.getRoot());
        shadowOf(main).clickMenuItem(R.id.neworder);
        settle();
        Spinner shops = main.findViewById(R.id.shopslist);
        // With null, position 1 of the list is taken; otherwise the name is matched against the
        // items' text.
        if (shop == null) {
            shops.setSelection(1);
        } else {
            select(shops, shop);
        }
        // Settling lets the handlers of the outlet selection run before the entry type spinner is
        // returned.
        settle();
        return main.findViewById(R.id.entry_type);
    }

    /** The product dialog: first category ("Juice"), the SKU at this place, quantity, typed price. */
    private void addProduct(int sku, String quantity, String price) {
        main.findViewById(R.id.addproduct).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        select(dialog.findViewById(R.id.productscategory), "Juice");
        ((Spinner) dialog.findViewById(R.id.productsku)).setSelection(sku);
        // Settling here lets the SKU choice take effect before quantity and price are typed into
        // the fields.
        settle();
        ((EditText) dialog.findViewById(R.id.quantity)).setText(quantity);
        // A null price leaves the selling price field as the SKU choice left it.
        if (price != null) {
            ((EditText) dialog.findViewById(R.id.selling_price)).setText(price);
        }
        // A refused line is reported only by a toast, and done closes the dialog either way.
        dialog.findViewById(R.id.additem).performClick();
        dialog.findViewById(R.id.done).performClick();
        settle();
    }

    /** The camera writes its picture to the file the form asked for, then returns. */
    private void takePhoto() throws Exception {
        main.findViewById(R.id.image_btn).performClick();
        settle();
        // Item 0 of the chooser list starts the camera intent that is read below.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written to Pictures/SampleCo under the last path segment of the
        // EXTRA_OUTPUT Uri, doing what the camera app would.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SampleCo");
        try (FileOutputStream out = new FileOutputStream(new File(folder, output.getLastPathSegment()))) {
            // A blank 64 x 48 bitmap saved as JPEG at quality 90 gives the form a real image file
            // to read.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result goes straight to the current fragment with request code 2 and no data intent,
        // since the picture is already on disk.
        page(main).onActivityResult(2, Activity.RESULT_OK, null);
        waitFor(4);
    }

    /** GPS wait, save, upload and the switch to MyOrders, second by second as the services run. */
    private void waitForSave() {
        // Six steps of one simulated second each, so the callers assert only after six seconds
        // have passed.
        for (int second = 0; second < 6; second++) {
            waitFor(1);
        }
    }

    /** A fresh start of the app (logged in: MainPage) and a MainPage button. */
    private void open(int button) {
        // Builds a new MainActivity instead of reusing main, so the page has to rebuild its lists
        // from what was stored.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        settle();
    }

    /**
     * Clicks the first shown row whose view with the given id has exactly this text, then settles.
     * It fails the test when no row matches.
     */
    private void click(String value, int id) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(value)) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + value);
    }

    /**
     * Matches items by toString and idles the main looper so the selection listener has run before
     * returning. A missing item fails the test instead of leaving the earlier choice selected.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private ViewGroup rows() {
        // The list container that every list page in these tests is read from.
        return main.findViewById(R.id.linear_listview);
    }
}
