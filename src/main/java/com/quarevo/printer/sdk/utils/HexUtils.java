/*
 * Converts between text, hex strings and byte arrays, joins and slices byte arrays, and turns a
 * Bitmap into a string of '0' and '1' characters, one per pixel. getGrayString pads each row to a
 * multiple of 8 characters, so its output splits into the 8-character groups that compressA
 * shortens into markers such as "(05)" for runs of all-0 or all-1 groups, and uncompressA expands
 * them again. getThreshold separately picks a gray cut-off from ARGB pixels by maximising
 * between-class variance, while getGrayString uses a fixed cut-off. All methods are static and
 * share no state.
 */
package com.quarevo.printer.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HexUtils {
    /**
     * Encodes with the GBK charset; if that throws, the zero-filled array sized to the string's
     * character count is returned instead.
     */
    public static byte[] hexgetBytes(String datas) {
        byte[] bytes = new byte[datas.length()];
        try {
            bytes = datas.getBytes("gbk");
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * Same as the GBK version but with a caller-given charset name; an unknown name gives the
     * zero-filled fallback array.
     */
    public static byte[] hexgetBytes(String datas,String encode) {
        byte[] bytes = new byte[datas.length()];
        try {
            bytes = datas.getBytes(encode);
        } catch (Exception e) {
        }
        return bytes;
    }



    /**
     * Strips spaces and newlines, then parses each two-character pair in radix 16, e.g. "1A FF"
     * becomes "1AFF" and then {0x1A, (byte)0xFF}. The stripped text must have even length and
     * contain only hex digits, or the pair read or parseInt throws.
     */
    public static byte[] hexStr2ByteArr(String data){
        byte[] src = data.replaceAll(" ", "").replaceAll("\n", "").getBytes(); // 原先用16进制表示的字符
        int lenb = src.length; // lenb一定是偶数
        System.out.println("\u5b57\u7b26\u6570\u636e------1-0");
        byte[] dest  = new byte[lenb / 2];
        // 每两个16进制数字合并成一个字节
        System.out.println("\u5b57\u7b26\u6570\u636e------1-1");
        for (int i = 0; i < lenb; i += 2) {
            String str = new String(src, i, 2);
            int value = Integer.parseInt(str, 16);
            dest[i / 2] = (byte) value;
        }
        return dest;
    }

    public static  String byteTobyteStr(byte[] bytes){
        if(bytes==null) return null;
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<bytes.length;i++){
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair, e.g.
            // 0x0A gives 266, then "10a", then "0a".
            String h6=Integer.toString((bytes[i]&0xff) + 0x100,16).substring(1);
            builder.append(h6);
        }
        return builder.toString().toUpperCase();
    }

    /**
     * Same encoding as byteTobyteStr but lowercase; null gives null and an empty array gives "".
     */
    public static String byteToHexstr(byte[] hash) {
        if(hash==null) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            String h6=Integer.toString((hash[i]&0xff) + 0x100,16).substring(1);
            builder.append(h6);
        }
        return builder.toString().toLowerCase();
    }

    public static void arrayAddToList(byte[] src,ArrayList<Byte> data)
    {
        for(int i=0;i<src.length;i++){
            data.add(src[i]);
        }
    }

    /**
     * Same result as hexgetBytes(String), except that a failure prints its stack trace.
     */
    public static byte[] strTobytes(String str){
        byte[] bytes = new byte[str.length()];
        try {
            bytes = str.getBytes("GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
    /**
     * Unboxes each element in order; a null element in the list throws on assignment.
     */
    public static byte[] listToArray(ArrayList<Byte> listdata){
        byte[] bytes = new byte[listdata.size()];
        for(int i=0;i<listdata.size();i++){
            bytes[i]=listdata.get(i);
        }
        return bytes;
    }

    /**
     * Neither array may be null; the result has bt1's bytes first, then bt2's.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2){
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Copies len bytes starting at start; a negative value or start + len beyond data.length makes
     * arraycopy throw.
     */
    public static byte[] subByte(byte[] data,int start,int len){
        byte[] bt3 = new byte[len];
        System.arraycopy(data, start, bt3, 0, len);
        return bt3;
    }


	/**
	内容每8个字符为一组，每个字符"0"或"1"
	连续的全0组替换为(0n)，连续的全1组替换为(1n)，n为组数，其余内容不变。
	例：
	00000000 00000000				(02)
	11111111 11111111 11111111 11111111 (14)
	*/
	public static String compressA(String dots){
		// The TreeMap keys runs by start offset, so the rebuild loop below visits them left to
		// right and can copy the literal text between them.
		Map<Integer, String> map=new TreeMap<Integer, String>();
		int off=0,tmpj=0,co=0;
		String tmp="",re=dots;

		// Steps through 8-character groups; the input length must be a multiple of 8, since
		// substring(i, i + 8) throws on a shorter tail.
		for(int i=0; i < dots.length(); ){

			if(dots.substring(i,i+8).equals("00000000") ){
				tmpj=i+8;
				co=0;
				while(tmpj < dots.length()){
					if(dots.substring(tmpj,tmpj+8).equals("00000000")){
						co++;
						tmpj += 8;
					}else{
						break;
					}
				}
				// ux counts the first group plus the co extra ones, e.g. 24 zeros followed by
				// "10101010" give co = 2, ux = 3 and the marker "(03)".
				int ux=co+1;
				map.put(i, "(0"+Integer.toString(ux)+")");
			}else if(dots.substring(i,i+8).equals("11111111")){
				tmpj=i+8;
				co=0;
				while(tmpj < dots.length()){
					if(dots.substring(tmpj,tmpj+8).equals("11111111")){
						co++;
						tmpj += 8;
					}else{
						break;
					}
				}
				int ux=co+1;
				map.put(i, "(1"+Integer.toString(ux)+")");
			}else{
				i += 8;
				continue;
			}
			// Jumps past the whole run so its later groups are not counted again as new runs.
			i+=8*(co+1);
		}

		StringBuilder sn=new StringBuilder(re.length());
		off=0;
		for(Integer k : map.keySet()){
			sn.append(re.substring(off, k));
			sn.append( map.get(k) );
			tmp=map.get(k);
			// Reads the group count back from the marker to find where the run ends, e.g. "(012)"
			// at k = 0 gives substring "12" and off = 96.
			off=k+8*Integer.parseInt(tmp.substring(2, tmp.length()-1));
		}
		if(off<re.length()){
			sn.append(re.substring(off, re.length()));
		}
		return sn.toString();
	}

	/*
	compressA的逆转换：
	(0n)还原为n组"00000000"，(1n)还原为n组"11111111"，其余内容不变。
	 */
	public static String uncompressA(String org){
		List<String> list=new ArrayList<String>();
		int j,l;
		String tmp="";

		// Any parenthesised digits match; the first digit picks the bit value and the rest give
		// the group count, e.g. "(12)" expands to two groups of "11111111".
		Pattern pattern=Pattern.compile("\\([0-9]*\\)");
		Matcher matcher=pattern.matcher(org);

		while(matcher.find()){
			tmp=matcher.group();
			l=Integer.parseInt( tmp.substring(2,tmp.length()-1) );
			StringBuilder sb=new StringBuilder();
			if(tmp.charAt(1)=='0'){
				for(j=0;j<l;j++){
					sb.append("00000000");
				}
			}
			if(tmp.charAt(1)=='1'){
				for(j=0;j<l;j++){
					sb.append("11111111");
				}
			}
			list.add(sb.toString());
		}

		// Expansions are collected first and then substituted in match order; this works because
		// the expanded text holds only '0' and '1' and cannot match the pattern again.
		for(String sp:list){
			org=org.replaceFirst("\\([0-9]*\\)",sp);
		}

		return org;
	}

    /**
     * 图像处理-二值信息
     *
     * */
    public static String getGrayString(Bitmap images){
        int w = images.getWidth();
        int h = images.getHeight();
        // Padding needed to round each row up to a multiple of 8, e.g. w = 10 gives 6; w = 16
        // gives 8, which is reset to 0.
        int offset =8- w%8;

        if(offset==8){
            offset=0;
        }
        int[] rgb = new int[3];

        int grayc;
        StringBuilder sb = new StringBuilder();
        for(int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                int color = images.getPixel(x, y);



                rgb[0] = (color & 0xFF0000) >> 16;
                rgb[1] = (color & 0xFF00) >> 8;
                rgb[2] = (color & 0xFF);
                // Plain average of red, green and blue, with alpha ignored; below 200 becomes "0",
                // otherwise "1", so the "1" padding counts as a light pixel.
                grayc=((rgb[0] + rgb[1] + rgb[2]) / 3);
                if( grayc<200){
                    sb.append("0");
                }else{

                    sb.append("1");
                }

            }

            for(int i=0;i<offset;i++){
                sb.append("1");
            }
        }


        return sb.toString();

    }
    /**
     * Each pixel's weighted luminance (0.3, 0.59, 0.11, summing to 1.0) stays within 0..255, so it
     * indexes the 256-bin histogram directly.
     */
    public static int getThreshold(int[] data) {
        int ptr = 0;
        int[] histogram = new int[256]; // 图像直方图，256个点

        while (ptr < data.length) {
            // 灰度因子
            int height = (int) (((data[ptr] & 0x00FF0000) >> 16) * 0.3
                    + ((data[ptr] & 0x0000FF00) >> 8) * 0.59
                    + (data[ptr] & 0x000000FF) * 0.11
            );
            ++histogram[height];
            ++ptr;
        }

        // 阈值
        int threshold = 128;
        // 最大类间方差
        double g = 0.0;

        for (int i = 0; i < 256; i++) {
            // 背景灰度
            double backGrayCount = 0.0;
            // 背景像素点个数
            double backDotCount = 0.0;
            // 前景灰度值
            double foreGrayCount = 0.0;
            // 前景像素点个数
            double foreDotCount = 0.0;

            for (int j = 0; j < 256; j++) {
                if (j <= i) {
                    backDotCount += histogram[j];
                    backGrayCount += histogram[j] * j;
                } else {
                    foreDotCount += histogram[j];
                    foreGrayCount += histogram[j] * j;
                }
            }

            // 类间方差
            double variance = (float) (backDotCount * foreDotCount
                    * Math.pow(backGrayCount / backDotCount - foreGrayCount / foreDotCount, 2.0));

            // 以最大的类间方差作为依据求出阈值
            if (variance > g) {
                g = variance;
                threshold = i;
            }
        }
        return threshold;
    }
    /**
     * Decoding uses the NO_PADDING flag; a Base64 error returns null, and decodeByteArray also
     * returns null for bytes it cannot read as an image.
     */
    public static Bitmap base64ToBufferedImage(String base64Encoder) {
        try {
            byte[] bytes = Base64.decode(base64Encoder, Base64.NO_PADDING);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得指定数字对应的字节数组（高位在前）
     * @param num 指定数字
     * @return 指定数字对应的字节数组
     */
    public static byte[] intToBytes(int num){
        // Big-endian: the shifts are 24, 16, 8 and 0, e.g. 0x01020304 gives {1, 2, 3, 4}.
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (num >> (24 - i * 8));
        }
        return bytes;
    }


}
