/*
 * Builds the tutorial screen: a pager of four TutorialItem pages with a dot indicator, plus
 * buttons bound through EventHandler for Facebook login, sign-in, sign-up and skip. The Facebook
 * path is a chain of callbacks: facebookLogin starts the SDK login, onActivityResult forwards the
 * result to mCallbackManager, onSuccess issues a Graph "me" request, and onCompleted builds
 * mLoginRequest and asks the presenter whether the Facebook user exists. Answers come back through
 * the LoginView methods: onLoginSuccess stores the session and opens DashboardActivity, while
 * onFacebookUserNotExists hands mLoginRequest to RegistrationFragment. mLoginRequest is the state
 * shared between onCompleted and onFacebookUserNotExists.
 */
package com.briritor.fragments.tutorials;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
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
import com.briritor.adapters.SimplePagerAdapter;
import com.briritor.api.model.login_signup.FbUserExistsRequest;
import com.briritor.api.model.login_signup.LoginRequest;
import com.briritor.api.model.login_signup.LoginResponse;
import com.briritor.databinding.FragmentTurotialsBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.login.LoginFragment;
import com.briritor.fragments.login.LoginInterface;
import com.briritor.fragments.login.LoginPresenterImp;
import com.briritor.fragments.registration.RegistrationFragment;
import com.briritor.pojo.TutorialItem;
import com.briritor.singleton.Data;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.briritor.utilities.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment for Tutorials Screen
 */
