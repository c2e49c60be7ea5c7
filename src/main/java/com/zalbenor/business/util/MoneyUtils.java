/*
 * Converts money amounts held in hundredths to display strings and back with BigDecimal
 * arithmetic, checks amounts against zero, and builds price labels that begin with a yuan sign.
 * The String, int and double overloads repeat the same steps. The plain div100 forms round to two
 * decimals with HALF_DOWN; the forms with an extra String argument format with the default
 * locale's number grouping. Only divEncrypt100 and the String div100 guard against empty or
 * unparseable input; the other methods throw on text that is not a number.
 */
package com.zalbenor.business.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.frame.core.util.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 余额工具类
 */
public class MoneyUtils {

    /**
     * 对加密的后台金额进行解密（后台加密都是*100）
     *
     * @param money12
     * @return
     */
    public static String divEncrypt100(String money12) {
        // Empty input gives an empty string and the text "XXX" is passed back unchanged; anything
        // else is divided by 100.
        if (StringUtils.isEmpty(money12)) return "";
        if (StringUtils.equals(money12, "XXX")) return money12;
        return div100(money12);
    }

    /**
     * 对加密的后台金额进行解密（后台加密都是*100）
     *
     * @param money12
     * @return
     */
    public static String divEncrypt100(String money12, String flag) {
        if (StringUtils.isEmpty(money12)) return "";
        if (StringUtils.equals(money12, "XXX")) return money12;
        // The flag value is not read; it only selects the grouped-format div100 overload.
        return div100(money12, flag);
    }

