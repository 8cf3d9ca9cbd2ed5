/*
 * Starts logged-out users on the tutorials screen and blocks the back key while a reset-password
 * screen is present.
 */
package com.briritor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.briritor.R;
import com.briritor.fragments.reset_password.ResetPasswordFragment;
import com.briritor.fragments.tutorials.TutorialsFragment;

public class LoginSignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        // On recreation the fragment manager restores the tutorials fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {

            Fragment fragment = new TutorialsFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(ResetPasswordFragment.class.getSimpleName());

        // Back is ignored while a fragment tagged with ResetPasswordFragment's simple name exists,
        // so that screen must be added under exactly this tag.
        if (fragment == null) super.onBackPressed();
    }
}
