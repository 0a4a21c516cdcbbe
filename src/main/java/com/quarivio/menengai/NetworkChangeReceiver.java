package com.quarivio.menengai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import helpers.NetworkUtil;

import java.util.Calendar;

/**
 * On each connectivity change, if the device is online and a user is logged in, schedules three
 * repeating sync alarms. Nothing is cancelled when the connection drops.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    SharedPreferences preferences;
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Toast.makeText(context, NetworkUtil.getConnectivityStatusString(context), Toast.LENGTH_LONG).show();
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // 0 means not connected
        if (NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED) {
            Log.i(null,"Connection Available");

            if (preferences.getBoolean("isloggedin", false)) {

                //======================================================
                //ALARM 1. Auto Update, called in 1 hr intervals
                Log.i(null,"Update Service Started");
                Intent alarmintent1 = new Intent(context, UpdateService.class);
                AlarmManager am1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The request code 0 is shared, but each intent targets a different service, so
                // each gets its own PendingIntent. Setting an alarm again with the same
                // PendingIntent replaces the old one, so repeated broadcasts do not pile up
                // alarms.
                PendingIntent pi1 = PendingIntent.getService(context, 0, alarmintent1, PendingIntent.FLAG_UPDATE_CURRENT);
                //set alarm
                Calendar cal = Calendar.getInstance();
                // First runs are staggered at 5, 10 and 20 seconds after the broadcast.
                cal.add(Calendar.SECOND, 5);
                // 60 * 60 * 1000 = 3,600,000 ms, which is one hour. The alarm is inexact, so the
                // system may shift it to batch alarms, and RTC_WAKEUP wakes the device.
                am1.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 60 * 60 * 1000, pi1);


                //======================================================
                //ALARM 2. Auto Merch Update, called in 1 hr intervals
                Log.i(null,"Update Merchandiser Service Started");
                Intent alarmintent2 = new Intent(context, UpdateMerchService.class);
                AlarmManager am2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pi2 = PendingIntent.getService(context, 0, alarmintent2, PendingIntent.FLAG_UPDATE_CURRENT);
                //set alarm
                Calendar cal2 = Calendar.getInstance();
                cal2.add(Calendar.SECOND, 10);
                am2.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal2.getTimeInMillis(), 60 * 60 * 1000, pi2);

                //======================================================
                //ALARM 3.Resend Orders, called in 2 hr intervals
                Log.i(null,"Resend Order Service Started");
                Intent alarmintent3 = new Intent(context, ResendService.class);
                AlarmManager am3 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pi3 = PendingIntent.getService(context, 0, alarmintent3, PendingIntent.FLAG_UPDATE_CURRENT);
                //set alarm
                Calendar cal3 = Calendar.getInstance();
                cal3.add(Calendar.SECOND, 20);
                // 120 * 60 * 1000 = 7,200,000 ms, which is two hours.
                am3.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal3.getTimeInMillis(), 120 * 60 * 1000, pi3);

            }
        }else{
            Log.i(null,"Connection Not Available");
        }
    }

}
