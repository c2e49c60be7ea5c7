/*
 * Converts money amounts between cents and yuan strings with BigDecimal, and compares, tests, adds
 * and subtracts them. Plain conversions return two-decimal text rounded half-up; the overloads
 * that take a second string build grouped text through NumberFormat instead. The one-argument
 * divEncrypt100 passes "XXX" through unchanged and leaves other input to div100. The span builders
 * at the end wrap formatPrice output behind a "¥" and scale only that first character, so a caller
 * can shrink the currency sign.
 */
package com.frame.core.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.frame.core.util.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class MoneyUtils {

    /**
     * Empty input gives "" and "XXX" comes back as is, so a masked price never reaches the parser;
     * any other text goes to div100, which reports parse failures to CrashReport and returns "".
     */
    public static String divEncrypt100(String price) {
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        if (StringUtils.equals(price, "XXX")) {
            return price;
        }
        return div100(price);
    }

    /**
     * Same guards as the one-argument form, but the result is grouped, with two decimals. A
     * non-numeric price other than "XXX" throws here, because this div100 overload does not catch.
     */
    public static String divEncrypt100(String price, String returnSymbolType) {
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        if (StringUtils.equals(price, "XXX")) {
            return price;
        }
        return div100(price, returnSymbolType);
    }

    /**
     * Divides with scale 2, half-up: "12345" gives "123.45", "5" gives "0.05" and "0.5" gives
     * "0.01". Text that BigDecimal cannot parse, or null, lands in the catch, which returns "".
     */
    public static String div100(String price) {
        try {
            BigDecimal decimal = new BigDecimal(price);
            BigDecimal hundred = new BigDecimal(100);
            return decimal.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return "";
        }
    }

    /**
     * 除100
     */
    public static String div100(int price) {
        try {
            BigDecimal decimal = new BigDecimal(price);
            BigDecimal hundred = new BigDecimal(100);
            return decimal.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return "";
        }
    }

    /**
     * 除100
     */
    public static String div100(double price) {
        try {
            BigDecimal decimal = new BigDecimal(price);
            BigDecimal hundred = new BigDecimal(100);
            return decimal.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return "";
    }

    /**
     * The exact quotient goes through double before formatting; returnSymbolType is not read.
     */
    public static String div100(String price, String returnSymbolType) {
        BigDecimal tempResult = new BigDecimal(price);
        BigDecimal hundred = new BigDecimal(100);
        double result = tempResult.divide(hundred).doubleValue();
        NumberFormat currency = NumberFormat.getNumberInstance();
        currency.setMinimumFractionDigits(2);
        currency.setMaximumFractionDigits(2);
        currency.setGroupingUsed(true);
        // A number format, so no currency symbol of the default locale appears. Grouping is on, so
        // 123456 cents reads "1,234.56".
        return currency.format(result).replace("￥", "");
    }

    /**
     * Same grouped two-decimal output for an int in cents, so 100 gives "1.00" and 123456 gives
     * "1,234.56".
     */
    public static String div100(int price, String returnSymbolType) {
        BigDecimal tempResult = new BigDecimal(price);
        BigDecimal hundred = new BigDecimal(100);
        double result = tempResult.divide(hundred).doubleValue();
        NumberFormat currency = NumberFormat.getNumberInstance();
        currency.setMinimumFractionDigits(2);
        currency.setMaximumFractionDigits(2);
        currency.setGroupingUsed(true);
        return currency.format(result).replace("￥", "");
    }


    /**
     * Like the int form, but the double first becomes a BigDecimal holding its exact binary value.
     */
    public static String div100(double price, String returnSymbolType) {
        BigDecimal tempResult = new BigDecimal(price);
        BigDecimal hundred = new BigDecimal(100);

        double result = tempResult.divide(hundred).doubleValue();
        NumberFormat currency = NumberFormat.getNumberInstance();
        currency.setMinimumFractionDigits(2);
        currency.setMaximumFractionDigits(2);
        currency.setGroupingUsed(true);
        return currency.format(result).replace("￥", "");
    }

    /**
     * 乘以100
     */
    public static String mul100(String price, int newScale) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal ratio = new BigDecimal(100);
        return retailPrice.multiply(ratio).setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘以100
     */
    public static String mul100(int price, int newScale) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal ratio = new BigDecimal(100);
        return retailPrice.multiply(ratio).setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘以100
     */
    public static String mul100(double price, int newScale) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal ratio = new BigDecimal(100);
        return retailPrice.multiply(ratio).setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 除以100后乘以数量，保留2位小数
     */
    public static String mulNumber100(int price, int qty) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal hundred = new BigDecimal(100);

        BigDecimal qtyTemp = new BigDecimal(qty);

        return retailPrice.divide(hundred).multiply(qtyTemp).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 除以100后乘以数量，保留2位小数
     */
    public static String mulNumber100(double price, double qty) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal hundred = new BigDecimal(100);

        BigDecimal qtyTemp = new BigDecimal(qty);

        return retailPrice.divide(hundred).multiply(qtyTemp).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Sums two cent amounts, then converts: "150" and "250" give "4.00".
     */
    public static String add100(String p1, String p2) {
        BigDecimal tempResult = new BigDecimal(p1);//被加数
        BigDecimal tempResult1 = new BigDecimal(p2);//加数

        BigDecimal tempResult2 = tempResult.add(tempResult1);
        BigDecimal hundred = new BigDecimal(100);
        return tempResult2.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Adds with no unit change or rounding, so the scale is the larger of the two: "1.5" and
     * "2.25" give "3.75".
     */
    public static String addTwo(String p1, String p2) {
        BigDecimal tempResult = new BigDecimal(p1);//被加数
        BigDecimal tempResult1 = new BigDecimal(p2);//加数
        return tempResult.add(tempResult1).toString();
    }

    /**
     * Subtracts p2 from p1 in cents, then converts: "100" minus "250" gives "-1.50".
     */
    public static String sub100(String p1, String p2) {
        BigDecimal tempResult = new BigDecimal(p1);//被减数
        BigDecimal tempResult1 = new BigDecimal(p2);//减数

        BigDecimal tempResult2 = tempResult.subtract(tempResult1);
        BigDecimal hundred = new BigDecimal(100);
        return tempResult2.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String subTwo(String p1, String p2) {
        BigDecimal tempResult = new BigDecimal(p1);//被减数
        BigDecimal tempResult1 = new BigDecimal(p2);//减数
        return tempResult.subtract(tempResult1).toString();
    }

    /**
     * Rounds half-up to newScale digits: "2.345" with 2 gives "2.35", and "7" with 2 gives "7.00".
     */
    public static String format(String price, int newScale) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String format(int price, int newScale) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String format(double price, int newScale) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.setScale(newScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * compareTo ignores scale, so "0.00" counts as zero; the same holds for the three tests below.
     * Unparseable text throws.
     */
    public static boolean isNotZero(String price) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.compareTo(BigDecimal.ZERO) != 0;
    }

    public static boolean isDengYuZero(String price) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.compareTo(BigDecimal.ZERO) == 0;
    }

    public static boolean isDaYuZero(String price) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.compareTo(BigDecimal.ZERO) > 0;
    }

    public static boolean isXiaoYuZero(String price) {
        BigDecimal priceTemp = new BigDecimal(price);
        return priceTemp.compareTo(BigDecimal.ZERO) < 0;
    }

    /**
     * Both sides are stripped of "¥", "$", commas and whitespace first, so "¥1,200.50" and
     * "1200.5" compare as 0. The result is negative, zero or positive.
     */
    public static int compareMoney(String str1, String str2) {
        String s1 = cleanMoneyString(str1);
        String s2 = cleanMoneyString(str2);
        BigDecimal money1 = new BigDecimal(s1);
        BigDecimal money2 = new BigDecimal(s2);
        return money1.compareTo(money2);
    }

    /**
     * Text that StringUtils.isEmpty reports as empty counts as "0", so compareMoney can take blank
     * fields.
     */
    private static String cleanMoneyString(String moneyStr) {
        if (StringUtils.isEmpty(moneyStr)) {
            return "0";
        }
        return moneyStr.replaceAll("[\\¥\\$\\,\\s]", "");
    }

    /**
     * Equal prices show one value, such as "¥12.00"; otherwise a range, such as 100 and 250 giving
     * "¥1.00~2.50".
     */
    public static SpannableString getSectionPrice(int retailPrice, int highestPrice) {
        if (retailPrice == highestPrice) {
            return transPrice(retailPrice);
        } else {
            return transPrice2(retailPrice, highestPrice);
        }

    }

    /**
     * 单个价格，特殊格式处理
     *
     * @param price          单位：分
     */
    public static SpannableString transPrice(int price) {
        return transPrice(price, 1f);
    }

    /**
     * 两个价格拼在一起，特殊格式处理
     *
     * @param price1         单位：分
     * @param price2         单位：分
     */
    public static SpannableString transPrice2(int price1, int price2) {
        return transPrice2(price1, price2, 1f);
    }

    /**
     * 单个价格，特殊格式处理
     *
     * @param price          单位：分
     * @param proportion         RMB符号缩放比例
     */
    public static SpannableString transPrice(int price, float proportion) {
        String priceStr = String.format("¥%s", formatPrice(price));
        SpannableString spannable = new SpannableString(priceStr);
        // The span covers only index 0, the "¥". EXCLUSIVE_INCLUSIVE also extends it over text
        // later inserted right after the sign.
        spannable.setSpan(new RelativeSizeSpan(proportion), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * 两个价格拼在一起，特殊格式处理
     *
     * @param price1         单位：分
     * @param price2         单位：分
     * @param proportion         RMB符号缩放比例
     */
    public static SpannableString transPrice2(int price1, int price2, float proportion) {
        // One "¥" leads the range, so scaling the first character still shrinks only the sign.
        String priceStr = String.format("¥%s~%s", formatPrice(price1), formatPrice(price2));
        SpannableString spannable = new SpannableString(priceStr);
        spannable.setSpan(new RelativeSizeSpan(proportion), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Cents to yuan with two places, half-up: 12345 gives "123.45" and -5 gives "-0.05".
     */
    public static String formatPrice(int price) {
        BigDecimal retailPrice = new BigDecimal(price);
        BigDecimal ratio = new BigDecimal(100);
        String result = retailPrice.divide(ratio, 2, RoundingMode.HALF_UP).toString();
        return result;
    }
}
