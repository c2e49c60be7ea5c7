/*
 * Turns order, allotment, stock in/out and replenishment detail beans into flat lists of goods-row
 * entities for display, one entity per input SKU row. Every converter except allotCreateToGoods
 * splits a SKU's colon-separated properties_name into color id, size id, color and size, and only
 * when it has exactly four parts. The same converters set a showType on each row: 0 on the first
 * row of a goods item, 1 on the first row of a new color within it, and 2 on the rest.
 * allotCreateToGoods sets 1 on every row. expandAllGoods then flattens entities and their
 * tempEntities into one list of partial copies.
 */
package com.zalbenor.business.util;

import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.allot.AllotInfoEntity;
import com.zalbenor.business.basic.model.allot.AllotOpGoodsEntity;
import com.zalbenor.business.basic.model.order.OrderDetailBean;
import com.zalbenor.business.basic.model.order.OrderGoodsBean;
import com.zalbenor.business.basic.model.outin.IOStorageDetailBean;
import com.zalbenor.business.basic.model.outin.IOStorageSkusBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.replenish.PurchaseSkusBean;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 商品转换工具类，将各类详情数据转换为操作商品列表
 */
public class OpGoodsUtils {

    /**
     * 将订单详情转换为商品列表，并标记每行的显示类型
     */
    public static List<OpGoodsEntity> orderDetailToGoods(OrderDetailBean bean) {
        // Returns an empty list for a null bean; otherwise builds one entity per detail row, in
        // detail order.
        List<OpGoodsEntity> goods = new ArrayList<>();
        if (bean == null) return goods;
        // Item number and color of the previous row. showType compares each row with them, so rows
        // must arrive grouped by item and then by color for the markers to fall on group starts.
        String itemNo = null;
        String itemColor = null;
        for (OrderGoodsBean item : bean.getDetail()) {
            OpGoodsEntity goodsEntity = new OpGoodsEntity();
            goodsEntity.setSkuId(item.getSku_id());
            goodsEntity.setItemNo(item.getItem_no());
            goodsEntity.setShort_title(item.getShort_title());
            goodsEntity.setPrice(item.getOriginal_price()); //原价
            goodsEntity.setFavPrice(item.getPrice()); //优惠价
            goodsEntity.setQty(item.getNum());
            goodsEntity.setGid(item.getShops_goods_id());
            goodsEntity.setPic(item.getPic());
            goodsEntity.setUnit_id(item.getUnit_id());
            goodsEntity.setUnit_num(item.getUnit_num());
            goodsEntity.setUnit_base_num(item.getUnit_base_num());
            goodsEntity.setUnit_name(item.getUnit_name());
            goodsEntity.setSub_unit_num(item.getSub_unit_num());
            goodsEntity.setSub_unit_name(item.getSub_unit_name());
            goodsEntity.setProperties_name(item.getProperties_name());
            // properties_name is read as colorId:sizeId:color:size. With any other count of parts,
            // the ids, color and size stay unset, and non-numeric ids throw NumberFormatException.
            String[] info = item.getProperties_name().split(":");
            if (info.length == 4) {
                goodsEntity.setCid(Long.parseLong(info[0]));
                goodsEntity.setSid(Long.parseLong(info[1]));
                goodsEntity.setColor(info[2]);
                goodsEntity.setSize(info[3]);
            }

            // equals is called on the row's own item_no and color, so both must be non-null; the
            // color compared is the bean's color field, not the parsed one. Example: rows A/red,
            // A/red, A/blue, B/red give 0, 2, 1, 0.
            if (!item.getItem_no().equals(itemNo)) {
                goodsEntity.setShowType(0); // 显示商品信息
                itemNo = item.getItem_no();
                // A new item also restarts color tracking, so its later color changes are measured
                // from its first row.
                itemColor = item.getColor();
            } else if (!item.getColor().equals(itemColor)) {
                goodsEntity.setShowType(1);// 只显示颜色
                itemColor = item.getColor();
            } else {
                goodsEntity.setShowType(2); // 什么都不显示
            }

            goods.add(goodsEntity);
        }
        return goods;
    }

