/*
 * Does the LocationManager work for GPSTracker's ProviderLocationListener once ApiHelper calls
 * onSuccess. onSuccess either posts the request to the owner's handler or, when location services
 * are off, shows GPSTracker's prompt and continues through onTurnedOn. The request registers the
 * owner for GPS, network and passive updates in turn, stopping at the first provider with a cached
 * fix, starts a PlayServicesLocator when none has one, and passes the result to the owner's
 * handleLocation. A refusal or an error gives the Listener a 0,0 location and "Address not known".
 */
package helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class ProviderPermissionCallback implements ApiHelper.CallBack {
    /**
     * The listener whose callback, locationManager, context and handler these methods read and
     * set.
     */
    final GPSTracker.ProviderLocationListener owner;
    final GPSTracker tracker;
    final GPSTracker.Listener listener;

    ProviderPermissionCallback(GPSTracker.ProviderLocationListener owner, GPSTracker tracker, GPSTracker.Listener listener) {
        this.owner = owner;
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String name) {
        if (!GPSTracker.locationServicesEnabled(tracker.activity)) {
            // The prompt's answer arrives later through onTurnedOn, which carries this callback
            // and the caller's listener.
            GPSTracker.showLocationDialog(tracker.activity, success -> onTurnedOn(this, listener, success));
        } else {
            owner.handler.post(() -> requestLocation(this, listener));
        }
    }

    @Override
    public void onFailure(String name) {
    }

    public static void onTurnedOn(ProviderPermissionCallback callback,
                                  GPSTracker.Listener listener,
                                  boolean success) {
        // Posting to the owner's handler runs the request on the thread that built the owner.
        if (success) {
            callback.owner.handler.post(() -> requestLocationWithFallback(callback, listener));
        } else {
            Location location = new Location("");
            location.setLatitude(0.0d);
            location.setLongitude(0.0d);
            listener.onAcquireLocation(location);
            listener.onAcquireLocation("Address not known");
        }
    }

    public static void requestLocation(ProviderPermissionCallback callback, GPSTracker.Listener listener) {
        callback.owner.callback = listener;
        try {
            callback.owner.locationManager = (LocationManager) callback.owner.context.getSystemService(Context.LOCATION_SERVICE);
            // 30000 ms and 10 m: updates come no more than every 30 s and only after the device
            // moves at least 10 m.
            callback.owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 10, callback.owner);
            Location location = callback.owner.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.i("Provider Name", callback.owner.currentProviderName());
            if (location == null) {
                Log.i("Provider Name", "Network");
                callback.owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 10, callback.owner);
                location = callback.owner.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) {
                    Log.i("Provider Name", "Passive");
                    callback.owner.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 30000, 10, callback.owner);
                    location = callback.owner.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    // With no cached fix from any provider, Play services is tried as well, while
                    // handleLocation below still receives the null and restarts the provider
                    // sequence.
                    Log.e("Location", "Loose");
                    callback.tracker.new PlayServicesLocator(callback.tracker.activity).acquireLocation(listener);
                }
            }
            callback.owner.handleLocation(location);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a SecurityException, is reported as the declined result.
            onTurnedOn(callback, listener, false);
        }
    }

    /**
     * Takes the same steps as requestLocation; onTurnedOn uses this one after the user turns
     * location on.
     */
    public static void requestLocationWithFallback(ProviderPermissionCallback callback, GPSTracker.Listener listener) {
        callback.owner.callback = listener;
        try {
            callback.owner.locationManager = (LocationManager) callback.owner.context.getSystemService(Context.LOCATION_SERVICE);
            callback.owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 10, callback.owner);
            Location location = callback.owner.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.i("Provider Name", callback.owner.currentProviderName());
            if (location == null) {
                Log.i("Provider Name", "Network");
                callback.owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 30000, 10, callback.owner);
                location = callback.owner.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) {
                    Log.i("Provider Name", "Passive");
                    callback.owner.locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 30000, 10, callback.owner);
                    location = callback.owner.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    Log.e("Location", "Loose");
                    callback.tracker.new PlayServicesLocator(callback.tracker.activity).acquireLocation(listener);
                }
            }
            callback.owner.handleLocation(location);
        } catch (Exception e) {
            e.printStackTrace();
            onTurnedOn(callback, listener, false);
        }
    }
}
