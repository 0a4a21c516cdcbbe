/*
 * When the device finishes booting, makes sure the merchandiser log table exists and schedules two
 * hourly, inexact, device-waking alarms. One alarm starts UpdateService and the other starts
 * UpdateMerchService, and broadcasts with any other action are ignored.
 */
package com.quarivio.menengai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import database.MerchantDatabaseHandler;
import database.OrdersDbHandler;
import database.ProductsDBHandler;

import java.util.Calendar;

public class Scheduler extends BroadcastReceiver {

    MerchantDatabaseHandler merchantDb;
    ProductsDBHandler productsDb;
    OrdersDbHandler ordersDb;
    /**
     * Compared with the incoming action, so only the boot broadcast schedules anything.
     */
    private static final String ACTION_EXAMPLE = "android.intent.action.BOOT_COMPLETED";


    public Scheduler() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ACTION_EXAMPLE.equals(intent.getAction())) {

            productsDb =new ProductsDBHandler(context);
            merchantDb = new MerchantDatabaseHandler(context);
            ordersDb = new OrdersDbHandler(context);
            merchantDb.createmerchandiserlogtable();

            Log.i(null, "Update Service Started");
            AlarmManager service1 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent(context, UpdateService.class);
            // FLAG_UPDATE_CURRENT makes a repeat registration, such as after another boot, reuse
            // the same PendingIntent, so the alarm manager replaces the alarm rather than adding a
            // second one.
            PendingIntent pending3 = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar cal = Calendar.getInstance();
            //Set a Delay
            cal.add(Calendar.SECOND, 45);
            // The first firing comes about 45 seconds from now, then roughly every hour; the
            // inexact form lets the system shift and batch firings.
            service1.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pending3);


            //merchandiser Update Service
            Log.i(null, "Update Merchandiser Service Started");
            AlarmManager service2 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent i2 = new Intent(context, UpdateMerchService.class);
            // Another service than above, so request code 0 still gives its own PendingIntent and
            // both alarms are kept.
            PendingIntent pending4 = PendingIntent.getService(context, 0, i2, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar cal2 = Calendar.getInstance();
            //Set a Delay
            cal2.add(Calendar.SECOND, 60);
            // This alarm starts 15 seconds after the first one, so the two services begin apart on
            // the first cycle.
            service2.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal2.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pending4);

        }



    }
}
