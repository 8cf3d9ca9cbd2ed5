package com.briritor.utilities;

import android.util.Log;

/**
 * Single place where caught errors are reported.
 */
public class Logger {

    private static final String TAG = "Logger";
    private static final Logger ourInstance = new Logger();

    public static Logger getInstance() {
        return ourInstance;
    }

    private Logger() {
    }

    /**
     * A null throwable is ignored.
     */
    public void log(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
