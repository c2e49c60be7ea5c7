/*
 * Gives typed access to the views of the xinye_tail_80_label layout, whose root must be a
 * LinearLayout. The inflate overloads build the layout from resources and pass its root to bind,
 * while callers holding an already inflated view can call bind directly. bind looks up each of the
 * thirty-two child views by id in a fixed order, then builds the instance through the private
 * constructor. If any lookup fails, it throws a NullPointerException that names the first missing
 * id, so a returned binding never has a null field.
 */
package com.tellelin.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tellelin.lib.R;

public final class XinyeTail80LabelBinding implements ViewBinding {
    /**
     * The view that was passed to bind, stored after the cast to LinearLayout; getRoot hands back
     * this same object.
     */
    private final LinearLayout rootView;

    /**
     * Typed as a plain View because bind does not cast it, so a view of any class carrying this id
     * is accepted; vLine01 is handled the same way.
     */
    public final View include01;

    public final ImageView ivWeiXin;

    public final ImageView ivWeiXinPayment;

    public final ImageView ivZhiFuBaoPayment;

    public final LinearLayout llItem01;

    public final LinearLayout llItem02;

    public final LinearLayout llPayItem;

    public final LinearLayout llRepayItem;

    public final TextView tvExtmAddress;

    public final TextView tvExtmPhone;

    public final TextView tvMoney1;

    public final TextView tvMoney2;

    public final TextView tvMoney3;

    public final TextView tvMoney4;

    public final TextView tvMoney5;

    public final TextView tvPayMoney;

    public final TextView tvPayTitle;

    public final TextView tvPhone;

    public final TextView tvPreparedBy;

    public final TextView tvRedliningName;

    public final TextView tvRepayMoney;

    public final TextView tvRepayTitle;

    public final TextView tvReturnRemark;

    public final TextView tvSaleRemark;

    public final TextView tvSite;

    public final TextView tvTime;

    public final TextView tvTime2;

    public final TextView tvVersion;

    public final TextView tvWeiXin;

    public final TextView tvWeiXinPayment;

    public final TextView tvZhiFuBaoPayment;

    public final View vLine01;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each public
     * field is set once to a non-null view and never changes.
     */
    private XinyeTail80LabelBinding(LinearLayout rootView, View include01,
            ImageView ivWeiXin, ImageView ivWeiXinPayment,
            ImageView ivZhiFuBaoPayment, LinearLayout llItem01,
            LinearLayout llItem02, LinearLayout llPayItem,
            LinearLayout llRepayItem, TextView tvExtmAddress,
            TextView tvExtmPhone, TextView tvMoney1, TextView tvMoney2,
            TextView tvMoney3, TextView tvMoney4, TextView tvMoney5,
            TextView tvPayMoney, TextView tvPayTitle, TextView tvPhone,
            TextView tvPreparedBy, TextView tvRedliningName,
            TextView tvRepayMoney, TextView tvRepayTitle,
            TextView tvReturnRemark, TextView tvSaleRemark, TextView tvSite,
            TextView tvTime, TextView tvTime2, TextView tvVersion,
            TextView tvWeiXin, TextView tvWeiXinPayment,
            TextView tvZhiFuBaoPayment, View vLine01) {
        this.rootView = rootView;
        this.include01 = include01;
        this.ivWeiXin = ivWeiXin;
        this.ivWeiXinPayment = ivWeiXinPayment;
        this.ivZhiFuBaoPayment = ivZhiFuBaoPayment;
        this.llItem01 = llItem01;
        this.llItem02 = llItem02;
        this.llPayItem = llPayItem;
        this.llRepayItem = llRepayItem;
        this.tvExtmAddress = tvExtmAddress;
        this.tvExtmPhone = tvExtmPhone;
        this.tvMoney1 = tvMoney1;
        this.tvMoney2 = tvMoney2;
        this.tvMoney3 = tvMoney3;
        this.tvMoney4 = tvMoney4;
        this.tvMoney5 = tvMoney5;
        this.tvPayMoney = tvPayMoney;
        this.tvPayTitle = tvPayTitle;
        this.tvPhone = tvPhone;
        this.tvPreparedBy = tvPreparedBy;
        this.tvRedliningName = tvRedliningName;
        this.tvRepayMoney = tvRepayMoney;
        this.tvRepayTitle = tvRepayTitle;
        this.tvReturnRemark = tvReturnRemark;
        this.tvSaleRemark = tvSaleRemark;
        this.tvSite = tvSite;
        this.tvTime = tvTime;
        this.tvTime2 = tvTime2;
        this.tvVersion = tvVersion;
        this.tvWeiXin = tvWeiXin;
        this.tvWeiXinPayment = tvWeiXinPayment;
        this.tvZhiFuBaoPayment = tvZhiFuBaoPayment;
        this.vLine01 = vLine01;
    }

