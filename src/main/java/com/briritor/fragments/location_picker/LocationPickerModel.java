/*
 * Starts a stylist search for a booking, then polls the server on a 30-second timer to learn
 * whether a stylist accepted it, and can also cancel the booking. findAvailableStylists stores the
 * returned reference id in bookingID and starts the timer. The runnable then calls
 * checkIfAccepted, and a failed poll restarts the timer until count reaches 2. The fields count,
 * isCancelled, handler and mLookUpResponseCall are shared by all the callbacks, and
 * cancelStylistLookUp stops both the pending timer and any poll in flight. Every outcome is
 * reported back through the presenter passed to the constructor.
 */
package com.briritor.fragments.location_picker;

import android.os.Handler;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationPickerModel {
    /**
     * Milliseconds between scheduling a poll and running it.
     */
    private final int DELAY_FOR_LOOKUP = 30000;
    private Handler handler;
    /**
     * Number of polls scheduled so far. It is compared against 2 to decide whether a failed poll
     * retries or reports.
     */
    private int count;
    private BookingID bookingID;
    /**
     * Set by cancelStylistLookUp so that late search responses and poll failures are not reported.
     */
    private boolean isCancelled;
    private LocationPickerPresenterImp presenterImp;
    private Call<LookUpResponse> mLookUpResponseCall;

    public LocationPickerModel(LocationPickerPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }

    /**
     * Resets the cancel flag and the poll count, then sends the booking with the stored auth
     * token. On success the first poll runs 30 seconds later, with count at 1.
     */
    void findAvailableStylists(BookNow bookNow) {
        isCancelled = false;
        count = 0;
        String token = Utils.getInstance().getValue("token", "",
                MrClipper.getContext());
        Call<LookUpResponse> call = APIHelper.getInstance()
                .createService()
                .findAvailable(token, bookNow);
        call.enqueue(new Callback<LookUpResponse>() {
            @Override
            public void onResponse(Call<LookUpResponse> call, Response<LookUpResponse> response) {

                if (!isCancelled) {
                    if (response.isSuccessful()) {
                        // The request's coordinates are kept with the reference id, because the
                        // timer's runnable polls with this stored value.
                        bookingID = new BookingID(response.body().getRefId(),bookNow.getCoordinates());
                        presenterImp.onBookingIdSuccess(response.body().getRefId());
                        startTimerForLookUpResponse();
                    } else {
                        // A 404 from the search means nobody is available. Any other error text
                        // comes from handleApiError.
                        if (response.raw().code() == 404) {
                            presenterImp.noStylistFound();
                        } else {
                            presenterImp.onError(APIHelper.getInstance()
                                    .handleApiError(response.errorBody()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LookUpResponse> call, Throwable t) {
                if(!isCancelled){
                    presenterImp.onServerError();
                }

                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * After a search, count is 1 when the first poll runs. A failed first poll reschedules once
     * and raises count to 2, and the next failure ends the search. So at most two polls run, the
     * second about 60 seconds after the search reply.
     */
    private void checkIfAccepted(BookingID bookingID) {
        String token = Utils.getInstance().getValue("token", "",
                MrClipper.getContext());
        mLookUpResponseCall = APIHelper.getInstance()
                .createService()
                .isBookingAccepted(token, bookingID);

        mLookUpResponseCall.enqueue(new Callback<LookUpResponse>() {
            @Override
            public void onResponse(Call<LookUpResponse> call, Response<LookUpResponse> response) {
                if (response.isSuccessful()) {
                    presenterImp.onBookingAccepted(response.body());
                    // Cleared so that a later cancelStylistLookUp has no finished call to cancel.
                    mLookUpResponseCall = null;
                } else {
                    if (count < 2) {
                        startTimerForLookUpResponse();
                    } else {
                        //no_stylist_accepted_invitation
                        if (response.raw().code() == 404) {
                            // A 404 on the last poll means no stylist accepted. Any other error
                            // code is reported as an API error.
                            cancelStylistLookUp();
                            // Reset so that a new search or poll starts counting from zero.
                            count = 0;
                            presenterImp.noStylistAcceptedInvitation();
                        } else {
                            presenterImp.onError(APIHelper.getInstance()
                                    .handleApiError(response.errorBody()));
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<LookUpResponse> call, Throwable t) {
                Logger.getInstance().log(t);
                // Cancelling a Retrofit call in flight ends in onFailure, so both flags are
                // checked to keep a user cancel silent.
                if (!isCancelled && !call.isCanceled()) {
                    if (count < 2) {
                        startTimerForLookUpResponse();
                    } else {
                        //if cancelled we are not notifying
                        if (!call.isCanceled()) {
                            presenterImp.onServerError();
                        }

                    }
                }
            }
        });

    }


    public void cancelBooking(BookingActionRequest bookingActionRequest) {
        String token = Utils.getInstance().getValue("token", "",
                MrClipper.getContext());
        Call<BookingActionResponse> call = APIHelper.getInstance()
                .createService()
                .setBookingAction(token, bookingActionRequest);

        //stop finding stylist
        count = 13;
        cancelStylistLookUp();
        call.enqueue(new Callback<BookingActionResponse>() {
            @Override
            public void onResponse(Call<BookingActionResponse> call, Response<BookingActionResponse> response) {
                if (response.isSuccessful()) {
                    presenterImp.onBookingCancelled();
                } else {
                    presenterImp.onApiError(APIHelper.getInstance()
                            .handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<BookingActionResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


    /**
     * Counts the poll before posting it. The network check comes after scheduling, so the poll
     * still runs 30 seconds later even when no connection is reported.
     */
    private void startTimerForLookUpResponse() {
        count++;
        if (handler == null) {
            // Created on first use; new Handler() binds to the Looper of the calling thread.
            handler = new Handler();
        }
        handler.postDelayed(runnable, DELAY_FOR_LOOKUP);

        if (!Utils.getInstance().isNetworkAvailable(MrClipper.getContext())) {
            presenterImp.noInternetConnection();
        }

    }

    /**
     * Polls at once without resetting count. Retries scheduled from here run the runnable, which
     * reads the bookingID field rather than this argument.
     */
    public void hitBookingAcceptedApi(BookingID bookingID) {
        cancelStylistLookUp();
        // Cleared after the cancel so that the new poll's failures are reported again.
        isCancelled = false;
        checkIfAccepted(bookingID);
    }

    /**
     * Each step checks for null, so this also works before any search or poll has started.
     */
    public void cancelStylistLookUp() {
        isCancelled = true;
        if (mLookUpResponseCall != null) {
            mLookUpResponseCall.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Reads the bookingID field when it runs, so it polls with the most recent search result.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkIfAccepted(bookingID);
        }
    };
}
