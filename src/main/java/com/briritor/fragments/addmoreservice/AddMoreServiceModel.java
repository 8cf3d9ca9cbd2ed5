/*
 * Performs the Retrofit calls behind the add-more-services screen and reports each final outcome
 * to the presenter. It fetches the service list and sends a request to add services to a booking.
 * When that request succeeds, it keeps the returned booking id and polls the acceptance lookup. A
 * Handler reschedules the lookup every 15 seconds until it succeeds, fails or runs out of retries.
 * The count, handler and booking id fields hold the polling state, and stopTimerForLoofUpResponse
 * cancels a pending poll.
 */
package com.briritor.fragments.addmoreservice;

import android.os.Handler;

import com.briritor.R;
import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.addservice.AddMoreServiceRequest;
import com.briritor.api.model.addservice.AddMoreServiceResponse;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddMoreServiceModel {
    private AddMoreServicesPresenterImp presenterImp;
    /**
     * Number of retries scheduled for the current poll. It is reset to 0 whenever polling ends.
     */
    private int count;
    private Handler handler;
    /**
     * Booking id of the latest request, read again by the runnable on every retry.
     */
    private BookingID bookingID;
    /**
     * Wait between lookups, in milliseconds.
     */
    private final int DELAY_FOR_LOOKUP=15000;

    AddMoreServiceModel(AddMoreServicesPresenterImp presenterImp) {
        this.presenterImp = presenterImp;
    }

    void getServices() {
        Call<GetServiceResponse> call = APIHelper.getInstance().createService().getServices();
        call.enqueue(new Callback<GetServiceResponse>() {
            @Override
            public void onResponse(Call<GetServiceResponse> call, Response<GetServiceResponse> response) {

                // A non-success response has its error body turned into a message by
                // handleApiError. A transport failure becomes a generic server error.
                if (response.isSuccessful()) {
                    presenterImp.onGetService(response.body());
                } else {
                    presenterImp.onError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<GetServiceResponse> call, Throwable t) {
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }


    void requestAdditionalService(AddMoreServiceRequest addMoreServiceRequest) {
        // Reads the saved login token and sends it with the request.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());

        Call<AddMoreServiceResponse> call = APIHelper.getInstance().createService().requestAdditonalService(token, addMoreServiceRequest);
        call.enqueue(new Callback<AddMoreServiceResponse>() {
            @Override
            public void onResponse(Call<AddMoreServiceResponse> call, Response<AddMoreServiceResponse> response) {
                if (response.isSuccessful()) {
                    AddMoreServiceResponse addMoreServiceResponse = response.body();
                    // The booking id is wrapped with an empty list and kept in the field, so each
                    // retry reuses it.
                    bookingID = new BookingID(response.body().getBookingId(), new ArrayList<>());
                    // poll until the stylist accepts the booking or the lookup gives up
                    checkIfAccepted(bookingID);
                } else {
                    presenterImp.onAddServiceError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<AddMoreServiceResponse> call, Throwable t) {
                presenterImp.onAddServiceError(MrClipper.getContext().getString(R.string.failed_toconnnect_server));
                Logger.getInstance().log(t);
            }
        });
    }


    /**
     * Asks whether the booking was accepted. Any successful response counts as acceptance and
     * resets the retry count.
     */
    private void checkIfAccepted(BookingID bookingID) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<LookUpResponse> call = APIHelper.getInstance().createService().isBookingAccepted(token, bookingID);

        call.enqueue(new Callback<LookUpResponse>() {
            @Override
            public void onResponse(Call<LookUpResponse> call, Response<LookUpResponse> response) {
                if (response.isSuccessful()) {
                    count = 0;
                    presenterImp.onBookingAccepted(response.body());

                } else {
                    // count starts at 0 and rises by one per retry, so the first lookup is
                    // followed by up to 9 retries, about 135 s of waiting. After that, polling
                    // stops and count is reset; a 404 reports the stylist as unavailable and any
                    // other error is reported to the presenter.
                    if (count <= 8) {
                        startTimerForLookUpResponse();
                    } else {
                        stopTimerForLoofUpResponse();
                        count = 0;
                        if (response.raw().code() == 404) {
                            presenterImp.stylistNotAvailable(APIHelper.getInstance().handleApiError(response.errorBody()));
                        } else {
                            presenterImp.onAddServiceError(APIHelper.getInstance().handleApiError(response.errorBody()));
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<LookUpResponse> call, Throwable t) {
                // A network failure ends polling at once, without a retry.
                count = 0;
                presenterImp.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Counts the retry before scheduling it. The new Handler is tied to the looper of the calling
     * thread, and after 15 s it runs the runnable, which calls checkIfAccepted again.
     */
    private void startTimerForLookUpResponse() {
        count++;
        handler = new Handler();
        handler.postDelayed(runnable, DELAY_FOR_LOOKUP);
    }

    /**
     * Removes a pending retry if a handler was ever created. It does not reset count.
     */
    public void stopTimerForLoofUpResponse() {
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    /**
     * A single shared instance, so that removeCallbacks can find the posted retry.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkIfAccepted(bookingID);
        }
    };
}
