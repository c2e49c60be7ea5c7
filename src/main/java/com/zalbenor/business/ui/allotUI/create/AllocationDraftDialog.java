/*
 * Full-screen dialog that lists draft allocation orders, with pull-to-refresh, paged load-more and
 * multi-select delete. The caller sets the shop and warehouse ids through setSmartRefreshListener
 * and may fill the first rows with setDraftData before or after showing; refresh, load-more and
 * delete all read those stored ids, which stay 0 if never set. draftList is handed to the adapter
 * at creation and changed in place before each notifyDataSetChanged. Tapping a row hands that
 * draft to the DialogDraftListener and closes the dialog, while deletes go through a confirmation
 * and then reload page 1.
 */
package com.zalbenor.business.ui.allotUI.create;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.allot.AllotDraftListEntity;
import com.zalbenor.business.basic.model.allot.AllotOrderBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.ui.allotUI.adapter.DialogDraftAapter;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationDraftDialog extends Dialog {

    private Context mContext;
    private SwipeRefreshLayout srlRefresh;
    private int warehouse_id;
    private int shopId;
    private DialogDraftAapter dialogAapter;
    private DialogDraftListener draftListener;
    /**
     * Last page requested; load-more increments it before fetching, and a failed fetch rolls it
     * back.
     */
    private int page = 1;
    private List<AllotDraftListEntity.DraftEntityChild> draftList = new ArrayList<>();

    public AllocationDraftDialog(Context context) {
        super(context, R.style.DialogBg);
        mContext = context;
    }

    public void setDraftListener(DialogDraftListener listener) {
        this.draftListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drafts);

        View viewLayout = findViewById(R.id.view_layout);
        TextView tvDelete = (TextView) findViewById(R.id.tv_delete);
        CheckBox allCheckImage = (CheckBox) findViewById(R.id.all_check_image);
        RecyclerView dialogListView = (RecyclerView) findViewById(R.id.dialogListView);
        dialogListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Per-row check callback: after the row is toggled, the select-all box is synced with its
        // listener detached, because setChecked would otherwise fire selectAll and overwrite the
        // individual choices; the listener is then put back.
        dialogAapter = new DialogDraftAapter(draftList, position -> {
            dialogAapter.selectItem(position);
            allCheckImage.setOnCheckedChangeListener(null);
            allCheckImage.setChecked(dialogAapter.isSelectAll());
            allCheckImage.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAapter.selectAll(isChecked));
        });
        dialogAapter.setOnItemClickListener((adapter, view, i) -> {
            // The listener is optional, and the dialog closes either way.
            if (draftListener != null) draftListener.checkDraftOrder(draftList.get(i));
            dismiss();
        });
        dialogListView.setAdapter(dialogAapter);

        viewLayout.setOnClickListener(v -> dismiss());

        allCheckImage.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAapter.selectAll(isChecked));

        tvDelete.setOnClickListener(v -> {
            // Checked ids are joined with commas in list order, so checked drafts 5 and 9 give
            // 5,9; with none checked, a toast is shown and no request is made.
            String ids = "";
            for (int i = 0; i < draftList.size(); i++) {
                if (draftList.get(i).isCheck()) {
                    ids = ids.equals("") ? draftList.get(i).getId() + "" : ids + "," + draftList.get(i).getId();
                }
            }
            if (TextUtils.isEmpty(ids)) {
                Toaster.showLong("至少选择一个");
                return;
            }
            deleteDraftList(shopId, warehouse_id, ids);
        });

        srlRefresh = findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getDraftTvOrderList(shopId, warehouse_id, page);
        });
        dialogAapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // The page is advanced before the request, and onError restores it if the fetch fails.
        dialogAapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getDraftTvOrderList(shopId, warehouse_id, page);
        });
        setEmptyViewContent(dialogAapter, "暂无草稿箱订单");

        // Called for its side effect: the override below sizes the window to fill the screen.
        getWindow();
    }

    @Override
    public Window getWindow() {
        // Every call, including those the framework makes, rewrites the attributes to MATCH_PARENT
        // in both directions.
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return window;
    }

    private void deleteDraftList(int shopId, int warehouse_id, String ids) {
        // The delete request is sent only from the confirmation's positive button, which also
        // closes that confirmation.
        DialogUtils.createPublicDialog(mContext, "确定要删除草稿单吗？", (delgate, whichButton) -> {
            deleteDraft(shopId, warehouse_id, ids);
            delgate.dismiss();
        }).show();
    }

    public void setDraftData(List<AllotDraftListEntity.DraftEntityChild> rows) {
        draftList.clear();
        draftList.addAll(rows);
        // The adapter exists only after onCreate; before that the rows are just stored, and they
        // appear once the adapter is created over this list.
        if (dialogAapter != null) {
            dialogAapter.notifyDataSetChanged();
        }
    }

    public void setSmartRefreshListener(int shopId, int warehouse_id) {
        this.shopId = shopId;
        this.warehouse_id = warehouse_id;
    }

    public void deleteDraft(int shopId, int warehouse_id, String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("warehouse_id", warehouse_id);
        map.put("ids", ids);
        AllotOrderBean.deleteDraft(map, new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onSuccess(ResponseBody o) {
                // Reloading page 1 replaces the list, so the deleted drafts disappear and paging
                // restarts.
                getDraftTvOrderList(shopId, warehouse_id, 1);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                Toaster.showLong(responseThrowable.message);
            }
        });
    }

    public void getDraftTvOrderList(int shopId, int warehouse_id, int page) {
        // shopId goes into the map as a number, while the other values are sent as strings.
        Map maps = new HashMap<>();
        maps.put("shopId", shopId);
        maps.put("warehouse_id", warehouse_id + "");
        maps.put("status", "1");
        maps.put("page", "" + page);
        AllotOrderBean.getDraftTvOrderList(shopId, maps, new ResponseObserver<AllotDraftListEntity>((Dialog) null) {
            @Override
            public void onSuccess(AllotDraftListEntity data) {
                // The refresh spinner is stopped on every successful response, whichever action
                // started the request.
                srlRefresh.setRefreshing(false);
                List<AllotDraftListEntity.DraftEntityChild> arr = data.getData();
                // Page 1 replaces the list and restarts the page count and the load-more state
                // (a reopened dialog, a refresh or a delete). Later pages append, and a short page
                // ends load-more: with per_page 20, 12 returned rows end it.
                if (page == 1) {
                    AllocationDraftDialog.this.page = 1;
                    draftList.clear();
                    draftList.addAll(arr);
                    dialogAapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    draftList.addAll(arr);
                    if (arr.size() < data.getPer_page()) {
                        dialogAapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        dialogAapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                dialogAapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.message);
                srlRefresh.setRefreshing(false);
                // Only a failed later page is rolled back and has its load-more marked failed. The
                // field is restored only if it still holds the failed page, so a refresh that
                // reset it to 1 in the meantime is kept. Example: page 3 fails, the field goes
                // back to 2, and the next load-more asks for page 3 again.
                if (page > 1) {
                    if (AllocationDraftDialog.this.page == page) {
                        AllocationDraftDialog.this.page = page - 1;
                    }
                    dialogAapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }

    protected void setEmptyViewContent(BaseQuickAdapter adapter, String content) {
        View inflate = View.inflate(getContext(), R.layout.layout_no_data, null);
        TextView tvNoData = inflate.findViewById(R.id.action);
        tvNoData.setText(content);
        View ivNoData = inflate.findViewById(R.id.iv_action);
        // INVISIBLE hides the icon but keeps its space in the layout.
        ivNoData.setVisibility(View.INVISIBLE);
        adapter.setEmptyView(inflate);
    }

    public interface DialogDraftListener {
        void checkDraftOrder(AllotDraftListEntity.DraftEntityChild child);
    }

}
