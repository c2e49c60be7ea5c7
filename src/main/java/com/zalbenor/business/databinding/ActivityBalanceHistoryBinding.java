/*
 * Holds typed references to the views of the activity_balance_history layout: a TabLayout, an
 * included toolbar wrapped in ToolbarLayoutBinding, and a ViewPager, all under a LinearLayout
 * root. The inflate methods build the view tree and pass its root to bind. bind looks up each
 * required view by id and either builds the holder or throws with the name of the first absent id.
 * Fields are final and set once, so a holder always points at one fixed tree.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityBalanceHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind, which has already checked that every reference is
     * non-null.
     */
    private ActivityBalanceHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout tab, @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.tab = tab;
        this.toolbarLayout = toolbarLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params, and
        // the explicit addView below does any attaching. When attachToParent is true, parent must
        // not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_balance_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBalanceHistoryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its id.
        int id;
        missingId: {
            id = R.id.tab;
            TabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The included toolbar is kept as its own binding rather than a bare View, so callers
            // reach its children through toolbarLayout.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast needs rootView itself to be a LinearLayout. Any other root type fails with
            // ClassCastException, and only after all three lookups have succeeded.
            return new ActivityBalanceHistoryBinding((LinearLayout) rootView, tab,
                    binding_toolbarLayout, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first failure. If both tab and viewpager are absent, only the tab id
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
