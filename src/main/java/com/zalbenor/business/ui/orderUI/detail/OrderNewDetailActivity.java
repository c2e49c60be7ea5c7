/*
 * Shows one merged order in full: its sale and return parts, amounts, debts, remarks, delivery
 * extras, stock in/out records and online-payment state. initData picks one of three sources: the
 * server by order number, the local database by unite number, or a history snapshot by parameters.
 * Each loaded result passes through getResponseObserver, which regroups the goods lines and folds
 * voucher amounts into the actual amount, then through updateOrderTitle and showOrderDetail, which
 * store it in detailEntity. Copy, edit, share, print, void and complete actions all read
 * detailEntity; copy and edit fetch the customer, build a draft, post it as a sticky EventBus
 * event and open an order-entry screen chosen by order mode. When list search parameters are
 * passed in, the order numbers of that search are fetched and two draggable previous/next buttons
 * step through them, with the button positions kept in MMKV.
 */
package com.zalbenor.business.ui.orderUI.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.order.OrderStockBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.params.OrderParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MMKVUtils;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityOrderDetailNewBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.ui.componentUI.remark.CheckRemarkDialog;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.ui.ioStorageUI.IOStorageDetailActivity;
import com.zalbenor.business.ui.orderUI.dialog.OnlineRecordDialog;
import com.zalbenor.business.ui.orderUI.dialog.OnlineRefundDialog;
import com.zalbenor.business.ui.orderUI.dialog.OrderCompleteDialog;
import com.zalbenor.business.ui.orderUI.dialog.OrderHistoryDialog;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;
import com.zalbenor.business.util.DetailsHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyCustomDetailTab;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.componentUI.remark.CancelRemarkDialog;
import com.tellelin.lib.componentUI.type.SendTypeDialog;
import com.tellelin.lib.dialog.PrintTypeDialog;
import com.tellelin.lib.shareimg.BeanToViewUtil;
import com.tellelin.lib.shareimg.BeanToViewUtil2;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xui.logs.UILog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/****
 * 订单详情
 */
