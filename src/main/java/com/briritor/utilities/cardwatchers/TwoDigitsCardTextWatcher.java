package com.briritor.utilities.cardwatchers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats a card expiry date as it is typed: digits only, at most four, with a slash after the
 * two month digits ("07/25"). The slash appears with the third digit, so deleting stays simple.
 */
public class TwoDigitsCardTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 4;

    private final CreditCardEditText mField;
    private boolean mFormatting;

    public TwoDigitsCardTextWatcher(CreditCardEditText field) {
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
                if (digits == 2)
                    formatted.append('/');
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
