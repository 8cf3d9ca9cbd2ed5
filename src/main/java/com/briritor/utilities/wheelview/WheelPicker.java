/*
 * Keeps the wheel's state as one pixel offset, mScrollOffset, and onDraw uses it to place, fade
 * and shrink each row around the middle line. A touch drags that offset within the data's range.
 * On release a fast swipe hands the offset to an OverScroller fling, a slow one snaps to the
 * nearest row, and a tap scrolls the tapped row to the middle. computeScroll advances the scroller
 * each frame and, once it stops while mSettling is set, calls settle. settle then either starts
 * another snap or, when the wheel is already aligned, records the selection and tells the
 * listener. setData and setSelectedItemPosition stop any running animation first, so an old settle
 * cannot select on changed data.
 */
package com.briritor.utilities.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.briritor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items (drawn with String.valueOf) with the selected item in the middle row
 * between two lines. It scrolls by dragging and flinging, and always comes to rest on an item; a
 * tap on another row scrolls to that row. The listener hears the item the wheel rests on, and
 * every setSelectedItemPosition.
 */
public class WheelPicker extends View implements IDebug {
    /**
     * The view asks for this many rows of height.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final float TEXT_SIZE_SP = 20F;
    /**
     * Row height is the text size times this: 20 sp at a scale of 2 is 40 px of text in an 88 px
     * row.
     */
    private static final float ITEM_HEIGHT_FACTOR = 2.2F;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDebugPaint = new Paint();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final float mTextSize;
    /**
     * Row pitch in whole pixels; offsets are turned into rows and back through it.
     */
    private final int mItemHeight;

    /**
     * Starts empty, so touch and selection calls are ignored until setData.
     */
    private List<?> mData = new ArrayList<>();
    private int mSelectedItemPosition;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mDebug;

