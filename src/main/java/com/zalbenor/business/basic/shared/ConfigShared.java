/*
 * Holds the app's settings as a lazily created singleton over the config_share preferences file,
 * plus static helpers over MMKV. Most settings are pairs of methods annotated @Prefs and
 * @PrefsRead with the same key; in the bodies shown, writers return the value passed in and
 * readers return a fixed literal. The per-shop time settings hold a JSON object from shop id to
 * long: each setter reads the current map through its parser, merges one entry in dataTimeJson and
 * returns the new text. The service reminder time bypasses the annotations and goes straight to
 * SharedPreferences through getShare, while the home index, guide flag, home name and convenient
 * texts go to MMKV.
 */
package com.zalbenor.business.basic.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.util.MMKVUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存数据
 *
 */
public class ConfigShared {

    /**
     * The single instance, built by instance() on its first call; the constructor is private, so
     * this class makes no other copy.
     */
    private static ConfigShared share;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ConfigShared instance() {
        if (share == null) {
            share = new ConfigShared();
        }
        return share;
    }

    /**
     * Writer for key rep_print_template in config_share; the body only hands back tempId as the
     * value tied to that key.
     */
    @Prefs(key = "rep_print_template", prefsName = "config_share")
    public int setRepPrintTemplate(int tempId) {
        return tempId;
    }

    /**
     * Reader paired with setRepPrintTemplate by the same key and file; the body itself returns
     * only 1.
     */
    @PrefsRead(key = "rep_print_template", prefsName = "config_share")
    public int getRepPrintTemplate() {
        return 1;
    }

    @Prefs(key = "auto_save_sn", prefsName = "config_share")
    public String setAutoShow(String sn) {
        return sn;
    }

    @PrefsRead(key = "auto_save_sn", prefsName = "config_share")
    public String getAutoShow() {
        return "";
    }

    @Prefs(key = "bill_mode_new", prefsName = "config_share")
    public int setBillMode(int type) {
        return type;
    }

    @PrefsRead(key = "bill_mode_new", prefsName = "config_share")
    public int getBillMode() {
        return 1;
    }

    @Prefs(key = "auto_print", prefsName = "config_share")
    public boolean setAutoPrint(boolean auto) {
        return auto;
    }

    /**
     * The body returns true, the literal this reader yields on its own.
     */
    @PrefsRead(key = "auto_print", prefsName = "config_share")
    public boolean autoPrint() {
        return true;
    }

    @Prefs(key = "auto_print_name", prefsName = "config_share")
    public boolean setAutoPrintName(boolean auto) {
        return auto;
    }

    @PrefsRead(key = "auto_print_name", prefsName = "config_share")
    public boolean autoPrintName() {
        return true;
    }

    @Prefs(key = "version", prefsName = "config_share")
    public String setVersion(String version) {
        return version;
    }

    @PrefsRead(key = "version", prefsName = "config_share")
    public String getVersion() {
        return "";
    }

    /**
     * The key is mode, not debug, so any other code reading this entry must use mode.
     */
    @Prefs(key = "mode", prefsName = "config_share")
    public boolean setDebug(boolean b) {
        return b;
    }

    @PrefsRead(key = "mode", prefsName = "config_share")
    public boolean debug() {
        return true;
    }

    @Prefs(key = "log", prefsName = "config_share")
    public boolean setCanLog(boolean b) {
        return b;
    }

    @PrefsRead(key = "log", prefsName = "config_share")
    public boolean canLog() {
        return false;
    }

    @Prefs(key = "nav_height", prefsName = "config_share")
    public int setNavHeight(int height) {
        return height;
    }

    @PrefsRead(key = "nav_height", prefsName = "config_share")
    public int getNavHeight() {
        // The body returns 72, and getStatusHeight below returns 28; both are plain int literals.
        return 72;
    }

    @Prefs(key = "status_height", prefsName = "config_share")
    public int setStatusHeight(int height) {
        return height;
    }

    @PrefsRead(key = "status_height", prefsName = "config_share")
    public int getStatusHeight() {
        return 28;
    }

