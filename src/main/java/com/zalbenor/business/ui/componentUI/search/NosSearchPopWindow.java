/*
 * Shows a horizontal strip of recent item numbers in a pop-up anchored to a view. The constructor
 * inflates the layout and wraps it in an EasyPopup. setData creates the list adapter on first use
 * and then replaces its rows. toggle, isShowing and dismiss all act on that EasyPopup's window,
 * and the close icon dismisses it as well.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.goods.QuickItemNoBean;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.zalbenor.business.R;

import java.util.List;

public class NosSearchPopWindow extends RxPopup {

    /**
     * Built in initAttributes, which the constructor calls, so it is set before any public method
     * runs.
     */
    private EasyPopup mEasyPopup;

    private RecyclerView recyclerView;
    /**
     * Created by the first setData call and null until then.
     */
    private BaseQuickAdapter<QuickItemNoBean.ItemNoBean, BaseViewHolder> mAdapter;

    public NosSearchPopWindow(Context context) {
        super(context);

        initAttributes();
    }

    @Override
    protected void initAttributes() {
        // Inflated with no parent; its size comes from setContentView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popu_item_no, null);
        setView(view);
        initViews(view);

        // 设置背景
        setBackgroundColor(0x99000000);
        setAlign(1);
        setPosition(0);
        getView().setPadding(0, 0, 0, 0);

        mEasyPopup = createPopup();
        // Content is fixed at 325 by 48 dp, converted to pixels for the device's screen density.
        mEasyPopup.setContentView(getView(), SizeUtils.dp2px(325), SizeUtils.dp2px(48));
        mEasyPopup.setOutsideTouchable(true);
        mEasyPopup.setFocusable(false);

        // The popup window must exist before its background and focus can be set.
        mEasyPopup.createPopup();
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        // Non-focusable, so the window does not take input focus away from the screen beneath it.
        mEasyPopup.getPopupWindow().setFocusable(false);
    }

    @Override
    protected void initViews(View contentView) {

        recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DivItemDecoration(getContext(), LinearLayout.HORIZONTAL, 16.0f, R.color.transparent));

        View ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> {
            // 关闭
            mEasyPopup.dismiss();
        });
    }

    public void setData(List<QuickItemNoBean.ItemNoBean> data) {
        // The adapter and its row binding are made only once; later calls just swap in the new
        // list.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<QuickItemNoBean.ItemNoBean, BaseViewHolder>(R.layout.item_item_no) {

                @Override
                protected void convert(BaseViewHolder helper, QuickItemNoBean.ItemNoBean item) {
                    helper.setText(R.id.tv_item_no, String.valueOf(item.getItem_no()));
                }
            };
            recyclerView.setAdapter(mAdapter);
        }

        mAdapter.setList(data);
    }

    /**
     * Has no effect before the first setData, because no adapter exists yet to take the listener.
     */
    public void setOnRecentItemNo(OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Shows the window at the anchor with offsets 40 and -2 when hidden, and hides it when shown.
     */
    public void toggle(View view) {
        if (!mEasyPopup.getPopupWindow().isShowing()) {
            showAtAnchorView(view, 40, -2);
        } else {
            mEasyPopup.dismiss();
        }
    }

    public boolean isShowing() {
        return mEasyPopup.getPopupWindow().isShowing();
    }

    public boolean isEmpty() {
        // True both before any setData call and after an empty list has been set.
        return mAdapter == null || mAdapter.getData().size() == 0;
    }

    public void dismiss() {
        mEasyPopup.dismiss();
    }
}
