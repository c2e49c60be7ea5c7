/*
 * Binds the activity_supplier_detail layout: it holds twelve named views, including a custom
 * DrawableTextView and an included toolbar wrapped in its own ToolbarLayoutBinding. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up each id in a fixed order and
 * returns a filled binding only when all of them resolve; otherwise it throws on the first id
 * missing. The root is cast to LinearLayout, so the layout must have one at its top.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.DrawableTextView;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySupplierDetailBinding implements ViewBinding {
    /**
     * Kept private; getRoot is the only way to reach it, and the value is always the LinearLayout
     * produced by bind's cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are final and never null, since bind only constructs the binding after
     * every lookup has returned a view.
     */
    @NonNull
    public final LinearLayout llGoods;

    @NonNull
    public final LinearLayout llTransaction;

    /**
     * A nested binding created from the included toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * The lookup for this field casts to the app's own DrawableTextView, so a plain TextView under
     * tv_alias fails with a ClassCastException.
     */
    @NonNull
    public final DrawableTextView tvAlias;

    @NonNull
    public final TextView tvArrears;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRepay;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvUnSendNum;

    /**
     * Callable only from bind, which passes views it has already checked; argument order must
     * match bind's return call.
     */
    private ActivitySupplierDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llGoods, @NonNull LinearLayout llTransaction,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull DrawableTextView tvAlias,
            @NonNull TextView tvArrears, @NonNull TextView tvCollection, @NonNull TextView tvContact,
            @NonNull TextView tvPhone, @NonNull TextView tvRepay, @NonNull TextView tvStatus,
            @NonNull TextView tvTotalAmount, @NonNull TextView tvUnSendNum) {
        this.rootView = rootView;
        this.llGoods = llGoods;
        this.llTransaction = llTransaction;
        this.toolbarLayout = toolbarLayout;
        this.tvAlias = tvAlias;
        this.tvArrears = tvArrears;
        this.tvCollection = tvCollection;
        this.tvContact = tvContact;
        this.tvPhone = tvPhone;
        this.tvRepay = tvRepay;
        this.tvStatus = tvStatus;
        this.tvTotalAmount = tvTotalAmount;
        this.tvUnSendNum = tvUnSendNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout_ attributes are not applied; prefer the other
     * overload when the container is known.
     */
    @NonNull
    public static ActivitySupplierDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach the view; the parent only provides layout params.
     * The view is attached here with addView, which throws if attachToParent is true and parent is
     * null.
     */
    @NonNull
    public static ActivitySupplierDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supplier_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupplierDetailBinding bind(@NonNull View rootView) {
        // After a break, still holds the id whose lookup came back null, which is the one the
        // exception reports.
        int id;
        // The first null lookup breaks out of this block past the return. For example, with
        // ll_goods present but ll_transaction absent, only ll_transaction is reported and no later
        // id is searched.
        missingId: {
            id = R.id.ll_goods;
            LinearLayout llGoods = rootView.findViewById(id);
            if (llGoods == null) {
                break missingId;
            }

            id = R.id.ll_transaction;
            LinearLayout llTransaction = rootView.findViewById(id);
            if (llTransaction == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Wraps the included toolbar view in its own binding before the remaining lookups run;
            // the constructor stores this nested binding instead of the raw view.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_alias;
            DrawableTextView tvAlias = rootView.findViewById(id);
            if (tvAlias == null) {
                break missingId;
            }

            id = R.id.tv_arrears;
            TextView tvArrears = rootView.findViewById(id);
            if (tvArrears == null) {
                break missingId;
            }

            id = R.id.tv_collection;
            TextView tvCollection = rootView.findViewById(id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = rootView.findViewById(id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_repay;
            TextView tvRepay = rootView.findViewById(id);
            if (tvRepay == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = rootView.findViewById(id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.tv_un_send_num;
            TextView tvUnSendNum = rootView.findViewById(id);
            if (tvUnSendNum == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout's root is not a LinearLayout, even when
            // all twelve views were found.
            return new ActivitySupplierDetailBinding((LinearLayout) rootView, llGoods, llTransaction,
                    binding_toolbarLayout, tvAlias, tvArrears, tvCollection, tvContact, tvPhone,
                    tvRepay, tvStatus, tvTotalAmount, tvUnSendNum);
        }
        // Reached only through a break; it reports a name such as "com.zalbenor.business:id/tv_phone"
        // instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
