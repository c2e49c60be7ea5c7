/*
 * Sets up the screen for creating a stock transfer. It reads the starting warehouse from the
 * intent, builds the warehouse choice lists on the AllocationViewModel from the shops held in
 * TokenShared, and wires a GoodsKeyboardView to a goods RecyclerView built in code. initData runs
 * the setup in a fixed order, and initViewObservable hooks the item-number field and the draft,
 * print and save menu items to the view model. onDestroy releases the keyboard. Most shared state
 * lives in public fields of the view model, which this activity fills before the keyboard is
 * created, because the keyboard reads the warehouse id when it is built.
 */
package com.zalbenor.business.ui.allotUI.create;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAllocationSkuBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class AllocationSkuActivity extends NBaseActivity<ActivityAllocationSkuBinding, AllocationViewModel> {

    private DepotNameBean currentWarehouse;
    private GoodsKeyboardView goodsKeyboardView;

    @Override
    public void initParam() {
        // May be null. Each use below checks for that before using it.
        currentWarehouse = (DepotNameBean) getIntent().getSerializableExtra("param");
    }

    @Override
    public AllocationViewModel initViewModel() {
        return new AllocationViewModel(this);
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_allocation_sku;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //目标仓库
        viewModel.warehouseName = binding.warehouseName;
        //调入仓库
        viewModel.inWarehouseName = binding.inWarehouseName;

        // Flattens every shop's warehouses into listrWarehouseBean as new beans tagged with the
        // shop name and id, and a shop whose warehouse list is null adds nothing. Example: shop A
        // with two warehouses and shop B with one give three entries.
        List<ShopBean> shopList = TokenShared.getInstance().getShopList();
        if (shopList != null) {
            for (int i = 0; i < shopList.size(); i++) {
                List<ShopWarehouseBean> warehouse = shopList.get(i).getWarehouse();
                for (int j = 0; warehouse != null && j < warehouse.size(); j++) {
                    ShopWarehouseBean bean = new ShopWarehouseBean();
                    bean.setId(warehouse.get(j).getId());
                    bean.setName(warehouse.get(j).getName());
                    bean.setShopName(shopList.get(i).getName());
                    bean.setShop_id(shopList.get(i).getId());
                    viewModel.listrWarehouseBean.add(bean);
                }
            }
        }
        // Builds listWarehouseBean from the default shop only, and marks as checked the warehouse
        // whose id equals the passed-in one.
        ShopBean defShop = TokenShared.getInstance().getDefShop();
        if (defShop != null && defShop.getWarehouse() != null) {
            for (int i = 0; i < defShop.getWarehouse().size(); i++) {
                ShopWarehouseBean bean = new ShopWarehouseBean();
                bean.setId(defShop.getWarehouse().get(i).getId());
                bean.setName(defShop.getWarehouse().get(i).getName());
                bean.setShopName(defShop.getName());
                bean.setShop_id(defShop.getId());
                if (currentWarehouse != null && bean.getId() == currentWarehouse.getId()) {
                    bean.setCheck(true);
                    // Unlike the copies put in the list, this keeps the default shop's own
                    // warehouse object and sets the shop name on that object directly.
                    viewModel.i_WarehouseBean = defShop.getWarehouse().get(i);
                    viewModel.i_WarehouseBean.setShopName(defShop.getName());
                    viewModel.i_warehouse_name = AppHelper.null2s(currentWarehouse.getName());
                    viewModel.initiate_shop_name = defShop.getName();
                    binding.inWarehouseName.setText(String.format("%s(%s)", AppHelper.null2s(currentWarehouse.getName()), defShop.getName()));
                }
                viewModel.listWarehouseBean.add(bean);
            }
        }

        // shop_id and currentWarehouseId are set only when both a passed warehouse and a default
        // shop exist. Otherwise the view model keeps its own starting values.
        if (currentWarehouse != null && defShop != null) {
            viewModel.shop_id = defShop.getId();
            viewModel.currentWarehouseId = currentWarehouse.getId();
            binding.inWarehouseName.setText(String.format("%s(%s)", AppHelper.null2s(currentWarehouse.getName()), defShop.getName()));
            binding.itemNumberTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //产生下划线
        }
        // The goods list is created in code with animations turned off, then shared by the view
        // model and the keyboard.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAnimation(null);
        viewModel.setGoodsListViewAndData(recyclerView);

        // This must run after currentWarehouseId is assigned above, because the keyboard takes the
        // warehouse id at build time. The shop id comes from AppHelper rather than from the
        // default shop. The view model acts as the goods listener, and submitting opens its submit
        // dialog.
        goodsKeyboardView = new GoodsKeyboardView.Config()
                .setShopId(AppHelper.getShopId())
                .setWarehouseId(viewModel.currentWarehouseId)
                .setSubmitText("发起调拨")
                .setOnSubmitListener(() -> viewModel.submitDialog())
                .setOnOrderGoodsListener(viewModel)
                .createGoodsKeyBoardView(this);
        goodsKeyboardView.setGoodsListView(recyclerView);
        goodsKeyboardView.showKeyboard(this, binding.flKeyboardContent);
        viewModel.setGoodsKeyboardView(goodsKeyboardView);
    }

    @Override
    public void initViewObservable() {
        viewModel.itemNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // When the item-number text contains the quantity word, the label is reset to that
                // word and tagged 1.
                String value = viewModel.itemNumber.get();
                if (value != null && value.contains("数量")) {
                    binding.itemNumberTv.setTag(1);
                    binding.itemNumberTv.setText("数量");
                }
            }
        });

        binding.tvMenuDraftBox.setOnClickListener(v -> {
            // The draft dialog is scoped to the current shop and warehouse, and it reloads from
            // page 1 each time it opens.
            viewModel.mDraftDialog.setSmartRefreshListener(viewModel.shop_id, viewModel.currentWarehouseId);
            viewModel.mDraftDialog.getDraftTvOrderList(viewModel.shop_id, viewModel.currentWarehouseId, 1);
            viewModel.mDraftDialog.show();
        });

        binding.tvMenuPrint.setOnClickListener(v -> viewModel.printDraft());

        binding.tvMenuSaveDraft.setOnClickListener(v -> viewModel.saveOrUpdateDraft(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference after releasing the keyboard, so the activity no longer points at
        // it.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
    }
}
