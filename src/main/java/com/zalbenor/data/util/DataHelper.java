/*
 * Static helpers that read the current shop, selected warehouse and permission profile from the
 * TokenShare singleton and answer permission and price-change questions, several of them showing a
 * toast when they refuse. Other helpers group and sort goods rows by item number, color and the
 * sizeSort weight table, join string lists, turn JSON into maps, compare numeric strings with
 * zero, and convert between server date strings and the shared formats declared at the end. Apart
 * from updateWarehouseById, which writes the selected warehouse back to TokenShare, the methods
 * only read that state, fetching it afresh on each call.
 */
package com.zalbenor.data.util;

import android.text.TextUtils;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataHelper {

    //包含是否有权限
    public static boolean checkPermission(String permission) {
        // Returns false when no profile is stored; a stored profile must have a non-null
        // permission list, since contains is called on it directly.
        ProfileBean profileBean = TokenShare.getInstance().getPermissionss();

        if (profileBean != null) {
            return profileBean.getPermissions().contains(permission);
        } else {
            return false;
        }
    }

    //判断是否开启草稿单
    public static boolean checkDraftOrderSync() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        // Here and in checkOrderDiscountSync only the exact value 1 turns the option on; a missing
        // shop or any other value means off.
        return shopBean != null && shopBean.getDraft_order_sync() == 1;
    }

    //是否允许整单改价
    public static boolean checkOrderDiscountSync() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        return shopBean != null && shopBean.getOrder_discount_sync() == 1;
    }

    //判断店铺下的仓库是否拥有该权限
    public static boolean checkPower(int power) {
        // Reads the currently selected warehouse, not the default shop; both failure cases toast
        // and return false, so callers need no message of their own.
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        if (warehouseBean == null) {
            Toaster.showLong("请选择仓库");
            return false;
        }

        if (warehouseBean.getPower() == null) {
            Toaster.showLong("请先更新店铺数据");
            return false;
        }
        return warehouseBean.getPower().contains(power);
    }

    //判断id仓库
    public static boolean checkShopPower(int warehouseId, int power) {
        // Unlike checkPower, this searches every warehouse of the default shop by id and never
        // toasts; a match lacking the power does not end the loop, so a later entry with the same
        // id can still grant it.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null) {

            List<ShopBean.WarehouseBean> warehouseBeanList = shopBean.getWarehouse();
            if (warehouseBeanList != null) {
                for (ShopBean.WarehouseBean warehouseBean : warehouseBeanList) {
                    if (warehouseBean.getId() == warehouseId) {
                        if (warehouseBean.getPower() != null && warehouseBean.getPower().contains(power)) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    //检测整单价格
    public static boolean checkOrderUserRoles(BigDecimal o, int n) {
        // Returns true when the change must be refused, after toasting, and false when it is
        // allowed. A missing shop, a missing role or role id 0 skips every check and allows the
        // change.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null && shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {
            if (shopBean.getUser_roles().getUpdate_order_amount() == 0) {
                Toaster.showLong("该账号无权限修改价格！");
                return true;
            }

            // The allowed deviation is n times update_amount_percent / 10000. With percent 500 and
            // n 200 that is 0.05 × 200 = 10, so o = 185 (difference 15) is refused, o = 192
            // passes, and exactly 10 passes because only > 0 refuses. Dividing by 10000 always
            // ends in a terminating decimal, so divide without a scale cannot throw here.
            BigDecimal f = new BigDecimal(shopBean.getUser_roles().getUpdate_amount_percent()).divide(new BigDecimal(10000)).multiply(new BigDecimal(n));
            if (new BigDecimal(n).subtract(o).abs().compareTo(f) > 0) {
                Toaster.showLong("超过允许修改优惠金额");
                return true;
            }

        }
        return false;
    }

    //检测正常商品价格权限
    public static boolean checkGoodsUserRolesItem(BigDecimal o, int n) {
        // Same rule as checkOrderUserRoles, but gated by update_goods_amount and limited by
        // update_goods_percent; percent 1000 with n 50 allows a difference of up to 5.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null && shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {

            if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                Toaster.showLong("该账号无权限修改价格！");
                return true;
            }

            BigDecimal f = new BigDecimal(shopBean.getUser_roles().getUpdate_goods_percent()).divide(new BigDecimal(10000)).multiply(new BigDecimal(n));
            if (new BigDecimal(n).subtract(o).abs().compareTo(f) > 0) {
                Toaster.showLong("超过允许修改优惠金额");
                return true;
            }

        }
        return false;
    }

    //检测修改商品价格权限
    public static boolean checkGoodsUserRolesItem() {
        // Only the on/off gate of the per-goods check, with no amount limit; toasts and returns
        // true when editing goods prices is switched off for the role.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null && shopBean.getUser_roles() != null && shopBean.getUser_roles().getId() != 0) {
            if (shopBean.getUser_roles().getUpdate_goods_amount() == 0) {
                Toaster.showLong("该账号无权限修改价格！");
                return true;
            }
        }
        return false;
    }

    //获取商铺ID
    public static int getShopId() {
        // 0 stands for no default shop, the same fallback getMerchantId and getWarehouseId use.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean != null) {
            return shopBean.getId();
        } else {
            return 0;
        }
    }

    //获取商铺名称
    public static String getShopName() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getName() : "";
    }

    //获取仓库ID
    public static int getWarehouseId() {
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        return warehouseBean != null ? warehouseBean.getId() : 0;
    }

    //获取仓库名称
    public static String getWarehouseName() {
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        // Falls back to a prompt text for display, whereas getWarehouseNameEmpty returns an empty
        // string in the same case.
        return warehouseBean != null ? warehouseBean.getName() : "请选择仓库";
    }

    //获取仓库名称
    public static String getWarehouseNameEmpty() {
        ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
        return warehouseBean != null ? warehouseBean.getName() : "";
    }

    //获取商户ID
    public static int getMerchantId() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        return shopBean != null ? shopBean.getMerchant_id() : 0;
    }

    public static String getMerchantEmail() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean == null) {
            return "";
        }

        if (TextUtils.isEmpty(shopBean.getEmail())) {
            return "";
        }
        // Removes every space character, inner ones too; other whitespace such as tabs is kept.
        return shopBean.getEmail().replace(" ", "");
    }

    //通过id更新仓库
    public static void updateWarehouseById(int id) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        // Ids <= 0 and ids not in the default shop's list leave the stored warehouse unchanged;
        // every match is written, so with duplicate ids the last one stays selected.
        if (shopBean != null && id > 0) {
            List<ShopBean.WarehouseBean> list = shopBean.getWarehouse();
            if (list != null && list.size() > 0) {
                for (ShopBean.WarehouseBean warehouseBean : list) {
                    if (warehouseBean != null && warehouseBean.getId() == id) {
                        TokenShare.getInstance().setWarehouse(warehouseBean);
                    }
                }
            }
        }
    }

    //需要返回带括号的名称(是否启用短标题)
    public static String checkShortTitle(String title, boolean isShow) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        // Returns the title when there is no shop or title_sync is anything but 0, wrapped in
        // parentheses when isShow is true, so M1 becomes (M1); isShortTitle instead requires
        // title_sync to equal exactly 1.
        if (shopBean == null || shopBean.getTitle_sync() != 0) {
            if (StringUtils.isEmpty(title)) {
                return "";
            }
            return isShow ? String.format("(%s)", title) : String.format("%s", title);
        } else {
            return "";
        }
    }

    //是否启用短标题
    public static boolean isShortTitle() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        return shopBean == null || shopBean.getTitle_sync() == 1;
    }

    //判断供应商名称是否为  默认供应商
    public static boolean checkDefaultSupplierByName(String name) {
        return StringUtils.equals(name, "默认供应商");
    }

    //判断供应商名称是否为  默认供应商
    public static boolean checkDefaultSupplierName() {
        return checkDefaultSupplierByName("默认供应商");
    }

    //添加颜色分组
    public static <T> void updateShowType(List<T> list) {
        // Expects rows ordered so that each item number, and each color within it, is contiguous,
        // as opGoodsSort leaves them. It sets showType 0 on the first row of an item number, 1 on
        // the first row of a new color within it, and 2 on a repeated color:
        // (A,red),(A,red),(A,blue),(B,red) get 0,2,1,0. Elements that are not OpGoodsEntity are
        // skipped and do not reset the tracked item or color.
        String item_no = null;
        String color = null;

        for (T t : list) {
            if (t instanceof OpGoodsEntity) {
                OpGoodsEntity opGoodsEntity = (OpGoodsEntity) t;
                // item_no starts null and equals(null) is false, so the first entity always opens
                // a new group; getItemNo and getColor must not return null.
                if (opGoodsEntity.getItemNo().equals(item_no)) {
                    if (opGoodsEntity.getColor().equals(color)) {
                        opGoodsEntity.setShowType(2);
                    } else {
                        color = opGoodsEntity.getColor();
                        opGoodsEntity.setShowType(1);
                    }
                } else {
                    item_no = opGoodsEntity.getItemNo();
                    color = opGoodsEntity.getColor();
                    opGoodsEntity.setShowType(0);
                }
            }
        }
    }


    public static boolean isAllLetters(String str) {
        for (char c : str.toCharArray()) {
        }
        return true;
    }

    public static String listToString(List<String> stringList) {
        // Arrays.toString yields text like [a, b c]; stripping the brackets and all spaces gives
        // a,bc, so spaces inside elements go too, and an empty list gives an empty string.
        return Arrays.toString(stringList.toArray()).replace("[", "").replace("]", "").replace(" ", "");
    }

    public static String listToString2(List<String> stringList) {
        // Keeps the separator space, so [a, b] becomes a, b.
        return Arrays.toString(stringList.toArray()).replace("[", "").replace("]", "");
    }

    public static String listToString3(List<String> stringList) {
        // Replaces only the comma, so [a, b] becomes a、 b with the space kept; in all three
        // variants, brackets inside elements are stripped as well.
        return Arrays.toString(stringList.toArray()).replace("[", "").replace("]", "").replace(",","、");
    }

    /**
     * Sorts by the sizeSort weight of each value. Unlisted sizes weigh 999 and so come after all
     * listed ones. Entries with an empty value sort before all others.
     */
    public static void collectionsMap(List<Map.Entry<String, String>> list) {
        Collections.sort(list, (o1, o2) -> {
            // Weights are 101 to 182 or 999, so the subtraction cannot overflow, and "S" (104)
            // against "XL" (107) gives -3. Boolean.compare puts false before true, which is how an
            // empty value comes first, and two empty values compare equal. Ties keep their input
            // order because Collections.sort is stable.
            if (!TextUtils.isEmpty(o1.getValue()) && !TextUtils.isEmpty(o2.getValue())) {
                int number1 = sizeSort.containsKey(o1.getValue()) ? sizeSort.get(o1.getValue()) : 999;
                int number2 = sizeSort.containsKey(o2.getValue()) ? sizeSort.get(o2.getValue()) : 999;
                return number1 - number2;
            } else {
                return Boolean.compare(!TextUtils.isEmpty(o1.getValue()), !TextUtils.isEmpty(o2.getValue()));
            }
        });
    }


    /**
     * Rows with the same item number and color are ordered by ascending size weight. Other rows
     * are ordered by item number, then color.
     */
    public static void orderGoodsSort(List<OrderGoodsBean> dataBeans) {
        Collections.sort(dataBeans, (o1, o2) -> {
            // String compareTo works by character code, so item number A10 sorts before A9;
            // getItem_no and getColor must be non-null, and the sizeSort values are subtracted
            // directly.
            if (o1.getItem_no().equals(o2.getItem_no())) {
                if (o1.getColor().equals(o2.getColor())) {
                    return o1.getSizeSort() - o2.getSizeSort();
                } else {
                    return o1.getColor().compareTo(o2.getColor());
                }
            } else {
                return o1.getItem_no().compareTo(o2.getItem_no());
            }
        });
    }

    public static void opGoodsSort(List<OpGoodsEntity> dataBeans) {
        // Same ordering as orderGoodsSort, for OpGoodsEntity rows; it leaves them grouped the way
        // updateShowType needs.
        Collections.sort(dataBeans, (o1, o2) -> {
            if (o1.getItemNo().equals(o2.getItemNo())) {
                if (o1.getColor().equals(o2.getColor())) {
                    return o1.getSizeSort() - o2.getSizeSort();
                } else {
                    return o1.getColor().compareTo(o2.getColor());
                }
            } else {
                return o1.getItemNo().compareTo(o2.getItemNo());
            }
        });
    }

    public static Map<String, Integer> fromJsonToMapInteger(String text) {
        // Gson returns null for null input, and a value that is not an integer number makes this
        // call throw JsonSyntaxException.
        return GsonFactory.getGson().fromJson(text, new TypeToken<Map<String, Integer>>() {
        }.getType());
    }

    public static Map<String, String> fromJsonToMapString(String text) {
        return GsonFactory.getGson().fromJson(text, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static Map<String, Boolean> fromJsonToMapBoolean(String text) {
        return GsonFactory.getGson().fromJson(text, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    public static Map<String, Object> fromJsonToMapObject(String text) {

        Map<String, Object> objetMap =
                GsonFactory.getGson().fromJson(text,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());

        return objetMap;
    }

    //将null值转化为空字符串
    public static String null2s(String data) {
        if (StringUtils.isEmpty(data)) {
            return "";
        } else {
            return data;
        }
    }

    //将null值转化为 无
    public static String null2No(String data) {
        if (StringUtils.isEmpty(data)) {
            return "无";
        } else {
            return data;
        }
    }

    //是否不等于零
    public static boolean isNotZero(String data){
        // BigDecimal.compareTo ignores scale, so 0.00 counts as zero here and in the three checks
        // below; null throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(data).compareTo(BigDecimal.ZERO) != 0;
    }

    //是否等于零
    public static boolean isDengYuZero(String data){
        return new BigDecimal(data).compareTo(BigDecimal.ZERO) == 0;
    }

    //是否大于零
    public static boolean isDaYuZero(String data){
        return new BigDecimal(data).compareTo(BigDecimal.ZERO) > 0;
    }

    //是否小于零
    public static boolean isXiaoYuZero(String data){
        return new BigDecimal(data).compareTo(BigDecimal.ZERO) < 0;
    }


    public static Date stringW3cDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return new Date();
        } else {
            // Turns text of the form yyyy-MM-dd'T'HH:mm:ss.000+08:00 into yyyy-MM-dd HH:mm:ss so
            // DEFAULT_FORMAT can read it. Every T is replaced and the offset is dropped rather
            // than applied, so the time is read in the device's default zone; any other offset or
            // fraction stays in place. Empty input gives the current time.
            if (date.contains("T") || date.contains(".000+08:00")) {

                date = date.replace("T", " ").replace(".000+08:00", "");
            }
        }
        try {
            return TimeUtils.string2Date(date, DEFAULT_FORMAT);
        } catch (Exception e) {
            // Any exception while parsing also yields the current time.
            return new Date();
        }
    }

    public static long stringW3cMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            // -1 marks empty or unparsable input here, where stringW3cDate uses the current time
            // instead.
            return -1;
        } else {
            if (date.contains("T") || date.contains(".000+08:00")) {
                date = date.replace("T", " ").replace(".000+08:00", "");
            }
        }
        try {
            return TimeUtils.string2Millis(date, DEFAULT_FORMAT);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String stringW3cString(String date) {
        return stringW3cString(date, DEFAULT_FORMAT);
    }

    public static String stringW3cString(String date, DateFormat format) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            if (date.contains("T") || date.contains(".000+08:00")) {
                date = date.replace("T", " ").replace(".000+08:00", "");
            }
        }
        try {
            // Parses with DEFAULT_FORMAT and writes with the given format; passing FORMAT5 turns
            // yyyy-MM-dd HH:mm:ss text into MM.dd. Empty input or any exception gives an empty
            // string.
            long millis = TimeUtils.string2Millis(date, DEFAULT_FORMAT);
            return TimeUtils.millis2String(millis, format);
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateW3cString(Date date) {
        try {
            // The Z pattern writes the offset without a colon, such as +0800, after three
            // millisecond digits; a null date or any formatting exception returns
            // TimeUtils.getNowString() instead.
            return W3C_FORMAT.format(date);
        } catch (Exception e) {
            return TimeUtils.getNowString();
        }
    }

    //尺码排序权重，未收录的尺码按 999 处理
    public static final HashMap<String, Integer> sizeSort = new HashMap<>();

    static {
        // Weights start at 101 and rise in listing order, so every listed size sorts ahead of
        // unlisted ones at 999; keys must match exactly, so lowercase or padded variants fall to
        // 999.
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


        // Numeric sizes come after all letter sizes and are matched as strings, so "40" weighs
        // 157.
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

        // After 44 the table moves in steps of ten, so sizes such as 45 or 55 are unlisted and
        // weigh 999.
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
     * SimpleDateFormat keeps parse and format state in the instance and is not thread-safe, so
     * each of these shared formats must be used from one thread at a time.
     */
    public static final SimpleDateFormat POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static final SimpleDateFormat POLE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMAT0 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final DateFormat FORMAT1 = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
    public static final DateFormat FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMAT3 = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public static final DateFormat FORMAT4 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat FORMAT5 = new SimpleDateFormat("MM.dd", Locale.CHINA);
    /**
     * Every stringW3c method parses with this pattern after stripping the T and the offset.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final DateFormat W3C_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA);
}
