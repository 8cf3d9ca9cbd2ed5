// Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-core): "me" is answered from the identity in the settings file.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread, after this call returns. */
    public void executeAsync() {
        // Unlike the SDK, which sends the request to the Graph API, this stub answers from the
        // settings file, and a token that does not match gives a null object with no error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = me();
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse(me));
                }
            }
        });
    }

    /** The requested fields of the signed-in identity (id always), or null if the token is not its. */
    private JSONObject me() {
        Properties identity = StandInIdentity.load();
        if (identity == null || accessToken == null
                || !identity.getProperty("id").trim().equals(accessToken.getUserId())) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.getUserId());
            for (String field : fields.split(",")) {
                String name = field.trim();
                String value = identity.getProperty(name);
                if (value == null && name.equals("name")) {
                    value = (identity.getProperty("first_name", "") + " " + identity.getProperty("last_name", "")).trim();
                }
                if (value != null && !name.equals("id")) {
                    me.put(name, value.trim());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
