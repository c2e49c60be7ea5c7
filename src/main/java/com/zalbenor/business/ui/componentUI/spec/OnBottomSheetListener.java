/*
 * Callbacks that the context hosting SpecBottomSheetDialog must implement: it supplies the current
 * goods and result maps, and it receives requests to create or remove SKU goods.
 */
package com.zalbenor.business.ui.componentUI.spec;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.stock.StockUnitBean;

import java.util.LinkedHashMap;
import java.util.Map;

public interface OnBottomSheetListener {

    Map<String, OpGoodsEntity> getCurrentOpGoodsMap();

    Map<Integer, String> getCurrentResultMap();

    void onCreateSkuOpGoods(GoodsListBean.GoodsBean goods, LinkedHashMap<String,
            StockUnitBean> attrMap, String[] sss, String totalStr);

    void onRemoveSkuOpGoods(GoodsListBean.GoodsBean spuGoods, String properties);

}
