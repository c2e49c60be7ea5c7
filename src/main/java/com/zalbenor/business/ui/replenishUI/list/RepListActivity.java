/*
 * Shows the purchase records of one warehouse, passed in as the intent extra "param", in two
 * tabbed, paged lists: status 1 on the first tab and status -1 on the second. Each list keeps its
 * own SeniorParam and adapter. Refresh resets that param's page to 1 and load-more increments it,
 * and getNetworkList sends each response to the adapter that matches the param's status. The
 * second list is only fetched the first time its tab is selected. The search window edits both
 * params and reloads both lists, and its right-hand action goes through a storage permission check
 * to an export dialog whose callback, exportEmail, starts an Excel download.
 */
package com.zalbenor.business.ui.replenishUI.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.databinding.ActivityReplenishmentListBinding;
import com.zalbenor.business.ui.componentUI.search.RepSearchPopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class RepListActivity extends NBaseDataActivity<ActivityReplenishmentListBinding> implements ExportOrderDialog.CallBack {
    private ExportOrderDialog mExportDialog;
    private RepSearchPopWindow mSearchPopWindow;
    private RepListAdapter finishAdapter, cancelAdapter;
    /**
     * finishParam and cancelParam hold the live query of each list, and their page field is
     * changed by refresh, load-more, search submit and error rollback; mExportParam holds the
     * param handed over by the search window until exportEmail uses it.
     */
    private SeniorParam finishParam = new SeniorParam(), cancelParam = new SeniorParam(), mExportParam;//已完成参数, 已作废参数
    private ShopWarehouseBean tapDepotBean;
    /**
     * Stays true until the second tab has been selected once, and guards the delayed first load of
     * the status -1 list.
     */
    private boolean first = true;

    @Override
    protected void initParam() {
        // tapDepotBean is dereferenced below without a null check, so the extra "param" must be
        // present.
        tapDepotBean = getIntent().getParcelableExtra("param");
        finishParam.setShop_id(AppHelper.getShopId());
        finishParam.setWarehouse_id(tapDepotBean.getId());
        // A page size of 10 matches the literal 10 that getNetworkList uses to detect the last
        // page, so the two values must change together.
        finishParam.setPerpage(10);
        finishParam.setPage(1);
        // getNetworkList uses this status to choose the target adapter, so the two params must
        // keep distinct statuses.
        finishParam.setStatus(1);

        cancelParam.setShop_id(AppHelper.getShopId());
        cancelParam.setWarehouse_id(tapDepotBean.getId());
        cancelParam.setPerpage(10);
        cancelParam.setPage(1);
        // Any status other than 1, here -1, is sent to cancelAdapter by the else branch in
        // getNetworkList.
        cancelParam.setStatus(-1);
    }

    @Override
    protected void initData() {
        mBinding.title.setText(String.format("采购明细-%s", AppHelper.getShopName()));
        mBinding.title.setCompoundDrawables(null, null, null, null);

        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已完成"));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已作废"));

        //已完成
        finishAdapter = new RepListAdapter();
        // Passes the warehouse so the adapter can decide from its power list whether to show
        // amounts.
        finishAdapter.setSelectDepot(tapDepotBean);
        mBinding.rvFinish.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFinish.setAdapter(finishAdapter);
        setEmptyViewContent(finishAdapter, "暂无数据");
        // Only the first list loads here; the second waits until its tab is first selected.
        getNetworkList(finishParam);
        //已作废
        cancelAdapter = new RepListAdapter();
        cancelAdapter.setSelectDepot(tapDepotBean);
        mBinding.rvCancel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCancel.setAdapter(cancelAdapter);
        setEmptyViewContent(cancelAdapter, "暂无数据");
    }

    @Override
    protected void initViewObservable() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the first list's refresh layout and tab 1 the second's, so with two
                // tabs exactly one is visible.
                mBinding.srlRefreshFinish.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mBinding.srlRefreshCancel.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                if (first && tab.getPosition() == 1) {
                    first = false;
                    getNetworkList(cancelParam);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //已完成刷新
        mBinding.srlRefreshFinish.setOnRefreshListener(() -> {
            // Going back to page 1 makes onSuccess replace the list instead of appending to it.
            finishParam.setPage(1);
            getNetworkList(finishParam);
        });
        //已完成加载更多
        finishAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        finishAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, and onError lowers it again on failure, so
            // page 3 failing returns to 2 and the next load-more asks for 3 again.
            finishParam.setPage(finishParam.getPage() + 1);
            getNetworkList(finishParam);
        });
        //已作废刷新
        mBinding.srlRefreshCancel.setOnRefreshListener(() -> {
            cancelParam.setPage(1);
            getNetworkList(cancelParam);
        });
        //已作废加载更多
        cancelAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        cancelAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            cancelParam.setPage(cancelParam.getPage() + 1);
            getNetworkList(cancelParam);
        });
        mSearchPopWindow = new RepSearchPopWindow(this);
        mSearchPopWindow.setCurrentWarehouse(tapDepotBean.getId());
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onReset() {
                // Reset is applied to both params so the two lists keep the same filters.
                mSearchPopWindow.resetEvent(finishParam);
                mSearchPopWindow.resetEvent(cancelParam);
            }

            @Override
            public void onSubmit() {
                // Both lists are reloaded from page 1, so onSuccess replaces their contents rather
                // than appending.
                finishParam.setPage(1);
                cancelParam.setPage(1);
                getNetworkList(finishParam);
                getNetworkList(cancelParam);
            }

            @Override
            public void onRightFun(SeniorParam exportParam) {
                // Kept until the permission is granted and the export dialog calls back into
                // exportEmail.
                mExportParam = exportParam;
                requestPermissionWithExternal();
            }
        });
        mBinding.ivSearch.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // The window receives the same param objects the lists query with, so its edits apply
            // directly to them.
            mSearchPopWindow.bindData(finishParam, cancelParam);
        });
    }

    @Override
    protected ActivityReplenishmentListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentListBinding.inflate(inflater);
    }

    public void getNetworkList(SeniorParam param) {
        // The page is captured at call time, so onSuccess chooses between replace and append by
        // the page that was requested, even if the param changes before the response arrives.
        final int page = param.getPage();
        PurchaseMergeListBean.mergeList(param.getParams(), new ResponseFlowable<PurchaseMergeListBean>(this) {
            @Override
            public void onSuccess(PurchaseMergeListBean data) {
                // Status 1 goes to finishAdapter and any other status to cancelAdapter.
                if (1 == param.getStatus()) {
                    if (1 == page) {
                        mBinding.srlRefreshFinish.setRefreshing(false);
                        // Page 1 replaces the whole list and stops the refresh spinner.
                        finishAdapter.setNewInstance(data.getData());
                    } else {
                        finishAdapter.addData(data.getData());
                        // Fewer than 10 rows marks the last page and stops further load-more: 7
                        // rows calls loadMoreEnd, while exactly 10 rows calls loadMoreComplete and
                        // keeps it enabled.
                        if (data.getData().size() < 10) {
                            finishAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            finishAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else {
                    if (1 == page) {
                        mBinding.srlRefreshCancel.setRefreshing(false);
                        cancelAdapter.setNewInstance(data.getData());
                    } else {
                        cancelAdapter.addData(data.getData());
                        if (data.getData().size() < 10) {
                            cancelAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            cancelAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Both spinners are stopped whatever the failing request's status.
                mBinding.srlRefreshFinish.setRefreshing(false);
                mBinding.srlRefreshCancel.setRefreshing(false);
                // Only a failed load-more (page above 1) rolls the page back and marks the
                // load-more as failed; a failed page-1 request leaves the page at 1.
                if (param.getPage() > 1) {
                    param.setPage(param.getPage() - 1);
                    (1 == param.getStatus() ? finishAdapter : cancelAdapter).getLoadMoreModule().loadMoreFail();
                }
                showMessage(throwable.getMessage());
            }
        });
    }


    /**
     * The adapter supplies the permissions and context; on click it opens the export dialog if the
     * permissions are already granted, and otherwise requests them under Const.RC_EXTERNAL.
     */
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
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(getContext(), RepListActivity.this);
                    // Clears the reference on dismiss so a later export creates a fresh dialog.
                    mExportDialog.setOnDismissListener(dialogInterface -> mExportDialog = null);
                    mExportDialog.show();
                } else {
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }
        });
    }


    @Override
    public void exportEmail(int exportType, String email, String fields) {
        // Nothing is exported unless the search window has supplied an export param.
        if (mExportParam != null) {
            mExportParam.setShop_id(AppHelper.getShopId());
            mExportParam.setWarehouse_id(tapDepotBean.getId());
            mExportParam.setExport_type(exportType);
            mExportParam.setEmail(email);
            // Uses the same tab-to-status mapping as the list params: position 0 gives 1, and any
            // other position gives -1.
            mExportParam.setStatus(mBinding.tabLayout.getSelectedTabPosition() == 0 ? 1 : -1);
            String name = String.format("采购明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
            TransactionListBean.downloadPurchaseExcel(mExportParam, new FileDownLoadFlowable<File>(getActivity(), name, exportType, 1) {
            });
        }
    }
}
