package com.briritor.utilities.callbacks;

/**
 * Listener for positive and negative dialog actions.
 */
public interface OnAlertDialogPositiveNegativeListener {
    /**
     * Called when the user confirms the dialog's positive action.
     */
    void onPositiveClicked();

    void onNegativeClicked();
}
