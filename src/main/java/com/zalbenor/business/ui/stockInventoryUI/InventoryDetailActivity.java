/*
 * Shows the stock detail of one goods item received through the intent: a header with title, item
 * number, gross stock and image, above a four-page pager. initParam must run first, because it can
 * rewrite the title and the bean's shop id that initData and getStockDetail then use.
 * getStockDetail fetches the detail, and setAdapter either builds the pager on the first answer or
 * refills the existing fragments on later ones. A GoodsEvent.RefreshStockEvent posted on EventBus
 * patches the bean's stock counts and refetches without a loading dialog. The export dialog
 * reports back through exportEmail, which downloads an Excel of the in/out records.
 */
package com.zalbenor.business.ui.stockInventoryUI;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.goods.EditAttrBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.model.stock.StockDetailBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.ActivityStockDetailBinding;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.ui.stockUI.detail.OutInDetailFragment;
import com.zalbenor.business.ui.stockUI.detail.StockSkuFragment;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MyPageAdapter;
import com.luck.picture.lib.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InventoryDetailActivity extends NBaseDataActivity<ActivityStockDetailBinding> implements ExportOrderDialog.CallBack {
    private StockListBean.StockBean bean;
    private String title;
    private String depotIds;

    @Override
    protected void initParam() {
        bean = super.getIntent().getParcelableExtra("stock");
        title = super.getIntent().getStringExtra("title");
        depotIds = super.getIntent().getStringExtra("depotIds");
        // Only the summary title is replaced: an empty depotIds gives "商户总库存", any other value
        // gives "筛选汇总明细". Setting shop id 0 on the bean makes getStockDetail send 0 instead of the
        // list row's shop id.
        if (StringUtils.equals(title, "库存汇总")) {
            title = StringUtils.isEmpty(depotIds) ? "商户总库存" : "筛选汇总明细";
            if (bean != null) {
                bean.setShop_id(0);
            }
        }
    }

    @Override
    protected void initData() {
        // The order matters: the title comes from initParam, the header comes from the bean, and
        // the first fetch shows the loading dialog.
        mBinding.title.setText(title);
        this.setTopViewInfo();
        this.getStockDetail(true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.ivImg.setOnClickListener(v -> DialogUtils.createPicShowDialog(v.getContext(), bean.getPic_url()).show());
        // The casts rely on the page order fixed in setAdapter, where indexes 0 to 2 are
        // StockSkuFragment and 3 is OutInDetailFragment. Before the first answer arrives the
        // adapter is null, so a toggle does nothing.
        mBinding.cbCheckZero.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (adapter != null) {
                Fragment[] fragments = adapter.getFragments();
                ((StockSkuFragment) fragments[0]).showZero(isChecked);
                ((StockSkuFragment) fragments[1]).showZero(isChecked);
                ((StockSkuFragment) fragments[2]).showZero(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        mBinding.tvEdit.setVisibility(View.INVISIBLE);
        mBinding.tvEdit.setOnClickListener(v -> {

        });
        mBinding.tvExportOutIn.setOnClickListener(v -> {
            if (bean != null) {
                // The activity is passed as the dialog's CallBack, so the user's choice comes back
                // to exportEmail. The dismiss listener clears the field so a later tap builds a
                // fresh dialog.
                mExportDialog = new ExportOrderDialog(getContext(), InventoryDetailActivity.this);
                mExportDialog.setOnDismissListener(dialog -> mExportDialog = null);
                mExportDialog.show();
            }
        });
    }

    private MyPageAdapter adapter;

    /**
     * Each page title carries the sum of its list's stock. For example, SKU stocks of 2.0 and 3.5
     * give "可用库存：5.5". Because the sums are doubles formatted with %s, a total of 5 shows as
     * "5.0".
     */
    private void setAdapter(StockDetailBean data) {
        double totalStock = 0;
        for (EditSkusBean skusBean : data.getSkuStock()) {
            totalStock += skusBean.getStock();
        }
        double outStock = 0;
        for (EditSkusBean skusBean : data.getStockOut()) {
            outStock += skusBean.getStock();
        }
        double inStock = 0;
        for (EditSkusBean skusBean : data.getStockIn()) {
            inStock += skusBean.getStock();
        }
        String[] months = new String[]{
                String.format("可用库存：%s", totalStock),
                String.format("待出库：%s", outStock),
                String.format("待入库：%s", inStock),
                String.format("%s", "出入库记录"),
        };
        // The first answer creates the fragments. Later answers reuse them through setData and
        // replace only the titles, so the pager and its current page stay in place.
        if (adapter == null) {
            // These casts, and the ones passed to getInstance, require the bean's lists to be
            // ArrayList instances.
            ArrayList<EditAttrBean> colors = (ArrayList<EditAttrBean>) data.getColors();
            ArrayList<EditAttrBean> sizes = (ArrayList<EditAttrBean>) data.getSizes();
            Fragment[] fragments = new Fragment[]{
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) data.getSkuStock()),
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) data.getStockOut()),
                    StockSkuFragment.getInstance(colors, sizes, (ArrayList<EditSkusBean>) data.getStockIn()),
                    OutInDetailFragment.getInstance(bean, depotIds),
            };
            adapter = new MyPageAdapter(getSupportFragmentManager(), months, fragments);
            mBinding.tb.setupWithViewPager(mBinding.vp);
            // With four pages, a limit of 3 keeps every page alive, so the fragments returned by
            // getFragments stay attached when they are updated.
            mBinding.vp.setOffscreenPageLimit(3);
            mBinding.vp.setAdapter(adapter);
            mBinding.vp.setCurrentItem(0);
        } else {
            Fragment[] fragments = adapter.getFragments();
            ((StockSkuFragment) fragments[0]).setData(data.getColors(), data.getSizes(), data.getSkuStock());
            ((StockSkuFragment) fragments[1]).setData(data.getColors(), data.getSizes(), data.getStockOut());
            ((StockSkuFragment) fragments[2]).setData(data.getColors(), data.getSizes(), data.getStockIn());
            adapter.setTitles(months);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null bean leaves the header as laid out.
     */
    private void setTopViewInfo() {
        if (bean != null) {
            mBinding.tvGoodsTitle.setText(String.format("%s", bean.getShort_title()));
            mBinding.tvGoodsNo.setText(String.format("%s", bean.getItem_no()));
            mBinding.tvTotalStock.setText(String.format("总库存：%s", AppHelper.unifyQty(bean.getGross_stock())));
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), bean.getPic_url_less(), mBinding.ivImg);
        }
    }

    @Override
    protected ActivityStockDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockDetailBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(GoodsEvent.RefreshStockEvent event) {
        // The three stock counts are copied from the event bean without comparing ids. The header
        // is then redrawn and the SKU pages are refetched quietly.
        this.bean.setAvail_stock(event.bean.getAvail_stock());
        this.bean.setGross_stock(event.bean.getGross_stock());
        this.bean.setLock_stock(event.bean.getLock_stock());
        this.setTopViewInfo();
        getStockDetail(false);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void getStockDetail(boolean showLoadingDialog) {
        // Only the first load shows a dialog; a refresh triggered by an event runs silently.
        MiniLoadingDialog loadingDialog = showLoadingDialog ? loadingDialog() : null;
        // The request sends the goods id, the shop id (0 in the summary case) and the depot
        // filter. Success feeds setAdapter, and an error only shows the message.
        StockDetailBean.getMerchantStockDetail(bean.getId(), bean.getShop_id(), depotIds, new ResponseFlowable<StockDetailBean>(loadingDialog) {
            @Override
            public void onSuccess(StockDetailBean data) {
                setAdapter(data);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
            }
        });
    }

    private ExportOrderDialog mExportDialog;

    @Override
    public void exportEmail(int exportType, String email, String fields) {
        // A millisecond suffix makes each exported file name differ from the previous one.
        String name = String.format("出入库明细%s.xlsx", System.currentTimeMillis());
        // The download is keyed by the bean's warehouse id and the goods id as a string, together
        // with the export type and email chosen in the dialog.
        TransactionListBean.downloadOutInExcel(bean.getWarehouse_id(), String.valueOf(bean.getId()), exportType, email, new FileDownLoadFlowable<File>(getActivity(), name, exportType, 1) {
        });
    }
}
