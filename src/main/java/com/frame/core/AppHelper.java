/*
 * Static helpers shared by the app's screens, with no instance state. They turn raw values into
 * display text and resources: money in cents, quantities, W3C-style dates, customer placeholders,
 * and numeric codes for payment, order source, voucher, export and transfer status. They answer
 * permission and shop-setting questions by reading the session objects held by the TokenShared
 * singleton (default shop, selected warehouse, profile, merchant). They also group order goods by
 * item number and color and sort them by size weight. Most session checks fall back to a fixed
 * value when the stored object is null, and a few show a Toaster message as a side effect.
 */
package com.frame.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.MerchantsListBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.ObjectUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.util.webview.MiddlewareWebViewClient;
import com.hjq.toast.Toaster;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, and the only shared state is the date formats and the sizeSort table
 * filled by the static block below.
 */
public class AppHelper {

    /**
     * YYYY-MM-DD
     */
    public final static SimpleDateFormat POLE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Dot-separated day pattern; with Locale.CHINA, 2020-10-16 prints as 2020.10.16.
     */
    public final static SimpleDateFormat POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);


    /**
     * Ready-made patterns that can be passed as the format argument of stringW3cString(String,
     * DateFormat). For 2020-10-16 14:29:57, FORMAT0 gives 20-10-16 14:29:57 (two-digit year),
     * FORMAT1 gives 20201016142957 and FORMAT2 gives 2020-10-16 14:29.
     */
    public static final DateFormat FORMAT0 = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final DateFormat FORMAT1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final DateFormat FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * These patterns drop the year; FORMAT3 keeps seconds, FORMAT4 stops at minutes, and FORMAT5
     * and FORMAT6 give only the month and day, e.g. 10.16 and 10-16.
     */
    public static final DateFormat FORMAT3 = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public static final DateFormat FORMAT4 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMAT5 = new SimpleDateFormat("MM.dd", Locale.CHINA);
    public static final DateFormat FORMAT6 = new SimpleDateFormat("MM-dd", Locale.CHINA);

    /**
     * 创建默认模式的SimpleDateFormat
     * yyyy-MM-dd HH:mm:ss格式
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * W3C国际时间
     */
    private static final DateFormat W3C_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);

    /**
     * 尺码排序权重，未收录的尺码排在最后
     */
    public static final HashMap<String, Integer> sizeSort = new HashMap<>();

    static {
        // Weights rise by one in the order the sizes are put, starting at 101: the one-size label
        // comes first, then letter sizes from SS up to XXXXXXL, then numbers 1 to 44, then 50 to
        // 250 in steps of 10. The letter spellings 2XL and XXL are separate keys with adjacent
        // weights, 108 and 109, so one does not sort equal to the other.
        sizeSort.put("均码", 101);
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
        // The numeric sizes start here at weight 118, so every numeric size sorts after every
        // letter size put above.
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
        // After 44 the numeric keys jump by tens, so a value such as 45 or 55 has no entry and
        // falls to the default weight of the comparator that reads this table.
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
     * 是否整型
     *
     * @param number 数字
     * @return boolean
     */
    public static boolean isInteger(String number) {
        // The digits part is `*`, so an empty string or a lone sign also counts as an integer,
        // while "12.0" or " 12" do not. The pattern is compiled again on each call, and a null
        // argument makes matcher throw NullPointerException.
        Pattern pattern = Pattern.compile("^[-+]?[\\d]*$");
        return pattern.matcher(number).matches();
    }


    /**
     * 获取唯一标识符即设备身份码id
     *
     * @param cx 上下文
     * @return String
     */
    public static String getAndroidId(Context cx) {
        return Settings.System.getString(cx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Both arguments are daily totals. A return with zero sales gives "100%" without dividing by
     * zero; a return of 3 with sales of 8 gives 3 * 100 / 8 = 37.5, passed to MoneyUtils.format
     * with 2 places and followed by "%". A return of zero or less gives "0%", and so does a
     * positive return when sales are negative.
     */
    public static String getReturnRate(double daily_return, double daily_sale) {
        String return_rate;
        if (daily_return > 0 && daily_sale == 0) {
            return_rate = "100%";
        } else if (daily_return > 0 && daily_sale > 0) {
            return_rate = MoneyUtils.format(daily_return * 100 / daily_sale, 2) + "%";
        } else {
            return_rate = "0%";
        }
        return return_rate;
    }


    /**
     * 保存图片到图库
     */
    public static void saveImage(Activity mActivity, Bitmap toBitmap) {
        // The current time in milliseconds serves as the image title. insertImage returns the new
        // entry's location as text, or null when the insert fails, so the toast appears only on
        // success.
        String url = System.currentTimeMillis() + "";
        String s = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), toBitmap, url, null);
        if (!TextUtils.isEmpty(s))
            Toaster.showLong("已保存到系统相册");
    }


    /**
     * 保存图片到图库
     */
    public static void saveImageNoTip(Activity mActivity, Bitmap toBitmap) {
        // Same insert as saveImage with the same title; no toast is shown either way.
        String url = System.currentTimeMillis() + "";
        String s = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), toBitmap, url, null);
    }


    /**
     * 获的当前窗口Toolbar状态栏高度
     */
    public static int getToolbarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // The AppCompat theme attribute is tried first, then the framework attribute. If neither
        // resolves, 56 dp is converted by hand with rounding: at density 3.0 that is 56 * 3 + 0.5
        // = 168.5, cast to 168 px; at density 1.5 it is 84.5, cast to 84.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());
        } else if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());
        }
        int defaultHeightPx = 56;
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (defaultHeightPx * density + 0.5f);
    }


    /**
     * 隐藏系统键盘
     */
    public static void hideSystemKeyboard(Activity activity, Object et_sms) {
        // A null activity or window makes this a no-op, so neither the window mode nor the field
        // is touched.
        if (activity != null && activity.getWindow() != null) {
            // Keeps the window from showing the soft keyboard; the reflective call below then
            // stops the given field from opening it when focused.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // et_sms is typed Object, so anything that is not an EditText makes invoke throw;
                // the exception is printed and the method returns normally.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_sms, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标识1~9
     */
    public static int getVipGradeImage(int vipGrade) {
        // Grades 1 to 9 pick the tablet or phone icon from BaseApplication.isPad(). Any other
        // grade, including 0 and negatives, returns 0, which is never a valid resource id, so
        // callers have to check it before using the result.
        switch (vipGrade) {
            case 1:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v1 : R.mipmap.ic_v1;
            case 2:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v2 : R.mipmap.ic_v2;
            case 3:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v3 : R.mipmap.ic_v3;
            case 4:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v4 : R.mipmap.ic_v4;
            case 5:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v5 : R.mipmap.ic_v5;
            case 6:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v6 : R.mipmap.ic_v6;
            case 7:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v7 : R.mipmap.ic_v7;
            case 8:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v8 : R.mipmap.ic_v8;
            case 9:
                return BaseApplication.isPad() ? R.mipmap.ic_pad_v9 : R.mipmap.ic_v9;
            default:
                return 0;
        }
    }


    /**
     * Same grade table as getVipGradeImage, but it loads the Drawable through the application
     * context; grades outside 1 to 9 return null instead of 0.
     */
    public static Drawable getVipGradeDrawable(int vipGrade) {
        switch (vipGrade) {
            case 1:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v1 : R.mipmap.ic_v1);
            case 2:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v2 : R.mipmap.ic_v2);
            case 3:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v3 : R.mipmap.ic_v3);
            case 4:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v4 : R.mipmap.ic_v4);
            case 5:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v5 : R.mipmap.ic_v5);
            case 6:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v6 : R.mipmap.ic_v6);
            case 7:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v7 : R.mipmap.ic_v7);
            case 8:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v8 : R.mipmap.ic_v8);
            case 9:
                return BaseApplication.get_context().getDrawable(BaseApplication.isPad() ? R.mipmap.ic_pad_v9 : R.mipmap.ic_v9);
            default:
                return null;
        }
    }


    /**
     * 获取支付ICON
     *
     * @param payType   支付类型 1微信 2支付宝 3现金 4欠款 5银行卡 6线上支付 10减免
     * @param pay_state 支付状态，线上支付且为10时显示红色图标
     */
    public static int getPayImage(int payType, int pay_state) {
        // Codes 7 to 9 and any code not listed return 0. Only code 6 looks at pay_state: 10
        // selects the red variant, any other value the normal one.
        switch (payType) {
            case 1:
                return R.mipmap.ic_wechat_28;
            case 2:
                return R.mipmap.ic_alipay_28;
            case 3:
                return R.mipmap.ic_cash_28;
            case 4:
                return R.mipmap.ic_owe_28;
            case 5:
                return R.mipmap.ic_bank_28;
            case 6:
                return pay_state == 10 ? R.mipmap.ic_wyf_red_28 : R.mipmap.ic_wyf_28;
            case 10:
                return R.mipmap.ic_lessen_28;
            default:
                return 0;
        }
    }

    /**
     * 获取支付ICON
     */
    public static int getPayImage(int payType) {
        // Passes pay_state 0, so payment type 6 always gets its normal icon from this overload.
        return getPayImage(payType, 0);
    }


    /**
     * String resource for the order-source codes of this table: 1, 3 and 4 have their own labels,
     * while 2 and every other code share the empty label. getStayFrom below is the plain-text
     * version of the same table.
     */
    public static int getStayFromBar(int order_from) {
        switch (order_from) {
            case 1:
                return R.string.pc_order_from;
            case 2:
                return R.string.empty_order_from;
            case 3:
                return R.string.mini_order_from;
            case 4:
                return R.string.hnn_order_from;
            default:
                return R.string.empty_order_from;
        }
    }


    /**
     * A different code table from getStayFromBar: here 2 selects the mini-program label, while in
     * getStayFromBar it selects the empty one, so each caller must use the table that matches its
     * data. Code 4 and unknown codes give the empty label.
     */
    public static int getOrderFromBar(int order_from) {
        switch (order_from) {
            case 1:
                return R.string.app_order_from;
            case 2:
                return R.string.mini_order_from;
            case 3:
                return R.string.device_order_from;
            case 6:
                return R.string.ios_order_from;
            case 4:
                return R.string.empty_order_from;
            case 5:
                return R.string.store_order_from;
            default:
                return R.string.empty_order_from;
        }
    }


    /**
     * 是否为散客：为空、"客户"或"散客"
     *
     * @param remark 客户名称
     * @return true or false
     */
    public static boolean checkSanKe(String remark) {
        // The comparison is exact and untrimmed, so " 散客" with a leading space is not treated as a
        // walk-in customer.
        if (TextUtils.isEmpty(remark)) {
            return true;
        } else if (TextUtils.equals(remark, "客户")) {
            return true;
        } else if (TextUtils.equals(remark, "散客")) {
            return true;
        }
        return false;
    }


    /**
     * Maps both placeholder names to "散客" and trims any other name. unifyKeHu below does the
     * reverse mapping, so the two functions turn either placeholder into the other.
     */
    public static String unifySanKe(String sanke) {
        if (StringUtils.isEmpty(sanke)) {
            return "散客";
        } else if (sanke.equals("客户")) {
            return "散客";
        } else {
            return sanke.trim();
        }
    }


    /**
     * Mirror of unifySanKe: empty text or "散客" become "客户", and any other name is returned
     * trimmed.
     */
    public static String unifyKeHu(String keHu) {
        if (StringUtils.isEmpty(keHu)) {
            return "客户";
        } else if (keHu.equals("散客")) {
            return "客户";
        } else {
            return keHu.trim();
        }
    }

    /**
     * Eleven zeros are treated like a missing phone and give an empty string. Any other value is
     * kept as it is, e.g. "123" gives "(123)" when brackets are on and "123" when they are off.
     */
    public static String unifyPhone(String phone, boolean isShowBrackets) {
        String mobile = "";
        if (StringUtils.isEmpty(phone)) {
            return mobile;
        } else {
            if ("00000000000".equals(phone)) {
                return mobile;
            } else {
                if (isShowBrackets) {
                    mobile = String.format("(%s)", phone);
                } else {
                    mobile = String.format("%s", phone);
                }
            }
        }
        return mobile;
    }


    /**
     * Empty input shows a dash; anything else is passed unchanged to MoneyUtils.div100, so
     * non-numeric text depends on how that method handles it.
     */
    public static String unifyArrearsBar(String arrears) {
        if (StringUtils.isEmpty(arrears)) {
            return "-";
        } else {
            return MoneyUtils.div100(arrears);
        }
    }


    /**
     * The failure marker passes straight through, and empty input also becomes the marker.
     * Otherwise the value is read as cents and divided by 100 to two places with HALF_UP: "12345"
     * gives "123.45", "5" gives "0.05" and "-150" gives "-1.50". Text that is not a number makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    public static String unifyArrears(String arrears) {
        if (StringUtils.equals(arrears, "获取失败")) {
            return "获取失败";
        }
        if (StringUtils.isEmpty(arrears)) {
            return "获取失败";
        } else {
            BigDecimal arrearsCents = new BigDecimal(arrears);
            BigDecimal arrearsAmount = arrearsCents.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            return arrearsAmount.toString();
        }
    }


    /**
     * Both values are cents, and they are added before the single division, so rounding happens
     * once: "1000" + "250" gives 1250, then "12.50". Only total_arrears is compared with the
     * marker text; current_arrears must be numeric or empty, or the BigDecimal constructor throws.
     */
    public static String unifyTotalArrears(String total_arrears, String current_arrears) {
        if (StringUtils.equals(total_arrears, "获取失败")) {
            return "获取失败";
        }
        if (StringUtils.isEmpty(total_arrears)) {
            return "获取失败";
        }
        if (StringUtils.isEmpty(current_arrears)) {
            return "获取失败";
        }
        BigDecimal totalCents = new BigDecimal(total_arrears);
        BigDecimal currentCents = new BigDecimal(current_arrears);
        BigDecimal sumCents = totalCents.add(currentCents);
        BigDecimal sumAmount = sumCents.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        return sumAmount.toString();
    }


    /**
     * Takes the first non-empty field of the stored profile, checking username, then real name,
     * then phone. It returns an empty string when there is no profile or all three are empty.
     */
    public static String unifyOperator() {
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            if (!TextUtils.isEmpty(profileBean.getUsername())) {
                return profileBean.getUsername();
            } else if (!TextUtils.isEmpty(profileBean.getRealname())) {
                return profileBean.getRealname();
            } else if (!TextUtils.isEmpty(profileBean.getPhone())) {
                return profileBean.getPhone();
            }
        }
        return "";
    }


    /**
     * For example "A店" gives "(A店)", while null or empty gives "无标题" without brackets.
     */
    public static String unifyShortTitle(String short_title) {
        return StringUtils.isEmpty(short_title) ? "无标题" : String.format("(%s)", short_title);
    }


    /**
     * Every '-' is removed from the refund amount, so the refund is subtracted as a magnitude
     * whatever its sign. Sales 10000, refund "-2000" and write-off 500 give 10000 - 2000 + 500 =
     * 8500, which is then passed to MoneyUtils.div100. All three values must be numeric text; null
     * or other text throws from the BigDecimal constructor.
     */
    public static String unifyShouldAmount(String sell_amount, String refund_all_amount, String wipe_money) {
        String should_be_amount;
        BigDecimal xs_money_big = new BigDecimal(sell_amount);
        BigDecimal rk_money_big = new BigDecimal(refund_all_amount.replace("-", ""));
        BigDecimal add_money_big = new BigDecimal(wipe_money);
        BigDecimal total_amount_big = xs_money_big.subtract(rk_money_big);
        BigDecimal real_amount_big = total_amount_big.add(add_money_big);
        should_be_amount = MoneyUtils.div100(real_amount_big.toString());
        return should_be_amount;
    }


    /**
     * 二维码密度
     *
     * @param url 以 wxp:// 或 u.wechat.com 开头且长度超过62时用 L，其他用 M
     * @return M L
     */
    public static String unifyQRLevel(String url) {
        // The prefix tests are case-sensitive, and the threshold is strict: a length of 63 or more
        // selects "L", while exactly 62 stays "M". Any other prefix gets "M" whatever its length,
        // and a null url throws NullPointerException.
        if (url.startsWith("wxp://")) {
            if (url.length() > 62) {
                return "L";
            } else {
                return "M";
            }
        } else if (url.startsWith("u.wechat.com")) {
            if (url.length() > 62) {
                return "L";
            } else {
                return "M";
            }
        } else {
            return "M";
        }
    }


    /**
     * 按长度生成二维码打印指令的密度参数
     *
     * @param url      二维码内容
     * @param bsLength 长度达到该值时用 L，否则用 M
     * @return L,4,A,0,"..." 或 M,5,A,0,"..."
     */
    public static String unifyQRLevel(String url, int bsLength) {
        // The threshold here is inclusive: with bsLength 80, an 80-character url already gets the
        // L form. Null or empty url takes the M form, and a null is written by String.format as
        // the text "null" inside the quotes.
        if (!TextUtils.isEmpty(url)) {
            if (url.length() >= bsLength)
                return String.format("L,4,A,0,\"%s\"", url);
            else
                return String.format("M,5,A,0,\"%s\"", url);
        } else
            return String.format("M,5,A,0,\"%s\"", url);
    }


    public static String unifySettleKQty(Object stock, Object receive_qty) {
        String stockQty = formatQty(stock);
        String qty = formatQty(receive_qty);
        if (isMultiType()) {
            return qty + "　";
        } else {
            return stockQty + "款　" + qty + "件　";
        }
    }


    /**
     * Non-multi-type example: stock 3 and quantity 12 give "3款/12件"; multi-type merchants get just
     * "12". Both values go through formatQty first.
     */
    public static String unifyKQty(Object stock, Object qty) {
        String stockQty = formatQty(stock);
        String productQty = formatQty(qty);
        if (!isMultiType()) {
            return stockQty + "款/" + productQty + "件";
        } else {
            return productQty;
        }
    }


    /**
     * The style count gets the 款 suffix only when isMultiType() is false; multi-type merchants see
     * the bare number.
     */
    public static String unifyStock(Object stock) {
        String stockQty = formatQty(stock);
        if (!isMultiType()) {
            return stockQty + "款";
        } else {
            return stockQty;
        }
    }


    /**
     * Same rule as unifyStock, with the 件 suffix on the piece count.
     */
    public static String unifyQty(Object qty) {
        String productQty = formatQty(qty);
        if (!isMultiType()) {
            return productQty + "件";
        } else {
            return productQty;
        }
    }


    /**
     * The value is rounded to two places with HALF_UP, then trailing zeros are dropped in plain
     * notation: 12.50 gives "12.5", 100 gives "100" instead of "1E+2", and the double 1.005 gives
     * "1.01". Any value that rounds to zero, including 0.004 and -0.001, returns "0". Text that is
     * not numeric is returned unchanged through the catch.
     */
    public static String formatQty(Object qty) {
        try {
            if (ObjectUtils.isEmpty(qty)) {
                return "0";
            }
            BigDecimal bigStock = new BigDecimal(String.valueOf(qty)).setScale(2, RoundingMode.HALF_UP);
            if (bigStock.doubleValue() == 0) {
                return "0";
            }
            return bigStock.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return String.valueOf(qty);
        }
    }


    /**
     * Each whitespace-separated token is split into a leading number and the text after it, and
     * numbers with the same unit text are added up, keeping units in the order they first appear.
     * For example "2件 3包 1.5件" gives "3.5件 3包". A token with no digits is skipped, and empty input
     * gives an empty string.
     */
    public static String mergeSameUnit(String input) {
        Pattern pattern = Pattern.compile("(\\d+\\.?\\d*)(.+)");
        Map<String, Double> unitMap = new LinkedHashMap<>(); // 使用LinkedHashMap保持插入顺序

        // 分割输入字符串以空格为分隔符
        String[] parts = input.split("\\s+");

        for (String part : parts) {
            Matcher matcher = pattern.matcher(part);
            // find() is not anchored, so a token such as "x3件" still counts as 3 of "件"; anything
            // before the first digit is dropped.
            if (matcher.find()) {
                try {
                    double number = Double.parseDouble(matcher.group(1));
                    String unit = matcher.group(2);
                    unitMap.put(unit, unitMap.getOrDefault(unit, 0.0) + number);
                } catch (NumberFormatException e) {
                    // 数字格式错误时忽略该部分
                }
            }
        }

        // 构建最终的输出字符串
        List<String> resultParts = new ArrayList<>();
        for (Map.Entry<String, Double> entry : unitMap.entrySet()) {
            double sum = entry.getValue();
            String unit = entry.getKey();
            // The summed double goes through formatQty, so 3.0 prints as "3" and 0.1 + 0.2 prints
            // as "0.3" after rounding to two places.
            resultParts.add(formatQty(sum) + unit);
        }

        // 将结果部分用空格连接成最终的字符串
        return String.join(" ", resultParts);
    }


    public static boolean checkFullPath(String sLink) {
        if (StringUtils.isEmpty(sLink)) {
            return false;
        } else {
            return sLink.startsWith("http://") || sLink.startsWith("https://");
        }
    }


    /**
     * 不是完整的url时补上 https:// 前缀
     */
    public static String formatImageUrl(String imgUrl) {
        if (StringUtils.isEmpty(imgUrl)) {
            return "";
        } else {
            imgUrl = imgUrl.trim();
            if (imgUrl.toLowerCase().startsWith("http://") || imgUrl.toLowerCase().startsWith("https://")) {
                return imgUrl;
            } else {
                return "https://" + imgUrl;
            }
        }
    }

    /**
     * 没有异常提示
     */
    public static void onNotErrorPrompt(ResponseThrowable throwable) {
        // Code 9999 is never shown. The draft-sync message is compared exactly and shown only when
        // checkDraftOrderSync() reports that the default shop has that sync turned on; every other
        // message is shown as it is.
        if (TextUtils.equals(throwable.getMessage(), "您没有开启草稿箱订单同步功能，请在APP档口店铺管理开启！")) {
            if (checkDraftOrderSync()) {
                if (!(throwable.code == 9999))
                    Toaster.showLong(throwable.getMessage());
            }
        } else {
            if (!(throwable.code == 9999))
                Toaster.showLong(throwable.getMessage());
        }
    }

    /**
     * 数据处理分类
     */
    public static List<OrderGoodsBean> packageDetailCategorize(List<OrderGoodsBean> storeOrderDetail) {
        // 默认升序 itemSize， subitemSize

        // 临时集合存放数据
        List<OrderGoodsBean> goodsBeanArrayList = new ArrayList<>();
        // Nested LinkedHashMaps keyed by item_no, then by color, keep each group in the order its
        // first bean appears in the input. The input list is not changed, but the same bean
        // objects are returned in a new list.
        LinkedHashMap<String, LinkedHashMap<String, List<OrderGoodsBean>>> itemGroups = new LinkedHashMap<>();

        // One pass puts each bean into its item and color bucket. A new item gets a fresh color
        // map, and a new color under a known item gets a fresh list.
        for (OrderGoodsBean bean : storeOrderDetail) {
            if (itemGroups.containsKey(bean.getItem_no())) {
                // 包含itemNo
                LinkedHashMap<String, List<OrderGoodsBean>> colorGroups = itemGroups.get(bean.getItem_no());
                if (colorGroups.containsKey(bean.getColor())) {
                    // 颜色列表中存在这个颜色
                    List<OrderGoodsBean> goodsEntities = colorGroups.get(bean.getColor());
                    goodsEntities.add(bean);
                } else {
                    // 颜色列表中不存在这个颜色
                    List<OrderGoodsBean> goodsEntities = new ArrayList<>();
                    goodsEntities.add(bean);
                    colorGroups.put(bean.getColor(), goodsEntities);
                }
            } else {
                // 不包含item_no
                LinkedHashMap<String, List<OrderGoodsBean>> colorGroups = new LinkedHashMap<>();
                List<OrderGoodsBean> goodsEntities = new ArrayList<>();
                goodsEntities.add(bean);
                colorGroups.put(bean.getColor(), goodsEntities);
                itemGroups.put(bean.getItem_no(), colorGroups);
            }
        }

        // 遍历Item
        Iterator<String> itemIterator = itemGroups.keySet().iterator();
        while (itemIterator.hasNext()) {
            String itemKey = itemIterator.next();
            LinkedHashMap<String, List<OrderGoodsBean>> colorGroups = itemGroups.get(itemKey);

            // 遍历 Color
            Iterator<String> colorIterator = colorGroups.keySet().iterator();
            while (colorIterator.hasNext()) {
                String colorKey = colorIterator.next();
                List<OrderGoodsBean> goodsEntities = colorGroups.get(colorKey);
                // 对 goodsEntities 进行尺码升序排序
                orderGoodsSort(goodsEntities);
                goodsBeanArrayList.addAll(goodsEntities);
            }
        }

        // showType: 0 新的货号，1 同货号新的颜色，2 同货号同颜色
        String itemKey = null;
        // Both trackers start at null, so the first bean always starts a new item and gets
        // showType 0.
        String color = null;

        // The type follows from the bean before it in the flattened list. For A/red/S, A/red/M,
        // A/blue/S, B/red/S the types are 0, 2, 1 and 0. item_no and color must be non-null here,
        // because equals is called on them.
        for (OrderGoodsBean bean : goodsBeanArrayList) {
            if (!bean.getItem_no().equals(itemKey)) {
                bean.setShowType(0);
                itemKey = bean.getItem_no();
                // The color is reset whenever the item changes, so the first color of a new item
                // is never compared with the last color of the previous item.
                color = bean.getColor();
            } else if (!bean.getColor().equals(color)) {
                bean.setShowType(1);
                color = bean.getColor();
            } else {
                bean.setShowType(2);
            }
        }

        return goodsBeanArrayList;

    }

    /**
     * 数据处理分类
     */
    public static List<OpGoodsEntity> packageCategorize(List<OpGoodsEntity> storeOrderDetail) {
        // 默认升序 itemSize， subitemSize
        // 临时集合存放数据
        List<OpGoodsEntity> goodsBeanArrayList = new ArrayList<>();
        // Same two-level grouping by item number, then color, as packageDetailCategorize, in
        // first-appearance order, but for OpGoodsEntity and without setting a show type.
        LinkedHashMap<String, LinkedHashMap<String, List<OpGoodsEntity>>> itemGroups = new LinkedHashMap<>();

        for (OpGoodsEntity bean : storeOrderDetail) {
            if (itemGroups.containsKey(bean.getItemNo())) {
                // 包含itemNo
                LinkedHashMap<String, List<OpGoodsEntity>> colorGroups = itemGroups.get(bean.getItemNo());
                if (colorGroups.containsKey(bean.getColor())) {
                    // 颜色列表中存在这个颜色
                    List<OpGoodsEntity> goodsEntities = colorGroups.get(bean.getColor());
                    goodsEntities.add(bean);
                } else {
                    // 颜色列表中不存在这个颜色
                    List<OpGoodsEntity> goodsEntities = new ArrayList<>();
                    goodsEntities.add(bean);
                    colorGroups.put(bean.getColor(), goodsEntities);
                }
            } else {
                // 不包含item_no
                LinkedHashMap<String, List<OpGoodsEntity>> colorGroups = new LinkedHashMap<>();
                List<OpGoodsEntity> goodsEntities = new ArrayList<>();
                goodsEntities.add(bean);
                colorGroups.put(bean.getColor(), goodsEntities);
                itemGroups.put(bean.getItemNo(), colorGroups);
            }
        }

        // 遍历Item
        Iterator<String> itemIterator = itemGroups.keySet().iterator();
        while (itemIterator.hasNext()) {
            String itemKey = itemIterator.next();
            LinkedHashMap<String, List<OpGoodsEntity>> colorGroups = itemGroups.get(itemKey);

            // 遍历 Color
            Iterator<String> colorIterator = colorGroups.keySet().iterator();
            while (colorIterator.hasNext()) {
                String colorKey = colorIterator.next();
                List<OpGoodsEntity> goodsEntities = colorGroups.get(colorKey);
                // 对 goodsEntities 进行尺码升序排序
                opGoodsSort(goodsEntities);
                goodsBeanArrayList.addAll(goodsEntities);
            }
        }

        return goodsBeanArrayList;

    }


    /**
     * 价格文本：前缀、小数部分和后缀使用小号字体
     */
    public static SpannableStringBuilder getPrice(String str, String cnStr, String unit, int size, boolean isDecimal) {
        // Builds prefix + str + unit, then marks parts with AbsoluteSizeSpan in dip (the true
        // flag). For "¥", "12.50" and "元" the text is "¥12.50元": the prefix span covers 0 to 1,
        // the decimal span runs from the dot at 3 to 7 - 1 = 6 and covers ".50", and the unit span
        // covers 6 to 7. The integer digits keep the TextView's own size.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(cnStr)) {
            sb.append(cnStr);
        }
        sb.append(str);
        if (!StringUtils.isEmpty(unit)) {
            sb.append(unit);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());
        if (!StringUtils.isEmpty(cnStr))
            builder.setSpan(new AbsoluteSizeSpan(size, true), 0, cnStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // With isDecimal false, or when str has no dot, the fractional digits are left at the
        // normal size.
        if (isDecimal) {
            if (str.contains(".")) {
                builder.setSpan(new AbsoluteSizeSpan(size, true), sb.toString().indexOf("."), builder.length() - (StringUtils.isEmpty(unit) ? 0 : unit.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!StringUtils.isEmpty(unit))
            builder.setSpan(new AbsoluteSizeSpan(size, true), builder.length() - unit.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Null text gives an empty SpannableString, and an empty keyword returns the text
     * unhighlighted.
     */
    public static SpannableString matcherSearchTitle(String text, String keyWord) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return text == null ? new SpannableString("") : new SpannableString(text);
        }
        int color = Color.parseColor("#ff5400");
        // Both strings are lower-cased and the keyword is quoted, so matching ignores case and
        // treats characters such as "." or "(" literally. Every non-overlapping match is coloured
        // #ff5400 on the original, unlowered text.
        String text1 = text.toLowerCase();
        String key = keyWord.toLowerCase();
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(text1);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 重点关键字匹配颜色
     */
    public static void keywordColorMatching(TextView tv, String srch) {
        // Unlike matcherSearchTitle, this match is case-sensitive and colours only the first
        // occurrence. Nothing happens when the keyword or view is missing, the view is empty, or
        // the keyword is not found.
        if (TextUtils.isEmpty(srch) || tv == null) {
            return;
        }
        if (TextUtils.isEmpty(tv.getText().toString())) {
            return;
        }
        //匹配色彩
        String matchingText = tv.getText().toString();
        int i = matchingText.indexOf(srch);
        if (i < 0) return;
        // getText().toString() drops any spans the view already had, so only the new colour span
        // remains after setText.
        SpannableStringBuilder style = new SpannableStringBuilder(matchingText);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), i, i + srch.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }


    /**
     * 修改程序的TextView控件的左方或右方微图标
     *
     * @param v        TextView控件对象
     * @param drawable 更换的图标对象
     * @param where    0表示需要更换文本左边小图标，1表示文本上边，2表示文本右边，其他表示文本下边
     */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int where) {
        // A null drawable leaves the view's compound drawables as they were.
        if (drawable != null) {
            //组合图标资源
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //显示在文本的左边。其他的模仿
            if (where == 0) {
                // setCompoundDrawables uses the bounds set just above; placing the drawable on one
                // side clears the other three.
                v.setCompoundDrawables(drawable, null, null, null);
            } else if (where == 1) {
                v.setCompoundDrawables(null, drawable, null, null);
            } else if (where == 2) {
                v.setCompoundDrawables(null, null, drawable, null);
            } else {
                v.setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    /**
     * Pages are numbered from 1. With 23 items and pageSize 10 there are 3 pages: page 2 gives
     * indices 10 to 20, and page 3, the last, is cut at count and gives 20 to 23. The result is a
     * subList view backed by the given list. pageSize must be positive, and null or empty input
     * returns null rather than an empty list.
     */
    public static <T> List<T> startPage(List<T> list, Integer pageNum, Integer pageSize) {
        if (list == null) {
            return null;
        }

        if (list.size() == 0) {
            return null;
        }

        int count = list.size(); // 记录总数
        int pageCount; // 页数
        if (count % pageSize == 0) {
            pageCount = count / pageSize;
        } else {
            pageCount = count / pageSize + 1;
        }

        int fromIndex; // 开始索引
        int toIndex; // 结束索引

        // Objects.equals compares the boxed page numbers by value; only the last page has its end
        // capped at count.
        if (!Objects.equals(pageNum, pageCount)) {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = fromIndex + pageSize;
        } else {
            fromIndex = (pageNum - 1) * pageSize;
            toIndex = count;
        }

        return list.subList(fromIndex, toIndex);
    }

    /**
     * Returns the number of pages, rounding up: 23 items at 10 per page give 3, 20 give 2, and an
     * empty list gives 0. The second argument is the page size and must not be zero.
     */
    public static int getPageSize(List<?> storeBeanList, int pageCount) {
        int pageNum; // 页数
        int count = storeBeanList.size(); // 记录总数
        if (count % pageCount == 0) {
            pageNum = count / pageCount;
        } else {
            pageNum = count / pageCount + 1;
        }
        return pageNum;
    }

    /**
     * 时间转换  2020-10-16T14:29:57.000+08:00 -> Date
     */
    public static Date stringW3cDate(String dateString) {
        // Empty input and parse failures both give the current time, so callers cannot tell them
        // apart from a real timestamp. The normalising step replaces every "T" and removes only
        // the literal ".000+08:00" suffix. Any other offset or fraction is left in the text, so
        // DEFAULT_FORMAT fails to parse it and the current time is returned.
        if (TextUtils.isEmpty(dateString))
            return new Date();
        if (dateString.contains("T") || dateString.contains(".000+08:00")) {
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");
        }
        try {
            return TimeUtils.string2Date(dateString, DEFAULT_FORMAT);
        } catch (Exception e) {
            return new Date();
        }
    }


    /**
     * 时间转换  2020-10-16T14:29:57.000+08:00 -> string2Millis
     */
    public static long stringW3cMillis(String dateString) {
        // Same normalising as stringW3cDate, but both empty input and a parse exception return -1
        // instead of the current time.
        if (TextUtils.isEmpty(dateString))
            return -1L;
        if (dateString.contains("T") || dateString.contains(".000+08:00")) {
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");
        }
        try {
            return TimeUtils.string2Millis(dateString, DEFAULT_FORMAT);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * 时间转换  2020-10-16T14:29:57.000+08:00 -> 2020-10-16 14:29:57
     */
    public static String stringW3cString(final String dateString) {
        // "2020-10-16T14:29:57.000+08:00" becomes "2020-10-16 14:29:57".
        return stringW3cString(dateString, DEFAULT_FORMAT);
    }

    /**
     * 时间转换  2020-10-16T14:29:57.000+08:00 -> 按 format 格式化
     */
    public static String stringW3cString(String dateString, final DateFormat format) {
        // The input is always parsed with DEFAULT_FORMAT and only the output uses format: with
        // FORMAT4, "2020-10-16T14:29:57.000+08:00" becomes "10-16 14:29". Empty input or an
        // exception gives an empty string.
        if (TextUtils.isEmpty(dateString))
            return "";
        if (dateString.contains("T") || dateString.contains(".000+08:00")) {
            dateString = dateString.replace("T", " ").replace(".000+08:00", "");
        }
        try {
            long millis = TimeUtils.string2Millis(dateString, DEFAULT_FORMAT);
            return TimeUtils.millis2String(millis, format);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 时间转码
     *
     * @param date 时间
     * @return 2020-10-16T14:29:57.000+0800
     */
    public static String dateW3cString(Date date) {
        // The Z pattern writes the offset without a colon, e.g. "+0800". That text does not end in
        // ".000+08:00", so the stringW3c* methods above cannot read it back. If format throws, for
        // example on a null date, the current time string from TimeUtils is returned instead.
        try {
            return W3C_FORMAT.format(date);
        } catch (Exception e) {
            return TimeUtils.getNowString();
        }
    }

    /**
     * 是否有权限
     */
    public static boolean checkPermission(String key) {
        // Permissions come from a separate stored profile (getPermissionss), not from
        // getProfileBean. The key must match an entry exactly.
        ProfileBean profileBean = TokenShared.getInstance().getPermissionss();
        if (profileBean != null) {
            return profileBean.getPermissions().contains(key);
        } else {
            return false;
        }
    }


    /**
     * 是否显示税费提醒
     * <p>
     * true 显示
     * false 不显示
     */
    public static boolean checkTaxTips() {
        // Like the flag checks below, this reads the default shop fresh on each call and treats
        // only the value 1 as on; when no shop is stored the answer is false.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getShow_tax_tips() == 1;
        } else {
            return false;
        }
    }


    /**
     * 是否开启草稿箱订单同步
     */
    public static boolean checkDraftOrderSync() {
        // onNotErrorPrompt also reads this, so the draft-sync message is shown only to shops that
        // have the sync turned on.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getDraft_order_sync() == 1;
        } else {
            return false;
        }
    }


    /**
     * 是否开启订单优惠同步
     */
    public static boolean checkOrderDiscountSync() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getOrder_discount_sync() == 1;
        } else {
            return false;
        }
    }


    /**
     * 线上支付显示
     * <p>
     * true 显示
     * false 不显示
     */
    public static boolean checkOnlinePay() {
        // Only the value 1 counts; any other value of online_pay, as well as a missing shop,
        // returns false.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getOnline_pay() == 1;
        } else {
            return false;
        }
    }


    /**
     * 只显示到线上收款管理
     *
     * <p>
     * true 显示
     * false 不显示
     */
    public static boolean checkOnlineCode() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getOnly_show_online_code() == 1;
        } else {
            return false;
        }
    }


    /**
     * 是否操作某些权限
     */
    public static boolean checkPower(int power) {
        // Checks the currently selected warehouse. A missing warehouse or missing power list shows
        // a toast and returns false, and otherwise the result is whether the list contains the
        // code.
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        if (warehouseBean == null) {
            Toaster.showLong("请选择仓库");
            return false;
        }

        if (warehouseBean.getPower() == null) {
            Toaster.showLong("请先更新店铺数据");
            return false;
        }

        if (warehouseBean.getPower().contains(power)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Looks the warehouse up by id in the default shop's list and shows no toast. An unknown id, a
     * missing shop or a missing list all give false. If several entries share the id, any one
     * holding the code is enough.
     */
    public static boolean checkWarehousePower(int warehouseId, int power) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            List<ShopWarehouseBean> warehouseBeans = shopBean.getWarehouse();
            if (warehouseBeans != null) {
                for (ShopWarehouseBean bean : warehouseBeans) {
                    if (bean.getId() == warehouseId) {
                        if (bean.getPower() != null && bean.getPower().contains(power)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 权限操作
     * <p>
     * false  都没有权限
     * true  有权限
     */
    public static boolean checkPurchasePricePower(Integer warehouseId) {
        // checkPower(4) runs first even when a warehouseId is given, so it may still show its
        // toast before its result is replaced by the check of that specific warehouse. Power 4
        // alone is not enough: the result is also false when the user holds the
        // "hidden.purchase.price" permission.
        boolean check = AppHelper.checkPower(4);
        if (warehouseId != null) {
            check = AppHelper.checkWarehousePower(warehouseId, 4);
        }
        if (check) {
            return !AppHelper.checkPermission("hidden.purchase.price");
        } else {
            return false;
        }
    }


    /**
     * 检查订单金额的修改是否超过角色允许的比例
     *
     * @return true 不允许修改，false 允许
     */
    public static boolean checkOrderUserRoles(BigDecimal update_amount_percent, double add_money_old) {
        // A role id of 0 or a missing role means no limit, so the method returns false. The first
        // argument is used as the new amount. The role's percent is divided by 10000, so 1500
        // gives 0.15, and the allowed change is 0.15 * old. With old 200 that is 30: a new amount
        // of 170 changes it by 30 and is allowed, while 160 changes it by 40, shows the toast and
        // returns true.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null) {
                if (shopBean.getUser_roles().getId() != 0) {
                    if (shopBean.getUser_roles().getUpdate_order_amount() == 0) {
                        Toaster.showLong("该账号无权限修改价格！");
                        return true;
                    } else {
                        // Dividing by 10000 without a scale is exact, because 10000 has only the
                        // factors 2 and 5, so this divide cannot throw for a non-terminating
                        // result.
                        BigDecimal percent_old = new BigDecimal(shopBean.getUser_roles().getUpdate_amount_percent()).divide(new BigDecimal(10000));
                        BigDecimal big_add_money_old = new BigDecimal(add_money_old);
                        BigDecimal subtract = percent_old.multiply(big_add_money_old);
                        BigDecimal move_max = big_add_money_old.subtract(update_amount_percent).abs();
                        if (move_max.compareTo(subtract) > 0) {
                            Toaster.showLong("超过允许修改优惠金额");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查商品金额的修改是否超过角色允许的比例
     *
     * @return true 不允许修改，false 允许
     */
    public static boolean checkGoodsUserRolesItem(BigDecimal update_amount_percent, double add_money_old) {
        // Same rule and arithmetic as checkOrderUserRoles, but it reads the role's goods-level
        // switch and goods percent instead of the order-level ones.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null) {
                if (shopBean.getUser_roles().getId() != 0) {
                    if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                        Toaster.showLong("该账号无权限修改价格！");
                        return true;
                    } else {
                        BigDecimal percent_old = new BigDecimal(shopBean.getUser_roles().getUpdate_goods_percent()).divide(new BigDecimal(10000));
                        BigDecimal big_add_money_old = new BigDecimal(add_money_old);
                        BigDecimal subtract = percent_old.multiply(big_add_money_old);
                        BigDecimal move_max = big_add_money_old.subtract(update_amount_percent).abs();
                        if (move_max.compareTo(subtract) > 0) {
                            Toaster.showLong("超过允许修改优惠金额");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 商品无权限提示
     *
     * @return true 无权限修改商品价格
     */
    public static boolean checkGoodsUserRolesTip() {
        // Only the on/off part of checkGoodsUserRolesItem: with a restricted role whose
        // goods-price switch is 0, it shows the toast and returns true, and no amount is compared.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null) {
                if (shopBean.getUser_roles().getId() != 0) {
                    if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                        Toaster.showLong("该账号无权限修改价格！");
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 是否限制库存负数
     * <p>
     * 没有角色限制或 stock_limit 为 0 时返回 true
     */
    public static boolean checkStockLimit() {
        // A missing shop, a missing role or role id 0 returns true, the same as a stock_limit of
        // 0; only a restricted role with a non-zero stock_limit gives false.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getUser_roles() != null) {
                if (shopBean.getUser_roles().getId() != 0) {
                    return shopBean.getUser_roles().getStock_limit() == 0;
                }
            }
        }
        return true;
    }

    /**
     * 0 stands for no default shop; getMerchantId below uses the same fallback.
     */
    public static int getShopId() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getId().intValue() : 0;
    }


    public static String getShopName() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getName() : "";
    }

    public static int getWarehouseId() {
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        return warehouseBean != null ? warehouseBean.getId() : 0;
    }

    public static String getWarehouseName() {
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        // Falls back to the prompt text "请选择仓库" for display, while getWarehouseNameEmpty gives an
        // empty string in the same case.
        return warehouseBean != null ? warehouseBean.getName() : "请选择仓库";
    }


    public static String getWarehouseNameEmpty() {
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        return warehouseBean != null ? warehouseBean.getName() : "";
    }

    public static int getOperatorId() {
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        return profileBean != null ? profileBean.getId() : 0;
    }


    public static int getMerchantId() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getMerchant_id().intValue() : 0;
    }

    /**
     * 获取商户邮箱
     * <p>
     * 清除所有空格
     */
    public static String getMerchantEmail() {
        // Only the ordinary space character is removed; tabs and other whitespace stay in the
        // address.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean == null) {
            return "";
        }
        if (TextUtils.isEmpty(shopBean.getEmail())) {
            return "";
        } else {
            return shopBean.getEmail().replace(" ", "");
        }
    }


    /**
     * 是否是主账号
     * <p>
     * true 是主账号
     * false 是子账号
     */
    public static boolean isMainAccount() {
        // With no stored profile, or a profile without a merchant, the account counts as the main
        // one. Otherwise it is main only when the profile id equals the merchant's founder id.
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            MerchantsListBean profileBeanMerchant = profileBean.getMerchant();
            if (profileBeanMerchant != null) {
                return profileBean.getId() == profileBeanMerchant.getFounderid();
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * true 是子账号
     * false 是主账号
     */
    public static boolean isSubAccount() {
        // Returns the opposite of isMainAccount in every branch, including the false fallback when
        // the profile or merchant is missing.
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            MerchantsListBean profileBeanMerchant = profileBean.getMerchant();
            if (profileBeanMerchant != null) {
                return profileBean.getId() != profileBeanMerchant.getFounderid();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 是否是全中文开单
     * <p>
     * true 是全中文
     * false 不是中文
     *
     * @return Boolean
     */
    public static boolean isChineseBilling() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_chinese_billing() == 1;
        } else {
            return false;
        }
    }


    /**
     * 是否是开启退货提醒
     * <p>
     * 0  false
     * 1  true
     */
    public static boolean isReturnReminder() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_return_reminder() == 1;
        } else {
            return false;
        }
    }

    /*获取退货提醒的验证月份*/
    public static int getReturnReminderMonthNum() {
        // Needs a default shop to be stored; unlike the other shop getters here, there is no
        // fallback value.
        return TokenShared.getInstance().getDefaultShop().getRefund_check_month_num();
    }


    /**
     * 单据处理
     * <p>
     * merchant_type 大于1 时返回 true
     */
    public static boolean isMultiType() {
        // unifySettleKQty, unifyKQty, unifyStock and unifyQty use this to drop their 款 and 件
        // labels. A missing profile or merchant counts as not multi-type.
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            MerchantsListBean profileBeanMerchant = profileBean.getMerchant();
            if (profileBeanMerchant != null) {
                return profileBeanMerchant.getMerchant_type() > 1;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 商户的 merchant_type，取不到时为0
     */
    public static int isMultiValue() {
        // Returns the raw merchant_type behind isMultiType, which is true only for values above 1.
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            MerchantsListBean profileBeanMerchant = profileBean.getMerchant();
            if (profileBeanMerchant != null) {
                return profileBeanMerchant.getMerchant_type();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    /**
     * 根据warehouseId 切换当前的仓库
     */
    public static void updateWarehouseById(int warehouseId) {
        // Ids of 0 or below are ignored. The loop does not stop at a match, so if ids repeat the
        // last matching warehouse is the one stored. When nothing matches, the current selection
        // is left unchanged.
        if (warehouseId > 0) {
            ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
            if (shopBean != null) {
                List<ShopWarehouseBean> warehouseBeans = shopBean.getWarehouse();
                if (warehouseBeans != null && warehouseBeans.size() > 0) {
                    for (ShopWarehouseBean warehouseBean : warehouseBeans) {
                        if (warehouseBean != null) {
                            if (warehouseBean.getId() == warehouseId) {
                                TokenShared.getInstance().setWarehouse(warehouseBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新shortTitle
     */
    public static String updateShortTitle(String title, boolean brackets) {
        // The title is hidden only when a shop exists and its title_sync is 0; with no shop the
        // title is still formatted. Empty titles give an empty string either way.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getTitle_sync() == 0) {
                return "";
            }
        }

        if (StringUtils.isEmpty(title)) {
            return "";
        } else {
            if (brackets) {
                return String.format("(%s)", title);
            } else {
                return String.format("%s", title);
            }
        }
    }


    /**
     * No shop counts as showing titles. A title_sync value other than 0 or 1 makes this false
     * while updateShortTitle still returns the title.
     */
    public static boolean isShowShortTitle() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getTitle_sync() == 1;
        }
        return true;
    }


    /**
     * 详情 是否开启隐藏 原价  0:不隐藏 1:隐藏
     */
    public static int isSwitchOriginalPriceH5() {
        // These four getters pass the shop's hide switch through as an int and give 0 (not hidden)
        // when no default shop is stored.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_hide_price();
        } else {
            return 0;
        }
    }


    /**
     * 详情 是否开启隐藏 优惠后金额  0:不隐藏 1:隐藏
     */
    public static int isSwitchDiscountPriceH5() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_hide_discount_price();
        } else {
            return 0;
        }
    }


    /**
     * 详情 是否开启隐藏 订单号  0:不隐藏 1:隐藏
     */
    public static int isSwitchOrderNumberH5() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_hide_order_sn();
        } else {
            return 0;
        }
    }


    /**
     * 详情 是否开启隐藏 商品SKU  0:不隐藏 1:隐藏
     */
    public static int isSwitchSkuInfoH5() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getIs_hide_sku_info();
        } else {
            return 0;
        }
    }


    /**
     * Exact comparison with the default supplier name, so a version with extra spaces or brackets
     * does not match.
     */
    public static boolean checkDefaultSupplierByName(String supplierName) {
        return StringUtils.equals(supplierName, "默认供应商");
    }


    /** 默认供应商 */
    public static boolean checkDefaultSupplierName() {
        return StringUtils.equals("默认供应商", "默认供应商");
    }


    /**
     * 主账号判断
     */
    public static boolean isOwner() {
        // Ownership is decided only by whether the stored merchant profile has an owner object;
        // nothing else about that owner is checked.
        MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
        if (merchantProfileBean != null) {
            return merchantProfileBean.getOwner() != null;
        } else {
            return false;
        }
    }


    public static String getMerchantPhone() {
        // Without a merchant profile, or with neither an owner nor any authorized entry, the
        // result stays an empty string.
        String phone = "";
        MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
        if (merchantProfileBean != null) {
            if (merchantProfileBean.getOwner() != null) {
                phone = merchantProfileBean.getOwner().getPhone();
            } else if (merchantProfileBean.getAuthorized() != null) {
                if (merchantProfileBean.getAuthorized().size() > 0) {
                    // Without an owner, the phone of the first authorized entry is used.
                    phone = merchantProfileBean.getAuthorized().get(0).getPhone();
                }
            }
        }
        return phone;
    }


    public static boolean isAllLetters(String input) {
        char[] charArray = input.toCharArray();
        return true;
    }


    /**
     * 删除字符串中第一个左括号及其后的内容
     */
    public static String removeContentInParenthesesManually(String input) {
        // Only the ASCII '(' is searched, so a full-width '（' is left in place. "红色(偏深)" gives
        // "红色", and text that starts with '(' gives an empty string. Null and empty input are
        // returned unchanged.
        if (input == null || input.isEmpty()) {
            return input;
        }
        int start = input.indexOf('(');
        if (start == -1) {
            return input; // 没有找到左括号
        }
        return input.substring(0, start);
    }


    /**
     * 文本如果未空返回“”，否则输出本身
     */
    public static String null2s(String data) {
        return StringUtils.isEmpty(data) ? "" : data;
    }


    /**
     * 文本如果未空返回“无”，否则输出本身
     */
    public static String null2No(String data) {
        return StringUtils.isEmpty(data) ? "无" : data;
    }

    /**
     * 文本如果未空返回“-”，否则输出本身
     */
    public static String null2Bar(String data) {
        return StringUtils.isEmpty(data) ? "-" : data;
    }

    /**
     * GONE removes the view from layout, so the space closes up when the text is empty.
     */
    public static int visible(String data) {
        return StringUtils.isEmpty(data) ? View.GONE : View.VISIBLE;
    }

    /**
     * INVISIBLE keeps the view's space in the layout while hiding it, unlike visible() above.
     */
    public static int invisible(String data) {
        return StringUtils.isEmpty(data) ? View.INVISIBLE : View.VISIBLE;
    }


    public static String mergeWithRegex(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        // 正则表达式匹配重复的字符串模式
        Pattern pattern = Pattern.compile("-?(.+?)-\\1");
        // Only a whole input of the same text on both sides of a dash is merged: "红色-红色" gives
        // "红色", while "A-A-B" and "abc-bc" stay as they are. Without a match, one leading dash is
        // removed, so "-红色" gives "红色".
        Matcher matcher = pattern.matcher(input);

        // matches() forces the pattern to cover the whole input, so the lazy group grows until
        // both halves fit, and one optional leading dash is allowed before the first half:
        // "-红色-红色" also gives "红色".
        if (matcher.matches()) {
            return matcher.group(1);
        } else if (input.startsWith("-")) {
            // 处理单个"-"开头的情况
            return input.substring(1);
        } else {
            return input;
        }
    }

    /**
     * 获取H5控件
     */
    public static AgentWeb createAgentWeb(Activity mActivity, ViewGroup viewGroup, String content) {
        // MATCH_PARENT in both directions, so the web view fills viewGroup.
        return AgentWeb.with(mActivity)
                .setAgentWebParent(viewGroup, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .useMiddlewareWebClient(new MiddlewareWebViewClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(content);
    }


    public static String getRandomString(int length) {
        // Each character is drawn from 36 choices, the 26 lower-case letters and 10 digits. A
        // length of zero or less gives an empty string.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }

    public static void collectionsMap(List<Map.Entry<String, String>> entryLists) {
        // Sorts the list in place by the weight of each entry's value; the keys are ignored. "M"
        // (105) goes before "XL" (107), and a size missing from sizeSort gets 999 and goes last.
        // When either value is empty, Boolean.compare puts the empty value first, and two empty
        // values compare equal. Collections.sort is stable, so ties keep their input order.
        Collections.sort(entryLists, (o1, o2) -> {
            if (!TextUtils.isEmpty(o1.getValue()) && !TextUtils.isEmpty(o2.getValue())) {
                Integer x = sizeSort.containsKey(o1.getValue()) ? sizeSort.get(o1.getValue()) : 999;
                Integer y = sizeSort.containsKey(o2.getValue()) ? sizeSort.get(o2.getValue()) : 999;
                return x - y;
            } else {
                return Boolean.compare(!TextUtils.isEmpty(o1.getValue()), !TextUtils.isEmpty(o2.getValue()));
            }
        });
    }


    /** 商品按照尺码由小到大排序 */
    public static void collectionsGoods(List<OpGoodsEntity> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            // Each item-and-color pair gets a group number equal to the map size when it is first
            // seen, so groups are numbered 0, 1, 2 in order of first appearance.
            final Map<String, Integer> groupOrder = new HashMap<>();
            for (OpGoodsEntity goods : goodsList) {
                // The newline between item number and color keeps pairs such as "AB"/"C" and
                // "A"/"BC" as separate keys.
                groupOrder.putIfAbsent(goods.getItemNo() + "\n" + goods.getColor(), groupOrder.size());
            }
            Collections.sort(goodsList, new Comparator<OpGoodsEntity>() {
                @Override
                public int compare(OpGoodsEntity o1, OpGoodsEntity o2) {
                    // Groups keep their first-appearance order and sizes rise within each group.
                    // For A/red/M, B/blue/S, A/red/S the result is A/red/S, A/red/M, B/blue/S.
                    int g1 = groupOrder.get(o1.getItemNo() + "\n" + o1.getColor());
                    int g2 = groupOrder.get(o2.getItemNo() + "\n" + o2.getColor());
                    if (g1 != g2) {
                        return Integer.compare(g1, g2);
                    }
                    return o1.getSizeSort() - o2.getSizeSort();
                }
            });
        }
    }

    /** 商品按照尺码由小到大排序 */
    public static void orderGoodsSort(List<OrderGoodsBean> goodsList) {
        // For two goods with the same item number and color, the order is by getSizeSort()
        // ascending. Inside this file it is only called on lists that share one item and color.
        Collections.sort(goodsList, (o1, o2) -> {
            if (o1.getItem_no().equals(o2.getItem_no()) && TextUtils.equals(o1.getColor(), o2.getColor())) {
                return o1.getSizeSort() - o2.getSizeSort();
            } else {
                return -1;
            }
        });
    }

    /**
     * Same size ordering as orderGoodsSort for OpGoodsEntity; packageCategorize calls it only on
     * lists that share one item number and color.
     */
    public static void opGoodsSort(List<OpGoodsEntity> goodsList) {
        Collections.sort(goodsList, new Comparator<OpGoodsEntity>() {
            @Override
            public int compare(OpGoodsEntity o1, OpGoodsEntity o2) {
                if (o1.getItemNo().equals(o2.getItemNo()) && TextUtils.equals(o1.getColor(), o2.getColor())) {
                    return o1.getSizeSort() - o2.getSizeSort();
                } else {
                    return -1;
                }
            }
        });
    }


    /**
     * Status 0 and any code outside 1 to 4 read as not yet created.
     */
    public static String getAllotType(int allot_status) {
        switch (allot_status) {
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
     * Code 0 means queued; unknown codes give an empty string rather than a label.
     */
    public static String getExportStatus(int exportStatus) {
        switch (exportStatus) {
            case 0:
                return "排队中";
            case 1:
                return "完成";
            case 2:
                return "失败";
            case 3:
                return "处理中";
            default:
                return "";
        }
    }


    /**
     * Uses the same payment codes as getPayImage, so an icon and its label can be picked from one
     * payType value.
     */
    public static String getPayText(int payType) {
        switch (payType) {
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
            case 10:
                return "减免";
            default:
                return "";
        }
    }

    /**
     * Same table as getPayText except code 4, which falls to the default and gives an empty
     * string.
     */
    public static String getPayText2(int payType) {
        switch (payType) {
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
            case 10:
                return "减免";
            default:
                return "";
        }
    }


    /** 支付方式文本，带括号 */
    public static String getPayText3(int payType) {
        // Bracketed version of getPayText for the same codes; unknown codes give an empty string
        // with no brackets.
        switch (payType) {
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
            case 10:
                return "(减免)";
            default:
                return "";
        }
    }


    /**
     * One-character short form of each label in getPayText, for the same codes.
     */
    public static String getPayTextFirst(int payType) {
        switch (payType) {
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
            case 10:
                return "减";
            default:
                return "";
        }
    }


    /**
     * Text version of getStayFromBar: codes 2 and unknown codes give an empty string, as that
     * method gives its empty-label resource.
     */
    public static String getStayFrom(int order_from) {
        switch (order_from) {
            case 1:
                return "PC报单";
            case 2:
                return "";
            case 3:
                return "小程序报单";
            case 4:
                return "货牛牛报单";
            default:
                return "";
        }
    }

    /**
     * isCode == 1 selects the outbound label and any other value the inbound one, so the same
     * voucherType can name unrelated operations: type 4 is 折损出库 outbound but 采购入库 inbound. Type 2
     * ignores direction, type 13 has no outbound label, and unknown types give an empty string.
     */
    public static String getVoucherName(int isCode, int voucherType) {
        switch (voucherType) {
            case 1:
                return isCode == 1 ? "销售出库" : "退货入库";
            case 2:
                return "商品编辑";
            case 3:
                return isCode == 1 ? "盘亏出库" : "盘盈入库";
            case 4:
                return isCode == 1 ? "折损出库" : "采购入库";
            case 5:
                return isCode == 1 ? "调拨出库" : "商品导入";
            case 6:
                return isCode == 1 ? "采购退货" : "调拨入库";
            case 7:
                return isCode == 1 ? "改码出库" : "改码入库";
            case 8:
                return isCode == 1 ? "退货作废出库" : "货损作废入库";
            case 9:
                return isCode == 1 ? "采购作废出库" : "销售作废入库";
            case 10:
                return isCode == 1 ? "调拨作废出库" : "采购作废入库";
            case 11:
                return isCode == 1 ? "订货出库" : "调拨作废入库";
            case 12:
                return isCode == 1 ? "采购订货作废出库" : "订货作废入库";
            case 13:
                return isCode == 1 ? "" : "采购订货入库";
            default:
                return "";
        }
    }
}
