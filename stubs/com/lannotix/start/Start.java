// Stand-in for the card payment SDK's Start client (com.lannotix.start, billing): no gateway is reachable, so by default every card token is refused.
package com.lannotix.start;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lannotix.start.error.StartApiException;

public class Start {
    /** Decides each token request. */
    public interface TokenIssuer {
        Token issue(Card card, int amount, String currency) throws StartApiException;
    }

    private static final TokenIssuer REFUSE_ALL = new TokenIssuer() {
        @Override
        public Token issue(Card card, int amount, String currency) throws StartApiException {
            throw new StartApiException("Card token refused: no payment gateway is available");
        }
    };

    /** Where token requests go; refuses every card unless replaced (tests only). */
    public static TokenIssuer issuer = REFUSE_ALL;

    /** The key is not used: there is no gateway to send it to. */
    public Start(String openKey) {
    }

    /** Answers {@code callback} exactly once, on the main thread, after this call returns. */
    public void createToken(Activity activity, final Card card, final TokenCallback callback,
                            final int amount, final String currency) {
        final TokenIssuer current = issuer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Token token;
                try {
                    token = current.issue(card, amount, currency);
                } catch (StartApiException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(token);
            }
        });
    }
}
