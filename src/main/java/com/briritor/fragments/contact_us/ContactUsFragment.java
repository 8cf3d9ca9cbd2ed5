/*
 * Runs the contact-us screen: the form's submit handler checks the subject and description, shows
 * progress and hands a ContactUs to the presenter. Results come back through the View callbacks,
 * each of which hides progress and shows a dialog. On success the form is also cleared. The
 * presenter is created with each view and detached in onDestroyView, so replies that arrive after
 * the view is gone are dropped.
 */
package com.briritor.fragments.contact_us;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.contact_us.ContactUs;
import com.briritor.databinding.FragmentContactUsBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class ContactUsFragment extends BaseFragment implements IContactContract.View {
    private FragmentContactUsBinding mBinding;
    private ContactUsPresenterImp presenterImp;
    /**
     * Shared instance from getInstance; its singleClick check gates submit so rapid repeated taps
     * do not send duplicate messages.
     */
    private MultipleClickHandler mMultipleClickHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the binding
        // root and the framework attaches it.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_contact_us, container, false));
        mBinding.setClickEvent(new ClickHandler());
        // A new presenter is built for every created view and released in onDestroyView.
        presenterImp = new ContactUsPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turning off horizontal scrolling lets the description wrap onto several lines, capped at
        // 10 visible lines.
        mBinding.editText.setHorizontallyScrolling(false);
        mBinding.editText.setMaxLines(10);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onServerError() {
        // Balances the showProgress call made in submit before the request went out.
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String msg, boolean b) {

    }

    @Override
    public void onMessageSent(String message) {
        hideProgress();
        Utils.getInstance().createAlertDialog(getContext(), message);
        // Fields are cleared only on success, so a failed send keeps what the user typed.
        mBinding.edtSubject.setText(null);
        mBinding.editText.setText(null);
    }

    @Override
    public void onError(String message) {
        hideProgress();
        Utils.getInstance().createAlertDialog(getContext(), message);
    }

    public class ClickHandler {
        public void submit(View view) {
            // Checks run in order and only the first failure shows a snackbar. Both bounds are
            // inclusive: a 2-character subject like "Hi" fails the 4..25 range and shows
            // enter_subject, and a 151-character description fails the 4..150 range and shows
            // enter_description.
            if (mMultipleClickHandler.singleClick()) {
                String mSubject = mBinding.edtSubject.getText().toString();
                String mDescription = mBinding.editText.getText().toString();
                if (TextUtils.isEmpty(mSubject)) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_subject));
                } else if (mSubject.length() < 4 || mSubject.length() > 25) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_subject));
                } else if (TextUtils.isEmpty(mDescription)) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_description));
                } else if (mDescription.length() < 4 || mDescription.length() > 150) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_description));
                } else if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    // Progress is shown before sending; every presenter callback routed here calls
                    // hideProgress.
                    showProgress();
                    Utils.getInstance().hideKeyboard(mBinding.editText.getContext());
                    ContactUs contactUs = new ContactUs(mSubject, mDescription);
                    presenterImp.sendMessage(contactUs);

                }
            }
        }

        public void dismissKeyboard(View view) {
            Utils.getInstance().hideKeyboard(mBinding.editText.getContext());
        }
    }

    /**
     * Pops this screen and detaches the presenter. Calling presenter onDestroyView again from
     * onDestroyView is harmless because it only nulls fields.
     */
    public void goBack() {
        getActivity().getSupportFragmentManager().popBackStack();
        presenterImp.onDestroyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterImp.onDestroyView();
    }

}
