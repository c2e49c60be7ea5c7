package com.tellelin.lib.bluetooth.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

/**
 * One text of a label template, from a line "TEXT,x,y,w,h,rotation,align,type,size,bold,field,
 * content": field is the text printed (a placeholder key until it is replaced), content the
 * title shown for it in the template; align 0 left, 1 centre, 2 right within w; size multiplies
 * the 24-dot font; bold 1 prints bold; type is not used. Any value that fails to parse becomes 0.
 */
public class TextCmd {

    private static final int FONT_DOTS = 24;

    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * 0 or 90; only 90 turns the text.
     */
    private int rotation;
    private int align;
    private int size;
    private int bold;
    private String field;
    private String content;
    /**
     * Marks a refund row, which the preview shows in red.
     */
    private boolean col;

    public TextCmd(String x, String y, String w, String h, String rotation, String align, String type,
                   String size, String bold, String field, String content) {
        this.x = parseInt(x);
        this.y = parseInt(y);
        this.w = parseInt(w);
        this.h = parseInt(h);
        this.rotation = parseInt(rotation);
        this.align = parseInt(align);
        this.size = parseInt(size);
        this.bold = parseInt(bold);
        this.field = field;
        this.content = content;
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

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getContent() {
        return content;
    }

    public void setCol(boolean col) {
        this.col = col;
    }

    private int mult() {
        return Math.max(1, size);
    }

    /**
     * The text moved within w as align says: along x, or along y when turned.
     */
    public String toTscString() {
        String text = field == null ? "" : field.replace("\"", "\\[\"]");
        int offset = w > 0 ? IBasePrinter.getXOffset(field == null ? "" : field, w, mult(), align) : 0;
        int px = rotation == 90 ? x : x + offset;
        int py = rotation == 90 ? y + offset : y;
        String cmd = text(px, py, text);
        // Bold is printed by a second pass one dot further along the line.
        if (bold == 1) cmd += rotation == 90 ? text(px, py + 1, text) : text(px + 1, py, text);
        return cmd;
    }

    private String text(int px, int py, String text) {
        return "TEXT " + px + "," + py + ",\"TSS24.BF2\"," + rotation + "," + mult() + "," + mult() + ",\"" + text + "\"\r\n";
    }

    /**
     * The text as a view of the label preview (1 px a dot); a turned text is placed upright as
     * the preview shows a turned label, as BarCmd does.
     */
    public TextView toViewString(Activity activity) {
        int textSize = FONT_DOTS * mult();
        int mx = x, my = y, mw = w, mh = h;
        if (rotation == 90) {
            mx = y;
            my = 780 - x - textSize;
            mw = w;
            mh = 0;
        }
        TextView textView = new TextView(activity);
        textView.setText(field);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setTextColor(col ? Color.RED : Color.BLACK);
        if (bold == 1) textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(align == 1 ? Gravity.CENTER_HORIZONTAL : align == 2 ? Gravity.END : Gravity.START);
        textView.setX(mx);
        textView.setY(my);
        textView.setLayoutParams(new FrameLayout.LayoutParams(mw > 0 ? mw : ViewGroup.LayoutParams.WRAP_CONTENT,
                mh > 0 ? mh : ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
