/*
 * Holds the shop goods the server returns after a quick style creation.
 */
package com.frame.core.model.goods;

import java.util.List;

/**
 * 快速建款后服务器回传的 updateData
 */
public class GoodsQuickBean {
    private List<GoodsListBean.GoodsBean> shop_goods;

    public List<GoodsListBean.GoodsBean> getShop_goods() {
        return shop_goods;
    }
}
