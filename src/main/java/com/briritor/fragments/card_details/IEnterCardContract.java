/*
 * Groups the view and presenter interfaces used by the card screens, ICardPresenterImp and
 * IEnterCardModel. The presenter side holds both the requests that views make and the callbacks
 * the model fires. The view side receives deletion and booking results.
 */
package com.briritor.fragments.card_details;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.cards.DeleteCardRequest;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public class IEnterCardContract {
    interface View extends IBaseView {
        /**
         * Receives the id of the card that was deleted.
         */
        void onDeleteSavedCards(String response);
        void onBookingPaymentSuccess(ApiSuccessResponse response);
    }

    interface Presenter extends IBasePresenter {
        void onDeleteSavedCards(String response);
        void deleteSavedCard(DeleteCardRequest cardResponse);

        void onBookingPaymentSuccess(ApiSuccessResponse response);
        void bookAppointment(BookingRequest requestData);
    }
}
