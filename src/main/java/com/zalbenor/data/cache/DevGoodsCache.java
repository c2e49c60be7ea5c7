/*
 * Keeps goods SKUs for each shop on disk as one JSON file per SKU, named shopId_skuId.txt, in a
 * dev_goods folder under FileHelper.getContextMainDir(). Counting and loading walk the whole
 * folder and select the files whose name prefix parses to the requested shop id.
 */
package com.zalbenor.data.cache;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.FileIOUtils;
import com.frame.core.util.utils.FileUtils;
import com.zalbenor.data.model.GoodsSkuBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DevGoodsCache {
    private static DevGoodsCache cache;
    private String cacheDir = "dev_goods";
    private File dir;

    private DevGoodsCache() {
        dir = new File(FileHelper.getContextMainDir(), cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static DevGoodsCache getInstance() {
        if (cache == null) {
            cache = new DevGoodsCache();
        }
        return cache;
    }

    public void cacheGoods(int shopId, List<GoodsSkuBean> goods) {
        // Collapses duplicates, as GoodsSkuBean's equals and hashCode define them, before writing;
        // entries that share an id would still target one file.
        HashSet<GoodsSkuBean> skuBeans = new HashSet<>(goods);
        for (GoodsSkuBean sku : skuBeans) {
            FileIOUtils.writeFileFromString(new File(dir, String.format("%s_%s.txt", shopId, sku.getId())), GsonFactory.getGson().toJson(sku));
        }
    }

    public int getCount(int shopId) {
        int count = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            // Takes the text before the first underscore as the shop id, for example 7 from
            // 7_88.txt; a file not named this way makes parseInt throw.
            String[] names = file.getName().split("_");
            int id = Integer.parseInt(names[0]);
            if (shopId == id) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns an empty list when the shop has no files; the order follows listFiles, which is not
     * defined.
     */
    public List<GoodsSkuBean> getCacheGoods(int shopId) {
        List<GoodsSkuBean> customers = new ArrayList<>();
        File[] files = dir.listFiles();

        for (File file : files) {
            String[] names = file.getName().split("_");
            int id = Integer.parseInt(names[0]);
            if (shopId == id) {
                String context = FileIOUtils.readFile2String(file);
                GoodsSkuBean bean = GsonFactory.getGson().fromJson(context, GoodsSkuBean.class);
                customers.add(bean);
            }
        }
        return customers;
    }

    /**
     * Deletes only the exact shopId_goodsId.txt file and returns the result of
     * FileUtils.deleteFile.
     */
    public boolean delete(int shopId, int goodsId) {
        File file = new File(dir, String.format("%s_%s.txt", shopId, goodsId));
        return FileUtils.deleteFile(file);
    }

}
