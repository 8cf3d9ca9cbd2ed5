package com.briritor.utilities.cardwatchers;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Card field whose cursor always stays at the end of the text. The card watchers rewrite the
 * whole text on each change (adding spaces or a slash), which is only safe when input happens at
 * the end.
 */
public class CreditCardEditText extends AppCompatEditText {

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = length();
        if (selStart != end || selEnd != end)
            setSelection(end);
    }
}
