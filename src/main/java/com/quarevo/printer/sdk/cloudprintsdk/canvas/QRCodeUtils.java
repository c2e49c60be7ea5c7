/*
 * Renders text content as QR codes or one-dimensional barcodes with ZXing writers and turns the
 * resulting BitMatrix into Android bitmaps. The QR path encodes at the requested size with no
 * margin and maps set modules to black. The barcode path picks a BarcodeFormat from a type string,
 * shortens the bars to leave room for a caption when one is asked for, then draws the bars and a
 * centred caption on a taller canvas. Both paths return null when encoding fails.
 */
package com.quarevo.printer.sdk.cloudprintsdk.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {

    /**
     * 打印二维码QRCODE
     * @param context   字符标码
     * @param width     二维码宽度
     * @param height    二维码高度
     * @return bitmap 
     */
    public static Bitmap getQrcodeBitmap(String context, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        // UTF-8 makes non-ASCII content encode as UTF-8 bytes, and a margin of "0" removes the
        // quiet zone so the modules reach the bitmap edges.
        Map<EncodeHintType, String> his = new HashMap<EncodeHintType, String>();
        his.put(EncodeHintType.CHARACTER_SET, "utf-8");
        his.put(EncodeHintType.MARGIN, "0");
        try {
            BitMatrix m = writer.encode(context, BarcodeFormat.QR_CODE, width, height, his);
            // The loop copies exactly width x height modules from m, one pixel each, in row-major
            // order at index y*width+x.
            int[] pix = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become 0, which is black once stored as RGB_565, and clear
                    // modules become opaque white.
                    if(m.get(x, y)){
                        pix[y*width+x] = 0x00 <<24 | 0x00 << 16 | 0x00 << 8 | 0x00 ;
                    }else{
                        pix[y*width+x] = 0xff <<24 | 0xff << 16 | 0xff << 8 | 0xff ;
                    }
                }
            }
            Bitmap bit = Bitmap.createBitmap(pix, 0,  width, width, height, Bitmap.Config.RGB_565);
            return bit;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Only WriterException is caught here; any other exception from encode propagates to the
        // caller.
        return null;
    }

    /**
     * 打印条形码图
     * @param content   字符标码
     * @param pic_width 条形码宽度
     * @param pish_height 条形码高度
     * @param printText 打印文字位置 none|top|bottom
     * @param type_char 条码类型
     */
    public static Bitmap getBarcodeBitmap(String content, int pic_width,int pish_height, String printText, String type_char) {
    	
    	content = content.trim();
    	int text_height = 0;
    	int fontSize=0;
    	int height = pish_height;
    	
    	// The font size grows with the width available per character, plus 5, and never drops
    	// below 16. For width 300, 8 characters give 300/8+5 = 42 and 40 characters give 7+5 = 12,
    	// which is raised to 16. Content that is empty after trimming throws ArithmeticException
    	// here, before the try block.
    	fontSize =(pic_width /content.length())+5;
    	if(fontSize <16){
    		fontSize = 16;
    	}
    	
    	// The bar height leaves room for one caption line plus 6 pixels; pish_height 100 with
    	// fontSize 20 gives 74. The final else branch restores the full height when there is no
    	// caption.
    	height = pish_height- fontSize-6;
    	
    	
    	// 0 means no caption, 1 a caption below the bars, 2 a caption above them; null or any
    	// other string counts as no caption.
    	int printTextPosition = 0;
    	if ("bottom".equals(printText)) {
    		printTextPosition = 1;
    	} else if ("top".equals(printText)) {
    		printTextPosition = 2;
    	} else {
    		height = pish_height;
    	}
    	
    	
    	try {
    		Map<EncodeHintType, Object> his = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
    		his.put(EncodeHintType.CHARACTER_SET, "utf-8");
    		his.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
    		his.put(EncodeHintType.MARGIN, 0);


            // CODE_128 is the default. The format strings are distinct, so at most one check
            // matches. A null type_char throws NullPointerException, which the outer catch turns
            // into a null result.
            BarcodeFormat  formart = BarcodeFormat.CODE_128;
            
            if (type_char.equals("CODE93")) formart = BarcodeFormat.CODE_93;
            if (type_char.equals("CODE39")) formart = BarcodeFormat.CODE_39;
            if (type_char.equals("EAN8")) formart = BarcodeFormat.EAN_8;
            if (type_char.equals("EAN13")) formart = BarcodeFormat.EAN_13;
            if (type_char.equals("ITF")) formart = BarcodeFormat.ITF;
            
            if (type_char.equals("UPC")){
            	 // UPC is chosen by length: 8 characters give UPC_E, 12 give UPC_A, and any other
            	 // length returns null without encoding.
            	 if (content.length() == 8) {
            		 formart = BarcodeFormat.UPC_E;
            	}else
            	if (content.length() == 12) {
                   	formart = BarcodeFormat.UPC_A;
            	}
            	else return null;
            }
            if (type_char.equals("CODABAR")) formart = BarcodeFormat.CODABAR;

            BitMatrix matrix ;;
                try{
                    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                    // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
                    matrix = multiFormatWriter.encode(content, formart, pic_width, height, his);
                }
                catch (IllegalArgumentException iae)
                {
                	return null;
                }

    		// The pixel array and bitmap take their size from the matrix itself rather than from
    		// the requested pic_width and height.
    		int width = matrix.getWidth();
    		int h = matrix.getHeight();
    		int[] pixels = new int[width * h];
    		for (int y = 0; y < h; y++) {
    			int offset = y * width;
    			for (int x = 0; x < width; x++) {
    				// 未着色的点为透明背景
    				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : 0;
    			}
    		}
    		final Bitmap bitmap = Bitmap.createBitmap(width, h,Bitmap.Config.ARGB_8888);
    		bitmap.setPixels(pixels, 0, width, 0, 0, width, h);
    		// With no caption, the bar bitmap is returned as is; its height was set to the full
    		// pish_height above.
    		if (printTextPosition == 0) {
    			return bitmap;
    		}
    		// The new canvas is the full pish_height tall and starts transparent, so pixels
    		// outside the bars and the text stay transparent.
    		Bitmap codeBit = Bitmap.createBitmap(width, pish_height,Bitmap.Config.ARGB_8888);

    		Canvas canvas = new Canvas(codeBit);

    		int top = 0;
    		// For a caption on top, the bars move to the bottom: 100 - 74 = 26 is the offset of
    		// the bars in the example above. For a caption at the bottom, the bars stay at 0.
    		if (printTextPosition == 2) {
    			top = pish_height - h;
    		}
    		canvas.drawBitmap(bitmap, new Rect(0, 0, width, h), new Rect(0, top,width, top + h), null);
    		Paint text_paint = new Paint();
    		text_paint.setColor(Color.BLACK);
    		text_paint.setFilterBitmap(true);
    		text_paint.setTextSize(fontSize);
    		text_paint.setStrokeWidth(2);
    		// Moving the origin to the horizontal centre lets centre-aligned text at x=0 sit in
    		// the middle. It also puts the baseline one font size down: y=20 for a top caption,
    		// above bars that start at 26, or 20+74 = 94 for a bottom caption on a 100-pixel
    		// canvas.
    		canvas.translate(width / 2, fontSize);
    		text_paint.setTextAlign(Paint.Align.CENTER);
    		if (printTextPosition == 1){
    			text_height = h;
    		}
    		canvas.drawText(content, 0, content.length(), 0, text_height,text_paint);

    		return codeBit;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
}
