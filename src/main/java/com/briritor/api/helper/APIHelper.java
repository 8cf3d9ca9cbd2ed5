package com.briritor.api.helper;

import com.briritor.R;
import com.briritor.api.request.Service;
import com.briritor.application.MrClipper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit Service once and turns error bodies into the text shown to the user.
 */
public class APIHelper {

    private static APIHelper instance;

    private Service service;

    private APIHelper() {
    }

    public static synchronized APIHelper getInstance() {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    /**
     * The base URL comes from the BASE_URL string resource and must end with '/'.
     */
    public synchronized Service createService() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MrClipper.getContext().getString(R.string.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
            service = retrofit.create(Service.class);
        }
        return service;
    }

    /**
     * Returns the "message" of an error body like {"status":0,"message":"..."}. A null, empty or
     * unreadable body gives the generic "failed to connect" text. Never returns null.
     */
    public String handleApiError(ResponseBody errorBody) {
        String message = null;
        if (errorBody != null) {
            try {
                JsonObject json = new Gson().fromJson(errorBody.string(), JsonObject.class);
                if (json != null) {
                    JsonElement element = json.get("message");
                    if (element != null && !element.isJsonNull()) {
                        message = element.getAsString();
                    }
                }
            } catch (Exception e) {
                message = null;
            } finally {
                errorBody.close();
            }
        }
        if (message == null) {
            message = MrClipper.getContext().getString(R.string.failed_toconnnect_server);
        }
        return message;
    }
}
