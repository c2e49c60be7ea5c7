/*
 * Converts allocation data into flat AllotOpGoodsEntity rows for display. handleData builds one
 * row per allocation and marks the first row of each group with a showType, while handleData2 maps
 * each AllocationModel to a single row with showType 1.
 */
package com.zalbenor.business.util;

import com.zalbenor.business.ui.allotUI.create.AllocationModel;
import com.zalbenor.data.entity.dao.AllotInfoEntity;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AllotHelper {

    /**
     * Expects each properties_name to have at least four colon-separated parts, the first two
     * numeric. Otherwise split indexing or Long.parseLong throws. Rows are grouped per child by
     * the first part.
     */
    public static List<AllotOpGoodsEntity> handleData(List<AllotInfoEntity.EntityChild> entityChilds) {
        List<AllotOpGoodsEntity> list = new ArrayList<>();
        for (AllotInfoEntity.EntityChild child : entityChilds) {
            List<AllotInfoEntity.Allocation> allocations = child.getAllocation();
            Map<String, List<AllotInfoEntity.Allocation>> map = new HashMap<>();
            for (AllotInfoEntity.Allocation allocation : allocations) {
                String[] strings = allocation.getProperties_name().split(":");
                String size = strings[0];
                if (!map.containsKey(size)) {
                    List<AllotInfoEntity.Allocation> allocations1 = new ArrayList<>();
                    allocations1.add(allocation);
                    map.put(size, allocations1);
                } else {
                    map.get(size).add(allocation);
                }
            }
            // HashMap key order is not guaranteed, so which group's first row gets showType 0 and
            // which get 1 can differ from the input order.
            Set<String> strings = map.keySet();
            // First entry of the first group gets 0, first entry of later groups 1, the rest 2
            boolean hasSize = false;
            for (String s : strings) {
                boolean hasColor = false;
                List<AllotInfoEntity.Allocation> allocations1 = map.get(s);
                for (AllotInfoEntity.Allocation allocation : allocations1) {
                    AllotOpGoodsEntity entity = new AllotOpGoodsEntity();
                    String alName = allocation.getProperties_name();
                    String[] strings1 = alName.split(":");
                    entity.setSkuId(allocation.getSku_id());
                    entity.setGid(child.getShops_goods_id());
                    // Ids are formed by joining digits as text. Example: "12:34:Red:M" with
                    // shops_goods_id 567 gives cid 12567 and sid 34567; a joined value beyond the
                    // long range makes parseLong throw.
                    entity.setCid(Long.parseLong(String.format("%s%s", strings1[0], child.getShops_goods_id())));
                    entity.setSid(Long.parseLong(String.format("%s%s", strings1[1], child.getShops_goods_id())));
                    entity.setColor(strings1[2]);
                    entity.setSize(strings1[3]);
                    entity.setQty(allocation.getQuantity());
                    entity.setOrg_quantity(allocation.getOrg_quantity());
                    entity.setLack_quantity(allocation.getLack_quantity());
                    entity.setLose_quantity(allocation.getLose_quantity());
                    entity.setItemNo(String.valueOf(child.getItem_no()));
                    if (!hasColor) {
                        entity.setShowType(hasSize ? 1 : 0);
                        hasColor = true;
                    } else {
                        entity.setShowType(2);
                    }
                    list.add(entity);
                }
                hasSize = true;
            }
        }
        return list;
    }

    /**
     * Every row gets showType 1 and org_quantity equal to qty; sid is not set here.
     */
    public static List<AllotOpGoodsEntity> handleData2(List<AllocationModel> entityChilds) {
        List<AllotOpGoodsEntity> list = new ArrayList<>();
        for (AllocationModel child : entityChilds) {
            AllotOpGoodsEntity entity = new AllotOpGoodsEntity();
            entity.setSkuId(child.getSku_id());
            // Parses the value's string form, so its text must be a plain integer within int range
            // or parseInt throws.
            entity.setGid(Integer.parseInt(child.getGoods_id() + ""));
            entity.setCid(child.getColor_id());
            entity.setColor(child.getColor());
            entity.setSize(child.getSize());
            entity.setQty(Integer.parseInt(child.getNumber() + ""));
            entity.setOrg_quantity(Integer.parseInt(child.getNumber() + ""));
            entity.setItemNo(child.getItemNo());
            entity.setShowType(1);
            list.add(entity);
        }
        return list;
    }
}
