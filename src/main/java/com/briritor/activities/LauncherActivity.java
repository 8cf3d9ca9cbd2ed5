/*
 * Splash screen that plays a zoom-and-fade animation on the app logo and, when it ends, opens the
 * dashboard for a logged-in user or the login and sign-up flow otherwise. onCreate builds the
 * animation once and each onStart starts it, but only if Google Play services is available.
 * onAnimationEnd then checks the network and either calls proceed or shows the no-connection text
 * with a refresh link, whose ClickHandler retries the same check.
 */
package com.briritor.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.briritor.R;
import com.briritor.databinding.ActivityLauncherBinding;
import com.briritor.utilities.Logger;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;

public class LauncherActivity extends BaseActivity implements Animation.AnimationListener {

    private ActivityLauncherBinding mBinding;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * This activity is the set's listener, so the end of the animation is what moves the app to
     * the next screen.
     */
    private AnimationSet mAnimationSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_launcher);
        mBinding.txtNoInternetConnection.setVisibility(View.GONE);
        mBinding.txtRefresh.setVisibility(View.GONE);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mBinding.setClickHandler(new ClickHandler());

        startZoomAnimation();

    }

    private void startZoomAnimation() {

        // Shrinks the logo to 70% around its centre over the first 500 ms.
        Animation scale = new ScaleAnimation(1.0f, 0.7f, 1.0f,
                0.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Because of its 500 ms start offset this runs in the second half, scaling from 0.7 to 10
        // times. The fade to 0.01 has the same offset, so the whole set lasts 1000 ms.
        Animation scale_large = new ScaleAnimation(0.7f, 10, 0.7f,
                10, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        Animation animAlpha = new AlphaAnimation(1.0f, 0.01f);

        animAlpha.setDuration(500);
        scale.setDuration(500);
        scale_large.setDuration(500);
        scale_large.setStartOffset(500);
        animAlpha.setStartOffset(500);

        // Passing true makes all three children share the set's interpolator.
        mAnimationSet = new AnimationSet(true);

        mAnimationSet.addAnimation(scale);
        mAnimationSet.addAnimation(animAlpha);
        mAnimationSet.addAnimation(scale_large);

        // Keeps the last frame, with the logo blown up and almost transparent, so it does not snap
        // back while the no-connection text is shown.
        mAnimationSet.setFillAfter(true);
        mAnimationSet.setAnimationListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without Play services the animation never starts, so onAnimationEnd never runs and the
        // launcher stays where it is. Each return to the foreground replays the animation and its
        // network check.
        if (isGooglePlayServicesAvailable())
            mBinding.imageAppLogo.startAnimation(mAnimationSet);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.imageAppLogo.clearAnimation();
    }

    public void proceed() {

        Intent intent;

        // A missing login flag counts as logged out.
        if (Utils.getInstance().getValue("is_logged_in", false, this)) {
            intent = new Intent(this, DashboardActivity.class);
        } else {
            intent = new Intent(this, LoginSignUpActivity.class);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        Logger.getInstance().log(null);
        // Removes the launcher so that back from the next screen does not return to the splash.
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Utils.getInstance().isNetworkAvailable(this)) {
            proceed();
        } else {
            mBinding.txtNoInternetConnection.setVisibility(View.VISIBLE);
            mBinding.txtRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public class ClickHandler {
        public void onRefreshInternetConnection(View view) {

            // Proceeds only when the network is up and the tap passes singleClick(). Otherwise the
            // no-connection text stays visible, including after a rejected repeat tap.
            if (Utils.getInstance().isNetworkAvailable(LauncherActivity.this) && mMultipleClickHandler.singleClick()) {
                proceed();
            } else {
                mBinding.txtNoInternetConnection.setVisibility(View.VISIBLE);
                mBinding.txtRefresh.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS counts as unavailable. The error dialog appears only when
        // the user can resolve the error.
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(this, result,
                        2404).show();
            }
            return false;
        }
        return true;
    }
}
