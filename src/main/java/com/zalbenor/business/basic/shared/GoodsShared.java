/*
 * Caches four goods-related lists in MMKV as JSON strings, each under its own key. Each put method
 * serializes a list with the shared Gson instance, each get method reads the string back and
 * deserializes it into a typed list, and each remove method deletes the key. The get methods
 * return null when nothing has been stored, and getGoodsTypes also shows a long toast in that
 * case, so callers must handle a null list.
 */
package com.zalbenor.business.basic.shared;

import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.zalbenor.business.basic.model.goods.GoodsTypeBean;
import com.zalbenor.business.basic.model.goods.QuickRemarkBean;
import com.zalbenor.business.basic.model.goods.QuickSpecBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.util.MMKVUtils;

import java.util.List;

public final class GoodsShared {
    /**
     * Each list has its own storage key, so clearing or overwriting one list leaves the others
     * intact.
     */
    private static final String KEY_QUICK_COLORS = "key_quick_colors";
    private static final String KEY_QUICK_SIZES = "key_quick_sizes";
    private static final String KEY_QUICK_REMARKS = "key_quick_remarks";
    private static final String KEY_GOODS_TYPE = "key_goods_type";

    public static void putQuickColors(List<QuickSpecBean> list) {
        MMKVUtils.put(KEY_QUICK_COLORS, GsonNewFactory.getGson().toJson(list));
    }

    /**
     * Returns null rather than an empty list when the key is missing or holds an empty string,
     * because the default passed to getString is the empty string.
     */
    public static List<QuickSpecBean> getQuickColors() {
        String quickString = MMKVUtils.getString(KEY_QUICK_COLORS, "");
        if (!TextUtils.isEmpty(quickString)) {
            // The anonymous TypeToken subclass keeps the element type, which a plain List.class
            // would lose to erasure, so Gson builds QuickSpecBean objects instead of generic maps.
            return GsonNewFactory.getGson().fromJson(quickString, new TypeToken<List<QuickSpecBean>>() {
            }.getType());
        }
        return null;
    }

    public static void removeQuickColors() {
        MMKVUtils.remove(KEY_QUICK_COLORS);
    }

    public static void putQuickSizes(List<QuickSpecBean> list) {
        MMKVUtils.put(KEY_QUICK_SIZES, GsonNewFactory.getGson().toJson(list));
    }

    public static List<QuickSpecBean> getQuickSizes() {
        String quickString = MMKVUtils.getString(KEY_QUICK_SIZES, "");
        if (!TextUtils.isEmpty(quickString)) {
            List<QuickSpecBean> quickSpecs = GsonNewFactory.getGson().fromJson(quickString, new TypeToken<List<QuickSpecBean>>() {
            }.getType());
            return quickSpecs;
        }
        return null;
    }

    public static void removeQuickSizes() {
        MMKVUtils.remove(KEY_QUICK_SIZES);
    }

    public static void putQuickRemarks(List<QuickRemarkBean> list) {
        MMKVUtils.put(KEY_QUICK_REMARKS, GsonNewFactory.getGson().toJson(list));
    }

    public static List<QuickRemarkBean> getQuickRemarks() {
        String s = MMKVUtils.getString(KEY_QUICK_REMARKS, "");
        if (!TextUtils.isEmpty(s)) {
            List<QuickRemarkBean> quickSpecs = GsonNewFactory.getGson().fromJson(s, new TypeToken<List<QuickRemarkBean>>() {
            }.getType());
            return quickSpecs;
        }
        return null;
    }

    public static void removeQuickRemarks() {
        MMKVUtils.remove(KEY_QUICK_REMARKS);
    }

    public static void putGoodsTypes(List<GoodsTypeBean> list) {
        MMKVUtils.put(KEY_GOODS_TYPE, GsonNewFactory.getGson().toJson(list));
    }

    /**
     * Unlike the other getters, this one reports a missing cache to the user: it shows a long
     * toast asking them to update the data first, then returns null.
     */
    public static List<GoodsTypeBean> getGoodsTypes() {
        String quickString = MMKVUtils.getString(KEY_GOODS_TYPE, "");
        if (!StringUtils.isEmpty(quickString)) {
            List<GoodsTypeBean> sortedTypes = GsonNewFactory.getGson().fromJson(quickString, new TypeToken<List<GoodsTypeBean>>() {
            }.getType());
            return sortedTypes;
        } else {
            Toaster.showLong("请先更新数据");
            return null;
        }
    }

    public static void removeGoodsTypes() {
        MMKVUtils.remove(KEY_GOODS_TYPE);
    }

}
