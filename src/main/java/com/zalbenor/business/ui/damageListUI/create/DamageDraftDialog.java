/*
 * Full-screen dialog that lists status-0 damage orders of one warehouse page by page, with
 * pull-to-refresh and load-more. It lets the user tick rows and delete them after a confirmation.
 * Tapping a row hands its bean to DialogDraftListener and closes the dialog. draftList is the same
 * list object the adapter displays, so responses change it in place and then notify the adapter.
 * setSmartRefreshListener must supply the warehouse id before any request. The list fills only
 * when getDraftTvOrderList runs, either from a pull gesture, after a delete, or when called from
 * outside.
 */
package com.zalbenor.business.ui.damageListUI.create;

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

import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseParams;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.model.DamageListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DamageDraftDialog extends Dialog {
    private DialogDraftListener draftListener;

    private View viewLayout;
    private SmartRefreshLayout smartRefreshFinish;
    private RecyclerView dialogListView;
    private TextView tv_no_data;

    private DamageDraftAapter dialogAdapter;

    /**
     * page holds the last requested page number; it is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int warehouse_id, page = 1;
    /**
     * Handed to the adapter as its data, so clearing or appending here changes what is drawn.
     */
    private List<DamageListBean.DataBean> draftList = new ArrayList<>();

    public void setDraftListener(DialogDraftListener draftListener) {
        this.draftListener = draftListener;
    }

    public DamageDraftDialog(Context context) {
        super(context, R.style.DialogBg);
        this.mContext = context;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drafts);
        smartRefreshFinish = findViewById(R.id.smart_refresh_finish);

        smartRefreshFinish.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDraftTvOrderList(warehouse_id, 1);
        });


        // Pre-increment both updates the field and sends the new value. For example, with page 1
        // the request asks for page 2, and page is now 2.
        smartRefreshFinish.setOnLoadMoreListener(refreshLayout -> getDraftTvOrderList(warehouse_id, ++page));
        tv_no_data = findViewById(R.id.tv_no_data);
        viewLayout = findViewById(R.id.view_layout);
        TextView deleteTv = findViewById(R.id.tv_delete);
        CheckBox all_check_image = findViewById(R.id.all_check_image);

        dialogListView = findViewById(R.id.dialogListView);
        dialogListView.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogAdapter = new DamageDraftAapter(draftList, new DamageDraftAapter.ClickCheckListener() {
            @Override
            public void checkItem(int id) {
                // The master checkbox listener is detached while its state is synced. Otherwise
                // setChecked would fire selectAll and overwrite the single-row selection that was
                // just made.
                dialogAdapter.selectItem(id);
                all_check_image.setOnCheckedChangeListener(null);
                all_check_image.setChecked(dialogAdapter.isSelectAll());
                all_check_image.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAdapter.selectAll(isChecked));
            }
        });
        // Dismisses even when no listener is set.
        dialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (draftListener != null) {
                draftListener.checkDraftOrder(draftList.get(position));
            }
            dismiss();
        });
        dialogListView.setAdapter(dialogAdapter);
        viewLayout.setOnClickListener(v -> dismiss());


        all_check_image.setOnCheckedChangeListener((buttonView, isChecked) -> dialogAdapter.selectAll(isChecked));

        // Collects ids of checked rows in list order; with none checked it only shows a toast.
        deleteTv.setOnClickListener(v -> {
            List<Integer> orderIdList = new ArrayList<>();

            for (int i = 0; i < draftList.size(); i++) {
                if (draftList.get(i).isCheck()) {
                    orderIdList.add(draftList.get(i).getId());
                }
            }

            if (orderIdList.size() <= 0) {
                ToastMaker.showShortToast("至少选择一个");
            } else {
                deleteDraftList(orderIdList);
            }
        });

        // Window attributes are set after setContentView so the dialog covers the whole screen.
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void deleteDraftList(List<Integer> orderList) {
        // Deletion runs only from the confirm button and uses the stored warehouse id for the
        // reload.
        DialogUtils.createPublicDialog(mContext, "确定要删除草稿单吗？", (dialog, which) -> {
            deleteDraft(warehouse_id, orderList);
            dialog.dismiss();
        }).show();

    }

    /**
     * Only stores the warehouse id used by later list requests; it registers nothing.
     */
    public void setSmartRefreshListener(int warehouse_id) {
        this.warehouse_id = warehouse_id;

    }

    public interface DialogDraftListener {
        void checkDraftOrder(DamageListBean.DataBean damageItemBean);
    }

    /**
     * 删除草稿单
     */
    public void deleteDraft(int warehouse_id, List<Integer> ids) {
        DamageDetailBean.deleteMutiPurchase(ids, new ResponseNoDataObserver((Dialog) null) {
            @Override
            public void onSuccess() {
                // After deletion, page 1 is reloaded, which replaces the whole list and so drops
                // the deleted rows.
                DamageDraftDialog.this.page = 1;
                getDraftTvOrderList(warehouse_id,1);
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showLongToast(e.message);
            }
        });
    }

    /**
     * 获取草稿单
     */
    public void getDraftTvOrderList(int warehouse_id, int page) {
        PurchaseParams.Param2 params = new PurchaseParams.Param2();
        params.setStatus(0);
        params.setWarehouse_id(warehouse_id);
        params.setPage(page);
        DamageListBean.getPurchases(params, new ResponseObserver<DamageListBean>((Dialog) null) {
            @Override
            public void onSuccess(DamageListBean bean) {
                smartRefreshFinish.finishRefresh();
                smartRefreshFinish.finishLoadMore();
                // page here is the parameter, not the field. A first-page response replaces the
                // rows; any later page is appended.
                if (page == 1) draftList.clear();
                draftList.addAll(bean.getData());
                dialogAdapter.notifyDataSetChanged();
                // The empty-state text shows whenever no rows remain, including after a first page
                // that returns nothing.
                tv_no_data.setVisibility(draftList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(ResponseThrowable error) {
                ToastMaker.showLongToast(error.message);
                // Steps back only when the failed request is a load-more that is still the latest.
                // For example, the field at 3 with a failed page 3 becomes 2, so the next
                // load-more asks for 3 again. A stale failure after a refresh reset the field to 1
                // is ignored.
                if (page > 1 && page == DamageDraftDialog.this.page) DamageDraftDialog.this.page--;
                smartRefreshFinish.finishRefresh();
                smartRefreshFinish.finishLoadMore();
            }
        });
    }
}
