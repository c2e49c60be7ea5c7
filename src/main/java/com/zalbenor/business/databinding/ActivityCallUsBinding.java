/*
 * Holds typed references to the views of the activity_call_us layout, under a RelativeLayout root.
 * The sixteen children are four tip text views, an ImageView, six LinearLayout rows, three
 * RelativeLayout rows, an included toolbar wrapped in ToolbarLayoutBinding, and an app version
 * text view. inflate builds the tree and hands its root to bind. bind checks the children one by
 * one in the order listed and either builds the holder or throws with the name of the first absent
 * id. All fields are final, so each holder refers to exactly one inflated tree.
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
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivityCallUsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addressTipsTv;

    @NonNull
    public final TextView emailTipsTv;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView phoneTipsTv;

    /**
     * The rl_01 to rl_06 rows are LinearLayouts while rl_07 to rl_09 are RelativeLayouts. Changing
     * a row's class in the layout means changing its type here too.
     */
    @NonNull
    public final LinearLayout rl01;

    @NonNull
    public final LinearLayout rl02;

    @NonNull
    public final LinearLayout rl03;

    @NonNull
    public final LinearLayout rl04;

    @NonNull
    public final LinearLayout rl05;

    @NonNull
    public final LinearLayout rl06;

    @NonNull
    public final RelativeLayout rl07;

    @NonNull
    public final RelativeLayout rl08;

    @NonNull
    public final RelativeLayout rl09;

    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView websiteTipsTv;

    /**
     * Private, so every instance has passed the null checks in bind.
     */
    private ActivityCallUsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addressTipsTv, @NonNull TextView emailTipsTv, @NonNull ImageView iv,
            @NonNull TextView phoneTipsTv, @NonNull LinearLayout rl01, @NonNull LinearLayout rl02,
            @NonNull LinearLayout rl03, @NonNull LinearLayout rl04, @NonNull LinearLayout rl05,
            @NonNull LinearLayout rl06, @NonNull RelativeLayout rl07, @NonNull RelativeLayout rl08,
            @NonNull RelativeLayout rl09, @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull TextView tvAppVersion, @NonNull TextView websiteTipsTv) {
        this.rootView = rootView;
        this.addressTipsTv = addressTipsTv;
        this.emailTipsTv = emailTipsTv;
        this.iv = iv;
        this.phoneTipsTv = phoneTipsTv;
        this.rl01 = rl01;
        this.rl02 = rl02;
        this.rl03 = rl03;
        this.rl04 = rl04;
        this.rl05 = rl05;
        this.rl06 = rl06;
        this.rl07 = rl07;
        this.rl08 = rl08;
        this.rl09 = rl09;
        this.toolbarLayout = toolbarLayout;
        this.tvAppVersion = tvAppVersion;
        this.websiteTipsTv = websiteTipsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout params, and leaves placement of getRoot()
        // to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent is used only for layout params, and attaching
        // is done explicitly below, so attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.activity_call_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallUsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its id.
        int id;
        // A break skips the return and falls through to the error path. Because id is set right
        // before each lookup, it still names the view that failed.
        missingId: {
            id = R.id.address_tips_tv;
            TextView addressTipsTv = rootView.findViewById(id);
            if (addressTipsTv == null) {
                break missingId;
            }

            id = R.id.email_tips_tv;
            TextView emailTipsTv = rootView.findViewById(id);
            if (emailTipsTv == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.phone_tips_tv;
            TextView phoneTipsTv = rootView.findViewById(id);
            if (phoneTipsTv == null) {
                break missingId;
            }

            id = R.id.rl_01;
            // findViewById is generic, so the assignment casts the result. If rl_01 exists in the
            // layout but is not a LinearLayout, this throws ClassCastException instead of taking
            // the missing-id path.
            LinearLayout rl01 = rootView.findViewById(id);
            if (rl01 == null) {
                break missingId;
            }

            id = R.id.rl_02;
            LinearLayout rl02 = rootView.findViewById(id);
            if (rl02 == null) {
                break missingId;
            }

            id = R.id.rl_03;
            LinearLayout rl03 = rootView.findViewById(id);
            if (rl03 == null) {
                break missingId;
            }

            id = R.id.rl_04;
            LinearLayout rl04 = rootView.findViewById(id);
            if (rl04 == null) {
                break missingId;
            }

            id = R.id.rl_05;
            LinearLayout rl05 = rootView.findViewById(id);
            if (rl05 == null) {
                break missingId;
            }

            id = R.id.rl_06;
            LinearLayout rl06 = rootView.findViewById(id);
            if (rl06 == null) {
                break missingId;
            }

            id = R.id.rl_07;
            // Declared as RelativeLayout, unlike rl_01 to rl_06. The layout must use that class
            // for rl_07 or the assignment fails with ClassCastException.
            RelativeLayout rl07 = rootView.findViewById(id);
            if (rl07 == null) {
                break missingId;
            }

            id = R.id.rl_08;
            RelativeLayout rl08 = rootView.findViewById(id);
            if (rl08 == null) {
                break missingId;
            }

            id = R.id.rl_09;
            RelativeLayout rl09 = rootView.findViewById(id);
            if (rl09 == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The included toolbar is bound through its own binding class, and callers reach its
            // views through toolbarLayout.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_app_version;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.website_tips_tv;
            TextView websiteTipsTv = rootView.findViewById(id);
            if (websiteTipsTv == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout. A different root type throws
            // ClassCastException here, after all sixteen lookups have succeeded.
            return new ActivityCallUsBinding((RelativeLayout) rootView, addressTipsTv, emailTipsTv,
                    iv, phoneTipsTv, rl01, rl02, rl03, rl04, rl05, rl06, rl07, rl08, rl09,
                    binding_toolbarLayout, tvAppVersion, websiteTipsTv);
        }
        // The message names the failing id in full. For example, "com.zalbenor.business:id/rl_08".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is reported. If rl_05 and website_tips_tv are both missing,
        // the message names rl_05, since the website lookup is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
