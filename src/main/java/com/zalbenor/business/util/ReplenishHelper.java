/*
 * Converts purchase-return details into display rows and copies rows. updateOrder gives each
 * purchase line a showType that marks where the item number or the colour changes from the
 * previous row, and expandAllGoods flattens each entity together with its tempEntities into new
 * copies.
 */
package com.zalbenor.business.util;

import androidx.annotation.NonNull;

import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReplenishHelper {

    /**
     * Returns an empty list for a null bean. Each properties_name must read "cid:sid:color:size"
     * with numeric cid and sid.
     */
    public static List<OpGoodsEntity> updateOrder(PurchaseMergeDetailsBean.PurchaseReturnBean purchaseMergeDetailsBean) {
        List<OpGoodsEntity> list = new ArrayList<>();
        if (purchaseMergeDetailsBean != null) {
            String temp = null;
            String temp_color = null;
            for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean detailsBean : purchaseMergeDetailsBean.getDetails()) {
                for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean.PurchaseBean purchaseBean : detailsBean.getPurchase()) {
                    String[] split = purchaseBean.getProperties_name().split(":");
                    String cid = split[0];
                    String sid = split[1];
                    String color = split[2];
                    String size = split[3];
                    OpGoodsEntity entity = new OpGoodsEntity();
                    // The comparison is with the row just before, not with all earlier rows. If
                    // the first row's item number is null, Objects.equals(null, null) is true, so
                    // that row gets showType 1 instead of 0.
                    if (!Objects.equals(detailsBean.getItem_no(), temp)) {
                        entity.setShowType(0);
                        temp = detailsBean.getItem_no();
                        temp_color = color;
                    } else if (!color.equals(temp_color)) {
                        entity.setShowType(1);
                        temp = detailsBean.getItem_no();
                        temp_color = color;
                    } else {
                        entity.setShowType(2);
                    }
                    entity.setSkuId(purchaseBean.getSku_id());
                    entity.setItemNo(detailsBean.getItem_no());
                    entity.setS_itemNo(detailsBean.getS_item_no());
                    entity.setPrice(purchaseBean.getPrice());
                    // favPrice starts equal to price.
                    entity.setFavPrice(purchaseBean.getPrice());
                    entity.setGid(detailsBean.getShops_goods_id());
                    entity.setCid(Long.parseLong(cid));
                    entity.setSid(Long.parseLong(sid));
                    entity.setSize(size);
                    entity.setColor(color);
                    entity.setQty(purchaseBean.getQuantity());
                    list.add(entity);
                }
            }
        }
        return list;
    }


    /**
     * Expands only one level: the tempEntities of a temp entity are not added. Order is each
     * entity followed by its temp entities.
     */
    public static List<OpGoodsEntity> expandAllGoods(List<OpGoodsEntity> list) {
        List<OpGoodsEntity> list1 = new ArrayList<>();
        for (OpGoodsEntity entity : list) {
            OpGoodsEntity entity1 = getOpGoodsEntity(entity);
            list1.add(entity1);
            if (entity.getTempEntities() != null) {
                for (OpGoodsEntity op : entity.getTempEntities()) {
                    OpGoodsEntity entity2 = getOpGoodsEntity(op);
                    list1.add(entity2);
                }
            }
        }
        return list1;
    }

    @NonNull
    private static OpGoodsEntity getOpGoodsEntity(OpGoodsEntity op) {
        OpGoodsEntity entity1 = new OpGoodsEntity();
        entity1.setGid(op.getGid());
        entity1.setItemNo(op.getItemNo());
        entity1.setS_itemNo(op.getS_itemNo());
        entity1.setPrice(op.getPrice());
        entity1.setFavPrice(op.getFavPrice());
        entity1.setCid(op.getCid());
        entity1.setColor(op.getColor());
        entity1.setSid(op.getSid());
        entity1.setSize(op.getSize());
        entity1.setModel(op.getModel());
        entity1.setShowType(op.getShowType());
        entity1.setQty(op.getQty());
        entity1.setShort_title(op.getShort_title());
        entity1.setSkuId(op.getSkuId());
        return entity1;
    }
}
