/*
 * Shows one booking's details as a RecyclerView list plus cancel and reschedule buttons, fetching
 * them through BookingDetailsPresenterImp with the id from the arguments. Each fetched result is
 * stored in mMyBookingData and posted on the default EventBus. setUpBookingData then turns it into
 * list rows and button visibilities. Pull-to-refresh and BookingPushNotification events both
 * refetch without the progress dialog. Cancelling goes through CancelDialog and ends by leaving
 * the screen.
 */
package com.briritor.fragments.bookingdetails;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.MyBookingDetailsAdapter;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.mybookingDetails.BookingActionResponse;
import com.briritor.api.model.mybookingDetails.DataType1;
import com.briritor.api.model.mybookingDetails.DataType2;
import com.briritor.api.model.mybookingDetails.DataType3;
import com.briritor.api.model.mybookingDetails.DataType4;
import com.briritor.api.model.mybookings.BookingDetailRequest;
import com.briritor.api.model.mybookings.MyBookingData;
import com.briritor.api.model.mybookings.MyBookingDetailResponse;
import com.briritor.api.model.services.Service;
import com.briritor.databinding.FragmentBookingDetailsBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking.DateTimeSelectionFragment;
import com.briritor.fragments.ratestylish.RateStylishFragment;
import com.briritor.pojo.BookingPushNotification;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBookingDetailsFragment extends BaseFragment implements IBookingDetailsContract.View, SwipeRefreshLayout.OnRefreshListener {
    private BookingDetailsPresenterImp presenterImp;
    private String mBookingId;
    private FragmentBookingDetailsBinding mBinding;
    private MyBookingDetailsAdapter mMyBookingsDetailsAdapter;
    /**
     * Set only when a detail response arrives. The click handlers read it, and the buttons that
     * trigger them stay hidden until then.
     */
    private MyBookingData mMyBookingData;
    private ArrayList<Object> mDataList;
    /**
     * Read from the "fromfragment" argument. Only the value 1 changes behaviour: an expired-status
     * booking then gets its expired flag set before it is posted.
     */
    private int bookingType;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_booking_details, container, false));
        mBinding.setClickEvent(new ClickHandler());
        presenterImp = new BookingDetailsPresenterImp(this);

        // The buttons start hidden so nothing can act on a booking before its details load.
        mBinding.buttonCancel.setVisibility(View.GONE);
        mBinding.buttonReschedule.setVisibility(View.GONE);
        mBinding.textPaymentdate.setVisibility(View.GONE);
        mBinding.swiperefreshlayout.setOnRefreshListener(this);
        // Paired with unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay matched when the view is recreated.
        EventBus.getDefault().register(this);
        // Without the "parcel_key" argument no request is made and the screen stays empty.
        if ((getArguments() != null) && (getArguments().containsKey("parcel_key"))) {
            mBookingId = getArguments().getString("parcel_key");
            bookingType = getArguments().getInt("fromfragment");
            presenterImp.getBookingDetail(new BookingDetailRequest(mBookingId, 3), true);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onRefresh() {
        // When offline the spinner is stopped at once; otherwise it would keep spinning with no
        // request to end it.
        if (Utils.getInstance().isNetworkAvailable(mBinding.btnBack)) {
            presenterImp.getBookingDetail(new BookingDetailRequest(mBookingId, 3), false);
        } else {
            mBinding.swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void hideProgressDialog() {
        // Also stops the pull-to-refresh spinner, so any finished request clears whichever
        // indicator started it.
        mBinding.swiperefreshlayout.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onServerError() {
        // Pressing OK leaves the screen, even when an earlier load had succeeded.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        Utils.getInstance().createActionableAlertDialog(getContext(), message, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onError(String errorMessage) {
        showAlert(errorMessage, true);
    }

    @Override
    public void onBookingCancelled(BookingActionResponse bookingDetailsResponse) {
        // The local copy is marked expired and broadcast, so other EventBus subscribers can
        // reflect the cancellation before this screen closes.
        if (mMyBookingData != null) {
            mMyBookingData.setExpired(true);
            EventBus.getDefault().post(mMyBookingData);
        }

        Utils.getInstance().createActionableAlertDialog(getContext(), bookingDetailsResponse.getMessage(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                // RESULT_OK on the host activity reports the cancellation to whatever started it,
                // before back navigation closes this screen.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onBookingDetail(MyBookingDetailResponse bookingActionResponse) {

        // Reset to hidden on every result so a refresh starts clean; setUpBookingData re-shows
        // what the new status allows.
        mBinding.buttonCancel.setVisibility(View.GONE);
        mBinding.buttonReschedule.setVisibility(View.GONE);
        mBinding.textPaymentdate.setVisibility(View.GONE);

        // Converts the server's yyyy-MM-dd'T'HH:mm payment date to MM/dd/yyyy. The text stays
        // hidden unless setUpBookingData makes it visible.
        String date = Utils.getInstance().formatDate(bookingActionResponse.getData().getPayment_date(), "yyyy-MM-dd'T'HH:mm", "MM/dd/yyyy");
        String paymentDate = "Payment date: " + date;
        mBinding.textPaymentdate.setText(paymentDate);
        mBinding.swiperefreshlayout.setRefreshing(false);
        mMyBookingData = bookingActionResponse.getData();

        //update the booking according to the action performed by the user
        if ((isBookingExpired(mMyBookingData)) && (bookingType == 1)) {
            // Both branches post the data. They differ only in that an expired-status booking
            // opened with bookingType 1 also gets its expired flag set first.
            mMyBookingData.setExpired(true);
            EventBus.getDefault().post(mMyBookingData);
        } else {
            EventBus.getDefault().post(mMyBookingData);
        }

        // Status 5 with a rating status of 0 opens RateStylishFragment on top, keyed by stylist id
        // and booking id. The check runs on every fetch, refreshes included.
        if ((mMyBookingData.getStatus() == 5) && (mMyBookingData.getRatingStatus() == 0)) {
            RateStylishFragment mFragment = new RateStylishFragment();
            Bundle b = new Bundle();
            b.putString("parcel_key", mMyBookingData.getStylistId().getId());
            b.putString("booking_id", mMyBookingData.getId());
            mFragment.setArguments(b);
            addFragment(mFragment, true);
        }
        setUpBookingData();
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views directly. Every
     * BookingPushNotification received while registered triggers a silent refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationReceived(BookingPushNotification pushNotification) {
        onRefresh();
    }

    /**
     * Rebuilds the row list from scratch. It adds one DataType1 header with stylist and schedule,
     * one DataType2 row per service, and one DataType3 price summary. A DataType4 rating row is
     * added only for an expired-status booking with a non-zero rating status. It then sets the
     * button visibilities and installs a new adapter.
     */
    private void setUpBookingData() {
        if (mMyBookingData != null) {
            mDataList = new ArrayList<>();

            DataType1 mDataType1 = new DataType1();
            mDataType1.setProfilePicUrl(mMyBookingData.getStylistId().getProfilePic());
            String stylishname = mMyBookingData.getStylistId().getFirstName() + " " + mMyBookingData.getStylistId().getLastName();
            mDataType1.setUserName(stylishname);
            mDataType1.setPhone(mMyBookingData.getStylistId().getPhone());
            String timingfromto = Utils.getInstance().getFormatedDateTime(mMyBookingData.getServiceStartDate(), mMyBookingData.getTotalTime());
            mDataType1.setTiming(timingfromto);
            mDataType1.setEmail(mMyBookingData.getStylistId().getEmail());
            mDataType1.setAddress(mMyBookingData.getAddress());
            mDataType1.setDate(mMyBookingData.getServiceStartDate());
            mDataType1.setBookingId(mMyBookingData.getServiceOrderId());
            mDataType1.setBookingStatus(mMyBookingData.getStatus());

            mDataList.add(mDataType1);

            for (Service mService : mMyBookingData.getServices()) {
                // Each service row pairs a formatted price with a label. For example, name
                // Haircut, time 30 and quantity 2 give "Haircut (30 min) x2:".
                mDataList.add(new DataType2(StringUtilities.getInstance().getCurrency(mService.getPrice()),
                        mService.getName() + " (" + mService.getTime() + " min) x" + mService.getQuantity() + ":"));
            }

            DataType3 mDataType3 = new DataType3();
            mDataType3.setTotalTime(mMyBookingData.getTotalTime() + " min");



            // Sums the service, processing and transport amounts before any promo; for example 100
            // + 5 + 10 gives 115, shown as the pre-promo price.
            int totalPriceWithoutPromo = mMyBookingData.getTotalPrice() + mMyBookingData.getProcessing_fee() + mMyBookingData.getTransportation_fee();



            mDataType3.setPrice(StringUtilities.getInstance().getCurrency(totalPriceWithoutPromo));
            mDataType3.setPromoPrice("- AED " + mMyBookingData.getPromoAmount());
            mDataType3.setTransportCost(StringUtilities.getInstance().getCurrency(mMyBookingData.getTransportation_fee()));

            int totalPrice = mMyBookingData.getAmount() - mMyBookingData.getPromoAmount();
            // The total row shows the server's amount as given, not a sum computed here.
            mDataType3.setTotalPrice(StringUtilities.getInstance().getCurrency(mMyBookingData.getAmount()));
            mDataType3.setProcessingFee(StringUtilities.getInstance().getCurrency(mMyBookingData.getProcessing_fee()));
            mDataType3.setPromoCode(mMyBookingData.getPromoCode());
            mDataList.add(mDataType3);

            mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

            //check for booking expired or not
            if (isBookingExpired(mMyBookingData)) {
                //Add rating comment from customer
                if (mMyBookingData.getRatingStatus() != 0) {
                    // Rating fields are read from getRating() only in this branch: an expired
                    // status and a non-zero rating status.
                    DataType4 dataType4 = new DataType4();
                    dataType4.setRatingBarExp(mMyBookingData.getRating().getExperience());
                    dataType4.setRatingBarStyle(mMyBookingData.getRating().getStylistRating());
                    dataType4.setRatingBarTool(mMyBookingData.getRating().getToolsRating());
                    dataType4.setComment(mMyBookingData.getRating().getComment());
                    mDataList.add(dataType4);
                }
            } else {
                //Show reschedule only for status 1 bookings not yet rescheduled and still available for reschedule
                if ((mMyBookingData.getType() != 3) && (mMyBookingData.getStatus() == 1) && (mMyBookingData.getRescheduleCount() == 0)) {
                    // Reached only for bookings whose type is not 3, with status 1 and no earlier
                    // reschedule. The date check decides only whether reschedule appears; cancel
                    // and the payment date show either way.
                    if (Utils.getInstance().isBookingAvailableForReschedule(mMyBookingData.getServiceStartDate())) {
                        mBinding.textPaymentdate.setVisibility(View.VISIBLE);
                        mBinding.buttonReschedule.setVisibility(View.VISIBLE);
                        mBinding.buttonCancel.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.buttonReschedule.setVisibility(View.GONE);
                        mBinding.textPaymentdate.setVisibility(View.VISIBLE);
                        mBinding.buttonCancel.setVisibility(View.VISIBLE);
                    }
                }
                else if ((mMyBookingData.getStatus() == 7) || (mMyBookingData.getStatus() == 0) || (mMyBookingData.getStatus() == 13) || (mMyBookingData.getStatus() == 14)) {
                    // Statuses 7, 0, 13 and 14 hide all three controls.
                    mBinding.buttonReschedule.setVisibility(View.GONE);
                    mBinding.buttonCancel.setVisibility(View.GONE);
                    mBinding.textPaymentdate.setVisibility(View.GONE);
                } else {
                    mBinding.buttonReschedule.setVisibility(View.GONE);
                    mBinding.textPaymentdate.setVisibility(View.VISIBLE);
                    mBinding.buttonCancel.setVisibility(View.VISIBLE);
                }
            }


            // A new adapter replaces the old one on each call, so refreshed data replaces the
            // whole list.
            mMyBookingsDetailsAdapter = new MyBookingDetailsAdapter(getActivity(), mDataList);
            mBinding.recyclerview.setAdapter(mMyBookingsDetailsAdapter);
        }
    }

    private boolean isBookingExpired(MyBookingData myBookingData) {
        // True for statuses 10, 5, 4, 3 and 2. Both the posted expired flag and the rating row
        // depend on this set.
        return ((myBookingData.getStatus() == 10) || (myBookingData.getStatus() == 5) || (myBookingData.getStatus() == 4) || (myBookingData.getStatus() == 3) || (myBookingData.getStatus() == 2));
    }

    @Override
    public void onDestroyView() {
        // Detaching the presenter first makes any request still in flight drop its result instead
        // of touching a destroyed view.
        presenterImp.onDestroyView();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Bound to the layout through setClickEvent; its methods are the targets of the layout's click
     * bindings.
     */
    public class ClickHandler {

        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void reschedule(View view) {
            DateTimeSelectionFragment dateTimeSelectionFragment = new DateTimeSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("reschedule_id", mMyBookingData.getId());
            dateTimeSelectionFragment.setArguments(bundle);
            addFragment(dateTimeSelectionFragment, true);
        }

        public void cancelBooking(View view) {
            CancelDialog cancelDialog = new CancelDialog();
            cancelDialog.setupListener(new IDialogCallback() {
                @Override
                public void submit(String reasonText) {
                    // Builds a type 1 action from the booking id and the typed reason. The
                    // presenter shows the progress dialog, and the result arrives in
                    // onBookingCancelled.
                    BookingActionRequest bookingActionRequest = new BookingActionRequest();
                    bookingActionRequest.setBookingId(mMyBookingData.getId());
                    bookingActionRequest.setReason(reasonText);
                    bookingActionRequest.setType(1);
                    presenterImp.setBookingAction(bookingActionRequest);
                    // The dialog closes as soon as the request is handed off, without waiting for
                    // the response.
                    cancelDialog.dismiss();
                }

                @Override
                public void cancel() {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.show(getFragmentManager(), "YOUR_DIALOG_TAG");
        }
    }
}
