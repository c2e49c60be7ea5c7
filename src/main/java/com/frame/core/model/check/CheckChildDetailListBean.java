package com.frame.core.model.check;

/**
 * 盘点单子单明细
 */
public class CheckChildDetailListBean {
}
