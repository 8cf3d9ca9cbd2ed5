/*
 * Sends the contact form together with the saved session token. The reply comes back
 * asynchronously, and each outcome leads to exactly one presenter call: the server's message, an
 * API error message or a server error.
 */
package com.briritor.fragments.contact_us;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.Status;
import com.briritor.api.model.contact_us.ContactUs;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the contact form and reports the outcome to the presenter.
 */
class ContactUsModel {
    private IContactContract.Presenter mPresenter;

    ContactUsModel(IContactContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void sendMessage(ContactUs contactUs) {
        // With no saved token the empty default is sent; nothing here stops the call.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<Status> call = APIHelper.getInstance().createService().sendMessage(token, contactUs);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()) {
                    // Only the message text of the Status body is passed on, not the whole body.
                    mPresenter.onMessageSent(response.body().getMessage());
                } else {
                    // Non-2xx replies are turned into a readable message by handleApiError.
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Network or conversion failures; the presenter is told first, then the error is
                // logged.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
