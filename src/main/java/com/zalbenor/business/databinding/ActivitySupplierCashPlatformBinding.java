/*
 * Gives typed access to the views of the activity_supplier_cash_platform layout, including four
 * checkboxes, a save button, a remark field and an included toolbar. inflate builds the tree and
 * hands its root to bind. bind looks up nineteen ids in order and returns a binding only when
 * every one is present; otherwise it throws a NullPointerException naming the first id it could
 * not find. The toolbar is not stored as a plain View: bind wraps it in its own
 * ToolbarLayoutBinding and stores that nested binding instead.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public final class ActivitySupplierCashPlatformBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and handed out only by getRoot; bind's cast guarantees it is
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and non-null: the constructor sets it once, and bind builds no
     * instance while any lookup is still null.
     */
    @NonNull
    public final CheckBox alipayCheckbox;

    @NonNull
    public final CheckBox bankCheckbox;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final CheckBox cashCheckbox;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final ImageView ivDeletePic;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llSelectImg;

    /**
     * Unlike the other text fields, this one is typed as AppCompatTextView, so the lookup in bind
     * fails with a ClassCastException if the layout puts a plain TextView under this id.
     */
    @NonNull
    public final AppCompatTextView realPriceTips2;

    @NonNull
    public final TextView realPriceTv;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final RelativeLayout rlEditAmount;

    @NonNull
    public final TextView selectWayTv;

    /**
     * Holds the binding that bind built from the toolbar_layout view, not that view itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final TextView tvCameraSelect;

    @NonNull
    public final TextView tvPicAdd;

    @NonNull
    public final TextView tvPicSelect;

    @NonNull
    public final TextView tvRealAmount;

    @NonNull
    public final CheckBox wechatCheckbox;

    /**
     * Reached only from bind, with all views already resolved and checked; the parameter order
     * must match the argument order in bind's return.
     */
    private ActivitySupplierCashPlatformBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox alipayCheckbox, @NonNull CheckBox bankCheckbox, @NonNull Button btnSave,
            @NonNull CheckBox cashCheckbox, @NonNull EditText etRemark,
            @NonNull ImageView ivDeletePic, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout llSelectImg, @NonNull AppCompatTextView realPriceTips2,
            @NonNull TextView realPriceTv, @NonNull RelativeLayout rl,
            @NonNull RelativeLayout rlEditAmount, @NonNull TextView selectWayTv,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView tvCameraSelect,
            @NonNull TextView tvPicAdd, @NonNull TextView tvPicSelect,
            @NonNull TextView tvRealAmount, @NonNull CheckBox wechatCheckbox) {
        this.rootView = rootView;
        this.alipayCheckbox = alipayCheckbox;
        this.bankCheckbox = bankCheckbox;
        this.btnSave = btnSave;
        this.cashCheckbox = cashCheckbox;
        this.etRemark = etRemark;
        this.ivDeletePic = ivDeletePic;
        this.ivPhoto = ivPhoto;
        this.llSelectImg = llSelectImg;
        this.realPriceTips2 = realPriceTips2;
        this.realPriceTv = realPriceTv;
        this.rl = rl;
        this.rlEditAmount = rlEditAmount;
        this.selectWayTv = selectWayTv;
        this.toolbarLayout = toolbarLayout;
        this.tvCameraSelect = tvCameraSelect;
        this.tvPicAdd = tvPicAdd;
        this.tvPicSelect = tvPicSelect;
        this.tvRealAmount = tvRealAmount;
        this.wechatCheckbox = wechatCheckbox;
    }

    /**
     * Returns the root typed as LinearLayout, a narrower type than the View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved
     * against; callers who know the container should use the three-argument overload.
     */
    @NonNull
    public static ActivitySupplierCashPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself, because false is always passed; the parent only
     * supplies layout params. Attachment is done here with addView, which requires a non-null
     * parent whenever attachToParent is true.
     */
    @NonNull
    public static ActivitySupplierCashPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supplier_cash_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupplierCashPlatformBinding bind(@NonNull View rootView) {
        // After a break, this still holds the last id that was tried, which is the id whose lookup
        // returned null.
        int id;
        // Each null lookup breaks out of this labeled block past the return, so only the first
        // missing view is reported. For example, a layout lacking both btn_save and et_remark
        // reports btn_save, because btn_save is searched earlier.
        missingId: {
            id = R.id.alipay_checkbox;
            // findViewById searches the root and all of its descendants, so the checkbox may be
            // nested at any depth.
            CheckBox alipayCheckbox = rootView.findViewById(id);
            if (alipayCheckbox == null) {
                break missingId;
            }

            id = R.id.bank_checkbox;
            CheckBox bankCheckbox = rootView.findViewById(id);
            if (bankCheckbox == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cash_checkbox;
            CheckBox cashCheckbox = rootView.findViewById(id);
            if (cashCheckbox == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.iv_delete_pic;
            ImageView ivDeletePic = rootView.findViewById(id);
            if (ivDeletePic == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_select_img;
            LinearLayout llSelectImg = rootView.findViewById(id);
            if (llSelectImg == null) {
                break missingId;
            }

            id = R.id.real_price_tips2;
            AppCompatTextView realPriceTips2 = rootView.findViewById(id);
            if (realPriceTips2 == null) {
                break missingId;
            }

            id = R.id.real_price_tv;
            TextView realPriceTv = rootView.findViewById(id);
            if (realPriceTv == null) {
                break missingId;
            }

            id = R.id.rl;
            RelativeLayout rl = rootView.findViewById(id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rl_edit_amount;
            RelativeLayout rlEditAmount = rootView.findViewById(id);
            if (rlEditAmount == null) {
                break missingId;
            }

            id = R.id.select_way_tv;
            TextView selectWayTv = rootView.findViewById(id);
            if (selectWayTv == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // The included toolbar is first located as a plain View and null-checked like the
            // others, because the nested binding needs an existing view to wrap.
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs before the tv_camera_select lookup, and its result, not the raw view, is what
            // the constructor receives as toolbarLayout.
            ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

            id = R.id.tv_camera_select;
            TextView tvCameraSelect = rootView.findViewById(id);
            if (tvCameraSelect == null) {
                break missingId;
            }

            id = R.id.tv_pic_add;
            TextView tvPicAdd = rootView.findViewById(id);
            if (tvPicAdd == null) {
                break missingId;
            }

            id = R.id.tv_pic_select;
            TextView tvPicSelect = rootView.findViewById(id);
            if (tvPicSelect == null) {
                break missingId;
            }

            id = R.id.tv_real_amount;
            TextView tvRealAmount = rootView.findViewById(id);
            if (tvRealAmount == null) {
                break missingId;
            }

            id = R.id.wechat_checkbox;
            CheckBox wechatCheckbox = rootView.findViewById(id);
            if (wechatCheckbox == null) {
                break missingId;
            }

            // Casting the root succeeds only for a LinearLayout; any other root class ends in a
            // ClassCastException even though all nineteen lookups passed.
            return new ActivitySupplierCashPlatformBinding((LinearLayout) rootView, alipayCheckbox,
                    bankCheckbox, btnSave, cashCheckbox, etRemark, ivDeletePic, ivPhoto,
                    llSelectImg, realPriceTips2, realPriceTv, rl, rlEditAmount, selectWayTv,
                    binding_toolbarLayout, tvCameraSelect, tvPicAdd, tvPicSelect, tvRealAmount,
                    wechatCheckbox);
        }
        // A missing view ends in a NullPointerException that names the resource, such as
        // "com.zalbenor.business:id/btn_save".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
