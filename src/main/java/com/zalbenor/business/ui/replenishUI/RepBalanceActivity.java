/*
 * Settles a merged replenishment order with a supplier. The sticky RepBalanceActivity.SettleEvent
 * handler fills the order bean and the eight quantity and amount fields, which initData then uses
 * to build the purchase and return sections. Payment-type taps and amount edits update the sell
 * and refund payment codes and the two money views, and each change goes through calOrder to
 * refresh the totals. On confirm, settle posts one stock-in request, then optionally prints a
 * receipt over Bluetooth, posts a stock refresh event and closes the screen. Amounts are kept in
 * cents and shown through MoneyUtils.div100.
 */
package com.zalbenor.business.ui.replenishUI;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnItemClickListenerAdapter;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseMergeResultBean;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter2;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityReplenishmentSettleBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补货单-结算
 */
public class RepBalanceActivity extends NBaseDataActivity<ActivityReplenishmentSettleBinding> {
    public PurchaseMergeResultBean resultBean; // 补货单信息
    /**
     * Gates purchase-price display and editing: checkPriceBar, the money views and the
     * custom-amount dialog.
     */
    private boolean isShowAmount;
    /**
     * Gates only the supplier arrears line, through checkPriceBar2.
     */
    private boolean isShowAmount2;

    public double sellStock; // 采购补货入库
    public double sellQty; // 采购入库数量
    public double sellPrice; // 采购添加商品金额（应付金额）
    public double sellAmountTotal;  // 采购原价
    /**
     * Payment codes match the views wired in initViewObservable: 1 wechat, 2 alipay, 3 cash, 4
     * owe, 5 bank. Code 0 means nothing is chosen, and settle refuses it.
     */
    public int sellPaymentMethod; //应付支付方式
    public double refundStock; // 退货出库
    public double refundQty; // 退货出库数量
    public double refundPrice; // 退货添加商品金额（应退金额）
    public double refundAmountTotal;// 退货原价
    public int refundPaymentMethod; //应退支付方式

    public boolean isPrint;
    public String remark = ""; // 备注

    @Override
    protected void initParam() {
        isShowAmount = AppHelper.checkPurchasePricePower(null);
        isShowAmount2 = AppHelper.checkPower(4);
    }

