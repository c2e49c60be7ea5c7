/*
 * Shows one warehouse's stock records in two paged lists, one for status 2 and one for status -1,
 * each with its own SeniorParam, adapter and swipe-refresh layout, switched by the tab bar. Every
 * fetch goes through getFinishList or getCancelList. These pick the out or in request by the
 * param's type and attach an observer that captures the page at send time. Refresh, load-more, the
 * title toggle and the search popup all work by changing a shared param and calling these methods.
 * The search popup can also start an export: it stores a param, passes a storage-permission check
 * and opens ExportOrderDialog, which calls back exportEmail to download a spreadsheet.
 */
package com.zalbenor.business.ui.ioStorageUI;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.outin.IOStorageListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.FileDownLoadObserver;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SeniorParam;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentListBinding;
import com.zalbenor.business.listener.OnSeniorListenerAdapter;
import com.zalbenor.business.ui.componentUI.search.StorageSearchPopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements ExportOrderDialog.CallBack so the export dialog hands its choices back through
 * exportEmail.
 */
public class IOStorageActivity extends NBaseDataActivity<ActivityReplenishmentListBinding> implements ExportOrderDialog.CallBack{


    private IOStorageAdapter cancelAdapter;
    private IOStorageAdapter finishAdapter;

    /**
     * One param per list; refresh, load-more, filter and response callbacks all read and change
     * these same objects, so page and filters persist between requests.
     */
    private SeniorParam finishParam;
    private SeniorParam cancelParam;

    /**
     * Title toggle state, used only when type is 0: false maps to type 1, true to type 2.
     */
    private boolean isTitleType = false;

    /**
     * Launch mode from the intent: 0 lets the title switch types; any value above 0 fixes the type
     * and hides the tabs.
     */
    private int type;
    private StorageSearchPopWindow mSearchPopWindow;
    /**
     * Warehouse from the "param" extra; its id scopes every list and export request.
     */
    private DepotNameBean tapDepotBean;

    public IOStorageActivity() {
        finishParam = new SeniorParam();
        cancelParam = new SeniorParam();
    }

    @Override
    public void initParam() {
        type = getIntent().getIntExtra("type", 0);
        // The activity needs this extra: initParam dereferences it straight away, so a launch
        // without it fails here.
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");
        finishParam.setShop_id(AppHelper.getShopId());
        finishParam.setWarehouse_id(tapDepotBean.getId());
        // Both lists start at type 1, page 1 and 10 rows per page; they differ only in status, 2
        // here and -1 below.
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
    public void initData() {
        mBinding.title.setText(String.format("%s", "出库明细"));
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // A launch type above 0 fixes the list type, so the tabs are hidden and the title loses
        // its drawable.
        if (type > 0) {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.title.setText(type == 1 ? "出库库存记录" : "入库库存记录");
            mBinding.title.setCompoundDrawables(null, null, null, null);
            // Only finishParam receives the time range and the launch type; cancelParam keeps type
            // 1.
            finishParam.setStarttime(getIntent().getStringExtra("stime"));
            finishParam.setEndtime(getIntent().getStringExtra("etime"));
            finishParam.setType(type);
        }
        // Tabs are added in this order, so position 0 is the status 2 list and position 1 the
        // status -1 list; the tab listener and exportEmail rely on these positions.
        mBinding.tabLayout.addTab(mBinding.tabLayout
                .newTab().setText("已完成"));
        mBinding.tabLayout.addTab(mBinding.tabLayout
                .newTab().setText("已作废"));

        finishAdapter = new IOStorageAdapter();
        // The adapter type is copied from the param before the first fetch so rows get the
        // matching icon, colour and labels.
        finishAdapter.setType(finishParam.getType());
        mBinding.rvFinish.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvFinish.setAdapter(finishAdapter);
        setEmptyViewContent(finishAdapter, "暂无数据");
        getFinishList(finishParam);

        cancelAdapter = new IOStorageAdapter();
        cancelAdapter.setType(cancelParam.getType());
        mBinding.rvCancel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCancel.setAdapter(cancelAdapter);
        setEmptyViewContent(cancelAdapter, "暂无数据");
        getCancelList(cancelParam);
    }

    @Override
    public void initViewObservable() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only one refresh layout is visible at a time; both lists stay loaded behind the
                // tabs.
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
            // Toggling applies only when no type came from the intent.
            if (type == 0) {
                isTitleType = !isTitleType;
                mBinding.title.setText(isTitleType ? "入库明细" : "出库明细");
                // Example: the first tap sets isTitleType true, so newType is 2; a second tap
                // gives 1 again.
                int newType = !isTitleType ? 1 : 2;
                finishAdapter.setType(newType);
                finishParam.setType(newType);
                // The voucher filter is cleared and the page reset on both params, so each list
                // reloads from page 1 under the new type.
                finishParam.setVouchertype(null);
                finishParam.setPage(1);
                getFinishList(finishParam);

                cancelAdapter.setType(newType);
                cancelParam.setType(newType);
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
        finishAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; onError in the response observer rolls it
            // back if this page fails.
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

        //筛选
        mSearchPopWindow = new StorageSearchPopWindow(this);
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onSubmit() {
                // Both lists restart at page 1 so the submitted filters apply to each from the
                // top.
                finishParam.setPage(1);
                cancelParam.setPage(1);
                getFinishList(finishParam);
                getCancelList(cancelParam);
            }

            @Override
            public void onRightFun(SeniorParam param) {
                // The export param comes from the popup, not from finishParam or cancelParam;
                // exportEmail fills in shop, warehouse and status later.
                mExportParam = param;
                requestPermissionWithExternal();
            }
        });

