/*
 * Binds one depot to a text row in a list. The row is shown only when the depot has a non-zero id
 * and its power list contains 2. Tapping the row checks that same permission again, then either
 * shows a toast or posts a DepotSelectEvent on EventBus.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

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
    public void initItemViews(View convertView) {
        tv = convertView.findViewById(R.id.tv);
    }

    @Override
    public void onUpdateViews(DepotNameBean model, int position) {
        // Both conditions must hold for the row to be visible. An id of 0 hides it even when the
        // permission is present.
        if (model.getId() != 0 && model.getPower().contains(2)) {
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }
        tv.setText(model.getName());
        // The click handler re-checks only the power value. Without 2 it shows a toast and posts
        // nothing.
        tv.setOnClickListener(v -> {
            if (!model.getPower().contains(2)) {
                ToastMaker.showShortToast("当前账号暂无权限使用该仓库进行开单");
                return;
            }
            EventBus.getDefault().post(new DepotSelectEvent(model));
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_text;
    }
}
