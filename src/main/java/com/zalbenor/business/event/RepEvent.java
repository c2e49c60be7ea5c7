/*
 * Defines message classes for replenishment screens. Settle carries a result bean and a list of
 * Double values. DraftsItemSelectEvent bundles sell and refund goods lists with draft, supplier
 * and detail beans. StockInAndOut carries an int type and id.
 */
package com.zalbenor.business.event;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseMergeResultBean;
import com.frame.core.model.supplier.SupplierListBean;

import java.util.ArrayList;
import java.util.List;

public final class RepEvent {
    // 补货界面--结算
    public static class Settle {
        public PurchaseMergeResultBean resultBean;
        public ArrayList<Double> infoList;

        /**
         * infoList is typed as ArrayList, not List, so callers must pass that concrete class.
         */
        public Settle(PurchaseMergeResultBean resultBean, ArrayList<Double> infoList) {
            this.resultBean = resultBean;
            this.infoList = infoList;
        }
    }

    // 草稿列表某一项被点击
    public static class DraftsItemSelectEvent {
        public List<OpGoodsEntity> sellList;
        public List<OpGoodsEntity> refundList;
        public PurchaseMergeListBean.DataBean draftEntity;
        public SupplierListBean.SupplierBean supplierEntity;
        public PurchaseMergeDetailsBean detailEntity;
        public boolean isSaveDiscount;

        /**
         * Takes six arguments in a fixed order. The two goods lists share a type, so swapping
         * sellList and refundList still compiles, and the bug would show only at runtime.
         */
        public DraftsItemSelectEvent(List<OpGoodsEntity> sellList, List<OpGoodsEntity> refundList, PurchaseMergeListBean.DataBean draftEntity, SupplierListBean.SupplierBean supplierEntity, PurchaseMergeDetailsBean detailEntity, boolean isSaveDiscount) {
            this.sellList = sellList;
            this.refundList = refundList;
            this.draftEntity = draftEntity;
            this.supplierEntity = supplierEntity;
            this.detailEntity = detailEntity;
            this.isSaveDiscount = isSaveDiscount;
        }
    }

    // 采购入库单还是退货单
    public static class StockInAndOut {
        public int type;
        public int id;

        /**
         * type and id are both int, so swapped arguments compile as well; callers must keep type
         * first.
         */
        public StockInAndOut(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }

}
