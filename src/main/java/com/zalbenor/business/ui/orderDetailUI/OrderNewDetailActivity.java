/*
 * Shows one order's sold and returned goods and its action buttons, taking data from an
 * OrderNewDetailViewModel and reacting to its live data and observable fields. Each onResume
 * clears both lists and reloads, picking the source from the intent: an online order number first,
 * then a local offline order number, else the history parameters from OrderHistoryDialog. The
 * status sent through updateTitle decides which action buttons and bottom bars show, and a history
 * view hides them all. Copy and share first make sure storage permission is granted, and edit is
 * refused with a notice once the order is older than 24 hours.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySkuOrderDetailBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.PermissionMgr;
import com.zalbenor.business.util.ToastMaker;
import com.jaeger.library.StatusBarUtil;
import com.torvenex.compshare.ShareSDK;

import java.util.Map;

public class OrderNewDetailActivity extends NBaseActivity<ActivitySkuOrderDetailBinding, OrderNewDetailViewModel> {

    private String orderSn;
    private String orderUniteSn;
    /**
     * Non-null only when opened with the history extra; it both selects the history fetch in
     * onResume and hides every action in updateOrderTitle.
     */
    private Map<String, String> historyParams;

    @Override
    public void initParam() {
        orderSn = getIntent().getStringExtra("orderSn");
        orderUniteSn = getIntent().getStringExtra("orderUniteSn");
        // The extra is written as a HashMap, which is Serializable, so the cast to Map holds; it
        // is null when the extra is absent.
        historyParams = (Map<String, String>) super.getIntent().getSerializableExtra("historyParams");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sku_order_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public OrderNewDetailViewModel initViewModel() {
        return new OrderNewDetailViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
    }

    @Override
    public void initViewObservable() {
        /** 订货商品数据发生变化*/
        viewModel.sellLiveData.observe(this, list -> {
            // The adapter is built on the first emission and reused after that; building it reads
            // order_mode from the view model's bean, so the bean must be loaded before the first
            // list arrives.
            if (viewModel.sellAdapter == null) {
                viewModel.sellAdapter = new OrderNewDetailAdapter(list);
                viewModel.sellAdapter.setOrder_mode(viewModel.getBean().getOrder_mode());
                binding.rvSell.setAdapter(viewModel.sellAdapter);
            } else {
                viewModel.sellAdapter.setNewInstance(list);
            }
        });

        /** 退货商品数据发生变化*/
        viewModel.refundLiveData.observe(this, list -> {
            if (viewModel.refundAdapter == null) {
                viewModel.refundAdapter = new OrderNewDetailAdapter(list);
                viewModel.refundAdapter.setOrder_mode(viewModel.getBean().getOrder_mode());
                binding.rvRefund.setAdapter(viewModel.refundAdapter);
            } else {
                viewModel.refundAdapter.setNewInstance(list);
            }
        });

        /** 刷新页面*/
        viewModel.refreshPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ignores refreshes fired before any order is loaded. Mode 3 shows the colour
                // title and hides the size one, mode 2 hides both, and other modes leave both as
                // they are.
                if (viewModel.getBean() == null) {
                    return;
                }
                if (viewModel.getBean().getOrder_mode() == 3) {
                    binding.tvTitleColor.setVisibility(View.VISIBLE);
                    binding.tvTitleSize.setVisibility(View.GONE);
                } else if (viewModel.getBean().getOrder_mode() == 2) {
                    binding.tvTitleColor.setVisibility(View.GONE);
                    binding.tvTitleSize.setVisibility(View.GONE);
                }
            }
        });

        /** 关闭页面*/
        viewModel.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });

        viewModel.updateTitle.observe(this, this::updateOrderTitle);

        /** 复制订单*/
        binding.tvItem01.setOnClickListener(v -> {
            // Without storage permission the copy runs only from the granted callback; the return
            // stops it from also running now, before the user answers.
            if (!PermissionMgr.checkWRStoragePermission()) {
                PermissionMgr.requestWRStoragePermission(this, new PermissionMgr.PermissionCallback() {
                    @Override
                    public void granted(String action) {
                        viewModel.copyOrder();
                    }

                    @Override
                    public void unGranted(String action) {
                        ToastMaker.showShortToast("存储权限未开启，需要同意开启存储权限才能使用复制开单功能");
                    }
                });
                return;
            }
            viewModel.copyOrder();
        });

        /** 分享订单*/
        binding.tvItem02.setOnClickListener(v -> {
            // Returns at once unless isFastClick() is true, before any permission check.
            if (!isFastClick()) return;
            if (!PermissionMgr.checkWRStoragePermission()) {
                PermissionMgr.requestWRStoragePermission(this, new PermissionMgr.PermissionCallback() {
                    @Override
                    public void granted(String action) {
                        viewModel.showShareDialog();
                    }

                    @Override
                    public void unGranted(String action) {
                        ToastMaker.showShortToast("存储权限未开启，需要同意开启存储权限才能使用分享功能");
                    }
                });
                return;
            }
            viewModel.showShareDialog();
        });

        /** 编辑订单*/
        binding.tvItem03.setOnClickListener(v -> {
            // An order past the 24-hour limit only gets a one-button notice; otherwise the
            // customer details are fetched to go on with editing.
            if (viewModel.exceed24Hour()) {
                new DialogBasice.Builder(this)
                        .setTitle("提示")
                        .setContent("该订单已经超过24小时，如需编辑，\n请使用月结改账功能")
                        .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme).show();
            } else {
                viewModel.getCustomerDetail(0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing first keeps old rows from showing while fresh data loads, since this runs on
        // every return to the screen.
        if (viewModel.sellAdapter != null)
            viewModel.sellAdapter.clearAllData();
        if (viewModel.refundAdapter != null)
            viewModel.refundAdapter.clearAllData();

        /** 获取线上已开单的数据*/
        if (!StringUtils.isEmpty(orderSn)) {
            viewModel.getOrderDetail(orderSn);
        } else if (!StringUtils.isEmpty(orderUniteSn)) {/** 获取本地离线的数据*/
            viewModel.getLocalOrderDetail(orderUniteSn);
        } else {
            /** 获取订单历史的数据*/
            viewModel.getOrderHistoryDetail(historyParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareSDK first; a result code of 100 then reopens the share
        // dialog.
        ShareSDK.share().onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == 100) {
            viewModel.showShareDialog();
        }
    }

    /**
     * 根据订单状态处理 title
     */
    private void updateOrderTitle(int orderStatus) {
        // Only GONE is ever set on tvItem01 and tvItem03 here, so once one status hides them they
        // stay hidden for later calls; the status 2 branch leaves them untouched.
        if (orderStatus == -1) {
            binding.tvItem03.setVisibility(View.GONE);
            binding.llOrderBottom01.setVisibility(View.GONE);
            binding.llOrderBottom02.setVisibility(View.GONE);
            binding.llOrderBottom03.setVisibility(View.VISIBLE);
        } else if (orderStatus == 2) {
            binding.llOrderBottom01.setVisibility(View.VISIBLE);
            binding.llOrderBottom02.setVisibility(View.GONE);
            binding.llOrderBottom03.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            binding.tvItem01.setVisibility(View.GONE);
            binding.tvItem03.setVisibility(View.GONE);
            binding.llOrderBottom01.setVisibility(View.VISIBLE);
            binding.llOrderBottom02.setVisibility(View.GONE);
            binding.llOrderBottom03.setVisibility(View.GONE);
        } else {
            binding.tvItem03.setVisibility(View.GONE);
            binding.llOrderBottom01.setVisibility(View.GONE);
            binding.llOrderBottom02.setVisibility(View.VISIBLE);
            binding.llOrderBottom03.setVisibility(View.GONE);
        }

        // 历史数据
        if (historyParams != null) {
            binding.tvItem01.setVisibility(View.GONE);
            binding.tvItem02.setVisibility(View.GONE);
            binding.tvItem03.setVisibility(View.GONE);
            binding.llOrderBottom01.setVisibility(View.GONE);
            binding.llOrderBottom02.setVisibility(View.GONE);
            binding.llOrderBottom03.setVisibility(View.GONE);
        }

    }


}
