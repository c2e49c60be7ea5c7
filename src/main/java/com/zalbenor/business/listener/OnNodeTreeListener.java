package com.zalbenor.business.listener;

import com.zalbenor.business.basic.model.outin.SendDetailsBean;
import com.zalbenor.business.basic.model.outin.SendHeadBean;

import java.util.List;

/**
 * Callbacks from the send-order selection tree: checking at each level, the bottom select-all,
 * quantity plus, minus and edit, and opening order details.
 */
public interface OnNodeTreeListener {

    /**
     * 点击一级选择按钮
     * @param model 订单数据对象
     * @param checked 是否选中
     */
    void onCheckSkusAll(SendHeadBean model, List<SendDetailsBean> pos1, boolean checked);

    /**
     * 底部选择按钮
     */
    void onCheckBottomAll(boolean checked);

    /**
     * 重新计算总数量
     */
    void onRecalculate();

    /**
     * 点击二级选择按钮
     * @param model 标题对象
     * @param checked 是否选中
     */
    void onCheckSkusColor(SendDetailsBean model, boolean checked);

    /**
     * 点击二级选择按钮
     * @param model 标题对象
     * @param pos3 货号列表数据
     * @param checked 是否选中
     */
    void onCheckSkusItemNo(SendDetailsBean model, List<SendDetailsBean> pos3, boolean checked);

    /**
     * 按动+号
     * @param model 标题对象
     * @param pos3 货号列表数据
     */
    void onAddNumber(SendDetailsBean model, List<SendDetailsBean> pos3);

    /**
     * 按动-号
     * @param model 标题对象
     * @param pos3 货号列表数据
     */
    void onSubNumber(SendDetailsBean model, List<SendDetailsBean> pos3);

    /**
     * 编辑商品数量
     * @param model 标题对象
     * @param pos3 货号列表数据
     */
    void onEditNumber(SendDetailsBean model, List<SendDetailsBean> pos3);

    /**
     * 点击订单详情
     * @param headBean 标题对象
     */
    void onOrderDetailPage(SendHeadBean headBean);

}
