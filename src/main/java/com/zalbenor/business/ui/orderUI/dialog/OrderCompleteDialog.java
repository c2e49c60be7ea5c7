/*
 * Shows a confirmation list of orders about to be completed, and completes them on confirm.
 * packInfoAndShow stores the id string and fetches the finish list. Only when that request
 * succeeds is the dialog shown and the rows bound through the adapter built in initData. Confirm
 * sends the same stored ids to orderFinish; on success it opens SendResultActivity with the
 * returned results and closes the dialog, while Cancel just dismisses. A request error in either
 * step only raises a long toast.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogOrderCompleteBinding;
import com.zalbenor.business.ui.ioSendUI.SendResultActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderCompleteDialog extends NBaseCustomDialog<DialogOrderCompleteBinding> {

    /**
     * Map keys read from each row of the finish list: order number, quantity and finish amount.
     */
    private final String key_sn = "merge_order_sn";
    private final String key_qty = "send_num";
    private final String key_price = "finish_price";
    /**
     * Set by packInfoAndShow and reused unchanged by submit, so confirm sends the same ids whose
     * rows were listed.
     */
    private String ids;

    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> mAdapter;
    /**
     * Loading dialog handed to both network callbacks.
     */
    private Dialog mLoadDialog;

    public OrderCompleteDialog(Context context, Dialog loadDialog) {
        super(context);
        mLoadDialog=loadDialog;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected DialogOrderCompleteBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogOrderCompleteBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        final RecyclerView view = findViewById(R.id.rv_complete);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.addItemDecoration(new DivItemDecoration(getContext()));
        mAdapter = getAdapter();
        view.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvConfirm.setOnClickListener(v -> submit());
    }

    private void submit() {
        // On failure only a toast appears and the dialog stays open with its list, so the user can
        // confirm again.
        OrderDetailEntity.orderFinish(ids, new ResponseFlowable<ArrayList<SendResultBean>>(mLoadDialog) {
            @Override
            public void onSuccess(ArrayList<SendResultBean> baseResponse) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_result_type", 1);
                bundle.putParcelableArrayList("key_result_data", baseResponse);
                // The activity is started before dismiss, through the dialog's context in
                // startActivity below.
                OrderCompleteDialog.this.startActivity(SendResultActivity.class, bundle);
                OrderCompleteDialog.this.dismiss();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_complete) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> map) {
                // Quantity and amount are wrapped in font tags so Html.fromHtml renders each value
                // in the accent color. A key missing from the map concatenates as the text null.
                // The amount goes through MoneyUtils.div100 and gets the 元 suffix.
                String complete_qty = "完结数量：<font color=\"#ff5400\">" + map.get(key_qty) + "</font>";
                String complete_price = "完结金额：<font color=\"#ff5400\">" + MoneyUtils.div100(map.get(key_price)) + "元</font>";
                holder.setText(R.id.tv_complete_sn, String.format("订单号：%s", map.get(key_sn)));
                holder.setText(R.id.tv_complete_qty, Html.fromHtml(complete_qty));
                holder.setText(R.id.tv_complete_price, Html.fromHtml(complete_price));
            }
        };
    }

    public void packInfoAndShow(String ids) {
        this.ids = ids;
        // The dialog is not shown here; retryList shows it only after the list loads, so a failed
        // fetch leaves nothing on screen but a toast.
        retryList(ids);
    }

    private void retryList(String ids) {
        OrderDetailEntity.getFinishList(ids, new ResponseFlowable<PageEntity<List<Map<String, String>>>>(mLoadDialog) {
            @Override
            public void onSuccess(PageEntity<List<Map<String, String>>> baseResponse) {
                showPageView(baseResponse.getData());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    private void showPageView(List<Map<String, String>> list) {
        // show() runs before binding. mAdapter is only assigned in initData, so the null check
        // skips filling the list if that has not happened by then.
        super.show();
        if (mAdapter != null) mAdapter.setNewInstance(list);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        // Extras are attached only when a bundle is given.
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
