/*
 * Defines the two sides of the add-more-services screen. The View receives loaded services and the
 * outcome of an add-service request. The Presenter takes the screen's requests and also receives
 * the model's results, which it passes on to the View.
 */
package com.briritor.fragments.addmoreservice;

import com.briritor.api.model.addservice.AddMoreServiceRequest;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

interface IAddMoreServicesContract {
    interface View extends IBaseView {

        void onError(String error);

        void onGetService(GetServiceResponse services);

        void stylistNotAvailable(String message);

        void onBookingAccepted(LookUpResponse lookUpResponse);

        void onAddServiceError(String message);

    }

    interface Presenter extends IBasePresenter {


        void getService();

        void onError(String error);

        void onGetService(GetServiceResponse servicesList);

        void requestAdditionalBooking(AddMoreServiceRequest addMoreServiceRequest);

        void stylistNotAvailable(String message);

        void onBookingAccepted(LookUpResponse lookUpResponse);

        void onAddServiceError(String message);
    }
}
