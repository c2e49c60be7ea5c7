/*
 * Binds one shop row in a list adapter. The adapter calls initItemViews first to cache the views,
 * then onUpdateViews for each position. The row whose id matches TokenShare's default shop is
 * drawn in the theme color with its address view disabled. Other rows are grey. Tapping any row
 * posts a DefaultShopEvent with that row's shop.
 */
package com.zalbenor.business.ui.homeUI.item;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ShopItem implements AdapterItem<ShopBean> {
    private BadgeView bv;
    private TextView tv,tv01;
    private View view;

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop;
    }

    @Override
    public void initItemViews(View v) {
        view = v;
        tv = view.findViewById(R.id.tv);
        tv01 = view.findViewById(R.id.tv_01);
        bv = view.findViewById(R.id.bv);
    }

    @Override
    public void onSetViews() {
        // The badge is hidden once per view and never shown again here.
        bv.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateViews(ShopBean model, int position) {

        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        // Objects.equals tolerates null ids. With no default shop, every row takes the grey
        // branch.
        if (defaultShop != null && Objects.equals(defaultShop.getId(),model.getId())){
            tv.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            tv01.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            tv01.setEnabled(false);
        }else {
            tv.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
            tv01.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_2));
            tv01.setEnabled(true);
        }
        // The listener is set again on every bind because a reused view must post the shop at its
        // current position.
        view.setOnClickListener(v -> EventBus.getDefault().post(new MainEvent.DefaultShopEvent(model)));

        tv.setText(model.getName());
        tv01.setText(model.getAddress());
    }
}
