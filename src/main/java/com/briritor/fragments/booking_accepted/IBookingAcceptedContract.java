/*
 * Defines the view–presenter contract for the booking screen. The view calls the Presenter's
 * request methods, such as detail, cost, loyalty, booking, cancellation and SDK token. The model
 * answers by calling the Presenter's on-methods, and the presenter passes each result to the
 * matching View method.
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
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

public interface IBookingAcceptedContract {

    /**
     * Mixes requests that the view calls with result callbacks that the model calls on the same
     * object.
     */
    interface Presenter extends IBasePresenter {


        void cancelBooking(CancelBooking cancelBooking);

        void getBookingDetail(BookingDetailRequest bookingDetailRequest);

        void onBookingDetail(MyBookingDetailResponse bookingActionResponse);

        /**
         * userClicked decides whether a progress dialog is shown and whether failures reach the
         * user.
         */
        void redeemLoyaltyPoints(RedeemLoyaltyRequest redeemLoyaltyRequest, boolean userClicked);

        void calculateTotalCost(CalculateAmountRequest calculateAmountRequest);

        /**
         * promoCode is the code that was sent with the calculation request, returned together with
         * its result.
         */
        void onTotalCostCalculated(CalculateAmountResponse calculateAmountResponse, String promoCode);

        void onRedeemLoyaltyPoints(RedeemLoyaltyResponse redeemLoyaltyResponse, boolean userClicked);

        void bookNowAppointment(BookingRequest bookNowRequest);

        void bookLaterAppointment(BookingRequest bookLaterRequest);

        void onBookingSuccess(ApiSuccessResponse apiSuccessResponse);

        /**
         * isCalculating is true only for errors from the cost calculation request.
         */
        void onError(String message, boolean isCalculating);

        void onBookingCanceled(String message);

        void getSdkToken(SdkToken sdkToken);

        void onSdkTokenGet(SdkTokenResponse sdkTokenResponse);
    }


    /**
     * Every result reaches the view on this interface, after the presenter has checked it is not
     * detached.
     */
    interface View extends IBaseView {

        void onBookingDetail(MyBookingDetailResponse bookingActionResponse);

        void onRedeemLoyaltyPoints(RedeemLoyaltyResponse redeemLoyaltyResponse, boolean userClicked);

        void onTotalCostCalculated(CalculateAmountResponse calculateAmountResponse, String promoCode);

        void onBookingSuccess(ApiSuccessResponse apiSuccessResponse);

        void onError(String message, boolean isCalculating);

        void onBookingCanceled(String message);

        void onSdkTokenGet(SdkTokenResponse sdkTokenResponse);

    }
}
