/*
 * A view model for a cashier screen that charges or refunds one order. The amount is shown as ten
 * single-character cells in tvList, filled right-aligned from a formatted price string. Tapping a
 * cell zeroes it and every cell to its right except the decimal point, and the edit dialog
 * replaces the price. payClick takes the first selected payment flag, rebuilds the amount by
 * joining the cells, converts it to cents and calls the matching OrderDetailBean request for the
 * order type. The shared observer reopens the detail page and signals the view to finish.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.util.CashierInputFilter2;

import java.util.ArrayList;
import java.util.List;

public class OrderCashierModel extends NBaseViewModel {

    /**
     * The view observes these booleans. Most are toggled rather than set, so every change counts
     * as an event, whatever the resulting value.
     */
    public static class UIChangeObservable {
        public ObservableBoolean wechatObser = new ObservableBoolean(false);
        public ObservableBoolean alipayObser = new ObservableBoolean(false);
        public ObservableBoolean cashObser = new ObservableBoolean(false);
        public ObservableBoolean oweObser = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
        public ObservableBoolean initPriceTvs = new ObservableBoolean(false);
    }

    public OrderCashierModel(Context context, OrderListBean.OrderBean bean) {
        super(context);
        this.bean = bean;
        // Instance field initializers run before this body, so tvList, ui and observer already
        // exist here.
        visiable.set(bean.getBuyer_id() != 0);
        // The starting amount is the bean's vip_discount, formatted by formToPrice.
        price = AppHelper.formToPrice(bean.getVip_discount(), false);
        vipPrice.set(AppHelper.formToPrice(bean.getVip_discount(), false));
        totalPrice.set(String.format("原价：%s", AppHelper.formToPrice(bean.getAmount_total(), false)));
        // There are ten cells, all starting at "0".
        for (int i = 0; i < 10; i++) {
            tvList.add(new ObservableField<>("0"));
        }
        charArray = new char[price.length()];
        price.getChars(0, price.length(), charArray, 0);
        initTv();
    }

    /**
     * 初始化金额面板
     */
    private void initTv() {
        // Writes the chars from the right, so "12.34" fills cells 5 to 9 and leaves cells 0 to 4
        // as they were. A price longer than ten chars would reach get(-1) and throw.
        int i = tvList.size() - 1;
        for (int j = charArray.length - 1; j >= 0; j--) {
            tvList.get(i).set(String.valueOf(charArray[j]));
            i--;
        }
    }

    /**
     * Starts again from the full price, so an earlier zeroing is undone. With "12.34",
     * eliminateZero(6) sets cells 9, 8 and 6 to "0" and the amount reads 10.00.
     */
    private void eliminateZero(int index) {
        initTv();
        for (int i = tvList.size() - 1; i >= index; i--) {
            // A two-decimal price such as the default "0.00" puts its point at index 7 (10 - 3).
            // Skipping that cell keeps the joined string parseable.
            if (i != 7) {
                tvList.get(i).set("0");
            }
        }
    }

    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableField<String> totalPrice = new ObservableField<>("原价：￥0.00");
    public ObservableField<String> vipPrice = new ObservableField<>("0.00");
    public ObservableBoolean visiable = new ObservableBoolean(false);
    private String price = "0.00";
    public OrderListBean.OrderBean bean;
    public boolean payByWechat = true;
    public boolean payByAlipay = false;
    public boolean payByCash = false;
    public boolean payByOwe = false;
    public List<ObservableField<String>> tvList = new ArrayList<>();

    public BindingCommand tvClick01 = new BindingCommand(() -> eliminateZero(0));
    public BindingCommand tvClick02 = new BindingCommand(() -> eliminateZero(1));
    public BindingCommand tvClick03 = new BindingCommand(() -> eliminateZero(2));
    public BindingCommand tvClick04 = new BindingCommand(() -> eliminateZero(3));
    public BindingCommand tvClick05 = new BindingCommand(() -> eliminateZero(4));
    public BindingCommand tvClick06 = new BindingCommand(() -> eliminateZero(5));
    public BindingCommand tvClick07 = new BindingCommand(() -> eliminateZero(6));
    public BindingCommand tvClick08 = new BindingCommand(() -> eliminateZero(7));
    public BindingCommand tvClick09 = new BindingCommand(() -> eliminateZero(8));
    public BindingCommand tvClick10 = new BindingCommand(() -> eliminateZero(9));

    public BindingCommand resetPrice = new BindingCommand(() -> {
        showEditAmount();
    });

    /**
     * Checks the flags in a fixed order, WeChat, Alipay, cash, then owe. Nothing here clears the
     * other flags, so if several are true the first one wins, and payByWechat starts as true.
     */
    public BindingCommand payClick = new BindingCommand(() -> {
        if (payByWechat) {
            wxPay();
        } else if (payByAlipay) {
            aliPay();
        } else if (payByCash) {
            cashPay();
        } else if (payByOwe) {
            owePay();
        } else {
            showMessage("请选择支付方式");
        }
    });

    /**
     * The flag follows the bound value, and the observable is toggled only when this method
     * becomes selected.
     */
    public BindingCommand<Boolean> wechatSelect = new BindingCommand(b -> {
        payByWechat = (boolean) b;
        if (payByWechat) {
            ui.wechatObser.set(!ui.wechatObser.get());
        }
    });

    public BindingCommand<Boolean> alipaySelect = new BindingCommand(b -> {
        payByAlipay = (boolean) b;
        if (payByAlipay) {
            ui.alipayObser.set(!ui.alipayObser.get());
        }
    });

    public BindingCommand<Boolean> cashSelect = new BindingCommand(b -> {
        payByCash = (boolean) b;
        if (payByCash) {
            ui.cashObser.set(!ui.cashObser.get());
        }
    });
    public BindingCommand<Boolean> oweSelect = new BindingCommand(b -> {
        payByOwe = (boolean) b;
        if (payByOwe) {
            ui.oweObser.set(!ui.oweObser.get());
        }
    });

    public char[] charArray;

    /**
     * Joins the cells, for example "0000012.34", and parses the result to 12.34.
     */
    private double getRealPrice() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tvList.size(); i++) {
            String s = tvList.get(i).get();
            stringBuilder.append(s);
        }
        return Double.parseDouble(stringBuilder.toString());
    }

    private void owePay() {
        // Order type 0 uses the order* request and 1 uses the refund* request; any other type
        // sends nothing. The four pay methods below share this pattern.
        if (bean.getOrder_type() == 0) {
            // Rounding before the int cast avoids truncation, since 0.29 * 100 is
            // 28.999999999999996, which rounds to 29.
            OrderDetailBean.orderOwePay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        } else if (bean.getOrder_type() == 1) {
            OrderDetailBean.refundOwePay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        }
    }

    private void cashPay() {
        if (bean.getOrder_type() == 0) {
            OrderDetailBean.orderCashPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        } else if (bean.getOrder_type() == 1) {
            OrderDetailBean.refundCashPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        }
    }

    private void wxPay() {
        if (bean.getOrder_type() == 0) {
            OrderDetailBean.orderWxPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        } else if (bean.getOrder_type() == 1) {
            OrderDetailBean.refundWxPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        }
    }

    private void aliPay() {
        if (bean.getOrder_type() == 0) {
            OrderDetailBean.orderAliPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        } else if (bean.getOrder_type() == 1) {
            OrderDetailBean.refundAliPay(bean.getOrder_sn(), (int) Math.round(getRealPrice() * 100), observer);
        }
    }


    /**
     * One observer serves all eight requests and uses the bean captured at construction.
     */
    private ResponseNoDataObserver observer =
            new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess() {
                    showMessage("支付成功");
                    // Closes any open detail activity before starting a new one for the same
                    // orderSn, so only one copy stays open, then toggles finishPage to close this
                    // screen.
                    Activity orderNewDetailActivity = AppManager.getActivity(OrderNewDetailActivity.class);
                    if (orderNewDetailActivity != null) {
                        AppManager.getAppManager().removeActivity(orderNewDetailActivity);
                        orderNewDetailActivity.finish();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", bean.getOrder_sn());
                    startActivity(OrderNewDetailActivity.class, bundle);
                    ui.finishPage.set(!ui.finishPage.get());
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            };

    private void showEditAmount() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_amount, null);
        EditText et = view.findViewById(R.id.et);
        // The hint shows the current amount as a double, for example "12.34", or "10.0" after
        // zeroing.
        et.setHint(String.valueOf(getRealPrice()));
        et.setFilters(new InputFilter[]{new CashierInputFilter2()});
        Dialog dialog = DialogUtils.createEditPriceDialog(view, "修改金额", context, (dialog1, clickedView) -> {
            String number = et.getText().toString();
            // Empty input just dismisses the dialog and keeps the old price.
            if (!StringUtils.isEmpty(number)) {
                double amount = Double.parseDouble(number);
                // The amount goes through cents and back through formToPrice, so the cells get the
                // same format as the constructor's.
                price = AppHelper.formToPrice((int) Math.round(amount * 100), false);
                // initTv writes only the cells the new price covers, so every cell is cleared
                // first to avoid leftover digits from a longer old price.
                for (ObservableField<String> observableField : tvList) {
                    observableField.set("0");
                }
                charArray = new char[price.length()];
                price.getChars(0, price.length(), charArray, 0);
                initTv();
                // Toggled so the view redraws the cells.
                ui.initPriceTvs.set(!ui.initPriceTvs.get());
            }
            dialog1.dismiss();
        });
        dialog.show();
    }


}
