/*
 * Callbacks from an advanced search panel: one per filter field (item number, supplier, order
 * type, creation date range), plus reset, submit and a side-function click that carries a
 * SeniorParam.
 */
package com.zalbenor.business.listener;

import com.zalbenor.business.basic.params.SeniorParam;

public interface OnSeniorListener {

    /**
     * 商品名称
     */
    void onItemNo(String itemNo);

    /**
     * 选择供应商
     */
    void onSupplier(String supplier);

    /**
     * 单据编号
     */
    void onOrderType(Integer orderType);

    /**
     * 创建日期
     */
    void onCreateDate(String startTime, String endTime);

    /**
     * 重置
     */
    void onReset();

    /**
     * 搜索
     */
    void onSubmit();

    /**
     * 现金流、辅助工具 点击
     */
    void onRightFun(SeniorParam param);

}
