/*
 * Makes the screen's five Retrofit calls: add, update, locations, sub-locations and address
 * titles. Each call reads a "token" value through Utils.getValue, with "" as the default, and
 * enqueues the call asynchronously. Each callback routes its outcome back to the presenter. A
 * successful body goes to the matching result method. A non-successful HTTP response goes to
 * onApiError with the message from APIHelper.handleApiError. A transport failure goes to
 * onServerError. Apart from the presenter reference, the model keeps no state.
 */
package com.briritor.fragments.add_edit_address;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.location.Location;
import com.briritor.api.model.location.LocationResponse;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddEditAddressModel {

    /**
     * Receives every result; these callbacks are the only way outcomes leave the model.
     */
    private IAddEditAddressContract.Presenter mPresenter;

    AddEditAddressModel(IAddEditAddressContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The Address body carries the title, notes, street, unit and the location and sub-location
     * ids set by the fragment.
     */
    void addAddress(Address address) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<AddressResponse> call = APIHelper.getInstance().createService().AddAddress(token, address);
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                if (response.isSuccessful()) {
                    AddressResponse addressResponse = response.body();
                    mPresenter.onAddressAdded(addressResponse);
                } else { // response failure
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                // Only this call also logs the Throwable, after telling the presenter.
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    /**
     * Same routing as addAddress, but success goes to onUpdateAddress and failures are not logged.
     */
    void updateAddress(Address address) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<AddressResponse> call = APIHelper.getInstance().createService().updateAddress(token, address);
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                if (response.isSuccessful()) {
                    AddressResponse addressResponse = response.body();
                    mPresenter.onUpdateAddress(addressResponse);
                } else { // response failure
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                mPresenter.onServerError();
            }
        });
    }

    void getLocations() {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<LocationResponse> call = APIHelper.getInstance().createService().getLocations(token);
        call.enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                if(response.isSuccessful()) {
                    // Unwraps the LocationResponse and passes only its data list.
                    mPresenter.onGetLocations(response.body().getData());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                mPresenter.onServerError();
            }
        });
    }

    /**
     * Address titles use the same LocationResponse type as locations, so titles travel as Location
     * objects.
     */
    void getAddressTitles() {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<LocationResponse> call = APIHelper.getInstance().createService().getAddressTitles(token);
        call.enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                if(response.isSuccessful()) {
                    mPresenter.onAddressTitleReceived(response.body().getData());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                mPresenter.onServerError();
            }
        });
    }

    /**
     * Sends the chosen parent Location in the request, and the sub-locations returned for it go to
     * onGetSubLocations.
     */
    void getSubLocations(Location location) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<LocationResponse> call = APIHelper.getInstance().createService().getSubLocations(token, location);
        call.enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                if(response.isSuccessful()) {
                    mPresenter.onGetSubLocations(response.body().getData());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                mPresenter.onServerError();
            }
        });
    }

}
