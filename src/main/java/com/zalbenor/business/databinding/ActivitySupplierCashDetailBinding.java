/*
 * Wraps the view tree of the activity_supplier_cash_detail layout in an object that holds typed,
 * non-null references to eighteen of its views, so callers look each one up only once. Both
 * inflate overloads build the tree and pass its root to bind. bind resolves every id in a fixed
 * order and either returns a fully filled binding or throws on the first view it cannot find.
 * Because the constructor is private and only bind calls it, every instance has all fields set,
 * and its root is always a LinearLayout.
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

public final class ActivitySupplierCashDetailBinding implements ViewBinding {
    /**
     * Top of the inflated tree; it stays private and is exposed only through getRoot, typed as the
     * same LinearLayout that bind cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and assigned once in the constructor. It is non-null because
     * bind refuses to build a binding when any lookup returns null.
     */
    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView iv01;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPrint;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvOperatorName;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvPayText;

    @NonNull
    public final TextView tvPayText2;

    @NonNull
    public final TextView tvPayTime;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvRemarks;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSupplierName;

    /**
     * Only bind calls this, passing views it has already null-checked, so nothing is checked again
     * here; the argument order must match the call in bind exactly.
     */
    private ActivitySupplierCashDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull ImageView iv01, @NonNull ImageView ivDelete, @NonNull ImageView ivPrint,
            @NonNull RelativeLayout statusBar, @NonNull TextView title, @NonNull Toolbar toolbar,
            @NonNull TextView tvAmount, @NonNull TextView tvContact, @NonNull TextView tvOperatorName,
            @NonNull TextView tvOrderTime, @NonNull TextView tvPayText, @NonNull TextView tvPayText2,
            @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvRemarks,
            @NonNull TextView tvShare, @NonNull TextView tvSupplierName) {
        this.rootView = rootView;
        this.iv = iv;
        this.iv01 = iv01;
        this.ivDelete = ivDelete;
        this.ivPrint = ivPrint;
        this.statusBar = statusBar;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvContact = tvContact;
        this.tvOperatorName = tvOperatorName;
        this.tvOrderTime = tvOrderTime;
        this.tvPayText = tvPayText;
        this.tvPayText2 = tvPayText2;
        this.tvPayTime = tvPayTime;
        this.tvPayType = tvPayType;
        this.tvRemarks = tvRemarks;
        this.tvShare = tvShare;
        this.tvSupplierName = tvSupplierName;
    }

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, which lets callers use
     * it as a layout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
     * against, so they are dropped; use the three-argument form when the target parent is known.
     */
    @NonNull
    public static ActivitySupplierCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only to supply layout params, and attachment is always
     * false there; when attachToParent is true the view is added by hand, which needs a non-null
     * parent or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivitySupplierCashDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supplier_cash_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupplierCashDetailBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it still holds exactly the id
        // that was not found.
        int id;
        // Lookups run in declaration order, and the first null result breaks out of this labeled
        // block, skipping the return. For example, if iv and iv_01 exist but iv_delete does not,
        // id stays at R.id.iv_delete and the remaining fifteen ids are never searched.
        missingId: {
            id = R.id.iv;
            // findViewById matches the root itself as well as any descendant, so the view may sit
            // at any depth of the tree.
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_01;
            ImageView iv01 = rootView.findViewById(id);
            if (iv01 == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_print;
            ImageView ivPrint = rootView.findViewById(id);
            if (ivPrint == null) {
                break missingId;
            }

            id = R.id.status_bar;
            RelativeLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_operator_name;
            TextView tvOperatorName = rootView.findViewById(id);
            if (tvOperatorName == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            TextView tvOrderTime = rootView.findViewById(id);
            if (tvOrderTime == null) {
                break missingId;
            }

            id = R.id.tv_pay_text;
            TextView tvPayText = rootView.findViewById(id);
            if (tvPayText == null) {
                break missingId;
            }

            id = R.id.tv_pay_text2;
            TextView tvPayText2 = rootView.findViewById(id);
            if (tvPayText2 == null) {
                break missingId;
            }

            id = R.id.tv_pay_time;
            TextView tvPayTime = rootView.findViewById(id);
            if (tvPayTime == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = rootView.findViewById(id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_remarks;
            TextView tvRemarks = rootView.findViewById(id);
            if (tvRemarks == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_supplier_name;
            TextView tvSupplierName = rootView.findViewById(id);
            if (tvSupplierName == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root is not a LinearLayout,
            // even after all eighteen lookups have succeeded.
            return new ActivitySupplierCashDetailBinding((LinearLayout) rootView, iv, iv01, ivDelete,
                    ivPrint, statusBar, title, toolbar, tvAmount, tvContact, tvOperatorName,
                    tvOrderTime, tvPayText, tvPayText2, tvPayTime, tvPayType, tvRemarks, tvShare,
                    tvSupplierName);
        }
        // Turns the numeric id into a readable name such as "com.zalbenor.business:id/tv_share". A
        // layout lacking a required view fails right away, rather than yielding a binding with a
        // null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
