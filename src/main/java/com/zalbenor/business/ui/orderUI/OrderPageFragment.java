/*
 * Shows one paged list of orders for the search passed in its arguments, with pull-to-refresh,
 * load-more and a check box on each row. Checking rows fills the parallel lists orderIds, orderSns
 * and orderIndex through onCheckChange. The bottom bar's actions read them to change the payment
 * type of several orders or to build a merged share image. A merged share first loads every
 * selected order's detail, then opens ShareMergeDialog and records the share time on the server;
 * an OrderListItemEvent then stamps that time on the affected rows. Opening a row's detail
 * remembers its position for the same stamping.
 */
package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.params.OrderParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentOrderPageBinding;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.ui.orderUI.adapter.OrderPageAdapter;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.orderUI.dialog.UpdatePayDialog;
import com.tellelin.lib.shareimg.BeanToViewUtil;
import com.tellelin.lib.shareimg.ShareMergeDialog;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPageFragment extends NBaseDataFragment<FragmentOrderPageBinding> {

    /**
     * getOrders moves it before each request, then calls rollBackPage on failure and
     * recordCurrentPage on success.
     */
    private PageUtil mPage;
    /**
     * Search filters; page and perpage are overwritten before every request.
     */
    private OrderParams.Search mParams;
    private OrderPageAdapter mAdapter;
    /**
     * Id, order number and adapter position of each checked row, kept in the same order across the
     * three lists; onCheckChange rebuilds them from scratch.
     */
    private List<String> orderIds = new ArrayList<>();
    private List<String> orderSns = new ArrayList<>();
    private List<Integer> orderIndex = new ArrayList<>();
    /**
     * Position of the row last opened for detail, or -1 when there is none; reset on every refresh
     * because positions change.
     */
    private int clickIndex = -1;
    /**
     * Set by onSingleChange and consumed by the next tvUpdatePayType click, which clears it so
     * later taps act on the checked rows.
     */
    private String singleOrderId;
    /**
     * Set once the merged share time is recorded; it tells refreshItemChanged to stamp all
     * orderIndex rows instead of clickIndex, and is then cleared.
     */
    private boolean mergeShareDone;
    private OrderPageAdapter.StatusListener mStatusListener = new OrderPageAdapter.StatusListener() {
        @Override
        public void onSingleChange(int id) {
            // A single-order change reuses the batch path: the simulated click opens the same
            // pay-type dialog, which then sends just this id.
            singleOrderId = id + "";
            mBinding.tvUpdatePayType.performClick();
        }

        @Override
        public void onCheckChange() {
            orderIds.clear();
            orderSns.clear();
            orderIndex.clear();
            // Positions come from indexOf, the first equal item. Example: with rows 0 and 3
            // checked, orderIds holds their two ids, orderIndex holds 0 and 3, and the bar shows 2
            // in orange.
            for (OrderListEntity.DataBean dataBean : mAdapter.getData()) {
                if (dataBean.isChecked()) {
                    orderIds.add(dataBean.getId() + "");
                    orderSns.add(dataBean.getOrder_sn());
                    orderIndex.add(mAdapter.getData().indexOf(dataBean));
                }
            }
            if (orderIds.size() > 0) {
                String s = "已选<font color=\"#ff5400\">" + orderIds.size() + "</font>个订单";
                mBinding.tvSelectTotalNumber.setText(Html.fromHtml(s));
                mBinding.llBottomView.setVisibility(View.VISIBLE);
            } else {
                mBinding.llBottomView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Params travel as a Serializable argument and are read back in initParam.
     */
    public static OrderPageFragment newInstance(OrderParams.Search param) {
        OrderPageFragment fragment = new OrderPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        mPage = new PageUtil();
        // Without arguments mParams stays null.
        if (getArguments() != null) {
            mParams = (OrderParams.Search) getArguments().getSerializable("param");
        }
        if (mParams != null) {
            mParams.setPerpage(mPage.getIntPageSize());
            mParams.setPage(mPage.getIntCurrentPage());
        }
    }

    @Override
    protected void initData() {
        mAdapter = new OrderPageAdapter(mStatusListener);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Reaching the end of the list loads the next page and appends it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getOrders(false));

        mBinding.rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvOrder.addItemDecoration(new DivItemDecorationSpace(10, 15, 15, 10));
        mBinding.rvOrder.setAdapter(mAdapter);

        setEmptyViewContent(mAdapter, "暂无订单数据");
        getOrders(true);
    }

    @Override
    protected void initViewObservable() {

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once; the reload does not depend on it.
            mBinding.srlRefresh.setRefreshing(false);
            getOrders(true);
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", mAdapter.getItem(i).getOrder_sn());
            bundle.putSerializable("orderParams", mParams);
            startActivity(OrderNewDetailActivity.class, bundle);
            // Remembered so that an OrderListItemEvent after the detail screen updates this row's
            // share time.
            clickIndex = i;
        });

        // Checking the header box checks or unchecks every row through the adapter.
        mBinding.cbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mAdapter.setCheckedAll(isChecked));
        mBinding.tvMergeShare.setOnClickListener(view -> {
            int selectedSkuTotal = mAdapter.getSelectedSkuTotal();
            // More than 120 selected SKUs shows a warning dialog with the total instead of
            // sharing: 130 is blocked, 120 proceeds.
            if (selectedSkuTotal > 120) {
                DialogUtilss.showThan120Dialog(getContext(), selectedSkuTotal).show();
            } else {
                joinShareOrder();
            }
        });

        mBinding.tvUpdatePayType.setOnClickListener(view -> {
            // Taken and cleared now, so the single id applies only to this dialog.
            String singleId = singleOrderId;
            singleOrderId = null;
            UpdatePayDialog dialog = new UpdatePayDialog(getContext(), (dialog1, payType) -> {
                dialog1.dismiss();
                if (singleId != null) {
                    // batchUpdatePayment reads orderIds while it builds its parameters. Swapping
                    // in the single id for that call and restoring the checked list right after
                    // sends only that order and keeps the selection.
                    List<String> checkedIds = orderIds;
                    orderIds = Collections.singletonList(singleId);
                    batchUpdatePayment(payType);
                    orderIds = checkedIds;
                } else {
                    batchUpdatePayment(payType);
                }
            });
            dialog.show();
        });
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refresh(OrderEvent.OrderListEvent event) {
        getOrders(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItemChanged(OrderEvent.OrderListItemEvent event) {
        String now = TimeUtils.getNowString();
        // After a merged share, stamps the current time as the last share time on every order of
        // it; otherwise on the order last opened for detail. Only those rows are redrawn.
        if (mergeShareDone) {
            mergeShareDone = false;
            // These positions are the ones recorded by the last onCheckChange.
            for (Integer integer : orderIndex) {
                mAdapter.getItem(integer).setLast_time_to_share(now);
                mAdapter.notifyItemChanged(integer);//合单多个
            }
        } else if (clickIndex >= 0) {
            mAdapter.getItem(clickIndex).setLast_time_to_share(now);
            mAdapter.notifyItemChanged(clickIndex);//单个
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refresh restarts from the first page and replaces the list; otherwise the next page is
     * appended.
     */
    public void getOrders(boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        mParams.setPerpage(mPage.getIntPageSize());
        OrderListEntity.getOrderList(mParams, new ResponseFlowable<OrderListEntity>(this) {
            @Override
            public void onSuccess(OrderListEntity data) {
                List<OrderListEntity.DataBean> orderList = data.getData();
                if (isRefresh) {
                    // A new list makes stored positions stale, so clickIndex is reset and the
                    // selection lists are rebuilt from the new rows, which hides the bar when no
                    // row is checked.
                    mAdapter.setNewInstance(orderList);
                    clickIndex = -1;
                    mStatusListener.onCheckChange();
                } else {
                    mAdapter.addData(orderList);
                    // A short page ends paging: with perpage 20, 12 rows means no more pages,
                    // while exactly 20 allows another load.
                    if (orderList.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Errors are not shown while Constants.isOfflineState is set.
                if (!Constants.isOfflineState) {
                    showMessage(throwable.getMessage());
                }
                mBinding.srlRefresh.setRefreshing(false);
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

        // Runs as soon as the request is sent, not when it returns, so the bottom bar hides during
        // the reload.
        if (isRefresh) {
            mBinding.llBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_order_page;
    }

    private void batchUpdatePayment(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("payment_type", type);
        params.put("shop_id", AppHelper.getShopId());
        // Ids are comma-joined, so ids 12 and 15 become "12,15"; on success the whole list reloads
        // from the first page.
        params.put("id", String.join(",", orderIds));
        OrderDetailEntity.updatePaymentType(params, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                getOrders(true);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void joinShareOrder() {
        // Sends one detail request per selected order number; each success adds to the shared
        // dataList and calls runToLast, which acts only once all details have arrived.
        loadingDialog().show();
        List<OrderDetailEntity> dataList = new ArrayList<>();
        for (String sn : orderSns) {
            OrderDetailEntity.getOrderData(sn, AppHelper.getShopId(), new ResponseFlowable<OrderDetailEntity>(RxHelper.SINGLE) {
                @Override
                public void onSuccess(OrderDetailEntity data) {
                    dataList.add(data);
                    runToLast(dataList);
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    // A failed request never adds to dataList, so its size cannot reach the size
                    // of orderSns and the share dialog does not open.
                    showMessage(throwable.getMessage());
                    loadingDialog().dismiss();
                }
            });
        }
    }

    private void runToLast(List<OrderDetailEntity> dataList) {
        // Equal sizes mean every selected order's detail has arrived.
        if (dataList.size() == orderSns.size()) {
            loadingDialog().dismiss();
            createShareNewTime();
            new ShareMergeDialog(getContext(), new ShareMergeDialog.CallBack() {
                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean bean) {
                    try {
                        // The merged view is built from the collected details on a separate
                        // thread.
                        new Thread(() -> BeanToViewUtil.beanToMergeView(getActivity(), llDl, bean,dataList)).start();
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }
                }

                @Override
                public void onShareImage(Bitmap bitmap, Bitmap thumbBitmap) {
                    // The image is shared to the WEIXIN target of the share SDK.
                    ShareSDK.share().shareImageSin(getActivity(), bitmap, thumbBitmap, SHARE_MEDIA.WEIXIN);
                }
            }).show();
        }
    }

    public void createShareNewTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", AppHelper.getShopId());
        map.put("merge_order_id", String.join(",", orderIds));
        // Sent without a loading dialog; a failure is ignored and leaves the rows unstamped.
        OrderDetailEntity.shareOrderTime(map, new ResponseFlowable<Map<String, String>>((Dialog) null) {
            @Override
            public void onSuccess(Map<String, String> data) {
                // The flag is set before posting because the main-thread handler reads it to pick
                // the merged rows.
                mergeShareDone = true;
                EventBus.getDefault().post(new OrderEvent.OrderListItemEvent());//合单多个
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }
}
