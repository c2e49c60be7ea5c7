/*
 * Lists a draft's edit records in a dialog three quarters of the screen wide, under a fixed notice
 * title with the message text and a bottom bar shown. The record list, paging and sizing run as in
 * DraftsRecordDialog: initData builds a DraftsRecordAdapter and loads the first page, and reaching
 * the end calls getDraftLogs(false). Confirm calls the listener's onItemClick with null and
 * dismisses; picking a record row calls onItemChildClick with that row's entity and the adapter
 * dismisses. Close and cancel only dismiss.
 */
package com.zalbenor.business.ui.componentUI.drafts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.model.draft.DraftLogsEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.DraftParam;
import com.zalbenor.business.databinding.DialogDraftsRecordBinding;
import com.zalbenor.business.listener.OnBaseListener;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.widget.MyLoadMoreView;

public class DraftsRecordEditDialog extends Dialog implements OnBaseListener {

    private DialogDraftsRecordBinding mBinding;
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;
    private DraftsRecordAdapter mAdapter;
    /**
     * Holds the page being requested; getDraftLogs moves it forward or back to the start before
     * each request.
     */
    private PageUtil mPage = new PageUtil();
    private DraftParam mLogsParam;

    /**
     * The DraftParam is stored by reference, so this dialog overwrites its perpage and page.
     */
    public DraftsRecordEditDialog(Context context, DraftParam mLogsParam) {
        super(context, R.style.Dialog_Balance);
        this.mLogsParam = mLogsParam;
    }

    /**
     * Must be called before the dialog is first shown: initData hands it to the adapter once, and
     * confirm calls it directly.
     */
    public void setLogsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_drafts_record, null);
        mBinding = DataBindingUtil.bind(view);
        setContentView(view);
        initParam();
        initData();
        initViewObservable();
        // Called for its side effect: the override below sets the width, and the returned window
        // is unused.
        getWindow();
    }

    @Override
    public void initParam() {
        // perpage is set before any request so the short-page check in getDraftLogs compares
        // against the same size that was sent.
        mLogsParam.setPerpage(mPage.getPageSize());
        mBinding.tvRecordTitle.setText(String.format("%s", "注意"));
        // Unlike DraftsRecordDialog, the message and the bottom bar with the confirm button stay
        // visible.
        mBinding.tvRecordMsg.setVisibility(View.VISIBLE);
        mBinding.llBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The adapter gets this dialog so a picked row can close it.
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
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvConfirm.setOnClickListener(v -> {
            // Confirm passes null, so the listener tells it from a row pick by the method called
            // and the missing entity.
            listener.onItemClick(null);
            dismiss();
        });
    }

    /**
     * true restarts with indexPage and replaces the list; false advances with nextPage and
     * appends.
     */
    private void getDraftLogs(boolean isRefreash) {
        if (isRefreash) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        // The page must be set before getParam builds the request parameters.
        mLogsParam.setPage(mPage.getIntCurrentPage());
        DraftListEntity.draftLogs(mLogsParam.getShopId(), mLogsParam.getParam(), new ResponseObserver<DraftLogsEntity>(4) {
            @Override
            public void onSuccess(DraftLogsEntity entity) {
                DraftListEntity listEntity = entity.getData();

                // More than 6 rows in one response fixes the list at 200dp, e.g. a page of 7; a
                // later smaller page does not set it back.
                if (listEntity.getData().size() > 6) {
                    ViewGroup.LayoutParams layoutParams = mBinding.rvRecord.getLayoutParams();
                    layoutParams.height = PixelUtil.dip2px(getContext(),200);
                    mBinding.rvRecord.setLayoutParams(layoutParams);
                }


                if (isRefreash) {
                    mAdapter.setNewInstance(listEntity.getData());
                } else {
                    mAdapter.addData(listEntity.getData());
                    // A short page ends loading, e.g. perpage 20 with 5 rows returned; a full page
                    // leaves room for another request.
                    if (listEntity.getData().size() < mLogsParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Reached only after the rows are applied; on failure rollBackPage is called
                // instead.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.message);
                // Only a load-more request reports loadMoreFail; a failed first page just shows
                // the toast.
                mPage.rollBackPage();
                if (!isRefreash) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }


    @Override
    public Window getWindow() {
        Window mWindow = super.getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Integer division comes first, e.g. a 1080 px screen gives 1080 / 4 * 3 = 810 px, and
            // 1082 px also gives 810.
            lp.width = PixelUtil.getScreenW() / 4 * 3;
            mWindow.setAttributes(lp);
        }
        return mWindow;
    }
}
