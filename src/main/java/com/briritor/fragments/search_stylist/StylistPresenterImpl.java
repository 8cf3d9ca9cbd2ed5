/*
 * Presenter that passes favourite and reschedule requests to a StylistAddFavouriteModel and relays
 * the model's results to the view. Each request creates a new model with this presenter as its
 * callback, then shows a progress dialog. Each result callback hides the dialog and forwards the
 * outcome. After onDestroyView clears the view, results are ignored.
 */
package com.briritor.fragments.search_stylist;

import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.FavouriteRequest;

public class StylistPresenterImpl implements StylistListContract.Presenter {
    private
    StylistListContract.View mView;

    public StylistPresenterImpl(StylistListContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void addRemoveFavourite(FavouriteRequest favouriteRequest) {
        // A fresh model is created for each request, so no model state is shared between calls.
        StylistAddFavouriteModel model = new StylistAddFavouriteModel(this);
        model.addToFavourite(favouriteRequest);
        // The progress dialog is shown after the request is started and hidden by whichever result
        // callback arrives.
        if (null != mView)
            mView.showProgressDialog();
    }

    @Override
    public void rescheduleBookingWithOthers(RescheduleRequest rescheduleRequest) {
        StylistAddFavouriteModel model = new StylistAddFavouriteModel(this);
        model.rescheduleBookingWithOthers(rescheduleRequest);
        if (null != mView)
            mView.showProgressDialog();

    }

    @Override
    public void onBookingRescheduled(String message) {
        if (null != mView) {
            mView.hideProgressDialog();
            mView.onBookingRescheduled(message);
        }
    }

    @Override
    public void onAddedToFavourite() {
        if (null != mView) {
            mView.hideProgressDialog();
            mView.onAddedToFavourite();
        }
    }

    @Override
    public void onRemovedFromFavourite() {
        if (null != mView) {
            mView.hideProgressDialog();
            mView.onRemovedFromFavourite();
        }

    }

    @Override
    public void onServerError() {
        if (null != mView) {
            mView.hideProgressDialog();
            mView.onServerError();
        }
    }

    @Override
    public void onApiError(String error) {
        // The API error text is shown through the view's alert, not through a separate error
        // callback.
        if (null != mView) {
            mView.hideProgressDialog();
            mView.showAlert(error, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Later model callbacks find a null view and do nothing.
        mView = null;
    }
}
