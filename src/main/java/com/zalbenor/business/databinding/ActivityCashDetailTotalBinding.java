/*
 * Holds typed references to the views of the activity_cash_detail_total layout under a
 * LinearLayout root. The sixteen children are an AppBarLayout, a LinearLayout container, a
 * RecyclerView inside a SwipeRefreshLayout slot, an included toolbar wrapped in
 * ToolbarLayoutBinding, and eleven TextViews for amounts, counts and a screen command. inflate
 * builds the tree and passes the root to bind. bind checks each required id in declaration order
 * and either constructs the holder with all sixteen references or throws naming the first absent
 * id. The public fields are final, so callers can write to these views without repeated lookups or
 * null checks.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityCashDetailTotalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * llShouldAmount is a separate container from the tvShouldAmount text view. Each has its own
     * id, and both must be present.
     */
    @NonNull
    public final LinearLayout llShouldAmount;

    @NonNull
    public final RecyclerView rvTransaction;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final TextView tvAlipayAmount;

    @NonNull
    public final TextView tvBankAmount;

    @NonNull
    public final TextView tvCashAmount;

    @NonNull
    public final TextView tvDiscountAmount;

    @NonNull
    public final TextView tvOnlineAmount;

    @NonNull
    public final TextView tvRealAmount;

    @NonNull
    public final TextView tvReturnNum;

    @NonNull
    public final TextView tvSaleNum;

    @NonNull
    public final TextView tvScreenCommand;

    @NonNull
    public final TextView tvShouldAmount;

    @NonNull
    public final TextView tvWxAmount;

    /**
     * Private, so every instance comes from bind with all sixteen references confirmed non-null.
     */
    private ActivityCashDetailTotalBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llShouldAmount,
            @NonNull RecyclerView rvTransaction, @NonNull SwipeRefreshLayout srlRefresh,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvAlipayAmount,
            @NonNull TextView tvBankAmount, @NonNull TextView tvCashAmount,
            @NonNull TextView tvDiscountAmount, @NonNull TextView tvOnlineAmount,
            @NonNull TextView tvRealAmount, @NonNull TextView tvReturnNum,
            @NonNull TextView tvSaleNum, @NonNull TextView tvScreenCommand,
            @NonNull TextView tvShouldAmount, @NonNull TextView tvWxAmount) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.llShouldAmount = llShouldAmount;
        this.rvTransaction = rvTransaction;
        this.srlRefresh = srlRefresh;
        this.toolbarLayout = toolbarLayout;
        this.tvAlipayAmount = tvAlipayAmount;
        this.tvBankAmount = tvBankAmount;
        this.tvCashAmount = tvCashAmount;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvOnlineAmount = tvOnlineAmount;
        this.tvRealAmount = tvRealAmount;
        this.tvReturnNum = tvReturnNum;
        this.tvSaleNum = tvSaleNum;
        this.tvScreenCommand = tvScreenCommand;
        this.tvShouldAmount = tvShouldAmount;
        this.tvWxAmount = tvWxAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCashDetailTotalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCashDetailTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A non-null parent supplies only layout params, and
        // attaching happens in the explicit addView below, which throws if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.activity_cash_detail_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCashDetailTotalBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its id.
        int id;
        // Each id is written just before its lookup, so on a break, id holds exactly the view that
        // failed. For example, if tv_bank_amount is absent, the lookups from app_bar_layout
        // through tv_alipay_amount succeed, the bank lookup returns null, and id keeps
        // tv_bank_amount for the message.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ll_should_amount;
            LinearLayout llShouldAmount = rootView.findViewById(id);
            if (llShouldAmount == null) {
                break missingId;
            }

            id = R.id.rv_transaction;
            RecyclerView rvTransaction = rootView.findViewById(id);
            if (rvTransaction == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            // findViewById is generic and casts on assignment. A view with this id that is not a
            // SwipeRefreshLayout throws ClassCastException here instead of taking the missing-id
            // path.
            SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The included toolbar is bound through its own binding, and its children are reached
            // through toolbarLayout rather than through this class.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_alipay_amount;
            TextView tvAlipayAmount = rootView.findViewById(id);
            if (tvAlipayAmount == null) {
                break missingId;
            }

            id = R.id.tv_bank_amount;
            TextView tvBankAmount = rootView.findViewById(id);
            if (tvBankAmount == null) {
                break missingId;
            }

            id = R.id.tv_cash_amount;
            TextView tvCashAmount = rootView.findViewById(id);
            if (tvCashAmount == null) {
                break missingId;
            }

            id = R.id.tv_discount_amount;
            TextView tvDiscountAmount = rootView.findViewById(id);
            if (tvDiscountAmount == null) {
                break missingId;
            }

            id = R.id.tv_online_amount;
            TextView tvOnlineAmount = rootView.findViewById(id);
            if (tvOnlineAmount == null) {
                break missingId;
            }

            id = R.id.tv_real_amount;
            TextView tvRealAmount = rootView.findViewById(id);
            if (tvRealAmount == null) {
                break missingId;
            }

            id = R.id.tv_return_num;
            TextView tvReturnNum = rootView.findViewById(id);
            if (tvReturnNum == null) {
                break missingId;
            }

            id = R.id.tv_sale_num;
            TextView tvSaleNum = rootView.findViewById(id);
            if (tvSaleNum == null) {
                break missingId;
            }

            // tv_screen_command is looked up and checked like the amount views. A layout without
            // it fails bind even though the other fields are all found.
            id = R.id.tv_screen_command;
            TextView tvScreenCommand = rootView.findViewById(id);
            if (tvScreenCommand == null) {
                break missingId;
            }

            id = R.id.tv_should_amount;
            TextView tvShouldAmount = rootView.findViewById(id);
            if (tvShouldAmount == null) {
                break missingId;
            }

            id = R.id.tv_wx_amount;
            TextView tvWxAmount = rootView.findViewById(id);
            if (tvWxAmount == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout. A different root type throws
            // ClassCastException here, only after every child lookup has passed.
            return new ActivityCashDetailTotalBinding((LinearLayout) rootView, appBarLayout,
                    llShouldAmount, rvTransaction, srlRefresh, binding_toolbarLayout, tvAlipayAmount,
                    tvBankAmount, tvCashAmount, tvDiscountAmount, tvOnlineAmount, tvRealAmount,
                    tvReturnNum, tvSaleNum, tvScreenCommand, tvShouldAmount, tvWxAmount);
        }
        // The reported name has the "package:type/entry" form. For example,
        // "com.zalbenor.business:id/tv_wx_amount".
        String missingId = rootView.getResources().getResourceName(id);
        // Only one id is ever reported. If tv_sale_num and tv_wx_amount are both missing, the
        // message names tv_sale_num, since checking stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
