/*
 * Drives the checkout screen for one order. It loads the order (handed in or read from the local
 * database) and shows the sell and refund totals as ten single-character digit slots that the user
 * can round down or retype. It keeps the owed and paid amounts in step with the chosen payment
 * types. setOrder and setOldOrder must be called before onCreate, which fills the page and fetches
 * the customer's balance and last payment types; every payment-type command funnels into newAddOwe
 * to recompute totals. Submitting writes the finished order, stock changes and a history record
 * locally, optionally prints, then uploads or queues the order and closes the page.
 */
package com.zalbenor.business.ui.balanceUI;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.db.dao.impl.BalanceHistDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.DraftDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OrderDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter2;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerInfoBean;
import com.zalbenor.business.basic.model.order.OrderResultEntity;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.OldOrderParam;
import com.zalbenor.business.basic.params.UniteOrderParam;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.componentUI.type.PrintTypeDialog;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单结算ViewModel
 */
public class BalanceViewModel extends NBaseViewModel {

    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * True when the order has sold goods (sell quantity above zero); newAddOwe only counts the
     * sell amount while this is set.
     */
    public ObservableBoolean sellVisi = new ObservableBoolean(false);//销售
    public ObservableBoolean refundVisi = new ObservableBoolean(false);//退货
    public ObservableField<String> sellImageUrl = new ObservableField<>("");//售货照片
    public ObservableField<String> refundImageUrl = new ObservableField<>("");
    public ObservableField<String> extDefaultContent = new ObservableField<>("");//默认配送方式
    public ObservableField<String> extPhoneContent = new ObservableField<>("");
    public ObservableField<String> extAddressContent = new ObservableField<>("");
    /**
     * Payment-type code for the sale, 1 to 6 as dispatched by setLastPay; 4 is the only code
     * newAddOwe books as new debt, any other code counts as money actually paid.
     */
    private int sellPayType;
    /**
     * Same payment-type codes for the refund side.
     */
    private int refundPayType;
    /**
     * Refund payment type last picked by setLastPaymentMethod; displayRefundWyf falls back to it
     * when the refund type-6 option is hidden again.
     */
    private int needLastRefundPayment;
    /**
     * Sell amount text from MoneyUtils.div100, or from MoneyUtils.format with two decimals after
     * manual editing; submit compares it with refundPrice and it is the source of charSellArray.
     */
    private String sellPrice = "0.00";
    private String refundPrice = "0.00";
    /**
     * Characters of sellPrice; initTv copies them right-aligned into tvSellList, and
     * resumeSellPrice uses them to undo rounding.
     */
    public char[] charSellArray;
    public char[] charRefundArray;
    /**
     * True when the order has a buyer (buyer id above zero); newOwe_str is only recorded while
     * this is set.
     */
    public ObservableBoolean visiable = new ObservableBoolean(false);
    public ObservableBoolean refreshBar = new ObservableBoolean(false);//加载状态的动画
    public ObservableField<String> currentOwe = new ObservableField<>("0.00");//当前欠款
    public ObservableField<String> currentOweText = new ObservableField<>("\u5ba2\u6237\u6b20\u6b3e\uff1a");//当前欠款
    public ObservableField<String> addOwe = new ObservableField<>("0.00");//应收欠款
    public ObservableField<String> finalOwe = new ObservableField<>("0.00");//最终 用户的实际欠款 即最终欠款
    public ObservableField<String> additionalTotalAmount = new ObservableField<>("0.00");//加帐
    public ObservableField<String> orderTotalAmount = new ObservableField<>("0.00");//合计金额
    public ObservableField<String> orderActualAmount = new ObservableField<>("0.00");//实收或者实退
    public ObservableField<String> sellRemark = new ObservableField<>("");//售货备注
    public ObservableField<String> returnRemark = new ObservableField<>("");//退货备注

    public ObservableBoolean checkInOrderDetail = new ObservableBoolean(false);
    /**
     * Kept in price-times-100 units as a BigDecimal string, e.g. sell slots of 100.00 booked as
     * debt give "10000".
     */
    private String newOwe = "0";//新增欠款，可负
    /**
     * Previous balance string from the server or from the old order; a failed customer request
     * sets it to null, which stops newAddOwe from updating finalOwe.
     */
    private String oldOwe = "0";//最新欠款
    private int uid;//联系人id
    private int orderId;
    private OrderEntity bean;
    public ObservableBoolean refundWyfVisi = new ObservableBoolean(false);
    /**
     * Both print flags start checked only when a printer is connected and the saved preference is
     * on; checkPrintName and checkPrint update them afterwards.
     */
    public ObservableBoolean isPrintName = new ObservableBoolean(BtHelper.getInstance().isConnected() && ConfigShared.instance().autoPrintName());
    public ObservableBoolean isPrint = new ObservableBoolean(BtHelper.getInstance().isConnected() && ConfigShared.instance().autoPrint());

    /**
     * Net total in price-times-100 units: sell minus refund, plus additions in newAddOwe;
     * onDestroy resets it to 0.
     */
    private double amount;
    public MutableLiveData<OrderEntity> orderBeanLiveData = new MutableLiveData<>();
    /**
     * Customer order sequence: starts null, takes the server's oc_id, and is then reconciled with
     * the local sequence and incremented in orderBalance.
     */
    private Integer sort = null;
    /**
     * Ten digit slots of the sell amount, one character each, left-padded with "0"; with two
     * decimals index 7 holds the point, e.g. 123.45 fills as 0,0,0,0,1,2,3,.,4,5.
     */
    public ArrayList<ObservableField<String>> tvSellList = new ArrayList<>();
    public ArrayList<ObservableField<String>> tvRefundList = new ArrayList<>();
    /**
     * Sell amount before any manual change, read from the order in price-times-100 units; every
     * rounded or retyped value is checked against it by AppHelper.checkOrderUserRoles.
     */
    private int mEditSellFavAmount;
    private int mEditRefundFavAmount;
    /**
     * Copy of newOwe taken only for orders with a buyer; orderBalance passes it to the printer and
     * replaces it with "0.00" for walk-in orders.
     */
    private String newOwe_str;// 带负号欠款
    private String oldOwe_str;// 带负号欠款
    /**
     * Old order's time string; it feeds the balance label and becomes the finish time when an
     * order is amended.
     */
    private String oldOrderTime;
    private int oldOrderId;// 需要改的旧订单id
    private String oldOrderArrears;// 需要改的订单的欠款
    private int oldOrderOcid;// 需要改的订单的客户顺序

