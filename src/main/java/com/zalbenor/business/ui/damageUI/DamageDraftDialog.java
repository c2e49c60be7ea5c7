/*
 * Shows a full-height panel docked at the end edge that lists draft damage orders (status 0) for
 * one warehouse. Rows have check boxes, and the panel has a select-all box, pull-to-refresh,
 * paging and bulk deletion. Every fetch uses the warehouse id stored by setSmartRefreshListener,
 * so that id has to be set before loading. Loading goes through getDraftTvOrderList, which runs on
 * a refresh, a load-more, a finished deletion or a call from outside; nothing in the dialog starts
 * it on its own. Tapping a row hands that draft to DialogDraftListener and closes the dialog.
 */
package com.zalbenor.business.ui.damageUI;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.damage.DamageDetailBean;
import com.frame.core.model.damage.DamageListBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogDraftsBinding;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class DamageDraftDialog extends NBaseCustomDialog<DialogDraftsBinding> {
    /**
     * The adapter is built over draftList itself, so list changes appear after
     * notifyDataSetChanged.
     */
    private DamageDraftAapter dialogAdapter;
    /**
     * This is the next page to request. Page 1 resets the list, and the value is rolled back when
     * a later page fails.
     */
    private int page = 1;
    private DialogDraftListener draftListener;
    /**
     * Shared with the adapter and always changed in place, never replaced, so the adapter keeps
     * seeing the same list.
     */
    private List<DamageListBean.DataBean> draftList = new ArrayList<>();
    /**
     * Stays 0 until setSmartRefreshListener is called.
     */
    private int warehouse_id;

    @Override
    public void initParam() {

    }

    public DamageDraftDialog(Context context) {
        super(context);
    }


    public void setDraftListener(DialogDraftListener draftListener) {
        this.draftListener = draftListener;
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
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void initData() {
        // The check-box callback toggles one row, then sets the select-all box to whether every
        // row is now checked.
        dialogAdapter = new DamageDraftAapter(draftList, position -> {
            dialogAdapter.selectItem(position);
            // The listener is removed before setChecked so the programmatic change does not call
            // selectAll and overwrite each row's own state. It is put back right after.
            mBinding.allCheckImage.setOnCheckedChangeListener(null);
            mBinding.allCheckImage.setChecked(dialogAdapter.isSelectAll());
            mBinding.allCheckImage.setOnCheckedChangeListener((buttonview, ischeck) -> dialogAdapter.selectAll(ischeck));
        });

        dialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (draftListener != null) {
                draftListener.checkDraftOrder(draftList.get(position));
            }
            // The dialog closes on any row tap, even when no listener is set.
            dismiss();

        });

        mBinding.dialogListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.dialogListView.setAdapter(dialogAdapter);

        setEmptyViewContent(dialogAdapter, "暂无草稿箱订单");


        mBinding.allCheckImage.setOnCheckedChangeListener((buttonview, ischeck) -> dialogAdapter.selectAll(ischeck));

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // A refresh restarts from page 1, so the success path clears draftList before adding
            // rows.
            page = 1;
            getDraftTvOrderList(warehouse_id, page);
        });

        dialogAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        dialogAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, and onError undoes the raise if this page
            // fails.
            page += 1;
            getDraftTvOrderList(warehouse_id, page);
        });
    }

    @Override
    public void initViewObservable() {
        mBinding.tvDelete.setOnClickListener(view -> {
            // Ids come from the check flags on draftList, so checked rows from every loaded page
            // count, not only the visible ones.
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < draftList.size(); i++) {
                if (draftList.get(i).isCheck()) {
                    idList.add(draftList.get(i).getId());
                }
            }
            // With nothing checked, only a toast is shown and no request is sent.
            if (idList.size() <= 0) {
                Toaster.showLong("至少选择一个");
            } else {
                deleteDraftList(idList);
            }
        });
    }

    private void deleteDraftList(List<Integer> idList) {

        // The delete request runs only after the user confirms in this dialog.
        DialogUtils.createPublicDialog(getContext(), "确定要删除草稿单吗？", (dialog1, view) -> {
            deleteDraft(warehouse_id, idList);
            dialog1.dismiss();
        }).show();

    }

    /**
     * 设置草稿箱所属仓库id
     */
    public void setSmartRefreshListener(int resourceId) {
        // Despite its name, this only stores the warehouse id used by later fetches and deletions.
        // It sets no listener and starts no load.
        this.warehouse_id = resourceId;
    }

    /**
     * 删除草稿箱订单
     */
    public void deleteDraft(int warehouse_id, List<Integer> idList) {
        // On success the list reloads from page 1, so deleted drafts drop out of draftList.
        DamageDetailBean.deleteMutiPurchase(idList, new ResponseFlowable<EmptyEntity>((Dialog) null) {

            @Override
            public void onSuccess(EmptyEntity data) {
                page = 1;
                getDraftTvOrderList(warehouse_id, page);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /**
     * Queries status-0 (draft) orders for the current shop and the given warehouse. The page
     * argument shadows the field, and the shown callers update the field first and then pass it
     * in.
     */
    public void getDraftTvOrderList(int warehouse_id, int page) {
        SeniorParam param = new SeniorParam();
        param.setShop_id(AppHelper.getShopId());
        param.setWarehouse_id(warehouse_id);
        param.setStatus(0);
        param.setPage(page);

        DamageListBean.getDamageList(param, new ResponseFlowable<DamageListBean>((Dialog) null) {

            @Override
            public void onSuccess(DamageListBean data) {
                mBinding.srlRefresh.setRefreshing(false);
                List<DamageListBean.DataBean> list = data.getData();
                // Page 1 clears and refills draftList in place because the adapter holds this same
                // list. Load-more state is updated for every page. A page shorter than
                // per_page ends loading; with per_page 20, a page of 13 rows calls loadMoreEnd.
                if (page == 1) {
                    draftList.clear();
                }
                draftList.addAll(list);
                if (list.size() < data.getPer_page()) {
                    dialogAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    dialogAdapter.getLoadMoreModule().loadMoreComplete();
                }
                dialogAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only a failed later page is rolled back. If page 3 fails, the field returns to
                // 2, so the next load-more asks for 3 again. A failed first page leaves the
                // current rows as they were.
                if (page > 1) {
                    DamageDraftDialog.this.page = page - 1;
                    dialogAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * 草稿箱回调
     */
    public interface DialogDraftListener {
        void checkDraftOrder(DamageListBean.DataBean draftBean);
    }

}
