/*
 * Checks server orders from MainActivity against the portal stub. serverOrder posts an order
 * straight to the stub, logs in on its first call only, and syncs through the refresh menu. The
 * tests then walk the report pages, edit, delete and deliver lines, and compare the portal's
 * stored order with the screen text. The main field is shared by all helpers, so every test must
 * call serverOrder before any helper that reads a page.
 */
package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.Deliveries;
import fragments.OrderDeliveryDetails;
import fragments.ServerOrderDetails;
import fragments.ServerReportDetails;
import fragments.ServerSalesReport;
import fragments.ServerValueStream;

/** Server orders (report, edits, deletions), the value stream and deliveries, from MainActivity. */
public class ServerOrderJobsTest extends AppHarness {
    /**
     * Today's date, which is also the date part of each posted order_time.
     */
    private static final String DAY = LocalDate.now().toString();
    /**
     * Null until the first serverOrder logs in; it also picks that order's time of day.
     */
    private MainActivity main;

    /** Mango Juice x2 @50 and Mineral Water 1L x1 @60 at Mama Njeri Shop (route 1): 160.00 (the next one later in the day), then a sync. */
    private void serverOrder(String payment) throws Exception {
        // Two lines: 2 × 50 = 100.0 and 1 × 60 = 60.0, so the order totals 160.0.
        String items = "[{\"product_id\":\"1\",\"quantity\":\"2\",\"selling_price\":\"50\",\"selling_totalcost\":\"100.0\","
                + "\"totalcost\":\"100.0\",\"distribution\":\"0\"},{\"product_id\":\"3\",\"quantity\":\"1\","
                + "\"selling_price\":\"60\",\"selling_totalcost\":\"60.0\",\"totalcost\":\"60.0\",\"distribution\":\"0\"}]";
        // Alternating key and value pairs; order_time is 10:15 on the first call and 11:30 once
        // main is set.
        String[] fields = {"saler_id", "1", "shop_id", "101", "route_id", "1", "shop_name", "Mama Njeri Shop",
                "new_shop", "0", "order_type", "Order", "total_cost", "160.0", "selling_total_cost", "160.0",
                "call_status", "Successful", "skip_reason", "", "order_time", DAY + (main == null ? " 10:15:00" : " 11:30:00"),
                "payment_method", payment, "orderitems", items};
        StringBuilder body = new StringBuilder();
        // Builds a form body such as saler_id=1&shop_id=101…, URL-encoding each value and putting
        // no '&' before the first pair.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // Posts over plain http to the stub's port, so the order is on the portal before the app
        // syncs.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + portal.port() + "/orderformv2.php").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A 200 shows the stub took the order, so the sync below can fetch it.
        assertEquals(200, post.getResponseCode());
        // Later calls reuse the logged-in activity instead of starting the app again.
        if (main == null) {
            main = loginAs("jkamau", "kamau123");
        }
        // Refresh starts the sync; waitFor then lets 16 seconds pass and settles the tasks and
        // services it started.
        shadowOf(main).clickMenuItem(R.id.refresh);
        waitFor(16);
    }

    /**
     * Settling after the click lets the resulting page change or request finish before the asserts
     * run.
     */
    private void click(View view) {
        view.performClick();
        settle();
    }

    /** The view with this id in the n-th row of the current page's list. */
    private View row(int n, int id) {
        // The list of the page currently in R.id.container; n is a child index, so row 0 is the
        // first row shown.
        ViewGroup list = page(main).getView().findViewById(R.id.linear_listview);
        return list.getChildAt(n).findViewById(id);
    }

    private void salesReport() {
        click(main.findViewById(R.id.serverreportpage));
        click(main.findViewById(R.id.salesreport));
        assertTrue(page(main) instanceof ServerSalesReport);
    }

    /**
     * Needs exactly one synced order: its first report row leads to the details page, and that
     * page's first edit button leads to the editable order.
     */
    private void openOrder() {
        salesReport();
        click(row(0, R.id.salesreport));
        assertTrue(page(main) instanceof ServerReportDetails);
        assertTrue(text(main).contains("Mama Njeri Shop\nKsh 160.0\n"));
        click(row(0, R.id.edit));
        assertTrue(page(main) instanceof ServerOrderDetails);
    }

