/*
 * Holds the views of the xinye_additional resource: a LinearLayout root, the include01 and
 * include02 views, llAdditionalLayout and tvAdditionalAmount. inflate parses the layout and passes
 * its root to bind. bind checks each ID in turn and either builds the binding or throws a
 * NullPointerException naming the first ID it did not find.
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

public final class XinyeAdditionalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view carrying this ID passes the lookup, and no cast to a
     * narrower type happens; the same holds for include02.
     */
    @NonNull
    public final View include01;

    @NonNull
    public final View include02;

    @NonNull
    public final LinearLayout llAdditionalLayout;

    @NonNull
    public final TextView tvAdditionalAmount;

    private XinyeAdditionalBinding(@NonNull LinearLayout rootView, @NonNull View include01,
            @NonNull View include02, @NonNull LinearLayout llAdditionalLayout,
            @NonNull TextView tvAdditionalAmount) {
        this.rootView = rootView;
        this.include01 = include01;
        this.include02 = include02;
        this.llAdditionalLayout = llAdditionalLayout;
        this.tvAdditionalAmount = tvAdditionalAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XinyeAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XinyeAdditionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for LayoutParams here; attach stays false so the returned view is
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.xinye_additional, parent, false);
        // The root is added to parent only after inflation; a true flag with a null parent fails
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XinyeAdditionalBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Four lookups run in fixed order, and the break leaves id on the failing one, so only the
        // first missing view is reported even if several are absent.
        missingId: {
            id = R.id.include01;
            View include01 = rootView.findViewById(id);
            if (include01 == null) {
                break missingId;
            }

            id = R.id.include02;
            View include02 = rootView.findViewById(id);
            if (include02 == null) {
                break missingId;
            }

            id = R.id.ll_additional_layout;
            LinearLayout llAdditionalLayout = rootView.findViewById(id);
            if (llAdditionalLayout == null) {
                break missingId;
            }

            id = R.id.tv_additional_amount;
            TextView tvAdditionalAmount = rootView.findViewById(id);
            if (tvAdditionalAmount == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the tree passed to bind is not a
            // LinearLayout.
            return new XinyeAdditionalBinding((LinearLayout) rootView, include01, include02,
                    llAdditionalLayout, tvAdditionalAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
