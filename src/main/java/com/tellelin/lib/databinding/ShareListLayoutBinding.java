/*
 * Wraps the views of the share_list_layout resource in one object of final, typed fields, so
 * callers reach each widget without their own lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up 24 child views by ID, reuses the root itself as
 * fl, and only then calls the private constructor. Because bind is the only path to the
 * constructor, every instance holds a full set of non-null views; if any is missing, no instance
 * is made. The class keeps no other state.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tellelin.lib.R;

/**
 * Implementing ViewBinding lets shared code call getRoot without knowing the layout, and getRoot
 * narrows the return type to FrameLayout.
 */
public final class ShareListLayoutBinding implements ViewBinding {
    /**
     * The layout's outermost view, cast to FrameLayout in bind and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final CheckBox cbHideDiscountPrice;

    @NonNull
    public final CheckBox cbHideOrderNumber;

    @NonNull
    public final CheckBox cbHideOriginalPrice;

    @NonNull
    public final CheckBox cbHideSkuInfo;

    @NonNull
    public final CheckBox cbShareAfterDel;

    @NonNull
    public final ConstraintLayout clNull;

    /**
     * Same object as rootView: bind assigns the cast root here instead of searching for an ID, so
     * anything done to fl is done to the root.
     */
    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final SubsamplingScaleImageView ivScaleImage;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llDl;

    @NonNull
    public final LinearLayout llHidePrice;

    @NonNull
    public final LinearLayout llShow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rl;

    @NonNull
    public final NestedScrollView sv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvImageTemplate;

    @NonNull
    public final TextView tvShortLink;

    @NonNull
    public final TextView tvSwitchTemplate;

    @NonNull
    public final TextView tvSwitchTemplate2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTop;

