/*
 * Shows a right-side popup listing replenishment drafts from PurchaseMergeListBean.list, ten per
 * page, filtered by a supplier-name search, with per-row and select-all checkboxes feeding a batch
 * delete. All loading goes through getDraftList using the shared param, whose page field decides
 * whether a response replaces or extends the adapter's list. deleteList holds the selected draft
 * ids as strings; rows read it when bound, the checkboxes change it, and every reset to page one
 * clears it. Tapping a row hands its bean to the listener set with setListener.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopupWindowReplenishmentDraftBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.RepSearchParam;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.zalbenor.data.util.DataHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RepPopupWindow {
    private LifecycleProvider provider;
    private BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder> adapter;
    private PopupWindowReplenishmentDraftBinding binding;
    private EasyPopup easyPopup;
    private Context context;
    /**
     * Request parameters shared by search, paging and reload; the page number here is also how the
     * response callbacks tell a first page from a later one.
     */
    private RepSearchParam param = new RepSearchParam();

    /**
     * Ids of rows picked for deletion, kept as strings so the same form is compared when rows bind
     * and joined into the delete request.
     */
    private List<String> deleteList = new ArrayList<>();
    private OnItemClickListenerAdapter<PurchaseMergeListBean.DataBean> listener;

    public void setListener(OnItemClickListenerAdapter<PurchaseMergeListBean.DataBean> listener) {
        this.listener = listener;
    }

    public RepPopupWindow(Context context, LifecycleProvider provider) {
        this.provider = provider;
        this.context = context;
        // The view must exist before initData, since the first request's callback writes into the
        // adapter and the refresh layout.
        initView();
        initData();
    }

    private void initView() {
        binding = DataBindingUtil.bind(LayoutInflater.from(context)
                .inflate(R.layout.popup_window_replenishment_draft, null));

        // Popup width is nine elevenths of the screen width, for example 900 px on an 1100 px
        // screen, and the height fills the parent.
        easyPopup = new EasyPopup(context)
                .setContentView(binding.getRoot(),
                        PixelUtil.getScreenW() / 11 * 9, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> backgroundAlpha(1))
                .createPopup();
        // The interceptor returns false, so it consumes no touch and events dispatch normally.
        easyPopup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        easyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());

        ScreenAdapterTools.getInstance().loadView((ViewGroup) binding.getRoot(),
                new CustomConversion());
        // 全选
        RxView.clicks(binding.cbCheck)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Select-all rebuilds the selection from scratch: checked adds every row
                    // currently loaded, which means only the pages fetched so far, and unchecked
                    // leaves it empty. The full redraw then brings each row's checkbox in line.
                    deleteList.clear();
                    if (binding.cbCheck.isChecked()) {
                        for (PurchaseMergeListBean.DataBean bean : adapter.getData()) {
                            deleteList.add(String.valueOf(bean.getId()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                });

        RxView.clicks(binding.tvDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> DialogUtils.createPublicDialog(
                        context, "是否确定删除草稿?", (dialog, view) -> {
                            deleteList();
                            dialog.dismiss();
                        }).show());

        RxView.clicks(binding.tvSearchDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> binding.etContent.setText(null));

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the list from page one. An empty box sets the supplier filter
                // to null so all drafts load, and hides the clear button.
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

        // 刷新
        binding.smartRefresh.setEnableRefresh(false);
        // Pull-to-refresh is switched off just above, but this listener still defines a reload:
        // page one with the selection dropped.
        binding.smartRefresh.setOnRefreshListener((refreshLayout) -> {
            param.setPage(1);
            deleteList.clear();
            getDraftList();
        });
        binding.smartRefresh.setOnLoadMoreListener((refreshLayout) -> {
            // Load-more only advances the page; the selection is kept, so picks on earlier pages
            // survive.
            param.setPage(param.getPage() + 1);
            getDraftList();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DivItemDecoration(context));
        binding.recyclerView.setAdapter(adapter = getAdapter());
        // The empty view shows when the adapter holds no rows, such as after a first page that
        // returns no drafts.
        adapter.setEmptyView(R.layout.layout_replenishment_draft_empty);
    }

    private BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<PurchaseMergeListBean.DataBean, BaseViewHolder>(
                R.layout.item_popup_window_replenishment_merge_draft) {
            // Binds one draft row. The checkbox state is read from deleteList, not stored on the
            // bean, so rebinding after any selection change shows the current choice.
            @Override
            protected void convert(BaseViewHolder holder, PurchaseMergeListBean.DataBean bean) {
                // 补货商
                holder.setText(R.id.tv_supplier_name,
                        TextUtils.isEmpty(bean.getSupplier_name()) ?
                                "供货商" : bean.getSupplier_name());
                // 补货件数
                holder.setText(R.id.tv_sell_piece, bean.getNum() + "件");
                // 退货件数
                holder.setText(R.id.tv_refund_piece, "-" + bean.getReturn_num() + "件");
                // 创建时间
                holder.setText(R.id.tv_create_time,
                        "创建：" + DataHelper.stringW3cString(bean.getCreated_at()));
                // 更新时间
                holder.setText(R.id.tv_update_time,
                        "更新：" + DataHelper.stringW3cString(bean.getUpdated_at()));
                // goods_no
                holder.setText(R.id.tv_goods_no, "货号：" + bean.getItem_no());

                // 删除
                ((CheckBox) holder.getView(R.id.cb_check)).setChecked(
                        deleteList.contains(String.valueOf(bean.getId())));
                // Tapping a row's box toggles its id in deleteList, then rebinds only that row so
                // its checkbox matches.
                RxView.clicks(holder.getView(R.id.cb_check))
                        .throttleFirst(200, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            if (deleteList.contains(String.valueOf(bean.getId()))) {
                                deleteList.remove(String.valueOf(bean.getId()));
                            } else {
                                deleteList.add(String.valueOf(bean.getId()));
                            }
                            notifyItemChanged(getItemPosition(bean));
                        });
                holder.getView(R.id.ll_root).setOnClickListener(v -> {
                    if (listener != null) listener.onItemClick(bean);
                });
            }
        };
    }

    /**
     * Ten drafts per page; a later page returning fewer than ten marks the end of the list.
     */
    private void initData() {
        param.setPerpage(10);
        param.setPage(1);
        getDraftList();
    }

    public void refreshData() {
        // Clears the refresh layout's no-more-data state so load-more works again after a new
        // search, and clears both the select-all box and the selection before fetching page one.
        binding.smartRefresh.resetNoMoreData();
        param.setPage(1);
        binding.cbCheck.setChecked(false);
        deleteList.clear();
        getDraftList();
    }

    private void getDraftList() {
        PurchaseMergeListBean.list(param.getParam(),
                new ResponseObserver<PurchaseMergeListBean>(provider) {
                    @Override
                    public void onSuccess(PurchaseMergeListBean object) {
                        // Page one replaces the adapter's list. A later page is appended, and when
                        // it is shorter than the page size loading ends; for example, 4 rows with
                        // perpage 10 ends it.
                        if (param.getPage() == 1) {
                            binding.smartRefresh.finishRefresh();
                            adapter.setNewInstance(object.getData());
                        } else {
                            if (param.getPerpage() > object.getData().size()) {
                                binding.smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                binding.smartRefresh.finishLoadMore();
                            }
                            adapter.addData(object.getData());
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        if (param.getPage() == 1) {
                            binding.smartRefresh.finishRefresh(false);
                        } else {
                            // A failed later page moves the counter back, so the next load-more
                            // asks for the same page again.
                            param.setPage(param.getPage() - 1);
                            binding.smartRefresh.finishLoadMore(false);
                        }
                    }
                });
    }

    private void deleteList() {
        // An empty selection stops here with a toast, which also keeps the substring below from
        // getting an end index of -1.
        if (deleteList.size() == 0) {
            ToastMaker.showShortToast("请至少选择一个");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : deleteList) {
            stringBuffer.append(s + ",");
        }

        Map<String, Object> map = new HashMap<>();
        // Ids are joined with commas and the trailing comma is dropped: ids 3 and 7 give "3,7,"
        // and then "3,7".
        map.put("purchaseIds", stringBuffer.substring(0, stringBuffer.lastIndexOf(",")));

        PurchaseMergeListBean.delete(map, new ResponseObserver<EmptyEntity>(provider) {
            @Override
            public void onSuccess(EmptyEntity object) {
                // The deleted drafts are gone, so the list is reloaded from page one with nothing
                // selected.
                binding.cbCheck.setChecked(false);
                deleteList.clear();
                refreshData();
                ToastMaker.showShortToast("删除草稿成功");
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showShortToast(e.message);
            }
        });
    }

    public void show(View view) {
        if (easyPopup != null) {
            // Dims the host activity to 0.7 alpha while the popup shows; the dismiss listener
            // restores full opacity.
            backgroundAlpha(0.7f);
            easyPopup.showAtLocation(view, Gravity.RIGHT, 0, 500);
        }
    }

    public void dismiss() {
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity context has its window changed; any other context leaves the screen
        // undimmed.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
