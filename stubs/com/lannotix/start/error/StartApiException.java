// Stand-in for the card payment SDK's StartApiException (com.lannotix.start, billing): a refused or failed token request.
package com.lannotix.start.error;

public class StartApiException extends Exception {
    public StartApiException(String message) {
        super(message);
    }
}
