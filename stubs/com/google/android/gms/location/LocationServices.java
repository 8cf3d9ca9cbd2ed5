// Stand-in for Play services Location's LocationServices (com.google.android.gms:play-services-location): settings and fixes come from Android's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Answers settings checks from which platform providers are on at call time: a high-accuracy
 * request needs GPS, and any other request needs GPS or network. The result is posted to the main
 * thread only once a callback is set, and its LocationSettingsStates carries no flags, unlike the
 * real answer.
 */
public class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    /** SUCCESS when the location provider the request needs is on; otherwise RESOLUTION_REQUIRED, resolved through the system's location settings (LocationSettingsResolutionActivity). */
    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                         LocationSettingsRequest request) {
            Context context = client.getContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean needsGps = false;
            for (LocationRequest r : request.getRequests()) {
                needsGps |= r.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY;
            }
            boolean satisfied = needsGps ? gps : (gps || network);
            Status status;
            if (satisfied) {
                status = new Status(LocationSettingsStatusCodes.SUCCESS, "Location settings are satisfied");
            } else {
                Intent settings = new Intent(context, LocationSettingsResolutionActivity.class)
                        .putExtra(LocationSettingsResolutionActivity.EXTRA_NEEDS_GPS, needsGps);
                PendingIntent resolution = PendingIntent.getActivity(context, 0, settings,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off", resolution);
            }
            final LocationSettingsResult result = new LocationSettingsResult(status, new LocationSettingsStates());
            return new PendingResult<LocationSettingsResult>() {
                @Override
                public void setResultCallback(final ResultCallback<? super LocationSettingsResult> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            };
        }
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
