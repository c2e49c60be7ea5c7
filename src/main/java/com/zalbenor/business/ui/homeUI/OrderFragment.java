/*
 * Shows the order screen: a toolbar titled with the shop name, a tab strip over a view pager of
 * order pages, and search and export actions. countOrder fetches server counts that drive the
 * unread dot, the online-unpaid counter and, once, the starting page. It also counts local orders
 * on an IO thread to drive the upload badge, and it reruns on resume, when the screen is shown
 * again and on a RefreshOrderCountEvent. The product-summary export goes from the search pop
 * window through a storage-permission check to ExportSumDialog, which calls back into
 * exportSalegoodsExcel with the pop window's time range.
 */
package com.zalbenor.business.ui.homeUI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.BadgeView;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.impl.OrderDaoImpl;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.order.OrderListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.FileDownLoadObserver;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.basic.params.SeniorParam;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentOrderBinding;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.listener.OnSeniorListenerAdapter;
import com.zalbenor.business.ui.componentUI.search.OrderSearchPopWindow;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportSumDialog;
import com.zalbenor.business.util.AppHelper;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 订单主界面
 */
public class OrderFragment extends NBaseDataFragment<FragmentOrderBinding> implements ExportSumDialog.CallBack {

    /**
     * Red dot of tab 0, shown when the server reports unread orders.
     */
    private View mStayRed;
    /**
     * mUploadBv is the badge of tab 3 and shows the local order count from countOrder.
     */
    private BadgeView mFinishBv, mUploadBv;
    /**
     * Most recent search pop window, kept because exportSalegoodsExcel reads its start and end
     * times.
     */
    OrderSearchPopWindow mSearchPopWindow;
    /**
     * Pager page to show; it stays 1 until setStatus or the first count chooses otherwise.
     */
    private int status = 1;
    /**
     * Stays true until the first successful count with a pending value, which then picks the
     * starting page once.
     */
    private boolean isTriggered;
    private ExportSumDialog mExportSumDialog;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public void initParam() {
        isTriggered = true;
        setHasOptionsMenu(true);
    }

