/*
 * Callback contract between a tree of send heads with their detail rows and the host that owns
 * them, covering selection changes at several levels, quantity edits, recalculation and navigation
 * to a head's detail page.
 */
package com.zalbenor.business.listener;

import com.frame.core.model.outin.SendDetailsBean;
import com.frame.core.model.outin.SendHeadBean;

import java.util.List;

public interface OnSendTreeListener {
    void onRecalculate();
    /**
     * Lets the tree ask the host whether edit mode is active.
     */
    boolean isEditing();

    void onCheckBottomAll(boolean ischecked);
    void onCheckSkusAll(SendHeadBean sendHeadBean, List<SendDetailsBean> list, boolean ischecked);

    void onCheckSkusItemNo(SendDetailsBean sendDetailsBean, List<SendDetailsBean> list, boolean ischecked);
    void onCheckSkusColor(SendDetailsBean sendDetailsBean, boolean ischecked);

    void onEditNumber(SendDetailsBean sendDetailsBean, List<SendDetailsBean> list);
    void onSubNumber(SendDetailsBean sendDetailsBean, List<SendDetailsBean> list);
    void onAddNumber(SendDetailsBean sendDetailsBean, List<SendDetailsBean> list);

    void onOrderDetailPage(SendHeadBean sendHeadBean);
}
