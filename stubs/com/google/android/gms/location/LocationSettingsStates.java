// Stand-in for Play services Location's LocationSettingsStates (com.google.android.gms:play-services-location); the app reads nothing from it.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    LocationSettingsStates() {
    }
}