    @Override
    public void initData() {
        mBinding.title.setText(R.string.order);
        // Clearing the navigation icon and its listener leaves the toolbar with no back action.
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.toolbar.setNavigationOnClickListener(null);
        if (getActivity() != null) {
            // The status-bar spacer is sized to the device's status bar height.
            mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getActivity());
        }
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);
        }

        bindShop();
        bindTab();
    }

    private void bindTab() {
        // The tab strip is linked before the adapter is set; TabLayout then builds its tabs from
        // the adapter's titles, and the loop below depends on those tabs.
        mBinding.tab.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.setAdapter(new OrderTabAdapter(getChildFragmentManager()));
        // Keeps three pages on each side alive, so switching pages does not recreate them.
        mBinding.viewpager.setOffscreenPageLimit(3);
        for (int i = 0; i < mBinding.tab.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
            TextView tv = tabView.findViewById(R.id.tv);
            BadgeView bv = tabView.findViewById(R.id.bv);
            View v = tabView.findViewById(R.id.v_red_dot);
            tv.setText(tab.getText());
            bv.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            // Tab indexes are fixed: 0 holds the unread dot and 3 the upload badge. countOrder
            // runs here only when tab 3 exists, so mUploadBv is set before the local count
            // arrives.
            if (i == 0) {
                mStayRed = v;
            }
            if (i == 1) {
                mFinishBv = bv;
            }
            if (i == 3) {
                mUploadBv = bv;
                countOrder();
            }
            tab.setCustomView(tabView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the tab again, for example after MainActivity switches back to it, refreshes the
        // counts and the title; hiding does nothing.
        if (!hidden) {
            countOrder();
            bindShop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        countOrder();
        bindShop();
    }

    /**
     * 订单统计
     */
    private void countOrder() {
        OrderParams.Search search = new OrderParams.Search();
        // Counts are requested for order type 2.
        search.setOrder_type(2);
        // The map holds counts as strings, and each one is parsed with Integer.parseInt only when
        // it is not empty.
        OrderListBean.countOrderNew(search, new ResponseObserver<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> map) {
                String wite_peding_count = map.get("wite_peding_count");
                String finish_count = map.get("finish_count");
                String cancel_count = map.get("cancel_count");
                String wite_cacel_count = map.get("wite_cacel_count");
                String un_read_count = map.get("un_read_count");
                String onlineUnpayCount = map.get("online_unpay_count");
                // 未读订单小红点
                if (mStayRed != null && !StringUtils.isEmpty(un_read_count)) {
                    mStayRed.setVisibility(Integer.parseInt(un_read_count) > 0 ? View.VISIBLE : View.GONE);
                }
                // 线上未支付数
                if (mBinding != null && !StringUtils.isEmpty(onlineUnpayCount)) {
                    // Counts above 99 are capped in the text: 150 shows 99+, 5 shows 5, and 0
                    // hides the label.
                    mBinding.tvWyfCount.setText(Integer.parseInt(onlineUnpayCount) > 99 ? "99+" : onlineUnpayCount);
                    mBinding.tvWyfCount.setVisibility(Integer.parseInt(onlineUnpayCount) > 0 ? View.VISIBLE : View.GONE);
                }
                // Only the first successful count picks the page: pending orders above 0 open page
                // 0, otherwise page 1. Later counts leave the user's page alone.
                if (isTriggered && !StringUtils.isEmpty(wite_peding_count)) {
                    setStatus(Integer.parseInt(wite_peding_count) > 0 ? 0 : 1);
                    isTriggered = false;
                }
            }

            // Errors are ignored, so the indicators stay as they were.
            @Override
            public void onError(ResponseThrowable e) {

            }
        });

        // The local count runs on an IO thread for the current shop id, and its result is applied
        // on the UI thread.
        RxJavaUtils.executeAsyncTask(
                new RxAsyncTask<Integer, Integer>(AppHelper.getShopId()) {//异步任务
                    @Override
                    public Integer doInIOThread(Integer param) {//子线程中执行耗时的操作
                        return OrderDaoImpl.instance().countOrders(param);
                    }

                    @Override
                    public void doInUIThread(Integer integer) {//该方法会在主线程中执行，可以进行ui操作

                        if (mUploadBv != null) {
                            // Each local count also posts OrderLocalListEvent before updating the
                            // badge; for example 3 shows the badge with 3, and 0 hides it.
                            OrderEvent.OrderLocalListEvent event = new OrderEvent.OrderLocalListEvent();
                            EventBus.getDefault().post(event);
                            mUploadBv.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
                            mUploadBv.setText(String.valueOf(integer));
                        }
                    }
                }
        );
    }

    public void bindShop() {
        mBinding.title.setText(AppHelper.getShopName());
    }

    @Override
    public void initViewObservable() {
        // 搜索
        mBinding.ivWyfSearch.setOnClickListener(v -> {
            // Casting null to Integer selects the openOrderList overload that takes an Integer,
            // not the one that takes search params.
            OrderSearchResultActivity.openOrderList(getContext(), (Integer) null);
        });
        mBinding.ivSearch.setOnClickListener(v -> {
            // Each tap builds a new pop window and replaces mSearchPopWindow with it.
            mSearchPopWindow = new OrderSearchPopWindow(getContext());
            mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
                @Override
                public void onSubmit() {
                    OrderParams.Search searchParam = mSearchPopWindow.getSearchParam();
                    OrderSearchResultActivity.openOrderList(getContext(), searchParam);
                }

                @Override
                public void onRightFun(SeniorParam params) {
                    // 导出商品汇总
                    requestPermissionWithExternal();
                }
            });
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
        });
        // The selected tab's custom label takes the theme color, and unselected labels turn gray.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tv);
                    tv.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tv);
                    tv.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Applies any status chosen before this point, because setStatus moves the pager only once
        // it has an adapter.
        mBinding.viewpager.setCurrentItem(status);
    }

    public void setStatus(int status) {
        this.status = status;
        // Before the pager has an adapter, the value is only stored, to be applied in
        // initViewObservable.
        if (mBinding != null && mBinding.viewpager.getAdapter() != null) {
            mBinding.viewpager.setCurrentItem(status);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void countOrderEvent(OrderEvent.RefreshOrderCountEvent event) {
        // Any RefreshOrderCountEvent reruns both the server count and the local count.
        countOrder();
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    // 动态申请读写权限
    final void requestPermissionWithExternal() {
        // The permission adapter supplies the permissions, the context and the click handling for
        // the prompt.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            @AfterPermissionGranted(4)
            public void onClick(DialogInterface dialog, int which) {
                // With all permissions granted, the export dialog opens below this screen's root
                // view. Otherwise they are requested with code 4, the same code that
                // @AfterPermissionGranted names, and the adapter's own click handling runs after
                // either case.
                if (PermissionEasyTools.hasPermissions(OrderFragment.this.getContext(), getPerms())) {
                    mExportSumDialog = new ExportSumDialog(OrderFragment.this.getContext(), OrderFragment.this);
                    mExportSumDialog.setOnDismissListener(() ->
                            mExportSumDialog = null);
                    mExportSumDialog.toggleAsDropDown(mBinding.getRoot());
                } else {
                    PermissionEasyTools.requestPermissions(OrderFragment.this.getActivity(), 4, getPerms());
                }
                super.onClick(dialog,which);
            }

            @Override
            public Context getCxt() {
                return OrderFragment.this.getContext();
            }
        });
    }

    @Override
    public void exportSalegoodsExcel(int sale_type, int order_status, String email) {
        Map<String, String> params = new HashMap<>();
        // Status is fixed to 2, and the time range comes from the pop window that started the
        // export.
        params.put("status", String.valueOf(2));
        params.put("starttime", mSearchPopWindow.getsTime());
        params.put("endtime", mSearchPopWindow.geteTime());
        params.put("data_type", String.valueOf(sale_type));
        params.put("export_type", String.valueOf(order_status));
        params.put("email", email);
        // The name marks SPU when sale_type is 1 and SKU otherwise, then adds the current millis;
        // for example sale_type 1 gives 订单商品SPU汇总<millis>.xlsx.
        String fileName = String.format("订单商品%s汇总%s.xlsx", sale_type == 1 ? "SPU" : "SKU", System.currentTimeMillis());
        // order_status is sent as export_type and is also passed to the download observer together
        // with the file name.
        TransactionListBean.downloadSaleGoodsExcel(params, new FileDownLoadObserver<File>(getActivity(), fileName, order_status) {
        });
    }
}
