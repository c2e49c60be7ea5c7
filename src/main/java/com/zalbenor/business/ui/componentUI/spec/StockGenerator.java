/*
 * Builds one stock-unit record for each combination of a goods item's unit values and attribute
 * values. createProductCustomStock puts the units list first and then each attribute type's value
 * list. generateWithRecursion runs a depth-first Cartesian product over those lists. Each
 * combination becomes a StockUnitBean keyed by its getAfterUnit texts joined with ":", and the
 * first value of the combination supplies the unit fields. A LinkedHashMap keeps generation order,
 * and a repeated key keeps the later record.
 */
package com.zalbenor.business.ui.componentUI.spec;

import com.frame.core.model.goods.AttrTypeBean;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.stock.StockUnitBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

public class StockGenerator {
    private static List<List<AttrValueBean>> generateWithRecursion(List<List<AttrValueBean>> lists) {
        List<List<AttrValueBean>> resultLists = new ArrayList<>();
        cartesianProduct(lists, 0, new ArrayList<>(), resultLists);
        return resultLists;
    }

    /**
     * Backtracking: one currentCombination list is shared by every call, so each pick is removed
     * after its subtree, and only a copy is stored at full depth. Example: [[a,b],[x,y]] yields
     * [a,x], [a,y], [b,x], [b,y]. Any empty inner list yields no combinations, while an empty
     * outer list yields one empty combination.
     */
    private static void cartesianProduct(List<List<AttrValueBean>> lists, int depth, List<AttrValueBean> currentCombination, List<List<AttrValueBean>> resultLists) {
        if (depth == lists.size()) {
            resultLists.add(new ArrayList<>(currentCombination)); // 保存结果
            return;
        }

        for (AttrValueBean attrValueBean : lists.get(depth)) {
            currentCombination.add(attrValueBean);
            cartesianProduct(lists, depth + 1, currentCombination, resultLists); // 递归下一层
            currentCombination.remove(currentCombination.size() - 1); // 回溯
        }
    }

    public static LinkedHashMap<String, StockUnitBean> createProductCustomStock(GoodsListBean.GoodsBean mGoodsBean) {
        LinkedHashMap<String, StockUnitBean> attrMap = new LinkedHashMap<>();

        List<List<AttrValueBean>> dataList = new ArrayList<>();
        dataList.add(mGoodsBean.getUnits());

        for (AttrTypeBean bean : mGoodsBean.getAttr_type()) {
            dataList.add(bean.getAttr());
        }
        // The stream is run only to fill attrMap; the collected list is discarded.
        generateWithRecursion(dataList).stream().map(value -> {
            String key = value.stream().map(AttrValueBean::getAfterUnit).collect(Collectors.joining(":"));
            StockUnitBean stockUnit = new StockUnitBean();
            stockUnit.setUnit_properties(key);
            if (value.size() > 0) {
                // Index 0 holds the unit value because the units list was added to dataList first.
                stockUnit.setUnit_id(value.get(0).getUnit_id());
                stockUnit.setUnit_num(value.get(0).getUnit_num());
                stockUnit.setUnit_name(value.get(0).getUnit_name());
                stockUnit.setUnit_base_num(value.get(0).getUnit_base_num());
                stockUnit.setSub_unit_num(value.get(0).getSub_unit_num());
                stockUnit.setSub_unit_name(value.get(0).getSub_unit_name());
            }
            attrMap.put(key, stockUnit);
            return stockUnit;
        }).collect(Collectors.toList());
        return attrMap;
    }
}
