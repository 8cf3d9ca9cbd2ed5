/*
 * Draws one plain dot per page, evenly spaced and centred, then a dot in the selected colour on
 * top at the pager's current, possibly fractional, position. setPager adds a page-change listener
 * that stores the position and scroll fraction and redraws. setPageCount sets how many dots there
 * are, because the count is not read from the pager, and asks for a new measure. Sizes are fixed
 * at construction from density-independent constants.
 */
package com.briritor.utilities.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.briritor.R;

/**
 * A row of dots, one per page, centred in the view. The current page's dot slides along with the
 * pager as it is swiped.
 */
public class ViewPagerIndicator extends View {
    /**
     * With density 2 the radius is 8 px and the dots sit 24 px apart, centre to centre.
     */
    private static final float DOT_RADIUS_DP = 4F;
    private static final float DOT_SPACING_DP = 12F;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mPageCount;
    private int mPosition;
    private float mOffset;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = DOT_RADIUS_DP * density;
        mSpacing = DOT_SPACING_DP * density;
        mDotPaint.setColor(ContextCompat.getColor(context, R.color.indicator_dot));
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.indicator_dot_selected));
    }

    public void setPager(ViewPager pager) {
        mPosition = pager.getCurrentItem();
        mOffset = 0F;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                // position is the leftmost visible page and positionOffset the fraction scrolled
                // past it, so the selected dot moves smoothly between two plain dots.
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mOffset = 0F;
                invalidate();
            }
        });
        invalidate();
    }

    public void setPageCount(int count) {
        mPageCount = count;
        // The row width depends on the count, so the view is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowWidth() {
        // One diameter plus one spacing per gap: 3 pages at 8 px radius and 24 px spacing give 16
        // + 48 = 64 px, and no pages give 0.
        return mPageCount > 0 ? 2 * mRadius + (mPageCount - 1) * mSpacing : 0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount == 0)
            return;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centre of the first dot: in 100 px of content a 64 px row starts 18 px in, so the first
        // centre is 26 px past the left padding.
        float firstX = getPaddingLeft() + (contentWidth - rowWidth()) / 2F + mRadius;
        float y = getPaddingTop() + contentHeight / 2F;
        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(firstX + i * mSpacing, y, mRadius, mDotPaint);
        }
        // Drawn last so it covers the plain dot; position 1 with offset 0.5 puts it 1.5 spacings
        // from the first dot, halfway between dots 1 and 2.
        canvas.drawCircle(firstX + (mPosition + mOffset) * mSpacing, y, mRadius, mSelectedPaint);
    }
}
