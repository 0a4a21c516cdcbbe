/*
 * Finds the device location and a place name through LocationManager alone, with the request logic
 * inlined in one listener class. findLocation lazily creates a LegacyLocationListener and starts a
 * fine-location permission check through ApiHelper. On success it prompts for location services
 * when none are allowed, then, on the handler, registers for GPS updates every 20 s and adds the
 * network provider when GPS has no cached fix. The caller's Listener gets each fix as a Location
 * and, when the Geocoder has one, as a feature name; errors and a declined prompt report a 0,0
 * location with the text "Address not known".
 */
package helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GPSTrackerBK {

    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code given to ApiHelper.checkPermission for the fine-location permission.
     */
    public static final int GPS_PERMISSIONS = 4373;
    protected static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    protected static final String KEY_LOCATION = "location";
    protected static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    /**
     * Constant Variable declaration.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * The fastest rate for active location updates.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS/2;

    /**
     * Class Variable declaration
     */
    protected GoogleApiClient   mGoogleApiClient;

    /**
     *
     * Location Services
     */
    protected LocationRequest mLocationRequest; /** Stores parameters for requests to the FusedLocationProviderApi */
    protected Location mCurrentLocation; /** Represents a geographical Class location*/
    /** Stores Current Location */
    protected LocationSettingsRequest mLocationSettingsRequest; /** Stores the type of location services client wants to use */

    private String tag = "GPSTracker";
    private Activity activity;
    /**
     * Bound to the thread that built the tracker; LegacyLocationListener creates and uses its own
     * handler.
     */
    private Handler handler;
    /**
     * Created on the first findLocation and reused, so one callback and one set of LocationManager
     * registrations exist per tracker.
     */
    private LegacyLocationListener legacyListener;

    public GPSTrackerBK(Activity activity) {
        this.activity = activity;
        handler = new Handler();
    }

    public interface Listener {

        void onAcquireLocation(String address);

        void onAcquireLocation(Location location);
    }

    /**
     * A missing or empty allowed-providers entry means location is off; any listed provider counts
     * as on.
     */
    public static boolean locationServicesEnabled(Activity activity) {
        String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return locationProviders != null && !locationProviders.equals("");
    }

    /**
     * Turn on registers a PROVIDERS_CHANGED receiver on the activity, then opens the location
     * settings screen.
     */
    private static void showLocationDialog(final Activity activity, final LocationOnListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Location Services")
                .setMessage("This app requires location services, kindly turn on location services")
                .setPositiveButton("Turn on", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BroadcastReceiver changeReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // Each broadcast re-reads the allowed providers: with some allowed
                                // the listener gets true and the receiver unregisters itself;
                                // otherwise it gets false and keeps listening, so false can arrive
                                // several times before a true.
                                if (intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
                                    if (locationServicesEnabled(activity)) {
                                        listener.onTurnedOn(true);
                                        activity.unregisterReceiver(this);
                                    } else {
                                        listener.onTurnedOn(false);
                                    }
                                }
                            }
                        };
                        activity.registerReceiver(changeReceiver,
                                new IntentFilter("android.location.PROVIDERS_CHANGED"));
                        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Decline reports false once and registers nothing.
                        listener.onTurnedOn(false);
                    }
                })
                .show();
    }

    public interface LocationOnListener {
        void onTurnedOn(boolean success);
    }


    public void findLocation(Listener listener) {
        requestLocation(listener);
    }

    /**
     * One legacy listener per tracker, so a later lookup replaces the updates of an earlier one
     * and stopUpdates removes them all.
     */
    private void requestLocation(Listener listener) {
        // Created on first use and kept, so later lookups register the same listener object again.
        if (legacyListener == null) legacyListener = new LegacyLocationListener(activity);
        if (isPlayServicesAvailable()) {
            legacyListener.requestPermissionAndLocate(listener);
        } else {
            legacyListener.requestPermissionAndLocate(listener);
        }
    }

    /**
     * Removes the provider updates; a screen calls it when it pauses and looks up again on
     * resume.
     */
    public void stopUpdates() {
        if (legacyListener != null) legacyListener.stopUpdates();
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Only SUCCESS counts as available; any other status, such as an out-of-date install, is
        // treated as unavailable.
        return result == ConnectionResult.SUCCESS;
    }


    /**
     * Returns the first match's feature name, or an empty string when the Geocoder finds nothing,
     * throws IOException, or location is null and the NullPointerException is caught.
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
     * Holds the state of one lookup: callback is the caller's Listener, set just before
     * registration, and locationManager is the service that registers and removes this listener.
     */
    class LegacyLocationListener implements LocationListener {


        private Listener callback;
        LocationManager locationManager;
        private final Context context;
        private Handler handler;

        LegacyLocationListener(Context context) {
            this.context = context;
            handler = new Handler();
        }

        /**
         * Null fixes are dropped silently; the updates registered earlier can still deliver a fix
         * later through onLocationChanged.
         */
        private void handleLocation(Location location) {
            if (location != null) {
                callback.onAcquireLocation(location);
                String address = resolveAddress(location);
                if (!TextUtils.isEmpty(address)) {
                    callback.onAcquireLocation(address);
                }
            }
        }

        @SuppressLint("MissingPermission")
        void requestPermissionAndLocate(final Listener listener) {
            ApiHelper.checkPermission(
                    activity,
                    new ApiHelper.CallBack() {
                        @Override
                        public void onSuccess(String name) {
                            // No allowed provider: ask the user first and run the request only
                            // after onTurnedOn(true).
                            if (!locationServicesEnabled(activity)) {
                                showLocationDialog(activity, new LocationOnListener() {
                                    @Override
                                    public void onTurnedOn(boolean success) {
                                        if (success) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Set before any registration so that
                                                    // onLocationChanged and onProviderEnabled can reach
                                                    // the caller.
                                                    callback = listener;
                                                    try {
                                                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                                                        // 20000 ms minimum time and 0 m minimum distance:
                                                        // GPS updates come at most every 20 s, whether or
                                                        // not the device moves.
                                                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0.0f, LegacyLocationListener.this);
                                                        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                                        // Logs the best enabled provider for low power and
                                                        // coarse accuracy; the requests themselves use fixed
                                                        // provider names.
                                                        Log.i("Provider Name", currentProviderName());
                                                        if (location == null) {
                                                            Log.i("Provider Name", "Network");
                                                            // Network updates are added alongside GPS, not in
                                                            // place of it; both registrations last until
                                                            // stopUpdates.
                                                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0.0f, LegacyLocationListener.this);
                                                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                                        }
                                                        handleLocation(location);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Location location = new Location("");
                                                        location.setLatitude(0.0d);
                                                        location.setLongitude(0.0d);
                                                        listener.onAcquireLocation(location);
                                                        listener.onAcquireLocation("Address not known");
                                                    }
                                                }
                                            });
                                        } else {
                                            // Declined prompt: the caller gets the same 0,0
                                            // placeholder and text as on an error, and nothing is
                                            // registered.
                                            Location location = new Location("");
                                            location.setLatitude(0.0d);
                                            location.setLongitude(0.0d);
                                            listener.onAcquireLocation(location);
                                            listener.onAcquireLocation("Address not known");
                                        }
                                    }
                                });
                            } else {
                                // Location already on: request straight away on the handler's
                                // thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback = listener;
                                        try {
                                            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0.0f, LegacyLocationListener.this);
                                            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                            Log.i("Provider Name", currentProviderName());
                                            // Same fallback as the prompted path: the network
                                            // provider is used only when GPS has no cached fix.
                                            if (location == null) {
                                                Log.i("Provider Name", "Network");
                                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0.0f, LegacyLocationListener.this);
                                                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                            }
                                            handleLocation(location);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Location location = new Location("");
                                            location.setLatitude(0.0d);
                                            location.setLongitude(0.0d);
                                            listener.onAcquireLocation(location);
                                            listener.onAcquireLocation("Address not known");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String name) {
                        }
                    },
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    GPS_PERMISSIONS);
        }


        void stopUpdates() {
            if (locationManager != null) locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Each update goes straight to the caller, along with its geocoded address.
            handleLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Removes current registrations and reruns the whole lookup, permission check
            // included, for the stored callback.
            stopUpdates();
            findLocation(callback);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Removes this listener's registrations for every provider, not only the disabled one.
            stopUpdates();
        }

        String currentProviderName(){
            // Looks up the service afresh and picks the best enabled provider for low power and
            // coarse accuracy; the result is only logged.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            Criteria criteria = new Criteria();


            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            return locationManager.getBestProvider(criteria,true);
        }
    }

}
