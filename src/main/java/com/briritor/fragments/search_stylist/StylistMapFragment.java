/*
 * Shows the stylists of a StylistResponse as markers on a Google map hosted in a
 * MapInfoWindowFragment. Clicking a marker opens either an info window for that stylist or, when
 * several stylists share its location, a dialog listing them. Markers are first added with a
 * default icon, and their icons are then replaced one after another: each Glide load, when it
 * finishes, sets the icon of the marker at markerIndex and then starts the load for the next
 * marker. Each marker's tag holds its stylist's index in the response list, and click handling
 * uses that tag to look the stylist up.
 */
package com.briritor.fragments.search_stylist;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.briritor.R;
import com.briritor.api.model.reschedule.RescheduleRequest;
import com.briritor.api.model.stylists.Stylist;
import com.briritor.api.model.stylists.StylistResponse;
import com.briritor.fragments.BaseFragment;
import com.briritor.fragments.search_stylist.callbacks.OnStylistClicked;
import com.briritor.fragments.stylist_profile.StylistProfileFragment;
import com.briritor.infowindow.InfoWindow;
import com.briritor.infowindow.InfoWindowManager;
import com.briritor.infowindow.MapInfoWindowFragment;
import com.briritor.utilities.GlideApp;
import com.briritor.utilities.StringUtilities;
import com.briritor.utilities.Utils;
import com.briritor.utilities.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * this fragment will represent the map view.
 */


public class StylistMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, InfoWindowManager.WindowShowListener, OnStylistClicked {
    private GoogleMap mGoogleMap;
    /**
     * Current stylist data, replaced by onRefreshData; marker tags are indexes into its getData()
     * list.
     */
    private StylistResponse mStylistResponse;
    /**
     * Marker layout inflated without a parent and reused to render every custom marker bitmap, so
     * bitmaps must be produced one at a time.
     */
    private View mCustomMarkerView;
    private CircleImageView mMarkerImageView;
    /**
     * Info window from the last single-stylist marker click, kept so onRefreshData and later
     * clicks can hide it.
     */
    private InfoWindow mInfoWindow;
    private InfoWindowManager mInfoWindowManager;
    /**
     * Dialog listing stylists that share one location; dismissed when a book or detail action
     * succeeds.
     */
    private Dialog mInWindowDialog;
    /**
     * True from onWindowShown until onWindowHidden.
     */
    private boolean mISShowing;
    /**
     * Stylist index of the last clicked marker, or -1 after the info window hides; a second click
     * on the same marker hides the window instead of showing it again.
     */
    private int infowindowPosition = -1;
    /**
     * ArrayList of type marker is used for removing only created marker.
     */
    private ArrayList<Marker> markerArrayList = new ArrayList<>();
    /**
     * this is current marker position we use this currentMarkerposition instead of using list size
     * because when we clear the list then size becomes 0.
     */
    private int markerIndex;

    /**
     * Incremented each time markers are rebuilt, so image loads started for an earlier marker set
     * are ignored when they finish.
     */
    private int markerLoadGeneration;

    /**
     * RescheduleRequest passed in the fragment arguments.
     */
    private RescheduleRequest mRescheduleRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The map fragment is found through the child fragment manager, so it must be declared in
        // this layout under R.id.map.
        View view = inflater.inflate(R.layout.fragment_stylist_map, container, false);
        MapInfoWindowFragment mapInfoWindowFragment =
                (MapInfoWindowFragment) getChildFragmentManager().findFragmentById(R.id.map);
        /*mInfoWindowManager is used to show infowidow on marker click.*/
        mInfoWindowManager = mapInfoWindowFragment.infoWindowManager();
        mInfoWindowManager.setHideOnFling(true);
        mCustomMarkerView = inflater.inflate(R.layout.item_marker, null);
        mMarkerImageView = (CircleImageView) mCustomMarkerView.findViewById(R.id.imageViewUser);
        // The map arrives later in onMapReady, which draws markers from mStylistResponse.
        mapInfoWindowFragment.getMapAsync(this);
        /*This listener is used to track whether the infowindow is shown or hidden*/
        mInfoWindowManager.setWindowShowListener(this);

        // The same two keys are used when opening StylistProfileFragment, though there
        // "parcel_key" carries a stylist id string rather than a response.
        if (null != getArguments() && getArguments().containsKey("parcel_key"))
            mStylistResponse = getArguments().getParcelable("parcel_key");
        if (null != getArguments() && getArguments().containsKey("reschedule_id"))
            mRescheduleRequest = getArguments().getParcelable("reschedule_id");
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Turns off the map toolbar and the my-location button, routes marker clicks to this
        // fragment and draws the current stylists.
        mGoogleMap = googleMap;
        if (null != mGoogleMap) {
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.setOnMarkerClickListener(this);
            addMarkersOnMap(mStylistResponse.getData());

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // The tag is the stylist index set in addMarkersOnMap; an IndexOutOfBoundsException
            // from the lookups below is printed, and the click still goes on to the map's default
            // handling.
            int posClicked = (int) marker.getTag();
            isMarkersOverLapping(marker, mStylistResponse, posClicked);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        //returns false so that moving to center doing by default.
        return false;
    }


