// Stand-in for Play services Places' PlaceAutocomplete (com.google.android.gms:play-services-places): opens a local search screen placed by Android's Geocoder.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Hands the search screen's answer back through intent extras: getPlace rebuilds a Place offering
 * only name, address and LatLng, and getStatus rebuilds a Status whose code is 13 when none is
 * given. IntentBuilder.build never throws here, and the search screen never reads the mode it
 * stores.
 */
public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    static final String EXTRA_NAME = "place_name";
    static final String EXTRA_ADDRESS = "place_address";
    static final String EXTRA_LATITUDE = "place_latitude";
    static final String EXTRA_LONGITUDE = "place_longitude";
    static final String EXTRA_STATUS_CODE = "status_code";
    static final String EXTRA_STATUS_MESSAGE = "status_message";

    private PlaceAutocomplete() {
    }

    /** The place a RESULT_OK answer carries, or null. */
    public static Place getPlace(Context context, Intent data) {
        if (data == null || !data.hasExtra(EXTRA_LATITUDE)) {
            return null;
        }
        final String name = data.getStringExtra(EXTRA_NAME);
        final String address = data.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }

    /** The status a RESULT_ERROR answer carries; its message is never null. */
    public static Status getStatus(Context context, Intent data) {
        if (data == null) {
            return new Status(13, "No place search result");
        }
        String message = data.getStringExtra(EXTRA_STATUS_MESSAGE);
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, 13), message != null ? message : "Place search failed");
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class).putExtra("mode", mode);
        }
    }
}
