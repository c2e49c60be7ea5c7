package com.frame.core.model.supplier;

/**
 * 供应商历史进货
 */
public class SupplierHistoryBean {
}
