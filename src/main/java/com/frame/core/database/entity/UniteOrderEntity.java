/*
 * An OrderEntity that also carries a separate sell order and refund order. Both start as null
 * until their setters are called.
 */
package com.frame.core.database.entity;

import com.zalbenor.business.basic.db.entity.OrderEntity;

public class UniteOrderEntity extends OrderEntity {
  private OrderEntity sellOrder;
  private OrderEntity refundOrder;

  public OrderEntity getSellOrder() {
    return sellOrder;
  }

  public void setSellOrder(OrderEntity sellOrder) {
    this.sellOrder = sellOrder;
  }

  public OrderEntity getRefundOrder() {
    return refundOrder;
  }

  public void setRefundOrder(OrderEntity refundOrder) {
    this.refundOrder = refundOrder;
  }
}
