/*
 * Each product row in a supplier discount list is filled here from a CustomerDiscountBean.
 * onUpdateViews scans the bean's skus, finds the lowest and highest selling price, and writes the
 * result back into the bean's until_discount_price and discount_price strings before binding them.
 * A sku's pad_discount_price is used when it isn't -1, and its regular price otherwise. Taps on
 * the delete icon, price, cost and supplier item number are passed to a host CallBack along with
 * the row's bean and position. A separate binding command sets up an EditText for price input.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.inputfilter.CashierInputFilter3;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.math.BigDecimal;

public class SupplierDiscountItem implements AdapterItem<CustomerDiscountBean> {

    /**
     * Host hooks for row taps. The TextView arguments are the tapped row's own views, so the host
     * can edit or anchor to them directly.
     */
    public interface CallBack {
        void editPrice(CustomerDiscountBean customerDiscountBean, int position, TextView textView);

        void editSItemNo(CustomerDiscountBean customerDiscountBean, int position, TextView textView);

        void deleteItem(CustomerDiscountBean customerDiscountBean, int position);

        void selectItem(CustomerDiscountBean customerDiscountBean, int position);
    }

    private TextView tvItem;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvEditCost;
    private TextView tvSItemNo;
    private TextView tvCost;
    private ImageView ivDelete;

    // 是否是多版
    private boolean isMultiType = AppHelper.isMultiType();

    private CallBack callBack;

    public SupplierDiscountItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_supplier_discount;
    }

    @Override
    public void initItemViews(View itemView) {
        ivDelete = itemView.findViewById(R.id.iv_delete);
        tvItem = itemView.findViewById(R.id.tv_item);
        tvTitle = itemView.findViewById(R.id.tv_title);
        // isMultiType is read once from AppHelper when the item is constructed, so rows created
        // before a change keep the old title visibility.
        tvTitle.setVisibility(isMultiType ? View.VISIBLE : View.GONE);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvEditCost = itemView.findViewById(R.id.tv_editCost);
        tvSItemNo = itemView.findViewById(R.id.tv_s_item_no);
        TextPaint tvSItemNoPaint = tvSItemNo.getPaint();
        // setFlags replaces the paint's whole flag set, including anti-aliasing, so anti-aliasing
        // has to be turned back on after the underline flag is set.
        tvSItemNoPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 抗锯齿
        tvSItemNoPaint.setAntiAlias(true);

        tvCost = itemView.findViewById(R.id.tv_cost);
        TextPaint tvCostPaint = tvCost.getPaint();
        tvCostPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 抗锯齿
        tvCostPaint.setAntiAlias(true);
    }

    @Override
    public void onUpdateViews(final CustomerDiscountBean content, final int position) {
        // 商品加价显示
        int minPrice = 99999999;
        // minPrice starts at a large sentinel and price at 0 so that the first sku replaces both.
        // With no skus they stay different and both markers stay 0, so no branch below runs and
        // the bean's two price strings are left as they were.
        int price = 0;
        int isNoPad = 0;
        int isPad = 0;
        for (EditSkusBean skusBean : content.getSkus()) {
            BigDecimal sellingPrice;
            // -1 marks a sku with no discount price. isPad records that at least one sku has a
            // discount price, and isNoPad records that at least one does not.
            if (skusBean.getPad_discount_price() != -1) {
                isPad = 1;
                sellingPrice = new BigDecimal(skusBean.getPad_discount_price());
            } else {
                isNoPad = 1;
                sellingPrice = new BigDecimal(skusBean.getPrice());
            }
            // Going through BigDecimal and back with intValue keeps the values integral. Example:
            // a discounted sku at 1200 and an undiscounted sku at 1500 give minPrice 1200 and
            // price 1500.
            minPrice = sellingPrice.min(new BigDecimal(minPrice)).intValue();
            price = sellingPrice.max(new BigDecimal(price)).intValue();
        }
        // In the equal case, a single discount price shared by every sku goes into
        // until_discount_price, which feeds tvCost; a mix shows as "x-x". In the range case, any
        // discount at all puts "min-max" into discount_price, so 1200/1500 above becomes
        // div100(1200)-div100(1500).
        if (minPrice == price) {
            String money = MoneyUtils.div100(minPrice);
            if (isPad == 0 && isNoPad == 1) {
                content.setUntil_discount_price("");
                content.setDiscount_price("");
            } else if (isPad == 1 && isNoPad == 1) {
                content.setUntil_discount_price("");
                content.setDiscount_price(String.format("%s-%s", money, money));
            } else if (isPad == 1 && isNoPad == 0) {
                content.setUntil_discount_price(money);
                content.setDiscount_price("");
            }
        } else {
            String money = String.format("%s-%s", MoneyUtils.div100(minPrice), MoneyUtils.div100(price));
            if (isPad == 0 && isNoPad == 1) {
                content.setUntil_discount_price("");
                content.setDiscount_price("");
            } else if (isPad == 1 && isNoPad == 1) {
                content.setUntil_discount_price("");
                content.setDiscount_price(money);
            } else if (isPad == 1 && isNoPad == 0) {
                content.setUntil_discount_price("");
                content.setDiscount_price(money);
            }
        }

        tvItem.setText(String.format("货号：%s", content.getItem_no()));
        tvSItemNo.setText(content.getS_item_no());
        tvTitle.setText(content.getShort_title());
        // The string "-1" is treated as an empty cost.
        tvCost.setText(!TextUtils.equals(content.getUntil_discount_price(), "-1") ? content.getUntil_discount_price() : "");
        tvPrice.setText(String.format("销价：¥ %s", content.getPrice()));

        // 编辑价格
        tvEditCost.setText(content.getDiscount_price());

        // Listeners are bound again on every update because views are recycled and the lambdas
        // must capture this row's current content and position.
        if (callBack != null) {
            ivDelete.setOnClickListener(v -> callBack.deleteItem(content, position));
            tvEditCost.setOnClickListener(v -> callBack.selectItem(content, position));
            tvSItemNo.setOnClickListener(v -> callBack.editSItemNo(content, position, tvSItemNo));
            tvCost.setOnClickListener(v -> callBack.editPrice(content, position, tvCost));
        }

    }

    @Override
    public void onSetViews() {

    }


    // 价格输入框过滤
    public BindingCommand<EditText> price = new BindingCommand<>(editText -> {
        // setFilters replaces any filters already on the EditText, leaving CashierInputFilter3 as
        // the only one.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new CashierInputFilter3()};
        editText.setFilters(filters);

        // The underline covers only the text present when the command runs. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text typed later at either end is not underlined.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(editText.getText());
        spannableString.setSpan(new UnderlineSpan(), 0, editText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(spannableString);

    });

}
