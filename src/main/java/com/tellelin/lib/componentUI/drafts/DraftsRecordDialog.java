/*
 * Shows a paged list of a draft's edit records in a dialog built on NBaseCustomDialog. initParam
 * sets the page size and title from the DraftParam given at construction. initData builds the
 * adapter with the current listener, sets up the RecyclerView and loads the first page, and
 * load-more then fetches further pages into the same adapter. A PageUtil instance tracks the page,
 * which is written into the param before each request.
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

public class DraftsRecordDialog extends NBaseCustomDialog<DialogDraftsRecordBinding> {
    /**
     * Read only when initData creates the adapter, so setLogsListener has to be called before that
     * for row taps to reach it.
     */
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    private DraftParam mLogsParam;
    private DraftsRecordAdapter mAdapter;
    /**
     * Page counter shared by the first load and every load-more request.
     */
    private PageUtil mPage = new PageUtil();

    public DraftsRecordDialog(Context mContext, DraftParam mLogsParam) {
        super(mContext);
        this.mLogsParam = mLogsParam;
    }

    public void setLogsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    @Override
    protected DialogDraftsRecordBinding viewBindingInflate(LayoutInflater layoutInflater) {
        return DialogDraftsRecordBinding.inflate(layoutInflater);
    }

    @Override
    public void initParam() {
        // The page size goes into the request param and is later compared with the returned row
        // count to detect the last page.
        mLogsParam.setPerpage(mPage.getIntPageSize());
        mBinding.tvRecordTitle.setText(String.format("编辑记录-%s", mLogsParam.getCustomer()));
        mBinding.tvRecordMsg.setVisibility(View.GONE);
        mBinding.llBottomView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Passes this dialog so the adapter can dismiss it after a row is chosen.
        mAdapter = new DraftsRecordAdapter(this, listener);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getDraftLogs(false);
        });
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRecord.setAdapter(mAdapter);
        getDraftLogs(true);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        mBinding.tvCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * A refresh resets the counter and load-more advances it, then the page is copied into the
     * param. Success calls recordCurrentPage and failure calls rollBackPage, so each change made
     * here is paired with one of them.
     */
    private void getDraftLogs(boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mLogsParam.setPage(mPage.getIntCurrentPage());
        DraftListEntity.draftLogs(mLogsParam.getShopId(), mLogsParam.getParam(), new ResponseFlowable<DraftLogsEntity>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(DraftLogsEntity data) {
                DraftListEntity list = data.getData();
                // More than six rows, e.g. seven, fix the list height at 200dp so the dialog
                // scrolls instead of growing; this class never resets that height.
                if (list.getData().size() > 6) {
                    ViewGroup.LayoutParams layoutParams = mBinding.rvRecord.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(200);//设置recycler的高度
                    mBinding.rvRecord.setLayoutParams(layoutParams);
                }
                // A refresh replaces the data and leaves the load-more state as it is, while a
                // later page is appended.
                if (isRefresh) {
                    mAdapter.setNewInstance(list.getData());
                } else {
                    mAdapter.addData(list.getData());
                    // A short page ends paging: with a page size of 20, 12 rows call loadMoreEnd,
                    // while 20 rows call loadMoreComplete so the next scroll fetches again.
                    if (list.getData().size() < mLogsParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
                mPage.rollBackPage();
                // Only load-more failures mark the footer as failed; a failed first load shows
                // just the toast.
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        // On pads the width is a third of the screen width plus 100, e.g. 1920 gives 740; other
        // devices use the base class width.
        if (BaseApplication.isPad()) {//平板特殊处理
            return PixelUtil.getScreenW() / 3 + 100;
        }
        return super.getDialogWidth();
    }
}
