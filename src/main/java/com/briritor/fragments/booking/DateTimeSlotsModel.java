/*
 * Sends the available-slots request with Retrofit asynchronously, using the token stored in
 * preferences. It reports exactly one outcome to the presenter: the body on success, a message
 * built by handleApiError from a non-success response, or onServerError when the call itself
 * fails.
 */
package com.briritor.fragments.booking;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.datetimeslot.StylistDateTimeSlotsResponse;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateTimeSlotsModel {

    private DateTimeSlotsContract.Presenter mPresenter;

    public DateTimeSlotsModel(DateTimeSlotsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void getAvailableStylistSlots(StylistTimeSlotRequest stylistTimeSlotRequest) {
        // Falls back to the given default when no token has been stored.
        final String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        final Call<StylistDateTimeSlotsResponse> call = APIHelper.getInstance().createService().getStylistAvailableSlots(token, stylistTimeSlotRequest);
        call.enqueue(new Callback<StylistDateTimeSlotsResponse>() {
            @Override
            public void onResponse(Call<StylistDateTimeSlotsResponse> call, Response<StylistDateTimeSlotsResponse> response) {
                // isSuccessful covers only 2xx responses; any other status goes to onApiError.
                if (response.isSuccessful()) {
                    mPresenter.onDateTimeSlotsReceived(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<StylistDateTimeSlotsResponse> call, Throwable t) {
                // Retrofit delivers these callbacks on the Android main thread, so the presenter
                // can update views directly.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