    @Override
    protected void initData() {
        // resultBean may still be null here, so the supplier suffix and the send type fall back
        // instead of dereferencing it.
        mBinding.tvPageTitle.setText(String.format("订单结算%s", resultBean == null ? "" : "-" + resultBean.getSupplier_name()));

        /*基本信息*/
        mBinding.tvSellOriginalPrice.setText(String.format("原价：%s元", checkPriceBar(sellAmountTotal)));
        mBinding.tvRefundOriginalPrice.setText(String.format("原价：%s元", checkPriceBar(refundAmountTotal)));
        String type = (resultBean != null && resultBean.getSend_type() == 1) ? "采购补货：" : "采购订货：";
        mBinding.tvSellInfo.setText(String.format("%s%s", type, AppHelper.unifySettleKQty(sellStock, sellQty)));
        mBinding.tvRefundInfo.setText(String.format("退货出库：%s", AppHelper.unifySettleKQty(refundStock, refundQty)));
        mBinding.tvSupplierGoodsPayment.setText(String.format("供应商货款：%s", null == resultBean ? "无" : checkPriceBar2(resultBean.getArrears())));
        // Before any payment type or edit is applied, new arrears and the order total both start
        // as sellPrice minus refundPrice. calOrder rewrites both later.
        mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(sellPrice - refundPrice)));
        mBinding.tvTotalOrder.setText(String.format("订单合计：%s", checkPriceBar(sellPrice - refundPrice)));

        /*实付金额*/
        mBinding.tvActualPayment.setText(checkPriceBar(0));

        /*订单金额*/
        mBinding.sellAmountMoneyView.setVisibility(isShowAmount ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the layout space when the account may not see prices.
        mBinding.refundAmountMoneyView.setVisibility(isShowAmount ? View.VISIBLE : View.INVISIBLE);
        // A section with no quantity is hidden, and its listeners are never attached, so settle
        // also leaves that half out of the request.
        mBinding.llSell.setVisibility(sellQty > 0 ? View.VISIBLE : View.GONE);
        mBinding.llRefund.setVisibility(refundQty > 0 ? View.VISIBLE : View.GONE);
        if (sellQty > 0) {
            mBinding.sellAmountMoneyView.setAmount(sellPrice);
            mBinding.sellAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String msg) {
                    calOrder();
                }
            });
            mBinding.tvSellResetZero.setOnClickListener(v -> {
                // Restores the view to the current sellPrice. A custom amount confirmed in the
                // dialog also overwrites sellPrice, so after an edit this restores the edited
                // value.
                mBinding.sellAmountMoneyView.setAmount(sellPrice);
                calOrder();
            });
        }
        if (refundQty > 0) {
            mBinding.refundAmountMoneyView.setAmount(refundPrice);
            mBinding.refundAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String msg) {
                    calOrder();
                }
            });
            mBinding.tvRefundResetZero.setOnClickListener(v -> {
                mBinding.refundAmountMoneyView.setAmount(refundPrice);
                calOrder();
            });
        }
        /*多类型模式下不显示打印开关*/
        if (AppHelper.isMultiType()) {
            // Only hides the switch. isPrint keeps its false default, so print does nothing in
            // this mode.
            mBinding.swPrint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewObservable() {
        // 自定义应付金额
        mBinding.tvSellCustomMoney.setOnClickListener(v -> showCustomAmountDialog(true));
        // 自定义应退金额
        mBinding.tvRefundCustomMoney.setOnClickListener(v -> showCustomAmountDialog(false));
        // 应付支付方式
        mBinding.llSellOwe.setOnClickListener(v -> setLastPay(4, true));
        mBinding.llSellAlipay.setOnClickListener(v -> setLastPay(2, true));
        mBinding.llSellWechat.setOnClickListener(v -> setLastPay(1, true));
        mBinding.llSellCash.setOnClickListener(v -> setLastPay(3, true));
        mBinding.llSellBank.setOnClickListener(v -> setLastPay(5, true));
        // 应退支付方式
        mBinding.llRefundOwe.setOnClickListener(v -> setLastPay(4, false));
        mBinding.llRefundAlipay.setOnClickListener(v -> setLastPay(2, false));
        mBinding.llRefundWechat.setOnClickListener(v -> setLastPay(1, false));
        mBinding.llRefundCash.setOnClickListener(v -> setLastPay(3, false));
        mBinding.llRefundBank.setOnClickListener(v -> setLastPay(5, false));
        // 小票
        mBinding.swPrint.setOnCheckedChangeListener((buttonView, isChecked) -> isPrint = isChecked);
        // 订单备注
        mBinding.llRemark.setOnClickListener(v -> remarkDialog());
        // 确定结算
        mBinding.tvOrderSettle.setOnClickListener(v -> orderConfirm());
    }

    @Override
    protected ActivityReplenishmentSettleBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityReplenishmentSettleBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void SettleEvent(RepEvent.Settle event) {
        // The sender must supply at least eight numbers in this fixed order: sell stock, qty,
        // price, original total, then the same four for the return. A shorter list throws
        // IndexOutOfBoundsException.
        resultBean = event.resultBean;

        sellStock = event.infoList.get(0);
        sellQty = event.infoList.get(1);
        sellPrice = event.infoList.get(2);
        sellAmountTotal = event.infoList.get(3);
        refundStock = event.infoList.get(4);
        refundQty = event.infoList.get(5);
        refundPrice = event.infoList.get(6);
        refundAmountTotal = event.infoList.get(7);

        // Removed once consumed so a later registration does not receive the same settlement data
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so any payment choice made before the activity was paused is
        // replaced by these defaults again.
        if (null != resultBean) {
            // 采购默认付款方式
            sellPaymentMethod = resultBean.getLast_sale_paytype();
            refundPaymentMethod = resultBean.getLast_return_paytype();
            // A last pay type of 0 (none recorded) falls back to code 1.
            sellPaymentMethod = sellPaymentMethod == 0 ? 1 : sellPaymentMethod;  // 初始微信
            refundPaymentMethod = refundPaymentMethod == 0 ? 1 : refundPaymentMethod; // 初始微信
            if (AppHelper.checkDefaultSupplierByName(resultBean.getSupplier_name())) {
                //默认供应商 隐藏 欠款
                mBinding.llSellOwe.setVisibility(View.GONE);
                mBinding.llRefundOwe.setVisibility(View.GONE);
            } else {
                // For a non-default supplier with nonzero arrears, both sides default to owe (4),
                // overriding the last pay types.
                if (MoneyUtils.isNotZero(resultBean.getArrears())) {//有欠款选中欠款
                    sellPaymentMethod = 4;
                    refundPaymentMethod = 4;
                }
            }
            // Each setLastPay call also runs calOrder, so the totals match the defaults as soon as
            // the screen shows.
            setLastPay(sellPaymentMethod, true);
            setLastPay(refundPaymentMethod, false);
        } else {
            //无供应商信息处理
            setLastPay(1, true);
            setLastPay(1, false);
        }
    }

    /**
     * 手动调整价格
     */
    private void showCustomAmountDialog(boolean isSell) {
        if (isShowAmount) {
            View view = getLayoutInflater().inflate(R.layout.layout_edit_amount, null);
            EditText et = view.findViewById(R.id.et);
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The hint shows the current view amount converted from cents.
            et.setHint(MoneyUtils.div100(isSell ? mBinding.sellAmountMoneyView.getAmount() : mBinding.refundAmountMoneyView.getAmount()));
            et.setFilters(new InputFilter[]{new CashierInputFilter2()});
            Dialog dialog = DialogUtils.createEditPriceDialog(view, "修改金额", getContext(), (dialog1, view1) -> {
                String text = et.getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    // Input is in yuan and is stored in cents. For example, "12.5" becomes 1250.0
                    // and rounds to 1250. Rounding absorbs binary fraction error that a plain cast
                    // would truncate.
                    int price = (int) Math.round(Double.parseDouble(text) * 100);
                    if (isSell) {
                        // The field is overwritten as well as the view, which changes what the
                        // reset button later restores.
                        sellPrice = price;
                        mBinding.sellAmountMoneyView.setAmount(sellPrice);
                    } else {
                        refundPrice = price;
                        mBinding.refundAmountMoneyView.setAmount(refundPrice);
                    }
                    calOrder();
                }
                // An empty field just closes the dialog and leaves the amounts unchanged.
                dialog1.dismiss();
            });
            dialog.show();
        } else {
            showMessage("该账号没有修改权限");
        }
    }

    /**
     * 添加订单备注
     */
    private void remarkDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_edit_note, null);
        EditText et = view.findViewById(R.id.et_note);
        // Pre-fills the last saved remark and puts the cursor at its end.
        if (!TextUtils.isEmpty(remark)) {
            et.setText(remark);
            et.setSelection(remark.length());
        }
        Dialog dialog = DialogUtils.createEditNoteDialog(view, getContext(), (dialog1, view1) -> {
            // Confirming with an empty field clears the remark. The same remark is later sent on
            // both the purchase and the return item.
            remark = et.getText().toString();
            mBinding.tvRemark.setText(remark);
            dialog1.dismiss();
        });
        dialog.show();
    }

    /**
     * 结算提示
     */
    private void orderConfirm() {
        // Passes the displayed text as it stands, which is "-" when the account lacks price
        // permission.
        String ordentActualPayment = mBinding.tvActualPayment.getText() + "";
        Dialog dialog = DialogUtilss.createConfirmPriceDialog(getContext(), 1, ordentActualPayment, (dialog1, view) -> {
            dialog1.dismiss();
            settle();
        });
        dialog.show();
    }

    /**
     * 订单结算
     */
    private void settle() {
        // The payment checks come before the null check on resultBean, so without order data a
        // missing payment code is reported first.
        if (sellPaymentMethod == 0) {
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

        PurchaseParams.StockIn params = new PurchaseParams.StockIn();
        params.setPurchase_merge_id(resultBean.getId());
        params.setShop_id(resultBean.getShop_id());
        /*采购单*/
        if (sellQty > 0) {
            PurchaseParams.PurchaseBean sellItem = new PurchaseParams.PurchaseBean();
            // Sends the view's current amount, which may be edited, together with the unedited
            // original total.
            sellItem.setAmount(mBinding.sellAmountMoneyView.getAmount());
            sellItem.setAmount_total(sellAmountTotal);//原价
            sellItem.setPayment_type(sellPaymentMethod);//付款方式
            sellItem.setRemark(remark);
            params.setPurchase(sellItem);
        }

        /*退货单*/
        if (refundQty > 0) {
            PurchaseParams.PurchaseBean refundItem = new PurchaseParams.PurchaseBean();
            refundItem.setAmount(mBinding.refundAmountMoneyView.getAmount());
            refundItem.setAmount_total(refundAmountTotal);//原价
            refundItem.setPayment_type(refundPaymentMethod);//付款方式
            refundItem.setRemark(remark);
            params.setPurchase_return(refundItem);
        }

        // The loading dialog is shown for the length of the request. Printing and the refresh
        // event only follow success, and on error the screen stays open for another try.
        PurchaseMergeDetailsBean.stockin(params, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                showMessage("结算成功");
                // Called just before finish, so the print request and its callbacks complete after
                // the screen begins closing.
                print(resultBean.getId());
                EventBus.getDefault().post(new HomeEvent.RefreshStockEvent());
                finish();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage("结算失败！\r\n" + t.getMessage());
            }
        });
    }

    /**
     * 打印小票
     */
    private void print(int id) {
        // Printing needs both the switch on and a connected printer. Otherwise nothing happens and
        // no message is shown.
        if (isPrint && BtHelper.getInstance().isConnected()) {
            // 订单详情-打印
            PurchaseMergeDetailsBean.details(id, AppHelper.getShopId(), new ResponseFlowable<PurchaseMergeDetailsBean>((Dialog) null) {
                @Override
                public void onSuccess(PurchaseMergeDetailsBean data) {
                    // A null printer skips printing silently, even though the fetch succeeded.
                    if (BtHelper.getInstance().getPrinter() != null)
                        BtHelper.getInstance().getPrinter().printReplenish()
                                .setMergeDetailsInfo(data)
                                .setOrderPageType("3")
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

                @Override
                public void onError(ResponseThrowable t) {
                    showMessage("打印失败！\r\n" + t.getMessage());
                }
            });
        }
    }

    /**
     * 计算合计
     */
    private void calOrder() {
        // Owe (4) amounts go into new arrears instead of actual payment. Example with sell 10000
        // and refund 3000 cents: both owe gives arrears 7000 and payment 0. Sell owe only gives
        // arrears 10000 and payment -3000. Refund owe only gives arrears -3000 and payment 10000.
        // Neither gives arrears 0 and payment 7000.
        if (sellPaymentMethod == 4 && refundPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s",
                    checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(0));
        } else if (sellPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(mBinding.sellAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(-mBinding.refundAmountMoneyView.getAmount()));
        } else if (refundPaymentMethod == 4) {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(-mBinding.refundAmountMoneyView.getAmount())));
            mBinding.tvActualPayment.setText(checkPriceBar(mBinding.sellAmountMoneyView.getAmount()));
        } else {
            mBinding.tvNewArrears.setText(String.format("新增欠款：%s", checkPriceBar(0)));
            mBinding.tvActualPayment.setText(checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount()));
        }
        // The total is sell minus refund in every branch, 7000 in the example above, whatever
        // payment types are chosen.
        mBinding.tvTotalOrder.setText(String.format("订单合计：%s", checkPriceBar(mBinding.sellAmountMoneyView.getAmount() - mBinding.refundAmountMoneyView.getAmount())));
    }

    /**
     * 选择支付方法
     */
    private void setLastPay(int type, boolean isSell) {
        // Exactly one of the five views is marked selected for a known code. Any other code,
        // including 0, leaves none selected.
        if (isSell) {
            sellPaymentMethod = type;
            mBinding.llSellOwe.setSelected(sellPaymentMethod == 4);
            mBinding.llSellAlipay.setSelected(sellPaymentMethod == 2);
            mBinding.llSellWechat.setSelected(sellPaymentMethod == 1);
            mBinding.llSellCash.setSelected(sellPaymentMethod == 3);
            mBinding.llSellBank.setSelected(sellPaymentMethod == 5);
        } else {
            refundPaymentMethod = type;
            mBinding.llRefundOwe.setSelected(refundPaymentMethod == 4);
            mBinding.llRefundAlipay.setSelected(refundPaymentMethod == 2);
            mBinding.llRefundWechat.setSelected(refundPaymentMethod == 1);
            mBinding.llRefundCash.setSelected(refundPaymentMethod == 3);
            mBinding.llRefundBank.setSelected(refundPaymentMethod == 5);
        }

        // Recalculates because new arrears and actual payment depend on whether either side is
        // owe.
        calOrder();
    }

    /**
     * 采购权限验证
     */
    private String checkPriceBar(Object o) {
        // String.valueOf renders the boxed number, such as "7000.0" for a double or "0" for the
        // int literals passed in, before div100 converts cents. Without price permission, "-" is
        // returned.
        return isShowAmount ? MoneyUtils.div100(String.valueOf(o)) : "-";
    }

    /**
     * 供应商合计欠款验证
     */
    private String checkPriceBar2(Object o) {
        return isShowAmount2 ? MoneyUtils.div100(String.valueOf(o)) : "-";
    }
}
