/*
 * A full-screen popup with a dimmed backdrop that drops a list of the default shop's warehouses
 * below an anchor view. Picking a row stores that warehouse in TokenShared, writes its name into
 * the given TextView and calls CallBack.selectDepot, then closes the popup. The TextView's arrow
 * icon shows down while the popup is open and right after it is dismissed. initViews fills
 * mAdapter, which is only assigned in createRootLayout through initAttributes.
 */
package com.zalbenor.business.ui.componentUI.depot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

public class DepotTypePopWindow extends BaseCustomPopup {
    private BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> mAdapter;
    private CallBack callBack;
    private TextView mTextView;
    /**
     * Stays 0 when the first constructor is used, so highlighting falls back to the warehouse
     * stored in TokenShared.
     */
    private int warehouse_id;
    private boolean isBill;

    public DepotTypePopWindow(Context context, TextView textView, CallBack callBack, boolean isBill){
        super(context);
        mTextView = textView;
        this.callBack = callBack;
        this.isBill = isBill;
        createPopup();
    }

    public DepotTypePopWindow(Context context, TextView textView, int warehouse_id, CallBack callBack, boolean isBill){
        super(context);

        mTextView = textView;
        this.warehouse_id = warehouse_id;
        this.callBack = callBack;
        this.isBill = isBill;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(createRootLayout());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        // Tapping the content view, including the dimmed area around the list, closes the popup.
        view.setOnClickListener(v->{
            dismiss();
        });
        // With no default shop the list stays empty. A default shop with a null warehouse list
        // shows a toast asking the user to log in again or pick a shop.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean != null) {
            if (shopBean.getWarehouse() == null) {
                Toaster.showLong("仓库有误，请重新登入或选择店铺");
            }else {
                mAdapter.setNewInstance(shopBean.getWarehouse());
            }
        }
    }


    private BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> getAdapter(){
        return new BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder>(R.layout.popu_depot_type_item){
            @Override
            protected void convert(BaseViewHolder holder, ShopWarehouseBean bean) {
                // 在选单时去掉没有权限的仓库
                holder.setGone(R.id.item_view, isBill && bean.getPower().size() <= 0);
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(bean.getName());
                // 选中状态
                if (warehouse_id>0) {
                    if (warehouse_id == bean.getId()) {
                        setSelected(holder.getView(R.id.tv_name), true);
                    }else {
                        setSelected(holder.getView(R.id.tv_name), false);
                    }
                }else {
                    // 默认选中当前仓库
                    ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
                    if (warehouseBean != null) {
                        if (warehouseBean.getId() == bean.getId()) {
                            setSelected(holder.getView(R.id.tv_name), true);
                        }else {
                            setSelected(holder.getView(R.id.tv_name), false);
                        }
                    }else {
                        setSelected(holder.getView(R.id.tv_name), false);
                    }
                }

                // Without a callback the click does nothing at all, so neither TokenShared nor the
                // label is updated.
                holder.getView(R.id.item_view).setOnClickListener((v)->{
                    if (null == callBack) {
                        return;
                    }
                    selectName(bean);

                });
            }
        };
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to the
     * icon's intrinsic minimum size first.
     */
    private void setSelected(TextView textView, boolean selected){
        textView.setTextColor(AppConfig.getResColor(selected?R.color.theme:R.color.text_gray_3));
        if (selected){
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_choose_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }else{
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Stores the choice before notifyDataSetChanged, so rows that read TokenShared's warehouse
     * move their highlight. The popup is dismissed only when showing, so this method can also be
     * called while it is closed.
     */
    public void selectName(ShopWarehouseBean shopWarehouseBean){
        TokenShared.getInstance().setWarehouse(shopWarehouseBean);
        mTextView.setText(shopWarehouseBean.getName());
        mAdapter.notifyDataSetChanged();
        callBack.selectDepot(shopWarehouseBean);
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }
    }

    /**
     * Each call either closes an open popup or shows it with a down arrow. onPopupWindowDismiss
     * turns the arrow back to the right.
     */
    public void toggleAsDropDown(View v){
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }else{
            mTextView.setTextColor(AppConfig.getResColor(R.color.white));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAsDropDown(v);
        }
    }

    @Override
    public void onPopupWindowDismiss() {
        mTextView.setTextColor(AppConfig.getResColor(R.color.white));
        mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
    }

    /**
     * true picks the right-pointing icon and false the down-pointing one, with bounds set for the
     * same reason as in setSelected.
     */
    private Drawable getDrawable(boolean k){
        Drawable drawable = AppConfig.getResDrawable(k?R.mipmap.ic_right_white:R.mipmap.ic_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The list wraps its content at the top of a full-size RelativeLayout. The space below it
     * shows the half_black_40 backdrop that dismisses the popup when tapped.
     */
    private View createRootLayout() {

        RecyclerView orderListView = new RecyclerView(getContext());
        orderListView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListView.addItemDecoration(new DivItemDecoration(getContext()));
        orderListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        orderListView.setAdapter(mAdapter = getAdapter());


        RelativeLayout rootLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams listParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout.setBackgroundColor(getContext().getColor(R.color.half_black_40));
        rootLayout.addView(orderListView,listParams);
        return rootLayout;
    }

    public interface CallBack{
        void selectDepot(ShopWarehouseBean shopWarehouseBean);
    }
}
