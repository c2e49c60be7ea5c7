/*
 * A multi-select dialog listing warehouses from TokenShared's shop list, each labelled "name(shop
 * name)". A caller fills it with initData(int), which leaves out one warehouse, or
 * initSata(Integer), which keeps one shop's warehouses. A select-all box sets every row. Submit
 * collects the checked rows into comma-separated id and name strings and passes them, with the
 * count, to CallBack.selectWarehouse. Check state lives on the ShopWarehouseBean objects taken
 * from getShopList, not in the dialog, so both the row views and submit read it from there.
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
import com.zalbenor.business.databinding.DialogDepotMultipleBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DepotMultipleDialog extends NBaseCustomDialog<DialogDepotMultipleBinding> {
    private BaseQuickAdapter<ShopWarehouseBean, BaseViewHolder> mAdapter;
    private CallBack callBack;
    /**
     * These lists are reused across submits and cleared before each collection, so a second submit
     * does not repeat the first one's entries.
     */
    private List<Integer> mArrayIds;
    private List<String> mArrayName;

    public DepotMultipleDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected DialogDepotMultipleBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogDepotMultipleBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        mArrayIds = new ArrayList<>();
        mArrayName = new ArrayList<>();
    }

    @Override
    public void initData() {
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.addItemDecoration(new DivItemDecoration(getContext(), 1, 0.5f, R.color.bg_gray_1));
        mBinding.rv.setAdapter(mAdapter = getAdapter());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v->dismiss());

        // Writes the flag onto every bean and then redraws. Unchecking the box therefore clears
        // rows that were ticked one by one.
        mBinding.cbAllCheck.setOnCheckedChangeListener((view, checked) -> {
            for (ShopWarehouseBean shopWarehouseBean : mAdapter.getData()) {
                shopWarehouseBean.setCheck(checked);
            }
            mAdapter.notifyDataSetChanged();
        });

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (null == callBack) {
                return;
            }
            mArrayIds.clear();
            mArrayName.clear();
            for (ShopWarehouseBean shopWarehouseBean : mAdapter.getData()) {
                if (shopWarehouseBean.isCheck()){
                    mArrayIds.add(shopWarehouseBean.getId());
                    mArrayName.add(shopWarehouseBean.getName());
                }
            }
            // Arrays.toString gives "[3, 7]", and stripping the brackets leaves "3, 7", with a
            // comma and a space between items. With nothing checked, both strings are empty and
            // size is 0.
            String idStr = Arrays.toString(mArrayIds.toArray()).replace("[","").replace("]","");
            String nameStr = Arrays.toString(mArrayName.toArray()).replace("[","").replace("]","");
            callBack.selectWarehouse(idStr, nameStr, mArrayIds.size());
            dismiss();
        });
    }

    @Override
    protected int getDialogWidth() {
        // Divides before multiplying, so a 1080-pixel-wide screen gives 1080/4*3 = 810. The height
        // below works the same way: 1920/5*3 = 1152.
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
                // Copies the toggled state onto the bean. Without this, a recycled row would
                // rebind through setChecked below and revert, and submit would miss the tick.
                viewById.setOnClickListener((view)->{
                    viewById.toggle();
                    item.setCheck(viewById.isChecked());
                });
                viewById.setText(String.format("%s(%s)", item.getName(), item.getShop_name()));
                viewById.setChecked(item.isCheck());
            }
        };

        return adapter;
    }

    /**
     * Must run after initData(), because mAdapter is created there. Skips the warehouse whose id
     * equals warehouse_id and skips shops with a null warehouse list. A null shop list returns
     * early and leaves the previous rows in place.
     */
    public void initData(int warehouse_id){
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList == null) {
            return;
        }
        mAdapter.getData().clear();
        for (ShopBean shopBean : shopList) {
            if (shopBean.getWarehouse() == null) {
                continue;
            }
            for (ShopWarehouseBean shopWarehouseBean : shopBean.getWarehouse()) {
                    // 如果是当前仓库则不显示
                    if (shopWarehouseBean.getId() != warehouse_id) {
                        // The shop name, passed through AppHelper.null2s, is written onto the bean
                        // itself so that convert can build the "name(shop name)" label.
                        shopWarehouseBean.setShop_name(AppHelper.null2s(shopBean.getName()));
                        mAdapter.getData().add(shopWarehouseBean);
                    }
                }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null selShopId lists every shop's warehouses. Otherwise only shops whose id matches are
     * kept; Objects.equals compares the boxed ids by value.
     */
    public void initSata(Integer selShopId){
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList == null) {
            return;
        }
        mAdapter.getData().clear();
        if (null == selShopId) {
            for (ShopBean shopBean : shopList) {
                if (shopBean.getWarehouse() == null) {
                    continue;
                }
                for (ShopWarehouseBean shopWarehouseBean : shopBean.getWarehouse()) {
                    shopWarehouseBean.setShop_name(AppHelper.null2s(shopBean.getName()));
                    mAdapter.getData().add(shopWarehouseBean);
                }
            }
        }else {
            for (ShopBean shopBean : shopList) {
                // 只保留选中的店铺
                if (Objects.equals(shopBean.getId(), selShopId) && shopBean.getWarehouse() != null) {
                    for (ShopWarehouseBean shopWarehouseBean : shopBean.getWarehouse()) {
                        shopWarehouseBean.setShop_name(AppHelper.null2s(shopBean.getName()));
                        mAdapter.getData().add(shopWarehouseBean);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Both setters do nothing until the binding exists.
     */
    public void setTvTitleTip(String content){
        if (mBinding != null) {
            mBinding.tvTitleTip.setText(content);
        }
    }

    public void setTvConfirmTip(String content){
        if (mBinding != null){
            mBinding.tvSubmit.setText(content);
        }
    }



    /**
     * size equals the number of checked rows, matching the number of entries in both strings.
     */
    public interface CallBack{
        void selectWarehouse(String warehouseIdStr, String warehouseNameStr, int size);
    }
}
