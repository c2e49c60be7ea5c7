/*
 * Static helpers for formatting timestamps and integer cent amounts as text, sizing parts of price
 * strings with Android spans, drawing random sorted number groups, restarting the app, copying an
 * asset to a file, and sending raw order bytes as chunked Umeng error reports on a background
 * executor. No method keeps mutable state; the only fields are two constant number pools read by
 * printGroup. formPrice2 builds on formPrice, and printGroup builds on getRandomRed; the other
 * methods stand alone.
 */
package com.zalbenor.business.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.frame.core.util.CommonUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class AppUtils {
    /**
     * Writes each entry as "key=value," so the result always ends with a comma, and an empty
     * bundle gives an empty string.
     */
    public static String printBundle(Bundle bundle) {
        Set<String> keySet = bundle.keySet();
        StringBuilder builder = new StringBuilder();
        for (String key : keySet) {
            builder.append(key)
                    .append("=")
                    .append(bundle.get(key))
                    .append(",");
        }
        return builder.toString();
    }

    public static String formTime3(Date time) {
        // The Z pattern letter writes the zone offset of the default time zone, such as +0800,
        // after the milliseconds.
        DateFormat to = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
        return to.format(time);
    }

    public static Date formTime2(String time) {
        DateFormat to = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
        try {
            // The input must carry milliseconds and an offset in the same layout formTime3 writes,
            // so values from formTime3 parse back.
            return to.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so bad input silently becomes the current moment.
        return new Date();
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" text to minute precision by dropping the seconds; text that
     * does not parse is returned unchanged.
     */
    public static String formTime(String time) {
        DateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = from.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        DateFormat to = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return to.format(date);
    }

    /**
     * Splits a cent amount into whole units and two cent digits; for example 1205 gives "12.05"
     * either way, while 1250 gives "12.5" and 1200 gives "12" when shouldIgnoreZero is true, but
     * "12.50" and "12.00" when it is false.
     */
    public static String formPrice(int price, boolean shouldIgnoreZero){
        int point = price % 100;
        String integer = String.valueOf(price / 100);
        if (shouldIgnoreZero){
            int dian2 = point;
            if (dian2 > 0){
                int last1 = dian2 % 10;
                if (last1 == 0){
                    // A trailing zero cent digit is dropped, so 50 cents prints as ".5".
                    integer = String.format("%s.%s", integer, dian2 / 10);
                } else {
                    integer = String.format("%s.%s%s", integer, dian2 / 10, last1);
                }
            }
        } else {
            // Always prints two digits, because the tens and units of the cents are formatted
            // separately.
            integer = String.format("%s.%s%s", integer, point / 10, point % 10);
        }
        return integer;
    }

    /**
     * Amounts under one unit skip grouping and keep the leading zero, so 50 gives "0.50"; larger
     * amounts gain grouping separators, so 123456 gives "1,234.56".
     */
    public static String formPrice2(int price){
        if (price == 0){
            return "0.00";
        } else if (price < 100){
            int point = price % 100;
            String integer = String.valueOf(price / 100);
            integer = String.format("%s.%s%s", integer, point / 10, point % 10);
            return integer;
        } else {
            // Round-trips through formPrice with two fixed decimals so DecimalFormat can add
            // thousands grouping; the separators follow the default locale.
            double aDouble = Double.parseDouble(formPrice(price, false));
            DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
            String s = decimalFormat.format(aDouble);
            return s;
        }
    }   

    /**
     *     人民币符号与小数部分使用 12dp 字号
     * @param s 价格文本
     * @return 带字号样式的价格
     */
    public static SpannableStringBuilder getPrice(String s){
        String priceStr = String.format("￥%s", s);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        // The second argument true makes the size density-independent pixels; the span covers only
        // the currency sign at index 0.
        spannableStringBuilder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(priceStr.contains(".")){
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(12, true);
            // For "￥12.50" the span starts at the dot, index 3, and runs to the end, so the whole
            // part keeps the view's own size.
            spannableStringBuilder.setSpan(absoluteSizeSpan2, priceStr.indexOf("."), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    /**
     *     拼接前缀、价格和后缀，字号单位为 dp
     * @param price 价格文本
     * @param unitOrRmb 前缀，可为空
     * @param numberAndEndStr 后缀，可为空
     * @param textPixelSize 前缀、后缀及小数部分的字号
     * @param isNeedUnitFont 小数部分是否也使用该字号
     * @return 带字号样式的价格
     */
    public static SpannableStringBuilder getPrice(String price, String unitOrRmb, String numberAndEndStr, int textPixelSize,boolean isNeedUnitFont){
        StringBuilder sb = new StringBuilder();
        if(!StringUtils.isEmpty(unitOrRmb)){
            sb.append(unitOrRmb);
        }
        sb.append(price);
        if(!StringUtils.isEmpty(numberAndEndStr)){
            sb.append(numberAndEndStr);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        // Prefix, decimal tail and suffix each get a separate span of the same size; the whole
        // part of the price is left unsized.
        if(!StringUtils.isEmpty(unitOrRmb)){
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textPixelSize, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan, 0, unitOrRmb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if(isNeedUnitFont){
            if(price.contains(".")){
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(textPixelSize, true);
                // The decimal span ends where the suffix begins; for "￥12.5起" it covers indices 3
                // to 5, the prefix span 0 to 1 and the suffix span 5 to 6.
                spannableStringBuilder.setSpan(absoluteSizeSpan2, sb.toString().indexOf("."), spannableStringBuilder.length()-(!StringUtils.isEmpty(numberAndEndStr)?numberAndEndStr.length():0), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if(!StringUtils.isEmpty(numberAndEndStr)){
            AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(textPixelSize, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan3, spannableStringBuilder.length() - numberAndEndStr.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 拼接价格，注意单位：dp
     * @param original 价格文本
     * @param pixelSize 人民币符号与小数部分的字号
     * @return 带字号样式的价格
     */
    public static SpannableStringBuilder getPrice(String original, int pixelSize){
        String priceStr = String.format("￥%s", original);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(pixelSize, true);
        spannableStringBuilder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(priceStr.contains(".")){
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(pixelSize, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan2, priceStr.indexOf("."), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private static final int[] red = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33};
    private static final int[] blue = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Keeps drawing groups of six sorted values from red plus one from blue until size distinct
     * groups exist, since the HashSet drops repeats; a size of zero or less still yields one
     * group.
     */
    public static void printGroup(int size){
        Set<String> lottery = new HashSet<String>();
        while (true){
            int[] randomRed = getRandomRed(red, 6);
            int[] randomBlue = getRandomRed(blue, 1);
            String s = String.format("%s %s",Arrays.toString(randomRed),Arrays.toString(randomBlue));
            lottery.add(s);
            if (lottery.size() >= size){
                break;
            }
        }
        LogUtils.d(lottery);

    }

    // 随机获取
    private static int[] getRandomRed(int[] red, int num){
        // num must not exceed the pool length, otherwise nextInt is called with zero and throws
        // IllegalArgumentException.
        int[] ints = new int[num];
        int[] red_target = red;
        for (int i = 0; i < ints.length; i++) {
            int index = new Random().nextInt(red_target.length);
            // 元素索引出来
            ints[i] = red_target[index];
            // Builds a pool one shorter without the chosen value so it cannot be drawn again; n
            // counts skipped entries to close the gap, which relies on the pool values being
            // distinct.
            int[] red_target2 = new int[red_target.length-1];
            int n = 0;
            for (int i1 = 0; i1 < red_target.length; i1++) {
                if (red_target[i1] != ints[i]){
                    red_target2[i1-n]=red_target[i1];
                } else {
                    n++;
                }
            }
            red_target = red_target2;
        }
        // Sorting makes equal draws produce equal strings, so printGroup's set treats them as one
        // group.
        Arrays.sort(ints);
        return ints;
    }

    public static void relaunchApp() {
        //启动应用，参数为需要自动启动的应用的包名
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(Utils.getApp().getPackageName());

        // Without a launcher intent nothing is started and the process is left running.
        if (intent == null) {
            return;
        }
        // Uses a task-clearing restart intent so the launcher activity opens fresh; System.exit
        // then ends the current process.
        Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
        //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        Utils.getApp().startActivity(mainIntent);
        System.exit(0);
    }

    public static void copyAssetsFile2Phone(String absPath, String assetsfileName) {
        try (InputStream is = AppConfig.get_asset().open(assetsfileName)) {
            //拿到文件保存的路径
            File file = new File(absPath);
            // An existing non-empty file is never overwritten, so a stale copy stays until it is
            // deleted or emptied.
            if (!file.exists() || file.length() == 0) {
                try (FileOutputStream fos = new FileOutputStream(file)) {

                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                }
            }

        } catch (IOException e) {
            // Open, read or write failures are printed and swallowed, leaving the caller no
            // signal.
            e.printStackTrace();
        }
    }

    public static void sendErrorOrderData(byte[] orderByteData) {
        // Runs on the shared executor so reporting never blocks the caller.
        AppConfig.getExecutor().execute(() -> {
            try {
                ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
                // Tag is the default shop id, or "null" when none is set, then the current millis
                // and six random characters, so all chunks of one call share a tag.
                String s = ((defaultShop!=null?String.valueOf(defaultShop.getId()):"null"))+"_"+System.currentTimeMillis()+"_"+ CommonUtils.getRandomString(6);
                int unit = 800;
                // Splits the data into 800-byte chunks; for 2000 bytes position is 2 and last 400,
                // giving reports for bytes 0 to 799, 800 to 1599 and 1600 to 1999.
                int position = orderByteData.length / unit;
                int last = orderByteData.length % unit;
                if (position > 0){
                    for (int i = 0; i < position; i++) {
                        byte[] bytes = new byte[unit];
                        System.arraycopy(orderByteData, i * unit, bytes, 0, unit);
                        MobclickAgent.reportError(AppConfig.get_context(), s+"_"+Arrays.toString(bytes));
                    }
                    if (last > 0){
                        byte[] bytes = new byte[last];
                        System.arraycopy(orderByteData, position * unit, bytes, 0, last);
                        MobclickAgent.reportError(AppConfig.get_context(), s+"_"+Arrays.toString(bytes));
                    }
                } else {
                    // Data shorter than 800 bytes, including an empty array shown as "[]", goes
                    // out as one report.
                    MobclickAgent.reportError(AppConfig.get_context(), s+"_"+Arrays.toString(orderByteData));
                }
            } catch (Exception e) {
                // 上报失败时忽略
            }
        });
    }
}
