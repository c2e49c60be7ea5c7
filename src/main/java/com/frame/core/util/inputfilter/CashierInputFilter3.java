package com.frame.core.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只收 0 到 9999999.99 的非负数，最多两位小数。
 * A dot cannot come first or twice, "0" cannot be followed by another digit, and an edit that
 * would leave anything else is refused, so the text always parses as a number.
 */
public class CashierInputFilter3 implements InputFilter {
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d{0,6})(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || AMOUNT.matcher(result).matches()) {
            return null;
        }
        // Refused: the deleted part stays and nothing is inserted.
        return dest.subSequence(dstart, dend);
    }
}