    /**
     * Creates the ten sell and ten refund slots up front, all "0", so initTv can index from the
     * end without growing the lists.
     */
    public BalanceViewModel(Context context) {
        super(context);
        for (int i = 0; i < 10; i++) {
            tvSellList.add(new ObservableField<>("0"));
            tvRefundList.add(new ObservableField<>("0"));
        }
    }

    /**
     * Writes the price characters right-aligned into the slots by walking both arrays backwards
     * from their last index. Slots left of the price are not touched, so callers that shorten the
     * price clear them first. Ten slots hold up to seven characters before a two-decimal point.
     */
    private void initTv(boolean isSell) {
        if (isSell) {
            for (int i = charSellArray.length - 1, j = tvSellList.size() - 1; i >= 0; i--, j--) {
                tvSellList.get(j).set(String.valueOf(charSellArray[i]));
            }
        } else {
            for (int i = charRefundArray.length - 1, j = tvRefundList.size() - 1; i >= 0; i--, j--) {
                tvRefundList.get(j).set(String.valueOf(charRefundArray[i]));
            }
        }
    }

    /**
     * Rounds the amount down at the tapped slot. After the role check passes, it restores the full
     * price and then sets every slot from the end back to index to "0". Index 7 is skipped to keep
     * the decimal point, so 123.45 tapped at index 5 becomes 100.00, and tapping index 7 gives the
     * same result as index 8.
     */
    private void eliminateZero(int index, boolean isSell) {
        boolean isContinue = checkEliminateZero(index, isSell);
        if (isContinue) return;
        // Starting from the saved characters means a later tap rounds the original price, not the
        // result of an earlier tap.
        initTv(isSell);
        if (isSell) {
            for (int i = tvSellList.size() - 1; i >= index; i--) {
                if (i != 7) tvSellList.get(i).set("0");
            }
            newAddOwe();
        } else {
            for (int i = tvRefundList.size() - 1; i >= index; i--) {
                if (i != 7) tvRefundList.get(i).set("0");
            }
            newAddOwe();
        }
    }

