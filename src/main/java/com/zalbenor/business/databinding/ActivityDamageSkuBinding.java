/*
 * Binds the activity_damage_sku layout to one object that holds typed, non-null references to its
 * LinearLayout root and seventeen required child views. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks each child up by id in a fixed order inside one labeled
 * block, and the first lookup that returns null ends in a NullPointerException naming that id. A
 * binding object is therefore only built when every view was found, and callers read the public
 * final fields directly.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * and keeps pointing at the same view for the life of the binding.
 */
public final class ActivityDamageSkuBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed through getRoot with its concrete
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView colorTv;

    @NonNull
    public final FrameLayout flKeyboardContent;

    @NonNull
    public final TextView itemNumberTv;

    @NonNull
    public final TextView itemnoNumber;

    @NonNull
    public final LinearLayout llNoLayout;

    @NonNull
    public final TextView qtyCount;

    @NonNull
    public final TextView selectTime;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvKuanhao;

    @NonNull
    public final TextView tvMenuDraftBox;

    @NonNull
    public final TextView tvMenuPrint;

    @NonNull
    public final TextView tvMenuSaveDraft;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final TextView tvWarehouseName;

    @NonNull
    public final View underline;

    /**
     * Only stores views that were already found and does no lookups or checks of its own, so bind
     * alone backs the non-null annotations.
     */
    private ActivityDamageSkuBinding(@NonNull LinearLayout rootView, @NonNull TextView colorTv,
                                     @NonNull FrameLayout flKeyboardContent, @NonNull TextView itemNumberTv,
                                     @NonNull TextView itemnoNumber, @NonNull LinearLayout llNoLayout,
                                     @NonNull TextView qtyCount, @NonNull TextView selectTime,
                                     @NonNull RelativeLayout statusBar, @NonNull Toolbar toolbar,
                                     @NonNull AppCompatTextView tvKuanhao, @NonNull TextView tvMenuDraftBox,
                                     @NonNull TextView tvMenuPrint, @NonNull TextView tvMenuSaveDraft,
                                     @NonNull TextView tvShopName, @NonNull AppCompatTextView tvSubtitle,
                                     @NonNull TextView tvWarehouseName, @NonNull View underline) {
        this.rootView = rootView;
        this.colorTv = colorTv;
        this.flKeyboardContent = flKeyboardContent;
        this.itemNumberTv = itemNumberTv;
        this.itemnoNumber = itemnoNumber;
        this.llNoLayout = llNoLayout;
        this.qtyCount = qtyCount;
        this.selectTime = selectTime;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvKuanhao = tvKuanhao;
        this.tvMenuDraftBox = tvMenuDraftBox;
        this.tvMenuPrint = tvMenuPrint;
        this.tvMenuSaveDraft = tvMenuSaveDraft;
        this.tvShopName = tvShopName;
        this.tvSubtitle = tvSubtitle;
        this.tvWarehouseName = tvWarehouseName;
        this.underline = underline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and false, the inflated tree is left detached, and the caller must attach
     * getRoot itself.
     */
    @NonNull
    public static ActivityDamageSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDamageSkuBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of the parent, and bind
        // needs that root; a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_damage_sku, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDamageSkuBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the id whose lookup just
        // failed.
        int id;
        // Each step below sets id, searches the root and its descendants, and breaks out on null,
        // so only the first missing id in this order is reported even if several are absent.
        missingId:
        {
            id = R.id.color_tv;
            TextView colorTv = rootView.findViewById(id);
            if (colorTv == null) {
                break missingId;
            }

            id = R.id.fl_keyboard_content;
            FrameLayout flKeyboardContent = rootView.findViewById(id);
            if (flKeyboardContent == null) {
                break missingId;
            }

            id = R.id.item_number_tv;
            TextView itemNumberTv = rootView.findViewById(id);
            if (itemNumberTv == null) {
                break missingId;
            }

            id = R.id.itemno_number;
            TextView itemnoNumber = rootView.findViewById(id);
            if (itemnoNumber == null) {
                break missingId;
            }

            id = R.id.ll_no_layout;
            LinearLayout llNoLayout = rootView.findViewById(id);
            if (llNoLayout == null) {
                break missingId;
            }

            id = R.id.qty_count;
            TextView qtyCount = rootView.findViewById(id);
            if (qtyCount == null) {
                break missingId;
            }

            id = R.id.select_time;
            TextView selectTime = rootView.findViewById(id);
            if (selectTime == null) {
                break missingId;
            }

            id = R.id.status_bar;
            RelativeLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_kuanhao;
            // The expected type comes from the target variable, so a view with this id that is not
            // an AppCompatTextView fails the assignment with a ClassCastException rather than the
            // missing-view error.
            AppCompatTextView tvKuanhao = rootView.findViewById(id);
            if (tvKuanhao == null) {
                break missingId;
            }

            id = R.id.tv_menu_draft_box;
            TextView tvMenuDraftBox = rootView.findViewById(id);
            if (tvMenuDraftBox == null) {
                break missingId;
            }

            id = R.id.tv_menu_print;
            TextView tvMenuPrint = rootView.findViewById(id);
            if (tvMenuPrint == null) {
                break missingId;
            }

            id = R.id.tv_menu_save_draft;
            TextView tvMenuSaveDraft = rootView.findViewById(id);
            if (tvMenuSaveDraft == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = rootView.findViewById(id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = rootView.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_name;
            TextView tvWarehouseName = rootView.findViewById(id);
            if (tvWarehouseName == null) {
                break missingId;
            }

            id = R.id.underline;
            // Kept as a plain View, so any widget type with this id passes the lookup.
            View underline = rootView.findViewById(id);
            if (underline == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast requires the passed root
            // itself to be a LinearLayout.
            return new ActivityDamageSkuBinding((LinearLayout) rootView, colorTv, flKeyboardContent,
                    itemNumberTv, itemnoNumber, llNoLayout, qtyCount, selectTime, statusBar, toolbar,
                    tvKuanhao, tvMenuDraftBox, tvMenuPrint, tvMenuSaveDraft, tvShopName, tvSubtitle,
                    tvWarehouseName, underline);
        }
        // For example, if qty_count were absent, the five earlier lookups pass, id holds
        // R.id.qty_count when findViewById returns null, and getResourceName gives a name of the
        // package:id/qty_count form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
