/*
 * Turns a bitmap into ESC/POS raster commands. addImageCuts splits a tall image into horizontal
 * strips so that each strip's raster data stays within 0xf000 bytes, converts each strip with
 * esc_imgToInstructAll and concatenates the results. The conversion reduces pixels to 1 bit as the
 * CPCL path does and packs rows into bytes. It then either appends the raw data or, for model 3 or
 * 4, compressed data preceded by a two-byte little-endian length.
 */
package com.quarevo.printer.sdk.cloudprintsdk.cmd;

import android.graphics.Bitmap;

public class EscBitmaptoCmd {
	
	
	public static byte[] addImageCuts(int model, Bitmap bitmap) throws Exception {

		byte[] cmd_bytes={};
	    int mIndx;
		int maxHeight=0xf000;
		//一次打印图片的数据量 不能大于0xf000;
		int maxLimit=maxHeight/((bitmap.getWidth()+7)/8);
		if(bitmap.getHeight()%maxLimit==0){
			mIndx=bitmap.getHeight()/maxLimit;
		}else {
			mIndx=bitmap.getHeight()/maxLimit+1;
		}
		for(int i=0;i<mIndx;i++){
			Bitmap bitmap_bit;
			// Only the last strip can be shorter, and it takes whatever rows remain.
			if(maxLimit> (bitmap.getHeight()-i*maxLimit)){
				bitmap_bit=	  Bitmap.createBitmap(bitmap,0,i*maxLimit,bitmap.getWidth(),bitmap.getHeight()-i*maxLimit);
			}else {
				bitmap_bit=	  Bitmap.createBitmap(bitmap,0,i*maxLimit,bitmap.getWidth(),maxLimit);
			}
			byte[] bit=	  esc_imgToInstructAll(model,bitmap_bit);
			cmd_bytes=addBytes(cmd_bytes,bit);
		}
		return cmd_bytes;

	}

	
	
	/**
	 * Bitmap 转成ESC打印指令
	 * @param model 打印模式，3 按压缩模式 4 处理
	 * @param mBitmap 图片
	 */
	public static byte[] esc_imgToInstructAll(int model, Bitmap mBitmap) throws Exception {
		
		byte[] CommandByte;
		// Model 3 is mapped to 4 so that both the header mode byte and the compression branch see
		// 4.
		if(model==3)  model=4;
		
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
        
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
		for (int i = 0; i < picStr.length(); i = i + 8) {
			String s1 = picStr.substring(i, i + 4);
			String s2 = picStr.substring(i + 4, i + 8);
			byte i1 = Byte.parseByte(s1, 2);
			byte i2 = Byte.parseByte(s2, 2);
			byte i3 = (byte) (i1 << 4);// 向左移四位
			byte i4 = (byte) (i3 | i2);
			ml[i / 8] = i4;
		}

		// The height is split into a low byte and a high byte; 600 gives 88 and 2.
		int s1 = height % 256;
		int s2 = height / 256;
		
		// ESC/POS raster header GS v 0. It carries the mode, the width in bytes (low byte, high
		// byte) and the height.
		byte[] div = {(byte) 29, (byte) 118, 48,(byte) model,(byte)(wb % 256),(byte)(wb / 256), (byte) s1,(byte) s2};
		
		if(model==4){
			byte[] ml1=ZLibUtils.compress(ml);
			int length = ml1.length;
			// The compressed length goes between the header and the data, low byte first; 300
			// gives 44 and 1.
			int length1=length % 0x100;
			int length2=length / 0x100;
			byte[] lengthStr={(byte)length1,(byte)length2};
			ml1=addBytes(lengthStr,ml1);
			CommandByte=addBytes(div,ml1);
		}else{
			CommandByte=addBytes(div,ml);
		}

		return CommandByte;
	}
	
	
	/**
	 * Returns a new array holding data1 followed by data2, which is how strips and headers are
	 * joined.
	 */
	public static byte[] addBytes (byte[] data1,byte[] data2){
		 byte[] data3 = new byte[data1.length + data2.length];   
	     System.arraycopy(data1, 0, data3, 0, data1.length);   
	     System.arraycopy(data2, 0, data3, data1.length, data2.length);   
         
	    return data3;
	}
	
	
}
