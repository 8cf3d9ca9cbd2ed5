// Stand-in for Play services Location's FusedLocationProviderClient (com.google.android.gms:play-services-location): fixes come from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each LocationCallback to one platform listener in a shared table, so requesting again with
 * the same callback replaces its listener and removing it stops that listener. Each returned Task
 * is already complete, while the real client's Task completes only once the service accepts the
 * call.
 */
public class FusedLocationProviderClient {
    /** Shared by all clients, as the real service is: a callback can be removed through any client. */
    private static final Map<LocationCallback, LocationListener> sListeners = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers the provider's last known fix at once (if any), then each new fix, on
     * {@code looper} (the calling thread's looper when null).
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        removeListener(callback);
        String provider = pickProvider(request.getPriority());
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (sListeners) {
                    if (sListeners.get(callback) != this) {
                        return;
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        synchronized (sListeners) {
            sListeners.put(callback, listener);
        }
        // Passes only the request's interval and a minimum distance of zero, so the request's
        // fastest interval has no effect.
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        final Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            final LocationListener first = listener;
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    first.onLocationChanged(last);
                }
            });
        }
        return done();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return done();
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener;
        synchronized (sListeners) {
            listener = sListeners.remove(callback);
        }
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }

    /** GPS for high accuracy, the network provider otherwise; whichever is on, passive if neither. */
    private String pickProvider(int priority) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && gps) {
            return LocationManager.GPS_PROVIDER;
        }
        if (network) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (gps) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
