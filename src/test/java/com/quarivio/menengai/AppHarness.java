package com.quarivio.menengai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import portal.SalesPortalStub;

/**
 * The test host: starts the sales-portal stand-in for each test, sends the app's https://*.example
 * calls to it (a setting of the run, the product's URLs stay), runs the AsyncTasks and the services
 * that the app starts, and reads what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected SalesPortalStub portal;
    protected Application app;
    private final PausedExecutorService background = new PausedExecutorService();

    static {
        try {
            installPortalRoute();
        } catch (Error alreadyInstalled) {
            // another sandbox of this JVM installed it; it reads the same port setting
        }
    }

    private static void installPortalRoute() {
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().endsWith(".example")) {
                    throw new IOException("no network here: " + url);
                }
                return new URL("http", "127.0.0.1", Integer.getInteger("portal.port"), url.getFile()).openConnection();
            }
        });
    }

    @Before
    public void startHost() throws IOException {
        portal = SalesPortalStub.start();
        System.setProperty("portal.port", String.valueOf(portal.port()));
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopHost() {
        background.shutdownNow();
        portal.stop();
    }

    /** Runs background work, the main looper and started services until nothing is left. */
    protected void settle() {
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = background.runAll() > 0;
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                busy = true;
                startService(started);
            }
        }
    }

    /** Lets the clock run, as a user waits, then settles. */
    protected void waitFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the app started last, as Android would, and checks which it is. */
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A fresh install is started and a seller logs in through the login form. */
    protected MainActivity loginAs(String username, String password) {
        Robolectric.buildActivity(MainActivity.class).setup();
        submit(follow(LoginActivity.class), username, password);
        return follow(MainActivity.class);
    }

    /** The login form is filled in and sent, and the reply waited for. */
    protected void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(1);
    }

    /** The page an activity shows in its container. */
    protected static Fragment page(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The phone's storage for this test's photos: public Pictures under the same root as external
     * storage, as on a device, and FileProvider made to read its roots anew.
     */
    protected static void photoStorage(File root) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Location permission granted, location on or off, and the device at this position. */
    protected void locatedAt(boolean on, double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(on);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locations).simulateLocation(fix);
    }

    /** The text of every visible TextView (buttons and fields too) of a screen, in layout order. */
    protected static String text(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            text.append('[').append(((EditText) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
