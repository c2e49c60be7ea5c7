/*
 * Shows a paged list of cash transactions that match the TransactionParam passed in the launching
 * Intent, using a customer or supplier row adapter chosen by the "form" extra. getTransations
 * handles both pull-to-refresh and load-more through the shared PageUtil: it moves the page before
 * each request, commits it on success and rolls it back on error. Each successful response also
 * creates or updates the print dialog with the returned total. The same mParam object feeds the
 * share, print and export actions, and share and print first require both payment-time bounds. A
 * RefreshCustomerCashEvent either removes the selected row or reloads from the first page.
 */
package com.zalbenor.business.ui.customerUI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.params.TransactionParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityCashSearchResultBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.service.PrintService;
import com.zalbenor.business.ui.customerUI.adapter.CustomerCashAdapter;
import com.zalbenor.business.ui.customerUI.dialog.OrderPrintDialog;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.ui.supplierUI.SupplierCashAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.shareimg.BillToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CashSearchResultActivity extends NBaseDataActivity<ActivityCashSearchResultBinding>
        implements OrderPrintDialog.CallBack, ExportOrderDialog.CallBack {

    /**
     * One of the two accepted values for the "form" extra, alongside supplierUI. initData compares
     * against these to pick CustomerCashAdapter or SupplierCashAdapter, and the event handler
     * branches on them the same way.
     */
    public static String customerUI = "customerUI";
    public static String supplierUI = "supplierUI";
    /**
     * Page cursor shared by refresh and load-more. indexPage or nextPage moves it before a
     * request, recordCurrentPage commits it on success and rollBackPage is called on error.
     */
    private PageUtil mPage = new PageUtil();
    /**
     * Filter received from the previous screen. It is changed in place by paging, sharing,
     * printing and exporting, so each request carries the page, alias, mobile, email or export
     * type set by earlier steps.
     */
    private TransactionParam mParam;
    private String form;
    private BaseQuickAdapter<TransactionListBean.TransactionBean, BaseViewHolder> mAdapter;
    private OrderPrintDialog mPrintDialog;
    private ExportOrderDialog mExportDialog;
    private ShareDialog shareDialog;

    @Override
    protected void initParam() {
        Intent intent = getIntent();
        form = intent.getStringExtra("form");
        mParam = (TransactionParam) intent.getSerializableExtra("param");
        // Page size is fixed once here so onSuccess can compare the returned row count against
        // getPerpage to detect the last page.
        mParam.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        mBinding.title.setText("查询结果");
        if (Objects.equals(form, customerUI)) {
            mAdapter = new CustomerCashAdapter();
        } else if (Objects.equals(form, supplierUI)) {
            mAdapter = new SupplierCashAdapter();
        }

        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Reaching the list end fetches the next page with isRefresh false, so no blocking loading
        // dialog is shown.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getTransations(false);
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无筛选结果");
        // The first load goes through the refresh path: it starts from the first page and replaces
        // any rows.
        getTransations(true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            getTransations(true);
        });
        mBinding.tvShareBill.setOnClickListener(view -> {
            // Sharing needs both ends of the payment-time range; otherwise the user is asked to
            // pick a time.
            if (!StringUtils.isEmpty(mParam.getPaytime_et()) && !StringUtils.isEmpty(mParam.getPaytime_lt()))
                resetShare();
            else
                showMessage("请选择时间");
        });
        mBinding.tvPrintBill.setOnClickListener(v -> {
            if (StringUtils.isEmpty(mParam.getPaytime_lt()) || StringUtils.isEmpty(mParam.getPaytime_et())) {
                showMessage("请选择时间");
                return;
            }
            // Printing is done over Bluetooth, so without a connected device the user is sent to
            // the device page instead.
            if (!BtHelper.getInstance().isConnected()) {//连接蓝牙
                DialogUtils.gotoDevicesPage(getContext()).show();
                return;
            }
            // mPrintDialog is created only by initPrintDialog after a successful load, so until
            // data arrives this button does nothing.
            if (mPrintDialog == null) return;
            mPrintDialog.show();
            mPrintDialog.setType(1);
        });
        mBinding.tvExportOrder.setOnClickListener(view -> {
            // The export dialog opens only once the storage permissions in externalPerms are held.
            requestPermissionWithExternal();
        });
    }

    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // The request code matches @AfterPermissionGranted, so this method runs again
                // once the permissions are granted.
                if (PermissionEasyTools.hasPermissions(getCxt(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(CashSearchResultActivity.this.getActivity(), CashSearchResultActivity.this);
                    // Clearing the field on dismiss makes each export click build a fresh dialog.
                    mExportDialog.setOnDismissListener(di -> mExportDialog = null);
                    mExportDialog.show();
                } else {
                    PermissionEasyTools.requestPermissions(CashSearchResultActivity.this.getActivity(),
                            Const.RC_EXTERNAL,
                            getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return CashSearchResultActivity.this.getContext();
            }
        });
    }

    /**
     * The page is advanced before the request and committed with recordCurrentPage only in
     * onSuccess; onError calls rollBackPage instead. isRefresh true means start from the first
     * page and replace the list, and false means append the next page.
     */
    private void getTransations(final boolean isRefresh) {
        if (isRefresh)
            mPage.indexPage();
        else
            mPage.nextPage();
        mParam.setPage(mPage.getIntCurrentPage());
        // Only a refresh shows the blocking loading dialog, because load-more shows progress in
        // the adapter's footer view.
        MiniLoadingDialog loadingDialog = isRefresh ? loadingDialog() : null;
        TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(loadingDialog) {
            @Override
            public void onSuccess(TransactionListBean data) {
                // The print dialog's total is updated from every response, including load-more
                // pages, so it holds the total from the latest fetch.
                initPrintDialog(data.getTotal());
                List<TransactionListBean.TransactionBean> list = data.getData();
                if (isRefresh) {
                    // A refresh replaces all rows and stops the swipe spinner.
                    mAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(list);
                    // A short page marks the end. With perpage 20, a page of 7 rows calls
                    // loadMoreEnd and stops further load-more, while a full page of 20 calls
                    // loadMoreComplete so scrolling can fetch again.
                    if (list.size() < mParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                CashSearchResultActivity.this.showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only a load-more has a footer to mark as failed, while the swipe spinner is
                // stopped in both cases.
                if (!isRefresh) mAdapter.getLoadMoreModule().loadMoreFail();
                mPage.rollBackPage();
            }
        });
    }

    /**
     * Shows the loading dialog, then asks PrintService to assemble the bill for mParam. When the
     * callback reports type 3, it fills in alias and mobile, opens the share dialog and closes the
     * loading dialog, all on the main thread.
     */
    private void resetShare() {
        runOnMainThread(emitter -> {
            loadingDialog().show();
        });
        PrintService.startShareBill(getContext(), mParam, (type, bean) -> {
            if (type == 3) {
                runOnMainThread(emitter -> {
                    mParam.setAlias(ConfigShared.instance().getCashAlias());
                    mParam.setMobile(ConfigShared.instance().getCashMobile());
                    showShareDialog(mParam, bean);
                    loadingDialog().dismiss();
                });
            }
        });

    }

    /**
     * An empty result is refused. Otherwise the dialog is built once and reused, and
     * createBlankShareEntity resets its content before each showing.
     */
    private void showShareDialog(TransactionParam mParam, TransactionListBean totalBean) {
        if (totalBean.getData().size() == 0) {
            showMessage("暂无数据可分享");
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), ShareDialog.BILL_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA share_media) {

                }

                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onTemplateSet(int type) {

                }

                @Override
                public void onBeanToView(LinearLayout ll, ShareTemplateBean shareTemplateBean) {
                    try {
                        // The bill is drawn into the template layout on a newly started thread;
                        // the surrounding try covers only creating and starting that thread.
                        new Thread(() -> {
                            BillToViewUtil.transactionToView(CashSearchResultActivity.this.getActivity(), ll, mParam, totalBean);
                        }).start();
                    } catch (Exception e) {
                        CashSearchResultActivity.this.showMessage(e.getMessage());
                    }
                }

                @Override
                public void onClickShareDel() {

                }
            });
        }
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to ShareSDK so that share flows returning through an activity
        // result can finish.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    protected ActivityCashSearchResultBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCashSearchResultBinding.inflate(inflater);
    }

    /**
     * 注册EventBus
     */
    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent.RefreshCustomerCashEvent event) {
        runOnUiThread(() -> {
            // For customers, the selected row is removed locally; for suppliers, the list is
            // reloaded from the first page.
            if (Objects.equals(form, customerUI)) {
                ((CustomerCashAdapter) mAdapter).removeSelectItem();
            } else if (Objects.equals(form, supplierUI)) {
                getTransations(true);
            }
        });
    }

    /**
     * 取消注册EventBus
     */
    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first successful load creates the dialog with the total, and later loads only update its
     * sum.
     */
    private void initPrintDialog(int sum) {
        if (mPrintDialog == null) {
            mPrintDialog = new OrderPrintDialog(getContext(), sum, this);
        } else
            mPrintDialog.setSum(sum);
    }

    @Override
    public void sure(int type, int status, int exportType, String email) {
        // Alias and mobile from ConfigShared are written into mParam so that PrintService receives
        // them along with the filter.
        mParam.setAlias(ConfigShared.instance().getCashAlias());
        mParam.setMobile(ConfigShared.instance().getCashMobile());

        // 1: bill, 2: detail, 3: bill and detail
        switch (status) {
            case 0x0001:
                PrintService.startPrintBill(getContext(), mParam);
                break;
            case 0x0002:
                PrintService.startPrintDetail(getContext(), mParam);
                break;
            // Status 3 starts the bill print first and then the detail print, using the same
            // mParam.
            case 0x0003:
                PrintService.startPrintBill(getContext(), mParam);
                PrintService.startPrintDetail(getContext(), mParam);
                break;
        }
    }

    @Override
    public void exportEmail(int exportType, String email, String fields) {
        mParam.setEmail(email);
        mParam.setExport_type(exportType);
        // The file name is the cash alias plus the current time in milliseconds, so repeated
        // exports get distinct names.
        String fileName = String.format("%s_%s.xlsx", ConfigShared.instance().getCashAlias(), System.currentTimeMillis());
        // The full parameter map is sent, including the email and export type set just above.
        TransactionListBean.downloadTransactionExcel(mParam.getParams(), new FileDownLoadFlowable<File>(getActivity(), fileName,
                exportType, 1) {

        });
    }
}
