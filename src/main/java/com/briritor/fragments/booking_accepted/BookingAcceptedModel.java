/*
 * Sends the booking screen's authenticated network requests through Retrofit and reports each
 * result back to the presenter. Each method reads the saved token, builds a call from the
 * APIHelper service and enqueues it so it runs asynchronously. A successful response passes its
 * body to a presenter callback. An error response is turned into a message by handleApiError and
 * sent to onError or onApiError. A transport failure calls onServerError and logs the throwable.
 * The presenter given at construction is the only state.
 */
package com.briritor.fragments.booking_accepted;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.SdkToken;
import com.briritor.api.model.SdkTokenResponse;
import com.briritor.api.model.Status;
import com.briritor.api.model.book_later.BookingRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyRequest;
import com.briritor.api.model.book_later.RedeemLoyaltyResponse;
import com.briritor.api.model.book_now.CalculateAmountRequest;
import com.briritor.api.model.book_now.CalculateAmountResponse;
import com.briritor.api.model.book_now.CancelBooking;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingAcceptedModel {

    /**
     * Receiver of every callback below; the presenter passes itself in when it creates this model.
     */
    private BookingAcceptedPresenterImp presenterImp;

    BookingAcceptedModel(BookingAcceptedPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }

    public void cancelBooking(CancelBooking cancelBooking) {
        // The stored login token, or an empty string if none is saved, is sent as the first
        // argument of every request in this class.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<Status> call = APIHelper.getInstance().createService().cancelBooking(token, cancelBooking);
        // enqueue returns at once, and the result arrives later in one of the two callbacks below,
        // so the caller cannot rely on any outcome when this method returns.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.isSuccessful()) {
                    presenterImp.onBookingCanceled(response.body().getMessage());
                } else {
                    // false marks this as an error outside cost calculation, so the view handles
                    // it like other booking errors.
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()), false);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Reached when no HTTP response arrived at all, such as a network or I/O error, as
                // opposed to a non-2xx status handled above.
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


    public void calculateTotalServiceCost(CalculateAmountRequest calculateAmountRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<CalculateAmountResponse> call = APIHelper.getInstance().createService().calculateTotalServiceCost(token, calculateAmountRequest);
        call.enqueue(new Callback<CalculateAmountResponse>() {
            @Override
            public void onResponse(Call<CalculateAmountResponse> call, Response<CalculateAmountResponse> response) {
                if (response.isSuccessful()) {
                    CalculateAmountResponse calculateAmountResponse = response.body();
                    // The promo code is taken from the original request, not the response, so the
                    // view knows which code produced this total.
                    presenterImp.onTotalCostCalculated(calculateAmountResponse,calculateAmountRequest.getPromoCode());
                } else {
                    // true flags the error as coming from the cost calculation, which the view can
                    // treat differently.
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()), true);
                }
            }

            @Override
            public void onFailure(Call<CalculateAmountResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


    /**
     * userClicked is captured by both callbacks: when false, error responses and failures are only
     * logged and never shown, while a success is still delivered with the flag so the view can
     * tell a background redemption from a tapped one.
     */
    public void redeemLoyaltyPoints(RedeemLoyaltyRequest redeemLoyaltyRequest, final boolean userClicked) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<RedeemLoyaltyResponse> call = APIHelper.getInstance().createService().redeemLoyaltyPoints(token, redeemLoyaltyRequest);
        call.enqueue(new Callback<RedeemLoyaltyResponse>() {
            @Override
            public void onResponse(Call<RedeemLoyaltyResponse> call, Response<RedeemLoyaltyResponse> response) {
                if (response.isSuccessful()) {
                    RedeemLoyaltyResponse redeemLoyaltyResponse = response.body();
                    presenterImp.onRedeemLoyaltyPoints(redeemLoyaltyResponse, userClicked);
                } else {
                    // A redemption the user did not trigger fails silently, because no progress
                    // dialog was shown for it.
                    if (userClicked)
                        presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()), false);
                }
            }

            @Override
            public void onFailure(Call<RedeemLoyaltyResponse> call, Throwable t) {
                if (userClicked)
                    presenterImp.onServerError();
                // The throwable is logged whether or not the user triggered the call.
                Logger.getInstance().log(t);
            }
        });
    }


    /**
     * Book-now and book-later send the same BookingRequest type to different endpoints but report
     * in the same way, through onBookingSuccess.
     */
    public void bookNowAppointment(BookingRequest bookNowRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().bookNow(token, bookNowRequest);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();
                    presenterImp.onBookingSuccess(apiSuccessResponse);
                } else {
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()), false);
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    public void bookLaterAppointment(BookingRequest bookLaterRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().bookLater(token, bookLaterRequest);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();
                    presenterImp.onBookingSuccess(apiSuccessResponse);
                } else {
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()), false);
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Errors here go to onApiError, which shows an alert, rather than to onError with a
     * calculating flag.
     */
    void getBookingDetail(BookingDetailRequest bookingDetailRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<MyBookingDetailResponse> call = APIHelper.getInstance().createService().getBookingDetail(token, bookingDetailRequest);
        call.enqueue(new Callback<MyBookingDetailResponse>() {
            @Override
            public void onResponse(Call<MyBookingDetailResponse> call, Response<MyBookingDetailResponse> response) {
                if (response.isSuccessful()) {
                    MyBookingDetailResponse bookingActionResponse = response.body();
                    presenterImp.onBookingDetail(bookingActionResponse);
                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<MyBookingDetailResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Requests an SDK token for the request object; it uses the same onApiError path as the
     * booking detail call.
     */
    void getSDkToken(SdkToken sdkToken) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<SdkTokenResponse> call = APIHelper.getInstance().createService().createSDKToken(token, sdkToken);
        call.enqueue(new Callback<SdkTokenResponse>() {
            @Override
            public void onResponse(Call<SdkTokenResponse> call, Response<SdkTokenResponse> response) {
                if (response.isSuccessful()) {
                    presenterImp.onSdkTokenGet(response.body());
                } else {
                    presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<SdkTokenResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

}
