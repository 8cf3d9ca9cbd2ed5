/*
 * Asks the server whether a booking was accepted. While the answer is a non-success status, it
 * asks again every five seconds through an Android Handler. A success goes to the presenter. A
 * refusal past the retry limit becomes an API error, and a network failure becomes a server error
 * with no retry.
 */
package com.briritor.fragments.addmoreservice.stylishlookup;

import android.os.Handler;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StylishLookupModel {

    private StylishLookupPresenterImp presenterImp;
    private BookingID bookingID;
    private Handler handler;
    /**
     * Delay in milliseconds between one refused answer and the next request.
     */
    private final int DELAY_FOR_LOOKUP = 5000;
    private int count;

    public StylishLookupModel(StylishLookupPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }

    void checkIfAccepted(BookingID bookingID) {
        // Kept for the timer's retries.
        this.bookingID = bookingID;
        String authToken = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<LookUpResponse> call = APIHelper.getInstance().createService().isBookingAccepted(authToken, bookingID);
        call.enqueue(new Callback<LookUpResponse>() {
            @Override
            public void onResponse(Call<LookUpResponse> call, Response<LookUpResponse> response) {

                if (response.isSuccessful()) {
                    presenterImp.onBookingAccepted(response.body());
                } else {
                    //not accepted yet, poll again until the limit is reached
                    if (count <= 24)
                        startTimerForLookUpResponse();
                    else {
                        stopTimerForLoofUpResponse();
                        count = 0;
                        presenterImp.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                    }
                }

            }

            @Override
            public void onFailure(Call<LookUpResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    private void startTimerForLookUpResponse() {
        count++;
        // The Handler binds to the Looper of the thread running this callback, which on Android
        // Retrofit is the main thread.
        handler = new Handler();
        handler.postDelayed(runnable, DELAY_FOR_LOOKUP);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkIfAccepted(bookingID);
        }
    };

    /**
     * Only removes a pending retry; a request already enqueued still delivers its callback to the
     * presenter.
     */
    public void stopTimerForLoofUpResponse() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


}
