/*
 * Passes the fragment's send request to a ContactUsModel and forwards results back to the view.
 * Every forward first checks that the view is still attached. After onDestroyView, both the view
 * and the model are null, so new sends and late results are ignored.
 */
package com.briritor.fragments.contact_us;

import com.briritor.api.model.contact_us.ContactUs;

public class ContactUsPresenterImp implements IContactContract.Presenter {
    private ContactUsModel model;
    private IContactContract.View view;

    public ContactUsPresenterImp(IContactContract.View view) {
        this.view = view;
        model = new ContactUsModel(this);
    }

    @Override
    public void onServerError() {
        // onServerError and onApiError arrive from the base presenter contract; an API error
        // reuses the view's onError dialog.
        if (view != null)
            view.onServerError();
    }

    @Override
    public void onApiError(String message) {
        if (view != null)
            view.onError(message);
    }

    @Override
    public void onDestroyView() {
        // Dropping the model too makes sendMessage a no-op after the view is gone.
        view = null;
        model = null;
    }

    @Override
    public void sendMessage(ContactUs contactUs) {
        if (model != null) {
            model.sendMessage(contactUs);
        }
    }

    @Override
    public void onMessageSent(String message) {
        if (view != null) {
            view.onMessageSent(message);
        }
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }

    }
}
