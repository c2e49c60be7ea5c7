/*
 * Keeps only the ASCII digits 0 to 9 of each edit and drops the rest of the inserted text.
 */
package com.frame.core.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数量输入：只收数字，其他字符丢弃。
 */
public class DigitInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        // When every character was a digit, null keeps the edit as typed. Example: pasting "12a3"
        // inserts "123".
        return sb.length() == end - start ? null : sb;
    }
}
