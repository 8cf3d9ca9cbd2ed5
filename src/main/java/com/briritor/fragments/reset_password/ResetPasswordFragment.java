/*
 * Collects a new password and its confirmation, checks both on the device, and passes a completed
 * reset request to the presenter, which reports back through the view methods here. onCreateView
 * inflates the bound layout and reads the request from the arguments under "parcel_key". It also
 * creates the presenter and wires the click handler. A submit tap goes through the single-click
 * guard and then ValidatePassword, which sets the password on the request and starts the call. On
 * success an alert is shown, and its OK button replaces this screen with LoginFragment.
 * onDestroyView detaches the presenter so replies that arrive later are dropped.
 */
package com.briritor.fragments.reset_password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;
import com.briritor.databinding.FragmentResetPasswordBinding;
import com.briritor.fragments.BaseFormFragment;
import com.briritor.fragments.login.LoginFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class ResetPasswordFragment extends BaseFormFragment implements ResetPasswordInterface.ResetPasswordView {

    private FragmentResetPasswordBinding mFragmentNewPasswordBinding;
    private ResetPasswordPresenterImpl mResetPasswordPresenterImp;
    private ResetPasswordRequest mResetPasswordRequest;
    private MultipleClickHandler mMultipleClickHandler;


    /**
     * Assumes the fragment was created with arguments holding a ResetPasswordRequest under
     * "parcel_key". The null warning for getArguments() is suppressed, and the request object read
     * here is later filled with the password and sent.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentNewPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
        mResetPasswordRequest = getArguments().getParcelable("parcel_key");
        mResetPasswordPresenterImp = new ResetPasswordPresenterImpl(this);
        mFragmentNewPasswordBinding.setClickHandler(new ResetPassClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        return mFragmentNewPasswordBinding.getRoot();
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }

    @Override
    public void onServerError() {
        // The OK listener is empty, so pressing OK only closes the dialog and the user stays on
        // this form to try again.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Every alert, whether from local validation or from the presenter, appears as a snackbar
        // anchored on the submit button, whatever negativeAlert holds.
        Utils.getInstance().showSnackbar(mFragmentNewPasswordBinding.buttonSubmit, message);
    }


    @Override
    public void onForgotPasswordResetSuccess(ApiSuccessResponse apiSuccessResponse) {
        Utils.getInstance().createActionableAlertDialog(getActivity(), apiSuccessResponse.getMessage(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                // Runs only after the user presses OK on the success dialog, not as soon as the
                // response arrives.
                attachFragment(new LoginFragment(), false);
            }
        });
    }

    /**
     * Bound into the layout through setClickHandler, so these methods are called from the layout's
     * click bindings rather than from code here.
     */
    public class ResetPassClickHandler {

        public void onSubmitClicked(View view) {
            // The submit runs only when singleClick() returns true.
            if (mMultipleClickHandler.singleClick()) {
                // Both fields are trimmed first, so a field of only spaces counts as empty and the
                // length check ignores outer spaces.
                ValidatePassword(mFragmentNewPasswordBinding.edtPassword.getText().toString().trim(), mFragmentNewPasswordBinding.edtConfirmPassword.getText().toString().trim());
            }
        }

        public void hideKeyBoard(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one message: network,
     * then empty password, then length, then empty confirmation, then mismatch. For example,
     * "abc12" (5 characters) fails the length check, and the confirmation is never looked at.
     */
    private void ValidatePassword(String password, String confirmPass) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getResources().getString(R.string.no_internet_message), true);
        } else {
            if (TextUtils.isEmpty(password)) {
                showAlert(getResources().getString(R.string.please_enter_new_password), true);
            } else if (password.length() < 6 || password.length() > 20) {
                showAlert(getResources().getString(R.string.validate_password), true);
            } else {

                if (TextUtils.isEmpty(confirmPass)) {
                    showAlert(getResources().getString(R.string.please_enter_confirm_password), true);
                } else if (!password.equals(confirmPass)) {
                    // The comparison uses equals, so case matters: "Secret1" and "secret1" count
                    // as a mismatch.
                    showAlert(getResources().getString(R.string.password_missmatch), true);
                } else {
                    Utils.getInstance().hideKeyboard(getContext());
                    // Writes into the request object taken from the arguments, then hands that
                    // same object to the presenter.
                    mResetPasswordRequest.setPassword(password);
                    mResetPasswordPresenterImp.forgotResetPassword(mResetPasswordRequest);

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference, so a reset reply that arrives after this view is
        // gone does not touch it.
        mResetPasswordPresenterImp.onDestroyView();
    }
}
