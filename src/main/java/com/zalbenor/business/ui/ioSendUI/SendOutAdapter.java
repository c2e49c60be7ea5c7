/*
 * Binds each shipment head record to a list row whose fields, visibility and order-count styling
 * depend on the record's view type, and nests a second adapter inside each row for its child
 * detail records. Every user action is forwarded to the OnNodeTreeListener passed to the
 * constructor: check-all, per-item-number and per-color checks, add, subtract and edit quantity,
 * and the order-count tap. Typed quantities are the exception, since they are written straight
 * into the detail bean, capped at its un_send_num, before the listener is asked to recalculate.
 * The head's expanded flag decides whether the detail list and its title show and which way the
 * arrow points.
 */
package com.zalbenor.business.ui.ioSendUI;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.outin.SendDetailsBean;
import com.zalbenor.business.basic.model.outin.SendHeadBean;
import com.zalbenor.business.listener.OnNodeTreeListener;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.util.List;

public class SendOutAdapter extends BaseQuickAdapter<SendHeadBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the row's check, quantity and navigation events; check flags on the beans are left
     * for it to update.
     */
    private OnNodeTreeListener mTreeListener;

    public SendOutAdapter(OnNodeTreeListener listener) {
        super(R.layout.activity_send_out_head_item);
        this.mTreeListener = listener;
        // Taps on rl_head reach the host through the base adapter's child-click listener, not
        // through mTreeListener.
        addChildClickViewIds(R.id.rl_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendHeadBean item) {
        // These texts are set for every view type first, so the branches below only have to switch
        // visibility and restyle tv_order_count on a recycled view.
        helper.setText(R.id.tv_buyer_user, item.getBuyer_user())
                .setText(R.id.tv_created_at, String.format("%s", item.created_at))
                .setText(R.id.tv_created_at2, String.format("%s", item.created_at))
                .setText(R.id.tv_order_sn, String.format("订单号：%s", item.order_sn))
                .setText(R.id.tv_un_send_num, String.format("待发数量：%s件", item.un_send_num));

        // Type 0 makes the order count a clickable orange pill that opens the order detail page
        // through the listener.
        if (item.getViewType() == 0) {
            helper.getView(R.id.tv_pay_img).setVisibility(View.GONE);
            helper.getView(R.id.tv_created_at).setVisibility(View.GONE);
            helper.getView(R.id.tv_created_at2).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_sn).setVisibility(View.GONE);
            helper.getView(R.id.tv_un_send_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_count).setOnClickListener(v -> this.mTreeListener.onOrderDetailPage(item));
            helper.setText(R.id.tv_order_count, String.format("待发单：%s单", item.order_count));
            helper.setBackgroundResource(R.id.tv_order_count, R.drawable.draw_btn_25);
            helper.setTextColorRes(R.id.tv_order_count, R.color.color_ff6f00);

        } else if (item.getViewType() == 2) {
            helper.getView(R.id.tv_pay_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_created_at).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_created_at2).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_sn).setVisibility(View.GONE);
            helper.getView(R.id.tv_un_send_num).setVisibility(View.GONE);

            // The click listener is cleared because this view may be recycled from a type 0 row
            // that installed one.
            helper.getView(R.id.tv_order_count).setOnClickListener(null);
            helper.setText(R.id.tv_order_count, String.format("订货数：%s  已入数：%s  待入数：%s", item.num, item.send_num, item.un_send_num));
            helper.setBackgroundResource(R.id.tv_order_count, 0);
            helper.setTextColorRes(R.id.tv_order_count, R.color.color_333333);

            helper.setImageResource(R.id.tv_pay_img, AppHelper.getPayImage(item.purchase_payment_type));
            helper.setText(R.id.tv_created_at, MoneyUtils.div100(item.amount));

        } else {
            helper.getView(R.id.tv_pay_img).setVisibility(View.GONE);
            helper.getView(R.id.tv_created_at).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_created_at2).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_sn).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_un_send_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_count).setOnClickListener(null);
            helper.setText(R.id.tv_order_count, String.format("已发数量：%s件", item.send_num));
            helper.setBackgroundResource(R.id.tv_order_count, 0);
            helper.setTextColorRes(R.id.tv_order_count, R.color.color_1cd66c);
        }

        // The same list reference is handed to every child callback so the listener can act on
        // sibling records.
        final List childNodes = item.getChildNode();
        BaseQuickAdapter<SendDetailsBean, BaseViewHolder> skusAdapter = getSkusAdapter(childNodes);
        RecyclerView rvSku = helper.getView(R.id.rv_skus);
        // A new layout manager and adapter are built on every bind; with nested scrolling off, the
        // inner list moves with the outer one.
        rvSku.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSku.setNestedScrollingEnabled(false);
        rvSku.setAdapter(skusAdapter);

        AppCompatCheckedTextView checkedTextView = helper.getView(R.id.ctv_all);
        checkedTextView.setChecked(item.isCheckAll());
        // toggle flips the view's own state, and that new state is what the listener gets;
        // item.isCheckAll is not written here, so the view shows the bean's flag again on the next
        // bind.
        checkedTextView.setOnClickListener(v -> {
            checkedTextView.toggle();
            checkedTextView.setChecked(checkedTextView.isChecked());
            if (mTreeListener != null) {
                mTreeListener.onCheckSkusAll(item, childNodes, checkedTextView.isChecked());
            }
        });
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // The rotation target is absolute, 90 when expanded and 0 when collapsed, so repeated
        // binds do not add up.
        setArrowSpin(ivArrow, item);
        if (item.isExpanded()) {
            helper.getView(R.id.ll_skus_title).setVisibility(View.VISIBLE);
            helper.getView(R.id.rv_skus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_skus_title).setVisibility(View.GONE);
            helper.getView(R.id.rv_skus).setVisibility(View.GONE);
        }
    }

    /** sku适配器 */
    private BaseQuickAdapter<SendDetailsBean, BaseViewHolder> getSkusAdapter(List<SendDetailsBean> childNodes) {
        return new BaseQuickAdapter<SendDetailsBean, BaseViewHolder>(R.layout.activity_send_out_details_item, childNodes) {
            @Override
            protected void convert(BaseViewHolder helper, SendDetailsBean item) {
                // Only records with showType 0 show the item-number header row; the others hide
                // it.
                helper.getView(R.id.rl_detail_item_no).setVisibility(item.getShowType() == 0 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_item_no, String.format("%s", item.item_no));
                helper.setText(R.id.tv_color, String.format("%s", item.color));
                helper.setText(R.id.tv_size, String.format("%s", item.size));
                helper.setText(R.id.tv_stock, String.format("%s", item.stock));
                helper.setText(R.id.tv_un_num, String.format("%s", item.un_send_num));
                helper.setText(R.id.tv_num, String.format("%s", item.send_num));
                EditText editText = helper.getView(R.id.tv_num);
                editText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                editText.getPaint().setAntiAlias(true);
                // The quantity watcher is attached only while the field has focus and is kept in
                // the view tag so it can be removed on blur, so the setText above on a rebind
                // never fires it or writes into a recycled row's bean.
                editText.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        TextWatcher textWatcher = mTextWatcherNumber(item);
                        editText.addTextChangedListener(textWatcher);
                        editText.setTag(textWatcher);
                    } else {
                        Object tag = editText.getTag();
                        if (tag instanceof TextWatcher)
                            editText.removeTextChangedListener((TextWatcher) tag);
                    }
                });

                helper.getView(R.id.button_sub).setOnClickListener(v -> {
                    if (mTreeListener != null) {
                        mTreeListener.onSubNumber(item, childNodes);
                    }
                });
                helper.getView(R.id.button_add).setOnClickListener(v -> {
                    if (mTreeListener != null) {
                        mTreeListener.onAddNumber(item, childNodes);
                    }
                });
                // middle_count shows item_no_num, and tapping it asks the listener to edit that
                // number rather than editing inline.
                helper.setText(R.id.middle_count, item.item_no_num);
                helper.getView(R.id.middle_count).setOnClickListener(v -> {
                    if (mTreeListener != null) {
                        mTreeListener.onEditNumber(item, childNodes);
                    }
                });

                // The item-number check reuses tv_item_no, the same view whose text was set above.
                AppCompatCheckedTextView checkedTextViewNo = helper.getView(R.id.tv_item_no);
                checkedTextViewNo.setChecked(item.isCheckItemNo());
                checkedTextViewNo.setOnClickListener(v -> {
                    checkedTextViewNo.toggle();
                    checkedTextViewNo.setChecked(checkedTextViewNo.isChecked());
                    if (mTreeListener != null) {
                        mTreeListener.onCheckSkusItemNo(item, childNodes, checkedTextViewNo.isChecked());
                    }
                });

                AppCompatCheckedTextView checkedTextViewColor = helper.getView(R.id.tv_color);
                checkedTextViewColor.setChecked(item.isCheckColor());
                checkedTextViewColor.setOnClickListener(v -> {
                    checkedTextViewColor.toggle();
                    checkedTextViewColor.setChecked(checkedTextViewColor.isChecked());
                    if (mTreeListener != null) {
                        // Unlike the other child callbacks, the color check passes no sibling
                        // list.
                        mTreeListener.onCheckSkusColor(item, checkedTextViewColor.isChecked());
                    }
                });
            }
        };
    }

    /**
     * Builds a watcher bound to one detail bean; for example, with un_send_num 5, typing 8
     * replaces the text with 5 and sets the send number to 5, and clearing the field sets 0.
     */
    private TextWatcher mTextWatcherNumber(final SendDetailsBean entity) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String quantityStr = s.toString();
                if (StringUtils.isEmpty(quantityStr)) {
                    entity.setSendNum(0);
                } else {
                    int quantity = Integer.parseInt(quantityStr);
                    if (quantity > entity.un_send_num) {
                        // Clearing and appending fires afterTextChanged again; that pass parses 5,
                        // which is not above 5, so it sets 5 once more and stops.
                        s.clear();
                        s.append(String.valueOf(entity.un_send_num));
                        entity.setSendNum(entity.un_send_num);
                    } else {
                        entity.setSendNum(quantity);
                    }
                }
                // Runs on every pass, so a clamped entry triggers onRecalculate twice.
                if (mTreeListener != null)
                    mTreeListener.onRecalculate();
            }
        };
    }

    /**
     * 展开/折叠 箭头图标
     *
     * @param view ImageView
     */
    private void setArrowSpin(ImageView view, SendHeadBean item) {
        // Each bind starts a 200 ms decelerating rotation from the arrow's current angle.
        if (item.isExpanded()) {
            ViewCompat.animate(view).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(90f).start();
        } else {
            ViewCompat.animate(view).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
        }
    }
}
