/*
 * Finds the device location and a place name for it, trying Android's LocationManager providers
 * first and Google Play services' fused provider as a further path. findLocation lazily creates
 * one ProviderLocationListener, which starts a fine-location permission check with a
 * ProviderPermissionCallback; that callback registers for updates and feeds the last known fix
 * into handleLocation. Each fix reaches the caller's Listener as a Location and, when the Geocoder
 * finds one, again as a feature name. PlayServicesLocator works with ConnectionSetup to build and
 * connect a GoogleApiClient and to check location settings, and static helpers prompt the user to
 * turn location services on.
 */
package helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import receivers.Receiver;

public class GPSTracker {

    /**
     * Request code passed with both fine-location permission checks in this file.
     */
    public static final int GPS_PERMISSIONS = 4373;
    protected static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    protected static final String KEY_LOCATION = "location";
    protected static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    /**
     * Request code under which the settings resolution here and ConnectionSetup's connection
     * resolution return to the activity.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Preferred interval of the high-accuracy request built in checkLocationSettings, 10 s; the
     * fastest interval set there is 5 s.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000L;

    private String logTag = "GPSTracker";
    /**
     * 1 selects GPS and 2 the network provider in currentProviderName; handleLocation flips it
     * after a lookup that finds nothing, and any other value also maps to GPS.
     */
    private int providerType = 1;
    /**
     * Package-visible so the callback classes can use it for settings lookups, dialogs and
     * permission checks.
     */
    Activity activity;
    private ProviderLocationListener providerListener;

    public GPSTracker(Activity activity) {
        this.activity = activity;
    }

    public interface Listener {

        void onAcquireLocation(String address);

        void onAcquireLocation(Location location);
    }

    /**
     * An absent or empty LOCATION_PROVIDERS_ALLOWED entry means location is off; any non-empty
     * list, even one provider, counts as on.
     */
    public static boolean locationServicesEnabled(Activity activity) {
        String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return locationProviders != null && !locationProviders.equals("");
    }

    /**
     * Turn on opens the system location settings and Decline reports false at once; dismissing the
     * dialog by back or an outside tap triggers neither button, so the listener then hears
     * nothing.
     */
    static void showLocationDialog(Activity activity, final LocationOnListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Location Services")
                .setMessage("This app requires location services, kindly turn on location services")
                .setPositiveButton("Turn on", (dialog, which) -> openLocationSettings(listener, activity, dialog, which))
                .setNegativeButton("Decline", (dialog, which) -> reportDisabled(listener, dialog, which))
                .show();
    }

    public static void reportEnabled(LocationOnListener listener) {
        listener.onTurnedOn(true);
    }

    public static void openLocationSettings(
            LocationOnListener listener,
            Activity activity,
            DialogInterface dialog, int which) {

        // The success report is handed to Receiver.bind before the settings screen opens; this
        // method itself never calls the listener.
        Receiver.bind(() -> reportEnabled(listener));
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    public static void reportDisabled(LocationOnListener listener,
                                      DialogInterface dialog, int which) {
        listener.onTurnedOn(false);
    }

    public interface LocationOnListener {
        void onTurnedOn(boolean success);
    }

    public void findLocation(Listener listener) {
        requestLocation(listener);
    }

    /**
     * One provider listener per tracker, so a later lookup replaces the updates of an earlier one
     * and stopUpdates removes them all.
     */
    private void requestLocation(Listener listener) {
        // Created on first use and kept, so its callback and locationManager carry over between
        // lookups.
        if (providerListener == null) providerListener = new ProviderLocationListener(activity);
        providerListener.requestPermissionAndLocate(listener);
    }

    /**
     * Removes the provider updates; a screen calls it when it pauses and looks up again on resume.
     */
    public void stopUpdates() {
        if (providerListener != null) providerListener.stopUpdates();
    }


    /**
     * Returns the feature name of the Geocoder's first match, or an empty string when there is no
     * match, the lookup throws IOException, or location is null (the NullPointerException is
     * caught). getFromLocation blocks on the thread that calls it.
     */
    private String resolveAddress(Location location) {
        String address = "";
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(),
                    1);
            if (addressList != null && !addressList.isEmpty()) {
                address = addressList.get(0).getFeatureName();
            }
        } catch (IOException | NullPointerException ex) {
        }

