package com.briritor.justifyexample;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that can show its text fully justified: every line that does not end a paragraph is
 * stretched to the full width by widening the spaces between its words. Line breaking, scrolling
 * and everything else stay the TextView's own; only the drawing of the lines changes.
 */
public class TextViewEx extends TextView {
    private boolean mJustify;

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text; justify chooses justified or ordinary drawing from now on.
     */
    public void setText(String text, boolean justify) {
        mJustify = justify;
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!mJustify || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        canvas.save();
        // The canvas is already shifted by the scroll position, so the visible box moves with it.
        canvas.clipRect(left + scrollX, top + scrollY,
                getWidth() - getCompoundPaddingRight() + scrollX,
                getHeight() - getExtendedPaddingBottom() + scrollY);
        canvas.translate(left, top + getVerticalOffset(layout));

        CharSequence text = layout.getText();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float baseline = layout.getLineBaseline(i);
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            String words = line.trim();
            String[] parts = words.split("\\s+");
            if (paragraphEnd || parts.length < 2) {
                canvas.drawText(words, layout.getLineLeft(i), baseline, paint);
                continue;
            }
            float wordsWidth = 0F;
            for (String part : parts)
                wordsWidth += paint.measureText(part);
            float gap = (layout.getWidth() - wordsWidth) / (parts.length - 1);
            float x = 0F;
            for (String part : parts) {
                canvas.drawText(part, x, baseline, paint);
                x += paint.measureText(part) + gap;
            }
        }
        canvas.restore();
    }

    /**
     * Space above the text when it is shorter than the view and not gravity TOP, as TextView
     * places it.
     */
    private int getVerticalOffset(Layout layout) {
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= box)
            return 0;
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM)
            return box - textHeight;
        if (gravity == Gravity.CENTER_VERTICAL)
            return (box - textHeight) / 2;
        return 0;
    }
}
