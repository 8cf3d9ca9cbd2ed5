package com.briritor.infowindow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briritor.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that can show interactive info windows (whole fragments) over its markers. Its
 * view is the map with a window container laid on top; infoWindowManager() shows and hides the
 * windows in it.
 */
public class MapInfoWindowFragment extends SupportMapFragment {
    private InfoWindowManager mInfoWindowManager;

    public InfoWindowManager infoWindowManager() {
        if (mInfoWindowManager == null)
            mInfoWindowManager = new InfoWindowManager(getChildFragmentManager());
        return mInfoWindowManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        // Every touch reaches the map first; the manager then follows drags and watches for
        // flings.
        FrameLayout root = new FrameLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                boolean handled = super.dispatchTouchEvent(ev);
                infoWindowManager().onMapTouchEvent(ev);
                return handled;
            }
        };
        root.addView(mapView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout windowContainer = new FrameLayout(context);
        windowContainer.setId(R.id.info_window_container);
        root.addView(windowContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindowManager().onParentViewCreated(windowContainer);
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                infoWindowManager().onMapReady(googleMap);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        infoWindowManager().onParentViewDestroyed();
        super.onDestroyView();
    }
}
