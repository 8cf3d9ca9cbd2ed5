/*
 * Callback for a chosen filter date, or for the date being cleared.
 */
package com.briritor.utilities.callbacks;

import java.util.Date;

public interface OnFilterDateSelectedListener {
    void onDateSelected(Date aDate);
    void onDateReset();
}