    /**
     * Declared as plain View, so a widget of any type carrying this ID satisfies the lookup, and
     * callers get only the View API.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private ShareListLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
            @NonNull CheckBox cbHideDiscountPrice, @NonNull CheckBox cbHideOrderNumber,
            @NonNull CheckBox cbHideOriginalPrice, @NonNull CheckBox cbHideSkuInfo,
            @NonNull CheckBox cbShareAfterDel, @NonNull ConstraintLayout clNull, @NonNull FrameLayout fl,
            @NonNull FrameLayout flLoading, @NonNull SubsamplingScaleImageView ivScaleImage,
            @NonNull LinearLayout ll, @NonNull LinearLayout llDl, @NonNull LinearLayout llHidePrice,
            @NonNull LinearLayout llShow, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rl,
            @NonNull NestedScrollView sv, @NonNull TextView tv, @NonNull TextView tvImageTemplate,
            @NonNull TextView tvShortLink, @NonNull TextView tvSwitchTemplate,
            @NonNull TextView tvSwitchTemplate2, @NonNull TextView tvTitle, @NonNull TextView tvTop,
            @NonNull View view) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.cbHideDiscountPrice = cbHideDiscountPrice;
        this.cbHideOrderNumber = cbHideOrderNumber;
        this.cbHideOriginalPrice = cbHideOriginalPrice;
        this.cbHideSkuInfo = cbHideSkuInfo;
        this.cbShareAfterDel = cbShareAfterDel;
        this.clNull = clNull;
        this.fl = fl;
        this.flLoading = flLoading;
        this.ivScaleImage = ivScaleImage;
        this.ll = ll;
        this.llDl = llDl;
        this.llHidePrice = llHidePrice;
        this.llShow = llShow;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.sv = sv;
        this.tv = tv;
        this.tvImageTemplate = tvImageTemplate;
        this.tvShortLink = tvShortLink;
        this.tvSwitchTemplate = tvSwitchTemplate;
        this.tvSwitchTemplate2 = tvSwitchTemplate2;
        this.tvTitle = tvTitle;
        this.tvTop = tvTop;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from; the caller adds the root to a container later.
     */
    @NonNull
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false so that the returned view is the layout's own root rather than
        // the parent, which is what bind needs; a non-null parent still supplies LayoutParams for
        // that root.
        View root = inflater.inflate(R.layout.share_list_layout, parent, false);
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root that was just added to parent stays attached.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose root is a FrameLayout; a root of another type
     * throws ClassCastException at the casts below.
     */
    @NonNull
    public static ShareListLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // The labeled block turns each failed lookup into a jump to the throw below, and reaching
        // the return means every lookup succeeded. Example: with btn_cancel and
        // cb_hide_discount_price present but cb_hide_order_number absent, id holds
        // R.id.cb_hide_order_number at the break, and the remaining lookups never run.
        missingId: {
            id = R.id.btn_cancel;
            // findViewById is generic, so a view with this ID but of another type fails with
            // ClassCastException on assignment rather than returning null; the search also
            // includes rootView itself.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.cb_hide_discount_price;
            CheckBox cbHideDiscountPrice = rootView.findViewById(id);
            if (cbHideDiscountPrice == null) {
                break missingId;
            }

            id = R.id.cb_hide_order_number;
            CheckBox cbHideOrderNumber = rootView.findViewById(id);
            if (cbHideOrderNumber == null) {
                break missingId;
            }

            id = R.id.cb_hide_original_price;
            CheckBox cbHideOriginalPrice = rootView.findViewById(id);
            if (cbHideOriginalPrice == null) {
                break missingId;
            }

            id = R.id.cb_hide_sku_info;
            CheckBox cbHideSkuInfo = rootView.findViewById(id);
            if (cbHideSkuInfo == null) {
                break missingId;
            }

            id = R.id.cb_share_after_del;
            CheckBox cbShareAfterDel = rootView.findViewById(id);
            if (cbShareAfterDel == null) {
                break missingId;
            }

            id = R.id.cl_null;
            ConstraintLayout clNull = rootView.findViewById(id);
            if (clNull == null) {
                break missingId;
            }

            // No lookup and no change to id here, so this step can never take the missing-view
            // path.
            FrameLayout fl = (FrameLayout) rootView;

            id = R.id.fl_loading;
            FrameLayout flLoading = rootView.findViewById(id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.iv_scale_image;
            SubsamplingScaleImageView ivScaleImage = rootView.findViewById(id);
            if (ivScaleImage == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ll_dl;
            LinearLayout llDl = rootView.findViewById(id);
            if (llDl == null) {
                break missingId;
            }

            id = R.id.ll_hide_price;
            LinearLayout llHidePrice = rootView.findViewById(id);
            if (llHidePrice == null) {
                break missingId;
            }

            id = R.id.ll_show;
            LinearLayout llShow = rootView.findViewById(id);
            if (llShow == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl;
            ConstraintLayout rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.sv;
            NestedScrollView sv = rootView.findViewById(id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_ImageTemplate;
            TextView tvImageTemplate = rootView.findViewById(id);
            if (tvImageTemplate == null) {
                break missingId;
            }

            id = R.id.tv_shortLink;
            TextView tvShortLink = rootView.findViewById(id);
            if (tvShortLink == null) {
                break missingId;
            }

            id = R.id.tv_SwitchTemplate;
            TextView tvSwitchTemplate = rootView.findViewById(id);
            if (tvSwitchTemplate == null) {
                break missingId;
            }

            id = R.id.tv_SwitchTemplate2;
            TextView tvSwitchTemplate2 = rootView.findViewById(id);
            if (tvSwitchTemplate2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned non-null, so every @NonNull field holds a
            // real view.
            return new ShareListLayoutBinding((FrameLayout) rootView, btnCancel, cbHideDiscountPrice,
                    cbHideOrderNumber, cbHideOriginalPrice, cbHideSkuInfo, cbShareAfterDel, clNull, fl,
                    flLoading, ivScaleImage, ll, llDl, llHidePrice, llShow, recyclerView, rl, sv, tv,
                    tvImageTemplate, tvShortLink, tvSwitchTemplate, tvSwitchTemplate2, tvTitle, tvTop, view);
        }
        // Turns the numeric ID left by the break into its full resource name, in package:id/entry
        // form, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException to match the @NonNull fields; the layout's IDs and this
        // lookup list must stay in step, or every bind fails here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