    // 返回 true 表示不允许抹零
    private boolean checkEliminateZero(int index, boolean isSell) {
        String zero = "0";
        StringBuilder builder = new StringBuilder();
        List<ObservableField<String>> arrayListOrder;
        if (isSell) {
            // Works on a serialized deep copy so the trial zeroing does not touch the bound
            // fields, which would redraw the slots even when the change is refused.
            arrayListOrder = ArrayListDepthCopy(tvSellList);
            for (int i = arrayListOrder.size() - 1; i >= index; i--) {
                if (i != 7) arrayListOrder.get(i).set(zero);
            }
            for (int i = 0; i < arrayListOrder.size(); i++) {
                ObservableField<String> observableField = arrayListOrder.get(i);
                builder.append(observableField.get());
            }
        } else {
            arrayListOrder = ArrayListDepthCopy(tvRefundList);
            for (int i = arrayListOrder.size() - 1; i >= index; i--) {
                if (i != 7) arrayListOrder.get(i).set(zero);
            }
            for (int i = 0; i < arrayListOrder.size(); i++) {
                ObservableField<String> observableField = arrayListOrder.get(i);
                builder.append(observableField.get());
            }
        }
        // Joins the trial slots into a number and scales it by 100, e.g. "0000100.00" becomes
        // 10000, the same unit as mEditSellFavAmount.
        BigDecimal resultCent = new BigDecimal(builder.toString()).multiply(new BigDecimal(100));
        if (isSell) {
            // The trial value is checked against the order's original amount; a true result aborts
            // the rounding.
            if (AppHelper.checkOrderUserRoles(resultCent, mEditSellFavAmount)) {
                return true;
            }
        } else {
            if (AppHelper.checkOrderUserRoles(resultCent, mEditRefundFavAmount)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the sell amount back from the slots as displayed, so any rounding is included, e.g.
     * "0000123.45" parses to 123.45.
     */
    private double getSellRealPrice() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tvSellList.size(); i++) {
            ObservableField<String> observableField = tvSellList.get(i);
            builder.append(observableField.get());
        }
        return Double.parseDouble(builder.toString());
    }

    /**
     * Refund counterpart of getSellRealPrice.
     */
    private double getRefundRealPrice() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tvRefundList.size(); i++) {
            ObservableField<String> observableField = tvRefundList.get(i);
            builder.append(observableField.get());
        }
        return Double.parseDouble(builder.toString());
    }

    /**
     * Stores the order id and an optional preloaded order; must run before onCreate, which loads
     * the order by id from the database when bean is null.
     */
    public void setOrder(final int orderId, final OrderEntity bean) {
        this.orderId = orderId;
        this.bean = bean;
    }

    /**
     * Copies the old order's id, arrears, customer sequence and time when an order is amended;
     * with a null param oldOrderId stays 0 and the screen treats the order as new.
     */
    public void setOldOrder(OldOrderParam oldOrderParam) {
        if (oldOrderParam != null) {
            oldOrderId = oldOrderParam.getOldOrderId();
            oldOrderArrears = oldOrderParam.getOldOrderArrears();
            oldOrderOcid = oldOrderParam.getOldOcId();
            oldOrderTime = oldOrderParam.getOldOrderTime();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 结算成功后是否进入订单详情界面
        checkInOrderDetail.set(ConfigShared.instance().isBalanceToOrderDetail());
        getOrderPageData();
    }

    private void getOrderPageData() {
        if (bean != null) {
            LogUtils.dTag("balance", "\u76f4\u63a5\u53d6\u5230\u8ba2\u5355\u6570\u636e");
            setPageDataView();
        } else {
            LogUtils.dTag("balance", "\u67e5\u6570\u636e\u5e93\u53d6\u5230\u8ba2\u5355\u6570\u636e");
            getOrder(orderId);
        }
    }

    /**
     * Reads the order from the local database on the calling thread, then builds the page on the
     * main thread, where orderBeanLiveData.setValue must run.
     */
    private void getOrder(int orderId) {
        bean = OrderDaoImpl.instance().getOrderById(orderId);
        runOnMainThread(e -> setPageDataView());
    }

    /**
     * Fills the page from bean: visibility flags, remarks, both price strings and their slot
     * characters, default payment types and amounts, and then the customer balance. Any exception,
     * such as a null bean, is caught and shown as an error message.
     */
    private void setPageDataView() {
        try {
            uid = bean.getBuyerId();
            sellVisi.set(bean.getSellQty() > 0);
            refundVisi.set(bean.getRefundQty() > 0);
            visiable.set(bean.getBuyerId() > 0);
            mEditSellFavAmount = bean.getSellBeforeAmount();
            mEditRefundFavAmount = bean.getRefundBeforeAmount();

            sellRemark.set(bean.getSellRemark());
            returnRemark.set(bean.getRefundRemark());
            orderBeanLiveData.setValue(bean);

            sellPrice = MoneyUtils.div100(bean.getSellBeforeAmount());
            charSellArray = new char[sellPrice.length()];
            sellPrice.getChars(0, sellPrice.length(), charSellArray, 0);
            refundPrice = MoneyUtils.div100(bean.getRefundBeforeAmount());
            charRefundArray = new char[refundPrice.length()];
            refundPrice.getChars(0, refundPrice.length(), charRefundArray, 0);

            double sellBeforeAmount = bean.getSellBeforeAmount();
            double refundBeforeAmount = bean.getRefundBeforeAmount();

            if (bean.getBuyerId() > 0) {
                // For a named buyer the whole net amount starts as new debt, e.g. sell 10000 and
                // refund 3000 give newOwe "7000"; each side that has details defaults to pay type
                // 4.
                newOwe = new BigDecimal(sellBeforeAmount).subtract(new BigDecimal(refundBeforeAmount)).toString();
                if (bean.getSellDetail() != null) sellPayType = 4;
                if (bean.getRefundDetail() != null) refundPayType = 4;
                // Flipping the boolean always changes its value, so a change notification is sent
                // and the view reselects the option.
                ui.sellOweObser.set(!ui.sellOweObser.get());
                ui.refundOweObser.set(!ui.refundOweObser.get());
                orderActualAmount.set(String.format("%s", MoneyUtils.div100(0)));
            } else {
                // Without a buyer nothing can be owed, so both sides default to type 2 and the
                // full net amount is shown as actually received.
                sellPayType = 2;
                refundPayType = 2;
                ui.sellAlipayObser.set(!ui.sellAlipayObser.get());
                ui.refundAlipayObser.set(!ui.refundAlipayObser.get());
                orderActualAmount.set(String.format("%s", MoneyUtils.div100(sellBeforeAmount - refundBeforeAmount)));
            }
            // The slots are filled only after both character arrays are built above; initPriceTvs
            // is then flipped so the view redraws them.
            initTv(true);
            initTv(false);
            ui.initPriceTvs.set(!ui.initPriceTvs.get());

            // Initial total from the order's own amounts; newAddOwe later recomputes it from the
            // slots.
            double amont = bean.getSellBeforeAmount() - bean.getRefundBeforeAmount();
            amount = amont;
            addOwe.set(String.format("%s", MoneyUtils.div100(amont)));
            // An amended order shows its recorded arrears; a new order asks the server for the
            // current balance.
            if (getOldOrderId() > 0) {
                showOldCustomerInfo();
            } else {
                requestCustomerInfo();
            }
        } catch (Exception e) {
            showMessage("\u7ed3\u7b97\u51fa\u9519\u4e86");
        }
    }

    /**
     * Recomputes all derived amounts from the slots and payment types. A side paid with type 4
     * goes to oweDouble, any other type to actualDouble, and refunds subtract. For example, sell
     * 100.00 on type 4 and refund 30.00 on type 3 give newOwe "10000", while addOwe and
     * orderActualAmount come from MoneyUtils.div100 of 10000 and -3000.
     */
    private void newAddOwe() {
        double sellRealPrice = getSellRealPrice();
        double refundRealPrice = getRefundRealPrice();
        // BigDecimal.valueOf uses the double's shortest decimal text, so 123.45 scales to exactly
        // 12345.
        double sellDouble = BigDecimal.valueOf(sellRealPrice).multiply(BigDecimal.valueOf(100)).doubleValue();
        double refundDouble = BigDecimal.valueOf(refundRealPrice).multiply(BigDecimal.valueOf(100)).doubleValue();
        // The additional amount is parsed from its text and added without scaling by 100.
        double additionalDouble = new BigDecimal(additionalTotalAmount.get()).doubleValue();
        double amont = new BigDecimal(sellDouble).subtract(new BigDecimal(refundDouble)).add(new BigDecimal(additionalDouble)).doubleValue();
        amount = amont;
        orderTotalAmount.set(String.format("%s", MoneyUtils.div100(amont)));
        double oweDouble = 0d;
        double actualDouble = 0d;
        if (sellVisi.get()) {
            if (sellPayType == 4) {
                oweDouble += sellDouble + additionalDouble;
            } else actualDouble += sellDouble + additionalDouble;
            // The additional amount is counted once: with a sale it goes to the sell side and is
            // cleared here, otherwise the refund branch applies it by reducing the refunded
            // amount.
            additionalDouble = 0d;
        }
        if (refundVisi.get()) {
            if (refundPayType == 4) {
                oweDouble -= refundDouble - additionalDouble;
            } else actualDouble -= refundDouble - additionalDouble;
        }
        // new BigDecimal(double) prints a whole number without decimals, e.g. 7000.0 gives "7000",
        // and a negative value keeps its sign.
        newOwe = new BigDecimal(oweDouble).toString();
        addOwe.set(String.format("%s", MoneyUtils.div100(newOwe)));
        // finalOwe is only updated while oldOwe is known; after a failed customer request the
        // failure text stays.
        if (oldOwe != null) finalOwe.set(String.format("%s", MoneyUtils.add100(oldOwe, newOwe)));
        if (visiable.get()) newOwe_str = String.format("%s", newOwe);// 带负号的欠款
        orderActualAmount.set(String.format("%s", MoneyUtils.div100(actualDouble)));
    }

    /**
     * Fetches the customer's balance, last payment types, sequence and delivery contact; a uid of
     * zero or less is sent as 0.
     */
    private void requestCustomerInfo() {
        refreshBar.set(true);
        int buyerId = Math.max(uid, 0);
        CustomerInfoBean.getCustomerInfo(buyerId, new ResponseObserver<CustomerInfoBean>(this.loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                CustomerBean customer = data.getCustomer();
                CustomerDaoImpl.instance().updateCustomer(customer);
                // oldOwe is assigned before setLastPaymentMethod because a non-zero balance makes
                // that method default both sides to type 4.
                oldOwe = data.getCustomer().getReceivable();
                // 接口返回刷新历史支付方式
                setLastPaymentMethod(data.getCustomer().getAlias(), data.getCustomer().getLast_sale_paytype(), data.getCustomer().getLast_return_paytype(), true);
                // oc_id seeds sort; orderBalance later compares it with the local sequence.
                sort = data.getCustomer().getOc_id();
                // Balance fields are only shown for a named buyer; an empty balance counts as "0"
                // when finalOwe is computed.
                if (uid > 0) {
                    oldOwe_str = String.format("%s", oldOwe);// 带负号的欠款
                    String tempOldOwe = !StringUtils.isEmpty(oldOwe) ? oldOwe : "0";
                    currentOwe.set(String.format("%s", MoneyUtils.div100(oldOwe)));
                    finalOwe.set(String.format("%s", MoneyUtils.add100(tempOldOwe, newOwe)));
                }
                extPhoneContent.set(data.getCustomer().getReceive_phone());
                extAddressContent.set(data.getCustomer().getReceive_address());
                extDefaultContent.set("0");
                refreshBar.set(false);
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the last payment types come from the locally stored customer; oldOwe
                // becomes null only after that call, so its balance check still sees the previous
                // value.
                setLastPaymentMethod("", 0, 0, false);
                currentOwe.set("\u83b7\u53d6\u5931\u8d25");
                finalOwe.set("\u83b7\u53d6\u5931\u8d25");
                refreshBar.set(false);
                oldOwe = null;
            }

        });
    }

    /**
     * Amending path: the server call only refreshes the customer record and payment defaults,
     * while the balance and its label come from the old order's stored arrears and time.
     */
    private void showOldCustomerInfo() {
        // Month-and-day label pattern, applied to oldOrderTime through AppHelper.stringW3cString.
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM\u6708dd\u65e5\u6b20\u6b3e\uff1a", Locale.CHINA);
        String title = AppHelper.stringW3cString(oldOrderTime, formatter1);
        currentOweText.set(title);
        int buyerId = Math.max(uid, 0);
        CustomerInfoBean.getCustomerInfo(buyerId, new ResponseObserver<CustomerInfoBean>(this.loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                CustomerBean customer = data.getCustomer();
                CustomerDaoImpl.instance().updateCustomer(customer);
                // 接口返回刷新历史支付方式
                setLastPaymentMethod(data.getCustomer().getAlias(), data.getCustomer().getLast_sale_paytype(), data.getCustomer().getLast_return_paytype(), true);
            }

            @Override
            public void onError(ResponseThrowable e) {
                setLastPaymentMethod("", 0, 0, false);
            }

        });
        // The assignment inside format gives oldOwe and oldOwe_str the same arrears string before
        // finalOwe is computed from it.
        oldOwe_str = String.format("%s", oldOwe = getOldOrderArrears());// 带负号的欠款
        String tempOldOwe = !StringUtils.isEmpty(oldOwe) ? oldOwe : "0";
        currentOwe.set(String.format("%s", MoneyUtils.div100(oldOwe)));
        finalOwe.set(String.format("%s", MoneyUtils.add100(tempOldOwe, newOwe)));
    }


    /**
     * Events for the view rather than state: each field is flipped with set(!get()) so every
     * trigger changes the value and fires a notification; whether it is currently true or false
     * carries no meaning.
     */
    public static class UIChangeObservable {
        public ObservableBoolean sellWechatObser = new ObservableBoolean(false);
        public ObservableBoolean sellAlipayObser = new ObservableBoolean(false);
        public ObservableBoolean sellCashObser = new ObservableBoolean(false);
        public ObservableBoolean sellOweObser = new ObservableBoolean(false);
        public ObservableBoolean sellBankObser = new ObservableBoolean(false);
        public ObservableBoolean sellWyfObser = new ObservableBoolean(false);

        public ObservableBoolean refundWechatObser = new ObservableBoolean(false);
        public ObservableBoolean refundAlipayObser = new ObservableBoolean(false);
        public ObservableBoolean refundCashObser = new ObservableBoolean(false);
        public ObservableBoolean refundOweObser = new ObservableBoolean(false);
        public ObservableBoolean refundBankObser = new ObservableBoolean(false);
        public ObservableBoolean refundWyfObser = new ObservableBoolean(false);
        /**
         * Flipped once the balance is settled so the view closes the page.
         */
        public ObservableBoolean finishPage = new ObservableBoolean(false);

        /**
         * Flipped after the slots are rebuilt so the view redraws the price digits.
         */
        public ObservableBoolean initPriceTvs = new ObservableBoolean(false);
    }

    /**
     * Opens a dialog to retype the sell or refund amount, with the current slot text formatted as
     * the hint. Confirming with text runs the same role check as rounding; a refused value returns
     * without dismissing, so the dialog stays open, and empty text just dismisses.
     */
    private void showEditAmount(final boolean isSell) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_amount, null);
        final EditText et = view.findViewById(R.id.et);
        StringBuilder builder = new StringBuilder();
        if (isSell) {
            for (int i = 0; i < tvSellList.size(); i++) {
                ObservableField<String> observableField = tvSellList.get(i);
                builder.append(observableField.get());
            }
        } else {
            for (int i = 0; i < tvRefundList.size(); i++) {
                ObservableField<String> observableField = tvRefundList.get(i);
                builder.append(observableField.get());
            }
        }
        String hit = builder.toString();
        et.setHint(MoneyUtils.format(hit, 2));
        et.setFilters(new InputFilter[]{new CashierInputFilter2()});
        DialogUtils.createEditPriceDialog(view, "\u4fee\u6539\u91d1\u989d", context, (actionDialog, action) -> {
            String trim = et.getText().toString();
            if (!StringUtils.isEmpty(trim)) {
                // Input is scaled by 100 so the role check compares it in the same unit as
                // mEditSellFavAmount.
                BigDecimal inputRealPrice = new BigDecimal(trim).multiply(new BigDecimal(100));
                if (isSell) {
                    if (AppHelper.checkOrderUserRoles(inputRealPrice, mEditSellFavAmount)) {
                        return;
                    }
                } else {
                    if (AppHelper.checkOrderUserRoles(inputRealPrice, mEditRefundFavAmount)) {
                        return;
                    }
                }

                if (isSell) {
                    sellPrice = MoneyUtils.format(trim, 2);
                    // All slots are reset first because initTv only writes the rightmost
                    // characters: replacing 1234.50 with 5 would otherwise leave "123" in front
                    // and read as 1235.00.
                    for (ObservableField<String> field : tvSellList) {
                        field.set("0");
                    }
                    charSellArray = new char[sellPrice.length()];
                    sellPrice.getChars(0, sellPrice.length(), charSellArray, 0);
                    initTv(true);
                } else {
                    refundPrice = MoneyUtils.format(trim, 2);
                    for (ObservableField<String> field : tvRefundList) {
                        field.set("0");
                    }
                    charRefundArray = new char[refundPrice.length()];
                    refundPrice.getChars(0, refundPrice.length(), charRefundArray, 0);
                    initTv(false);
                }
                // The retyped text also becomes the baseline that resumeSellPrice and later
                // rounding restore, because the character array was rebuilt from it.
                newAddOwe();
                ui.initPriceTvs.set(!ui.initPriceTvs.get());
            }
            actionDialog.dismiss();
        }).show();
    }


    /**
     * Each command rounds at its own slot index, 0 for the leftmost digit up to 9 for the last
     * decimal.
     */
    public BindingCommand tvSellClick01 = new BindingCommand(() -> eliminateZero(0, true));
    public BindingCommand tvSellClick02 = new BindingCommand(() -> eliminateZero(1, true));
    public BindingCommand tvSellClick03 = new BindingCommand(() -> eliminateZero(2, true));
    public BindingCommand tvSellClick04 = new BindingCommand(() -> eliminateZero(3, true));
    public BindingCommand tvSellClick05 = new BindingCommand(() -> eliminateZero(4, true));
    public BindingCommand tvSellClick06 = new BindingCommand(() -> eliminateZero(5, true));
    public BindingCommand tvSellClick07 = new BindingCommand(() -> eliminateZero(6, true));
    /**
     * Index 7 is the decimal-point slot; rounding there clears both decimals, the same as index 8.
     */
    public BindingCommand tvSellClick08 = new BindingCommand(() -> eliminateZero(7, true));
    public BindingCommand tvSellClick09 = new BindingCommand(() -> eliminateZero(8, true));
    public BindingCommand tvSellClick10 = new BindingCommand(() -> eliminateZero(9, true));

    public BindingCommand tvRefundClick01 = new BindingCommand(() -> eliminateZero(0, false));
    public BindingCommand tvRefundClick02 = new BindingCommand(() -> eliminateZero(1, false));
    public BindingCommand tvRefundClick03 = new BindingCommand(() -> eliminateZero(2, false));
    public BindingCommand tvRefundClick04 = new BindingCommand(() -> eliminateZero(3, false));
    public BindingCommand tvRefundClick05 = new BindingCommand(() -> eliminateZero(4, false));
    public BindingCommand tvRefundClick06 = new BindingCommand(() -> eliminateZero(5, false));
    public BindingCommand tvRefundClick07 = new BindingCommand(() -> eliminateZero(6, false));
    public BindingCommand tvRefundClick08 = new BindingCommand(() -> eliminateZero(7, false));
    public BindingCommand tvRefundClick09 = new BindingCommand(() -> eliminateZero(8, false));
    public BindingCommand tvRefundClick10 = new BindingCommand(() -> eliminateZero(9, false));


    public BindingCommand resetSellPrice = new BindingCommand(() -> showEditAmount(true));
    public BindingCommand resetRefundPrice = new BindingCommand(() -> showEditAmount(false));


    /**
     * Every sell pay-type command sets the code, flips the matching signal, recomputes amounts and
     * lets displayRefundWyf show or hide the refund type-6 option; setLastPay also runs these
     * commands from code.
     */
    public BindingCommand oweSellSelect = new BindingCommand(() -> {
        sellPayType = 4;
        ui.sellOweObser.set(!ui.sellOweObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });

    public BindingCommand wechatSellSelect = new BindingCommand(() -> {
        sellPayType = 1;
        ui.sellWechatObser.set(!ui.sellWechatObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });

    public BindingCommand alipaySellSelect = new BindingCommand(() -> {
        sellPayType = 2;
        ui.sellAlipayObser.set(!ui.sellAlipayObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });

    public BindingCommand cashSellSelect = new BindingCommand(() -> {
        sellPayType = 3;
        ui.sellCashObser.set(!ui.sellCashObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });

    public BindingCommand bankSellSelect = new BindingCommand(() -> {
        sellPayType = 5;
        ui.sellBankObser.set(!ui.sellBankObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });
    public BindingCommand wyfSellSelect = new BindingCommand(() -> {
        sellPayType = 6;
        ui.sellWyfObser.set(!ui.sellWyfObser.get());
        newAddOwe();
        displayRefundWyf(1);
    });

    /**
     * Refund pay-type commands do the same but leave the type-6 visibility alone.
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
    public BindingCommand wyfRefundSelect = new BindingCommand(() -> {
        refundPayType = 6;
        ui.refundWyfObser.set(!ui.refundWyfObser.get());
        newAddOwe();
    });
    /**
     * Restores the unrounded amount from the saved characters; the leading slots are still "0"
     * because rounding only ever writes "0".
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
     * Saves the auto-print preference only while a printer is connected; otherwise it opens the
     * device screen and unchecks the box.
     */
    public BindingCommand<Boolean> checkPrint = new BindingCommand<>(check -> {
        if (BtHelper.getInstance().isConnected()) {
            ConfigShared.instance().setAutoPrint(check);
            isPrint.set(check);
        } else {
            DialogUtils.gotoDevicesPage(context).show();
            isPrint.set(false);
        }
    });

    /**
     * Same rule for the name slip; when check is true the print-type dialog opens as well, whether
     * or not a printer is connected.
     */
    public BindingCommand<Boolean> checkPrintName = new BindingCommand<>(check -> {
        if (BtHelper.getInstance().isConnected()) {
            ConfigShared.instance().setAutoPrintName(check);
            isPrintName.set(check);
        } else {
            DialogUtils.gotoDevicesPage(context).show();
            isPrintName.set(false);
        }

        if (check) {
            new PrintTypeDialog(context, 1, null).show();
        }

    });


    /**
     * Only acts for type 1 on an order with both sold and refunded goods. The refund type-6 option
     * is visible only while the sale uses type 6; when it is hidden, the refund switches to
     * needLastRefundPayment, or to type 1 if that was type 6.
     */
    private void displayRefundWyf(int type) {
        if (type == 1 && bean.getSellQty() > 0 && bean.getRefundQty() > 0) {
            boolean display = sellPayType == 6;
            if (!display && refundWyfVisi.get()) {
                if (needLastRefundPayment != 6) setLastPay(needLastRefundPayment, false);
                else setLastPay(1, false);
            }
            refundWyfVisi.set(display);
        }
    }

    /**
     * Shows a loading placeholder in both balance fields and fetches the customer again.
     */
    public BindingCommand getOldOwe = new BindingCommand(() -> {
        currentOwe.set("\u83b7\u53d6\u4e2d....");
        finalOwe.set("\u83b7\u53d6\u4e2d....");
        requestCustomerInfo();
    });

    /**
     * With goods sold, a refund larger than the sale cannot use refund type 6; the check compares
     * the price strings, which follow retyped amounts but not slot rounding.
     */
    public BindingCommand submit = new BindingCommand(() -> {
        if (bean.getSellQty() > 0 && new BigDecimal(refundPrice).compareTo(new BigDecimal(sellPrice)) > 0) {
            if (refundPayType == 6) {
                showMessage("\u9000\u8d27\u91d1\u989d\u5927\u4e8e\u9500\u552e\u91d1\u989d\uff0c\u4e0d\u652f\u6301\u9009\u62e9\u201c\u7ebf\u4e0a\u652f\u4ed8\u201d");
                return;
            }
        }
        // The stock refresh event is posted and the progress dialog shown before the synchronous
        // balancing work starts.
        EventBus.getDefault().post(new HomeEvent.RefreshLocalStockEvent());
        showDialog();
        orderBalance();
    });

    /**
     * Finalizes the order locally and then hands it off, in this order: amounts and sequence,
     * order row, stock changes, customer pay types, optional printing, history record, draft
     * status, then upload or queue.
     */
    private void orderBalance() {
        final OrderEntity bean = this.bean;
        String finish_time = TimeUtils.date2String(new Date());

        final ShopBean shop = TokenShared.getInstance().getDefaultShop();
        final ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();

        // Returns before any write when there is no order.
        if (bean == null) return;

        LongSparseArray<Integer> stockMap = new LongSparseArray<>();
        Set<Integer> gids = new HashSet<>();

        int sellAmount, refundAmount;
        try {
            // Amounts come from the slots, so rounding is included; the MoneyUtils.mul100 text is
            // parsed as an int, and if that throws, the scaled double is cast instead, which drops
            // any fraction.
            sellAmount = Integer.parseInt(MoneyUtils.mul100(getSellRealPrice(), 0));
            refundAmount = Integer.parseInt(MoneyUtils.mul100(getRefundRealPrice(), 0));
        } catch (Exception e) {
            sellAmount = (int) (getSellRealPrice() * 100);
            refundAmount = (int) (getRefundRealPrice() * 100);
        }
        // An amended order keeps the old order's sequence, arrears and time. A new order takes the
        // larger of the server sequence and the local one and stores it plus one, e.g. server 5
        // and local 7 give 8. A negative sequence is neither incremented nor saved.
        if (getOldOrderId() > 0) {
            sort = getOldOrderOcid();
            oldOwe = getOldOrderArrears();
            finish_time = AppHelper.stringW3cString(getOldOrderTime());
        } else {
            // 选好了sort，然后客户顺序+1
            int customerSort = CustomerDaoImpl.instance().getCustomerSort(bean.getShopId(), uid);
            if (sort == null || customerSort > sort) {
                sort = customerSort;
            }
            if (sort >= 0) {
                sort++;
                CustomerDaoImpl.instance().updateCustomerOcId(uid, bean.getShopId(), sort);
            }
        }
        // Remarks go onto the bean before updateFinishOrder reads bean.getRemark().
        bean.setRemarks(sellRemark.get(), returnRemark.get());
        OrderDaoImpl.instance().updateFinishOrder(
                bean.getId(), sellAmount, refundAmount,
                sellPayType, refundPayType, finish_time, bean.getRemark(),
                sort, newOwe, oldOwe,
                extDefaultContent.get(), extPhoneContent.get(), extAddressContent.get(),
                sellImageUrl.get(), refundImageUrl.get()
        );

        bean.setFinishTime(finish_time);
        bean.setSort(sort);
        //更新商品变化
        if (bean.getSellDetail() != null) {
            bean.setSellAmount(sellAmount);
            bean.setSellPayType(sellPayType);
            List<OpGoodsEntity> goods = bean.getSellDetails();
            for (OpGoodsEntity opGoodsEntity : goods) {
                stockMap.put(opGoodsEntity.getSkuId(), -opGoodsEntity.getQty());
                gids.add(opGoodsEntity.getGid());
            }
        }
        if (bean.getRefundDetail() != null) {
            bean.setRefundAmount(refundAmount);
            bean.setRefundPayType(refundPayType);
            if (warehouseBean != null && warehouseBean.getReturn_stock() == 1) {
                List<OpGoodsEntity> goods = bean.getRefundDetails();
                for (OpGoodsEntity opGoodsEntity : goods) {
                    gids.add(opGoodsEntity.getGid());
                    Integer lastStock = 0;
                    // LongSparseArray.get returns null for a missing key, so a SKU not yet in the
                    // map starts from 0.
                    if (stockMap.get(opGoodsEntity.getSkuId()) != null) {
                        lastStock = stockMap.get(opGoodsEntity.getSkuId());
                    }
                    stockMap.put(opGoodsEntity.getSkuId(), lastStock + opGoodsEntity.getQty());
                }
            }
        }
        //更新商品数量
        CustomerDaoImpl.instance().updateCustomerPayType(uid, bean.getShopId(), sellPayType, refundPayType);
        // gids holds the goods ids of sold items and of restocked refunds, whose totals are
        // recalculated next.
        SkuDaoImpl.instance().updateSkuStock(stockMap);
        SkuDaoImpl.instance().updateTotalStock(gids.toArray(new Integer[]{}));

        // Printing happens only with a connected printer. A walk-in order prints both balances as
        // "0.00". BigDecimal normalizes the balance strings, and an empty one is left null.
        if (BtHelper.getInstance().isConnected()) {
            if (uid <= 0) {
                oldOwe_str = "0.00";
                newOwe_str = "0.00";
            }
            String preArrears = null, newArrears = null;
            if (!TextUtils.isEmpty(oldOwe_str))
                preArrears = new BigDecimal(oldOwe_str).toString();
            if (!TextUtils.isEmpty(newOwe_str))
                newArrears = new BigDecimal(newOwe_str).toString();
            if (isPrintName.get()) {
                // For the name slip the buyer id is replaced by the local customer's uid when a
                // matching customer is found.
                CustomerBean customer = CustomerDaoImpl.instance().getCustomerByUid(bean.getShopId(), bean.getBuyerId());
                if (customer != null) {
                    bean.setBuyerId(customer.getUid());
                }
                BtHelper.getInstance().getPrinter().printName()
                        .setCustomerUid(bean.getBuyerId())
                        .setCustomerAlias(bean.getBuyer())
                        .setCustomerMobile(bean.getBuyerPhone())
                        .setCustomerSort(bean.getSort())
                        .setArrears(preArrears, newArrears)
                        .setSellNum(bean.getSellQty())
                        .setRefundNum(bean.getRefundQty())
                        .setSellAmount(sellAmount)
                        .setRefundAmount(refundAmount)
                        .setSellRemark(bean.getSellRemark())
                        .setRefundRemark(bean.getRefundRemark())
                        .setSellPayType(bean.getSellPayType())
                        .setRefundPayType(bean.getRefundPayType())
                        .setActualAmount(orderActualAmount.get())
                        .setDraftOrderSn(bean.getDraftSn())
                        .setOrderTime(bean.getFinishTime())
                        .setExtPhone(extPhoneContent.get())
                        .setExtAddress(extAddressContent.get())
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onSuccess() {
                                showMessage("\u6253\u5370\u6210\u529f");
                            }

                            @Override
                            public void onFailed() {
                                showMessage("\u6253\u5370\u5931\u8d25");
                            }
                        });

            }
            if (isPrint.get()) {
                // Missing detail lists are printed as empty lists rather than null.
                List<OpGoodsEntity> sellDetails = bean.getSellDetail() != null ? bean.getSellDetails() : new ArrayList<>();
                List<OpGoodsEntity> refundDetails = bean.getRefundDetail() != null ? bean.getRefundDetails() : new ArrayList<>();
                BtHelper.getInstance().getPrinter().printDraft().setShopBean(shop)
                        .setCustomerAlias(bean.getBuyer())
                        .setCustomerMobile(bean.getBuyerPhone())
                        .setCustomerSort(bean.getSort())
                        .setWarehouseName(bean.getWarehouseName())
                        .setSellGoods(sellDetails)
                        .setRefundGoods(refundDetails)
                        .setAdditions(bean.getAdditional_free_list())
                        .setPreArrears(preArrears)
                        .setNewArrears(newArrears)
                        .setSellAmount(bean.getSellAmount())
                        .setRefundAmount(bean.getRefundAmount())
                        .setSellPayType(bean.getSellPayType())
                        .setRefundPayType(bean.getRefundPayType())
                        .setSellGoodsNum(bean.getSellStock())
                        .setRefundGoodsNum(bean.getRefundStock())
                        .setSellNum(bean.getSellQty())
                        .setRefundNum(bean.getRefundQty())
                        .setSellOrderNo(bean.getSn())
                        .setRefundOrderNo(bean.getSn())
                        .setSellRemark(bean.getSellRemark())
                        .setRefundRemark(bean.getRefundRemark())
                        .setActualAmount(orderActualAmount.get())
                        .setDraftOrderSn(bean.getDraftSn())
                        .setOrderTime(bean.getFinishTime())
                        .setOrderType("3", true, true)
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onSuccess() {
                                showMessage("\u6253\u5370\u6210\u529f");
                            }

                            @Override
                            public void onFailed() {
                                showMessage("\u6253\u5370\u5931\u8d25");
                            }
                        });
            }
        }

        //加入结算历史记录
        BalanceHistEntity balanceEntity = new BalanceHistEntity();
        // After the null check, every balanced order gets a history record with the shop, the
        // order, the actual amount and both balances, whether it was printed or not.
        balanceEntity.setShop(shop);
        balanceEntity.setOrderEntity(bean);
        balanceEntity.setRealPayAmount(orderActualAmount.get());
        balanceEntity.setNewOwe(newOwe);
        balanceEntity.setOldOwe(oldOwe);
        BalanceHistDaoImpl.instance().addBalanceHist(balanceEntity);
        // A linked draft is marked with status 2.
        String draftSn = bean.getDraftSn();
        if (!StringUtils.isEmpty(draftSn))
            DraftDaoImpl.instance().updateDraftStatus(draftSn, 2);
        //如果跳到订单详情页面
        if (!Constants.isOfflineState && NetworkUtils.isNetworkAvailable()) {

            // When online with the detail option on, the order is uploaded directly so the server
            // result can open the detail page; otherwise the upload service is started and the
            // page closes at once. When offline, the order stays local and the page closes.
            if (checkInOrderDetail.get() && NetworkUtils.isNetworkAvailable()) {
                // Delivery fields and photo URLs are copied onto the bean because
                // UploadService.orderParam builds the request from it.
                bean.setExtAddress(extAddressContent.get());
                bean.setExtPhone(extPhoneContent.get());
                bean.setExtDefault(extDefaultContent.get());
                bean.setSellImg(sellImageUrl.get());
                bean.setRefundImg(refundImageUrl.get());
                // 直接上传
                UniteOrderParam uniteOrderParam = UploadService.orderParam(bean);
                // An amended order updates the existing server order instead of creating a new
                // one.
                if (getOldOrderId() > 0) {
                    OrderResultEntity.updateOldOrder(uniteOrderParam, getCheckResponse());
                } else {
                    OrderResultEntity.createOrder(uniteOrderParam, getCheckResponse());
                }
            } else {
                UploadService.startBalanceWithCallback();
                showMessage(getOldOrderId() > 0 ? "\u8ba2\u5355\u4fee\u6539\u6210\u529f" : "\u8ba2\u5355\u7ed3\u7b97\u6210\u529f");
                settleSuccessAndFinishPage();
            }
        } else {
            settleSuccessAndFinishPage();
        }
    }

    /**
     * Callback for the direct upload. On success it deletes the local order row, starts the upload
     * service and opens the detail page; on failure it stores the error on the local order with
     * code 0. The page closes either way. It reads the field bean, not the local copy in
     * orderBalance.
     */
    private ResponseObserver<OrderResultEntity> getCheckResponse() {
        return new ResponseObserver<OrderResultEntity>(this.lifecycle()) {
            @Override
            public void onSuccess(OrderResultEntity data) {
                OrderDaoImpl.instance().deleteOrderById(bean.getId());
                UploadService.startBalanceWithCallback();
                gotoOrderDetailPage(data);
                settleSuccessAndFinishPage();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage("\u4e0a\u4f20\u5931\u8d25\uff1a" + e.message);
                OrderDaoImpl.instance().updateOrderError(bean.getId(), 0, e.message);
                settleSuccessAndFinishPage();
            }
        };
    }

    /**
     * Opens the detail page by order number only while the option is on and the network is up;
     * local stock is synced whenever data is present.
     */
    private void gotoOrderDetailPage(OrderResultEntity data) {
        if (data != null) {
            if (checkInOrderDetail.get() && NetworkUtils.isNetworkAvailable()) {
                Bundle bundle = new Bundle();
                bundle.putString("orderSn", data.getOrder_sn());
                startActivity(OrderNewDetailActivity.class, bundle);
            }
            DownloadService.synLocalGoodsStock();
        }
    }


    /**
     * 结算成功
     * 页面finish
     */
    private void settleSuccessAndFinishPage() {
        // Posted to the main thread because it is called both from orderBalance and from upload
        // callbacks; it closes the progress dialog, posts ClearOrderEvent and flips finishPage.
        runOnMainThread(e -> {
            dismissDialog();
            //订单结算成功之后  需要清楚多添加的商品
            EventBus.getDefault().post(new HomeEvent.ClearOrderEvent());
            //页面关闭
            ui.finishPage.set(!ui.finishPage.get());
        });

    }

    /**
     * Applies the customer's last payment types. After a failed request they come from the local
     * customer record. A stored type of 0 becomes 1, and when AppHelper.checkSanKe returns false
     * for the alias and oldOwe is non-zero, both sides get type 4.
     */
    private void setLastPaymentMethod(String customerAlias, int salePayType, int returnPayType, boolean isNetWordSuccess) {
        if (bean != null && !isNetWordSuccess) {
            CustomerBean customerByUid = CustomerDaoImpl.instance().getCustomerByUid(bean.getShopId(), bean.getBuyerId());
            if (customerByUid != null) {
                salePayType = customerByUid.getLast_sale_paytype();
                returnPayType = customerByUid.getLast_return_paytype();
                customerAlias = customerByUid.getAlias();
            }
        }
        if (salePayType == 0) salePayType = 1;
        if (returnPayType == 0) returnPayType = 1;
        if (!AppHelper.checkSanKe(customerAlias) && !StringUtils.isEmpty(oldOwe) && MoneyUtils.isNotZero(oldOwe)) {
            salePayType = 4;
            returnPayType = 4;
        }
        // The sell type is applied first because its command can reset the refund type through
        // displayRefundWyf; the refund call after it sets the final value.
        needLastRefundPayment = returnPayType;
        setLastPay(salePayType, true);
        setLastPay(returnPayType, false);
    }

    /**
     * Runs the select command for a type code; 'one' picks the sell side. Codes outside 1 to 6
     * change nothing.
     */
    private void setLastPay(int type, boolean one) {
        switch (type) {
            case 1:
                if (one) wechatSellSelect.execute();
                else wechatRefundSelect.execute();
                break;
            case 2:
                if (one) alipaySellSelect.execute();
                else alipayRefundSelect.execute();
                break;
            case 3:
                if (one) cashSellSelect.execute();
                else cashRefundSelect.execute();
                break;
            case 4:
                if (one) oweSellSelect.execute();
                else oweRefundSelect.execute();
                break;
            case 5:
                if (one) bankSellSelect.execute();
                else bankRefundSelect.execute();
                break;
            case 6:
                if (one) wyfSellSelect.execute();
                else wyfRefundSelect.execute();
                break;
        }
    }

    /**
     * Clears order state so nothing from this order's balance or sequence carries over.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uid = -1;
        oldOwe = null;
        newOwe = "0";
        sort = null;
        bean = null;
        amount = 0;
    }

    /**
     * Deep-copies the slot list by a Java serialization round trip, which relies on
     * ObservableField being Serializable; on any failure it returns an empty list instead of null.
     */
    @SuppressWarnings("unchecked")
    private List<ObservableField<String>> ArrayListDepthCopy(List<ObservableField<String>> src) {
        List<ObservableField<String>> dest = null;
        try {
            //将对象写到流里
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            //从流里读出来
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<ObservableField<String>>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest == null ? new ArrayList<>() : dest;
    }


    /**
     * Zero when no old order was set, which every caller here treats as a new order.
     */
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
}
