/*
 * Turns a bitmap into a CPCL graphics command. Pixels are reduced to 1 bit, each row is padded to
 * whole bytes, and the bits are packed most significant first. The bytes are then wrapped as EG
 * hex text, as a raw CG payload, or as a CG payload of compressed bytes preceded by their length,
 * depending on model. Also provides hex encoding, byte concatenation and an Otsu threshold over a
 * pixel array.
 */
package com.quarevo.printer.sdk.cloudprintsdk.cmd;

import android.graphics.Bitmap;

public class CpclBitmaptoCmd {
	
	public static byte[] cpcl_imgToInstruct (int left, int top, Bitmap mBitmap) throws Exception {
		// Model 0 selects the raw binary CG form.
		return cpcl_imgToInstruct(left, top,0,mBitmap);
	}
	
	/**
	 * Bitmap 转成CPCL打印指令
	 * @param left 横坐标
	 * @param top 纵坐标
	 * @param model 0,CG 图片打印    1,EG 图片打印 3，云图片打印
	 * @param mBitmap 图片
	 */
	public static byte[] cpcl_imgToInstruct(int left, int top,int model, Bitmap mBitmap) throws Exception  {
		
		byte[] CommandByte = {};
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
        
        // Each row is padded to a multiple of 8 pixels; width 10 gives imgycl 2, w8 6 and wb 2
        // bytes per row.
        int imgycl=width % 8;
		int w8;
		if (imgycl == 0) w8 = 0; else w8 = 8 - imgycl;
		
		int wb = (width + w8) / 8;
		

		int[] pix = new int[width * height];
		mBitmap.getPixels(pix, 0, width, 0, 0, width, height);
		
		StringBuilder sb = new StringBuilder();
		for (int y = 0; y < height; y++) {
			for(int x=0;x<width;x++){
				int alpha = 0xFF & (pix[y * width + x] >> 24);
				int red = 0xFF & (pix[y * width + x] >> 16);
				int green = 0xFF & (pix[y * width + x] >> 8);
				int blue = 0xFF & pix[y * width + x];
                int value = -1;
				if (alpha == 0) { // 透明色按白色处理
					value = 255;
				} else {
					// The luminance weights 0.3/0.59/0.11 reduce colour to gray, and gray below
					// 128 becomes a printed dot (bit 1). A fully transparent pixel counts as white
					// whatever its colour.
					int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
					if (gray < 128) {
						value = 0x0; // 黑色
					} else{
					   value = 255; // 白色
					}
				}
				if (value == 255) {
					sb.append("0");
				} else {
					sb.append("1");
				}
				
			}
			
			for (int j = 0; j < w8; j++) {
				sb.append("0");
			}
		}
		
		String picStr = sb.toString();
		
		int size = picStr.length() / 8;
		byte[] ml = new byte[size];
		// Each 8-bit group is parsed as two 4-bit halves because Byte.parseByte cannot accept a
		// value above 127; "10110001" becomes 0xB and 0x1, then (byte)0xB1.
		for (int i = 0; i < picStr.length(); i = i + 8) {
			String s1 = picStr.substring(i, i + 4);
			String s2 = picStr.substring(i + 4, i + 8);
			byte i1 = Byte.parseByte(s1, 2);
			byte i2 = Byte.parseByte(s2, 2);
			byte i3 = (byte) (i1 << 4);// 向左移四位
			byte i4 = (byte) (i3 | i2);
			ml[i / 8] = i4;
		}
		
		// Model 1 sends the bytes as uppercase hex text, model 0 appends them raw, and model 3
		// sends the output of ZLibUtils.compress preceded by its length as decimal text. Any other
		// model returns an empty array.
		if(model==1){
	    	String cmd_tmp="EG "+wb+" "+height+" "+ left+" "+ top+" "+byteTobyteStr(ml)+"\r\n";
	    	CommandByte=cmd_tmp.getBytes("gbk");
		}else if(model==0){
			String cmd_tmp0="CG "+wb+" "+height+" "+ left+" "+ top+" ";
			byte[] c1=cmd_tmp0.getBytes("gbk");
			byte[] c2=byteMerger(c1, ml);
			byte[] c3="\r\n".getBytes("gbk");
			CommandByte=byteMerger(c2, c3);
		}else if(model==3){
			//云图片打印
			String cmd_tmp0="CG "+wb+" "+height+" "+ left+" "+ top+",";
			byte[] c1=cmd_tmp0.getBytes("gbk");
			byte[] ml1=ZLibUtils.compress(ml);
			int length = ml1.length;
			String bytelen = length+",";
			byte[] c5=bytelen.getBytes("gbk");
			byte[] c2=byteMerger(c1, c5);
			c2=byteMerger(c2, ml1);
			byte[] c3="\r\n".getBytes("gbk");
			CommandByte=byteMerger(c2, c3);
		}

		return CommandByte;
	}

