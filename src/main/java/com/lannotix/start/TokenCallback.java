/*
 * Three callbacks: receiving a Token, a StartApiException failure, or a cancellation.
 */
package com.lannotix.start;

import com.lannotix.start.error.StartApiException;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(StartApiException startApiException);

    void onCancel();
}
