/*
 * Settles one local order. The order comes from the intent or the local database, and the page
 * shows its sale and return amounts. The user can edit amounts, choose a pay type for each side,
 * and attach remarks, images and delivery details while arrears are tracked. Every pay choice and
 * amount change funnels into newAddOwe, which recomputes the total, the new arrears and the
 * paid-now amount from shared fields. On submit, SingleAsyncAspect runs orderBalance, which writes
 * the finished order, stock, customer pay types and a history row locally and prints over
 * Bluetooth when connected. It then either uploads at once and opens the order detail, or leaves
 * upload to UploadService and closes. An OldOrderParam re-settles an existing order with its own
 * arrears, sort and time.
 */
package com.zalbenor.business.ui.balanceUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.Constants;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderResultEntity;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.user.ApiBean;
import com.frame.core.params.OldOrderParam;
import com.frame.core.params.UniteOrderParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter2;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.BalanceHistDaoImpl;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityBalanceBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.componentUI.remark.BillRemarkDialog;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.app.PictureSDK;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.utils.GlideEngine;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.dialog.PrintTypeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 类描述：<订单结算>
 */

public class BalanceActivity extends NBaseDataActivity<ActivityBalanceBinding>
    implements BalanceExtmDialog.ExtmCallback {
    //SingleAsyncAspect 环绕执行所需的连接点
    private static final JoinPoint.StaticPart QUERY_ORDER_PART;
    private static final JoinPoint.StaticPart ORDER_BALANCE_PART;

    static {
        // Each static part describes a method-execution join point for SingleAsyncAspect. One is
        // getQueryOrder, which takes one int orderId; the other is doOrderBalance, which takes no
        // arguments. The signature strings mirror those private methods' names, parameter types
        // and void return.
        Factory factory = new Factory("BalanceActivity.java", BalanceActivity.class);
        QUERY_ORDER_PART = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "getQueryOrder", "com.zalbenor.business.ui.balanceUI.BalanceActivity", "int",
                "orderId", "", "void"), 327);
        ORDER_BALANCE_PART = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "doOrderBalance", "com.zalbenor.business.ui.balanceUI.BalanceActivity", "", "",
                "", "void"), 1007);
    }

    /**
     * Id used to load the order from the local database when no Order extra was passed; it is 0
     * when the intent carries no orderId.
     */
    private int orderId;
    /**
     * Non-null only when an existing order is re-settled. setOldOrder copies it into the oldOrder
     * fields below, and getOldOrderId() > 0 then switches arrears, sort and finish time to the old
     * order's values.
     */
    private OldOrderParam oldOrderParam;
    private OrderEntity orderEntity;
    private int oldOrderId;
    /**
     * Buyer id taken from the order. Values <= 0 print zero arrears, the customer request clamps
     * them to 0, and onDestroy sets the field to -1.
     */
    private int uid;
    private String oldOrderArrears;
    private int oldOrderOcid;
    private String oldOrderTime;

    /**
     * Pay type code per side, 1 to 6 as listed in setLastPaymentMethod. newAddOwe sends a side to
     * arrears exactly when its code is 4. The value is 0 until a button or default is applied.
     */
    private int sellPayType;
    private int refundPayType;
    /**
     * Refund pay type picked by setLastPaymentMethod, kept so displayRefundWyf can restore it when
     * the sell side leaves type 6.
     */
    private int needLastRefundPayment;
    /**
     * True when the order has sold (or returned) quantity; newAddOwe only counts a side whose flag
     * is set.
     */
    private boolean sellVisi = false;
    private boolean refundVisi = false;
    private boolean isPrintName = false;   //是否打印抬头
    private boolean isPrintBalance = false;//是否打印结算小票
    private BalanceExtmDialog extmDialog; //轻松达地址弹窗
    private boolean isCheckInOrderDetail = false;
    private String sellRemark = "";
    private String returnRemark = "";
    private String sellImageUrl = "";
    private String refundImageUrl = "";
    private String extPhoneContent = "";
    private String extAddressContent = "";
    /**
     * Holds "1" or "0" as written by saveExtContent or a successful customer request, and stays
     * null until one of them runs. orderBalance stores it with the finished order.
     */
    private String extDefaultContent;
    /**
     * Customer order sequence. null means not yet known, so orderBalance first reads it from the
     * local customer table and then increments it.
     */
    private Integer sort = null;
    /**
     * Order being settled; amounts, visibility, defaults and submission all read it, and
     * orderBalance returns early when it is null.
     */
    private OrderEntity tempEntity;
    private boolean noSanKe = false;//true=非散客
    /**
     * Amounts are in hundredths of the currency unit, since showEditAmount multiplies typed input
     * by 100. sellPrice and refundPrice start at the pre-discount totals and change only through
     * the edit dialog. They are what the reset buttons restore and what checkSubmit compares.
     */
    private double sellPrice = 0;//销售
    private double refundPrice = 0;//退货金额
    private Dialog wyfDialog;
    /**
     * Fixed baselines passed to AppHelper.checkOrderUserRoles on every amount change of that side;
     * set once from the order and never changed afterwards.
     */
    private double mEditSellFavAmount;//优惠过后的销售总额本金
    private double mEditRefundFavAmount;//优惠过后的退货总额本金
    private double orderTotalAmount = 0;
    /**
     * Display string, already passed through div100, of what is paid now rather than put on
     * arrears; printed and stored in the history row as is.
     */
    private String orderActualAmount = "0.00";
    /**
     * Sum of surcharge plan prices as a string in hundredths; newAddOwe parses it into the order
     * total.
     */
    private String additionalTotalAmount = "0.00";

    /**
     * Arrears strings used only for printing. orderBalance overrides both with 0.00 for walk-in
     * buyers, and newAddOwe fills newOwe_str only for members.
     */
    private String oldOwe_str;
    private String newOwe_str;

    /**
     * Customer arrears before this order. null means unknown, which stops newAddOwe from updating
     * the final arrears text and stops setLastPaymentMethod from forcing arrears pay.
     */
    private String oldOwe = null;
    /**
     * Arrears this order adds, as the BigDecimal string of a double in hundredths; stored with the
     * order and the history row.
     */
    private String newOwe = "0";
    /**
     * Mirrors the visibility last applied by displayRefundWyf, so it can tell when the refund
     * type-6 button is being hidden again.
     */
    private boolean refundWyfVisi = false;  //销售金额餐勾选了线上支付，退货金额才能选

    @Override
    public void initParam() {
        // A missing Order extra or a failed cast leaves orderEntity null, and getOrderPageData
        // then loads the order from the database by orderId.
        orderId = getIntent().getIntExtra("orderId", 0);
        oldOrderParam = getIntent().getParcelableExtra("Order_Old_Param");
        try {
            orderEntity = getIntent().hasExtra("Order") ? (OrderEntity) getIntent().getSerializableExtra("Order") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Both print flags start true only when a printer is connected and the saved setting is
        // on.
        isPrintName = BtHelper.getInstance().isConnected() && ConfigShared.instance().autoNamePrint();
        isPrintBalance = BtHelper.getInstance().isConnected() && ConfigShared.instance().autoPrint();
        isCheckInOrderDetail = ConfigShared.instance().isBalanceToOrderDetail();
        mBinding.swPrintName.setChecked(isPrintName);
        mBinding.swPrintBalance.setChecked(isPrintBalance);
        mBinding.cbCheckDetail.setChecked(isCheckInOrderDetail);
        mBinding.llSell.setVisibility(View.GONE);
        mBinding.llRefund.setVisibility(View.GONE);
        mBinding.tvSellOwe.setVisibility(View.GONE);
        mBinding.tvRefundOwe.setVisibility(View.GONE);
        // Passing null and 0 only resets that side's six buttons to the unselected style without
        // highlighting any.
        setDrawable(null, 0, true);  //付款布局
        setDrawable(null, 0, false);
        // Old-order fields must be set before getOrderPageData, because setPageDataView chooses
        // showOldCustomerInfo or requestCustomerInfo from getOldOrderId().
        setOldOrder(oldOrderParam);

        getOrderPageData();
    }

    @Override
    public void initViewObservable() {
        // Tapping an amount opens the edit dialog. Each side's pay buttons share one listener that
        // branches on the view id.
        mBinding.tvSellPrice.setOnClickListener(v -> showEditAmount(true));
        mBinding.tvRefundPrice.setOnClickListener(v -> showEditAmount(false));
        mBinding.tvSellOwe.setOnClickListener(onSellPayListener);
        mBinding.tvSellAlipay.setOnClickListener(onSellPayListener);
        mBinding.tvSellWechat.setOnClickListener(onSellPayListener);
        mBinding.tvSellCash.setOnClickListener(onSellPayListener);
        mBinding.tvSellBank.setOnClickListener(onSellPayListener);
        mBinding.tvSellWyf.setOnClickListener(onSellPayListener);

        mBinding.tvRefundOwe.setOnClickListener(onRefundPayListener);
        mBinding.tvRefundAlipay.setOnClickListener(onRefundPayListener);
        mBinding.tvRefundWechat.setOnClickListener(onRefundPayListener);
        mBinding.tvRefundCash.setOnClickListener(onRefundPayListener);
        mBinding.tvRefundBank.setOnClickListener(onRefundPayListener);
        mBinding.tvRefundWyf.setOnClickListener(onRefundPayListener);

        //刷新名片
        mBinding.ivBar.setOnClickListener(v -> {
            // The placeholder texts stay until a request callback replaces them with the arrears
            // or the failure text.
            setTvCurrentOweText("获取中....");
            setTvFinalOweText("获取中....");
            requestCustomerInfo();
        });
        //打印抬头
        mBinding.swPrintName.setOnCheckedChangeListener((v, isChecked) -> {
            // Without a connected printer the flag is forced false and the device page is offered;
            // the saved setting is only written while connected.
            if (BtHelper.getInstance().isConnected()) {
                ConfigShared.instance().setAutoNamePrint(isChecked);
                isPrintName = isChecked;
            } else {
                DialogUtils.gotoDevicesPage(getContext()).show();
                isPrintName = false;
            }
            // With the header template, switching on also opens PrintTypeDialog, whether or not a
            // printer is connected.
            if (isChecked && MachineShared.getPrintNameTemplate() == TemplateModel.NAME_TEMPLATE_HAS) { //打印的是有表头就需要选择小票
                new PrintTypeDialog(getContext(), 1, "", null).show();
            }
        });
        //打印结算小票
        mBinding.swPrintBalance.setOnCheckedChangeListener((v, isChecked) -> {
            if (BtHelper.getInstance().isConnected()) {
                ConfigShared.instance().setAutoPrint(isChecked);
                isPrintBalance = isChecked;
            } else {
                DialogUtils.gotoDevicesPage(getContext()).show();
                isPrintBalance = false;
            }
        });
        // Unlike the print switches, this choice is saved regardless of printer state.
        // orderBalance reads it to choose between uploading now and uploading in the background.
        mBinding.cbCheckDetail.setOnCheckedChangeListener((v, isChecked) -> {
            ConfigShared.instance().setBalanceToOrderDetail(isChecked);
            isCheckInOrderDetail = isChecked;
        });
        //销售备注
        mBinding.etSellRemark.setOnClickListener(view -> new BillRemarkDialog(getContext(), loadingDialog())
            .setCallback((remark, balanceRemark) -> setTvSellRemarkText(remark))
            .setSaleRemark(mBinding.etSellRemark.getText().toString())
            .show(true, false, false));
        //退货备注
        mBinding.etRefundRemark.setOnClickListener(view -> new BillRemarkDialog(getContext(), loadingDialog())
            .setCallback((remark, balanceRemark) -> setTvReturnRemarkText(balanceRemark))
            .setReturnRemark(mBinding.etRefundRemark.getText().toString())
            .show(false, true, false));
        //传图
        mBinding.tvSellUploadImage.setOnClickListener(v -> selectPic(SHOW_SALE_WITH_RETURN_SALE_IMAGE));
        // Each upload button passes its tag as the picker request code. onActivityResult hands
        // that code back so the uploaded url reaches the sale or return slot.
        mBinding.tvRefundUploadImage.setOnClickListener(v -> selectPic(SHOW_SALE_WITH_RETURN_RETURN_IMAGE));
        //打开图
        mBinding.tvSellShowImage.setOnClickListener(v ->
            DialogUtils.createPicShowDialog(getContext(), (String) v.getTag()).show());
        // The preview reads the url that showSaleWithReturnImage stored in the view tag.
        mBinding.tvRefundShowImage.setOnClickListener(v ->
            DialogUtils.createPicShowDialog(getContext(), (String) v.getTag()).show());
        //重新传图
        mBinding.tvSellUploadDel.setOnClickListener(v -> {
            mBinding.tvSellUploadImage.setVisibility(View.VISIBLE);
            mBinding.tvSellShowImage.setVisibility(View.GONE);
            mBinding.tvSellUploadDel.setVisibility(View.GONE);
            // With the url cleared, orderBalance stores an empty image for that side.
            sellImageUrl = "";
        });
        mBinding.tvRefundUploadDel.setOnClickListener(v -> {
            mBinding.tvRefundUploadImage.setVisibility(View.VISIBLE);
            mBinding.tvRefundShowImage.setVisibility(View.GONE);
            mBinding.tvRefundUploadDel.setVisibility(View.GONE);
            refundImageUrl = "";
        });

        mBinding.llExtm.setOnClickListener(v -> {
            // The dialog is created once and reused. On each open it is filled with the current
            // phone and address after show.
            if (extmDialog == null) {
                extmDialog = new BalanceExtmDialog(getContext());
                extmDialog.setCallback(this);
            }
            extmDialog.show();
            extmDialog.setPhoneAndAddress(extPhoneContent, extAddressContent);
        });

        mBinding.tvSubmit.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot start another settlement; resetSubmitBtn
            // re-enables it on paths that keep this page open.
            mBinding.tvSubmit.setEnabled(false);
            mBinding.tvSubmit.setAlpha(0.5f);
            checkSubmit();
        });
    }

    @Override
    protected ActivityBalanceBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityBalanceBinding.inflate(inflater);
    }

    private void setOldOrder(OldOrderParam oldOrderParam) {
        //旧订单数据
        if (oldOrderParam != null) {
            oldOrderId = oldOrderParam.getOldOrderId();
            oldOrderArrears = oldOrderParam.getOldOrderArrears();
            oldOrderOcid = oldOrderParam.getOldOcId();
            oldOrderTime = oldOrderParam.getOldOrderTime();
            // The refresh control is hidden for old orders, whose arrears come from the parameter
            // rather than from a customer request.
            mBinding.flRefresh.setVisibility(getOldOrderId() > 0 ? View.INVISIBLE : View.VISIBLE);
            //扩展配送信息
            saveExtContent(oldOrderParam.getOldExtmPhone(), oldOrderParam.getOldExtmAddress(), false);
            //传图
            if (!StringUtils.isEmpty(oldOrderParam.getOldSalePayImg())) {
                // Images already on the old order are shown and their urls kept, so resubmitting
                // keeps them unless they are deleted.
                showSaleWithReturnImage(oldOrderParam.getOldSalePayImg(), SHOW_SALE_WITH_RETURN_SALE_IMAGE);
            }
            if (!StringUtils.isEmpty(oldOrderParam.getOldReturnPayImg())) {
                showSaleWithReturnImage(oldOrderParam.getOldReturnPayImg(), SHOW_SALE_WITH_RETURN_RETURN_IMAGE);
            }
        }
    }

    private void getOrderPageData() {
        // An order passed in the intent is used directly; otherwise getQueryOrder loads it by id
        // through the aspect.
        if (orderEntity != null) {
            tempEntity = orderEntity;
            LogUtils.dTag("balance", "直接取到订单数据");
            setPageDataView();
        } else {
            LogUtils.dTag("balance", "查数据库取到订单数据");
            getQueryOrder(orderId);
        }
    }

    //交给 SingleAsyncAspect 异步执行 getQueryOrderBody
    private void getQueryOrder(int orderId) {
        // Wraps the call in a join point and closure so SingleAsyncAspect decides when
        // getQueryOrderBody runs. The state order (activity, boxed id, join point) must match
        // GetQueryOrderClosure's unpacking. Any throwable from the aspect is rethrown unchanged
        // through sneakyThrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(QUERY_ORDER_PART, this, this, Conversions.intObject(orderId));
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(orderId), joinPoint};
            aspect.doSingleAsyncMethod(new GetQueryOrderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void getQueryOrderBody(BalanceActivity activity, int orderId, JoinPoint joinPoint) {
        // The database read happens in the body, and view setup is posted back through
        // runOnMainThread. If getOrderById yields null, setPageDataView's catch only shows its
        // error message.
        activity.tempEntity = OrderDaoImpl.instance().getOrderById(orderId);
        activity.runOnMainThread(emitter -> activity.setPageDataView());
    }

    private void setPageDataView() {
        try {
            //赋值
            uid = tempEntity.getBuyerId();
            // A buyerId > 0 marks a member; this hides nothing itself but later decides whether
            // newOwe_str is filled.
            noSanKe = tempEntity.getBuyerId() > 0;
            sellVisi = tempEntity.getSellQty() > 0;
            refundVisi = tempEntity.getRefundQty() > 0;
            //结算 ，编辑优惠前价格
            double sellBeforeAmount = tempEntity.getSellBeforeAmount();//销售金额
            double refundBeforeAmount = tempEntity.getRefundBeforeAmount();//退货金额
            //价格赋值
            sellPrice = sellBeforeAmount;//编辑前原数据
            refundPrice = refundBeforeAmount;//编辑前 原数据
            mEditSellFavAmount = tempEntity.getSellBeforeAmount();
            mEditRefundFavAmount = tempEntity.getRefundBeforeAmount();
            //备注
            sellRemark = tempEntity.getSellRemark();
            returnRemark = tempEntity.getRefundRemark();
            setPageLiveData(tempEntity);
            //应收合计
            orderTotalAmount = sellBeforeAmount - refundBeforeAmount;
            mBinding.tvAddOwe.setText(MoneyUtils.div100(orderTotalAmount));
            //默认选中 散户（扫码支付） or 非散户（赊账）
            if (tempEntity.getBuyerId() > 0) {
                //非散户，赊账
                newOwe = new BigDecimal(sellBeforeAmount).subtract(new BigDecimal(refundBeforeAmount)).toString();
                //当前订单有  销售 or 退货 欠款明细，则为欠款
                if (tempEntity.getSellDetail() != null) {
                    // Each side is set to type 4 only when its detail list exists.
                    sellPayType = 4;
                }
                if (tempEntity.getRefundDetail() != null) {
                    refundPayType = 4;
                }
                setDrawable(mBinding.tvSellOwe, R.mipmap.ic_owe_white_28, true);  //付款布局
                setDrawable(mBinding.tvRefundOwe, R.mipmap.ic_owe_white_28, false);
                orderActualAmount = MoneyUtils.div100(0);
            } else {
                //散户
                sellPayType = 2;
                refundPayType = 2;
                setDrawable(mBinding.tvSellAlipay, R.mipmap.ic_alipay_white_28, true);  //付款布局
                setDrawable(mBinding.tvRefundAlipay, R.mipmap.ic_alipay_white_28, false);
                orderActualAmount = MoneyUtils.div100(sellBeforeAmount - refundBeforeAmount);
            }
            setTvActualAmountText(orderActualAmount);
            // Old orders take their arrears from the parameter; new orders ask the server for the
            // customer's current arrears.
            if (getOldOrderId() > 0) {
                showOldCustomerInfo();
            } else {
                requestCustomerInfo();
            }
        } catch (Exception e) {
            showMessage("结算出错了");
        }
    }

    /**
     * 设置订单数据
     *
     * @param resultBean 订单bean
     */
    private void setPageLiveData(OrderEntity resultBean) {
        // Returns quietly for a null order. Only sides with quantity become visible and get their
        // amount listeners.
        if (resultBean == null) return;
        mBinding.tvTitle.setText(String.format("订单结算-%s", resultBean.getBuyer()));
        mBinding.tvCreateTime.setText(AppHelper.stringW3cString(resultBean.getOrderTime()));

        mBinding.tvSellOriginalPrice.setText(String.format("原价：%s元", MoneyUtils.div100(resultBean.getSellOriginalAmount())));
        mBinding.tvRefundOriginalPrice.setText(String.format("原价：-%s元", MoneyUtils.div100(resultBean.getRefundOriginalAmount())));
        mBinding.tvSellInfo.setText(String.format("销售总计：%s", AppHelper.unifySettleKQty(resultBean.getSellStock(), resultBean.getSellQty())));
        mBinding.tvRefundInfo.setText(String.format("退货总计：%s", AppHelper.unifySettleKQty(resultBean.getRefundStock(), resultBean.getRefundQty())));

        // Both sections are hidden first, so a side without quantity stays hidden even if an
        // earlier call showed it.
        mBinding.llSell.setVisibility(View.GONE);
        mBinding.llRefund.setVisibility(View.GONE);
        //销售
        if (resultBean.getSellQty() > 0) {
            mBinding.llSell.setVisibility(View.VISIBLE);
            mBinding.etSellRemark.setText(resultBean.getSellRemark());
            mBinding.sellAmountMoneyView.setAmount(resultBean.getSellBeforeAmount());
            mBinding.sellAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String item) {
                    // After each change in the money view, the new amount is checked against the
                    // side's baseline. A true result from checkEliminateZero skips the recompute.
                    BigDecimal bigDecimal = BigDecimal.valueOf(getSellRealPrice());
                    if (checkEliminateZero(bigDecimal, true)) return;
                    newAddOwe();
                }
            });
            // Reset checks the current amount the same way, then restores sellPrice (the starting
            // total or the last dialog edit) and recomputes.
            mBinding.tvSellResetZero.setOnClickListener(v -> {
                if (checkEliminateZero(BigDecimal.valueOf(getSellRealPrice()), true)) return;
                BigDecimal bigDecimal = new BigDecimal(sellPrice);
                mBinding.sellAmountMoneyView.setAmount(bigDecimal.doubleValue());
                newAddOwe();
            });
        }
        //退货
        if (resultBean.getRefundQty() > 0) {
            mBinding.llRefund.setVisibility(View.VISIBLE);
            mBinding.etRefundRemark.setText(resultBean.getRefundRemark());
            mBinding.refundAmountMoneyView.setAmount(resultBean.getRefundBeforeAmount());
            mBinding.refundAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String item) {
                    BigDecimal bigDecimal = BigDecimal.valueOf(getRefundRealPrice());
                    if (checkEliminateZero(bigDecimal, false)) return;
                    newAddOwe();
                }
            });
            mBinding.tvRefundResetZero.setOnClickListener(v -> {
                if (checkEliminateZero(BigDecimal.valueOf(getRefundRealPrice()), false)) return;
                BigDecimal bigDecimal = new BigDecimal(refundPrice);
                mBinding.refundAmountMoneyView.setAmount(bigDecimal.doubleValue());
                newAddOwe();
            });
        }

        //散客 隐藏赊账
        mBinding.tvSellOwe.setVisibility(resultBean.getBuyerId() > 0 ? View.VISIBLE : View.GONE);
        mBinding.tvRefundOwe.setVisibility(resultBean.getBuyerId() > 0 ? View.VISIBLE : View.GONE);
        //轻松达
        boolean visible = resultBean.getSellQty() == 0 && resultBean.getRefundQty() > 0;
        mBinding.llExtm.setVisibility(visible ? View.GONE : View.VISIBLE);
        //附加费点击详情
        List<AdditionalBean> additionalBeans = resultBean.getAdditional_free_list();
        if (additionalBeans != null && additionalBeans.size() > 0) {
            additionalTotalAmount = "0";  //每次都需要清零，否则会累加上一次的
            StringBuilder detailBuilder = new StringBuilder();
            for (AdditionalBean addition : additionalBeans) {
                // For example, plan prices 150 and 250 sum to "400", which is shown through
                // div100. Each name and formula is joined with a full-width space.
                additionalTotalAmount = MoneyUtils.addTwo(additionalTotalAmount, addition.getPlanPrice());
                detailBuilder.append(addition.getName()).append("：");
                detailBuilder.append(addition.getPlanFormula());
                detailBuilder.append("　");
            }
            mBinding.tvAdditionalOwe.setText(String.format("附加费总额：%s", MoneyUtils.div100(additionalTotalAmount)));
            mBinding.tvAdditionalAmount.setText(String.format("附加费总计：%s元", MoneyUtils.div100(additionalTotalAmount)));
            mBinding.tvAdditionalDetail.setText(detailBuilder.toString());
            mBinding.llAdditional.setVisibility(View.VISIBLE);
        } else {
            mBinding.llAdditional.setVisibility(View.GONE);
        }
    }

    /**
     * 等后台更新客户资料
     */
    private void requestCustomerInfo() {
        // Shows the progress bar in place of the refresh icon until either callback swaps them
        // back.
        setTvRefreshBarVisi(true);
        // A negative uid is sent as 0.
        CustomerInfoBean.getCustomerInfo(Math.max(uid, 0), new ResponseFlowable<CustomerInfoBean>((Dialog) null) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                //保存会员信息
                CustomerDaoImpl.instance().updateCustomer(data.getCustomer());
                // Set first: setLastPaymentMethod below reads it to switch a customer in debt to
                // credit.
                oldOwe = data.getCustomer().getReceivable();
                //默认付款
                setLastPaymentMethod(data.getCustomer().getAlias(),
                    data.getCustomer().getLast_sale_paytype(),
                    data.getCustomer().getLast_return_paytype(), true);
                // The customer's oc_id becomes the starting sort, and orderBalance adds 1 to it.
                sort = data.getCustomer().getOc_id();
                if (uid > 0) {
                    oldOwe_str = String.format("%s", oldOwe);
                    // The final arrears text is old plus new through MoneyUtils.add100, with empty
                    // old arrears taken as "0".
                    String oldOwe_str2 = StringUtils.isEmpty(oldOwe) ? "0" : oldOwe;
                    setTvCurrentOweText(MoneyUtils.div100(oldOwe));
                    setTvFinalOweText(MoneyUtils.add100(oldOwe_str2, newOwe));
                }
                // Delivery phone and address are replaced by the customer's saved ones, and the
                // default flag is reset to "0".
                extPhoneContent = data.getCustomer().getReceive_phone();
                extAddressContent = data.getCustomer().getReceive_address();
                mBinding.tvExtPhone.setText(extPhoneContent);
                mBinding.tvExtAddress.setText(extAddressContent);
                extDefaultContent = "0";
                setTvRefreshBarVisi(false);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // With the flag false, setLastPaymentMethod falls back to the locally saved
                // customer's last pay types. oldOwe is cleared afterwards, so later recomputes
                // leave the final arrears text alone.
                setLastPaymentMethod("", 0, 0, false);
                setTvCurrentOweText("获取失败");
                setTvFinalOweText("获取失败");
                setTvRefreshBarVisi(false);
                oldOwe = null;
            }
        });
    }

    /**
     * 旧订单
     */
    private void showOldCustomerInfo() {
        SimpleDateFormat simpleDateFormat;
        // The label shows the old order's month and day in this pattern.
        simpleDateFormat = new SimpleDateFormat("MM月dd日欠款：", Locale.CHINA);
        setTvCurrentOweTagText(AppHelper.stringW3cString(getOldOrderTime(), simpleDateFormat));
        // This request only supplies default pay types; an old order's arrears come from the
        // parameter below, not from the server.
        CustomerInfoBean.getCustomerInfo(Math.max(uid, 0), new ResponseFlowable<CustomerInfoBean>((Dialog) null) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                //保存会员信息
                CustomerDaoImpl.instance().updateCustomer(data.getCustomer());
                //默认付款
                setLastPaymentMethod(data.getCustomer().getAlias(),
                    data.getCustomer().getLast_sale_paytype(),
                    data.getCustomer().getLast_return_paytype(), true);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                setLastPaymentMethod("", 0, 0, false);
            }
        });
        oldOwe = getOldOrderArrears();
        oldOwe_str = String.format("%s", oldOwe);
        String oldOwe_str2 = StringUtils.isEmpty(oldOwe) ? "0" : oldOwe;
        setTvCurrentOweText(MoneyUtils.div100(oldOwe));
        setTvFinalOweText(MoneyUtils.add100(oldOwe_str2, newOwe));
    }

    /**
     * 计算欠款
     */
    private void newAddOwe() {
        // Recomputes from the money views: total = sell - refund + surcharges. Each side goes
        // either to arrears (type 4) or to the paid-now amount. Surcharges ride on the sell side
        // when it exists; otherwise they reduce the refund.
        double sellRealPrice = getSellRealPrice();
        double refundRealPrice = getRefundRealPrice();
        double totalAdditional = new BigDecimal(additionalTotalAmount).doubleValue();
        //销售总计
        orderTotalAmount = new BigDecimal(sellRealPrice).subtract(new BigDecimal(refundRealPrice))
            .add(new BigDecimal(totalAdditional)).doubleValue();
        setTvTotalAmountText(MoneyUtils.div100(orderTotalAmount));
        double newAddOweDouble = 0;
        double newAddActualTotal = 0;
        //计算： （原价-金额） = 现金支付 ； 原价 = 赊账现金
        if (sellVisi) {
            if (sellPayType == 4) {
                // For example, sell 1000 on arrears, refund 300 in cash and surcharges 50 give
                // arrears 1050, paid now -300 and total 750.
                newAddOweDouble = sellRealPrice + totalAdditional;
            } else {
                newAddActualTotal = sellRealPrice + totalAdditional;
            }
            //附加费已计入销售
            totalAdditional = 0;
        }
        if (refundVisi) {
            if (refundPayType == 4) {
                // With no sell side, surcharges are netted into the refund. For example, refund
                // 300 on arrears with surcharges 50 adds -250 to arrears.
                newAddOweDouble -= (refundRealPrice - totalAdditional);
            } else {
                newAddActualTotal -= (refundRealPrice - totalAdditional);
            }
        }
        // new BigDecimal(double) keeps the exact binary value, so whole hundredths print without a
        // fraction; 1050.0 becomes "1050".
        newOwe = new BigDecimal(newAddOweDouble).toString();
        setTvAddOweText(MoneyUtils.div100(newOwe));
        // The final arrears only update while the old arrears are known.
        if (!StringUtils.isEmpty(oldOwe)) {
            setTvFinalOweText(MoneyUtils.add100(oldOwe, newOwe));
        }
        //设置第一次赋值
        if (noSanKe) newOwe_str = String.format("%s", newOwe);
        orderActualAmount = MoneyUtils.div100(newAddActualTotal);
        setTvActualAmountText(orderActualAmount);
    }

    /**
     * 设置订单最后一次结算方式 是赊账还是现金
     */
    private void setLastPaymentMethod(String alias, int lastSalePaytype, int lastReturnPaytype, boolean isOld_newCustomerInfo) {
        //散客不会变，只有会员会变
        int saleWay = lastSalePaytype;
        int refundWay = lastReturnPaytype;
        String aliasNameStr = alias;
        //隐患  假如不是最近一笔订单，那找到的就是之前的付款方式
        if (tempEntity != null && !isOld_newCustomerInfo) {
            CustomerBean customerByUid = CustomerDaoImpl.instance()
                .getCustomerByUid(tempEntity.getShopId(), tempEntity.getBuyerId());
            //若网络失败数据库也id有历史数据，算作最近一笔订单，保存的付款方式
            if (customerByUid != null) {
                saleWay = customerByUid.getLast_sale_paytype();
                refundWay = customerByUid.getLast_return_paytype();
                aliasNameStr = customerByUid.getAlias();
            }
        }
        //没有默认付款 Constants中  1 = 微信 ， 2 = 支付宝 ，3 = 现金 ,  4 = 欠款 , 5 = 银行卡 , 6 = 线上支付
        if (saleWay == 0) saleWay = 1;
        if (refundWay == 0) refundWay = 1;
        //非散户  有欠款（根据新旧客户默认付款：销售，退货）
        if (!AppHelper.checkSanKe(aliasNameStr) && !StringUtils.isEmpty(oldOwe) && MoneyUtils.isNotZero(oldOwe)) {
            saleWay = 4;
            refundWay = 4;
        }
        //如果销售是线上支付， 其退货就也只能是线上支付
        if (refundWay == 6 && saleWay != 6) {
            refundWay = 2;
        }
        // Saved for displayRefundWyf. The sell side is applied first, so its listener's
        // displayRefundWyf call runs before the refund choice is applied.
        needLastRefundPayment = refundWay;
        setLastPay(saleWay, true);
        setLastPay(refundWay, false);
    }

    private void setLastPay(int lastType, boolean isSell) {
        // Applies a code by invoking the side's listener with the matching button, so the
        // selection style, the recompute and the online-pay check run exactly as for a tap. Codes
        // outside 1 to 6 change nothing.
        switch (lastType) {
            case 1:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellWechat);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundWechat);
                }
                break;
            case 2:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellAlipay);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundAlipay);
                }
                break;
            case 3:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellCash);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundCash);
                }
                break;
            case 4:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellOwe);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundOwe);
                }
                break;
            case 5:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellBank);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundBank);
                }
                break;
            case 6:
                if (isSell) {
                    onSellPayListener.onClick(mBinding.tvSellWyf);
                } else {
                    onRefundPayListener.onClick(mBinding.tvRefundWyf);
                }
                break;
        }
    }

    /**
     * 线上支付显示控制
     *
     * @param orderType 订单类型，
     */
    private void displayRefundWyf(int orderType) {
        // Acts only for orderType 1 on orders with both sold and returned quantity. The refund
        // type-6 button is shown only while the sell side is type 6. When it disappears after
        // being shown, the refund side returns to needLastRefundPayment, or to type 1 if that was
        // 6.
        if (orderType != 1 || tempEntity == null || tempEntity.getSellQty() <= 0 || tempEntity.getRefundQty() <= 0)
            return;
        boolean b = sellPayType == 6;
        if (!b) {
            if (refundWyfVisi) {
                if (needLastRefundPayment != 6) {
                    setLastPay(needLastRefundPayment, false);
                } else {
                    setLastPay(1, false);
                }
            }
        }
        refundWyfVisi = b;
        setTvRefundWyfVisi(b);
    }

    /**
     * 销售支付
     */
    private View.OnClickListener onSellPayListener = v -> {
        // Type 6 is refused with an explanation dialog when AppHelper.checkOnlinePay() fails; the
        // type, the style and the totals all stay as they were.
        if (v.getId() == R.id.tv_sell_wyf && !AppHelper.checkOnlinePay()) {
            showOnlinePaymentDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sell_wechat:  //微信
                sellPayType = 1;
                setDrawable(mBinding.tvSellWechat, R.mipmap.ic_wechat_white_28, true);
                break;
            case R.id.tv_sell_alipay:  //支付宝
                sellPayType = 2;
                setDrawable(mBinding.tvSellAlipay, R.mipmap.ic_alipay_white_28, true);
                break;
            case R.id.tv_sell_cash:  //现金
                sellPayType = 3;
                setDrawable(mBinding.tvSellCash, R.mipmap.ic_cash_white_28, true);
                break;
            case R.id.tv_sell_bank:  //银行卡
                sellPayType = 5;
                setDrawable(mBinding.tvSellBank, R.mipmap.ic_bank_white_28, true);
                break;
            case R.id.tv_sell_wyf:  //线上支付
                sellPayType = 6;
                setDrawable(mBinding.tvSellWyf, R.mipmap.ic_wyf_white_28, true);
                break;
            case R.id.tv_sell_owe:  //欠款
                sellPayType = 4;
                setDrawable(mBinding.tvSellOwe, R.mipmap.ic_owe_white_28, true);
                break;
        }
        newAddOwe();  //每次点击都需要计算欠款
        // Only the sell listener updates the refund type-6 button, since that button's visibility
        // follows the sell choice.
        displayRefundWyf(1);
    };

    /**
     * 退货支付
     */
    private View.OnClickListener onRefundPayListener = v -> {
        // The same online-pay check guards the refund side; this listener never calls
        // displayRefundWyf.
        if (v.getId() == R.id.tv_refund_wyf && !AppHelper.checkOnlinePay()) {
            showOnlinePaymentDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_refund_wechat:  //微信
                refundPayType = 1;
                setDrawable(mBinding.tvRefundWechat, R.mipmap.ic_wechat_white_28, false);
                break;
            case R.id.tv_refund_alipay:  //支付宝
                refundPayType = 2;
                setDrawable(mBinding.tvRefundAlipay, R.mipmap.ic_alipay_white_28, false);
                break;
            case R.id.tv_refund_cash:  //现金
                refundPayType = 3;
                setDrawable(mBinding.tvRefundCash, R.mipmap.ic_cash_white_28, false);
                break;
            case R.id.tv_refund_bank:  //银行卡
                refundPayType = 5;
                setDrawable(mBinding.tvRefundBank, R.mipmap.ic_bank_white_28, false);
                break;
            case R.id.tv_refund_wyf:  //线上支付
                refundPayType = 6;
                setDrawable(mBinding.tvRefundWyf, R.mipmap.ic_wyf_white_28, false);
                break;
            case R.id.tv_refund_owe:  //欠款
                refundPayType = 4;
                setDrawable(mBinding.tvRefundOwe, R.mipmap.ic_owe_white_28, false);
                break;
        }
        newAddOwe();  //每次点击都需要计算欠款
    };

    private void showOnlinePaymentDialog() {
        // Built once and reused; its button opens the apply page in WebActivity and closes the
        // dialog.
        if (wyfDialog == null) {
            wyfDialog = DialogUtilss.showOnlinePaymentDialog(getContext(), (dialog, view) -> {
                WebActivity.startWebPage(getContext(), "applyOnlinePay/apply");
                dialog.dismiss();
            });
        }
        wyfDialog.show();
    }

    /**
     * Returns AppHelper.checkOrderUserRoles for the new amount against the side's fixed baseline.
     * Callers treat true as a rejection and return before changing anything.
     */
    private boolean checkEliminateZero(BigDecimal bigDecimal, boolean isSell) {
        if (isSell) {
            return AppHelper.checkOrderUserRoles(bigDecimal, mEditSellFavAmount);
        } else {
            return AppHelper.checkOrderUserRoles(bigDecimal, mEditRefundFavAmount);
        }
    }

    /**
     * Current amount held by the money view, which can differ from sellPrice after changes made
     * inside the view.
     */
    private double getSellRealPrice() {
        return mBinding.sellAmountMoneyView.getAmount();
    }

    private double getRefundRealPrice() {
        return mBinding.refundAmountMoneyView.getAmount();
    }

    /**
     * @param isSell 是否为销售方向
     *               点击修改金额
     */
    private void showEditAmount(boolean isSell) {
        // Input is a decimal in currency units, filtered by CashierInputFilter2; "12.34" becomes
        // 1234 hundredths. Empty input just closes the dialog. A rejected value returns before
        // dismiss, so the dialog stays open.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_amount, null);
        EditText editText = view.findViewById(R.id.et);
        editText.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        double amount = isSell ? getSellRealPrice() : getRefundRealPrice();
        editText.setHint(MoneyUtils.div100(amount));
        editText.setFilters(new InputFilter[]{new CashierInputFilter2()});
        DialogUtils.createEditPriceDialog(view, "修改金额", getContext(), (dialog, which) -> {
            String textStr = editText.getText().toString();
            if (!StringUtils.isEmpty(textStr)) {
                BigDecimal bigDecimal = new BigDecimal(textStr).multiply(new BigDecimal(100));
                if (checkEliminateZero(bigDecimal, isSell)) return;
                if (isSell) {
                    // The dialog edit is the only place sellPrice and refundPrice change after
                    // loading, which is why reset and checkSubmit follow it.
                    sellPrice = bigDecimal.doubleValue();
                    mBinding.sellAmountMoneyView.setAmount(bigDecimal.doubleValue());
                } else {
                    refundPrice = bigDecimal.doubleValue();
                    mBinding.refundAmountMoneyView.setAmount(bigDecimal.doubleValue());
                }
                newAddOwe();//计算欠款
            }
            dialog.dismiss();
        }).show();
    }

    /**
     * 设置支持选择状态
     *
     * @param v       当前点击文本
     * @param resInt  当前点击id图片资源文件
     * @param isSells 支付方向  true = 销售， false = 退货 ；
     * @Constants 中  1 = 微信 ， 2 = 支付宝 ，3 = 现金 ,  4 = 欠款 , 5 = 银行卡
     */
    private void setDrawable(TextView v, int resInt, boolean isSells) {
        // Resets the chosen side's six buttons to the theme style and greys the type-6 buttons on
        // both sides when online pay is unavailable. It then highlights v with resInt when both
        // are given.
        if (isSells) {
            mBinding.tvSellAlipay.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvSellWechat.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvSellCash.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvSellBank.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvSellWyf.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvSellOwe.setTextColor(AppConfig.getResColor(R.color.theme));

            mBinding.tvSellAlipay.setCompoundDrawables(getTvDrawable(R.mipmap.ic_alipay_28), null, null, null);
            mBinding.tvSellWechat.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wechat_28), null, null, null);
            mBinding.tvSellCash.setCompoundDrawables(getTvDrawable(R.mipmap.ic_cash_28), null, null, null);
            mBinding.tvSellBank.setCompoundDrawables(getTvDrawable(R.mipmap.ic_bank_28), null, null, null);
            mBinding.tvSellWyf.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wyf_28), null, null, null);
            mBinding.tvSellOwe.setCompoundDrawables(getTvDrawable(R.mipmap.ic_owe_28), null, null, null);

            mBinding.tvSellAlipay.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvSellWechat.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvSellCash.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvSellBank.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvSellWyf.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvSellOwe.setBackgroundResource(R.drawable.draw_btn_07);
        } else {
            mBinding.tvRefundAlipay.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvRefundWechat.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvRefundCash.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvRefundBank.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvRefundWyf.setTextColor(AppConfig.getResColor(R.color.theme));
            mBinding.tvRefundOwe.setTextColor(AppConfig.getResColor(R.color.theme));

            mBinding.tvRefundAlipay.setCompoundDrawables(getTvDrawable(R.mipmap.ic_alipay_28), null, null, null);
            mBinding.tvRefundWechat.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wechat_28), null, null, null);
            mBinding.tvRefundCash.setCompoundDrawables(getTvDrawable(R.mipmap.ic_cash_28), null, null, null);
            mBinding.tvRefundBank.setCompoundDrawables(getTvDrawable(R.mipmap.ic_bank_28), null, null, null);
            mBinding.tvRefundWyf.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wyf_28), null, null, null);
            mBinding.tvRefundOwe.setCompoundDrawables(getTvDrawable(R.mipmap.ic_owe_28), null, null, null);

            mBinding.tvRefundAlipay.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvRefundWechat.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvRefundCash.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvRefundBank.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvRefundWyf.setBackgroundResource(R.drawable.draw_btn_07);
            mBinding.tvRefundOwe.setBackgroundResource(R.drawable.draw_btn_07);
        }
        // Runs after the reset, so the grey style overrides the theme style even on the side not
        // being reset.
        if (!AppHelper.checkOnlinePay()) {
            mBinding.tvSellWyf.setTextColor(AppConfig.getResColor(R.color.color_999999));
            mBinding.tvRefundWyf.setTextColor(AppConfig.getResColor(R.color.color_999999));
            mBinding.tvSellWyf.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wyf_gray_28), null, null, null);
            mBinding.tvRefundWyf.setCompoundDrawables(getTvDrawable(R.mipmap.ic_wyf_gray_28), null, null, null);
            mBinding.tvSellWyf.setBackgroundResource(R.drawable.draw_btn_10);
            mBinding.tvRefundWyf.setBackgroundResource(R.drawable.draw_btn_10);
        }
        if (v != null && resInt != 0) {
            v.setCompoundDrawables(getTvDrawable(resInt), null, null, null);
            v.setTextColor(AppConfig.getResColor(R.color.white));
            v.setBackgroundResource(R.drawable.draw_btn_01);
        }
    }

    /**
     * Height is fixed at 12dp and the width keeps the image's aspect ratio. At 36px per 12dp, a
     * 56x56 icon gets bounds 36x36 and a 60x40 icon gets 54x36. setCompoundDrawables needs these
     * bounds set beforehand.
     */
    private Drawable getTvDrawable(int id) {
        Drawable drawable = AppConfig.getResDrawable(id);
        int width = SizeUtils.dp2px(12);
        int height = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * width / height, width);
        return drawable;
    }

    /**
     * Used both as picker request codes and as routing tags in showSaleWithReturnImage.
     */
    private static final int SHOW_SALE_WITH_RETURN_SALE_IMAGE = 8; //上传图片利用标识，取代if判断
    private static final int SHOW_SALE_WITH_RETURN_RETURN_IMAGE = 9;

    //上传图片
    private void selectPic(int tag) {
        // The request code in @AfterPermissionGranted must match the one passed to
        // requestPermissions below.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // With permission, the picker opens using tag as its request code; otherwise
                // permissions are requested and the picker does not open in this call.
                if (PermissionEasyTools.hasPermissions(BalanceActivity.this.getContext(), getPerms())) {
                    PictureSDK.getPictureSelector(BalanceActivity.this.getActivity())
                        .forResult(tag);
                } else {
                    //申请
                    PermissionEasyTools.requestPermissions(BalanceActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return BalanceActivity.this.getContext();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //传图
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
            if (localMedia.size() > 0) uploadSingleImage(localMedia.get(0), requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //单张上传图片
    private void uploadSingleImage(LocalMedia media, int tag) {
        // The compressed file is used when the picker produced one. The image is resized by
        // ImageUtils and sent as a base64 data URI.
        String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        String base64Format = String.format("data:image/png;base64,%s", Base64.encodeToString(ImageUtils.zoomWantSizeImage(path, Bitmap.CompressFormat.JPEG, 200), Base64.DEFAULT));
        ApiBean.uploadImage(base64Format, new ResponseFlowable<Map<String, String>>(loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> data) {
                // The returned url is formatted and shown in the matching slot; an upload failure
                // only shows its message.
                String imageUrl = AppHelper.formatImageUrl(data.get("url"));
                showSaleWithReturnImage(imageUrl, tag);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    //轻松达 保存
    @Override
    public void saveExtContent(String phone, String address, boolean defaultContent) {
        // Called by the delivery dialog and by setOldOrder; the boolean becomes the "1"/"0" flag
        // stored with the order.
        mBinding.tvExtPhone.setText(phone);
        mBinding.tvExtAddress.setText(address);
        extDefaultContent = defaultContent ? "1" : "0";
        extPhoneContent = phone;
        extAddressContent = address;
    }

    private void showSaleWithReturnImage(String imageUrl, int tag) {
        // The url is kept both in the view tag, for the preview dialog, and in the field sent with
        // the order; any other tag does nothing.
        switch (tag) {
            case SHOW_SALE_WITH_RETURN_SALE_IMAGE: //销售图片
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), imageUrl, mBinding.tvSellShowImage);
                mBinding.tvSellUploadImage.setVisibility(View.GONE);
                mBinding.tvSellUploadDel.setVisibility(View.VISIBLE);
                mBinding.tvSellShowImage.setVisibility(View.VISIBLE);
                mBinding.tvSellShowImage.setTag(imageUrl);
                sellImageUrl = imageUrl;
                break;
            case SHOW_SALE_WITH_RETURN_RETURN_IMAGE: //退货图片
                GlideEngine.createGlideEngine().loadCornerImage(getContext(), imageUrl, mBinding.tvRefundShowImage);
                mBinding.tvRefundUploadImage.setVisibility(View.GONE);
                mBinding.tvRefundUploadDel.setVisibility(View.VISIBLE);
                mBinding.tvRefundShowImage.setVisibility(View.VISIBLE);
                mBinding.tvRefundShowImage.setTag(imageUrl);
                refundImageUrl = imageUrl;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears order state and dismisses the dialogs this page created before the base class
        // tears down. An orderBalance that starts afterwards finds tempEntity null and returns.
        uid = -1;
        sort = null;
        tempEntity = null;
        orderTotalAmount = 0;
        orderActualAmount = "0";
        additionalTotalAmount = "0";
        oldOwe = null;
        newOwe = "0";
        if (wyfDialog != null) {
            wyfDialog.dismiss();
            wyfDialog = null;
        }
        if (extmDialog != null) {
            extmDialog.dismiss();
            extmDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 提交
     * checkSubmit->doOrderBalance
     */
    private void checkSubmit() {
        // On orders with sales, refund type 6 is blocked when refundPrice exceeds sellPrice, e.g.
        // 1200 against 1000, and the button is re-enabled. The comparison uses the dialog-edited
        // prices, not the money views.
        if (tempEntity != null && tempEntity.getSellQty() > 0 && new BigDecimal(refundPrice)
            .compareTo(new BigDecimal(sellPrice)) > 0 && refundPayType == 6) { //退货金额大于销售金额时不支持线上支付
            showMessage("退货金额大于销售金额，不支持选择“线上支付”");
            resetSubmitBtn();
            return;
        }
        // The stock refresh event is posted before settlement starts.
        EventBus.getDefault().post(new HomeEvent.RefreshLocalStockEvent());
        doOrderBalance();
    }

    /**
     * 结算，交给 SingleAsyncAspect 异步执行 doOrderBalanceBody
     */
    private void doOrderBalance() {
        try {
            // Same hand-off as getQueryOrder, with closure state (activity, join point) matching
            // DoOrderBalanceClosure's unpacking.
            JoinPoint joinPoint = Factory.makeJP(ORDER_BALANCE_PART, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.doSingleAsyncMethod(new DoOrderBalanceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void doOrderBalanceBody(BalanceActivity activity, JoinPoint joinPoint) {
        // Any exception from orderBalance is shown with its message and the submit button
        // re-enabled; success paths close the page instead.
        try {
            activity.orderBalance();
        } catch (Exception e) {
            activity.showMessage("结算出错：" + e.getMessage());
            activity.resetSubmitBtn();
        }
    }

    /**
     * Writes the order, stock, customer pay types and history locally before any upload, so a
     * failed upload still leaves the local records written. View work from here goes through
     * runOnMainThread.
     */
    private void orderBalance() {
        double sellAfterPrice = getSellRealPrice();
        double returnAfterPrice = getRefundRealPrice();
        // Finish time defaults to now; old orders replace it with their own time below.
        String finishTime = TimeUtils.date2String(new Date());
        final ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean shopWarehouse = TokenShared.getInstance().getWarehouseBean();
        OrderEntity orderEntity = tempEntity;
        if (orderEntity == null) {
            resetSubmitBtn();
            return;  //防止重复结算造成崩溃
        }
        Map<Long, Double> updateMap = new HashMap<>();
        Set<Integer> refreshTotalStocks = new HashSet<>();
        //如果是旧订单
        if (getOldOrderId() > 0) {
            // Old orders reuse their sort and arrears and are not renumbered.
            sort = getOldOrderOcid();
            oldOwe = getOldOrderArrears();
            finishTime = AppHelper.stringW3cString(getOldOrderTime());
        } else {
            if (sort == null) {
                //搜索本地表得到最后一个顺序
                sort = CustomerDaoImpl.instance().getCustomerSort(shopBean.getId(), uid);
            }
            // For example, a stored sort of 7 becomes 8 and is written back to the customer row. A
            // null or negative sort is stored with the order unchanged.
            if (sort != null && sort >= 0) {
                sort = sort + 1;
                CustomerDaoImpl.instance().updateCustomerOcId(uid, orderEntity.getShopId(), sort);
            }
        }
        orderEntity.setRemarks(sellRemark, returnRemark);
        //更新单据
        OrderDaoImpl.instance().updateFinishOrder(orderEntity.getId(), sellAfterPrice, returnAfterPrice, sellPayType, refundPayType,
                finishTime, orderEntity.getRemark(), sort, newOwe, oldOwe, extDefaultContent, extPhoneContent, extAddressContent,
                sellImageUrl, refundImageUrl);
        orderEntity.setFinishTime(finishTime);
        orderEntity.setSort(sort);
        //更新商品
        if (orderEntity.getSellDetail() != null) {
            orderEntity.setSellAmount(sellAfterPrice);
            orderEntity.setSellPayType(sellPayType);
            // Sold quantities become negative stock deltas keyed by sku id, and their goods ids
            // are collected for the total-stock refresh.
            for (OpGoodsEntity opGoods : orderEntity.getSellDetails()) {
                long id1 = opGoods.getSkuId();
                Double qty = opGoods.getQty();
                updateMap.put(id1, -qty);
                refreshTotalStocks.add(opGoods.getGid());
            }
        }
        if (orderEntity.getRefundDetail() != null) {
            orderEntity.setRefundAmount(returnAfterPrice);
            orderEntity.setRefundPayType(refundPayType);
            // Returns go back to stock only when the warehouse's return_stock is 1, and they are
            // netted into existing sell deltas; sell 5 and return 2 of one sku give -3. A returned
            // sku with no sell entry adds no delta, though its goods id is still refreshed.
            if (shopWarehouse != null && shopWarehouse.getReturn_stock() == 1) {
                for (OpGoodsEntity opGoods : orderEntity.getRefundDetails()) {
                    refreshTotalStocks.add(opGoods.getGid());
                    long id1 = opGoods.getSkuId();
                    Double qty = opGoods.getQty();
                    Double mapDouble = updateMap.get(id1);
                    if (mapDouble != null) {
                        updateMap.put(id1, mapDouble + qty);
                    }
                }
            }
        }
        SkuDaoImpl.instance().updateSkuStock(updateMap);//加减库存
        SkuDaoImpl.instance().updateTotalStock(refreshTotalStocks.toArray(new Integer[0]));
        //会员支付方式
        CustomerDaoImpl.instance().updateCustomerPayType(uid, orderEntity.getShopId(), sellPayType, refundPayType);
        //开小票
        if (BtHelper.getInstance().isConnected()) {
            // Walk-in orders print zero arrears. Otherwise the strings are normalised through
            // BigDecimal and stay null when empty.
            if (uid <= 0) {
                oldOwe_str = "0.00";
                newOwe_str = "0.00";
            }
            String oldOweStr = null;
            String newOweStr = null;
            if (!TextUtils.isEmpty(oldOwe_str)) {
                oldOweStr = new BigDecimal(oldOwe_str).toString();
            }
            if (!TextUtils.isEmpty(newOwe_str)) {
                newOweStr = new BigDecimal(newOwe_str).toString();
            }
            //生成名片
            if (isPrintName && BtHelper.getInstance().getNamePrinter() != null) {
                // Before printing, the entity's buyer id is replaced by the local customer's uid
                // when that customer is found.
                CustomerBean cus = CustomerDaoImpl.instance().getCustomerByUid(orderEntity.getShopId(), orderEntity.getBuyerId());
                if (cus != null) {
                    orderEntity.setBuyerId(cus.getUid());
                }
                BtHelper.getInstance().getPrinter().printName()
                    .setCustomerUid(orderEntity.getBuyerId())
                    .setCustomerAlias(orderEntity.getBuyer())
                    .setCustomerMobile(orderEntity.getBuyerPhone())
                    .setCustomerSort(orderEntity.getSort())
                    .setOperatorName(AppHelper.unifyOperator())
                    .setWarehouseName(orderEntity.getWarehouseName())
                    .setPreArrears(oldOweStr)
                    .setNewArrears(newOweStr)
                    .setSellAmount(sellAfterPrice + "")
                    .setRefundAmount(returnAfterPrice + "")
                    .setSellPayType(orderEntity.getSellPayType())
                    .setRefundPayType(orderEntity.getRefundPayType())
                    .setSellNum(orderEntity.getSellQty())
                    .setRefundNum(orderEntity.getRefundQty())
                    .setSellRemark(orderEntity.getSellRemark())
                    .setRefundRemark(orderEntity.getRefundRemark())
                    .setActualAmount(orderActualAmount)
                    .setDraftOrderSn(orderEntity.getDraftSn())
                    .setOrderTime(orderEntity.getFinishTime())
                    .setExtPhone(extPhoneContent)
                    .setExtAddress(extAddressContent)
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            // A successful print posts a NameRecord event carrying the draft
                            // number.
                            EventBus.getDefault().post(new MainEvent.NameRecord(orderEntity.getDraftSn()));
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
            }

            //开小票
            if (isPrintBalance) {
                // Missing detail lists print as empty, and goods are grouped by
                // AppHelper.packageCategorize first.
                List<OpGoodsEntity> sellGoods = orderEntity.getSellDetail() != null ? orderEntity.getSellDetails() : new ArrayList<>();
                List<OpGoodsEntity> returnGoods = orderEntity.getRefundDetail() != null ? orderEntity.getRefundDetails() : new ArrayList<>();
                //分类
                sellGoods = AppHelper.packageCategorize(sellGoods);
                returnGoods = AppHelper.packageCategorize(returnGoods);
                BtHelper.getInstance().getPrinter().printDraft()
                    .setShopBean(shopBean)
                    .setCustomerUid(orderEntity.getBuyerId())
                    .setCustomerAlias(orderEntity.getBuyer())
                    .setCustomerMobile(orderEntity.getBuyerPhone())
                    .setCustomerSort(orderEntity.getSort())
                    .setOperatorName(AppHelper.unifyOperator())
                    .setWarehouseName(orderEntity.getWarehouseName())
                    .setSellGoods(sellGoods)
                    .setRefundGoods(returnGoods)
                    .setAdditions(orderEntity.getAdditional_free_list())
                    .setPreArrears(oldOweStr)
                    .setNewArrears(newOweStr)
                    .setSellAmount(orderEntity.getSellAmount() + "")
                    .setRefundAmount(orderEntity.getRefundAmount() + "")
                    .setSellPayType(orderEntity.getSellPayType())
                    .setRefundPayType(orderEntity.getRefundPayType())
                    .setSellGoodsNum(orderEntity.getSellStock())
                    .setRefundGoodsNum(orderEntity.getRefundStock())
                    .setSellNum(orderEntity.getSellQty())
                    .setRefundNum(orderEntity.getRefundQty())
                    .setSellOrderNo(orderEntity.getSn())//订单需要  refundOrder
                    .setRefundOrderNo(orderEntity.getSn())//refundOrder
                    .setSellRemark(orderEntity.getSellRemark())
                    .setRefundRemark(orderEntity.getRefundRemark())
                    .setActualAmount(orderActualAmount)
                    .setDraftOrderSn(orderEntity.getDraftSn())
                    .setOrderTime(orderEntity.getFinishTime())
                    .setExtPhone(extPhoneContent)
                    .setExtAddress(extAddressContent)
                    .setOrderType("3", true, true)
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
            }
        }
        //保存订单难免结算记录
        BalanceHistEntity histEntity = new BalanceHistEntity();
        // The history row records the shop, the order, the paid-now amount and both arrears
        // values.
        histEntity.setShop(shopBean);
        histEntity.setOrderEntity(orderEntity);
        histEntity.setRealPayAmount(orderActualAmount);
        histEntity.setNewArrears(newOwe);
        histEntity.setPreArrears(oldOwe);
        BalanceHistDaoImpl.instance().addBalanceHist(histEntity);

        //更新草稿
        String draftSn = orderEntity.getDraftSn();
        if (!StringUtils.isEmpty(draftSn)) {
            // The source draft, if any, is marked with status 2.
            DraftDaoImpl.instance().updateDraftStatus(draftSn, 2);  //草稿change  completing
        }

        //判断当前网络有没有连接  如果没连接状态再判断
        if (Constants.isOfflineState || !NetworkUtils.isNetworkAvailable()) {
            // When offline, settlement ends locally and the page closes without an upload.
            settleSuccessAndFinishPage();
            return;
        }

        // Uploading now requires the detail-page option. Image and delivery fields are copied onto
        // the entity first so UploadService.orderParam includes them. Old orders are updated and
        // new ones created.
        if (isCheckInOrderDetail && NetworkUtils.isNetworkAvailable()) {
            //更新图片
            orderEntity.setSellImg(sellImageUrl);
            orderEntity.setRefundImg(refundImageUrl);
            //更新配送信息
            orderEntity.setExtDefault(extDefaultContent);
            orderEntity.setExtAddress(extAddressContent);
            orderEntity.setExtPhone(extPhoneContent);
            runOnMainThread(emitter -> loadingDialog().show());
            UniteOrderParam param = UploadService.orderParam(orderEntity);
            if (getOldOrderId() > 0) {
                OrderResultEntity.updateOldOrder(param, getCheckResponse(orderEntity));
            } else {
                OrderResultEntity.createOrder(param, getCheckResponse(orderEntity));
            }
            //不需要查订单,异步提交订单
        } else {
            //开启一个线程提交数据
            UploadService.startBalanceWithCallback();
            showMessage(getOldOrderId() > 0 ? "订单修改成功" : "订单结算成功");
            settleSuccessAndFinishPage();
        }
    }

    private ResponseFlowable<OrderResultEntity> getCheckResponse(OrderEntity orderEntity) {
        // On success the local order is deleted, background upload is started, the detail page may
        // open, and the page closes. On failure the order is flagged with the error message and
        // the page still closes. The loading dialog is dismissed on the main thread in both cases.
        return new ResponseFlowable<OrderResultEntity>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(OrderResultEntity data) {
                runOnMainThread(emitter -> loadingDialog().dismiss());
                OrderDaoImpl.instance().deleteOrderById(orderEntity.getId());
                UploadService.startBalanceWithCallback();
                gotoOrderDetailPage(data);
                settleSuccessAndFinishPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                runOnMainThread(emitter -> loadingDialog().dismiss());
                OrderDaoImpl.instance().updateOrderError(orderEntity.getId(), 0, throwable.getMessage());
                showMessage("上传失败：" + throwable.getMessage());
                settleSuccessAndFinishPage();
            }
        };
    }

    private void gotoOrderDetailPage(OrderResultEntity result) {
        if (result != null) {
            // The network is checked again here; stock sync runs whenever a result came back.
            if (isCheckInOrderDetail && NetworkUtils.isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putString("orderSn", result.getOrder_sn());
                startActivity(OrderNewDetailActivity.class, bundle);
            }
            DownloadService.synLocalGoodsStock();
        }
    }

    /**
     * 结算成功且关闭当前页面
     */
    private void settleSuccessAndFinishPage() {
        // Runs on the main thread and posts ClearOrderEvent before finish.
        runOnMainThread(emitter -> {
            //提交成功  再清空首页
            EventBus.getDefault().post(new HomeEvent.ClearOrderEvent());
            finish();
        });
    }

    /**
     * 重置提交按钮
     */
    private void resetSubmitBtn() {
        runOnMainThread(emitter -> {
            mBinding.tvSubmit.setEnabled(true);
            mBinding.tvSubmit.setAlpha(1.0f);
        });
    }

    private void setTvRefreshBarVisi(boolean bool) {
        mBinding.pb.setVisibility(bool ? View.VISIBLE : View.GONE);
        mBinding.ivBar.setVisibility(bool ? View.GONE : View.VISIBLE);
    }

    private void setTvRefundWyfVisi(boolean bool) {
        // Only displayRefundWyf changes this visibility.
        mBinding.tvRefundWyf.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private void setTvCurrentOweTagText(String str) {
        mBinding.tvCurrentOweTag.setText(str);
    }

    private void setTvCurrentOweText(String str) {
        mBinding.tvCurrentOwe.setText(str);
    }

    private void setTvAddOweText(String str) {
        mBinding.tvAddOwe.setText(str);
    }

    private void setTvFinalOweText(String str) {
        mBinding.tvFinalOwe.setText(str);
    }

    private void setTvTotalAmountText(String str) {
        mBinding.tvOrderTotalAmount.setText(str);
    }

    private void setTvActualAmountText(String str) {
        mBinding.tvOrderActualAmount.setText(str);
    }

    private void setTvSellRemarkText(String content) {
        mBinding.etSellRemark.setText(content);
        sellRemark = content;
    }

    private void setTvReturnRemarkText(String content) {
        mBinding.etRefundRemark.setText(content);
        returnRemark = content;
    }

    public int getOldOrderId() {
        return oldOrderId;
    }

    public String getOldOrderArrears() {
        return oldOrderArrears;
    }

    public int getOldOrderOcid() {
        return oldOrderOcid;
    }

    public String getOldOrderTime() {
        return oldOrderTime;
    }

    //原样抛出切面中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Casting to the inferred unchecked type lets checked throwables pass through without a
        // throws clause. The RuntimeException return type is never produced; it only lets callers
        // write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
