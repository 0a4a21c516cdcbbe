/*
 * Runs the app's account screens under Robolectric through AppHarness, against the SalesPortalStub
 * that the harness starts for each test. It covers password recovery and change, feedback, monthly
 * and team performance, the Refresh and Resend menu items, and a seller whose portal status is set
 * to INACTIVE. Each step types into fields or clicks a view or menu item, then calls settle or
 * waitFor so that background tasks, started services and the main looper finish. Only then are the
 * toasts, the fragment in the container, the portal's recorded requests and data, and the local
 * preferences and databases checked.
 */
package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.Orders;
import database.OrdersDbHandler;
import database.OutletsDBHandler;
import fragments.ChangePassword;
import fragments.Feedback;
import fragments.MainPage;
import fragments.ProfileFragment;
import fragments.RecoverPassword;
import fragments.SalersPerformance;
import helpers.JSONParser;

/** Forgot/change password, feedback, performance, Refresh/Resend, an account no longer active. */
public class AccountJobsTest extends AppHarness {

    /**
     * Only sets the text and does not settle, because typing starts no work; the click that
     * follows does.
     */
    private void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Settles after every click so that any request or page change the click starts has finished
     * before the test looks at the result.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void forgotPasswordChecksTheEmailThenReturnsToLogin() {
        // A fresh launch is expected to start LoginActivity, which follow then opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.forgotpassword);
        // An address the portal does not know gives a toast and leaves the form in place for the
        // next try.
        type(login, R.id.username, "nobody@sales-portal.example");
        click(login, R.id.recoverpassword);
        assertEquals("Email address entered doesn't exist", ShadowToast.getTextOfLatestToast());

        type(login, R.id.username, "jkamau@sales-portal.example");
        click(login, R.id.recoverpassword);
        assertTrue(page(login) instanceof RecoverPassword);
        assertTrue(text(login).contains("We have send an email to jkamau@sales-portal.example"));
        // Two checkemail requests, one for each attempt, so the refused address was also checked
        // by the portal.
        assertEquals(2, portal.requests("checkemail.php").size());
        // The button on the recovery page shares the submitfeedback id; pressing it is expected to
        // move on to ProfileFragment.
        click(login, R.id.submitfeedback);
        assertTrue(page(login) instanceof ProfileFragment);
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenLogsInWithTheNewOnly() {
        MainActivity main = loginAs("jkamau", "kamau123");
        shadowOf(main).clickMenuItem(R.id.changepassword);
        settle();
        assertTrue(page(main) instanceof ChangePassword);
        // A too-short new password with no confirmation is stopped in the form with a field error,
        // before any updatepassword request is sent.
        type(main, R.id.password, "kamau123");
        type(main, R.id.newpassword, "short");
        click(main, R.id.submitfeedback);
        assertNotNull(((EditText) main.findViewById(R.id.newpassword)).getError());
        assertTrue(portal.requests("updatepassword.php").isEmpty());

        // A wrong old password reaches the portal and is refused with a toast, and the stored
        // password stays unchanged.
        type(main, R.id.password, "wrong123");
        type(main, R.id.newpassword, "kamau2024");
        type(main, R.id.cnewpassword, "kamau2024");
        click(main, R.id.submitfeedback);
        assertEquals("Old Password Not Matching", ShadowToast.getTextOfLatestToast());
        assertEquals("kamau123", portal.seller("jkamau").get("password"));

        // With the right old password and a matching confirmation the portal stores the new
        // password, the login preferences are emptied and the login screen is started.
        type(main, R.id.password, "kamau123");
        type(main, R.id.cnewpassword, "kamau2024");
        click(main, R.id.submitfeedback);
        assertEquals("kamau2024", portal.seller("jkamau").get("password"));
        assertTrue(app.getSharedPreferences("login", 0).getAll().isEmpty());
        LoginActivity login = follow(LoginActivity.class);
        // Only the new password is accepted afterwards; a successful login sets isloggedin in the
        // preferences of the MainActivity that follows.
        submit(login, "jkamau", "kamau123");
        assertEquals("Failed to log in!, Email address or password is incorrect", ShadowToast.getTextOfLatestToast());
        submit(login, "jkamau", "kamau2024");
        assertTrue(follow(MainActivity.class).getSharedPreferences("login", 0).getBoolean("isloggedin", false));
    }

    @Test
    public void feedbackIsHeldByThePortalWithTheSellerAndMainPageShows() {
        MainActivity main = loginAs("jkamau", "kamau123");
        click(main, R.id.feedback);
        assertTrue(page(main) instanceof Feedback);
        type(main, R.id.feedbacktitle, "Late delivery");
        type(main, R.id.feedbackdesc, "The truck came a day late");
        click(main, R.id.submitfeedback);
        // The portal holds exactly one feedback row, tagged with the logged-in seller's user_id of
        // 1, and the app returns to MainPage.
        List<Map<String, Object>> held = portal.feedback();
        assertEquals(1, held.size());
        assertEquals("1", held.get(0).get("user_id"));
        assertEquals("Late delivery", held.get(0).get("feedback_title"));
        assertTrue(page(main) instanceof MainPage);
    }

    @Test
    public void performanceShowsMonthlySalesAgainstTargetThenTheRanking() {
        // Both orders are stamped today so that they fall in the current month that the
        // performance page totals.
        String today = LocalDate.now() + " 09:00:00";
        postOrder("1", "Mama Mboga", "25000", today);
        postOrder("2", "Duka Kuu", "38000", today);
        MainActivity main = loginAs("jkamau", "kamau123");
        click(main, R.id.myperformance);
        String shown = text(main);
        // Only seller 1's order of 25000 counts against a target of 50,000.00, which gives 25000 /
        // 50000 = 50.00%; the month is the year-month prefix of today's ISO date.
        assertTrue(shown, shown.contains(LocalDate.now().toString().substring(0, 7) + "\n50,000.00\n25,000.00\n50.00%"));

        click(main, R.id.teamperformance);
        assertTrue(page(main) instanceof SalersPerformance);
        shown = text(main);
        // The ranking lists the higher percentage first, so the other seller at 95.00% comes
        // before this seller at 50.00%.
        assertTrue(shown, shown.contains("1. \nWanjiru Njeri\n95.00%\n2. \nJohn Kamau\n50.00%"));
    }

    /** Another device's order, as the portal receives it. */
    private static void postOrder(String salerId, String shop, String total, String time) {
        // The order is sent as form fields through JSONParser to the portal, as another device
        // would send it; AppHarness routes https calls to hosts ending in .example to the portal,
        // and the call must answer success 1.
        HashMap<String, String> order = new HashMap<>();
        order.put("saler_id", salerId);
        order.put("shop_id", "1");
        order.put("shop_name", shop);
        order.put("selling_total_cost", total);
        order.put("order_time", time);
        assertEquals(1, new JSONParser().makeHttpRequest(
                "https://www.sales-portal.example/app/apiv2/orderformv2.php", "POST", order).optInt("success"));
    }

    /** An order taken on this device; submitted 0 is not sent yet. */
    private void localOrder(int submitted) {
        // Every argument is fixed except submitted; the order is dated today at 08:00 for shop 1.
        new OrdersDbHandler(app).addOrders(new Orders("1", "1", 1, "1", "1", 1, "Cash", "", "Order", "0.0", "0.0",
                "900", "1000", "1", "", LocalDate.now() + " 08:00:00", "Mama Mboga", 0, "Westlands", "", "", "", "", "", submitted));
    }

    @Test
    public void refreshRunsTheServicesNotifiesWhileUnsentThenShowsMainPage() {
        MainActivity main = loginAs("jkamau", "kamau123");
        localOrder(0);
        // Refresh makes two updateprofile requests in all, posts a "Synchronize" notification
        // while the order is unsent, and sends the order, so that SendOrders then returns nothing.
        shadowOf(main).clickMenuItem(R.id.refresh);
        settle();
        assertEquals(2, portal.requests("updateprofile.php").size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Synchronize", shadowOf(notifications).getNotification(0).extras.getString("android.title"));
        assertEquals(1, portal.orders().size());
        assertTrue(new OrdersDbHandler(app).SendOrders().isEmpty());
        // The progress dialog is expected to stay up until 15 seconds have passed on the looper
        // clock and then close on MainPage.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(15);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(page(main) instanceof MainPage);
        // An alpha of 255 means the page background is fully opaque again.
        assertEquals(255, ((ColorDrawable) page(main).getView().getBackground()).getAlpha());
    }

    @Test
    public void resendPostsTheLatestOrdersAgain() {
        MainActivity main = loginAs("jkamau", "kamau123");
        // The order is already marked as sent (1), yet Resend posts it to the portal again and
        // shows a success toast.
        localOrder(1);
        shadowOf(main).clickMenuItem(R.id.resendorder);
        settle();
        assertEquals("Mama Mboga", portal.orders().get(0).get("shop_name"));
        assertTrue(ShadowToast.showedToast("Orders Records Successfully Sent"));
        waitFor(10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAccountNoLongerActiveIsLoggedOutAndItsDataCleared() {
        MainActivity main = loginAs("jkamau", "kamau123");
        // The status is changed only in the portal, so the app learns of it through the next
        // Refresh.
        portal.setSellerStatus("jkamau", "INACTIVE");
        shadowOf(main).clickMenuItem(R.id.refresh);
        settle();
        assertFalse(app.getSharedPreferences("login", 0).getBoolean("isloggedin", false));
        // Querying sqlite_master by name finds no row, so the sol_routes table no longer exists.
        assertFalse(new OutletsDBHandler(app).getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {"sol_routes"}).moveToFirst());
        // Asserts that the last activity the app started is the login screen.
        follow(LoginActivity.class);
    }
}
