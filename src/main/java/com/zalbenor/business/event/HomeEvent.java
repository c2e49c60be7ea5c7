/*
 * Defines int codes that describe edits to goods lines, plus message classes for drafts, goods
 * lines, customer choice, surcharge lists and stock refresh. Each class stores its constructor
 * arguments in public fields without copying or checking them. The three Edit events pair an
 * OpGoodsEntity with its list position, and only the class type tells which edit is asked for.
 */
package com.zalbenor.business.event;

import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.order.AdditionalBean;

import java.util.List;

public final class HomeEvent {
    // 没有编辑商品
    public static final int NONE = 0;
    // 删除了颜色
    public static final int COLOR_DEL = 2;
    // 删除了尺码
    public static final int SIZE_DEL = 3;
    // 编辑了货号
    public static final int S_ITEM_EDIT = 6;


    /**************************商品列表操作**************************/
    // 删除货号
    public static final int ITEM_DEL = 1;

    // 添加一个货号
    public static final int FAV_ADD = 9;

    // 编辑某一个货号
    public static final int FAV_EDIT = 5;
    // 减少某一个货号
    public static final int FAV_MINUS = 4;

    // 编辑货号中的某一颜色的某一个尺码
    public static final int QTY_EDIT = 8;
    // 减少货号中的某一颜色的某一个尺码
    public static final int QTY_MINUS = 6;
    // 添加货号中的某一颜色的某一个尺码
    public static final int QTY_ADD = 7;

    // 刷新本地库存
    public static class RefreshLocalStockEvent {
    }

    // 从接口刷新库存
    public static class RefreshStockEvent {
    }

    // 清空订单
    public static class ClearOrderEvent {
    }

    // 设置附加费列表
    public static class SetAddition {
        public List<AdditionalBean> mAdditionalBeans;

        /**
         * Keeps the caller's list reference, so later changes to that list show through the event.
         */
        public SetAddition(List<AdditionalBean> list) {
            this.mAdditionalBeans = list;
        }
    }

    // 草稿状态变化
    public static class UpdateDraftStatus {
        public DraftGoodsEntity draftEntity;
        public boolean isSaveDraft;

        /**
         * The flag travels beside the entity. Nothing here checks that the two agree or that the
         * entity is non-null.
         */
        public UpdateDraftStatus(DraftGoodsEntity draftEntity, boolean isSaveDraft) {
            this.draftEntity = draftEntity;
            this.isSaveDraft = isSaveDraft;
        }
    }

    // 草稿列表某一项被点击
    public static class DraftsItemSelectEvent {
        public DraftGoodsEntity draftEntity;

        public DraftsItemSelectEvent(DraftGoodsEntity draftEntity) {
            this.draftEntity = draftEntity;
        }
    }

    // 草稿保存
    public static class SaveDraftEvent {
        public DraftGoodsEntity draftEntity;

        public SaveDraftEvent(DraftGoodsEntity draftEntity) {
            this.draftEntity = draftEntity;
        }
    }

    // 向一个订单加货号
    public static class OneOrderEvent {
        public List<OpGoodsEntity> opGoods;

        /**
         * Stores the list reference as given, so the sender and every reader share one list.
         */
        public OneOrderEvent(List<OpGoodsEntity> opGoods) {
            this.opGoods = opGoods;
        }
    }

    // 从列表选择客户
    public static class DefaultCustomerEvent {
        public CustomerBean customerBean;

        public DefaultCustomerEvent(CustomerBean customerBean) {
            this.customerBean = customerBean;
        }
    }

    // 调用其他路由,扫一扫
    public static class QuickEvent {
        public String itemNo;

        /**
         * The item number is kept as a raw string; null or empty values are not rejected.
         */
        public QuickEvent(String itemNo) {
            this.itemNo = itemNo;
        }
    }

    // 调用其他路由，编辑数量
    public static class EditNumEvent {
        public OpGoodsEntity goods;
        public int position;

        /**
         * position is stored without a bounds check, so it only has meaning against the list the
         * sender used.
         */
        public EditNumEvent(OpGoodsEntity goods, int position) {
            this.goods = goods;
            this.position = position;
        }
    }

    // 调用其他路由，编辑吊牌价
    public static class EditPriceEvent {
        public OpGoodsEntity goods;
        public int position;

        /**
         * Has the same shape as EditNumEvent; only the class type tells a receiver that a price
         * edit is meant.
         */
        public EditPriceEvent(OpGoodsEntity goods, int position) {
            this.goods = goods;
            this.position = position;
        }
    }

    // 调用其他路由，编辑商品当前货号
    public static class EditSItemNoEvent {
        public OpGoodsEntity goods;
        public int position;

        public EditSItemNoEvent(OpGoodsEntity goods, int position) {
            this.goods = goods;
            this.position = position;
        }
    }

}
