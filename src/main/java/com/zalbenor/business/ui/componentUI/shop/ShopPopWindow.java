/*
 * Shows the shop list as a full-screen dropdown popup with a dimmed backdrop, where each row is a
 * ShopItem bound through a BaseRvAdapter. The constructor builds the adapter before initView,
 * because createRootLayout attaches that adapter to the RecyclerView. A tap on the backdrop
 * dismisses the popup, and showAsDropDown refreshes the rows first so the highlighted default shop
 * matches what TokenShared currently holds.
 */
package com.zalbenor.business.ui.componentUI.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.List;

public class ShopPopWindow {

    private EasyPopup popup;
    private BaseRvAdapter<ShopBean> adapter;
    private Context context;

    public ShopPopWindow(Context context, List<ShopBean> datas) {
        this.context = context;
        // All rows use the same item type, so onCreateItem ignores the type and always returns a
        // ShopItem.
        adapter = new BaseRvAdapter<ShopBean>(datas) {
            @Override
            public AdapterItem<ShopBean> onCreateItem(int type) {
                return new ShopItem();
            }
        };
        // initView has to run after the adapter exists; otherwise createRootLayout would hand a
        // null adapter to the list.
        initView();
    }

    private void initView() {
        View contentView = createRootLayout();
        popup = new EasyPopup(context)
                .setContentView(contentView)
                //设置宽度
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                //设置高度
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                //设置动画
                .setAnimationStyle(R.style.PopuAnimTop)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // Returning false leaves every touch to the popup's normal dispatch.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        // A BitmapDrawable without a bitmap draws nothing, so the half-black color from
        // createRootLayout is what shows behind the list.
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));
        // The list wraps its content, so the part of the full-screen root below it is the click
        // target that closes the popup.
        contentView.setOnClickListener(v -> popup.dismiss());
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showAsDropDown(View anchor) {
        // The rows are re-bound before showing so that a default shop changed since the last show
        // is highlighted correctly.
        notifyAdapter();
        popup.showAsDropDown(anchor);
    }

    public int getSize() {
        return adapter.getData().size();
    }

    public List<ShopBean> getData() {
        return adapter.getData();
    }

    public void setData(List<ShopBean> data) {
        adapter.setData(data);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private View createRootLayout() {
        RecyclerView view = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        view.setLayoutManager(manager);
        view.addItemDecoration(new DivItemDecoration(context));
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setAdapter(adapter);
        RelativeLayout layout = new RelativeLayout(context);
        // Because the list height is WRAP_CONTENT and the root is MATCH_PARENT, a short list
        // leaves the rest of the screen as the dimmed, tappable backdrop.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setBackgroundColor(context.getColor(R.color.half_black_40));
        layout.addView(view, rlParams);
        return layout;
    }

}
