/*
 * Shows one replenishment order, which can hold a restock part, a return part or both, and offers
 * sharing, label printing, reordering, voiding, barcode making and receipt printing for it.
 * initParam reads the order and shop ids, and initData builds the three lists and calls
 * getReplenishOrderDetail. On success that call stores the response in tempData, works out
 * isShowAmount from the selected shop's warehouse power list, and then fills the screen through
 * showOrderDetail. showOrderDetail turns each part into OpGoodsEntity rows with updateOrder, and
 * the tab listener switches between the two goods lists and their stock-order strips. Each action
 * in the shared click listener needs tempData to be loaded and the order's shop or warehouse to
 * match the one selected in TokenShared; a barcode result or a LabelEvent.Auto reloads the whole
 * detail.
 */
package com.zalbenor.business.ui.replenishment.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.NetworkUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.order.OrderStockBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.replenish.PurchaseSkusBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityRepOrderDetailBinding;
import com.zalbenor.business.event.LabelEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.listener.OnShareListener;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.ui.labelUI.LabelMakeActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.replenishment.RepTypeActivity;
import com.zalbenor.business.ui.shareUI.RepToViewUtil;
import com.zalbenor.business.ui.shareUI.ShareDialog;
import com.zalbenor.business.ui.shareUI.ShareTemplateActivity;
import com.zalbenor.business.ui.shareUI.ShareTemplateBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.jaeger.library.StatusBarUtil;
import com.king.zxing.util.LogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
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

/**
 * Also receives the choice from RepPrintTypeDialog through onPrintType, which is only shown when
 * the order has both restock and return goods.
 */
public class RepOrderDetailActivity extends NBaseDataActivity<ActivityRepOrderDetailBinding> implements RepPrintTypeDialog.OnSubmitListener {
    /**
     * Order id from the launching intent, or 0 when missing; it is sent with shopId to
     * PurchaseMergeDetailsBean.details.
     */
    private int id;
    /**
     * Shop id from the intent, replaced in initParam by AppHelper.getShopId() when the intent
     * gives 0.
     */
    private int shopId;
    /**
     * Starts false and is only set in initShowAmount; while false, every money field from
     * checkPriceBar shows "-" and the tab totals get false.
     */
    private boolean isShowAmount;

    /**
     * Last successful detail response, read through getBean(); it stays null until the first
     * request succeeds, which is why the handlers check it first.
     */
    private PurchaseMergeDetailsBean tempData;

    private ShareDialog shareDialog;
    /**
     * Rows from both parts of the order together; cleared at the start of showOrderDetail and then
     * appended by each updateOrder call.
     */
    private final List<OpGoodsEntity> allList = new ArrayList<>();
    /**
     * Row list handed to sellAdapter; updateOrder replaces its contents instead of swapping the
     * list, so the adapter and the reorder event keep the same list object.
     */
    private final List<OpGoodsEntity> sellOpGoodsList = new ArrayList<>();
    /**
     * Same as sellOpGoodsList, but for the return part and refundAdapter.
     */
    private final List<OpGoodsEntity> refundOpGoodsList = new ArrayList<>();
    /**
     * Warehouse id of the loaded order, set in showOrderDetail and written back to TokenShared
     * before label printing.
     */
    private AtomicInteger depotID = new AtomicInteger(0);

    /**
     * Taken from the is_save flag of the order parts, 1 giving true; it is passed on with the
     * reorder event.
     */
    private AtomicBoolean isSaveDiscount = new AtomicBoolean(false);
    /**
     * True while the restock tab is selected; loadStockData and the stock item click both read it
     * to choose which part to use.
     */
    private AtomicBoolean isSell = new AtomicBoolean(true);

    private RepDetailAdapter sellAdapter;
    private RepDetailAdapter refundAdapter;
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> stockAdapter;


