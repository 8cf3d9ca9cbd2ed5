/*
 * Makes the saved-address and booking network calls and reports each result to the presenter given
 * at construction. Each method reads the stored "token" value and passes it with its request
 * through Retrofit's enqueue, so results arrive later in callbacks. A failed call goes to
 * onServerError and is logged. A non-successful HTTP response goes to onApiError with a message
 * from APIHelper.handleApiError. Some methods first check a specific HTTP code or a status field
 * in the body.
 */
package com.briritor.fragments.saved_addresses;

import com.briritor.api.helper.APIHelper;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.StylistAvailabilityRequest;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.api.model.my_addresses.SetDefault;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.application.MrClipper;
import com.briritor.utilities.Logger;
import com.briritor.utilities.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAddressModel {
    /**
     * Target of every callback. It is never cleared here, so the presenter decides whether a late
     * result still reaches a view.
     */
    private IMyAddressContract.Presenter mPresenter;

    MyAddressModel(IMyAddressContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    void getAddresses() {
        // The token is read from stored values each time rather than cached, so the current stored
        // value is always used.
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<AddressResponse> call = APIHelper.getInstance().createService().getSavedAddresses(token);
        call.enqueue(new Callback<AddressResponse>() {
            @Override
            public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                if (response.isSuccessful()) {
                    AddressResponse addressResponse = response.body();
                    // Passes the list from the body straight through, without copying or
                    // filtering.
                    mPresenter.onGetAddresses(addressResponse.getAddress());
                } else if (response.code() == 400) {
                    mPresenter.onAddressNotFoundError();
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<AddressResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void bookLater(BookStylist bookStylist) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<StylistResponse> call = APIHelper.getInstance().createService().bookLater(token, bookStylist);
        call.enqueue(new Callback<StylistResponse>() {
            @Override
            public void onResponse(Call<StylistResponse> call, Response<StylistResponse> response) {
                if (response.isSuccessful()) {
                    // Any successful HTTP response counts as success here; the body's status is
                    // not checked, unlike in the other booking calls.
                    mPresenter.onBookLaterSuccess(response.body());
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<StylistResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void requestReschedule(RescheduleRequest rescheduleRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<StylistResponse> call = APIHelper.getInstance().createService().requestReschedule(token, rescheduleRequest);
        call.enqueue(new Callback<StylistResponse>() {
            @Override
            public void onResponse(Call<StylistResponse> call, Response<StylistResponse> response) {
                if (response.isSuccessful()) {
                    StylistResponse stylistResponse = response.body();
                    // 1: same stylist available, 2: other stylists offered
                    if (stylistResponse.getStatus().intValue() == 1) {
                        // Status 1: the same stylist can take the rescheduled booking.
                        mPresenter.onRescheduleSameStylist(stylistResponse);
                    } else if (stylistResponse.getStatus().intValue() == 2) {
                        // Status 2: other stylists are offered.
                        mPresenter.onRescheduleOtherStylists(stylistResponse);
                    } else {
                        // Any other status, for example 0 or 3, is reported as an API error using
                        // the body's own message.
                        mPresenter.onApiError(stylistResponse.getMessage());
                    }
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<StylistResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void checkStylistAvailability(StylistAvailabilityRequest stylistAvailabilityRequest) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().checkStylistAvailability(token, stylistAvailabilityRequest);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();
                    // Only status 1 means available. For example, a 200 reply with status 0 shows
                    // its message through onApiError.
                    if (apiSuccessResponse.getStatus() == 1) {
                        mPresenter.onStylistAvailable(apiSuccessResponse.getMessage());
                    } else {
                        mPresenter.onApiError(apiSuccessResponse.getMessage());
                    }
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void setDefaultAddress(SetDefault setDefault) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().setDefaultAddress(token, setDefault);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();
                    // The id from the request is copied into the response so the view can tell
                    // which address became default. The anonymous callback can read setDefault
                    // because the parameter is effectively final.
                    apiSuccessResponse.setId(setDefault.get_id());
                    mPresenter.onAddressDefaultSuccess(apiSuccessResponse);
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }

    void deleteAddress(SetDefault setDefault) {
        String token = Utils.getInstance().getValue("token", "", MrClipper.getContext());
        Call<ApiSuccessResponse> call = APIHelper.getInstance().createService().deleteAddress(token, setDefault);
        call.enqueue(new Callback<ApiSuccessResponse>() {
            @Override
            public void onResponse(Call<ApiSuccessResponse> call, Response<ApiSuccessResponse> response) {
                if (response.isSuccessful()) {
                    ApiSuccessResponse apiSuccessResponse = response.body();
                    // Same as for set-default: the request's id is put on the response so the view
                    // knows which address to remove.
                    apiSuccessResponse.setId(setDefault.get_id());
                    mPresenter.onAddressDeleted(apiSuccessResponse);
                } else {
                    mPresenter.onApiError(APIHelper.getInstance().handleApiError(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ApiSuccessResponse> call, Throwable t) {
                mPresenter.onServerError();
                Logger.getInstance().log(t);
            }
        });
    }
}
