package com.briritor.utilities.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image centre-cropped inside a circle (the largest one that fits the
 * padded view). Whatever drawable it holds (Glide results, resources, bitmaps) is drawn as usual
 * into a layer, and everything outside the circle is then cleared.
 */
public class CircleImageView extends ImageView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();
    private final RectF mBounds = new RectF();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The circle must be filled, so the image always covers the view.
        setScaleType(ScaleType.CENTER_CROP);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float contentWidth = w - left - getPaddingRight();
        float contentHeight = h - top - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) / 2F;
        mOutside.reset();
        // Inverse fill: the path covers everything except the circle.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
        mOutside.addCircle(left + contentWidth / 2F, top + contentHeight / 2F, radius, Path.Direction.CW);
        mBounds.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(mBounds, null);
        super.onDraw(canvas);
        canvas.drawPath(mOutside, mMaskPaint);
        canvas.restoreToCount(save);
    }
}
