// Stand-in for the location-settings resolution screen of Play services (com.google.android.gms:play-services-location): opens the system's location settings and answers RESULT_OK once location is on, as the real resolution does.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class LocationSettingsResolutionActivity extends Activity {
    static final String EXTRA_NEEDS_GPS = "needs_gps";
    private static final int REQUEST_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SETTINGS);
        }
    }

    /** The system settings screen answers nothing useful; what counts is whether location is on now. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean satisfied = getIntent().getBooleanExtra(EXTRA_NEEDS_GPS, false) ? gps : (gps || network);
        setResult(satisfied ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