    @Prefs(key = "customer_data_time", prefsName = "config_share")
    public String setCustomerDataTime(int shopId, long time) {
        // The stored object keyed by the shop id as text, with this shop's time set: shopId 12 and
        // time 5000 give {"12":5000} plus the other shops' entries.
        return dataTimeJson(getCustomerDataTime(), shopId, time);
    }

    /**
     * Raw text for customer_data_time; the body returns the empty string, which
     * getCustomerDataTime cannot parse as JSON.
     */
    @PrefsRead(key = "customer_data_time", prefsName = "config_share")
    public String customerDataTime() {
        return "";
    }

    /**
     * Parses the stored text into shop id to time pairs, with keys as decimal int text, as
     * dataTimeJson writes them. Unlike getGoodsDataTime it has no empty check, so empty text makes
     * the JSONObject constructor throw JSONException, which is printed, and an empty array is
     * returned. Entries put before a failing getLong stay in the result.
     */
    public SparseLongArray getCustomerDataTime() {
        SparseLongArray result = new SparseLongArray();

        String json = customerDataTime();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                long value = object.getLong(next);
                result.put(Integer.parseInt(next), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Prefs(key = "goods_data_time", prefsName = "config_share")
    public String setGoodsDataTime(int shopId, long time) {
        // This is the same shape as setCustomerDataTime, keyed by shop id.
        return dataTimeJson(getGoodsDataTime(), shopId, time);
    }

    @PrefsRead(key = "goods_data_time", prefsName = "config_share")
    public String goodsDataTime() {
        return "";
    }

    public SparseLongArray getGoodsDataTime() {
        SparseLongArray result = new SparseLongArray();

        String json = goodsDataTime();
        // Empty text returns an empty array at once instead of going through the JSONException
        // path.
        if (StringUtils.isEmpty(json)) {
            return result;
        }

        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                long value = object.getLong(next);
                result.put(Integer.parseInt(next), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Prefs(key = "label_data_time", prefsName = "config_share")
    public String setLabelDataTime(int shopId, long time) {
        // This is the same shape as setCustomerDataTime, keyed by shop id.
        return dataTimeJson(getLabelDataTime(), shopId, time);
    }

    @PrefsRead(key = "label_data_time", prefsName = "config_share")
    public String labelDataTime() {
        return "";
    }

    public SparseLongArray getLabelDataTime() {
        SparseLongArray result = new SparseLongArray();

        String json = labelDataTime();
        if (StringUtils.isEmpty(json)) {
            return result;
        }

        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                long value = object.getLong(next);
                result.put(Integer.parseInt(next), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Prefs(key = "discount_data_time", prefsName = "config_share")
    public String setDiscountDataTime(int shopId, long time) {
        // This is the same shape as setCustomerDataTime, keyed by shop id.
        return dataTimeJson(discountDataTime(), shopId, time);
    }

    /**
     * The names run the other way here: this method returns the raw text, while discountDataTime
     * below returns the parsed array.
     */
    @PrefsRead(key = "discount_data_time", prefsName = "config_share")
    public String getDiscountDataTime() {
        return "";
    }

    /**
     * Parses the text from getDiscountDataTime the same way as getCustomerDataTime, including the
     * exception path for empty text.
     */
    public SparseLongArray discountDataTime() {
        SparseLongArray result = new SparseLongArray();

        String json = getDiscountDataTime();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                long value = object.getLong(next);
                result.put(Integer.parseInt(next), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The key has a double underscore; the reader and the writer use the same spelling, so both
     * reach the same entry.
     */
    @Prefs(key = "supplier_goods__data_time", prefsName = "config_share")
    public String setSupplierGoodsDataTime(int shopId, long time) {
        // This is the same shape as setCustomerDataTime, keyed by shop id.
        return dataTimeJson(getSupplierGoodsDataTime(), shopId, time);
    }

    @PrefsRead(key = "supplier_goods__data_time", prefsName = "config_share")
    public String supplierGoodsDataTime() {
        return "";
    }

    /**
     * Like getCustomerDataTime, it has no empty check, so empty text ends in a printed
     * JSONException and an empty array.
     */
    public SparseLongArray getSupplierGoodsDataTime() {
        SparseLongArray result = new SparseLongArray();

        String json = supplierGoodsDataTime();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                long value = object.getLong(next);
                result.put(Integer.parseInt(next), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The stored shop times with the given shop's time set; other shops' entries are kept.
     */
    private static String dataTimeJson(SparseLongArray times, int shopId, long time) {
        // Copies every stored pair, then adds the given shop; addProperty on an existing key
        // replaces its value, so times {3:100, 12:4000} with shopId 12 and time 5000 give
        // {"3":100,"12":5000}.
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < times.size(); i++) {
            jsonObject.addProperty(String.valueOf(times.keyAt(i)), times.valueAt(i));
        }
        jsonObject.addProperty(String.valueOf(shopId), time);
        return jsonObject.toString();
    }

    @Prefs(key = "supplier_discount", prefsName = "config_share")
    public boolean setAutoSupplierDiscount(boolean auto) {
        return auto;
    }

    @PrefsRead(key = "supplier_discount", prefsName = "config_share")
    public boolean isAutoSupplierDiscount() {
        return true;
    }

    @Prefs(key = "check_balance_to_order_detal", prefsName = "config_share")
    public boolean setBalanceToOrderDetail(boolean isDetail) {
        return isDetail;
    }

    @PrefsRead(key = "check_balance_to_order_detal", prefsName = "config_share")
    public boolean isBalanceToOrderDetail() {
        return false;
    }

    @Prefs(key = "switch_print_supplier_nos", prefsName = "config_share")
    public boolean setSwitchPrintSupplierNos(boolean isPrintSupplierNos) {
        return isPrintSupplierNos;
    }

    @PrefsRead(key = "switch_print_supplier_nos", prefsName = "config_share")
    public boolean isSwitchPrintSupplierNos() {
        return false;
    }


    /**
     * The keys order_export_field_02 to _06 are five separate flags with the same shape; the
     * parameter named tempId carries the flag value.
     */
    @Prefs(key = "order_export_field_02", prefsName = "config_share")
    public boolean setExportField02(boolean tempId) {
        return tempId;
    }

    @PrefsRead(key = "order_export_field_02", prefsName = "config_share")
    public boolean isExportField02() {
        return false;
    }

    @Prefs(key = "order_export_field_03", prefsName = "config_share")
    public boolean setExportField03(boolean tempId) {
        return tempId;
    }

    @PrefsRead(key = "order_export_field_03", prefsName = "config_share")
    public boolean isExportField03() {
        return false;
    }


    @Prefs(key = "order_export_field_04", prefsName = "config_share")
    public boolean setExportField04(boolean tempId) {
        return tempId;
    }

    @PrefsRead(key = "order_export_field_04", prefsName = "config_share")
    public boolean isExportField04() {
        return false;
    }

    @Prefs(key = "order_export_field_05", prefsName = "config_share")
    public boolean setExportField05(boolean tempId) {
        return tempId;
    }

    @PrefsRead(key = "order_export_field_05", prefsName = "config_share")
    public boolean isExportField05() {
        return false;
    }

    @Prefs(key = "order_export_field_06", prefsName = "config_share")
    public boolean setExportField06(boolean tempId) {
        return tempId;
    }

    @PrefsRead(key = "order_export_field_06", prefsName = "config_share")
    public boolean isExportField06() {
        return false;
    }

    @Prefs(key = "cash_alias", prefsName = "config_share")
    public String setCashAlias(String alias) {
        return alias;
    }

    @PrefsRead(key = "cash_alias", prefsName = "config_share")
    public String getCashAlias() {
        return "";
    }

    @Prefs(key = "cash_mobile", prefsName = "config_share")
    public String setCashMobile(String mobile) {
        return mobile;
    }

    @PrefsRead(key = "cash_mobile", prefsName = "config_share")
    public String getCashMobile() {
        return "";
    }

    /**
     * Shares the key goods with setGoodsBeans; the body returns empty text, which getGoodsList
     * reads back as an empty list.
     */
    @Prefs(key = "goods", prefsName = "config_share")
    public String clear() {
        return "";
    }

    @Prefs(key = "goods", prefsName = "config_share")
    public String setGoodsBeans(List<GoodsListBean.GoodsBean> list) {
        // The list is serialized with the Gson from GsonNewFactory, which getGoodsList also uses
        // to read it, so both sides agree on the format.
        return GsonNewFactory.getGson().toJson(list);
    }

    @PrefsRead(key = "goods", prefsName = "config_share")
    public String getGoodsBeans() {
        return "";
    }

    public List<GoodsListBean.GoodsBean> getGoodsList() {
        List<GoodsListBean.GoodsBean> goodsBeans;
        String json = getGoodsBeans();
        if (!StringUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GoodsBean objects rather than maps.
            goodsBeans = GsonNewFactory.getGson().fromJson(json, new TypeToken<List<GoodsListBean.GoodsBean>>() {
            }.getType());
        } else {
            // Empty text gives a new mutable list, so this branch never returns null.
            goodsBeans = new ArrayList<>();
        }
        return goodsBeans;
    }

    /**
     * Read directly from the config_share file, with 0 when the key is absent, not through the
     * annotations.
     */
    public long servicePackagesExpireRemindTime() {
        return getShare().getLong("service_packages_expire_remind_time", 0);
    }

    public void setServicePackagesExpireRemindTime(long time) {
        SharedPreferences.Editor editor = getShare().edit();
        editor.putLong("service_packages_expire_remind_time", time);
        // commit writes synchronously, and its boolean result is ignored here.
        editor.commit();
    }

    private ConfigShared() {
    }

    /**
     * Cached handle filled by getShare; null until its first use.
     */
    private SharedPreferences sharedPreferences;

    private SharedPreferences getShare() {
        if (sharedPreferences == null) {
            // Opened from the application given by Utils.getApp(), under the file name the
            // annotations also use, in private mode.
            sharedPreferences = Utils.getApp().getSharedPreferences("config_share", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * The MMKV-backed values from here on are static and do not go through instance().
     */
    private static final String KEY_INDEX_BEAN = "key_index_bean";

    public static void putIndexBean(HomeIndexBean.Content content) {
        // Stored as Gson JSON text; getIndexBean turns it back into a Content object.
        MMKVUtils.put(KEY_INDEX_BEAN, GsonNewFactory.getGson().toJson(content));
    }

    public static HomeIndexBean.Content getIndexBean() {
        String json = MMKVUtils.getString(KEY_INDEX_BEAN, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonNewFactory.getGson().fromJson(json, HomeIndexBean.Content.class);
        }
        // Null when nothing is stored or the text is empty, so callers must check for it.
        return null;
    }

    public static void removeIndexBean() {
        MMKVUtils.remove(KEY_INDEX_BEAN);
    }


    private static final String KEY_APP_GUIDE = "key_app_guide";


    public static void putAppGuide(boolean isGuide) {
        MMKVUtils.put(KEY_APP_GUIDE, isGuide);
    }

    /**
     * False until putAppGuide stores a value.
     */
    public static boolean getAppGuide() {
        return MMKVUtils.getBoolean(KEY_APP_GUIDE, false);
    }

    public static void removeAppGuide() {
        MMKVUtils.remove(KEY_APP_GUIDE);
    }

    private static final String KEY_APP_HOME = "key_app_home";

    public static void putAppHome(String home) {
        MMKVUtils.put(KEY_APP_HOME, home);
    }

    public static String getAppHome() {
        // Falls back to the literal newHome when no value is stored.
        return MMKVUtils.getString(KEY_APP_HOME, "newHome");
    }

    public static void removeAppHome() {
        MMKVUtils.remove(KEY_APP_HOME);
    }


    private static final String KEY_CONVENIENT_TEXT = "key_convenient_text";

    public static void putConvenientText(List<String> list) {
        MMKVUtils.put(KEY_CONVENIENT_TEXT, GsonNewFactory.getGson().toJson(list));
    }

    public static List<String> getConvenientText() {
        String json = MMKVUtils.getString(KEY_CONVENIENT_TEXT, "");
        // With nothing stored, the text is empty and Gson returns null for an empty document,
        // which the check below handles.
        List<String> list = GsonNewFactory.getGson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            // Defaults to exactly 20 empty strings; a stored list of any other length is returned
            // unchanged.
            list = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                list.add("");
            }
        }
        return list;
    }

    /**
     * After removal, getConvenientText again returns the 20-entry default.
     */
    public static void removeConvenientText() {
        MMKVUtils.remove(KEY_CONVENIENT_TEXT);
    }
}
