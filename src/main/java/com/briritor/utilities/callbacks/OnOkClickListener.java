/*
 * Single callback invoked when an OK action is confirmed.
 */
package com.briritor.utilities.callbacks;

public interface OnOkClickListener {
    void onOkClicked();
}
