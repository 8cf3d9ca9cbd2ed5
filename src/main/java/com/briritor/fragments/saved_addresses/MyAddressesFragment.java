/*
 * Shows the user's saved addresses and lets them set a default, delete, edit or add one, and in
 * book-later mode sends the chosen default address into one of three booking flows. The fragment
 * asks MyAddressPresenterImp for work and gets results back through the IMyAddressContract.View
 * callbacks, such as onGetAddresses, onAddressDeleted and onBookLaterSuccess. mAddresses is the
 * same list object the AddressesAdapter renders, so every callback changes it in place and then
 * calls notifyDataSetChanged. While the fragment is started, an EventBus subscription receives
 * fresh address lists from the add/edit screen.
 */
package com.briritor.fragments.saved_addresses;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.adapters.AddressesAdapter;
import com.briritor.api.model.ApiSuccessResponse;
import com.briritor.api.model.book_later.StylistAvailabilityRequest;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.api.model.my_addresses.SetDefault;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.services.BookStylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.databinding.FragmentMyAddressesBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.add_edit_address.AddEditAddressFragment;
import com.briritor.fragments.addmoreservice.AddMoreServiceFragment;
import com.briritor.fragments.search_stylist.StylistSearchFragment;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressesFragment extends BaseFragment implements IMyAddressContract.View, AddressListener {

    /**
     * The handler and runnable delay the first address fetch until 300 ms after the view is
     * created. onDestroyView removes the pending runnable so the fetch cannot start after the view
     * is gone.
     */
    private android.os.Handler mHandler = new android.os.Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The result comes back through onGetAddresses, onAddressNotFoundError, onError or
            // onServerError, and each of them hides the progress shown here.
            presenterImp.getAddresses();
            showProgress();
        }
    };
    private AddressesAdapter mAddressesAdapter;
    /**
     * This is the same instance handed to the adapter in onViewCreated, so it must be changed in
     * place and never reassigned, or the adapter would keep showing the old list.
     */
    private List<Address> mAddresses;
    private FragmentMyAddressesBinding mBinding;
    private MyAddressPresenterImp presenterImp;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * Filled in proceed() from the adapter's current default. Later, onBookLaterSuccess and
     * onRescheduleOtherStylists store it in the Data singleton.
     */
    private Address defaultAddress;
    private boolean fromBookLater;
    private String mRescheduleId, mStylistId;
    /**
     * Kept after proceed() builds it so that onRescheduleOtherStylists can forward it to the
     * stylist search screen.
     */
    private RescheduleRequest mRescheduleRequest;
    private String mStartDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_my_addresses, container, false));
        mBinding.setClickEvent(new ClickHandler());
        presenterImp = new MyAddressPresenterImp(this);
        mBinding.textViewNoAddressFound.setVisibility(View.GONE);
        mMultipleClickHandler = MultipleClickHandler.getInstance();

        // The selected time goes through formatSelectedDate with the same pattern on both sides.
        // The result is the start date used by both the book-later and reschedule requests.
        mStartDate = Utils.getInstance().formatSelectedDate(Data.getInstance().getSelectedTime(),
                "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
        // The reschedule id is read only when "book_later" is present. The stylist id is read on
        // its own, so it can be set with or without book-later mode.
        if (getArguments() != null && getArguments().containsKey("book_later")) {
            fromBookLater = true;
            mRescheduleId = getArguments().getString("reschedule_id");
        }
        if (getArguments() != null && getArguments().containsKey("stylist_id")) {
            mStylistId = getArguments().getString("stylist_id");
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In book-later mode the title changes and the proceed button appears. The list also gets
        // a bottom margin of 32, in pixels, as setMargins takes it.
        if (fromBookLater) {
            mBinding.txtTitleDashboard.setText(R.string.select_address);
            mBinding.btnProceed.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.listAddresses.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 32);
            mBinding.listAddresses.setLayoutParams(marginLayoutParams);
        }
        // The list is first created here, not in onCreateView, which is why addAddress still
        // checks it for null.
        mAddresses = new ArrayList<>();
        mAddressesAdapter = new AddressesAdapter(getActivity(), mAddresses, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_addresses));
        mBinding.listAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.listAddresses.addItemDecoration(dividerItemDecoration);
        mBinding.listAddresses.setAdapter(mAddressesAdapter);
        mHandler.postDelayed(mRunnable, 300);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onServerError() {
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server),
                getContext(), new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {

                    }
                });

    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {

    }

    /**
     * Runs only with a network connection. Success arrives in onAddressDefaultSuccess.
     */
    @Override
    public void setAddressDefault(String id) {

        if (Utils.getInstance().isNetworkAvailable(getContext())) {
            showProgress();
            presenterImp.setAddressAsDefault(new SetDefault(id));
        } else {
            Utils.getInstance().createAlertDialog(getContext(), getString(R.string.no_internet_message));
        }
    }

    /**
     * Nothing is sent until the user confirms the dialog. The server's reply is handled in
     * onAddressDeleted.
     */
    @Override
    public void deleteAddress(final String id) {
        if (Utils.getInstance().isNetworkAvailable(getContext())) {
            Utils.getInstance().showAlertDialogBox(getString(R.string.alert),
                    getString(R.string.delete_address), getContext(),
                    new OnOkClickListener() {
                        @Override
                        public void onOkClicked() {
                            showProgress();
                            presenterImp.deleteAddress(new SetDefault(id));
                        }
                    });
        } else {
            Utils.getInstance().createAlertDialog(getContext(), getString(R.string.no_internet_message));

        }
    }

    @Override
    public void editAddress(Address address) {
        AddEditAddressFragment fragment = new AddEditAddressFragment();
        Bundle bundle = new Bundle();
        // The address is passed as a parcelable under "address" for the edit screen to read.
        bundle.putParcelable("address", address);
        fragment.setArguments(bundle);
        addFragment(fragment, true);
    }

    @Override
    public void onAddressDeleted(ApiSuccessResponse apiSuccessResponse) {
        hideProgress();
        // The iterator's remove is used so the list can be changed while it is walked. For
        // example, ids [a, b, c] with a response id of b leave [a, c]; every entry with a matching
        // id is removed.
        Iterator<Address> addressIterator = mAddresses.iterator();
        while (addressIterator.hasNext()) {
            Address address = addressIterator.next();
            if (address.getId().equals(apiSuccessResponse.getId()))
                addressIterator.remove();
        }
        mAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressDefaultSuccess(ApiSuccessResponse apiSuccessResponse) {
        hideProgress();
        // The matching entry is set to 1 and every other entry to 0, so the local list holds one
        // default. For example, ids [a, b] with response id b become a=0 and b=1.
        for (Address address : mAddresses) {
            if (address.getId().equals(apiSuccessResponse.getId()))
                address.setDefault(1);
            else
                address.setDefault(0);
        }
        mAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStylistAvailable(String message) {
        hideProgress();
        // The screen moves on only in the stylist flow, where mStylistId was set from the
        // arguments.
        if (mStylistId != null) {
            AddMoreServiceFragment addMoreServiceFragment = new AddMoreServiceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("stylist_id", mStylistId);
            addMoreServiceFragment.setArguments(bundle);
            addFragment(addMoreServiceFragment, true);
        }
    }

    @Override
    public void onBookLaterSuccess(StylistResponse stylistResponse) {
        hideProgress();
        // The chosen address is saved in the Data singleton before the search screen opens. The
        // stylist response goes to that screen under "parcel_key".
        Data.getInstance().setmSelectedAddress(defaultAddress);
        StylistSearchFragment stylistSearchFragment = new StylistSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcel_key", stylistResponse);
        stylistSearchFragment.setArguments(bundle);
        addFragment(stylistSearchFragment, true);
    }

    @Override
    public void onRescheduleSameStylist(StylistResponse stylistResponse) {
        hideProgress();
        // The activity finishes with RESULT_OK only after the user taps OK on the server's
        // message.
        Utils.getInstance().createActionableAlertDialog(getContext(), stylistResponse.getMessage(),
                new OnOkClickListener() {
                    @Override
                    public void onOkClicked() {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.anim_in_reverse, R.anim.anim_out_reverse);
                    }
                });

    }

    @Override
    public void onRescheduleOtherStylists(StylistResponse stylistResponse) {
        hideProgress();
        Data.getInstance().setmSelectedAddress(defaultAddress);
        StylistSearchFragment stylistSearchFragment = new StylistSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parcel_key", stylistResponse);
        // The "reschedule_id" key carries the whole RescheduleRequest object, not the id string.
        bundle.putParcelable("reschedule_id", mRescheduleRequest);
        stylistSearchFragment.setArguments(bundle);
        addFragment(stylistSearchFragment, true);
    }

    @Override
    public void onAddressNotFoundError() {
        hideProgress();
        // The empty-state text is shown and the user gets a prompt to add an address. The dialog's
        // OK does nothing.
        mBinding.textViewNoAddressFound.setVisibility(View.VISIBLE);
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.where_are_you),
                getString(R.string.tell_us_where_to_meet), getContext(), new OnOkClickListener() {


                    @Override
                    public void onOkClicked() {

                    }
                });
    }

    @Override
    public void onGetAddresses(List<Address> addresses) {
        hideProgress();
        mBinding.textViewNoAddressFound.setVisibility(View.GONE);
        // The new addresses are appended without clearing first. The list starts empty in
        // onViewCreated, so the first load fills it.
        mAddresses.addAll(addresses);
        mAddressesAdapter.notifyDataSetChanged();
    }

    public void removeDefaultAddress() {
        defaultAddress = null;
    }

    @Override
    public void onError(String errorMessage) {
        hideProgress();
        Utils.getInstance().createAlertDialog(getActivity(), errorMessage);
    }

    @Override
    public void onDestroyView() {
        // The pending fetch and the presenter are stopped first, then the progress is hidden, and
        // only then is the base class torn down.
        mHandler.removeCallbacks(mRunnable);
        presenterImp.onDestroyView();
        hideProgress();
        super.onDestroyView();
    }

    /**
     * Runs on the main thread and replaces the whole list with the server's copy. It is delivered
     * only between onStart and onStop, when the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEditAddress(AddressResponse addressResponse) {
        mBinding.textViewNoAddressFound.setVisibility(View.GONE);
        mAddresses.clear();
        mAddresses.addAll(addressResponse.getAddress());
        mAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister are paired on onStart and onStop so the bus never holds a
        // stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the layout through setClickEvent. Each method takes a View to match the
     * data-binding click signature.
     */
    public class ClickHandler {
        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void addAddress(View view) {
            // A new address is allowed only while fewer than 5 exist. With 5, the max-addresses
            // alert is shown instead.
            if (mMultipleClickHandler.singleClick()) {
                if (mAddresses == null) {
                    addFragment(new AddEditAddressFragment(), true);
                } else if (mAddresses.size() < 5) {
                    addFragment(new AddEditAddressFragment(), true);
                } else {
                    Utils.getInstance().createAlertDialog(getContext(), getString(R.string.max_addresses));
                }
            }
        }

        public void proceed(View view) {
            if (mMultipleClickHandler.singleClick() && Utils.getInstance().isNetworkAvailable(mBinding.btnBack)) {
                if (mAddressesAdapter != null) {
                    // The adapter's current default decides everything below. If there is none,
                    // the snackbar asks the user to pick an address.
                    defaultAddress = mAddressesAdapter.getDefaultAddress();
                }
                // The branch depends on which ids are set. With no ids it is a new booking. A
                // reschedule id comes next and takes precedence even when a stylist id is also
                // set. A stylist id alone means an availability check.
                if (defaultAddress != null && mRescheduleId == null && mStylistId == null) {
                    if (Utils.getInstance().isNetworkAvailable(mContent)) {
                        BookStylist bookStylist = new BookStylist(defaultAddress.getLocationId(), defaultAddress.getSublocationId(),
                                mStartDate, Data.getInstance().getmSelectedServices());
                        presenterImp.bookLater(bookStylist);
                        showProgress();
                    }
                } else if (defaultAddress != null && mRescheduleId != null) {
                    if (Utils.getInstance().isNetworkAvailable(mContent)) {
                        StringBuilder addressBuilder = new StringBuilder();
                        // Builds the address as "street, unit, sublocation, location" for the
                        // reschedule request.
                        addressBuilder.append(defaultAddress.getStreet_name()).append(", ").append(defaultAddress.getUnit_number())
                                .append(", ").append(defaultAddress.getSublocation()).append(", ")
                                .append(defaultAddress.getLocation());
                        mRescheduleRequest = new RescheduleRequest(mRescheduleId, addressBuilder.toString(),
                                mStartDate, defaultAddress.getSublocationId(), defaultAddress.getLocationId());
                        presenterImp.rescheduleBooking(mRescheduleRequest);
                        showProgress();
                    }
                } else if (defaultAddress != null && mStylistId != null) {
                    // Unlike the two branches above, this one has no inner network check and
                    // relies on the check at the top of proceed. It saves the address before
                    // asking about availability, and the reply arrives in onStylistAvailable.
                    showProgress();
                    Data.getInstance().setmSelectedAddress(defaultAddress);
                    presenterImp.getStylistAvailability(new StylistAvailabilityRequest(mStylistId,
                            defaultAddress.getSublocationId(), defaultAddress.getLocationId()));
                } else {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.selecet_address));
                }
            }
        }
    }


}