    /**
     * Handles all six action buttons. Each case checks that the order's shop or warehouse matches
     * the TokenShared selection before it opens a dialog or another screen.
     */
    private final View.OnClickListener clickListener = view -> {
        // No action works before the detail has loaded, because every case reads fields of the
        // order.
        if (getBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_item_01: // 分享
                // A null default shop is rejected with the same message as a different shop, so
                // sharing never goes on without a shop to compare.
                if (TokenShared.getInstance().getDefaultShop() == null) {
                    showMessage("订单与工作台所选的店铺不一致，无法分享");
                    return;
                }
                if (TokenShared.getInstance().getDefaultShop().getId() != getBean().getShop_id()) {
                    showMessage("订单与工作台所选的店铺不一致，无法分享");
                    return;
                }
                // If storage permissions are already held, the share dialog opens at once;
                // otherwise the system request is made and onStoragePermissionGranted opens it
                // after the grant.
                PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
                    // The request code 4 passed to requestPermissions below must match the one on
                    // onStoragePermissionGranted, so the grant callback opens the dialog.
                    @Override
                    public void onClick(DialogInterface v, int which) {

                        if (PermissionEasyTools.hasPermissions(RepOrderDetailActivity.this.getContext(), getPerms())) {
                            RepOrderDetailActivity.this.showShareDialog();
                        } else {
                            PermissionEasyTools.requestPermissions(RepOrderDetailActivity.this.getActivity(), 4, getPerms());
                        }


                        super.onClick(v, which);
                    }

                    @Override
                    public String[] getPerms() {
                        return externalPerms;
                    }

                    @Override
                    public Context getCxt() {
                        return RepOrderDetailActivity.this.getContext();
                    }
                });


                break;

