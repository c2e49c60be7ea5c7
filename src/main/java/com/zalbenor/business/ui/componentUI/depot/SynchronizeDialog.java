/*
 * A single-select dialog listing every warehouse of every shop in TokenShared, labelled "name(shop
 * name)". Tapping a row marks it checked on the beans and unchecks all others. Submit sends the
 * chosen id as a string plus the label to CallBack.selectDepot and closes the dialog.
 * initViewObservable attaches the item listener to mAdapter, which initData creates.
 */
package com.zalbenor.business.ui.componentUI.depot;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogDepotNameBinding;

import java.util.List;

public class SynchronizeDialog extends NBaseCustomDialog<DialogDepotNameBinding> {
    private BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> mAdapter;
    private CallBack callBack;
    /**
     * Stays null until a row is tapped. It then holds the list's own instance of the matching
     * warehouse.
     */
    private ShopWarehouseBean selectItem;


    public SynchronizeDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected DialogDepotNameBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogDepotNameBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.rvDepotList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDepotList.addItemDecoration(new DivItemDecoration(getContext(), 1, 0.5f, R.color.bg_gray_1));
        mBinding.rvDepotList.setAdapter(mAdapter = getAdapter());
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList == null) {
            return;
        }
        // Shop names are written onto each bean through AppHelper.null2s so that convert and
        // submit can build the "name(shop name)" label.
        for (ShopBean shopBean : shopList) {
            for (ShopWarehouseBean shopWarehouseBean : shopBean.getWarehouse()) {
                shopWarehouseBean.setShop_name(AppHelper.null2s(shopBean.getName()));
                mAdapter.getData().add(shopWarehouseBean);
            }
        }
    }

    @Override
    public void initViewObservable() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击列表当前Item
            setSelectItem(mAdapter.getItem(position));
        });

        mBinding.tvClose.setOnClickListener(v->dismiss());

        // With nothing chosen, submit leaves the dialog open. With a selection but no callback, it
        // still dismisses.
        mBinding.tvSubmit.setOnClickListener((v)->{
            if (selectItem == null) {
                return;
            }
            if (null != callBack) {
                String str = String.format("%s(%s)", selectItem.getName(), selectItem.getShop_name());
                callBack.selectDepot(String.valueOf(selectItem.getId()), str);
            }
            dismiss();
        });
    }

    @Override
    protected int getDialogWidth() {
        // Integer division first: 1080/4*3 = 810 wide and 1920/5*3 = 1152 high.
        return PixelUtil.getScreenW() / 4 * 3;
    }

    @Override
    protected int getDialogHeight() {
        return PixelUtil.getScreenH() / 5 * 3;
    }

    private BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> getAdapter(){
        BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder>(R.layout.item_synchronize_depot) {
            @Override
            protected void convert(BaseViewHolder holder, ShopWarehouseBean item) {
                CheckedTextView viewById = holder.getView(R.id.ctv_check);
                viewById.setText(String.format("%s(%s)", item.getName(), item.getShop_name()));
                viewById.setChecked(item.isCheck());
            }
        };

        return adapter;
    }

    /**
     * Matches by id, not by reference. For example, with ids 1, 2 and 3, tapping 2 checks only 2,
     * clears 1 and 3, and points selectItem at the list's bean with id 2.
     */
    private void setSelectItem(ShopWarehouseBean shopBean) {
        for (ShopWarehouseBean data : mAdapter.getData()) {
            if (data.getId() == shopBean.getId()) {
                selectItem = data;
                data.setCheck(true);
            } else {
                data.setCheck(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface CallBack{
        /**
         * id is the selected warehouse's numeric id turned into a string, for example "12". name
         * is the same "name(shop name)" label shown in the row.
         */
        void selectDepot(String id, String name);
    }
}
