/*
 * Full-screen dialog that lists draft records page by page, with pull-to-refresh, load-more,
 * multi-select delete and single-record pick. onCreate wires the adapter and controls.
 * setSmartRefreshListener stores the warehouse id that every refresh, load-more and post-delete
 * reload sends. getDraftTvOrderList fetches a page and either replaces or extends draftList, which
 * the adapter shares. Its callbacks touch srlRefresh and dialogAdapter, so loading needs onCreate
 * to have run first. Tapping a row hands its record to DialogDraftListener and closes the dialog;
 * deleting asks for confirmation, then reloads page 1.
 */
package com.zalbenor.business.ui.damageUI.create;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SeniorParam;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class DamageDraftDialog extends Dialog {

    private Context mContext;
    private DamageDraftAapter dialogAdapter;

    /**
     * Last page requested; load-more raises it before fetching, and a failed load-more steps it
     * back.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<DamageListBean.DataBean> draftList = new ArrayList<>();
    private DialogDraftListener draftListener;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Stays 0 until setSmartRefreshListener is called.
     */
    private int warehouse_id;

    public DamageDraftDialog(Context mContext) {
        super(mContext, R.style.DialogBg);
        this.mContext = mContext;
    }

    public void setDraftListener(DialogDraftListener draftListener) {
        this.draftListener = draftListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drafts);

        // Called for its side effect: the override below stretches the window to fill the screen.
        getWindow();

        View viewLayout = this.findViewById(R.id.view_layout);
        TextView tvDelete = (TextView) findViewById(R.id.tv_delete);

        CheckBox cbAllCheck = (CheckBox) findViewById(R.id.all_check_image);


        RecyclerView rvList = (RecyclerView) this.findViewById(R.id.dialogListView);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A check tap toggles the record by id, then syncs the select-all box with the new state.
        dialogAdapter = new DamageDraftAapter(draftList, (position) -> {

            dialogAdapter.selectItem(position);

            // The box's listener is detached while the box is set in code and reattached
            // afterwards. If all rows were checked and one is unchecked, setChecked(false) would
            // otherwise fire selectAll(false) and clear every other check.
            cbAllCheck.setOnCheckedChangeListener(null);
            cbAllCheck.setChecked(dialogAdapter.isSelectAll());

            cbAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAdapter.selectAll(isChecked));

        });

        // Here position is the adapter position, used directly as an index into draftList.
        dialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (draftListener != null) {
                draftListener.checkDraftOrder(draftList.get(position));
            }
            dismiss();
        });

        rvList.setAdapter(dialogAdapter);

        viewLayout.setOnClickListener(v -> dismiss());

        cbAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAdapter.selectAll(isChecked));

        // Collects the ids of checked records; with none, it shows a toast and sends nothing.
        tvDelete.setOnClickListener(v -> {

            List<Integer> checkList = new ArrayList<>();
            for (int i = 0; i < draftList.size(); i++) {
                if(draftList.get(i).isCheck()) {
                    checkList.add(draftList.get(i).getId());
                }
            }

            if(checkList.size() <= 0) {
                Toaster.showLong("至少选择一个");
                return;
            }

            deleteDraftList(checkList);
        });

        srlRefresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        // Refresh always restarts from page 1, which replaces the list.
        srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getDraftTvOrderList(warehouse_id,  1);
        });

        dialogAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Pre-increments page so the request asks for the next page, e.g. after page 2 it asks for
        // 3.
        dialogAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getDraftTvOrderList(warehouse_id,  ++page));

    }


    /**
     * Also called from onCreate; each call rewrites width and height to MATCH_PARENT.
     */
    @Override
    public Window getWindow() {
        //对话框铺满全屏
        Window window = super.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return window;
    }

    /**
     * Deletion runs only on the confirmation's positive action, and the confirm dialog is
     * dismissed after the request starts.
     */
    private void deleteDraftList(List<Integer> checkList) {

        DialogUtils.createPublicDialog(mContext, "确定要删除草稿单吗？", (v1, v2) -> {
            deleteDraft(warehouse_id, checkList);

            v1.dismiss();

        }).show();
    }



    public void setSmartRefreshListener(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }


    /**
     * On success the list reloads from page 1; on failure only a toast is shown and the checks
     * stay as they were.
     */
    public void deleteDraft(int warehouse_id, List<Integer> checkList) {

        DamageDetailBean.deleteMutiPurchase(checkList, DataHelper.getShopId(), new ResponseNoDataObserver((Dialog) null) {
            @Override
            public void onSuccess() {
                page = 1;
                getDraftTvOrderList(warehouse_id, 1);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.message);
            }

        });
    }


    /**
     * Sends status 0 with the warehouse and page. Inside the callbacks the page parameter shadows
     * the field, so the replace-or-append and rollback choices use the page that was requested.
     */
    public void getDraftTvOrderList(int warehouse_id, int page) {


        SeniorParam param = new SeniorParam();
        param.setStatus(0);
        param.setWarehouse_id(warehouse_id);
        param.setPage(page);

        DamageListBean.getPurchases(param, new ResponseObserver<DamageListBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageListBean dataBean) {

                srlRefresh.setRefreshing(false);
                List<DamageListBean.DataBean> list = dataBean.getData();

                // Page 1 replaces the list and resets load-more; later pages append and end
                // load-more when a page comes back short, e.g. per_page 20 with 7 rows returned.
                if(page == 1) {
                    draftList.clear();
                    draftList.addAll(list);
                    dialogAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    draftList.addAll(list);
                    if(list.size() < dataBean.getPer_page()) {
                        dialogAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        dialogAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                dialogAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.message);
                srlRefresh.setRefreshing(false);
                // Only load-more failures roll the field back (a failed page 3 sets it to 2), so
                // the next attempt asks for the same page again; a failed page-1 load leaves the
                // list unchanged.
                if (page > 1) {
                    DamageDraftDialog.this.page = page - 1;
                    dialogAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }


    /**
     * Callback for picking a draft; it runs before the dialog dismisses.
     */
    public interface DialogDraftListener {
        void checkDraftOrder(DamageListBean.DataBean dataBean);
    }
}
