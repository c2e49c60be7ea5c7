/*
 * Shows a depot's purchase records in two paged lists: the first tab lists status 1 and the second
 * lists status -1, and each list has its own SeniorParam and RepListAdapter. initParam must run
 * before initData and initViewObservable, because both read the depot and the params it fills.
 * Every fetch goes through getNetworkList, which sends the response to the adapter that matches
 * the request's status. The search popup resets both params, reloads both lists, or starts an
 * export whose filters reach exportEmail once storage permission is held and the export dialog
 * calls back.
 */
package com.zalbenor.business.ui.replenishment.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.FileDownLoadObserver;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SeniorParam;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentListBinding;
import com.zalbenor.business.listener.OnSeniorListenerAdapter;
import com.zalbenor.business.ui.componentUI.search.RepSearchPopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class RepListActivity extends NBaseDataActivity<ActivityReplenishmentListBinding> implements ExportOrderDialog.CallBack {
    /**
     * Depot passed in the intent under "param"; its id scopes both lists, the search popup and any
     * export.
     */
    private DepotNameBean tapDepotBean;
    private RepSearchPopWindow mSearchPopWindow;
    private ExportOrderDialog mExportDialog;
    /**
     * Query state for the first tab; refresh, load-more and search all change its page, and the
     * same object is handed to the search popup.
     */
    private SeniorParam finishParam = new SeniorParam();
    /**
     * Query state for the second tab; it is kept in the same way as finishParam but with status
     * -1.
     */
    private SeniorParam cancelParam = new SeniorParam();
    /**
     * Filters handed over by the search popup's right action; exportEmail does nothing while this
     * is null.
     */
    private SeniorParam mExportParam;
    private RepListAdapter finishAdapter, cancelAdapter;
    /**
     * True until the second tab is first selected, so that list is fetched once, lazily, instead
     * of at start.
     */
    private boolean first = true;

    @Override
    public void initParam() {
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");

        finishParam.setShop_id(AppHelper.getShopId());
        finishParam.setWarehouse_id(tapDepotBean.getId());
        // Page size 10 must match the size check in getNetworkList that decides when load-more
        // ends.
        finishParam.setPerpage(10);
        finishParam.setPage(1);
        // Status 1 here and -1 below is what getNetworkList uses to pick the adapter for a
        // response.
        finishParam.setStatus(1);

        cancelParam.setShop_id(AppHelper.getShopId());
        cancelParam.setWarehouse_id(tapDepotBean.getId());
        cancelParam.setPerpage(10);
        cancelParam.setPage(1);
        cancelParam.setStatus(-1);
    }

    @Override
    public void initData() {
        mBinding.title.setText(String.format("采购明细-%s", AppHelper.getShopName()));
        mBinding.title.setCompoundDrawables(null,null,null, null);
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已完成"));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已作废"));

        // 已完成
        finishAdapter = new RepListAdapter();
        finishAdapter.setSelectDepot(tapDepotBean);
        mBinding.rvFinish.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFinish.setAdapter(finishAdapter);
        setEmptyViewContent(finishAdapter, "暂无数据");
        // Only the first tab loads now; the second waits until its tab is selected.
        getNetworkList(finishParam);

        // 已作废
        cancelAdapter = new RepListAdapter();
        cancelAdapter.setSelectDepot(tapDepotBean);
        mBinding.rvCancel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCancel.setAdapter(cancelAdapter);
        setEmptyViewContent(cancelAdapter, "暂无数据");
    }


    @Override
    public void initViewObservable() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab shows only its own refresh layout: position 0 is the first list and 1
                // is the second.
                mBinding.srlRefreshFinish.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mBinding.srlRefreshCancel.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                if (first && tab.getPosition() == 1) {
                    first = false;
                    getNetworkList(cancelParam);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        mBinding.srlRefreshFinish.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts at page 1, which makes getNetworkList replace the list
            // instead of appending to it.
            finishParam.setPage(1);
            getNetworkList(finishParam);
        });
        finishAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        finishAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more advances the page before fetching, and onError steps it back if the
            // request fails.
            finishParam.setPage(finishParam.getPage() + 1);
            getNetworkList(finishParam);
        });

        mBinding.srlRefreshCancel.setOnRefreshListener(() -> {
            cancelParam.setPage(1);
            getNetworkList(cancelParam);
        });
        cancelAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        cancelAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            cancelParam.setPage(cancelParam.getPage() + 1);
            getNetworkList(cancelParam);
        });

        // 搜索
        mSearchPopWindow = new RepSearchPopWindow(this);
        mSearchPopWindow.setCurrentWarehouse(tapDepotBean.getId());
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onReset() {
                // Reset applies to both params so the two tabs keep the same filters.
                mSearchPopWindow.resetEvent(finishParam);
                mSearchPopWindow.resetEvent(cancelParam);
            }

            @Override
            public void onSubmit() {
                // Both lists restart at page 1 and both are fetched again, so the tab not on
                // screen is updated too.
                finishParam.setPage(1);
                cancelParam.setPage(1);
                getNetworkList(finishParam);
                getNetworkList(cancelParam);
            }

            @Override
            public void onRightFun(SeniorParam mSelectParam) {
                // Keeps the popup's filters for exportEmail, which runs only after permission is
                // held and the export dialog calls back.
                mExportParam = mSelectParam;
                requestPermissionWithExternal();
            }
        });
        mBinding.ivSearch.setOnClickListener(v -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // Gives the popup both current param objects each time it is toggled.
            mSearchPopWindow.bindData(finishParam, cancelParam);
        });
    }

    @Override
    protected ActivityReplenishmentListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentListBinding.inflate(inflater);
    }

    public void getNetworkList(SeniorParam param) {
        // Page is captured at call time, so the callbacks act on the page this request asked for
        // even if a refresh or load-more changes the param before the response arrives.
        final int page = param.getPage();
        PurchaseMergeListBean.mergeList(param, new ResponseObserver<PurchaseMergeListBean>(this) {
            @Override
            public void onSuccess(PurchaseMergeListBean model) {
                // Status 1 goes to the first tab's adapter; any other status goes to the second.
                if (1 == param.getStatus()) {
                    // Page 1 replaces the list and stops the refresh spinner; later pages are
                    // appended.
                    if (1 == page) {
                        mBinding.srlRefreshFinish.setRefreshing(false);
                        finishAdapter.setNewInstance(model.getData());
                    } else {
                        finishAdapter.addData(model.getData());
                        // A short page ends load-more. With page size 10, a page 3 that holds 7
                        // rows calls loadMoreEnd and no further page is asked for, while 10 rows
                        // calls loadMoreComplete so scrolling can load page 4.
                        if (model.getData().size() < 10)
                            finishAdapter.getLoadMoreModule().loadMoreEnd();
                        else
                            finishAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    if (1 == page) {
                        mBinding.srlRefreshCancel.setRefreshing(false);
                        cancelAdapter.setNewInstance(model.getData());
                    } else {
                        cancelAdapter.addData(model.getData());
                        if (model.getData().size() < 10)
                            cancelAdapter.getLoadMoreModule().loadMoreEnd();
                        else
                            cancelAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable t) {
                // Both spinners are cleared on any error; a failed later page marks load-more failed.
                mBinding.srlRefreshFinish.setRefreshing(false);
                mBinding.srlRefreshCancel.setRefreshing(false);
                // Example: load-more moved the page to 3 and the request failed, so the page goes
                // back to 2 and the next load-more asks for 3 again. The equality check skips this
                // step if a refresh or search has already changed the page.
                if (page > 1) {
                    if (param.getPage() == page)
                        param.setPage(page - 1);
                    (1 == param.getStatus() ? finishAdapter : cancelAdapter).getLoadMoreModule().loadMoreFail();
                }
                showMessage(t.message);
            }
        });
    }

    // 申请权限 导出
    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }

            @Override
            @AfterPermissionGranted(4)
            public void onClick(DialogInterface dialog, int which) {
                // If the storage permissions are held, the export dialog opens with this activity
                // as its callback. Otherwise they are requested with code 4, the same value as
                // this method's annotation.
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(getContext(), RepListActivity.this);
                    // Clearing the field on dismiss drops the reference to the closed dialog.
                    mExportDialog.setOnDismissListener(dialog1 -> RepListActivity.this.mExportDialog = null);
                    mExportDialog.show();
                } else {
                    PermissionEasyTools.requestPermissions(getActivity(), 4, getPerms());
                }
                super.onClick(dialog, which);
            }
        });
    }

    @Override
    public void exportEmail(int exportType, String email, String order_arr) {
        // Called back by the export dialog; without filters from the search popup nothing is
        // exported.
        if (mExportParam != null) {
            mExportParam.setShop_id(AppHelper.getShopId());
            mExportParam.setWarehouse_id(tapDepotBean.getId());
            mExportParam.setExport_type(exportType);
            mExportParam.setEmail(email);
            // These fields are overwritten so the export always matches this depot and the
            // selected tab: tab 0 exports status 1 and any other tab exports -1.
            mExportParam.setStatus(0 == mBinding.tabLayout.getSelectedTabPosition() ? 1 : -1);
            // The current time in the name gives each export a different file name.
            String fileName = String.format("采购明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
            TransactionListBean.downloadPurchaseExcel(mExportParam, new FileDownLoadObserver<File>(getActivity(),
                    fileName, exportType) {
            });
        }
    }
}
