/*
 * Hosts the order screen: a toolbar titled with the current shop name, a five-page tab strip built
 * by OrderTabAdapter, and search and export entry points. Counts come from two sources. A server
 * call returns a map that drives the first tab's red dot, the online-unpaid counter and a one-time
 * choice of starting tab. A background database count drives the fourth tab's badge. bindTab
 * inflates the tab views and keeps some of them in fields, so the count callbacks can update them
 * whenever the screen is shown again or a RefreshOrderCountEvent arrives. Export runs through the
 * search popup, a permission dialog and ExportSumPopWindow, which calls back into
 * exportSalegoodsExcel.
 */
package com.zalbenor.business.ui.mainUI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.params.OrderParams;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.BadgeView;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.databinding.FragmentOrderBinding;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.ui.componentUI.search.OrderSearchPopWindow;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.ui.orderUI.dialog.ExportSumPopWindow;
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

public class OrderFragment extends NBaseDataFragment<FragmentOrderBinding> implements ExportSumPopWindow.CallBack {
    /**
     * Page index that initViewObservable moves the view pager to; 0 selects the first tab and 1
     * the second, and setStatus keeps this field in step with the pager.
     */
    private int status = 1;
    /**
     * Red dot of tab 0, shown when the server reports unread orders; it stays null until bindTab
     * runs, which is why the callbacks check it for null.
     */
    private View mStayRed;
    private BadgeView mFinishBv; // 已完成
    /**
     * Badge of tab 3, the page created as OrderUploadFragment, which shows the local count from
     * countUploadOrder.
     */
    private BadgeView mUploadBv;// 待上传订单
    /**
     * Set true in initParam and cleared by the first count response that carries a pending value,
     * so only that response picks the starting tab and later refreshes never move the user off
     * their tab.
     */
    private boolean isTriggered;
    /**
     * Recreated on each search click; exportSalegoodsExcel reads its start and end times, so
     * export relies on this popup having been opened.
     */
    private OrderSearchPopWindow mSearchPopWindow;
    private ExportSumPopWindow mExportSumPopWindow;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected void initParam() {
        isTriggered = true;
        setHasOptionsMenu(true);
    }

