// Stand-in for the Facebook SDK's GraphResponse (com.facebook.android:facebook-core).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The response body, or null when the request failed. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
