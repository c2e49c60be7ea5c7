/*
 * Caches four lists in MMKV as Gson JSON strings, one fixed key each: quick colour specs, quick
 * size specs, quick remarks and goods types. Each put serialises the whole list and overwrites the
 * earlier value, each get parses it back with a TypeToken, and each remove deletes the key. The
 * getters return null when nothing is stored; only the goods-type getter also shows a long toast
 * first.
 */
package com.frame.core.shared;

import android.text.TextUtils;

import com.frame.core.model.goods.GoodsTypeBean;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.goods.QuickSpecBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.util.List;

public final class GoodsShared {

    private static final String KEY_QUICK_COLORS = "key_quick_colors";//快捷默认颜色数据
    private static final String KEY_QUICK_SIZES = "key_quick_sizes";//快捷默认尺码数据
    private static final String KEY_QUICK_REMARKS = "key_quick_remarks";//快捷备注数据
    private static final String KEY_GOODS_TYPE = "key_goods_type";//商品类型
    public static void putQuickColors(List<QuickSpecBean> quickSpecBeanList){
        // Replaces the whole stored list; there is no merge with entries saved earlier.
        MMKVUtils.put(KEY_QUICK_COLORS, GsonNewFactory.getGson().toJson(quickSpecBeanList));
    }

    public static List<QuickSpecBean> getQuickColors(){
        // The empty default makes a missing key and a stored empty string take the same path,
        // ending in null.
        String json = MMKVUtils.getString(KEY_QUICK_COLORS,"");
        if(!TextUtils.isEmpty(json)){
            // The anonymous TypeToken subclass carries the List<QuickSpecBean> element type, so
            // Gson builds QuickSpecBean objects instead of generic maps.
            return GsonNewFactory.getGson().fromJson(json,new TypeToken<List<QuickSpecBean>>(){}.getType());
        }
        return null;
    }

    public static void removeQuickColors() {
        MMKVUtils.remove(KEY_QUICK_COLORS);
    }


    public static void putQuickSizes(List<QuickSpecBean> quickSpecBeanList){
        // Same JSON layout as the colours, but under its own key, so sizes and colours never
        // overwrite each other.
        MMKVUtils.put(KEY_QUICK_SIZES, GsonNewFactory.getGson().toJson(quickSpecBeanList));
    }

    public static List<QuickSpecBean> getQuickSizes(){
        String json = MMKVUtils.getString(KEY_QUICK_SIZES,"");
        if(!TextUtils.isEmpty(json)){
            return GsonNewFactory.getGson().fromJson(json,new TypeToken<List<QuickSpecBean>>(){}.getType());
        }
        return null;
    }

    public static void removeQuickSizes() {
        MMKVUtils.remove(KEY_QUICK_SIZES);
    }


    public static void putQuickRemarks(List<QuickRemarkBean> quickRemarkBeans){
        MMKVUtils.put(KEY_QUICK_REMARKS, GsonNewFactory.getGson().toJson(quickRemarkBeans));
    }

    public static List<QuickRemarkBean> getQuickRemarks(){
        String json = MMKVUtils.getString(KEY_QUICK_REMARKS,"");
        if(!TextUtils.isEmpty(json)){
            // The TypeToken names QuickRemarkBean here, matching the element type that
            // putQuickRemarks serialised.
            return GsonNewFactory.getGson().fromJson(json,new TypeToken<List<QuickRemarkBean>>(){}.getType());
        }
        return null;
    }

    public static void removeQuickRemarks() {
        MMKVUtils.remove(KEY_QUICK_REMARKS);
    }


    public static void putGoodsTypes(List<GoodsTypeBean> goodsTypeBeans){
        MMKVUtils.put(KEY_GOODS_TYPE, GsonNewFactory.getGson().toJson(goodsTypeBeans));
    }

    public static List<GoodsTypeBean> getGoodsTypes(){
        String json = MMKVUtils.getString(KEY_GOODS_TYPE,"");
        // Emptiness is checked with StringUtils here, where the other getters use TextUtils.
        if(!StringUtils.isEmpty(json)){
            return GsonNewFactory.getGson().fromJson(json,new TypeToken<List<GoodsTypeBean>>(){}.getType());
        }
        // Only this getter tells the user when the cache is empty, asking them to update data
        // first; callers still receive null and must handle it.
        Toaster.showLong("请先更新数据");
        return null;
    }

    public static void removeGoodsTypes() {
        MMKVUtils.remove(KEY_GOODS_TYPE);
    }



}
