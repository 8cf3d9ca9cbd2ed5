// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-core).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** True when the result belonged to a callback registered here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
