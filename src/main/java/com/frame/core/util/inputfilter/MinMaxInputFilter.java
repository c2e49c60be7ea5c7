/*
 * Accepts an edit only when the text it would leave parses as a number within the bounds given at
 * construction.
 */
package com.frame.core.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Only edits that leave a number between min and max, both included, are taken.
 */
public class MinMaxInputFilter implements InputFilter {
    private final double min;
    private final double max;

    public MinMaxInputFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: what precedes the replaced range, the new characters, and what
        // follows the range.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed, so the user can delete everything and start over.
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Returning the replaced part of dest cancels the edit. Example: with min 1, max 100 and
        // "10" in the field, typing "0" gives 100 and is kept, while another "0" gives 1000 and is
        // refused.
        return dest.subSequence(dstart, dend);
    }
}