        return address;
    }


    /**
     * Receives LocationManager updates for one tracker; ProviderPermissionCallback sets callback
     * and locationManager before registering it, and handler belongs to the thread that built this
     * object.
     */
    class ProviderLocationListener implements LocationListener {

        LocationManager locationManager;
        Listener callback;
        final Context context;
        Handler handler;

        ProviderLocationListener(Context context) {
            this.context = context;
            handler = new Handler();
        }

        /**
         * A non-null fix goes to the callback as a Location, then as an address if one was found.
         * For null, providerType flips, e.g. 1 becomes 2, and the whole permission and request
         * sequence runs again; providerType only feeds the logged provider name, while the
         * requests still ask GPS first.
         */
        void handleLocation(Location location) {
            if (location != null) {
                callback.onAcquireLocation(location);
                String address = resolveAddress(location);
                if (!TextUtils.isEmpty(address)) {
                    callback.onAcquireLocation(address);
                }
            } else {
                // No location yet: switch the provider type and try again
                providerType = providerType == 1 ? 2 : 1;
                requestPermissionAndLocate(callback);
            }
        }

        @SuppressLint("MissingPermission")
        void requestPermissionAndLocate(final Listener listener) {
            ApiHelper.checkPermission(
                    activity,
                    new ProviderPermissionCallback(this, GPSTracker.this, listener),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GPS_PERMISSIONS);
        }

        void stopUpdates() {
            if (locationManager != null) locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // The delivered fix is not used directly: the sequence restarts and the next request
            // reads each provider's last known location instead.
            requestPermissionAndLocate(callback);
        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Re-enabling a provider reruns the permission check and request for the stored
            // callback.
            requestPermissionAndLocate(callback);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // removeUpdates drops every registration of this listener, including those for
            // providers that are still enabled.
            stopUpdates();
        }

        String currentProviderName() {

            switch (providerType) {
                case 1:
                    return LocationManager.GPS_PROVIDER;
                case 2:
                    return LocationManager.NETWORK_PROVIDER;
            }
            return LocationManager.GPS_PROVIDER;
        }
    }

    /**
     * Play services path, built fresh by ProviderPermissionCallback when no provider has a cached
     * fix. acquireLocation stores the listener and hands a ConnectionSetup to the permission
     * check; client, connectionCallbacks and failureListener stay null until that object's
     * onSuccess fills them.
     */
    public class PlayServicesLocator {

        Activity activity;
        GoogleApiClient client;
        private Listener listener;
        GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        GoogleApiClient.OnConnectionFailedListener failureListener;

        PlayServicesLocator(Activity activity) {
            this.activity = activity;
        }

        void deliverLocation(Location location) {
            // Null fixes are dropped without telling the listener, unlike handleLocation, which
            // retries.
            if (location != null) {
                listener.onAcquireLocation(location);
                String address = resolveAddress(location);
                if (!TextUtils.isEmpty(address)) {
                    listener.onAcquireLocation(address);
                }
            }
        }

        synchronized void acquireLocation(Listener listener) {
            // Stored before the permission check because ConnectionSetup delivers through
            // deliverLocation, which reads it.
            this.listener = listener;
            ApiHelper.checkPermission(
                    GPSTracker.this.activity,
                    new ConnectionSetup(this),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GPS_PERMISSIONS);
        }

        /**
         * Check if the device's location settings are adequate for the app's needs using the
         * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
         * LocationSettingsRequest)} method, with the results provided through a {@code PendingResult}.
         */
        final void checkLocationSettings() {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            locationRequest.setFastestInterval(5000L);
            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(
                            client, builder.build()
                    );
            // The result arrives asynchronously through onSettingsResult; client must already be
            // built, as it is when ConnectionSetup calls this.
            result.setResultCallback(settingsResult -> onSettingsResult(this, settingsResult));
        }

        public static void onSettingsResult(PlayServicesLocator locator,
                                            LocationSettingsResult result) {


            final Status status = result.getStatus();
            // Only RESOLUTION_REQUIRED acts: it binds a reconnect of the client through Receiver
            // and starts the system dialog, whose outcome returns under REQUEST_CHECK_SETTINGS.
            // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log, and other codes do nothing.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.d(locator.getTracker().logTag, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.d(locator.getTracker().logTag, "Location settings are not satisfied. Show the user a dialog to " +
                            "upgrade location settings ");
                    try {
                        // Show the dialog by calling startResolutionForResult()
                        Receiver.bind(() -> connectClient(locator));
                        status.startResolutionForResult(locator.getTracker().activity, REQUEST_CHECK_SETTINGS);

                    } catch (IntentSender.SendIntentException e) {
                        Log.d(locator.getTracker().logTag, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.d(locator.getTracker().logTag, "Location settings are inadequate, and cannot be " +
                            "fixed here. Dialog not created.");
                    break;
            }
        }

        public static void connectClient(PlayServicesLocator locator) {
            locator.client.connect();
        }

        void showErrorDialog(int connectionResult) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            // 100 is the request code under which the dialog's result returns to the activity.
            Dialog dialog = googleAPI.getErrorDialog(activity, connectionResult,
                    100);
            dialog.show();
        }

        /**
         * Gives the static helpers the enclosing tracker, whose activity and logTag they use.
         */
        GPSTracker getTracker() {
            return GPSTracker.this;
        }
    }

}
