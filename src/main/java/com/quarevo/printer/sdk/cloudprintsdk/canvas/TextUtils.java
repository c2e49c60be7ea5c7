/*
 * Renders text as a bitmap in two stages. getStrings wraps the content into lines by an estimated
 * pixel width. getTextBitmap then sizes a bitmap from the number of lines and draws each line with
 * the requested colours, style flags and typeface. Each line takes fontSize + 4 pixels of height.
 */
package com.quarevo.printer.sdk.cloudprintsdk.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

public class TextUtils {
    /**
     * 打印文字图
     * @param context   文本内容
     * @param picture_width 图片矩形像素
     * @param fontSize 字体大小
     * @param bold 是否粗体
     * @param inverse 底色&字体色
     * @param underline 底线
     * @param strikethrough 删除线
     * @param italic 斜体
     * @param family 字体格式
     * @return bitmap
     */
    public static Bitmap getTextBitmap(String context, int picture_width, int fontSize, boolean bold, boolean inverse, boolean underline, boolean strikethrough, boolean italic,String family) {

        ArrayList<String> textList = getStrings(context, picture_width, fontSize);
        // At least one row is kept, so empty text still gives a blank bitmap that is fontSize+4
        // tall. For more than one line the width grows by half a font size, for example 384 + 12 =
        // 396 at fontSize 24.
        int row = Math.max(textList.size(), 1);
        if (row > 1) {
            picture_width = picture_width + fontSize / 2;
        }

        Bitmap bitmap = Bitmap.createBitmap(picture_width, (fontSize + 4) * row, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        //底色&字体色 底色为底色，字体为白色(黑底白字)
        if (inverse) {
            canvas.drawColor(Color.BLACK);
            paint.setColor(Color.WHITE);
        } else {
            canvas.drawColor(Color.WHITE);
            paint.setColor(Color.BLACK);
        }

        paint.setStrokeWidth(3);
        paint.setTextSize(fontSize);
        paint.setStyle(Paint.Style.FILL);

        // After this shift, the baseline of line i lands at fontSize + (fontSize+4)*i; at fontSize
        // 24 that is 24, 52, 80.
        canvas.translate(0, fontSize);
        paint.setTextAlign(Paint.Align.LEFT);

        //画底线
        paint.setUnderlineText(underline);
        //设置粗体
        paint.setFakeBoldText(bold);
        //画删除线
        paint.setStrikeThruText(strikethrough);
        //设置斜体
        if (italic) {
            // A negative horizontal skew slants the glyph tops to the right, which imitates
            // italic.
            paint.setTextSkewX(-0.25f);
        }

        Typeface typeface;
        // A value containing ".ttf" in either case is loaded as a font file path; anything else is
        // passed to Typeface.create as a family name. A null family throws NullPointerException.
        if(family.contains(".ttf")||family.contains(".TTF")){
            typeface = Typeface.createFromFile(family);
        }else {
            typeface = Typeface.create(family,Typeface.NORMAL);
        }
        paint.setTypeface(typeface);


        for (int i = 0; i < textList.size(); i++) {
            canvas.drawText(textList.get(i), 0, (fontSize + 4) * i, paint);
        }

        return bitmap;

    }

    /**
     * The width estimate is (fontSize/2) x GBK bytes + (2 x chars - GBK bytes). At fontSize 24,
     * "ab" gives 12x2 + 2 = 26 and a two-character Chinese string gives 12x4 + 0 = 48. When adding
     * a character would pass picture_width, the line so far is stored and the character starts the
     * next line. The last character always flushes the rest. Empty input gives an empty list, and
     * any exception gives null. If the first character alone is too wide, an empty line is stored
     * before it.
     */
    public static ArrayList<String> getStrings(String context, int picture_width, int fontSize) {
        try {
            ArrayList<String> list = new ArrayList<String>();
            String text="";
            for(int i=0;i<context.length();i++){
                String temp=text+context.substring(i, i+1);
                int length =(fontSize/2) * temp.getBytes("gbk").length+(temp.length()*2-temp.getBytes("gbk").length);
                if(length>picture_width){
                    list.add(text);
                    temp=context.substring(i, i+1);
                }
                if (i==context.length()-1) {
                    list.add(temp);
                    temp="";
                }
                text=temp;
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
