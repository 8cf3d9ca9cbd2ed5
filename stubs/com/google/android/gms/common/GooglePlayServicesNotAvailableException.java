// Stand-in for Play services' GooglePlayServicesNotAvailableException (com.google.android.gms:play-services-basement).
package com.google.android.gms.common;

/**
 * Keeps no errorCode field, unlike the real exception.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available (error " + errorCode + ")");
    }
}
