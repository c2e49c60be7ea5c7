/*
 * Binds the views of the activity_customer_cash_platform layout into typed fields, so callers can
 * use them without repeated lookups. The inflate methods build the view tree from the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order, wraps the included
 * toolbar in its own binding, and only then constructs the object. getRoot returns the top
 * LinearLayout. If any required id is absent, bind throws before a binding exists, and the message
 * names the missing resource.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * Instances come only from bind because the constructor is private, so once one exists, every
 * field holds a view that was actually found.
 */
public final class ActivityCustomerCashPlatformBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox alipayCheckbox;

    @NonNull
    public final CheckBox bankCheckbox;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final CheckBox cashCheckbox;

    @NonNull
    public final CheckBox discountCheckbox;

    @NonNull
    public final TextView etRemark;

    @NonNull
    public final AppCompatTextView realPriceTips2;

    @NonNull
    public final AppCompatTextView realPriceTips3;

    @NonNull
    public final TextView realPriceTv;

    @NonNull
    public final RelativeLayout rlDiscount;

    @NonNull
    public final RelativeLayout rlEditAmount;

    @NonNull
    public final RelativeLayout rlEditRemark;

    @NonNull
    public final TextView selectWayTv;

    /**
     * Holds a nested binding rather than a View, built by ToolbarLayoutBinding.bind from the
     * included toolbar subtree.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final TextView tvRealAmount;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final CheckBox wechatCheckbox;

    /**
     * Parameter order must match the argument list in bind. Several parameters share the type
     * CheckBox or TextView, so swapping two of them would still compile but would attach the wrong
     * view to a field.
     */
    private ActivityCustomerCashPlatformBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox alipayCheckbox, @NonNull CheckBox bankCheckbox, @NonNull Button btnSave,
            @NonNull CheckBox cashCheckbox, @NonNull CheckBox discountCheckbox, @NonNull TextView etRemark,
            @NonNull AppCompatTextView realPriceTips2, @NonNull AppCompatTextView realPriceTips3,
            @NonNull TextView realPriceTv, @NonNull RelativeLayout rlDiscount,
            @NonNull RelativeLayout rlEditAmount, @NonNull RelativeLayout rlEditRemark,
            @NonNull TextView selectWayTv, @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull TextView tvRealAmount, @NonNull TextView tvTip, @NonNull CheckBox wechatCheckbox) {
        this.rootView = rootView;
        this.alipayCheckbox = alipayCheckbox;
        this.bankCheckbox = bankCheckbox;
        this.btnSave = btnSave;
        this.cashCheckbox = cashCheckbox;
        this.discountCheckbox = discountCheckbox;
        this.etRemark = etRemark;
        this.realPriceTips2 = realPriceTips2;
        this.realPriceTips3 = realPriceTips3;
        this.realPriceTv = realPriceTv;
        this.rlDiscount = rlDiscount;
        this.rlEditAmount = rlEditAmount;
        this.rlEditRemark = rlEditRemark;
        this.selectWayTv = selectWayTv;
        this.toolbarLayout = toolbarLayout;
        this.tvRealAmount = tvRealAmount;
        this.tvTip = tvTip;
        this.wechatCheckbox = wechatCheckbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the same view that was passed to bind, already cast to LinearLayout there.
        return rootView;
    }

    @NonNull
    public static ActivityCustomerCashPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes are not resolved against a container
        // and the tree is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerCashPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view manually afterwards. This
        // keeps root as the layout's own top view rather than the parent, which bind needs. When
        // attachToParent is true, parent must be non-null or addView fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_customer_cash_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerCashPlatformBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Labeled block: every failed lookup breaks out to the throw below with id still holding
        // the failing resource id. Only the path where every lookup succeeds reaches the return.
        missingId: {
            id = R.id.alipay_checkbox;
            // The cast assumes the view under this id is a CheckBox. A view of another type with
            // the same id throws ClassCastException instead of the missing-view error.
            CheckBox alipayCheckbox = (CheckBox) rootView.findViewById(id);
            if (alipayCheckbox == null) {
                break missingId;
            }

            id = R.id.bank_checkbox;
            CheckBox bankCheckbox = (CheckBox) rootView.findViewById(id);
            if (bankCheckbox == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = (Button) rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cash_checkbox;
            CheckBox cashCheckbox = (CheckBox) rootView.findViewById(id);
            if (cashCheckbox == null) {
                break missingId;
            }

            id = R.id.discount_checkbox;
            CheckBox discountCheckbox = (CheckBox) rootView.findViewById(id);
            if (discountCheckbox == null) {
                break missingId;
            }

            id = R.id.et_remark;
            TextView etRemark = (TextView) rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.real_price_tips2;
            AppCompatTextView realPriceTips2 = (AppCompatTextView) rootView.findViewById(id);
            if (realPriceTips2 == null) {
                break missingId;
            }

            id = R.id.real_price_tips3;
            AppCompatTextView realPriceTips3 = (AppCompatTextView) rootView.findViewById(id);
            if (realPriceTips3 == null) {
                break missingId;
            }

            id = R.id.real_price_tv;
            TextView realPriceTv = (TextView) rootView.findViewById(id);
            if (realPriceTv == null) {
                break missingId;
            }

            id = R.id.rl_discount;
            RelativeLayout rlDiscount = (RelativeLayout) rootView.findViewById(id);
            if (rlDiscount == null) {
                break missingId;
            }

            id = R.id.rl_edit_amount;
            RelativeLayout rlEditAmount = (RelativeLayout) rootView.findViewById(id);
            if (rlEditAmount == null) {
                break missingId;
            }

            id = R.id.rl_edit_remark;
            RelativeLayout rlEditRemark = (RelativeLayout) rootView.findViewById(id);
            if (rlEditRemark == null) {
                break missingId;
            }

            id = R.id.select_way_tv;
            TextView selectWayTv = (TextView) rootView.findViewById(id);
            if (selectWayTv == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Fetched as a plain View because the toolbar's root type is left to
            // ToolbarLayoutBinding.
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The nested bind performs its own lookups inside the include and can throw its own
            // missing-view error, reported against the toolbar layout's ids.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_real_amount;
            TextView tvRealAmount = (TextView) rootView.findViewById(id);
            if (tvRealAmount == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.wechat_checkbox;
            CheckBox wechatCheckbox = (CheckBox) rootView.findViewById(id);
            if (wechatCheckbox == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after every child is found. A layout whose root
            // is a different type fails here with ClassCastException.
            return new ActivityCustomerCashPlatformBinding((LinearLayout) rootView, alipayCheckbox,
                    bankCheckbox, btnSave, cashCheckbox, discountCheckbox, etRemark, realPriceTips2,
                    realPriceTips3, realPriceTv, rlDiscount, rlEditAmount, rlEditRemark, selectWayTv,
                    binding_toolbarLayout, tvRealAmount, tvTip, wechatCheckbox);
        }
        // getResourceName turns the numeric id into package:type/name form. For example, a missing
        // tv_tip is reported as com.zalbenor.business:id/tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so a layout that does not
        // match this binding fails at bind time rather than later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
