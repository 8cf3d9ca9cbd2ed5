/*
 * Pairs the contact screen with its presenter: the presenter accepts a ContactUs to send and
 * reports the outcome as a message string.
 */
package com.briritor.fragments.contact_us;

import com.briritor.api.model.contact_us.ContactUs;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

interface IContactContract {
    interface View extends IBaseView {
        void onMessageSent(String message);

        void onError(String message);
    }

    /**
     * Presenter receives sendMessage from the view, and onMessageSent or onError when the send
     * finishes.
     */
    interface Presenter extends IBasePresenter {
        void onError(String message);

        void onMessageSent(String message);

        void sendMessage(ContactUs contactUs);
    }
}
