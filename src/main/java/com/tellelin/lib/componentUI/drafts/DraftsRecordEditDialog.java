/*
 * Shows a dialog with a paged list of draft log records for the shop and query held in the
 * DraftParam it is given, with close, cancel and confirm buttons. initParam writes the page size
 * into that param. initData builds the list adapter, hooks load-more to getDraftLogs(false) and
 * fetches the first page with getDraftLogs(true). initViewObservable wires the buttons. The same
 * listener goes to the adapter for row clicks and is called with null on confirm, so
 * setLogsListener has to run before initData for the rows to receive it.
 */
package com.tellelin.lib.componentUI.drafts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.DraftLogsEntity;
import com.frame.core.params.DraftParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.SizeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.databinding.DialogDraftsRecordBinding;
import com.tellelin.lib.widget.MyLoadMoreView;

public class DraftsRecordEditDialog extends NBaseCustomDialog<DialogDraftsRecordBinding> {

    private PageUtil mPage = new PageUtil();
    private DraftParam mLogsParam;
    private DraftsRecordAdapter mAdapter;
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;//起草款列表点击时

    public void setLogsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    public DraftsRecordEditDialog(Context context, DraftParam param) {
        super(context);
        mLogsParam = param;
    }

    @Override
    protected DialogDraftsRecordBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogDraftsRecordBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // The page size from the page helper is stored in the shared param, so the end check in
        // getDraftLogs compares each returned page against this same value.
        mLogsParam.setPerpage(mPage.getIntPageSize());
        mBinding.tvRecordTitle.setText(String.format("%s", "注意"));
        mBinding.tvRecordMsg.setVisibility(View.VISIBLE);
        mBinding.llBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        mAdapter = new DraftsRecordAdapter(this, listener);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getDraftLogs(false));
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRecord.setAdapter(mAdapter);
        getDraftLogs(true);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvConfirm.setOnClickListener(v -> {
            // Confirm reports through the row listener with a null item, then closes.
            listener.onItemClick(null);
            dismiss();
        });
    }

    /**
     * Loads one page of logs. A refresh calls indexPage and replaces the list; otherwise nextPage
     * is called and the rows are appended. The page number is copied into the param before the
     * request. After success recordCurrentPage is called, and after an error rollBackPage.
     */
    private void getDraftLogs(boolean isRefresh) {
        if (isRefresh)
            mPage.indexPage();
        else mPage.nextPage();
        mLogsParam.setPage(mPage.getIntCurrentPage());
        DraftListEntity.draftLogs(mLogsParam.getShopId(), mLogsParam.getParam(), new ResponseFlowable<DraftLogsEntity>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(DraftLogsEntity entity) {
                DraftListEntity data = entity.getData();
                // More than six rows pins the list to 200dp so it scrolls inside the dialog, while
                // six or fewer keep the layout height; the height is not reset on later loads.
                if (data.getData().size() > 6) {//超过6条时固定列表高度，可滚动显示
                    ViewGroup.LayoutParams params = mBinding.rvRecord.getLayoutParams();
                    params.height = SizeUtils.dp2px(200);
                    mBinding.rvRecord.setLayoutParams(params);
                }
                if (isRefresh) {
                    mAdapter.setNewInstance(data.getData());
                } else {
                    mAdapter.addData(data.getData());
                    // A page shorter than perpage ends load-more. For example, with perpage 20 a
                    // page of 12 rows calls loadMoreEnd, while a full page of 20 calls
                    // loadMoreComplete and allows another request.
                    if (data.getData().size() < mLogsParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // The error message is shown as a toast. Only a failed load-more marks the footer
                // as failed; a failed refresh leaves the list as it was.
                Toaster.showLong(throwable.getMessage());
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    @Override
    protected int getDialogWidth() {
        // On tablets the width is a third of getScreenW plus 100, so 1200 gives 500; other devices
        // use the base dialog width.
        if (BaseApplication.isPad()) {
            return PixelUtil.getScreenW() / 3 + 100;
        }
        return super.getDialogWidth();
    }
}
