/*
 * Connects the fragment and the model. Requests from the view are forwarded to the model, and
 * results from the model are forwarded to the view. The constructor creates the model with this
 * presenter as its callback target. onDestroyView clears both references. Because every method
 * checks its reference for null first, calls made after that are silently dropped, including late
 * network replies.
 */
package com.briritor.fragments.add_edit_address;

import com.briritor.api.model.location.Location;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;

import java.util.ArrayList;

class AddEditAddressPresenterImp implements IAddEditAddressContract.Presenter {
    private IAddEditAddressContract.View view;
    private AddEditAddressModel model;

    AddEditAddressPresenterImp(IAddEditAddressContract.View view) {
        this.view = view;
        model = new AddEditAddressModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            view.onServerError();
        }
    }

    /**
     * Server-side error messages and onError both end in the view's onError, which shows a dialog
     * and closes the screen.
     */
    @Override
    public void onApiError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    /**
     * Must be called when the fragment's view is destroyed, so pending callbacks cannot reach a
     * view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        view = null;
        model = null;
    }

    @Override
    public void onError(String errorMessage) {
        if (view != null) {
            view.onError(errorMessage);
        }
    }

    /**
     * Does nothing once onDestroyView has cleared the model.
     */
    @Override
    public void addAddress(Address address) {
        if (model != null) {
            model.addAddress(address);
        }
    }

    @Override
    public void updateAddress(Address address) {
        if (model != null) {
            model.updateAddress(address);
        }
    }

    @Override
    public void onAddressAdded(AddressResponse addressResponse) {
        if (view != null) {
            view.onAddressAdded(addressResponse);
        }
    }

    @Override
    public void onUpdateAddress(AddressResponse addressResponse) {
        if (view != null) {
            view.onUpdateAddress(addressResponse);
        }
    }

    @Override
    public void onAddressTitleReceived(ArrayList<Location> locations) {
        if (view != null) {
            view.onAddressTitleReceived(locations);
        }
    }

    @Override
    public void getLocations() {
        if (model != null) {
            model.getLocations();
        }
    }

    @Override
    public void getAddressTitle() {
        if (model != null) {
            model.getAddressTitles();
        }
    }

    @Override
    public void getSubLocations(Location location) {
        if (model != null) {
            model.getSubLocations(location);
        }
    }

    @Override
    public void onGetLocations(ArrayList<Location> locations) {
        if (view != null) {
            view.onGetLocations(locations);
        }
    }

    @Override
    public void onGetSubLocations(ArrayList<Location> locations) {
        if (view != null) {
            view.onGetSubLocations(locations);
        }
    }
}