    @Override
    public void onWindowShowStarted(@NonNull InfoWindow infoWindow) {

    }

    @Override
    public void onWindowShown(@NonNull InfoWindow infoWindow) {
        mISShowing = true;
    }

    @Override
    public void onWindowHideStarted(@NonNull InfoWindow infoWindow) {

    }

    @Override
    public void onWindowHidden(@NonNull InfoWindow infoWindow) {
        // Resetting the position lets the next click on the same marker show the window again.
        mISShowing = false;
        infowindowPosition = -1;
    }

    @Override
    public void onStarClicked(String stylistId, boolean isFav, int position) {

    }

    @Override
    public void onStylistBookClicked(String stylistId) {
        // Booking posts the stylist id as a String event on the default EventBus; when there is no
        // network nothing happens and no alert is shown.
        if (Utils.getInstance().isNetworkAvailable(mContent)) {
            EventBus.getDefault().post(stylistId);
            if (mInWindowDialog != null)
                mInWindowDialog.dismiss();
        }
    }

    @Override
    public void onStylistDetailClicked(String stylistId) {
        // The profile fragment receives the reschedule request unchanged and the stylist id under
        // "parcel_key".
        if (!Utils.getInstance().isNetworkAvailable(mContent)) {
            showAlert(getString(R.string.no_internet_message), true);
        } else {
            if (mInWindowDialog != null)
                mInWindowDialog.dismiss();
            StylistProfileFragment stylistProfileFragment = new StylistProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("reschedule_id", mRescheduleRequest);
            bundle.putString("parcel_key", stylistId);
            stylistProfileFragment.setArguments(bundle);
            addFragment(stylistProfileFragment, true);
        }
    }

    /**
     * Shows the message as a snackbar on mContent.
     */
    public void showAlert(String message, boolean status) {
        Utils.getInstance().showSnackbar(mContent, message);
    }

    /**
     * this method loads the profile image and uses it for the current custom marker.
     */

