/*
 * Shows the damage records of one warehouse, received as a ShopWarehouseBean in the "param" intent
 * extra, in two tabs that request status 1 and status -1. Every request goes through
 * getNetworkList, which writes the current status and page into mParam2. The search popup is given
 * that same object, so its filters stay in force across tab switches, refreshes and paging. The
 * popup's export action stores its own parameters and then, once storage permission is available,
 * opens ExportOrderDialog, whose CallBack returns to exportEmail to download a spreadsheet.
 * Tapping a row opens DamageDetailActivity for that record.
 */
package com.zalbenor.business.ui.damageUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.damage.DamageListBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityAllocationListBinding;
import com.zalbenor.business.ui.componentUI.search.DamageSearchPopWindow;
import com.zalbenor.business.ui.orderUI.dialog.ExportOrderDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class DamageListActivity extends NBaseDataActivity<ActivityAllocationListBinding> implements ExportOrderDialog.CallBack {
    private DamageListAdapter damageAdapter;
    /**
     * 1 for the first tab and -1 for the second; the value is also copied into export requests.
     */
    private int status = 1;
    private int page = 1;
    private DamageSearchPopWindow mSearchPopWindow;
    private ExportOrderDialog mExportDialog;
    /**
     * mParam2 drives the list and is shared with the search popup; mExportParam comes from the
     * popup's export action and is read only by exportEmail.
     */
    private SeniorParam mParam2, mExportParam;
    private ShopWarehouseBean tapDepotBean;

    @Override
    protected void initParam() {
        // This may be null, and then the warehouse id is 0 and the name is empty.
        tapDepotBean = getIntent().getParcelableExtra("param");
        mParam2 = new SeniorParam();
        mParam2.setShop_id(AppHelper.getShopId());
        mParam2.setWarehouse_id(getWareHouseId());
    }

    @Override
    protected void initData() {
        mBinding.title.setText(String.format("货损明细-%s", getWareHouseName()));
        damageAdapter=new DamageListAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(damageAdapter);
        setEmptyViewContent(damageAdapter, "暂无数据");
        // The first load uses the field defaults, status 1 and page 1.
        getAllocationDatas();
    }

    @Override
    protected void initViewObservable() {
        mBinding.finishLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineFinish.setVisibility(View.VISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineDiscard.setVisibility(View.INVISIBLE);
            // Switching tabs resets paging so the new status starts from its first page, while the
            // search filters in mParam2 are kept.
            status = 1;
            page = 1;
            getAllocationDatas();
        });
        mBinding.discardLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineFinish.setVisibility(View.INVISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineDiscard.setVisibility(View.VISIBLE);
            status = -1;
            page = 1;
            getAllocationDatas();
        });
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getAllocationDatas();
        });
        damageAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        damageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getAllocationDatas();
        });

        mSearchPopWindow = new DamageSearchPopWindow(this);
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onReset() {
                // Passes the list's own query object, so the popup's reset works on the same
                // parameters the list requests with.
                mSearchPopWindow.resetEvent(mParam2);
            }

            @Override
            public void onSubmit() {
                // A submitted search reloads from page 1 with whatever the popup wrote into
                // mParam2.
                page = 1;
                getAllocationDatas();
            }

            @Override
            public void onRightFun(SeniorParam param) {
                mExportParam = param;
                // The export dialog opens only after the permission step in
                // requestPermissionWithExternal.
                requestPermissionWithExternal();
            }
        });

        mBinding.backImage.setOnClickListener(view -> finish());
        mBinding.seachImage.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // The popup is filled from mParam2 each time the search icon is tapped, so it shows
            // the filters now in use.
            mSearchPopWindow.bindData(mParam2);
        });

        damageAdapter.setOnItemClickListener((adapter, view, position) -> {
        Bundle bundle=new Bundle();
        // The detail screen receives the record id under the key "lossId".
        bundle.putInt("lossId",damageAdapter.getItem(position).getId());
        startActivity(DamageDetailActivity.class,bundle);
        });
    }



    @Override
    protected ActivityAllocationListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAllocationListBinding.inflate(inflater);
    }

    private void getAllocationDatas() {
        getNetworkList(status, page);
    }

    /**
     * isOut is the tab status. The page parameter shadows the field and is the page captured for
     * this request's callbacks.
     */
    private void getNetworkList(int isOut, int page) {



         mParam2.setStatus(isOut);
        mParam2.setPage(page);
        DamageListBean.getDamageList(mParam2, new ResponseFlowable<DamageListBean>((Dialog) null) {

            @Override
            public void onSuccess(DamageListBean data) {
                mBinding.srlRefresh.setRefreshing(false);
                List<DamageListBean.DataBean> list = data.getData();
                if (page == 1) {
                    // A first page replaces the adapter data outright. Load-more end or complete
                    // is decided only for later pages.
                    damageAdapter.setNewInstance(list);
                } else {
                    damageAdapter.addData(list);
                    // A page shorter than per_page means no more data: with per_page 20, a page of
                    // 7 rows ends loading, and a page of 20 allows another load.
                    if (list.size() < data.getPer_page()) {
                        damageAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        damageAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefresh.setRefreshing(false);
                // A failed later page rolls the field back. For example, if page 4 fails, the
                // field goes back to 3 so the next load-more retries 4. A failed first page keeps
                // the current rows.
                if (page > 1) {
                    DamageListActivity.this.page = page - 1;
                    damageAdapter.getLoadMoreModule().loadMoreFail();
                }
                showMessage(throwable.getMessage());
            }
        });
    }



    /**
     * 获取选择的仓库id
     */
    public int getWareHouseId() {
        // Returns 0 when no warehouse bean was passed in.
        return tapDepotBean != null ? tapDepotBean.getId() : 0;
    }

    /**
     * 获取选择的仓库名称
     */
    public String getWareHouseName() {
        return tapDepotBean != null ? AppHelper.null2s(tapDepotBean.getName()) : "";
    }

    private void requestPermissionWithExternal() {

        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {

            // The request code must match the code passed to requestPermissions below.
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If permission is already granted, the export dialog opens at once; otherwise
                // permission is requested under Const.RC_EXTERNAL.
                if (PermissionEasyTools.hasPermissions(DamageListActivity.this.getContext(), getPerms())) {
                    mExportDialog = new ExportOrderDialog(DamageListActivity.this.getActivity(), DamageListActivity.this);
                    // Clearing the field on dismiss lets a later export build a fresh dialog.
                    mExportDialog.setOnDismissListener(dialog1 -> mExportDialog = null);
                    mExportDialog.show();
                } else {
                    PermissionEasyTools.requestPermissions(DamageListActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return DamageListActivity.this.getContext();
            }
        });
    }

    @Override
    public void exportEmail(int target, String email, String remarks) {
        // Nothing is exported unless the popup's export action stored parameters first.
        if (mExportParam == null) {
            return;
        }

        // Shop, warehouse and status are overwritten from this screen, so the export follows the
        // open tab whatever the popup held.
        mExportParam.setShop_id(AppHelper.getShopId());
        mExportParam.setWarehouse_id(getWareHouseId());
        mExportParam.setExport_type(target);
        mExportParam.setEmail(email);
        mExportParam.setStatus(status);

        // The millisecond timestamp gives each export its own file name.
        String fileName = String.format("货损单导出%s.xlsx", System.currentTimeMillis());
        FileDownLoadFlowable<File> flowable = new FileDownLoadFlowable<File>(getActivity(), fileName,
                target, 1) {
        };

        TransactionListBean.downloadDamageDataExcel(mExportParam, flowable);
    }


}
