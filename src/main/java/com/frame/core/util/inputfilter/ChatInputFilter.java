/*
 * Removes emoji and other symbol characters from each edit, while letters, digits and punctuation
 * pass.
 */
package com.frame.core.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 名称输入：丢弃表情和其他符号字符，文字、数字和标点照收。
 */
public class ChatInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Characters outside the BMP arrive as surrogate pairs, so both halves are dropped;
            // symbols inside the BMP have the type OTHER_SYMBOL.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                sb.append(c);
            }
        }
        // Null keeps the source as typed, spans included; the builder is returned only when
        // something was dropped.
        return dropped ? sb : null;
    }
}
