package com.frame.core.model.check;

/**
 * 盘点汇总
 */
public class CheckGatherBean {
}
