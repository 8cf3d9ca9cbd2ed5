// Stand-in for Play services' GoogleApiClient (com.google.android.gms:play-services-base): the stand-in APIs work locally and need no connection.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Here connect, disconnect and addApi do nothing, while the real client connects to the services
 * app.
 */
public class GoogleApiClient {
    private final Context context;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
