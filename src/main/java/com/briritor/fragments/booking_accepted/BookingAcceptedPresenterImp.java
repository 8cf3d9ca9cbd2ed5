/*
 * Connects the booking screen's view to its network model. Request methods check that the view or
 * model is still present, forward the request to the model and usually show a progress dialog.
 * Callback methods, which the model calls, hide that dialog and pass the result on to the view.
 * onDestroyView sets both references to null, so callbacks that arrive later find no view and do
 * nothing.
 */
package com.briritor.fragments.booking_accepted;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.SdkToken;
import com.briritor.api.model.SdkTokenResponse;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyResponse;
import com.briritor.api.model.book_now.CalculateAmountRequest;
import com.briritor.api.model.book_now.CalculateAmountResponse;
import com.briritor.api.model.book_now.CancelBooking;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;

public class BookingAcceptedPresenterImp implements IBookingAcceptedContract.Presenter {

    /**
     * Set to null by onDestroyView; every callback checks it before touching the UI.
     */
    private IBookingAcceptedContract.View view;
    private BookingAcceptedModel model;

    public BookingAcceptedPresenterImp(IBookingAcceptedContract.View view) {
        this.view = view;
        // The model gets a reference back to this presenter, so each asynchronous result returns
        // through the callback methods here.
        this.model = new BookingAcceptedModel(this);
    }

    @Override
    public void getBookingDetail(BookingDetailRequest bookingDetailRequest) {
        model.getBookingDetail(bookingDetailRequest);
        if (view != null)
            view.showProgressDialog();
    }

    @Override
    public void onBookingDetail(MyBookingDetailResponse bookingActionResponse) {
        if (view != null) {
            view.onBookingDetail(bookingActionResponse);
            view.hideProgressDialog();
        }
    }

    @Override
    public void getSdkToken(SdkToken sdkToken) {
        if (model != null) {
            model.getSDkToken(sdkToken);
            view.showProgressDialog();
        }
    }

    @Override
    public void onSdkTokenGet(SdkTokenResponse sdkTokenResponse) {
        if (view != null) {
            view.onSdkTokenGet(sdkTokenResponse);
            view.hideProgressDialog();
        }
    }

    @Override
    public void calculateTotalCost(CalculateAmountRequest calculateAmountRequest) {
        if (model != null) {
            model.calculateTotalServiceCost(calculateAmountRequest);
        }
        if (view != null)
            view.showProgressDialog();
    }


    @Override
    public void redeemLoyaltyPoints(RedeemLoyaltyRequest redeemLoyaltyRequest, boolean userClicked) {
        if (model != null) {
            model.redeemLoyaltyPoints(redeemLoyaltyRequest, userClicked);
        }
        // The dialog is shown only for user-triggered redemptions; the model likewise keeps errors
        // from background redemptions silent, so no dialog is left waiting for a hide.
        if (view != null && userClicked)
            view.showProgressDialog();
    }

    @Override
    public void bookNowAppointment(BookingRequest bookLaterRequest) {
        // Both references must be present, so after onDestroyView no booking request is sent.
        if (model != null && view != null) {
            model.bookNowAppointment(bookLaterRequest);
            view.showProgressDialog();
        }
    }

    @Override
    public void bookLaterAppointment(BookingRequest bookLaterRequest) {
        if (model != null && view != null) {
            model.bookLaterAppointment(bookLaterRequest);
            view.showProgressDialog();
        }
    }

    @Override
    public void onBookingSuccess(ApiSuccessResponse apiSuccessResponse) {
        if (view != null) {
            view.onBookingSuccess(apiSuccessResponse);
            view.hideProgressDialog();
        }
    }

    @Override
    public void onRedeemLoyaltyPoints(RedeemLoyaltyResponse redeemLoyaltyResponse, boolean userClicked) {
        if (view != null) {
            view.onRedeemLoyaltyPoints(redeemLoyaltyResponse, userClicked);
            view.hideProgressDialog();
        }
    }

    @Override
    public void onTotalCostCalculated(CalculateAmountResponse calculateAmountResponse, String promoCode) {
        if (view != null) {
            // The dialog is hidden before the view receives the result.
            view.hideProgressDialog();
            view.onTotalCostCalculated(calculateAmountResponse,promoCode);
        }
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.hideProgressDialog();
            view.onServerError();
        }
    }

    @Override
    public void onApiError(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.showAlert(message, true);
        }
    }


    @Override
    public void onDestroyView() {
        // Requests already in flight still finish, but their callbacks hit the null checks and are
        // dropped.
        model = null;
        view = null;
    }

    @Override
    public void onError(String message, boolean isCalculating) {
        if (view != null) {
            view.hideProgressDialog();
            // An empty message still hides the dialog, but the view is not told about any error.
            if (!message.equals("")) {
                view.onError(message, isCalculating);
            }
        }
    }

    @Override
    public void cancelBooking(CancelBooking cancelBooking) {
        if (model != null) {
            model.cancelBooking(cancelBooking);
        }
    }

    @Override
    public void onBookingCanceled(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.onBookingCanceled(message);
        }
    }

}
