/*
 * Binds the customer screen's layout, R.layout.activity_customer, to twenty-one typed view fields
 * plus its LinearLayout root. Both inflate overloads build the tree and hand it to bind. bind
 * finds each view by id and stops at the first absent one with a NullPointerException naming it;
 * otherwise it passes them all to the private constructor. The result is immutable, and callers
 * read the public final fields and use getRoot() for the top view. A layout change that drops or
 * retypes one of these ids therefore fails inside bind, not at a later field access.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

/**
 * 客户
 */
public final class ActivityCustomerBinding implements ViewBinding {
    /**
     * Private; getRoot() exposes it with the LinearLayout type that bind casts the given view to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCheckBox;

    /**
     * Typed as the library's ClearEditText, so the layout must declare that class at et_customer
     * or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final ClearEditText etCustomer;

    @NonNull
    public final RelativeLayout llCheckLayout;

    /**
     * Comes from the same widget library as ClearEditText; bind looks it up under the camel-case
     * id R.id.marqueeView.
     */
    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TabLayout tabNameLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A plain TextView, while the neighbouring tvAddGroup is an AppCompatTextView; each field type
     * must match the cast bind applies to the same id.
     */
    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final AppCompatTextView tvAddGroup;

    @NonNull
    public final TextView tvBatch;

    @NonNull
    public final TextView tvCheckNum;

    @NonNull
    public final AppCompatTextView tvDebtSort;

    @NonNull
    public final AppCompatTextView tvDefaultSort;

    @NonNull
    public final AppCompatTextView tvExportCustomer;

    @NonNull
    public final TextView tvFav;

    @NonNull
    public final TextView tvGroupAmount;

    @NonNull
    public final AppCompatTextView tvManageGroup;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvTotalAmount;

    /**
     * The last view checked in bind, so it is looked up only if all twenty other lookups
     * succeeded.
     */
    @NonNull
    public final ViewPager vpLayout;

