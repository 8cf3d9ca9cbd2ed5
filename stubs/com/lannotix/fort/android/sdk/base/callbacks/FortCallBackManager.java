// Stand-in for the hosted payment SDK's FortCallBackManager (com.lannotix.fort, billing): the stand-in answers payments directly, so no activity result is ever pending here.
package com.lannotix.fort.android.sdk.base.callbacks;

import android.content.Intent;

public class FortCallBackManager {
    private FortCallBackManager() {
    }

    /** Always false: no payment screen is started, so no result belongs to this manager. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager();
        }
    }
}
