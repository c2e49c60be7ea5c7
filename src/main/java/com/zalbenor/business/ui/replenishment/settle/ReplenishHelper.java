/*
 * Turns purchase detail records into flat OpGoodsEntity rows for the replenishment settle screen.
 * For each purchase, the SKU lines are grouped by the first colon-separated field of their
 * properties_name. Each line then becomes one entity carrying goods, colour and size ids, quantity
 * and price. A showType flag marks where each group starts, so a list can lay the rows out by
 * group.
 */
package com.zalbenor.business.ui.replenishment.settle;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.replenish.PurchaseDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReplenishHelper {

    /**
     * Builds the output in purchase order. Within each purchase the groups come out in HashMap key
     * order, not input order. A purchase with an empty SKU list adds no rows.
     */
    public static List<OpGoodsEntity> handleData(List<PurchaseDetailBean.PurchasesBean> purchases) {
        List<OpGoodsEntity> mRecordGoodsEntities = new ArrayList<>();
        for (PurchaseDetailBean.PurchasesBean purchasesBean : purchases) {
            List<PurchaseDetailBean.PurchasesBean.PurchaseBean> purchaseBeans = purchasesBean.getPurchase();
            //按颜色分组,针对一个商品的颜色进行分组
            Map<String, List<PurchaseDetailBean.PurchasesBean.PurchaseBean>> map = new HashMap<>();
            for (PurchaseDetailBean.PurchasesBean.PurchaseBean bean : purchaseBeans) {
                // The group key is the first of the colon-separated fields in properties_name, so
                // lines sharing that field end up in the same list.
                String key = bean.getProperties_name().split(":")[0];
                if (!map.containsKey(key)) {
                    List<PurchaseDetailBean.PurchasesBean.PurchaseBean> goodses = new ArrayList<>();
                    goodses.add(bean);
                    map.put(key, goodses);
                } else {
                    map.get(key).add(bean);
                }
            }
            // showType is 0 for the very first row of each purchase, 2 for every later row in the
            // same group, and 1 for the first row of each later group.
            int showType = 0;//第一个颜色组的首条
            for (String index : map.keySet()) {
                List<PurchaseDetailBean.PurchasesBean.PurchaseBean> goods = map.get(index);
                for (PurchaseDetailBean.PurchasesBean.PurchaseBean bean : goods) {
                    OpGoodsEntity orderGoodsEntity = new OpGoodsEntity();
                    String properties_name = bean.getProperties_name();
                    // properties_name must have at least four colon-separated fields, or the index
                    // reads below throw.
                    String[] img_key = properties_name.split(":");
                    orderGoodsEntity.setSkuId(bean.getSku_id());
                    orderGoodsEntity.setGid(purchasesBean.getShops_goods_id());
                    // The ids are built by joining text and then parsing it. For example, field 0
                    // "12", field 1 "5" and goods id 300 give cid 12300 and sid 5300. Both fields
                    // must be digits for parseLong to succeed.
                    orderGoodsEntity.setCid(Long.parseLong(String.format("%s%s", img_key[0], purchasesBean.getShops_goods_id())));
                    orderGoodsEntity.setColor(img_key[2]);
                    orderGoodsEntity.setSid(Long.parseLong(String.format("%s%s", img_key[1], purchasesBean.getShops_goods_id())));
                    orderGoodsEntity.setSize(img_key[3]);
                    // Negative quantities are clamped to 0.
                    orderGoodsEntity.setQty(Math.max(bean.getQuantity(), 0));
                    orderGoodsEntity.setPrice(bean.getPrice());
                    // The favoured price starts equal to the plain price.
                    orderGoodsEntity.setFavPrice(bean.getPrice());
                    orderGoodsEntity.setItemNo(purchasesBean.getItem_no());
                    orderGoodsEntity.setShowType(showType);
                    mRecordGoodsEntities.add(orderGoodsEntity);
                    showType = 2;//同一颜色组的后续条目
                }
                showType = 1; //后续颜色组的首条

            }
        }

        return mRecordGoodsEntities;
    }


}