    /**
     * Builds rows for a new allotment, with org_quantity starting equal to qty and showType fixed
     * at 1.
     */
    public static List<AllotOpGoodsEntity> allotCreateToGoods(List<AllocationModel> detailsBeans) {
        List<AllotOpGoodsEntity> goods = new ArrayList<>();
        for (AllocationModel bean : detailsBeans) {
            AllotOpGoodsEntity goodsEntity = new AllotOpGoodsEntity();
            goodsEntity.setSkuId(bean.getSku_id());
            // Goods id and number are turned into text and parsed as int, so text outside int
            // range or with a fraction throws NumberFormatException.
            goodsEntity.setGid(Integer.parseInt(bean.getGoods_id() + ""));
            goodsEntity.setCid(bean.getColor_id());
            goodsEntity.setColor(bean.getColor());
            goodsEntity.setSize(bean.getSize());
            goodsEntity.setQty(Integer.parseInt(bean.getNumber() + ""));
            goodsEntity.setOrg_quantity(Integer.parseInt(bean.getNumber() + ""));
            goodsEntity.setItemNo(bean.getItemNo());
            goodsEntity.setShowType(1); // 只显示颜色
            goods.add(goodsEntity);
        }
        return goods;
    }

    /**
     * Emits rows goods item by goods item: each item's allocations are grouped by color id (the
     * first field of properties_name) and written out group by group.
     */
    public static List<AllotOpGoodsEntity> allotDetailToGoods(List<AllotInfoEntity.EntityChild> detailsBeans) {
        List<AllotOpGoodsEntity> goods = new ArrayList<>();
        for (AllotInfoEntity.EntityChild bean : detailsBeans) {
            List<AllotInfoEntity.Allocation> p = bean.getAllocation();
            // 按颜色 id 分组
            Map<String, List<AllotInfoEntity.Allocation>> colorMap = new HashMap<>();
            for (AllotInfoEntity.Allocation item : p) {
                // When there is no colon, split returns the whole string, so such rows are grouped
                // by their full properties_name.
                String colorId = item.getProperties_name().split(":")[0];
                if (!colorMap.containsKey(colorId)) {
                    List<AllotInfoEntity.Allocation> s = new ArrayList<>();
                    s.add(item);
                    colorMap.put(colorId, s);
                } else {
                    colorMap.get(colorId).add(item);
                }
            }
            // Declared per goods item, so each item's first row gets 0. Later rows in a group get
            // 2, and the first row of each next group gets 1. Example: two red rows and one blue
            // row give 0, 2, 1 when red is iterated first.
            int showType = 0;
            // HashMap key order is unspecified, so color groups may not come out in input order,
            // though rows within a group keep it.
            for (String s : (Set<String>) colorMap.keySet()) {
                List<AllotInfoEntity.Allocation> allocations = colorMap.get(s);
                if (allocations == null)
                    continue;
                for (AllotInfoEntity.Allocation item : allocations) {
                    AllotOpGoodsEntity goodsEntity = new AllotOpGoodsEntity();
                    goodsEntity.setSkuId(item.getSku_id());
                    goodsEntity.setGid(bean.getShops_goods_id());
                    goodsEntity.setItemNo(String.valueOf(bean.getItem_no()));
                    goodsEntity.setOrg_quantity(item.getOrg_quantity());
                    goodsEntity.setLack_quantity(item.getLack_quantity());
                    goodsEntity.setLose_quantity(item.getLose_quantity());
                    goodsEntity.setQty(item.getQuantity());
                    goodsEntity.setShowType(showType);
                    String[] info = item.getProperties_name().split(":");
                    if (info.length == 4) {
                        // Color and size ids are made per goods by appending the shops goods id to
                        // the text before parsing, so id 12 in goods 345 becomes 12345. A result
                        // beyond long range throws NumberFormatException.
                        goodsEntity.setCid(Long.parseLong(String.format("%s%s", info[0], bean.getShops_goods_id())));
                        goodsEntity.setSid(Long.parseLong(String.format("%s%s", info[1], bean.getShops_goods_id())));
                        goodsEntity.setColor(info[2]);
                        goodsEntity.setSize(info[3]);
                    }
                    goods.add(goodsEntity);
                    showType = 2;
                }
                // Runs after each color group, so the next group's first row is marked as a color
                // change.
                showType = 1;
            }
        }

        return goods;
    }

