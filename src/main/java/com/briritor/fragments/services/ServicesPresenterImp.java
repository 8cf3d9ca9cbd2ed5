/*
 * Relays between the services view and ServiceModel: getService goes to the model, and results and
 * errors go back to the view. After onDestroyView the view and model are null, so fetches are
 * skipped and late callbacks are dropped by the null checks.
 */
package com.briritor.fragments.services;

import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.GetServiceResponse;

public class ServicesPresenterImp implements IServicesContract.Presenter {
    private IServicesContract.View view;
    private ServiceModel model;

    public ServicesPresenterImp(IServicesContract.View view) {
        this.view = view;
        model = new ServiceModel(this);
    }


    @Override
    public void onServerError() {
        if (view != null)
            this.view.onServerError();
    }

    /**
     * API errors reach the view through the same onError as other error texts.
     */
    @Override
    public void onApiError(String errorMessage) {
        if (view != null)
            this.view.onError(errorMessage);
    }


    /**
     * The model keeps its reference to this presenter, so an in-flight call still calls back here;
     * the null view then makes those callbacks no-ops.
     */
    @Override
    public void onDestroyView() {
        view = null;
        model = null;
    }

    /**
     * Does nothing after onDestroyView, because the model has been cleared.
     */
    @Override
    public void getService() {
        if (model != null)
            model.getServices();
    }

    @Override
    public void findAvailableStylists(BookStylist bookStylistModel) {

    }

    @Override
    public void onError(String reason) {
        if (view != null)
            view.onError(reason);
    }

    @Override
    public void onGetService(GetServiceResponse data) {
        if (view != null)
            view.onGetService(data);
    }


}
