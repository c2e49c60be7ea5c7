/*
 * Binds each goods row of the cost editor and keeps every edit in the data list itself. It works
 * out each row's cost display from the row's skus, either one uniform value or a min-max range. A
 * typed uniform cost is written, times 100, into every sku of the row, so the activity's upload
 * reads it without further work. Tapping the range field or the delete icon hands the goods to the
 * CallBack. Costs are stored in hundredths and shown through MoneyUtils.div100.
 */
package com.zalbenor.business.ui.editCostUI;

import android.graphics.Paint;
import android.icu.math.BigDecimal;
import android.text.InputFilter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;
import com.xuexiang.xui.logs.UILog;

public class EditCostAdapter extends BaseQuickAdapter<DiscountGoodsBean, BaseViewHolder> {

    private CallBack callBack;
    /**
     * Read once, when the adapter is built.
     */
    private boolean isMultiType = AppHelper.isMultiType();

    public EditCostAdapter(CallBack callBack) {
        super(R.layout.item_discount_goods);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountGoodsBean discountGoodsBean) {
        // Max starts at 0 and min at 99999999, so a row without skus ends with min above max and
        // falls into the range branch.
        double maxPrice = 0;
        double minPrice = 99999999;
        for (EditSkusBean entity : discountGoodsBean.getSkus()) {
            minPrice = Math.min(entity.getCost_price(), minPrice);
            maxPrice = Math.max(entity.getCost_price(), maxPrice);
        }
        // All skus at 1500 put div100(1500) in the uniform field and leave the range text empty;
        // skus at 1200 and 1500 leave the uniform field empty and show a range instead.
        if (minPrice == maxPrice) {//如果最大最小值相等
            discountGoodsBean.setUntil_cost_price(MoneyUtils.div100(minPrice));
            discountGoodsBean.setCost_price("");
        } else {
            // A min of -1 is shown as 0, so the -1/-1 case yields "0.00-0.00", which is then
            // blanked, as is the range of a goods without skus.
            String setPrice = String.format("%s-%s",
                    MoneyUtils.div100(minPrice != -1 ? minPrice : 0),
                    MoneyUtils.div100(maxPrice));
            if (setPrice.equals("0.00-0.00") || discountGoodsBean.getSkus().isEmpty()) {
                setPrice = "";
            }
            discountGoodsBean.setUntil_cost_price("");
            discountGoodsBean.setCost_price(setPrice);
        }

        holder.setText(R.id.tv_item, discountGoodsBean.getItem_no());
        holder.setText(R.id.tv_title, discountGoodsBean.getShort_title());//货号简称
        // The short title is shown only for multi-type shops.
        holder.setGone(R.id.tv_title, !isMultiType);

        holder.setText(R.id.tv_sale_price, MoneyUtils.getSectionPrice(discountGoodsBean.getLowest_price(), discountGoodsBean.getHighest_price()));//价格范围
        holder.setText(R.id.tv_edit_cost, discountGoodsBean.getCost_price());//价格范围

        ((TextView) holder.getView(R.id.tv_unt_cost)).setHint("统一成本");
        ((TextView) holder.getView(R.id.tv_edit_cost)).setHint("不同成本价");

        SmartEditText editText = holder.getView(R.id.tv_unt_cost);
        editText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        editText.getPaint().setAntiAlias(true);// 抗锯齿
        int index = getItemPosition(discountGoodsBean);
        // Filters are set again on every bind, so a recycled view always has the cashier filter.
        editText.setFilters(new InputFilter[]{new CashierInputFilter3()});
        editText.bind(index, discountGoodsBean.getUntil_cost_price(), true);
        // The tag makes sure a recycled view gets its listener only once. That listener keeps the
        // holder and bean from its first bind, so it finds the row through the holder's current
        // adapter position instead.
        if (editText.getTag() == null || !((Boolean) editText.getTag())) {
            editText.setOnSmartTextChangedListener((position, text1) -> {
                UILog.d("onTextChanged=>" + position + "----" + text1 + "这个item" + discountGoodsBean);
                // The header count is subtracted because the adapter position counts headers and
                // getData does not.
                int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (pos < 0 || pos >= getData().size()) {
                    return;
                }
                DiscountGoodsBean item = getData().get(pos);
                UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + item);
                try {
                    // Empty text means a cost of 0, and "12.5" sets 1250 on every sku of the row.
                    BigDecimal value = new BigDecimal(0);
                    if (!StringUtils.isEmpty(text1)) {
                        BigDecimal bigDecimal = new BigDecimal(text1);
                        value = bigDecimal.multiply(new BigDecimal(100));
                    }
                    for (EditSkusBean statusBean : item.getSkus()) {
                        statusBean.setCost_price(value.doubleValue());
                    }
                    item.setUntil_cost_price(MoneyUtils.div100(value.doubleValue()));
                    // Clears the range so the row reads as one uniform cost at once, without a
                    // full rebind.
                    item.setCost_price("");
                    holder.setText(R.id.tv_edit_cost, "");
                } catch (NumberFormatException e) {
                    UILog.e("Invalid number format: " + text1, e);
                }
            });
            editText.setTag(true);
        }
        if (callBack != null) {
            // These listeners are set on every bind, so they always carry the bean now shown in
            // the row.
            holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                callBack.deleteItem(discountGoodsBean);
            });
            holder.getView(R.id.tv_edit_cost).setOnClickListener(v -> {
                int i = getItemPosition(discountGoodsBean);
                callBack.selectItem(discountGoodsBean, i);
            });
        }
    }

    /**
     * Empties the backing list and redraws every row.
     */
    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public interface CallBack {
        void deleteItem(DiscountGoodsBean bean);

        void selectItem(DiscountGoodsBean bean, int pos);
    }

}
