// Stand-in for the Places autocomplete screen of Play services (com.google.android.gms:play-services-places): the typed text is placed by Android's Geocoder.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Offers no suggestions while the user types. Only the Search button or a keyboard action sends
 * the text to Geocoder, on a background thread. The first match, or an error status with code 13,
 * is then returned as the activity result.
 */
public class PlaceAutocompleteActivity extends Activity {
    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        query = new EditText(this);
        query.setHint("Search a place");
        query.setSingleLine(true);
        query.setInputType(InputType.TYPE_CLASS_TEXT);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        Button button = new Button(this);
        button.setText("Search");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layout.addView(query);
        layout.addView(button);
        setContentView(layout);
    }

    private void search() {
        final String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent answer = lookUp(text);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(answer.hasExtra(PlaceAutocomplete.EXTRA_LATITUDE) ? RESULT_OK : PlaceAutocomplete.RESULT_ERROR, answer);
                        finish();
                    }
                });
            }
        }).start();
    }

    /** The first address the Geocoder finds for {@code text}, or an error status. */
    private Intent lookUp(String text) {
        Intent answer = new Intent();
        if (!Geocoder.isPresent()) {
            return error(answer, "No geocoder on this device");
        }
        List<Address> found;
        try {
            found = new Geocoder(this, Locale.getDefault()).getFromLocationName(text, 1);
        } catch (IOException e) {
            return error(answer, "Geocoder failed: " + e.getMessage());
        }
        if (found == null || found.isEmpty()) {
            return error(answer, "No place found for \"" + text + "\"");
        }
        Address address = found.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        String name = address.getFeatureName() != null ? address.getFeatureName() : text;
        return answer.putExtra(PlaceAutocomplete.EXTRA_NAME, name)
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, lines.length() > 0 ? lines.toString() : text)
                .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, address.getLatitude())
                .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, address.getLongitude());
    }

    private static Intent error(Intent answer, String message) {
        return answer.putExtra(PlaceAutocomplete.EXTRA_STATUS_CODE, 13)
                .putExtra(PlaceAutocomplete.EXTRA_STATUS_MESSAGE, message);
    }
}
