/*
 * Defines the screen's MVP contract. Presenter combines request methods called by the view with
 * result methods called by the model. View holds the result callbacks the presenter forwards.
 * Locations, sub-locations and address titles all travel as Location lists.
 */
package com.briritor.fragments.add_edit_address;

import com.briritor.api.model.location.Location;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

import java.util.ArrayList;

public interface IAddEditAddressContract {

    /**
     * The request methods run from the view toward the model; the on-prefixed methods run from the
     * model back toward the view.
     */
    interface Presenter extends IBasePresenter {
        void addAddress(Address address);

        void updateAddress(Address address);

        void onAddressAdded(AddressResponse addressResponse);

        void onUpdateAddress(AddressResponse addressResponse);

        void getLocations();

        void getAddressTitle();

        void getSubLocations(Location location);

        void onGetLocations(ArrayList<Location> locations);

        void onGetSubLocations(ArrayList<Location> locations);

        void onAddressTitleReceived(ArrayList<Location> locations);

        void onError(String errorMessage);
    }

    /**
     * Error paths from IBaseView, such as onServerError, sit beside these result callbacks.
     */
    interface View extends IBaseView {
        void onAddressAdded(AddressResponse addressResponse);

        void onAddressTitleReceived(ArrayList<Location> locations);

        void onUpdateAddress(AddressResponse addressResponse);

        void onGetLocations(ArrayList<Location> locations);

        void onGetSubLocations(ArrayList<Location> locations);

        void onError(String errorMessage);
    }

}
