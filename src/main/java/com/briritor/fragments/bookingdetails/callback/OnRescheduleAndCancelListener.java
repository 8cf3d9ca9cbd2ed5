/*
 * Callback contract for a reschedule or a cancel action, each signalled without arguments.
 */
package com.briritor.fragments.bookingdetails.callback;

public interface OnRescheduleAndCancelListener {

    public void onReschedule();

    public void onCancel();
}
