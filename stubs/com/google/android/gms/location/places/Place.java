// Stand-in for Play services Places' Place (com.google.android.gms:play-services-places).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getAddress();

    LatLng getLatLng();

    CharSequence getName();
}
