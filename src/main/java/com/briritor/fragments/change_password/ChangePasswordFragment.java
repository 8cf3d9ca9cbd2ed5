/*
 * Change-password form that checks its three fields locally before sending a request through the
 * presenter. Submit is gated by a shared click guard. The inputs are trimmed and validated in a
 * fixed order, and the first failure is shown as a snackbar. Only a fully valid form shows
 * progress and starts the request. Success shows an alert whose OK returns to the previous screen.
 * API errors hide progress and show a snackbar, and network failures show a dialog.
 */
package com.briritor.fragments.change_password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.Status;
import com.briritor.api.model.change_password.ChangePassword;
import com.briritor.databinding.FragmentChangePasswordBinding;
import com.briritor.fragments.BaseFormFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class ChangePasswordFragment extends BaseFormFragment implements IChangePasswordContract.View {

    private FragmentChangePasswordBinding mBinding;
    private ChangePasswordPresenterImpl presenterImp;
    private MultipleClickHandler mMultipleClickHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        presenterImp = new ChangePasswordPresenterImpl(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        mBinding.setClickHandler(new ClickHandler());
        return mBinding.getRoot();
    }

    @Override
    public void onPasswordChanged(Status status) {
        hideProgress();
        // Progress is hidden first; the dialog's OK leaves the screen through the activity's back
        // handling.
        Utils.getInstance().createActionableAlertDialog(getContext(), status.getMessage(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void onError(String message) {
        // Hides progress because API errors reach the view only through this method.
        hideProgress();
        Utils.getInstance().showSnackbar(mContent, message);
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
                // nothing to do

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().showSnackbar(mContent, message);
    }

    public class ClickHandler {

        public void onSubmitClicked(View view) {
            // Validation runs only when the shared guard's singleClick returns true; otherwise the
            // tap does nothing.
            if (mMultipleClickHandler.singleClick()) {
                // Fields are trimmed, so input made only of spaces counts as empty.
                ValidatePassword(mBinding.edtCurrentPassword.getText().toString().trim(), mBinding.edtPassword.getText().toString().trim(), mBinding.edtConfirmPassword.getText().toString().trim());
            }
        }

        public void hideKeyBoard(View view) {
            Utils.getInstance().hideKeyboard(view.getContext());
        }

        public void back(View view) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Checks run in order and stop at the first failure: current password, new password, its
     * length, confirmation, match, then network. For example, a new password "abc" fails the
     * length check even if the confirmation is empty.
     */
    private void ValidatePassword(String currentPassword, String password, String confirmPassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            showAlert(getString(R.string.enter_current_password), true);
        } else if (TextUtils.isEmpty(password)) {
            showAlert(getResources().getString(R.string.please_enter_new_password), true);
        } else if (password.length() < 6 || password.length() > 20) {
            showAlert(getResources().getString(R.string.validate_password), true);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            showAlert(getResources().getString(R.string.please_enter_confirm_password), true);
        } else if (!(password.equals(confirmPassword))) {
            showAlert(getResources().getString(R.string.password_missmatch), true);
        } else if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getResources().getString(R.string.no_internet_message), true);
        } else {
            showProgress();
            // confirmPassword equals password at this point, so this sends the new password.
            ChangePassword changePassword = new ChangePassword(currentPassword, confirmPassword);
            presenterImp.changePassword(changePassword);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's view and model so a late response does not reach this destroyed
        // fragment.
        presenterImp.onDestroyView();
    }
}
