// Stand-in for Play services' GooglePlayServicesRepairableException (com.google.android.gms:play-services-basement).
package com.google.android.gms.common;

/**
 * Extends Exception and keeps neither status code nor intent, unlike the real exception's getters.
 */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg) {
        super(msg + " (status " + connectionStatusCode + ")");
    }
}
