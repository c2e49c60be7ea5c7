/*
 * A settlement screen for a merged purchase order that puts the purchase side and the return side
 * into one stock-in request. SettleEvent fills the order and eight integer figures from a sticky
 * event, and initData then shows them. onResume picks a starting payment method for each side. The
 * edit, reset and payment listeners all end in calOrder, which recomputes the arrears, payment and
 * total lines. orderSettle submits both sides with one shared remark, and on success it can print
 * the order over Bluetooth before the screen closes. Money values are integer hundredths of a
 * yuan.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter2;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeResultBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.PurchaseParams;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityReplenishmentSettleBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both sides share one layout: views prefixed sell handle the purchase and views prefixed refund
 * handle the return, each with its own amount, payment method and reset.
 */
public class RepSettleActivity extends NBaseDataActivity<ActivityReplenishmentSettleBinding> {
    /**
     * Null until SettleEvent runs. Every method guards against null except the success callback in
     * orderSettle, which is reached only after the null check there.
     */
    public PurchaseMergeResultBean resultBean;
    /**
     * The quantity, stock and amount fields are copied from the event list in a fixed order. The
     * amount fields are in hundredths. sellAmount and refundAmount are the values the reset
     * buttons restore, and customAmountDialog overwrites them. The two payment-method fields hold
     * codes 1 to 5, where 4 is the arrears option.
     */
    public int sellQty, sellStock, sellAmount, sellAmountTotal, sellPaymentMethod,
            refundQty, refundStock, refundAmount, refundAmountTotal, refundPaymentMethod;
    /**
     * Set only by the print switch, so it stays false unless the user turns the switch on.
     */
    public boolean isPrint;
    //是否显示金额
    private boolean isShowAmount;
    /**
     * One remark that orderSettle attaches to both the purchase and the return entries.
     */
    public String remark = "";

    @Override
    public void initParam() {
        // Permission 4 decides whether money is shown at all and whether amounts may be edited.
        isShowAmount = AppHelper.checkPower(4);
    }

