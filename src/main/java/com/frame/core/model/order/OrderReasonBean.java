package com.frame.core.model.order;

import java.io.Serializable;

/**
 * 退货 / 作废原因
 */
public class OrderReasonBean implements Serializable {
}
