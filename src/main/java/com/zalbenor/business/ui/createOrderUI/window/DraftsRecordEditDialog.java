/*
 * Shows the same paged draft edit-log list as DraftsRecordDialog in the dialog_drafts_record
 * layout, but titled as a notice with a visible message and bottom bar. onCreate binds the view,
 * then initParam sets the fixed title and reveals the message and bottom bar, initData attaches
 * RecordAdapter and loads page one, and initViewObservable wires close, cancel and confirm.
 * getDraftLogs moves the shared PageUtil cursor, copies its page into the DraftParam, and replaces
 * or appends rows from the reply. The listener gets onItemClick(null) on confirm and
 * onItemChildClick(entity) when a row with a JSON draft is tapped; both paths then dismiss.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseListener;
import com.zalbenor.business.databinding.DialogDraftsRecordBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DraftGoodsEntity;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.DraftLogsEntity;
import com.zalbenor.data.util.DataHelper;

public class DraftsRecordEditDialog extends Dialog implements NBaseListener {

    /**
     * Page size 10 here becomes the request's perpage in initParam and the threshold for ending
     * load-more.
     */
    private PageUtil page = new PageUtil(10);
    private RecordAdapter mAdapter;
    private DialogDraftsRecordBinding mBinding;
    private DraftParam mLogsParam;
    /**
     * Used by the confirm button and by row taps, so it is expected to be set through
     * setLogsListener before the dialog is shown.
     */
    private OnItemClickListenerAdapter<DraftGoodsEntity> listener;


    public DraftsRecordEditDialog(Context context, DraftParam mLogsParam) {
        super(context, R.style.Dialog_Balance);
        this.mLogsParam = mLogsParam;
    }

    public void setLogsListener(OnItemClickListenerAdapter<DraftGoodsEntity> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes first because initParam and initData write to the bound views.
        View view = View.inflate(getContext(), R.layout.dialog_drafts_record, null);
        mBinding = DataBindingUtil.bind(view);
        setContentView(view);

        initParam();
        initData();
        initViewObservable();
        Window window = getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数值
            // Integer division runs first: a 1442 px screen gives 1442 / 4 = 360, then 360 * 3 =
            // 1080 px.
            params.width = PixelUtil.getScreenW() / 4 * 3;//宽度按屏幕大小的百分比设置
            window.setAttributes(params);
        }
    }

    @Override
    public void initParam() {
        // Set before the first request so the size check in onSuccess has a perpage to compare
        // against.
        mLogsParam.setPerpage(page.getPageSize());
        mBinding.tvRecordTitle.setText(String.format("%s", "注意"));
        // The message line and the bottom bar of the layout are shown in this dialog.
        mBinding.tvRecordMsg.setVisibility(View.VISIBLE);
        mBinding.llBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        mAdapter = new RecordAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Reaching the list end asks for the following page and appends it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getDraftLogs(false);
        });
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRecord.setAdapter(mAdapter);

        // The first load takes the refresh path and replaces whatever the adapter holds.
        getDraftLogs(true);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.tvConfirm.setOnClickListener(view -> {
            // Confirm reports through onItemClick with a null item, whereas row taps use
            // onItemChildClick with a parsed entity.
            listener.onItemClick(null);
            dismiss();
        });
    }

    /**
     * The cursor step comes before setPage, so the page written into mLogsParam is the one being
     * requested.
     */
    private void getDraftLogs(final boolean isRefresh) {
        if (isRefresh) {
            page.indexPage();
        } else {
            page.nextPage();
        }

        mLogsParam.setPage(page.getIntCurrentPage());
        DraftListEntity.draftLogs(mLogsParam.getShopId(), mLogsParam.getParam(), new ResponseObserver<DraftLogsEntity>(4) {
            @Override
            public void onSuccess(DraftLogsEntity data) {
                DraftListEntity resultBean = data.getData();
                // More than six rows fixes the list height at 200 dp so longer pages scroll inside
                // the dialog; the height is not restored here for shorter replies.
                if (resultBean.getData().size() > 6) {
                    ViewGroup.LayoutParams layoutParams = mBinding.rvRecord.getLayoutParams();
                    layoutParams.height = PixelUtil.dip2px(getContext(), 200);
                    mBinding.rvRecord.setLayoutParams(layoutParams);
                }

                if (isRefresh) {
                    mAdapter.setNewInstance(resultBean.getData());
                } else {
                    mAdapter.addData(resultBean.getData());
                    // A short page is taken as the last one: 4 rows against perpage 10 ends
                    // load-more, while 10 rows marks this load complete and allows another.
                    if (resultBean.getData().size() < mLogsParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // The cursor is committed only on success; onError calls rollBackPage instead.
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable data) {
                ToastMaker.showShortToast(data.message);
                page.rollBackPage();
                if (!isRefresh) {
                    // A failed refresh has no load-more footer to update, so only the toast
                    // appears.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }

    private class RecordAdapter extends BaseQuickAdapter<DraftListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
        public RecordAdapter() {
            super(R.layout.item_drafts_record);
        }

        @Override
        protected void convert(BaseViewHolder holder, DraftListEntity.DataBean item) {
            // Rows without a JSON draft show zero quantities and get no tap action.
            if (!TextUtils.isEmpty(item.getJson_draft())) {
                DraftGoodsEntity entity = IGsonFactory.getGson().fromJson(item.getJson_draft(), DraftGoodsEntity.class);
                // Row-level ids, times and sn are copied onto the entity parsed from JSON before
                // it is handed on.
                entity.setShop_id(item.getShop_id());
                entity.setWarehouse_id(item.getWarehouse_id());
                entity.setCreateTime(item.getCreate_time());
                entity.setUpdateTime(item.getUpdate_time());
                entity.setSn(item.getSn());

                holder.setText(R.id.tv_sell_qty, String.format("销%s件", entity.getSellQty()));
                holder.setText(R.id.tv_refund_qty, String.format("退-%s件", entity.getRefundQty()));

                holder.getView(R.id.item_view).setOnClickListener(v -> {
                    listener.onItemChildClick(entity);
                    dismiss();
                });
            } else {
                // A recycled holder may still carry a click listener from a row with a draft, so
                // it is cleared here.
                holder.getView(R.id.item_view).setOnClickListener(null);
                holder.setText(R.id.tv_sell_qty, String.format("销%s件", 0));
                holder.setText(R.id.tv_refund_qty, String.format("退-%s件", 0));
            }

            holder.setText(R.id.tv_update_time, DataHelper.stringW3cString(item.getUpdated_at(), DataHelper.FORMAT3));
            // String concatenation makes setText receive a String even when the name is null.
            holder.setText(R.id.tv_customer, "" + item.getUser_name());
        }
    }
}
