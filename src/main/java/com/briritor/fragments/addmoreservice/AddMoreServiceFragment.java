/*
 * Shows the list of services fetched from the server, totals the chosen quantities into a price
 * and a time, and then either asks to add those services to an existing booking or moves on to
 * picking a date and time with a given stylist. The fragment is the view of a presenter that
 * drives a model, and the presenter calls back into the result methods below. Totals are computed
 * off the main thread. They are written to the shared Data singleton and to fields that the click
 * handler reads later. The "stylist_id" argument decides which of the two flows runs.
 */
package com.briritor.fragments.addmoreservice;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.ServicesAdapter;
import com.briritor.api.model.addservice.AddMoreServiceRequest;
import com.briritor.api.model.services.GetServiceResponse;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.api.model.services.Service;
import com.briritor.databinding.FragmentAddMoreServiceListBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddMoreServiceFragment extends BaseFragment implements com.briritor.fragments.services.OnListFragmentInteractionListener, IAddMoreServicesContract.View {

    /**
     * List handed to the adapter. It is filled in place by onGetService and emptied by
     * showInfoText, and each change is followed by notifyDataSetChanged.
     */
    private List<Service> mServicesList = new ArrayList<>();
    private ServicesAdapter mServicesAdapter;
    private FragmentAddMoreServiceListBinding mBinding;
    /**
     * Services with a nonzero quantity from the latest selection. It is set on the main thread and
     * sent with the add-service request.
     */
    private List<Service> mServices;
    /**
     * Sum of quantity times time over the selection. Zero means nothing is picked, and
     * findAvailable then only shows an alert.
     */
    private long totalTimeOfSelectedServices;
    private AddMoreServicesPresenterImp servicesPresenterImp;
    /**
     * Null unless the "stylist_id" argument was given. It chooses the date-time flow over the
     * add-to-booking flow, and chooses which price is displayed.
     */
    private String mStylistId;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * Pricing values copied from the service response in onGetService. They stay 0 until that
     * response arrives.
     */
    private float mTransportationFee;
    private float mBookNowCommission;
    private float mGatewayPercent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_more_service_list, container, false);

        mBinding = DataBindingUtil.bind(view);


        hideInfoText();

        mServicesAdapter = new ServicesAdapter(getActivity(), mServicesList, this);
        mBinding.listServices.setAdapter(mServicesAdapter);

        mMultipleClickHandler = MultipleClickHandler.getInstance();

        mBinding.setClickEvent(new ClickHandler());

        servicesPresenterImp = new AddMoreServicesPresenterImp(this);


        // Without this argument mStylistId stays null, and findAvailable takes the add-to-booking
        // path, which reads "parcel_key" from the arguments instead.
        if (getArguments() != null) {
            if (getArguments().containsKey("stylist_id")) {
                mStylistId = getArguments().getString("stylist_id");
                mBinding.txtTitleDashboard.setText(getString(R.string.find_and_book));
            }
        }


        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service fetch starts 300 ms after the view is created. Without network, the info
        // text and refresh button are shown instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    servicesPresenterImp.getService();
                } else {
                    showInfoText(getString(R.string.no_internet_message));
                }

            }
        }, 300);

    }


    @Override
    public void onServiceDescClicked(Service service) {
        // Name and description are trimmed before display, so neither may be null.
        Utils.getInstance().createServiceDescAlert(getContext(), service.getName().trim(), service.getDescription().trim());
    }

    @Override
    public void onListFragmentInteraction(final List<Service> services) {
        // The totals are computed on a background thread. Fragment fields and views are only
        // changed inside the post below, which runs on the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                float totalAmount = 0f;
                int totalbookLaterPrice = 0;
                int totalbookNowPrice = 0;

                final List<Service> selectedServices = new ArrayList<>();
                long selectedTime = 0;

                // Services with quantity 0 are skipped, so they add neither price nor time and are
                // not part of the selection.
                for (Service service : services) {
                    if (service.getQuantity() == 0) {
                        continue;
                    } else {
                        totalAmount = totalAmount + (service.getQuantity() * service.getPrice());
                        selectedTime = selectedTime + (service.getQuantity() * service.getTime());
                        selectedServices.add(service);
                    }
                }

                // Example: a total of 250 with a commission of 10 gives a book-later price of 250
                // and a book-now price of round(250 + 25) = 275. With no selection both stay 0.
                // Before onGetService the commission is 0, so both prices are equal.
                if (totalAmount > 0) {
                    totalbookLaterPrice = (int) Math.round(totalAmount);

                    float nowPrice = (totalAmount * mBookNowCommission) / 100;
                    float finalNowPrice = totalAmount + nowPrice;
                    totalbookNowPrice = (int) Math.round(finalNowPrice);
                }

                // Both prices, both rates and the selection are stored in the Data singleton even
                // when they are 0. This replaces any earlier totals.
                Data.getInstance().setFinalTotalPrice(totalbookLaterPrice);
                Data.getInstance().setFinalTotalPriceNow(totalbookNowPrice);

                Data.getInstance().setLannoTixPercentage(mGatewayPercent);
                Data.getInstance().setBookingCommission(mBookNowCommission);

                // The displayed text is the price_only string, a space and the rounded number.
                String totalPrice = getString(R.string.price_only);
                String totalPriceNow = totalPrice;
                totalPrice = totalPrice + " " + totalbookLaterPrice;
                totalPriceNow = totalPriceNow + " " + totalbookNowPrice;


                Data.getInstance().setSelectedServices(selectedServices);
                final long finalSelectedTime = selectedTime;
                final String finalTotalPrice = totalPrice;
                final String finalTotalPriceNow = totalPriceNow;
                // Posting to a view hands the result back to the main thread, where the fields
                // read by findAvailable are updated. The stylist flow shows the book-later price,
                // and the other flow shows the book-now price.
                mBinding.txtTotalPriceNow.post(new Runnable() {
                    @Override
                    public void run() {
                        mServices = selectedServices;
                        totalTimeOfSelectedServices = finalSelectedTime;
                        if (mStylistId != null) {
                            mBinding.txtTotalPriceNow.setText(finalTotalPrice);
                        } else {
                            mBinding.txtTotalPriceNow.setText(finalTotalPriceNow);
                        }
                    }
                });
            }
        });


    }


    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        hideProgress();
    }


    @Override
    public void onServerError() {
        // The OK handler does nothing, so the dialog only informs.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void onAddServiceError(String message) {
        // Closes the waiting dialog that findAvailable opened before it shows the message.
        hideStylistDialog();
        showAlert(message, true);

    }

    @Override
    public void showAlert(String message, boolean isfinish) {
        Utils.getInstance().createAlertDialog(getContext(), message);

    }

    /**
     * Appends the fetched services to the adapter's list and keeps the commission and gateway
     * rates for later totals. The transportation fee also goes to Data.
     */
    @Override
    public void onGetService(GetServiceResponse services) {
        hideProgress();
        hideInfoText();

        mServicesList.addAll(services.getData());
        mTransportationFee = services.getTransportationFee();
        Data.getInstance().setmTransportationFee(mTransportationFee);

        mBookNowCommission = services.getBooknowCommission();
        mGatewayPercent = services.getGatewayPercent();

        // The list gets its divider and a vertical linear layout only after data has arrived.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_services));
        mBinding.listServices.addItemDecoration(dividerItemDecoration);
        mBinding.listServices.setLayoutManager(new LinearLayoutManager(getContext()));

        mServicesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String message) {
        // Errors replace the list with the message and a refresh button, because showInfoText
        // clears the services.
        showInfoText(message);
    }

    @Override
    public void stylistNotAvailable(String message) {
        hideStylistDialog();
        showAlert(message, true);
    }


    @Override
    public void onBookingAccepted(LookUpResponse lookUpResponse) {
        hideStylistDialog();

        Bundle bundle = new Bundle();
        // Booking type 3 is set on the lookup data before the data is handed to
        // BookingAcceptedFragment under the "book_now" key.
        lookUpResponse.getData().setBookingType(3);
        bundle.putParcelable("book_now", lookUpResponse.getData());

        Fragment fragment = new BookingAcceptedFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, true, "booking_tag");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending acceptance poll and detaches the presenter, so late network results no
        // longer reach this view.
        servicesPresenterImp.onDestroyView();
    }


    /**
     * Set on the binding as its click event handler. Each method receives the clicked view.
     */
    public class ClickHandler {
        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void onRefreshClicked(View view) {
            // A tap is ignored unless singleClick allows it.
            if (mMultipleClickHandler.singleClick()) {
                if (Utils.getInstance().isNetworkAvailable(getContext())) {
                    showProgress();
                    hideInfoText();
                    servicesPresenterImp.getService();
                } else {
                    showInfoText(getString(R.string.no_internet_message));
                }

            }
        }

        /**
         * Acts on the selection kept by onListFragmentInteraction. Without network nothing
         * happens.
         */
        public void findAvailable(View view) {

            if (mMultipleClickHandler.singleClick()) {
                if (Utils.getInstance().isNetworkAvailable(mBinding.txtRefresh)) {

                    // With no stylist, a waiting dialog opens and a request is sent to add the
                    // selected services to the booking whose id came as "parcel_key". The answer
                    // arrives later through onBookingAccepted, stylistNotAvailable,
                    // onAddServiceError or onServerError.
                    if (totalTimeOfSelectedServices > 0 && mStylistId == null) {
                        showStylistDialog(2, null);

                        AddMoreServiceRequest addMoreServiceRequest = new AddMoreServiceRequest();
                        addMoreServiceRequest.setServices(mServices);
                        addMoreServiceRequest.setBookingId(getArguments().getString("parcel_key"));
                        servicesPresenterImp.requestAdditionalBooking(addMoreServiceRequest);
                    } else if (totalTimeOfSelectedServices > 0 && mStylistId != null) {

                        // With a stylist, the date and time screen receives the same stylist_id.
                        DateTimeSelectionFragment dateTimeSelectionFragment = new DateTimeSelectionFragment();
                        Bundle bndl = new Bundle();
                        bndl.putString("stylist_id", mStylistId);
                        dateTimeSelectionFragment.setArguments(bndl);

                        addFragment(dateTimeSelectionFragment, true);


                    } else {
                        // If nothing is picked (total time 0), an alert asks the user to choose a
                        // service.
                        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.pick_service), getContext(), new OnOkClickListener() {
                            @Override
                            public void onOkClicked() {

                            }
                        });
                    }


                }
            }
        }

    }

    /**
     * Empties the list before showing the message, so a later successful fetch starts from an
     * empty list.
     */
    private void showInfoText(String message) {
        mServicesList.clear();
        mServicesAdapter.notifyDataSetChanged();

        mBinding.txtInfo.setVisibility(View.VISIBLE);
        mBinding.txtInfo.setText(message);
        mBinding.txtRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the message and the refresh button.
     */
    private void hideInfoText() {
        mBinding.txtInfo.setVisibility(View.GONE);
        mBinding.txtRefresh.setVisibility(View.GONE);
    }
}
