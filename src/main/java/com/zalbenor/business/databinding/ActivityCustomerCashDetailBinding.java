/*
 * Binds the payment-detail layout, R.layout.activity_customer_cash_detail, to twenty-two typed
 * views and its LinearLayout root. inflate creates the view tree and always ends in bind. bind
 * looks up each view by id in a fixed sequence and throws a NullPointerException naming the first
 * id it cannot find; otherwise it builds the object through the private constructor. Callers then
 * read two ImageViews, two LinearLayouts, a RelativeLayout, a Toolbar and the TextViews from
 * public final fields that never change after construction.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * 收款详情
 */
public final class ActivityCustomerCashDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot(); bind requires the passed view itself to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPrint;

    /**
     * Typed as LinearLayout containers rather than text views, so the layout must declare
     * LinearLayout at ll_void_name and ll_void_time for the casts in bind to succeed.
     */
    @NonNull
    public final LinearLayout llVoidName;

    @NonNull
    public final LinearLayout llVoidTime;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCancelName;

    @NonNull
    public final TextView tvCancelTime;

    @NonNull
    public final TextView tvCurrentRemark;

    /**
     * tvDebt1 and tvDebt2 come from separate ids, tv_debt1 and tv_debt2, and are checked
     * separately, so either one can be the id reported missing.
     */
    @NonNull
    public final TextView tvDebt1;

    @NonNull
    public final TextView tvDebt2;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOpName;

    @NonNull
    public final TextView tvPayText;

    @NonNull
    public final TextView tvPayText2;

    @NonNull
    public final TextView tvPayTime;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTime;

    /**
     * Private; only bind calls it, with references that have all passed a null check, and it
     * copies them one to one into final fields.
     */
    private ActivityCustomerCashDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDelete, @NonNull ImageView ivPrint,
            @NonNull LinearLayout llVoidName, @NonNull LinearLayout llVoidTime,
            @NonNull RelativeLayout statusBar, @NonNull TextView title, @NonNull Toolbar toolbar,
            @NonNull TextView tvAmount, @NonNull TextView tvCancelName,
            @NonNull TextView tvCancelTime, @NonNull TextView tvCurrentRemark,
            @NonNull TextView tvDebt1, @NonNull TextView tvDebt2, @NonNull TextView tvName,
            @NonNull TextView tvOpName, @NonNull TextView tvPayText, @NonNull TextView tvPayText2,
            @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPhone,
            @NonNull TextView tvShare, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivPrint = ivPrint;
        this.llVoidName = llVoidName;
        this.llVoidTime = llVoidTime;
        this.statusBar = statusBar;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvCancelName = tvCancelName;
        this.tvCancelTime = tvCancelTime;
        this.tvCurrentRemark = tvCurrentRemark;
        this.tvDebt1 = tvDebt1;
        this.tvDebt2 = tvDebt2;
        this.tvName = tvName;
        this.tvOpName = tvOpName;
        this.tvPayText = tvPayText;
        this.tvPayText2 = tvPayText2;
        this.tvPayTime = tvPayTime;
        this.tvPayType = tvPayType;
        this.tvPhone = tvPhone;
        this.tvShare = tvShare;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root carries no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerCashDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater whatever attachToParent says, so the return value is the
        // layout's root and never the parent. Attaching, if requested, is a separate addView call.
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_customer_cash_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerCashDetailBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error message.
        int id;
        // The order only decides which id is reported. For example, if iv_delete and iv_print are
        // present but ll_void_name and tv_time are both absent, the break at ll_void_name ends the
        // search and only that id appears in the message.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_print;
            ImageView ivPrint = (ImageView) rootView.findViewById(id);
            if (ivPrint == null) {
                break missingId;
            }

            id = R.id.ll_void_name;
            LinearLayout llVoidName = (LinearLayout) rootView.findViewById(id);
            if (llVoidName == null) {
                break missingId;
            }

            id = R.id.ll_void_time;
            LinearLayout llVoidTime = (LinearLayout) rootView.findViewById(id);
            if (llVoidTime == null) {
                break missingId;
            }

            id = R.id.status_bar;
            RelativeLayout statusBar = (RelativeLayout) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = (TextView) rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_cancel_name;
            TextView tvCancelName = (TextView) rootView.findViewById(id);
            if (tvCancelName == null) {
                break missingId;
            }

            id = R.id.tv_cancel_time;
            TextView tvCancelTime = (TextView) rootView.findViewById(id);
            if (tvCancelTime == null) {
                break missingId;
            }

            id = R.id.tv_current_remark;
            TextView tvCurrentRemark = (TextView) rootView.findViewById(id);
            if (tvCurrentRemark == null) {
                break missingId;
            }

            id = R.id.tv_debt1;
            TextView tvDebt1 = (TextView) rootView.findViewById(id);
            if (tvDebt1 == null) {
                break missingId;
            }

            id = R.id.tv_debt2;
            TextView tvDebt2 = (TextView) rootView.findViewById(id);
            if (tvDebt2 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_op_name;
            TextView tvOpName = (TextView) rootView.findViewById(id);
            if (tvOpName == null) {
                break missingId;
            }

            id = R.id.tv_pay_text;
            TextView tvPayText = (TextView) rootView.findViewById(id);
            if (tvPayText == null) {
                break missingId;
            }

            // tv_pay_text2 is a different id from tv_pay_text, so both must exist in the layout
            // for bind to succeed.
            id = R.id.tv_pay_text2;
            TextView tvPayText2 = (TextView) rootView.findViewById(id);
            if (tvPayText2 == null) {
                break missingId;
            }

            id = R.id.tv_pay_time;
            TextView tvPayTime = (TextView) rootView.findViewById(id);
            if (tvPayTime == null) {
                break missingId;
            }

            // A mixed-case id among snake_case ones; a missing view here is reported as
            // <package>:id/tv_payType.
            id = R.id.tv_payType;
            TextView tvPayType = (TextView) rootView.findViewById(id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = (TextView) rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = (TextView) rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The LinearLayout cast of rootView
            // comes after every child check, so a wrong root type surfaces as ClassCastException
            // only when no child is missing.
            return new ActivityCustomerCashDetailBinding((LinearLayout) rootView, ivDelete, ivPrint,
                    llVoidName, llVoidTime, statusBar, title, toolbar, tvAmount, tvCancelName,
                    tvCancelTime, tvCurrentRemark, tvDebt1, tvDebt2, tvName, tvOpName, tvPayText,
                    tvPayText2, tvPayTime, tvPayType, tvPhone, tvShare, tvTime);
        }
        // Reachable only through a break; id still holds the failed lookup, and getResourceName
        // gives its readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
