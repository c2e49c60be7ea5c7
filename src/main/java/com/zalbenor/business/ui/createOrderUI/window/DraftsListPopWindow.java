/*
 * Shows a side popup that lists order drafts from the server (paged) and from the local database
 * (unuploaded), and lets the user search, refresh, upload, bulk-delete and pick a draft. initViews
 * binds the layout and then runs initParam, initData and initViewObservable in that order, because
 * the later steps read the binding, the shop ids and the shared DraftParam. The two tabs and list
 * views exist only when AppHelper.checkDraftOrderSync() is true; otherwise a single local list is
 * shown. Picking a draft never opens an order here: it is reported through EventBus events,
 * optionally after a confirm dialog.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseListener;
import com.zalbenor.business.base.NBaseLoadingDialog;
import com.zalbenor.business.databinding.PopuDraftsListBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.historyUI.BalanceHistoryActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.model.DeleteDraftBean;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.DraftLogsEntity;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DraftsListPopWindow extends BaseCustomPopup implements NBaseListener {

    private PopuDraftsListBinding mBinding;
    /**
     * Shared loading dialog, shown at start and around uploads and log fetches, and dismissed by
     * the cloud and log callbacks.
     */
    private NBaseLoadingDialog loading;
    /**
     * Query for the cloud list, built once in initParam; getCloudDraft only changes page and
     * customer name before each request.
     */
    private DraftParam param;
    /**
     * Page size 10, which also becomes the request's perpage and the end-of-list threshold in
     * getCloudDraft.
     */
    private PageUtil page = new PageUtil(10);
    private DraftsListPopAdapter mCloudAdapter, mLocalAdapter;
    private DraftsRecordDialog mRecordDialog;
    private DraftsRecordEditDialog mEditDialog;

    private int shopId, warehouseId, type;
    /**
     * Index of the selected tab; 0 means the cloud list only when draft sync is on, so every use
     * also checks checkDraftOrderSync.
     */
    private int pos;

    public DraftsListPopWindow(Context mContext) {
        super(mContext);
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_drafts_list);
        // Integer division runs first, so a 1080 px screen gives 1080 / 11 = 98, then 98 * 9 = 882
        // px, a little under 9/11 of the width.
        setWidth((PixelUtil.getScreenW() / 11 * 9));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimRight);// 设置动画
        // 设置弹出窗体可点击
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View view) {
        // The binding must exist before the next three calls, since all of them touch mBinding.
        mBinding = DataBindingUtil.bind(view);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        // With no warehouse bean stored, both ids fall back to 0 and requests are still sent with
        // them.
        ShopBean.WarehouseBean bean = TokenShare.getInstance().getWarehouseBean();
        shopId = bean != null ? bean.getShop_id() : 0;
        warehouseId = bean != null ? bean.getId() : 0;
        type = ConfigShare.instance().getBillMode();

        param = new DraftParam();
        param.setShopId(shopId);
        param.setWarehouse_id(warehouseId);
        param.setType(type);
        param.setPerpage(page.getPageSize());
        // Every cloud list request asks for status 1.
        param.setStatus(1);
    }

    @Override
    public void initData() {
        // With sync on there are two tabs, cloud at index 0 and pending upload at index 1; with
        // sync off there is one tab and only the local list and no upload button.
        if (AppHelper.checkDraftOrderSync()) {
            mBinding.tab.addTab(mBinding.tab.newTab().setText("云草稿"));
            mBinding.tab.addTab(mBinding.tab.newTab().setText("待上传"));
        } else {
            mBinding.tab.addTab(mBinding.tab.newTab().setText("草稿箱"));
            mBinding.srlDraftCloud.setVisibility(View.GONE);
            mBinding.srlDraftLocal.setVisibility(View.VISIBLE);
            mBinding.tvUploadDraft.setVisibility(View.GONE);
        }

        loading = new NBaseLoadingDialog(getContext());
        // Shown before the first loads; getCloudDraft's success or error handler dismisses it,
        // while the local load never touches it.
        loading.show();

        mCloudAdapter = new DraftsListPopAdapter(true);
        mLocalAdapter = new DraftsListPopAdapter(false);

        mBinding.rvDraftCloud.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDraftLocal.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.rvDraftCloud.setAdapter(mCloudAdapter);
        mBinding.rvDraftLocal.setAdapter(mLocalAdapter);

        mCloudAdapter.setEmptyView(R.layout.layout_draft_empty);
        mLocalAdapter.setEmptyView(R.layout.layout_draft_empty);

        // The cloud list is requested even when sync is off; its error toast is then suppressed in
        // onError.
        getCloudDraft(true);
        getLocalDraft(true);
    }

    @Override
    public void initViewObservable() {
        // tab切换
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pos = tab.getPosition();

                // With sync off there is only one tab, so selection changes nothing.
                if (AppHelper.checkDraftOrderSync()) {
                    mBinding.srlDraftCloud.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                    mBinding.srlDraftLocal.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
                    mBinding.tvUploadDraft.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);

                    // Switching tabs while in manage mode runs the manage click handler to leave
                    // that mode and clears every selection on both lists.
                    if (mBinding.tvManage.isChecked()) {
                        mBinding.tvManage.performClick();
                        mBinding.tvManage.setChecked(false);
                        mBinding.cbAllCheck.setChecked(false);

                        /*重置适配器的全选状态*/
                        mCloudAdapter.setCheckAll(false);
                        mLocalAdapter.setCheckAll(false);
                    }

                    // The newly visible list is reloaded from its first page on each switch.
                    if (pos == 0) getCloudDraft(true);
                    else getLocalDraft(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("", "onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("", "onTabReselected");
            }
        });

        // 上传草稿
        mBinding.tvUploadDraft.setOnClickListener(view -> {
            // Checks run in order: offline mode, no network, sync not enabled, nothing to upload;
            // the first that fails shows a toast and stops.
            if (Constants.isOfflineState) {
                ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
                return;
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                ToastMaker.showShortToast("暂无网络，请检查网络状态");
                return;
            }

            if (!AppHelper.checkDraftOrderSync()) {
                ToastMaker.showShortToast("还没开通草稿箱同步功能");
                return;
            }

            if (mLocalAdapter != null && mLocalAdapter.getData().size() == 0) {
                ToastMaker.showShortToast("暂无草稿需要上传");
                return;
            }

            // The callback reports progress by status: 1 shows the loading text, 2 shows msg as a
            // toast, 3 hides loading and reloads the local list so uploaded drafts drop out.
            UploadService.startDraftsWithCallback((status, msg) -> {
                if (status == 1) loading.show("正在上传...");
                else if (status == 2) ToastMaker.showShortToast(msg);
                else if (status == 3) {
                    loading.dismiss();
                    getLocalDraft(true);
                }
            });
        });

        // 搜索客户
        mBinding.etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reloads page 1 of the cloud list and the whole local list with
                // the new customer filter.
                getCloudDraft(true);
                getLocalDraft(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 下拉刷新草稿
        mBinding.srlDraftCloud.setOnRefreshListener(() -> {
            // The pull spinner is stopped at once; the reload gives no spinner of its own.
            mBinding.srlDraftCloud.setRefreshing(false);
            getCloudDraft(true);
        });

        mBinding.srlDraftLocal.setOnRefreshListener(() -> {
            mBinding.srlDraftLocal.setRefreshing(false);
            getLocalDraft(true);
        });

        // 草稿管理和取消
        mBinding.tvManage.setOnClickListener(view -> {
            // The current checked state decides both directions: unchecked enters manage mode
            // (text "完成", bottom bar and item checkboxes shown), checked leaves it.
            boolean isMang = mBinding.tvManage.isChecked();
            mBinding.tvManage.setChecked(!isMang);
            mBinding.tvManage.setText(isMang ? "管理" : "完成");
            mBinding.rlBottomView.setVisibility(isMang ? View.GONE : View.VISIBLE);

            mCloudAdapter.setShowCheck(!isMang);
            mLocalAdapter.setShowCheck(!isMang);
        });

        // 草稿全选点击
        mBinding.cbAllCheck.setOnCheckedChangeListener((button, check) -> {
            // Select-all applies only to the list on the visible tab.
            if (pos == 0 && AppHelper.checkDraftOrderSync()) {
                mCloudAdapter.setCheckAll(check);
            } else mLocalAdapter.setCheckAll(check);
        });

        // 草稿删除
        mBinding.tvDelete.setOnClickListener(view -> {
            // Deletion runs only after the user confirms the dialog.
            DialogUtils.createPublicDialog(getContext(), "确定是否删除草稿？", (dialog, v) -> {
                dialog.dismiss();
                deleteDraft();
            }).show();
        });

        // 查看余额历史
        mBinding.tvHist.setOnClickListener(view -> ActivityUtils.startActivity(BalanceHistoryActivity.class));

        // 获取更多草稿
        mCloudAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Scrolling to the end fetches the next cloud page; only the cloud list pages, the local
        // list is loaded whole.
        mCloudAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCloudDraft(false));

        // 草稿列表点击
        mCloudAdapter.setDraftsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
            @Override
            public void onItemClick(DraftGoodsEntity entity) {
                // Tapping a cloud draft first checks its edit logs on the server; the child view
                // opens the paged record dialog.
                showDraftsData(entity);
            }

            @Override
            public void onItemChildClick(DraftGoodsEntity entity) {
                showRecordDialog(entity);
            }
        });

        mLocalAdapter.setDraftsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
            @Override
            public void onItemClick(DraftGoodsEntity entity) {
                // Local drafts skip the log check and go straight to selection.
                checkDraftsItemSelectDialog(entity);
            }
        });
    }

    // 获取云端草稿列表
    private void getCloudDraft(boolean isRefresh) {
        // A refresh resets to the first page, a load-more advances; the page is then committed on
        // success or rolled back on error.
        if (isRefresh) page.indexPage();
        else page.nextPage();

        param.setPage(page.getIntCurrentPage());
        param.setUid_name(mBinding.etCustomer.getText().toString());

        // A refresh replaces the adapter data; a load-more appends, and a page shorter than
        // perpage ends paging, e.g. 7 items with perpage 10 calls loadMoreEnd.
        DraftListEntity.draftList(param, new ResponseObserver<DraftListEntity>(4) {
            @Override
            public void onSuccess(DraftListEntity listEntity) {
                loading.dismiss();
                List<DraftListEntity.DataBean> oList = listEntity.getData();

                if (isRefresh) mCloudAdapter.setNewInstance(oList);
                else {
                    mCloudAdapter.addData(oList);
                    // 已加载全部数据
                    if (oList.size() < param.getPerpage()) mCloudAdapter.getLoadMoreModule().loadMoreEnd();
                    else mCloudAdapter.getLoadMoreModule().loadMoreComplete();
                }

                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable e) {
                // The message is toasted only when sync is on and the code is not 9999; the page
                // is rolled back so the next load-more asks for the same page again.
                if (AppHelper.checkDraftOrderSync() && (e.code != 9999)) ToastMaker.showShortToast(e.message);
                page.rollBackPage();
                if (!isRefresh) mCloudAdapter.getLoadMoreModule().loadMoreFail();
                loading.dismiss();
            }
        });
    }

    // 获取本地草稿列表
    private void getLocalDraft(boolean isRefresh) {
        String keyword = mBinding.etCustomer.getText().toString();
        // The query runs on the calling thread; only the adapter and tab title update happens
        // inside the Flowable, which is subscribed on the main thread.
        List oList = DraftDaoImpl.instance().getUnUploadDraft(keyword);

        Flowable.create(emitter -> {
            // With sync off there is no tab at index 1, so updateLocalTabTitle leaves the title
            // unchanged.
            updateLocalTabTitle(oList.size());
            mLocalAdapter.setNewInstance(oList);
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer())
                .subscribe();
    }

    // 删除草稿
    private void deleteDraft() {
        // Cloud drafts are cancelled on the server, local ones are updated in the database; an
        // empty selection stops with a toast in both cases.
        if (pos == 0 && AppHelper.checkDraftOrderSync()) {
            String checkSns = mCloudAdapter.getCheckSns();
            if (TextUtils.isEmpty(checkSns)) {
                ToastMaker.showShortToast("请先选择草稿");
                return;
            }

            DraftListEntity.batchCancel(checkSns, new ResponseObserver<DeleteDraftBean>(loading) {
                @Override
                public void onSuccess(DeleteDraftBean deleteBean) {
                    // Only the item whose sn comes back in the response is removed from the list;
                    // nothing is reloaded.
                    mCloudAdapter.deleteItemBySn(deleteBean.getSn());
                    ToastMaker.showShortToast("删除成功");
                }

                @Override
                public void onError(ResponseThrowable e) {
                    ToastMaker.showShortToast(e.message);
                }
            });
        } else {
            String checkIds = mLocalAdapter.getCheckIds();
            if (TextUtils.isEmpty(checkIds)) {
                ToastMaker.showShortToast("请先选择草稿");
                return;
            }

            // Passes -1 for the checked ids and reloads the local list only when the returned
            // count is above zero.
            int flag = DraftDaoImpl.instance().updateDraftById(checkIds, -1);
            if (flag > 0) getLocalDraft(true);
        }
    }

    // 查看当前草稿状态
    private void showDraftsData(DraftGoodsEntity entity) {
        loading.show("正在同步云端数据，请稍后");

        // A new DraftParam, so the shared list query's page and customer filter are not changed.
        DraftParam param = new DraftParam();
        param.setShopId(shopId);
        param.setWarehouse_id(warehouseId);
        param.setType(type);
        param.setSn(entity.getSn());

        DraftListEntity.draftLogs(param.getShopId(), param.getParam(), new ResponseObserver<DraftLogsEntity>(4) {
            @Override
            public void onSuccess(DraftLogsEntity logsEntity) {
                loading.dismiss();

                // 未被编辑过则直接选择该草稿，否则展示编辑记录
                if (logsEntity.getIs_edit() == 0) checkDraftsItemSelectDialog(entity);
                else showEditRecordDialog(entity);
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showShortToast(e.message);
                loading.dismiss();
            }
        });
    }

    // 展示分页草稿记录Dialog
    private void showRecordDialog(DraftGoodsEntity entity) {
        DraftParam param = new DraftParam();
        param.setShopId(shopId);
        param.setWarehouse_id(warehouseId);
        param.setType(type);
        param.setSn(entity.getSn());
        // entity.getCustomer() is called without a null check, so a draft with no customer fails
        // here.
        param.setCustomer(entity.getCustomer().getAlias());

        mRecordDialog = new DraftsRecordDialog(getContext(), param);
        // The field is cleared on dismiss, so it refers to a dialog only while one is open.
        mRecordDialog.setOnDismissListener(dialog -> mRecordDialog = null);
        mRecordDialog.setLogsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
            @Override
            public void onItemChildClick(DraftGoodsEntity entity) {
                // Choosing a log entry goes through the same server log check as tapping a cloud
                // draft.
                showDraftsData(entity);
            }
        });

        mRecordDialog.show();
    }

    private void showEditRecordDialog(DraftGoodsEntity draftEntity) {
        DraftParam param = new DraftParam();
        param.setShopId(shopId);
        param.setWarehouse_id(warehouseId);
        param.setType(type);
        param.setSn(draftEntity.getSn());

        mEditDialog = new DraftsRecordEditDialog(getContext(), param);
        mEditDialog.setLogsListener(new OnItemClickListenerAdapter<DraftGoodsEntity>() {
            @Override
            public void onItemClick(DraftGoodsEntity entity) {
                // A row tap selects the draft that opened the dialog, while the child view selects
                // the log entry that was tapped.
                checkDraftsItemSelectDialog(draftEntity);
            }

            @Override
            public void onItemChildClick(DraftGoodsEntity entity) {
                checkDraftsItemSelectDialog(entity);
            }
        });

        mEditDialog.show();
    }

    // 草稿列表选择提示Dialog
    private void checkDraftsItemSelectDialog(DraftGoodsEntity entity) {
        // If either the sell list or the refund list already has goods, the user must choose in a
        // dialog; the first button posts UpdateDraftStatus with false, the second with true.
        List<OpGoodsEntity> sellList = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
        List<OpGoodsEntity> backList = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
        if (sellList.size() > 0 || backList.size() > 0) {
            DialogUtils.createDraftDialog(getContext(), (dialog1, view) -> {
                dialog1.dismiss();
                EventBus.getDefault().post(new SkuEvent.UpdateDraftStatus(entity, false));
            }, (dialog1, view) -> {
                dialog1.dismiss();

                EventBus.getDefault().post(new SkuEvent.UpdateDraftStatus(entity, true));
            }).show();
        } else EventBus.getDefault().post(new SkuEvent.DraftsItemSelectEvent(entity));
    }

    public void toggleAtLocation(View view) {
        // Anchored to the right edge with no offset, matching the slide-in-from-right animation
        // style.
        showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    private void updateLocalTabTitle(int size) {
        TabLayout.Tab tab = mBinding.tab.getTabAt(1);
        // With 3 local drafts the second tab reads "待上传(3)".
        if (tab != null) tab.setText(String.format("待上传(%s)", size));
    }

    // 刷新草稿列表
    public void updateDraftsData() {
        // Public entry point that reloads both lists from their first page with the current
        // filter.
        getCloudDraft(true);
        getLocalDraft(true);
    }
}
