/*
 * Binds the activity_data_download layout to one object holding typed references to its
 * FrameLayout root and 44 required children. These are two buttons, three linear layouts, a title,
 * two AppCompatTextViews, a nested toolbar binding, and five views for each of seven categories:
 * customer, device, discount, goods, label, shop and supplier. Each category has one ImageView,
 * one UpdateProgressBar and three TextViews named Renew, Status and Total. Both inflate overloads
 * build the view tree and hand its root to bind, which looks every child up by id in declaration
 * order and stops at the first one not found with a NullPointerException naming it. The view with
 * id toolbar_layout is not stored itself but wrapped in a ToolbarLayoutBinding.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.widget.UpdateProgressBar;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

/**
 * Only bind can create an instance, since the constructor is private, so every object of this
 * class has passed all 44 lookups.
 */
public final class ActivityDataDownloadBinding implements ViewBinding {
    /**
     * The layout's top-level FrameLayout; getRoot returns it with this narrower type instead of
     * plain View.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind looks up btn_all_update before btn_update, so a layout missing both reports
     * btn_all_update.
     */
    @NonNull
    public final android.widget.Button btnAllUpdate;

    @NonNull
    public final android.widget.Button btnUpdate;

    /**
     * One ImageView per category, in the same alphabetical category order used for the progress
     * bars and text views below, which is also the order bind checks them in.
     */
    @NonNull
    public final ImageView ivCustomerUpdate;

    @NonNull
    public final ImageView ivDeviceUpdate;

    @NonNull
    public final ImageView ivDiscountUpdate;

    @NonNull
    public final ImageView ivGoodsUpdate;

    @NonNull
    public final ImageView ivLabelUpdate;

    @NonNull
    public final ImageView ivShopUpdate;

    @NonNull
    public final ImageView ivSupplierUpdate;

    /**
     * These three LinearLayouts belong to no category, and this class never changes their
     * visibility or content; it only exposes them.
     */
    @NonNull
    public final LinearLayout llBtnRunning;

    @NonNull
    public final LinearLayout llUpdateEnd;

    @NonNull
    public final LinearLayout llUpdateRunning;

    /**
     * The device and discount bars carry the plural names progressbarDevices and
     * progressbarDiscounts, matching ids progressbar_devices and progressbar_discounts, while the
     * image and text fields of those categories use the singular.
     */
    @NonNull
    public final UpdateProgressBar progressbarCustomer;

    @NonNull
    public final UpdateProgressBar progressbarDevices;

    @NonNull
    public final UpdateProgressBar progressbarDiscounts;

    @NonNull
    public final UpdateProgressBar progressbarGoods;

    @NonNull
    public final UpdateProgressBar progressbarLabel;

    @NonNull
    public final UpdateProgressBar progressbarShop;

    @NonNull
    public final UpdateProgressBar progressbarSupplier;

    /**
     * Holds the object returned by ToolbarLayoutBinding.bind for the view with id toolbar_layout,
     * not that view itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    /**
     * From here the TextViews come in triples per category, in the order Renew, Status, Total, so
     * each category has exactly three labels besides its image and progress bar.
     */
    @NonNull
    public final TextView tvCustomerRenew;

    @NonNull
    public final TextView tvCustomerStatus;

    @NonNull
    public final TextView tvCustomerTotal;

    @NonNull
    public final TextView tvDeviceRenew;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvDeviceTotal;

    @NonNull
    public final TextView tvDiscountRenew;

    @NonNull
    public final TextView tvDiscountStatus;

    @NonNull
    public final TextView tvDiscountTotal;

    @NonNull
    public final TextView tvGoodsRenew;

    @NonNull
    public final TextView tvGoodsStatus;

    @NonNull
    public final TextView tvGoodsTotal;

    @NonNull
    public final TextView tvLabelRenew;

    @NonNull
    public final TextView tvLabelStatus;

    @NonNull
    public final TextView tvLabelTotal;

    /**
     * Only the shop category has these two extra AppCompatTextViews, declared between the label
     * and shop triples by name order.
     */
    @NonNull
    public final AppCompatTextView tvShopAnalysis;

