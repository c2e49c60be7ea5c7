/*
 * Converts order, transfer, purchase, storage, damage and shortage model beans into flat lists of
 * OpGoodsEntity rows, one row per SKU entry, and re-labels or renumbers such lists afterwards.
 * Each converter copies ids, quantities and prices from its bean. When a SKU's properties_name
 * splits on ":" into four parts, the first two give the color and size ids and the last two give
 * the color and size text. Most converters also set a show type so repeated item numbers and
 * colors can be collapsed in a list. They do this either by comparing each row with the previous
 * one or by grouping a product's SKUs by color id. updateShowType, updateCidAndSort and
 * mergeAndUpdate work on such lists, recomputing show types, appending the goods id to cid/sid,
 * merging duplicate SKUs and giving descending sort values per item number.
 */
package com.frame.core.util;

import android.text.TextUtils;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.allot.AllotDetailBean;
import com.frame.core.model.allot.AllotDraftDetailBean;
import com.frame.core.model.damage.DamageDetailBean;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.draft.ShortageListDetailsBean;
import com.frame.core.model.draft.ShortageSummaryBean;
import com.frame.core.model.draft.ShortageSummaryDetailsBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.model.outin.IOStorageSkusBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseSkusBean;
import com.frame.core.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Has no fields; the converters build new lists and the update methods change only the list and
 * entities passed in.
 */
public class OpGoodsUtils {
    // --- 订单转换 ---;

