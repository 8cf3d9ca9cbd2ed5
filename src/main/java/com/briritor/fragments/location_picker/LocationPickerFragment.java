/*
 * Lets the user pick a service location on a map and then starts a search for available stylists
 * there. onCreate builds the location API client, and onCreateView wires the binding and
 * presenter, requests the map asynchronously and registers on EventBus. When the map is ready,
 * permission and location settings are checked, and one device location fix moves the camera. Each
 * time the camera settles, a background geocode fills the address text and mLatLng. findAvailable
 * sends a BookNow to the presenter, which reports back through the view-contract callbacks, and
 * onDestroyView undoes the registrations and pending work.
 */
package com.briritor.fragments.location_picker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.briritor.R;
import com.briritor.activities.BaseActivity;
import com.briritor.api.model.book_now.BookNow;
import com.briritor.api.model.mybookingDetails.BookingActionRequest;
import com.briritor.api.model.services.BookingID;
import com.briritor.api.model.services.LookUpResponse;
import com.briritor.databinding.FragmentLocationPickerBinding;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.booking_accepted.BookingAcceptedFragment;
import com.briritor.pojo.BookingAccepted;
import com.briritor.singleton.Data;
import com.briritor.utilities.MultipleClickHandler;
import com.briritor.utilities.Utils;
import com.briritor.utilities.callbacks.OnAlertDialogPositiveNegativeListener;
import com.briritor.utilities.callbacks.OnOkClickListener;
import com.briritor.utilities.views.PermissionDenied;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own callback for map readiness, camera idle, location-settings results, alert
 * buttons and the stylist-search cancel button.
 */
