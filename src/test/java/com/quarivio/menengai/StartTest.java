package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import database.AppdataDBHandler;
import database.OutletsDBHandler;
import database.ProductsDBHandler;
import fragments.AssetForm;
import fragments.ChangePassword;
import fragments.Checkinout;
import fragments.Deliveries;
import fragments.Feedback;
import fragments.MainPage;
import fragments.MerchandizingForm;
import fragments.MerchandizingPage;
import fragments.MiniReport;
import fragments.MyOrders;
import fragments.MyPerformance;
import fragments.MyTimeSheet;
import fragments.OrderForm;
import fragments.RoutePlan;
import fragments.ServerOrders;
import fragments.ServerReportPage;
import fragments.TimeSheetForm;

/** The app's start: login, the fetched data, MainPage and its buttons, the menu, logout. */
public class StartTest extends AppHarness {

    @Test
    public void freshLaunchGoesToLoginWhereAWrongPasswordStays() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        submit(login, "jkamau", "wrong");
        assertEquals("Failed to log in!, Email address or password is incorrect", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // only the permission requests, no MainActivity
        }
        assertFalse(app.getSharedPreferences("login", 0).getBoolean("isloggedin", false));
    }

    @Test
    public void sellerLogsInByEmailAndSeesMainPageWithTheFetchedData() {
        MainActivity main = loginAs("jkamau@sales-portal.example", "kamau123");
        assertTrue(page(main) instanceof MainPage);
        assertTrue(text(main).contains("My Orders\nMini Report\nServer Orders"));
        assertEquals(6, new ProductsDBHandler(app).getAllProducts("").size()); // the prompt and 5 products
        assertEquals(7, new OutletsDBHandler(app).ListRoutePlan().size());
        assertFalse(new AppdataDBHandler(app).getAllAppdata("Payment Method").isEmpty());
    }

    @Test
    public void eachMainPageButtonOpensItsPage() {
        MainActivity main = loginAs("jkamau", "kamau123");
        int[] buttons = {R.id.myorders, R.id.minireport, R.id.serverorders, R.id.serverreportpage, R.id.routeplan,
                R.id.deliveries, R.id.checkinout, R.id.assetform, R.id.merchandizingpage, R.id.mytimesheet,
                R.id.myperformance, R.id.feedback};
        Class<?>[] pages = {MyOrders.class, MiniReport.class, ServerOrders.class, ServerReportPage.class, RoutePlan.class,
                Deliveries.class, Checkinout.class, AssetForm.class, MerchandizingPage.class, MyTimeSheet.class,
                MyPerformance.class, Feedback.class};
        for (int i = 0; i < buttons.length; i++) {
            page(main).getView().findViewById(buttons[i]).performClick();
            settle();
            assertEquals(pages[i], page(main).getClass());
            main.getSupportFragmentManager().popBackStackImmediate();
            assertTrue(page(main) instanceof MainPage);
        }
    }

    @Test
    public void menuItemsOpenTheirScreensAndLogoutReturnsToLogin() {
        MainActivity main = loginAs("jkamau", "kamau123");
        int[] items = {R.id.neworder, R.id.timesheet, R.id.newphoto, R.id.changepassword};
        Class<?>[] screens = {OrderForm.class, TimeSheetForm.class, MerchandizingForm.class, ChangePassword.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            settle();
            assertEquals(screens[i], page(main).getClass());
        }
        shadowOf(main).clickMenuItem(R.id.logout);
        assertTrue(main.isFinishing());
        follow(LoginActivity.class);
        assertTrue(app.getSharedPreferences("login", 0).getAll().isEmpty());
    }
}
