package com.briritor.infowindow;

import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.R;
import com.google.android.gms.maps.GoogleMap;

/**
 * Shows one InfoWindow at a time over the map of a MapInfoWindowFragment. The window's fragment
 * is put into a container laid over the map, placed at the marker (plus the window's offsets),
 * and moved again while the map is dragged and whenever the camera comes to rest. Optionally a
 * fling on the map hides it.
 */
public class InfoWindowManager {
    private static final long ANIMATION_DURATION = 200L;
    private static final float HIDDEN_SCALE = 0.6F;

    private final FragmentManager mFragmentManager;
    private GoogleMap mGoogleMap;
    private ViewGroup mWindowContainer;
    private GestureDetector mGestureDetector;
    private InfoWindow mCurrentWindow;
    /**
     * The window whose hide animation is running, if any.
     */
    private InfoWindow mHidingWindow;
    private boolean mHideOnFling;
    private WindowShowListener mWindowShowListener;

    /**
     * @param fragmentManager the map fragment's child FragmentManager, which hosts the windows
     */
    InfoWindowManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Called by the map fragment once its view exists. windowContainer (id
     * info_window_container) lies over the map with its top-left corner at the map's.
     */
    void onParentViewCreated(ViewGroup windowContainer) {
        mWindowContainer = windowContainer;
        mWindowContainer.setVisibility(View.INVISIBLE);
        // The window's size is known only after layout, and changes with its content.
        mWindowContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateWindowPosition();
            }
        });
        mGestureDetector = new GestureDetector(windowContainer.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling that starts on the window itself belongs to the window.
                if (mHideOnFling && mCurrentWindow != null && e1 != null && !isOnWindow(e1))
                    hide(mCurrentWindow, true);
                return false;
            }
        });
    }

    /**
     * Called by the map fragment when its view goes: the shown window goes with it.
     */
    void onParentViewDestroyed() {
        if (mWindowContainer != null)
            mWindowContainer.animate().cancel();
        InfoWindow window = mCurrentWindow != null ? mCurrentWindow : mHidingWindow;
        if (window != null)
            mFragmentManager.beginTransaction().remove(window.getWindowFragment()).commitAllowingStateLoss();
        mCurrentWindow = null;
        mHidingWindow = null;
        mWindowContainer = null;
        mGestureDetector = null;
    }

    void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                updateWindowPosition();
            }
        });
    }

    /**
     * Every touch on the map area, after the map has handled it (so a drag has already moved the
     * camera).
     */
    void onMapTouchEvent(MotionEvent event) {
        if (mCurrentWindow == null)
            return;
        mGestureDetector.onTouchEvent(event);
        updateWindowPosition();
    }

    public void setHideOnFling(boolean hideOnFling) {
        mHideOnFling = hideOnFling;
    }

    public void setWindowShowListener(WindowShowListener windowShowListener) {
        mWindowShowListener = windowShowListener;
    }

    /**
     * Shows window, first hiding (at once) any window that is shown or being hidden.
     */
    public void show(final InfoWindow window, boolean animated) {
        if (mHidingWindow != null) {
            mWindowContainer.animate().cancel();
            finishHide();
        }
        if (mCurrentWindow != null) {
            mWindowContainer.animate().cancel();
            mHidingWindow = mCurrentWindow;
            mCurrentWindow = null;
            if (mWindowShowListener != null)
                mWindowShowListener.onWindowHideStarted(mHidingWindow);
            finishHide();
        }
        mCurrentWindow = window;
        if (mWindowShowListener != null)
            mWindowShowListener.onWindowShowStarted(window);
        mFragmentManager.beginTransaction().add(R.id.info_window_container, window.getWindowFragment()).commitNow();
        updateWindowPosition();
        mWindowContainer.setVisibility(View.VISIBLE);
        if (animated) {
            mWindowContainer.setAlpha(0F);
            mWindowContainer.setScaleX(HIDDEN_SCALE);
            mWindowContainer.setScaleY(HIDDEN_SCALE);
            mWindowContainer.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(ANIMATION_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (mWindowShowListener != null)
                                mWindowShowListener.onWindowShown(window);
                        }
                    });
        } else {
            mWindowContainer.setAlpha(1F);
            mWindowContainer.setScaleX(1F);
            mWindowContainer.setScaleY(1F);
            if (mWindowShowListener != null)
                mWindowShowListener.onWindowShown(window);
        }
    }

    /**
     * Hides the window shown now, if any. The map screen passes the InfoWindow it built for the
     * tapped marker, which is not always the one on screen, so the argument does not select
     * which window goes.
     */
    public void hide(InfoWindow window, boolean animated) {
        if (mCurrentWindow == null)
            return;
        mHidingWindow = mCurrentWindow;
        mCurrentWindow = null;
        if (mWindowShowListener != null)
            mWindowShowListener.onWindowHideStarted(mHidingWindow);
        mWindowContainer.animate().cancel();
        if (animated) {
            mWindowContainer.animate().alpha(0F).scaleX(HIDDEN_SCALE).scaleY(HIDDEN_SCALE).setDuration(ANIMATION_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            finishHide();
                        }
                    });
        } else {
            finishHide();
        }
    }

    private void finishHide() {
        InfoWindow window = mHidingWindow;
        mHidingWindow = null;
        mWindowContainer.setVisibility(View.INVISIBLE);
        // This may run from an animation that ends after the activity saved its state.
        mFragmentManager.beginTransaction().remove(window.getWindowFragment()).commitNowAllowingStateLoss();
        if (mWindowShowListener != null)
            mWindowShowListener.onWindowHidden(window);
    }

    /**
     * Puts the window centred above its marker's point on screen.
     */
    private void updateWindowPosition() {
        if (mCurrentWindow == null || mWindowContainer == null)
            return;
        Point point = mGoogleMap.getProjection().toScreenLocation(mCurrentWindow.getMarker().getPosition());
        InfoWindow.MarkerSpecification spec = mCurrentWindow.getMarkerSpec();
        int width = mWindowContainer.getWidth();
        int height = mWindowContainer.getHeight();
        mWindowContainer.setPivotX(width / 2F);
        mWindowContainer.setPivotY(height);
        mWindowContainer.setX(point.x + spec.getOffsetX() - width / 2F);
        mWindowContainer.setY(point.y - spec.getOffsetY() - height);
    }

    private boolean isOnWindow(MotionEvent event) {
        RectF bounds = new RectF(mWindowContainer.getX(), mWindowContainer.getY(),
                mWindowContainer.getX() + mWindowContainer.getWidth(),
                mWindowContainer.getY() + mWindowContainer.getHeight());
        return bounds.contains(event.getX(), event.getY());
    }

    public interface WindowShowListener {
        void onWindowShowStarted(@NonNull InfoWindow infoWindow);

        void onWindowShown(@NonNull InfoWindow infoWindow);

        void onWindowHideStarted(@NonNull InfoWindow infoWindow);

        void onWindowHidden(@NonNull InfoWindow infoWindow);
    }
}