    public static List<OpGoodsEntity> orderDetailToGoods(OrderDetailBean orderDetailBean) {
        // A null bean yields an empty list. The detail list, and each row's item_no and color,
        // must be non-null because they are dereferenced directly below.
        List<OpGoodsEntity> list = new ArrayList<>();
        if (orderDetailBean == null) return list;
        // lastItemNo and lastColor remember the previous row, so the show type depends only on
        // adjacent rows. Starting from null makes the first row count as a new item number.
        String lastItemNo = null;
        String lastColor = null;

        // Rows come out in the order of the order's detail list, one per goods bean, with no
        // grouping by color.
        for (OrderGoodsBean goodsBean : orderDetailBean.getDetail()) {
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setSkuId(goodsBean.getSku_id());
            entity.setItemNo(goodsBean.getItem_no());
            entity.setShort_title(goodsBean.getShort_title());
            entity.setProperties_name(goodsBean.getProperties_name());
            entity.setDisplay_type(goodsBean.getDisplay_type());
            entity.setColor(goodsBean.getColor());
            entity.setSize(goodsBean.getSize());
            // getOriginal_price() goes to price and getPrice() to favPrice, whereas most other
            // converters put one value in both.
            entity.setPrice(goodsBean.getOriginal_price());
            entity.setFavPrice(goodsBean.getPrice());
            entity.setQty(goodsBean.getNum());
            entity.setGid(goodsBean.getShops_goods_id());
            entity.setPic(goodsBean.getPic());
            entity.setUnit_id(goodsBean.getUnit_id());
            entity.setUnit_num(goodsBean.getUnit_num());
            entity.setUnit_base_num(goodsBean.getUnit_base_num());
            entity.setUnit_name(goodsBean.getUnit_name());
            entity.setSub_unit_num(goodsBean.getSub_unit_num());
            entity.setSub_unit_name(goodsBean.getSub_unit_name());

            // 合并颜色逻辑;
            if (!goodsBean.getItem_no().equals(lastItemNo)) {
                // 新货号;
                entity.setShowType(OpGoodsEntity.SHOW_NORMAL);
                // lastColor is reset together with the item number, so a new item's first color is
                // not compared with the previous item's last color. Example:
                // (A,red),(A,red),(A,blue),(B,blue) give normal, without-no-and-color, without-no,
                // normal.
                lastItemNo = goodsBean.getItem_no();
                lastColor = goodsBean.getColor();
            } else {
                // 同货号;
                if (!goodsBean.getColor().equals(lastColor)) {
                    // lastColor moves only when the color changes within the same item number.
                    entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO);
                    lastColor = goodsBean.getColor();
                } else {
                    entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO_AND_COLOR);
                }
            }
            list.add(entity);
        }
        return list;
    }


    // --- 调拨/转换 ---;

    public static List<OpGoodsEntity> allotDetailToGoods(List<AllotDetailBean.EntityChild> mList) {
        // For each product, the SKUs are bucketed by the first properties_name segment (the color
        // id) and then emitted bucket by bucket, so SKUs of one color end up next to each other
        // even if they are interleaved in the input.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (AllotDetailBean.EntityChild entityChild : mList) {
            List<AllotDetailBean.EntityChild.AllocationBean> sizeList = entityChild.getAllocation();
            // HashMap iteration order is unspecified, so the color groups can come out in a
            // different order than the input; SKUs inside one group keep their input order.
            Map<String, List<AllotDetailBean.EntityChild.AllocationBean>> group_map = new HashMap<>();

            for (AllotDetailBean.EntityChild.AllocationBean item : sizeList) {
                // Grouping uses the raw color id without the goods-id suffix. A properties_name
                // with no ":" uses the whole string as its key.
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = group_map.get(itemColor);
                    // The key was just checked, so the list is present here and the guard only
                    // wraps the add.
                    if (sizesOfColor != null) {
                        sizesOfColor.add(item);
                    }
                }
            }

            // index becomes the show type: 0 for the product's very first SKU, 2 for every later
            // SKU in the same color group, and 1 for the first SKU of each later color group.
            // Example: red with two SKUs then blue with one gives 0, 2, 1.
            int index = 0;
            for (String key : group_map.keySet()) {
                List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = group_map.get(key);
                if (sizesOfColor == null) continue;

                for (AllotDetailBean.EntityChild.AllocationBean itemD : sizesOfColor) {
                    OpGoodsEntity entity = new OpGoodsEntity();
                    entity.setSkuId(itemD.getSku_id());
                    entity.setGid(entityChild.getShops_goods_id());
                    entity.setItemNo(String.valueOf(entityChild.getItem_no()));
                    entity.setOrg_quantity(itemD.getOrg_quantity());
                    entity.setLack_quantity(itemD.getLack_quantity());
                    entity.setLose_quantity(itemD.getLose_quantity());
                    entity.setQty(itemD.getQuantity());
                    // Read before index is reassigned, so this row gets the value left by the
                    // previous iteration.
                    entity.setShowType(index);

                    String[] properties_name = itemD.getProperties_name().split(":");
                    // A properties_name without exactly four segments still produces a row, but
                    // its cid, sid, color and size stay unset.
                    if (properties_name.length == 4) {
                        // cid and sid are the color or size id followed by the goods id as decimal
                        // text, e.g. "12" and 345 give 12345. Long.parseLong throws
                        // NumberFormatException if a part is not numeric or the joined digits
                        // exceed the long range.
                        entity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], entityChild.getShops_goods_id())));
                        entity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], entityChild.getShops_goods_id())));
                        entity.setColor(properties_name[2]);
                        entity.setSize(properties_name[3]);
                    }
                    excel_data.add(entity);
                    index = 2;
                }
                index = 1;
            }
        }
        return excel_data;
    }

    /**
     * Uses the same color grouping and 0/1/2 index as allotDetailToGoods, but for a transfer being
     * created: qty comes from org_quantity and no lack or lose quantities are copied.
     */
    public static List<OpGoodsEntity> allotCreateToGoods(List<AllotDetailBean.EntityChild> mList) {
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            List<AllotDetailBean.EntityChild.AllocationBean> sizeList = mList.get(i).getAllocation();
            Map<String, List<AllotDetailBean.EntityChild.AllocationBean>> group_map = new HashMap<>();

            for (AllotDetailBean.EntityChild.AllocationBean item : sizeList) {
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = group_map.get(itemColor); // 获取对应键值(颜色)的尺码列表;
                    // The key is known to exist, so this appends the SKU to the list created for
                    // its color.
                    sizesOfColor.add(item);
                }
            }

            int index = 0;
            // Group order follows HashMap iteration, as in allotDetailToGoods.
            for (String color : group_map.keySet()) {
                List<AllotDetailBean.EntityChild.AllocationBean> sizesOfColor = group_map.get(color);

                for (AllotDetailBean.EntityChild.AllocationBean itemD : sizesOfColor) {

                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    opGoodsEntity.setSkuId(itemD.getSku_id());
                    opGoodsEntity.setGid(mList.get(i).getShops_goods_id());
                    opGoodsEntity.setItemNo(String.valueOf(mList.get(i).getItem_no()));
                    opGoodsEntity.setQty(itemD.getOrg_quantity());

                    opGoodsEntity.setShowType(index);

                    String[] properties_name = itemD.getProperties_name().split(":");
                    if (properties_name.length == 4) {
                        opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], mList.get(i).getShops_goods_id())));
                        opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], mList.get(i).getShops_goods_id())));

                        opGoodsEntity.setColor(properties_name[2]);
                        opGoodsEntity.setSize(properties_name[3]);
                    }
                    excel_data.add(opGoodsEntity);
                    index = 2;
                }
                index = 1;
            }

        }
        return excel_data;
    }

    /**
     * Converts draft transfer details with the same color grouping and 0/1/2 show-type index.
     * item_no is set directly and qty comes from each SKU's quantity.
     */
    public static List<OpGoodsEntity> allotDraftToGoods(List<AllotDraftDetailBean.DetailsBean> data) {
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (AllotDraftDetailBean.DetailsBean detailsBeanX : data) {
            List<AllotDraftDetailBean.DetailsBean.SkusBean> skusBeans = detailsBeanX.getSkus();
            Map<String, List<AllotDraftDetailBean.DetailsBean.SkusBean>> group_map = new HashMap<>();

            for (AllotDraftDetailBean.DetailsBean.SkusBean item : skusBeans) {
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<AllotDraftDetailBean.DetailsBean.SkusBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<AllotDraftDetailBean.DetailsBean.SkusBean> sizesOfColor = group_map.get(itemColor); // 获取对应键值(颜色)的尺码列表;
                    sizesOfColor.add(item);
                }
            }

            int index = 0;
            for (String color : group_map.keySet()) {
                List<AllotDraftDetailBean.DetailsBean.SkusBean> sizesOfColor = group_map.get(color);

                for (AllotDraftDetailBean.DetailsBean.SkusBean itemD : sizesOfColor) {

                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    opGoodsEntity.setSkuId(itemD.getSku_id());
                    opGoodsEntity.setGid(detailsBeanX.getShops_goods_id());
                    opGoodsEntity.setItemNo(detailsBeanX.getItem_no());
                    opGoodsEntity.setQty(itemD.getQuantity());

                    opGoodsEntity.setShowType(index);

                    String[] properties_name = itemD.getProperties_name().split(":");
                    if (properties_name.length == 4) {
                        // Same concatenation as the other converters, e.g. color id "7" with goods
                        // id 20 gives cid 720.
                        opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                        opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));

                        opGoodsEntity.setColor(properties_name[2]);
                        opGoodsEntity.setSize(properties_name[3]);
                    }
                    excel_data.add(opGoodsEntity);
                    index = 2;
                }
                index = 1;
            }

        }
        return excel_data;
    }


    // --- 采购/退货录入 ---;

    public static List<OpGoodsEntity> labelCreateToGoods(List<PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean> details) {
        // Rows keep the exact input order. Instead of grouping, the show type comes from comparing
        // each row with the previous one by item number and numeric cid.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        String lastItemNo = null;
        // lastCid starts at 0 and lastItemNo at null, so the item-number test alone decides the
        // first row.
        long lastCid = 0;

        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBeanX : details) {
            List<PurchaseSkusBean> sizeList = detailsBeanX.getPurchase();
            for (PurchaseSkusBean sku : sizeList) {
                // There is no length check, so every properties_name needs at least four ":" parts
                // with numeric first two. Otherwise ArrayIndexOutOfBoundsException or
                // NumberFormatException stops the whole conversion.
                String[] properties_name = sku.getProperties_name().split(":");

                OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                opGoodsEntity.setItemNo(detailsBeanX.getItem_no());
                opGoodsEntity.setGid(detailsBeanX.getShops_goods_id());
                opGoodsEntity.setShort_title(detailsBeanX.getShort_title());
                opGoodsEntity.setSkuId(sku.getSku_id());
                // Here cid and sid are the plain parsed ids without the goods-id suffix the other
                // converters add; updateCidAndSort and mergeAndUpdate append it when it is absent.
                opGoodsEntity.setCid(Long.parseLong(properties_name[0]));
                opGoodsEntity.setSid(Long.parseLong(properties_name[1]));
                opGoodsEntity.setColor(properties_name[2]);
                opGoodsEntity.setSize(properties_name[3]);
                opGoodsEntity.setPrice(sku.getPrice());
                // A purchase SKU carries one price, which fills both price and favPrice.
                opGoodsEntity.setFavPrice(sku.getPrice());
                opGoodsEntity.setQty(sku.getQuantity());
                opGoodsEntity.setModel(1);

                // 根据货号和颜色是否与上一条相同决定显示类型;
                if (!opGoodsEntity.getItemNo().equals(lastItemNo)) {
                    // Reached whenever the item number differs from the previous row, whatever
                    // the cid. The first row always starts a group.
                    opGoodsEntity.setShowType(OpGoodsEntity.SHOW_NORMAL);
                } else {
                    // 颜色不同;
                    if (opGoodsEntity.getCid() != lastCid) {
                        // A color change is detected by numeric cid, not by color text.
                        opGoodsEntity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO);
                    } else {
                        opGoodsEntity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO_AND_COLOR);
                    }
                }
                // Both trackers are rewritten on every row; when nothing changed they just get the
                // same values again.
                lastItemNo = opGoodsEntity.getItemNo();
                lastCid = opGoodsEntity.getCid();

                // 商品编码(条形码);
                if (sku.getCode() != null && sku.getCode().size() > 0)
                    opGoodsEntity.setCodes(sku.getCode().get(0).getCode());

                excel_data.add(opGoodsEntity);
            }
        }
        return excel_data;
    }


    // --- 入库/出库详情 ---;

    public static List<OpGoodsEntity> storageDetailToGoods(List<IOStorageDetailBean.PurchasesBean> data) {
        // Storage details use the color grouping and 0/1/2 index. sku_id and shops_goods_id arrive
        // as strings and are parsed, so non-numeric values throw NumberFormatException.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (IOStorageDetailBean.PurchasesBean detailsBeanX : data) {
            List<IOStorageSkusBean> sizeList = detailsBeanX.getPurchase();
            Map<String, List<IOStorageSkusBean>> group_map = new HashMap<>();

            for (IOStorageSkusBean item : sizeList) {
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<IOStorageSkusBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<IOStorageSkusBean> sizesOfColor = group_map.get(itemColor); // 获取对应键值(颜色)的尺码列表;
                    sizesOfColor.add(item);
                }
            }

            int index = 0;
            for (String key : group_map.keySet()) {
                List<IOStorageSkusBean> sizesOfColor = group_map.get(key);
                // Every key was stored with a non-empty list, so this skip does not trigger for
                // maps built above.
                if (sizesOfColor == null) continue;

                for (IOStorageSkusBean itemD : sizesOfColor) {
                    OpGoodsEntity entity = new OpGoodsEntity();
                    // Long.parseLong is used for the SKU id but Integer.parseInt for the goods id,
                    // so a goods id beyond int range throws here before the cid is built.
                    entity.setSkuId(Long.parseLong(itemD.getSku_id()));
                    entity.setGid(Integer.parseInt(detailsBeanX.getShops_goods_id()));
                    entity.setItemNo(String.valueOf(detailsBeanX.getItem_no()));
                    entity.setShort_title(detailsBeanX.getShort_title());
                    entity.setPic(detailsBeanX.getPic_url_less());
                    entity.setQty(itemD.getNum());
                    entity.setUnit_id(itemD.getUnit_id());
                    entity.setUnit_num(itemD.getUnit_num());
                    entity.setUnit_base_num(itemD.getUnit_base_num());
                    entity.setUnit_name(itemD.getUnit_name());
                    entity.setSub_unit_num(itemD.getSub_unit_num());
                    entity.setSub_unit_name(itemD.getSub_unit_name());
                    // The full properties_name is kept on the entity alongside the parsed parts.
                    entity.setProperties_name(itemD.getProperties_name());

                    String[] properties_name = itemD.getProperties_name().split(":");
                    if (properties_name.length == 4) {
                        // The goods id is concatenated as its original string, so any non-digit
                        // text in it makes parseLong fail.
                        entity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                        entity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));
                        entity.setColor(properties_name[2]);
                        entity.setSize(properties_name[3]);
                    }

                    excel_data.add(entity);
                    // Setting the show type after add still changes the stored row because the
                    // list holds this same object.
                    entity.setShowType(index);
                    index = 2;
                }
                index = 1;
            }
        }
        return excel_data;
    }


    // --- 补货/退货详情 ---;

    public static List<OpGoodsEntity> replenishDetailToGoods(PurchaseMergeDetailsBean.PurchaseReturnBean detailResBean, boolean isSkuCid) {
        // A null bean yields an empty list. Otherwise each details entry gives one row per
        // purchase SKU, in input order.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        if (detailResBean == null) return excel_data;
        String lastItemNo = null;
        String lastColor = null;
        // sortIndex starts one above the product count and drops by one at each new item number,
        // so three products get sort 3, 2 and 1. It drops at most once per product and so stays at
        // least 1.
        int sortIndex = detailResBean.getDetails().size() + 1;

        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBeanX : detailResBean.getDetails()) {
            List<PurchaseSkusBean> sizeList = detailsBeanX.getPurchase();
            for (PurchaseSkusBean sku : sizeList) {
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setSkuId(sku.getSku_id());
                entity.setItemNo(detailsBeanX.getItem_no());
                // s_item_no is kept in its own field here, whereas replenishYM joins it into the
                // item number.
                entity.setS_itemNo(detailsBeanX.getS_item_no());
                entity.setShort_title(detailsBeanX.getShort_title());
                entity.setPrice(sku.getPrice());
                entity.setFavPrice(sku.getPrice());
                entity.setQty(sku.getQuantity());
                entity.setGid(detailsBeanX.getShops_goods_id());
                entity.setPic(detailsBeanX.getPic_url_less());
                entity.setUnit_id(sku.getUnit_id());
                entity.setUnit_num(sku.getUnit_num());
                entity.setUnit_base_num(sku.getUnit_base_num());
                entity.setUnit_name(sku.getUnit_name());
                entity.setSub_unit_num(sku.getSub_unit_num());
                entity.setSub_unit_name(sku.getSub_unit_name());
                entity.setProperties_name(sku.getProperties_name());

                // With isSkuCid true, cid and sid get the goods id appended ("12" and 345 give
                // 12345); with false they stay the plain parsed ids.
                String[] properties_name = sku.getProperties_name().split(":");
                if (properties_name.length == 4) {
                    if (isSkuCid) {
                        entity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                        entity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));
                    } else {
                        entity.setCid(Long.parseLong(properties_name[0]));
                        entity.setSid(Long.parseLong(properties_name[1]));
                    }
                    entity.setColor(properties_name[2]);
                    entity.setSize(properties_name[3]);
                }

                // 是否展开;
                if (!Objects.equals(entity.getItemNo(), lastItemNo)) {
                    // 新货号;
                    entity.setShowType(OpGoodsEntity.SHOW_NORMAL);
                    lastItemNo = entity.getItemNo();
                    lastColor = entity.getColor();

                    // Decrementing before setSort makes the first product's sort details.size(),
                    // not size + 1.
                    sortIndex--;
                } else {
                    // 同货号;
                    if (!Objects.equals(entity.getColor(), lastColor)) {
                        entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO);
                        lastColor = entity.getColor();
                    } else {
                        entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO_AND_COLOR);
                    }
                }

                // Each row of a product shares the sort set at its first row. If the first row's
                // item number is null, Objects.equals matches it with the initial null, so no
                // decrement happens and that row gets details.size() + 1.
                entity.setSort(sortIndex);
                excel_data.add(entity);
            }
        }
        return excel_data;
    }


    // --- 报损详情 ---;

    public static List<OpGoodsEntity> damageDetailToGoods(List<DamageDetailBean.DetailsBeanX> details) {
        // Damage details use the color grouping and 0/1/2 show-type index. Each SKU's quantity
        // becomes qty and no prices are copied.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (DamageDetailBean.DetailsBeanX detailsBeanX : details) { // 商品;
            List<DamageDetailBean.DetailsBeanX.DetailsBean> sizeList = detailsBeanX.getDetails();
            Map<String, List<DamageDetailBean.DetailsBeanX.DetailsBean>> group_map = new HashMap<>();

            for (DamageDetailBean.DetailsBeanX.DetailsBean item : sizeList) { // 颜色-尺码-数量;
                // The color id is the first segment, so SKUs sharing it fall into one bucket
                // whatever their size.
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<DamageDetailBean.DetailsBeanX.DetailsBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<DamageDetailBean.DetailsBeanX.DetailsBean> sizesOfColor = group_map.get(itemColor);
                    sizesOfColor.add(item);
                }
            }

            int index = 0;
            for (String color : group_map.keySet()) {
                List<DamageDetailBean.DetailsBeanX.DetailsBean> sizesOfColor = group_map.get(color);

                for (DamageDetailBean.DetailsBeanX.DetailsBean itemD : sizesOfColor) {

                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    opGoodsEntity.setSkuId(itemD.getSku_id());
                    opGoodsEntity.setItemNo(detailsBeanX.getItem_no());
                    opGoodsEntity.setGid(detailsBeanX.getShops_goods_id());
                    opGoodsEntity.setQty(itemD.getQuantity());

                    // Assigned before index moves to 2, so the product's first SKU keeps 0 and the
                    // first SKU of each later color keeps 1.
                    opGoodsEntity.setShowType(index);

                    String[] properties_name = itemD.getProperties_name().split(":");
                    if (properties_name.length == 4) {
                        opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                        opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));

                        opGoodsEntity.setColor(properties_name[2]);
                        opGoodsEntity.setSize(properties_name[3]);
                    }
                    excel_data.add(opGoodsEntity);
                    index = 2;
                }
                index = 1;
            }

        }
        return excel_data;
    }


    // --- 缺货草稿 ---;

    public static List<OpGoodsEntity> shortageDraftToGoods(ShortageListBean detailResBean) {
        // 生成列表预设数据;
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        // Each shortage detail is already one SKU, so rows map one to one with details and nothing
        // is grouped. The bean must be non-null because its details are read without a check.
        String lastItemNo = null;
        String lastColor = null;
        // Uses the same descending sort as replenishDetailToGoods: details A, A, B start at 4 and
        // get 3, 3, 2.
        int sortIndex = detailResBean.getDetails().size() + 1;

        for (ShortageListDetailsBean detailsBeanX : detailResBean.getDetails()) {
            OpGoodsEntity entity = new OpGoodsEntity();
            entity.setSkuId(detailsBeanX.getSku_id());
            entity.setGid(detailsBeanX.getShops_goods_id());
            entity.setItemNo(detailsBeanX.getItem_no());
            entity.setShort_title(detailsBeanX.getShort_title());
            entity.setPrice(detailsBeanX.getOriginal_price());
            // The original price fills both price and favPrice.
            entity.setFavPrice(detailsBeanX.getOriginal_price());
            entity.setDisplay_type(detailsBeanX.getDisplay_type());
            entity.setQty(detailsBeanX.getNum());
            entity.setProperties_name(detailsBeanX.getProperties_name());


            String[] properties_name = detailsBeanX.getProperties_name().split(":");
            // A row whose item number matches the previous row needs a four-part properties_name,
            // because the color compared below is read from it.
            if (properties_name.length == 4) {
                entity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                entity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));
                entity.setColor(properties_name[2]);
                entity.setSize(properties_name[3]);
            }

            // 是否展开;
            if (!entity.getItemNo().equals(lastItemNo)) {
                // 新货号;
                entity.setShowType(OpGoodsEntity.SHOW_NORMAL);
                lastItemNo = entity.getItemNo();
                lastColor = entity.getColor();

                // Decremented only when the item number changes, so consecutive rows of one item
                // share a sort value.
                sortIndex--;
            } else {
                // 同货号;
                if (!entity.getColor().equals(lastColor)) {
                    entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO);
                    lastColor = entity.getColor();
                } else {
                    entity.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO_AND_COLOR);
                }
            }

            entity.setSort(sortIndex);
            excel_data.add(entity);
        }
        return excel_data;
    }


    /**
     * 缺货数据汇总页面
     */
    public static List<OpGoodsEntity> shortageSummaryToGoods(ShortageSummaryBean summaryBean) {
        // 生成列表预设数据;
        List<OpGoodsEntity> excel_data = new ArrayList<>();

        // Walks each goods entry and then each of its goods_info SKUs, one row per SKU. No show
        // type, sort or price is set here.
        for (ShortageSummaryDetailsBean shortageGood : summaryBean.getShortage_goods()) {
            for (ShortageSummaryDetailsBean.GoodsInfoDTO goodsInfoDTO : shortageGood.getGoods_info()) {
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setSkuId(goodsInfoDTO.getSku_id());
                entity.setGid(shortageGood.getShops_goods_id());
                entity.setItemNo(shortageGood.getItem_no());
                entity.setShort_title(shortageGood.getShort_title());
                entity.setQty(goodsInfoDTO.getNum());
                entity.setProperties_name(goodsInfoDTO.getProperties_name());

                // As elsewhere, only a four-part properties_name fills cid, sid, color and size,
                // with the goods id appended to both ids.
                String[] properties_name = goodsInfoDTO.getProperties_name().split(":");

                if (properties_name.length == 4) {
                    entity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], shortageGood.getShops_goods_id())));
                    entity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], shortageGood.getShops_goods_id())));
                    entity.setColor(properties_name[2]);
                    entity.setSize(properties_name[3]);
                }


                excel_data.add(entity);

            }
        }
        return excel_data;
    }


    // --- 补货预约 ---;

    public static List<OpGoodsEntity> replenishYM(List<PurchaseDetailBean.PurchasesBean> purchases) {
        // Purchase reservations are grouped by color id like the transfer converters and get the
        // same 0/1/2 show-type index.
        List<OpGoodsEntity> excel_data = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean detailsBeanX : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> sizeList = detailsBeanX.getPurchase();

            // 先识别有几组是不同颜色;
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> group_map = new HashMap<>();

            for (PurchaseDetailBean.PurchasesBean.PurchaseBean item : sizeList) {
                // Key is the color id, the first segment of properties_name.
                String itemColor = item.getProperties_name().split(":")[0];

                if (!group_map.containsKey(itemColor)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> sizesOfColor = new ArrayList<>();
                    sizesOfColor.add(item);
                    group_map.put(itemColor, sizesOfColor);
                } else {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> sizesOfColor = group_map.get(itemColor); // 获取对应键值(颜色)的尺码列表;
                    sizesOfColor.add(item);
                }
            }


            int index = 0;
            for (String color : group_map.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> sizesOfColor = group_map.get(color);

                for (PurchaseDetailBean.PurchasesBean.PurchaseBean itemD : sizesOfColor) {

                    OpGoodsEntity opGoodsEntity = new OpGoodsEntity();
                    opGoodsEntity.setSkuId(itemD.getSku_id());
                    opGoodsEntity.setGid(detailsBeanX.getShops_goods_id());

                    // 负数的预约数按0处理;
                    opGoodsEntity.setQty(Math.max(itemD.getQuantity(), 0));

                    // The single SKU price fills both price and favPrice.
                    opGoodsEntity.setPrice(itemD.getPrice());
                    opGoodsEntity.setFavPrice(itemD.getPrice());

                    String[] properties_name = itemD.getProperties_name().split(":");
                    if (properties_name.length == 4) {
                        opGoodsEntity.setCid(Long.parseLong(String.format("%s%s", properties_name[0], detailsBeanX.getShops_goods_id())));
                        opGoodsEntity.setSid(Long.parseLong(String.format("%s%s", properties_name[1], detailsBeanX.getShops_goods_id())));

                        opGoodsEntity.setColor(properties_name[2]);
                        opGoodsEntity.setSize(properties_name[3]);
                    }

                    // A present secondary item number is joined to the item number with a slash,
                    // e.g. "K100" and "S9" give "K100/S9"; an empty one leaves the item number as
                    // is.
                    if (StringUtils.isEmpty(detailsBeanX.getS_item_no())) {
                        opGoodsEntity.setItemNo(detailsBeanX.getItem_no());
                    } else {
                        opGoodsEntity.setItemNo(String.format("%s/%s", detailsBeanX.getItem_no(), detailsBeanX.getS_item_no()));
                    }

                    // Set before index becomes 2, keeping 0 for the product's first SKU and 1 for
                    // the first SKU of each later color.
                    opGoodsEntity.setShowType(index);
                    excel_data.add(opGoodsEntity);
                    index = 2;
                }
                index = 1;
            }

        }

        return excel_data;
    }


    // --- 公用部分 ---;

    /**
     * 更新展开状态(用于含颜色字段的货号/品牌切换时);
     *
     * @param opGoodsList 商品列表数据;
     */
    public static void updateShowType(List<OpGoodsEntity> opGoodsList) {
        // itemNo and colorCid hold the previous row's item number and color text. Every row needs
        // a non-null item number because equals is called on it.
        String itemNo = null;
        String colorCid = null;

        for (OpGoodsEntity opGoods : opGoodsList) {
            // 判断显示类型;
            if (!opGoods.getItemNo().equals(itemNo)) {
                // 新品牌/货号;
                opGoods.setShowType(OpGoodsEntity.SHOW_NORMAL);
                itemNo = opGoods.getItemNo();
                // A new item number resets the color tracker to this row's color, even when it is
                // empty.
                colorCid = opGoods.getColor();
            } else {
                // 同品牌/货号;
                if (TextUtils.isEmpty(opGoods.getColor()) || opGoods.getColor().equals(colorCid)) {
                    // Rows with an empty color count as repeats and do not move colorCid, so in
                    // A/red, A/"", A/red the third row still matches red.
                    opGoods.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO_AND_COLOR); // 未录入颜色尺码 或 与上一条同款;
                    continue;
                }
                opGoods.setShowType(OpGoodsEntity.SHOW_WITHOUT_NO); // 不同款;
                // Only a non-empty, different color starts a new color group and becomes the new
                // comparison value.
                colorCid = opGoods.getColor();
            }
        }
    }


    /**
     * Gives cid and sid the goods-id suffix and assigns descending sort values per run of equal
     * item numbers, changing the list in place.
     */
    public static void updateCidAndSort(List<OpGoodsEntity> opGoodsList) {
        String lastItemNo = null;
        // Starting at size + 1 and decrementing at each new item number gives rows A, A, B, C, C
        // the sorts 5, 5, 4, 3, 3.
        int sortIndex = opGoodsList.size() + 1;

        for (OpGoodsEntity opGoods : opGoodsList) {
            // The goods id is appended only when the cid's digits do not already contain it as
            // text. Calling this again leaves 12345 (cid 12, gid 345) unchanged, and a cid of 3450
            // with gid 345 also counts as suffixed.
            if (!String.valueOf(opGoods.getCid()).contains(String.valueOf(opGoods.getGid()))) {
                opGoods.setCid(Long.parseLong(String.format("%s%s", opGoods.getCid(), opGoods.getGid())));
            }

            // The same containment test applies to sid.
            if (!String.valueOf(opGoods.getSid()).contains(String.valueOf(opGoods.getGid()))) {
                opGoods.setSid(Long.parseLong(String.format("%s%s", opGoods.getSid(), opGoods.getGid())));
            }

            // 是否展开;
            if (!Objects.equals(opGoods.getItemNo(), lastItemNo)) {
                // 新货号;
                opGoods.setShowType(OpGoodsEntity.SHOW_NORMAL);
                // Only the first row of each item-number run is set to SHOW_NORMAL; later rows
                // keep whatever show type they had.
                lastItemNo = opGoods.getItemNo();

                sortIndex--;
            }
            // Every row gets the current sortIndex, so rows after the first in a run inherit their
            // run's value.
            opGoods.setSort(sortIndex);
        }
    }


    /**
     * 合并相同 skuId 的商品，并为相同货号生成相同的排序值
     *
     * @param list 原始列表
     * @return 合并后的列表
     */
    public static List<OpGoodsEntity> mergeAndUpdate(List<OpGoodsEntity> list) {
        // Null or empty input returns a new empty list.
        if (list == null || list.isEmpty()) return new ArrayList<>();

        // LinkedHashMap keeps the order in which each skuId first appears, so the merged list
        // follows input order.
        Map<Long, OpGoodsEntity> mergedMap = new LinkedHashMap<>();

        // 第一步：合并 skuId 相同的项
        for (OpGoodsEntity entity : list) {
            Long skuId = entity.getSkuId();
            if (mergedMap.containsKey(skuId)) {
                OpGoodsEntity existing = mergedMap.get(skuId);
                // Quantities are summed into the first entity with that skuId, which is the
                // caller's own object, so its qty changes too. Later duplicates are dropped along
                // with their other fields.
                existing.setQty(existing.getQty() + entity.getQty());
            } else {
                mergedMap.put(skuId, entity);
            }
        }

        // mergedList holds the same entity objects as the input, so the cid, sid and sort updates
        // below also show on the caller's entities.
        List<OpGoodsEntity> mergedList = new ArrayList<>(mergedMap.values());

        // 第二步：为相同货号分配相同的排序值
        Map<String, Integer> itemNoToSort = new HashMap<>();
        // Unlike updateCidAndSort, sort values are keyed by item number across the whole list
        // rather than per run. Merged A, B, A get 4, 3, 4, and currentSort drops only for unseen
        // item numbers.
        int currentSort = mergedList.size() + 1;

        for (OpGoodsEntity entity : mergedList) {
            // 更新 cid 和 sid
            if (!String.valueOf(entity.getCid()).contains(String.valueOf(entity.getGid()))) {
                // Same suffixing as updateCidAndSort: cid 12 with gid 345 becomes 12345 and is
                // left alone on a later call.
                entity.setCid(Long.parseLong(String.format("%s%s", entity.getCid(), entity.getGid())));
            }
            if (!String.valueOf(entity.getSid()).contains(String.valueOf(entity.getGid()))) {
                entity.setSid(Long.parseLong(String.format("%s%s", entity.getSid(), entity.getGid())));
            }

            String itemNo = entity.getItemNo();
            // A null item number is a valid HashMap key, so all rows without one share a single
            // sort value.
            if (!itemNoToSort.containsKey(itemNo)) {
                entity.setSort(currentSort);
                itemNoToSort.put(itemNo, currentSort);
                currentSort--;
            } else {
                entity.setSort(itemNoToSort.get(itemNo)); // 相同货号用相同 sort 值
            }
        }

        return mergedList;
    }

}
