// Stand-in for Maps' UiSettings (com.google.android.gms:play-services-maps): the stand-in map draws no toolbar and no location button, so these change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
