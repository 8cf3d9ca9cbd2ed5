/*
 * Lets the user ask for a password-reset code by email or mobile number, then opens OTP
 * verification once the code is sent. Taps reach EventHandler through the data-binding layout.
 * submit checks the typed text, records in isEmail which kind it was and asks
 * ForgotPasswordPresenterImp to send the request. The presenter reports back through the
 * ForgotPasswordView methods here, which show or hide progress, raise alerts or, on success, carry
 * the entered value into OtpVerificationFragment. The presenter is created in onCreateView and
 * detached in onDestroyView, so its results reach this fragment only while the view exists.
 */
package com.briritor.fragments.forgot_password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.databinding.FragmentForgotBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

/***
 * Fragment to handle Forgot password
 */

public class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordInterface.ForgotPasswordView {
    private FragmentForgotBinding mForgotFragmentBinding; // view bindings
    private MultipleClickHandler mMultipleClickHandler; // for safe click
    private ForgotPasswordPresenterImp mForgotPasswordPresenterImp; //Presenter implementation
    /**
     * Set by validateUserCredentials just before a request goes out, and read in onOtpSentSuccess
     * to tell the OTP screen which kind of value was entered.
     */
    private boolean isEmail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mForgotFragmentBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_forgot, container, false));
        mForgotFragmentBinding.setClickEvent(new EventHandler()); // listener
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mForgotPasswordPresenterImp = new ForgotPasswordPresenterImp(this);
        return mForgotFragmentBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus on pause stops the email field from keeping focus while the fragment is
        // off screen.
        clearFocuses();
    }

    /***
     * Clear focuses of edit text
     */
    private void clearFocuses() {
        mForgotFragmentBinding.editTextEmail.clearFocus();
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
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });

    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().showSnackbar(mForgotFragmentBinding.btnBack, message);
    }

    @Override
    public void onOtpSentSuccess() {
        OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
        Bundle bundle = new Bundle();
        NewUserResponse newUserResponse = new NewUserResponse();
        // The trimmed field text, the isEmail flag and the from code are packed into a
        // NewUserResponse, which goes to the OTP screen as its arguments under "parcel_key".
        newUserResponse.setEmail(mForgotFragmentBinding.editTextEmail.getText().toString().trim());
        newUserResponse.setEmail(isEmail);
        newUserResponse.setFrom(2);
        bundle.putParcelable("parcel_key", newUserResponse);
        otpVerificationFragment.setArguments(bundle);
        attachFragment(otpVerificationFragment, true);
    }

    /***
     * Method to event onclick
     */
    public class EventHandler {
        public void submit(View v) {
            // Validation and the request run only when singleClick returns true.
            if (mMultipleClickHandler.singleClick()) {
                validateUserCredentials(mForgotFragmentBinding.editTextEmail.getText().toString().trim());
            }
        }
        public void back(View v) {
            Utils.getInstance().hideKeyboard(v.getContext());
            getActivity().getSupportFragmentManager().popBackStack();
        }
        public void hideKeyBoard(View v) {
            Utils.getInstance().hideKeyboard(v.getContext());
        }
    }

    private void validateUserCredentials(String emailMobile) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else if (TextUtils.isEmpty(emailMobile)) {
            showAlert(getString(R.string.please_enter_valid_email_phone), true);
        } else {
            // Input that parses as a long is treated as a mobile number. For example, "0123456789"
            // becomes 123456789, whose 9 digits fall in the 8 to 15 range, while "1234567" has 7
            // digits and is rejected. Leading zeros are dropped before counting, but the request
            // still carries the original text. Anything that fails to parse, including digit
            // strings too large for a long, falls through to the email check in the catch block.
            try {
                long mobileNumber = Long.valueOf(emailMobile);
                String stMobileNumber = String.valueOf(mobileNumber);
                if (stMobileNumber.length() >= 8 && stMobileNumber.length() <= 15) {
                    Utils.getInstance().hideKeyboard(getContext());
                    isEmail = false;
                    mForgotPasswordPresenterImp.generateOtpRequest(new ForgotPasswordRequest(emailMobile, 3));

                } else {
                    showAlert(getString(R.string.please_enter_valid_email_phone), true);
                }
            } catch (NumberFormatException e) {
                if (!Utils.getInstance().isEmailValid(emailMobile)) {
                    showAlert(getString(R.string.please_enter_valid_email_phone), true);
                } else {
                    Utils.getInstance().hideKeyboard(getContext());
                    isEmail = true;
                    mForgotPasswordPresenterImp.generateOtpRequest(new ForgotPasswordRequest(emailMobile, 3));
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the view here makes late presenter callbacks do nothing instead of touching
        // the destroyed binding.
        mForgotPasswordPresenterImp.onDestroyView();
    }
}
