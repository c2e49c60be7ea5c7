/*
 * Declares the view references for the item_upload layout's binding, plus static helpers that
 * create such a binding. The constructor only stores the ten views a subclass passes in. The
 * inflate overloads inflate R.layout.item_upload, and bind wraps a view that is already inflated.
 * The overloads without a binding component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;

public abstract class ItemUploadBinding extends ViewDataBinding {

    public final ImageView ivRefund;
    public final ImageView ivRefundPay;
    public final ImageView ivSell;
    public final ImageView ivSellPay;
    public final TextView tvAmount;
    public final TextView tvItemNo;
    public final TextView tvName;
    public final TextView tvRefundQty;
    public final TextView tvSellQty;
    public final TextView tvTime;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass can
     * register.
     */
    protected ItemUploadBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView ivRefund,
                                ImageView ivRefundPay,
                                ImageView ivSell,
                                ImageView ivSellPay,
                                TextView tvAmount,
                                TextView tvItemNo,
                                TextView tvName,
                                TextView tvRefundQty,
                                TextView tvSellQty,
                                TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivRefund = ivRefund;
        this.ivRefundPay = ivRefundPay;
        this.ivSell = ivSell;
        this.ivSellPay = ivSellPay;
        this.tvAmount = tvAmount;
        this.tvItemNo = tvItemNo;
        this.tvName = tvName;
        this.tvRefundQty = tvRefundQty;
        this.tvSellQty = tvSellQty;
        this.tvTime = tvTime;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the binding's root view
     * is not added to it.
     */
    public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, root, attachToRoot, bindingComponent);
    }

    public static ItemUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUploadBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and never attaches the result, so the caller must add the root
        // view to a container.
        return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, null, false, bindingComponent);
    }

    public static ItemUploadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUploadBinding bind(View view, Object bindingComponent) {
        return (ItemUploadBinding) bind(bindingComponent, view, R.layout.item_upload);
    }

}
