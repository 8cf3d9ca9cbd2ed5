/*
 * Runs the login screen, which offers sign-in by email or phone number with a password and sign-in
 * through Facebook; both are handed to LoginPresenterImp. The password path goes from
 * onSignInClicked through validateUserCredentials to hitLoginApi. The Facebook path goes from
 * facebookLogin through the SDK result in onActivityResult, then onSuccess, a Graph profile
 * request and onCompleted. mLoginRequest carries the Facebook profile from onCompleted to
 * onFacebookUserNotExists, where it is handed to registration. A successful login ends in
 * onLoginSuccess, which stores the session and moves to DashboardActivity.
 */
package com.briritor.fragments.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.briritor.R;
import com.briritor.activities.DashboardActivity;
import com.briritor.api.model.login_signup.FbUserExistsRequest;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.databinding.FragmentLoginBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.forgot_password.ForgotPasswordFragment;
import com.briritor.fragments.registration.RegistrationFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements LoginInterface.LoginView, FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback {

    /**
     * Whether the password is currently shown as plain text; onEyeIconClicked toggles it.
     */
    private boolean isPasswordShown;
    private CallbackManager mCallbackManager;
    private FragmentLoginBinding mLoginFragmentBinding;
    private MultipleClickHandler mMultipleClickHandler;
    private LoginPresenterImp mLoginPresenterImp;
    /**
     * Built from the Facebook profile in onCompleted and kept for onFacebookUserNotExists. It is
     * null until a Facebook profile has been read.
     */
    private LoginRequest mLoginRequest;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers the Facebook callback before the view is built, so the callback manager is
        // ready for onActivityResult.
        initFacebook();
        mLoginFragmentBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_login, container, false));
        mLoginFragmentBinding.setClickEvent(new EventHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // The presenter is created for each view and released in onDestroyView.
        mLoginPresenterImp = new LoginPresenterImp(this);

        // The sign-up string is rendered as HTML.
        mLoginFragmentBinding.txtSignUp.setText(Html.fromHtml(getString(R.string.new_user_signup)));


        return mLoginFragmentBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The password field takes the email field's typeface so that both inputs use the same
        // font.
        Typeface typeface = mLoginFragmentBinding.editTextEmail.getTypeface();
        mLoginFragmentBinding.editTextPassword.setTypeface(typeface);

        // The heading is built as HTML: the first heading, a line break, the word "or" in white,
        // another break, then the second heading.
        StringBuilder stringBuilderHeadingText = new StringBuilder();
        stringBuilderHeadingText.append(getString(R.string.login_first_heading))
                .append("<br/>")
                .append("<font color=#ffffff>")
                .append(getString(R.string.or))
                .append("</font>")
                .append("<br/>")
                .append(getString(R.string.login_second_heading));

        mLoginFragmentBinding.textView3.setText(Html.fromHtml(stringBuilderHeadingText.toString()));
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
        // Shows an alert whose OK button only dismisses it.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops),
                getString(R.string.failed_toconnnect_server),
                getContext(),
                new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {

                    }
                });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // Each message is shown as a snackbar anchored to the back button.
        Utils.getInstance().showSnackbar(mLoginFragmentBinding.btnBack, message);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Starts the FCM token service. It then stores the user data, the logged-in flag and the
        // auth token that later API calls read under the key "token", and keeps the profile in the
        // Data singleton before opening the dashboard.
        Utils.getInstance().startServiceToGetFcmToken(getActivity());
        Utils.getInstance().saveUserDataToLocal(getActivity(), loginResponse.getData());
        Utils.getInstance().saveValue("is_logged_in", true, getContext());
        Utils.getInstance().saveValue("token", loginResponse.getToken(), getContext());
        Data.getInstance().setProfileData(loginResponse.getData());
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        // REORDER_TO_FRONT brings an existing DashboardActivity forward instead of adding a second
        // one. The login activity is then finished, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    @Override
    public void onFacebookUserNotExists() {
        RegistrationFragment registrationFragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        // The Facebook profile gathered in onCompleted is passed as a parcel under "parcel_key" so
        // that the registration screen receives it.
        bundle.putParcelable("parcel_key", mLoginRequest);
        registrationFragment.setArguments(bundle);
        attachFragment(registrationFragment, true);
    }


    @Override
    public void onSuccess(LoginResult loginResult) {
        getUserDetailsOfFacebook(loginResult);
    }

    /**
     * A cancelled or failed Facebook login gives the user no feedback.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result must reach the callback manager for the Facebook SDK to call onSuccess,
        // onCancel or onError.
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    private void initFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    private void getUserDetailsOfFacebook(LoginResult loginResult) {

        // Asks the Graph API for the current user's profile with the listed fields; the reply
        // arrives in onCompleted on this fragment.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), this);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,email,first_name,last_name,link,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Marks the request with snsType 2, where the password login uses 1, and sends fixed text
     * instead of an FCM token. The FCM token goes in FbUserExistsRequest.
     */
    private void createFacebookLoginRequest(String firstName, String lastName, String email, String snsId, String profilePic) {
        mLoginRequest = new LoginRequest();
        mLoginRequest.setFirstName(firstName);
        mLoginRequest.setLastName(lastName);
        mLoginRequest.setEmail(email);
        mLoginRequest.setSnsId(snsId);
        mLoginRequest.setProfilePic(profilePic);
        mLoginRequest.setType(3);
        mLoginRequest.setSnsType(2);
        mLoginRequest.setDeviceToken("No Token");
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // Reads the fields from the response's JSON rather than from the object argument.
            // optString gives an empty string for any missing field.
            String mFirst_name = response.getJSONObject().optString("first_name");
            String mLast_name = response.getJSONObject().optString("last_name");
            String mUser_id = response.getJSONObject().optString("id");
            String mEmail_id = response.getJSONObject().optString("email");
            StringBuilder facebookUrlBuilder = new StringBuilder();
            // The profile picture URL is built from the Facebook user id.
            facebookUrlBuilder.append("https://graph.facebook.com/")
                    .append(mUser_id)
                    .append("/picture?type=large");
            createFacebookLoginRequest(mFirst_name, mLast_name, mEmail_id, mUser_id, facebookUrlBuilder.toString());
            String token = FirebaseInstanceId.getInstance().getToken();
            // The existence check is keyed on the Facebook user id and this device's FCM token.
            mLoginPresenterImp.checkFacebookUserExists(new FbUserExistsRequest(mUser_id, token, 3));
            // Logs out of the Facebook SDK once the profile is captured, so the next Facebook tap
            // starts a fresh login.
            LoginManager.getInstance().logOut();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts either a phone number or an email. Input that parses as a long counts as a phone
     * number, and its digit count with leading zeros dropped must be 8 to 15. For example,
     * "0123456789" parses to 123456789, which has nine digits and passes, while "1234567" fails.
     * Input that does not parse is checked as an email. Both branches then require a non-empty
     * password.
     */
    private void validateUserCredentials(String emailMobile, String password) {
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {
            //  email phone number check
            if(TextUtils.isEmpty(emailMobile)){
                showAlert(getString(R.string.please_enter_valid_email_phone), true);
                return;
            }
            try {
                long mobileNumber = Long.valueOf(emailMobile);
                String stMobileNumber = String.valueOf(mobileNumber);
                if (stMobileNumber.length() < 8 || stMobileNumber.length() > 15) {
                    showAlert(getString(R.string.please_enter_valid_email_phone), true);
                }else{
                    // password check
                    if (TextUtils.isEmpty(password)) {
                        showAlert(getString(R.string.please_enter_password), true);
                    } else {
                        Utils.getInstance().hideKeyboard(getContext());
                        // The original text, not the parsed number, is sent as the login
                        // identifier.
                        hitLoginApi(emailMobile, password);
                    }
                }
            } catch (NumberFormatException e) {
                // Reached for text that is not a whole number, including numbers beyond the long
                // range.
                if (!Utils.getInstance().isEmailValid(emailMobile)) {
                    showAlert(getString(R.string.please_enter_valid_email_phone), true);
                } else {
                    // password check
                    if (TextUtils.isEmpty(password)) {
                        showAlert(getString(R.string.please_enter_password), true);
                    } else {
                        Utils.getInstance().hideKeyboard(getContext());
                        hitLoginApi(emailMobile, password);
                    }
                }
            }
        }
    }

    /**
     * Builds a password login request with the current FCM token as the device token. The local
     * variable shadows the mLoginRequest field, so the Facebook profile kept there is untouched.
     */
    private void hitLoginApi(String emailMobile, String password) {
        LoginRequest mLoginRequest = new LoginRequest();
        mLoginRequest.setSnsType(1);
        mLoginRequest.setType(3);
        mLoginRequest.setEmail(emailMobile);
        mLoginRequest.setPassword(password);
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        mLoginRequest.setDeviceToken((fcmToken));
        mLoginPresenterImp.validateAndLoginUser(mLoginRequest);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter drop its reference to this fragment.
        mLoginPresenterImp.onDestroyView();
    }

    /**
     * Click handlers bound to the layout through setClickEvent; most of them are gated by
     * singleClick().
     */
    public class EventHandler {

        public void forgotPassword(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
            if (mMultipleClickHandler.singleClick())
                attachFragment(new ForgotPasswordFragment(), true);
        }

        public void signUp(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
            if (mMultipleClickHandler.singleClick())
                attachFragment(new RegistrationFragment(), true);

        }

        /**
         * Opens the Facebook login with public profile and email permissions only when the network
         * is available. The result comes back through onActivityResult.
         */
        public void facebookLogin(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                if (Utils.getInstance().isNetworkAvailable(view))
                    LoginManager.getInstance().logInWithReadPermissions(LoginFragment.this, Arrays.asList("public_profile", "email"));
                else
                    showAlert(getString(R.string.no_internet_message), true);
            }
        }

        /**
         * Switches between plain text (no transformation) and masked password text, swaps the eye
         * icon to match, and moves the cursor to the end of the text.
         */
        public void onEyeIconClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (!isPasswordShown) {
                    isPasswordShown = true;
                    mLoginFragmentBinding.editTextPassword.setTransformationMethod(null);
                    mLoginFragmentBinding.btnShowHidePassword.setImageResource(R.drawable.ic_eye_open);
                } else {
                    isPasswordShown = false;
                    mLoginFragmentBinding.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
                    mLoginFragmentBinding.btnShowHidePassword.setImageResource(R.drawable.ic_eye_close);
                }
                mLoginFragmentBinding.editTextPassword.setSelection(mLoginFragmentBinding.editTextPassword.getText().length());
            }
        }

        public void back(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(view.getContext());
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }

        public void dismissKeyboard(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
        }

        /**
         * Both fields are trimmed before validation, so a password of only spaces counts as empty.
         */
        public void onSignInClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                validateUserCredentials(mLoginFragmentBinding.editTextEmail.getText().toString().trim(), mLoginFragmentBinding.editTextPassword.getText().toString().trim());
            }
        }

    }

}
