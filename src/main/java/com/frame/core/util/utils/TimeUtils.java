/*
 * Converts between epoch milliseconds, Date and text. Each conversion takes a DateFormat or falls
 * back to a fresh default one, and the now helpers read the system clock.
 */
package com.frame.core.util.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换。Without a format the text is "yyyy-MM-dd HH:mm:ss", e.g. "2020-10-16 14:29:57".
 * Text that does not parse gives -1 (millis) or null (date).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    private static DateFormat getDefaultFormat() {
        // A new formatter on every call means threads never share one, since SimpleDateFormat
        // keeps parse state and is not thread-safe. The fixed locale keeps the text independent of
        // the device language, while the time zone stays the device default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), getDefaultFormat());
    }

    public static String getNowString(final DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    public static String millis2String(final long millis) {
        return millis2String(millis, getDefaultFormat());
    }

    public static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(final String time) {
        return string2Millis(time, getDefaultFormat());
    }

    public static long string2Millis(final String time, final DateFormat format) {
        // A parse failure is printed and turns into the -1 below, which callers must tell apart
        // from a real time one millisecond before the epoch.
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static Date string2Date(final String time) {
        return string2Date(time, getDefaultFormat());
    }

    public static Date string2Date(final String time, final DateFormat format) {
        // Same parse as string2Millis, but a failure gives null instead of -1.
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String date2String(final Date date) {
        return date2String(date, getDefaultFormat());
    }

    public static String date2String(final Date date, final DateFormat format) {
        return format.format(date);
    }

    public static long date2Millis(final Date date) {
        return date.getTime();
    }
}
