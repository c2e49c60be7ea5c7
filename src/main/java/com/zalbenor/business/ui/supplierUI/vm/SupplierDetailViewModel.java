/*
 * Prepares a supplier's detail page from the supplier given to the constructor. It formats the
 * name, contact, status, phone and arrears into observable fields once, and they are not refreshed
 * later. Its commands open the edit, repay, collection, transaction and goods pages, and each one
 * is passed the same supplier under "supplier". For the supplier named "默认供应商", the edit, repay
 * and collection commands show a toast instead of navigating.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.supplierDiscountUI.SupplierCashActivity;
import com.zalbenor.business.ui.supplierUI.AddSupplierActivity;
import com.zalbenor.business.ui.supplierUI.SupplierGoodsActivity;
import com.zalbenor.business.ui.supplierUI.SupplierTransactionActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierListBean;

public class SupplierDetailViewModel extends NBaseViewModel {

    public UIChangeObservable ui = new UIChangeObservable();
    private SupplierListBean.SupplierBean bean;
    public ObservableField<String> alias = new ObservableField<>("");//供应商名称
    public ObservableField<String> contact = new ObservableField<>("");
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");//电话

    /**
     * Arrears text with an orange colour span over the whole string, built in the constructor.
     */
    public ObservableField<SpannableStringBuilder> totalAmount = new ObservableField<>();

    /**
     * Opens AddSupplierActivity in edit mode by passing the supplier. The default supplier is
     * stopped here with a toast.
     */
    public BindingCommand setting = new BindingCommand(()->{
        if(bean.getName().equals("默认供应商")){
            showToast("该供应商不可设置优惠");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("supplier", bean);
        intent.setClass(context, AddSupplierActivity.class);
        context.startActivity(intent);
    });

    /**
     * Repay and collection open the same SupplierCashActivity and differ only in the "type" value
     * placed in the bundle.
     */
    public BindingCommand repay = new BindingCommand(()->{
        if(bean.getName().equals("默认供应商")){
            ToastMaker.showShortToast("该供应商不可付款");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("supplier", bean);
        bundle.putInt("type", SupplierCashBean.REPAY);
        startActivity(SupplierCashActivity.class, bundle);
    });

    public BindingCommand collection = new BindingCommand(()->{
        if(bean.getName().equals("默认供应商")){
            ToastMaker.showShortToast("该供应商不可收款");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("supplier", bean);
        bundle.putInt("type", SupplierCashBean.COLLECTION);
        startActivity(SupplierCashActivity.class, bundle);
    });

    public BindingCommand transaction = new BindingCommand(()->{
        Intent intent = new Intent();
        intent.putExtra("supplier", bean);
        intent.setClass(context, SupplierTransactionActivity.class);
        context.startActivity(intent);
    });//交易记录

    public BindingCommand goods = new BindingCommand(()->{
        Intent intent = new Intent();
        intent.putExtra("supplier", bean);
        intent.setClass(context, SupplierGoodsActivity.class);
        context.startActivity(intent);
    });

    public SupplierDetailViewModel(Context context, SupplierListBean.SupplierBean p) {
        super(context);

        bean = p;

        alias.set(p.getName());
        contact.set(String.format("负责人：%s", p.getContact()));
        // A status of 1 reads as enabled, and any other value reads as disabled.
        status.set(String.format("状态：%s", (p.getStatus() == 1) ? "已启用" : "未启用"));
        phone.set(String.format("联系方式：%s", p.getMobile()));
        // The arrears value is turned into a string, formatted by formatPrice, and wrapped as "¥
        // <formatted>元".
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("¥ %s元", AppHelper.formatPrice("" + p.getArrears())));
        // The span covers the whole string. SPAN_EXCLUSIVE_INCLUSIVE would also colour any text
        // appended at the end.
        ssb.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalAmount.set(ssb);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class UIChangeObservable {
        public ObservableBoolean callPhone = new ObservableBoolean(false);
    }
}
