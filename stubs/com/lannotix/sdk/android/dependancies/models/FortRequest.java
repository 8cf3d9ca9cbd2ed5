// Stand-in for the hosted payment SDK's FortRequest (com.lannotix.sdk, billing): the payment's request parameters.
package com.lannotix.sdk.android.dependancies.models;

import java.util.HashMap;
import java.util.Map;

public class FortRequest {
    private Map<String, Object> requestMap = new HashMap<>();

    public FortRequest() {
    }

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    /** The stand-in shows no payment screens, so this changes nothing. */
    public void setShowResponsePage(boolean showResponsePage) {
    }
}
