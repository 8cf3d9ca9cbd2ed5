/*
 * Links the saved-addresses screen to MyAddressModel. Request methods pass straight through to the
 * model. The model's result callbacks reach the view only while a view is attached, and
 * onDestroyView detaches it so late replies are dropped. A server failure becomes the
 * failed-to-connect string through view.onError. API errors and onError messages go through
 * view.onError unchanged, and an address-not-found reply has its own view callback.
 */
package com.briritor.fragments.saved_addresses;

import android.support.v4.app.Fragment;

import com.briritor.R;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.StylistAvailabilityRequest;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.SetDefault;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.stylists.StylistResponse;

import java.util.List;

public class MyAddressPresenterImp implements IMyAddressContract.Presenter {

    private IMyAddressContract.View view;
    /**
     * Created once in the constructor with this presenter as its callback target, and never
     * replaced.
     */
    private MyAddressModel model;

    public MyAddressPresenterImp(IMyAddressContract.View myAddressFragment) {
        this.view = myAddressFragment;
        this.model = new MyAddressModel(this);
    }

    @Override
    public void onServerError() {
        if (view != null) {
            // The string is loaded by casting the view to a Fragment, so the View implementation
            // must be a Fragment or this throws ClassCastException.
            String message = ((Fragment) view).getString(R.string.failed_toconnnect_server);
            view.onError(message);
        }
    }

    @Override
    public void onApiError(String errorMessage) {
        if (this.view != null) {
            view.onError(errorMessage);
        }
    }

    @Override
    public void onAddressNotFoundError() {
        if (this.view != null) {
            view.onAddressNotFoundError();
        }

    }

    @Override
    public void onDestroyView() {
        // Only the view is cleared; the model keeps calling back here, and each forwarding method
        // then drops the result on its null check.
        this.view = null;
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.onError(message);
        }
    }

    @Override
    public void onGetAddresses(List<Address> addresses) {
        if (view != null) {
            view.onGetAddresses(addresses);
        }
    }

    @Override
    public void getAddresses() {
        if (model != null) {
            model.getAddresses();
        }
    }

    @Override
    public void bookLater(BookStylist bookStylist) {
        if (model != null) {
            model.bookLater(bookStylist);
        }
    }

    @Override
    public void onBookLaterSuccess(StylistResponse stylistResponse) {
        if (view != null) {
            view.onBookLaterSuccess(stylistResponse);
        }
    }

    @Override
    public void onRescheduleOtherStylists(StylistResponse stylistResponse) {
        if (view != null) {
            view.onRescheduleOtherStylists(stylistResponse);
        }
    }

    @Override
    public void rescheduleBooking(RescheduleRequest rescheduleRequest) {
        // Unlike getAddresses and bookLater, this call has no model null check. It relies on the
        // model set in the constructor, as do the availability, set-default and delete calls
        // below.
        model.requestReschedule(rescheduleRequest);
    }

    @Override
    public void onRescheduleSameStylist(StylistResponse stylistResponse) {
        if (view != null) {
            view.onRescheduleSameStylist(stylistResponse);
        }
    }

    @Override
    public void getStylistAvailability(StylistAvailabilityRequest stylistAvailabilityRequest) {
        model.checkStylistAvailability(stylistAvailabilityRequest);
    }

    @Override
    public void onStylistAvailable(String message) {
        if (view != null) {
            view.onStylistAvailable(message);
        }
    }

    @Override
    public void setAddressAsDefault(SetDefault setDefault) {
        model.setDefaultAddress(setDefault);
    }

    @Override
    public void deleteAddress(SetDefault setDefault) {
        model.deleteAddress(setDefault);
    }

    @Override
    public void onAddressDefaultSuccess(ApiSuccessResponse apiSuccessResponse) {
        if (view != null) {
            view.onAddressDefaultSuccess(apiSuccessResponse);
        }
    }

    @Override
    public void onAddressDeleted(ApiSuccessResponse apiSuccessResponse) {
        if (view != null) {
            view.onAddressDeleted(apiSuccessResponse);
        }
    }
}
