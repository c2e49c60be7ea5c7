/*
 * Shows a side popup listing suppliers fetched page by page, with pull-to-refresh, load-more, a
 * search box filtering by mobile number and an add-supplier button. The constructor inflates and
 * wires the view, then requests the first page at once. Every trigger sets the page in pageUtil,
 * copies it into supplierParam and calls getSuppliers. The response callbacks read pageUtil again
 * to choose between replacing and appending rows. Row taps and the add button are reported through
 * the listener passed in.
 */
package com.zalbenor.business.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.databinding.ItemPopupSupplierBinding;
import com.zalbenor.business.databinding.PopupWindowSupplierBinding;
import com.zalbenor.business.ui.replenishment.SupplierListDoneEvent;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParam;
import com.zalbenor.data.model.SupplierListBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SupplierListPopupWindow {

    private Context context;
    private LifecycleProvider provider;
    private EasyPopup easyPopup;

    private PopupWindowSupplierBinding binding;
    private SupplierParam supplierParam;
    /**
     * Page size 20, copied into supplierParam once in initData and reused by every later request.
     */
    private PageUtil pageUtil = new PageUtil(20);

    private TBaseRvAdapter<SupplierListBean.SupplierBean> adapter;
    private OnItemClickListener<SupplierListBean.SupplierBean> listener;

    public SupplierListPopupWindow(Context context, LifecycleProvider provider, OnItemClickListener<SupplierListBean.SupplierBean> listener) {
        this.context = context;
        this.provider = provider;
        this.listener = listener;
        init();
    }

    /**
     * initView must come first, because the first request's callback uses binding and adapter. The
     * listeners read supplierParam only when they fire, after initData has created it.
     */
    private void init() {
        initView();
        initData();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_supplier, null);
        binding = DataBindingUtil.bind(view);

        // Width is nine elevenths of the screen with integer division first: 1080 px gives 1080 /
        // 11 = 98, times 9 = 882 px. Any dismissal restores the window alpha that show() lowered.
        easyPopup = new EasyPopup(context)
                // 加载布局
                .setContentView(view,
                        PixelUtil.getScreenW() / 11 * 9,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // 设置动画
                .setAnimationStyle(R.style.PopuAnimRight)
                // 设置点击窗口之外消失
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> backgroundAlpha(1f))
                .createPopup();

        // Returning false consumes no touch, so events reach the popup's normal handling.
        easyPopup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        easyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());

        //布局适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());

        //配置供应商列表
        binding.rvSupplier.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data. Every view type gets an ItemSupplier sharing this popup's listener,
        // including the null placeholder row added on page 1.
        binding.rvSupplier.setAdapter(adapter = new TBaseRvAdapter<SupplierListBean.SupplierBean>(null) {
            @Override
            public TAdapterItem<SupplierListBean.SupplierBean, ? extends ViewDataBinding> onCreateItem(int type) {
                return new ItemSupplier(listener);
            }
        });

        // Resetting to page 1 makes the success handler replace the list instead of appending.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            pageUtil.setCurrentPage(1);
            supplierParam.setPage(pageUtil.getIntCurrentPage());
            getSuppliers(supplierParam);
        });
        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request. From page 2 this asks for 3, and if that fails
            // onError moves the counter back to 2.
            pageUtil.setCurrentPage(pageUtil.getIntCurrentPage() + 1);
            supplierParam.setPage(pageUtil.getIntCurrentPage());
            getSuppliers(supplierParam);
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a fresh page-1 search using the whole current text as
                // the mobile filter, so one request is sent per change.
                pageUtil.setCurrentPage(1);
                supplierParam.setPage(pageUtil.getIntCurrentPage());
                supplierParam.setMobile(binding.etContent.getText().toString());
                getSuppliers(supplierParam);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // throttleFirst passes only the first tap in each 500 ms window, so a double tap calls
        // add() once.
        RxView.clicks(binding.tvAddSupplier)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (listener != null) {
                        listener.add();
                    }
                });
    }

    private void initData() {
        supplierParam = new SupplierParam();
        supplierParam.setPage(pageUtil.getIntCurrentPage());
        supplierParam.setPerpage(pageUtil.getPageSize());
        getSuppliers(supplierParam);
    }

    private void getSuppliers(SupplierParam supplierParam) {
        SupplierListBean.getSuppliers(supplierParam, new ResponseObserver<SupplierListBean>(provider) {
            @Override
            public void onSuccess(SupplierListBean supplierListBean) {
                // Reads the page at response time, not the page the request was sent with.
                if (pageUtil.getIntCurrentPage() == 1) {
                    binding.smartRefresh.finishRefresh();
                    //增加一个添加按钮
                    supplierListBean.getData().add(0, null);
                    // The leading null also goes out in SupplierListDoneEvent, which carries this
                    // same list.
                    adapter.setData(supplierListBean.getData());
                    //发送供应商列表加载完成事件
                    EventBus.getDefault().post(new SupplierListDoneEvent(supplierListBean.getData()));
                } else {
                    binding.smartRefresh.finishLoadMore();
                    adapter.addAll(supplierListBean.getData());
                }
            }

            @Override
            public void onError(ResponseThrowable t) {
                // On failure the spinner stops and a failed later page is asked again next time;
                // the shown data stays as it was.
                if (pageUtil.getIntCurrentPage() == 1) {
                    binding.smartRefresh.finishRefresh();
                } else {
                    pageUtil.setCurrentPage(pageUtil.getIntCurrentPage() - 1);
                    binding.smartRefresh.finishLoadMore();
                }
            }
        });
    }


    /**
     * 显示弹框
     *
     * @param anchor 依附控件
     */
    public void show(View anchor) {
        // Dims the host activity, then shows the popup right-aligned with offsets x 0 and y 500.
        if (easyPopup != null) {
            backgroundAlpha(0.7f);
            easyPopup.showAtLocation(
                    anchor,
                    Gravity.RIGHT,
                    0,
                    500);
        }
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity context has a window to change; otherwise both dimming and its restore
        // are skipped. The alpha is 0.7 while shown and 1 after dismissal.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    /**
     * onItemClick receives a tapped row's bean; add comes from the add-supplier button.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t);

        void add();
    }

    public static class ItemSupplier implements TAdapterItem<SupplierListBean.SupplierBean, ItemPopupSupplierBinding> {

        private ItemPopupSupplierBinding binding;
        private OnItemClickListener<SupplierListBean.SupplierBean> listener;

        public ItemSupplier(OnItemClickListener<SupplierListBean.SupplierBean> listener) {
            this.listener = listener;
        }

        @Override
        public void initItemViews(ItemPopupSupplierBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onSetViews() {
            // The bean is read from the binding when the tap arrives, so a row reports whatever
            // onUpdateViews bound last.
            RxView.clicks(binding.getRoot())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        if (listener != null) {
                            listener.onItemClick(binding.getBean());
                        }
                    });
        }

        @Override
        public void onUpdateViews(SupplierListBean.SupplierBean supplierBean, int position) {
            binding.setBean(supplierBean);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_popup_supplier;
        }

        @Override
        public void onChangePartViews(SupplierListBean.SupplierBean supplierBean, Bundle bundle, int position) {

        }
    }
}
