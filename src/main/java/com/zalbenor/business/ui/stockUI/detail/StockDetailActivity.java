/*
 * Shows the stock of one goods item in one warehouse: a header with title, item number, total
 * stock and image, and a four-page pager of available, pending-out and pending-in SKU quantities
 * plus an in/out record page. The stock bean from the intent supplies the shop, goods and
 * warehouse ids, and a warehouse switch rewrites warehouseId and the bean's id before every reload
 * reads them. Reloads come from warehouse switches and from refresh events on the event bus. The
 * first successful load builds the pager, and later loads push new data into the existing
 * fragments. Editing is gated by a permission fetch, and export runs through a dialog that calls
 * back into exportEmail.
 */
package com.zalbenor.business.ui.stockUI.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockDetailBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.zalbenor.business.databinding.ActivityStockDetailBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.ui.stockUI.edit.StockEditActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MyPageAdapter;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.componentUI.type.SortPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockDetailActivity extends NBaseDataActivity<ActivityStockDetailBinding>
        implements ExportOrderDialog.CallBack {
    /**
     * Stock row taken from the intent; its id is overwritten with the selected warehouse's
     * shops-goods id, so detail, record and export requests follow the switch.
     */
    private StockListBean.StockBean bean;
    /**
     * Starts as the row's warehouse id and is replaced on a switch; detail, record and export
     * requests all read it.
     */
    private int warehouseId;
    private ExportOrderDialog mExportDialog;
    private SortPopWindow mDeptPopWindow; // 仓库切换弹窗
    /**
     * Warehouse list for this goods item, null until getWarehouseByGoodsId succeeds; it feeds the
     * pop window and maps a picked name back to ids.
     */
    private List<ShopWarehouseBean> tempWarehouseData;
    /**
     * Stays null until the first detail load succeeds; after that it holds the four fragments that
     * later loads update in place.
     */
    private MyPageAdapter adapter;

    @Override
    protected void initParam() {
        // The intent must carry a "stock" parcelable, since the next line and initData's calls
        // dereference bean without a check.
        bean = getIntent().getParcelableExtra("stock");
        warehouseId = bean.getWarehouse_id();
    }

    @Override
    protected void initData() {
        mBinding.title.setText("库存详情");
        setTopViewInfo();
        getStockDetail(true);
    }

    @Override
    protected void initViewObservable() {
        // The tap shows the full pic_url, while the header thumbnail loads pic_url_less.
        mBinding.ivImg.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), bean.getPic_url()).show());
        mBinding.tvSwitchWarehouse.setOnClickListener(view -> {
            // The window and its callback are created once and reused, so the callback is
            // registered only one time.
            if (mDeptPopWindow == null) {
                mDeptPopWindow = new SortPopWindow(getContext(), 5);
                mDeptPopWindow.setDebtCallback((gross_stock, warehouseName) -> {
                    mBinding.tvTotalStock.setText(String.format("总库存：%s", AppHelper.unifyQty(gross_stock)));
                    // This must run before getStockDetail, because the reload reads warehouseId
                    // and bean's id, which updateWarehouseId rewrites.
                    updateWarehouseId(warehouseName);
                    setWarehouseText(warehouseName, gross_stock);
                    getStockDetail(true);
                });
            }
            // The list is handed over on every tap because it may arrive after the window was
            // created.
            mDeptPopWindow.setTempWarehouseData(tempWarehouseData);
            mDeptPopWindow.toggle(view);
        });

        mBinding.cbCheckZero.setOnCheckedChangeListener((compoundButton, isShowZero) -> {
            if (adapter != null) {
                // Indices 0 to 2 are the SKU pages and index 3 is the record page, so only the
                // first three get the zero flag; before the first load the toggle changes no page.
                Fragment[] fragments = adapter.getFragments();
                ((StockSkuFragment) fragments[0]).showZero(isShowZero);
                ((StockSkuFragment) fragments[1]).showZero(isShowZero);
                ((StockSkuFragment) fragments[2]).showZero(isShowZero);
                adapter.notifyDataSetChanged();
            }
        });

        // Editing goes through a warehouse permission fetch before the edit screen opens.
        mBinding.tvEdit.setOnClickListener(v -> getDepotNameList());

        mBinding.tvExportOutIn.setOnClickListener(view -> {
            if (bean == null) {
                return;
            }
            // The dialog reports back through exportEmail; clearing the field on dismiss lets the
            // next tap build a fresh dialog.
            mExportDialog = new ExportOrderDialog(getContext(), this);
            mExportDialog.setOnDismissListener(dialog -> mExportDialog = null);
            mExportDialog.show();
        });
    }

    @Override
    protected ActivityStockDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockDetailBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        // Registering the same subscriber twice makes EventBus throw, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // Copies the new counts from the event, shows them in the header, then reloads without a
        // loading dialog.
        bean.setAvail_stock(event.bean.getAvail_stock()); // 可用库存
        bean.setGross_stock(event.bean.getGross_stock()); // 总库存
        bean.setLock_stock(event.bean.getLock_stock()); // 锁定库存
        setTopViewInfo();
        getStockDetail(false);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    //获取仓库信息
    private void getDepotNameList() {
        ShopBean.getDepotNameById(bean.getShop_id(), new ResponseFlowable<List<ShopWarehouseBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> data) {
                // The loop variable shadows the field bean, which is why the bundle below names
                // StockDetailActivity.this.bean.
                for (ShopWarehouseBean bean : data) {
                    // Only the entry whose id equals the current warehouse is checked; if none
                    // matches, the edit screen opens anyway.
                    if (warehouseId == bean.getId() && !bean.getPower().contains(3)) {
                        showMessage("当前账号暂无改仓库的库存修改权限。");
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("stock", StockDetailActivity.this.bean);
                startActivity(StockEditActivity.class, bundle);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }

        });
    }

    /**
     * Passing false leaves the dialog null; the event refresh uses this to reload quietly.
     */
    private void getStockDetail(boolean isShowLoadingDialog) {
        MiniLoadingDialog loadingDialog = null;
        if (isShowLoadingDialog) {
            loadingDialog = loadingDialog();
        }
        // Goods of the logged-in shop use one endpoint, and another shop's goods use the merchant
        // endpoint, which also takes the shop id and the warehouse id as a string.
        if (bean.getShop_id() == AppHelper.getShopId()) {
            StockDetailBean.getStockDetail(bean.getId(), warehouseId, new ResponseFlowable<StockDetailBean>(loadingDialog) {
                @Override
                public void onSuccess(StockDetailBean data) {
                    setAdapter(data);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        } else {
            StockDetailBean.getMerchantStockDetail(bean.getId(), bean.getShop_id(), String.valueOf(warehouseId), new ResponseFlowable<StockDetailBean>(loadingDialog) {

                @Override
                public void onSuccess(StockDetailBean data) {
                    setAdapter(data);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    /**
     * Each title total is the sum of that list's stock values; for example, SKU stocks 2 and 3.5
     * give a first tab title of 可用库存 with formatQty(5.5).
     */
    private void setAdapter(StockDetailBean data) {
        double skuStockQty = 0D, stockOutQty = 0D, stockInQty = 0D;
        for (EditSkusBean skusBean : data.getSkuStock()) {
            skuStockQty += skusBean.getStock();
        }
        for (EditSkusBean skusBean : data.getStockOut()) {
            stockOutQty += skusBean.getStock();
        }
        for (EditSkusBean skusBean : data.getStockIn()) {
            stockInQty += skusBean.getStock();
        }

        String[] titles = new String[]{
                String.format("可用库存：%s", AppHelper.formatQty(skuStockQty)),
                String.format("待出库：%s", AppHelper.formatQty(stockOutQty)),
                String.format("待入库：%s", AppHelper.formatQty(stockInQty)),
                String.format("%s", "出入库记录")};
        if (adapter == null) {

            // The raw casts require the bean to return ArrayList instances, because the fragment
            // factory takes ArrayList.
            ArrayList<EditAttrBean> colors = (ArrayList) data.getColors();
            ArrayList<EditAttrBean> sizes = (ArrayList) data.getSizes();

            Fragment[] fragments = new Fragment[]{
                    StockSkuFragment.getInstance(colors, sizes,
                            (ArrayList<EditSkusBean>) data.getSkuStock()),
                    StockSkuFragment.getInstance(colors, sizes,
                            (ArrayList<EditSkusBean>) data.getStockOut()),
                    StockSkuFragment.getInstance(colors, sizes,
                            (ArrayList<EditSkusBean>) data.getStockIn()),
                    OutInDetailFragment.getInstance(bean, "")
            };
            adapter = new MyPageAdapter(getSupportFragmentManager(), titles, fragments);
            mBinding.tb.setupWithViewPager(mBinding.vp);
            // A limit of 3 with four pages keeps every page loaded together, so any of them can be
            // updated from the fragments array.
            mBinding.vp.setOffscreenPageLimit(3);
            mBinding.vp.setAdapter(adapter);
            mBinding.vp.setCurrentItem(0);
        } else {
            Fragment[] fragments = adapter.getFragments();
            ((StockSkuFragment) fragments[0]).setData(data.getColors(), data.getSizes(), data.getSkuStock());
            ((StockSkuFragment) fragments[1]).setData(data.getColors(), data.getSizes(), data.getStockOut());
            ((StockSkuFragment) fragments[2]).setData(data.getColors(), data.getSizes(), data.getStockIn());
            ((OutInDetailFragment) fragments[3]).reRequest(warehouseId, bean.getId());
            // Replacing the titles makes the tab totals follow the new sums.
            adapter.setTitles(titles);
            adapter.notifyDataSetChanged();
        }
    }

    private void setTopViewInfo() {
        if (bean != null) {
            mBinding.tvGoodsTitle.setText(String.format("%s", bean.getShort_title()));
            mBinding.tvGoodsNo.setText(String.format("%s", bean.getItem_no()));
            mBinding.tvTotalStock.setText(String.format("总库存：%s", AppHelper.unifyQty(bean.getGross_stock())));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic_url_less(), mBinding.ivImg);
            // Every header refresh, including the one from a refresh event, also refetches the
            // warehouse list with a loading dialog.
            getWarehouseByGoodsId();
        }
    }

    private void getWarehouseByGoodsId() {
        // goods_id is a string, and a non-numeric value makes parseInt throw before any request is
        // sent.
        ShopWarehouseBean.getWarehouseByGoodsId(Integer.parseInt(bean.getGoods_id()), bean.getShop_id(),
                new ResponseFlowable<List<ShopWarehouseBean>>(loadingDialog()) {
                    @Override
                    public void onSuccess(List<ShopWarehouseBean> data) {
                        tempWarehouseData = data;
                        if (data != null && data.size() > 0) {
                            ShopWarehouseBean shopWarehouseBean = null;
                            // The match here uses getWarehouses_id, unlike the permission check,
                            // which uses getId; if several entries match, the last one wins.
                            for (ShopWarehouseBean bean : data) {
                                if (warehouseId == bean.getWarehouses_id()) {
                                    shopWarehouseBean = bean;
                                }
                            }
                            if (shopWarehouseBean != null) {
                                setWarehouseText(shopWarehouseBean.getName(), shopWarehouseBean.getGross_stock());
                            }
                        } else {
                            // A null or empty list hides the switch, because there is nothing to
                            // pick.
                            mBinding.tvSwitchWarehouse.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * The match is by display name; with duplicate names the last entry wins, and with no match
     * both warehouseId and the bean's id stay unchanged.
     */
    private void updateWarehouseId(String warehouseName) {
        int shopsGoodsId = 0;
        if (tempWarehouseData != null) {
            for (ShopWarehouseBean bean : tempWarehouseData) {
                if (TextUtils.equals(bean.getName(), warehouseName)) {
                    warehouseId = bean.getWarehouses_id();
                    shopsGoodsId = bean.getShops_goods_id();
                }
            }
        }
        // The positive check keeps the old id when nothing matched or the matched entry has id 0.
        if (bean != null && shopsGoodsId > 0) {
            bean.setId(shopsGoodsId);
        }
    }

    /**
     * For example, a warehouse called A with 12 pieces gives "A：12件".
     */
    private void setWarehouseText(String warehouseName, int gross_stock) {
        mBinding.tvSwitchWarehouse.setText(String.format("%s：%s件", warehouseName, gross_stock));
    }

    @Override
    public void exportEmail(int exportType, String email, String fields) {
        // The current time in milliseconds keeps each exported file name distinct.
        String fileName = String.format("出入库明细%s.xlsx", System.currentTimeMillis());
        // The request uses the current warehouseId and bean id, so after a switch the export
        // covers the newly selected warehouse.
        TransactionListBean.downloadOutInExcel(warehouseId, String.valueOf(bean.getId()),
                exportType, email, new FileDownLoadFlowable<File>(getActivity(), fileName, exportType, 1) {
                });
    }
}
