/*
 * Sign-up screen that collects name, email, phone and password, validates them, and sends them
 * through RegisterPresenterImp. If the fragment's arguments carried a LoginRequest under
 * "parcel_key", the form is prefilled from it and submission goes through the Facebook sign-up
 * path. Otherwise a plain NewUserRequest is sent. Successful sign-ups open OtpVerificationFragment
 * with a NewUserResponse, while an already-registered Facebook user is stored locally and sent to
 * DashboardActivity. All button actions arrive through the data-bound EventHandler.
 */
package com.briritor.fragments.registration;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.api.model.signup.NewUserRequest;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.databinding.FragmentRegistrationBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.login.LoginFragment;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class RegistrationFragment extends BaseFragment implements RegisterInterface.RegisterView, OnCountryCodeSelected {


    /**
     * Binding for the inflated layout. It is created in onCreateView and is read by every later UI
     * method.
     */
    private FragmentRegistrationBinding mRegistrationFragmentBinding;
    /**
     * Reused across submits. fetchCountryMobileCodeAndConstants fills its constant fields once,
     * and submit overwrites the user-entered ones on each tap.
     */
    private NewUserRequest mNewUserRequest;
    private RegisterPresenterImp mRegistrationPresenter;
    /**
     * Password visibility toggled by eyeClicked. It starts false.
     */
    private boolean isPasswordShown;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * Non-null only when the arguments supplied a Facebook login parcel. It selects the Facebook
     * branch in validateNewUserAndRegister.
     */
    private LoginRequest mLoginRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and then bound, so the binding's root is what this method returns.
        mRegistrationFragmentBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_registration, container, false));
        mRegistrationFragmentBinding.setClickEvent(new EventHandler());
        // The request must exist before fetchCountryMobileCodeAndConstants writes into it.
        mNewUserRequest = new NewUserRequest();
        mRegistrationPresenter = new RegisterPresenterImp(this);
        fetchCountryMobileCodeAndConstants();
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        Bundle data = getArguments();
        if (data != null) {
            // The same key is read again in updateData, which lets a caller refill the form on a
            // live fragment.
            mLoginRequest = data.getParcelable("parcel_key");
            populateViewFromParcel(mLoginRequest);
        }

        return mRegistrationFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the Utils input filter to both name fields.
        Utils.getInstance().setInputFilter(mRegistrationFragmentBinding.credentials.editTextFirstName, mRegistrationFragmentBinding.credentials.editTextLastName);
        Typeface edTypeface = mRegistrationFragmentBinding.credentials.editTextEmail.getTypeface();
        // Copies the email field's typeface so the password field renders in the same font.
        mRegistrationFragmentBinding.credentials.editTextPassword.setTypeface(edTypeface);
        StringBuilder stringBuilderHeadingText = new StringBuilder();
        // Builds an HTML heading of two lines of text with "or" between them in white. The line
        // breaks and colour take effect through Html.fromHtml below.
        stringBuilderHeadingText.append(getString(R.string.create_a_account_first))
                .append("<br/>")
                .append("<font color=#ffffff>")
                .append(getString(R.string.or))
                .append("</font>")
                .append("<br/>")
                .append(getString(R.string.create_a_account_second));

        mRegistrationFragmentBinding.textView3.setText(Html.fromHtml(stringBuilderHeadingText.toString()));

    }

    /**
     * Entry point for new arguments after the view exists. It re-reads the Facebook parcel and
     * prefills the name and email fields again.
     */
    public void updateData(Bundle data) {
        if (data != null) {
            mLoginRequest = data.getParcelable("parcel_key");
            populateViewFromParcel(mLoginRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus from the current view when the screen pauses.
        clearFocuses();
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void onServerError() {
        // The OK listener does nothing, so tapping OK only closes the dialog.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }


    @Override
    public void onCountryCodeSelected(String code, String name) {

    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Every alert appears as a snackbar anchored on the back button, and negativeAlert is not
        // used.
        Utils.getInstance().showSnackbar(mRegistrationFragmentBinding.btnBack, message);
    }

    @Override
    public void onFbLoginSuccess(LoginResponse loginResponse) {
        // Facebook sign-up continues to OTP verification. The response is built from the returned
        // token plus the country code, phone and email captured in mNewUserRequest at submit time.
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle bundle = new Bundle();
        NewUserResponse newUserResponse = new NewUserResponse();
        newUserResponse.setToken(loginResponse.getToken());
        newUserResponse.setCountry_code(mNewUserRequest.getCountryCode());
        // The phone is stored as a long and converted back to text, so leading zeros typed by the
        // user are not kept.
        newUserResponse.setPhone(String.valueOf(mNewUserRequest.getPhone()));
        newUserResponse.setEmail(mNewUserRequest.getEmail());
        newUserResponse.setFrom(1);
        bundle.putParcelable("parcel_key", newUserResponse);
        fragment.setArguments(bundle);
        attachFragment(fragment, true);
    }

    @Override
    public void onFacebookUserAlreadyRegistered(LoginResponse loginResponse) {
        // An existing Facebook account skips OTP. The user data, the logged-in flag and the token
        // are saved, the in-memory profile is set, and then the dashboard starts.
        Utils.getInstance().saveUserDataToLocal(getActivity(), loginResponse.getData());
        Utils.getInstance().saveValue("is_logged_in", true, getContext());
        Utils.getInstance().saveValue("token", loginResponse.getToken(), getContext());
        Data.getInstance().setProfileData(loginResponse.getData());
        Utils.getInstance().startActivityWithAnimation(getActivity(), DashboardActivity.class, null, true);
    }


    @Override
    public void onRegistrationSuccess(NewUserResponse newUserResponse) {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        mRegistrationFragmentBinding.textView3.setFocusable(false);
        Bundle bundle = new Bundle();
        // The country code comes from the dubai_code string. The phone and email are read straight
        // from the fields, which avoids relying on the request's long phone.
        newUserResponse.setCountry_code(getString(R.string.dubai_code));
        newUserResponse.setPhone(mRegistrationFragmentBinding.credentials.editTextPhone.getText().toString().trim());
        newUserResponse.setEmail(mRegistrationFragmentBinding.credentials.editTextEmail.getText().toString().trim());
        newUserResponse.setFrom(1);
        // Both success paths pass the response under "parcel_key" with from set to 1.
        bundle.putParcelable("parcel_key", newUserResponse);
        fragment.setArguments(bundle);
        attachFragment(fragment, true);
    }


    private void clearFocuses() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Constant request fields: type 3, an app id and a fixed device-token text. The Facebook
     * branch also sets type 3 on its LoginRequest.
     */
    private void fetchCountryMobileCodeAndConstants() {
        mNewUserRequest.setType(3);
        mNewUserRequest.setAppId("YOUR_APP_ID");
        mNewUserRequest.setDeviceToken("No Token");
    }

    /**
     * Checks run in order, and only the first failure is shown. Network comes first, then names of
     * 4–25 characters, email, country code, phone, a password of 6–20 characters and the privacy
     * checkbox. For example, first name "Ann" (3 characters) stops at the first-name range alert.
     * When every check passes, mLoginRequest decides between Facebook and plain sign-up.
     */
    private void validateNewUserAndRegister(NewUserRequest newUserRequest) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else if (newUserRequest.getFirstName().equalsIgnoreCase("")) {
            showAlert(getString(R.string.valid_first_name), true);
        } else if (newUserRequest.getFirstName().length() < 4 || newUserRequest.getFirstName().length() > 25) {
            showAlert(getString(R.string.range_first_name), true);
        } else if (newUserRequest.getLastName().equalsIgnoreCase("")) {
            showAlert(getString(R.string.valid_last_name), true);
        } else if (newUserRequest.getLastName().length() < 4 || newUserRequest.getLastName().length() > 25) {
            showAlert(getString(R.string.range_last_name), true);
        } else if (newUserRequest.getEmail().equalsIgnoreCase("")) {
            showAlert(getString(R.string.validate_email), true);
        } else if (!Utils.getInstance().isEmailValid(newUserRequest.getEmail())) {
            showAlert(getString(R.string.validate_email), true);
        } else if (newUserRequest.getCountryCode().equalsIgnoreCase("")) {
            showAlert(getString(R.string.enter_country_code), true);
        } else if (newUserRequest.getPhone() == 0) {
            showAlert(getString(R.string.phone_number_empty), true);

        } else if (!StringUtilities.getInstance().isPhoneNumberValid(String.valueOf(newUserRequest.getPhone()))) {
            showAlert(getString(R.string.valid_mobile_number), true);
        } else if (newUserRequest.getPassword().equalsIgnoreCase("")) {
            showAlert(getString(R.string.password_empty), true);
        } else if (newUserRequest.getPassword().length() < 6 || newUserRequest.getPassword().length() > 20) {
            showAlert(getString(R.string.validate_password), true);
        } else if (!newUserRequest.isPrivacyPolicy()) {
            showAlert(getString(R.string.please_accept_termsconditions), true);
        } else if (mLoginRequest != null) {
            Utils.getInstance().hideKeyboard(getContext());
            // Copies the form's contact details and password onto the Facebook login request, so
            // the server receives what the user typed rather than only the parcel's values.
            mLoginRequest.setCountryCode(newUserRequest.getCountryCode());
            mLoginRequest.setPhone(newUserRequest.getPhone());
            mLoginRequest.setPassword(newUserRequest.getPassword());
            mLoginRequest.setType(3);
            mLoginRequest.setEmail(newUserRequest.getEmail());
            mRegistrationPresenter.registerFbUser(mLoginRequest);
        } else {
            Utils.getInstance().hideKeyboard(getContext());
            mRegistrationPresenter.registerUser(newUserRequest);

        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's view reference is cleared first so that responses arriving during
        // teardown are ignored.
        mRegistrationPresenter.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Click target set on the binding in onCreateView. Each action runs only when the shared
     * MultipleClickHandler's singleClick() returns true.
     */
    public class EventHandler {

        /**
         * Opens the terms URL from resources in whatever app handles ACTION_VIEW.
         */
        public void terms(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                String url = getString(R.string.TERMS_URL);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }

        public void privacy(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                String url = getString(R.string.POLICY_URL);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }

        public void dismissKeyboard(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
            }

        }

        public void submit(View view) {
            if (mMultipleClickHandler.singleClick()) {
                // Reads the checkbox state on every tap, so unchecking after a failed attempt is
                // picked up.
                mNewUserRequest.setPrivacyPolicy(mRegistrationFragmentBinding.checkBoxPrivacyPolicy.isChecked());
                // Resets the phone so that an emptied field does not keep the number from an
                // earlier submit. The value 0 then triggers the empty-phone alert.
                mNewUserRequest.setPhone(0);
                // The country code is always taken from the dubai_code resource, whatever country
                // was picked.
                mNewUserRequest.setCountryCode(getString(R.string.dubai_code));
                if (!mRegistrationFragmentBinding.credentials.editTextPhone.getText().toString().trim().equalsIgnoreCase(""))
                    mNewUserRequest.setPhone(Long.parseLong(mRegistrationFragmentBinding.credentials.editTextPhone.getText().toString().trim()));
                mNewUserRequest.setFirstName(mRegistrationFragmentBinding.credentials.editTextFirstName.getText().toString().trim());
                mNewUserRequest.setLastName(mRegistrationFragmentBinding.credentials.editTextLastName.getText().toString().trim());
                mNewUserRequest.setEmail(mRegistrationFragmentBinding.credentials.editTextEmail.getText().toString().trim());
                // The password is trimmed too, so leading or trailing spaces never reach the
                // length check.
                mNewUserRequest.setPassword(mRegistrationFragmentBinding.credentials.editTextPassword.getText().toString().trim());
                validateNewUserAndRegister(mNewUserRequest);
            }
        }

        /**
         * Only hides the keyboard.
         */
        public void onCountryClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
            }

        }


        public void goToLogin(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                attachFragment(new LoginFragment(), true);
            }
        }

        public void back(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                // Going back pops the activity's fragment back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }

        public void eyeClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(getContext());
                if (!isPasswordShown) {
                    isPasswordShown = true;
                    // A null transformation shows the password as plain text, and a new
                    // PasswordTransformationMethod masks it again.
                    mRegistrationFragmentBinding.credentials.editTextPassword.setTransformationMethod(null);
                    mRegistrationFragmentBinding.credentials.btnShowHidePassword.setImageResource(R.drawable.ic_eye_open);
                } else {
                    isPasswordShown = false;
                    mRegistrationFragmentBinding.credentials.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
                    mRegistrationFragmentBinding.credentials.btnShowHidePassword.setImageResource(R.drawable.ic_eye_close);
                }
                // Puts the cursor back at the end of the text after the transformation is swapped.
                mRegistrationFragmentBinding.credentials.editTextPassword.setSelection(mRegistrationFragmentBinding.credentials.editTextPassword.length());
            }
        }

    }

    /**
     * Prefills only the first name, last name and email. The phone and password are left for the
     * user to enter.
     */
    private void populateViewFromParcel(LoginRequest mLoginRequest) {
        if (mLoginRequest != null) {
            mRegistrationFragmentBinding.credentials.editTextFirstName.setText(mLoginRequest.getFirstName());
            mRegistrationFragmentBinding.credentials.editTextLastName.setText(mLoginRequest.getLastName());
            mRegistrationFragmentBinding.credentials.editTextEmail.setText(mLoginRequest.getEmail());
        }
    }
}
