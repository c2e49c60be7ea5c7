/*
 * Shows one merged replenishment order, which may hold a restock part, a return part or both, and
 * runs the actions on it: sharing, label making, label printing, order printing, voiding and
 * repeating the order. Setup reads the order id and shop id, wires two item lists and a horizontal
 * stock-record list, then fetches the order. The success callback stores the result in tempData,
 * and every action later reads it through getBean. showOrderDetail fills the header and tab totals
 * and calls updateOrder for each part present; updateOrder flattens that part's SKUs into
 * OpGoodsEntity rows, which the adapters, label making and the repeat-order event all share.
 * Clicks do nothing until the order has loaded, and most actions first check that the currently
 * selected warehouse or shop matches the order.
 */
package com.zalbenor.business.ui.replenishUI.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.order.OrderStockBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseSkusBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.NetworkUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityRepOrderDetailBinding;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.ui.labelUI.LabelMakeActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepTypeActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.king.zxing.util.LogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.dialog.PrintTypeDialog;
import com.tellelin.lib.dialog.PrintTypeLabelDialog;
import com.tellelin.lib.shareimg.RepToViewUtil;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class RepDetailActivity extends NBaseDataActivity<ActivityRepOrderDetailBinding> implements PrintTypeLabelDialog.OnSubmitListener {

    /**
     * Order id from the launching intent; it is 0 when the extra is absent.
     */
    private int id;
    private int shopId;
    /**
     * Whether purchase prices may be shown for the order's warehouse; initShowAmount sets it
     * before showOrderDetail passes it to the tab totals.
     */
    private boolean isShowAmount;
    /**
     * Rows from both parts together, cleared and refilled on each load; label making strips rows
     * that already carry codes before sending the rest.
     */
    private final List<OpGoodsEntity> allList = new ArrayList<>();
    /**
     * Restock and return rows as last built by updateOrder. The same list instances are always
     * refilled in place, because the adapters receive them through setSourceList and the
     * repeat-order event carries them.
     */
    private final List<OpGoodsEntity> sellOpGoodsList = new ArrayList<>();
    private final List<OpGoodsEntity> refundOpGoodsList = new ArrayList<>();
    /**
     * Warehouse id of the loaded order, applied to AppHelper before label printing starts.
     */
    private AtomicInteger depotID = new AtomicInteger(0);
    /**
     * Copied from a part's is_save flag; when both parts exist, the return part is written second
     * and its value is the one kept.
     */
    private final AtomicBoolean isSaveDiscount = new AtomicBoolean(false);
    /**
     * True while the restock tab is selected. It decides which part's stock records loadStockData
     * shows and which order_type (2 for restock, 1 for return) is sent when a record is tapped.
     */
    private final AtomicBoolean isSell = new AtomicBoolean(true);
    private RepDetailAdapter sellAdapter, refundAdapter;
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> stockAdapter;
    /**
     * The last loaded order; it stays null until the first fetch succeeds, and getBean callers
     * return early while it is null.
     */
    private PurchaseMergeDetailsBean tempData;
    /**
     * Dialog for choosing which parts to label when both have goods; it is reset to null on
     * dismiss.
     */
    private PrintTypeLabelDialog mTypeDialog;

    @Override
    protected void initParam() {
        id = super.getIntent().getIntExtra("id", 0);
        shopId = super.getIntent().getIntExtra("shopId", 0);
        // A 0 shop id means none was passed, so the app's current shop is used for the fetch.
        shopId = shopId == 0 ? AppHelper.getShopId() : shopId;
    }

    @Override
    protected void initData() {
        //补
        mBinding.rvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists use the same divider, but each gets its own RepDetailAdapter so restock and
        // return rows never mix.
        mBinding.rvSell.addItemDecoration(new DivItemDecoration(getContext(), 1, .5f, R.color.bg_gray_1));
        mBinding.rvSell.setAdapter(sellAdapter = new RepDetailAdapter());
        //退
        mBinding.rvRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRefund.addItemDecoration(new DivItemDecoration(getContext(), 1, .5f, R.color.bg_gray_1));
        mBinding.rvRefund.setAdapter(refundAdapter = new RepDetailAdapter());

        //out record
        mBinding.rvOutIn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The stock adapter is built once; loadStockData replaces its data whenever the tab
        // changes or an order is shown.
        mBinding.rvOutIn.setAdapter(stockAdapter = getOrderStockAdapter());

        // The fetch is asynchronous, so the detail fields stay empty until onSuccess runs
        // showOrderDetail.
        getReplenishOrderDetail();
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvItem01.setOnClickListener(clickListener);
        mBinding.tvItem02.setOnClickListener(clickListener);
        mBinding.tvItem03.setOnClickListener(clickListener);
        mBinding.tvCancelOrder.setOnClickListener(clickListener);
        mBinding.tvPrintOrder.setOnClickListener(clickListener);
        mBinding.tvGoodsMake.setOnClickListener(clickListener);
        mBinding.tabLayout.setLeftTabTitle("补", "");
        mBinding.tabLayout.setRightTabTitle("退", "");
        // Switching tabs only toggles which item list is visible and reloads the stock records for
        // that side; both lists keep their rows.
        mBinding.tabLayout.setSelectTabListener(new MyCustomDetailTab.selectTab() {
            @Override
            public void tab1() {
                isSell.set(true);
                mBinding.rvSell.setVisibility(View.VISIBLE);
                mBinding.rvRefund.setVisibility(View.GONE);
                loadStockData();
            }

            @Override
            public void tab2() {
                isSell.set(false);
                mBinding.rvSell.setVisibility(View.GONE);
                mBinding.rvRefund.setVisibility(View.VISIBLE);
                loadStockData();
            }
        });

        // In multi-type mode the share, label-print and order-print buttons, the goods header and
        // the code banner are hidden. updateOrder hides the code banner again for this mode after
        // each load.
        if (AppHelper.isMultiType()) {
            mBinding.tvPrintOrder.setVisibility(View.GONE);
            mBinding.tvItem01.setVisibility(View.GONE);
            mBinding.tvItem02.setVisibility(View.GONE);
            mBinding.flGoodsHead.setVisibility(View.GONE);
            mBinding.rlCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * A single listener serves all six buttons. Every branch reads getBean, so nothing happens
     * before the order has loaded.
     */
    private final View.OnClickListener clickListener = view -> {
        if (getBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_goods_make:
                // Code making requires the selected warehouse to be the order's warehouse; having
                // no selected warehouse counts as a mismatch.
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法补充");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法补充");
                    return;
                }
                // Keeps only rows without codes, so LabelMakeActivity gets just the uncoded SKUs.
                // This changes allList itself until the next load refills it. onActivityResult
                // reloads the order when the result code is 1001.
                allList.removeIf(o -> !TextUtils.isEmpty(o.getCodes()));
                Intent intent = new Intent(getContext(), LabelMakeActivity.class);
                // The cast holds because allList is an ArrayList, and the extra requires
                // OpGoodsEntity to be Parcelable.
                intent.putParcelableArrayListExtra("sell_refund_goods", (ArrayList<? extends Parcelable>) allList);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_item_01:
                // Sharing requires the workbench's default shop to be the order's shop; having no
                // default shop counts as a mismatch.
                if (TokenShared.getInstance().getDefaultShop() == null) {
                    showMessage("订单与工作台所选的店铺不一致，无法分享");
                    return;
                }
                if (TokenShared.getInstance().getDefaultShop().getId() != getBean().getShop_id()) {
                    showMessage("订单与工作台所选的店铺不一致，无法分享");
                    return;
                }
                // The helper shows its notice dialog first. On confirm, it shares at once if the
                // storage permissions are held; otherwise it requests them with RC_EXTERNAL, and
                // onStoragePermissionGranted handles the grant.
                PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PermissionEasyTools.hasPermissions(getContext(), getPerms()))
                            showShareDialog();
                        else
                            PermissionEasyTools.requestPermissions(getActivity(),
                                    Const.RC_EXTERNAL, getPerms());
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
                break;
            case R.id.tv_item_02:
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法打印标签");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法打印标签");
                    return;
                }
                // Points the app's warehouse at the order's warehouse before the label screen
                // opens, on both the dialog path and the direct path.
                AppHelper.updateWarehouseById(depotID.get());
                Intent intent1 = new Intent(getContext(), LabelSkuActivity.class);
                // When both parts have goods, the user picks which ones to label in
                // PrintTypeLabelDialog, and onPrintType opens the label screen. The break skips
                // the direct launches below.
                if (getBean().getGoods_num() > 0 && getBean().getReturn_goods_num() > 0) {
                    mTypeDialog = new PrintTypeLabelDialog(getContext());
                    mTypeDialog.setOnDismissListener(dialog -> mTypeDialog = null);
                    mTypeDialog.setOnSubmitListener(this);
                    mTypeDialog.show();
                    break;
                }
                // Only reached when at most one part has goods, so at most one of these two
                // launches runs.
                if (getBean().getGoods_num() > 0) {//补
                    intent1.putExtra("sell_order", getBean().getPurchase_get());
                    startActivity(intent1);
                }
                if (getBean().getReturn_goods_num() > 0) {//退
                    intent1.putExtra("refund_order", getBean().getPurchase_return());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_item_03:
                // Creating a replenishment needs the create permission for the current mode.
                // Without supplier-view permission, it is also allowed only when the order's
                // is_default is 1.
                if (AppHelper.isMultiType()) {
                    if (!AppHelper.checkPermission("multi.purchase.create")) {
                        showMessage("无补货权限");
                        return;
                    }
                } else {
                    if (!AppHelper.checkPermission("purchase.create")) {
                        showMessage("无补货权限");
                        return;
                    }
                }
                if (!AppHelper.checkPermission("supplier.view")) {
                    if (getBean().getIs_default() != 1) {
                        showMessage("无供应商权限");
                        return;
                    }
                }
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法再来一单");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法再来一单");
                    return;
                }
                // An order that is already voided (status -1) is copied straight away. Otherwise
                // the dialog offers to copy it as is, or to void it and then copy it.
                if (getBean().getStatus() == -1) {
                    gotoOneOrder();
                    return;
                }
                Dialog dialog = DialogUtilss.showComeDialog(getContext(), (dialog1, view1) -> {
                    gotoOneOrder();
                    dialog1.dismiss();
                }, (dialog1, view1) -> {
                    // Copying happens inside orderTovoid's success callback, so a failed void
                    // never opens a new order.
                    orderTovoid(true);
                    dialog1.dismiss();
                });
                dialog.show();
                break;
            case R.id.tv_print_order:// 打印补货单
                if (TokenShared.getInstance().getDefaultShop() == null) {
                    showMessage("订单与工作台所选的店铺不一致，无法打印");
                    return;
                }
                if (TokenShared.getInstance().getDefaultShop().getId() != getBean().getShop_id()) {
                    showMessage("订单与工作台所选的店铺不一致，无法打印");
                    return;
                }
                // Once a print type is chosen, printDetail sends the replenishment order to the
                // Bluetooth printer.
                PrintTypeDialog printTypeDialog = new PrintTypeDialog(getContext(), 2, "", printType -> printDetail());
                printTypeDialog.show();
                break;
            case R.id.tv_cancel_order:
                // Voiding asks for confirmation first and, unlike the repeat-order path, does not
                // open a new order afterwards.
                Dialog dialog2 = DialogUtils.createPublicDialog(getContext(), "确定要作废补货单吗", (dialog1, view1) -> {
                    orderTovoid(false);
                    dialog1.dismiss();
                });
                dialog2.show();
                break;
        }
    };
    /**
     * Built on the first share and reused afterwards. Its listener calls getBean each time it
     * runs, so it always sees the latest loaded order.
     */
    private ShareDialog shareDialog;

    /**
     * EasyPermissions calls this once the RC_EXTERNAL request is granted, which completes the
     * share path started from tv_item_01.
     */
    @AfterPermissionGranted(Const.RC_EXTERNAL)// 分享补货单
    private void onStoragePermissionGranted() {
        showShareDialog();
    }

    /**
     * Re-checks the order because this can run after a permission grant, some time after the
     * original click.
     */
    private void showShareDialog() {// 补货分享
        if (getBean() == null) {
            showMessage("暂未获取到订单数据，请重新操作");
            return;
        }
        if (shareDialog == null) {
            Activity activity = this;
            shareDialog = new ShareDialog(this, ShareDialog.REP_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onBeanToView(LinearLayout view, ShareTemplateBean shareTemplateBean) {
                    try {
                        // Fills the preview layout from the selected template and the loaded order
                        // on a separate thread.
                        new Thread(() -> RepToViewUtil.beanToView(activity, view, shareTemplateBean, getBean())).start();
                    } catch (Exception e) {
                        showMessage(e.getMessage());
                    }
                }

                @Override
                public void onClickShareDel() {

                }

                @Override
                public void onShareLink(ShareEntity mBlankEntity, SHARE_MEDIA shareMedia) {
                    LogUtils.i("补货分享不支持短链接");
                }

                @Override
                public void onTemplateSet(int selectTempId) {
                    // Opens the template settings screen with request code 7000; onActivityResult
                    // reopens this dialog when the result code is 7000.
                    Intent intent = new Intent(activity, ShareTemplateActivity.class);
                    intent.putExtra("selectRepTempId", selectTempId);
                    activity.startActivityForResult(intent, 7000);
                }
            });
        }
        // A fresh blank share entity is created on every open, including when the dialog object is
        // reused.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result first so that its own share flows can complete.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
        // Branches on the result code, not the request code. Result 1001 (after codes are made)
        // resets the code banner and reloads the order; result 7000 (after template settings)
        // reopens the share dialog.
        if (resultCode == 1001) {
            hasCode = false;
            mBinding.rlCodeView.setVisibility(View.GONE);
            getReplenishOrderDetail();
        } else if (resultCode == 7000) {
            showShareDialog();
        }
    }

    /**
     * Starts a new replenishment prefilled from this order. A supplier built from the order's
     * supplier fields goes in the bundle, and the restock rows, return rows, order and discount
     * flag follow as a sticky event, which can still reach a screen that subscribes after it is
     * posted.
     */
    private void gotoOneOrder() {
        Bundle bundle = new Bundle();
        SupplierListBean.SupplierBean supplier = SupplierListBean.optSupplierModel(null);
        supplier.setId(getBean().getSupplier_id());
        supplier.setName(getBean().getSupplier_name());
        supplier.setMobile(getBean().getSupplier_mobile());
        bundle.putParcelable("supplier", supplier);
        if (AppHelper.isMultiType()) {
            startActivity(RepTypeActivity.class, bundle);
        } else {
            startActivity(RepSkuActivity.class, bundle);
        }
        try {
            Thread.sleep(1000); // 休眠1秒
        } catch (InterruptedException e) {
            System.out.println("Sleep was interrupted");
        }
        EventBus.getDefault().postSticky(new RepEvent.DraftsItemSelectEvent(sellOpGoodsList, refundOpGoodsList, null, supplier, tempData, isSaveDiscount.get()));
    }

    @Override
    public void onPrintType(boolean isSell, boolean isReturn) {
        AppHelper.updateWarehouseById(depotID.get());
        Intent intent = new Intent(getContext(), LabelSkuActivity.class);
        if (isSell) {
            intent.putExtra("sell_order", getBean().getPurchase_get());
        }
        if (isReturn) {
            intent.putExtra("refund_order", getBean().getPurchase_return());
        }
        startActivity(intent);
    }

    /**
     * Fills the screen from a loaded order. allList is cleared first, then updateOrder converts
     * each part that is present before its adapter receives the rows. Money fields go through
     * checkPriceBar, so they are hidden without the right power.
     */
    private void showOrderDetail(PurchaseMergeDetailsBean o) {
        mBinding.tvUserName.setText(AppHelper.null2No(o.getUser_name()));
        // A null supplier name is shown as the default-supplier label.
        mBinding.tvBuyerName.setText(o.getSupplier_name() == null ? "默认供应商" : o.getSupplier_name());
        mBinding.tvBuyerPhone.setText(AppHelper.null2s(o.getSupplier_mobile()));
        mBinding.tvDepotName.setText(o.getWarehouse_name());
        mBinding.tvRemark.setText(AppHelper.null2No(o.getRemark()));
        // Status -1 marks a voided order, so the void button is disabled and its text changes
        // further down.
        mBinding.tvCancelOrder.setEnabled(o.getStatus() != -1);
        mBinding.tvRefundOrderSn.setVisibility(View.GONE);
        mBinding.tvSellOrderSn.setVisibility(View.GONE);
        StringBuilder orderType = new StringBuilder();
        if (o.getPurchase_get() != null) {
            if (o.getPurchase_return() != null) {
                orderType.append("补货单/补货退货单");
                // The tab click follows which parts exist: both, restock only, or return only (the
                // else branch is taken whenever the restock part is null). These clicks run
                // loadStockData, which can read the order because onSuccess stored tempData before
                // calling here.
                mBinding.tabLayout.performOnClick();
            } else {
                orderType.append("补货单");
                mBinding.tabLayout.performSaleClick();
            }
        } else {
            orderType.append("补货退货单");
            mBinding.tabLayout.performReturnClick();
        }
        mBinding.tvOrderType.setText(orderType);
        depotID.set(o.getWarehouse_id());// 仓库id设置
        mBinding.tvCancelOrder.setText(o.getStatus() != -1 ? "作废" : "已作废");
        allList.clear();
        // The item-number view is bound to both adapters before their rows are set below.
        mBinding.tvItemNo.bindRepAdapter(sellAdapter, refundAdapter);
        //补
        if (o.getPurchase_get() != null) {
            mBinding.tvSellOrderSn.setText(String.format("补货单号：%s", o.getPurchase_get().getOrder().getId()));
            mBinding.tvSellOrderSn.setVisibility(AppHelper.visible(o.getPurchase_get().getOrder().getId() + ""));
            mBinding.tabLayout.setSaleKNumber(o.getGoods_num());
            mBinding.tabLayout.setSaleNumber(o.getPurchase_get().getOrder().getQuantity(), "");
            mBinding.tabLayout.setSalePayWay(o.getPurchase_get().getOrder().getPayment_type(), 0);
            // Relies on isShowAmount, which initShowAmount sets just before this method runs in
            // onSuccess.
            mBinding.tabLayout.setSaleAmountTotal(o.getAmount(), isShowAmount);
            isSaveDiscount.set(o.getPurchase_get().getOrder().getIs_save() == 1);
            updateOrder(o.getPurchase_get(), true);
            sellAdapter.setSourceList(sellOpGoodsList);
        }
        //退
        if (o.getPurchase_return() != null) {
            mBinding.tvRefundOrderSn.setText(String.format("补货退货单号：%s", o.getPurchase_return().getOrder().getId()));
            mBinding.tvRefundOrderSn.setVisibility(AppHelper.visible(o.getPurchase_return().getOrder().getId() + ""));
            mBinding.tabLayout.setReturnKNumber(o.getReturn_goods_num());
            mBinding.tabLayout.setReturnNumber(o.getPurchase_return().getOrder().getQuantity(), "");
            mBinding.tabLayout.setReturnPayWay(o.getPurchase_return().getOrder().getPayment_type(), 0);
            mBinding.tabLayout.setReturnAmountTotal(o.getReturn_amount(), isShowAmount);
            // Overwrites the flag from the restock part when both parts exist.
            isSaveDiscount.set(o.getPurchase_return().getOrder().getIs_save() == 1);
            updateOrder(o.getPurchase_return(), false);
            refundAdapter.setSourceList(refundOpGoodsList);
        }
        mBinding.tvCreatedTime.setText(AppHelper.stringW3cString(o.getCreated_at()));
        mBinding.tvOrderTime.setText(String.format("结算时间：%s", AppHelper.stringW3cString(o.getFinish_time())));
        mBinding.tvUpdatedTime.setText(String.format("更新时间：%s", AppHelper.stringW3cString(o.getUpdated_at())));
        mBinding.tvAmount.setText(String.format("实际付款：%s", checkPriceBar(o.getActual_amount())));
        mBinding.tvHistDebt.setText(String.format("历史上期货款：%s", checkPriceBar(o.getPre_arrears())));
        mBinding.tvOriginalPrice.setText(String.format("原价应付：%s", checkPriceBar(o.getTotal_amount())));
    }

    /**
     * Purchase-price visibility depends on the order's warehouse, so it is worked out on each load
     * and passed to both adapters before their rows arrive.
     */
    private void initShowAmount() {
        if (getBean() == null) {
            return;
        }
        isShowAmount = AppHelper.checkPurchasePricePower(getBean().getWarehouse_id());
        sellAdapter.setShowAmount(isShowAmount);
        refundAdapter.setShowAmount(isShowAmount);
    }

    /**
     * With power 4 the amount goes through MoneyUtils.div100; without it, a dash is shown instead
     * of any amount.
     */
    private String checkPriceBar(String s) {
        return AppHelper.checkPower(4) ? MoneyUtils.div100(s) : "-";
    }

    /**
     * Each stock record shows its creation time and quantity. Tapping one opens the stock in/out
     * detail, with order_type read from the tab selected at tap time, not when the row was bound.
     */
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> getOrderStockAdapter() {
        return new BaseQuickAdapter<OrderStockBean, BaseViewHolder>(R.layout.item_order_out_in) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, OrderStockBean o) {
                helper.setText(R.id.tv_name_and_num, String.format("%s %s", AppHelper.stringW3cString(o.getCreated_at(), AppHelper.FORMAT6), AppHelper.unifyQty(Double.valueOf(o.getQuantity()))));
                helper.getView(R.id.tv_name_and_num).setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
                    intent.putExtra("order_type", isSell.get() ? 2 : 1);
                    intent.putExtra("order_sn", o.getId());
                    getContext().startActivity(intent);
                });
            }
        };
    }

    /**
     * Picks the stock records of the part on the selected tab. A part is read only when its goods
     * count is above zero; an empty or missing record list hides the whole section.
     */
    private void loadStockData() {
        if (getBean() == null) {
            return;
        }
        List<OrderStockBean> data = null;
        if (isSell.get()) {
            if (getBean().getGoods_num() > 0) {
                data = getBean().getPurchase_get().getOrder().getStock_order();
            }
        }
        if (!isSell.get()) {
            if (getBean().getReturn_goods_num() > 0) {
                data = getBean().getPurchase_return().getOrder().getStock_order();
            }
        }
        if (data != null && data.size() > 0) {
            stockAdapter.setNewInstance(data);
            mBinding.llOutIn.setVisibility(View.VISIBLE);
        } else {
            mBinding.llOutIn.setVisibility(View.GONE);
        }
    }

    /**
     * Registered here and removed in unregisterEventBus, so the label event below only arrives
     * while the screen is registered.
     */
    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Every automatic-code label event resets the code banner and reloads the order, the same as
     * result 1001.
     */
    @Subscribe
    public void updateAutoCodes(LabelEvent.Auto event) {
        hasCode = false;
        mBinding.rlCodeView.setVisibility(View.GONE);
        getReplenishOrderDetail();
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ActivityRepOrderDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityRepOrderDetailBinding.inflate(inflater);
    }

    /**
     * Loads behind the loading dialog. On success, the order is stored before initShowAmount and
     * showOrderDetail, both of which read it. On error, only the message is shown and any earlier
     * data stays on screen.
     */
    protected void getReplenishOrderDetail() {
        PurchaseMergeDetailsBean.details(id, shopId, new ResponseFlowable<PurchaseMergeDetailsBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeDetailsBean data) {
                tempData = data;
                initShowAmount();
                showOrderDetail(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Set to true by updateOrder when any SKU has is_code 0, and reset only before reloads that
     * follow code making. While it is true, each load may show the code banner.
     */
    protected boolean hasCode = false;

    /**
     * Turns one part into rows, one per purchase line of each detail, marking how rows group by
     * item number and color and giving each item a sort number. It then adds the rows to allList
     * and refills the restock or return list in place.
     */
    private void updateOrder(PurchaseMergeDetailsBean.PurchaseReturnBean adapter, boolean isGet) {
        // Starts at the detail count plus one and drops by one at each new item number, so items
        // are numbered downward. For example, three details with distinct item numbers get sorts
        // 3, 2 and 1.
        int skuNo = adapter.getDetails().size() + 1;
        // This local list shadows the field of the same name; the field is only refilled at the
        // end.
        List<OpGoodsEntity> sellOpGoodsList = new ArrayList<>();
        String itemNo = null;
        String color = null;
        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean bean : adapter.getDetails()) {
            for (PurchaseSkusBean p : bean.getPurchase()) {
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setGid(bean.getShops_goods_id());
                entity.setPic(bean.getPic_url_less());
                entity.setShort_title(bean.getShort_title());
                entity.setItemNo(bean.getItem_no());
                entity.setS_itemNo(bean.getS_item_no());
                entity.setSkuId(p.getSku_id());
                entity.setQty(p.getQuantity());
                entity.setPrice(p.getPrice());
                entity.setFavPrice(p.getPrice());
                entity.setUnit_id(p.getUnit_id());
                entity.setUnit_num(p.getUnit_num());
                entity.setUnit_base_num(p.getUnit_base_num());
                entity.setUnit_name(p.getUnit_name());
                entity.setSub_unit_num(p.getSub_unit_num());
                entity.setSub_unit_name(p.getSub_unit_name());
                entity.setProperties_name(p.getProperties_name());
                // A properties name with exactly four colon-separated parts gives the color and
                // size. Their ids join the first two parts with the goods id as one decimal
                // string: "12:34:Red:M" with goods id 56 gives cid 1256 and sid 3456. Any other
                // shape leaves these fields unset, and non-digit parts make parseLong throw.
                String[] split = p.getProperties_name().split(":");
                if (split.length == 4) {
                    entity.setCid(Long.parseLong(String.format("%s%s", split[0], bean.getShops_goods_id())));
                    entity.setSid(Long.parseLong(String.format("%s%s", split[1], bean.getShops_goods_id())));
                    entity.setColor(split[2]);
                    entity.setSize(split[3]);
                }
                // showType 0 marks the first row of a new item number, 1 the first row of a new
                // color within it, and 2 any later row. Rows are compared only with the previous
                // one, so an item number that returns after another item starts a new group.
                if (!Objects.equals(entity.getItemNo(), itemNo)) {
                    entity.setShowType(0);
                    itemNo = entity.getItemNo();
                    color = entity.getColor();
                    skuNo = skuNo - 1;
                } else if (!Objects.equals(entity.getColor(), color)) {
                    entity.setShowType(1);
                    color = entity.getColor();
                } else {
                    entity.setShowType(2);
                }
                // Code strings are joined with commas; a line without codes keeps none, and label
                // making treats those rows as uncoded.
                if (p.getCode() != null && p.getCode().size() > 0) {
                    List<String> codes = new ArrayList<>();
                    for (CodeBean code : p.getCode()) {
                        codes.add(code.getCode());
                    }
                    if (!codes.isEmpty()) {
                        entity.setCodes(String.join(",", codes));
                    }
                }
                entity.setSort(skuNo);
                sellOpGoodsList.add(entity);
                // Any line with is_code 0 sets the flag, and the flag persists across parts and
                // reloads until it is reset.
                if (p.getIs_code() == 0) {
                    hasCode = true;
                }
            }
        }
        // The banner needs the goods.code.add permission and is hidden in multi-type mode; this
        // block never hides a banner when the flag is false.
        if (hasCode) {
            mBinding.rlCodeView.setVisibility(AppHelper.checkPermission("goods.code.add") ? View.VISIBLE : View.GONE);
            if (AppHelper.isMultiType()) {
                mBinding.rlCodeView.setVisibility(View.GONE);
            }
        }
        allList.addAll(sellOpGoodsList);
        if (isGet) {//补
            this.sellOpGoodsList.clear();
            this.sellOpGoodsList.addAll(sellOpGoodsList);
        } else {//退
            this.refundOpGoodsList.clear();
            this.refundOpGoodsList.addAll(sellOpGoodsList);
        }
    }

    /**
     * Voids the order on the server using its id and shop, and does nothing when there is no
     * loaded order or no network. On success, status is set to -1 locally without a reload, and
     * isBack continues into gotoOneOrder for the void-then-copy path.
     */
    private void orderTovoid(boolean isBack) {
        if (getBean() == null || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseIds", getBean().getId());
        map.put("shop_id", getBean().getShop_id());
        PurchaseMergeListBean.delete(map, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                showMessage("该补货单已作废");
                mBinding.tvCancelOrder.setText("已作废");
                getBean().setStatus(-1);
                if (isBack) {
                    gotoOneOrder();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Without a Bluetooth connection, it opens the devices page instead. When connected, the
     * printer prints the merged order as page type 1 and reports success or failure as a message;
     * a connected helper with no printer prints nothing.
     */
    private void printDetail() {
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printReplenish()
                    .setMergeDetailsInfo(getBean())
                    .setOrderPageType("1")
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }

    /**
     * Every action reads the order through here, and it returns null until the first load
     * succeeds.
     */
    private PurchaseMergeDetailsBean getBean() {
        return tempData;
    }

}
