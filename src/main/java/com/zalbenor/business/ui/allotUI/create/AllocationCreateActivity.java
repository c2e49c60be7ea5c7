/*
 * Sets up the screen that creates an allot order. initData reads the warehouse passed in the
 * intent and fills the view model's two warehouse lists from the stored shops. It then marks the
 * passed warehouse as the receiving side and wires one goods recycler view into both the view
 * model and a goods keyboard view. initViewObservable routes the draft box, print and save-draft
 * menus to the view model, using the shop and warehouse ids that initData stored there. onDestroy
 * releases the keyboard view.
 */
package com.zalbenor.business.ui.allotUI.create;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCreateAllocationBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.WarehouseBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class AllocationCreateActivity extends NBaseActivity<ActivityCreateAllocationBinding, AllocationViewModel> {
    private DepotNameBean currentWarehouse;
    private GoodsKeyboardView goodsKeyboardView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_allocation;
    }
    @Override
    public void initParam() {
        // Stays null when the "param" extra is absent; the later null checks then skip the
        // preselection and leave the view model's ids unset.
        currentWarehouse = (DepotNameBean) getIntent().getSerializableExtra("param");
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public AllocationViewModel initViewModel() {
        return new AllocationViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Passes the two label views to the view model so it can write the outgoing and incoming
        // warehouse names itself.
        viewModel.warehouseName = binding.warehouseName;
        viewModel.inWarehouseName = binding.inWarehouseName;

        //获取所有的仓库
        List<ShopBean> shopBeans = TokenShare.getInstance().getShopList();
        // Flattens every warehouse of every stored shop into listrWarehouseBean, each copy tagged
        // with its shop's name and id. Shop A with 2 warehouses and shop B with 1 give 3 entries.
        if(shopBeans != null) {
            for (int i = 0; i < shopBeans.size(); i++) {
                List<ShopBean.WarehouseBean> warehouseBeans = shopBeans.get(i).getWarehouse();
                // The null test sits in the loop condition, so a shop without a warehouse list
                // adds nothing and the loop moves on.
                for(int j=0;warehouseBeans != null && j<warehouseBeans.size();j++){
                    WarehouseBean warehouseBean = new WarehouseBean();
                    warehouseBean.setId(warehouseBeans.get(j).getId());
                    warehouseBean.setName(warehouseBeans.get(j).getName());
                    warehouseBean.setShopName(shopBeans.get(i).getName());
                    warehouseBean.setShop_id(shopBeans.get(i).getId());
                    viewModel.listrWarehouseBean.add(warehouseBean);
                }
            }
        }

        //获取当前账户默认的店铺和仓库
        ShopBean currentShopBean = TokenShare.getInstance().getDefShop();

        // Unlike the list above, listWarehouseBean holds only the default shop's warehouses, and
        // it stays empty when there is no default shop or it has no warehouse list.
        if(currentShopBean != null) {
            if(currentShopBean.getWarehouse() != null) {
                for (int i = 0; i < currentShopBean.getWarehouse().size(); i++) {
                    //仓库库显示商家自己的仓库，插入的数据
                    WarehouseBean warehouseBean = new WarehouseBean();
                    warehouseBean.setId(currentShopBean.getWarehouse().get(i).getId());
                    warehouseBean.setName(currentShopBean.getWarehouse().get(i).getName());

                    warehouseBean.setShopName(currentShopBean.getName());
                    warehouseBean.setShop_id(currentShopBean.getId());

                    //选中状态
                    if(currentWarehouse != null && warehouseBean.getId() == currentWarehouse.getId()){
                        // Runs when this warehouse's id matches the passed one. The copy is
                        // flagged checked, and the view model keeps the shop's own warehouse
                        // object as the receiving side, with the shop name written onto that
                        // object.
                        warehouseBean.setCheck(true);
                        viewModel.i_WarehouseBean = currentShopBean.getWarehouse().get(i);
                        viewModel.i_WarehouseBean.setShopName(currentShopBean.getName());
                        viewModel.i_warehouse_name = DataHelper.null2s(currentWarehouse.getName());
                        viewModel.initiate_shop_name = currentShopBean.getName();
                        //调拨入
                        binding.inWarehouseName.setText(String.format("%s(%s)", DataHelper.null2s(currentWarehouse.getName()), currentShopBean.getName()));
                    }
                    //单据的仓库
                    viewModel.listWarehouseBean.add(warehouseBean);
                }
            }
        }

        // Stays 0 when there is no default shop, and the keyboard view is given that 0 as its shop
        // id.
        int currentShopId = 0;
        if(currentShopBean != null)
            currentShopId = currentShopBean.getId();
        //商品明细列表显示数量相关
        if (currentWarehouse != null && currentShopBean != null) {
            // These ids must be set before the keyboard view is built below, because its config
            // reads currentWarehouseId. They are only set when both the passed warehouse and the
            // default shop exist.
            viewModel.shop_id = currentShopBean.getId();
            viewModel.currentWarehouseId = currentWarehouse.getId();
            //调拨入
            binding.inWarehouseName.setText(String.format("%s(%s)",DataHelper.null2s(currentWarehouse.getName()),currentShopBean.getName()));
            // Underlines the item-number label only when both a warehouse and a default shop are
            // known.
            binding.itemNumberTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        //商品明细列表
        RecyclerView recyclerView = new RecyclerView(getContext());
        // The goods list is built in code with item animation off and a fixed size. The same view
        // goes to the view model and then to the keyboard view.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAnimation(null);
        viewModel.setGoodsListViewAndData(recyclerView);

        //初始化商品录入和保存
        goodsKeyboardView = new GoodsKeyboardView.Config()
                .setShopId(currentShopId)
                .setSubmitText("发起调拨")
                .setWarehouseId(viewModel.currentWarehouseId)
                .setOnSubmitListener(() -> viewModel.submitDialog())
                .setOnOrderGoodsListener(viewModel)
                .createGoodsKeyBoardView(this);
        goodsKeyboardView.setGoodsListView(recyclerView);
        // Places the keyboard inside the flKeyboardContent container.
        goodsKeyboardView.showKeyboard(this, binding.flKeyboardContent);
        // Gives the view model a reference to the keyboard view it will work with.
        viewModel.setGoodsKeyboardView(goodsKeyboardView);
    }

    @Override
    public void initViewObservable() {
        viewModel.itemNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String s = viewModel.itemNumber.get();
                // Reacts only to values containing "数量". The label is then tagged 1 and its text
                // reset to "数量", and any other value leaves the label as it is.
                if (s != null && s.contains("数量")) {
                    binding.itemNumberTv.setTag(1);
                    binding.itemNumberTv.setText("数量");
                }
            }
        });

        // 草稿箱
        binding.tvMenuDraftBox.setOnClickListener(v->{
            // Registers the refresh listener and loads page 1 of drafts for the current shop and
            // warehouse before the dialog is shown.
            viewModel.mDraftDialog.setSmartRefreshListener(viewModel.shop_id,
                    viewModel.currentWarehouseId);
            viewModel.mDraftDialog.getDraftTvOrderList(viewModel.shop_id,
                    viewModel.currentWarehouseId, 1);
            viewModel.mDraftDialog.show();
        });

        // 打印
        binding.tvMenuPrint.setOnClickListener(v -> viewModel.printDraft());

        // 存草稿
        binding.tvMenuSaveDraft.setOnClickListener(v -> viewModel.saveOrUpdateDraft(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData built the keyboard. Clearing
        // the field after destroy drops the reference so it cannot be destroyed twice.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
    }
}
