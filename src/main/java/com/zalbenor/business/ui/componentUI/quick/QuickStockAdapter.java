/*
 * Lists color and size stock rows and lets the user enter each row's sale price, which is stored
 * in cents on the entity. A watcher attached while the price field has focus converts the text to
 * cents and asks the listener to recalculate the total. A batch dialog sets one price on every
 * checked row of the same color. Unchecked rows keep their price field disabled and greyed.
 */
package com.zalbenor.business.ui.componentUI.quick;

import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;

import java.math.BigDecimal;

public class QuickStockAdapter extends BaseQuickAdapter<OpGoodsEntity, BaseViewHolder> {

    private OnQuickClickListener mListener;

    public QuickStockAdapter(OnQuickClickListener listener) {
        super(R.layout.item_quick_stock);
        mListener = listener;

    }

    @Override
    protected void convert(BaseViewHolder holder, OpGoodsEntity bean) {
        // Show type 2 hides the color and the batch button and shows only the size; every other
        // type shows all three.
        int type = bean.getShowType();
        switch (type) {
            case 2:
                holder.getView(R.id.tv_color).setVisibility(View.GONE);
                holder.getView(R.id.tv_size).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_batch_price).setVisibility(View.GONE);
                break;
            default:
                holder.getView(R.id.tv_color).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_size).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_batch_price).setVisibility(View.VISIBLE);
                break;
        }

        holder.setText(R.id.tv_color, Html.fromHtml("<font color=\"#ff5400\">*</font>" + bean.getColor()));
        holder.setText(R.id.tv_size, Html.fromHtml("<font color=\"#ff5400\">*</font>" + bean.getSize()));
        holder.getView(R.id.tv_batch_price).setOnClickListener(v -> showBatchDialog(bean));

        //填充价格
        TextWatcher watcher = getTextWatcher(bean);
        TextView etPrice = holder.getView(R.id.et_price);
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter3()});
        // The watcher is attached on focus and removed on blur using the one saved in the tag, so
        // filling the field during binding does not overwrite the price.
        etPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                etPrice.addTextChangedListener(watcher);
                etPrice.setTag(watcher);
            } else {
                TextWatcher tag = (TextWatcher) etPrice.getTag();
                etPrice.removeTextChangedListener(tag);
            }
        });
        // A price of -1 means no price has been entered; any other value is in cents and shown
        // through div100.
        if (bean.getPrice() > -1.0) {
            etPrice.setText(MoneyUtils.div100(bean.getPrice()));
        } else {
            etPrice.setText("");
        }

        //选中状态切换不同颜色
        if (bean.isChecked()) {
            // Only checked rows accept a price, and their hint and size text are drawn darker than
            // those of unchecked rows.
            etPrice.setEnabled(true);
            etPrice.setHintTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.setTextColorRes(R.id.tv_size, R.color.color_333333);
        } else {
            etPrice.setEnabled(false);
            etPrice.setHintTextColor(getContext().getResources().getColor(R.color.color_999999));
            holder.setTextColorRes(R.id.tv_size, R.color.color_999999);
        }
    }

    private TextWatcher getTextWatcher(OpGoodsEntity bean) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    //按分存储
                    bean.setPrice(new BigDecimal(s.toString()).multiply(new BigDecimal(100)).intValue());
                } else {
                    // Clearing the field stores the -1 sentinel, not 0, so an empty price stays
                    // distinguishable from a zero price.
                    bean.setPrice(-1.0);
                }
                // Runs on every edit, so the total follows each keystroke.
                mListener.onCalcPrice();
            }
        };
    }

    /**
     * 弹框输入批量设置销售价格
     */
    private void showBatchDialog(OpGoodsEntity bean) {
        View view2 = View.inflate(getContext(), R.layout.layout_edit_amount, null);
        EditText etContent = view2.findViewById(R.id.et);
        etContent.setHint("请输入当前颜色尺码批量销售价");
        etContent.setFilters(new InputFilter[]{new CashierInputFilter3()});
        DialogUtils.createEditPriceDialog(view2, "批量设置销售价", getContext(), (dialog, retv) -> {
            String content = etContent.getText().toString();
            // The dialog stays open on empty input and closes only after a value is applied.
            if (!TextUtils.isEmpty(content)) {
                dialog.dismiss();
                setBatchPrice(bean.getColor(), content);//颜色下的尺码批量设置
            } else {
                Toaster.showLong("输入不能为空");
            }
        }).show();
    }

    /**
     * 颜色下的尺码批量设置
     *
     * @param dataColor 颜色
     * @param price     销售价
     */
    private void setBatchPrice(String dataColor, String price) {
        //颜色下的尺码批量设置
        for (OpGoodsEntity entity : getData()) {
            // Only checked rows of the same color change, e.g. red with "30" sets each checked red
            // row to 3000.
            if (entity.isChecked() && TextUtils.equals(entity.getColor(), dataColor)) {
                entity.setPrice(new BigDecimal(price).multiply(new BigDecimal(100)).intValue());//分
            }
        }
        // A full refresh redraws the price fields from the updated entities before the total is
        // recalculated.
        notifyDataSetChanged();
        mListener.onCalcPrice();
    }
}