    /**
     * Scroll position in pixels: item i sits in the middle row when this is i * mItemHeight.
     */
    private float mScrollOffset;
    private VelocityTracker mVelocityTracker;
    /**
     * mDownY is kept for the touch-slop test, and mLastY for the step since the previous move.
     */
    private float mDownY;
    private float mLastY;
    /**
     * Set once the finger passes the touch slop; a release without it counts as a tap.
     */
    private boolean mDragging;
    /**
     * True while the scroller runs a fling or a snap; when it stops, the wheel settles on an item.
     */
    private boolean mSettling;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);

        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics());
        mItemHeight = (int) (mTextSize * ITEM_HEIGHT_FACTOR);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.wheel_text));
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.wheel_divider));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mDebugPaint.setColor(0xFFFF0000);
    }

    /**
     * Replaces the items and goes back to the first one, without notifying the listener.
     */
    public void setData(List<?> data) {
        mData = data;
        // Stopping the scroller and clearing mSettling keeps computeScroll from settling an old
        // animation onto the new items. requestLayout follows because the width depends on the
        // widest item.
        mScroller.forceFinished(true);
        mSettling = false;
        mSelectedItemPosition = 0;
        mScrollOffset = 0F;
        requestLayout();
        invalidate();
    }

    /**
     * Shows the item at position (kept within the data) in the middle row and notifies the
     * listener.
     */
    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty())
            return;
        mScroller.forceFinished(true);
        mSettling = false;
        int target = clampPosition(position);
        // Jumps without animation; positions are clamped, so 12 with 10 items shows item 9 and -3
        // shows item 0.
        mScrollOffset = target * mItemHeight;
        invalidate();
        select(target);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Debug drawing: outlines every row and marks the middle line.
     */
    @Override
    public void setDebug(boolean debug) {
        mDebug = debug;
        invalidate();
    }

    private int clampPosition(int position) {
        // For empty data this gives 0, which is not a valid index; the callers here reach it only
        // when items exist.
        return Math.max(0, Math.min(mData.size() - 1, position));
    }

    private float maxOffset() {
        // Offset of the last item, e.g. 9 * 88 = 792 px for 10 items, and 0 when there are none.
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private void select(int position) {
        mSelectedItemPosition = position;
        if (mOnItemSelectedListener != null)
            mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0F;
        for (Object item : mData)
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(item)));
        // Adds one text size of margin on each side of the widest item.
        int width = (int) (widest + mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerX = (left + right) / 2F;
        float centerY = (top + bottom) / 2F;
        float halfRow = mItemHeight / 2F;
        // Rows further than this from the middle are fully faded out.
        float fadeDistance = (bottom - top) / 2F + halfRow;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // First and last rows that can touch the view, plus one spare on each side. With 5 rows of
        // 88 px, centre 220 and offset 176, first is floor(-0.5) - 1 = -2, clamped to 0, and last
        // is ceil(4.5) + 1 = 6, clamped to the data.
        int first = Math.max(0, (int) Math.floor((mScrollOffset - (centerY - top)) / mItemHeight) - 1);
        int last = Math.min(mData.size() - 1, (int) Math.ceil((mScrollOffset + (bottom - centerY)) / mItemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float rowCenter = centerY + i * mItemHeight - mScrollOffset;
            // The fade runs from 0 at the middle to 1 at half the view plus half a row: a row 176
            // px off with fadeDistance 264 gets alpha 85 and 83% of the text size.
            float distance = Math.min(1F, Math.abs(rowCenter - centerY) / fadeDistance);
            mTextPaint.setAlpha((int) (255 * (1F - distance)));
            mTextPaint.setTextSize(mTextSize * (1F - 0.25F * distance));
            // ascent is negative, so this moves the baseline down by half the text's height and
            // centres the glyphs on the row.
            float baseline = rowCenter - (mTextPaint.ascent() + mTextPaint.descent()) / 2F;
            canvas.drawText(String.valueOf(mData.get(i)), centerX, baseline, mTextPaint);
            if (mDebug)
                canvas.drawRect(left, rowCenter - halfRow, right, rowCenter + halfRow, mDebugPaint);
        }
        canvas.restore();
        // onMeasure measures text with the same paint, so alpha and size go back to full after the
        // loop.
        mTextPaint.setAlpha(255);
        mTextPaint.setTextSize(mTextSize);

        canvas.drawLine(left, centerY - halfRow, right, centerY - halfRow, mLinePaint);
        canvas.drawLine(left, centerY + halfRow, right, centerY + halfRow, mLinePaint);
        if (mDebug)
            canvas.drawLine(left, centerY, right, centerY, mDebugPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on empty data means this view gets no further events of that gesture.
        if (mData.isEmpty())
            return false;
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent must not take the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mSettling = false;
                mDownY = y;
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop)
                    mDragging = true;
                if (mDragging) {
                    // Moving the finger up (y falling) raises the offset, so the items follow the
                    // finger. mLastY is updated on every move, so the slop distance itself is
                    // never scrolled.
                    mScrollOffset = Math.max(0F, Math.min(maxOffset(), mScrollOffset + mLastY - y));
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Pixels per second, capped at the system's maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The velocity is negated to match the direction of the offset, and the
                        // fling is bounded by 0 and maxOffset; computeScroll then snaps wherever
                        // it stops.
                        mScroller.fling(0, Math.round(mScrollOffset), 0, -velocity, 0, 0, 0, (int) maxOffset());
                        mSettling = true;
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap scrolls the tapped row into the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
                    // A tap 90 px below the middle with 88 px rows rounds to 1, so the wheel moves
                    // one row further on.
                    int rows = Math.round((y - centerY) / mItemHeight);
                    scrollToPosition(clampPosition(Math.round(mScrollOffset / mItemHeight) + rows));
                    performClick();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        // Released at the end of each gesture and obtained again on the next event.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * Snaps to the nearest item, or selects it when the wheel already rests on it.
     */
    private void settle() {
        scrollToPosition(clampPosition(Math.round(mScrollOffset / mItemHeight)));
    }

    private void scrollToPosition(int position) {
        // Offsets are compared in whole pixels. From offset 130 with 88 px rows, settle picks row
        // 1 and scrolls -42 px; when that scroll ends, computeScroll calls settle again, which
        // finds the offset aligned and selects row 1, so the listener hears the row only once
        // motion stops.
        int current = Math.round(mScrollOffset);
        int target = position * mItemHeight;
        if (current == target) {
            mScrollOffset = target;
            invalidate();
            select(position);
        } else {
            mScroller.startScroll(0, current, 0, target - current);
            mSettling = true;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // Called while the view draws; each step posts another frame until the scroller stops.
        if (mScroller.computeScrollOffset()) {
            mScrollOffset = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (mSettling) {
            mSettling = false;
            settle();
        }
    }

    public interface OnItemSelectedListener {
        /**
         * data is the item at position in the list given to setData.
         */
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