        mBinding.ivSearch.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // Both params are passed so the popup shows the current filter state of each list.
            mSearchPopWindow.bindData(finishParam, cancelParam);
        });
    }

    @Override
    protected ActivityReplenishmentListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentListBinding.inflate(inflater);
    }

    /**
     * 已完成列表
     *
     * @param param param
     */
    public void getFinishList(SeniorParam param) {
        if (param.getType() == 1) {
            IOStorageListBean.getOutStorages(param, getFinishResponse(param));
        } else {
            IOStorageListBean.getInStorages(param, getFinishResponse(param));
        }
    }

    private ResponseObserver<IOStorageListBean> getFinishResponse(SeniorParam param) {
        // param is the shared object, so its page is read here, when the request is sent, not
        // when the response arrives.
        final int page = param.getPage();
        return new ResponseObserver<IOStorageListBean>(this) {
            @Override
            public void onSuccess(IOStorageListBean bean) {
                // A load-more response for a page that is no longer current is dropped. Example:
                // page 3 is requested, the user refreshes (page back to 1), then the page 3 reply
                // arrives; 3 != 1, so it is ignored. Page 1 replies are always applied.
                if (page > 1 && page != param.getPage()) {
                    return;
                }
                // Page 1 replaces the list and ends the pull-to-refresh spinner; later pages
                // append.
                if (1 == page) {
                    mBinding.srlRefreshFinish.setRefreshing(false);
                    finishAdapter.setNewInstance(bean.getData());
                } else {
                    finishAdapter.addData(bean.getData());
                    // Fewer than 10 rows (the per-page size) means no further page, so load-more
                    // stops; 10 rows leaves it open.
                    if (bean.getData().size() < 10) {
                        finishAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        finishAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefreshFinish.setRefreshing(false);
                // A failed load-more that is still current gives its page number back. Example:
                // page 3 fails, page returns to 2, and the next load-more asks for 3 again.
                if (page > 1 && page == param.getPage()) {
                    param.setPage(page - 1);
                    finishAdapter.getLoadMoreModule().loadMoreFail();
                }
                showMessage(throwable.message);
            }
        };
    }

    /**
     * 已作废列表
     *
     * @param param param
     */
    public void getCancelList(SeniorParam param) {
        if (param.getType() == 1) {
            IOStorageListBean.getOutStorages(param, getCancelResponse(param));
        } else {
            IOStorageListBean.getInStorages(param, getCancelResponse(param));
        }
    }

    private ResponseObserver<IOStorageListBean> getCancelResponse(SeniorParam param) {
        // Mirrors getFinishResponse for the status -1 list, using its own adapter and refresh
        // layout.
        final int page = param.getPage();
        return new ResponseObserver<IOStorageListBean>(this) {
            @Override
            public void onSuccess(IOStorageListBean bean) {
                if (page > 1 && page != param.getPage()) {
                    return;
                }
                if (1 == page) {
                    mBinding.srlRefreshCancel.setRefreshing(false);
                    cancelAdapter.setNewInstance(bean.getData());
                } else {
                    cancelAdapter.addData(bean.getData());
                    if (bean.getData().size() < 10) {
                        cancelAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        cancelAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefreshCancel.setRefreshing(false);
                if (page > 1 && page == param.getPage()) {
                    param.setPage(page - 1);
                    cancelAdapter.getLoadMoreModule().loadMoreFail();
                }
                showMessage(throwable.message);
            }
        };
    }

    //导出功能
    private SeniorParam mExportParam;
    private ExportOrderDialog mExportDialog;

    /**
     * Request code 4 matches the one passed to requestPermissions below, so EasyPermissions calls
     * this method once the permission is granted.
     */
    @AfterPermissionGranted(value = 4)
    private void showExportDialog() {
        mExportDialog = new ExportOrderDialog(getContext(), this);
        // The field is cleared on dismiss, so it refers only to a dialog that is showing.
        mExportDialog.setOnDismissListener(di -> mExportDialog = null);
        mExportDialog.show();
    }


    private void requestPermissionWithExternal() {
        PermissionEasyAdapter permissionAdapter = new PermissionEasyAdapter() {
            @Override
            public Context getCxt() {
                return IOStorageActivity.this.getContext();
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the permissions are already held the dialog opens at once; otherwise they are
                // requested with code 4 and showExportDialog runs after the grant.
                if (PermissionEasyTools.hasPermissions(IOStorageActivity.this.getContext(), getPerms())) {
                    showExportDialog();
                } else {
                    PermissionEasyTools.requestPermissions(IOStorageActivity.this.getActivity(), 4, getPerms());
                }
                super.onClick(dialog, which);
            }
        };
        // The permission flow starts from this prompt; the checks and requests above run only when
        // its button is clicked.
        PermissionEasyTools.showHuaWeiPermission(permissionAdapter);
    }

    @Override
    public void exportEmail(int exportType, String email, String title) {
        // Nothing is exported unless the search popup has first supplied a param through
        // onRightFun.
        if (mExportParam != null) {
            mExportParam.setShop_id(AppHelper.getShopId());
            mExportParam.setWarehouse_id(tapDepotBean.getId());
            mExportParam.setExport_type(exportType);
            mExportParam.setEmail(email);
            // The exported status follows the visible tab: position 0 gives 2, any other position
            // gives -1.
            mExportParam.setStatus(mBinding.tabLayout.getSelectedTabPosition() == 0 ? 2 : -1);
            if (mExportParam.getType() == 1) {
                // The file name joins the warehouse name and the current time in milliseconds, so
                // repeated exports get distinct names.
                String fileName = String.format("出库明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
                TransactionListBean.downloadStockoutordersExcel(mExportParam, new FileDownLoadObserver<File>(getActivity(), fileName, exportType) {});
            } else {
                String fileName = String.format("入库明细_%s_%s.xlsx", tapDepotBean.getName(), System.currentTimeMillis());
                TransactionListBean.downloadStockinordersExcel(mExportParam, new FileDownLoadObserver<File>(getActivity(), fileName, exportType) {});
            }
        }
    }

}
