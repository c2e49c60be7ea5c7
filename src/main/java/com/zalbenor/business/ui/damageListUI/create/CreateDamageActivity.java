/*
 * Screen that assembles a goods list for one warehouse and shop, then submits it or keeps it as a
 * draft. initData reads an optional warehouse from the "param" intent extra and hands the view
 * model the views, warehouse id, goods RecyclerView and goods keyboard it later drives. Warehouse
 * changes come back through the view model, which is passed to the picker popup as its listener.
 * The menu routes to draft saving and draft loading, and onDestroy releases the keyboard and any
 * popup.
 */
package com.zalbenor.business.ui.damageListUI.create;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCreateDamageBinding;
import com.zalbenor.business.ui.createOrderUI.window.DepotTypePopuWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.GoodsKeyboardView;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;

public class CreateDamageActivity extends NBaseActivity<ActivityCreateDamageBinding, CreateDamageViewModel> {

    private GoodsKeyboardView goodsKeyboardView;
    private DepotTypePopuWindow depotTypePopuWindow;
    private DepotNameBean currentWarehouse;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_create_damage;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public CreateDamageViewModel initViewModel() {
        return new CreateDamageViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        //标题
        setTitle("");
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Sizes the status bar placeholder to the system status bar height, so content starts
        // below the transparent status bar set on the next line.
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The view model keeps direct references to these views to update them later, so they are
        // assigned before any listener below can fire.
        viewModel.llNoLayout = binding.llNoLayout;
        viewModel.tvWarehouseName = binding.tvWarehouseName;
        currentWarehouse = (DepotNameBean) getIntent().getSerializableExtra("param");
        // With no extra, currentWarehouseId keeps the view model's own initial value, and the
        // subtitle shows fixed text instead of a warehouse name.
        if (currentWarehouse == null) {
            binding.tvSubtitle.setText("\u8bf7\u9009\u62e9\u4ed3\u5e93");
        } else {
            viewModel.currentWarehouseId = currentWarehouse.getId();
            binding.tvSubtitle.setText(currentWarehouse.getName());
            binding.tvWarehouseName.setText(currentWarehouse.getName());
        }


        binding.tvSubtitle.setOnClickListener(v -> {
            // A new popup is built on every tap with the current warehouse id, replacing the
            // field, so onDestroy dismisses only the latest one.
            depotTypePopuWindow = new DepotTypePopuWindow(this, binding.tvSubtitle, viewModel.currentWarehouseId, viewModel, false);
            depotTypePopuWindow.toggleAsDropDown(binding.tvSubtitle);
        });

        // Stays 0 when no default shop is stored, and that 0 is what the keyboard config receives.
        int shopId = 0;
        ShopBean defShop = TokenShare.getInstance().getDefShop();
        if (defShop != null) {
            shopId = defShop.getId();
            binding.tvShopName.setText(defShop.getName());
        }
        binding.tvKuanhao.setOnClickListener(v -> viewModel.clearAdapterData());
        // A single list view is shared: the view model gets it first, then the keyboard gets it
        // through setGoodsListView.
        RecyclerView goodsListView = initGoodsListView();
        viewModel.setGoodsListViewAndData(goodsListView);

        //自定义view时，注意调用initGoodsListView方法去创建一个recyclerview
        goodsKeyboardView = new GoodsKeyboardView.Config()
                .setShopId(shopId)
                .setWarehouseId(viewModel.currentWarehouseId)
                .setSubmitText("\u53d1\u8d77\u8d27\u635f")
                .setOnSubmitListener(() -> viewModel.submitDialog())
                .setOnOrderGoodsListener(viewModel)
                .createGoodsKeyBoardView(this);

        // The keyboard is attached to its container before the view model receives it.
        goodsKeyboardView.setGoodsListView(goodsListView);
        goodsKeyboardView.showKeyboard(this, binding.flKeyboardContent);
        viewModel.setGoodsKeyboardView(goodsKeyboardView);


    }

    @Override
    public void initViewObservable() {
        // On each change, the header is given tag 1 and a fixed text only when the value contains
        // that text; other values leave the header as it is.
        viewModel.itemNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                String value = viewModel.itemNumber.get();
                if (value != null) {
                    if (value.contains("\u6570\u91cf")) {
                        binding.itemNumberTv.setTag(1);
                        binding.itemNumberTv.setText("\u6570\u91cf");
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_create_order, menu);
        // The menu resource is shared, so item_02 is hidden here and only item_01 and item_03 are
        // handled below.
        menu.findItem(R.id.item_02).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_01:
                viewModel.saveOrUpdateDraft(1);
                break;
            case R.id.item_03:
                // The draft dialog is scoped to the current warehouse id before it loads and shows
                // its list.
                viewModel.mDraftDialog.setSmartRefreshListener(viewModel.currentWarehouseId);
                viewModel.mDraftDialog.getDraftTvOrderList(viewModel.currentWarehouseId, 1);
                viewModel.mDraftDialog.show();
                break;
        }
        // The base handler still runs after either case, and for any other item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the popup exists only after a subtitle tap, and the
        // fields are cleared so a second call does nothing.
        if (goodsKeyboardView != null) {
            goodsKeyboardView.destroy();
            goodsKeyboardView = null;
        }
        if (depotTypePopuWindow != null) {

            depotTypePopuWindow.dismiss();
            depotTypePopuWindow = null;
        }
    }

    private RecyclerView initGoodsListView() {
        RecyclerView recyclerView = new RecyclerView(this);
        // The list has no layout XML, so it needs a layout manager set in code or it will show no
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }
}
