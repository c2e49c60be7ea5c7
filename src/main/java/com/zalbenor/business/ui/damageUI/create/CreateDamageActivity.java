/*
 * Creates a damage order for the default shop and a warehouse that is either passed in or picked
 * from a drop-down. initData wires binding views into the view model, builds a goods list in code
 * and a GoodsKeyboardView whose submit button calls viewModel.submitDialog, and shows the keyboard
 * in flKeyboardContent. The view model also acts as the warehouse pop-up callback and as the
 * keyboard's goods listener. initViewObservable adds the header reset and the draft menu actions,
 * and onDestroy releases the keyboard and the pop-up.
 */
package com.zalbenor.business.ui.damageUI.create;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCreateDamageBinding;
import com.zalbenor.business.ui.componentUI.depot.DepotTypePopWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;
import com.jaeger.library.StatusBarUtil;

/**
 * 创建货损
 */
public class CreateDamageActivity extends NBaseActivity<ActivityCreateDamageBinding,CreateDamageViewModel> {
    private GoodsKeyboardView goodsKeyboardView;
    private DepotTypePopWindow depotTypePopWindow;
    private DepotNameBean currentWarehouse;

    @Override
    public CreateDamageViewModel initViewModel() {
        return new CreateDamageViewModel(this);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_damage;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        viewModel.llNoLayout = binding.llNoLayout;
        viewModel.tvWarehouseName = binding.tvWarehouseName;
        // The optional "param" extra preselects the warehouse; without it only a prompt is shown
        // and currentWarehouseId keeps the view model's starting value.
        currentWarehouse = (DepotNameBean) getIntent().getSerializableExtra("param");
        if (currentWarehouse == null) {
            binding.tvSubtitle.setText("请选择仓库");
        } else {
            viewModel.currentWarehouseId = currentWarehouse.getId();
            binding.tvSubtitle.setText(DataHelper.null2s(currentWarehouse.getName()));
            binding.tvWarehouseName.setText(DataHelper.null2s(currentWarehouse.getName()));
        }
        binding.tvSubtitle.setOnClickListener(v -> {
            // A new pop-up is built on every tap using the current id; the cast means the view
            // model must implement DepotTypePopWindow.CallBack, or the tap throws
            // ClassCastException.
            depotTypePopWindow = new DepotTypePopWindow(this, binding.tvSubtitle, viewModel.currentWarehouseId, (DepotTypePopWindow.CallBack) viewModel, false);
            depotTypePopWindow.toggleAsDropDown(binding.tvSubtitle);
        });
        // shopId stays 0 and the shop name stays unset when TokenShare has no default shop.
        int shopId = 0;
        ShopBean shopBean = TokenShare.getInstance().getDefShop();
        if (shopBean != null) {
            shopId = shopBean.getId();
            binding.tvShopName.setText(DataHelper.null2s(shopBean.getName()));
        }

        // Tapping tvKuanhao clears the goods held in the view model's adapter.
        binding.tvKuanhao.setOnClickListener(v -> viewModel.clearAdapterData());
        /**
         * 商品区域
         */
        RecyclerView goodsListView = initGoodsListView();
        viewModel.setGoodsListViewAndData(goodsListView);
        // The keyboard reads currentWarehouseId once, here, taking the value set from the extra
        // above.
        goodsKeyboardView = new GoodsKeyboardView.Config().setShopId(shopId).setWarehouseId(viewModel.currentWarehouseId)
                .setSubmitText("发起货损").setOnSubmitListener(() -> viewModel.submitDialog())
                .setOnOrderGoodsListener(viewModel).createGoodsKeyBoardView(this);
        // The view model and the keyboard share the same list view, and the keyboard is handed to
        // the view model only after it is shown.
        goodsKeyboardView.setGoodsListView(goodsListView);
        goodsKeyboardView.showKeyboard(this, binding.flKeyboardContent);
        viewModel.setGoodsKeyboardView(goodsKeyboardView);
    }

    @Override
    public void initViewObservable() {
        //itemNumber 含“数量”时重置表头
        viewModel.itemNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String content = viewModel.itemNumber.get();
                if (content != null && content.contains("数量")) {
                    binding.itemNumberTv.setTag(1);
                    binding.itemNumberTv.setText("数量");
                }
            }
        });
        binding.tvMenuDraftBox.setOnClickListener(view -> {
            // The draft dialog is pointed at the current warehouse for its refreshes and loads
            // page 1 before it opens.
            viewModel.mDraftDialog.setSmartRefreshListener(viewModel.currentWarehouseId);
            viewModel.mDraftDialog.getDraftTvOrderList(viewModel.currentWarehouseId, 1);
            viewModel.mDraftDialog.show();
        });

        binding.tvMenuPrint.setOnClickListener(view -> {
        });

        binding.tvMenuSaveDraft.setOnClickListener(view -> viewModel.saveOrUpdateDraft(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before initData created these objects;
        // setting the fields to null drops the references.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
        if (depotTypePopWindow != null) {
            depotTypePopWindow.dismiss();
            depotTypePopWindow = null;
        }
    }

    /**
     * The list is built in code with a LinearLayoutManager, vertical by default, and is not added
     * to this activity's layout here.
     */
    private RecyclerView initGoodsListView() {
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }
}
