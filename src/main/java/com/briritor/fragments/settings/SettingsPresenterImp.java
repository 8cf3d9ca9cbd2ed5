/*
 * Sits between the settings fragment and SettingsModel. It forwards user requests to the model and
 * passes model outcomes to the view. Every view call is guarded by a null check, so outcomes that
 * arrive after onDestroyView are silently dropped.
 */
package com.briritor.fragments.settings;

import com.briritor.api.model.push.PushNotifications;

class SettingsPresenterImp implements ISettingsContract.Presenter {
    private ISettingsContract.View view;
    private SettingsModel model;

    SettingsPresenterImp(ISettingsContract.View view) {
        this.view = view;
        // The model receives this presenter so its asynchronous callbacks can reach it.
        model = new SettingsModel(this);
    }


    @Override
    public void onPushNotificationsChanged(String message) {
        if (view != null) {
            view.onPushNotificationsChanged(message);
        }
    }

    @Override
    public void changePushNotifications(PushNotifications pushNotifications) {
        if (model != null) {
            model.changePushNotifications(pushNotifications);
        }
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        // API errors and plain errors both end up in the view's single onError method.
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // Only the view is cleared. The model stays, so a request in flight still completes and
        // saves the preference, even though no screen is updated.
        this.view = null;
    }

    @Override
    public void onAccountDeleted(String message) {
        if (view != null) {
            view.onAccountDeleted(message);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void deleteAccount() {
        if (model != null) {
            model.deleteAccount();
        }
    }
}
