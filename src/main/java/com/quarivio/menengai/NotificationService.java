package com.quarivio.menengai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import database.Merchandizing;
import database.MerchantDatabaseHandler;
import database.Orders;
import database.OrdersDbHandler;
import database.PromotionsDBHandler;
import database.TimeSheet;
import database.TimeSheetDatabaseHandler;

import helpers.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Once per service instance, creates the local tables. For a logged-in user with pending orders,
 * merchandising or time sheets, it then posts a synchronization notification.
 */
public class NotificationService extends Service {
    SharedPreferences preferences;
    Context context;
    OrdersDbHandler ordersDb = new OrdersDbHandler(this);
    TimeSheetDatabaseHandler timeSheetDb = new TimeSheetDatabaseHandler(this);
    PromotionsDBHandler promotionsDb = new PromotionsDBHandler(this);

    List<Orders> pendingOrders = new ArrayList<>();
    List<Merchandizing> pendingMerch = new ArrayList<>();
    List<TimeSheet> pendingTimeSheets = new ArrayList<>();

    MerchantDatabaseHandler merchantDb = new MerchantDatabaseHandler(this);

    int startResult;
    /**
     * Set on the first start. Later starts only log until the service is destroyed and recreated,
     * since onCreate resets it.
     */
    private boolean started;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        started = false;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started)
        {
            started = true;
            context = this;
            // fetch exisitng user preferences
            preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);

            // Create db tables before performing any db operations
            merchantDb.createmerchandiserlogtable();
            ordersDb.CreateOrdersTable();
            ordersDb.CreateOrdersDetailsTable();
            ordersDb.CreateOrdersPromotionTable();
            ordersDb.CreateSOrdersTable();
            ordersDb.CreateSOrdersDetailsTable();
            promotionsDb.createpromotiontable();
            timeSheetDb.CreateTimeSheetTable();

            //check connection
            NetworkUtil.getConnectivityStatus(context);

            if (preferences.getBoolean("isloggedin", false)) {

                // get pending records, if true
                pendingOrders = ordersDb.SendOrders();
                int countOne = pendingOrders.size();

                pendingMerch = ordersDb.SendMerch();
                int countTwo = pendingMerch.size();

                pendingTimeSheets = timeSheetDb.SendTimeSheet();
                int countThree = pendingTimeSheets.size();

                // A notification is posted only when at least one of the three lists is non-empty.
                if (countOne != 0 || countTwo != 0 || countThree != 0) {

                    // Sets an ID for the notification, so it can be updated
                    int notifyID = 0;
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(this);
                    mBuilder.setContentTitle("Synchronize");
                    mBuilder.setContentText("You have records that have been sent to server");
                    mBuilder.setTicker("Update Your Report!");
                    mBuilder.setSmallIcon(R.drawable.menengai);
                    mBuilder.setAutoCancel(true);

                    NotificationCompat.InboxStyle inboxStyle =
                            new NotificationCompat.InboxStyle();


                    String[] events = new String[6];
                    // Only the order count is listed. For example, 3 pending orders gives "You
                    // have 3 Sales Report that have not been updated". Merchandising and
                    // time-sheet counts can trigger the notification without appearing in it.
                    events[0] = new String("You have " + countOne + " Sales Report that have not been updated");

                    inboxStyle.setBigContentTitle("Synchronization Details:");

                    for (int i=0; i < events.length; i++) {
                        inboxStyle.addLine(events[i]);
                    }
                    mBuilder.setStyle(inboxStyle);

                    Intent resultIntent = new Intent(this, MainActivity.class);

                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    // Builds the back stack from MainActivity's parent chain declared in the
                    // manifest, then puts MainActivity on top.
                    stackBuilder.addParentStack(MainActivity.class);
                    stackBuilder.addNextIntent(resultIntent);
                    PendingIntent resultPendingIntent =
                            stackBuilder.getPendingIntent(
                                    0,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );
                    mBuilder.setContentIntent(resultPendingIntent);

                    NotificationManager mNotificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                    mNotificationManager.notify(
                            notifyID, mBuilder.build());
                }

            } else{
                // Cleared when nobody is logged in, so the next start runs the setup again.
                started = false;
            }
        }else{
            Log.i(null,"Notification Service Is running");
        }
        return startResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
