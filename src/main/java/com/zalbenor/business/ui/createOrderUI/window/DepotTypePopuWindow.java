/*
 * Shows a dropdown popup that lists the warehouses of the default shop stored in TokenShare and
 * marks one of them as selected. Each row is bound by the adapter from getAdapter(), which hides
 * rows in bill mode and decides which row gets the check mark. Tapping a row runs selectName(),
 * which stores the warehouse in TokenShare, writes its name into the caller's TextView, reports it
 * through CallBack and closes the popup. toggleAsDropDown() and onPopupWindowDismiss() switch that
 * TextView's arrow icon between the open and closed states.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

public class DepotTypePopuWindow extends BaseCustomPopup {

    private CallBack callBack;
    private BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> mAdapter;
    private TextView mTextView;
    private boolean isBill;
    /**
     * Stays 0 when the first constructor is used, so the check mark then follows the warehouse
     * stored in TokenShare.
     */
    private int warehouse_id;

    public DepotTypePopuWindow(Context context, TextView textView, CallBack callBack, boolean isBill) {
        super(context);
        this.mTextView = textView;
        this.callBack = callBack;
        this.isBill = isBill;
        // All fields are assigned before createPopup() is called.
        createPopup();
    }

    public DepotTypePopuWindow(Context context, TextView textView,  int warehouse_id, CallBack callBack, boolean isBill) {
        super(context);
        this.mTextView = textView;
        this.warehouse_id = warehouse_id;
        this.callBack = callBack;
        this.isBill = isBill;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_depot_type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimTop);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setOutsideTouchable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        mAdapter = getAdapter();
        // With no default shop the list stays empty and no toast is shown; a shop with a null
        // warehouse list shows a toast and also leaves the list empty.
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        if (defaultShop != null) {
            if (defaultShop.getWarehouse()==null){
                ToastMaker.showShortToast("仓库有误，请重新登入或选择店铺");
            }else {
                mAdapter.setNewInstance(defaultShop.getWarehouse());
            }
        }

        RecyclerView mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DivItemDecoration(getContext(), 0));
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.ll_view).setOnClickListener(v -> {
            dismiss();
        });

    }

    private BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ShopBean.WarehouseBean, BaseViewHolder>(R.layout.popu_depot_type_item) {
            @Override
            protected void convert(BaseViewHolder holder, ShopBean.WarehouseBean item) {
                if (item.getPower()==null) {
                    ToastMaker.showShortToast("请重新登录，更新数据！");
                }
                // in bill mode, hide warehouses without power 2
                holder.setGone(R.id.item_view, isBill ? !(item.getPower()!=null&& item.getPower().contains(2)) : false);
                holder.setText(R.id.tv_name, item.getName());
                // A positive warehouse_id decides the mark: with warehouse_id 5, only the row
                // whose id is 5 is checked; with 0 or less, the warehouse saved in TokenShare
                // decides it.
                if (warehouse_id > 0) {
                    if (warehouse_id == item.getId()){
                        setSelected((TextView) holder.getView(R.id.tv_name), true);

                    }else {
                        setSelected((TextView) holder.getView(R.id.tv_name), false);
                    }

                }else {
                    ShopBean.WarehouseBean warehouseBean = TokenShare.getInstance().getWarehouseBean();
                    if (warehouseBean != null && warehouseBean.getId()==item.getId()){
                        setSelected((TextView) holder.getView(R.id.tv_name), true);

                    }else {
                        setSelected((TextView) holder.getView(R.id.tv_name), false);
                    }
                }

                // The listener is set again on every bind, so a recycled row always reports its
                // current item.
                holder.getView(R.id.item_view).setOnClickListener(v -> {
                    selectName(item);
                });
            }
        };
    }

    private void setSelected(TextView textView, boolean select) {
        // setCompoundDrawables draws using the drawable's existing bounds, so the bounds are set
        // to the intrinsic minimum size first.
        textView.setTextColor(AppConfig.get_resource().getColor(select ? R.color.theme : R.color.text_gray_3));
        if (select) {
            Drawable checkedDrawable = AppConfig.get_resource().getDrawable(R.drawable.ic_choose_);
            checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, checkedDrawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
    /**
     * The store, text, refresh and callback steps run only when a callBack was given, but the
     * popup is dismissed either way. When warehouse_id is positive the refresh still marks that
     * id, since this method does not change it.
     */
    public void selectName(ShopBean.WarehouseBean bean) {
        if (callBack != null) {
            TokenShare.getInstance().setWarehouse(bean);
            mTextView.setText(bean.getName());
            mAdapter.notifyDataSetChanged();
            callBack.selectDepot(bean.getId(), bean.getName());
        }
        if (getPopupWindow().isShowing())
            getPopupWindow().dismiss();
    }

    /**
     * Tapping the anchor a second time closes an open popup. Opening it sets the down arrow, and
     * onPopupWindowDismiss() later restores the right arrow.
     */
    public void toggleAsDropDown(View anchorView) {
        if (getPopupWindow().isShowing()) { //处于显示状态
            getPopupWindow().dismiss();
        } else {
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAsDropDown(anchorView);
        }

    }

    @Override
    public void onPopupWindowDismiss() {
        mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.white));
        mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
    }

    /**
     * true gives the right-pointing arrow used when closed; false gives the down arrow used while
     * open.
     */
    private Drawable getDrawable(boolean b) {
        Drawable drawable = AppConfig.get_resource().getDrawable(b ? R.drawable.ic_right_white : R.drawable.ic_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Receives the chosen warehouse's id and name after TokenShare and the TextView have been
     * updated.
     */
    public interface CallBack {
        void selectDepot(int id, String name);
    }
}
