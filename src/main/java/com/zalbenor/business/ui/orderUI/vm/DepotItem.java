/*
 * Renders one DepotNameBean as a text row. Rows with id 0, or without power 2, are hidden. A click
 * on a permitted depot posts a DepotNameEvent with the bean on the default EventBus.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.DepotNameBean;

import org.greenrobot.eventbus.EventBus;

public class DepotItem implements AdapterItem<DepotNameBean> {
    private TextView tv;
    @Override
    public int getLayoutResId() {
        return R.layout.item_text03;
    }

    @Override
    public void initItemViews(View rootView) {
        tv = rootView.findViewById(R.id.tv);
    }

    @Override
    public void onUpdateViews(DepotNameBean model, int position) {
        // 仅显示 id 非 0 且有开单权限(2)的仓库
        if (model.getId()==0||!model.getPower().contains(2)){
            // Both branches are needed because RecyclerView reuses row views. Without the VISIBLE
            // branch, a reused row that was once hidden would stay hidden.
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
        }
        tv.setText(model.getName());
        // The listener is set again on every update, so it captures the model now shown rather
        // than the one from an earlier binding.
        tv.setOnClickListener(v -> {
            // The power check is repeated at click time. A row lacking power 2 shows a toast and
            // posts nothing.
            if (!model.getPower().contains(2)) {
                ToastMaker.showShortToast("当前账号暂无权限使用该仓库进行开单");
                return;
            }
            EventBus.getDefault().post(new DepotNameEvent(model));
        });
    }

    @Override
    public void onSetViews() {

    }
}
