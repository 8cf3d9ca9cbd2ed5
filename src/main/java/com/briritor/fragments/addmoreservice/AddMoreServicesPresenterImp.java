/*
 * Relays requests from the fragment to the model, and results from the model back to the fragment,
 * hiding the progress dialog before each result. Every callback checks view first, because
 * onDestroyView clears view and model while network callbacks can still arrive.
 */
package com.briritor.fragments.addmoreservice;

import android.support.v4.app.Fragment;

import com.briritor.R;
import com.briritor.api.model.addservice.AddMoreServiceRequest;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.LookUpResponse;

public class AddMoreServicesPresenterImp implements IAddMoreServicesContract.Presenter {
    private IAddMoreServicesContract.View view;
    private AddMoreServiceModel model;

    public AddMoreServicesPresenterImp(IAddMoreServicesContract.View view) {
        this.view = view;
        model = new AddMoreServiceModel(this);
    }


    @Override
    public void onServerError() {
        if (view != null) {
            // The cast requires the view to be a Fragment, which supplies the string resource.
            String message = ((Fragment) view).getString(R.string.failed_toconnnect_server);
            view.hideProgressDialog();
            view.onError(message);
        }
    }

    @Override
    public void onAddServiceError(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.onAddServiceError(message);
        }
    }

    @Override
    public void stylistNotAvailable(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.stylistNotAvailable(message);
        }
    }

    @Override
    public void onBookingAccepted(LookUpResponse lookUpResponse) {
        if (view != null) {
            view.hideProgressDialog();
            view.onBookingAccepted(lookUpResponse);
        }
    }

    @Override
    public void onApiError(String message) {
        if (view != null) {
            view.hideProgressDialog();
            view.onError(message);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending lookup retry before the references are dropped.
        model.stopTimerForLoofUpResponse();
        view = null;
        model = null;
    }

    @Override
    public void getService() {
        // The fetch starts before the progress dialog appears. After onDestroyView, neither
        // happens.
        if (model != null) {
            model.getServices();
        }

        if (view != null) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onError(String error) {
        if (view != null) {
            view.hideProgressDialog();
            view.onError(error);
        }
    }

    @Override
    public void onGetService(GetServiceResponse servicesList) {
        if (view != null) {
            view.hideProgressDialog();
            view.onGetService(servicesList);
        }
    }

    @Override
    public void requestAdditionalBooking(AddMoreServiceRequest addMoreServiceRequest) {
        if (view != null) {
            model.requestAdditionalService(addMoreServiceRequest);
        }
    }
}
