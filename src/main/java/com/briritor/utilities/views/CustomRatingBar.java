/*
 * Draws five stars side by side and lets the user set a rating by touch. onMeasure asks for room
 * for default-sized stars, and onSizeChanged fits the real star size to the view and rebuilds the
 * single star path. onDraw stamps that path five times, each time shifted to its own slot. Touches
 * turn an x position into a whole star count through setScoreAt, which calls setScore, so every
 * score is clamped to 0..5 and then redrawn.
 */
package com.briritor.utilities.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briritor.R;

/**
 * Five-star rating. Touching or dragging across it sets a whole-star score from 1 to 5; 0 means
 * not rated yet. setScore may also show part of a star (for example 3.5).
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final float DEFAULT_STAR_SIZE_DP = 32F;
    private static final float STAR_GAP_DP = 6F;

    private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mDefaultStarSize;
    private final float mGap;
    private float mStarSize;
    private float mScore;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDefaultStarSize = DEFAULT_STAR_SIZE_DP * density;
        mGap = STAR_GAP_DP * density;
        mOnPaint.setColor(ContextCompat.getColor(context, R.color.rating_star_on));
        mOffPaint.setColor(ContextCompat.getColor(context, R.color.rating_star_off));
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        // Clamping keeps onDraw from filling more than five stars or a negative part. For example,
        // 7 becomes 5 and -1 becomes 0.
        mScore = Math.max(0F, Math.min(STAR_COUNT, score));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is five default stars with four gaps between them, plus padding.
        // resolveSize then keeps this size or replaces it, as the parent's measure spec requires.
        int width = (int) (STAR_COUNT * mDefaultStarSize + (STAR_COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mDefaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float byWidth = (w - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mGap) / STAR_COUNT;
        float byHeight = h - getPaddingTop() - getPaddingBottom();
        // The star size is the smallest of three values: the default size, each star's share of
        // the width, and the padded height, but never below zero. For example, at 200 px wide with
        // no padding and density 1, the width share is (200 - 24) / 5 = 35.2, so the default of 32
        // is used.
        mStarSize = Math.max(0F, Math.min(mDefaultStarSize, Math.min(byWidth, byHeight)));
        buildStar(mStarSize);
    }

    /**
     * A five-pointed star filling a square of the given size, with its top-left corner at 0,0.
     */
    private void buildStar(float size) {
        mStar.reset();
        float centre = size / 2F;
        float outer = size / 2F;
        float inner = outer * 0.4F;
        // The ten points alternate between the outer and the inner radius, 36 degrees apart,
        // starting straight up at -90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float x = centre + (float) (radius * Math.cos(angle));
            // Every point is moved down by a twentieth of the star size.
            float y = centre + (float) (radius * Math.sin(angle)) + size * 0.05F;
            if (i == 0)
                mStar.moveTo(x, y);
            else
                mStar.lineTo(x, y);
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This centres the row of stars vertically within the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2F;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mGap);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(mStar, mOffPaint);
            // This is the part of this star to fill. With a score of 3.5, star index 3 gets 0.5,
            // while index 4 gets -0.5 and stays unfilled.
            float filled = Math.min(1F, mScore - i);
            if (filled > 0F) {
                // Only the filled part of this star, from its left edge.
                canvas.clipRect(0F, 0F, mStarSize * filled, mStarSize);
                canvas.drawPath(mStar, mOnPaint);
            }
            // Restoring removes both the translation and the clip before the next star is drawn.
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                setScoreAt(event.getX());
                // Returning true on the down event makes this view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                setScoreAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setScoreAt(event.getX());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The star under x and all stars before it are selected; left of the first star gives 1.
     */
    private void setScoreAt(float x) {
        // The boundary between two stars lies in the middle of their gap. For example, with size
        // 32, gap 6 and no padding, x = 35 gives ceil(38 / 38) = 1 and x = 40 gives ceil(43 / 38)
        // = 2. Results past either end are clamped to 1 or 5.
        int star = (int) Math.ceil((x - getPaddingLeft() + mGap / 2F) / (mStarSize + mGap));
        setScore(Math.max(1, Math.min(STAR_COUNT, star)));
    }
}
