/*
 * Lists the finished orders stored locally for the default shop and uploads them. getData queries
 * OrderDaoImpl with the default shop's id, and the adapter is refilled from it on swipe-refresh,
 * when the page becomes visible, on an OrderLocalListEvent and when an upload completes. The
 * upload button is blocked in offline mode; otherwise it starts UploadService with a callback
 * whose state 1, 2 and 3 open, advance and close a progress dialog. On completion the fragment
 * reloads the list and posts the new row count as a badge event plus an OrderLocalCountEvent.
 */
package com.zalbenor.business.ui.homeUI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.SingleClick;
import com.zalbenor.business.base.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentUploadedBinding;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.orderDetailUI.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.MyProgressDialog;
import com.zalbenor.data.Constants;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.OrderBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderUploadFragment extends NBaseDataFragment<FragmentUploadedBinding> {
    /**
     * Built once by getAdapter; every reload replaces its whole list with
     * setNewInstance(getData()).
     */
    private BaseQuickAdapter<OrderBean, BaseViewHolder> mAdapter;
    /**
     * Created on the first upload only if a context is available, then reused, so every use below
     * checks for null.
     */
    private MyProgressDialog mUploadProgressDialog;

    public static OrderUploadFragment newInstance() {
        return new OrderUploadFragment();
    }

    @Override
    public void initData() {
        mAdapter = getAdapter();
        mAdapter.setNewInstance(getData());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {
        binding.refresh.setOnRefreshListener(() -> {
            // getData reads the local database synchronously, so the spinner can be stopped right
            // away before the list is replaced.
            binding.refresh.setRefreshing(false);
            mAdapter.setNewInstance(getData());
        });

        binding.tvUpload.setOnClickListener(view -> {
            if (Constants.isOfflineState) {
                ToastMaker.showShortToast("当前为离线模式，请重新登录上传");
            } else {
                uploadOrders();
            }

        });
    }


    @SingleClick(delayTime = 1000)
    private void uploadOrders() {
        // Set to true before each new upload is started.
        UploadService.cancelUploadBalance.set(true);
        if (mUploadProgressDialog == null && getContext() != null) {
            mUploadProgressDialog = new MyProgressDialog(getContext());
        }
        // A progress message with status "fail" sets this flag. Later statuses do not clear it,
        // so the final toast reports any failure seen during the upload.
        AtomicBoolean hasFail = new AtomicBoolean(false);
        // state: 1 = begin, 2 = progress, 3 = complete
        UploadService.startOrdersWithCallback((state, msg) -> {
            // The callback may run several times per upload. State 2 can repeat, and hasFail is
            // shared across all of those calls.
            switch (state) {
                case 1:
                    if (mUploadProgressDialog != null) {
                        mUploadProgressDialog.show();
                        mUploadProgressDialog.showUploadInfo();
                    }
                    break;
                case 2:
                    // msg is a JSON object of string values. Keys "total" and "current" are parsed
                    // as ints and stay 0 when absent, and Integer.parseInt throws on a non-numeric
                    // value.
                    Map<String, String> map = IGsonFactory.getGson().fromJson(msg, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = 0;
                    int current = 0;
                    if (map.get("total") != null) {
                        total = Integer.parseInt(map.get("total"));
                    }
                    if (map.get("current") != null) {
                        current = Integer.parseInt(map.get("current"));
                    }

                    if ("fail".equals(map.get("status"))) {
                        hasFail.set(true);
                    }

                    // Float division gives a percentage, for example current 3 and total 12 give
                    // 3f/12*100 = 25. With total 0, the result is NaN when current is also 0,
                    // which casts to 0, or Infinity otherwise, which casts to Integer.MAX_VALUE.
                    int progress = (int) (((float) current) / total * 100);
                    if (mUploadProgressDialog != null) {
                        mUploadProgressDialog.setProgressValue(progress);
                        mUploadProgressDialog.setProgressText(current, total);
                    }
                    break;
                case 3:
                    // The list is reloaded before the badge is posted, so the badge count is the
                    // number of rows getData returns after the upload.
                    mAdapter.setNewInstance(getData());
                    EventBus.getDefault().post(new MainEvent.BottomBadgeEvent(mAdapter.getItemCount()));
                    EventBus.getDefault().post(new MainEvent.OrderLocalCountEvent());
                    ToastMaker.showShortToast(hasFail.get() ? "部分订单上传失败" : "订单已完成上传");
                    if (mUploadProgressDialog != null) {
                        mUploadProgressDialog.dismiss();
                    }
                    break;
            }

        });
    }

    public List<OrderBean> getData() {
        // Without a default shop, the id 0 is passed to the query instead.
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();

        return OrderDaoImpl.instance().getLocalFinishOrders(defaultShop != null ? defaultShop.getId() : 0, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initData has built the adapter, hence the null
        // check.
        if (isVisibleToUser && mAdapter != null) {
            mAdapter.setNewInstance(getData());
        }
    }

    private BaseQuickAdapter<OrderBean, BaseViewHolder> getAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order2) {
                @Override
                protected void convert(BaseViewHolder holder, OrderBean item) {
                    // The listener is rebound on every bind, so a recycled row always opens the sn
                    // of the item it now shows.
                    holder.getView(R.id.item_view).setOnClickListener(view -> gotoDetailCommand(item.getSn()));

                    // The buyer value "客户" is displayed as "散客"; any other buyer is shown
                    // unchanged.
                    holder.setText(R.id.tv_name, "客户".equals(item.getBuyer()) ? "散客" : item.getBuyer());
                    holder.setText(R.id.tv_time, !StringUtils.isEmpty(item.getFinishTime()) ? item.getFinishTime() : "");
                    holder.setText(R.id.tv_ocid, String.format("(%s)", item.getSort()));

                    // All remark texts are cleared first because rows are recycled and the
                    // branches below only set them when there is a remark.
                    holder.setText(R.id.tv_sell_remark, "");
                    holder.setText(R.id.tv_refund_remark, "");
                    holder.setText(R.id.tv_cancel_remark, "");
                    holder.setText(R.id.tv_error_remark, "");
                    int qty = 0;
                    // Collects distinct item numbers across both sell and refund details, while
                    // qty is reset per section. For example, a sell of 2 pieces and a refund of 1
                    // piece show 2件 and 1件 separately.
                    Set<String> itemSet = new HashSet<>();
                    if (item.getSellDetail() != null) {
                        qty = 0;
                        for (OrderBean.Detail detail : item.getSellDetails()) {
                            itemSet.add(detail.getItemNo());
                            qty += detail.getNum();
                        }

                        if (!TextUtils.isEmpty(item.getSellRemark())) {
                            holder.setText(R.id.tv_sell_remark, String.format("销：%s", item.getSellRemark()));
                            holder.getView(R.id.tv_sell_remark).setVisibility(View.VISIBLE);
                        }

                        holder.setText(R.id.tv_sell_qty, String.format("%s件", qty));
                        holder.setImageResource(R.id.iv_sell_pay, AppHelper.getPayImage(item.getSellPayType()));
                        holder.setVisible(R.id.tv_sell_qty, true);
                        holder.getView(R.id.iv_sell_pay).setVisibility(View.VISIBLE);
                    } else {
                        holder.setVisible(R.id.tv_sell_qty, false);
                        holder.getView(R.id.iv_sell_pay).setVisibility(View.GONE);
                        holder.getView(R.id.tv_sell_remark).setVisibility(View.GONE);
                    }

                    if (item.getRefundDetail() != null) {
                        qty = 0;
                        for (OrderBean.Detail detail : item.getRefundDetails()) {
                            itemSet.add(detail.getItemNo());
                            qty += detail.getNum();
                        }

                        if (!TextUtils.isEmpty(item.getRefundRemark())) {
                            holder.setText(R.id.tv_refund_remark, String.format("退：%s", item.getRefundRemark()));
                            holder.getView(R.id.tv_refund_remark).setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.tv_refund_qty, String.format("%s件", qty));
                        holder.setImageResource(R.id.iv_refund_pay, AppHelper.getPayImage(item.getRefundPayType()));
                        holder.setVisible(R.id.tv_refund_qty, true);
                        holder.getView(R.id.iv_refund_pay).setVisibility(View.VISIBLE);
                    } else {
                        holder.setVisible(R.id.tv_refund_qty, false);
                        holder.getView(R.id.iv_refund_pay).setVisibility(View.GONE);
                        holder.getView(R.id.tv_refund_remark).setVisibility(View.GONE);
                    }

                    // An upload error replaces the other remarks: they are hidden and only the
                    // error remark keeps its content.
                    if (!TextUtils.isEmpty(item.getUpload_error())) {
                        holder.setText(R.id.tv_error_remark, String.format("上传失败：%s", item.getUpload_error()));
                        holder.getView(R.id.tv_sell_remark).setVisibility(View.GONE);
                        holder.getView(R.id.tv_refund_remark).setVisibility(View.GONE);
                        holder.getView(R.id.tv_cancel_remark).setVisibility(View.GONE);
                    }

                    // A set holding A1 and B2 becomes "[A1, B2]", then "A1, B2" once the brackets
                    // are stripped. The order follows HashSet iteration, not the details' order.
                    holder.setText(R.id.tv_item_no, String.format("货号：%s", Arrays.toString(itemSet.toArray()).replace("[", "").replace("]", "").toString()));
                    // The net amount is sell minus refund, for example 1500 - 500 = 1000, which is
                    // then handed to AppHelper.dividePrice100.
                    holder.setText(R.id.tv_amount, AppHelper.dividePrice100(item.getSellAmount() - item.getRefundAmount()));
                    // The update icon appears only when the order has a positive orderId.
                    holder.getView(R.id.iv_update).setVisibility(item.getOrderId() <= 0 ? View.GONE : View.VISIBLE);
                }
            };
        }
        return mAdapter;
    }

    private void gotoDetailCommand(String o) {
        Bundle b = new Bundle();
        // The detail screen receives the order's sn under the "orderUniteSn" key.
        b.putString("orderUniteSn", o);
        Intent intent = new Intent(getContext(), OrderNewDetailActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refresh(MainEvent.OrderLocalListEvent event) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(getData());
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_uploaded;
    }
}
