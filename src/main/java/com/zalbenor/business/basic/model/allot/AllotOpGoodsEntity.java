/*
 * Extends OpGoodsEntity with three extra int quantities for goods added to a warehouse transfer,
 * each with a plain getter and setter. The ints default to 0, so a quantity that was never set
 * reads as zero rather than null.
 */
package com.zalbenor.business.basic.model.allot;

import com.frame.core.database.entity.OpGoodsEntity;

/**
 * 新增仓库转调的商品时用的
 */
public class AllotOpGoodsEntity extends OpGoodsEntity{
    private int org_quantity;
    private int lack_quantity;
    private int lose_quantity;

    public int getOrg_quantity() {
        return org_quantity;
    }

    public void setOrg_quantity(int org_quantity) {
        this.org_quantity = org_quantity;
    }

    public int getLack_quantity() {
        return lack_quantity;
    }

    public void setLack_quantity(int lack_quantity) {
        this.lack_quantity = lack_quantity;
    }

    public int getLose_quantity() {
        return lose_quantity;
    }

    public void setLose_quantity(int lose_quantity) {
        this.lose_quantity = lose_quantity;
    }
}
