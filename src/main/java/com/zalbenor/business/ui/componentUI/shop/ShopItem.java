/*
 * Binds one row of a shop list and makes it choose the default shop. Each bind compares the row's
 * shop with the default shop held by TokenShared and colors the row with the theme color when they
 * match. A tap stores the row's shop as the default, stores its first warehouse if it has any, and
 * posts a DefaultShopEvent on the EventBus. The views found in initItemViews are reused by the
 * later calls, so that method has to run first.
 */
package com.zalbenor.business.ui.componentUI.shop;

import android.view.View;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ShopItem implements AdapterItem<ShopBean> {

    private View view;
    private TextView tv, tv01;
    private BadgeView bv;

    @Override
    public void initItemViews(View view) {
        this.view = view;
        tv = view.findViewById(R.id.tv);
        tv01 = view.findViewById(R.id.tv_01);
        bv = view.findViewById(R.id.bv);
    }

    @Override
    public void onSetViews() {
        bv.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateViews(ShopBean data, int position) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        // Objects.equals also counts two null ids as equal, so a default shop without an id marks
        // every row whose id is null.
        if (shopBean != null && Objects.equals(shopBean.getId(), data.getId())) {
            tv.setTextColor(AppConfig.getResColor(R.color.theme));
            tv01.setTextColor(AppConfig.getResColor(R.color.theme));
            tv01.setEnabled(false);
        } else {
            tv.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
            tv01.setTextColor(AppConfig.getResColor(R.color.text_gray_2));
            tv01.setEnabled(true);
        }
        // The listener is set again on every bind so it captures this position's data; a recycled
        // row view would otherwise act for the shop it showed before.
        view.setOnClickListener(view -> {
            TokenShared.getInstance().setDefaultShop(data);
            // If the shop has no warehouses, the stored warehouse stays as it was, which may
            // belong to a previously chosen shop.
            if (data != null && data.getWarehouse() != null && data.getWarehouse().size() > 0) {
                TokenShared.getInstance().setWarehouse(data.getWarehouse().get(0));
            }
            EventBus.getDefault().post(new MainEvent.DefaultShopEvent(data));
        });
        tv.setText(AppHelper.null2s(data.getName()));
        tv01.setText(data.getAddress());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop;
    }

}
