/*
 * Contract for the saved-addresses screen. The presenter's request methods (getAddresses,
 * bookLater, rescheduleBooking, getStylistAvailability, deleteAddress, setAddressAsDefault) start
 * calls. Its matching on-methods receive the results and mirror the View's callbacks one to one.
 * onAddressNotFoundError is its own path, apart from the general onError.
 */
package com.briritor.fragments.saved_addresses;

import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.StylistAvailabilityRequest;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.SetDefault;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.fragments.IBasePresenter;
import com.briritor.fragments.IBaseView;

import java.util.List;

public interface IMyAddressContract {

    interface View extends IBaseView {

        /**
         * Raised when fetching addresses returns HTTP 400.
         */
        void onAddressNotFoundError();

        void onGetAddresses(List<Address> addresses);

        void onError(String errorMessage);

        void onBookLaterSuccess(StylistResponse stylistResponse);

        /**
         * The reschedule reply had status 2.
         */
        void onRescheduleOtherStylists(StylistResponse stylistResponse);

        /**
         * The reschedule reply had status 1.
         */
        void onRescheduleSameStylist(StylistResponse stylistResponse);

        /**
         * Receives the server's message when the availability check returns status 1.
         */
        void onStylistAvailable(String message);

        /**
         * The response carries the deleted address's id, copied in from the request.
         */
        void onAddressDeleted(ApiSuccessResponse apiSuccessResponse);

        /**
         * The response carries the id of the address made default, copied in from the request.
         */
        void onAddressDefaultSuccess(ApiSuccessResponse apiSuccessResponse);
    }

    interface Presenter extends IBasePresenter {
        void onError(String errorMessage);

        void onAddressNotFoundError();

        void onGetAddresses(List<Address> addresses);

        void getAddresses();

        void onBookLaterSuccess(StylistResponse stylistResponse);

        void bookLater(BookStylist bookStylist);//Call Api.

        /**
         * The reply comes back through onRescheduleSameStylist or onRescheduleOtherStylists,
         * chosen by the status in the response.
         */
        void rescheduleBooking(RescheduleRequest rescheduleRequest);

        void onRescheduleOtherStylists(StylistResponse stylistResponse);

        void onRescheduleSameStylist(StylistResponse stylistResponse);

        void getStylistAvailability(StylistAvailabilityRequest stylistAvailabilityRequest);

        void onStylistAvailable(String message);

        void onAddressDeleted(ApiSuccessResponse apiSuccessResponse);

        void onAddressDefaultSuccess(ApiSuccessResponse apiSuccessResponse);

        /**
         * Sends the SetDefault object, whose id names the address to delete.
         */
        void deleteAddress(SetDefault asDefault);

        void setAddressAsDefault(SetDefault asDefault);
    }


}
