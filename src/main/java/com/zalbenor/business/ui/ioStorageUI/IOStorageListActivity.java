/*
 * Shows the stock-out or stock-in records of one warehouse in two paged lists, finished (status 2)
 * and voided (status -1), each with its own SeniorParam and adapter. initParam fills both params
 * from the intent, initData builds the tabs and adapters and loads page 1 of each list, and
 * initViewObservable wires the tabs, title toggle, refresh, load-more and the search window. Each
 * request's response handler writes into the adapter of its list and rolls the shared page back on
 * failure. Exporting runs from the search window through a storage permission check and the export
 * dialog, then to exportEmail, which downloads a spreadsheet.
 */
package com.zalbenor.business.ui.ioStorageUI;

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
import com.frame.core.model.outin.IOStorageListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.databinding.ActivityReplenishmentListBinding;
import com.zalbenor.business.ui.componentUI.search.StorageSearchPopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class IOStorageListActivity extends NBaseDataActivity<ActivityReplenishmentListBinding> implements ExportOrderDialog.CallBack {

    /**
     * 1.出库 2.入库
     */
    private int type;
    private boolean isTitleType = false;
    private ShopWarehouseBean tapDepotBean;


    private SeniorParam finishParam = new SeniorParam();
    private IOStorageListAdapter finishAdapter;

    private SeniorParam cancelParam = new SeniorParam();
    private IOStorageListAdapter cancelAdapter;

    private StorageSearchPopWindow mSearchPopWindow;
    private SeniorParam mExportParam;

    @Override
    protected void initParam() {
        // A missing extra gives 0, which selects the switchable mode; 1 or 2 fixes the direction
        // for the whole screen.
        type = getIntent().getIntExtra("type", 0);

        // The intent must carry a warehouse under "param", because its id is read at once and
        // again on every export.
        tapDepotBean = getIntent().getParcelableExtra("param");
        finishParam.setShop_id(AppHelper.getShopId());
        finishParam.setWarehouse_id(tapDepotBean.getId());
        // Both lists start as outbound (type 1); status 2 and -1 match the adapter's completed and
        // voided labels, and paging is 10 rows per request.
        finishParam.setType(1);
        finishParam.setStatus(2);
        finishParam.setPage(1);
        finishParam.setPerpage(10);

        cancelParam.setShop_id(AppHelper.getShopId());
        cancelParam.setWarehouse_id(tapDepotBean.getId());
        cancelParam.setType(1);
        cancelParam.setStatus(-1);
        cancelParam.setPage(1);
        cancelParam.setPerpage(10);
    }

    @Override
    protected void initData() {
        mBinding.title.setText(String.format("%s", "出库明细"));
        // With a fixed type the tabs are hidden, the title no longer toggles, and both lists are
        // limited to the start and end times passed in the intent.
        if (type > 0) {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.title.setText(type == 1 ? "出库库存记录" : "入库库存记录");
            mBinding.title.setCompoundDrawables(null, null, null, null);
            finishParam.setStarttime(getIntent().getStringExtra("stime"));
            finishParam.setEndtime(getIntent().getStringExtra("etime"));
            finishParam.setType(type);
            cancelParam.setStarttime(getIntent().getStringExtra("stime"));
            cancelParam.setEndtime(getIntent().getStringExtra("etime"));
            cancelParam.setType(type);
        }
        // Tab order matters: position 0 is the finished list and position 1 the voided list, both
        // for visibility and for the export status.
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已完成"));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("已作废"));

        finishAdapter = new IOStorageListAdapter();
        // Adapter type and param type have to stay equal, since the adapter picks icons, colours
        // and labels from its own copy.
        finishAdapter.setType(finishParam.getType());
        mBinding.rvFinish.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFinish.setAdapter(finishAdapter);
        setEmptyViewContent(finishAdapter, "暂无数据");
        // Both lists are fetched up front, so switching tabs only changes which refresh layout is
        // visible and sends no request.
        getFinishList(finishParam);

        cancelAdapter = new IOStorageListAdapter();
        cancelAdapter.setType(cancelParam.getType());
        mBinding.rvCancel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCancel.setAdapter(cancelAdapter);
        setEmptyViewContent(cancelAdapter, "暂无数据");
        getCancelList(cancelParam);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mBinding.srlRefreshFinish.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mBinding.srlRefreshCancel.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.title.setOnClickListener(view -> {
            // Only the switchable mode reacts; the local type below shadows the field, so the
            // field stays 0 and the toggle keeps working. First click: isTitleType becomes true,
            // so both lists reload as inbound (2).
            if (type == 0) {
                isTitleType = !isTitleType;
                mBinding.title.setText(isTitleType ? "入库明细" : "出库明细");
                int type = isTitleType ? 2 : 1;
                finishAdapter.setType(type);
                finishParam.setType(type);
                // The voucher filter is cleared because voucher names are looked up per direction,
                // so a value chosen for one direction does not carry over.
                finishParam.setVouchertype(null);
                finishParam.setPage(1);
                getFinishList(finishParam);

                cancelAdapter.setType(type);
                cancelParam.setType(type);
                cancelParam.setVouchertype(null);
                cancelParam.setPage(1);
                getCancelList(cancelParam);
            }
        });
        mBinding.srlRefreshFinish.setOnRefreshListener(() -> {
            finishParam.setPage(1);
            getFinishList(finishParam);
        });
        finishAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more raises the page before the request; the error handler lowers it again if that
        // page fails.
        finishAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            finishParam.setPage(finishParam.getPage() + 1);
            getFinishList(finishParam);

        });

        mBinding.srlRefreshCancel.setOnRefreshListener(() -> {
            cancelParam.setPage(1);
            getCancelList(cancelParam);
        });
        cancelAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        cancelAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            cancelParam.setPage(cancelParam.getPage() + 1);
            getCancelList(cancelParam);
        });
        mSearchPopWindow = new StorageSearchPopWindow(this);
        // onSubmit restarts both lists at page 1 with whatever filters finishParam and cancelParam
        // now hold.
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onSubmit() {
                finishParam.setPage(1);
                cancelParam.setPage(1);
                getFinishList(finishParam);
                getCancelList(cancelParam);
            }

            @Override
            public void onRightFun(SeniorParam exportParam) {
                // The chosen export filters are kept until the user confirms the dialog, which can
                // only open after the storage permission check.
                mExportParam = exportParam;
                requestPermissionWithExternal();
            }
        });
        mBinding.ivSearch.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // The current params are bound on every open, so the window reflects title toggles and
            // earlier searches.
            mSearchPopWindow.bindData(finishParam, cancelParam);
        });
    }

    @Override
    protected ActivityReplenishmentListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentListBinding.inflate(inflater);
    }

    /**
     * Type 1 goes to the outbound endpoint and any other type to the inbound one; the same routing
     * serves refresh, load-more and search.
     */
    public void getFinishList(SeniorParam param) {
        if (param.getType() == 1) {
            IOStorageListBean.getOutStorages(param, getFinishResponse(param));
        } else {
            IOStorageListBean.getInStorages(param, getFinishResponse(param));
        }
    }

    /**
     * The page number is read when the request is made, so the handler knows which page it holds
     * even if param.page has moved on before the reply.
     */
    private ResponseFlowable<IOStorageListBean> getFinishResponse(SeniorParam param) {
        final int page = param.getPage();
        return new ResponseFlowable<IOStorageListBean>(this) {

            @Override
            public void onSuccess(IOStorageListBean data) {
                // Page 1 replaces the list and stops the pull-to-refresh spinner. Later pages are
                // appended. A page shorter than 10 (the perpage value) ends loading; for example,
                // 7 rows means no further page is requested. param is shared: a later page that a
                // refresh or a title switch overtook is dropped.
                if (page > 1 && page != param.getPage()) {
                    return;
                }
                if (1 == page) {
                    finishAdapter.setNewInstance(data.getData());
                    mBinding.srlRefreshFinish.setRefreshing(false);
                } else {
                    finishAdapter.addData(data.getData());
                    if (data.getData().size() < 10) {
                        finishAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        finishAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // The spinner is reset on error; a failed later page is marked failed and rolled back.
                showMessage(throwable.getMessage());
                mBinding.srlRefreshFinish.setRefreshing(false);
                if (param.getPage() > 1) {
                    // Example: load-more raised the page to 3 and that request failed, so the page
                    // drops back to 2 and the next load-more asks for page 3 again.
                    param.setPage(param.getPage() - 1);
                    finishAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        };
    }

    public void getCancelList(SeniorParam param) {
        if (param.getType() == 1) {
            IOStorageListBean.getOutStorages(param, getCancelResponse(param));
        } else {
            IOStorageListBean.getInStorages(param, getCancelResponse(param));
        }
    }

    /**
     * Does for the voided list what getFinishResponse does for the finished one, with the same
     * stale-page check, page-1 replace and 10-row end test.
     */
    private ResponseFlowable<IOStorageListBean> getCancelResponse(SeniorParam param) {
        final int page = param.getPage();
        return new ResponseFlowable<IOStorageListBean>(this) {

            @Override
            public void onSuccess(IOStorageListBean data) {
                if (page > 1 && page != param.getPage()) {
                    return;
                }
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

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefreshCancel.setRefreshing(false);
                // A failed page 1 keeps the current rows; only a later page is rolled back, as in
                // the finished list.
                if (param.getPage() > 1) {
                    param.setPage(param.getPage() - 1);
                    cancelAdapter.getLoadMoreModule().loadMoreFail();
                }
                showMessage(throwable.getMessage());
            }
        };
    }

    private void requestPermissionWithExternal() {
        // The request code has to match the @AfterPermissionGranted value. If permissions are
        // already held, the export dialog opens now; otherwise they are requested with that code.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    showExportDialog();
                } else {
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under RC_EXTERNAL is
     * granted, which is how the dialog opens after a fresh grant.
     */
    @AfterPermissionGranted(Const.RC_EXTERNAL)
    private void showExportDialog() {
        mExportDialog = new ExportOrderDialog(IOStorageListActivity.this, IOStorageListActivity.this);
        // The reference is cleared on dismiss so the closed dialog is not kept.
        mExportDialog.setOnDismissListener(di -> {
            mExportDialog = null;
        });
        mExportDialog.show();
    }

    private ExportOrderDialog mExportDialog;

    @Override
    public void exportEmail(int exportType, String email, String fields) {
        // Nothing is exported unless the search window has supplied export filters first.
        if (mExportParam != null) {
            mExportParam.setShop_id(AppHelper.getShopId());
            mExportParam.setWarehouse_id(tapDepotBean.getId());
            mExportParam.setExport_type(exportType);
            mExportParam.setEmail(email);
            // The exported status follows the visible tab: position 0 gives 2 (finished) and
            // anything else gives -1 (voided).
            mExportParam.setStatus(mBinding.tabLayout.getSelectedTabPosition() == 0 ? 2 : -1);
            // Direction chooses both endpoint and file name; the name joins a direction label, the
            // warehouse name and the current time in milliseconds, so repeated exports do not
            // share a name.
            if (mExportParam.getType() == 1) {
                String fileName = String.format("出库明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
                TransactionListBean.downloadStockoutordersExcel(mExportParam, new FileDownLoadFlowable<File>(getActivity(), fileName, exportType, 1) {
                });
            } else {
                String fileName = String.format("入库明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
                TransactionListBean.downloadStockinordersExcel(mExportParam, new FileDownLoadFlowable<File>(getActivity(), fileName, exportType, 1) {
                });
            }
        }
    }
}
