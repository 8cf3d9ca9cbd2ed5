package com.briritor.utilities.cardwatchers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats a card number as it is typed: digits only, at most 16, in groups of four separated by
 * a space ("4111 1111 1111 1111").
 */
public class OtherCardTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 16;
    private static final int GROUP = 4;

    private final CreditCardEditText mField;
    private boolean mFormatting;

    public OtherCardTextWatcher(CreditCardEditText field) {
        this.mField = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rewriting the text calls this watcher again; that nested call has nothing to do.
        if (mFormatting)
            return;
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < s.length() && digits < MAX_DIGITS; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % GROUP == 0)
                    formatted.append(' ');
                formatted.append(c);
                digits++;
            }
        }
        if (!formatted.toString().equals(s.toString())) {
            mFormatting = true;
            mField.setText(formatted);
            mField.setSelection(formatted.length());
            mFormatting = false;
        }
    }
}
