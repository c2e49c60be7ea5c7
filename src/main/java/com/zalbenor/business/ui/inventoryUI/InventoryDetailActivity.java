/*
 * Shows one stock item's details: a header with the title, item number, total stock and image, and
 * a four-page pager with available, pending-out and pending-in SKU stock plus an in/out record
 * list. initParam reads the item, title and depot ids from the Intent, and initData fills the
 * header and requests the details with a loading dialog. Each response goes through setAdapter,
 * which builds the pager once and only refreshes it afterwards. A RefreshStockEvent from the
 * EventBus patches the item's stock counts and reloads without a dialog, and the export dialog
 * calls back into exportEmail to download an Excel file.
 */
package com.zalbenor.business.ui.inventoryUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.adapter.MyPageAdapter;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.goods.EditAttrBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.basic.model.stock.StockDetailBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.FileDownLoadObserver;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockDetailBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.goodsUI.OutInDetailFragment;
import com.zalbenor.business.ui.goodsUI.StockSkuFragment;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InventoryDetailActivity extends NBaseDataActivity<ActivityStockDetailBinding> implements ExportOrderDialog.CallBack {
    /**
     * Created on the first successful detail response and reused afterwards; it stays null until
     * then, so the zero-stock checkbox does nothing before data arrives.
     */
    private MyPageAdapter adapter;
    /**
     * Item passed in under the "stock" extra; its id, shop id, warehouse id and stock counts feed
     * the requests and the header, and refreshStockEvent changes it in place.
     */
    private StockListBean.StockBean bean;
    private String title;
    /**
     * Depot filter from the caller, passed unchanged to the detail request and to the record page;
     * empty or null when no filter was set.
     */
    private String depotIds;
    private ExportOrderDialog mExportDialog;

    @Override
    public void initParam() {
        bean = getIntent().getParcelableExtra("stock");
        title = getIntent().getStringExtra("title");
        depotIds = getIntent().getStringExtra("depotIds");
        // When the caller passed the summary title, it is swapped for the merchant-total label if
        // no depot filter came along, or for the filtered-summary label otherwise, and the shop id
        // is zeroed so the detail request is sent with shop 0.
        if (StringUtils.equals(title, "库存汇总")) {
            title = StringUtils.isEmpty(depotIds) ? "商户总库存" : "筛选汇总明细";
            if (bean != null)
                bean.setShop_id(0);
        }
    }

    @Override
    public void initData() {
        mBinding.title.setText(title);
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        // Sizes the status-bar spacer to the device's status-bar height, so the toolbar sits below
        // the status bar that the next call makes transparent.
        ViewGroup.LayoutParams layoutParams = mBinding.statusBar.getLayoutParams();
        layoutParams.height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        setTopViewInfo();
        // The first load shows a loading dialog; reloads driven by events pass false instead.
        getStockDetail(true);
    }

    @Override
    public void initViewObservable() {
        mBinding.ivImg.setOnClickListener((view) -> DialogUtils.createPicShowDialog(view.getContext(), bean.getPic_url()).show());
        // Forwards the toggle to the three SKU pages, which setAdapter puts at indexes 0 to 2;
        // index 3 is the record page and is left alone.
        mBinding.cbCheckZero.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (adapter!=null){
                Fragment[] fragments = adapter.getFragments();
                ((StockSkuFragment) fragments[0]).showZero(isChecked);
                ((StockSkuFragment) fragments[1]).showZero(isChecked);
                ((StockSkuFragment) fragments[2]).showZero(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        mBinding.tvEdit.setVisibility(View.INVISIBLE);
        mBinding.tvEdit.setOnClickListener((view) -> {

        });
        // The dialog opens only when an item is present; the dismiss listener clears the field, so
        // each tap creates a new dialog.
        mBinding.tvExportOutIn.setOnClickListener((view) -> {
            if (bean != null) {
                mExportDialog = new ExportOrderDialog(getContext(), this);
                mExportDialog.setOnDismissListener((dialog) -> mExportDialog = null);
                mExportDialog.show();
            }
        });
    }

    @Override
    protected ActivityStockDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockDetailBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        // The isRegistered check stops a second registration when this is called more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Copies the three stock counts from the event's item, redraws the header, then reloads
     * without a loading dialog so the pager titles and SKU pages update in place.
     */
    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        bean.setAvail_stock(event.bean.getAvail_stock());
        bean.setGross_stock(event.bean.getGross_stock());
        bean.setLock_stock(event.bean.getLock_stock());
        setTopViewInfo();
        getStockDetail(false);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void getStockDetail(boolean isShowLoading) {
        // Stays null when no loading dialog is wanted; ResponseObserver receives it either way.
        MiniLoadingDialog dialog = null;
        if (isShowLoading)
            dialog = loadingDialog();
        StockDetailBean.getMerchantStockDetail(bean.getId(), bean.getShop_id(), depotIds, new ResponseObserver<StockDetailBean>(dialog) {
            @Override
            public void onSuccess(StockDetailBean data) {
                InventoryDetailActivity.this.setAdapter(data);
            }

            @Override
            public void onError(ResponseThrowable e) {
                InventoryDetailActivity.this.showMessage(e.message);
            }
        });
    }

    /**
     * Sums the stock values of each list into its tab title, e.g. SKU stocks 3 and 4 give an
     * available-stock title of 7; an empty list gives 0.
     */
    private void setAdapter(StockDetailBean bean) {
        int skuStock = 0;
        for (EditSkusBean skusBean : bean.getSkuStock()) {
            skuStock += skusBean.getStock();
        }
        int stockOut = 0;
        for (EditSkusBean skusBean : bean.getStockOut()) {
            stockOut += skusBean.getStock();
        }
        int stockIn = 0;
        for (EditSkusBean skusBean : bean.getStockIn()) {
            stockIn += skusBean.getStock();
        }
        String[] titles = new String[]{String.format("可用库存：%s", skuStock),
                String.format("待出库：%s", stockOut),
                String.format("待入库：%s", stockIn),
                String.format("%s", "出入库记录")};

        // The first call builds the three SKU pages and then the record page in this fixed order,
        // which the checkbox and the else branch rely on; an offscreen limit of 3 keeps all four
        // pages alive around the shown one.
        if (adapter == null) {
            ArrayList<EditAttrBean> colors = (ArrayList<EditAttrBean>) bean.getColors();
            ArrayList<EditAttrBean> sizes = (ArrayList<EditAttrBean>) bean.getSizes();
            Fragment[] fragments = new Fragment[]{
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) bean.getSkuStock()),
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) bean.getStockOut()),
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) bean.getStockIn()),
                    OutInDetailFragment.getInstance(this.bean, depotIds)};
            adapter = new MyPageAdapter(getSupportFragmentManager(), titles, fragments);
            mBinding.tb.setupWithViewPager(mBinding.vp);
            mBinding.vp.setOffscreenPageLimit(3);
            mBinding.vp.setAdapter(adapter);
            mBinding.vp.setCurrentItem(0);
        } else {
            // Later calls push the new data into the existing SKU pages and swap the titles
            // instead of rebuilding the fragments; the record page is not refreshed here.
            Fragment[] fragments = adapter.getFragments();
            ((StockSkuFragment) fragments[0]).setData(bean.getColors(), bean.getSizes(), bean.getSkuStock());
            ((StockSkuFragment) fragments[1]).setData(bean.getColors(), bean.getSizes(), bean.getStockOut());
            ((StockSkuFragment) fragments[2]).setData(bean.getColors(), bean.getSizes(), bean.getStockIn());
            adapter.setTitles(titles);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Does nothing when no item was passed in; a null field in the item shows as the text null
     * through the %s formats.
     */
    private void setTopViewInfo() {
        if (bean != null) {
            mBinding.tvGoodsTitle.setText(String.format("%s", bean.getShort_title()));
            mBinding.tvGoodsNo.setText(String.format("%s", bean.getItem_no()));
            mBinding.tvTotalStock.setText(String.format("总库存：%s件", bean.getGross_stock()));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic_url_less(), mBinding.ivImg);
        }
    }

    @Override
    public void exportEmail(int i, String s, String s2) {
        // The file name embeds System.currentTimeMillis(), so exports made at different
        // milliseconds get different names; i and s are passed through unchanged, and i also goes
        // to the download observer.
        String format = String.format("出入库明细%s.xlsx", System.currentTimeMillis());
        TransactionListBean.downloadOutInExcel(bean.getWarehouse_id(), String.valueOf(bean.getId()), i, s, new FileDownLoadObserver<File>(getActivity(), format, i) {

        });
    }
}
