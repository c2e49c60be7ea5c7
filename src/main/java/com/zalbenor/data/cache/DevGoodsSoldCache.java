/*
 * Records which item numbers each shop has sold on the device, as one JSON string array per shop
 * in dev_sold_goods/shopId.text. Every change reads the whole file through getCache, edits the
 * list in memory and writes it back. Calls for the same shop should therefore not overlap, or one
 * write can replace the other's changes.
 */
package com.zalbenor.data.cache;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.FileIOUtils;
import com.frame.core.util.utils.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.model.GoodsSkuBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>对设备卖出的商品缓存</p><br>
 */

public class DevGoodsSoldCache {
    private static DevGoodsSoldCache cache;
    private String cacheDir = "dev_sold_goods";
    private File dir;

    private DevGoodsSoldCache() {
        dir = new File(FileHelper.getContextMainDir(), cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static DevGoodsSoldCache getInstance() {
        if (cache == null) {
            cache = new DevGoodsSoldCache();
        }
        return cache;
    }

    public void cache(int shopId, List<String> itemNos) {
        // An empty list leaves the file untouched.
        if (itemNos.size() == 0) return;
        List<String> cache = getCache(shopId);
        // Merging through a HashSet drops repeats, so each item number is stored once, but the
        // stored order is lost. For example, a file holding A and B, given new items B and C, is
        // rewritten with A, B and C.
        Set<String> set = new HashSet<>(cache);
        set.addAll(itemNos);
        FileIOUtils.writeFileFromString(new File(dir, shopId + ".text"), GsonFactory.getGson().toJson(set));
    }

    /**
     * Returns an empty list when the file is absent or is not a regular file.
     */
    public List<String> getCache(int shopId) {
        List<String> itemNos = new ArrayList<>();

        File file = new File(dir, shopId + ".text");
        if (file.exists() && file.isFile()) {
            String content = FileIOUtils.readFile2String(file);
            itemNos = GsonFactory.getGson().fromJson(content, new TypeToken<List<String>>() {
            }.getType());
        }
        return itemNos;
    }

    /**
     * Reads and parses the file on every call.
     */
    public int getCount(int shopId) {
        List<String> cache = getCache(shopId);
        return cache.size();
    }

    public void remove(int shopId, List<GoodsSkuBean> skuBeans) {
        // Nothing is written when there is nothing to remove or nothing is stored.
        if (skuBeans.size() == 0) return;
        List<String> cache = getCache(shopId);
        if (cache.size() == 0) return;
        for (GoodsSkuBean bean : skuBeans) {
            // List.remove(Object) drops only the first match; because cache() writes a set, each
            // item number appears once.
            cache.remove(bean.getItemno());
        }
        FileIOUtils.writeFileFromString(new File(dir, shopId + ".text"), GsonFactory.getGson().toJson(cache));
    }

    public void remove(int shopId, String itemNo) {
        List<String> cache = getCache(shopId);
        if (cache.size() == 0) return;
        cache.remove(itemNo);
        FileIOUtils.writeFileFromString(new File(dir, shopId + ".text"), GsonFactory.getGson().toJson(cache));
    }

    /**
     * Removes the whole shop file, so the next getCache returns an empty list.
     */
    public boolean delete(int shopId) {
        File file = new File(dir, shopId + ".text");
        return FileUtils.deleteFile(file);
    }
}
