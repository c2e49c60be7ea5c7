/*
 * Shows a right-side popup of suppliers loaded twenty per page and searched by a text box whose
 * contents are sent as the mobile filter. The add button and row taps are forwarded to the
 * OnItemClickListener. PageUtil tracks the current page, supplierParam carries that page and the
 * filter to getSuppliers, and the response handlers read PageUtil to choose between replacing and
 * appending rows. Each first page gains a null placeholder at its head and is also posted as a
 * SupplierListDoneEvent, while ItemSupplier renders rows and highlights the search text through
 * the Callback.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.StringUtils;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.databinding.ItemPopupSupplierBinding;
import com.zalbenor.business.databinding.PopupWindowSupplierBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.SupplierListBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SupplierListPopupWindow {
    private Context context;
    private LifecycleProvider provider;
    private PopupWindowSupplierBinding binding;
    private EasyPopup easyPopup;
    /**
     * Twenty suppliers per page. The current page read here, not the one in supplierParam, decides
     * how a response is applied.
     */
    private PageUtil pageUtil = new PageUtil(20);
    private TBaseRvAdapter<SupplierListBean.SupplierBean> adapter;
    private OnItemClickListener<SupplierListBean.SupplierBean> listener;
    /**
     * Created in initData, after initView has set up the listeners and the item factory that read
     * it, so those only work once construction has finished.
     */
    private SupplierParams.Lest supplierParam;

    public interface OnItemClickListener<T> {
        void add();

        void onItemClick(T bean);
    }

    /**
     * Supplies the current search text that ItemSupplier highlights in each row.
     */
    public interface Callback {
        String getKeyword();
    }

    public SupplierListPopupWindow(Context context, LifecycleProvider provider, OnItemClickListener<SupplierListBean.SupplierBean> listener) {
        this.context = context;
        this.provider = provider;
        this.listener = listener;
        init();
    }

    private void init() {
        // initView must come first, because initData's request callback writes into the adapter
        // and the refresh layout that initView creates.
        initView();
        initData();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_supplier, null);
        binding = DataBindingUtil.bind(view);

        easyPopup = new EasyPopup(context)
                .setContentView(view)
                .setWidth(PixelUtil.getScreenW() / 11 * 9)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.PopuAnimRight)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> backgroundAlpha(1))
                .createPopup();
        easyPopup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        easyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());

        binding.rvSupplier.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSupplier.setAdapter(adapter = new TBaseRvAdapter<SupplierListBean.SupplierBean>(null) {
            @Override
            public TAdapterItem<SupplierListBean.SupplierBean, ? extends ViewDataBinding> onCreateItem(int i) {
                // Every row gets the shared listener and a callback that returns the current
                // mobile filter, so highlighting follows the latest search text.
                return new ItemSupplier(listener, () -> supplierParam.getMobile());
            }
        });

        binding.smartRefresh.setOnRefreshListener((refreshLayout) -> {
            pageUtil.setCurrentPage(1);
            supplierParam.setPage(pageUtil.getIntCurrentPage());
            getSuppliers(supplierParam);
        });
        binding.smartRefresh.setOnLoadMoreListener((refreshLayout) -> {
            pageUtil.setCurrentPage(pageUtil.getIntCurrentPage() + 1);
            supplierParam.setPage(pageUtil.getIntCurrentPage());
            getSuppliers(supplierParam);
        });
        // 搜索
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each typed character restarts at page one with the whole box text as the mobile
                // filter, so every keystroke sends a request.
                pageUtil.setCurrentPage(1);
                supplierParam.setPage(pageUtil.getIntCurrentPage());
                supplierParam.setMobile(binding.etContent.getText().toString());
                getSuppliers(supplierParam);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 添加供货商
        RxView.clicks(binding.tvAddSupplier)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The add button only notifies the listener; the popup itself stays as it is.
                    if (listener != null) listener.add();
                });
    }

    private void initData() {
        supplierParam = new SupplierParams.Lest();
        // Page and page size come from pageUtil, so the first request follows its current page and
        // asks for twenty rows.
        supplierParam.setPage(pageUtil.getIntCurrentPage());
        supplierParam.setPerpage(pageUtil.getPageSize());
        getSuppliers(supplierParam);
    }

    private void getSuppliers(SupplierParams.Lest param) {
        SupplierListBean.getSuppliers(param, new ResponseObserver<SupplierListBean>(provider) {
            @Override
            public void onSuccess(SupplierListBean object) {
                if (pageUtil.getIntCurrentPage() == 1) {
                    binding.smartRefresh.finishRefresh();
                    // The null inserted at index 0 becomes a blank first row, and the same list,
                    // placeholder included, goes both to the adapter and to EventBus subscribers.
                    object.getData().add(0, null);
                    adapter.setData(object.getData());
                    EventBus.getDefault().post(new SupplierListDoneEvent(object.getData()));
                } else {
                    // Later pages are appended to the rows already shown.
                    binding.smartRefresh.finishLoadMore();
                    adapter.addAll(object.getData());
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                if (pageUtil.getIntCurrentPage() == 1) {
                    binding.smartRefresh.finishRefresh();
                } else {
                    // A failed later page steps PageUtil back, so the next load-more computes the
                    // same page again.
                    pageUtil.setCurrentPage(pageUtil.getIntCurrentPage() - 1);
                    binding.smartRefresh.finishLoadMore();
                }
            }
        });
    }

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
     * Only an Activity context is dimmed: to 0.7 on show, and back to 1 when the popup is
     * dismissed.
     */
    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    /**
     * Renders one supplier row from its data binding and turns taps into onItemClick calls with
     * whatever bean is bound at that moment.
     */
    public static class ItemSupplier implements TAdapterItem<SupplierListBean.SupplierBean, ItemPopupSupplierBinding> {
        private ItemPopupSupplierBinding binding;
        private OnItemClickListener<SupplierListBean.SupplierBean> listener;
        private Callback callback;

        public ItemSupplier(OnItemClickListener<SupplierListBean.SupplierBean> listener, Callback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_popup_supplier;
        }

        @Override
        public void initItemViews(ItemPopupSupplierBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onSetViews() {
            RxView.clicks(binding.getRoot())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        // Reads the bean from the binding at click time, so a recycled row reports
                        // its current supplier; on the placeholder row this value is null.
                        if (listener != null) listener.onItemClick(binding.getBean());
                    });
        }

        @Override
        public void onUpdateViews(SupplierListBean.SupplierBean model, int position) {
            binding.setBean(model);
            // The null placeholder row shows empty name and phone text and gets no highlighting.
            if (model == null) {
                binding.tvName.setText("");
                binding.tvPhone.setText("");
                return;
            }
            binding.tvName.setText(model.getName());
            // The phone line reads the contact, a hyphen, then the mobile number.
            binding.tvPhone.setText(model.getContact() + "-" + model.getMobile());

            // With no callback the key stays empty.
            String key = "";
            if (callback != null) {
                key = callback.getKeyword();
            }

            // When StringUtils.isNumber accepts the key, such as part of a phone number, it is
            // highlighted in both the name and phone lines; any other key is highlighted only in
            // the name.
            if (StringUtils.isNumber(key)) {
                // 数字
                AppHelper.keywordColorMatching(binding.tvName, key);
                AppHelper.keywordColorMatching(binding.tvPhone, key);
            } else {
                AppHelper.keywordColorMatching(binding.tvName, key);
            }
        }

        @Override
        public void onChangePartViews(SupplierListBean.SupplierBean model, Bundle bundle, int position) {

        }
    }
}
