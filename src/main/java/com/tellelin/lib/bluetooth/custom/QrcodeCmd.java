package com.tellelin.lib.bluetooth.custom;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

/**
 * One QR code of a label template, from a line "QRCODE,x,y,rotation,size,cell,level,field,
 * content": field is the encoded text (a placeholder key until it is replaced), size the side in
 * dots that the preview draws, cell the dots per module, level the error correction (L, M, Q, H); content, the sample
 * text of the template, is not used.
 * Any number that fails to parse becomes 0.
 */
public class QrcodeCmd {

    private int x;
    private int y;
    private int rotation;
    private int size;
    private int cell;
    private String level;
    private String field;

    public QrcodeCmd(String x, String y, String rotation, String size, String cell, String level,
                     String field, String content) {
        this.x = parseInt(x);
        this.y = parseInt(y);
        this.rotation = parseInt(rotation);
        this.size = parseInt(size);
        this.cell = parseInt(cell);
        this.level = level;
        this.field = field;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String toTscString() {
        String ecc = level == null || level.trim().isEmpty() ? "M" : level.trim();
        return "QRCODE " + x + "," + y + "," + ecc + "," + Math.max(1, cell) + ",A," + rotation + ",\""
                + (field == null ? "" : field) + "\"\r\n";
    }

    /**
     * The code as an image of the label preview (1 px a dot), size by size at x, y.
     */
    public ImageView toViewString(Activity activity) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(IBasePrinter.createQRCodeImageShare(field, size, size));
        imageView.setX(x);
        imageView.setY(y);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return imageView;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
