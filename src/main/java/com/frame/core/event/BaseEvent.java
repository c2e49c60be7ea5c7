/*
 * Groups small payload classes that carry data between parts of the app as events. Each nested
 * class is a plain holder whose public fields are set once in its constructor and never validated.
 * Classes with no fields carry their meaning only through which class is used.
 */
package com.frame.core.event;

import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.ShortageListBean;

import java.util.List;

/**
 * 事件
 */
public final class BaseEvent {
    /**
     * 分享进货单数据事件
     */
    public static class ShareDrafts {
        public DraftListEntity.DataBean draftItem;
        public ShareDrafts(DraftListEntity.DataBean draftItem) {
            this.draftItem = draftItem;
        }
    }
    /**
     * 分享缺货单数据事件
     */
    public static class ShareShortage {
        public List<ShortageListBean> shortageList;

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list are seen by
         * whoever receives this event.
         */
        public ShareShortage(List<ShortageListBean> shortageList) {
            this.shortageList = shortageList;
        }
    }
    /**
     * 修改客户折扣率
     */
    public static class RefreshCustomerRateEvent {
    }
    /**
     * 导入保存商品数量
     */
    public static class ExportCount {
    }
    /**
     * 同步商铺、商品、客户、折扣数据
     */

    public static class SynLocalData {
        /**
         * Codes for the type field below. The constructor accepts any int, so a value outside 1 to
         * 5 passes through unchecked.
         */
        public static final int SHOP = 1;
        public static final int CUSTOMER = 2;
        public static final int GOODS = 3;
        public static final int DISCOUNT = 4;
        public static final int SUPPLIERS = 5; // 供应商

        public int type;

        public SynLocalData(int type) {
            this.type = type;
        }
    }
    /**
     * 页面变化刷新
     */
    public static class ReStart {
        public String message;

        public ReStart(String message) {
            this.message = message;
        }
    }

    /**
     * 业务类型
     */
    public static class Type {
        /**
         * These three are static but not final, so they are not compile-time constants: they
         * cannot serve as switch case labels, and any code may reassign them.
         */
        public static int HIST = 1; // 历史单
        public static int CLOUD = 2; // 后台同步数据
        public static int DRAFT = 3; // 进货单，导入单
        public int type;

        public Type(int type) {
            this.type = type;
        }
    }
    /**
     * Holds only a raw orderType int, with no constants of its own and no range check.
     */
    public static class TypeEvent {
        public int orderType;

        public TypeEvent(int orderType) {
            this.orderType = orderType;
        }
    }
}
