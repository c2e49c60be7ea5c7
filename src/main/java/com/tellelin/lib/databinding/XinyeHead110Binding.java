/*
 * Wraps the xinye_head_110 resource under a LinearLayout root: llTitleLayout plus thirteen
 * TextViews. inflate builds the tree and hands the root to bind, which looks up the fourteen IDs
 * in a fixed order. It builds the binding only when all of them are found; otherwise it throws
 * with the resource name of the first missing one. IDs such as tv_title, tv_time and tv_user_name
 * also appear in other layouts here, but each binding searches only its own root, so the shared
 * names do not collide.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class XinyeHead110Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTitleLayout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tvItemGoodsType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserPhone;

    @NonNull
    public final TextView tvUserPhone2;

    /**
     * Private, so the only source of instances is bind, which supplies a checked non-null view for
     * every parameter.
     */
    private XinyeHead110Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleLayout,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
            @NonNull TextView tv7, @NonNull TextView tvItemGoodsType, @NonNull TextView tvTime,
            @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone,
            @NonNull TextView tvUserPhone2) {
        this.rootView = rootView;
        this.llTitleLayout = llTitleLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tvItemGoodsType = tvItemGoodsType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.tvUserPhone2 = tvUserPhone2;
    }

    /**
     * Returns the LinearLayout at the top of the tree that every other field lives in.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XinyeHead110Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XinyeHead110Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for LayoutParams; attach is false, so bind gets the layout root
        // itself.
        View root = inflater.inflate(R.layout.xinye_head_110, parent, false);
        // A true flag requires a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached.
        return bind(root);
    }

    @NonNull
    public static XinyeHead110Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Example: if tv_1 through tv_4 exist but tv_5 does not, id equals R.id.tv_5 at the break,
        // tv_6 onward are never searched, and the message names tv_5.
        missingId: {
            id = R.id.ll_title_layout;
            LinearLayout llTitleLayout = rootView.findViewById(id);
            if (llTitleLayout == null) {
                break missingId;
            }

            id = R.id.tv_1;
            // findViewById returns a single match from rootView and its descendants, so if an ID
            // appears twice only one of those views is bound.
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            TextView tv5 = rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_6;
            TextView tv6 = rootView.findViewById(id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv_7;
            TextView tv7 = rootView.findViewById(id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv_item_goods_type;
            TextView tvItemGoodsType = rootView.findViewById(id);
            if (tvItemGoodsType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_phone;
            TextView tvUserPhone = rootView.findViewById(id);
            if (tvUserPhone == null) {
                break missingId;
            }

            id = R.id.tv_user_phone2;
            TextView tvUserPhone2 = rootView.findViewById(id);
            if (tvUserPhone2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a tree with another root type throws
            // ClassCastException here after every lookup has passed.
            return new XinyeHead110Binding((LinearLayout) rootView, llTitleLayout, tv1, tv2, tv3,
                    tv4, tv5, tv6, tv7, tvItemGoodsType, tvTime, tvTitle, tvUserName, tvUserPhone,
                    tvUserPhone2);
        }
        // Converts the ID of the failed lookup into its resource name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
