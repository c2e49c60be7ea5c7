/*
 * Lists an order's edit and report history and opens the matching detail screen for a tapped
 * entry. The caller must set merge_order_id and shop_id before initData runs, because initData
 * immediately requests the history with them; if they are unset, both are 0. Rows are labelled by
 * type and creation time. A tap fills a shared parameter map, starts the detail activity chosen by
 * type and then dismisses.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecoration;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogHistoryUpdateBinding;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.orderUI.stay.OrderStayDetailActivity;

import java.util.HashMap;

public class OrderHistoryDialog extends NBaseCustomDialog<DialogHistoryUpdateBinding> implements OnItemClickListener {

    private int merge_order_id;
    private int shop_id;
    private BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> mAdapter;
    /**
     * Reused across taps: each click overwrites the id and merge_order_id entries before the map
     * is put into the intent.
     */
    private final HashMap<String, String> historyParams = new HashMap<>();

    public OrderHistoryDialog(Context context) {
        super(context);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    protected DialogHistoryUpdateBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogHistoryUpdateBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        mBinding.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvHistory.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvHistory.setAdapter(mAdapter);
        getUpdateHistory();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        historyParams.put("id", "" + mAdapter.getItem(position).getId());
        historyParams.put("merge_order_id", "" + mAdapter.getItem(position).getMerge_order_id());
        Intent intent=null;
        // Type 1 opens OrderNewDetailActivity and type 2 opens OrderStayDetailActivity. Any other
        // type leaves intent null, so nothing starts, but the dialog still closes.
        if (mAdapter.getItem(position).getType() == 1) {
            //修改记录
            intent=new Intent(getContext(), OrderNewDetailActivity.class);
        } else if (mAdapter.getItem(position).getType() == 2) {
            //报单
            intent=new Intent(getContext(),OrderStayDetailActivity.class);
        }
        if (intent!=null){
            intent.putExtra("historyParams",historyParams);
            getContext().startActivity(intent);
        }
        dismiss();
    }

    private BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder>(R.layout.item_text04) {
            @Override
            protected void convert(BaseViewHolder holder, OrderListBean.OrderBean bean) {
                // Type 1 is labelled 修改. Every other type is labelled 报单, including types a tap
                // cannot open, and the label is followed by the creation time.
                String text = String.format("%s：%s", bean.getType() == 1 ? "修改" : "报单", bean.getCreated_at());
                holder.setText(R.id.tv_time, text);
            }
        };
    }

    private void getUpdateHistory() {
        // The cast picks the Dialog-typed constructor with null, so no loading dialog accompanies
        // this request. On error the list keeps its previous contents.
        OrderListBean.getUpdateHistory(merge_order_id, shop_id, new ResponseFlowable<OrderListBean>((Dialog) null) {
            @Override
            public void onSuccess(OrderListBean baseResponse) {
                mAdapter.setNewInstance(baseResponse.getData());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /**
     * Must be called before the dialog's initData runs for the history request to use it.
     */
    public void setMerge_order_id(int merge_order_id) {
        this.merge_order_id = merge_order_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
