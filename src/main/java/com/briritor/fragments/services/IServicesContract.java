/*
 * The pairing of presenter and view for the services screen. The presenter fetches services and
 * receives the response or an error text. The view gets the same two results passed on to it.
 */
package com.briritor.fragments.services;

import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

interface IServicesContract {

    interface Presenter extends IBasePresenter {

        void findAvailableStylists(BookStylist model);

        void getService();

        void onGetService(GetServiceResponse data);

        void onError(String reason);
    }

    interface View extends IBaseView {

        void onError(String reason);

        void onGetService(GetServiceResponse data);
    }
}
