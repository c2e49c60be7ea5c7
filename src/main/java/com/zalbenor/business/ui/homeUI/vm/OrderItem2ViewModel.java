/*
 * Row view model for one order in the order list. The constructor formats the order's fields into
 * observable strings for binding. Two ImageView commands pick payment-type icons and toggle their
 * visibility, and a click opens the order detail screen for that order. The one-argument
 * constructor leaves bean null; OrderPageViewModel uses such an instance as its loading row, which
 * is why each command checks bean first.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.ui.orderDetailUI.OrderNewDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OrderListEntity;
import com.zalbenor.data.util.DataHelper;

public class OrderItem2ViewModel extends LoadMoreViewModel {
    public OrderItem2ViewModel(Context application) {
        super(application);
    }

    /**
     * bean must not be null here, because its getters are called directly.
     */
    public OrderItem2ViewModel(Context application, OrderListEntity.DataBean bean) {
        super(application);
        this.bean = bean;
        this.name.set(bean.getBuyer_user());
        // The order time is converted through DataHelper before display, not shown raw.
        this.time.set(DataHelper.stringW3cString(bean.getOrder_time()));
        // Example: oc id 12 becomes "(12)", and a sell count of 3 becomes "3件".
        this.ocId.set(String.format("(%s)", bean.getOc_id()));
        this.itemNo.set(String.format("货号：%s", bean.getItem_no()));
        this.sellQty.set(String.format("%s件", bean.getSell_num()));
        this.refundQty.set(String.format("%s件", bean.getRefund_num()));
        this.amount.set(AppHelper.formPrice(bean.getAmount(),false));
        // Each remark gets its label prefix and a trailing space only when it is non-empty.
        // Otherwise the field is set to "", so no bare label is shown.
        if(!TextUtils.isEmpty(bean.getSell_remark())){
            this.sellRemark.set(String.format("销：%s ",bean.getSell_remark()));
        }else {
            this.sellRemark.set("");
        }
        if(!TextUtils.isEmpty(bean.getReturn_remark())){
            this.refundRemark.set(String.format("退：%s ",bean.getReturn_remark()));
        }else {
            this.refundRemark.set("");
        }
        if(!TextUtils.isEmpty(bean.getCancel_remark())){
            this.cancelRemark.set(String.format("作废：%s ",bean.getCancel_remark()));
        }else {
            this.cancelRemark.set("");
        }
    }

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> ocId = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    /**
     * 销售件数
     */
    public ObservableField<String> sellQty = new ObservableField<>();
    /**
     * 退货件数
     */
    public ObservableField<String> refundQty = new ObservableField<>();
    /**
     * 货号
     */
    public ObservableField<String> itemNo = new ObservableField<>();
    /**
     * 金额
     */
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<String> sellRemark = new ObservableField<>();
    public ObservableField<String> refundRemark = new ObservableField<>();
    public ObservableField<String> cancelRemark = new ObservableField<>();

    /**
     * 支付类型
     */

    public ObservableBoolean sellVisi = new ObservableBoolean();
    public ObservableBoolean refundVisi = new ObservableBoolean();

    /**
     * Receives the bound ImageView. The icon counts as visible only when getPayImage returns a
     * positive resource id; an id of 0 clears the image and hides it.
     */
    public BindingCommand<ImageView> sellView = new BindingCommand<>((ImageView imageView)->{
           if(this.bean != null){
               int resPay = AppHelper.getPayImage(this.bean.getSale_payment_type());
               imageView.setImageResource(resPay);
               sellVisi.set(resPay>0);
           }
    });

    /**
     * Same as sellView, but uses the return payment type.
     */
    public BindingCommand<ImageView> refundView = new BindingCommand<>((ImageView imageView)->{
        if(this.bean != null){
            int resPay = AppHelper.getPayImage(this.bean.getReturn_payment_type());
            imageView.setImageResource(resPay);
            refundVisi.set(resPay>0);
        }
    });

    /**
     * 跳转到订单详情
     */
    public BindingCommand<View> clickCommand = new BindingCommand<>( () -> {
        // Does nothing for the loading row, whose bean is null.
        if(this.bean != null){
            Bundle bundle = new Bundle();
            // The detail screen receives the order sn under the key "orderSn".
            bundle.putString("orderSn",this.bean.getOrder_sn());
            startActivity(OrderNewDetailActivity.class,bundle);
        }
    });

    /**
     * Null for rows built with the one-argument constructor.
     */
    private OrderListEntity.DataBean bean;
}
