/*
 * Groups plain message classes for the order-creation screens, each wrapping the values that are
 * posted with it. CustomerItem posts DefaultCustomerEvent through the default EventBus when a
 * customer row is tapped. The other classes follow the same pattern of public fields set once in
 * the constructor.
 */
package com.zalbenor.business.ui.createOrderUI.event;

import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.OpGoodsEntity;

import java.util.List;

public class SkuEvent {
    public static class QuickEvent {
        public String itemNo;

        public QuickEvent(String itemNo) {
            this.itemNo = itemNo;
        }
    }

    /**
     * Carries a goods entry together with an int position that comes from the poster.
     * EditPriceEvent has the same shape.
     */
    public static class EditNumEvent {
        public OpGoodsEntity goods;
        public int position;

        public EditNumEvent(OpGoodsEntity goods, int position) {
            this.goods = goods;
            this.position = position;
        }
    }

    public static class EditPriceEvent {
        public OpGoodsEntity goods;
        public int position;

        public EditPriceEvent(OpGoodsEntity goods, int position) {
            this.goods = goods;
            this.position = position;
        }
    }

    public static class DefaultCustomerEvent {
        public CustomerBean customerBean;

        public DefaultCustomerEvent(CustomerBean customerBean) {
            this.customerBean = customerBean;
        }
    }

    public static class OneOrderEvent {
        public List<OpGoodsEntity> opGoods;

        public OneOrderEvent(List<OpGoodsEntity> opGoods) {
            this.opGoods = opGoods;
        }
    }

    public static class SaveDraftEvent {
        public DraftGoodsEntity draftEntity;

        public SaveDraftEvent(DraftGoodsEntity draftEntity) {
            this.draftEntity = draftEntity;
        }
    }

    public static class DraftsItemSelectEvent {
        public DraftGoodsEntity draftEntity;

        public DraftsItemSelectEvent(DraftGoodsEntity draftEntity) {
            this.draftEntity = draftEntity;
        }
    }

    /**
     * isSaveDraft travels alongside the draft so that the receiver can tell the two draft updates
     * apart.
     */
    public static class UpdateDraftStatus {
        public DraftGoodsEntity draftEntity;
        public boolean isSaveDraft;

        public UpdateDraftStatus(DraftGoodsEntity draftEntity, boolean isSaveDraft) {
            this.draftEntity = draftEntity;
            this.isSaveDraft = isSaveDraft;
        }
    }

    /**
     * Has no fields, so the event type alone is the signal. ClearOrderEvent works the same way.
     */
    public static class JupshEvent {

    }

    public static class ClearOrderEvent {

    }
}