    /**
     * Uses the same color grouping and showType marking as allotDetailToGoods for stock in/out
     * purchase rows, and also copies title, picture and unit fields.
     */
    public static List<OpGoodsEntity> storageDetailToGoods(List<IOStorageDetailBean.PurchasesBean> detailsBeans) {
        List<OpGoodsEntity> goods = new ArrayList<>();
        for (IOStorageDetailBean.PurchasesBean bean : detailsBeans) {
            List<IOStorageSkusBean> p = bean.getPurchase();
            // 按颜色 id 分组
            Map<String, List<IOStorageSkusBean>> colorMap = new HashMap<>();
            for (IOStorageSkusBean item : p) {
                String colorId = item.getProperties_name().split(":")[0];
                if (!colorMap.containsKey(colorId)) {
                    List<IOStorageSkusBean> s = new ArrayList<>();
                    s.add(item);
                    colorMap.put(colorId, s);
                } else {
                    colorMap.get(colorId).add(item);
                }
            }
            int showType = 0;
            for (String s : (Set<String>) colorMap.keySet()) {
                List<IOStorageSkusBean> allocations = colorMap.get(s);
                if (allocations == null)
                    continue;
                for (IOStorageSkusBean item : allocations) {
                    OpGoodsEntity goodsEntity = new OpGoodsEntity();
                    // sku_id and shops_goods_id arrive as text here and are parsed, so non-numeric
                    // text throws NumberFormatException.
                    goodsEntity.setSkuId(Long.parseLong(item.getSku_id()));
                    goodsEntity.setGid(Integer.parseInt(bean.getShops_goods_id()));
                    goodsEntity.setItemNo(String.valueOf(bean.getItem_no()));
                    goodsEntity.setShort_title(bean.getShort_title());
                    goodsEntity.setPic(bean.getPic_url_less());
                    goodsEntity.setQty(item.getNum());
                    goodsEntity.setUnit_id(item.getUnit_id());
                    goodsEntity.setUnit_num(item.getUnit_num());
                    goodsEntity.setUnit_base_num(item.getUnit_base_num());
                    goodsEntity.setUnit_name(item.getUnit_name());
                    goodsEntity.setSub_unit_num(item.getSub_unit_num());
                    goodsEntity.setSub_unit_name(item.getSub_unit_name());
                    goodsEntity.setProperties_name(item.getProperties_name());
                    String[] info = item.getProperties_name().split(":");
                    if (info.length == 4) {
                        goodsEntity.setCid(Long.parseLong(String.format("%s%s", info[0], bean.getShops_goods_id())));
                        goodsEntity.setSid(Long.parseLong(String.format("%s%s", info[1], bean.getShops_goods_id())));
                        goodsEntity.setColor(info[2]);
                        goodsEntity.setSize(info[3]);
                    }
                    goods.add(goodsEntity);
                    // Setting showType after add still affects the listed row, because the list
                    // holds this same object.
                    goodsEntity.setShowType(showType);
                    showType = 2;
                }
                showType = 1;
            }
        }
        return goods;
    }

