/*
 * Drives the order settlement screen. It loads an order, shows its sale and refund totals as ten
 * editable digit slots each, and recomputes the collected amount, receivable and new debt whenever
 * the user changes a price or a payment type. It then settles the order and prints a receipt.
 * setOrder must be called before onCreate. The order comes either from the passed bean or from the
 * database through getOrder, and setPageDataView seeds all display state. Edits flow through
 * initTv, eliminateZero and showEditAmount into newAddOwe, which keeps the cent amounts in sync.
 * submit runs orderBalanceBody through SingleAsyncAspect, and printing happens later, when an
 * OrderPrintEvent arrives for the same order id.
 */
package com.zalbenor.business.ui.balanceUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.CashierInputFilter;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.aop.SingleAsyncAspect;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.createOrderUI.event.JupshEvent;
import com.zalbenor.business.ui.createOrderUI.event.OrderPrintEvent;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.RxjavaUtil;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.BalanceHistDaoImpl;
import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OpGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.dao.BalanceHistEntity;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.OrderBean;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.OrderInfoEntity;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Money is kept in cents in the int fields and as formatted strings in the observable and receipt
 * fields. The ui flags are always flipped rather than set to a fixed value, so that each change
 * reaches the view.
 */
public class BalanceViewModel extends NBaseViewModel {
    /**
     * AspectJ连接点，getOrder与orderBalance交给SingleAsyncAspect执行
     */
    private static final JoinPoint.StaticPart getOrderPart;
    private static final JoinPoint.StaticPart orderBalancePart;

