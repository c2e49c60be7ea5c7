/*
 * Binds one discount goods row: item number, price, an editable typed price and a tappable
 * chosen-discount text. Each bind stores the row's DiscountGoodsBean as a view tag, so the one
 * TextWatcher attached per view edits the bean currently shown. Typing a price writes it in cents
 * to every SKU and clears the chosen discount. Clearing a typed price resets every SKU to -1. Taps
 * on delete and on the discount text go to the callback with the bean and its bound position.
 */
package com.zalbenor.business.ui.editDisconut;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.data.model.DiscountGoodsBean;

import java.math.BigDecimal;

public class OrderGoodsItem implements AdapterItem<DiscountGoodsBean> {

    private ImageView ivDelete;
    private TextView tvItem;
    private TextView tvPrice;
    private TextView tvEditCost;
    private EditText edCost;
    private View view;
    /**
     * The watcher reads the bean from the view tag instead of capturing it, because a recycled
     * view keeps this one listener across rows.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text clears a typed price (see the else branch); other text sets it.
            if (!StringUtils.isEmpty(charSequence)) {
                DiscountGoodsBean bean = (DiscountGoodsBean) view.getTag(R.id.tag) ;
                BigDecimal bigDecimal;
                try {
                    // Converts the text from yuan to cents: "12.5" becomes 1250, and intValue
                    // drops any remaining fraction, so "12.345" becomes 1234. Text that cannot be
                    // parsed, such as ".", leaves the bean unchanged.
                    bigDecimal = new BigDecimal(charSequence.toString()).multiply(new BigDecimal(100));
                } catch (NumberFormatException e) {
                    return;
                }
                for (DiscountGoodsBean.DisSkusBean skusBean : bean.getSkus()) {
                    skusBean.setDiscount_price(bigDecimal.intValue());
                }
                // A typed price and a chosen discount exclude each other: typing clears both the
                // shown discount text and the bean's discount_price.
                tvEditCost.setText("");
                bean.setUntil_discount_price(charSequence.toString());
                bean.setDiscount_price("");
            } else {
                DiscountGoodsBean bean = (DiscountGoodsBean) view.getTag(R.id.tag);
                // A cleared typed price means no discount (-1 on every SKU, as an empty field in
                // DiscountChildActivity). A bean without a typed price, e.g. a chosen discount
                // bound into the row, stays unchanged.
                if (!StringUtils.isEmpty(bean.getUntil_discount_price())) {
                    for (DiscountGoodsBean.DisSkusBean skusBean : bean.getSkus()) {
                        skusBean.setDiscount_price(-1);
                    }
                    bean.setUntil_discount_price("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };
    private CallBack callBack;

    public OrderGoodsItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_discount_goods;
    }

    @Override
    public void initItemViews(View itemView) {
        ivDelete = itemView.findViewById(R.id.iv_delete);
        tvItem = itemView.findViewById(R.id.tv_item);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvEditCost = itemView.findViewById(R.id.tv_editCost);
        edCost = itemView.findViewById(R.id.et_cost);
        edCost.addTextChangedListener(textWatcher);
        view = itemView;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(DiscountGoodsBean model, int position) {
        // The tag must be set before setText below. setText fires onTextChanged, which reads the
        // tag, so without this the bean of the row shown before would be edited.
        view.setTag(R.id.tag, model);
        tvItem.setText(model.getItem_no());
        // Binding a bean that has a typed price runs the watcher again: it rewrites the same cents
        // to the SKUs and clears discount_price. A bean without one goes through the empty branch
        // and stays unchanged.
        edCost.setText(model.getUntil_discount_price());
        tvPrice.setText(String.format("¥ %s", model.getPrice()));
        tvEditCost.setText(model.getDiscount_price());
        ivDelete.setOnClickListener(view -> {
            // position is the value captured at bind time; it does not change if rows move without
            // being bound again.
            if (callBack != null) callBack.delete(model, position);
        });
        tvEditCost.setOnClickListener(view -> {
            if (callBack != null) callBack.select(model, position);
        });
        
    }

    public interface CallBack {
        void delete(DiscountGoodsBean model, int position);

        void select(DiscountGoodsBean model, int position);
    }
}