    /**
     * The return type is narrowed from ViewBinding's View to LinearLayout, so callers can use
     * layout methods without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without a parent to build its
     * LayoutParams from; it gets them only when some container adds it later.
     */
    public static XinyeTail80LabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static XinyeTail80LabelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when a parent is given. The parent still
        // supplies LayoutParams, but inflate returns the layout's own root rather than the parent,
        // and that root is what bind must receive.
        View root = inflater.inflate(R.layout.xinye_tail_80_label, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. The local id always holds the id of the most
     * recent lookup, so the failure path after the block can report exactly which one was missing.
     */
    public static XinyeTail80LabelBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every failed lookup breaks out of this labeled block with id still set, and the success
        // path returns from inside it. As a result, the code after the block runs only when a view
        // is missing.
        missingId: {
            // The lookup order decides which id is reported when several are absent: if both
            // tv_money2 and tv_site are missing, the message names tv_money2, because it is
            // checked first.
            id = R.id.include01;
            View include01 = rootView.findViewById(id);
            if (include01 == null) {
                break missingId;
            }

            id = R.id.iv_weiXin;
            // findViewById searches rootView and its descendants. If a view with this id exists
            // but is not an ImageView, the cast throws ClassCastException rather than the
            // missing-view NullPointerException.
            ImageView ivWeiXin = (ImageView) rootView.findViewById(id);
            if (ivWeiXin == null) {
                break missingId;
            }

            id = R.id.iv_weiXinPayment;
            ImageView ivWeiXinPayment = (ImageView) rootView.findViewById(id);
            if (ivWeiXinPayment == null) {
                break missingId;
            }

            id = R.id.iv_zhiFuBaoPayment;
            ImageView ivZhiFuBaoPayment = (ImageView) rootView.findViewById(id);
            if (ivZhiFuBaoPayment == null) {
                break missingId;
            }

            id = R.id.ll_item_01;
            LinearLayout llItem01 = (LinearLayout) rootView.findViewById(id);
            if (llItem01 == null) {
                break missingId;
            }

            id = R.id.ll_item_02;
            LinearLayout llItem02 = (LinearLayout) rootView.findViewById(id);
            if (llItem02 == null) {
                break missingId;
            }

            id = R.id.ll_pay_item;
            LinearLayout llPayItem = (LinearLayout) rootView.findViewById(id);
            if (llPayItem == null) {
                break missingId;
            }

            id = R.id.ll_repay_item;
            LinearLayout llRepayItem = (LinearLayout) rootView.findViewById(id);
            if (llRepayItem == null) {
                break missingId;
            }

            id = R.id.tv_extm_address;
            TextView tvExtmAddress = (TextView) rootView.findViewById(id);
            if (tvExtmAddress == null) {
                break missingId;
            }

            id = R.id.tv_extm_phone;
            TextView tvExtmPhone = (TextView) rootView.findViewById(id);
            if (tvExtmPhone == null) {
                break missingId;
            }

            id = R.id.tv_money1;
            TextView tvMoney1 = (TextView) rootView.findViewById(id);
            if (tvMoney1 == null) {
                break missingId;
            }

            id = R.id.tv_money2;
            TextView tvMoney2 = (TextView) rootView.findViewById(id);
            if (tvMoney2 == null) {
                break missingId;
            }

            id = R.id.tv_money3;
            TextView tvMoney3 = (TextView) rootView.findViewById(id);
            if (tvMoney3 == null) {
                break missingId;
            }

            id = R.id.tv_money4;
            TextView tvMoney4 = (TextView) rootView.findViewById(id);
            if (tvMoney4 == null) {
                break missingId;
            }

            id = R.id.tv_money5;
            TextView tvMoney5 = (TextView) rootView.findViewById(id);
            if (tvMoney5 == null) {
                break missingId;
            }

            id = R.id.tv_pay_money;
            TextView tvPayMoney = (TextView) rootView.findViewById(id);
            if (tvPayMoney == null) {
                break missingId;
            }

            id = R.id.tv_pay_title;
            TextView tvPayTitle = (TextView) rootView.findViewById(id);
            if (tvPayTitle == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = (TextView) rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_preparedBy;
            TextView tvPreparedBy = (TextView) rootView.findViewById(id);
            if (tvPreparedBy == null) {
                break missingId;
            }

            id = R.id.tv_redliningName;
            TextView tvRedliningName = (TextView) rootView.findViewById(id);
            if (tvRedliningName == null) {
                break missingId;
            }

            id = R.id.tv_repay_money;
            TextView tvRepayMoney = (TextView) rootView.findViewById(id);
            if (tvRepayMoney == null) {
                break missingId;
            }

            id = R.id.tv_repay_title;
            TextView tvRepayTitle = (TextView) rootView.findViewById(id);
            if (tvRepayTitle == null) {
                break missingId;
            }

            id = R.id.tv_return_remark;
            TextView tvReturnRemark = (TextView) rootView.findViewById(id);
            if (tvReturnRemark == null) {
                break missingId;
            }

            id = R.id.tv_sale_remark;
            TextView tvSaleRemark = (TextView) rootView.findViewById(id);
            if (tvSaleRemark == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView tvSite = (TextView) rootView.findViewById(id);
            if (tvSite == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time2;
            TextView tvTime2 = (TextView) rootView.findViewById(id);
            if (tvTime2 == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = (TextView) rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_weiXin;
            TextView tvWeiXin = (TextView) rootView.findViewById(id);
            if (tvWeiXin == null) {
                break missingId;
            }

            id = R.id.tv_weiXinPayment;
            TextView tvWeiXinPayment = (TextView) rootView.findViewById(id);
            if (tvWeiXinPayment == null) {
                break missingId;
            }

            id = R.id.tv_zhiFuBaoPayment;
            TextView tvZhiFuBaoPayment = (TextView) rootView.findViewById(id);
            if (tvZhiFuBaoPayment == null) {
                break missingId;
            }

            id = R.id.v_line01;
            View vLine01 = rootView.findViewById(id);
            if (vLine01 == null) {
                break missingId;
            }

            // The root is cast only after all thirty-two children are found. A layout whose root
            // is not a LinearLayout fails here with ClassCastException, even though every child
            // lookup succeeded.
            return new XinyeTail80LabelBinding((LinearLayout) rootView, include01, ivWeiXin,
                    ivWeiXinPayment, ivZhiFuBaoPayment, llItem01, llItem02, llPayItem, llRepayItem,
                    tvExtmAddress, tvExtmPhone, tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvMoney5,
                    tvPayMoney, tvPayTitle, tvPhone, tvPreparedBy, tvRedliningName, tvRepayMoney,
                    tvRepayTitle, tvReturnRemark, tvSaleRemark, tvSite, tvTime, tvTime2, tvVersion,
                    tvWeiXin, tvWeiXinPayment, tvZhiFuBaoPayment, vLine01);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry. A missing
        // tv_money3, for example, yields a message ending in ":id/tv_money3", which is more
        // readable than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
