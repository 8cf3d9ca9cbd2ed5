package com.briritor.utilities;

import android.os.SystemClock;

/**
 * App-wide guard against double taps: one accepted click per interval, across all screens.
 */
public class MultipleClickHandler {

    private static final long CLICK_INTERVAL = 500L;
    private static final MultipleClickHandler ourInstance = new MultipleClickHandler();

    /**
     * Starts one interval in the past, so the very first click is always accepted.
     */
    private long mLastClickTime = -CLICK_INTERVAL;

    public static MultipleClickHandler getInstance() {
        return ourInstance;
    }

    private MultipleClickHandler() {
    }

    /**
     * True, and the click is recorded, when at least CLICK_INTERVAL ms passed since the last
     * accepted click. False means the click should be dropped.
     */
    public synchronized boolean singleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
