// Stand-in for Play services Location's LocationCallback (com.google.android.gms:play-services-location).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
