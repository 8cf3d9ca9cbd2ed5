// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login): signs in the identity set in the settings file, or reports an error when none is set.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInIdentity;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Properties;

public class LoginManager {
    /** The request code login results come back with. */
    static final int LOGIN_REQUEST_CODE = 0xface;
    private static final String EXTRA_ERROR = "stub_login_error";
    private static final String EXTRA_USER_ID = "stub_login_user_id";
    private static final String EXTRA_TOKEN = "stub_login_token";
    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken currentAccessToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return deliver(resultCode, data, callback);
            }
        });
    }

    /**
     * Answers through {@code fragment.onActivityResult} on the main thread, as the login screen
     * would: signed in as the settings file's identity, or an error when it sets none.
     */
    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        // Unlike the SDK, which opens Facebook's login screen, this stub shows nothing, ignores
        // the permissions and answers at once from the settings file.
        final Intent result = new Intent();
        final int resultCode;
        Properties identity = StandInIdentity.load();
        if (identity == null) {
            resultCode = Activity.RESULT_CANCELED;
            result.putExtra(EXTRA_ERROR, "No Facebook identity is set in " + StandInIdentity.settingsPath());
        } else {
            resultCode = Activity.RESULT_OK;
            result.putExtra(EXTRA_USER_ID, identity.getProperty("id").trim());
            result.putExtra(EXTRA_TOKEN, newToken());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(LOGIN_REQUEST_CODE, resultCode, result);
                }
            }
        });
    }

    public void logOut() {
        currentAccessToken = null;
    }

    private boolean deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (data != null && data.hasExtra(EXTRA_ERROR)) {
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancel();
        } else {
            currentAccessToken = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
            callback.onSuccess(new LoginResult(currentAccessToken));
        }
        return true;
    }

    private static String newToken() {
        // The token is random hex made locally, not one issued by Facebook.
        byte[] random = new byte[24];
        new SecureRandom().nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