	/**
	 * byte[]数组转换为16进制的字符串
	 *
	 * @param data
	 *            要转换的字节数组
	 * @return 转换后的结果
	 */
	public static String byteTobyteStr(byte[] data) {
		if (data == null) {
			return null;
		} else {
			StringBuilder sb = new StringBuilder();
			String temp;
			for (int i = 0; i < data.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) always keeps two: 0x0A
				// becomes "10a", which then becomes "0a".
				temp = Integer.toString((data[i] & 0xFF) + 0x100, 16);
				sb.append(temp.substring(1));
			}
			temp = sb.toString();
			return temp.toUpperCase();
		}
	}

	/**
	 * 按灰度值计算大津法二值化阈值
	 * 
	 * @param pixels
	 *            像素
	 * @return 阈值
	 */
	public static int getThreshold(int[] pixels) {
		// The pixels are treated as one row, and each gray value, from 0 to 255, indexes the
		// histogram.
		int width = pixels.length;
		int height = 1;
		// 灰度化
		int[] data = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int color = pixels[i];
			int red = ((color & 0x00FF0000) >> 16);
			int green = ((color & 0x0000FF00) >> 8);
			int blue = color & 0x000000FF;
			color = (int) (0.3 * red + 0.59 * green + 0.11 * blue);
			data[i] = color;
		}

		// 计算大津法二值化阈值
		int[] histogram = new int[256]; // 灰度直方图
		int i, j;
		for (i = 0; i < data.length; i++)
			histogram[data[i]]++;
		double max_g = 0;
		int suitable_th = 128;
		// For every split i, the between-class variance is count_low x count_high x (mean_low -
		// mean_high)^2, and the largest wins. If one side is empty its mean is NaN, so the
		// comparison fails. If all pixels share one gray value, every split fails this way and the
		// result stays 128.
		for (i = 0; i < 256; i++) { // 对所有可能阈值计算类间方差
			double sum1 = 0, sum2 = 0, sumi = 0, sumj = 0;
			for (j = 0; j < 256; j++) {
				if (j <= i) {// 阈值及以下部分
					sum1 += histogram[j];
					sumi += histogram[j] * j;
				} else { // 阈值以上部分
					sum2 += histogram[j];
					sumj += histogram[j] * j;
				}
			}

			double front_data = sumi / sum1; // 阈值及以下部分的均值
			double back_data = sumj / sum2; // 阈值以上部分的均值

			float g = (float) (sum1 * sum2 * Math.pow(front_data - back_data, 2)); // 类间方差

			if (g > max_g) {
				max_g = g;
				suitable_th = i;
			}
		}
		return suitable_th;
	}

	/**
	 * Returns a new array holding bt1 followed by bt2; neither input is modified.
	 */
	public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
		byte[] bt3 = new byte[bt1.length + bt2.length];
		System.arraycopy(bt1, 0, bt3, 0, bt1.length);
		System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
		return bt3;
	}
	


}
