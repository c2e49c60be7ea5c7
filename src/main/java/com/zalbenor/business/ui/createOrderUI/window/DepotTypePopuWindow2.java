/*
 * Shows a full-screen drop-down popup that lists the warehouses of the default shop stored in
 * TokenShare and reports the one the user picks. The constructor builds the popup and list in
 * initView, then fills the adapter in initData, which needs the RecyclerView to exist already.
 * toggleAsDropDown opens or closes it under an anchor view, dimming the host activity and swapping
 * the arrow icon on the given TextView; the dismiss listener undoes both. Rows built by DepotItem2
 * call back into selectName and dissShow, which update the TextView, refresh the list and forward
 * the choice to the caller's CallBack.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.ui.createOrderUI.item.DepotItem2;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.List;

/**
 * 选择仓库类型
 */
public class DepotTypePopuWindow2 implements DepotItem2.CallBack {
    private RecyclerView recyclerView;
    private TBaseRvAdapter<ShopBean.WarehouseBean> adapter;
    private CallBack callBack;
    private EasyPopup mEasyPopup;
    private Context mContext;
    private TextView mTextView;
    /**
     * Id handed to every DepotItem2 row; it is fixed at construction and selectName does not
     * change it.
     */
    private int warehouse_id;//仓库id

    public DepotTypePopuWindow2(Context mContext, TextView mTextView, int warehouse_id, CallBack callBack) {
        this.mContext = mContext;
        this.mTextView = mTextView;
        this.warehouse_id = warehouse_id;
        this.callBack = callBack;
        initView();
        initData();
    }


    /**
     * The adapter is null on the first call from the constructor, so a new one is built; the else
     * branch only refreshes an existing adapter with the current warehouse list.
     */
    private void initData() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (adapter == null) {
            adapter = new TBaseRvAdapter<ShopBean.WarehouseBean>(shopBean.getWarehouse()) {
                @Override
                public TAdapterItem<ShopBean.WarehouseBean, ? extends ViewDataBinding> onCreateItem(int viewType) {
                    // Each row gets this popup as its callback, so a tap on a row reaches
                    // selectName or dissShow.
                    return new DepotItem2(warehouse_id, DepotTypePopuWindow2.this);
                }
            };
        } else {
            adapter.setData(shopBean.getWarehouse());
        }
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_depot_type, null);
        recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DivItemDecoration(mContext, 0));
        mEasyPopup =
                new EasyPopup(mContext).setContentView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.PopuAnimTop)
                        .setOutsideTouchable(true)
                        .setOnDismissListener(() -> {
                            // Restores full window brightness and the closed-state arrow however
                            // the popup closes, whether by a tap outside, on the content view or
                            // through dismiss.
                            backgroundAlpha(1f);
                            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
                            mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
                        }).createPopup();
        // Returning false leaves every touch to the popup's normal handling rather than consuming
        // it.
        mEasyPopup.getPopupWindow().setTouchInterceptor((v, event) -> {
            return false;
        });
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));
        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView, new CustomConversion());
        // The content fills the screen, so a tap that no row handles lands here and closes the
        // popup.
        contentView.setOnClickListener(v -> {
            dismiss();
        });
    }


    public void setDataList(List<ShopBean.WarehouseBean> dataList) {
        for (ShopBean.WarehouseBean data : dataList) {
            if (TokenShare.getInstance().getWarehouseBean() == null) {
                continue;
            }
            if (data.getId() == TokenShare.getInstance().getWarehouseBean().getId()) {
                continue;
            }

        }
    }


    public interface CallBack {
        void selectDepot(int warehouse_id, String warehouse_name);
    }


    public void dismiss() {
        mEasyPopup.dismiss();
    }


    /**
     * Works as an open/close switch for one anchor: a second call while visible closes the popup
     * and the dismiss listener then restores the TextView.
     */
    public void toggleAsDropDown(View view) {
        if (mEasyPopup.getPopupWindow().isShowing()) {
            mEasyPopup.dismiss();
        } else {
            backgroundAlpha(0.7f);
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            mEasyPopup.showAsDropDown(view);
        }
    }

    private Drawable getDrawable(boolean isOpen) {
        Drawable drawable = AppConfig.get_resource().getDrawable(isOpen ? R.drawable.ic_right_white : R.drawable.ic_down_white);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity has a window to dim, so with any other Context this does nothing; 0.7f
        // darkens the activity while the popup is open and 1f restores it.
        if ((mContext instanceof Activity)) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void selectName(ShopBean.WarehouseBean bean) {
        mTextView.setText(bean.getName());
        // Redraws every row so rows can reflect the new choice; the popup itself stays open unless
        // the row also calls dissShow.
        adapter.notifyDataSetChanged();
        if (callBack != null) {
            callBack.selectDepot(bean.getId(), bean.getName());
        }
    }

    @Override
    public void dissShow() {
        // Guarded so a row can ask to close the popup even when it is already hidden.
        if (mEasyPopup.getPopupWindow().isShowing()) {
            mEasyPopup.dismiss();
        }
    }
}