public class LocationPickerFragment extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, ILocationPickerContract.View, ResultCallback<LocationSettingsResult>,
        OnAlertDialogPositiveNegativeListener, OnCancelClickListener {

    /**
     * Matched in onActivityResult to tell place-search results apart from location-settings
     * results.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 911;
    private FragmentLocationPickerBinding mBinding;
    private MultipleClickHandler mMultipleClickHandler;
    /**
     * Written by the location fix and by the geocoding task, and required to be non-null before
     * findAvailable builds a booking.
     */
    private LatLng mLatLng;
    /**
     * Holds the latest geocoder result list and is overwritten on every camera-idle lookup.
     */
    private List<Address> addresses;
    /**
     * Stays null until findAvailable runs, then holds [longitude, latitude]; the EventBus
     * BookingAccepted handler reuses it.
     */
    private ArrayList<Double> mLocationCoordinates;
    private Dialog mSuccessFullBookingDialog;
    private Dialog mCancelDialog;
    private GoogleMap mGoogleMap;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Stays null until the presenter reports a booking id, and decides which cancel call
     * onCancelClicked makes.
     */
    private String mBookingId;
    private LocationPickerPresenterImp presenterImp;
    /**
     * Posts mRunnable to close the booking-success dialog 3000 ms after it is shown; onDestroyView
     * removes the pending post.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSuccessFullBookingDialog != null && mSuccessFullBookingDialog.isShowing()) {
                mSuccessFullBookingDialog.dismiss();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built here so it exists before onStart connects it and before
        // createLocationRequest uses it for the settings check.
        setUpGoogleClient();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_picker, container, false);
        mBinding.setClickEvent(new ClickHandler());
        mMultipleClickHandler = MultipleClickHandler.getInstance();
        presenterImp = new LocationPickerPresenterImp(this);
        // The map is a child fragment in this layout, and getMapAsync later calls onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Registering here is paired with unregistering in onDestroyView, because EventBus refuses
        // to register the same subscriber twice.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        mGoogleMap.setOnCameraIdleListener(this);
        // The my-location layer is enabled only when at least one location permission is held,
        // since the map throws a SecurityException otherwise.
        checkSettingsAndFetchLocation();
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    public void checkSettingsAndFetchLocation() {
        // With permission, it goes straight to the settings check; otherwise request code 127
        // routes the answer to onRequestPermissionsResult.
        if (Utils.getInstance().hasReadLocationPermission(getActivity())) {
            createLocationRequest();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    127);
        }
    }

    private void createLocationRequest() {
        // The same request object is used for the settings check and for startLocationUpdates, so
        // this must run before getCurrentLocation.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Makes the settings resolution dialog always offered when settings are unsatisfied.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        // The settings result arrives in onResult below.
        result.setResultCallback(this);
    }

    private void setUpGoogleClient() {
        // The null guard keeps a second call from replacing an already built client.
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect and disconnect follow onStart and onStop, so the settings API is usable only
        // while the fragment is started.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    public class ClickHandler {

        public void back(View view) {
            getActivity().onBackPressed();
        }

        public void findPlace(View view) {
            if (Utils.getInstance().isNetworkAvailable(view)) {
                try {
                    // Opens full-screen place search from the activity with code 911; if Play
                    // services is missing or needs repair, the error is only printed and nothing
                    // opens.
                    Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(getActivity());
                    getActivity().startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        }

        public void findAvailable(View view) {
            // Both a network connection and the debounce must pass, so rapid repeat taps send only
            // one search.
            if (Utils.getInstance().isNetworkAvailable(view) && mMultipleClickHandler.singleClick()) {
                String location = mBinding.txtGetLocation.getText().toString().trim();
                String addressName = mBinding.edtAdressName.getText().toString().trim();
                // Location is validated before the address name, so if both are empty the user
                // sees only the no-location message.
                if (!TextUtils.isEmpty(location) && mLatLng != null) {
                    if (!TextUtils.isEmpty(addressName)) {
                        mLocationCoordinates = new ArrayList<>();
                        // Longitude goes first: for latitude 12.97 and longitude 77.59 the list is
                        // [77.59, 12.97].
                        mLocationCoordinates.add(mLatLng.longitude);
                        mLocationCoordinates.add(mLatLng.latitude);
                        BookNow bookNow = new BookNow(mLocationCoordinates, location,
                                Utils.getInstance().getTimeOffSet(), addressName, Data.getInstance().getmSelectedServices());
                        // The waiting dialog appears before the request, with this fragment as its
                        // cancel listener, which leads to onCancelClicked.
                        showStylistDialog(1, LocationPickerFragment.this);
                        presenterImp.findAvailableStylists(bookNow);
                    } else {
                        showAlert(getString(R.string.enter_name_for_address), true);
                    }

                } else {
                    showAlert(getString(R.string.no_location_selected), true);
                }
            }
        }
    }

    @Override
    public void onPositiveClicked() {
        // A positive answer fetches the current location again.
        getCurrentLocation();
    }

    @Override
    public void onNegativeClicked() {

    }

    @Override
    public void onBookingIdSuccess(String bookingId) {
        // Stored so that a later cancel can name the booking on the server.
        mBookingId = bookingId;
    }

    @Override
    public void onBookingCancelled() {
        hideStylistDialog();
    }


    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
        // SUCCESS fetches a fix only with a network connection. RESOLUTION_REQUIRED asks via a
        // custom alert and then the system dialog, whose result returns under
        // REQUEST_LOCATION_SETTINGS. Any other code leaves the map without a fix.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                if (Utils.getInstance().isNetworkAvailable(mContent))
                    getCurrentLocation();
                else
                    hideProgress();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Utils.getInstance().createLocationAlert(getContext(), new OnAlertDialogPositiveNegativeListener() {
                    @Override
                    public void onPositiveClicked() {
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    getActivity(),
                                    BaseActivity.REQUEST_LOCATION_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                    }

                    @Override
                    public void onNegativeClicked() {

                    }
                }).show();
                break;
            default:

                break;
        }
    }

    /**
     * Shows progress and fetches one fix. The callback takes the first non-null location, stores
     * it, zooms to level 14 and removes itself. The camera move then triggers onCameraIdle, whose
     * geocoding replaces mLatLng with the address coordinates.
     */
    private void getCurrentLocation() {
        showProgress();
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        hideProgress();
                        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if (mGoogleMap != null)
                            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14.00f));
                        stopLocationUpdates();
                        break;
                    }
                }
            }
        };
        // A new client and a new callback are made on each call, so stopLocationUpdates removes
        // only the callback from the latest call.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        startLocationUpdates();
    }

    private void stopLocationUpdates() {
        // Guarded because onDestroyView can run before any fetch has created the client.
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    private void startLocationUpdates() {
        // A null Looper delivers callbacks on the calling thread's looper, here the main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null /* Looper */);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected. An empty result or a denial that can still show a
        // rationale does nothing. A denial with no rationale, meaning it is permanent, shows the
        // permission-denied dialog.
        if (requestCode == 127) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createLocationRequest();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDeniedDialog();
            }
        }
    }

    private void showPermissionDeniedDialog() {
        // The dialog is shown 300 ms later through a Handler on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionDenied permissionDenied = new PermissionDenied();
                permissionDenied.show(getActivity().getSupportFragmentManager(), PermissionDenied.class.getSimpleName());
            }
        }, 300);
    }

    @Override
    public void onCameraIdle() {
        // Each settle with network starts a new AsyncTask, so quick pans can run several lookups
        // whose results arrive in any order.
        if (mGoogleMap != null && Utils.getInstance().isNetworkAvailable(getContext()))
            new GetGeoCodeLocation().execute(mGoogleMap.getCameraPosition());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // A chosen place sets the text and jumps the camera. The resulting camera idle then
        // geocodes and overwrites both the text and mLatLng, so mLatLng is never taken from the
        // place directly.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getContext(), data);
                mBinding.txtGetLocation.setText(place.getAddress());
                if (mGoogleMap != null) {
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 14.00f));
                    Log.i(TAG, "Place: " + place.getName());
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getContext(), data);
                Log.i(TAG, status.getStatusMessage());
            }
        } else if (requestCode == BaseActivity.REQUEST_LOCATION_SETTINGS) {
            // Only an accepted settings dialog starts a fetch; a refusal leaves things as they
            // are.
            if (resultCode == Activity.RESULT_OK) {
                if (Utils.getInstance().isNetworkAvailable(mContent))
                    getCurrentLocation();
                else
                    hideProgress();
            }
        }
    }

    /**
     * Reverse-geocodes the camera target off the main thread and hands the address text to
     * onPostExecute.
     */
    private class GetGeoCodeLocation extends AsyncTask<CameraPosition, String, String> {

        @Override
        protected String doInBackground(CameraPosition... cameraPos) {
            StringBuilder addressBuilder = new StringBuilder();
            try {
                Geocoder geocoder;
                geocoder = new Geocoder(getContext(), Locale.getDefault());
                // At most one result is asked for. On IOException or an empty list it returns an
                // empty string and leaves mLatLng unchanged.
                addresses = geocoder.getFromLocation(cameraPos[0].target.latitude, cameraPos[0].target.longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // Uses the address's own coordinates, not the camera target, so the booked
                    // point can differ slightly from the map centre.
                    mLatLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // The bound is inclusive, and getMaxAddressLineIndex is -1 when there are no
                    // lines, which skips the loop. Each line is followed by a space, leaving a
                    // trailing space that findAvailable trims.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        addressBuilder.append(address.getAddressLine(i)).append(" ");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addressBuilder.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty result clears the field, which findAvailable then reports as no location
            // selected.
            mBinding.txtGetLocation.setText(s.toString());
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onCancelClicked() {
        // The network check uses the back button's view. With a known booking id, a type-3 cancel
        // goes to the server and the dialog closes in onBookingCancelled. Without one, the local
        // lookup is cancelled and the dialog hides at once.
        if (Utils.getInstance().isNetworkAvailable(mBinding.btnBack)) {
            mCancelDialog = Utils.getInstance().createBothActionAlertDialog(getContext(), getString(R.string.are_you_sure_cancel_search), new OnOkClickListener() {
                @Override
                public void onOkClicked() {
                    if (mBookingId != null) {
                        BookingActionRequest bookingActionRequest = new BookingActionRequest();
                        bookingActionRequest.setBookingId(mBookingId);
                        bookingActionRequest.setType(3);
                        presenterImp.cancelStylistLookUp(bookingActionRequest);
                    } else {
                        presenterImp.cancelStylistLookUp();
                        hideStylistDialog();
                    }
                }
            });
        }
    }


    @Override
    public void noStylistAcceptedInvitation() {
        hideStylistDialog();
        // Change location simulates a tap on the location field, and schedule later leaves this
        // screen through back navigation.
        Utils.getInstance().showAlertDialogCustomPositiveNegative(getContext(), getString(R.string.apologies), getString(R.string.stylist_busy), getString(R.string.change_location), getString(R.string.schedule_later), new OnAlertDialogPositiveNegativeListener() {
            @Override
            public void onPositiveClicked() {
                mBinding.txtGetLocation.performClick();
            }

            @Override
            public void onNegativeClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void noStylistFound() {
        hideStylistDialog();
        // Same choices as above, shown when no stylist was found at all rather than none
        // accepting.
        Utils.getInstance().showAlertDialogCustomPositiveNegative(getContext(), getString(R.string.stay_tuned), getString(R.string.serving_soon), getString(R.string.change_location), getString(R.string.schedule_later), new OnAlertDialogPositiveNegativeListener() {
            @Override
            public void onPositiveClicked() {
                mBinding.txtGetLocation.performClick();
            }

            @Override
            public void onNegativeClicked() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onServerError() {
        hideStylistDialog();
        // The OK button only closes the alert.
        Utils.getInstance().showAlertDialogBoxWithTitle(getString(R.string.oops), getString(R.string.failed_toconnnect_server), getContext(), new OnOkClickListener() {
            @Override
            public void onOkClicked() {

            }
        });
    }

    @Override
    public void showAlert(String message, boolean negativeAlert) {
        // The message is shown in a plain alert.
        Utils.getInstance().createAlertDialog(getContext(), message);
    }

    @Override
    public void onError(String message) {
        hideStylistDialog();
        showAlert(message, true);
    }

    @Override
    public void noInternetConnection() {
        Utils.getInstance().showToast(getContext(), getString(R.string.no_internet_message));
    }

    @Override
    public void onBookingAccepted(LookUpResponse lookUpResponse) {
        // Closes any open cancel confirmation and the waiting dialog. It then marks the booking
        // type as 1 and opens BookingAcceptedFragment with the data under "book_now". The success
        // dialog closes itself after 3000 ms unless the view is destroyed first.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
        }
        hideStylistDialog();
        mBinding.edtAdressName.clearFocus();
        lookUpResponse.getData().setBookingType(1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("book_now", lookUpResponse.getData());
        Fragment fragment = new BookingAcceptedFragment();
        fragment.setArguments(bundle);
        addFragment(fragment, true, "booking_tag");
        mSuccessFullBookingDialog = Utils.getInstance().createSuccessFullBookingDialog(getContext());
        mSuccessFullBookingDialog.show();
        mHandler.postDelayed(mRunnable, 3000);
    }

    public void onBackPressed() {

    }


    /**
     * Delivered on the main thread, and it acts only after findAvailable has stored both
     * coordinates; a size above 1 means longitude and latitude are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingAccepted(BookingAccepted bookingAccepted) {
        if (mLocationCoordinates != null && mLocationCoordinates.size() > 1) {
            Log.e(TAG, "Booking Accepted");
            presenterImp.hitBookingAcceptedApi(new BookingID(bookingAccepted.getBookingId(), mLocationCoordinates));
        }
    }


    /**
     * Tears down in reverse: progress is hidden, location updates and the pending dismiss are
     * removed, the EventBus subscription ends and the presenter is told.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        stopLocationUpdates();
        mHandler.removeCallbacks(mRunnable);
        EventBus.getDefault().unregister(this);
        presenterImp.onDestroyView();
    }
}