    @Override
    public void initData() {
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // Falls back to a bare title when no order arrived, so the screen still opens without the
        // event.
        mBinding.tvPageTitle.setText(String.format("订单结算%s", resultBean == null ? "" : "-" + resultBean.getSupplier_name()));
        mBinding.tvSellOriginalPrice.setText(String.format("原价：%s元", checkPriceBar(sellAmountTotal)));
        mBinding.tvRefundOriginalPrice.setText(String.format("原价：%s元", checkPriceBar(refundAmountTotal)));
        String sourceLabel;
        // A send type of 1 labels the purchase line as replenishment, and any other value labels
        // it as ordering.
        if (resultBean != null && resultBean.getSend_type() == 1) {
            sourceLabel = "采购补货：";
        } else {
            sourceLabel = "采购订货：";
        }
        mBinding.tvSellInfo.setText(String.format("%s%s", sourceLabel, AppHelper.unifySQty(sellStock, sellQty)));
        mBinding.tvRefundInfo.setText(String.format("退货出库：%s", AppHelper.unifySQty(refundStock, refundQty)));
        mBinding.tvSupplierGoodsPayment.setText(String.format("供应商货款：%s",
                resultBean == null ? "无" : checkPriceBar(resultBean.getArrears())));
        //初始数据
        mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(sellAmount - refundAmount)));
        // Before any edit, both the total and the new arrears show sellAmount minus refundAmount,
        // with the actual payment at 0. calOrder replaces these once a payment method is set.
        mBinding.tvTotalOrder.setText(String.format("订单合计：%s", checkPriceBar(sellAmount - refundAmount)));
        mBinding.tvActualPayment.setText(checkPriceBar(0));

        // INVISIBLE keeps the layout space when amounts are hidden, while the GONE below removes a
        // whole side.
        mBinding.sellAmountMoneyView.setVisibility(isShowAmount ? View.VISIBLE : View.INVISIBLE);
        mBinding.refundAmountMoneyView.setVisibility(isShowAmount ? View.VISIBLE : View.INVISIBLE);

        // A side with zero quantity is hidden and gets no listeners. orderSettle then leaves that
        // side out of the request.
        mBinding.llSell.setVisibility(sellQty > 0 ? View.VISIBLE:View.GONE);
        mBinding.llRefund.setVisibility(refundQty > 0 ? View.VISIBLE:View.GONE);

        // Any amount change from the money view goes straight to calOrder, which keeps the summary
        // lines in step with the view's current amount.
        if (sellQty > 0) {
            mBinding.sellAmountMoneyView.setAmount(sellAmount);
            mBinding.sellAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String s) {
                    calOrder();
                }
            });
            // Restores sellAmount rather than the event's original figure, so after a custom edit
            // the reset returns to the custom value.
            mBinding.tvSellResetZero.setOnClickListener(v -> {
                mBinding.sellAmountMoneyView.setAmount(sellAmount);
                calOrder();
            });
        }

        if (refundQty > 0) {
            mBinding.refundAmountMoneyView.setAmount(refundAmount);
            mBinding.refundAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String s) {
                    calOrder();
                }
            });
            mBinding.tvRefundResetZero.setOnClickListener(v -> {
                mBinding.refundAmountMoneyView.setAmount(refundAmount);
                calOrder();
            });
        }

        // Hiding the switch in multi-type mode leaves isPrint false, so no print happens after
        // settling.
        if (AppHelper.isMultiType()) {
            mBinding.swPrint.setVisibility(View.GONE);
        }

    }

    @Override
    public void initViewObservable() {
        mBinding.tvSellCustomMoney.setOnClickListener(v -> customAmountDialog(true));
        mBinding.tvRefundCustomMoney.setOnClickListener(v -> customAmountDialog(false));

        // Each option passes its code to setLastPay: arrears 4, Alipay 2, llSellWx 1, cash 3, bank
        // 5. The return side uses the same codes.
        mBinding.llSellArrears.setOnClickListener(v -> setLastPay(4,true));
        mBinding.llSellAlipay.setOnClickListener(v -> setLastPay(2,true));
        mBinding.llSellWx.setOnClickListener(v -> setLastPay(1,true));
        mBinding.llSellCash.setOnClickListener(v -> setLastPay(3,true));
        mBinding.llSellBank.setOnClickListener(v -> setLastPay(5,true));

        mBinding.llRefundArrears.setOnClickListener(v -> setLastPay(4,false));
        mBinding.llRefundAlipay.setOnClickListener(v -> setLastPay(2,false));
        mBinding.llRefundWx.setOnClickListener(v -> setLastPay(1,false));
        mBinding.llRefundCash.setOnClickListener(v -> setLastPay(3,false));
        mBinding.llRefundBank.setOnClickListener(v -> setLastPay(5,false));

        mBinding.swPrint.setOnCheckedChangeListener((buttonView, isChecked) ->
                isPrint = isChecked);

        mBinding.llRemark.setOnClickListener(v -> remarkDialog());

        mBinding.tvOrderSettle.setOnClickListener(v->orderSettle());

    }

    @Override
    protected ActivityReplenishmentSettleBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentSettleBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void SettleEvent(RepEvent.Settle event) {
        // infoList must hold at least eight entries in the order purchase quantity, stock, amount,
        // total, then the same four for the return. initData reads these fields, so it relies on
        // this event having arrived first.
        resultBean = event.resultBean;
        sellQty = event.infoList.get(0);
        sellStock = event.infoList.get(1);
        sellAmount = event.infoList.get(2);
        sellAmountTotal = event.infoList.get(3);
        refundQty = event.infoList.get(4);
        refundStock = event.infoList.get(5);
        refundAmount = event.infoList.get(6);
        refundAmountTotal = event.infoList.get(7);
        // Removing the sticky event keeps any later subscriber from getting the same settlement
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so any payment choice made before a pause is replaced by
        // these defaults.
        if (resultBean != null) {
            sellPaymentMethod = resultBean.getLast_sale_paytype();
            refundPaymentMethod = resultBean.getLast_return_paytype();
            // A stored type of 0 means none was recorded and falls back to code 1.
            if(sellPaymentMethod == 0) {
                sellPaymentMethod = 1;
            }
            if(refundPaymentMethod==0) {
                refundPaymentMethod = 1;
            }
            // A supplier that is not the default one and still has arrears starts both sides on
            // arrears. For the default supplier the arrears options are hidden instead, while the
            // stored method is kept.
            if(!AppHelper.checkDefaultSupplierByName(resultBean.getSupplier_name())){
                if (MoneyUtils.isNotZero(resultBean.getArrears())) {
                    sellPaymentMethod = 4;
                    refundPaymentMethod = 4;
                }
            } else {
                mBinding.llSellArrears.setVisibility(View.GONE);
                mBinding.llRefundArrears.setVisibility(View.GONE);
            }
            // setLastPay also calls calOrder, so the summary lines are recomputed here for the
            // chosen methods.
            setLastPay(sellPaymentMethod, true);
            setLastPay(refundPaymentMethod, false);
        } else {
            setLastPay(1, true);
            setLastPay(1, false);
        }
    }

    private void customAmountDialog(boolean isOriginal) {
        if (isShowAmount) {
            View view = getLayoutInflater().inflate(R.layout.layout_edit_amount, null);
            EditText etPrice = view.findViewById(R.id.et);
            etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The hint shows the view's current amount in yuan. For example, 1250 hundredths
            // appear as 12.5 yuan.
            etPrice.setHint(MoneyUtils.div100((isOriginal ? mBinding.sellAmountMoneyView : mBinding.refundAmountMoneyView).getAmount()));
            etPrice.setFilters(new InputFilter[]{new CashierInputFilter2()});
            DialogUtils.createEditPriceDialog(view, "修改金额", this, (dialog, which) -> {
                String priceStr = etPrice.getText().toString();
                if (!StringUtils.isEmpty(priceStr)) {
                    // Converts yuan to hundredths with rounding. For example, "12.5" becomes 1250,
                    // and rounding absorbs floating error such as 0.29 * 100 = 28.999… becoming
                    // 29.
                    int price = (int) Math.round(Double.parseDouble(priceStr) * 100);
                    if (isOriginal) {
                        // Also overwriting the stored amount makes later resets return to this
                        // value.
                        sellAmount = price;
                        mBinding.sellAmountMoneyView.setAmount(price);
                    } else {
                        refundAmount = price;
                        mBinding.refundAmountMoneyView.setAmount(price);
                    }
                    calOrder();
                }
                // An empty entry closes the dialog and leaves the amounts unchanged.
                dialog.dismiss();
            }).show();
        } else {
            showMessage("该账号没有修改权限");
        }

    }


    private void remarkDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_edit_amount, null);
        EditText etPrice = view.findViewById(R.id.et);
        etPrice.setInputType(InputType.TYPE_CLASS_TEXT);
        // Pre-fills the current remark, so confirming without typing keeps it.
        etPrice.setText(remark);
        DialogUtils.createEditDialog("备注", view, this, (dialog, which) -> {
            remark = etPrice.getText().toString();
            mBinding.tvRemark.setText(remark);
            dialog.dismiss();
        }).show();

    }

    private void orderSettle() {
        // onResume always assigns a code through setLastPay, so these zero checks only matter if
        // settling is reached before onResume has run.
        if (sellPaymentMethod == 0 ) {
            showMessage("请选择应付支付方式");
            return;
        }
        if (refundPaymentMethod == 0) {
            showMessage("请选择应退支付方式");
            return;
        }
        if (resultBean == null) {
            showMessage("暂未获取到订单数据，请重新操作");
            return;
        }
        // The request always carries the order id and shop, plus one entry for each side that has
        // a quantity above zero. Each entry sends the amount shown on screen, which may be edited,
        // together with the untouched event total.
        PurchaseParams.StockIn stockIn = new PurchaseParams.StockIn();
        stockIn.setPurchase_merge_id(resultBean.getId());
        stockIn.setShop_id(resultBean.getShop_id());
        if (sellQty > 0) {
            PurchaseParams.PurchaseBean purchase = new PurchaseParams.PurchaseBean();
            purchase.setAmount(mBinding.sellAmountMoneyView.getAmount());
            purchase.setAmount_total(sellAmountTotal);
            purchase.setPayment_type(sellPaymentMethod);
            purchase.setRemark(remark);
            stockIn.setPurchase(purchase);
        }
        if (refundQty > 0) {
            PurchaseParams.PurchaseBean refund = new PurchaseParams.PurchaseBean();
            refund.setAmount(mBinding.refundAmountMoneyView.getAmount());
            refund.setAmount_total(refundAmountTotal);
            refund.setPayment_type(refundPaymentMethod);
            refund.setRemark(remark);
            stockIn.setPurchase_return(refund);
        }

        //提交结算
        PurchaseMergeDetailsBean.stockin(stockIn, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                showMessage("结算成功");
                //打印
                print(resultBean.getId());
                // The refresh event is posted and the screen finishes without waiting for the
                // print request started just above.
                EventBus.getDefault().post(new HomeEvent.RefreshStockEvent());
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage("结算失败！\r\n" + throwable.message);
            }
        });
    }

    //打印
    private void print(int id) {
        // Printing needs the switch on and a connected Bluetooth device. Otherwise it is skipped
        // silently, and the settlement has still succeeded.
        if (isPrint) {
            if (BtHelper.getInstance().isConnected()) {
                // Order details are fetched again by id and shop, and the null dialog means no
                // loading indicator. Those details, not this screen's figures, are what get
                // printed.
                PurchaseMergeDetailsBean.details(id, AppHelper.getShopId(), new ResponseObserver<PurchaseMergeDetailsBean>((Dialog) null) {
                    @Override
                    public void onSuccess(PurchaseMergeDetailsBean data) {
                        if (BtHelper.getInstance().getPrinter() != null) {
                            // Without a printer instance nothing is printed and no message is
                            // shown.
                            BtHelper.getInstance().getPrinter().printReplenish().setMergeDetailsInfo(data)
                                    .setOrderPageType("3").print(new IPrinter.PrintCallback() {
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
                    public void onError(ResponseThrowable throwable) {
                        showMessage("打印失败！\r\n" + throwable.message);
                    }
                });
            }
        }
    }

    private void calOrder() {

        // Code 4 puts that side's amount on arrears, and any other code counts as paid now. For
        // example, with purchase 10000 and return 3000: both on arrears give arrears 7000 and
        // payment 0; purchase only gives 10000 and -3000; return only gives -3000 and 10000;
        // neither gives 0 and 7000.
        if (sellPaymentMethod == 4 && refundPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s",
                    checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(0));
        } else if (sellPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s",
                    checkPriceBar(mBinding.sellAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(-mBinding.refundAmountMoneyView.getAmount()));
        } else if (refundPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s",
                    checkPriceBar(-mBinding.refundAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(mBinding.sellAmountMoneyView.getAmount()));
        } else {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(0)));
            mBinding.tvActualPayment.setText(checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount()));
        }
        // The total is the same in every branch: purchase minus return as shown on the views, so
        // 7000 in the example above.
        mBinding.tvTotalOrder.setText(String.format("订单合计：%s",
                checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount())));
    }

    /**
     * Marks only the option that matches the code as selected. A code outside 1 to 5 leaves every
     * option unselected on that side. The summary is recomputed afterwards.
     */
    private void setLastPay(int mode, boolean isSell) {
        if (isSell) {
            sellPaymentMethod = mode;
            mBinding.llSellArrears.setSelected(sellPaymentMethod == 4);
            mBinding.llSellAlipay.setSelected(sellPaymentMethod == 2);
            mBinding.llSellWx.setSelected(sellPaymentMethod == 1);
            mBinding.llSellCash.setSelected(sellPaymentMethod == 3);
            mBinding.llSellBank.setSelected(sellPaymentMethod == 5);
        } else {
            refundPaymentMethod = mode;
            mBinding.llRefundArrears.setSelected(refundPaymentMethod == 4);
            mBinding.llRefundAlipay.setSelected(refundPaymentMethod == 2);
            mBinding.llRefundWx.setSelected(refundPaymentMethod == 1);
            mBinding.llRefundCash.setSelected(refundPaymentMethod == 3);
            mBinding.llRefundBank.setSelected(refundPaymentMethod == 5);
        }
        calOrder();
    }

    private String checkPriceBar(String value) {
        return isShowAmount ? MoneyUtils.div100(value) : "-";
    }

    /**
     * Returns "-" instead of a number when the account lacks the amount permission, so figures
     * stay hidden everywhere they are shown.
     */
    private String checkPriceBar(int value) {
        return isShowAmount ? MoneyUtils.div100(value) : "-";
    }


}
