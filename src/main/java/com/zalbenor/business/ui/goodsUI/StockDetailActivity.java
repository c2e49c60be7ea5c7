/*
 * Shows one stock record passed in through the intent: a header with title, item number, total
 * stock and image, and a four-tab pager. The pager has three SKU grids for available, pending-out
 * and pending-in stock, plus a tab for in/out records. Detail is loaded when the screen opens and
 * again whenever a refresh event arrives on EventBus. The edit button first checks the user's
 * warehouse permissions before opening the edit screen. The export button opens a dialog whose
 * callback starts an Excel download.
 */
package com.zalbenor.business.ui.goodsUI;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.zalbenor.business.basic.adapter.MyPageAdapter;
import com.zalbenor.business.basic.model.DepotNameBean;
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
import com.zalbenor.business.ui.goodsUI.edit.StockEditActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockDetailActivity extends NBaseDataActivity<ActivityStockDetailBinding> implements ExportOrderDialog.CallBack {

    /**
     * Stock row read from the "stock" extra. Refresh events overwrite its counts in place, and the
     * same object is handed to the edit screen and the record fragment.
     */
    private StockListBean.StockBean bean;
    /**
     * Held only while the export dialog is showing. The dismiss listener sets it back to null.
     */
    private ExportOrderDialog mExportDialog;

    public void initParam() {
        // Same extra key that getDepotNameList uses when launching StockEditActivity, so the edit
        // screen receives this bean the same way.
        this.bean = super.getIntent().getParcelableExtra("stock");
    }

    public void initData() {

        mBinding.title.setText("库存详情");
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Fills the header from the intent data before the network call returns. Passing true
        // makes getStockDetail show a loading dialog for this first load.
        setTopViewInfo();
        getStockDetail(true);

    }

    @Override
    public void initViewObservable() {
        mBinding.ivImg.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), bean.getPic_url()).show());
        // adapter stays null until the first detail response arrives, so checking the box before
        // then changes nothing. Only indices 0 to 2 are cast, because the fourth page is
        // OutInDetailFragment, not a StockSkuFragment.
        mBinding.cbCheckZero.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (adapter != null) {
                Fragment[] fragments = adapter.getFragments();
                ((StockSkuFragment)fragments[0]).showZero(isChecked);
                ((StockSkuFragment)fragments[1]).showZero(isChecked);
                ((StockSkuFragment)fragments[2]).showZero(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        // Editing goes through the depot permission check in getDepotNameList rather than opening
        // the edit screen directly.
        mBinding.tvEdit.setOnClickListener(v -> getDepotNameList());
        mBinding.tvExportOutIn.setOnClickListener(v -> {
            if (bean != null) {
                mExportDialog = new ExportOrderDialog(getContext(), this);
                // Clears the field on dismiss so no reference to a closed dialog remains.
                mExportDialog.setOnDismissListener(dialog -> mExportDialog = null);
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
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already active.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // Copies the three counts into the held bean so the header total is current. The bean
        // later passed to the edit screen also carries the new values. Detail is then reloaded
        // without a loading dialog.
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

    private void getDepotNameList() {
        // Lists the depots of the item's shop, not the current shop.
        DepotNameBean.getDepotNameById(bean.getShop_id(), new ResponseObserver<List<DepotNameBean>>(loadingDialog()) {
            @Override
            public void onSuccess(List<DepotNameBean> list) {
                // The loop variable shadows the field, so the field is reached through
                // StockDetailActivity.this. Editing is blocked only when the matching warehouse
                // lacks power 3. For example, warehouse 12 with powers [1,2] stops here, but if
                // warehouse 12 is absent from the list, the loop finishes and the edit screen
                // opens.
                for (DepotNameBean bean : list) {
                    if (StockDetailActivity.this.bean.getWarehouse_id() == bean.getId() && !bean.getPower().contains(3)) {
                        showMessage("当前账号暂无改仓库的库存修改权限。");
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("stock", StockDetailActivity.this.bean);
                StockDetailActivity.this.startActivity(StockEditActivity.class, bundle);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    private StockDetailBean tempData;
    private void getStockDetail(boolean isFirst) {
        // Only the first load shows a dialog. Event-driven refreshes pass null and update
        // silently.
        MiniLoadingDialog loadingDialog = isFirst ? loadingDialog() : null;
        // stock of another shop is loaded through the merchant endpoint
        if (bean.getShop_id() == AppHelper.getShopId()) {
            StockDetailBean.getStockDetail(bean.getId(), bean.getWarehouse_id(), new ResponseObserver<StockDetailBean>(loadingDialog) {
                @Override
                public void onSuccess(StockDetailBean stockDetailBean) {
                    setAdapter(stockDetailBean);
                }

                @Override
                public void onError(ResponseThrowable responseThrowable) {
                    showMessage(responseThrowable.message);
                }
            });
        } else {
            // This endpoint also takes the owning shop id and sends the warehouse id as a string.
            StockDetailBean.getMerchantStockDetail(bean.getId(), bean.getShop_id(), String.valueOf(bean.getWarehouse_id()), new ResponseObserver<StockDetailBean>(loadingDialog) {
                @Override
                public void onSuccess(StockDetailBean stockDetailBean) {
                    setAdapter(stockDetailBean);
                }

                @Override
                public void onError(ResponseThrowable responseThrowable) {
                    showMessage(responseThrowable.message);
                }
            });
        }
    }

    private MyPageAdapter adapter;
    /**
     * Each tab title shows the sum of its list's stock. For example, SKU stocks 3, 5 and 0 give an
     * available-stock title of 8.
     */
    private void setAdapter(StockDetailBean stockDetailBean) {
        tempData = stockDetailBean;
        int availStock = 0;
        for (EditSkusBean bean : stockDetailBean.getSkuStock()) {
            availStock += bean.getStock();
        }
        int out = 0;
        for (EditSkusBean bean : stockDetailBean.getStockOut()) {
            out += bean.getStock();
        }
        int in = 0;
        for (EditSkusBean bean : stockDetailBean.getStockIn()) {
            in += bean.getStock();
        }

        String[] titles = {
                String.format("可用库存：%s", availStock),
                String.format("待出库：%s", out),
                String.format("待入库：%s", in),
                String.format("%s", "出入库记录")
        };
        // The first response creates the pages. Later responses push new data into the same
        // fragment instances and retitle them, so the pager is never rebuilt.
        if (adapter == null) {
            // The casts require the bean getters to return ArrayList instances. Any other List
            // type would throw ClassCastException here.
            List<EditAttrBean> colorList = (ArrayList<EditAttrBean>) stockDetailBean.getColors();
            List<EditAttrBean> sizeList = (ArrayList<EditAttrBean>) stockDetailBean.getSizes();
            // Order matters: indices 0 to 2 are cast back to StockSkuFragment by the zero-stock
            // toggle and by later updates.
            Fragment[] fragments = new Fragment[]{
                    StockSkuFragment.getInstance((ArrayList<EditAttrBean>) colorList, (ArrayList<EditAttrBean>) sizeList, (ArrayList<EditSkusBean>) stockDetailBean.getSkuStock()),
                    StockSkuFragment.getInstance((ArrayList<EditAttrBean>) colorList, (ArrayList<EditAttrBean>) sizeList, (ArrayList<EditSkusBean>) stockDetailBean.getStockOut()),
                    StockSkuFragment.getInstance((ArrayList<EditAttrBean>) colorList, (ArrayList<EditAttrBean>) sizeList, (ArrayList<EditSkusBean>) stockDetailBean.getStockIn()),
                    OutInDetailFragment.getInstance(bean, "")
            };
            adapter = new MyPageAdapter(getSupportFragmentManager(), titles, fragments);
            mBinding.tb.setupWithViewPager(mBinding.vp);
            // With four pages, a limit of 3 keeps every page alive whichever tab is shown.
            mBinding.vp.setOffscreenPageLimit(3);
            mBinding.vp.setAdapter(adapter);
            mBinding.vp.setCurrentItem(0);
        } else {
            Fragment[] fragments = adapter.getFragments();
            ((StockSkuFragment)fragments[0]).setData(stockDetailBean.getColors(), stockDetailBean.getSizes(), stockDetailBean.getSkuStock());
            ((StockSkuFragment)fragments[1]).setData(stockDetailBean.getColors(), stockDetailBean.getSizes(), stockDetailBean.getStockOut());
            ((StockSkuFragment)fragments[2]).setData(stockDetailBean.getColors(), stockDetailBean.getSizes(), stockDetailBean.getStockIn());
            // Titles are replaced before notifying, so the tabs pick up the new sums.
            adapter.setTitles(titles);
            adapter.notifyDataSetChanged();
        }
    }

    private void setTopViewInfo() {
        if (bean != null) {
            mBinding.tvGoodsTitle.setText(String.format("%s", bean.getShort_title()));
            mBinding.tvGoodsNo.setText(String.format("%s", bean.getItem_no()));
            // The piece unit suffix is added only when AppHelper.isMultiType() is false.
            mBinding.tvTotalStock.setText(String.format("总库存：%s%s", bean.getGross_stock(), AppHelper.isMultiType() ? "" : "件"));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic_url_less(), mBinding.ivImg);
        }
    }

    @Override
    public void exportEmail(int type, String startDate, String endDate) {
        // Adding the current time in milliseconds gives each export a distinct file name.
        String name = String.format("出入库明细%s.xlsx", System.currentTimeMillis());
        // The export type chosen in the dialog is sent both to the request and to the download
        // observer.
        TransactionListBean.downloadOutInExcel(bean.getWarehouse_id(), String.valueOf(bean.getId()), type, startDate, new FileDownLoadObserver<File>(getActivity(), name, type) {});
    }

}
