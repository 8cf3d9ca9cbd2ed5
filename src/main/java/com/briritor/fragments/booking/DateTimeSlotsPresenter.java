/*
 * Sits between the fragment and the model. Each getStylistSlots creates a fresh model, starts the
 * request and shows progress. Each result hides progress before it is forwarded to the view. Once
 * onDestroyView clears mView, late callbacks are dropped instead of reaching a destroyed view.
 */
package com.briritor.fragments.booking;

import com.briritor.api.model.datetimeslot.StylistDateTimeSlotsResponse;
import com.briritor.api.model.datetimeslot.StylistTimeSlotRequest;

public class DateTimeSlotsPresenter implements DateTimeSlotsContract.Presenter {

    private DateTimeSlotsContract.View mView;

    public DateTimeSlotsPresenter(DateTimeSlotsContract.View view) {
        mView = view;
    }

    @Override
    public void onServerError() {
        if (mView != null) {
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onApiError(String messge) {
        if (mView != null) {
            mView.hideProgressDialog();
            mView.showAlert(messge, true);
        }
    }

    @Override
    public void onDestroyView() {
        mView = null;
    }

    @Override
    public void onDateTimeSlotsReceived(StylistDateTimeSlotsResponse stylistDateTimeSlotsResponse) {
        if (mView != null) {
            mView.hideProgressDialog();
            mView.onDateTimeSlotsReceived(stylistDateTimeSlotsResponse);
        }
    }

    @Override
    public void getStylistSlots(StylistTimeSlotRequest stylistTimeSlotRequest) {
        DateTimeSlotsModel dateTimeSlotsModel = new DateTimeSlotsModel(this);
        dateTimeSlotsModel.getAvailableStylistSlots(stylistTimeSlotRequest);
        // Progress is shown after enqueue returns; the response callback arrives later on the main
        // thread, so the hide always follows this show.
        if (mView != null)
            mView.showProgressDialog();
    }
}
