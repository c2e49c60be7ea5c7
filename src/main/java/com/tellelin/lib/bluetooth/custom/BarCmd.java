/*
 * Holds a filled-bar command parsed from strings. It renders either as a BAR command line ending
 * in CRLF or as a black TextView placed for on-screen display. Only the view uses the rotation r.
 */
package com.tellelin.lib.bluetooth.custom;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BarCmd {

    private int x;
    private int y;
    private int w;
    private int h;
    private int r;

    /**
     * A field whose string is null or not an integer silently becomes 0.
     */
    public BarCmd(String x, String y, String w, String h, String r) {
        this.x = parseCoordinate(x, 0);
        this.y = parseCoordinate(y, 0);
        this.w = parseCoordinate(w, 0);
        this.h = parseCoordinate(h, 0);
        this.r = parseCoordinate(r, 0);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    /**
     * Rotation r is not part of the command text.
     */
    public String toTscString() {
        return "BAR " + x + "," + y + "," + w + "," + h + "\r\n";
    }

    public TextView toViewString(Activity activity) {
        int mx = this.x;
        int my = this.y;
        int mw = this.w;
        int mh = this.h;
        // Rotated bar: swap axes and dimensions
        if (r == 90) {
            if (mh < mw) {
                mx += mw;
            }
            int t = mx;
            mx = my;
            my = 780 - t;
            t = mw;
            mw = mh;
            mh = t;
        }
        // Both sizes shrink by 2 before layout, so an input size of 0 or 1 becomes negative.
        mw = mw - 2;
        mh = mh - 2;
        TextView textView = new TextView(activity);
        textView.setBackgroundColor(Color.BLACK);
        textView.setX(mx);
        textView.setY(my);
        textView.setLayoutParams(new FrameLayout.LayoutParams(mw, mh));
        return textView;
    }

    /**
     * Catches any exception, including the NumberFormatException Integer.parseInt throws for null,
     * blank or non-numeric text, and returns defaultValue.
     */
    private int parseCoordinate(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