    @NonNull
    public final AppCompatTextView tvShopAnalysis2;

    @NonNull
    public final TextView tvShopRenew;

    @NonNull
    public final TextView tvShopStatus;

    @NonNull
    public final TextView tvShopTotal;

    @NonNull
    public final TextView tvSupplierRenew;

    @NonNull
    public final TextView tvSupplierStatus;

    @NonNull
    public final TextView tvSupplierTotal;

    /**
     * Last field and last lookup in bind, so its absence is reported only when all 43 earlier
     * children were found.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root plus 44 children in declaration order and only assigns them. Many parameters
     * share the TextView type, so a view added in one place must be added at the same position in
     * the fields, this list and the argument list in bind, or views are silently swapped.
     */
    private ActivityDataDownloadBinding(@NonNull FrameLayout rootView,
                                        @NonNull android.widget.Button btnAllUpdate,
                                        @NonNull android.widget.Button btnUpdate,
                                        @NonNull ImageView ivCustomerUpdate,
                                        @NonNull ImageView ivDeviceUpdate,
                                        @NonNull ImageView ivDiscountUpdate,
                                        @NonNull ImageView ivGoodsUpdate,
                                        @NonNull ImageView ivLabelUpdate,
                                        @NonNull ImageView ivShopUpdate,
                                        @NonNull ImageView ivSupplierUpdate,
                                        @NonNull LinearLayout llBtnRunning,
                                        @NonNull LinearLayout llUpdateEnd,
                                        @NonNull LinearLayout llUpdateRunning,
                                        @NonNull UpdateProgressBar progressbarCustomer,
                                        @NonNull UpdateProgressBar progressbarDevices,
                                        @NonNull UpdateProgressBar progressbarDiscounts,
                                        @NonNull UpdateProgressBar progressbarGoods,
                                        @NonNull UpdateProgressBar progressbarLabel,
                                        @NonNull UpdateProgressBar progressbarShop,
                                        @NonNull UpdateProgressBar progressbarSupplier,
                                        @NonNull ToolbarLayoutBinding toolbarLayout,
                                        @NonNull TextView tvCustomerRenew,
                                        @NonNull TextView tvCustomerStatus,
                                        @NonNull TextView tvCustomerTotal,
                                        @NonNull TextView tvDeviceRenew,
                                        @NonNull TextView tvDeviceStatus,
                                        @NonNull TextView tvDeviceTotal,
                                        @NonNull TextView tvDiscountRenew,
                                        @NonNull TextView tvDiscountStatus,
                                        @NonNull TextView tvDiscountTotal,
                                        @NonNull TextView tvGoodsRenew,
                                        @NonNull TextView tvGoodsStatus,
                                        @NonNull TextView tvGoodsTotal,
                                        @NonNull TextView tvLabelRenew,
                                        @NonNull TextView tvLabelStatus,
                                        @NonNull TextView tvLabelTotal,
                                        @NonNull AppCompatTextView tvShopAnalysis,
                                        @NonNull AppCompatTextView tvShopAnalysis2,
                                        @NonNull TextView tvShopRenew,
                                        @NonNull TextView tvShopStatus,
                                        @NonNull TextView tvShopTotal,
                                        @NonNull TextView tvSupplierRenew,
                                        @NonNull TextView tvSupplierStatus,
                                        @NonNull TextView tvSupplierTotal,
                                        @NonNull TextView tvTitle) {
        // Plain assignments with no null checks, relying on bind having rejected every missing
        // view before this point.
        this.rootView = rootView;
        this.btnAllUpdate = btnAllUpdate;
        this.btnUpdate = btnUpdate;
        this.ivCustomerUpdate = ivCustomerUpdate;
        this.ivDeviceUpdate = ivDeviceUpdate;
        this.ivDiscountUpdate = ivDiscountUpdate;
        this.ivGoodsUpdate = ivGoodsUpdate;
        this.ivLabelUpdate = ivLabelUpdate;
        this.ivShopUpdate = ivShopUpdate;
        this.ivSupplierUpdate = ivSupplierUpdate;
        this.llBtnRunning = llBtnRunning;
        this.llUpdateEnd = llUpdateEnd;
        this.llUpdateRunning = llUpdateRunning;
        this.progressbarCustomer = progressbarCustomer;
        this.progressbarDevices = progressbarDevices;
        this.progressbarDiscounts = progressbarDiscounts;
        this.progressbarGoods = progressbarGoods;
        this.progressbarLabel = progressbarLabel;
        this.progressbarShop = progressbarShop;
        this.progressbarSupplier = progressbarSupplier;
        this.toolbarLayout = toolbarLayout;
        this.tvCustomerRenew = tvCustomerRenew;
        this.tvCustomerStatus = tvCustomerStatus;
        this.tvCustomerTotal = tvCustomerTotal;
        this.tvDeviceRenew = tvDeviceRenew;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvDeviceTotal = tvDeviceTotal;
        this.tvDiscountRenew = tvDiscountRenew;
        this.tvDiscountStatus = tvDiscountStatus;
        this.tvDiscountTotal = tvDiscountTotal;
        this.tvGoodsRenew = tvGoodsRenew;
        this.tvGoodsStatus = tvGoodsStatus;
        this.tvGoodsTotal = tvGoodsTotal;
        this.tvLabelRenew = tvLabelRenew;
        this.tvLabelStatus = tvLabelStatus;
        this.tvLabelTotal = tvLabelTotal;
        this.tvShopAnalysis = tvShopAnalysis;
        this.tvShopAnalysis2 = tvShopAnalysis2;
        this.tvShopRenew = tvShopRenew;
        this.tvShopStatus = tvShopStatus;
        this.tvShopTotal = tvShopTotal;
        this.tvSupplierRenew = tvSupplierRenew;
        this.tvSupplierStatus = tvSupplierStatus;
        this.tvSupplierTotal = tvSupplierTotal;
        this.tvTitle = tvTitle;
    }

