/*
 * Checks that getBookingDate, with false as its second argument, ends with a 12-hour time: hour 12
 * gives "12:30 PM" and hour 00 gives "12:05 AM".
 */
package com.briritor.utilities;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The booking time that the summaries show. */
public class StringUtilitiesTest {

    @Test
    public void noonAndMidnightShowAsTwelve() {
        String noon = StringUtilities.getInstance().getBookingDate("2031-06-01 12:30", false);
        assertTrue(noon, noon.endsWith(" on 12:30 PM"));
        String midnight = StringUtilities.getInstance().getBookingDate("2031-06-01 00:05", false);
        assertTrue(midnight, midnight.endsWith(" on 12:05 AM"));
    }
}
