package com.quarivio.menengai;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.multidex.MultiDex;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

import receivers.Receiver;

/**
 * Uncaught crashes are posted as form data to crash_report.php, and the user sees crash_toast_text
 * as a toast.
 */
@ReportsCrashes(formUri = "https://www.sales-portal.example/app/apiv2/crash_report.php",
        mode = ReportingInteractionMode.TOAST,
        httpMethod = HttpSender.Method.POST,
        reportType = HttpSender.Type.FORM,
        resToastText = R.string.crash_toast_text)
public class MyApplication extends Application {

    /**
     * Null until an activity sets it.
     */
    private String url;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //multidex support
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
        // location providers changing is an implicit broadcast, delivered only to a registered receiver
        registerReceiver(new Receiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
