// Stand-in for Maps' GoogleMap (com.google.android.gms:play-services-maps): keeps markers and camera, and reports camera moves, idle and marker clicks.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the camera and markers for a MapCanvasView that draws them and forwards touches. Camera
 * changes apply at once and redraw, while each API move reports started, move and idle together in
 * one later main-thread post. Gestures only pan at a fixed zoom. A marker tap that the listener
 * does not consume only recentres, without the info window the real map opens.
 */
public final class GoogleMap {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.invalidate();
            }
        }
    };
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private MapCanvasView view;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The stand-in draws no location layer, so this changes nothing. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        if (view == null) {
            return new Projection(camera, 0, 0, 1f);
        }
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    /** Moves at once; move-started, move and idle are reported afterwards on the main thread. */
    public void moveCamera(CameraUpdate update) {
        moveBy(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** As moveCamera: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveBy(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * Removes markers only, since this map keeps no other overlays.
     */
    public void clear() {
        markers.clear();
        redraw.run();
    }

    List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    void attach(MapCanvasView mapView) {
        view = mapView;
    }

    void detach(MapCanvasView mapView) {
        if (view == mapView) {
            view = null;
        }
    }

    private void moveBy(CameraUpdate update, final int reason) {
        camera = update.applyTo(camera);
        redraw.run();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyMoveStarted(reason);
                notifyMove();
                notifyIdle();
            }
        });
    }

    // Touch input from the map's view.

    void onGestureStart() {
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /** Pans so that the content moves by (-dx, -dy) pixels. */
    void onGesturePan(float dx, float dy) {
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + dx), Math.round(center.y + dy)));
        camera = CameraPosition.fromLatLngZoom(target, camera.zoom);
        redraw.run();
        notifyMove();
    }

    void onGestureEnd() {
        notifyIdle();
    }

    void onMarkerTapped(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            // Default behaviour: centre the map on the marker.
            moveBy(CameraUpdateFactory.newLatLng(marker.getPosition()), OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    private void notifyMoveStarted(int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void notifyMove() {
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
    }

    private void notifyIdle() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
