/*
 * Settles a merged replenishment order that pairs a restock (incoming goods) side with a return
 * (outgoing goods) side. Counts, amounts, goods lists and the supplier arrive in the launching
 * Intent and are copied into the view model in initData. Picking a payment method or changing
 * either side's amount calls calOrder, which rebuilds the new-arrears, actual-payment and
 * order-total texts. The amount views (sellAmountMoneyView, refundAmountMoneyView) hold the
 * editable amounts, and orderSettle reads them when it sends the stock-in request. A successful
 * request can then fetch the saved details and print them on a connected Bluetooth printer.
 */
package com.zalbenor.business.ui.replenishment.settle;

import android.databinding.Observable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.frame.core.mvvm.base.NewBaseActivity;
import com.frame.core.util.CashierInputFilter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.databinding.ActivityReplenishmentSettleBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeStockinParem;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * All amounts are ints in hundredths of the currency unit: customAmountDialog multiplies typed
 * values by 100, and every display goes through AppHelper.formPrice.
 */
public class ReplenishmentSettleActivity extends NewBaseActivity<ActivityReplenishmentSettleBinding, ReplenishmentSettleViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_replenishment_settle;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ReplenishmentSettleViewModel initViewModel() {
        return new ReplenishmentSettleViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Payment codes map to rows by view name: 1 wx, 2 alipay, 3 cash, 4 arrears, 5 bank. Each
        // change marks exactly the matching row and label as selected (code 0 selects none), then
        // recomputes totals because the arrears split depends on the method.
        viewModel.sellPaymentMethod.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.llSellArrears.setSelected(viewModel.sellPaymentMethod.get() == 4);
                binding.llSellAlipay.setSelected(viewModel.sellPaymentMethod.get() == 2);
                binding.llSellWx.setSelected(viewModel.sellPaymentMethod.get() == 1);
                binding.llSellCash.setSelected(viewModel.sellPaymentMethod.get() == 3);
                binding.llSellBank.setSelected(viewModel.sellPaymentMethod.get() == 5);
                binding.tvSellArrears.setSelected(viewModel.sellPaymentMethod.get() == 4);
                binding.tvSellAlipay.setSelected(viewModel.sellPaymentMethod.get() == 2);
                binding.tvSellWx.setSelected(viewModel.sellPaymentMethod.get() == 1);
                binding.tvSellCash.setSelected(viewModel.sellPaymentMethod.get() == 3);
                binding.tvSellBank.setSelected(viewModel.sellPaymentMethod.get() == 5);
                calOrder();
            }
        });
        // Mirrors the restock-side callback for the return side, with the same code-to-row
        // mapping, so calOrder always sees both current methods.
        viewModel.refundPaymentMethod.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.llRefundArrears.setSelected(viewModel.refundPaymentMethod.get() == 4);
                binding.llRefundAlipay.setSelected(viewModel.refundPaymentMethod.get() == 2);
                binding.llRefundWx.setSelected(viewModel.refundPaymentMethod.get() == 1);
                binding.llRefundCash.setSelected(viewModel.refundPaymentMethod.get() == 3);
                binding.llRefundBank.setSelected(viewModel.refundPaymentMethod.get() == 5);
                binding.tvRefundArrears.setSelected(viewModel.refundPaymentMethod.get() == 4);
                binding.tvRefundAlipay.setSelected(viewModel.refundPaymentMethod.get() == 2);
                binding.tvRefundWx.setSelected(viewModel.refundPaymentMethod.get() == 1);
                binding.tvRefundCash.setSelected(viewModel.refundPaymentMethod.get() == 3);
                binding.tvRefundBank.setSelected(viewModel.refundPaymentMethod.get() == 5);
                calOrder();
            }
        });
    }

    /**
     * Reads the current amounts from the two amount views, not from the view model. Worked example
     * with restock 5000 and return 1200: both on arrears gives arrears 3800 and payment 0. Restock
     * on arrears only gives arrears 5000 and payment -1200. Return on arrears only gives arrears
     * -1200 and payment 5000. Neither on arrears gives arrears 0 and payment 3800.
     */
    private void calOrder() {
        if (viewModel.sellPaymentMethod.get() == 4 && viewModel.refundPaymentMethod.get() == 4) {
            int newArrears = binding.sellAmountMoneyView.getAmount() - binding.refundAmountMoneyView.getAmount();
            viewModel.newArrears.set("新增欠款：" + AppHelper.formPrice(newArrears, false));
            viewModel.actualPayment.set(AppHelper.formPrice(0, false));
        } else if (viewModel.sellPaymentMethod.get() == 4) {
            int newArrears = binding.sellAmountMoneyView.getAmount();
            viewModel.newArrears.set("新增欠款：" + AppHelper.formPrice(newArrears, false));

            int actualPayment = -binding.refundAmountMoneyView.getAmount();
            viewModel.actualPayment.set(AppHelper.formPrice(actualPayment, false));
        } else if (viewModel.refundPaymentMethod.get() == 4) {
            int newArrears = -binding.refundAmountMoneyView.getAmount();
            viewModel.newArrears.set("新增欠款：" + AppHelper.formPrice(newArrears, false));

            int actualPayment = binding.sellAmountMoneyView.getAmount();
            viewModel.actualPayment.set(AppHelper.formPrice(actualPayment, false));
        } else {
            viewModel.newArrears.set("新增欠款：" + AppHelper.formPrice(0, false));

            int actualPayment = binding.sellAmountMoneyView.getAmount() - binding.refundAmountMoneyView.getAmount();
            viewModel.actualPayment.set(AppHelper.formPrice(actualPayment, false));
        }

        // The order total ignores payment methods and is always restock minus return, so it is
        // 3800 in every case of the example above.
        int order = binding.sellAmountMoneyView.getAmount() - binding.refundAmountMoneyView.getAmount();
        viewModel.totalOrder.set("订单合计：" + AppHelper.formPrice(order, false));
    }

    @Override
    public void initData() {
        setTitle(null);
        // The status-bar placeholder is sized to the real status bar height because the next call
        // makes the bar translucent and draws content beneath it.
        binding.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this); // 状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        setSupportActionBar(binding.toolBar);
        binding.toolBar.setNavigationOnClickListener(v -> finish());

        // The list is positional: restock styles, return styles, restock pieces, return pieces,
        // restock amount, return amount, restock original total, return original total. A
        // non-empty list must hold all eight entries or get() throws. A null or empty list leaves
        // the view-model defaults.
        List<Integer> info = getIntent().getIntegerArrayListExtra("info");
        if (info != null && info.size() > 0) {
            viewModel.sellSlow = info.get(0);
            viewModel.refundSlow = info.get(1);
            viewModel.sellPiece = info.get(2);
            viewModel.refundPiece = info.get(3);
            viewModel.sellAmount = info.get(4);
            viewModel.refundAmount = info.get(5);
            viewModel.sellAmountTotal = info.get(6);
            viewModel.refundAmountTotal = info.get(7);
        }
        // orderSettle and print dereference this bean without a check, so the caller must always
        // put "intent_data" in the Intent.
        viewModel.purchaseBatchListBean = (ReplenishmentResultBean) getIntent().getSerializableExtra("intent_data");
        viewModel.supplierBean = getIntent().getParcelableExtra("supplier");
        // Both goods lists are used only by the size checks at the end of initData, which need
        // them to be non-null.
        viewModel.sellGoods = getIntent().getParcelableArrayListExtra("sell_goods");
        viewModel.refundGoods = getIntent().getParcelableArrayListExtra("refund_goods");

        // The two summaries show style count, piece count and the original total, not the editable
        // settle amount.
        viewModel.sellInfo.set(String.format("补货入库：　%d款　%d件　原价：%s元", viewModel.sellSlow, viewModel.sellPiece, AppHelper.formPrice(viewModel.sellAmountTotal, false)));
        viewModel.refundInfo.set(String.format("退货出库：　%d款　%d件　原价：%s元", viewModel.refundSlow, viewModel.refundPiece, AppHelper.formPrice(viewModel.refundAmountTotal, false)));

        viewModel.supplierGoodsPayment.set("供应商货款：" + (viewModel.supplierBean == null ? "无" : AppHelper.formPrice(viewModel.supplierBean.getArrears(), false)));
        // These first values assume both sides are on arrears: arrears equals restock minus
        // return, and actual payment is 0. That matches the code-4 default set in onCreate until
        // calOrder runs.
        viewModel.newArrears.set("新增欠款：" + AppHelper.formPrice(viewModel.sellAmount - viewModel.refundAmount, false));
        viewModel.totalOrder.set("订单合计：" + AppHelper.formPrice(viewModel.sellAmount - viewModel.refundAmount, false));
        viewModel.actualPayment.set(AppHelper.formPrice(0, false));


        // 打印开关
        RxView.clicks(binding.ivPrint)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The switch icon and its label toggle the same flag. throttleFirst drops
                    // further taps within 200 ms, so one tap cannot flip the flag twice.
                    viewModel.isPrint = !viewModel.isPrint;
                    binding.ivPrint.setImageResource(viewModel.isPrint ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
                });
        RxView.clicks(binding.tvPrint)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    viewModel.isPrint = !viewModel.isPrint;
                    binding.ivPrint.setImageResource(viewModel.isPrint ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
                });

        // 备注
        RxView.clicks(binding.llRemark)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    remarkDialog();
                });


        // 结算
        RxView.clicks(binding.tvOrderSettle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    orderSettle();
                });

        // Restock controls are wired only when there are restock pieces. Otherwise taps on them do
        // nothing and the amount view keeps whatever initial amount it has.
        if (viewModel.sellPiece > 0) {
            binding.sellAmountMoneyView.setAmount(viewModel.sellAmount);

            // 补货入库
            binding.sellAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String amount) {
                    // Fires when the amount view reports an edit, so the totals follow the view's
                    // amount directly.
                    calOrder();
                }
            });

            // 补货入库，改变钱
            RxView.clicks(binding.ivSellCustomMoney)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        customAmountDialog(false);
                    });
            RxView.clicks(binding.tvSellCustomMoney)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        customAmountDialog(false);
                    });

            // 补货入库，归零
            RxView.clicks(binding.tvSellResetZero)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        // Restores viewModel.sellAmount. That field holds the Intent value or the
                        // latest confirmed custom entry, because customAmountDialog overwrites it.
                        binding.sellAmountMoneyView.setAmount(viewModel.sellAmount);
                        calOrder();
                    });

            // 补货入库，支付方式
            RxView.clicks(binding.llSellArrears)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.sellPaymentMethod.set(4));
            RxView.clicks(binding.llSellAlipay)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.sellPaymentMethod.set(2));
            RxView.clicks(binding.llSellWx)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.sellPaymentMethod.set(1));
            RxView.clicks(binding.llSellCash)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.sellPaymentMethod.set(3));
            RxView.clicks(binding.llSellBank)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.sellPaymentMethod.set(5));
        }

        if (viewModel.refundPiece > 0) {
            // Return-side wiring mirrors the restock side, guarded by the return piece count.
            binding.refundAmountMoneyView.setAmount(viewModel.refundAmount);

            // 退货出库
            binding.refundAmountMoneyView.setListener(new OnItemClickListenerAdapter<String>() {
                @Override
                public void onItemClick(String amount) {
                    calOrder();
                }
            });

            // 退货出库，改变钱
            RxView.clicks(binding.ivReunfdCustomMoney)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        customAmountDialog(true);
                    });
            RxView.clicks(binding.tvRefundCustomMoney)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        customAmountDialog(true);
                    });

            // 退货出库，归零
            RxView.clicks(binding.tvRefundResetZero)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        // Like the restock reset, this restores viewModel.refundAmount, which
                        // customAmountDialog also overwrites.
                        binding.refundAmountMoneyView.setAmount(viewModel.refundAmount);
                        calOrder();
                    });

            // 退货出库，支付方式
            RxView.clicks(binding.llRefundArrears)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.refundPaymentMethod.set(4));
            RxView.clicks(binding.llRefundAlipay)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.refundPaymentMethod.set(2));
            RxView.clicks(binding.llRefundWx)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.refundPaymentMethod.set(1));
            RxView.clicks(binding.llRefundCash)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.refundPaymentMethod.set(3));
            RxView.clicks(binding.llRefundBank)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> viewModel.refundPaymentMethod.set(5));
        }


        // A side with no goods is hidden entirely. Its payment code and amount are still read by
        // calOrder.
        if (viewModel.sellGoods.size() == 0) {
            binding.llSell.setVisibility(View.GONE);
        }

        if (viewModel.refundGoods.size() == 0) {
            binding.llRefund.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sides start on code 4, the arrears row. onResume may replace this for a missing or
        // default supplier.
        viewModel.sellPaymentMethod.set(4);
        viewModel.refundPaymentMethod.set(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen resets the methods again for these
        // suppliers. Arrears rows are hidden, and each side with pieces switches to code 2 (alipay
        // row). A side without pieces gets 0, which selects no row.
        if (viewModel.supplierBean == null || viewModel.supplierBean.getName().equals("默认供应商")) {
            binding.llSellArrears.setVisibility(View.GONE);
            binding.llRefundArrears.setVisibility(View.GONE);
            if (viewModel.sellPiece > 0) {
                viewModel.sellPaymentMethod.set(2);
            } else {
                viewModel.sellPaymentMethod.set(0);
            }
            if (viewModel.refundPiece > 0) {
                viewModel.refundPaymentMethod.set(2);
            } else {
                viewModel.refundPaymentMethod.set(0);
            }
        }
    }

    /**
     * The hint shows the side's current amount. CashierInputFilter limits what can be typed into
     * the field.
     */
    private void customAmountDialog(boolean isRefund) {
        View v = getLayoutInflater().inflate(R.layout.layout_edit_amount, null);
        EditText et = v.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et.setHint(AppHelper.formPrice(isRefund ? binding.refundAmountMoneyView.getAmount() : binding.sellAmountMoneyView.getAmount(), false));
        InputFilter[] filters = {new CashierInputFilter()};
        et.setFilters(filters);
        DialogUtils.createEditPriceDialog(v, this,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    String price = et.getText().toString();
                    // Empty input leaves both amounts unchanged and only closes the dialog.
                    if (!StringUtils.isEmpty(price)) {
                        double tmp = Double.parseDouble(price);
                        // Rounding to hundredths avoids double truncation: "12.34" gives 1234.
                        int nMoney = (int) Math.round(tmp * 100);
                        if (isRefund) {
                            // The value is written to both the view model and the amount view.
                            // This keeps reset, calOrder and orderSettle in agreement.
                            viewModel.refundAmount = nMoney;
                            binding.refundAmountMoneyView.setAmount(nMoney);
                        } else {
                            viewModel.sellAmount = nMoney;
                            binding.sellAmountMoneyView.setAmount(nMoney);
                        }
                        calOrder();
                    }
                    dialog.dismiss();
                }).show();
    }

    private void remarkDialog() {
        // Reuses the amount-editing layout but switches the field to plain text and pre-fills the
        // current remark. Confirming stores the text even when it is empty.
        View v = getLayoutInflater().inflate(R.layout.layout_edit_amount, null);
        EditText et = v.findViewById(R.id.et);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setText(viewModel.remark.get());
        DialogUtils.createEditDialog("备注", v, this,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    viewModel.remark.set(et.getText().toString());
                    dialog.dismiss();
                }).show();
    }

    private void orderSettle() {
        // The loading dialog is dismissed in both onSuccess and onError.
        viewModel.loadingDialog();
        PurchaseMergeStockinParem parem = new PurchaseMergeStockinParem();
        parem.setPurchase_merge_id(viewModel.purchaseBatchListBean.getId());
        parem.setShop_id((viewModel.purchaseBatchListBean.getShop_id()));

        // 采购单
        if (viewModel.sellPiece > 0) {
            PurchaseMergeStockinParem.PurchaseBean sell = new PurchaseMergeStockinParem.PurchaseBean();
            // amount is the editable settle value from the view. amount_total is the unchanged
            // original total from the Intent.
            sell.setAmount(binding.sellAmountMoneyView.getAmount());
            sell.setAmount_total(viewModel.sellAmountTotal);
            sell.setPayment_type(viewModel.sellPaymentMethod.get());
            sell.setRemark(viewModel.remark.get());
            parem.setPurchase(sell);
        }

        // 退货单
        if (viewModel.refundPiece > 0) {
            PurchaseMergeStockinParem.PurchaseBean refund = new PurchaseMergeStockinParem.PurchaseBean();
            refund.setAmount(binding.refundAmountMoneyView.getAmount());
            refund.setAmount_total(viewModel.refundAmountTotal);
            // The return side's code can be 0 when onResume found no return pieces, but this block
            // runs only when return pieces exist.
            refund.setPayment_type(viewModel.refundPaymentMethod.get());
            // 备注只能二选一，采购优先
            if (viewModel.sellPiece > 0) {
                refund.setRemark("");
            } else {
                refund.setRemark(viewModel.remark.get());
            }
            parem.setPurchase_return(refund);
        }

        // 确认结算
        PurchaseMergeDetailsBean.stockin(parem, new ResponseObserver<EmptyEntity>(this) {
            @Override
            public void onSuccess(EmptyEntity bean) {
                ToastMaker.showShortToast("结算成功");
                // print only starts its own asynchronous request, so finishing right afterwards
                // does not wait for printing.
                print();
                viewModel.dismissLoadDialog();
                finish();
            }

            @Override
            public void onError(ResponseThrowable e) {
                // On failure the screen stays open with all entered values, so settling can be
                // retried.
                viewModel.dismissLoadDialog();
                ToastMaker.showShortToast("结算失败！\r\n" + e.message);
            }
        });
    }

    private void print() {
        // Printing needs both the switch on and a connected printer. Otherwise nothing is
        // requested.
        if (viewModel.isPrint && BtHelper2.getInstance().isConnected()) {
            Map<String, Integer> map = new HashMap<>();
            map.put("id",viewModel.purchaseBatchListBean.getId());
            // The details are reloaded from the server by the merge id, so the print reflects what
            // was saved rather than the on-screen values.
            PurchaseMergeDetailsBean.details(map, new ResponseObserver<PurchaseMergeDetailsBean>(null, null) {
                @Override
                public void onSuccess(PurchaseMergeDetailsBean bean) {
                    Gson gson = new Gson();
                    // Restock and return parts are printed as separate receipts, each only when
                    // present in the response.
                    if (bean.getPurchase_get() != null) {
                        tranData(gson, bean.getPurchase_get());
                    }
                    if (bean.getPurchase_return() != null) {
                        tranData(gson, bean.getPurchase_return());
                    }
                }

                @Override
                public void onError(ResponseThrowable e) {
                    LogUtils.e("" + e.message);
                }
            });
        }
    }

    /**
     * Builds one receipt for a part. Nothing is printed when the part has no detail lines.
     */
    private void tranData(Gson gson, PurchaseMergeDetailsBean.PurchaseReturnBean bean) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (bean.getDetails() != null && bean.getDetails().size() > 0) {
            // A Gson round trip (serialize, then parse) converts the response's detail objects
            // into PurchasesBean by matching JSON field names.
            List<PurchaseDetailBean.PurchasesBean> list = gson.fromJson(gson.toJson(bean.getDetails()), new TypeToken<List<PurchaseDetailBean.PurchasesBean>>() {
            }.getType());
            PurchaseDetailBean detailBean = new PurchaseDetailBean();
            detailBean.setId(bean.getOrder().getId());
            detailBean.setMerchant_id(bean.getOrder().getMerchant_id());
            // Shop id and quantity are stored as strings in PurchaseDetailBean, hence the
            // concatenation with "".
            detailBean.setShop_id(bean.getOrder().getShop_id() + "");
            detailBean.setQuantity(bean.getOrder().getQuantity() + "");
            detailBean.setCreated_at(bean.getOrder().getCreated_at());
            detailBean.setUpdated_at(bean.getOrder().getUpdated_at());
            detailBean.setDeleted_at(bean.getOrder().getDeleted_at());
            detailBean.setIs_confirm(bean.getOrder().getIs_confirm());
            detailBean.setRemark(bean.getOrder().getRemark());
            detailBean.setUser_name(bean.getOrder().getUser_name());
            detailBean.setPurchases(list);
            // The printer is checked again here because the connection can change while the
            // details request is in flight.
            if (BtHelper2.getInstance().getPrinter() != null) {
                // ReplenishHelper.handleData converts the detail lines into the goods entities
                // that the balance receipt layout takes.
                List<OpGoodsEntity> mOpGoodsEntities = ReplenishHelper.handleData(list);
                BtHelper2.getInstance().getPrinter().printRepBalance()
                        .setGoods(mOpGoodsEntities)
                        .setShop(shopBean)
                        .setBean(detailBean)
                        .print(new IPrinter.PrintCallback() {
                            @Override
                            public void onsucess() {
                                ToastMaker.showShortToast("打印成功");
                            }

                            @Override
                            public void onfailed() {
                                ToastMaker.showShortToast("打印失败");
                            }
                        });
            }
        }
    }
}
