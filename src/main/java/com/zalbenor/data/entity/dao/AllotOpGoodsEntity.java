/*
 * Adds three int quantities to OpGoodsEntity, each defaulting to 0. Nothing here keeps them in any
 * relation to each other or to the inherited fields.
 */
package com.zalbenor.data.entity.dao;

import com.zalbenor.data.model.OpGoodsEntity;

/**
 * desc：商品数量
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
