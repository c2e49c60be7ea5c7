/*
 * Binds one customer row: it shows the customer's alias and forwards a tap on that text to the
 * callback with the row's CustomerBean. CustomerDialog acts as that callback here.
 */
package com.zalbenor.business.ui.editDisconut;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.data.model.CustomerListBean.CustomerBean;

public class CustomerNameItem implements AdapterItem<CustomerBean> {
    private TextView tvName;
    private CallBack callBack;

    public CustomerNameItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_name;
    }

    @Override
    public void initItemViews(View itemView) {
        tvName = itemView.findViewById(R.id.tv_name);

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CustomerBean model, int position) {
        tvName.setText(model.getAlias());
        // The listener is replaced on every bind, so a recycled view reports the customer it
        // currently shows, not one bound earlier.
        tvName.setOnClickListener(view -> {
            if (callBack != null) callBack.select(model);
        });
    }

    public interface CallBack {
        void select(CustomerBean bean);
    }

}
