/*
 * Wraps an EasyPopup that drops down a RecyclerView list of ShopBean rows, each drawn by ShopItem,
 * below an anchor view. The constructor builds the adapter before initView attaches it to the
 * list. showAsDropDown refreshes the adapter and dims the host activity's window to 0.7 alpha, and
 * the dismiss listener restores it to 1. The list can be read or replaced through the adapter
 * after construction.
 */
package com.zalbenor.business.ui.homeUI;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.homeUI.item.ShopItem;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.ShopBean;

import java.util.List;

public class ShopPopuWindow {

    private BaseRvAdapter<ShopBean> adapter;
    private Context context;
    private EasyPopup popup;
    private RecyclerView recyclerView;

    public ShopPopuWindow(Context context, List<ShopBean> data) {
        this.context = context;
        // The second constructor argument of BaseRvAdapter is passed as false, and the caller's
        // list is handed straight to the adapter.
        adapter = new BaseRvAdapter<ShopBean>(data, false) {
            @Override
            public AdapterItem<ShopBean> onCreateItem(int viewType) {
                return new ShopItem();
            }
        };
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_shop_list, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration itemDecoration = new DivItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Width matches the parent, while the height is set from PixelUtil.getScreenW(), the
        // screen width value. Outside touches are enabled so taps beyond the popup can close it.
        popup = new EasyPopup(context)
                .setContentView(contentView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(PixelUtil.getScreenW())
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .createPopup();

        // Returning false means the interceptor never consumes a touch, so events go on to the
        // popup's normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> {
            return false;
        });
        // Gives the window a non-null background drawable built from a null bitmap.
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));

        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView, new CustomConversion());

        // Undoes the 0.7 dim applied in showAsDropDown, whatever way the popup is dismissed.
        popup.setOnDismissListener(() -> backgroundAlpha(1f));

        // Taps on the content view that no row consumes close the popup.
        contentView.setOnClickListener(view -> popup.dismiss());
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showAsDropDown(View view) {
        // Refreshes the rows first so that changes made to the shared list since the last showing
        // appear.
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

    public void setData(List<ShopBean> data) {
        adapter.setData(data);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity context has a window to change; for any other context, the show and
        // dismiss calls leave the screen alpha unchanged.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