    /**
     * Overrides ViewBinding.getRoot with a covariant FrameLayout return, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the new tree stays unattached until the caller
     * adds getRoot to a container.
     */
    @NonNull
    public static ActivityDataDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDataDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With the attach flag false, inflate returns the layout root itself, which bind requires,
        // while a non-null parent still shapes that root's layout parameters.
        View root = inflater.inflate(R.layout.activity_data_download, parent, false);
        // Attaching is done here by hand, so a true flag with a null parent reaches addView on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always receives the inflated layout root, never the parent, whether or not it was
        // attached.
        return bind(root);
    }

    /**
     * Throws for a missing child instead of returning null, so the non-null return holds for every
     * caller.
     */
    @NonNull
    public static ActivityDataDownloadBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that, after a break, it still names the lookup that
        // failed.
        int id;
        // Every lookup below sets id first, then breaks out of this block on null; the constructor
        // call at the end is reached only if no break happened.
        missingId:
        {
            id = R.id.btn_all_update;
            // findViewById is generic, so the expected type comes from this variable, and a view
            // with this id of another class fails with ClassCastException rather than the
            // missing-view message.
            android.widget.Button btnAllUpdate = rootView.findViewById(id);
            if (btnAllUpdate == null) {
                break missingId;
            }

            id = R.id.btn_update;
            android.widget.Button btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.iv_customer_update;
            ImageView ivCustomerUpdate = rootView.findViewById(id);
            if (ivCustomerUpdate == null) {
                break missingId;
            }

            id = R.id.iv_device_update;
            ImageView ivDeviceUpdate = rootView.findViewById(id);
            if (ivDeviceUpdate == null) {
                break missingId;
            }

            id = R.id.iv_discount_update;
            ImageView ivDiscountUpdate = rootView.findViewById(id);
            if (ivDiscountUpdate == null) {
                break missingId;
            }

            id = R.id.iv_goods_update;
            ImageView ivGoodsUpdate = rootView.findViewById(id);
            if (ivGoodsUpdate == null) {
                break missingId;
            }

            id = R.id.iv_label_update;
            ImageView ivLabelUpdate = rootView.findViewById(id);
            if (ivLabelUpdate == null) {
                break missingId;
            }

            id = R.id.iv_shop_update;
            ImageView ivShopUpdate = rootView.findViewById(id);
            if (ivShopUpdate == null) {
                break missingId;
            }

            id = R.id.iv_supplier_update;
            ImageView ivSupplierUpdate = rootView.findViewById(id);
            if (ivSupplierUpdate == null) {
                break missingId;
            }

            id = R.id.ll_btn_running;
            LinearLayout llBtnRunning = rootView.findViewById(id);
            if (llBtnRunning == null) {
                break missingId;
            }

            id = R.id.ll_update_end;
            LinearLayout llUpdateEnd = rootView.findViewById(id);
            if (llUpdateEnd == null) {
                break missingId;
            }

            id = R.id.ll_update_running;
            LinearLayout llUpdateRunning = rootView.findViewById(id);
            if (llUpdateRunning == null) {
                break missingId;
            }

            // Progress bar lookups come after the nine image and button lookups and the three
            // linear layouts, so failing here means those twelve were present.
            id = R.id.progressbar_customer;
            UpdateProgressBar progressbarCustomer = rootView.findViewById(id);
            if (progressbarCustomer == null) {
                break missingId;
            }

            id = R.id.progressbar_devices;
            UpdateProgressBar progressbarDevices = rootView.findViewById(id);
            if (progressbarDevices == null) {
                break missingId;
            }

            id = R.id.progressbar_discounts;
            UpdateProgressBar progressbarDiscounts = rootView.findViewById(id);
            if (progressbarDiscounts == null) {
                break missingId;
            }

            id = R.id.progressbar_goods;
            UpdateProgressBar progressbarGoods = rootView.findViewById(id);
            if (progressbarGoods == null) {
                break missingId;
            }

            id = R.id.progressbar_label;
            UpdateProgressBar progressbarLabel = rootView.findViewById(id);
            if (progressbarLabel == null) {
                break missingId;
            }

            id = R.id.progressbar_shop;
            UpdateProgressBar progressbarShop = rootView.findViewById(id);
            if (progressbarShop == null) {
                break missingId;
            }

            id = R.id.progressbar_supplier;
            UpdateProgressBar progressbarSupplier = rootView.findViewById(id);
            if (progressbarSupplier == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Taken as a plain View because only its presence is checked at this step; its
            // contents are passed to ToolbarLayoutBinding.bind next.
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs before the remaining TextView lookups, so anything this nested bind throws
            // propagates uncaught, and those later ids are never checked.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_customer_renew;
            TextView tvCustomerRenew = rootView.findViewById(id);
            if (tvCustomerRenew == null) {
                break missingId;
            }

            id = R.id.tv_customer_status;
            TextView tvCustomerStatus = rootView.findViewById(id);
            if (tvCustomerStatus == null) {
                break missingId;
            }

            id = R.id.tv_customer_total;
            TextView tvCustomerTotal = rootView.findViewById(id);
            if (tvCustomerTotal == null) {
                break missingId;
            }

            id = R.id.tv_device_renew;
            TextView tvDeviceRenew = rootView.findViewById(id);
            if (tvDeviceRenew == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = rootView.findViewById(id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_device_total;
            TextView tvDeviceTotal = rootView.findViewById(id);
            if (tvDeviceTotal == null) {
                break missingId;
            }

            id = R.id.tv_discount_renew;
            TextView tvDiscountRenew = rootView.findViewById(id);
            if (tvDiscountRenew == null) {
                break missingId;
            }

            id = R.id.tv_discount_status;
            TextView tvDiscountStatus = rootView.findViewById(id);
            if (tvDiscountStatus == null) {
                break missingId;
            }

            id = R.id.tv_discount_total;
            TextView tvDiscountTotal = rootView.findViewById(id);
            if (tvDiscountTotal == null) {
                break missingId;
            }

            id = R.id.tv_goods_renew;
            TextView tvGoodsRenew = rootView.findViewById(id);
            if (tvGoodsRenew == null) {
                break missingId;
            }

            id = R.id.tv_goods_status;
            TextView tvGoodsStatus = rootView.findViewById(id);
            if (tvGoodsStatus == null) {
                break missingId;
            }

            id = R.id.tv_goods_total;
            TextView tvGoodsTotal = rootView.findViewById(id);
            if (tvGoodsTotal == null) {
                break missingId;
            }

            id = R.id.tv_label_renew;
            TextView tvLabelRenew = rootView.findViewById(id);
            if (tvLabelRenew == null) {
                break missingId;
            }

            id = R.id.tv_label_status;
            TextView tvLabelStatus = rootView.findViewById(id);
            if (tvLabelStatus == null) {
                break missingId;
            }

            id = R.id.tv_label_total;
            TextView tvLabelTotal = rootView.findViewById(id);
            if (tvLabelTotal == null) {
                break missingId;
            }

            // Typed as AppCompatTextView rather than TextView, so the view with this id must be
            // that class or a subclass.
            id = R.id.tv_shop_analysis;
            AppCompatTextView tvShopAnalysis = rootView.findViewById(id);
            if (tvShopAnalysis == null) {
                break missingId;
            }

            id = R.id.tv_shop_analysis2;
            AppCompatTextView tvShopAnalysis2 = rootView.findViewById(id);
            if (tvShopAnalysis2 == null) {
                break missingId;
            }

            id = R.id.tv_shop_renew;
            TextView tvShopRenew = rootView.findViewById(id);
            if (tvShopRenew == null) {
                break missingId;
            }

            id = R.id.tv_shop_status;
            TextView tvShopStatus = rootView.findViewById(id);
            if (tvShopStatus == null) {
                break missingId;
            }

            id = R.id.tv_shop_total;
            TextView tvShopTotal = rootView.findViewById(id);
            if (tvShopTotal == null) {
                break missingId;
            }

            id = R.id.tv_supplier_renew;
            TextView tvSupplierRenew = rootView.findViewById(id);
            if (tvSupplierRenew == null) {
                break missingId;
            }

            id = R.id.tv_supplier_status;
            TextView tvSupplierStatus = rootView.findViewById(id);
            if (tvSupplierStatus == null) {
                break missingId;
            }

            id = R.id.tv_supplier_total;
            TextView tvSupplierTotal = rootView.findViewById(id);
            if (tvSupplierTotal == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all 44 lookups passed. The cast requires the given root to be a
            // FrameLayout, and binding_toolbarLayout fills the constructor's toolbarLayout slot.
            return new ActivityDataDownloadBinding((FrameLayout) rootView, btnAllUpdate, btnUpdate,
                    ivCustomerUpdate, ivDeviceUpdate, ivDiscountUpdate, ivGoodsUpdate, ivLabelUpdate,
                    ivShopUpdate, ivSupplierUpdate, llBtnRunning, llUpdateEnd, llUpdateRunning,
                    progressbarCustomer, progressbarDevices, progressbarDiscounts, progressbarGoods,
                    progressbarLabel, progressbarShop, progressbarSupplier, binding_toolbarLayout,
                    tvCustomerRenew, tvCustomerStatus, tvCustomerTotal, tvDeviceRenew, tvDeviceStatus,
                    tvDeviceTotal, tvDiscountRenew, tvDiscountStatus, tvDiscountTotal, tvGoodsRenew,
                    tvGoodsStatus, tvGoodsTotal, tvLabelRenew, tvLabelStatus, tvLabelTotal, tvShopAnalysis,
                    tvShopAnalysis2, tvShopRenew, tvShopStatus, tvShopTotal, tvSupplierRenew,
                    tvSupplierStatus, tvSupplierTotal, tvTitle);
        }
        // For example, if progressbar_goods is absent, the fifteen lookups before it succeed, id
        // holds R.id.progressbar_goods when findViewById returns null, the break skips the
        // constructor, and getResourceName yields a name of the package:id/progressbar_goods form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full resource name, and no lookup after
        // the failing one is attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