    @Override
    protected void initData() {
        // The title set here is replaced by the shop name when bindShop runs a few lines below.
        mBinding.title.setText(R.string.order);
        mBinding.toolbar.setNavigationIcon(null);
        mBinding.toolbar.setNavigationOnClickListener(null);
        if (getActivity() != null) {
            // Sizes the placeholder view to the status bar height so the toolbar sits below the
            // status bar.
            mBinding.statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        }
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);
        }
        bindShop();
        bindTab();
        countOrder();
        countUploadOrder();
    }

    private void bindTab() {
        // Linking before the adapter is set still works because TabLayout follows adapter changes
        // on the linked pager, so the tabs exist by the time the loop reads them.
        mBinding.tab.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.setAdapter(new OrderTabAdapter(getChildFragmentManager()));
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their views.
        mBinding.viewpager.setOffscreenPageLimit(3);

        //给每一个tab配置自定义view
        for (int i = 0; i < mBinding.tab.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);

            // Each tab gets its own inflated view, and its badge and dot start hidden until counts
            // arrive.
            View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
            TextView tv = mView.findViewById(R.id.tv);
            BadgeView badgeView = mView.findViewById(R.id.bv);
            View redDotView = mView.findViewById(R.id.v_red_dot);
            tv.setText(tab.getText());
            badgeView.setVisibility(View.GONE);
            redDotView.setVisibility(View.GONE);
            // The views of tabs 0, 1 and 3 are kept in fields for later updates; the others are
            // only inflated.
            if (i == 0) {
                mStayRed = redDotView;
            }
            if (i == 1) {
                mFinishBv = badgeView;
            }
            if (i == 3) {
                mUploadBv = badgeView;
            }
            tab.setCustomView(mView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes counts and shop name each time a hide/show change makes the fragment visible
        // again, because onResume does not run in that case.
        if (!hidden) {
            countOrder();
            countUploadOrder();
            bindShop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindShop();
    }

    /**
     * 获取订单数量，更新标签红点和线上支付暂存数，首次进入时选择默认标签
     */
    private void countOrder() {
        OrderParams.Search searchParam = new OrderParams.Search();
        searchParam.setOrder_type(2);
        // Order type 2 is sent as the filter, and the response is a map of count strings keyed by
        // server field names.
        OrderListBean.countOrderNew(searchParam, new ResponseFlowable<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> countOrder) {
                String wite_peding_str = countOrder.get("wite_peding_count"); // 待处理订单量
                String finish_str = countOrder.get("finish_count"); // 已完成
                String cancel_str = countOrder.get("cancel_count");
                String stay_str = countOrder.get("wite_cacel_count");
                String unread_str = countOrder.get("un_read_count");
                String onlinePayWithChat = countOrder.get("online_unpay_count"); // 线上支付暂存

                // An empty or missing value leaves the dot as it is.
                if (mStayRed != null && !StringUtils.isEmpty(unread_str)) {
                    mStayRed.setVisibility(Integer.parseInt(unread_str) > 0 ? View.VISIBLE : View.GONE);
                }

                // 线上支付暂存
                if (mBinding != null && !StringUtils.isEmpty(onlinePayWithChat)) {
                    // Counts above 99 are capped for display, so 150 shows as 99+, while 0 still
                    // sets the text but hides the view.
                    String onlinePayWithChat2 = (Integer.parseInt(onlinePayWithChat) > 99) ? "99+" : onlinePayWithChat;
                    mBinding.tvWyfCount.setText(onlinePayWithChat2);
                    mBinding.tvWyfCount.setVisibility(Integer.parseInt(onlinePayWithChat) > 0 ? View.VISIBLE : View.GONE);
                }
                // Runs once: a pending count of 5 selects tab 0, a count of 0 selects tab 1, and
                // then the flag is cleared.
                if (isTriggered && !StringUtils.isEmpty(wite_peding_str)) {
                    setStatus((Integer.parseInt(wite_peding_str) > 0) ? 0 : 1);
                    isTriggered = false;
                }

            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

    }


    private void countUploadOrder() {
        // 在线程中查询待上传的本地订单
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Integer, Integer>(AppHelper.getShopId()) {
            @Override
            public Integer doInIOThread(Integer shopId) {
                return OrderDaoImpl.instance().countOrders(shopId);
            }

            @Override
            public void doInUIThread(Integer count) {
                if (mUploadBv != null) {
                    // 同时通知本地列表界面
                    EventBus.getDefault().post(new OrderEvent.OrderLocalListEvent());
                    mUploadBv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    // The upload count is shown without the 99+ cap used for the unpaid counter.
                    mUploadBv.setText(String.valueOf(count));
                }
            }
        });
    }

    public void bindShop() {
        // Called from initData, onResume and onHiddenChanged, so a change of shop shows up
        // whenever the screen is shown.
        mBinding.title.setText(AppHelper.getShopName());
    }

    @Override
    protected void initViewObservable() {
        mBinding.ivWyfSearch.setOnClickListener(v -> {
            // The cast picks the overload that takes an Integer, and no filter is passed.
            OrderSearchResultActivity.openOrderList(getContext(), (Integer) null);
        });
        mBinding.ivSearch.setOnClickListener(v -> {
            // A new popup and listener are built on each click: onSubmit opens the results screen
            // with the popup's current search, and onRightFun starts the export flow.
            mSearchPopWindow = new OrderSearchPopWindow(getContext());
            mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
                @Override
                public void onSubmit() {
                    OrderParams.Search param = mSearchPopWindow.getSearchParam();
                    OrderSearchResultActivity.openOrderList(getContext(), param);
                }

                @Override
                public void onRightFun(SeniorParam param) {
                    requestPermissionWithExternal();
                }
            });
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
        });
        // Custom tab views replace the default tab text, so the selected color (theme) and the
        // unselected color (gray) must be set here by hand.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setTextColor(AppConfig.getResColor(R.color.theme));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setTextColor(AppConfig.getResColor(R.color.text_gray_3));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Applies the stored status, which is 1 unless setStatus has changed it.
        mBinding.viewpager.setCurrentItem(status);
    }

    /**
     * 0 待处理 1 已完成
     */
    public void setStatus(int status) {
        // The page is stored even when the pager has no adapter yet, and the stored value is what
        // initViewObservable passes to setCurrentItem.
        this.status = status;
        if (mBinding != null && mBinding.viewpager.getAdapter() != null) {
            mBinding.viewpager.setCurrentItem(status);
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * Only the local upload count is refreshed on this event; the server counts are not.
     */
    @Subscribe
    public void countOrderEvent(OrderEvent.RefreshOrderCountEvent event) {
        countUploadOrder();
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the permissions are already held, the export popup opens at once; otherwise
                // they are requested under RC_EXTERNAL.
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    mExportSumPopWindow = new ExportSumPopWindow(getContext(), OrderFragment.this);
                    // Clearing the field on dismiss stops it from holding a closed popup.
                    mExportSumPopWindow.setOnDismissListener(() -> mExportSumPopWindow = null);
                    mExportSumPopWindow.toggleAsDropDown(mBinding.getRoot());
                } else {
                    // The request code must match the value in @AfterPermissionGranted above.
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }

    @Override
    public void exportSalegoodsExcel(int type, int outputType, String input) {
        Map<String, String> map = new HashMap<>();
        // Status is fixed at 2 and the time range comes from the search popup, so the export
        // covers the range last chosen there.
        map.put("status", String.valueOf(2));
        map.put("starttime", mSearchPopWindow.getsTime());
        map.put("endtime", mSearchPopWindow.geteTime());
        map.put("data_type", String.valueOf(type)); // 1表示SPU; 其他表示SKU
        map.put("export_type", String.valueOf(outputType));
        map.put("email", input);
        // The file name holds SPU or SKU and the current time in milliseconds, so repeated exports
        // get distinct names.
        String msg = String.format("订单商品%s汇总%s.xlsx", type == 1 ? "SPU" : "SKU", System.currentTimeMillis());
        TransactionListBean.downloadSaleGoodsExcel(map, new FileDownLoadFlowable<File>(getActivity(), msg, outputType, 1) {
        });
    }
}
