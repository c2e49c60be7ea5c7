/*
 * Lists export tasks page by page, filtered by file name and by a time-range tab, with
 * pull-to-refresh and load-more. Every load goes through getExportTasksList: a refresh returns to
 * the first page and load-more advances it. PageUtil records the page after a successful response
 * and rolls it back after an error. Row buttons download the task's xlsx file once storage
 * permission is held and then bump its download count, restart a failed task, or delete it.
 * Leaving the screen posts an ExportCount event on the default EventBus.
 */
package com.tellelin.lib.activity.exportPage;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.finance.ExportTasksBean;
import com.frame.core.net.download.DownLoadManager;
import com.frame.core.net.download.ProgressCallBack;
import com.frame.core.params.ExportParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ActivityExportCenterBinding;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 导出中心
 */
public class ExportCenterActivity extends NBaseDataActivity<ActivityExportCenterBinding> {

    private ExportCenterAdapter mAdapter;
    /**
     * Tracks the current page; its page size is also the perpage value used to detect the last
     * page.
     */
    private PageUtil mPage = new PageUtil();
    /**
     * The query shared by every load; search, tabs and paging change it before each request.
     */
    private ExportParams.Get mParams;

    @Override
    protected void initParam() {
        mParams = new ExportParams.Get();
        // Starts at 0 to match the first tab, since the tab listener stores the tab index as the
        // time range.
        mParams.setTimeRange(0);
        // Perpage must equal the page size because onSuccess compares the returned count against
        // it to end load-more.
        mParams.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("导出中心");
        mAdapter = new ExportCenterAdapter();
        mBinding.rvExport.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvExport.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvExport.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");
        // The first load is a refresh and shows a loading dialog.
        getExportTasksList(
                true,
                true
        );
    }

    @Override
    protected void initViewObservable() {
        // A pull-to-refresh reloads the first page without a dialog, because the refresh spinner
        // already shows progress.
        mBinding.srlRefresh.setOnRefreshListener(() -> getExportTasksList(
                true,
                false
        ));
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page without a dialog.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getExportTasksList(
                false,
                false
        ));
        //搜索
        mBinding.etFileName.setOnEditorActionListener(((view, i, keyEvent) -> {
            // Only the Done action searches; returning false leaves the default editor handling in
            // place.
            if (i == EditorInfo.IME_ACTION_DONE) {
                // Concatenating with "" turns the CharSequence into a String.
                mParams.setFileName(view.getText() + "");
                getExportTasksList(
                        true,
                        true
                );
            }
            return false;
        }));

        mBinding.etFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field removes the name filter and reloads everything; other typing
                // sends no request until Done is pressed.
                if (charSequence.length() == 0) {
                    mParams.setFileName(null);
                    getExportTasksList(
                            true,
                            true
                    );
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the time-range code, and selecting a tab
                // reloads from the first page.
                mParams.setTimeRange(tab.getPosition());
                getExportTasksList(true, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Dispatches on the clicked view's id, passing the adapter position to the download,
        // restart or delete flow.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_download_num) {
                requestPermissionWithExternal(position);
            } else if (view.getId() == R.id.tv_refresh_num) {
                restartExportTasks(position);
            } else if (view.getId() == R.id.iv_delete) {
                deleteExportTasks(position);
            }
        });
    }

    private void requestPermissionWithExternal(int position) {
        // Shows the permission dialog first; the check inside its onClick decides whether to
        // download now or to request permissions.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // The download starts only when the permissions are already held. Otherwise they
                // are requested with a code matching @AfterPermissionGranted.
                if (PermissionEasyTools.hasPermissions(ExportCenterActivity.this.getContext(), getPerms())) {
                    startDownloadXlsx(position);
                } else {
                    PermissionEasyTools.requestPermissions(ExportCenterActivity.this.getActivity(),
                            Const.RC_EXTERNAL, getPerms());
                }
                // The base dialog handling runs after the download or the permission request has
                // been started.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                // The permissions that are checked and requested come from externalPerms.
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return ExportCenterActivity.this.getContext();
            }
        });
    }

    @Override
    protected ActivityExportCenterBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityExportCenterBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        //退出页面发送任务数
        EventBus.getDefault().post(new BaseEvent.ExportCount());
        super.onDestroy();
    }

    /**
     * isRefresh picks the first page or the next one, and hasLoading picks whether a dialog is
     * shown. For example, with page 1 loaded, load-more moves to page 2; recordCurrentPage is
     * called on success and rollBackPage on error.
     */
    private void getExportTasksList(boolean isRefresh, boolean hasLoading) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        // The page number is copied into the params just before the request, so every load sends
        // the page PageUtil just chose.
        mParams.setPage(mPage.getIntCurrentPage());
        // A null loading dialog means the request runs with no dialog.
        final MiniLoadingDialog loading = hasLoading ? loadingDialog() : null;
        ExportTasksBean.getExportTasksList(mParams, new ResponseFlowable<PageEntity<List<ExportTasksBean>>>(loading) {
            @Override
            public void onSuccess(PageEntity<List<ExportTasksBean>> data) {
                List<ExportTasksBean> list = data.getData();
                if (isRefresh) {
                    // A refresh replaces the whole list and stops the spinner.
                    mAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(list);
                    // A short page ends load-more. For example, with perpage 20, a reply of 7
                    // items calls loadMoreEnd, while a reply of exactly 20 calls loadMoreComplete
                    // and allows another request.
                    if (list.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                // The spinner is stopped on any error, but load-more is marked failed only when
                // the failing request was load-more.
                mBinding.srlRefresh.setRefreshing(false);
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }
        });
    }

    /**
     * 开始下载
     */
    private void startDownloadXlsx(int position) {
        // Builds the saved file name by appending ".xlsx", e.g. a task named "Orders" saves as
        // "Orders.xlsx".
        String downUrl = mAdapter.getItem(position).getDownload_url();
        String fileName = mAdapter.getItem(position).getFile_name() + ".xlsx";
        DownLoadManager.getInstance().load(downUrl, new ProgressCallBack<ResponseBody>(getActivity(), fileName) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // The base callback runs first, then the download count is reported for the same
                // row.
                super.onSuccess(responseBody);
                addTasksCount(position);
            }
        });
    }

    /**
     * 下载成功后调用更新下载数接口
     */
    private void addTasksCount(int position) {
        int export_id = mAdapter.getItem(position).getExport_id();
        // The count is read before the request, so the local update adds one to the value seen at
        // call time, e.g. 3 becomes 4; errors are ignored with no message.
        int downCount = mAdapter.getItem(position).getDownload_num();
        ExportTasksBean.addTasksCount(export_id, new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                mAdapter.getItem(position).setDownload_num(downCount + 1);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * 重新启动失败任务
     */
    private void restartExportTasks(int position) {
        ExportTasksBean.restartExportTasks(mAdapter.getItem(position).getExport_id(), new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                // Setting status 0 hides the refresh button on redraw, because the adapter shows
                // it only for status 2.
                mAdapter.getItem(position).setExcel_status(0);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void deleteExportTasks(int position) {
        ExportTasksBean.deleteExportTasks(mAdapter.getItem(position).getExport_id(), new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
                // The row is removed at the position captured when its delete icon was clicked.
                mAdapter.removeAt(position);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

}
