/*
 * Binds the goods rows of an order detail screen. Each row has two check boxes and a per-row
 * quantity field. The checked rows are then turned into lists for submission. setStatus should be
 * called before binding: status decides whether the quantity field is editable, and isSell picks
 * the colour and drawable scheme. Every toggle and valid quantity edit is written back into the
 * OrderGoodsBean, then onCalculate is called so the host can recompute totals. getCheckCodes and
 * getCheckReason select rows by their checkColor flag. getCheckCodes also spreads each row's
 * edited quantity across that row's codes.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.order.OrderCodeBean;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.ObjectUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStayDetailAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * convert handles only the values -1, 2, 10 and 20. Any other value leaves the recycled field
     * in whatever state a previous bind gave it.
     */
    private int status;

    /**
     * Chooses between the two colour schemes and is forwarded on every onCalculate call.
     */
    private boolean isSell;

    /**
     * These lists are reused as buffers. A list returned earlier is cleared and refilled by the
     * next call.
     */
    private List<OrderCodeBean> codeList = null;
    private List<OrderGoodsBean> reasonList = null;

    private OrderStayCallBack mCallBack;

    public OrderStayDetailAdapter(OrderStayCallBack callBack) {
        super(R.layout.item_detail_goods_stay);

        this.mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoodsBean item) {
        CheckedTextView checkNo = holder.getView(R.id.tv_check_no);
        CheckedTextView checkColor = holder.getView(R.id.tv_check_color);

        TextView itemNo = holder.getView(R.id.tv_item_no);
        TextView itemColor = holder.getView(R.id.tv_item_color);

        EditText et_itemSubtotal = holder.getView(R.id.et_subtotal);

        // Show type 0 shows the item-number row, while 1 and 2 hide it. Other values keep the
        // recycled view's previous visibility.
        switch (item.getShowType()) {
            case 0:  //基本
                holder.getView(R.id.ll_item_no).setVisibility(View.VISIBLE);
                break;

            case 1:
            case 2:
                holder.getView(R.id.ll_item_no).setVisibility(View.GONE);
                break;
        }

        // Only status 10 makes the quantity editable and gives it a dotted border. Statuses -1 and
        // 2 show it read-only, and 20 hides it but keeps its layout space.
        switch (status) {
            case -1:
                holder.getView(R.id.et_subtotal).setVisibility(View.VISIBLE);                // 文本框个数显示
                holder.getView(R.id.et_subtotal).setBackgroundResource(0);                   // 文本框个数边框
                holder.getView(R.id.et_subtotal).setEnabled(false);                          // 文本点击
                break;

            case 10:
                holder.getView(R.id.et_subtotal).setVisibility(View.VISIBLE);
                holder.getView(R.id.et_subtotal).setBackgroundResource(R.drawable.draw_dotted_line);
                holder.getView(R.id.et_subtotal).setEnabled(true);
                break;

            case 2:
                holder.getView(R.id.et_subtotal).setVisibility(View.VISIBLE);
                holder.getView(R.id.et_subtotal).setBackgroundResource(0);
                holder.getView(R.id.et_subtotal).setEnabled(false);
                break;

            case 20:       // 隐藏开单数
                holder.getView(R.id.et_subtotal).setVisibility(View.INVISIBLE);
                holder.getView(R.id.et_subtotal).setBackgroundResource(0);
                holder.getView(R.id.et_subtotal).setEnabled(false);
                break;
        }

        checkNo.setChecked(item.isCheckNo());
        checkColor.setChecked(item.isCheckColor());

        // Tapping the check box forwards to the label, so both go through one handler.
        holder.getView(R.id.tv_check_no).setOnClickListener(v -> itemNo.performClick());
        // Checking an item number also sets checkColor on every row of the same goods through
        // checkItemNo. That only happens when a callback is set.
        holder.getView(R.id.tv_item_no).setOnClickListener(v -> {
            checkNo.toggle();
            item.setCheckNo(checkNo.isChecked());
            if (mCallBack != null) {
                checkItemNo(item.getThird_shop_goods_id(), item.getGoods_id(), checkNo.isChecked());
                mCallBack.onCalculate(isSell);
            }
        });

        holder.getView(R.id.tv_check_color).setOnClickListener(v -> itemColor.performClick());
        holder.getView(R.id.tv_item_color).setOnClickListener(v -> {
            checkColor.toggle();
            item.setCheckColor(checkColor.isChecked());
            if (null != mCallBack) {
                mCallBack.onCalculate(isSell);
            }
        });

        // The recycled view may still carry a watcher bound to an earlier item. It is removed
        // before the setText below, so binding does not rewrite that item's quantity.
        if (et_itemSubtotal.getTag() instanceof TextWatcher) {
            et_itemSubtotal.removeTextChangedListener((TextWatcher) et_itemSubtotal.getTag());
        }

        // The watcher is attached only when the field gains focus, so text set during binding
        // never triggers it. It is stored in the tag so it can be removed later.
        et_itemSubtotal.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                // Removing the old watcher first keeps repeated focus changes from stacking
                // watchers.
                if (et_itemSubtotal.getTag() instanceof TextWatcher) {
                    et_itemSubtotal.removeTextChangedListener((TextWatcher) et_itemSubtotal.getTag());
                }
                TextWatcher itemWatcher = getWatcher(et_itemSubtotal, item);
                et_itemSubtotal.addTextChangedListener(itemWatcher);
                et_itemSubtotal.setTag(itemWatcher);
            }
        });

        holder.getView(R.id.tv_item_image).setOnClickListener(v -> {
            DialogUtils.createPicShowDialog(getContext(), item.getMiddle_pic()).show();
        });

        //警告规格不匹配颜色
        boolean isWarn = ObjectUtils.isNotEmpty(item.getSkus());
        // Item number and colour turn red when the row has no skus. Size is red in that case too;
        // otherwise all three are grey.
        holder.setTextColorRes(R.id.tv_item_no, isWarn ? R.color.text_gray_3 : R.color.text_red);
        holder.setTextColorRes(R.id.tv_item_color, isWarn ? R.color.text_gray_3 : R.color.text_red);
        holder.setTextColorRes(R.id.tv_item_size, !isWarn ? R.color.text_red : R.color.text_gray_3);

        holder.setBackgroundResource(R.id.tv_check_no, isSell ? R.drawable.basic_check_02 : R.drawable.basic_check_03);
        holder.setBackgroundResource(R.id.tv_check_color, !isSell ? R.drawable.basic_check_03 : R.drawable.basic_check_02);

        holder.setTextColorRes(R.id.tv_item_image, isSell ? R.color.theme : R.color.color_5f97f1);
        holder.setTextColorRes(R.id.et_subtotal, isSell ? R.color.theme : R.color.color_5f97f1);
        holder.setTextColorRes(R.id.tv_price_tag, isSell ? R.color.theme : R.color.color_5f97f1);
        holder.setTextColorRes(R.id.et_price, !isSell ? R.color.color_5f97f1 : R.color.theme);

        holder.setText(R.id.tv_item_no, item.getMiddle_item_no());
        holder.setText(R.id.tv_item_color, item.getMiddle_color());
        holder.setText(R.id.tv_item_size, item.getMiddle_size());
        // The ordered quantity is display-only. The editable field holds the row's current num,
        // which can be at most that ordered quantity.
        holder.setText(R.id.tv_qty, AppHelper.formatQty(item.getOrigin_num()));
        holder.setText(R.id.et_subtotal, AppHelper.formatQty(item.getNum()));
        holder.setText(R.id.et_price, MoneyUtils.div100(item.getPrice()));
    }

    private TextWatcher getWatcher(EditText et, OrderGoodsBean bean) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without the permission, the method returns before anything is stored or
                // recalculated. The field keeps the typed text, but the bean keeps its old num.
                if (!AppHelper.checkPermission("third.order.create")) {
                    Toaster.showLong("您没有该功能操作权限，请联系管理员授权");
                    return;
                }

                double num = 0;
                if (!TextUtils.isEmpty(s)) {
                    num = Double.parseDouble(s.toString());
                } else {
                    // Empty text is replaced with "0". That setText runs this watcher again, which
                    // stores 0 and recalculates, and then the outer call stores 0 as well.
                    et.setText(String.valueOf(0));
                    et.setSelection(et.getText().length());
                }

                bean.setNum(num);

                // For example, with an ordered quantity of 5 and 8 typed, num becomes 5 and the
                // field is rewritten to "5". The rewrite re-enters the watcher, but 5 is within
                // the limit, so it stops there.
                if (num > bean.getOrigin_num()) {
                    bean.setNum(bean.getOrigin_num());
                    et.setText(AppHelper.formatQty(bean.getNum()));
                    et.setSelection(et.getText().length());
                    Toaster.showLong("设置的开单数不能超过下单数");
                }

                if (null != mCallBack) {
                    mCallBack.onCalculate(isSell);
                }
            }
        };
    }

    /**
     * Nothing is refreshed here, so rows already bound keep their old look until the data is
     * notified.
     */
    public void setStatus(int status, boolean isSell) {
        this.status = status;
        this.isSell = isSell;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * A non-zero goods_id matches rows by goods_id; otherwise rows are matched by
     * third_shop_goods_id. For example, checking a row whose goods_id is 7 sets checkColor on
     * every row with goods_id 7, including itself.
     */
    private void checkItemNo(int third_shop_goods_id, int goods_id, boolean isCheck) {
        for (OrderGoodsBean b : getData()) {
            if (goods_id != 0) {
                if (b.getGoods_id() == goods_id) {
                    b.setCheckColor(isCheck);
                }
            } else {
                if (b.getThird_shop_goods_id() == third_shop_goods_id) {
                    b.setCheckColor(isCheck);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * checkNo is set only on show type 0 rows, the ones whose item-number row is visible.
     * checkColor is set on every row.
     */
    public void checkAll(boolean isCheck) {
        for (OrderGoodsBean b : getData()) {
            if (b.getShowType() == 0) {
                b.setCheckNo(isCheck);
            }
            b.setCheckColor(isCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * Quantities are handed out to the codes in order, each code taking up to its own num. For
     * example, a row num of 5 with codes of 3, 3 and 2 gives 3, then 2 (the remaining 2), then 0,
     * because max keeps the share from going negative.
     */
    public List<OrderCodeBean> getCheckCodes() {
        if (codeList == null) {
            codeList = new ArrayList<>();
        }
        codeList.clear();
        for (OrderGoodsBean g : getData()) {
            if (g.isCheckColor()) {
                double goodsNum = g.getNum();

                for (OrderCodeBean c : g.getCode()) {
                    //补全code的item_no,color等
                    c.setItem_no(g.getItem_no());
                    c.setColor(g.getColor());
                    c.setSize(g.getSize());
                    c.setShort_title(g.getShort_title());
                    c.setMiddle_item_no(g.getMiddle_item_no());
                    c.setMiddle_color(g.getMiddle_color());
                    c.setMiddle_size(g.getMiddle_size());

                    // 开单数依次分配到各code，不足时取剩余数
                    c.setUpdate_after_num(c.getNum());
                    double remain = goodsNum - c.getUpdate_after_num();
                    if (remain < 0) {
                        c.setUpdate_after_num(Math.max(goodsNum, 0));
                    }
                    goodsNum = remain;
                }

                // Every code of a checked row is added, including those whose share came to 0.
                codeList.addAll(g.getCode());
            }
        }
        return codeList;
    }

    public List<OrderGoodsBean> getCheckReason() {
        if (reasonList == null) {
            reasonList = new ArrayList<>();
        }
        reasonList.clear();

        for (OrderGoodsBean g : getData()) {
            if (g.isCheckColor()) {
                reasonList.add(g);
            }
        }
        return reasonList;
    }

    /**
     * 所有商品的 skus 均不为空时返回 true
     */
    public boolean isWarn() {
        // An empty data list also returns true.
        boolean warn = true;
        for (OrderGoodsBean g : getData()) {
            if (!ObjectUtils.isNotEmpty(g.getSkus())) {
                warn = false;
            }
        }
        return warn;
    }
}
