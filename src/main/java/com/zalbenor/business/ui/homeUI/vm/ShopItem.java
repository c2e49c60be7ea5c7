/*
 * Binds one shop to a row of a shop list. Each bind colors the row by comparing it with the stored
 * default shop, fills in the name and address, sets a click that posts a DefaultShopEvent, and
 * requests that shop's count of status "1" orders, which it reports as a TotalCountEvent. The
 * badge view stays hidden throughout.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.widget.BadgeView;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ShopItem implements AdapterItem<ShopBean> {
    private View view;
    private TextView tv;
    private TextView tv01;
    private BadgeView bv;

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop;
    }

    @Override
    public void initItemViews(View itemView) {
        // Caches the row's child views, which later binds reuse.
        this.view = itemView;
        tv = itemView.findViewById(R.id.tv);
        tv01 = itemView.findViewById(R.id.tv_01);
        bv = itemView.findViewById(R.id.bv);
    }

    @Override
    public void onSetViews() {
        // The badge starts hidden and is hidden again after each count reply.
        bv.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateViews(ShopBean model, int position) {
        ShopBean defaultBean = TokenShare.getInstance().getDefaultShop();
        if (defaultBean != null) {
            // The default shop is drawn in the theme color with its address disabled; other rows,
            // and every row when no default shop is stored, use gray text.
            if (Objects.equals(defaultBean.getId(), model.getId())) {
                tv.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
                tv01.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
                tv01.setEnabled(false);
            } else {
                tv.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
                tv01.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_2));
                tv01.setEnabled(true);
            }
        } else {
            tv.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
            tv01.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_2));
            tv01.setEnabled(true);
        }
        tv.setText(model.getName());
        tv01.setText(model.getAddress());
        // The listener captures this bind's model, so a reused row posts the shop it currently
        // shows.
        view.setOnClickListener(view -> {
            EventBus.getDefault().post(new DefaultShopEvent(model));
        });
        // A request is sent on every bind, so rebinding rows sends repeated requests and repeated
        // TotalCountEvents.
        getOrderCount(model.getId());
    }


    private void getOrderCount(int shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_status", "1");
        // The null is cast to Dialog to select that constructor overload.
        OrderListBean.countOrder(shop_id, map, new ResponseObserver<Map<String, String>>((Dialog) null) {


            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // count stays 0 when the badge view is not set, so 0 is reported.
                int count = 0;
                if (bv != null) {
                    count = Integer.parseInt(stringStringMap.get("count"));
                    bv.setText(stringStringMap.get("count"));
                    bv.setVisibility(View.GONE);
                }
                // Posted once per reply, so each row reports its own shop's count.
                EventBus.getDefault().post(new TotalCountEvent(count));
            }


            @Override
            public void onError(ResponseThrowable e) {
                // On an error the row reports a count of 0 rather than posting nothing.
                EventBus.getDefault().post(new TotalCountEvent(0));
            }
        });
    }
}