public class TutorialsFragment extends BaseFragment implements LoginInterface.LoginView, FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback {
    /**
     * After onCreateView this holds the instance made in initFacebook, the one registered with
     * LoginManager; onActivityResult must feed this same instance for the login callbacks to fire.
     */
    private CallbackManager mCallbackManager;
    private LoginPresenterImp mLoginPresenterImp;
    /**
     * Null until a Graph response reaches onCompleted; then it carries the Facebook profile on to
     * registration.
     */
    private LoginRequest mLoginRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTurotialsBinding binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_turotials, container, false));
        binding.setClickEvent(new EventHandler());

        mCallbackManager = CallbackManager.Factory.create();
        List<TutorialItem> fragments = getTutorialItems();

        SimplePagerAdapter mAdapter = new SimplePagerAdapter(getChildFragmentManager(), fragments);
        mLoginPresenterImp=new LoginPresenterImp(this);
        setHasOptionsMenu(true);

        binding.pagerTutorials.setAdapter(mAdapter);
        // Setting the offscreen limit to the page count (4) keeps every tutorial page alive, so
        // swiping never recreates a page.
        binding.pagerTutorials.setOffscreenPageLimit(fragments.size());

        ViewPagerIndicator indicator = binding.pagerIndicator;
        indicator.setPager(binding.pagerTutorials);
        // The indicator gets its count separately from the adapter; both come from the same list,
        // so the dots match the pages.
        indicator.setPageCount(fragments.size());
        // Must run before any login tap so LoginManager has a callback registered; it replaces the
        // CallbackManager created above.
        initFacebook();
        return binding.getRoot();
    }

    private List<TutorialItem> getTutorialItems() {

        String title1 = getString(R.string.personal_stylist);
        String description1 = getString(R.string.personal_stylist_desc);

        String title2 = getString(R.string.qualifications_only);
        String description2 = getString(R.string.qualifications_only_desc);

        String title3 = getString(R.string.professional_instruments);
        String description3 = getString(R.string.professional_instruments_desc);

        String title4 = getString(R.string.sit_back);
        String description4 = getString(R.string.our_stylist);
        // The fourth description resource holds HTML markup. It is parsed into a Spanned and
        // flattened with toString(), so tags are dropped and only plain text reaches TutorialItem.
        // Android N and later takes the flag-based overload.
        Spanned spannedDescription4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedDescription4 = Html.fromHtml(description4, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedDescription4 = Html.fromHtml(description4);
        }

        TutorialItem tutorialItem1 = new TutorialItem(R.drawable.icon_t1, R.drawable.t1, title1, description1);
        TutorialItem tutorialItem2 = new TutorialItem(R.drawable.icon_t2, R.drawable.t2, title2, description2);
        TutorialItem tutorialItem3 = new TutorialItem(R.drawable.icon_t3, R.drawable.t3, title3, description3);
        TutorialItem tutorialItem4 = new TutorialItem(R.drawable.icon_t4, R.drawable.t4, title4, spannedDescription4.toString());
        // List order is page order in the pager: tutorialItem1 is the first page.
        List<TutorialItem> tutorialItemList = new ArrayList<>();
        tutorialItemList.add(tutorialItem1);
        tutorialItemList.add(tutorialItem2);
        tutorialItemList.add(tutorialItem3);
        tutorialItemList.add(tutorialItem4);

        return tutorialItemList;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The progress indicator stays up across the asynchronous Graph request and the existence
        // check that follows.
        showProgress();
        getUserDetailsOfFacebook(loginResult);
    }

    @Override
    public void onCancel() {
        hideProgress();
    }

    @Override
    public void onError(FacebookException error) {
        hideProgress();
        Utils.getInstance().showSnackbar(mContent, error.getMessage());

    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {

        try {
            // Fields are read from response.getJSONObject(); optString returns an empty string for
            // an absent key, so an email that was not granted becomes "". A failed request gives a
            // null object, and the NullPointerException is caught below before the presenter is
            // called.
            String mFirst_name = response.getJSONObject().optString("first_name");
            String mLast_name = response.getJSONObject().optString("last_name");
            String mUser_id = response.getJSONObject().optString("id");
            String mEmail_id = response.getJSONObject().optString("email");
            StringBuilder facebookUrlBuilder = new StringBuilder();
            facebookUrlBuilder.append("https://graph.facebook.com/").append(mUser_id).append("/picture?type=large");
            // mLoginRequest must be built before the existence check, because
            // onFacebookUserNotExists reads it.
            createFacebookLoginRequest(mFirst_name, mLast_name, mEmail_id, mUser_id, facebookUrlBuilder.toString());
            String deviceToken = FirebaseInstanceId.getInstance().getToken();

            mLoginPresenterImp.checkFacebookUserExists(new FbUserExistsRequest(mUser_id, deviceToken, 3));
            // Ends the SDK session at once, so the next facebookLogin starts from a logged-out
            // state.
            LoginManager.getInstance().logOut();
        } catch (NullPointerException e) {
            e.printStackTrace();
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
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String msg, boolean flag) {
        Utils.getInstance().createAlertDialog(getActivity(), msg);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Session values are saved before DashboardActivity starts, so the dashboard can read
        // is_logged_in, token and the profile data.
        hideProgress();
        //start utils service to get Fcm token after login response
        Utils.getInstance().startServiceToGetFcmToken(getActivity());
        Utils.getInstance().saveUserDataToLocal(getActivity(), loginResponse.getData());
        Utils.getInstance().saveValue("is_logged_in", true, getContext());
        Utils.getInstance().saveValue("token", loginResponse.getToken(), getContext());
        Data.getInstance().setProfileData(loginResponse.getData());
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        // REORDER_TO_FRONT brings an existing DashboardActivity forward instead of stacking a new
        // one. Finishing this activity afterwards keeps Back from returning to the tutorials.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    @Override
    public void onFacebookUserNotExists() {
        hideProgress();
        RegistrationFragment registrationFragment = new RegistrationFragment();
        Bundle args = new Bundle();
        // Uses the same "parcel_key" key, so RegistrationFragment gets the Facebook profile that
        // onCompleted gathered.
        args.putParcelable("parcel_key", mLoginRequest);
        registrationFragment.setArguments(args);
        attachFragment(registrationFragment, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, LoginManager never delivers onSuccess, onCancel or onError.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void initFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        // Registers this fragment as the receiver, so login results arrive at onSuccess, onCancel
        // and onError.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    private void getUserDetailsOfFacebook(LoginResult loginResult) {
        showProgress();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), this);
        Bundle parameters = new Bundle();
        // onCompleted reads only first_name, last_name, id and email out of these fields.
        parameters.putString("fields", "name,email,first_name,last_name,link,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void createFacebookLoginRequest(String firstName, String lastName, String emailId, String socialId, String imageUrl) {
        mLoginRequest = new LoginRequest();
        mLoginRequest.setFirstName(firstName);
        mLoginRequest.setLastName(lastName);
        mLoginRequest.setEmail(emailId);
        mLoginRequest.setSnsId(socialId);
        mLoginRequest.setProfilePic(imageUrl);
        mLoginRequest.setType(3);
        mLoginRequest.setSnsType(2);
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        mLoginRequest.setDeviceToken(deviceToken);
    }

    @Override
    public void onDestroyView() {
        // Tells the presenter that the view is going away before the fragment's own teardown runs.
        mLoginPresenterImp.onDestroyView();
        super.onDestroyView();
    }

    /**
     * The layout's click bindings call these methods through setClickEvent, and each receives the
     * clicked View.
     */
    public class EventHandler {
        public void facebookLogin(View v) {
            // When offline, a no-internet alert is shown and the SDK login is never launched.
            if (Utils.getInstance().isNetworkAvailable(v)) {
                // Passing the fragment routes the SDK's result back to this fragment's
                // onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(TutorialsFragment.this, (Arrays.asList("public_profile", "email")));
            } else {
                showAlert(getString(R.string.no_internet_message), true);
            }
        }

        public void goToSingIn(View v) {
            attachFragment(new LoginFragment(), true);
        }

        public void signUp(View v) {
            attachFragment(new RegistrationFragment(), true);

        }

        public void skip(View v) {
            // Opens the dashboard without logging in; no session values are saved on this path.
            Utils.getInstance().startActivityWithAnimation(getActivity(), DashboardActivity.class, null, false);
        }
    }
}
