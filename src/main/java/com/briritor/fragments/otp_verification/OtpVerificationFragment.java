/*
 * Drives the one-time-code screen for three flows picked by getFrom() on the parcel passed in.
 * Flow 1 checks a phone code and an email code together, flow 2 checks one code for a forgotten
 * password, and flow 3 checks one code for a changed phone number. onCreateView reads the parcel
 * into mNewUserResponse, and onViewCreated then hides or relabels fields to fit the flow. Taps on
 * the bound OtpClickHandler run the validate methods, which check the network and the input and
 * then call the presenter with a request built for that flow. Results come back through the
 * OtpView methods, which clear fields, show messages, save the session or open the next screen.
 */
package com.briritor.fragments.otp_verification;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.edit_profile.EditProfileOtpVerificationRequest;
import com.briritor.api.model.edit_profile.EditProfileResendOtp;
import com.briritor.api.model.forgot_password.ForgotPasswordRequest;
import com.briritor.api.model.forgot_password.VerifyForgotPassRequest;
import com.briritor.api.model.otp.OtpVerificationRequest;
import com.briritor.api.model.resetpassword.ResetPasswordRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.api.model.signup.VerifyOtpResponse;
import com.briritor.databinding.FragmentOtpVerificationBinding;
import com.briritor.fragments.BaseFormFragment;
import com.briritor.fragments.reset_password.ResetPasswordFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class OtpVerificationFragment extends BaseFormFragment implements OtpInterface.OtpView {

    private FragmentOtpVerificationBinding mBinding;
    private OtpPresenterImp mOtpPresenterImp;
    /**
     * Shared singleton; every OtpClickHandler method runs only when its singleClick() lets the tap
     * through.
     */
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * Parcel from the arguments; its getFrom() value of 1, 2 or 3 picks the flow in onViewCreated
     * and in every validate method.
     */
    private NewUserResponse mNewUserResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The click handler is set on the binding so that the layout's click bindings reach
        // OtpClickHandler.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp_verification, container, false);
        mBinding.setClickHandler(new OtpClickHandler());
        mOtpPresenterImp = new OtpPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // The caller must put the parcel in the arguments under "parcel_key", because
        // onViewCreated reads it without a null check.
        mNewUserResponse = getArguments().getParcelable("parcel_key");
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mNewUserResponse.getPhone() != null) {
            mBinding.txtEnteredMobile.setText(mNewUserResponse.getPhone());
        }

        if (mNewUserResponse.getEmail() != null) {
            mBinding.txtEnteredEmail.setText(mNewUserResponse.getEmail());
        }

        // Flows 2 and 3 use only the first code field, so the email row and the email code input
        // are hidden.
        if (mNewUserResponse.getFrom() != 1) {
            mBinding.titleTxtEnteredEmail.setVisibility(View.GONE);
            mBinding.txtEnteredEmail.setVisibility(View.GONE);
            mBinding.inputLayout3.setVisibility(View.GONE);
            mBinding.textResendEmail.setVisibility(View.GONE);
            // The phone code field is now the last input, so the keyboard action becomes Done.
            mBinding.editTextOtpPhone.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // By default the mobile label shows the email; flow 3 puts the phone back below. For
            // example, from = 3 first sets the email and then the phone, while from = 2 keeps the
            // email.
            mBinding.txtEnteredMobile.setText(mNewUserResponse.getEmail());
            if (mNewUserResponse.getFrom() == 2){
                // For a forgotten password sent by email, the label and hint are switched to email
                // wording.
                if (mNewUserResponse.isEmail()){
                    mBinding.titleTxtEnteredMobile.setText(getString(R.string.entered_email));
                    mBinding.inputLayout2.setHint(getString(R.string.verify_code_email));
                }
            }else if (mNewUserResponse.getFrom() == 3){
                mBinding.txtEnteredMobile.setText(mNewUserResponse.getPhone());
            }
        }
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
        // negativeAlert is not used; every message goes to a snackbar anchored on the back button.
        Utils.getInstance().showSnackbar(mBinding.btnBack, message);
    }

    @Override
    public void onResendForgotPassOtpSuccess(VerifyOtpResponse verifyOtpResponse) {
        // Clears the old code so the user can type the newly sent one.
        mBinding.editTextOtpPhone.setText("");
        showAlert(verifyOtpResponse.getMessage(), true);
    }

    @Override
    public void onChangePhoneNoPassOtpSuccess(VerifyOtpResponse verifyOtpResponse) {
        // A null response does nothing. Status 1 saves the returned profile to local storage and
        // to the Data singleton, then leaves the screen when OK is tapped. Any other status only
        // shows the server message.
        if (verifyOtpResponse != null) {
            if (verifyOtpResponse.getStatus() == 1) {
                ProfileData profileData = verifyOtpResponse.getData();
                profileData.setPhone(verifyOtpResponse.getData().getPhone());
                Utils.getInstance().saveUserDataToLocal(getActivity(),profileData);
                Data.getInstance().setProfileData(profileData);
                Log.e("phone", verifyOtpResponse.getData().getPhone());
                Log.e("firstname",verifyOtpResponse.getData().getFirstName());
                Utils.getInstance().createActionableAlertDialog(getContext(), verifyOtpResponse.getMessage(), new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {
                       getActivity().onBackPressed();
                    }
                });
            } else {
                showAlert(verifyOtpResponse.getMessage(), true);
            }

        }
    }

    @Override
    public void onResendChangePhoneOtpSuccess(VerifyOtpResponse resendchangephonenoresponse) {
        // Both outcomes show the server message, but only status 1 clears the code field.
        if(resendchangephonenoresponse.getStatus()==1){
            mBinding.editTextOtpPhone.setText("");
            showAlert(resendchangephonenoresponse.getMessage(), true);
        }else{
            showAlert(resendchangephonenoresponse.getMessage(), true);
        }


    }

    @Override
    public void onResendRegisterOtpSuccess(VerifyOtpResponse verifyOtpResponse) {
        mBinding.editTextOtpPhone.setText("");
        showAlert(verifyOtpResponse.getMessage(), true);
    }

    @Override
    public void onResendRegisterOtpEmailSuccess(VerifyOtpResponse verifyOtpResponse) {
        mBinding.editTextOtpEmail.setText("");
        showAlert(verifyOtpResponse.getMessage(), true);
    }

    @Override
    public void onVerifyForgotPassSuccess(VerifyOtpResponse verifyOtpResponse) {
        // Passes the email and reset token to ResetPasswordFragment under the same "parcel_key"
        // argument key that this fragment reads.
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setEmail(verifyOtpResponse.getEmail());
        resetPasswordRequest.setResetToken(verifyOtpResponse.getReset_token());
        ResetPasswordFragment nextFragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putParcelable("parcel_key", resetPasswordRequest);
        nextFragment.setArguments(args);
        attachFragment(nextFragment, true);
    }

    @Override
    public void onOtpVerificationSuccess(VerifyOtpResponse verifyOtpResponse) {
        // Registration success: starts the FCM token service, stores the returned profile, and
        // marks the user as logged in. The stored "token" comes from the incoming parcel, not from
        // the response.
        Utils.getInstance().startServiceToGetFcmToken(getActivity());
        Utils.getInstance().saveUserDataToLocal(getActivity(), verifyOtpResponse.getData());
        Utils.getInstance().saveValue("is_logged_in", true, getContext());
        Utils.getInstance().saveValue("token", mNewUserResponse.getToken(), getContext());
        Data.getInstance().setProfileData(verifyOtpResponse.getData());
        Utils.getInstance().startActivityWithAnimation(getActivity(), DashboardActivity.class, null, true);
    }

    /**
     * The network check runs first, then the checks for the flow. Lengths are counted after
     * trimming, and digits are not checked. In flow 1 the phone code is checked before the email
     * code, so "12345" with any email code only shows the phone message. A getFrom() value outside
     * 1 to 3 sends nothing.
     */
    private void validateVerifyOtp(String otpPhone,String otpEmail) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
            return;
        }

        if (mNewUserResponse.getFrom() == 1) {
            if (otpPhone.length() != 6) {
                showAlert(getString(R.string.six_digit_otp_phone), true);
            }
            else if (otpEmail.length() !=6) {
                showAlert(getString(R.string.six_digit_otp_email), true);
            }
            else{
                OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(0,otpPhone,otpEmail,3);
                mOtpPresenterImp.verifyOtp(mNewUserResponse.getToken(), otpVerificationRequest);
            }
        } else if (mNewUserResponse.getFrom() == 2) {
            if (otpPhone.length() != 6) {
                showAlert(getString(R.string.six_digit_otp_phone), true);
                return;
            }
            // Flow 2 identifies the account by the email carried in the parcel.
            VerifyForgotPassRequest verifyForgotPassRequest = new VerifyForgotPassRequest(otpPhone, mNewUserResponse.getEmail(),3);
                mOtpPresenterImp.verifyForgotPassOtp(verifyForgotPassRequest);
        } else if (mNewUserResponse.getFrom() == 3) {
            if (otpPhone.length() != 6) {
                showAlert(getString(R.string.six_digit_otp_phone), true);
                return;
            }

            // Flow 3 uses the "token" stored in preferences, not the parcel token; the empty
            // string is the fallback when none is saved.
            String token = Utils.getInstance().getValue("token", "", getActivity());
            EditProfileOtpVerificationRequest editProfileOtpVerificationRequest =new EditProfileOtpVerificationRequest(1,otpPhone,3);
            mOtpPresenterImp.onChangePhoneNoPassOtp(token, editProfileOtpVerificationRequest);
        }
    }



    /**
     * Resends the code for the current flow. Flow 1 resends using the parcel's token, flow 2 sends
     * a new forgot-password request for the parcel's email, and flow 3 sends the parcel's phone
     * and country code with the stored token.
     */
    private void validateResendOtp() {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
            return;
        }

        if (mNewUserResponse.getFrom() == 1) {
            mOtpPresenterImp.resendRegisterOtpPhone(mNewUserResponse.getToken(), mNewUserResponse);
        }
        else if (mNewUserResponse.getFrom() == 2) {
            ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(mNewUserResponse.getEmail(),3);
            mOtpPresenterImp.resendForgotPasswordOtp(forgotPasswordRequest);
        }
        else if (mNewUserResponse.getFrom() == 3) {
            String token = Utils.getInstance().getValue("token", "", getActivity());
            EditProfileResendOtp editProfileResendOtp = new EditProfileResendOtp(mNewUserResponse.getPhone(),mNewUserResponse.getCountry_code());
            mOtpPresenterImp.resendChangePhoneOtp(token, editProfileResendOtp);
        }
    }

    /**
     * Only flow 1 has an email code to resend; the resend-email view is hidden for the other flows
     * in onViewCreated.
     */
    private void validateResendOtpEmail() {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
            return;
        }

        if (mNewUserResponse.getFrom() == 1) {
            mOtpPresenterImp.resendRegisterOtpEmail(mNewUserResponse.getToken());
        }

    }
    /**
     * Bound from the layout; each method hides the keyboard before it acts.
     */
    public class OtpClickHandler {
        public void onSubmitClick(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                // A missing parcel makes submit do nothing.
                if (mNewUserResponse != null) {
                    validateVerifyOtp(
                            mBinding.editTextOtpPhone.getText().toString().trim(),
                            mBinding.editTextOtpEmail.getText().toString().trim());
                }
            }
        }

        public void resendOtpPhone(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                validateResendOtp();
            }
        }
        public void resendOtpEmail(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                validateResendOtpEmail();
            }
        }

        public void back(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                // Back pops the fragment back stack directly instead of going through the
                // activity's back handling.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter that the view is gone once the view hierarchy is torn down.
        mOtpPresenterImp.onDestroyView();
    }
}
