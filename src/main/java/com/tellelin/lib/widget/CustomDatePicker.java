/*
 * Builds a date and time picker from five wheels whose offered values stay between a start and an
 * end time. The current choice lives in one five-field array. Setting a time or turning any wheel
 * writes into it and calls refresh, which clamps each field from year to minute and refills every
 * wheel with the range still allowed. The wheels hold no data until show or setSelectedTime first
 * runs refresh.
 */
package com.tellelin.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tellelin.lib.databinding.CustomDatePickerBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month, day and, with hasHms, hour and minute wheels bounded by a start and an end time
 * ("yyyy-MM-dd HH:mm"). Each wheel offers only the values that keep the choice inside the bounds.
 */
public class CustomDatePicker {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final CustomDatePickerBinding mBinding;
    /**
     * Fields are year, month 1 to 12, day, hour and minute; mValues and the wheels use the same
     * index order.
     */
    private final int[] mStart;
    private final int[] mEnd;
    private final int[] mValues = new int[5];
    private final DatePickerView[] mWheels;

    public CustomDatePicker(Context context, String startDate, String endDate, boolean hasHms) {
        mBinding = CustomDatePickerBinding.inflate(LayoutInflater.from(context));
        mWheels = new DatePickerView[]{mBinding.yearPv, mBinding.monthPv, mBinding.dayPv, mBinding.hourPv, mBinding.minutePv};
        mStart = toFields(parse(startDate));
        mEnd = toFields(parse(endDate));
        int hmsVisibility = hasHms ? View.VISIBLE : View.GONE;
        mBinding.hourPv.setVisibility(hmsVisibility);
        mBinding.hourText.setVisibility(hmsVisibility);
        mBinding.minutePv.setVisibility(hmsVisibility);
        mBinding.minuteText.setVisibility(hmsVisibility);
        for (int i = 0; i < mWheels.length; i++) {
            final int field = i;
            mWheels[i].setIsLoop(false);
            // A turned wheel writes its number into its field and refreshes all wheels, which may
            // change later fields; text such as "05" parses back to 5.
            mWheels[i].setOnSelectListener((position, text) -> {
                mValues[field] = Integer.parseInt(text);
                refresh();
            });
        }
    }

    public View getView() {
        return mBinding.getRoot();
    }

    /**
     * Selects time ("yyyy-MM-dd HH:mm"); a time outside the bounds is moved to the nearest bound.
     */
    public void show(String time) {
        setSelectedTime(time);
    }

    public void setSelectedTime(String time) {
        // Order is by field from year down, so a time is below the start if its first differing
        // field is smaller.
        int[] fields = toFields(parse(time));
        if (compare(fields, mStart) < 0) {
            fields = mStart;
        } else if (compare(fields, mEnd) > 0) {
            fields = mEnd;
        }
        // Copies the values rather than keeping the array, so later wheel changes never alter
        // mStart or mEnd.
        System.arraycopy(fields, 0, mValues, 0, mValues.length);
        refresh();
    }

    /**
     * The chosen time in milliseconds.
     */
    public long getCurrectTime() {
        // Seconds and milliseconds are zero because toCalendar clears the calendar first.
        return toCalendar(mValues[3], mValues[4]).getTimeInMillis();
    }

    /**
     * The chosen day at 00:00, in milliseconds.
     */
    public long getLongCurrectTime() {
        return toCalendar(0, 0).getTimeInMillis();
    }

    public String getStrCurrectTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(toCalendar(mValues[3], mValues[4]).getTime());
    }

    /**
     * Fills the wheels from year down to minute. While every earlier field equals the start
     * (end), a field cannot go below (above) the start's (end's) value.
     */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < mValues.length; i++) {
            // Year always takes the start and end years, since both flags are true at index 0. A
            // later field falls back to 1 for month and day, or 0 otherwise, once an earlier field
            // has left the bound.
            int min = atStart ? mStart[i] : (i == 1 || i == 2 ? 1 : 0);
            int max = atEnd ? mEnd[i] : maxOf(i);
            // A value that still fits is kept; day 31 in a month of 30 days becomes 30.
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(i == 0 ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v));
            }
            mWheels[i].setData(items);
            mWheels[i].setSelected(mValues[i] - min);
            // Uses the clamped value. With start month 5, choosing the start year pins months from
            // 5, while month 6 clears atStart and frees days from 1.
            atStart &= mValues[i] == mStart[i];
            atEnd &= mValues[i] == mEnd[i];
        }
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        }
        return 0;
    }

    private int maxOf(int field) {
        switch (field) {
            case 1: return 12;
            case 2:
                // Reads year and month from mValues, already clamped earlier in this pass, so
                // February of a leap year gives 29.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mValues[0], mValues[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private Calendar toCalendar(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months count from 0, so the 1-based month is lowered by one.
        c.set(mValues[0], mValues[1] - 1, mValues[2], hour, minute);
        return c;
    }

    private static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // An unreadable time leaves now.
        }
        return c;
    }

    private static int[] toFields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }
}
