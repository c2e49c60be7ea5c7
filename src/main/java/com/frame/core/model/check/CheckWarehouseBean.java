package com.frame.core.model.check;

/**
 * 盘点仓库
 */
public class CheckWarehouseBean {
}
