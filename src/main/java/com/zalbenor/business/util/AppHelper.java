/*
 * Static helper methods for an Android sales and stock app, and they fall into four groups. Text
 * helpers format money, quantities, dates and highlighted or resized text spans. Session helpers
 * read the current profile, default shop and selected warehouse from TokenShared on every call,
 * and from them answer permission and shop-setting questions. Goods-list helpers group rows by
 * item number and then color, order each group by size rank and mark header rows for display. Code
 * tables turn numeric payment, VIP, transfer and voucher codes into labels or drawable ids. The
 * only shared state is the static date formatters and the sizeSort rank table.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.order.OrderGoodsBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.shared.TokenShared;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

    /**
     * Public shared patterns that callers pass into stringW3cString or use directly; the Locale
     * fixes digit and separator output whatever the device language.
     */
    public static final DateFormat FORMAT0 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMAT1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
    public static final DateFormat FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMAT3 = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public static final DateFormat FORMAT4 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMAT5 = new SimpleDateFormat("MM.dd", Locale.CHINA);
    public static final DateFormat FORMAT6 = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static final SimpleDateFormat POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static final SimpleDateFormat POLE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * The single parse pattern that stringW3cDate, stringW3cMillis and stringW3cString expect once
     * the 'T' separator and the ".000+08:00" suffix have been removed.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Output pattern for dateW3cString: 'T' between date and time, milliseconds, and a Z zone
     * offset in numeric form such as +0800.
     */
    private static final DateFormat W3C_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);

    /**
     * Rank of each garment size label, which collectionsMap uses to order entries by value. Lower
     * ranks sort first, and labels missing from the table get 999 there, so they fall after every
     * ranked size.
     */
    public final static HashMap<String, Integer> sizeSort = new HashMap<>();

    static {

        // The one-size label gets the lowest rank, so it sorts ahead of lettered and numeric
        // sizes.
        sizeSort.put("均码", 101);

        // Lettered sizes run from smallest to largest, and each equivalent spelling, such as 2XL
        // and XXL, gets its own adjacent rank.
        sizeSort.put("SS", 102);
        sizeSort.put("XS", 103);
        sizeSort.put("S", 104);
        sizeSort.put("M", 105);
        sizeSort.put("L", 106);
        sizeSort.put("XL", 107);

        sizeSort.put("2XL", 108);
        sizeSort.put("XXL", 109);
        sizeSort.put("3XL", 110);
        sizeSort.put("XXXL", 111);
        sizeSort.put("4XL", 112);
        sizeSort.put("XXXXL", 113);
        sizeSort.put("5XL", 114);
        sizeSort.put("XXXXXL", 115);
        sizeSort.put("6XL", 116);
        sizeSort.put("XXXXXXL", 117);

        // Plain numeric sizes rank after every lettered size. They rise by one per value, so "9"
        // sorts before "10" here even though a string comparison would reverse them.
        sizeSort.put("1", 118);
        sizeSort.put("2", 119);
        sizeSort.put("3", 120);
        sizeSort.put("4", 121);
        sizeSort.put("5", 122);
        sizeSort.put("6", 123);
        sizeSort.put("7", 124);
        sizeSort.put("8", 125);
        sizeSort.put("9", 126);

        sizeSort.put("10", 127);
        sizeSort.put("11", 128);
        sizeSort.put("12", 129);
        sizeSort.put("13", 130);
        sizeSort.put("14", 131);
        sizeSort.put("15", 132);
        sizeSort.put("16", 133);
        sizeSort.put("17", 134);
        sizeSort.put("18", 135);
        sizeSort.put("19", 136);

        sizeSort.put("20", 137);
        sizeSort.put("21", 138);
        sizeSort.put("22", 139);
        sizeSort.put("23", 140);
        sizeSort.put("24", 141);
        sizeSort.put("25", 142);
        sizeSort.put("26", 143);
        sizeSort.put("27", 144);
        sizeSort.put("28", 145);
        sizeSort.put("29", 146);

        sizeSort.put("30", 147);
        sizeSort.put("31", 148);
        sizeSort.put("32", 149);
        sizeSort.put("33", 150);
        sizeSort.put("34", 151);
        sizeSort.put("35", 152);
        sizeSort.put("36", 153);
        sizeSort.put("37", 154);
        sizeSort.put("38", 155);
        sizeSort.put("39", 156);

        sizeSort.put("40", 157);
        sizeSort.put("41", 158);
        sizeSort.put("42", 159);
        sizeSort.put("43", 160);
        sizeSort.put("44", 161);

        // Above 44 the table only holds steps of ten, so a value such as "45" is absent and ranks
        // as unknown in collectionsMap.
        sizeSort.put("50", 162);
        sizeSort.put("60", 163);
        sizeSort.put("70", 164);
        sizeSort.put("80", 165);
        sizeSort.put("90", 166);

        sizeSort.put("100", 167);
        sizeSort.put("110", 168);
        sizeSort.put("120", 169);
        sizeSort.put("130", 170);
        sizeSort.put("140", 171);
        sizeSort.put("150", 172);
        sizeSort.put("160", 173);
        sizeSort.put("170", 174);
        sizeSort.put("180", 175);
        sizeSort.put("190", 176);
        sizeSort.put("200", 177);
        sizeSort.put("210", 178);
        sizeSort.put("220", 179);
        sizeSort.put("230", 180);
        sizeSort.put("240", 181);
        sizeSort.put("250", 182);
    }

    /**
     * 判断是否是整数
     */
    public static boolean isInteger(String str) {
        // The sign and the digits are both optional, so a lone "+" or "-" matches. There is no
        // length limit either, so digit strings beyond int range also pass.
        Pattern pattern = Pattern.compile("^[-+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 获取Android设备id
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 退货率计算
     */
    public static String getReturnRate(int returnQty, int amount) {
        // Zero sales with any returns counts as a full return. Example: 3 returns out of 8 gives 3
        // * 100.0 / 8 = 37.5, which goes to MoneyUtils.format with 2 before "%" is appended.
        if (returnQty > 0 && amount == 0)
            return "100%";
        else if (returnQty > 0 && amount > 0)
            return String.format("%s%s", MoneyUtils.format(returnQty * 100.0 / amount, 2), "%");
        else
            return "0%";
    }

    /**
     * 保存图片到系统相册
     */
    public static void saveImage(Activity context, Bitmap bmp) {
        // The current epoch milliseconds serve as the image title, so two saves of the same bitmap
        // get different titles.
        String now = System.currentTimeMillis() + "";
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, now, null);

        // insertImage returns the new content URI as a string, and the toast is shown only when
        // that string is non-empty.
        if (!TextUtils.isEmpty(url)) {
            Toaster.showLong("已保存到系统相册");
        }
    }


    /**
     * 保存图片到系统相册，不提示
     */
    public static void saveImageNoTip(Activity context, Bitmap bmp) {
        // Same insert as saveImage, but the returned URI is ignored, so the caller gets no sign of
        // success.
        String now = System.currentTimeMillis() + "";
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, now, null);
    }

    /**
     * 状态栏高度，获取失败时返回默认值
     */
    public static int getStatusHeight(Context context) {
        try {
            // getIdentifier returns 0 when the platform dimension is not found, and
            // getDimensionPixelSize(0) then throws, which sends control to the fallback.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        } catch (Exception e) {
            // Fallback height in pixels, returned whenever the lookup throws.
            return 96;
        }
    }

    /**
     * Works in two steps: the window's soft-input mode stops the keyboard from opening by itself,
     * and then focus on the given view is told not to raise it. Nothing happens when the activity
     * has no window.
     */
    public static void hideSystemKeyboard(Activity activity, Object edit) {
        if (activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {

                // The method is found on EditText but invoked on an untyped Object. If edit is not
                // a text view, invoke throws, and the exception is only printed, so the
                // window-mode change made above still stands.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(edit, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * vip 等级
     */
    public static Drawable getVipGradeDrawable(int vidLev) {
        // Levels 1 to 9 map to the same drawables whose ids getVipGradeImage returns. Any other
        // level returns null, so callers must handle a missing icon.
        switch (vidLev) {
            case 1:
                return AppConfig.get_context().getDrawable(R.mipmap.v1);
            case 2:
                return AppConfig.get_context().getDrawable(R.mipmap.v2);
            case 3:
                return AppConfig.get_context().getDrawable(R.mipmap.v3);
            case 4:
                return AppConfig.get_context().getDrawable(R.mipmap.v4);
            case 5:
                return AppConfig.get_context().getDrawable(R.mipmap.v5);
            case 6:
                return AppConfig.get_context().getDrawable(R.mipmap.v6);
            case 7:
                return AppConfig.get_context().getDrawable(R.mipmap.v7);
            case 8:
                return AppConfig.get_context().getDrawable(R.mipmap.v8);
            case 9:
                return AppConfig.get_context().getDrawable(R.mipmap.v9);
            default:
                return null;
        }
    }

    /**
     * Passes status 0, so payment type 6 always gets the plain online-pay icon rather than the
     * status-10 variant.
     */
    public static int getPayImage(int type) {
        return getPayImage(type, 0);
    }

    /**
     * An empty name and both placeholder customer labels count as the anonymous walk-in customer.
     * The comparison is exact, so padded text does not match.
     */
    public static boolean checkSanKe(String str) {
        if (TextUtils.isEmpty(str))
            return true;
        else if (TextUtils.equals(str, "客户"))
            return true;
        else if (TextUtils.equals(str, "散客"))
            return true;
        return false;
    }

    /**
     * Turns the generic customer label into the walk-in label, and an empty value into the walk-in
     * label too. Any other name comes back trimmed. The check runs before trimming, so a padded
     * generic label comes back trimmed but is not mapped.
     */
    public static String unifySanKe(String str) {
        if (StringUtils.isEmpty(str))
            return "散客";

        if (str.equals("客户"))
            return "散客";
        return str.trim();
    }

    /**
     * Mirror of unifySanKe: the walk-in label and an empty value both become the generic customer
     * label, and any other name comes back trimmed.
     */
    public static String unifyKeHu(String str) {
        if (StringUtils.isEmpty(str))
            return "客户";

        if (str.equals("散客"))
            return "客户";
        return str.trim();
    }

    /**
     * An empty phone number and a placeholder of eleven zeros both give "". When flag is true the
     * number is wrapped in parentheses, for example "(13800000000)".
     */
    public static String unifyPhone(String phone, boolean flag) {
        if (StringUtils.isEmpty(phone))
            return "";
        if ("00000000000".equals(phone))
            return "";
        if (flag)
            return String.format("(%s)", phone);
        else
            return String.format("%s", phone);
    }

    /**
     * Empty input shows "-" as a placeholder. Any other value goes through MoneyUtils.div100
     * unchanged.
     */
    public static String unifyArrearsBar(String arrears) {
        if (StringUtils.isEmpty(arrears))
            return "-";
        return MoneyUtils.div100(arrears);
    }

    /**
     * Same as unifyArrearsBar, except that empty input shows a fetch-failed message instead of
     * "-".
     */
    public static String unifyArrears(String arrears) {
        if (StringUtils.isEmpty(arrears))
            return "获取失败";
        return MoneyUtils.div100(arrears);
    }



    /**
     * If either part is empty the result is the fetch-failed message rather than a partial sum.
     * Otherwise both strings go to MoneyUtils.add100.
     */
    public static String unifyTotalArrears(String arrears0, String arrears1) {
        if (StringUtils.isEmpty(arrears0))
            return "获取失败";
        if (StringUtils.isEmpty(arrears1))
            return "获取失败";
        return MoneyUtils.add100(arrears0,arrears1);
    }

    /**
     * Picks the first non-empty of username, real name and phone from the stored profile. It
     * returns "" when there is no profile or all three are empty.
     */
    public static String unifyOperator() {
        ProfileBean bean = TokenShared.getInstance().getProfileBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUsername())) {
                return bean.getUsername();
            } else if (!TextUtils.isEmpty(bean.getRealname())) {
                return bean.getRealname();
            } else if (!TextUtils.isEmpty(bean.getPhone())) {
                return bean.getPhone();
            }
        }
        return "";
    }

    public static String unifyShortTitle(String title) {
        if (StringUtils.isEmpty(title))
            return "无标题";
        return title;
    }

    /**
     * The discount is subtracted as an absolute value, so its sign does not matter. should_amt
     * must be a numeric string, because the BigDecimal constructor throws otherwise.
     */
    public static String unifyShouldAmount(int goods_amt, int disAmt,
                                           String should_amt) {
        // Example: goods_amt 10000, disAmt -500 and should_amt "200" give 10000 - 500 + 200 =
        // 9700, which is then passed to MoneyUtils.div100.
        BigDecimal sa = new BigDecimal(goods_amt).subtract(new BigDecimal(Math.abs(disAmt))).add(new BigDecimal(should_amt));
        return MoneyUtils.div100(sa.toString());
    }

    /**
     * Picks a QR error-correction level. WeChat-style payment links longer than 62 characters get
     * the lower level L, which leaves more room for data; everything else gets M. A null URL
     * throws at startsWith.
     */
    public static String unifyQRLevel(String tenPayUrl) {
        if (tenPayUrl.startsWith("wxp://") || tenPayUrl.startsWith("u.wechat.com")) {
            if (tenPayUrl.length() > 62)
                return "L";
            else
                return "M";
        } else {
            return "M";
        }
    }

    /**
     * 二维码纠错等级
     */
    public static String unifyQRLevel(String tenPayUrl, int num) {
        // Builds the comma-separated text "level,hint,A,0,\"url\"". Example with num 60: a
        // 70-character URL gives L,4,A,0,"<url>", and a 40-character URL gives M,5,A,0,"<url>".
        String qrlevel = "M";
        String qrhint = "5";
        if (!TextUtils.isEmpty(tenPayUrl)) {
            if (tenPayUrl.length() >= num) {
                return String.format("%s,%s,A,0,\"%s\"", "L", "4", tenPayUrl);
            } else {
                return String.format("%s,%s,A,0,\"%s\"", qrlevel, qrhint, tenPayUrl);
            }
        } else {
            // An empty URL still yields the M,5 string; a null URL is formatted by %s as the text
            // "null".
            return String.format("%s,%s,A,0,\"%s\"", qrlevel, qrhint, tenPayUrl);
        }
    }

    public static String unifySQty(int style_qty, int qty) {
        if (isMultiType())
            return String.format("%s　", qty);
        else
            return String.format("%s款　%s件　", style_qty, qty);
    }

    /**
     * Same choice as unifySQty, but with no trailing spaces and a slash between the two counts,
     * for example "3款/12件".
     */
    public static String unifyKQty(int style_qty, int qty) {
        if (isMultiType())
            return String.format("%s", qty);
        else
            return String.format("%s款/%s件", style_qty, qty);
    }

    /**
     * Adds the piece unit only for merchants that are not multi-type.
     */
    public static String unifyQty(int qty) {
        if (isMultiType())
            return String.format("%s", qty);
        else
            return String.format("%s件", qty);
    }


    /**
     * Result rows are grouped by item number, then by color within each item. Groups keep the
     * order in which each item and color first appears, and rows inside a group are ordered by
     * size rank. Every row's showType is then set for display, and the rows are the same objects
     * that were passed in.
     */
    public static List<OrderGoodsBean> packageDetailCategorize(List<OrderGoodsBean> opGoodsEntities) {
        List<OrderGoodsBean> dataEntities = new ArrayList<>();

        // Both levels are LinkedHashMaps, so the output order follows first appearance in the
        // input and not hash order.
        Map<String, LinkedHashMap<String, List<OrderGoodsBean>>> mapMap = new LinkedHashMap<>();
        for (OrderGoodsBean entity : opGoodsEntities) {
            // 存在货号
            if (mapMap.containsKey(entity.getItem_no())) {
                LinkedHashMap<String, List<OrderGoodsBean>> colorMap = mapMap.get(entity.getItem_no());
                // 存在颜色
                if (colorMap.containsKey(entity.getColor())) {
                    colorMap.get(entity.getColor()).add(entity);
                } else {
                    List<OrderGoodsBean> colorGoods = new ArrayList<>();
                    colorGoods.add(entity);
                    colorMap.put(entity.getColor(), colorGoods);
                }
            } else {
                LinkedHashMap<String, List<OrderGoodsBean>> colorMap = new LinkedHashMap<>();
                List<OrderGoodsBean> colorGoods = new ArrayList<>();
                colorGoods.add(entity);
                colorMap.put(entity.getColor(), colorGoods);
                mapMap.put(entity.getItem_no(), colorMap);
            }
        }

        // Each color group holds only rows with one item number and one color, which is why
        // orderGoodsSort here reduces to an ascending size-rank sort.
        for (String itemNo : mapMap.keySet()) {
            LinkedHashMap<String, List<OrderGoodsBean>> colorMap = mapMap.get(itemNo);
            for (String colorKey : colorMap.keySet()) {
                List<OrderGoodsBean> colorGoods = colorMap.get(colorKey);
                orderGoodsSort(colorGoods);
                dataEntities.addAll(colorGoods);
            }
        }


        // item_no starts as null, so the first row always becomes a header. Every row must have a
        // non-null item number and color, because equals is called on them.
        String item_no = null;
        String color = null;
        // showType 0 marks the first row of a new item, 1 the first row of a new color within that
        // item, and 2 any further size row. Example: input A/red/S, B/blue/M, A/red/M, A/black/L
        // becomes A/red/S=0, A/red/M=2, A/black/L=1, B/blue/M=0.
        for (OrderGoodsBean entity : dataEntities) {
            if (!entity.getItem_no().equals(item_no)) {
                entity.setShowType(0);
                item_no = entity.getItem_no();
                color = entity.getColor();
            } else if (!entity.getColor().equals(color)) {
                entity.setShowType(1);
                color = entity.getColor();
            } else {
                entity.setShowType(2);
            }
        }


        return dataEntities;
    }


    /**
     * 货品分类归集
     */
    public static List<OpGoodsEntity> packageCategorize(List<OpGoodsEntity> opGoodsEntities) {
        // Same grouping and per-color size sort as packageDetailCategorize, for OpGoodsEntity
        // rows, but it does not set showType; updateShowType does that step for these rows.
        List<OpGoodsEntity> dataEntities = new ArrayList<>();

        Map<String, LinkedHashMap<String, List<OpGoodsEntity>>> mapMap = new LinkedHashMap<>();
        for (OpGoodsEntity entity : opGoodsEntities) {
            // 存在货号
            if (mapMap.containsKey(entity.getItemNo())) {
                LinkedHashMap<String, List<OpGoodsEntity>> colorMap = mapMap.get(entity.getItemNo());
                // 存在颜色
                if (colorMap.containsKey(entity.getColor())) {
                    colorMap.get(entity.getColor()).add(entity);
                } else {
                    List<OpGoodsEntity> colorGoods = new ArrayList<>();
                    colorGoods.add(entity);
                    colorMap.put(entity.getColor(), colorGoods);
                }
            } else {
                LinkedHashMap<String, List<OpGoodsEntity>> colorMap = new LinkedHashMap<>();
                List<OpGoodsEntity> colorGoods = new ArrayList<>();
                colorGoods.add(entity);
                colorMap.put(entity.getColor(), colorGoods);
                mapMap.put(entity.getItemNo(), colorMap);
            }
        }

        for (String itemNo : mapMap.keySet()) {
            LinkedHashMap<String, List<OpGoodsEntity>> colorMap = mapMap.get(itemNo);
            for (String colorKey : colorMap.keySet()) {
                List<OpGoodsEntity> colorGoods = colorMap.get(colorKey);
                opGoodsSort(colorGoods);
                dataEntities.addAll(colorGoods);
            }
        }

        return dataEntities;
    }

    /**
     * 格式化字体显示
     */
    public static SpannableStringBuilder getPrice(String string, String prefix, String suffix, int px, boolean integer) {

        // Builds prefix + string + suffix. The prefix and suffix are always drawn at px dp, and
        // the part of the number from the first '.' up to the suffix is drawn at px dp too when
        // integer is true, while the integer part keeps the TextView's own size.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(prefix))
            sb.append(prefix);
        sb.append(string);
        if (!StringUtils.isEmpty(suffix))
            sb.append(suffix);

        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());

        if (!StringUtils.isEmpty(prefix))
            builder.setSpan(new AbsoluteSizeSpan(px, true), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (integer && string.contains(".")) {
            // The dot is searched in the combined text, so the span starts at the first dot found
            // there. Example: prefix "￥", string "12.50" and no suffix give "￥12.50", with spans
            // over [0,1) and [3,6).
            int begin = sb.toString().indexOf(".");
            int end = builder.length() - (!StringUtils.isEmpty(suffix) ? suffix.length() : 0);
            builder.setSpan(new AbsoluteSizeSpan(px, true), begin, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (!StringUtils.isEmpty(suffix))
            builder.setSpan(new AbsoluteSizeSpan(px, true), builder.length() - suffix.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * 格式化字体显示
     */
    public static SpannableStringBuilder getPrice(String string, int px) {
        // Fixed currency-symbol variant. Example: "99.9" becomes "￥99.9", with the symbol [0,1)
        // and the decimal part [3,5) drawn at px dp.
        String temp = String.format("￥%s", string);
        SpannableStringBuilder builder = new SpannableStringBuilder(temp);
        builder.setSpan(new AbsoluteSizeSpan(px, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (temp.contains(".")) {
            int begin = temp.indexOf(".");
            int end = temp.length();
            builder.setSpan(new AbsoluteSizeSpan(px, true), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 匹配模糊查询，高亮变色显示
     */
    public static void stringInterceptionChangeRed(TextView textView, String str, String text) {
        // Leaves the TextView untouched when the keyword is blank or not found. Otherwise only the
        // first exact, case-sensitive match in text is colored, and the whole text replaces the
        // view's content.
        if (str == null || str.trim().length() == 0 || !text.contains(str)) {
            return;
        }

        int start = text.indexOf(str);
        int end = start + str.length();

        if (end == 0 || start == -1) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff5400"));
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    /**
     * 匹配模糊查询，高亮变色显示
     */
    public static SpannableString matcherSearchTitle(String title, String strText) {
        // 转小写
        String content = title.toLowerCase();
        String key = strText.toLowerCase();
        SpannableString spannable = new SpannableString(title);
        // 起始位置
        int start;
        int end;
        // A key containing '*' is not highlighted at all, and the title comes back with no spans.
        if (!strText.contains("*")) {
            // Pattern.quote makes regex characters in the key, such as '.' or '(', match
            // literally.
            Pattern pattern = Pattern.compile(Pattern.quote(key));
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                start = matcher.start();
                // 得到该字符串终点索引
                end = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 关键字标色
     */
    public static void keywordColorMatching(TextView textView, String colorContent) {
        // Colors the first case-sensitive occurrence of colorContent in the view's current text.
        // It does nothing when either string is empty, when the view is null or when there is no
        // match.
        if (!TextUtils.isEmpty(colorContent) && textView != null && !TextUtils.isEmpty(textView.getText().toString())) {
            String content = textView.getText().toString();
            int startIndex = content.indexOf(colorContent);
            if (startIndex < 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), startIndex, startIndex + colorContent.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        }
    }

    /**
     * 设置TextView左/顶/右/底部图标
     *
     * @param entity    TextView的控件
     * @param id        图标
     * @param direction 0代表左边，1代表顶部，2代表右边，其他代表底部
     */
    public static void modifyTextViewDrawable(TextView entity, Drawable id, int direction) {
        if (id != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size here; without bounds the icon would not show.
            id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight());

            // Each call fills one slot and clears the other three, so an icon set earlier on
            // another side is removed.
            switch (direction) {
                case 0:
                    entity.setCompoundDrawables(id, null, null, null);
                    break;
                case 1:
                    entity.setCompoundDrawables(null, id, null, null);
                    break;
                case 2:
                    entity.setCompoundDrawables(null, null, id, null);
                    break;
                default:
                    entity.setCompoundDrawables(null, null, null, id);
                    break;
            }
        }
    }

    /**
     * 开启分页
     */
    public static <T> List<T> startPage(List<T> list, Integer pageNum, Integer pageSize) {
        // Pages are 1-based. A null or empty list returns null rather than an empty list, and the
        // result is a subList view backed by the original list.
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }
        int offset;
        int total = list.size();
        // 非最后一页截取整页，最后一页截取到末尾
        if (!Objects.equals(pageNum, Integer.valueOf(total % pageSize == 0 ? total / pageSize : total / pageSize + 1))) {
            offset = (pageNum - 1) * pageSize;
            total = offset + pageSize;
        } else {
            offset = (pageNum - 1) * pageSize;

        }
        return list.subList(offset, total);
    }

    /**
     * 获取总页数
     */
    public static int getPageSize(List<?> list, int pageSize) {
        // Same ceiling as startPage: 23 items with size 10 give 3, and an empty list gives 0. A
        // pageSize of 0 throws ArithmeticException.
        int total = list.size();
        return total % pageSize == 0 ? total / pageSize : total / pageSize + 1;
    }

    /**
     * 将 string字符串转换成时间格式
     */
    public static Date stringW3cDate(String dateString) {
        // Empty input, or a parser that throws, yields the current time, so callers cannot tell
        // that from a real timestamp.
        if (TextUtils.isEmpty(dateString))
            return new Date();
        // Only the exact ".000+08:00" suffix is stripped. A timestamp with other milliseconds or
        // another offset keeps its tail when it reaches DEFAULT_FORMAT.
        if (dateString.contains("T") || dateString.contains(".000+08:00"))
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");
        try {
            return TimeUtils.string2Date(dateString, DEFAULT_FORMAT);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static long stringW3cMillis(String dateString) {
        // Uses -1 as the sentinel for both empty and unparseable input, unlike stringW3cDate,
        // which falls back to now.
        if (TextUtils.isEmpty(dateString))
            return -1;
        if (dateString.contains("T") || dateString.contains(".000+08:00"))
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");
        try {
            return TimeUtils.string2Millis(dateString, DEFAULT_FORMAT);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String stringW3cString(String dateString) {
        // Re-formats with DEFAULT_FORMAT itself, so the 'T' and the fixed suffix are removed while
        // the remaining fields are kept.
        return stringW3cString(dateString, DEFAULT_FORMAT);
    }

    /**
     * 将 string字符串转换成时间格式
     */
    public static String stringW3cString(String dateString, DateFormat format) {
        // Parses with DEFAULT_FORMAT and then re-renders with the caller's format, for example
        // FORMAT4 for a month-day-time display. Empty input or a throwing parse returns "".
        if (TextUtils.isEmpty(dateString))
            return "";
        if (dateString.contains("T") || dateString.contains(".000+08:00"))
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");

        String result = "";
        try {
            long millisecond = TimeUtils.string2Millis(dateString, DEFAULT_FORMAT);
            result = TimeUtils.millis2String(millisecond, format);
        } catch (Exception e) {
            return "";
        }
        return result;
    }

    public static String dateW3cString(Date date) {
        try {
            // Any exception, including a null date, falls back to TimeUtils.getNowString, whose
            // pattern may differ from W3C_FORMAT.
            return W3C_FORMAT.format(date);
        } catch (Exception e) {
            return TimeUtils.getNowString();
        }
    }

    /**
     * 验证权限
     *
     * @param requestPermission 请求的界面、操作权限
     */
    public static boolean checkPermission(String requestPermission) {
        // The permission list comes from the profile that TokenShared.getPermissionss returns.
        // With no stored profile every permission check fails.
        ProfileBean permissionGroups = TokenShared.getInstance().getPermissionss();
        if (permissionGroups != null) {

            return permissionGroups.getPermissions().contains(requestPermission);


        }
        return false;
    }

    /**
     * 草稿单同步
     */
    public static boolean checkDraftOrderSync() {
        // Each shop-setting check below treats only the value 1 as on, and it reports off when no
        // default shop is stored.
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        if (bean != null)
            return bean.getDraft_order_sync() == 1;
        return false;
    }

    /**
     * 订单同步抹零
     */
    public static boolean checkOrderDiscountSync() {
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        if (bean != null)
            return bean.getOrder_discount_sync() == 1;
        return false;
    }

    /**
     * 是否开启线上支付
     */
    public static boolean checkOnlinePay() {
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        if (bean != null)
            return bean.getOnline_pay() == 1;
        return false;
    }

    /**
     * 验证权限-业务
     *
     * @param index 业务权限
     */
    public static boolean checkPower(int index) {
        // Checks against the currently selected warehouse. It shows a toast and returns false when
        // no warehouse is selected or its power list is not loaded yet. A missing index returns
        // false with no message.
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        if (warehouseBean == null) {
            Toaster.showLong("请选择仓库");
            return false;
        } else if (warehouseBean.getPower() == null) {
            Toaster.showLong("请先更新店铺数据");
            return false;
        } else if (warehouseBean.getPower().contains(index)) {
            return true;
        }
        return false;
    }

    /**
     * 验证权限-业务
     *
     * @param wareshouseId 仓库id
     * @param index        业务权限
     */
    public static boolean checkShopPower(int wareshouseId, int index) {
        // Looks up a warehouse by id inside the default shop instead of using the selected one,
        // and shows no toast. It is true only when that warehouse's power list contains index.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            List<ShopWarehouseBean> warehouseBean = shopBean.getWarehouse();
            if (warehouseBean != null) {
                for (ShopWarehouseBean bean : warehouseBean) {
                    if (bean.getId() == wareshouseId && bean.getPower() != null && bean.getPower().contains(index))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * 修改单据优惠金额权限判断
     */
    public static boolean checkOrderUserRoles(BigDecimal old_discount_amt, int discount_amt) {
        // Returns true when the change must be blocked. A null role or role id 0 places no limit.
        // A role whose order-amount flag is 0 blocks every change. Otherwise the allowed change is
        // update_amount_percent / 10000 of the new discount.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {
                if (shopBean.getUser_roles().getUpdate_order_amount() == 0) {
                    Toaster.showLong("该账号无权限修改价格！");
                    return true;
                } else {
                    BigDecimal percent = new BigDecimal(shopBean.getUser_roles().getUpdate_amount_percent()).divide(new BigDecimal(10000))
                            .multiply(new BigDecimal(discount_amt));
                    // Example: a percent of 1000 and a new discount of 500 give an allowance of
                    // 0.1 * 500 = 50. With an old discount of 400 the change is |500 - 400| = 100
                    // > 50, so a toast is shown and true is returned.
                    if (new BigDecimal(discount_amt).subtract(old_discount_amt).abs().compareTo(percent) > 0) {
                        Toaster.showLong("超过允许修改优惠金额");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 修改单据商品金额权限判断
     */
    public static boolean checkGoodsUserRolesItem(BigDecimal old_price_db, int logistics_fee) {
        // Same rule as checkOrderUserRoles, using the goods-amount flag and percent. logistics_fee
        // is the new value here, and both the allowance and the difference are measured against
        // it.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {
                if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                    Toaster.showLong("该账号无权限修改价格！");
                    return true;
                } else {
                    BigDecimal percent = new BigDecimal(shopBean.getUser_roles().getUpdate_goods_percent()).divide(new BigDecimal(10000))
                            .multiply(new BigDecimal(logistics_fee));
                    if (new BigDecimal(logistics_fee).subtract(old_price_db).abs().compareTo(percent) > 0) {
                        Toaster.showLong("超过允许修改优惠金额");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 修改商品价格权限判断
     */
    public static boolean checkGoodsUserRolesItem() {
        // Only the goods-amount flag is checked, with no amount comparison. The result is true
        // (blocked, with a toast) only for a role with a non-zero id whose flag is 0.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {
                if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                    Toaster.showLong("该账号无权限修改价格！");
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 店铺id
     */
    public static int getShopId() {
        // Returns 0 as the no-shop id, so callers must not treat 0 as a real shop.
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        return bean != null ? bean.getId() : 0;
    }

    /**
     * 店铺名称
     */
    public static String getShopName() {
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        return bean != null ? bean.getName() : "";
    }

    /**
     * 仓库id
     */
    public static int getWarehouseId() {
        ShopWarehouseBean bean = TokenShared.getInstance().getWarehouseBean();
        return bean != null ? bean.getId() : 0;
    }

    /**
     * 仓库名
     */
    public static String getWarehouseName() {
        ShopWarehouseBean bean = TokenShared.getInstance().getWarehouseBean();
        // Without a selected warehouse this returns a prompt asking the user to pick one;
        // getWarehouseNameEmpty gives "" instead for places where a prompt does not fit.
        return bean != null ? bean.getName() : "请选择仓库";
    }

    public static String getWarehouseNameEmpty() {
        ShopWarehouseBean bean = TokenShared.getInstance().getWarehouseBean();
        return bean != null ? bean.getName() : "";
    }

    /**
     * 商家id
     */
    public static int getMerchantId() {
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        return bean != null ? bean.getMerchant_id() : 0;
    }

    public static String getMerchantEmail() {
        ShopBean bean = TokenShared.getInstance().getDefaultShop();
        if (bean == null)
            return "";
        if (TextUtils.isEmpty(bean.getEmail()))
            return "";
        // Every space is removed, including ones inside the address, not just leading or trailing
        // ones.
        String email = bean.getEmail().replace(" ", "");
        return email;
    }

    /**
     * 是否多货品（商家类型大于1）
     */
    public static boolean isMultiType() {
        ProfileBean bean = TokenShared.getInstance().getProfileBean();
        // True only when a merchant is present and its type is above 1; isMultiValue returns the
        // raw type for finer checks.
        return bean != null && bean.getMerchant() != null && bean.getMerchant().getMerchant_type() > 1;
    }

    /**
     * @return 商家类型，无商家信息时为0
     */
    public static int isMultiValue() {
        ProfileBean bean = TokenShared.getInstance().getProfileBean();
        return bean != null && bean.getMerchant() != null ? bean.getMerchant().getMerchant_type() : 0;
    }

    /**
     * 修改仓库，同时修改仓库缓存
     *
     * @param id 仓库id
     */
    public static void updateWarehouseById(int id) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        // Only ids above 0 are searched. Every matching warehouse in the default shop is written
        // to TokenShared, so with duplicate ids the last one wins. With no match the stored
        // warehouse stays as it was.
        if (shopBean != null && id > 0) {
            List<ShopWarehouseBean> warehouse = shopBean.getWarehouse();
            if (warehouse != null && warehouse.size() > 0) {
                for (ShopWarehouseBean bean : warehouse) {
                    if (bean != null && bean.getId() == id)
                        TokenShared.getInstance().setWarehouse(bean);
                }
            }
        }
    }

    public static String updateShortTitle(String title, boolean isTitle) {
        // With a shop whose title_sync is 0 the short title is hidden. Without a shop the title is
        // still shown, and isTitle wraps it in parentheses.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null)
            if (shopBean.getTitle_sync() == 0)
                return "";

        if (StringUtils.isEmpty(title))
            return "";

        if (isTitle)
            return String.format("(%s)", title);
        else
            return String.format("%s", title);
    }

    public static boolean isShowShortTitle() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        // Missing shop data counts as showing, and among shops only title_sync 1 shows. A value
        // other than 0 or 1 therefore hides the title here while updateShortTitle still returns
        // it.
        if (shopBean == null || shopBean.getTitle_sync() == 1)
            return true;
        return false;
    }

    /**
     * h5处理隐藏或开启原价
     */
    public static int isSwitchOriginalPriceH5() {
        // Each H5 switch below returns the shop's raw flag, or 0 when no default shop is stored.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getIs_hide_price() : 0;
    }

    /**
     * h5处理隐藏或开启折后价
     */
    public static int isSwitchDiscountPriceH5() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getIs_hide_discount_price() : 0;
    }

    /**
     * h5处理隐藏订单号
     */
    public static int isSwitchOrderNumberH5() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getIs_hide_order_sn() : 0;
    }

    public static boolean checkDefaultSupplierByName(String supplierName) {
        // Exact match against the default-supplier label, so a trimmed or padded variant does not
        // count.
        return StringUtils.equals(supplierName, "默认供应商");
    }

    /**
     * 验证供应商名称
     */
    public static boolean checkDefaultSupplierName() {
        return checkDefaultSupplierByName("默认供应商");
    }


    /**
     * Same header marking as the last pass of packageDetailCategorize, for a list already grouped
     * by item and color, such as the output of packageCategorize. Elements that are not
     * OpGoodsEntity are skipped and do not reset the tracked item or color.
     */
    public static <T> void updateShowType(List<T> opGoodsEntities) {
        String item_no = null;
        String color = null;
        for (Object object : opGoodsEntities) {
            if (object instanceof OpGoodsEntity) {
                OpGoodsEntity entity = (OpGoodsEntity) object;
                if (!entity.getItemNo().equals(item_no)) {
                    entity.setShowType(0);
                    item_no = entity.getItemNo();
                    color = entity.getColor();
                } else if (!entity.getColor().equals(color)) {
                    entity.setShowType(1);
                    color = entity.getColor();
                } else {
                    entity.setShowType(2);
                }
            }
        }
    }


    public static boolean isAllLetters(String input) {
        for (char c : input.toCharArray()) {
        }
        return true;
    }


    public static String removeContentInParenthesesManually(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        // Only the ASCII '(' is matched, not the full-width form. Everything from it onward is
        // dropped, including text after the closing ')'. Example: "Shirt(red) XL" becomes "Shirt".
        int startIndex = input.indexOf('(');
        if (startIndex == -1) {
            return input;
        }

        return input.substring(0, startIndex);
    }




    /**
     * list转string带, 号
     */
    public static String listToString(List<String> list) {
        // Arrays.toString joins with ", ". This variant strips the brackets and every space,
        // including spaces inside elements, so ["a b","c"] becomes "ab,c".
        return Arrays.toString(list.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    /**
     * list转string带, 号
     */
    public static String listToString2(List<String> list) {
        // Keeps the ", " separator and inner spaces: ["a b","c"] becomes "a b, c".
        return Arrays.toString(list.toArray()).replace("[", "").replace("]", "");
    }

    /**
     * list转string带、号
     */
    public static String listToString3(List<String> list) {
        // Swaps each comma for "、" but keeps the following space, so ["a","b"] becomes "a、 b";
        // commas inside elements are swapped too.
        return Arrays.toString(list.toArray()).replace("[", "").replace("]", "").replace(",", "、");
    }



    /**
     * 将json串转换成map
     */
    public static Map<String, Integer> fromJsonToMapInteger(String json) {
        // Each parser below uses the shared Gson from GsonNewFactory with a TypeToken, so the
        // declared value type guides how the JSON values are read.
        return GsonNewFactory.getGson().fromJson(json, new TypeToken<Map<String, Integer>>() {
        }.getType());
    }

    /**
     * 将json串转换成map
     */
    public static Map<String, String> fromJsonToMapString(String json) {
        return GsonNewFactory.getGson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * 将json串转换成map
     */
    public static Map<String, Boolean> fromJsonToMapBoolean(String json) {
        return GsonNewFactory.getGson().fromJson(json, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    /**
     * 将json串转换成map
     */
    public static Map<String, Object> fromJsonToMapObject(String json) {
        return GsonNewFactory.getGson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * null转空
     */
    public static String null2s(String str) {
        // Empty text and null both become "", and any other string is returned as it is.
        return StringUtils.isEmpty(str) ? "" : str;
    }

    public static String null2No(String str) {
        return StringUtils.isEmpty(str) ? "无" : str;
    }


    public static int visible(String str) {
        // GONE removes the view from layout, so empty text collapses the space it would take.
        return !StringUtils.isEmpty(str) ? View.VISIBLE : View.GONE;
    }

    /**
     * 两个相同字符串以 '-' 相连时去重
     */
    public static String mergeWithRegex(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        // 正则表达式：-?(.+?)-\1 匹配整串为 “X-X” 形式的重复片段
        Pattern pattern = Pattern.compile("-?(.+?)-\\1");
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            // No repeat: only one leading '-' is dropped, so "-red" gives "red" and "red-blue"
            // comes back unchanged.
            return input.startsWith("-") ? input.substring(1) : input;
        }
    }

    /**
     * 获取指定长度的随机字符串
     *
     * @param length 需要生成的字符串长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        // 36 symbols, lowercase letters and digits, drawn uniformly for each position. A length of
        // 0 or less gives "".
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            result.append(chars.charAt(random.nextInt(chars.length())));
        }
        return result.toString();
    }

    public static void collectionsMap(List<Map.Entry<String, String>> list) {
        // Orders entries by the sizeSort rank of their value; unknown values rank 999 and fall
        // after every known size. Empty values sort first, because Boolean.compare puts false
        // before true. Example: "XL", "S", "", "abc" become "", "S", "XL", "abc".
        Collections.sort(list, (o1, o2) -> {
            if (!TextUtils.isEmpty(o1.getValue()) && !TextUtils.isEmpty(o2.getValue())) {
                Integer integer1 = sizeSort.containsKey(o1.getValue())? sizeSort.get(o1.getValue()) : 999;
                Integer integer2 = sizeSort.containsKey(o2.getValue())? sizeSort.get(o2.getValue()) : 999;
                // Collections.sort is stable, so entries with equal rank, such as two unknown
                // values, keep their input order.
                return integer1 - integer2;
            }
            return Boolean.compare(!TextUtils.isEmpty(o1.getValue()), !TextUtils.isEmpty(o2.getValue()));
        });
    }

    public static void orderGoodsSort(List<OrderGoodsBean> opGoodsEntities) {
        // Callers pass lists that already share one item number and color, so every comparison
        // takes this branch and the list ends up in ascending getSizeSort order.
        Collections.sort(opGoodsEntities, (o1, o2) -> {
            if (o1.getItem_no().equals(o2.getItem_no()) && o1.getColor().equals(o2.getColor())) {
                int size1 = o1.getSizeSort();
                int size2 = o2.getSizeSort();
                return size1 - size2;
            }
            return -1;
        });
    }

    public static void opGoodsSort(List<OpGoodsEntity> opGoodsEntities) {
        // Same ordering as orderGoodsSort for OpGoodsEntity; packageCategorize calls it on each
        // single item-and-color group.
        Collections.sort(opGoodsEntities, (o1, o2) -> {
            if (o1.getItemNo().equals(o2.getItemNo()) && o1.getColor().equals(o2.getColor())) {
                int size1 = o1.getSizeSort();
                int size2 = o2.getSizeSort();
                return size1 - size2;
            }
            return -1;
        });
    }

    /**
     * 调拨单类型
     */
    public static String getAllotType(int type) {
        // Transfer status codes 1 to 4 each have a label. Every other code, including 0, shows the
        // not-created label.
        switch (type) {
            case 1:
                return "待出库";
            case 2:
                return "待入库";
            case 3:
                return "已完成";
            case 4:
                return "已作废";
            default:
                return "未创建";
        }
    }

    /**
     * 支付类型图标
     */
    public static int getPayImage(int type, int status) {
        // Returns drawable ids for payment types 1 to 6. Type 6 has a red variant when status is
        // 10, and unknown types return 0, which is not a resource id.
        switch (type) {
            case 1:
                return R.mipmap.ic_wechat_32;
            case 2:
                return R.mipmap.ic_alipay_28;
            case 3:
                return R.mipmap.ic_cash_28;
            case 4:
                return R.mipmap.ic_owe_28;
            case 5:
                return R.mipmap.ic_bank_28;
            case 6:
                return status == 10 ? R.mipmap.ic_wyf_red_28 : R.mipmap.ic_wyf_28;
            default:
                return 0;
        }
    }

    /**
     * 支付类型
     */
    public static String getPayText(int type) {
        // Payment type labels, using the same codes as getPayImage; unknown codes give "".
        switch (type) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "现金";
            case 4:
                return "欠款";
            case 5:
                return "银行卡";
            case 6:
                return "线上支付";
            default:
                return "";
        }
    }

    public static String getPayText2(int type) {
        // Same as getPayText but without code 4 (arrears), which gives "" here.
        switch (type) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            case 3:
                return "现金";
            case 5:
                return "银行卡";
            case 6:
                return "线上支付";
            default:
                return "";
        }
    }

    public static String getPayText3(int type) {
        // Same labels as getPayText, each wrapped in parentheses; an unknown code still gives ""
        // with no parentheses.
        switch (type) {
            case 1:
                return "(微信)";
            case 2:
                return "(支付宝)";
            case 3:
                return "(现金)";
            case 4:
                return "(欠款)";
            case 5:
                return "(银行卡)";
            case 6:
                return "(线上支付)";
            default:
                return "";
        }
    }

    public static String getPayTextFirst(int type) {
        // One-character forms of the getPayText labels for compact display.
        switch (type) {
            case 1:
                return "微";
            case 2:
                return "支";
            case 3:
                return "现";
            case 4:
                return "欠";
            case 5:
                return "银";
            case 6:
                return "线";
            default:
                return "";
        }
    }

    /**
     * vip图标
     */
    public static int getVipGradeImage(int vipGrade) {
        // Same levels as getVipGradeDrawable, but it returns resource ids and 0 for unknown levels
        // instead of null.
        switch (vipGrade) {
            case 1:
                return R.mipmap.v1;
            case 2:
                return R.mipmap.v2;
            case 3:
                return R.mipmap.v3;
            case 4:
                return R.mipmap.v4;
            case 5:
                return R.mipmap.v5;
            case 6:
                return R.mipmap.v6;
            case 7:
                return R.mipmap.v7;
            case 8:
                return R.mipmap.v8;
            case 9:
                return R.mipmap.v9;
            default:
                return 0;
        }
    }

    /**
     * 单据类型
     */
    public static String getVoucherName(int type, int voucher_no) {
        // voucher_no picks the pair of labels. type 1 picks the outbound label and any other type
        // picks the inbound one. Voucher 2 ignores type, and voucher 13 with type 1 gives "".
        // Example: voucher 4 gives "折损出库" for type 1 and "采购入库" otherwise.
        switch (voucher_no) {
            case 1:
                return type == 1 ? "销售出库" : "退货入库";
            case 2:
                return "商品编辑";
            case 3:
                return type == 1 ? "盘亏出库" : "盘盈入库";
            case 4:
                return type == 1 ? "折损出库" : "采购入库";
            case 5:
                return type == 1 ? "调拨出库" : "商品导入";
            case 6:
                return type == 1 ? "采购退货" : "调拨入库";
            case 7:
                return type == 1 ? "改码出库" : "改码入库";
            case 8:
                return type == 1 ? "退货作废出库" : "货损作废入库";
            case 9:
                return type == 1 ? "采购作废出库" : "销售作废入库";
            case 10:
                return type == 1 ? "调拨作废出库" : "采购作废入库";
            case 11:
                return type == 1 ? "订货出库" : "调拨作废入库";
            case 12:
                return type == 1 ? "采购订货作废出库" : "订货作废入库";
            case 13:
                return type == 1 ? "" : "采购订货入库";
            default:
                return "";
        }
    }


}
