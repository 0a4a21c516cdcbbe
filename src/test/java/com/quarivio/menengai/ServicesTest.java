package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import database.AppdataDBHandler;
import database.OrderDetails;
import database.Orders;
import database.OrdersDbHandler;
import database.OutletsDBHandler;
import database.ProductsDBHandler;
import helpers.JSONParser;

/** The sync services, the receivers that arm them, and the portal calls under them. */
public class ServicesTest extends AppHarness {
    private static final String API = "https://www.sales-portal.example/app/apiv2/";

    /** jkamau's session as login.php's answer leaves it, the base URL MainActivity sets, and the data fetched. */
    private void loggedIn() {
        app.getSharedPreferences("login", 0).edit().putBoolean("isloggedin", true).putString("saler_id", "1")
                .putString("salers_type", "1").putString("saler_status", "ACTIVE").putString("query_limit", "20").commit();
        ((MyApplication) app).setUrl(API);
        start(FetchService.class);
    }

    /** An order taken at Mama Njeri Shop with one item, stored as OrderForm stores it. */
    private OrdersDbHandler order(int submitted) {
        OrdersDbHandler db = new OrdersDbHandler(app);
        Long id = db.addOrders(new Orders("1", "101", 1, "1", "1", 1, "Cash", "2024-05-06", "Order", "-1.26", "36.8",
                "500.00", "600.00", "1", "", "2024-05-06 10:00:00", "Mama Njeri Shop", 0, "Westlands", "0712000101",
                "", "", "", "", submitted));
        db.addOrdersDetails(new OrderDetails(id.intValue(), "1", "10", "60", "600.00", "500.00", "0"));
        return db;
    }

    private void start(Class<?> service) {
        app.startService(new Intent(app, service));
        settle();
    }

    private List<String> alarmTargets() {
        List<String> targets = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            targets.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
        }
        return targets;
    }

    @Test
    public void fetchServiceFillsRoutesShopsProductsAndAppData() {
        loggedIn();
        assertEquals("John Kamau", app.getSharedPreferences("login", 0).getString("salers_names", ""));
        assertEquals(1 + 7, new OutletsDBHandler(app).ListAllRoutes().size());
        assertEquals(2, new OutletsDBHandler(app).getRoutePlanShops("1").size());
        assertEquals(6, new ProductsDBHandler(app).getAllProducts("").size());
        assertEquals(4, new AppdataDBHandler(app).getAllAppdata("Payment Method").size());
    }

    @Test
    public void updateServicePostsUnsentOrderMarksItSentAndLoadsServerOrders() {
        loggedIn();
        OrdersDbHandler db = order(0);
        start(UpdateService.class);
        List<Map<String, Object>> held = portal.orders();
        assertEquals(1, held.size());
        assertEquals("Mama Njeri Shop", held.get(0).get("shop_name"));
        assertEquals(1, ((List<?>) held.get(0).get("ordersdetails")).size());
        assertEquals(0, db.SendOrders().size());
        assertEquals("1001", db.getLastServerOrder());
        assertEquals(1, db.ListServerOrdersDetails("1001").size());
    }

    @Test
    public void resendServicePostsTheLatestOrdersAgain() {
        loggedIn();
        order(1);
        start(ResendService.class);
        assertEquals(1, portal.requests("orderformv2.php").size());
        assertEquals("Mama Njeri Shop", portal.orders().get(0).get("shop_name"));
    }

    /** The same running services, first started while logged out, still sync on the next start. */
    @Test
    public void syncServicesStartedLoggedOutRunOnTheNextStart() {
        ServiceController<UpdateService> update = Robolectric.buildService(UpdateService.class).create();
        ServiceController<ResendService> resend = Robolectric.buildService(ResendService.class).create();
        update.startCommand(0, 1);
        resend.startCommand(0, 1);
        loggedIn();
        order(0);
        update.startCommand(0, 2);
        settle();
        assertEquals(1, portal.requests("orderformv2.php").size());
        resend.startCommand(0, 2);
        settle();
        assertEquals(2, portal.requests("orderformv2.php").size());
    }

    @Test
    public void notificationServiceNotifiesOnlyWhenAnOrderIsUnsent() {
        loggedIn();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        order(1);
        start(NotificationService.class);
        assertEquals(0, shadowOf(notifications).size());
        order(0);
        start(NotificationService.class);
        assertEquals("Synchronize", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void networkChangeArmsTheThreeAlarmsOnlyWhenLoggedInAndOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        app.sendBroadcast(change);
        settle();
        assertEquals(0, alarmTargets().size());
        loggedIn();
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(change);
        settle();
        assertEquals(0, alarmTargets().size());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(change);
        settle();
        List<String> targets = alarmTargets();
        assertEquals(3, targets.size());
        assertTrue(targets.containsAll(List.of(".UpdateService", ".UpdateMerchService", ".ResendService")));
    }

    @Test
    public void schedulerOnBootArmsUpdateAndMerchandiserAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        List<String> targets = alarmTargets();
        assertEquals(2, targets.size());
        assertTrue(targets.containsAll(List.of(".UpdateService", ".UpdateMerchService")));
    }

    @Test
    public void jsonParserGetsPostsAndAnswersNullWhenThePortalIsDown() throws Exception {
        HashMap<String, String> login = new HashMap<>();
        login.put("username", "jkamau");
        login.put("password", "kamau123");
        assertEquals("John Kamau", new JSONParser().makeHttpRequest(API + "login.php", "GET", login).getString("salers_names"));
        HashMap<String, String> feedback = new HashMap<>();
        feedback.put("feedback_title", "Stock & price");
        JSONObject posted = new JSONParser().makeHttpRequest(API + "feedback.php", "POST", feedback);
        assertEquals(1, posted.getInt("success"));
        assertEquals("Stock & price", portal.feedback().get(0).get("feedback_title"));
        portal.stop();
        assertNull(new JSONParser().makeHttpRequest(API + "login.php", "GET", login));
    }
}
