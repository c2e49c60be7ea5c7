/*
 * Shows a side dialog, anchored to the end edge at full height, that lists draft allocation orders
 * page by page and lets the user pick one or delete several. The host must call
 * setSmartRefreshListener first to store the shop and warehouse ids, because refresh, load-more
 * and delete all read those fields. getDraftTvOrderList fills the shared draftList, which the
 * adapter displays directly, and the page field tracks the last page requested. Tapping a row
 * hands that draft to the DialogDraftListener and closes the dialog. The delete button collects
 * the checked rows and, after confirmation, deletes them and reloads page 1.
 */
package com.zalbenor.business.ui.allotUI;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.allot.AllotDraftListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogDraftsBinding;
import com.zalbenor.business.ui.allotUI.adapter.DialogDraftAapter;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllotDraftDialog extends NBaseCustomDialog<DialogDraftsBinding> {
    private int shopId;
    private int warehouse_id;
    /**
     * Last page requested. Load-more increments it before the call, and a failed load-more rolls
     * it back.
     */
    private int page = 1;
    private DialogDraftAapter dialogAdapter;
    /**
     * The adapter holds this same list, so edits here show once notifyDataSetChanged runs.
     */
    private List<AllotDraftListBean.DataBean> draftList = new ArrayList<>();
    private DialogDraftListener draftListener;

    public interface DialogDraftListener {
        void checkDraftOrder(AllotDraftListBean.DataBean data);
    }


    public void setDraftListener(DialogDraftListener listener) {
        draftListener = listener;
    }


    public AllotDraftDialog(Context context) {
        super(context);
    }


    @Override
    protected DialogDraftsBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogDraftsBinding.inflate(inflater);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.END;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // The per-row check callback keeps the select-all box in sync. Its listener is removed
        // while the box is set and then attached again. Otherwise showing the row state would run
        // selectAll and overwrite every row's check.
        dialogAdapter = new DialogDraftAapter(draftList, pos -> {
            dialogAdapter.selectItem(pos);
            mBinding.allCheckImage.setOnCheckedChangeListener(null);
            mBinding.allCheckImage.setChecked(dialogAdapter.isSelectAll());
            mBinding.allCheckImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                dialogAdapter.selectAll(isChecked);
            });
        });
        // The listener is optional, and the dialog dismisses on a row tap either way.
        dialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (draftListener != null) {
                draftListener.checkDraftOrder(draftList.get(position));

            }
            dismiss();
        });
        mBinding.dialogListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.dialogListView.setAdapter(dialogAdapter);
        setEmptyViewContent(dialogAdapter, "暂无草稿箱订单");
        mBinding.allCheckImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialogAdapter.selectAll(isChecked);
        });

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getDraftTvOrderList(shopId, warehouse_id, page);
        });
        dialogAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // page is advanced before the request so that onError can compare it and undo the step.
        dialogAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getDraftTvOrderList(shopId, warehouse_id, page);
        });


    }

    @Override
    public void initViewObservable() {

        mBinding.tvDelete.setOnClickListener(v -> {
            String allID = "";
            // Joins the checked ids with commas, so ids 5 and 9 give "5,9". With none checked, the
            // user is told to pick one and nothing is sent.
            for (int i = 0; i < draftList.size(); i++) {
                if (draftList.get(i).isCheck()) {
                    allID = allID.equals("") ? draftList.get(i).getId() + "" : allID + "," + draftList.get(i).getId();
                }
            }
            if (TextUtils.isEmpty(allID)) {
                Toaster.showLong("至少选择一个");
                return;
            }
            deleteDraftList(shopId, warehouse_id, allID);

        });
    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    private void deleteDraftList(int shopID, int warehouseId, String allDelId) {
        DialogUtils.createPublicDialog(getContext(), "确定要删除草稿单吗？", (dialog, which) -> {
            deleteDraft(shopID, warehouseId, allDelId);
            dialog.dismiss();
        }).show();
    }


    /**
     * Only stores the ids used by later requests and starts no loading itself.
     */
    public void setSmartRefreshListener(int shopId, int warehouse) {
        this.shopId = shopId;
        this.warehouse_id = warehouse;

    }

    /**
     * Sends the id string without a loading dialog. Success reloads page 1, which also resets
     * paging and the load-more state.
     */
    public void deleteDraft(int shopID, int warehouseId, String allDelId) {
        AllotDraftListBean.deleteDraftOrder(allDelId, shopID, warehouseId, new ResponseFlowable<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity infoEntity) {
                getDraftTvOrderList(shopID, warehouse_id, 1);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /**
     * Requests one page of drafts with status 1. The page parameter, not the field, decides
     * whether results replace or append to the list.
     */
    public void getDraftTvOrderList(int shopID, int warehouseId, int page) {
        Map params = new HashMap<>();
        params.put("shopId", shopID);
        params.put("warehouse_id", warehouseId + "");
        params.put("status", "1");
        params.put("page", page + "");
        AllotDraftListBean.getAllotDraftList(shopID, params, new ResponseFlowable<AllotDraftListBean>((Dialog) null) {
            @Override
            public void onSuccess(AllotDraftListBean data) {
                mBinding.srlRefresh.setRefreshing(false);
                List<AllotDraftListBean.DataBean> listBeans = data.getData();
                // Page 1 replaces the list and restarts the page count and the load-more state
                // (a reopened dialog, a refresh or a delete). Later pages append, and a short page
                // ends loading. For example, 7 rows returned with per_page 20 ends it.
                if (page == 1) {
                    AllotDraftDialog.this.page = 1;
                    draftList.clear();
                    draftList.addAll(listBeans);
                    dialogAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    draftList.addAll(listBeans);
                    if (listBeans.size() < data.getPer_page()) {
                        dialogAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        dialogAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                dialogAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only load-more failures change paging. The counter steps back only if no later
                // request has already moved it. For example, a failed page 3 returns it to 2, so
                // the next load-more asks for page 3 again, and loadMoreFail lets the user retry.
                // A failed page 1 just stops the refresh spinner.
                if (page > 1) {
                    if (AllotDraftDialog.this.page == page) {
                        AllotDraftDialog.this.page = page - 1;
                    }
                    dialogAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

}
