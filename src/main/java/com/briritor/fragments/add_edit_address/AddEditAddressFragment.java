/*
 * Screen for creating a new saved address, or editing one passed in as the "address" Parcelable
 * argument. When the view is created, a 300 ms delayed runnable asks the presenter for locations.
 * Results come back through the View callbacks, which store each list and mark the current choice
 * as selected. Tapping a field opens PickLocationFragment with a list and a type code of 0, 1 or
 * 2. onLocation receives Location events from EventBus while the fragment is started, and the
 * event's type decides which of mLocation, mSubLocation or mAddressTitle it replaces. Submit
 * validates the form and then sends those choices to the presenter as either an add or an update.
 */
package com.briritor.fragments.add_edit_address;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.briritor.api.model.location.Location;
import com.briritor.api.model.my_addresses.Address;
import com.briritor.api.model.my_addresses.AddressResponse;
import com.briritor.databinding.FragmentAddEditAddressBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnOkClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddEditAddressFragment extends BaseFragment implements IAddEditAddressContract.View {

    /**
     * Argument key for the picker's type code: 0 for location, 1 for sub-location, 2 for address
     * title.
     */
    public static final String IS_LOCATION = "is_location";
    /**
     * Argument key under which getLocation passes the list the picker should show.
     */
    private static final String LOCATION = "location";
    private FragmentAddEditAddressBinding mBinding;
    private AddEditAddressPresenterImp presenterImp;

    /**
     * Non-null means edit mode: it pre-fills the form, switches submit to update, and is kept in
     * step with each pick in onLocation.
     */
    private Address mAddress;
    /**
     * Each list stays null until its server response arrives; pickLocation and pickSubLocation
     * check for null before opening the picker.
     */
    private ArrayList<Location> mLocations;
    private ArrayList<Location> mSubLocations;
    private ArrayList<Location> mAddTitleList;
    /**
     * Current choices whose ids addAddressToServer and updateAddressToServer send; in edit mode
     * they start from the stored address.
     */
    private Location mLocation;
    private Location mSubLocation;

    private MultipleClickHandler mMultipleClickHandler;

    /**
     * Delays the first locations request by 300 ms; onDestroyView removes the runnable so it
     * cannot fire after the view is gone.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            presenterImp.getLocations();
            showProgress();
        }
    };

    /**
     * Current address title choice; submit refuses to proceed while it is null.
     */
    private Location mAddressTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding inflates without attaching to the container; the fragment manager attaches
        // the returned root.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_add_edit_address, container, false));
        mBinding.setClickEvent(new ClickHandler());

        // Only an argument under the "address" key puts the screen in edit mode; without it
        // mAddress stays null and submit adds.
        if (getArguments() != null && getArguments().containsKey("address")) {
            mAddress = getArguments().getParcelable("address");
        }

        // The presenter gets this fragment as its view and creates its own model, so requests can
        // be made from here on.
        presenterImp = new AddEditAddressPresenterImp(this);
        mMultipleClickHandler = MultipleClickHandler.getInstance();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Edit mode copies the stored values into the form and changes the button and title texts
        // to the update wording.
        if (mAddress != null) {
            mBinding.editTextYourLocation.setText(mAddress.getLocation());
            mBinding.editTextYourSubLocation.setText(mAddress.getSublocation());
            mBinding.editTextYourAddressName.setText(mAddress.getAddressName());
            mBinding.editTextYourNotes.setText(mAddress.getNotes());
            mBinding.editTextYourStreetAddress.setText(mAddress.getStreet_name());
            mBinding.editTextYourUnitAddress.setText(mAddress.getUnit_number());
            mBinding.buttonSubmit.setText(R.string.update);
            mBinding.txtTitle.setText(R.string.edit_address);

            // Rebuilding the three choices from the stored ids lets the user submit an edit
            // without picking anything again.
            mLocation = new Location(mAddress.getLocationId(), mAddress.getLocation());
            mSubLocation = new Location(mAddress.getSublocationId(), mAddress.getSublocation());
            mAddressTitle = new Location(mAddress.getAddress_title_id(), mAddress.getAddressName());
        }
        mHandler.postDelayed(mRunnable, 300);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Detaching the presenter first means network replies that arrive later reach no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterImp.onDestroyView();
        mHandler.removeCallbacks(mRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 0 is a location, 1 a sub-location and 2 an address title. Any other type value changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(Location location) {
        // A new location invalidates the sub-location text, so it is cleared and the sub-location
        // list is fetched again for the new location.
        if (location.getType() == 0) {
            mLocation = location;
            mBinding.editTextYourLocation.setText(location.getCityName());
            mBinding.editTextYourSubLocation.setText("");
            setSelectedLocation(mLocations, location);
            showProgress();
            presenterImp.getSubLocations(location);
            if (mAddress != null) {
                mAddress.setLocation(location.getCityName());
                mAddress.setLocationId(location.getId());
            }
        } else if (location.getType() == 1) {
            mBinding.editTextYourSubLocation.setText(location.getCityName());
            setSelectedLocation(mSubLocations, location);
            mSubLocation = location;
            if (mAddress != null) {
                mAddress.setSublocation(location.getCityName());
                mAddress.setSublocationId(location.getId());
            }
        } else if (location.getType() == 2) {
            mAddressTitle = location;
            mBinding.editTextYourAddressName.setText(location.getCityName());
            setSelectedLocation(mAddTitleList, location);
            if (mAddress != null) {
                mAddress.setAddressName(location.getCityName());
                mAddress.setAddress_title_id(location.getId());
            }
        }
    }

    /**
     * Marks exactly the entries whose id equals the selected id and clears the flag on all others.
     * For example, ids "3", "5", "7" with "5" selected leave only the second entry marked.
     */
    private void setSelectedLocation(List<Location> locationList, Location selectedLocation) {
        for (Location location : locationList) {
            if (location.getId().equals(selectedLocation.getId())) {
                location.setSelected(true);
            } else {
                location.setSelected(false);
            }
        }
    }

    @Override
    public void onServerError() {
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {

    }

    /**
     * Posting the response on EventBus lets other subscribers react to the new address; the
     * dialog's OK button closes this screen.
     */
    @Override
    public void onAddressAdded(AddressResponse addressResponse) {
        EventBus.getDefault().post(addressResponse);
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.gotcha), addressResponse.getMessage(), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                back();
            }
        });
    }

    @Override
    public void onUpdateAddress(AddressResponse addressResponse) {
        EventBus.getDefault().post(addressResponse);
        hideProgress();
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.gotcha), addressResponse.getMessage(), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                back();
            }
        });
    }

    /**
     * Closes the screen once the user acknowledges the error message.
     */
    @Override
    public void onError(String errorMessage) {
        hideProgress();
        Utils.getInstance().createActionableAlertDialog(getContext(), errorMessage, new OnOkClickListener() {
            @Override
            public void onOkClicked() {
                back();
            }
        });
    }

    /**
     * In edit mode with a network connection, marks the stored location in the new list and chains
     * a sub-location request for it, so both pickers open with the saved choice highlighted.
     */
    @Override
    public void onGetLocations(ArrayList<Location> locations) {
        hideProgress();
        mLocations = locations;
        if (Utils.getInstance().isNetworkAvailable(mContent) && mAddress != null) {
            Location location = new Location();
            location.setId(mAddress.getLocationId());
            location.setCityName(mAddress.getLocation());
            setSelectedLocation(mLocations, location);
            presenterImp.getSubLocations(location);
        }
    }

    /**
     * Marks the stored sub-location as selected only in edit mode; in add mode no entry is marked
     * until the user picks one.
     */
    @Override
    public void onGetSubLocations(ArrayList<Location> locations) {
        hideProgress();
        mSubLocations = locations;
        if (mAddress != null) {
            Location location = new Location();
            location.setId(mAddress.getSublocationId());
            location.setCityName(mAddress.getSublocation());
            setSelectedLocation(mSubLocations, location);
        }
    }

    /**
     * Marks the current title, then opens the picker with type 2 right away. Because of this, each
     * tap on the address name fetches the titles again before showing them.
     */
    @Override
    public void onAddressTitleReceived(ArrayList<Location> locations) {
        hideProgress();
        mAddTitleList = locations;
        if (mAddressTitle != null) {
            Location location = new Location();
            location.setId(mAddressTitle.getId());
            location.setCityName(mAddressTitle.getCityName());
            setSelectedLocation(mAddTitleList, location);
        }

        getLocation(2);
    }

    /**
     * Set as the layout's click target in onCreateView; each method takes the clicked View, as
     * data-binding click handlers do.
     */
    public class ClickHandler {

        public void back(View view) {
            AddEditAddressFragment.this.back();
        }

        /**
         * If user has not past address then it creates a new address otherwise it will
         * update the address.
         * For both type of request it will perform validation.
         *
         * @param view instance of the view clicked
         */
        public void addAddress(View view) {
            // singleClick drops rapid repeat taps. The checks then run in order: network,
            // location, sub-location, street, unit, title. The first failure shows its snackbar
            // and stops; notes are optional.
            if (mMultipleClickHandler.singleClick()) {
                Utils.getInstance().hideKeyboard(mBinding.editTextYourAddressName.getContext());
                if (!Utils.getInstance().isNetworkAvailable(getContext())) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.no_internet_message));
                } else if (TextUtils.isEmpty(mBinding.editTextYourLocation.getText().toString().trim())) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.select_location));
                } else if (TextUtils.isEmpty(mBinding.editTextYourSubLocation.getText().toString().trim())) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.select_sub_location));
                } else if (TextUtils.isEmpty(mBinding.editTextYourStreetAddress.getText().toString().trim())) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_street_address));
                } else if (TextUtils.isEmpty(mBinding.editTextYourUnitAddress.getText().toString().trim())) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_unit_number));
                } else if (mAddressTitle == null) {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.enter_address_name));
                } else {
                    // Update keeps the stored id and default flag, so an edited address keeps its
                    // default status.
                    if (mAddress == null) {
                        addAddressToServer(mAddressTitle.getCityName(), mAddressTitle.getId(), mBinding.editTextYourNotes.getText().toString().trim(),
                                mBinding.editTextYourStreetAddress.getText().toString().trim(), mBinding.editTextYourUnitAddress.getText().toString().trim());
                    } else {
                        updateAddressToServer(mAddress.getId(), mAddress.getDefault(), mAddressTitle.getCityName(), mAddressTitle.getId(), mBinding.editTextYourNotes.getText().toString().trim(),
                                mBinding.editTextYourStreetAddress.getText().toString().trim(), mBinding.editTextYourUnitAddress.getText().toString().trim());
                    }
                }
            }
        }

        /**
         * Requires the locations list from onGetLocations; before it arrives, a snackbar is shown
         * instead.
         */
        public void pickLocation(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (mLocations != null) {
                    getLocation(0);
                } else {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.no_location));
                }
            }
        }

        /**
         * The sub-location list exists only after a location has been fetched or picked.
         */
        public void pickSubLocation(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (mSubLocations != null) {
                    getLocation(1);
                } else {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.no_sub_location));
                }
            }
        }

        /**
         * Shows progress and requests titles; the picker itself opens later, in
         * onAddressTitleReceived.
         */
        public void onAddressNameClicked(View view) {
            if (mMultipleClickHandler.singleClick()) {
                if (Utils.getInstance().isNetworkAvailable(mContent)) {
                    showProgress();
                    presenterImp.getAddressTitle();
                } else {
                    Utils.getInstance().showSnackbar(mContent, getString(R.string.no_internet_message));
                }
            }
        }
    }

    /**
     * Hides the keyboard, then hands off to the activity's back handling, which pops the top
     * back-stack entry.
     */
    private void back() {
        Utils.getInstance().hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    /**
     * Builds a fresh Address without an id. Progress stays visible until a presenter callback
     * hides it.
     */
    private void addAddressToServer(String addressName, String addressTitleId, String notes, String streetName, String unitNumber) {
        showProgress();
        Address address = new Address();
        address.setAddressName(addressName);
        address.setAddress_title_id(addressTitleId);
        address.setNotes(notes);
        address.setStreet_name(streetName);
        address.setUnit_number(unitNumber);
        address.setLocationId(mLocation.getId());
        address.setSublocationId(mSubLocation.getId());
        presenterImp.addAddress(address);
    }

    /**
     * Same as addAddressToServer, plus the existing id and default flag.
     */
    private void updateAddressToServer(String addressId, int defaultAddress, String addressName, String addressTitleId, String notes, String streetName, String unitNumber) {
        showProgress();
        Address address = new Address();
        address.setId(addressId);
        address.setAddressName(addressName);
        address.setAddress_title_id(addressTitleId);
        address.setNotes(notes);
        address.setDefault(defaultAddress);
        address.setStreet_name(streetName);
        address.setUnit_number(unitNumber);
        address.setLocationId(mLocation.getId());
        address.setSublocationId(mSubLocation.getId());
        presenterImp.updateAddress(address);
    }

    /**
     * The type code picks the list to pass: 0 locations, 1 sub-locations, 2 titles. Any other
     * value passes no list. The picker is added on top of R.id.container and placed on the back
     * stack, so going back returns to this form with its state intact.
     */
    private void getLocation(int type) {
        Utils.getInstance().hideKeyboard(getActivity());
        PickLocationFragment fragment = new PickLocationFragment();
        Bundle args = new Bundle();
        if (type == 0) {
            args.putSerializable(LOCATION, mLocations);
        } else if (type == 1) {
            args.putSerializable(LOCATION, mSubLocations);
        } else if (type == 2) {
            args.putSerializable(LOCATION, mAddTitleList);
        }
        args.putInt(IS_LOCATION, type);
        fragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.anim_in_reverse_frag, R.anim.anim_out_reverse_frag)
                .addToBackStack(PickLocationFragment.class.getSimpleName())
                .add(R.id.container, fragment, PickLocationFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Register and unregister are paired with onStart and onStop, so picker selections are
     * received only while this fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
