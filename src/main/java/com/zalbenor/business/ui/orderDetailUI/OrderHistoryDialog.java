/*
 * Lists the update history of a merged order and opens the detail screen of the entry the user
 * taps. setMerge_order_id must be called before the first show(), because onCreate fetches the
 * history with the stored id, and the setter also puts that id into historyParams. Each tap adds
 * the entry id to historyParams, passes the map to OrderNewDetailActivity, which then treats the
 * order as history, and closes the dialog. The window width is set to three quarters of the
 * screen.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.OrderListBean;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public class OrderHistoryDialog extends Dialog implements OnItemClickListener {

    /**
     * Shared between the setter and onItemClick; the id key is overwritten on every tap, while
     * merge_order_id stays as the setter left it.
     */
    private final HashMap<String, String> historyParams = new HashMap<>();

    private BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> mAdapter;

    private int merge_order_id;

    public OrderHistoryDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_history_update);

        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);

        RecyclerView rv = findViewById(R.id.rv_history);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DivItemDecoration(getContext()));
        rv.setAdapter(mAdapter);

        getUpdateHistory();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer division happens first: a 1080-pixel screen gives 1080 / 4 = 270, times 3 =
            // 810; 1083 also gives 810 because the remainder is dropped.
            layoutParams.width = PixelUtil.getScreenW() / 4 * 3;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem reads the adapter's current list, which setNewInstance replaces as a whole when
        // the fetch succeeds.
        historyParams.put("id", String.valueOf(mAdapter.getItem(position).getId()));
        Intent intent = new Intent(getContext(), OrderNewDetailActivity.class);
        intent.putExtra("historyParams", historyParams);
        getContext().startActivity(intent);
        dismiss();
    }

    private BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder>(R.layout.item_text04) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, OrderListBean.OrderBean item) {
                helper.setText(R.id.tv_time, item.getCreated_at());
            }
        };
    }

    /**
     * 获取历史的数据
     */
    private void getUpdateHistory() {
        // Runs asynchronously: the list stays empty until onSuccess replaces the adapter data, and
        // an error only shows a toast with its message.
        OrderListBean.getUpdateHistory(merge_order_id, new ResponseObserver<OrderListBean>((Dialog) null) {
            @Override
            public void onSuccess(OrderListBean data) {
                mAdapter.setNewInstance(data.getData());
            }

            @Override
            public void onError(ResponseThrowable ex) {
                ToastMaker.showShortToast(ex.message);
            }
        });
    }

    public void setMerge_order_id(int merge_order_id) {
        this.merge_order_id = merge_order_id;
        historyParams.put("merge_order_id", String.valueOf(merge_order_id));
    }
}
