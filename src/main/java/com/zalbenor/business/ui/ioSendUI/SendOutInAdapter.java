/*
 * Binds a two-level list of shipping orders: each head row shows order fields chosen by its view
 * type and hosts a nested RecyclerView of SKU detail rows, backed by a new adapter on every bind.
 * Button taps, checkbox toggles and order-count taps are passed to the OnSendTreeListener given to
 * the constructor, and that listener also reports whether editing mode is on. Typed send counts
 * are written straight into the detail beans and clamped to their un_send_num. Expansion and check
 * state live on the beans, so every bind re-reads them rather than trusting the recycled views.
 */
package com.zalbenor.business.ui.ioSendUI;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.outin.SendDetailsBean;
import com.frame.core.model.outin.SendHeadBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnSendTreeListener;
import com.tellelin.lib.widget.SmartEditText;

import java.util.List;

/**
 * LoadMoreModule lets BaseQuickAdapter attach its load-more footer, so pages of head rows can be
 * appended.
 */
public class SendOutInAdapter extends BaseQuickAdapter<SendHeadBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives user actions from both list levels and supplies the editing flag; most call sites
     * below check it for null first.
     */
    private OnSendTreeListener mTreeListener;

    public SendOutInAdapter(OnSendTreeListener mListener) {
        super(R.layout.activity_send_out_head_item);
        this.mTreeListener = mListener;
        // Registering rl_head means taps on the head area reach whatever child-click listener the
        // owner sets on this adapter.
        addChildClickViewIds(R.id.rl_head);
    }

    @Override
    protected void convert(BaseViewHolder holder, SendHeadBean entity) {
        holder.setText(R.id.tv_buyer_user, entity.getBuyer_user());
        // tv_created_at may be overwritten below, because view type 2 reuses it to show the
        // amount.
        holder.setText(R.id.tv_created_at, String.format("%s", entity.created_at));
        holder.setText(R.id.tv_created_at2, String.format("%s", entity.created_at));
        holder.setText(R.id.tv_order_sn, String.format("订单号：%s", entity.order_sn));
        holder.setText(R.id.tv_un_send_num, String.format("待发数量：%s", AppHelper.unifyQty(entity.un_send_num)));
        // View type 0 is the only case where the order-count text is clickable and styled as an
        // orange button that opens the order detail page.
        if (entity.getViewType() == 0) {
            holder.getView(R.id.tv_pay_img).setVisibility(View.GONE);
            holder.getView(R.id.tv_created_at).setVisibility(View.GONE);
            holder.getView(R.id.tv_created_at2).setVisibility(View.GONE);
            holder.getView(R.id.tv_order_sn).setVisibility(View.GONE);
            holder.getView(R.id.tv_un_send_num).setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_order_count).setOnClickListener(view -> mTreeListener.onOrderDetailPage(entity));
            holder.setText(R.id.tv_order_count, String.format("待发单：%s单", entity.order_count));
            holder.setBackgroundResource(R.id.tv_order_count, R.drawable.draw_btn_25);
            holder.setTextColorRes(R.id.tv_order_count, R.color.color_ff6f00);
        } else if (entity.getViewType() == 2) {
            holder.getView(R.id.tv_pay_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_created_at).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_created_at2).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_sn).setVisibility(View.GONE);
            holder.getView(R.id.tv_un_send_num).setVisibility(View.GONE);

            // Holders are recycled, so the click listener and button background left by a type-0
            // row must be cleared here, or this row would still open the detail page.
            holder.getView(R.id.tv_order_count).setOnClickListener(null);
            holder.setText(R.id.tv_order_count, String.format("订货数：%s  已入数：%s  待入数：%s", AppHelper.formatQty(entity.num), AppHelper.formatQty(entity.send_num), AppHelper.formatQty(entity.un_send_num)));
            holder.setBackgroundResource(R.id.tv_order_count, 0);
            holder.setTextColorRes(R.id.tv_order_count, R.color.color_333333);
            holder.setImageResource(R.id.tv_pay_img, AppHelper.getPayImage(entity.purchase_payment_type));
            // Replaces the date written above with the formatted amount.
            holder.setText(R.id.tv_created_at, MoneyUtils.div100(entity.amount));
        } else {
            holder.getView(R.id.tv_pay_img).setVisibility(View.GONE);
            holder.getView(R.id.tv_created_at).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_created_at2).setVisibility(View.GONE);
            holder.getView(R.id.tv_order_sn).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_un_send_num).setVisibility(View.VISIBLE);

            holder.getView(R.id.tv_order_count).setOnClickListener(null);
            holder.setText(R.id.tv_order_count, String.format("已发数量：%s", AppHelper.unifyQty(entity.send_num)));
            holder.setBackgroundResource(R.id.tv_order_count, 0);
            holder.setTextColorRes(R.id.tv_order_count, R.color.color_1cd66c);
        }

        List<SendDetailsBean> childNode = entity.getChildNode();
        BaseQuickAdapter<SendDetailsBean, BaseViewHolder> skusAdapter = getSkusAdapter(childNode);
        RecyclerView rvSkus = holder.getView(R.id.rv_skus);
        // A new layout manager and adapter are attached on each bind, so the inner list always
        // reflects the current childNode list; nested scrolling is off so it scrolls with the
        // outer list.
        rvSkus.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSkus.setNestedScrollingEnabled(false);
        rvSkus.setAdapter(skusAdapter);

        AppCompatCheckedTextView ctv_head_all = holder.getView(R.id.ctv_head_all);
        ctv_head_all.setChecked(entity.isCheckHeadAll());
        ctv_head_all.setOnClickListener(view -> {
            // Marking an order to be finished needs at least one unit already sent; otherwise the
            // view is left unchanged and a toast says the order cannot be completed. Only the
            // bean's flag changes; the listener is not called.
            if (entity.send_num > 0) {
                ctv_head_all.toggle();
                ctv_head_all.setChecked(ctv_head_all.isChecked());
                entity.setCheckHeadAll(ctv_head_all.isChecked());
            } else {
                Toaster.showLong("该订单未发过货，无法完结订单");
            }
        });

        AppCompatCheckedTextView ctv_title_all = holder.getView(R.id.ctv_title_all);
        ctv_title_all.setChecked(entity.isCheckTitleAll());
        ctv_title_all.setOnClickListener(view -> {
            // Toggling the title checkbox hands the head and all of its children to the listener,
            // which applies the choice to every SKU.
            ctv_title_all.toggle();
            ctv_title_all.setChecked(ctv_title_all.isChecked());
            if (mTreeListener != null) {
                mTreeListener.onCheckSkusAll(entity, childNode, ctv_title_all.isChecked());
            }
        });

        // 展开收起
        setArrowSpin(holder.getView(R.id.iv_arrow), entity);
        // A collapsed head hides both the SKU column titles and the SKU list; the arrow is rotated
        // to match just above.
        if (entity.isExpanded()) {
            holder.getView(R.id.ll_skus_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.rv_skus).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_skus_title).setVisibility(View.GONE);
            holder.getView(R.id.rv_skus).setVisibility(View.GONE);
        }

        Drawable checkBox = getContext().getDrawable(R.drawable.basic_check_09);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set from the
        // drawable's minimum size.
        checkBox.setBounds(0, 0, checkBox.getMinimumWidth(), checkBox.getMinimumHeight());

        // Editing mode shows the head checkbox and hides the title checkbox icon; outside editing
        // mode it is the reverse.
        if (mTreeListener != null && mTreeListener.isEditing()) {
            holder.getView(R.id.ctv_head_all).setVisibility(View.VISIBLE);
            ctv_title_all.setCompoundDrawables(null, null, null, null);
        } else {
            holder.getView(R.id.ctv_head_all).setVisibility(View.GONE);
            ctv_title_all.setCompoundDrawables(checkBox, null, null, null);
        }
    }

    private BaseQuickAdapter<SendDetailsBean, BaseViewHolder> getSkusAdapter(List<SendDetailsBean> childNodes) {
        // The inner adapter wraps the same childNodes list the listener receives, so changes the
        // listener makes to those beans show up on the next bind.
        return new BaseQuickAdapter<SendDetailsBean, BaseViewHolder>(R.layout.activity_send_out_details_item, childNodes) {
            @Override
            protected void convert(BaseViewHolder holder, SendDetailsBean skuBean) {
                // Only rows with showType 0 show the item-number header, so rows of the same item
                // can be grouped under one header.
                holder.getView(R.id.rl_detail_item_no).setVisibility(skuBean.getShowType() == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_no, String.format("%s", skuBean.item_no));
                holder.setText(R.id.tv_color, String.format("%s", skuBean.color));
                holder.setText(R.id.tv_size, String.format("%s", skuBean.size));
                holder.setText(R.id.tv_stock, AppHelper.formatQty(skuBean.stock));
                holder.setText(R.id.tv_un_num, AppHelper.formatQty(skuBean.un_send_num));
                SmartEditText etCount = holder.getView(R.id.tv_num);
                // The bound index is the row's position in this inner adapter, and the text
                // listener uses it to find the bean.
                etCount.bind(getItemPosition(skuBean), AppHelper.formatQty(skuBean.send_num), true);
                etCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                etCount.getPaint().setAntiAlias(true);//抗锯齿
                etCount.setInputType(InputType.TYPE_CLASS_NUMBER);//输入改为数字
                // At most five digits with no sign or decimal point, so parseInt never sees a
                // negative or fractional value and the count stays within 99999.
                etCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                // 记得TextWatcher不要重复添加
                if (etCount.getTag() == null || (!(boolean) etCount.getTag())) {
                    etCount.setOnSmartTextChangedListener((index, text) -> {
                        // The listener looks the bean up by the index it receives instead of
                        // capturing skuBean, so it still updates the right row after the view is
                        // rebound.
                        if (index >= 0 && index < getData().size()) {
                            SendDetailsBean item = getData().get(index);
                            if (!StringUtils.isEmpty(text)) {
                                double count = Integer.parseInt(text);
                                if (count <= item.un_send_num) {
                                    item.setSendNum(count);
                                } else {
                                    item.setSendNum(item.un_send_num);
                                    String qty = AppHelper.formatQty(item.send_num);
                                    etCount.bind(index, qty, false);
                                    etCount.setSelection(qty.length());
                                    Toaster.showLong("输入的数不能超过" + qty);
                                }
                            } else {
                                // Clearing the field counts as sending zero.
                                item.setSendNum(0);
                            }
                        }
                    });
                    etCount.setTag(true);
                }
                // The subtract, add and edit controls do not change counts themselves; they pass
                // the bean and its sibling list to the listener.
                holder.getView(R.id.button_sub).setOnClickListener(view -> {
                    if (mTreeListener != null) {
                        mTreeListener.onSubNumber(skuBean, childNodes);
                    }
                });
                holder.getView(R.id.button_add).setOnClickListener(view -> {
                    if (mTreeListener != null) {
                        mTreeListener.onAddNumber(skuBean, childNodes);
                    }
                });
                holder.getView(R.id.middle_count).setOnClickListener(view -> {
                    if (mTreeListener != null) {
                        mTreeListener.onEditNumber(skuBean, childNodes);
                    }
                });
                // The item-number and color labels are checked text views, so they double as
                // selection checkboxes.
                AppCompatCheckedTextView ctv_item_no = holder.getView(R.id.tv_item_no);
                ctv_item_no.setChecked(skuBean.isCheckItemNo());
                ctv_item_no.setOnClickListener(view -> {
                    ctv_item_no.toggle();
                    ctv_item_no.setChecked(ctv_item_no.isChecked());
                    if (mTreeListener != null) {
                        mTreeListener.onCheckSkusItemNo(skuBean, childNodes, ctv_item_no.isChecked());
                    }
                });
                AppCompatCheckedTextView ctv_color = holder.getView(R.id.tv_color);
                ctv_color.setChecked(skuBean.isCheckColor());
                ctv_color.setOnClickListener(view -> {
                    ctv_color.toggle();
                    ctv_color.setChecked(ctv_color.isChecked());
                    if (mTreeListener != null) {
                        // Only the bean is passed for a color toggle, unlike the item-number
                        // toggle, which also passes the sibling list.
                        mTreeListener.onCheckSkusColor(skuBean, ctv_color.isChecked());
                    }
                });
                Drawable checkBox = getContext().getDrawable(R.drawable.basic_check_09);
                checkBox.setBounds(0, 0, checkBox.getMinimumWidth(), checkBox.getMinimumHeight());

                // In editing mode the item and color checkbox icons are removed; otherwise each
                // gets a fresh drawable.
                if (mTreeListener != null && mTreeListener.isEditing()) {
                    ctv_item_no.setCompoundDrawables(null, null, null, null);
                    ctv_color.setCompoundDrawables(null, null, null, null);
                } else {
                    ctv_item_no.setCompoundDrawables(checkBox, null, null, null);
                    // A separate drawable instance is made for the color cell because one Drawable
                    // can report to only one view through its callback.
                    Drawable colorCheckBox = getContext().getDrawable(R.drawable.basic_check_09);
                    colorCheckBox.setBounds(0, 0, colorCheckBox.getMinimumWidth(), colorCheckBox.getMinimumHeight());
                    ctv_color.setCompoundDrawables(colorCheckBox, null, null, null);
                }
            }
        };
    }

    // 设置箭头
    private void setArrowSpin(ImageView imageView, SendHeadBean entity) {
        // Rotation is animated to an absolute angle, 90 when expanded and 0 when collapsed, so
        // rebinding a row whose state has not changed causes no visible turn.
        if (entity.isExpanded()) {
            // 展开
            ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(new DecelerateInterpolator()).rotation(90f).start();
        } else {
            // 收回
            ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
        }
    }
}