    /**
     * Private, so instances come only from bind; it stores the given references as they are and
     * assigns each final field exactly once.
     */
    private ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheckBox,
            @NonNull ClearEditText etCustomer, @NonNull RelativeLayout llCheckLayout,
            @NonNull MarqueeView marqueeView, @NonNull RelativeLayout statusBar,
            @NonNull TabLayout tabNameLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
            @NonNull TextView tvAdd, @NonNull AppCompatTextView tvAddGroup,
            @NonNull TextView tvBatch, @NonNull TextView tvCheckNum,
            @NonNull AppCompatTextView tvDebtSort, @NonNull AppCompatTextView tvDefaultSort,
            @NonNull AppCompatTextView tvExportCustomer, @NonNull TextView tvFav,
            @NonNull TextView tvGroupAmount, @NonNull AppCompatTextView tvManageGroup,
            @NonNull TextView tvRate, @NonNull TextView tvTotalAmount,
            @NonNull ViewPager vpLayout) {
        this.rootView = rootView;
        this.cbCheckBox = cbCheckBox;
        this.etCustomer = etCustomer;
        this.llCheckLayout = llCheckLayout;
        this.marqueeView = marqueeView;
        this.statusBar = statusBar;
        this.tabNameLayout = tabNameLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAdd = tvAdd;
        this.tvAddGroup = tvAddGroup;
        this.tvBatch = tvBatch;
        this.tvCheckNum = tvCheckNum;
        this.tvDebtSort = tvDebtSort;
        this.tvDefaultSort = tvDefaultSort;
        this.tvExportCustomer = tvExportCustomer;
        this.tvFav = tvFav;
        this.tvGroupAmount = tvGroupAmount;
        this.tvManageGroup = tvManageGroup;
        this.tvRate = tvRate;
        this.tvTotalAmount = tvTotalAmount;
        this.vpLayout = vpLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent container and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Passing false keeps the return value
        // the layout's own root, so bind searches for ids under it, and a given parent only
        // supplies layout params. With attachToParent true and a null parent, parent.addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id set for the error message.
        int id;
        // Each step sets id before calling findViewById, so at any break id still names the view
        // that was not found. The reported view is the first missing one in check order, not
        // layout order. For example, with cb_check_box present and et_customer absent, the error
        // names et_customer even if later ids are also missing.
        missingId: {
            id = R.id.cb_check_box;
            CheckBox cbCheckBox = (CheckBox) rootView.findViewById(id);
            if (cbCheckBox == null) {
                break missingId;
            }

            id = R.id.et_customer;
            ClearEditText etCustomer = (ClearEditText) rootView.findViewById(id);
            if (etCustomer == null) {
                break missingId;
            }

            id = R.id.ll_check_layout;
            RelativeLayout llCheckLayout = (RelativeLayout) rootView.findViewById(id);
            if (llCheckLayout == null) {
                break missingId;
            }

            // This id is camel-case, unlike the snake_case ids around it, so a missing view is
            // reported as <package>:id/marqueeView.
            id = R.id.marqueeView;
            MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.status_bar;
            RelativeLayout statusBar = (RelativeLayout) rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tab_name_layout;
            TabLayout tabNameLayout = (TabLayout) rootView.findViewById(id);
            if (tabNameLayout == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants and returns the first match, so
            // if a generic id such as title appeared twice in the tree, only the first view found
            // would be bound.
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

            id = R.id.tv_add;
            TextView tvAdd = (TextView) rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_add_group;
            AppCompatTextView tvAddGroup = (AppCompatTextView) rootView.findViewById(id);
            if (tvAddGroup == null) {
                break missingId;
            }

            id = R.id.tv_batch;
            TextView tvBatch = (TextView) rootView.findViewById(id);
            if (tvBatch == null) {
                break missingId;
            }

            id = R.id.tv_check_num;
            TextView tvCheckNum = (TextView) rootView.findViewById(id);
            if (tvCheckNum == null) {
                break missingId;
            }

            id = R.id.tv_debt_sort;
            AppCompatTextView tvDebtSort = (AppCompatTextView) rootView.findViewById(id);
            if (tvDebtSort == null) {
                break missingId;
            }

            id = R.id.tv_default_sort;
            AppCompatTextView tvDefaultSort = (AppCompatTextView) rootView.findViewById(id);
            if (tvDefaultSort == null) {
                break missingId;
            }

            id = R.id.tv_export_customer;
            AppCompatTextView tvExportCustomer = (AppCompatTextView) rootView.findViewById(id);
            if (tvExportCustomer == null) {
                break missingId;
            }

            id = R.id.tv_fav;
            TextView tvFav = (TextView) rootView.findViewById(id);
            if (tvFav == null) {
                break missingId;
            }

            id = R.id.tv_group_amount;
            TextView tvGroupAmount = (TextView) rootView.findViewById(id);
            if (tvGroupAmount == null) {
                break missingId;
            }

            id = R.id.tv_manage_group;
            AppCompatTextView tvManageGroup = (AppCompatTextView) rootView.findViewById(id);
            if (tvManageGroup == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = (TextView) rootView.findViewById(id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = (TextView) rootView.findViewById(id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.vp_layout;
            ViewPager vpLayout = (ViewPager) rootView.findViewById(id);
            if (vpLayout == null) {
                break missingId;
            }

            // Reachable only when all twenty-one lookups returned non-null. The LinearLayout cast
            // of rootView happens here, after every child check.
            return new ActivityCustomerBinding((LinearLayout) rootView, cbCheckBox, etCustomer,
                    llCheckLayout, marqueeView, statusBar, tabNameLayout, title, toolbar, tvAdd,
                    tvAddGroup, tvBatch, tvCheckNum, tvDebtSort, tvDefaultSort, tvExportCustomer,
                    tvFav, tvGroupAmount, tvManageGroup, tvRate, tvTotalAmount, vpLayout);
        }
        // Reached only through a break. getResourceName converts the int id to a name such as
        // <package>:id/tv_rate for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
