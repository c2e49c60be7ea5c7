/*
 * Validates text against fixed patterns. Both public checks go through isMatch, which requires the
 * whole string to match.
 */
package com.frame.core.util.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public final class RegexUtils {
    /**
     * 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(final CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isEmail(final CharSequence input) {
        return isMatch(REGEX_EMAIL, input);
    }

    /**
     * The whole input must match; null or empty input never does.
     */
    public static boolean isMatch(final String regex, final CharSequence input) {
        // Pattern.matches compiles the regex again on each call.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
