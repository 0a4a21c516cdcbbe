package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Hears location providers change (registered by MyApplication) and runs, once, the callback that
 * GPSTracker bound before it sent the user to the location settings, when location is on.
 */
public class Receiver extends BroadcastReceiver {
    private static Runnable bound;

    public static void bind(Runnable runnable) {
        bound = runnable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Runnable runnable = bound;
        if (runnable != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            bound = null;
            runnable.run();
        }
    }
}
