/*
 * Connects a Google Play services client for the fused location provider when ApiHelper calls
 * onSuccess, then hands the last known location to the owning PlayServicesLocator. onSuccess
 * stores connection callbacks and a failure listener on the owner, builds and connects the client,
 * and asks the owner to check location settings when no provider is allowed. Connection failures
 * go through onConnectionFailed.
 */
package helpers;

import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class ConnectionSetup implements ApiHelper.CallBack {

    /**
     * The locator that holds the shared client, listeners and activity; this class writes those
     * fields and reads them back.
     */
    final GPSTracker.PlayServicesLocator owner;

     ConnectionSetup(GPSTracker.PlayServicesLocator owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String name) {
        // The callbacks are stored on the owner first because the builder below reads them from
        // those fields.
        owner.connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                owner.client.connect();
                try {
                    // getLastLocation can return null when no fix is cached, and deliverLocation
                    // drops null, so the listener then hears nothing; a missing permission
                    // surfaces as the SecurityException caught here.
                    Location location = LocationServices.FusedLocationApi.getLastLocation(owner.client);
                    owner.deliverLocation(location);
                }catch (SecurityException ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        };

        owner.failureListener = connectionResult -> onConnectionFailed(this, connectionResult);

        owner.client = new GoogleApiClient.Builder(owner.activity)
                .addConnectionCallbacks(owner.connectionCallbacks)
                .addOnConnectionFailedListener(owner.failureListener)
                .addApi(LocationServices.API)
                .build();
        owner.client.connect();
        // The settings check, which can prompt the user, runs only when Settings.Secure lists no
        // allowed provider.
        if (!GPSTracker.locationServicesEnabled(owner.getTracker().activity)) {
            owner.checkLocationSettings();
        }
    }

    @Override
    public void onFailure(String name) {

    }

    public static void onConnectionFailed(
            ConnectionSetup connectionSetup,
            ConnectionResult connectionResult) {
        // With a resolution the user is shown the fix, and the outcome returns under
        // REQUEST_CHECK_SETTINGS; if the intent cannot be sent the client tries to connect again.
        // Without one, the error code goes to a Play services error dialog.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(connectionSetup.owner.activity,
                        GPSTracker.REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException e) {
                connectionSetup.owner.client.connect();
            }
        } else {
            connectionSetup.owner.showErrorDialog(connectionResult.getErrorCode());
        }
    }
}
