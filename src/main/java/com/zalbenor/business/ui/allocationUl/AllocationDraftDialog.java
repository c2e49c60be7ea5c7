/*
 * Full-screen dialog listing draft allocation orders, with per-row and select-all checkboxes,
 * batch deletion and pull-to-refresh paging. The caller supplies the first page through
 * setDraftData. It must call setSmartRefreshListener after the dialog is created, because the
 * refresh layout is only found in onCreate, and that call also stores the shop and warehouse ids
 * used for reloads and deletion. Tapping a row hands that draft to the DialogDraftListener and
 * closes the dialog. Deleting asks for confirmation, posts the checked ids, then reloads page 1
 * through getDraftTvOrderList, which also serves refresh and load-more.
 */
package com.zalbenor.business.ui.allocationUl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.allocationUl.adapter.DialogDraftAapter;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.DraftListEntity;
import com.zalbenor.data.model.AllocationOrderBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 描述：草稿单
 */
public class AllocationDraftDialog extends Dialog {
    private DialogDraftListener draftListener;
    /**
     * Last page requested; setDraftData, refresh and a successful delete reset it to 1.
     */
    private int page = 1;
    private Context mContext;
    private int shopId;
    private int warehouse_id;
    /**
     * Passed to the adapter in onCreate and afterwards only cleared and refilled, never
     * reassigned; row positions index into it.
     */
    private List<DraftListEntity.DraftEntityChild> draftList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshFinish;
    private DialogDraftAapter dialogAdapter;

    public void setDraftListener(DialogDraftListener draftListener) {
        this.draftListener = draftListener;
    }

    public AllocationDraftDialog(Context context) {
        super(context, R.style.DialogBg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drafts);
        smartRefreshFinish = findViewById(R.id.smart_refresh_finish);
        View viewLayout = findViewById(R.id.view_layout);
        TextView deleteView = findViewById(R.id.tv_delete);
        final CheckBox all_check_image = findViewById(R.id.all_check_image);
        final RecyclerView listView = findViewById(R.id.dialogListView);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogAdapter = new DialogDraftAapter(draftList, new DialogDraftAapter.ClickCheckListener() {
            @Override
            public void checkItem(int position) {
                dialogAdapter.selectItem(position);
                // The listener is detached while the select-all box is synced, otherwise
                // setChecked would fire selectAll and overwrite the per-row choices, e.g.
                // unchecking one of three rows would clear all three. It is reattached afterwards.
                all_check_image.setOnCheckedChangeListener(null);
                all_check_image.setChecked(dialogAdapter.isSelectAll());
                all_check_image.setOnCheckedChangeListener(((compoundButton, b) -> dialogAdapter.selectAll(b)));
            }
        });
        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (draftListener != null) {
                    // The position indexes draftList directly, so the list and the adapter must
                    // stay in step.
                    draftListener.checkDraftListener(draftList.get(position));
                }
                dismiss();
            }
        });
        listView.setAdapter(dialogAdapter);
        viewLayout.setOnClickListener(view->{
            dismiss();
        });
        all_check_image.setOnCheckedChangeListener(((compoundButton, b) -> dialogAdapter.selectAll(b)));
        deleteView.setOnClickListener(view -> {
            // Joins the ids of checked drafts with commas in list order, e.g. checked ids 3 and 7
            // give "3,7"; if nothing is checked it stays empty and only a toast is shown.
            String ids = "";
            for (int i = 0; i < draftList.size(); i++) {
                if (draftList.get(i).isCheck()) {
                    if (ids.equals("")) {
                        ids = draftList.get(i).getId() + "";
                    } else {
                        ids = ids + "," + draftList.get(i).getId();
                    }
                }
            }
            if (TextUtils.isEmpty(ids)) {
                ToastMaker.showShortToast("至少选择一个");
                return;
            }
            deleteDraftList(shopId, warehouse_id, ids);
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting both dimensions to MATCH_PARENT makes the dialog window fill the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Nothing is sent until the confirm button is pressed; cancel only closes the prompt.
     */
    private void deleteDraftList(int shopId, int warehouse_id, String ids) {
        DialogUtils.createContentTipDialog(mContext, "确定要删除草稿单吗？", (dialog, v) -> dialog.dismiss(), (dialog, v) -> {
            deleteDraft(shopId, warehouse_id, ids);
            dialog.dismiss();
        }).show();
    }

    /**
     * Copies the given elements into its own list and resets paging. Before onCreate the adapter
     * is null, so only the list is updated, and onCreate then builds the adapter from it.
     */
    public void setDraftData(List<DraftListEntity.DraftEntityChild> draftList){
        this.draftList.clear();
        this.draftList.addAll(draftList);
        page = 1;
        if (dialogAdapter != null){
            dialogAdapter.notifyDataSetChanged();
        }
    }

    public void setSmartRefreshListener(int shopId, int warehouse_id){
        this.shopId = shopId;
        this.warehouse_id = warehouse_id;
        // Before onCreate the layout is still null, so the ids are stored but no listeners are
        // attached.
        if (smartRefreshFinish == null) return;
        smartRefreshFinish.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1. Load more increments before requesting, and a failed
            // request rolls the page back.
            page = 1;
            getDraftTvOrderList(shopId, warehouse_id + "", "1", page + "");
        });
        smartRefreshFinish.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getDraftTvOrderList(shopId, warehouse_id + "", "1", page + "");
        });
    }

    public interface DialogDraftListener {
        void checkDraftListener(DraftListEntity.DraftEntityChild draftListChild);
    }

    /**
     * 删除草稿
     */
    public void deleteDraft(int shop_id, int warehouse_id, String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("warehouse_id", warehouse_id);
        map.put("ids", ids);
        AllocationOrderBean.deleteDraft(map, new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showLongToast(throwable.message);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Reloading page 1 clears and refills the list, so the deleted rows disappear.
                page = 1;
                getDraftTvOrderList(shop_id, warehouse_id + "", "1", "" + 1);
            }
        });
    }

    public void getDraftTvOrderList(int shop_id, String warehouse_id, String state, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shop_id);
        map.put("warehouse_id", warehouse_id);
        map.put("status", state);
        map.put("page", page);
        AllocationOrderBean.getDraftTvOrderList(shop_id, map, new ResponseObserver<DraftListEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", "失败");
                ToastMaker.showLongToast("请求失败");
                // Rolls back only a failed load-more that is still the latest request. A failed
                // page 1 has nothing to undo, and a stale failure whose page no longer matches the
                // counter leaves the counter alone. E.g. with the counter at 3, a failing request
                // for "3" sets it to 2.
                if (!page.equals("1") && page.equals(AllocationDraftDialog.this.page + "")) {
                    AllocationDraftDialog.this.page -= 1;
                }
                // Both stop calls run on every outcome, so neither spinner is left running.
                smartRefreshFinish.finishRefresh();
                smartRefreshFinish.finishLoadMore();
            }

            @Override
            public void onSuccess(DraftListEntity draftListEntity) {
                smartRefreshFinish.finishRefresh();
                smartRefreshFinish.finishLoadMore();
                // Page 1 replaces the rows; any later page appends to them.
                if (page.equals("1")) {
                    draftList.clear();
                }
                draftList.addAll(draftListEntity.getData());
                dialogAdapter.notifyDataSetChanged();
                Log.i("test", "成功" + draftListEntity.getTotal().toString());
            }
        });
    }
}
