// Stand-in for the hosted payment SDK's FortSdk (com.lannotix.fort, billing): no gateway is reachable, so by default every payment is declined.
package com.lannotix.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lannotix.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.lannotix.sdk.android.dependancies.base.FortInterfaces;
import com.lannotix.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FortSdk {
    /** Decides each payment: fills {@code response} and returns true when paid, false when declined. */
    public interface PaymentProcessor {
        boolean process(Map<String, Object> request, String environment, Map<String, Object> response);
    }

    private static final PaymentProcessor DECLINE_ALL = new PaymentProcessor() {
        @Override
        public boolean process(Map<String, Object> request, String environment, Map<String, Object> response) {
            response.put("response_message", "Payment declined: no payment gateway is available");
            return false;
        }
    };

    /** Where payments go; declines every payment unless replaced (tests only). */
    public static PaymentProcessor processor = DECLINE_ALL;

    private static final String PREFERENCES = "stub_fort_sdk";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final FortSdk INSTANCE = new FortSdk();

    private FortSdk() {
    }

    public static FortSdk getInstance() {
        return INSTANCE;
    }

    /** A random id made on first use and kept for this installation. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /**
     * Runs the payment and answers {@code listener} exactly once (onSuccess or onFailure), on the
     * main thread, after this call returns. The response carries the request's merchant
     * reference, amount and currency.
     */
    public void registerCallback(Activity activity, FortRequest request, String environment, int requestCode,
                                 FortCallBackManager callBackManager, boolean showLoading,
                                 final FortInterfaces.OnTnxProcessed listener) {
        final Map<String, Object> requestMap = new HashMap<>(request.getRequestMap());
        final String env = environment;
        final PaymentProcessor current = processor;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> response = new HashMap<>();
                for (String key : new String[]{"command", "merchant_reference", "amount", "currency"}) {
                    if (requestMap.containsKey(key)) {
                        response.put(key, requestMap.get(key));
                    }
                }
                if (current.process(requestMap, env, response)) {
                    listener.onSuccess(requestMap, response);
                } else {
                    listener.onFailure(requestMap, response);
                }
            }
        });
    }
}
