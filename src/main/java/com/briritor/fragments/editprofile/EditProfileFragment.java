/*
 * Runs the edit-profile form. It fills the fields from the stored profile and makes email
 * read-only. On submit it validates the input and sends an EditProfileRequest through the
 * presenter, with the submit button made unclickable while the request is in flight. Response
 * status 1 saves all edits locally and broadcasts them. Status 2 saves everything except the phone
 * and opens OTP verification for the new number, and any other status just shows the server
 * message. Every failure path, and onResume, makes the button clickable again.
 */
package com.briritor.fragments.editprofile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.edit_profile.EditProfileRequest;
import com.briritor.api.model.edit_profile.EditProfileResponse;
import com.briritor.api.model.signup.NewUserResponse;
import com.briritor.api.model.signup.ProfileData;
import com.briritor.databinding.FragmentEditProfileBinding;
import com.briritor.fragments.BaseFormFragment;
import com.briritor.fragments.otp_verification.OtpVerificationFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import org.greenrobot.eventbus.EventBus;

public class EditProfileFragment extends BaseFormFragment implements IEditProfileContract.View {
    private EditProfilePresenterImp presenterImp;
    private FragmentEditProfileBinding mBinding;
    /**
     * Kept between submit and response because updateChangesToLocal reads the submitted values
     * when the reply arrives; each submit replaces it.
     */
    private EditProfileRequest mEditProfileRequest;
    private MultipleClickHandler mMultipleClickHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_edit_profile, container, false));
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        // Presenter is tied to this view; onDestroyView detaches it.
        presenterImp = new EditProfilePresenterImp(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the button after returning to this screen, for example back from OTP
        // verification, since the status 2 path leaves it unclickable.
        mBinding.btnSubmit.setClickable(true);
    }

    /**
     * Only fills the form when a stored profile exists; otherwise the fields stay empty.
     */
    private void setData() {
        ProfileData profileData = com.briritor.singleton.Data.getInstance().getProfileData(getActivity());
        if (profileData != null) {
            mBinding.edittextFname.setText(profileData.getFirstName());
            mBinding.edittextlname.setText(profileData.getLastName());
            mBinding.edittextEmail.setText(profileData.getEmail());
            // Removing the key listener stops typing in the email field, so the email normally
            // matches the stored value.
            mBinding.edittextEmail.setKeyListener(null);
            mBinding.edittextphone.setText(profileData.getPhone());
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
        mBinding.btnSubmit.setClickable(true);
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String msg, boolean b) {
        // Used for both validation failures and server messages; the boolean argument is not read
        // here.
        mBinding.btnSubmit.setClickable(true);
        Utils.getInstance().showSnackbar(mContent, msg);

    }

    public class ClickHandler {

        public void back(View view) {
            getActivity().onBackPressed();
        }

        /**
         * The country code is not on the form; it is taken from the stored profile. The view
         * passed in is the clicked button, and it is made unclickable only when validation passes.
         */
        public void updateProfile(View view) {
            if (mMultipleClickHandler.singleClick()) {
                mEditProfileRequest = new EditProfileRequest();
                mEditProfileRequest.setFirstName(mBinding.edittextFname.getText().toString());
                mEditProfileRequest.setLastName(mBinding.edittextlname.getText().toString());
                mEditProfileRequest.setEmail(mBinding.edittextEmail.getText().toString());
                mEditProfileRequest.setPhone(mBinding.edittextphone.getText().toString());
                mEditProfileRequest.setCountryCode(com.briritor.singleton.Data.getInstance().getProfileData(getActivity()).getCountryCode());
                if (validateFields(mEditProfileRequest)) {
                    view.setClickable(false);
                    presenterImp.updateProfile(mEditProfileRequest);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super means responses that arrive during or after teardown never touch
        // the destroyed binding.
        presenterImp.onDestroyView();
        super.onDestroyView();

    }

    @Override
    public void onError(String errorMessage) {
        mBinding.btnSubmit.setClickable(true);
        Utils.getInstance().showSnackbar(mContent, errorMessage);
    }

    @Override
    public void onSuccess(EditProfileResponse editProfileResponse) {
        // Status 1: all edits are applied locally. Status 2: the phone needs OTP confirmation. Any
        // other status only shows the server's message.
        if (editProfileResponse.getStatus() == 1) {
            updateChangesToLocal(true);
            showAlert(editProfileResponse.getMessage(), true);
        } else if (editProfileResponse.getStatus() == 2) {
            // Phone number is kept until the new one is verified by OTP
            updateChangesToLocal(false);
            // The OTP screen receives a NewUserResponse under "parcel_key" carrying from=3, the
            // phone as typed and the stored country code.
            OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
            Bundle bundle = new Bundle();
            NewUserResponse newUserResponse = new NewUserResponse();
            newUserResponse.setFrom(3);
            newUserResponse.setPhone(mBinding.edittextphone.getText().toString());
            newUserResponse.setCountry_code(com.briritor.singleton.Data.getInstance().getProfileData(getActivity()).getCountryCode());
            bundle.putParcelable("parcel_key", newUserResponse);
            otpVerificationFragment.setArguments(bundle);
            attachFragment(otpVerificationFragment, true);
        } else {
            showAlert(editProfileResponse.getMessage(), true);
        }
    }

    /**
     * Mutates the stored ProfileData in place, persists it, then posts the same object on the
     * default EventBus so subscribers for ProfileData can refresh.
     */
    private void updateChangesToLocal(boolean updatephoneno) {
        ProfileData profileData = com.briritor.singleton.Data.getInstance().getProfileData(getActivity());
        profileData.setFirstName(mEditProfileRequest.getFirstName());
        profileData.setLastName(mEditProfileRequest.getLastName());
        profileData.setEmail(mEditProfileRequest.getEmail());
        if (updatephoneno)
            profileData.setPhone(mEditProfileRequest.getPhone());
        Utils.getInstance().saveUserDataToLocal(getActivity(), profileData);
        EventBus.getDefault().post(profileData);
    }

    /**
     * Returns true only if every check passes; otherwise it shows the first failing message and
     * returns false. The range checks are inclusive: a first name of "Ann" (3 characters) shows
     * range_first_name, and a phone of 7 digits fails the 8..15 range. The no-change check runs
     * last, so profile_uptodate appears only for otherwise valid input.
     */
    public boolean validateFields(EditProfileRequest request) {
        boolean status = false;
        if (!Utils.getInstance().isNetworkAvailable(mContent))
            showAlert(getString(R.string.no_internet_message), true);
        else if (request.getFirstName().equalsIgnoreCase(""))
            showAlert(getString(R.string.valid_first_name), true);
        else if (request.getFirstName().length() < 4 || request.getFirstName().length() > 25)
            showAlert(getString(R.string.range_first_name), true);
        else if (request.getLastName().equalsIgnoreCase(""))
            showAlert(getString(R.string.valid_last_name), true);
        else if (request.getLastName().length() < 4 || request.getLastName().length() > 25)
            showAlert(getString(R.string.range_last_name), true);
        else if (request.getEmail().equalsIgnoreCase(""))
            showAlert(getString(R.string.validate_email), true);
        else if (!Utils.getInstance().isEmailValid(request.getEmail()))
            showAlert(getString(R.string.validate_email), true);
        else if (request.getPhone().length() == 0 || request.getPhone().length() < 8
                || request.getPhone().length() > 15)
            showAlert(getString(R.string.valid_mobile_number), true);
        else if (!anyChanges(request))
            showAlert(getString(R.string.profile_uptodate), true);
        else
            status = true;
        return status;
    }

    /**
     * Names and email are compared ignoring case, while the phone must match exactly. If the
     * stored first name is "john" and "John" is typed, compareToIgnoreCase gives 0, so that alone
     * is not a change.
     */
    private boolean anyChanges(EditProfileRequest request) {
        ProfileData profileData = com.briritor.singleton.Data.getInstance().getProfileData(getActivity());
        boolean status = false;
        if (request.getFirstName().compareToIgnoreCase(profileData.getFirstName()) != 0)
            status = true;
        else if (request.getLastName().compareToIgnoreCase(profileData.getLastName()) != 0)
            status = true;
        else if (request.getEmail().compareToIgnoreCase(profileData.getEmail()) != 0)
            status = true;
        else if (request.getPhone().compareTo(profileData.getPhone()) != 0)
            status = true;
        return status;
    }
}
