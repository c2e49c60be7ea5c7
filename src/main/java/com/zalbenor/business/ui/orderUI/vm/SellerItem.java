/*
 * Adapter row for a salesperson: shows the user's name and posts a SellerEvent with that user when
 * tapped. OrderSearchModel.sellerSelect then closes the dialog and records the user.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.frame.core.model.machine.MerchantUserListBean;

import org.greenrobot.eventbus.EventBus;

public class SellerItem implements AdapterItem<MerchantUserListBean.MerchantUser> {
    private TextView tv;

    @Override
    public int getLayoutResId() {
        return R.layout.item_dialog_rv;
    }

    @Override
    public void initItemViews(View view) {
        tv = view.findViewById(R.id.order_key_tv);
    }

    @Override
    public void onUpdateViews(MerchantUserListBean.MerchantUser model, int position) {
        tv.setText(model.getName());
        // Only the name TextView gets the listener, so taps elsewhere in the row do nothing;
        // rebinding replaces it.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SellerEvent(model));
            }
        });
    }

    @Override
    public void onSetViews() {
    }
}
