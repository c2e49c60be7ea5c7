/*
 * Binds the xinye_head_80 resource, whose root is a ConstraintLayout holding eight TextViews,
 * among them phone, site, time, title, user name, two user phone fields and warehouse. inflate
 * builds the tree and passes the root to bind. bind looks up each ID in order and returns a
 * binding only when all eight are present, so callers can use every field without null checks. A
 * missing view ends bind with a NullPointerException naming that ID.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class XinyeHead80Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSite;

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

    @NonNull
    public final TextView tvWarehouse;

    private XinyeHead80Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPhone,
            @NonNull TextView tvSite, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvUserName, @NonNull TextView tvUserPhone,
            @NonNull TextView tvUserPhone2, @NonNull TextView tvWarehouse) {
        this.rootView = rootView;
        this.tvPhone = tvPhone;
        this.tvSite = tvSite;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.tvUserPhone2 = tvUserPhone2;
        this.tvWarehouse = tvWarehouse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XinyeHead80Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XinyeHead80Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the layout's root is returned and handed to bind; parent, when
        // given, only provides LayoutParams.
        View root = inflater.inflate(R.layout.xinye_head_80, parent, false);
        // Passing true with a null parent fails at addView, so a parent is required whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XinyeHead80Binding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Order matters for the error: with tv_phone present but tv_site and tv_time both absent,
        // the break leaves id at R.id.tv_site, and the message names tv_site only.
        missingId: {
            id = R.id.tv_phone;
            // The generic findViewById casts to TextView at assignment, so a view of another type
            // with this ID throws ClassCastException rather than reaching the null check.
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView tvSite = rootView.findViewById(id);
            if (tvSite == null) {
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

            id = R.id.tv_warehouse;
            TextView tvWarehouse = rootView.findViewById(id);
            if (tvWarehouse == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; another root type throws ClassCastException at
            // this cast.
            return new XinyeHead80Binding((ConstraintLayout) rootView, tvPhone, tvSite, tvTime,
                    tvTitle, tvUserName, tvUserPhone, tvUserPhone2, tvWarehouse);
        }
        // The resource name, not the raw integer, goes into the message so a failing layout can be
        // traced to its ID entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
