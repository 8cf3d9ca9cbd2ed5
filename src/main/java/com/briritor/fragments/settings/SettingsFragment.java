/*
 * Shows the settings screen, with a push-notification switch, a change-password action and a
 * delete-account action, and acts as the view for SettingsPresenterImp. User actions go from this
 * fragment to the presenter, then to SettingsModel, which makes the network call and reports back
 * through the presenter into the view callbacks here. The switch never holds a value of its own.
 * After every outcome it is re-read from the stored "push_notifications_enabled" preference, which
 * SettingsModel writes only when the server reports success. The presenter is created in
 * onCreateView and detached in onDestroyView, so results that arrive after that are dropped.
 */
package com.briritor.fragments.settings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.briritor.R;
import com.briritor.activities.DetailsActivity;
import com.briritor.api.model.push.PushNotifications;
import com.briritor.databinding.FragmentSettingsBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnAlertDialogPositiveNegativeListener;
import com.briritor.utilities.callbacks.OnOkClickListener;

public class SettingsFragment extends BaseFragment implements ISettingsContract.View, CompoundButton.OnCheckedChangeListener {


    private FragmentSettingsBinding mBinding;
    private MultipleClickHandler mMultipleClickHandler;
    private SettingsPresenterImp presenterImp;


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated first and then bound, so mBinding exposes the switch and the
        // click handler that the calls below depend on.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_settings, container, false));
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        presenterImp = new SettingsPresenterImp(this);
        // The stored state is applied before setListener runs, so restoring the switch when the
        // screen opens never sends a request.
        setPushNotificationSwitch();
        setListener();
        return mBinding.getRoot();
    }

    private void setListener() {
        mBinding.switchNotifications.setOnCheckedChangeListener(this);
    }

    // Syncs the switch with the stored setting without triggering the change listener
    private void setPushNotificationSwitch() {
        mBinding.switchNotifications.setOnCheckedChangeListener(null);
        boolean isNotificationsEnabled = Utils.getInstance().getValue("push_notifications_enabled", true, getContext());
        mBinding.switchNotifications.setChecked(isNotificationsEnabled);
        mBinding.switchNotifications.setOnCheckedChangeListener(this);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onServerError() {
        // A failed call never changes the stored preference, so re-syncing undoes the user's
        // toggle. For example, if the switch was flipped off while the stored value is true, it
        // goes back to checked.
        setPushNotificationSwitch();
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String str, boolean finishNeeded) {

    }

    @Override
    public void onAccountDeleted(String message) {
        // The toast is shown before logout, because getActivity() and getContext() are still
        // attached at this point.
        hideProgress();
        Utils.getInstance().showToast(getContext(), message);
        Utils.getInstance().logout(getActivity());
    }

    @Override
    public void onError(String message) {
        // This is reached for both rejected notification changes and rejected deletions. The
        // re-sync matters only for the notification switch.
        setPushNotificationSwitch();
        hideProgress();
        Utils.getInstance().showSnackbar(mContent, message);
    }

    @Override
    public void onPushNotificationsChanged(String message) {
        // The model has already saved the server's value, so re-reading the preference shows the
        // confirmed state instead of whatever the user tapped.
        setPushNotificationSwitch();
        hideProgress();
    }


    /**
     * The data-binding layout calls these handlers. Each one proceeds only when singleClick()
     * returns true.
     */
    public class ClickHandler {

        public void changePassword(View view) {
            if (mMultipleClickHandler.singleClick()) {
                Intent t = new Intent(getContext(), DetailsActivity.class);
                // The extra is an int that DetailsActivity receives along with the launch intent.
                t.putExtra("fragment", 4);
                startActivity(t);
                getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }

        }

        public void deleteAccount(View view) {
            if (mMultipleClickHandler.singleClick()) {
                String message = getString(R.string.delete_account_message);
                String title = getString(R.string.alert);

                int dialog_icon = R.mipmap.ic_launcher;
                showAlertDialogBox(title, message, dialog_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no network, the click does nothing and the confirmation dialog
                        // stays open.
                        if (Utils.getInstance().isNetworkAvailable(mContent)) {
                            dismissAlertDialog();
                            // The progress indicator is hidden again by whichever of
                            // onAccountDeleted, onError or onServerError arrives.
                            showProgress();
                            presenterImp.deleteAccount();

                        }
                    }
                });

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's view reference is cleared after super, so callbacks from requests still
        // in flight skip this fragment.
        presenterImp.onDestroyView();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch on sends the request at once. Turning it off first asks for
        // confirmation. Offline, the switch snaps back to the stored value and no request is sent.
        if (Utils.getInstance().isNetworkAvailable(mContent)) {
            if (isChecked) {
                presenterImp.changePushNotifications(new PushNotifications(1));
                showProgress();

            } else {
                String message = getString(R.string.push_notification_off);
                ShowNotificationPopUp(compoundButton, message);
            }
        } else {
            setPushNotificationSwitch();
        }
    }

    /**
     * The positive button cancels the change and keeps notifications on. The negative button
     * confirms turning them off.
     */
    private void ShowNotificationPopUp(final CompoundButton compoundButton, String message) {
        Utils.getInstance().createNotificationAlert(getContext(), new OnAlertDialogPositiveNegativeListener() {
            @Override
            public void onPositiveClicked() {
                // The listener is detached around setChecked(true), or re-checking the switch
                // would fire onCheckedChanged and send an enable request.
                mBinding.switchNotifications.setOnCheckedChangeListener(null);
                compoundButton.setChecked(true);
                mBinding.switchNotifications.setOnCheckedChangeListener(SettingsFragment.this);
            }

            @Override
            public void onNegativeClicked() {
                // Sends 0 to the server. The switch is already unchecked, and
                // onPushNotificationsChanged later confirms it from the saved value.
                presenterImp.changePushNotifications(new PushNotifications(0));
                showProgress();
            }
        }, message).show();

    }
}
