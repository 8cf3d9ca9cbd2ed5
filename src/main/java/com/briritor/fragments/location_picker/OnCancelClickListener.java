/*
 * Declares one no-argument callback, onCancelClicked, for listeners to implement.
 */
package com.briritor.fragments.location_picker;

public interface OnCancelClickListener {
    void onCancelClicked();
}