public class OrderNewDetailActivity extends NBaseDataActivity<ActivityOrderDetailNewBinding>
        implements OnShareListener {
    /**
     * Action codes passed from the click handlers through getCustomerDetail into
     * convertIntoDraftSheet and packageGoods. COPY builds a fresh draft priced at original prices;
     * UPDATE checks an extra permission, carries the old order's customer, remarks, fees and
     * identifiers, and keeps the prices actually charged.
     */
    public static final int COPY = 1000;
    public static final int UPDATE = 2000;

    /**
     * Server order number of the order on screen. The previous/next buttons reassign it before
     * reloading, so getPreviousAndNextBySn always searches from the order currently shown.
     */
    private String orderSn;
    /**
     * Last successfully loaded order, stored at the start of showOrderDetail. It stays null until
     * the first load succeeds; most click handlers, the stock adapter, sharing and printing read
     * it.
     */
    private OrderDetailEntity detailEntity;
    private OrderHistoryDialog historyDialog;
    private OrderCompleteDialog mCompleteDialog;
    /**
     * Both adapters are created again on each showOrderDetail call with that order's mode, so
     * stepping to an order of another mode gets matching row layouts.
     */
    private OrderNewDetailAdapter sellAdapter,refundAdapter;
    /**
     * Created once in initData; loadStockData replaces its items whenever the tab or the order
     * changes.
     */
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> stockAdapter;

    /**
     * Key for the local database lookup, used only when no server order number was passed.
     */
    private String orderUniteSn;
    private int shopId;
    private Dialog cancelDialog;
    private ShareDialog shareDialog;
    /**
     * Mode the current shareDialog was built with; showShareDialog compares it with the mode
     * needed for the loaded order to decide whether the dialog can be reused.
     */
    private int shareDialogMode;
    /**
     * When non-null the screen shows a history snapshot, and updateOrderTitle hides the copy,
     * share and edit actions and both bottom bars whatever the status.
     */
    private Map<String, String> historyParams;

    /**
     * True while the sale tab is shown. loadStockData uses it to pick the sale or return stock
     * list, and the stock item click passes order_type 1 for sale or 2 for return.
     */
    private AtomicBoolean isSell = new AtomicBoolean(true);
    /**
     * Price-matching flag copied into each OpGoodsEntity by packageGoods. getCustomerDetail sets
     * it to 0 for normal editing and copying, or -1 for the second monthly-edit choice, just
     * before the draft is built; it is reset to 0 on start and on destroy.
     */
    private AtomicInteger isMatchFavPrice = new AtomicInteger(0);
    /**
     * Remarks of the sale and return parts, cleared and refilled by showOrderDetail for each order
     * and read by the remark dialog.
     */
    private String saleRemark = "";
    private String returnRemark = "";

    /**
     * Search conditions of the list this screen was opened from; when present, getOrderSnList
     * fetches every matching order number and the previous/next buttons appear.
     */
    private OrderParams.Search orderParams;
    /**
     * Order numbers returned for orderParams; null until that request succeeds, in which case
     * navigation keeps the current order.
     */
    private List<String> snStrings;
    /**
     * Drag state shared by both floating buttons. dX/dY hold the offset between the view's
     * position and the finger's raw position at ACTION_DOWN, startX/startY hold the raw down
     * point, and isDragging turns true once movement passes the touch slop; all are reset at each
     * ACTION_DOWN.
     */
    private float dX, dY;
    private float startX, startY;
    private boolean isDragging;

    @Override
    protected void initParam() {
        orderSn = getIntent().getStringExtra("orderSn");
        orderUniteSn = getIntent().getStringExtra("orderUniteSn");
        historyParams = (Map<String, String>) getIntent().getSerializableExtra("historyParams");
        orderParams = (OrderParams.Search) getIntent().getSerializableExtra("orderParams");
        shopId = getIntent().getIntExtra("shopId", 0);
        // A missing or zero "shopId" extra falls back to the shop currently selected in the app.
        shopId = shopId == 0 ? AppHelper.getShopId() : shopId;
        isMatchFavPrice.set(0); //点击默认值
    }

    @Override
    protected void initData() {
        // Sale and return lists stack vertically with a thin divider; the stock in/out list
        // scrolls horizontally.
        mBinding.rvSell.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSell.addItemDecoration(new DivItemDecoration(getContext(),1,0.5f,R.color.bg_gray_1));
        mBinding.rvRefund.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRefund.addItemDecoration(new DivItemDecoration(getContext(),1,0.5f,R.color.bg_gray_1));
        mBinding.rvOutIn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvOutIn.setAdapter(stockAdapter = getOrderStockAdapter());
        // Source precedence: a server order number wins, then a local unite number, and otherwise
        // the history parameters are passed on as they are. Only the server path fetches the
        // order-number list for previous/next navigation.
        if (!StringUtils.isEmpty(orderSn)) {
            getOrderDetail(orderSn);
            getOrderSnList();
        } else if (!StringUtils.isEmpty(orderUniteSn)) {
            getLocalOrderDetail(orderUniteSn);
        } else {
            getOrderHistoryDetail(historyParams);
        }
    }

    @Override
    protected void initViewObservable() {
        // Left tab is the sale part, right tab the return part.
        mBinding.tabLayout.setLeftTabTitle("销", "");
        mBinding.tabLayout.setRightTabTitle("退", "");
        // Each tab callback swaps the visible list and sets isSell before calling loadStockData,
        // because that method reads the flag to choose which stock records to show. The
        // sale-number filter becomes INVISIBLE rather than GONE on the return tab, so it keeps its
        // place in the layout.
        mBinding.tabLayout.setSelectTabListener(new MyCustomDetailTab.selectTab() {
            @Override
            public void tab1() {
                mBinding.rvSell.setVisibility(View.VISIBLE);
                mBinding.rvRefund.setVisibility(View.GONE);
                mBinding.tvItemSales.setVisibility(View.VISIBLE);
                isSell.set(true);
                loadStockData();
            }

            @Override
            public void tab2() {
                mBinding.rvSell.setVisibility(View.GONE);
                mBinding.rvRefund.setVisibility(View.VISIBLE);
                mBinding.tvItemSales.setVisibility(View.INVISIBLE);
                isSell.set(false);
                loadStockData();
            }
        });

        // Copy: loads the customer, then builds a COPY draft with the match flag at 0.
        mBinding.tvItem01.setOnClickListener(v -> {
            getCustomerDetail(COPY, 0);
        });
        // Sharing first goes through the external-storage permission flow, which opens the share
        // dialog once the permissions are held.
        mBinding.tvItem02.setOnClickListener(v ->
                requestPermissionWithExternal()
        );
        // Editing is refused while online_pay_error is 1. When more than 24 hours have passed
        // since the settlement time, a dialog points to the monthly edit entry instead; otherwise
        // an UPDATE draft is built with the match flag at 0.
        mBinding.tvItem03.setOnClickListener(v -> {
            if (detailEntity != null && detailEntity.getOnline_pay_error() == 1) {
                showMessage("当前订单存在退款失败记录，请处理完再编辑订单");
                return;
            }
            if (detailEntity != null && exceed24Hour()) {
                new DialogBasice.Builder(this)
                        .setTitle("提示")
                        .setContent("该订单已经超过24小时，如需编辑，\n请使用月结改账功能")
                        .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                        .show();
            } else {
                getCustomerDetail(UPDATE, 0);
            }

        });
        mBinding.tvCancelOrder.setOnClickListener(v -> {
            closeOrder();
        });
        mBinding.tvExtmPrint.setOnClickListener(v -> printExtm());
        // The voucher beans are stored as view tags by showOrderDetail when repayment or
        // refund-pay data exist. Type 3 opens the customer repayment voucher and type 4 the shop
        // payment voucher.
        mBinding.tvReceipt.setOnClickListener(v -> gotoPayOrderPage(((OrderPayBean) mBinding.tvReceipt.getTag(R.id.voucher_bean)).getId(), 3));
        mBinding.tvPayment.setOnClickListener(v -> gotoPayOrderPage(((OrderPayBean) mBinding.tvPayment.getTag(R.id.voucher_bean)).getId(), 4));
        //查看订单变更记录
        mBinding.llHistoryView.setOnClickListener(v -> {
            // The history dialog is created lazily and reused; shop id and merged order id are set
            // again on every click when an order is loaded, so it follows previous/next
            // navigation.
            if (historyDialog == null) {
                historyDialog = new OrderHistoryDialog(getContext());
            }
            if (detailEntity != null) {
                historyDialog.setShop_id(detailEntity.getShop_id());
                historyDialog.setMerge_order_id(detailEntity.getId());
            }
            historyDialog.show();
        });
        //月结改账
        mBinding.llMonthView.setOnClickListener(v -> {
            // Monthly edit is refused past 31 days from settlement. Both dialog choices open the
            // UPDATE flow; the first keeps the match flag at 0 and the second passes -1, which
            // packageGoods copies into every goods line.
            if (exceed31Days()) {
                showMessage("订单超过31天，无法修改");
            } else {
                DialogUtilss.showMonthDialog(getContext(), (dialog, candidateValue) -> {
                    dialog.dismiss();
                    getCustomerDetail(UPDATE, 0);
                }, (dialog, candidateValue) -> {
                    dialog.dismiss();
                    getCustomerDetail(UPDATE, -1);
                }).show();
            }
        });
        //完结订单
        mBinding.llOrderComplete.setOnClickListener(v -> {
            // Completing is offered only when some goods were already sent. When the dialog closes
            // the order is reloaded by orderSn, so the finished state shows, and the dialog
            // reference is dropped.
            if (detailEntity.getSend_num() > 0) {
                mCompleteDialog = new OrderCompleteDialog(getContext(), loadingDialog());
                mCompleteDialog.packInfoAndShow(detailEntity.getId() + "");
                mCompleteDialog.setOnDismissListener(dialog -> {
                    getOrderDetail(orderSn);
                    mCompleteDialog = null;
                });
            } else {
                Toaster.showLong("该订单未发过货，无法完结订单");
            }

        });
        //查看本单备注
        mBinding.tvRemarkMore.setOnClickListener(v -> {
            // Shows both remarks together in mode 2, using the texts stored by the last
            // showOrderDetail.
            new CheckRemarkDialog(getContext(),saleRemark,returnRemark,2).show();
        });
        //查看取消备注
        mBinding.tvCancelMore.setOnClickListener(v -> {
            // The cancel remark and the upload error reuse the same dialog, passing the order
            // status as its mode.
            new CheckRemarkDialog(getContext(), detailEntity.getCancel_remark(), "", detailEntity.getStatus()).show();
        });
        //查看上传错误
        mBinding.tvErrorMore.setOnClickListener(v -> {
            new CheckRemarkDialog(getContext(), detailEntity.getUpload_error(), "", detailEntity.getStatus()).show();
        });
        // The image URL is read from the view tag that showOrderDetail sets when it loads the
        // payment image.
        mBinding.ivSellExtImage.setOnClickListener(view -> {
            DialogUtils.createPicShowDialog(getContext(), String.valueOf(view.getTag(R.id.image_url))).show();
        });
        mBinding.ivRefundExtImage.setOnClickListener(view -> {
            DialogUtils.createPicShowDialog(getContext(), String.valueOf(view.getTag(R.id.image_url))).show();
        });
        mBinding.tvPrint01.setOnClickListener(v -> printOrder());
        mBinding.tvPrint02.setOnClickListener(v -> printOrder());
        //点击筛选器
        mBinding.tvItemSales.setOnClickListener(v -> {
            // The drop-down returns a choice code and a label; the code changes which quantity the
            // sale adapter shows, and the label replaces the filter text.
            new SendTypeDialog(getContext(), 1, (auality, number) -> {
                if (sellAdapter != null) {
                    sellAdapter.setSaleNumberType(auality);
                }
                mBinding.tvItemSales.setText(number);
            }).toggleAsDropDown(v);
        });
        //线上支付记录
        mBinding.tvOnlineRecord.setOnClickListener(v -> {
            // Online payment records and online refunds are both keyed by the merged order id; the
            // refund dialog also receives the actual amount and the maximum refundable amount.
            new OnlineRecordDialog(getContext(),loadingDialog(),detailEntity.getId()).show();
        });
        //线上退款
        mBinding.tvOnlineRefund.setOnClickListener(v -> {
            new OnlineRefundDialog(getContext(), loadingDialog(), detailEntity.getId(), detailEntity.getActual_amount(), detailEntity.getOnline_max_refund_amount()).show();
        });

    }

    /**
     * Server loads pass need=true, which allows showOrderDetail to show the monthly-edit entry;
     * local and history loads pass false.
     */
    private void getOrderDetail(String orderSn) {
        OrderDetailEntity.getOrderData(orderSn, shopId, getResponseObserver(true));
    }

    private void getLocalOrderDetail(String orderUniteSn) {
        // Builds a Flowable that emits a single item, made by DetailsHelper.handleData from the
        // local record for this shop and unite number, so the local path reuses the same observer
        // as the server path.
        Flowable<OrderDetailEntity> flowable = Flowable.create(emitter ->
                emitter.onNext(DetailsHelper.handleData(OrderDaoImpl.instance().getLocalOrderDetails(shopId, orderUniteSn))), BackpressureStrategy.BUFFER);
        RxHelper.subscribe(flowable, getResponseObserver(false));
    }

    private void getOrderHistoryDetail(Map<String, String> params) {
        OrderDetailEntity.getOrderHistoryData(params, shopId, getResponseObserver(false));
    }

    /**
     * Normalizes every loaded order before display. Goods lines of each part are regrouped with
     * packageDetailCategorize, buyer_id and oc_id are lifted to the top level, and voucher amounts
     * flagged as shown are folded into the actual amount; then the title and detail views are
     * filled.
     */
    @NonNull
    private ResponseFlowable<OrderDetailEntity> getResponseObserver(boolean need) {
        return new ResponseFlowable<OrderDetailEntity>(loadingDialog()) {
            @Override
            public void onSuccess(OrderDetailEntity data) {
                // When both parts exist the return order's buyer_id and oc_id are written last and
                // win; getCustomerDetail later reads buyer_id from here.
                if (data.getSale_order() != null) {
                    List<OrderGoodsBean> datas = AppHelper.packageDetailCategorize(data.getSale_order().getDetail());
                    data.setBuyer_id(data.getSale_order().getOrder().getBuyer_id());
                    data.setOc_id(data.getSale_order().getOrder().getOc_id());
                    data.getSale_order().setDetail(datas);
                }
                if (data.getReturn_order() != null) {
                    List<OrderGoodsBean> datas1 = AppHelper.packageDetailCategorize(data.getReturn_order().getDetail());
                    data.setBuyer_id(data.getReturn_order().getOrder().getBuyer_id());
                    data.setOc_id(data.getReturn_order().getOrder().getOc_id());
                    data.getReturn_order().setDetail(datas1);
                }
                // isShow() of 0 marks a voucher as shown (it is also used directly as a View
                // visibility, where 0 is VISIBLE). A shown repayment is added and a shown refund
                // payment subtracted: for example an actual amount of 10000 with a repayment of
                // 2000 and a refund payment of 500 becomes 11500.
                if (data.getRepayment_data() != null) {
                    if (data.getRepayment_data().isShow() == 0) {
                        data.setActual_amount(MoneyUtils.addTwo(data.getActual_amount(), data.getRepayment_data().getAmount() + ""));
                    }
                }
                if (data.getRefund_pay_data() != null) {
                    if (data.getRefund_pay_data().isShow() == 0) {
                        data.setActual_amount(MoneyUtils.subTwo(data.getActual_amount(), data.getRefund_pay_data().getAmount() + ""));
                    }
                }
                // The bottom bars depend only on the status and historyParams, so they are set
                // before the detail is filled.
                updateOrderTitle(data.getStatus());
                showOrderDetail(data, need);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    private void requestPermissionWithExternal() {
        // The adapter's click checks the external-storage permissions: if they are all held the
        // share dialog opens at once, otherwise they are requested with Const.RC_EXTERNAL. The
        // parent onClick still runs afterwards in both cases.
        PermissionEasyAdapter adapter = new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(OrderNewDetailActivity.this.getContext(), getPerms())) {
                    showShareDialog();
                } else {
                    PermissionEasyTools.requestPermissions(OrderNewDetailActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return OrderNewDetailActivity.this.getContext();
            }
        };
        // Shows the permission explanation dialog whose confirm button triggers the adapter's
        // onClick above.
        PermissionEasyTools.showHuaWeiPermission(adapter);
    }

    //分享订单
    private void showShareDialog() {
        // Sharing needs a loaded order and a default shop in the app, and that shop's id must
        // equal the order's shop id; each failed check shows a message and stops.
        if (detailEntity == null) {
            showMessage("没有订单无法分享");
            return;
        }

        if (TokenShared.getInstance().getDefaultShop() == null) {
            showMessage("订单与工作台所选的店铺不一致，无法分享");
            return;
        }

        if (TokenShared.getInstance().getDefaultShop().getId() != detailEntity.getShop_id()) {
            showMessage("订单与工作台所选的店铺不一致，无法分享");
            return;
        }


        // The dialog is reused while the order's share mode stays the same. Mode 4
        // orders use the multi-detail share mode.
        int modeshare = ShareDialog.ORDER_DETAIL;
        if (detailEntity.getOrder_mode() == 4) {
            modeshare = ShareDialog.ORDER_MULTI_DETAIL;
        }
        // A new dialog is built only when none exists or the mode changed; the old one is
        // dismissed first so two share dialogs never stay open together.
        if (shareDialog == null || shareDialogMode != modeshare) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            shareDialog = new ShareDialog(getActivity(), modeshare);
            shareDialog.setOnShareListener(this);
            shareDialogMode = modeshare;
        }
        // The share data is refreshed on every call, including the order type label that
        // showOrderDetail put into tvOrderType.
        shareDialog.createShareEntity(detailEntity.getShop_id(), detailEntity.getShop_name()
                , detailEntity.getBuyer_user(), detailEntity.getOc_id_str(), detailEntity.getOrder_sn()
                , detailEntity.getOrder_type(), mBinding.tvOrderType.getText().toString());
        // Only when the dialog was not already showing are the share time recorded on the server
        // and the mini-program thumbnail filled.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
            createShareNewTime();
            loadMinShareData();
        }
    }

    /**
     * Records the share time for this shop and merged order without a loading dialog. On success
     * the order list is told to refresh its item; errors are ignored.
     */
    private void createShareNewTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", detailEntity.getShop_id());
        params.put("merge_order_id", String.valueOf(detailEntity.getId()));
        OrderDetailEntity.shareOrderTime(params, new ResponseFlowable<Map<String, String>>((Dialog) null) {
            @Override
            public void onSuccess(Map<String, String> data) {
                EventBus.getDefault().post(new OrderEvent.OrderListItemEvent());
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to ShareSDK first. A result code of 7000, as returned from
        // the template page started in onTemplateSet, reopens the share dialog with the new
        // template.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
        if (resultCode == 7000) {
            showShareDialog();
        }
    }


    @Override
    protected ActivityOrderDetailNewBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityOrderDetailNewBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The match flag is reset and every dialog this screen owns is dismissed and released.
        isMatchFavPrice.set(0);
        if (historyDialog != null) {
            historyDialog.dismiss();
            historyDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    /**
     * Sets the action bars from the order status: -1 (voided) hides edit and shows bar 03; 2 shows
     * bar 01; 3 shows bar 01 and hides copy and edit; any other status hides edit and both bars. A
     * history snapshot then hides copy, share, edit and both bars whatever the status. This method
     * only ever hides tvItem01 and tvItem03.
     */
    private void updateOrderTitle(int ints) {
        if (ints == -1) { //已作废
            mBinding.tvItem03.setVisibility(View.GONE);
            mBinding.llOrderBottom01.setVisibility(View.GONE);
            mBinding.llOrderBottom03.setVisibility(View.VISIBLE);
        } else if (ints == 2) {
            mBinding.llOrderBottom01.setVisibility(View.VISIBLE);
            mBinding.llOrderBottom03.setVisibility(View.GONE);
        } else if (ints == 3) {
            mBinding.tvItem01.setVisibility(View.GONE);
            mBinding.tvItem03.setVisibility(View.GONE);
            mBinding.llOrderBottom01.setVisibility(View.VISIBLE);
            mBinding.llOrderBottom03.setVisibility(View.GONE);
        } else {
            mBinding.tvItem03.setVisibility(View.GONE);
            mBinding.llOrderBottom01.setVisibility(View.GONE);
            mBinding.llOrderBottom03.setVisibility(View.GONE);
        }
        if (historyParams != null) {
            mBinding.tvItem01.setVisibility(View.GONE);
            mBinding.tvItem02.setVisibility(View.GONE);
            mBinding.tvItem03.setVisibility(View.GONE);
            mBinding.llOrderBottom01.setVisibility(View.GONE);
            mBinding.llOrderBottom03.setVisibility(View.GONE);
        }
    }

    private void showOrderDetail(OrderDetailEntity data, boolean need) {
        // Stored first because exceed24Hour, called further down, reads detailEntity rather than
        // the parameter.
        this.detailEntity = data;
        // Column headers follow the order mode: mode 2 hides both spec columns, mode 3 shows one
        // combined color/size column, mode 4 hides the whole goods header, and any other mode
        // shows separate color and size columns.
        if (data.getOrder_mode() == 2) {
            mBinding.tvSpecColor.setVisibility(View.GONE);
            mBinding.tvSpecSize.setVisibility(View.GONE);
        } else if (data.getOrder_mode() == 3) {
            mBinding.tvSpecColor.setText("颜色/尺码");
            mBinding.tvSpecColor.setVisibility(View.VISIBLE);
            mBinding.tvSpecSize.setVisibility(View.GONE);
        } else if (data.getOrder_mode() == 4) {
            mBinding.flGoodsHead.setVisibility(View.GONE);
        } else {
            mBinding.tvSpecColor.setText("颜色");
            mBinding.tvSpecColor.setVisibility(View.VISIBLE);
            mBinding.tvSpecSize.setVisibility(View.VISIBLE);
        }
        sellAdapter = new OrderNewDetailAdapter(data.getOrder_mode());
        refundAdapter = new OrderNewDetailAdapter(data.getOrder_mode());
        mBinding.rvSell.setAdapter(sellAdapter);
        mBinding.rvRefund.setAdapter(refundAdapter);
        // The item-number header is bound to both new adapters so it acts on whichever list is
        // shown.
        mBinding.tvItemNo.bindAdapter(sellAdapter, refundAdapter);

        // 备注属于当前订单，切换订单时先清空
        saleRemark = "";
        returnRemark = "";
        StringBuilder orderType = new StringBuilder("");
        String sellOrderSn = "";
        String refundOrderSn = "";
        // The label, remarks and part order numbers come only from the parts that have goods. Each
        // branch also selects a tab: both parts use performOnClick, sale only performSaleClick,
        // return only performReturnClick.
        if (data.getSell_goods() > 0 && data.getRefund_goods() > 0) {
            orderType.append("销售单").append("/").append("退货单");
            saleRemark = data.getSale_order().getOrder().getRemark();
            returnRemark = data.getReturn_order().getOrder().getRemark();
            sellOrderSn = data.getSale_order().getOrder().getOrder_sn();
            refundOrderSn = data.getReturn_order().getOrder().getOrder_sn();
            mBinding.tabLayout.performOnClick();
        } else if (data.getSell_goods() > 0) {
            orderType.append("销售单");
            saleRemark = data.getSale_order().getOrder().getRemark();
            sellOrderSn = data.getSale_order().getOrder().getOrder_sn();
            mBinding.tabLayout.performSaleClick();
        } else if (data.getRefund_goods() > 0) {
            orderType.append("退货单");
            returnRemark = data.getReturn_order().getOrder().getRemark();
            refundOrderSn = data.getReturn_order().getOrder().getOrder_sn();
            mBinding.tabLayout.performReturnClick();
        }
        mBinding.tvUserName.setText(data.getUser_name());
        mBinding.tvOrderType.setText(orderType.toString());

        // Buyer shown as "name(oc_id)".
        mBinding.tvBuyerName.setText(String.format("%s(%s)", data.getBuyer_user(), data.getOc_id()));
        mBinding.tvBuyerPhone.setText(data.getPhone());
        mBinding.tvDepotName.setText(data.getWarehouse_name());
        mBinding.tvCreatedTime.setText(AppHelper.stringW3cString(data.getCreated_time()));
        mBinding.tvOrderTime.setText(String.format("结算时间: %s", AppHelper.stringW3cString(data.getOrder_time())));
        mBinding.tvUpdatedTime.setText(String.format("更新时间: %s", AppHelper.stringW3cString(data.getUpdated_at())));

        mBinding.tvShareTime.setText(String.format("分享时间: %s", AppHelper.stringW3cString(data.getLast_time_to_share())));
        // The share time line is hidden when the order was never shared.
        mBinding.tvShareTime.setVisibility(data.getLast_time_to_share() == null ? View.GONE : View.VISIBLE);
        mBinding.tvSellOrderSn.setText(String.format("销售单号: %s", AppHelper.null2s(sellOrderSn)));
        // Each part number line is hidden when that part is absent, so a sale-only order shows no
        // return number.
        mBinding.tvSellOrderSn.setVisibility(StringUtils.isEmpty(sellOrderSn) ? View.GONE : View.VISIBLE);
        mBinding.tvRefundOrderSn.setText(String.format("退货单号: %s", AppHelper.null2s(refundOrderSn)));
        mBinding.tvRefundOrderSn.setVisibility(StringUtils.isEmpty(refundOrderSn) ? View.GONE : View.VISIBLE);
        mBinding.tvDevOrderSn.setText(String.format("设备单号: %s", AppHelper.mergeWithRegex(data.getMachine_order_sn())));

        mBinding.tvNewDebt.setText(String.format("新增欠款: %s", AppHelper.unifyArrears(data.getNew_arrears())));
        mBinding.tvHistDebt.setText(String.format("历史上期欠款: %s", AppHelper.unifyArrears(data.getPre_arrears())));
        mBinding.tvFinalDebt.setText(String.format("期末欠款: %s",
                AppHelper.unifyArrears(data.getTotal_arrears())));
        mBinding.tvOriginalPrice.setText(String.format("订单原价: %s",
                MoneyUtils.div100(data.getAmount_total())));
        mBinding.tvReceivableAmount.setText(String.format("应收金额: %s", MoneyUtils.div100(data.getAmount())));
        mBinding.tvActualAmount.setText(String.format("实际收款: %s", MoneyUtils.div100(data.getActual_amount())));
        mBinding.llHistoryView.setText(String.format("订单修改记录：%s条",data.getChange_history_count()));
        // The change-history entry is hidden when there are no changes.
        mBinding.llHistoryView.setVisibility(data.getChange_history_count()>0?View.VISIBLE:View.GONE);
        mBinding.tvCancelStr.setText(String.format("作废时间: %s   %s", data.getCancel_time(), data.getCancel_name()));
        // Cancel time and operator are shown only for voided orders (status -1).
        mBinding.tvCancelStr.setVisibility(data.getStatus() == -1 ? View.VISIBLE : View.GONE);
        // Monthly edit appears only when more than 24 hours passed since settlement, the order is
        // not voided, and it was loaded from the server.
        mBinding.llMonthView.setVisibility(exceed24Hour() && data.getStatus() != -1 && need ? View.VISIBLE : View.GONE);
        // Completion needs the "send.order.finish" permission, send_type 2 and send_finish 0.
        boolean isSend = AppHelper.checkPermission("send.order.finish") && data.getSend_type() == 2 && data.getSend_finish() == 0;
        mBinding.llOrderComplete.setVisibility(isSend ? View.VISIBLE : View.GONE);

        // The whole remark block is hidden when both remarks are empty; otherwise each line is
        // shown only when its own remark is non-empty.
        boolean isEmpty = TextUtils.isEmpty(saleRemark) && TextUtils.isEmpty(returnRemark);
        mBinding.tvSellRemark.setText(String.format("销：%s", saleRemark));
        mBinding.tvRefundRemark.setText(String.format("退：%s", returnRemark));
        mBinding.tvSellRemark.setVisibility(!TextUtils.isEmpty(saleRemark) ? View.VISIBLE : View.GONE);
        mBinding.tvRefundRemark.setVisibility(!TextUtils.isEmpty(returnRemark) ? View.VISIBLE : View.GONE);
        mBinding.llRemarkView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        mBinding.tvCancelRemark.setText(String.format("%s", data.getCancel_remark()));
        mBinding.llCancelView.setVisibility(!TextUtils.isEmpty(data.getCancel_remark()) ? View.VISIBLE : View.GONE);
        mBinding.tvErrorRemark.setText(String.format("上传失败：%s", data.getUpload_error()));
        mBinding.llErrorView.setVisibility(!TextUtils.isEmpty(data.getUpload_error()) ? View.VISIBLE : View.GONE);
        // Online refund needs a positive maximum refundable amount and the "online.pay.refund"
        // permission. Online status 10 shows as unpaid instead of an amount, and the online block
        // appears only for statuses above 0.
        boolean isOnlineRefund = data.getOnline_max_refund_amount() > 0 && AppHelper.checkPermission("online.pay.refund");
        mBinding.tvOnlineAmount.setText(data.getOnline_pay_status() == 10 ? "未支付" : MoneyUtils.div100(data.getOnline_pay_amount()));
        mBinding.llOnlineView.setVisibility(data.getOnline_pay_status() > 0 ? View.VISIBLE : View.GONE);
        mBinding.tvOnlineRefund.setVisibility(isOnlineRefund ? View.VISIBLE : View.GONE);
        // The tab header is reset before this order's counts are set, so counts of a part the new
        // order lacks are cleared.
        mBinding.tabLayout.reset();
        OrderListBean.OrderBean order;
        // Sale and return headers get goods kinds, quantities, payment type and amount, and each
        // adapter gets its regrouped lines, only for parts that have goods.
        if (data.getSell_goods() > 0) {
            order = data.getSale_order().getOrder();
            mBinding.tabLayout.setSaleKNumber(data.getSell_goods());
            mBinding.tabLayout.setSaleNumber(data.getSell_num(), "");
            mBinding.tabLayout.setSalePayWay(order.getPayment_type(), data.getOnline_pay_status());
            mBinding.tabLayout.setSaleAmountTotal(order.getAmount(), true);
            sellAdapter.setSourceList(data.getSale_order().getDetail());
        }
        if (data.getRefund_goods() > 0) {
            order = data.getReturn_order().getOrder();
            mBinding.tabLayout.setReturnKNumber(data.getRefund_goods());
            mBinding.tabLayout.setReturnNumber(data.getRefund_num(), "");
            mBinding.tabLayout.setReturnPayWay(order.getPayment_type(), data.getOnline_pay_status());
            mBinding.tabLayout.setReturnAmountTotal(order.getAmount(), true);
            refundAdapter.setSourceList(data.getReturn_order().getDetail());
        }
        // All extra-info views are hidden first so an image or address of a previously shown order
        // does not stay on screen.
        mBinding.llExtmVisi.setVisibility(View.GONE);
        mBinding.tvSellExtTitle.setVisibility(View.GONE);
        mBinding.ivSellExtImage.setVisibility(View.GONE);
        mBinding.tvRefundExtTitle.setVisibility(View.GONE);
        mBinding.ivRefundExtImage.setVisibility(View.GONE);
        // Each part may bring a payment image, a phone and an address. The image gets its own view
        // per part, but phone and address share one text view, so when both parts carry them the
        // return part's text replaces the sale part's.
        if (data.getSale_order() != null && data.getSale_order().getOrder_extm() != null) {
            String payImg = data.getSale_order().getOrder_extm().getPay_img();
            String phone = data.getSale_order().getOrder_extm().getPhone();
            String address = data.getSale_order().getOrder_extm().getAddress();
            if (!StringUtils.isEmpty(payImg)) {
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), payImg, mBinding.ivSellExtImage);
                mBinding.ivSellExtImage.setTag(R.id.image_url, payImg);
                mBinding.ivSellExtImage.setVisibility(View.VISIBLE);
                mBinding.tvSellExtTitle.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                mBinding.tvExtmContent.setText(String.format("%s\n%s", AppHelper.null2s(phone), AppHelper.null2s(address)));
                // Printing the address slip is enabled only when a table printer is connected at
                // load time.
                mBinding.tvExtmPrint.setEnabled(BtHelper.getInstance().getConnectMachineOnlyTable() != null);
                mBinding.llExtmVisi.setVisibility(View.VISIBLE);
            }
        }
        if (data.getReturn_order() != null && data.getReturn_order().getOrder_extm() != null) {
            String payImg = data.getReturn_order().getOrder_extm().getPay_img();
            String phone = data.getReturn_order().getOrder_extm().getPhone();
            String address = data.getReturn_order().getOrder_extm().getAddress();
            if (!StringUtils.isEmpty(payImg)) {
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), payImg, mBinding.ivRefundExtImage);
                mBinding.ivRefundExtImage.setTag(R.id.image_url, payImg);
                mBinding.ivRefundExtImage.setVisibility(View.VISIBLE);
                mBinding.tvRefundExtTitle.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(address)) {
                mBinding.tvExtmContent.setText(String.format("%s\n%s", AppHelper.null2s(phone), AppHelper.null2s(address)));
                mBinding.tvExtmPrint.setEnabled(BtHelper.getInstance().getConnectMachineOnlyTable() != null);
                mBinding.llExtmVisi.setVisibility(View.VISIBLE);
            }
        }
        boolean isRecPaFlag;
        // The voucher row shows when either a repayment or a refund payment exists.
        if (data.getRepayment_data() == null && data.getRefund_pay_data() == null) {
            isRecPaFlag = false;
        } else {
            isRecPaFlag = true;
        }
        mBinding.llReceiptPayment.setVisibility(isRecPaFlag ? View.VISIBLE : View.GONE);
        if (data.getRepayment_data() != null) {
            mBinding.tvReceipt.setTag(R.id.voucher_bean, data.getRepayment_data());
            mBinding.tvReceipt.setText(String.format("客户还款￥%s", MoneyUtils.div100(data.getRepayment_data().getAmount())));
            // isShow() is passed straight in as the visibility value, so 0 shows the button.
            mBinding.tvReceipt.setVisibility(data.getRepayment_data().isShow());
        }
        if (data.getRefund_pay_data() != null) {
            mBinding.tvPayment.setTag(R.id.voucher_bean, data.getRefund_pay_data());
            mBinding.tvPayment.setText(String.format("店铺付款￥-%s", MoneyUtils.div100(data.getRefund_pay_data().getAmount())));
            mBinding.tvPayment.setVisibility(data.getRefund_pay_data().isShow());
        }
        //组装附加费明细
        List<AdditionalBean> additionalBeans = data.getAdditional_free_list();
        if (additionalBeans != null && additionalBeans.size() > 0) {
            StringBuilder sb = new StringBuilder();
            String amount = "0";
            for (AdditionalBean bean : additionalBeans) {
                amount = MoneyUtils.addTwo(amount, bean.getPlanPrice());
                sb.append(bean.getName()).append("：");
                sb.append(bean.getPlanFormula());
                sb.append("　");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            // The computed total is also written back into the entity, which printing and sharing
            // receive.
            data.setAdditional_free_total_amount(amount);
            mBinding.tvAdditionalDetail.setText(String.format("附加费总计：%s元(%s)", MoneyUtils.div100(amount), sb));
            mBinding.tvAdditionalDetail.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvAdditionalDetail.setVisibility(View.GONE);
        }
    }

    //去往还款/付款凭证详情页面
    private void gotoPayOrderPage(String voucherid, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("voucherid", voucherid);
        startActivity(CustomerCashDetailActivity.class, bundle);
    }

    /**
     * Each stock record shows its creation time and quantity when send_type is 2, otherwise its
     * id. Tapping it opens the stock document, with order_type 1 or 2 from the currently selected
     * tab and the record id as order_sn.
     */
    private BaseQuickAdapter<OrderStockBean, BaseViewHolder> getOrderStockAdapter() {
        return new BaseQuickAdapter<OrderStockBean, BaseViewHolder>(R.layout.item_order_out_in) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, OrderStockBean item) {
                String createTime = AppHelper.stringW3cString(item.getCreated_at(), AppHelper.FORMAT6);
                if (detailEntity.getSend_type() == 2) {
                    helper.setText(R.id.tv_name_and_num, String.format("%s %s", createTime, AppHelper.unifyQty((double) item.getQuantity())));
                } else {
                    helper.setText(R.id.tv_name_and_num, String.format("%s", item.getId()));
                }
                helper.getView(R.id.tv_name_and_num).setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), IOStorageDetailActivity.class);
                    intent.putExtra("order_type", (isSell.get() ? 1 : 2));
                    intent.putExtra("order_sn", item.getId());
                    getContext().startActivity(intent);
                });
            }


        };
    }


    /**
     * Chooses the stock records of the selected tab, and only when that part has goods; the
     * section is hidden when there is no order, no goods on that side, or an empty list.
     */
    private void loadStockData() {
        List<OrderStockBean> beanList = null;
        if (isSell.get() && detailEntity != null && detailEntity.getSell_goods() > 0) {
            beanList = detailEntity.getSale_order().getOrder().getStock_order();
        }
        if (!isSell.get() && detailEntity != null && detailEntity.getRefund_goods() > 0) {
            beanList = detailEntity.getReturn_order().getOrder().getStock_order();
        }
        if (beanList != null && beanList.size() > 0) {
            stockAdapter.setNewInstance(beanList);
            mBinding.llOutIn.setVisibility(View.VISIBLE);
        } else {
            mBinding.llOutIn.setVisibility(View.GONE);
        }
    }

    /**
     * Printing needs a loaded order, a default shop equal to the order's shop, and a connected
     * Bluetooth printer; without a connection a dialog offers the device page. When the printer
     * object is null, nothing is printed and no message appears.
     */
    private void printOrder() {
        if (detailEntity == null) {
            return;
        }


        if (TokenShared.getInstance().getDefaultShop() == null) {
            showMessage("订单与工作台所选的店铺不一致，无法打印");
            return;
        }

        if (TokenShared.getInstance().getDefaultShop().getId() != detailEntity.getShop_id()) {
            showMessage("订单与工作台所选的店铺不一致，无法打印");
            return;
        }
        if (!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter()
                    .printDraft()
                    .setMergeDetailsInfo(detailEntity)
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


    @Override
    public void onTemplateSet(int selectTempId) {
        Intent intent = new Intent(getActivity(), ShareTemplateActivity.class);
        intent.putExtra("selectTempId", selectTempId);
        startActivityForResult(intent, 7000);
    }

    @Override
    public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA shareMedia) {
        // Short-link sharing is refused for status 3 orders; other statuses share through
        // ShareSDK.
        if (detailEntity.getStatus() == 3) {
            showMessage("暂时无法分享短链接");
        } else {
            ShareSDK.share().shareWeb(getActivity(), shareEntity, shareMedia);
        }

    }

    @Override
    public void onBeanToView(LinearLayout llDl, ShareTemplateBean shareTemplateBean) {
        // Rendering runs on a new thread: mode 4 orders use the typed view, any other mode writes
        // both view variants into the same layout. The try block covers only creating and starting
        // that thread.
        try {
            Thread t = new Thread(() -> {
                if (detailEntity.getOrder_mode() == 4) {
                    BeanToViewUtil.beanToTypeView(getActivity(), llDl, shareTemplateBean, detailEntity);
                } else {
                    BeanToViewUtil.beanToView(getActivity(), llDl, shareTemplateBean, detailEntity);
                    BeanToViewUtil2.beanToView(getActivity(), llDl, shareTemplateBean, detailEntity);
                }

            });
            t.start();
        } catch (Exception ex) {
            showMessage(ex.getMessage());

        }
    }

    @Override
    public View getMinAppShareThumb() {
        mBinding.innii.tvMinGoodsPrice.setVisibility(
                AppHelper.isSwitchOriginalPriceH5() == 1 ? View.GONE : View.VISIBLE);
        mBinding.innii.tvMinGoodsFav.setVisibility(
                AppHelper.isSwitchDiscountPriceH5() == 1 ? View.GONE : View.VISIBLE);
        return mBinding.innii.rlMinShareThumb;
    }

    private void loadMinShareData() {

        // Fills the mini-program thumbnail from detailEntity; it is called only after
        // showShareDialog has checked that an order is loaded.
        mBinding.innii.tvMinShopName.setText(detailEntity.getShop_name());
        mBinding.innii.tvMinShopPhone.setText(detailEntity.getPhone());
        mBinding.innii.tvMinBuyerName.setText(String.format("客户：%s", detailEntity.getBuyer_user()));
        mBinding.innii.tvMinBuyerPhone.setText(String.format("电话：%s", detailEntity.getPhone()));
        mBinding.innii.tvMinNum.setText(Html.fromHtml(String.format("发货：<font color='#ff5400'>%s</font>",
                AppHelper.unifyKQty(detailEntity.getSell_goods(), (double) detailEntity.getNum()))));
        mBinding.innii.tvMinSendNum.setText(Html.fromHtml(String.format("已发：<font color='#ff5400'>%s</font>",
                AppHelper.unifyQty(detailEntity.getSend_num()))));
        mBinding.innii.tvMinUnSendNum.setText(Html.fromHtml(String.format("欠货：<font color='#ff5400'>%s</font>",
                AppHelper.unifyQty(detailEntity.getUn_send_num()))));
        mBinding.innii.tvMinOrderType.setText(mBinding.tvOrderType.getText().toString());

        // Totals come from the sale part when present, otherwise from the return part.
        OrderDetailBean bean = detailEntity.getSale_order() != null ? detailEntity.getSale_order() :
                detailEntity.getReturn_order();
        mBinding.innii.tvMinGoodsNum.setText(Html.fromHtml(String.format("数量：<font color='#ff5400'>%s</font>",
                AppHelper.formatQty(bean.getOrder().getNum()))));
        mBinding.innii.tvMinGoodsPrice.setText(Html.fromHtml(String.format("原价：<font color='#ff5400'>%s</font>",
                MoneyUtils.div100(bean.getOrder().getAmount_total()))));
        mBinding.innii.tvMinGoodsFav.setText(Html.fromHtml(String.format("优惠价：<font color='#ff5400'>%s</font>",
                MoneyUtils.div100(bean.getOrder().getAmount()))));

        // Only lines with the same item number as the first line are counted, and the image is the
        // first line's picture. For example lines A at 1200×2, A at 1000×1 and B give quantity 3,
        // subtotal 3400 and lowest price 1000, each price shown divided by 100.
        if (bean.getDetail().size() > 0) {
            double firstMin = bean.getDetail().get(0).getPrice();
            String lastSKn = bean.getDetail().get(0).getItem_no();
            String image = bean.getDetail().get(0).getPic();
            double totalNum = 0;
            double totalMon = 0;
            for (OrderGoodsBean datum : bean.getDetail()) {
                if (!StringUtils.equals(lastSKn, datum.getItem_no())) {
                    continue;
                }
                totalNum += datum.getNum();
                totalMon += datum.getPrice() * datum.getNum();
                firstMin = Math.min(firstMin, datum.getPrice());
            }
            GlideEngine.createGlideEngine().loadCornerImage(getContext(), image, mBinding.innii.ivMinImage);
            mBinding.innii.tvMinItemno.setText(Html.fromHtml(String.format("款号：<font color='#ff5400'>%s</font>", lastSKn)));
            mBinding.innii.tvMinNumber.setText(Html.fromHtml(String.format("数量：<font color='#ff5400'>%s</font>",
                    AppHelper.formatQty(totalNum))));
            mBinding.innii.tvMinPrice.setText(Html.fromHtml(String.format("价格：<font color='#ff5400'>%s</font>",
                    MoneyUtils.div100(firstMin))));
            mBinding.innii.tvMinTotal.setText(Html.fromHtml(String.format("小计：<font color='#ff5400'>%s</font>",
                    MoneyUtils.div100(totalMon))));
        }
    }

    private void convertIntoDraftSheet(int dType, CustomerBean customerBean) {
        // All checks below run before the editor is started. When one of them fails,
        // the method returns without posting a draft or opening the editor.
        DraftGoodsEntity entity = new DraftGoodsEntity();
        // send_type is copied for both COPY and UPDATE.
        entity.setSend_type(detailEntity.getSend_type());
        // Copying needs the currently selected warehouse to equal the order's warehouse and power
        // 2 for creating orders.
        if (dType == COPY) {
            if (TokenShared.getInstance().getWarehouseBean() == null) {
                showMessage("订单与目前所选的仓库不一样，无法复制开单");
                return;
            }
            if (TokenShared.getInstance().getWarehouseBean().getId() != detailEntity.getWarehouse_id()) {
                showMessage("订单与目前所选的仓库不一样，无法复制开单");
                return;
            }
            if (!AppHelper.checkPower(2)) {
                showMessage("该账号没有开单权限");
                return;
            }
        } else if (dType == UPDATE) {
            // Editing also needs the "order.change" permission, checked before the warehouse and
            // power checks.
            if (!AppHelper.checkPermission("order.change")) {
                showMessage("当前账号无修改订单权限，请用主账号修改");
                return;
            }
            if (TokenShared.getInstance().getWarehouseBean() == null) {
                showMessage("订单与目前所选的仓库不一样，无法编辑订单");
                return;
            }
            if (TokenShared.getInstance().getWarehouseBean().getId() != detailEntity.getWarehouse_id()) {
                showMessage("订单与目前所选的仓库不一样，无法编辑订单");
                return;
            }
            if (!AppHelper.checkPower(2)) {
                showMessage("该账号没有开单权限");
                return;
            }
            // The customer built in getCustomerDetail supplies both the draft customer and its
            // discount id.
            entity.setCustomer(customerBean);
            entity.setDiscountId(customerBean.getId());
            entity.setVipGrade(detailEntity.getVip_grade());
            entity.setAdditional_free_list(detailEntity.getAdditional_free_list());
            entity.setSellRemark(detailEntity.getSale_order() != null ? detailEntity.getSale_order().getOrder().getRemark() : null);
            entity.setRefundRemark(detailEntity.getReturn_order() != null ? detailEntity.getReturn_order().getOrder().getRemark() : null);
            // save_discount is 0 when checkSanKe matches the buyer name, otherwise 1.
            entity.setSave_discount(AppHelper.checkSanKe(detailEntity.getBuyer_user()) ? 0 : 1);
            entity.setCreateTime(detailEntity.getCreated_time());
            //修改订单，原订单的相关参数设置
            entity.setOld_order_id(detailEntity.getId());
            entity.setOld_order_arrears(detailEntity.getPre_arrears());
            entity.setOld_oc_id(detailEntity.getOc_id());
            entity.setOld_order_time(detailEntity.getOrder_time());
            entity.setOld_created_time(detailEntity.getCreated_time());

            // Phone and address of the old order come from whichever part has extra info; when
            // both do, the return part's values are written last and kept.
            if (detailEntity.getSale_order() != null && detailEntity.getSale_order().getOrder_extm() != null) {
                entity.setOld_sale_pay_img(detailEntity.getSale_order().getOrder_extm().getPay_img());
                entity.setOld_extm_phone(detailEntity.getSale_order().getOrder_extm().getPhone());
                entity.setOld_extm_address(detailEntity.getSale_order().getOrder_extm().getAddress());
            }
            if (detailEntity.getReturn_order() != null && detailEntity.getReturn_order().getOrder_extm() != null) {
                entity.setOld_return_pay_img(detailEntity.getReturn_order().getOrder_extm().getPay_img());
                entity.setOld_extm_phone(detailEntity.getReturn_order().getOrder_extm().getPhone());
                entity.setOld_extm_address(detailEntity.getReturn_order().getOrder_extm().getAddress());
            }
        }
        // Both parts are packaged for either action; an absent part yields an empty list.
        entity.setSellGoods(packageGoods(detailEntity.getSale_order(), dType));
        entity.setRefundGoods(packageGoods(detailEntity.getReturn_order(), dType));
        // Posted as a sticky event, so the editor activity started just below still receives the
        // draft after it registers with EventBus.
        EventBus.getDefault().postSticky(new HomeEvent.DraftsItemSelectEvent(entity));
        //开单
        if (detailEntity.getOrder_mode() == 2) {
            startActivity(SpuActivity.class);
        } else if (detailEntity.getOrder_mode() == 3) {
            startActivity(SkuHalfActivity.class);
        } else if (detailEntity.getOrder_mode() == 4) {
            startActivity(SkuTypeActivity.class);
        } else {
            startActivity(SkuActivity.class);
        }
    }

    /**
     * Loads the buyer by buyer_id and starts from the default customer model. Real customer fields
     * are filled only when checkSanKe does not match the buyer name; otherwise the default model
     * goes into the draft.
     */
    private void getCustomerDetail(int codeValue, int matchFavPrice) {
        if (detailEntity == null) {
            return;
        }
        CustomerInfoBean.getCustomerInfo(detailEntity.getBuyer_id(),
                new ResponseFlowable<CustomerInfoBean>(loadingDialog()) {
                    @Override
                    public void onSuccess(CustomerInfoBean data) {
                        CustomerBean customer = CustomerBean.optCustomerModel(null);
                        if (!AppHelper.checkSanKe(detailEntity.getBuyer_user())) {
                            customer.setId(data.getCustomer().getId());
                            customer.setUid(data.getCustomer().getUid());
                            customer.setVipgrade(data.getCustomer().getVipgrade());
                            customer.setPhone(data.getCustomer().getPhone());
                            customer.setAlias(detailEntity.getBuyer_user());
                            customer.setDiscountName(detailEntity.getBuyer_user());
                            customer.setShopid(detailEntity.getShop_id());
                            customer.setShopName(detailEntity.getShop_name());
                            customer.setMerchantid(detailEntity.getMerchant_id());
                        }
                        // Set before convertIntoDraftSheet because packageGoods reads the flag
                        // while building each goods line.
                        isMatchFavPrice.set(matchFavPrice);
                        convertIntoDraftSheet(codeValue, customer);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Turns one order part into editor goods lines; a null part yields an empty list. sort starts
     * at 1 plus the line count and drops by one at each new item number, so earlier items get
     * higher sort values. For lines A-red, A-blue, B-red: sort starts at 4; A-red gets 3 and
     * showType 0, A-blue 3 and showType 1, B-red 2 and showType 0.
     */
    private List<OpGoodsEntity> packageGoods(OrderDetailBean bean, int dType) {
        List<OpGoodsEntity> goods = new ArrayList<>();
        if (bean != null) {
            int sort = 1;
            sort += bean.getDetail().size();
            String lastSKn = null;
            String lastCol = null;
            for (OrderGoodsBean datum : bean.getDetail()) {
                OpGoodsEntity entity = new OpGoodsEntity();
                entity.setSkuId(datum.getSku_id());
                entity.setItemNo(datum.getItem_no());
                entity.setShort_title(datum.getShort_title());
                entity.setIs_match_fav_price(isMatchFavPrice.get());
                entity.setDisplay_type(datum.getDisplay_type());
                entity.setPrice(datum.getOriginal_price());
                entity.setQty(datum.getNum());
                entity.setGid(datum.getShops_goods_id());
                entity.setMin_sale_num(datum.getMin_sale_num());
                entity.setPic(datum.getPic());
                entity.setUnit_id(datum.getUnit_id());
                entity.setUnit_num(datum.getUnit_num());
                entity.setUnit_base_num(datum.getUnit_base_num());
                entity.setUnit_name(datum.getUnit_name());
                entity.setSub_unit_num(datum.getSub_unit_num());
                entity.setSub_unit_name(datum.getSub_unit_name());
                entity.setProperties_name(datum.getProperties_name());
                // A properties name with exactly four ":"-separated parts gives the color and size
                // ids, each joined as text with the shop goods id, then color and size names. For
                // example "12:34:red:M" with goods id 567 gives cid 12567 and sid 34567. Other
                // shapes leave these fields unset.
                String[] col = datum.getProperties_name().split(":");
                if (col.length == 4) {
                    entity.setCid(Long.parseLong(String.format("%s%s", col[0], datum.getShops_goods_id())));
                    entity.setSid(Long.parseLong(String.format("%s%s", col[1], datum.getShops_goods_id())));
                    entity.setColor(col[2]);
                    entity.setSize(col[3]);
                }
                // A copy starts from the original price; an edit keeps the price actually charged.
                if (dType == COPY) {
                    entity.setFavPrice(datum.getOriginal_price());
                } else if (dType == UPDATE) {
                    entity.setFavPrice(datum.getPrice());
                } else {
                    entity.setFavPrice(datum.getPrice());
                }
                // Grouping compares each line only with the line before it: showType 0 starts a
                // new item number, 1 a new color within the same item, 2 a repeat of both. An item
                // number that comes back after another item starts a new group.
                if (!datum.getItem_no().equals(lastSKn)) {
                    entity.setShowType(0);
                    lastSKn = datum.getItem_no();
                    lastCol = datum.getColor();
                    sort--;
                } else if (!datum.getColor().equals(lastCol)) {
                    entity.setShowType(1);
                    lastCol = datum.getColor();
                } else {
                    entity.setShowType(2);
                }
                entity.setSort(sort);
                goods.add(entity);
            }
        }
        return goods;
    }

    /**
     * 判断结算时间距今是否超过24小时
     *
     * @return t  超过
     */
    private boolean exceed24Hour() {
        // An empty settlement time counts as not exceeded. Otherwise the elapsed milliseconds are
        // compared with 86,400,000, which is 24 hours.
        boolean isNow = !TextUtils.isEmpty(detailEntity.getOrder_time());
        if (isNow) {
            long now = TimeUtils.getNowMills();
            long created_time = AppHelper.stringW3cMillis(detailEntity.getOrder_time());
            LogUtils.d("update=>" + created_time + "--" + now);
            return now - created_time > 86400000L;
        }
        return false;
    }

    /**
     * 判断是否超过可月结改账的期限
     *
     * @return t  超过
     */
    private boolean exceed31Days() {
        // The limit 31L × 24 × 60 × 60 × 1000 is 2,678,400,000 ms; the L suffix keeps the product
        // in long, since that value is above the int maximum of 2,147,483,647.
        long now = TimeUtils.getNowMills();
        long created_time = AppHelper.stringW3cMillis(detailEntity.getOrder_time());
        LogUtils.d("update=>" + created_time + "--" + now);
        return now - created_time > 31L * 24 * 60 * 60 * 1000;
    }

    private void closeOrder() {
        if (detailEntity == null) {
            return;
        }
        // The cancel dialog returns the entered remark. For status 3 the order is only deleted
        // from the local database by its order number, with no server call and the remark unused;
        // any other status is voided on the server with the remark.
        cancelDialog = new CancelRemarkDialog(getContext(), string -> {
            if (detailEntity.getStatus() == 3) {
                showMessage("订单作废成功");
                OrderDaoImpl.instance().deleteOrderByUnId(detailEntity.getOrder_sn());
                EventBus.getDefault().post(new OrderEvent.OrderListEvent());
                EventBus.getDefault().post(new OrderEvent.OrderLocalListEvent());
                finish();
            } else {
                OrderDetailEntity.cancelOrder(detailEntity.getOrder_sn(), detailEntity.getShop_id(), string,
                        new ResponseFlowable<EmptyEntity>(loadingDialog()) {
                            @Override
                            public void onSuccess(EmptyEntity data) {

                                showMessage("订单作废成功");
                                Bundle bundle = new Bundle();
                                bundle.putInt("shopId", detailEntity.getShop_id());
                                bundle.putString("orderSn", detailEntity.getOrder_sn());
                                // After a server void the screen reopens itself for the same shop
                                // and order so the voided state is loaded fresh, the list screens
                                // are told to refresh, and the current instance finishes.
                                startActivity(OrderNewDetailActivity.class, bundle);
                                EventBus.getDefault().post(new OrderEvent.OrderListEvent());
                                EventBus.getDefault().post(new OrderEvent.OrderLocalListEvent());
                                finish();
                            }

                            @Override
                            public void onError(ResponseThrowable throwable) {
                                showMessage(throwable.getMessage());
                            }
                        });
            }
        });
        cancelDialog.show();
    }

    private void printExtm() {
        // With the name template enabled, a print-type dialog keyed by the draft order number
        // comes first and its callback prints; otherwise the name slip prints directly. A
        // successful print is recorded with addOrderNameRecord, and nothing happens when the
        // printer object is null.
        if (MachineShared.getPrintNameTemplate() == TemplateModel.NAME_TEMPLATE_HAS) {
            new PrintTypeDialog(getContext(), 1, detailEntity.getDraft_order_sn(), address -> {
                if (BtHelper.getInstance().getPrinter() != null) {
                    BtHelper.getInstance().getPrinter()
                            .printName()
                            .setMergeDetailsInfo(detailEntity)
                            .print(new IPrinter.PrintCallback() {
                                @Override
                                public void onSuccess() {
                                    showMessage("打印成功");
                                    addOrderNameRecord();
                                }

                                @Override
                                public void onFailed() {
                                    showMessage("打印失败");
                                }
                            });
                }

            }).show();
        } else {
            if (BtHelper.getInstance().getPrinter() != null) {
                BtHelper.getInstance().getPrinter()
                        .printName()
                        .setMergeDetailsInfo(detailEntity)
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onSuccess() {
                                showMessage("打印成功");
                                addOrderNameRecord();
                            }

                            @Override
                            public void onFailed() {
                                showMessage("打印失败");
                            }
                        });
            }
        }
    }

    private void addOrderNameRecord() {
        // Records the name-slip print against the draft order number; failures show their message
        // and success needs no action.
        OrderListBean.addOrderNameRecord(detailEntity.getDraft_order_sn(), new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    /**
     * 根据搜索条件获取单号集合，用于上一单/下一单切换
     */
    private void getOrderSnList() {
        if (orderParams != null) {
            //不要分页
            orderParams.setPage(null);
            orderParams.setPerpage(null);
            // Runs without a loading dialog. Until it succeeds snStrings stays null, so the
            // buttons reload the current order.
            OrderListEntity.getOrderSnList(orderParams, new ResponseFlowable<PageEntity<List<String>>>((Dialog) null) {
                @Override
                public void onSuccess(PageEntity<List<String>> data) {
                    snStrings = data.getData();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });

            // 设置拖动监听器
            setupDraggable();
            // 恢复按钮位置
            restoreButtonPosition();

            // 设置上一条按钮点击事件
            mBinding.srlLayoutPrevious.setOnClickListener(view -> {
                // orderSn is reassigned before reloading so the next press searches from the new
                // position; at either end the same order is simply reloaded.
                orderSn = getPreviousAndNextBySn(true);
                getOrderDetail(orderSn);
            });
            mBinding.srlLayoutNext.setOnClickListener(view -> {
                orderSn = getPreviousAndNextBySn(false);
                getOrderDetail(orderSn);
            });
            mBinding.srlLayoutPrevious.setVisibility(View.VISIBLE);
            mBinding.srlLayoutNext.setVisibility(View.VISIBLE);
        } else {
            mBinding.srlLayoutPrevious.setVisibility(View.GONE);
            mBinding.srlLayoutNext.setVisibility(View.GONE);
        }


    }

    /**
     * 从单号集合中取上一单或下一单的单号
     */
    private String getPreviousAndNextBySn(boolean previous) {
        // Finds the current number and returns its neighbour. For the list [a, b, c] with b shown,
        // previous gives a and next gives c. At a boundary the current number is returned with a
        // first- or last-order message; a one-item list shows both messages, and a number missing
        // from the list returns unchanged without any message.
        if (snStrings != null && snStrings.size() > 0) {
            int index = snStrings.indexOf(orderSn);
            if (index != -1) {
                int nextIndex;
                if (previous) {//减--
                    nextIndex = index - 1;
                } else {//加++
                    nextIndex = index + 1;
                }
                if (nextIndex >= 0 && nextIndex < snStrings.size()) {
                    String nextSn = snStrings.get(nextIndex);
                    UILog.d("getPreviousAndNextBySn=>" + nextSn);
                    return nextSn;
                }
            }

            if (index == 0) {
                showMessage("已是第一个订单详情");
            }
            if (index == snStrings.size() - 1) {
                showMessage("已是最后一个订单详情");
            }
        }
        return orderSn;
    }

    private void setupDraggable() {
        // Touch slop is the scaled distance the platform treats as movement rather than a tap.
        ViewConfiguration configuration = ViewConfiguration.get(this);
        int touchSlop = configuration.getScaledTouchSlop();

        mBinding.srlLayoutPrevious.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Storing the offset between the view origin and the raw finger point lets the
                    // view follow the finger without jumping to its top-left corner.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    startX = event.getRawX();
                    startY = event.getRawY();
                    isDragging = false;  // 初始化拖动状态
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isDragging) {
                        // 只有当拖动距离超过 TouchSlop 时，才认为是拖动
                        float deltaX = Math.abs(event.getRawX() - startX);
                        float deltaY = Math.abs(event.getRawY() - startY);
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            isDragging = true;  // 标记为拖动状态
                        }
                    }
                    if (isDragging) {
                        // 如果处于拖动状态，更新位置
                        view.setX(event.getRawX() + dX);
                        view.setY(event.getRawY() + dY);
                    }
                    break;
                // The listener consumes DOWN, MOVE and UP, so a tap reaches the click listener
                // only through performClick; a finished drag saves the new position instead. Any
                // other action returns false.
                case MotionEvent.ACTION_UP:
                    if (!isDragging) {
                        // 单击事件：如果没有拖动
                        view.performClick();
                    } else {
                        // 如果是拖动结束，保存新的位置
                        saveButtonPreviousPosition(view.getX(), view.getY());
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });

        mBinding.srlLayoutNext.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Same drag handling as the previous button, saving under the next button's
                    // keys.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    startX = event.getRawX();
                    startY = event.getRawY();
                    isDragging = false;  // 初始化拖动状态
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isDragging) {
                        // 只有当拖动距离超过 TouchSlop 时，才认为是拖动
                        float deltaX = Math.abs(event.getRawX() - startX);
                        float deltaY = Math.abs(event.getRawY() - startY);
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            isDragging = true;  // 标记为拖动状态
                        }
                    }
                    if (isDragging) {
                        // 如果处于拖动状态，更新位置
                        view.setX(event.getRawX() + dX);
                        view.setY(event.getRawY() + dY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isDragging) {
                        // 单击事件：如果没有拖动
                        view.performClick();
                    } else {
                        // 如果是拖动结束，保存新的位置
                        saveButtonNextPosition(view.getX(), view.getY());
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
    }

    // Save button position
    private void saveButtonPreviousPosition(float x, float y) {
        // Stored under fixed MMKV keys, so the position is kept across screens and launches and
        // read back by restoreButtonPosition.
        MMKVUtils.put("button_previous_x", x);
        MMKVUtils.put("button_previous_y", y);
    }

    // Save button position
    private void saveButtonNextPosition(float x, float y) {
        MMKVUtils.put("button_next_x", x);
        MMKVUtils.put("button_next_y", y);
    }

    // Restore button position
    private void restoreButtonPosition() {
        // Defaults sit 170 from the right edge, with the previous button 467 and the next button
        // 314 above the bottom; for a 1080×2340 screen that gives (910, 1873) and (910, 2026).
        // Saved positions take precedence over these defaults.
        float defaultPreviousX = PixelUtil.getScreenW() - 170;
        float defaultPreviousY = PixelUtil.getScreenH() - 467;
        float savedPreviousX = MMKVUtils.getFloat("button_previous_x",defaultPreviousX);
        float savedPreviousY = MMKVUtils.getFloat("button_previous_y",defaultPreviousY);
        mBinding.srlLayoutPrevious.setX(savedPreviousX);
        mBinding.srlLayoutPrevious.setY(savedPreviousY);

        float defaultNextX = PixelUtil.getScreenW() - 170;
        float defaultNextY = PixelUtil.getScreenH() - 314;
        float savedX = MMKVUtils.getFloat("button_next_x", defaultNextX);
        float savedY = MMKVUtils.getFloat("button_next_y",defaultNextY);
        mBinding.srlLayoutNext.setX(savedX);
        mBinding.srlLayoutNext.setY(savedY);
    }

    @Override
    public void onClickShareDel() {
    }
}
