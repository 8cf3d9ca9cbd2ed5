// Part of the stand-in for Maps (com.google.android.gms:play-services-maps): a plain view that draws the markers and turns drags and taps into camera moves and marker clicks.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

@SuppressLint("ViewConstructor")
final class MapCanvasView extends View {
    private static final int LAND_COLOR = Color.rgb(0xEC, 0xE8, 0xDF);

    private final GoogleMap map;
    private final GestureDetector gestures;
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean panning;

    MapCanvasView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
        pinPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panning) {
                    panning = true;
                    MapCanvasView.this.map.onGestureStart();
                }
                MapCanvasView.this.map.onGesturePan(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker hit = markerAt(e.getX(), e.getY());
                if (hit != null) {
                    MapCanvasView.this.map.onMarkerTapped(hit);
                }
                return hit != null;
            }
        });
        // No double-tap handling: a drag right after a tap must still pan.
        gestures.setOnDoubleTapListener(null);
        map.attach(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            map.onGestureEnd();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(LAND_COLOR);
        Projection projection = map.getProjection();
        for (Marker marker : map.getMarkers()) {
            RectF bounds = boundsOf(marker, projection);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, null, bounds, null);
            } else {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, pinPaint);
            }
        }
    }

    /** The topmost marker whose image covers (x, y). */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (boundsOf(markers.get(i), projection).contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** The marker image's rectangle, its bottom centre on the marker's position. */
    private RectF boundsOf(Marker marker, Projection projection) {
        Point p = projection.toScreenLocation(marker.getPosition());
        float width;
        float height;
        if (marker.getIcon() != null) {
            Bitmap icon = marker.getIcon().getBitmap(getContext());
            width = icon.getWidth();
            height = icon.getHeight();
        } else {
            width = 20 * density;
            height = 20 * density;
        }
        return new RectF(p.x - width / 2, p.y - height, p.x + width / 2, p.y);
    }
}
