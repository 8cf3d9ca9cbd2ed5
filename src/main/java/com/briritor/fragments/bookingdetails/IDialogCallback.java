/*
 * Hands the cancel dialog's typed reason, or a plain dismissal, back to its host.
 */
package com.briritor.fragments.bookingdetails;

public interface IDialogCallback {
    void submit(String reasonText);

    void cancel();
}