            case R.id.tv_item_02: // 打印标签
                // Label printing compares the order's warehouse with the selected one; a null
                // selection counts as a mismatch.
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法打印标签");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法打印标签");
                    return;
                }
                // 更新仓库 id 到 TokenShared
                AppHelper.updateWarehouseById(this.depotID.get());
                // When the order has only one part, this intent carries that part under
                // "sell_order" or "refund_order"; when it has both, the dialog below lets
                // onPrintType build its own intent.
                Intent intent1 = new Intent(getContext(), LabelSkuActivity.class);
                // 补货和退货都有时，先选择要打印的类型
                if (getBean().getGoods_num() > 0 && getBean().getReturn_goods_num() > 0) {
                    // The dialog is kept in mTypeDialog only while it is shown, because the
                    // dismiss listener sets the field back to null.
                    mTypeDialog = new RepPrintTypeDialog(getContext());
                    this.mTypeDialog.setOnDismissListener((dialog) -> mTypeDialog = null);
                    this.mTypeDialog.setOnSubmitListener(this);
                    this.mTypeDialog.show();

                } else if (getBean().getGoods_num() > 0) {
                    intent1.putExtra("sell_order", getBean().getPurchase_get());
                    startActivity(intent1);
                } else if (getBean().getReturn_goods_num() > 0) {
                    intent1.putExtra("refund_order", getBean().getPurchase_return());
                    startActivity(intent1);
                }


                break;

            case R.id.tv_item_03: // 再来一单
                // Multi-type mode checks a different create permission key from the plain mode,
                // but both show the same message when it is missing.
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

                // The supplier permission is only needed when the order's is_default is not 1, so
                // an order with is_default 1 can be reordered without it.
                if (!AppHelper.checkPermission("supplier.view") && getBean().getIs_default() != 1) {
                    showMessage("无供应商权限");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法再来一单");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法再来一单");
                    return;
                }
                // Status -1 is the state showOrderDetail labels as voided, so reordering goes
                // straight ahead; any other status asks first, where one choice copies the order
                // as it is and the other voids it through orderTovoid(true) and then copies it.
                if (getBean().getStatus() == -1) {
                    gotoOneOrder();
                } else {
                    DialogUtils.showComeDialog(getContext(),
                            (dialog, confirmTextView) -> {
                                gotoOneOrder();
                                dialog.dismiss();
                            },
                            (dialog, confirmTextView) -> {
                                orderTovoid(true);
                                dialog.dismiss();
                            }).show();
                }

                break;

            case R.id.tv_cancel_order: // 作废
                if (TokenShared.getInstance().getDefaultShop() == null) {
                    showMessage("订单与工作台所选的店铺不一致，无法作废");
                    return;
                }
                if (TokenShared.getInstance().getDefaultShop().getId() != getBean().getShop_id()) {
                    showMessage("订单与工作台所选的店铺不一致，无法作废");
                    return;
                }
                // Voiding only happens after confirmation; orderTovoid(false) marks the order
                // voided but does not open a new order.
                DialogUtils.createPublicDialog(getContext(), "确定要作废补货单吗", (dialog, confirmTextView) -> {
                    orderTovoid(false);
                    dialog.dismiss();
                }).show();


                break;
            case R.id.tv_goods_make: // 生成条码
                if (TokenShared.getInstance().getWarehouseBean() == null) {
                    showMessage("订单与目前所选的仓库不一样，无法补充");
                    return;
                }
                if (TokenShared.getInstance().getWarehouseBean().getId() != getBean().getWarehouse_id()) {
                    showMessage("订单与目前所选的仓库不一样，无法补充");
                    return;
                }
                // 只保留还没有条码的商品
                List<OpGoodsEntity> removeList = allList;

                // Rows whose codes string is empty or null stay, so LabelMakeActivity gets only
                // goods that have no barcode yet.
                removeList.removeIf(value -> !TextUtils.isEmpty(value.getCodes()));


                Intent intent = new Intent(getContext(), LabelMakeActivity.class);
                intent.putParcelableArrayListExtra("sell_refund_goods", (ArrayList<? extends Parcelable>) removeList);
                // The detail reloads in onActivityResult when the returned result code is 1001.
                startActivityForResult(intent, 1001);

                break;
            case R.id.tv_print_order: // 打印
                if (TokenShared.getInstance().getDefaultShop() == null) {
                    showMessage("订单与工作台所选的店铺不一致，无法打印");
                    return;
                }
                if (TokenShared.getInstance().getDefaultShop().getId() != getBean().getShop_id()) {
                    showMessage("订单与工作台所选的店铺不一致，无法打印");
                    return;
                }
                // Printing also needs a confirmation; print() then checks the Bluetooth connection
                // itself.
                DialogUtils.createPublicDialog(getContext(), "确定要打印补货单吗", (dialog, confirmTextView) -> {
                    print();
                    dialog.dismiss();
                }).show();
                break;
            default:
                break;
        }
    };

    /**
     * Runs before initData, so id and shopId are set before the first detail request.
     */
    @Override
    public void initParam() {
        id = getIntent().getIntExtra("id", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        // Example: an intent without "shopId" gives 0 here, so the order is looked up with the
        // shop from AppHelper.getShopId().
        shopId = shopId == 0 ? AppHelper.getShopId() : shopId;


    }

    /**
     * Sizes the status bar spacer to the real status bar height and makes the bar transparent,
     * then creates the adapters before the request so that showOrderDetail always finds them.
     */
    @Override
    public void initData() {
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mBinding.rvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSell.addItemDecoration(new DivItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL, 0.5f, R.color.bg_gray_1));
        mBinding.rvSell.setAdapter(sellAdapter = new RepDetailAdapter());

        mBinding.rvRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRefund.addItemDecoration(new DivItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL, 0.5f, R.color.bg_gray_1));

        mBinding.rvRefund.setAdapter(refundAdapter = new RepDetailAdapter());
        mBinding.rvOutIn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The stock-order strip scrolls horizontally and gets its data only from loadStockData.
        mBinding.rvOutIn.setAdapter(stockAdapter = getOrderStockAdapter());


        // Starts the load; the screen stays empty until the response arrives and showOrderDetail
        // runs.
        getReplenishOrderDetail();
    }

    /**
     * Wires the buttons to the shared listener and sets up the two tabs; in multi-type mode it
     * also hides the print, share, label, tab and barcode areas.
     */
    @Override
    public void initViewObservable() {
        mBinding.tvItem01.setOnClickListener(clickListener);
        mBinding.tvItem02.setOnClickListener(clickListener);
        mBinding.tvItem03.setOnClickListener(clickListener);

        mBinding.tvCancelOrder.setOnClickListener(clickListener);
        mBinding.tvPrintOrder.setOnClickListener(clickListener);
        mBinding.tvGoodsMake.setOnClickListener(clickListener);
        // Tapping the goods header resets the item-number control bound to both goods adapters.
        mBinding.llGoodsHeader.setOnClickListener(view -> mBinding.tvItemNo.reset());

        mBinding.tabLayout.setLeftTabTitle("补", "");
        mBinding.tabLayout.setRightTabTitle("退", "");
        // Both tabs set isSell before calling loadStockData, because that method chooses its data
        // source from the flag.
        mBinding.tabLayout.setSelectTabListener(new MyCustomDetailTab.selectTab() {
            @Override
            public void tab1() {
                isSell.set(true);
                mBinding.rvSell.setVisibility(View.VISIBLE);
                mBinding.rvRefund.setVisibility(View.GONE);
                mBinding.tvItemNo.reset();
                loadStockData();
            }

            @Override
            public void tab2() {
                isSell.set(false);
                mBinding.rvSell.setVisibility(View.GONE);
                mBinding.rvRefund.setVisibility(View.VISIBLE);
                mBinding.tvItemNo.reset();
                loadStockData();
            }
        });

        if (AppHelper.isMultiType()) {
            //进销存不显示打印按钮
            mBinding.tvPrintOrder.setVisibility(View.GONE);
            //进销存不显示分享和打印标签
            mBinding.tvItem01.setVisibility(View.GONE);
            mBinding.tvItem02.setVisibility(View.GONE);

            //隐藏tab切换
            mBinding.flGoodsHead.setVisibility(View.GONE);
            //进销存不显示条形码
            mBinding.rlCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after the permissions requested with code 4 are granted.
     */
    @AfterPermissionGranted(4)
    private void onStoragePermissionGranted() {
        showShareDialog();
    }

    /**
     * Creates the share dialog once and reuses it on later calls; each call resets its share
     * entity before showing it.
     */
    private void showShareDialog() {
        if (getBean() == null) {
            showMessage("暂未获取到订单数据，请重新操作");
            return;
        }
        RepOrderDetailActivity activity = this;
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, ShareDialog.REP_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onTemplateSet(int repTempId) {
                    // The template screen is opened with request code 7000, and onActivityResult
                    // reopens this dialog when the result code is 7000.
                    Intent intent = new Intent(activity, ShareTemplateActivity.class);
                    intent.putExtra("selectRepTempId", repTempId);
                    activity.startActivityForResult(intent, 7000);
                }

                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA shareMedia) {
                    LogUtils.i("补货分享不支持短链接");
                }

                @Override
                public void onBeanToView(LinearLayout rlShareView, ShareTemplateBean bean) {
                    try {
                        // The share view is built from the template and the order on a new thread,
                        // so the try block here only covers starting the thread.
                        new Thread(() -> RepToViewUtil.beanToView(activity, rlShareView, bean, getBean())).start();
                    } catch (Exception e) {
                        showMessage("分享失败");
                    }
                }
            });
        }
        // Clears any share entity from an earlier share before the dialog is shown again.
        shareDialog.createBlankShareEntity();
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Passes every result to ShareSDK first so social sharing can finish its callbacks, then acts
     * on the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
        // A barcode result hides the barcode prompt and clears hasCode before reloading, so the
        // next updateOrder decides again whether the prompt is needed.
        if (resultCode == 1001) {
            hasCode = false;
            //刷新当前列表
            mBinding.rlCodeView.setVisibility(View.GONE);
            getReplenishOrderDetail();
        } else if (resultCode == 7000) {
            showShareDialog();
        }
    }

    /**
     * Only set while the print type dialog is showing.
     */
    private RepPrintTypeDialog mTypeDialog;

    /**
     * Called by RepPrintTypeDialog with the parts chosen; each selected part is added to the
     * intent under its own key, and the label screen opens even if both flags are false.
     */
    @Override
    public void onPrintType(boolean isSellPrint, boolean isRefundPrint) {
        // 更新仓库 id 到 TokenShared
        AppHelper.updateWarehouseById(this.depotID.get());
        Intent intent1 = new Intent(getContext(), LabelSkuActivity.class);
        if (isSellPrint) {
            intent1.putExtra("sell_order", getBean().getPurchase_get());
        }
        if (isRefundPrint) {
            intent1.putExtra("refund_order", getBean().getPurchase_return());
        }

        startActivity(intent1);
    }

    /**
     * 显示订单信息
     *
     * @param bean 订单
     */
    private void showOrderDetail(PurchaseMergeDetailsBean bean) {

        // Null user names and remarks go through AppHelper.null2No, and a null supplier name is
        // shown as the default supplier.
        mBinding.tvUserName.setText(AppHelper.null2No(bean.getUser_name()));
        mBinding.tvBuyerName.setText(bean.getSupplier_name() == null ? "默认供应商" : bean.getSupplier_name());
        mBinding.tvBuyerPhone.setText(AppHelper.null2s(bean.getSupplier_mobile()));
        mBinding.tvDepotName.setText(bean.getWarehouse_name());
        mBinding.tvRemark.setText(AppHelper.null2No(bean.getRemark()));
        // The void button is disabled once the status is -1, and below its text is switched to the
        // voided label.
        mBinding.tvCancelOrder.setEnabled(bean.getStatus() != -1);

        mBinding.tvRefundOrderSn.setVisibility(View.GONE);
        mBinding.tvSellOrderSn.setVisibility(View.GONE);

        // The title and the first tab come from which parts exist. Example: restock and return
        // both present gives the combined title and performOnClick; only restock gives
        // performSaleClick; neither restock part gives the return title and performReturnClick.
        StringBuilder title = new StringBuilder();
        if (bean.getPurchase_get() != null) {
            if (bean.getPurchase_return() != null) {
                title.append("补货单/补货退货单");
                mBinding.tabLayout.performOnClick();
            } else {
                title.append("补货单");
                mBinding.tabLayout.performSaleClick();
            }
        } else {
            title.append("补货退货单");
            mBinding.tabLayout.performReturnClick();
        }

        mBinding.tvOrderType.setText(title);
        // Stored for the later label actions, which push this warehouse back into TokenShared.
        depotID.set(bean.getWarehouse_id());
        mBinding.tvCancelOrder.setText(bean.getStatus() != -1 ? "作废" : "已作废");

        // allList must be emptied before the updateOrder calls below, since each of them appends
        // its rows.
        allList.clear();
        // Binds the item-number control to both adapters before their source lists are filled.
        mBinding.tvItemNo.bindRepAdapter(sellAdapter, refundAdapter);
        // The restock part fills the sale side of the tab control and the restock goods list; the
        // return part below fills the return side.
        if (bean.getPurchase_get() != null) {
            mBinding.tvSellOrderSn.setText(String.format("补货单号：%s", bean.getPurchase_get().getOrder().getId()));
            mBinding.tvSellOrderSn.setVisibility(AppHelper.visible("" + bean.getPurchase_get().getOrder().getId()));

            // 数量合计
            mBinding.tabLayout.setSaleKNumber(bean.getGoods_num());
            mBinding.tabLayout.setSaleNumber(bean.getPurchase_get().getOrder().getQuantity(), "");
            // 付款方式
            mBinding.tabLayout.setSalePayWay(bean.getPurchase_get().getOrder().getPayment_type(), 0);
            // 应付总额
            mBinding.tabLayout.setSaleAmountTotal(bean.getAmount(), isShowAmount);
            // When both parts exist, the return part runs later and its is_save value is the one
            // that stays.
            isSaveDiscount.set(bean.getPurchase_get().getOrder().getIs_save() == 1);

            updateOrder(bean.getPurchase_get(), true);
            // Gives the adapter the list that updateOrder has just filled.
            sellAdapter.setSourceList(sellOpGoodsList);
        }
        // Like the restock block, but with the return order number, return totals and
        // refundAdapter.
        if (bean.getPurchase_return() != null) {
            mBinding.tvRefundOrderSn.setText(String.format("补货退货单号：%s", bean.getPurchase_return().getOrder().getId()));
            mBinding.tvRefundOrderSn.setVisibility(AppHelper.visible("" + bean.getPurchase_return().getOrder().getId()));

            // 数量合计
            mBinding.tabLayout.setReturnKNumber(bean.getReturn_goods_num());
            mBinding.tabLayout.setReturnNumber(bean.getPurchase_return().getOrder().getQuantity(), "");
            // 收款方式
            mBinding.tabLayout.setReturnPayWay(bean.getPurchase_return().getOrder().getPayment_type(), 0);
            // 应收总额
            mBinding.tabLayout.setReturnAmountTotal(bean.getReturn_amount(), isShowAmount);
            isSaveDiscount.set(bean.getPurchase_return().getOrder().getIs_save() == 1);
            updateOrder(bean.getPurchase_return(), false);
            refundAdapter.setSourceList(refundOpGoodsList);
        }

        // All three times go through AppHelper.stringW3cString; the money fields after them go
        // through checkPriceBar.
        mBinding.tvCreatedTime.setText(AppHelper.stringW3cString(bean.getCreated_at()));
        mBinding.tvOrderTime.setText(String.format("结算时间：%s", AppHelper.stringW3cString(bean.getFinish_time())));
        mBinding.tvUpdatedTime.setText(String.format("更新时间：%s", AppHelper.stringW3cString(bean.getUpdated_at())));
        // 实际付款
        mBinding.tvAmount.setText(String.format("实际付款：%s", checkPriceBar(bean.getActual_amount())));
        // 历史上期货款
        mBinding.tvHistDebt.setText(String.format("历史上期货款：%s", checkPriceBar(bean.getPre_arrears())));
        // 原价应付
        mBinding.tvOriginalPrice.setText(String.format("原价应付：%s", checkPriceBar(bean.getTotal_amount())));
    }

    /**
     * Sets isShowAmount from the selected shop's warehouse that has the order's warehouse id. A
     * null power list or one containing 4 gives true, so [1, 4] gives true and [2] gives false. If
     * there is no shop, no warehouse list or no match, the previous value stays.
     */
    private void initShowAmount() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (getBean() == null || shopBean == null) {
            return;
        }
        List<ShopWarehouseBean> warehouseBeans = shopBean.getWarehouse();
        if (warehouseBeans == null) {
            return;
        }
        for (ShopWarehouseBean warehouseBean : warehouseBeans) {
            if (warehouseBean == null) {
                continue;
            }
            // The loop does not stop at a match, so if two entries share the id, the last one
            // decides.
            if (warehouseBean.getId() == getBean().getWarehouse_id()) {
                isShowAmount = warehouseBean.getPower() == null
                        || warehouseBean.getPower().contains(4);
            }
        }
    }

    /**
     * Example: with isShowAmount false every amount is shown as "-"; otherwise the string is
     * passed through MoneyUtils.div100.
     */
    private String checkPriceBar(String price) {
        return isShowAmount ? MoneyUtils.div100(price) : "-";
    }

    /**
     * Each stock-order item shows its creation time in FORMAT6 and its quantity, and a tap opens
     * the in/out storage detail for that order.
     */
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> getOrderStockAdapter() {
        return new BaseQuickAdapter<OrderStockBean, BaseViewHolder>(R.layout.item_order_out_in) {
            @Override
            protected void convert(BaseViewHolder holder, OrderStockBean item) {
                holder.setText(R.id.tv_name_and_num,
                        String.format("%s %s件", AppHelper.stringW3cString(item.getCreated_at(), AppHelper.FORMAT6), item.getQuantity()));

                holder.getView(R.id.tv_name_and_num).setOnClickListener((view) -> {
                    Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
                    // The order type comes from the tab selected when the tap happens: 2 on the
                    // restock tab, 1 on the return tab.
                    intent.putExtra("order_type", isSell.get() ? 2 : 1);
                    intent.putExtra("order_sn", item.getId());
                    getContext().startActivity(intent);
                });
            }
        };
    }

    /**
     * Shows the stock orders of the part for the selected tab; the strip is hidden when that part
     * has no goods or no stock orders.
     */
    private void loadStockData() {
        List<OrderStockBean> datas = null;
        // The goods count check keeps an order without a restock part from reaching
        // getPurchase_get().
        if (isSell.get() && getBean().getGoods_num() > 0) {
            datas = getBean().getPurchase_get().getOrder().getStock_order();
        }
        if (!isSell.get() && getBean().getReturn_goods_num() > 0) {
            datas = getBean().getPurchase_return().getOrder().getStock_order();
        }
        // setNewInstance replaces the adapter's data with the selected part's list.
        if (datas != null && datas.size() > 0) {
            stockAdapter.setNewInstance(datas);
            mBinding.llOutIn.setVisibility(View.VISIBLE);
        } else {
            mBinding.llOutIn.setVisibility(View.GONE);
        }
    }

    /**
     * Registration lets updateAutoCodes receive LabelEvent.Auto.
     */
    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * After automatic barcode generation the barcode prompt is hidden and the detail is loaded
     * again, as for a barcode result.
     */
    @Subscribe
    public void updateAutoCodes(LabelEvent.Auto event) {
        hasCode = false;
        //刷新当前列表
        mBinding.rlCodeView.setVisibility(View.GONE);
        getReplenishOrderDetail();
    }


    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the view binding that the base activity keeps in mBinding.
     */
    @Override
    protected ActivityRepOrderDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityRepOrderDetailBinding.inflate(inflater);
    }

    /**
     * 补货详情
     */
    protected void getReplenishOrderDetail() {
        // The order of steps in onSuccess matters: tempData must be set before initShowAmount
        // reads getBean(), and isShowAmount must be final before showOrderDetail formats prices
        // and tab totals. On error only the message is shown and tempData keeps its old value.
        PurchaseMergeDetailsBean.details(id, shopId, new ResponseObserver<PurchaseMergeDetailsBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeDetailsBean bean) {
                tempData = bean;
                initShowAmount();
                showOrderDetail(bean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * Becomes true when any SKU of the loaded parts has is_code 0; it controls the barcode prompt
     * and is cleared before a reload after barcode making.
     */
    protected boolean hasCode = false;

    /**
     * Turns one order part into display rows, one per SKU of each goods item, adds them to allList
     * and replaces the contents of the matching list for the restock or return side.
     */
    private void updateOrder(PurchaseMergeDetailsBean.PurchaseReturnBean bean, boolean isSellOrder) {
        List<OpGoodsEntity> newList = new ArrayList<>();
        String lastItemNo = null;
        String lastColor = null;
        for (PurchaseMergeDetailsBean.PurchaseReturnBean.DetailsBean goods : bean.getDetails()) {
            // Price and favourable price both take the SKU price, so the rows start with no
            // discount.
            for (PurchaseSkusBean sku : goods.getPurchase()) {
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setGid(goods.getShops_goods_id());
                entity.setPic(goods.getPic_url_less());
                entity.setShort_title(goods.getShort_title());
                entity.setItemNo(goods.getItem_no());
                entity.setS_itemNo(goods.getS_item_no());
                entity.setSkuId(sku.getSku_id());
                entity.setQty(sku.getQuantity());
                entity.setPrice(sku.getPrice());
                entity.setFavPrice(sku.getPrice());
                // 多单位
                entity.setUnit_id(sku.getUnit_id());
                entity.setUnit_num(sku.getUnit_num());
                entity.setUnit_base_num(sku.getUnit_base_num());
                entity.setUnit_name(sku.getUnit_name());
                entity.setSub_unit_num(sku.getSub_unit_num());
                entity.setSub_unit_name(sku.getSub_unit_name());
                entity.setProperties_name(sku.getProperties_name());
                // A properties name with four colon parts fills category, spec, colour and size;
                // for example "12:34:Red:M" gives cid 12, sid 34, colour Red and size M. Any other
                // number of parts leaves these unset, and a non-numeric first or second part makes
                // Long.parseLong throw NumberFormatException.
                String[] propertiesName = sku.getProperties_name().split(":");
                if (propertiesName.length == 4) {
                    entity.setCid(Long.parseLong(propertiesName[0]));
                    entity.setSid(Long.parseLong(propertiesName[1]));
                    entity.setColor(propertiesName[2]);
                    entity.setSize(propertiesName[3]);
                }

                // 0: 新货号，1: 同货号新颜色，2: 同货号同颜色
                if (!Objects.equals(entity.getItemNo(), lastItemNo)) {
                    entity.setShowType(0);
                    lastItemNo = entity.getItemNo();
                    lastColor = entity.getColor();
                } else {
                    if (!Objects.equals(entity.getColor(), lastColor)) {
                        entity.setShowType(1);
                        lastColor = entity.getColor();
                    } else {
                        entity.setShowType(2);
                    }
                }
                //显示条形码
                if (sku.getCode() != null && sku.getCode().size() > 0) {
                    List<String> codes = new ArrayList<>();
                    for (CodeBean codeBean : sku.getCode()) {

                        codes.add(codeBean.getCode());
                    }
                    if (!codes.isEmpty()) {
                        entity.setCodes(String.join(",", codes));
                    }
                }


                newList.add(entity);
                // One SKU with is_code 0 is enough to mark the order as needing barcodes.
                if (sku.getIs_code() == 0) {
                    hasCode = true;
                }


            }


        }
        // The prompt is shown only when the user has the barcode add permission and the app is not
        // in multi-type mode; when hasCode is false, the visibility set earlier stays.
        if (hasCode) {
            mBinding.rlCodeView.setVisibility(AppHelper.checkPermission("goods.code.add") ? View.VISIBLE : View.GONE);
            if (AppHelper.isMultiType()) {
                mBinding.rlCodeView.setVisibility(View.GONE);
            }
        }


        // Appended and not replaced, so after both calls allList holds the restock rows followed
        // by the return rows.
        allList.addAll(newList);

        // The side lists are cleared and refilled, keeping the same list objects that the adapters
        // hold.
        if (isSellOrder) {
            sellOpGoodsList.clear();
            sellOpGoodsList.addAll(newList);
        } else {
            refundOpGoodsList.clear();
            refundOpGoodsList.addAll(newList);
        }
    }


    /**
     * Null until the first successful detail load.
     */
    @Nullable
    private PurchaseMergeDetailsBean getBean() {
        return tempData;
    }

    /**
     * Voids the whole order through delReplenish, sending the order id and shop id. With no loaded
     * order or no network it returns without any message.
     */
    private void orderTovoid(boolean isJump) {
        if (getBean() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("purchaseIds", getBean().getId());
        map.put("shop_id", getBean().getShop_id());

        PurchaseMergeDetailsBean.delReplenish(map, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity obj) {
                showMessage("该补货单已作废");
                mBinding.tvCancelOrder.setText("已作废");
                // Marks the loaded bean as status -1 so a later reorder tap goes straight to
                // gotoOneOrder without asking again.
                getBean().setStatus(-1);
                // Only the reorder dialog passes true, so voiding from there also opens the new
                // order.
                if (isJump) {
                    gotoOneOrder();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * Opens a new replenishment screen with this order's supplier, RepTypeActivity in multi-type
     * mode and RepSkuActivity otherwise, and hands over the goods through a sticky event.
     */
    private void gotoOneOrder() {
        Bundle bundle = new Bundle();
        SupplierListBean.SupplierBean supplier = new SupplierListBean.SupplierBean();
        supplier.setId(getBean().getSupplier_id());
        supplier.setName(getBean().getSupplier_name());
        supplier.setMobile(getBean().getSupplier_mobile());
        bundle.putParcelable("supplier", supplier);

        if (AppHelper.isMultiType()) {
            startActivity(RepTypeActivity.class, bundle);
        } else {
            startActivity(RepSkuActivity.class, bundle);
        }

        // The event is sticky, so the screen started above still gets the goods lists, supplier,
        // order and discount flag when it registers after this post.
        EventBus.getDefault().postSticky(new RepEvent.DraftsItemSelectEvent(sellOpGoodsList, refundOpGoodsList, null, supplier, tempData, isSaveDiscount.get()));

    }

    /**
     * Prints the loaded order on the connected Bluetooth printer. Without a connection it shows
     * the device page instead, and with a connection but no printer it does nothing.
     */
    private void print() {
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        if (BtHelper.getInstance().getPrinter() != null) {
            // The success or failure of the print is only reported as a message.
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

}
