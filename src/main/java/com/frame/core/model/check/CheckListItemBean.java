package com.frame.core.model.check;

/**
 * 盘点单列表
 */
public class CheckListItemBean {
    /**
     * 盘点单
     */
    public static class DataBean {
    }
}
