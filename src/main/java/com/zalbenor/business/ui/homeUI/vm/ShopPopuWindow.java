/*
 * Shows the shop list in a dropdown popup and dims the host activity while it is open. The
 * constructor wraps the given list in an adapter that draws each entry with ShopItem, then
 * initView inflates the layout, wires the RecyclerView and builds the EasyPopup. showAsDropDown
 * refreshes the rows and dims the window to 0.7 alpha before showing. The dismiss listener
 * restores alpha 1, so any way of closing, including an outside touch or a tap on the root view,
 * undoes the dimming.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.ShopBean;

import java.util.List;

public class ShopPopuWindow {

    private Context context;
    private BaseRvAdapter<ShopBean> adapter;
    private RecyclerView recyclerView;
    private EasyPopup popup;

    public ShopPopuWindow(Context context, List<ShopBean> data) {
        this.context = context;
        // Every position gets a new ShopItem, so all rows use one item type.
        adapter = new BaseRvAdapter<ShopBean>(data, false) {
            @Override
            public AdapterItem<ShopBean> onCreateItem(int position) {
                return new ShopItem();
            }
        };
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_shop_list, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(adapter);
        // Width matches the parent, while the height is set to the screen width reported by
        // PixelUtil.
        popup = new EasyPopup(context)
                .setContentView(view, ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.getScreenW())
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .createPopup();
        // Returning false leaves every touch unconsumed here, so the popup window's normal touch
        // handling still runs.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> {
            return false;
        });
        //要为popWindow设置一个背景才有效
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());

        popup.setOnDismissListener(() -> backgroundAlpha(1f));
        // A tap on the content root closes the popup, and the dismiss listener above then restores
        // full opacity.
        view.setOnClickListener(v -> popup.dismiss());
    }

    public void notifyAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View view) {
        // Refreshing first makes the rows reflect any change to the data list before the popup
        // appears.
        notifyAdapter();
        backgroundAlpha(0.7f);
        popup.showAsDropDown(view);
    }

    public int getSize() {
        return adapter.getData().size();
    }

    public List<ShopBean> getData() {
        return adapter.getData();
    }

    public void setData(List<ShopBean> orders) {
        adapter.setData(orders);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * 改变背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity has a window to dim; with any other context the popup still shows but
        // the background stays unchanged.
        if (context instanceof Activity) {
            WindowManager.LayoutParams wlbg = ((Activity) context).getWindow().getAttributes();
            wlbg.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(wlbg);
        }
    }
}
