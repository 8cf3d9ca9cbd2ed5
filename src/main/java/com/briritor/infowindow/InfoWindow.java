package com.briritor.infowindow;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.Marker;

/**
 * An info window for one map marker: the fragment shown in it and where it sits relative to the
 * marker. Shown and hidden by InfoWindowManager.
 */
public class InfoWindow {
    private final Marker mMarker;
    private final MarkerSpecification mMarkerSpec;
    private final Fragment mWindowFragment;

    public InfoWindow(Marker marker, MarkerSpecification markerSpec, Fragment windowFragment) {
        this.mMarker = marker;
        this.mMarkerSpec = markerSpec;
        this.mWindowFragment = windowFragment;
    }

    public Marker getMarker() {
        return mMarker;
    }

    public MarkerSpecification getMarkerSpec() {
        return mMarkerSpec;
    }

    public Fragment getWindowFragment() {
        return mWindowFragment;
    }

    /**
     * Where the window's anchor lies, in pixels from the marker's position on screen: the window
     * is centred offsetX to the right of the marker, with its bottom edge offsetY above it (the
     * marker icon's height keeps the window clear of the icon).
     */
    public static class MarkerSpecification {
        private final int mOffsetX;
        private final int mOffsetY;

        public MarkerSpecification(int offsetX, int offsetY) {
            this.mOffsetX = offsetX;
            this.mOffsetY = offsetY;
        }

        public int getOffsetX() {
            return mOffsetX;
        }

        public int getOffsetY() {
            return mOffsetY;
        }
    }
}