    private void addCustomMarker(String profile_pic) {
        if (null != mGoogleMap) {
            // Captures the current generation so a load that finishes after the markers are
            // rebuilt can tell it is stale.
            final int loadGeneration = markerLoadGeneration;
            GlideApp.with(this).load(profile_pic).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_camera).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A stale result is dropped, which also ends that old chain of loads.
                    if (loadGeneration == markerLoadGeneration)
                        removeDefaultMarkerAndCreateCustomMarker(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load still advances the chain, giving this marker the camera
                    // placeholder image.
                    if (loadGeneration == markerLoadGeneration)
                        removeDefaultMarkerAndCreateCustomMarker(null);

                }
            });

        }
    }

    /**
     * If the map is not ready yet, only the response is stored and onMapReady draws it later;
     * otherwise all markers are cleared and rebuilt.
     */
    public void onRefreshData(StylistResponse stylistResponse) {
        mStylistResponse = stylistResponse;
        if (null != mGoogleMap) {
            mGoogleMap.clear();
            addMarkersOnMap(mStylistResponse.getData());
        }
        // The open info window belongs to a marker that was just removed, so it is hidden.
        if (null != mInfoWindow && mISShowing)
            mInfoWindowManager.hide(mInfoWindow, true);
    }

    /**
     * Removing Default marker bitmap and adding custom marker, then loading the next one.
     */

    private void removeDefaultMarkerAndCreateCustomMarker(Drawable resource) {
        // markerIndex points to the marker whose image just loaded. For example, if only stylists
        // 0, 2 and 3 have coordinates, the tags are [0, 2, 3]; after marker 0 is done, markerIndex
        // becomes 1 and stylist 2's picture is loaded next.
        if (markerArrayList != null && markerArrayList.size() > markerIndex) {
            Marker marker = markerArrayList.get(markerIndex);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(mCustomMarkerView, resource)));
            markerIndex++;
            Log.i("Tag0", markerIndex + "");
            if (markerArrayList.size() > markerIndex)
                addCustomMarker(mStylistResponse.getData().get((int) markerArrayList.get(markerIndex).getTag()).getProfilePic());
        }

    }


    /**
     * Renders mCustomMarkerView with the given drawable, or the camera placeholder when it is
     * null, into an ARGB bitmap at the view's natural size.
     */
    private Bitmap getMarkerBitmapFromView(View view, Drawable drawableSource) {
        if (drawableSource != null) {
            mMarkerImageView.setImageDrawable(drawableSource);

        } else
            mMarkerImageView.setImageResource(R.drawable.ic_camera);
        // UNSPECIFIED specs let the parentless view measure to its own content size before it is
        // laid out at the origin.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The background is drawn first, then the whole view is drawn over it.
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Adds a default marker for every stylist with coordinates, then starts loading custom markers.
     */
    private void addMarkersOnMap(List<Stylist> stylistList) {
        // Resets the list, the index and the generation together, so any load still running from
        // the old set no longer matches.
        markerArrayList.clear();
        markerIndex = 0;
        markerLoadGeneration++;
        for (int i = 0; i < stylistList.size(); i++) {
            // Index 1 of the coordinates is used as latitude and index 0 as longitude; stylists
            // with fewer than two values get no marker.
            if (stylistList.get(i).getBusinessAddressCoordinates().size() > 1) {
                LatLng latLng = new LatLng(stylistList.get(i).getBusinessAddressCoordinates().get(1), stylistList.get(i).getBusinessAddressCoordinates().get(0));
                Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
                // The tag is the index in the full stylist list, not in markerArrayList, because
                // stylists without coordinates are skipped.
                marker.setTag(i);
                markerArrayList.add(marker);
            }
        }


        // markerIndex is 0 here, so this only checks that at least one marker was added.
        if (markerArrayList.size() > markerIndex) {
            LatLng latLng = markerArrayList.get(0).getPosition();
            // Centers the camera on the first stylist that has a marker, at zoom 10.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0F));
            // Starts the sequential icon chain with the first marker's stylist.
            addCustomMarker(stylistList.get((int) markerArrayList.get(markerIndex).getTag()).getProfilePic());

        }
    }

    /**
     * this method will check whether the markers are overlapping or not. When one marker is clicked then
     * we find all markers with same lat/ lang and show them in one infowindow dialog.
     */
    private void isMarkersOverLapping(Marker marker, StylistResponse stylist, int positionClicked) {
        // Collects every stylist whose coordinates, formatted by getLatLngString, match the
        // clicked stylist's coordinates case-insensitively. The clicked stylist matches itself, so
        // a lone marker gives a list of size 1.
        ArrayList<Stylist> stylistArrayList = new ArrayList<>();
        Stylist stylistSelected = stylist.getData().get(positionClicked);
        if (stylistSelected.getBusinessAddressCoordinates().size() > 1) {
            String latSelected = StringUtilities.getInstance().getLatLngString(stylistSelected.getBusinessAddressCoordinates().get(1));
            String lngSelected = StringUtilities.getInstance().getLatLngString(stylistSelected.getBusinessAddressCoordinates().get(0));
            for (Stylist st : stylist.getData()) {
                if (st.getBusinessAddressCoordinates().size() > 1) {
                    String latString = StringUtilities.getInstance().getLatLngString(st.getBusinessAddressCoordinates().get(1));
                    String lngString = StringUtilities.getInstance().getLatLngString(st.getBusinessAddressCoordinates().get(0));
                    if (latSelected.equalsIgnoreCase(latString) && lngSelected.equalsIgnoreCase(lngString)) {
                        stylistArrayList.add(st);
                    }
                }
            }
        }

        // One stylist: for example, clicking stylist 4 shows its window and records 4; clicking 4
        // again hides the window, and onWindowHidden resets the position to -1.
        if (stylistArrayList.size() <= 1) {
            int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
            int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);
            InfoWindow.MarkerSpecification markerSpec =
                    new InfoWindow.MarkerSpecification(offsetX, offsetY);
            mInfoWindow =
                    new InfoWindow(marker, markerSpec, StylistInfoWindowFragment.getInstance(mStylistResponse.getData().get(positionClicked),mRescheduleRequest));
            if (null != mInfoWindow && infowindowPosition != positionClicked)
                mInfoWindowManager.show(mInfoWindow, true);
            else if (null != mInfoWindow && mISShowing)
                mInfoWindowManager.hide(mInfoWindow, true);

        } else if (stylistArrayList.size() > 1) {
            // Several stylists: shows a dialog that reports book and detail clicks back to this
            // fragment, and hides any open info window.
            mInWindowDialog = Utils.getInstance().createStylistDialog(getContext(), stylistArrayList, this);
            mInWindowDialog.show();
            if (null != mInfoWindow && mISShowing)
                mInfoWindowManager.hide(mInfoWindow, true);
        }
        // Recorded in both branches, so a dialog click also changes which marker counts as clicked
        // again.
        infowindowPosition = positionClicked;

    }
}