    /**
     * 除以100
     *
     * @param money12
     * @return
     */
    public static String div100(String money12) {
        try {
            // Whole-cent input divides exactly, e.g. "12345" gives "123.45"; rounding matters only
            // for fractional input, e.g. "12.5" gives 0.125, which HALF_DOWN turns into "0.12".
            // Unparseable text gives "0.00".
            return new BigDecimal(money12).divide(new BigDecimal(100), 2,
                    RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 除以100
     *
     * @param money12
     * @return
     */
    public static String div100(int money12) {
        try {
            return new BigDecimal(money12).divide(new BigDecimal(100), 2,
                    RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 除以100
     *
     * @param money12
     * @return
     */
    public static String div100(double money12) {
        try {
            // new BigDecimal(double) uses the double's exact binary value, so a value like 0.1 is
            // not exactly one tenth before rounding.
            return new BigDecimal(money12).divide(new BigDecimal(100), 2,
                    RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 对加密的后台金额进行解密（后台加密都是*100）
     *
     * @param money12
     * @return
     */
    public static String div100(String money12, String money) {
        // Dividing by 100 always has a finite decimal result, so the unscaled divide cannot throw;
        // a non-numeric string throws, since there is no try here. With an English locale,
        // "123456789" formats as "1,234,567.89".
        double vv = new BigDecimal(money12).divide(new BigDecimal(100)).doubleValue();
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        instance.setGroupingUsed(true);
        String format = instance.format(vv);
        // Removes any fullwidth yen sign (U+FFE5) from the formatted text.
        format = format.replace("\uffe5", "");
        return format;
    }

    /**
     * 对加密的后台金额进行解密（后台加密都是*100）
     *
     * @param money12
     * @return
     */
    public static String div100(int money12, String money) {
        double vv = new BigDecimal(money12).divide(new BigDecimal(100)).doubleValue();
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        instance.setGroupingUsed(true);
        String format = instance.format(vv);
        format = format.replace("\uffe5", "");
        return format;
    }

    /**
     * 对加密的后台金额进行解密（后台加密都是*100）
     *
     * @param money12
     * @return
     */
    public static String div100(double money12, String money) {
        double vv = new BigDecimal(money12).divide(new BigDecimal(100)).doubleValue();
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        instance.setGroupingUsed(true);
        String format = instance.format(vv);
        format = format.replace("\uffe5", "");
        return format;
    }

    /**
     * 乘以100
     *
     * @param money12
     * @return
     */
    public static String mul100(String money12, int scale) {
        // E.g. "1.23" with scale 0 gives "123", and "1.235" gives 123.5, which HALF_DOWN rounds to
        // "123".
        return new BigDecimal(money12).multiply(new BigDecimal(100))
                .setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    public static String mul100(int money12, int scale) {
        return new BigDecimal(money12).multiply(new BigDecimal(100))
                .setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    public static String mul100(double money12, int scale) {
        return new BigDecimal(money12).multiply(new BigDecimal(100))
                .setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    public static String mulNumber100(int number, int mul) {
        // Divides by 100 exactly, multiplies, then rounds to two places: 150 and 3 give 1.5 times
        // 3, shown as "4.50".
        return new BigDecimal(number).divide(new BigDecimal(100)).multiply(new BigDecimal(mul)).setScale(2, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * 两个参数相加后除以100
     *
     * @param money1
     * @param money2
     * @return
     */
    public static String add100(String money1, String money2) {
        // Adds before dividing, e.g. "100" and "250" give "3.50".
        return new BigDecimal(money1).add(new BigDecimal(money2))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * 两个参数相加
     *
     * @param money1
     * @param money2
     * @return
     */
    public static String addTwo(String money1, String money2) {
        // No rounding; the result keeps the larger input scale, e.g. "1.5" and "2.25" give "3.75".
        return new BigDecimal(money1).add(new BigDecimal(money2)).toString();
    }

    /**
     * 两个参数相减后除以100
     *
     * @param money1
     * @param money2
     * @return
     */
    public static String sub100(String money1, String money2) {
        // The result can be negative, e.g. "100" minus "250" gives "-1.50".
        return new BigDecimal(money1).subtract(new BigDecimal(money2))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * 两个参数相减
     *
     * @param money1
     * @param money2
     * @return
     */
    public static String subTwo(String money1, String money2) {
        return new BigDecimal(money1).subtract(new BigDecimal(money2)).toString();
    }

    public static String format(String money, int scale) {
        // Rounds or pads to the given scale, e.g. "2.345" with scale 2 gives "2.34" under
        // HALF_DOWN, and "2" gives "2.00".
        return new BigDecimal(money).setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    public static String format(int money, int scale) {
        return new BigDecimal(money).setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    public static String format(double money, int scale) {
        // The double's exact binary value is rounded; 0.125 is exact in binary and gives "0.12" at
        // scale 2.
        return new BigDecimal(money).setScale(scale, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * 是否不等于0
     *
     * @param money
     * @return
     */
    public static boolean isNotZero(String money) {
        // compareTo ignores scale, so "0.00" and "0" both count as zero; null or non-numeric text
        // throws.
        BigDecimal bigDecimal = new BigDecimal(money);
        int res = bigDecimal.compareTo(BigDecimal.ZERO);
        return res != 0;
    }

    public static boolean isDengYuZero(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.compareTo(BigDecimal.ZERO) == 0;
    }

    public static boolean isDaYuZero(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.compareTo(BigDecimal.ZERO) > 0;
    }

    public static boolean isXiaoYuZero(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.compareTo(BigDecimal.ZERO) < 0;
    }

    /**
     * 获取一段的价格
     *
     * @return 一段的价格
     */
    public static SpannableString getSectionPrice(int low, int high) {
        // Equal bounds show a single price; otherwise a range, e.g. 1000 and 2500 give
        // "¥10.00~25.00".
        if (low != high) {
            return transPrice2(low, high);
        } else {
            return transPrice(low);
        }
    }

    public static SpannableString transPrice(int price) {
        // A proportion of 1 leaves the yuan sign at normal size.
        return transPrice(price, 1);
    }


    public static SpannableString transPrice2(int price1, int price2) {
        return transPrice2(price1, price2, 1);
    }

    public static SpannableString transPrice(int price, float proportion) {
        String priceString = String.format("\u00a5%s", formatPrice(price));
        SpannableString spannableString = new SpannableString(priceString);
        // The span covers only index 0, the yuan sign, scaling it relative to the rest of the
        // text.
        spannableString.setSpan(new RelativeSizeSpan(proportion), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString transPrice2(int price1, int price2, float proportion) {
        String priceString = String.format("\u00a5%s~%s", formatPrice(price1), formatPrice(price2));
        SpannableString spannableString = new SpannableString(priceString);
        spannableString.setSpan(new RelativeSizeSpan(proportion), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatPrice(int price) {
        // Takes a price in hundredths, e.g. 1999 gives "19.99".
        return new BigDecimal(price).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString();
    }
}