    /**
     * The n-th line of the first order the portal stored, read from the stub and not from the
     * screen.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> item(int n) {
        return ((List<Map<String, Object>>) portal.orders().get(0).get("ordersdetails")).get(n);
    }

    /** Edits the first line; a category and product position, if given, swap its product. */
    private void edit(String quantity, int reason, int... categoryAndProduct) {
        click(row(0, R.id.edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Swapping the product needs the edit-product view first. Settling after the category lets
        // the product spinner refill before its position is chosen.
        if (categoryAndProduct.length > 0) {
            click(dialog.findViewById(R.id.editproduct));
            ((Spinner) dialog.findViewById(R.id.productscategory)).setSelection(categoryAndProduct[0]);
            settle();
            ((Spinner) dialog.findViewById(R.id.productsku)).setSelection(categoryAndProduct[1]);
        }
        ((EditText) dialog.findViewById(R.id.quantity)).setText(quantity);
        ((Spinner) dialog.findViewById(R.id.change_reason)).setSelection(reason);
        // Settles so the reason spinner's selection has taken effect before update is clicked.
        settle();
        click(dialog.findViewById(R.id.update));
    }

    /**
     * Presses the positive button of the latest alert, the confirmation that deletions and
     * deliveries ask for.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void serverSalesReportShowsRouteDayOrdersAndLines() throws Exception {
        serverOrder("Cash");
        salesReport();
        String report = text(main);
        // One order from Westlands today, 160.00 in total.
        assertTrue(report, report.contains("Westlands\n" + DAY + "\nSC: 1\nVC: 0\nTotal: 160.00\n"));
        // Clears the back stack so openOrder starts its walk from the main screen again.
        main.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        openOrder();
        String order = text(main);
        assertTrue(order, order.contains("Juice - Mango Juice 500ml\n2\n50\n100.0\n"));
        assertTrue(order, order.contains("Water - Mineral Water 1L\n1\n60\n60.0\n"));
        assertTrue(order, order.contains("Total: 160.00\nVAT: 22.07\n"));

        serverOrder("M-Pesa"); // a second order, synced after the first: both stay
        salesReport();
        report = text(main);
        // 160.00 + 160.00 = 320.00, and the count rises to 2.
        assertTrue(report, report.contains("Westlands\n" + DAY + "\nSC: 2\nVC: 0\nTotal: 320.00\n"));
    }

    @Test
    public void editedLineReachesPortalAndTotals() throws Exception {
        serverOrder("Cash");
        openOrder();
        // Reason position 2 is stored as "Damaged". The new total is 4 × 50 + 60 = 260.0.
        edit("4", 2);
        assertEquals("4", item(0).get("quantity"));
        assertEquals("Damaged", item(0).get("change_reason"));
        assertEquals("260.0", portal.orders().get(0).get("total_cost"));
        assertEquals("Order Product Item Successfully Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(text(main), text(main).contains("Juice - Mango Juice 500ml\n4\n50\n200.0\n"));
        assertTrue(text(main).contains("Ksh. 260.0\nJuice"));
        assertTrue(text(main).contains("Total: 260.00\n"));

        // Water (category 2), Mineral Water 500ml (product 2) at 40: 3 x 40 replaces 4 x 50.
        edit("3", 1, 2, 2);
        // Product 4 at 40 replaces the mango juice: 3 × 40 = 120.0, plus 60 gives 180.0.
        assertEquals("4", item(0).get("product_id"));
        assertEquals("40", item(0).get("selling_price"));
        assertEquals("180.0", portal.orders().get(0).get("total_cost"));
        assertTrue(text(main), text(main).contains("Water - Mineral Water 500ml\n3\n40\n120.0\n"));
    }

    @Test
    public void editWithoutReasonIsRefused() throws Exception {
        serverOrder("Cash");
        openOrder();
        // Reason position 0 means no reason was chosen, so the update must send nothing and leave
        // the portal's quantity at 2.
        edit("4", 0);
        assertEquals("Change Reason is Required", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.requests("updateorderitem.php").isEmpty());
        assertEquals("2", item(0).get("quantity"));
    }

    @Test
    public void deletedLineAndOrderReachPortal() throws Exception {
        serverOrder("Cash");
        openOrder();
        assertEquals(View.VISIBLE, row(1, R.id.delete).getVisibility());
        // Deletes the water line (60.0), leaving 100.0. The line stays in the list, marked
        // deleted.
        click(row(1, R.id.delete));
        confirm();
        assertEquals("1", item(1).get("orderitem_status"));
        assertEquals("100.0", portal.orders().get(0).get("total_cost"));
        assertEquals(View.VISIBLE, row(1, R.id.deleted).getVisibility());
        assertTrue(text(main).contains("Ksh. 100.0\n"));
        assertTrue(text(main).contains("Total: 100.00\n"));

        main.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // From the deliveries list, the whole order is deleted; its row shows it as deleted and
        // hides its edit button.
        click(main.findViewById(R.id.deliveries));
        click(row(0, R.id.delete));
        confirm();
        assertEquals("1", portal.orders().get(0).get("order_status"));
        assertEquals("Order Successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(0, R.id.deleted).getVisibility());
        assertEquals(View.GONE, row(0, R.id.edit).getVisibility());
    }

    @Test
    public void valueStreamShowsCategoriesVatAndBrands() throws Exception {
        serverOrder("Cash");
        salesReport();
        click(row(0, R.id.valuestream));
        assertTrue(page(main) instanceof ServerValueStream);
        String stream = text(main);
        // Shows a quantity and value for each category: Juice 2 for 100.00, Water 1 for 60.00.
        assertTrue(stream, stream.contains("Juice\n2\n100.00\nWater\n1\n60.00\n"));
        assertTrue(stream, stream.contains("Total: 160.00\nVAT: 22.07\n"));
        // Clicking the water row opens its brands dialog, which lists a single brand.
        click((View) row(1, R.id.product_name).getParent());
        Dialog brands = ShadowDialog.getLatestDialog();
        ViewGroup list = brands.findViewById(R.id.productsbrand_listview);
        assertEquals(1, list.getChildCount());
        assertEquals("Beverages", ((TextView) list.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void deliveryWithEditedQuantityReachesPortal() throws Exception {
        serverOrder("Chaque");
        click(main.findViewById(R.id.deliveries));
        assertTrue(page(main) instanceof Deliveries);
        // The click goes to the view two levels above the outlet name, which opens the delivery
        // details.
        click((View) row(0, R.id.outlet_name).getParent().getParent());
        assertTrue(page(main) instanceof OrderDeliveryDetails);
        // On the delivery page the edit only changes the screen, with no update request: 1 × 50 +
        // 60 = 110.00.
        edit("1", 2);
        assertTrue(portal.requests("updateorderitem.php").isEmpty());
        assertTrue(text(main), text(main).contains("Total: 110.00\n"));

        // Without an invoice number the delivery is refused and deliverorder.php gets no request.
        click(main.findViewById(R.id.deliver));
        assertEquals("Invoice Number is Required", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.requests("deliverorder.php").isEmpty());

        ((EditText) main.findViewById(R.id.invoice_number)).setText("INV-7");
        ((EditText) main.findViewById(R.id.dsrn_number)).setText("DS-7");
        click(main.findViewById(R.id.deliver));
        confirm();
        // The delivery carries the edited line with it: quantity 1, reason "Damaged" and the total
        // of 110.0.
        Map<String, Object> order = portal.orders().get(0);
        assertEquals("Delivered", order.get("delivery_status"));
        assertEquals("INV-7", order.get("invoice_number"));
        assertEquals("110.0", order.get("total_cost"));
        assertEquals("1", item(0).get("quantity"));
        assertEquals("Damaged", item(0).get("change_reason"));
        // Once delivered, the deliver button is hidden and the print button is shown.
        assertEquals(View.GONE, main.findViewById(R.id.deliver).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.printetr).getVisibility());
    }
}