    /**
     * Flattens each detail's purchase SKUs into one list in detail-then-purchase order, and
     * returns an empty list for a null bean.
     */
    public static List<OpGoodsEntity> replenishDetailToGoods(PurchaseMergeDetailsBean.PurchaseReturnBean detailsBean) {
        List<OpGoodsEntity> opGoods = new ArrayList<>();
        if (detailsBean == null) return opGoods;
        String itemNo = null;
        String itemColor = null;
        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean item : detailsBean.getDetails()) {
            for (PurchaseSkusBean purchaseSkusBean : item.getPurchase()) {
                OpGoodsEntity goodsEntity = new OpGoodsEntity();
                goodsEntity.setSkuId(purchaseSkusBean.getSku_id());
                goodsEntity.setItemNo(item.getItem_no());
                goodsEntity.setS_itemNo(item.getS_item_no());
                goodsEntity.setShort_title(item.getShort_title());
                // The purchase price fills both price and favPrice, so these rows show no
                // discount.
                goodsEntity.setPrice(purchaseSkusBean.getPrice()); //原价
                goodsEntity.setFavPrice(purchaseSkusBean.getPrice()); //优惠价
                goodsEntity.setQty(purchaseSkusBean.getQuantity());
                goodsEntity.setGid(item.getShops_goods_id());
                goodsEntity.setPic(item.getPic_url_less());
                goodsEntity.setUnit_id(purchaseSkusBean.getUnit_id());
                goodsEntity.setUnit_num(purchaseSkusBean.getUnit_num());
                goodsEntity.setUnit_base_num(purchaseSkusBean.getUnit_base_num());
                goodsEntity.setUnit_name(purchaseSkusBean.getUnit_name());
                goodsEntity.setSub_unit_num(purchaseSkusBean.getSub_unit_num());
                goodsEntity.setSub_unit_name(purchaseSkusBean.getSub_unit_name());
                goodsEntity.setProperties_name(purchaseSkusBean.getProperties_name());
                String[] info = purchaseSkusBean.getProperties_name().split(":");
                if (info.length == 4) {
                    goodsEntity.setCid(Long.parseLong(info[0]));
                    goodsEntity.setSid(Long.parseLong(info[1]));
                    goodsEntity.setColor(info[2]);
                    goodsEntity.setSize(info[3]);
                }

                // Uses the same markers as orderDetailToGoods, but Objects.equals accepts null
                // item numbers and colors. The color compared is the one parsed from
                // properties_name, which stays null when that string does not have four parts.
                if (!Objects.equals(goodsEntity.getItemNo(), itemNo)) {
                    goodsEntity.setShowType(0); // 显示商品信息
                    itemNo = goodsEntity.getItemNo();
                    itemColor = goodsEntity.getColor();
                } else if (!Objects.equals(goodsEntity.getColor(), itemColor)) {
                    goodsEntity.setShowType(1);// 只显示颜色
                    itemColor = goodsEntity.getColor();
                } else {
                    goodsEntity.setShowType(2); // 什么都不显示
                }

                opGoods.add(goodsEntity);
            }
        }
        return opGoods;
    }

    /**
     * 将商品展开为二级的一个一维列表
     */
    public static List<OpGoodsEntity> expandAllGoods(List<OpGoodsEntity> opGoods) {
        // Each parent is followed directly by its tempEntities. Only one level is expanded,
        // because the children's own tempEntities are never read.
        List<OpGoodsEntity> goods = new ArrayList<>();
        for (OpGoodsEntity goodsEntity : opGoods) {
            goods.add(getOpGoodsEntity(goodsEntity));
            if (goodsEntity.getTempEntities() != null) {
                for (OpGoodsEntity entity : goodsEntity.getTempEntities()) {
                    goods.add(getOpGoodsEntity(entity));
                }
            }
        }
        return goods;
    }

    /**
     * Returns a new entity with only ids, item numbers, prices, color, size, model, showType, qty,
     * title and SKU id copied. Unit fields, picture, properties_name and tempEntities stay unset
     * on the copy.
     */
    private static OpGoodsEntity getOpGoodsEntity(OpGoodsEntity goodsEntity) {
        OpGoodsEntity entity = new OpGoodsEntity();
        entity.setGid(goodsEntity.getGid());
        entity.setItemNo(goodsEntity.getItemNo());
        entity.setS_itemNo(goodsEntity.getS_itemNo());
        entity.setPrice(goodsEntity.getPrice());
        entity.setFavPrice(goodsEntity.getFavPrice());
        entity.setCid(goodsEntity.getCid());
        entity.setColor(goodsEntity.getColor());
        entity.setSid(goodsEntity.getSid());
        entity.setSize(goodsEntity.getSize());
        entity.setModel(goodsEntity.getModel());
        entity.setShowType(goodsEntity.getShowType());
        entity.setQty(goodsEntity.getQty());
        entity.setShort_title(goodsEntity.getShort_title());
        entity.setSkuId(goodsEntity.getSkuId());
        return entity;
    }
}
