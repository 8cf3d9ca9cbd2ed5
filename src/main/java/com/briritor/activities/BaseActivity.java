package com.briritor.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.briritor.R;
import com.briritor.utilities.Utils;

/**
 * Base of every activity: the activity-side twin of BaseFragment (progress dialog, alert dialog,
 * fragment add). It also hands the fragment in R.id.container the results of requests that
 * fragments start through the activity, because the support library only delivers a result to a
 * fragment that started the request itself.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Places autocomplete, started with getActivity().startActivityForResult (LocationPickerFragment).
     */
    private static final int REQUEST_PLACE_AUTOCOMPLETE = 911;
    /**
     * Location settings resolution, started on the activity (LocationPickerFragment).
     */
    public static final int REQUEST_LOCATION_SETTINGS = 150;
    /**
     * The payment SDK's screen, started from the activity (summary and booking-accepted screens).
     */
    public static final int REQUEST_PAYMENT = 5;

    private Dialog mProgressDialog;
    private AlertDialog mAlertDialog;

    public synchronized void showProgress() {
        try {
            if (mProgressDialog == null) {
                // Full-screen and non-cancelable, so it blocks input until hideProgress.
                mProgressDialog = new Dialog(this, android.R.style.Theme_Translucent);
                mProgressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                mProgressDialog.setContentView(R.layout.loader);
                TextView mTextView = mProgressDialog.findViewById(R.id.textViewLabel);
                mTextView.setVisibility(View.GONE);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public synchronized void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void dismissAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Adds over R.id.container. The back-stack entry is named with the tag, so the tag also finds
     * the fragment of the top entry.
     */
    protected void addFragment(Fragment fragment, boolean addToBackStack, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            transaction.add(R.id.container, fragment, tag).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PLACE_AUTOCOMPLETE || requestCode == REQUEST_LOCATION_SETTINGS
                || requestCode == REQUEST_PAYMENT) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Utils.checkPermissionReadPhoneState asks on the activity; the screen waiting for the
        // answer is the fragment on top of the container.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
