/*
 * Binds the customer-add layout, R.layout.activity_customer_add, to eleven typed child views and
 * its LinearLayout root. Both inflate overloads build the view tree and then call bind. bind looks
 * up each view by id, wraps the included toolbar in its own binding, and passes everything to the
 * private constructor. The resulting object never changes: callers read the public final fields
 * directly, and getRoot() returns the layout's top view.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * 新增客户
 */
public final class ActivityCustomerAddBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot() with the narrower LinearLayout type, which is the
     * type bind casts the given view to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAlias;

    @NonNull
    public final AppCompatEditText etItemNoPrefix;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final AppCompatEditText etShopPrefix;

    /**
     * Holds a ToolbarLayoutBinding built from the view found at R.id.toolbar_layout, not that raw
     * View itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final AppCompatTextView tvItemNoPrefix;

    @NonNull
    public final AppCompatTextView tvSelectGroup;

    @NonNull
    public final AppCompatTextView tvSelectVip;

    @NonNull
    public final AppCompatTextView tvShopPrefix;

    @NonNull
    public final Button tvSubmit;

    /**
     * Private, so instances come only from bind, where every argument has already passed a null
     * check; each final field is assigned once here.
     */
    private ActivityCustomerAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etAlias,
            @NonNull AppCompatEditText etItemNoPrefix, @NonNull EditText etPhone,
            @NonNull EditText etRemark, @NonNull AppCompatEditText etShopPrefix,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AppCompatTextView tvItemNoPrefix,
            @NonNull AppCompatTextView tvSelectGroup, @NonNull AppCompatTextView tvSelectVip,
            @NonNull AppCompatTextView tvShopPrefix, @NonNull Button tvSubmit) {
        this.rootView = rootView;
        this.etAlias = etAlias;
        this.etItemNoPrefix = etItemNoPrefix;
        this.etPhone = etPhone;
        this.etRemark = etRemark;
        this.etShopPrefix = etShopPrefix;
        this.toolbarLayout = toolbarLayout;
        this.tvItemNoPrefix = tvItemNoPrefix;
        this.tvSelectGroup = tvSelectGroup;
        this.tvSelectVip = tvSelectVip;
        this.tvShopPrefix = tvShopPrefix;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, so the root gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater whatever attachToParent says, so the returned root is
        // always the layout's own top view and the parent only supplies layout params. Attaching
        // is done by the separate addView call. With attachToParent true the caller must pass a
        // non-null parent, otherwise addView is called on null and throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_customer_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerAddBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error message.
        int id;
        // Views are checked in this fixed order, and only the first missing one is reported. For
        // example, if et_alias and et_item_no_prefix exist but et_phone does not, id stays at
        // R.id.et_phone and the message reads "Missing required view with ID:
        // <package>:id/et_phone". A view of the wrong class fails its cast with ClassCastException
        // instead.
        missingId: {
            id = R.id.et_alias;
            EditText etAlias = (EditText) rootView.findViewById(id);
            if (etAlias == null) {
                break missingId;
            }

            id = R.id.et_item_no_prefix;
            AppCompatEditText etItemNoPrefix = (AppCompatEditText) rootView.findViewById(id);
            if (etItemNoPrefix == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = (EditText) rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = (EditText) rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.et_shop_prefix;
            AppCompatEditText etShopPrefix = (AppCompatEditText) rootView.findViewById(id);
            if (etShopPrefix == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Looked up as a plain View and null-checked before it is handed to
            // ToolbarLayoutBinding.bind, so that call never receives null.
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_item_no_prefix;
            AppCompatTextView tvItemNoPrefix = (AppCompatTextView) rootView.findViewById(id);
            if (tvItemNoPrefix == null) {
                break missingId;
            }

            id = R.id.tv_select_group;
            AppCompatTextView tvSelectGroup = (AppCompatTextView) rootView.findViewById(id);
            if (tvSelectGroup == null) {
                break missingId;
            }

            id = R.id.tv_select_vip;
            AppCompatTextView tvSelectVip = (AppCompatTextView) rootView.findViewById(id);
            if (tvSelectVip == null) {
                break missingId;
            }

            id = R.id.tv_shop_prefix;
            AppCompatTextView tvShopPrefix = (AppCompatTextView) rootView.findViewById(id);
            if (tvShopPrefix == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            Button tvSubmit = (Button) rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast of rootView to LinearLayout
            // happens last, so a missing child is reported before a root of another type could
            // fail with ClassCastException.
            return new ActivityCustomerAddBinding((LinearLayout) rootView, etAlias,
                    etItemNoPrefix, etPhone, etRemark, etShopPrefix, binding_toolbarLayout,
                    tvItemNoPrefix, tvSelectGroup, tvSelectVip, tvShopPrefix, tvSubmit);
        }
        // Runs only after a break; getResourceName turns the numeric id into its
        // package:type/entry name, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
