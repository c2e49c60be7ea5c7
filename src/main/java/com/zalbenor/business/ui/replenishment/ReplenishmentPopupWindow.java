/*
 * Shows a right-anchored popup that lists replenishment drafts page by page, with a supplier-name
 * search, row and select-all checkboxes, and batch deletion. The constructor builds the views and
 * then loads page one. Search edits, a successful delete and outside calls to refreshData restart
 * from page one and clear the selection, while load-more moves to the next page. One shared
 * ReplenishmentSearchParam carries page, page size and supplier filter into each getDraftList
 * request. The selected-id list drives both the row checkboxes and the delete request, and the
 * host Activity is dimmed on show and restored on dismiss.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopupWindowReplenishmentDraftBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.ReplenishmentSearchParam;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReplenishmentPopupWindow {
    private Context context;
    private EasyPopup easyPopup;
    private PopupWindowReplenishmentDraftBinding binding;
    private BaseQuickAdapter<PurchaseMergeListBean.PurchaseMergeBean, BaseViewHolder> adapter;
    private OnItemClickListenerAdapter<PurchaseMergeListBean.PurchaseMergeBean> listener;
    /**
     * Mutable query state shared by search, refresh and paging. Its page value also tells
     * getDraftList's callbacks whether a response replaces the list or is appended.
     */
    private ReplenishmentSearchParam param = new ReplenishmentSearchParam();
    /**
     * Selected draft ids, stored as String.valueOf(id) so row checks and the delete request use
     * one form. Each add follows a clear or a failed contains check, so ids stay unique.
     */
    private List<String> deleteList = new ArrayList<>();
    private LifecycleProvider provider;

    /**
     * initView must run before initData, because the first request's callbacks use binding and
     * adapter.
     */
    public ReplenishmentPopupWindow(Context context, LifecycleProvider provider) {
        this.provider = provider;
        this.context = context;
        initView();
        initData();
    }

    /**
     * Can be set after construction. Row clicks check for null, so a tap made before this is set
     * does nothing.
     */
    public void setListener(OnItemClickListenerAdapter<PurchaseMergeListBean.PurchaseMergeBean> listener) {
        this.listener = listener;
    }

    private void initView() {
        binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.popup_window_replenishment_draft, null));
        // The width uses integer math: on a 1080-pixel screen, 1080 / 11 = 98, and 98 * 9 = 882
        // pixels. Dismissing restores the alpha that show lowers.
        easyPopup = new EasyPopup(context)
                .setContentView(binding.getRoot(), PixelUtil.getScreenW() / 11 * 9, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> backgroundAlpha(1.0f))
                .createPopup();

        // Returning false passes every touch on to the popup's normal handling.
        easyPopup.getPopupWindow().setTouchInterceptor((v, event) -> {
            return false;
        });
        // A PopupWindow needs a background drawable set for outside touches to dismiss it on older
        // Android releases.
        easyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        ScreenAdapterTools.getInstance().loadView((ViewGroup) binding.getRoot(), new CustomConversion());
        // Select-all builds the selection from the rows loaded so far, and unchecking empties it.
        // All rows are then redrawn so their boxes follow. The throttle drops repeat taps within
        // 500 ms.
        RxView.clicks(binding.cbCheck).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
            deleteList.clear();
            if (binding.cbCheck.isChecked()) {
                for (PurchaseMergeListBean.PurchaseMergeBean listBean : adapter.getData()) {
                    deleteList.add(String.valueOf(listBean.getId()));
                }
            }
            adapter.notifyDataSetChanged();
        });
        // Only the dialog's second button deletes; the first one just closes the dialog.
        RxView.clicks(binding.tvDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit ->
                DialogUtils.createContentTipDialog(context, "是否确定删除草稿?", (dialog, view) -> dialog.dismiss(), (dialog, view) -> {
                    deleteList();
                    dialog.dismiss();
                }).show());
        RxView.clicks(binding.tvSearchDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit ->
                binding.etContent.setText(null));
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sets the filter to null instead of an empty name. Each edit,
                // including the clear button, reloads from page one.
                if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                    param.setSupplier_name(null);
                    binding.tvSearchDelete.setVisibility(View.INVISIBLE);
                } else {
                    param.setSupplier_name(binding.etContent.getText().toString());
                    binding.tvSearchDelete.setVisibility(View.VISIBLE);
                }
                refreshData();
            }
        });
        // Pull-to-refresh is off, so this listener only runs if the refresh is started some other
        // way. It also clears the selection, as refreshData does.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            param.setPage(1);
            deleteList.clear();
            getDraftList();
        });
        // The page is advanced before the request; onError steps it back, so the next load-more
        // asks for the same page again.
        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            param.setPage(param.getPage() + 1);
            getDraftList();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DivItemDecoration(context));
        binding.recyclerView.setAdapter(adapter = new BaseQuickAdapter<PurchaseMergeListBean.PurchaseMergeBean,
                BaseViewHolder>(R.layout.item_popup_window_replenishment_merge_draft) {
            @Override
            protected void convert(BaseViewHolder helper, PurchaseMergeListBean.PurchaseMergeBean item) {
                // The checkbox state comes from the selection on every bind, so recycled row views
                // show the right state.
                helper.setChecked(R.id.cb_check, deleteList.contains(String.valueOf(item.getId())));
                helper.setText(R.id.tv_supplier_name, TextUtils.isEmpty(item.getSupplier_name()) ? "供货商" : item.getSupplier_name());
                helper.setText(R.id.tv_sell_piece, item.getNum() + "件");
                helper.setText(R.id.tv_refund_piece, "-" + item.getReturn_num() + "件");
                helper.setText(R.id.tv_create_time, "创建：" + AppHelper.formTime4(item.getCreated_at()));
                helper.setText(R.id.tv_update_time, "更新：" + AppHelper.formTime4(item.getUpdated_at()));
                helper.setText(R.id.tv_goods_no, "货号：" + item.getItem_no());
                // Toggling redraws only this row; the select-all box keeps its current state.
                RxView.clicks(helper.getView(R.id.cb_check)).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(unit -> {
                    if (deleteList.contains(String.valueOf(item.getId()))) {
                        deleteList.remove(String.valueOf(item.getId()));
                    } else {
                        deleteList.add(String.valueOf(item.getId()));
                    }
                    notifyItemChanged(helper.getAdapterPosition());
                });

                RxView.clicks(helper.getView(R.id.ll_root)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                });
            }
        });
        adapter.bindToRecyclerView(binding.recyclerView);
        // Shown when the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_replenishment_draft_empty);
    }

    private void initData() {
        // A page size of 10 also acts as the end-of-list threshold in getDraftList.
        param.setPerpage(10);
        param.setPage(1);
        getDraftList();
    }

    public void refreshData() {
        // Clears any earlier no-more-data state so load-more works again after a new search.
        binding.smartRefresh.resetNoMoreData();
        param.setPage(1);
        binding.cbCheck.setChecked(false);
        deleteList.clear();
        getDraftList();
    }

    private void getDraftList() {
        PurchaseMergeListBean.list(param.getParam(), new ResponseObserver<PurchaseMergeListBean>(provider) {
            @Override
            public void onSuccess(PurchaseMergeListBean data) {
                // Page one replaces the list and later pages append. For example, if page 2
                // returns 7 rows, 10 > 7 and loading stops as no more data. A full 10 rows keeps
                // load-more on, and an empty page after that ends it.
                if (param.getPage() == 1) {
                    binding.smartRefresh.finishRefresh();
                    adapter.setNewData(data.getData());
                } else {
                    if (param.getPerpage() > data.getData().size()) {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.smartRefresh.finishLoadMore();
                    }
                    adapter.addData(data.getData());
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A failed first page leaves the current rows as they are. A failed later page
                // rolls the page number back.
                if (param.getPage() == 1) {
                    binding.smartRefresh.finishRefresh(false);
                } else {
                    param.setPage(param.getPage() - 1);
                    binding.smartRefresh.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * An empty selection only shows a toast and sends no request.
     */
    private void deleteList() {
        if (deleteList.size() == 0) {
            ToastMaker.showShortToast("请至少选择一个");
            return;
        }
        // For example, the selection ["5","9"] builds "5,9,".
        StringBuffer stringBuffer = new StringBuffer();
        for (String id : deleteList) {
            stringBuffer.append(id + ",");
        }
        Map<String, Object> params = new HashMap<>();
        // comma-separated ids without the trailing comma
        params.put("purchaseIds", stringBuffer.substring(0, stringBuffer.lastIndexOf(",")));
        PurchaseMergeListBean.delete(params, new ResponseObserver<EmptyEntity>(provider) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // On success the selection is cleared and the list reloads from page one.
                // refreshData clears the selection and the select-all box again as well.
                binding.cbCheck.setChecked(false);
                deleteList.clear();
                refreshData();
                ToastMaker.showShortToast("删除草稿成功");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On error the selection is kept, so the user can retry the delete.
                ToastMaker.showShortToast(throwable.message);
            }
        });
    }

    /**
     * Dims the host to 0.7 alpha, then shows the popup at the right edge with a 500-pixel vertical
     * offset.
     */
    public void show(View view) {
        if (easyPopup != null) {
            backgroundAlpha(0.7f);
            easyPopup.showAtLocation(view, Gravity.RIGHT, 0, 500);
        }
    }

    public void dismiss() {
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
    }

    /**
     * Only an Activity context is dimmed; with any other context the popup shows with no dimming.
     * Alpha 1.0 on dismiss makes the window fully opaque again.
     */
    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
