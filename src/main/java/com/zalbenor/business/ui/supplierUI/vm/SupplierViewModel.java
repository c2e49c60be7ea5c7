/*
 * Runs the supplier list screen. It loads suppliers one page at a time and, on each refresh, the
 * totals for payables and receivables, shown as coloured text. A sort chosen in `DebtPopWindow`
 * reaches `selectType`, which stores it in the shared request params and reloads from page one; a
 * supplier-list event reloads the same way. `param` is reused across calls, so the chosen sort
 * stays in effect for later refreshes and load-more pages.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.supplierUI.DebtPopWindow;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.ui.supplierUI.SupplierSearchAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.SupplierArrears;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.DivItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierViewModel extends NBaseViewModel implements DebtPopWindow.Callback {

    private PageUtil page = new PageUtil();
    private SupplierParams.Lest param = new SupplierParams.Lest();
    private SupplierSearchAdapter mAdapter;

    /**
     * Start with a zero placeholder set in the constructor and keep it, or the last value, if the
     * totals request fails.
     */
    public ObservableField<SpannableStringBuilder> totalAmount = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> payTotalAmount = new ObservableField<>();//总应收款
    public UIChangeObservable ui = new UIChangeObservable();

    public BindingCommand onRefreshCommand = new BindingCommand(() -> getSupplier(true));
    public BindingCommand addCommand = new BindingCommand(() -> startActivity(SupplierAddActivity.class));


    public SupplierViewModel(Context context) {
        super(context);
        //金额部分标色
        ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2));
        SpannableStringBuilder text = new SpannableStringBuilder("总应付款：0.00元");
        text.setSpan(colorSpan5, 5, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalAmount.set(text);

        SpannableStringBuilder text2 = new SpannableStringBuilder("总应收款：0.00元");
        text2.setSpan(colorSpan5, 5, text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payTotalAmount.set(text2);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void refreshList(SupplierEvent.RefreshSupplierListEvent event) {
        // Goes through the bound command, so it does the same as a pull-to-refresh: page one plus
        // the totals.
        onRefreshCommand.execute();
    }


    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fills `totalAmount` from `getArrears` and `payTotalAmount` from `getPre_pay`, each converted
     * by `AppHelper.divEncrypt100` with the pattern "#,###.##". Errors are ignored, so the labels
     * keep their previous text.
     */
    private void getTotal() {
        SupplierListBean.getSuppliersArrears(new ResponseObserver<SupplierArrears>(lifecycle(), null) {
            @Override
            public void onSuccess(SupplierArrears result) {
                String numStr = AppHelper.divEncrypt100(result.getArrears(), "#,###.##");
                String numStr2 = AppHelper.divEncrypt100(result.getPre_pay(), "#,###.##");
                ForegroundColorSpan colorSpan5 = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2));
                SpannableStringBuilder text = new SpannableStringBuilder(String.format("总应付款：%s元", numStr));
                text.setSpan(colorSpan5, 5, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                totalAmount.set(text);

                SpannableStringBuilder text2 = new SpannableStringBuilder(String.format("总应收款：%s元", numStr2));
                text2.setSpan(colorSpan5, 5, text2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                payTotalAmount.set(text2);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }


    /**
     * A refresh resets to the first page and also starts the totals request, which runs alongside
     * the list request; a load-more only advances the page.
     */
    public void getSupplier(boolean isRefresh) {
        if (isRefresh) {
            page.indexPage();
            getTotal();
        } else {
            page.nextPage();
        }
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        SupplierListBean.getSuppliers(param, new ResponseObserver<SupplierListBean>(lifecycle()) {

            @Override
            public void onSuccess(SupplierListBean result) {
                // Flipped on every reply, success or error, so the view can react to the change
                // regardless of the flag's value.
                ui.requestComplete.set(!ui.requestComplete.get());
                List<SupplierListBean.SupplierBean> items = result.getData();

                if (isRefresh) {
                    mAdapter.setNewInstance(items);
                } else {
                    mAdapter.addData(items);
                    // With 20 per page, a load-more that returns fewer than 20 items ends paging;
                    // a full page allows another.
                    if (items.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ui.requestComplete.set(!ui.requestComplete.get());
                showMessage(throwable.message);
                // Undoes the page step taken at the start, so the next attempt asks for the same
                // page.
                page.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        mAdapter = new SupplierSearchAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSupplier(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * For example, picking "欠款从高到低" sends state 2; that becomes the sort in `param` and the list
     * reloads from page one with new totals.
     */
    @Override
    public void selectType(int state, String text) {
        param.setSort(state);
        getSupplier(true);
    }

    public static class UIChangeObservable {
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
    }

}