    static {
        // Builds the static join point descriptions for getOrder(int) and orderBalance(). getOrder
        // and orderBalance pass these to SingleAsyncAspect along with their closures.
        Factory factory = new Factory("BalanceViewModel.java", BalanceViewModel.class);
        getOrderPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getOrder", "com.zalbenor.business.ui.balanceUI.vm.BalanceViewModel", "int",
                        "orderId", "", "void"), 308);
        orderBalancePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "orderBalance", "com.zalbenor.business.ui.balanceUI.vm.BalanceViewModel", "", "",
                        "", "void"), 499);
    }

    /**
     * 退货数量
     */
    protected int refund_goods;
    /**
     * 售货数量
     */
    protected int sell_goods;
    /**
     * New debt of this order as a formatted price for the receipt. It is only set while the
     * customer section is visible, so it stays null for walk-in buyers and the printer then gets
     * "0.00".
     */
    protected String new_arrears;
    /**
     * 应收
     */
    protected String order_total_amount;
    /**
     * 实收
     */
    protected String actual_amount;
    /**
     * 原欠款
     */
    protected String pre_arrears;
    /**
     * Receipt total debt, meaning the previous debt plus this order's new debt, computed in
     * orderPrint.
     */
    protected String original_price;
    /**
     * Order being settled; it is given by setOrder or loaded by getOrderBody, and cleared in
     * onDestroy.
     */
    private OrderBean bean;
    /**
     * Database id used to load the order only when setOrder passed no bean.
     */
    private int orderId;
    /**
     * Created the first time printing is switched on without a printer, then reused on later taps;
     * dismissed in onDestroy.
     */
    private Dialog printDialig;
    /**
     * 客户id
     */
    private int uid;
    /**
     * 卖货实收
     */
    private int amount;
    /**
     * 实收金额
     */
    private int actualAmount;
    /**
     * Flags the view watches. ObservableBoolean only notifies when its value changes, so each flag
     * is flipped to force a notification.
     */
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * 是否展示售货模块
     */
    public ObservableBoolean sellVisi = new ObservableBoolean(false);
    /**
     * Shown only when the order has refunded items.
     */
    public ObservableBoolean refundVisi = new ObservableBoolean(false);
    /**
     * 销售共x款
     */
    public ObservableField<String> sellStock = new ObservableField<>("0款");
    /**
     * 退款共x款
     */
    public ObservableField<String> refundStock = new ObservableField<>("0款");
    /**
     * 销售x件
     */
    public ObservableField<String> sellQty = new ObservableField<>("0件");
    /**
     * 退款x件
     */
    public ObservableField<String> refundQty = new ObservableField<>("0件");
    /**
     * 销售原价
     */
    public ObservableField<String> sellOriginalPrice = new ObservableField<>("原价：0.00元");
    /**
     * 退款原价
     */
    public ObservableField<String> refundOriginalPrice = new ObservableField<>("原价：0.00元");
    /**
     * 标题
     */
    public ObservableField<String> tital = new ObservableField<>("订单结算");
    /**
     * 是否显示客户模块
     */
    public ObservableBoolean visiable = new ObservableBoolean(false);
    /**
     * 刷新进度条
     */
    public ObservableBoolean refreshBar = new ObservableBoolean(false);
    /**
     * 原欠款
     */
    public ObservableField<String> currentOwe = new ObservableField<>("￥0.00");
    /**
     * 新增欠款
     */
    public ObservableField<String> addOwe = new ObservableField<>("￥0.00");
    /**
     * 应收
     */
    public ObservableField<String> orderTotalAmount = new ObservableField<>("￥0.00");
    /**
     * 实收
     */
    public ObservableField<String> tvAmount = new ObservableField<>("￥0.00");
    /**
     * 打印开关
     */
    public ObservableBoolean isPrint = new ObservableBoolean(BtHelper2.getInstance().isConnected() && ConfigShare.instance().autoPrint());
    /**
     * 卖货备注
     */
    public ObservableField<String> sellRemark = new ObservableField<>("");
    /**
     * 退货备注
     */
    public ObservableField<String> returnRemark = new ObservableField<>("");
    /**
     * Characters of the current sale price string. initTv right-aligns them into tvSellList, so
     * the string must be at most ten characters long to fit the slots.
     */
    public char[] charSellArray;
    public char[] charRefundArray;
    /**
     * Sale price string the digit slots were last filled from; it is rebuilt by setPageDataView
     * and showEditAmount.
     */
    private String sellPrice = "0.00";
    private String refundPrice = "0.00";
    /**
     * 应收欠款
     */
    private int sellOwe = 0;
    /**
     * Refund part of the new debt in cents, subtracted from sellOwe to give newOwe. It stays zero
     * unless the refund is put on credit.
     */
    private int refundOwe = 0;
    /**
     * 原欠款
     */
    private Integer oldOwe = 0;
    /**
     * 新增欠款
     */
    private int newOwe = 0;
    /**
     * 客户订单排序
     */
    private Integer sort = null;
    /**
     * 买货的付款方式：1微信、2支付宝、3现金、4欠款、5银行卡
     */
    private int sellPayType;
    /**
     * 退货的付款方式
     */
    private int refundPayType;
    /**
     * 订单结算list
     */
    public List<ObservableField<String>> tvSellList = new ArrayList<>();
    /**
     * Each of the ten commands zeroes the sale slots from its own index to the end. For example,
     * tvSellClick05 passes 4, which rounds away every digit from slot 4 onward.
     */
    public BindingCommand tvSellClick01 = new BindingCommand(() -> {
        eliminateZero(0, true);
    });
    public BindingCommand tvSellClick02 = new BindingCommand(() -> {
        eliminateZero(1, true);
    });
    public BindingCommand tvSellClick03 = new BindingCommand(() -> {
        eliminateZero(2, true);
    });
    public BindingCommand tvSellClick04 = new BindingCommand(() -> {
        eliminateZero(3, true);
    });
    public BindingCommand tvSellClick05 = new BindingCommand(() -> {
        eliminateZero(4, true);
    });
    public BindingCommand tvSellClick06 = new BindingCommand(() -> {
        eliminateZero(5, true);
    });
    public BindingCommand tvSellClick07 = new BindingCommand(() -> {
        eliminateZero(6, true);
    });
    public BindingCommand tvSellClick08 = new BindingCommand(() -> {
        eliminateZero(7, true);
    });
    public BindingCommand tvSellClick09 = new BindingCommand(() -> {
        eliminateZero(8, true);
    });
    public BindingCommand tvSellClick10 = new BindingCommand(() -> {
        eliminateZero(9, true);
    });

    /**
     * Ten single-character slots showing the refund price right-aligned, mirroring tvSellList.
     */
    public List<ObservableField<String>> tvRefundList = new ArrayList<>();
    /**
     * Refund counterparts of the sale commands, with index 0 for the leftmost slot.
     */
    public BindingCommand tvRefundClick01 = new BindingCommand(() -> {
        eliminateZero(0, false);
    });
    public BindingCommand tvRefundClick02 = new BindingCommand(() -> {
        eliminateZero(1, false);
    });
    public BindingCommand tvRefundClick03 = new BindingCommand(() -> {
        eliminateZero(2, false);
    });
    public BindingCommand tvRefundClick04 = new BindingCommand(() -> {
        eliminateZero(3, false);
    });
    public BindingCommand tvRefundClick05 = new BindingCommand(() -> {
        eliminateZero(4, false);
    });
    public BindingCommand tvRefundClick06 = new BindingCommand(() -> {
        eliminateZero(5, false);
    });
    public BindingCommand tvRefundClick07 = new BindingCommand(() -> {
        eliminateZero(6, false);
    });
    public BindingCommand tvRefundClick08 = new BindingCommand(() -> {
        eliminateZero(7, false);
    });
    public BindingCommand tvRefundClick09 = new BindingCommand(() -> {
        eliminateZero(8, false);
    });
    public BindingCommand tvRefundClick10 = new BindingCommand(() -> {
        eliminateZero(9, false);
    });

    /**
     * Opens the edit dialog for the sale price; resetRefundPrice does the same for the refund
     * price.
     */
    public BindingCommand resetSellPrice = new BindingCommand(() -> {
        showEditAmount(true);
    });
    public BindingCommand resetRefundPrice = new BindingCommand(() -> {
        showEditAmount(false);
    });


    /**
     * Choosing a payment type records its code, flips the matching flag so the view can update its
     * selection, and recomputes the amounts. Code 4 is credit, which moves that side's amount into
     * new debt.
     */
    public BindingCommand oweSellSelect = new BindingCommand(() -> {
        sellPayType = 4;
        ui.sellOweObser.set(!ui.sellOweObser.get());
        newAddOwe();
    });
    public BindingCommand wechatSellSelect = new BindingCommand(() -> {
        sellPayType = 1;
        ui.sellWechatObser.set(!ui.sellWechatObser.get());
        newAddOwe();
    });
    public BindingCommand alipaySellSelect = new BindingCommand(() -> {
        sellPayType = 2;
        ui.sellAlipayObser.set(!ui.sellAlipayObser.get());
        newAddOwe();
    });
    public BindingCommand cashSellSelect = new BindingCommand(() -> {
        sellPayType = 3;
        ui.sellCashObser.set(!ui.sellCashObser.get());
        newAddOwe();
    });
    public BindingCommand bankSellSelect = new BindingCommand(() -> {
        sellPayType = 5;
        ui.sellBankObser.set(!ui.sellBankObser.get());
        newAddOwe();
    });

    /**
     * Same scheme for the refund side. newAddOwe compares refundPayType with 4 to decide whether
     * the refund is owed rather than paid out.
     */
    public BindingCommand oweRefundSelect = new BindingCommand(() -> {
        refundPayType = 4;
        ui.refundOweObser.set(!ui.refundOweObser.get());
        newAddOwe();
    });
    public BindingCommand wechatRefundSelect = new BindingCommand(() -> {
        refundPayType = 1;
        ui.refundWechatObser.set(!ui.refundWechatObser.get());
        newAddOwe();
    });
    public BindingCommand alipayRefundSelect = new BindingCommand(() -> {
        refundPayType = 2;
        ui.refundAlipayObser.set(!ui.refundAlipayObser.get());
        newAddOwe();
    });
    public BindingCommand cashRefundSelect = new BindingCommand(() -> {
        refundPayType = 3;
        ui.refundCashObser.set(!ui.refundCashObser.get());
        newAddOwe();
    });
    public BindingCommand bankRefundSelect = new BindingCommand(() -> {
        refundPayType = 5;
        ui.refundBankObser.set(!ui.refundBankObser.get());
        newAddOwe();
    });

    /**
     * Restores the sale slots to the last sellPrice, undoing any eliminateZero, then recomputes
     * the amounts.
     */
    public BindingCommand resumeSellPrice = new BindingCommand(() -> {
        initTv(true);
        newAddOwe();
    });
    public BindingCommand resumeRefundPrice = new BindingCommand(() -> {
        initTv(false);
        newAddOwe();
    });
    /**
     * 小票打印选择
     */
    public BindingCommand<Boolean> checkPrint = new BindingCommand<>((checked) -> {
        // With a printer connected, the choice is saved as the auto-print setting. Otherwise
        // printing is forced off, falsePrice is flipped so the view can reset its switch, and the
        // connect dialog is shown.
        if (BtHelper2.getInstance().isConnected()) {
            ConfigShare.instance().setAutoPrint(checked);
            isPrint.set(checked);
        } else {
            isPrint.set(false);
            ui.falsePrice.set(!ui.falsePrice.get());
            // The dialog is built once and reused. Cancel keeps printing off, and confirm opens
            // the Bluetooth device screen.
            if (printDialig == null) {
                printDialig = DialogUtils.createContentTipDialog(context, "当前未连接打印机，是否前往连接",
                        (dialog, view) -> {
                            isPrint.set(false);
                            dialog.dismiss();
                        }, (dialog, view) -> {
                            dialog.dismiss();
                            startActivity(BleDeviceActivity.class);
                        });
            }
            printDialig.show();
        }
    });
    /**
     * Shows a loading text and fetches the customer again. requestCustomerInfo does nothing when
     * uid is not positive, and the text then stays as set here.
     */
    public BindingCommand getOldOwe = new BindingCommand(() -> {
        currentOwe.set("获取中....");
        requestCustomerInfo();
    });

    /**
     * Starts settlement; the actual work runs in orderBalanceBody through SingleAsyncAspect.
     */
    public BindingCommand submit = new BindingCommand(() -> {
        orderBalance();
    });


    /**
     * Creates ten "0" slots per list, matching the ten click commands and the slot indexes used by
     * eliminateZero.
     */
    public BalanceViewModel(Context context) {
        super(context);
        for (int i = 0; i < 10; i++) {
            tvSellList.add(new ObservableField<>("0"));
            tvRefundList.add(new ObservableField<>("0"));
        }

    }

    /**
     * Copies the price characters into the slots from the right: the last character goes into slot
     * 9, the one before into slot 8, and so on. Slots left of the price are not touched, so
     * callers that shorten the price clear them first. For "123.45", slots 4 to 9 become 1, 2, 3,
     * '.', 4, 5 and the list reads "0000123.45". charSellArray or charRefundArray must already
     * have been set by setPageDataView.
     */
    private void initTv(boolean isSell) {

        if (isSell) {
            int list = tvSellList.size() - 1;
            for (int i = charSellArray.length - 1; i >= 0; i--) {
                tvSellList.get(list).set(String.valueOf(charSellArray[i]));
                list--;
            }

        } else {
            int list = tvRefundList.size() - 1;
            for (int i = charRefundArray.length - 1; i >= 0; i--) {
                tvRefundList.get(list).set(String.valueOf(charRefundArray[i]));
                list--;
            }
        }
    }


    /**
     * 从idx位起到末位都改成0，第7位小数点保留
     */
    private void eliminateZero(int idx, boolean isSell) {
        // Starting from the unrounded price means repeated taps at different slots do not
        // compound.
        initTv(isSell);

        if (isSell) {
            // Slot 7 is skipped because the decimal point sits there for a price with two
            // decimals. With "0000123.45" and idx 6, the slots read "0000120.00".
            for (int i = tvSellList.size() - 1; i >= idx; i--) {
                if (i != 7) {
                    tvSellList.get(i).set("0");
                }
            }
        } else {
            for (int i = tvRefundList.size() - 1; i >= idx; i--) {
                if (i != 7) {
                    tvRefundList.get(i).set("0");
                }
            }
        }

        newAddOwe();
    }

    /*获取当前售货列表的值*/
    private double getSellRealPrice() {

        // Joins the ten slots and parses the result as a number. For example, "0000123.45" gives
        // 123.45, since leading zeros do not affect Double.parseDouble.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tvSellList.size(); i++) {
            sb.append(tvSellList.get(i).get());
        }

        return Double.parseDouble(sb.toString());
    }

    /*获取当前退货列表的值*/
    private double getRefundRealPrice() {
        // Same parsing for the refund slots.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tvRefundList.size(); i++) {
            sb.append(tvRefundList.get(i).get());
        }

        return Double.parseDouble(sb.toString());

    }


    /**
     * Must be called before onCreate. A null bean makes getOrderPageData load the order by orderId
     * instead.
     */
    public void setOrder(int orderId, OrderBean bean) {
        this.orderId = orderId;
        this.bean = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getOrderPageData();
    }

    /**
     * 获取订单数据
     */
    private void getOrderPageData() {
        // A bean that was passed in is used as is, skipping the database.
        if (bean != null) {
            LogUtils.dTag("balance", "直接取到订单数据");
            setPageDataView();
        } else {//用订单id查数据库
            LogUtils.dTag("balance", "查数据库取到订单数据");
            getOrder(orderId);
        }

    }

    /**
     * 根据订单id去订单表内获取订单
     *
     * @param orderId 订单ID
     */
    private void getOrder(int orderId) {
        // Packs the view model, the boxed order id and a join point into a GetOrderClosure and
        // hands it to SingleAsyncAspect, which invokes getOrderBody.
        try {
            JoinPoint point = Factory.makeJP(getOrderPart, this, this, Conversions.intObject(orderId));
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(orderId), point};
            aspect.doSingleAsyncMethod(new GetOrderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Loads the order from the database, then runs setPageDataView on the main thread, because
     * that method updates bound fields.
     */
    static final void getOrderBody(BalanceViewModel model, int orderId, JoinPoint point) {
        model.bean = OrderDaoImpl.instance().getOrderById(orderId);

        model.runOnMainThread(emitter -> {
            model.setPageDataView();
        });


    }

    /**
     * Seeds all display and amount state from bean: item counts and original prices, the digit
     * slots from the pre-settlement amounts, default payment types, and the receivable. Any
     * exception, such as a null bean, ends in a toast and leaves the remaining state unset.
     */
    private void setPageDataView() {
        try {
            sellVisi.set(bean.getSellQty() > 0);

            refundVisi.set(bean.getRefundQty() > 0);

            visiable.set(bean.getBuyerId() > 0);

            tital.set(String.format("订单结算-%s", bean.getBuyer()));
            sellStock.set(String.format("%s款", bean.getSellStock()));
            sellQty.set(String.format("%s件", bean.getSellQty()));
            sellOriginalPrice.set(String.format("原价：%s元", AppHelper.formPrice(bean.getSellOriginalAmount(), false)));

            refundStock.set(String.format("%s款", bean.getRefundStock()));
            refundQty.set(String.format("%s件", bean.getRefundQty()));
            refundOriginalPrice.set(String.format("原价：-%s元", AppHelper.formPrice(bean.getRefundOriginalAmount(), false)));

            // uid gates requestCustomerInfo, so orders without a buyer never fetch debt.
            uid = bean.getBuyerId();

            // Pre-settlement amounts are in cents. Their formatted strings become the character
            // arrays that initTv lays into the slots.
            sellPrice = AppHelper.formPrice(bean.getSellBeforeAmount(), false);
            charSellArray = new char[sellPrice.length()];
            sellPrice.getChars(0, sellPrice.length(), charSellArray, 0);

            refundPrice = AppHelper.formPrice(bean.getRefundBeforeAmount(), false);
            charRefundArray = new char[refundPrice.length()];
            refundPrice.getChars(0, refundPrice.length(), charRefundArray, 0);

            sellOwe = bean.getSellBeforeAmount();
            refundOwe = bean.getRefundBeforeAmount();

            // With a customer, each side that has details defaults to credit (code 4), so nothing
            // is collected and the whole difference becomes new debt. For example, a sale of 12000
            // and a refund of 3000 cents give newOwe 9000.
            if (bean.getBuyerId() > 0) {//选择客户，实收是0
                newOwe = sellOwe - refundOwe;

                tvAmount.set(String.format("￥%s", AppHelper.formPrice(0)));
                if (bean.getSellDetail() != null) {
                    sellPayType = 4;
                }
                if (bean.getRefundDetail() != null) {
                    refundPayType = 4;
                }
                ui.sellOweObser.set(!ui.sellOweObser.get());
                ui.refundOweObser.set(!ui.refundOweObser.get());

            } else {//散客，默认选择支付宝，实收是售货减退货
                // Walk-in buyers default to Alipay (code 2) on both sides and pay the difference
                // now. A sale of 12000 and a refund of 3000 cents give actualAmount 9000 and no
                // debt.
                sellPayType = 2;
                refundPayType = 2;
                ui.sellAlipayObser.set(!ui.sellAlipayObser.get());
                ui.refundAlipayObser.set(!ui.refundAlipayObser.get());
                actualAmount = sellOwe - refundOwe;
                tvAmount.set(String.format("￥%s", AppHelper.formPrice(sellOwe - refundOwe)));
            }

            // Lays both prices into the slots, then flips initPriceTvs so the view rereads them.
            initTv(true);
            initTv(false);
            ui.initPriceTvs.set(!ui.initPriceTvs.get());

            // Fetches the customer's previous debt and order sort number; this does nothing for a
            // walk-in buyer.
            requestCustomerInfo();

            // The receivable in cents is sale minus refund, regardless of payment types.
            amount = bean.getSellBeforeAmount() - bean.getRefundBeforeAmount();

            addOwe.set(String.format("￥%s", AppHelper.formPrice(bean.getSellBeforeAmount() - bean.getRefundBeforeAmount(), false)));
            orderTotalAmount.set(String.format("￥%s", AppHelper.formPrice(bean.getSellBeforeAmount() - bean.getRefundBeforeAmount(), false)));
            // new_arrears is only set when the customer section is shown.
            if (visiable.get()) {
                new_arrears = AppHelper.formPrice(bean.getSellBeforeAmount() - bean.getRefundBeforeAmount(), false);
            }
            order_total_amount = AppHelper.formPrice(bean.getSellBeforeAmount() - bean.getRefundBeforeAmount(), false);
        } catch (Exception e) {
            ToastMaker.showShortToast("结算出错了");
        }

    }

    /**
     * 重新添加欠款
     */
    private void newAddOwe() {
        // Prices are read back from the slots and converted to cents by rounding, not truncation.
        // A product such as 12344.999… therefore still becomes 12345.
        int sellRealPrice = (int) Math.round(getSellRealPrice() * 100);
        int reFundRealPrice = (int) Math.round(getRefundRealPrice() * 100);
        actualAmount = 0;
        // Credit (code 4) decides which side goes into debt. Example with a sale of 12000 and a
        // refund of 3000 cents: both on credit gives collected 0 and debt 9000. Only the sale on
        // credit gives collected -3000 and debt 12000. Only the refund on credit gives collected
        // 12000 and debt -3000. Neither on credit gives collected 9000 and debt 0.
        if (sellPayType == 4 && refundPayType == 4) {
            actualAmount = 0;
            sellOwe = sellRealPrice;
            refundOwe = reFundRealPrice;
        } else if (sellPayType == 4) {
            actualAmount = 0 - reFundRealPrice;
            sellOwe = sellRealPrice;
            refundOwe = 0;
        } else if (refundPayType == 4) {
            actualAmount = sellRealPrice;
            sellOwe = 0;
            refundOwe = reFundRealPrice;
        } else {
            actualAmount = sellRealPrice - reFundRealPrice;
            sellOwe = 0;
            refundOwe = 0;
        }


        newOwe = sellOwe - refundOwe;
        addOwe.set(String.format("￥%s", AppHelper.formPrice(newOwe, false)));

        // amount is the receivable, sale minus refund, independent of payment types; for example
        // 12000 - 3000 = 9000 cents.
        amount = sellRealPrice - reFundRealPrice;

        tvAmount.set(String.format("￥%s", AppHelper.formPrice(actualAmount, false)));

        orderTotalAmount.set(String.format("￥%s", AppHelper.formPrice(amount, false)));
        if (visiable.get()) {
            new_arrears = String.format("%s", AppHelper.formPrice(newOwe, false));
        }

        order_total_amount = AppHelper.formPrice(amount, false);

    }

    /**
     * 获取当前客户的欠款和订单排序编号
     */
    private void requestCustomerInfo() {
        // Only runs for a real customer id. onDestroy sets uid to -1, so a late call is skipped.
        if (uid > 0) {
            refreshBar.set(true);
            CustomerDetailBean1.getCustomerInfo(uid, new ResponseObserver<CustomerDetailBean1>(lifecycle()) {
                @Override
                public void onSuccess(CustomerDetailBean1 customerDetailBean1) {
                    refreshBar.set(false);
                    currentOwe.set(String.format("￥%s", AppHelper.formPrice(customerDetailBean1.getCustomer().getReceivable(), false)));
                    // oc_id is kept as the sort base, and orderBalanceBody adds one to it for this
                    // order.
                    sort = customerDetailBean1.getCustomer().getOc_id();
                    oldOwe = customerDetailBean1.getCustomer().getReceivable();
                    pre_arrears = AppHelper.formPrice(customerDetailBean1.getCustomer().getReceivable(), false);
                }

                @Override
                public void onError(ResponseThrowable e) {
                    refreshBar.set(false);
                    showToast(e.message);
                    currentOwe.set("获取失败");
                    // oldOwe becomes null, which the balance history entry then stores as the
                    // previous debt.
                    oldOwe = null;
                }
            });
        }
    }

    /**
     * 修改金额弹窗
     */
    private void showEditAmount(boolean isSell) {
        // Shows a dialog for typing a new price, with the current slot value as the hint.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_amount, null);

        EditText editText = view.findViewById(R.id.et);

        editText.setHint(String.valueOf(isSell ? getSellRealPrice() : getRefundRealPrice()));
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});

        DialogUtils.createEditPriceDialog(view, context, (dialog, v) -> {
            dialog.dismiss();
        }, (dialog, v) -> {
            String amount = editText.getText().toString();
            // Empty input only closes the dialog, leaving the slots and amounts unchanged.
            if (!StringUtils.isEmpty(amount)) {
                // The typed price is converted to cents with rounding; for example, "88.5" gives
                // 8850.
                int newPrice = (int) Math.round(Double.parseDouble(amount) * 100);

                if (isSell) {
                    sellPrice = AppHelper.formToPrice(newPrice, false);
                    // All slots are reset to "0" first. initTv only overwrites as many slots as
                    // the new string has characters, so a shorter price would otherwise keep old
                    // leading digits.
                    for (ObservableField<String> sell : tvSellList) {
                        sell.set("0");
                    }

                    charSellArray = new char[sellPrice.length()];
                    sellPrice.getChars(0, sellPrice.length(), charSellArray, 0);

                    initTv(true);
                } else {

                    refundPrice = AppHelper.formToPrice(newPrice, false);
                    for (ObservableField<String> refund : tvRefundList) {
                        refund.set("0");
                    }

                    charRefundArray = new char[refundPrice.length()];
                    refundPrice.getChars(0, refundPrice.length(), charRefundArray, 0);

                    initTv(false);
                }

                // Recomputes the amounts, then flips initPriceTvs so the view refreshes the slots.
                newAddOwe();

                ui.initPriceTvs.set(!ui.initPriceTvs.get());
            }
            dialog.dismiss();
        }).show();
    }

    /**
     * 结算订单
     */
    private void orderBalance() {
        // Same hand-off as getOrder: an OrderBalanceClosure holding the view model and a join
        // point goes to SingleAsyncAspect, which invokes orderBalanceBody.
        try {
            JoinPoint point = Factory.makeJP(orderBalancePart, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] args = {this, point};
            aspect.doSingleAsyncMethod(new OrderBalanceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Settles the order. It writes the final amounts, payment types, remarks and sort number to
     * the order table, adjusts stock, records a balance history entry, starts the upload service
     * and marks the draft. It does nothing when bean is null.
     */
    static final void orderBalanceBody(BalanceViewModel model, JoinPoint point) {
        String now = TimeUtils.date2String(new Date());
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

        ShopBean.WarehouseBean exitBean = TokenShare.getInstance().getWarehouseBean();

        // Final amounts come from the digit slots, so any rounding or manual edit by the user is
        // what gets saved.
        int real_sell_price = (int) Math.round(model.getSellRealPrice() * 100);

        int real_refund_price = (int) Math.round(model.getRefundRealPrice() * 100);

        // Stock changes keyed by SKU id: negative for sold items, positive for returned ones.
        LongSparseArray<Integer> skuCounts = new LongSparseArray<>();
        Set<Integer> gids = new HashSet<>();
        if (model.bean != null) {
            String drafSn = model.bean.getDraftSn();
            if (model.bean.getBuyerId() > 0) {
                // A known customer sort number is advanced by one for this order. Without one, the
                // number is read from the database by shop and buyer.
                if (model.sort != null) {
                    model.sort = model.sort + 1;
                } else {
                    model.sort = OrderDaoImpl.instance().getSortByCustomer(shopBean.getId(), model.bean.getBuyerId());
                }
            }

            // Sale and refund remarks are joined with no separator.
            String remarks = model.sellRemark.get() + model.returnRemark.get();


            OrderDaoImpl.instance().updateOrderToFinishAndRemark(model.bean.getId(), real_sell_price, real_refund_price, model.sellPayType
                    , model.refundPayType, now, remarks, model.sort);

            if (model.bean.getSellDetail() != null) {
                model.bean.setSellAmount(real_sell_price);
                model.bean.setSellPayType(model.sellPayType);
                for (OrderBean.Detail detail : model.bean.getSellDetails()) {

                    // Each sold SKU lowers stock by its quantity.
                    skuCounts.put(detail.getSkuId(), -detail.getNum());
                    gids.add(detail.getGid());
                }
            }

            if (model.bean.getRefundDetail() != null) {

                model.bean.setRefundAmount(real_refund_price);
                model.bean.setRefundPayType(model.refundPayType);
                // Returned items go back into stock only when the warehouse has return_stock set
                // to 1. A SKU that is both sold and returned nets out; for example, 3 sold and 1
                // returned gives -2.
                if (exitBean.getReturn_stock() == 1) {
                    for (OrderBean.Detail detail : model.bean.getRefundDetails()) {

                        gids.add(detail.getGid());

                        Integer count = 0;
                        if (skuCounts.get(detail.getSkuId()) != null)
                            count = skuCounts.get(detail.getSkuId());
                        skuCounts.put(detail.getSkuId(), count + detail.getNum());
                    }
                }
            }

            model.bean.setFinishTime(now);
            model.bean.setSort(model.sort);

            // Applies the per-SKU deltas first, then has the goods table update totals for every
            // goods id that was touched.
            SkuDaoImpl.instance().updateSkuStock(skuCounts);
            GoodsDaoImpl.instance().updateTotalStock(gids.toArray(new Integer[0]));

            // Receivable for the history entry, in cents: final sale amount minus final refund
            // amount.
            int installAmount = model.bean.getSellAmount() - model.bean.getRefundAmount();

            //营业额条目
            BalanceHistEntity entity = new BalanceHistEntity();
            // newOwe and actualAmount are the values last computed by newAddOwe or
            // setPageDataView. oldOwe is null when the customer fetch failed.
            entity.setNewOwe(model.newOwe);
            entity.setOldOwe(model.oldOwe);
            entity.setOrderBean(model.bean);
            entity.setRealPayAmount(model.actualAmount);
            entity.setShouldPayAmount(installAmount);
            entity.setShop(shopBean);
            entity.setWarehouseBean(exitBean);

            BalanceHistDaoImpl.instance().addBalanceHist(entity);

            UploadService.startUploadOrdersService();

            // Draft status becomes 3 when the shop syncs drafts and 2 otherwise. Orders without a
            // draft sn leave drafts untouched.
            if (shopBean.getDraft_order_sync() == 1 && drafSn != null) {//开启同步草稿
                DraftDaoImpl.Factory.getDao().updateDraftDate(drafSn, TimeUtils.date2String(new Date()), 3);
            } else {//没有开启同步草稿
                if (drafSn != null) {
                    DraftDaoImpl.Factory.getDao().updateDraftDate(drafSn, TimeUtils.date2String(new Date()), 2);
                }
            }
        }

    }


    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers for OrderPrintEvent so printing starts once an event for this order arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on a background thread, separate from the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void printEvent(OrderPrintEvent event) {
        orderPrint(event.infoEntity, event.id);
    }

    /**
     * 订单提交成功后打印小票
     *
     * @param orderInfoEntity 订单信息
     */
    private void orderPrint(OrderInfoEntity orderInfoEntity, int id) {
        // With printing on, events for other orders are ignored. Otherwise the receipt strings are
        // computed, the receipt is printed if a printer is connected, and the page is closed.
        if (isPrint.get()) {

            // An event for another order returns here without closing the page.
            if (id != bean.getId()) return;

            packParam(bean, true);
            packParam(bean, false);

            ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

            ShopBean.WarehouseBean exitBean = TokenShare.getInstance().getWarehouseBean();//仓库
            // Sale and refund line items for the receipt are read from the goods tables, not from
            // bean.
            List<OpGoodsEntity> sellGoods = OpGoodsDaoImpl.Factory.getSellGoodsDao().getList();
            List<OpGoodsEntity> refundGoods = OpGoodsDaoImpl.Factory.getRefundGoodsDao().getList();
            ProfileBean profileBean = TokenShare.getInstance().getProfileBean();//获取当前登陆者信息(打印员)


            CustomerListBean.CustomerBean customerBean = new CustomerListBean.CustomerBean();
            customerBean.setAlias(bean == null ? "" : bean.getBuyer());
            customerBean.setPhone(bean == null ? "" : bean.getBuyerPhone());
            // The receipt number falls back to the local order id when the event carries no info
            // entity.
            customerBean.setOc_id(orderInfoEntity == null ? bean.getId() : orderInfoEntity.getOc_id());
            shopBean.setCreated_at(orderInfoEntity == null ? "" : orderInfoEntity.getOrder_time());
            // Total debt on the receipt is previous debt plus new debt, both rounded to two
            // decimals. For example, "50.00" and "90.00" give "140.00"; when only one is present,
            // it is used as is.
            if (visiable.get()) {
                BigDecimal preAear = null;
                if (!TextUtils.isEmpty(pre_arrears))
                    preAear = new BigDecimal(pre_arrears).setScale(2, BigDecimal.ROUND_HALF_UP);

                BigDecimal newAear = null;
                if (!TextUtils.isEmpty(new_arrears))
                    newAear = new BigDecimal(new_arrears).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (preAear != null && newAear != null) {
                    newAear = preAear.add(newAear);
                }else if (preAear != null){
                    newAear = preAear;
                }else if (newAear != null){
                    newAear = newAear;
                }
                original_price = String.valueOf(newAear.setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            // The collected amount for the receipt follows the same credit rules as newAddOwe, but
            // uses the saved bean amounts. For example, a sale on credit with a refund of 3000
            // cents prints the negated refund.
            if (sellPayType == 4 && refundPayType == 4) {
                actual_amount = "0.00";
            } else if (sellPayType == 4) {
                actual_amount = AppHelper.formPrice(0 - bean.getRefundAmount(), false);
            } else if (refundPayType == 4) {
                actual_amount = AppHelper.formPrice(bean.getSellAmount(), false);
            } else {
                actual_amount = AppHelper.formPrice(bean.getSellAmount() - bean.getRefundAmount(), false);
            }
            // Without a connection the receipt is skipped, but the page still closes below.
            if (BtHelper2.getInstance().isConnected()) {


                // The same order sn serves as both the sale and the refund number. The pay types
                // come from bean, where orderBalanceBody set them.
                BtHelper2.getInstance().getPrinter().printDraft()
                        .setShopBean(shopBean)
                        .setWarehouseName(exitBean != null ? exitBean.getName() : "")
                        .setCustomer(customerBean)
                        .setProfileBean(profileBean)
                        .setSellGoods(sellGoods)//售货明细
                        .setRefundGoods(refundGoods)//退货明细
                        .setSellAmount(bean.getSellAmount())//售货实收
                        .setRefundAmount(bean.getRefundAmount())//退货实收
                        .setPreArrears(pre_arrears == null ? "0.00" : pre_arrears)
                        .setNewArrears(new_arrears == null ? "0.00" : new_arrears)
                        .setOriginalPrice(original_price)
                        .setActualAmount(actual_amount)//实收
                        .setOrder_total_amount(order_total_amount)//应收
                        .setSell_goods(bean.getSellStock())
                        .setRefund_goods(bean.getRefundStock())
                        .setSellPayType(bean.getSellPayType())
                        .setRefundPayType(bean.getRefundPayType())
                        .setRefundOrderNo(bean.getSn())
                        .setSellOrderNo(bean.getSn())
                        .setRemark(sellRemark.get() + returnRemark.get())
                        .setOrderType("3")
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onsucess() {
                                // The callbacks only close the progress dialog and report the
                                // result.
                                dismissDialog();
                                showLongToast("打印成功");
                            }

                            @Override
                            public void onfailed() {
                                dismissDialog();
                                showLongToast("打印失败");
                            }
                        });
            }
            // Sent whether or not printing started, so other screens refresh and clear the
            // current order.
            EventBus.getDefault().post(new JupshEvent());
            EventBus.getDefault().post(new SkuEvent.ClearOrderEvent());
            ui.finishPage.set(!ui.finishPage.get());
            showToast("订单结算成功");
        } else {
            // With printing off, the same refresh and clear events are posted and the page closes
            // straight away.
            EventBus.getDefault().post(new JupshEvent());
            EventBus.getDefault().post(new SkuEvent.ClearOrderEvent());
            ui.finishPage.set(!ui.finishPage.get());
            showToast("订单结算成功");
        }

    }

    /**
     * Builds an OrderEntity for one half of the order: type 1 with the sale pay type, details and
     * amounts, or type 2 with the refund ones. Returns null when that half has no details.
     */
    private OrderEntity packParam(OrderBean orderBean, boolean isSell) {

        if (isSell && orderBean.getSellDetail() == null) return null;

        if (!isSell && orderBean.getRefundDetail() == null) return null;

        OrderEntity entity = new OrderEntity();

        entity.setSn(orderBean.getSn());
        entity.setShopId(orderBean.getShopId());
        entity.setType(isSell ? 1 : 2);
        entity.setBuyerId(orderBean.getBuyerId());
        entity.setBuyer(orderBean.getBuyer());
        entity.setBuyerPhone(orderBean.getBuyerPhone());
        entity.setSellerId(orderBean.getSellerId());
        entity.setSeller(orderBean.getSeller());
        entity.setVipGrade(orderBean.getVipGrade());
        entity.setDiscount(orderBean.getDiscount());
        entity.setPayType(isSell ? orderBean.getSellPayType() : orderBean.getRefundPayType());
        entity.setDetail(isSell ? orderBean.getSellDetail() : orderBean.getRefundDetail());
        entity.setAmount(isSell ? orderBean.getSellAmount() : orderBean.getRefundAmount());
        entity.setBeforeAmount(isSell ? orderBean.getSellBeforeAmount() : orderBean.getRefundBeforeAmount());
        entity.setRemark(orderBean.getRemark());
        entity.setOrderTime(orderBean.getOrderTime());
        entity.setFinishTime(orderBean.getFinishTime());
        entity.setSort(orderBean.getSort());
        entity.setWarehouseId(orderBean.getWarehouseId());
        entity.setDraftSn(orderBean.getDraftSn());

        return entity;

    }


    /**
     * Runs the given body on the Android main thread by subscribing there. Emitted items are
     * ignored, and any error is logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxjavaUtil.exceptionFlowableTransformer())
                .subscribe(t -> {

                }, throwable -> {
                    LogUtils.e(throwable.toString());
                });
    }

    /**
     * Event flags for the view. Every caller flips them, so only the change carries meaning, not
     * the value.
     */
    public class UIChangeObservable {
        //售货：微信、支付宝、现金、欠款、银行卡
        public ObservableBoolean sellWechatObser = new ObservableBoolean(false);
        public ObservableBoolean sellAlipayObser = new ObservableBoolean(false);
        public ObservableBoolean sellCashObser = new ObservableBoolean(false);
        public ObservableBoolean sellOweObser = new ObservableBoolean(false);
        public ObservableBoolean sellBankObser = new ObservableBoolean(false);

        //退货：微信、支付宝、现金、欠款、银行卡
        public ObservableBoolean refundWechatObser = new ObservableBoolean(false);
        public ObservableBoolean refundAlipayObser = new ObservableBoolean(false);
        public ObservableBoolean refundCashObser = new ObservableBoolean(false);
        public ObservableBoolean refundOweObser = new ObservableBoolean(false);
        public ObservableBoolean refundBankObser = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);//结算完成
        public ObservableBoolean initPriceTvs = new ObservableBoolean(false);//重新设置属性
        public ObservableBoolean falsePrice = new ObservableBoolean(false);//未连接设备


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets per-order state. uid -1 stops requestCustomerInfo from fetching again, and the
        // dialog is dismissed so it does not outlive the screen.
        uid = -1;
        oldOwe = null;
        newOwe = 0;
        sort = null;
        sellOwe = 0;
        refundOwe = 0;
        bean = null;
        amount = 0;
        if (printDialig != null) {
            printDialig.dismiss();
            printDialig = null;
        }
    }

    /**
     * 不包装直接抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable passes through
        // unchanged even if it is checked. The RuntimeException return type only lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
