/*
 * Binds each discounted goods row and writes edits straight back into the adapter's own data. The
 * supplier item number and a uniform price typed into SmartEditText fields update the
 * DiscountGoodsBean at the bound position. Delete and range-edit taps are forwarded to CallBack.
 * Prices are kept per SKU at 100 times the displayed value. On every bind, convert derives from
 * them either one uniform price or a min-max range.
 */
package com.zalbenor.business.ui.editSupplierUI;

import android.graphics.Paint;
import android.text.InputFilter;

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

import java.math.BigDecimal;

public class SupplierDiscountAdapter extends BaseQuickAdapter<DiscountGoodsBean, BaseViewHolder> {
    private CallBack callBack;
    private boolean isMultiType;

    public SupplierDiscountAdapter(CallBack callBack) {
        super(R.layout.item_supplier_discount);
        this.callBack = callBack;
        isMultiType= AppHelper.isMultiType();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoodsBean item) {
        // min starts high and max at 0, so max never drops below 0. If every SKU is -1, min is -1
        // and max is 0, so the range branch runs with the -1 shown as 0, and a "0.00-0.00" result
        // is blanked.
        double minPrice = 99999999;
        double maxPrice = 0;
        for (EditSkusBean skusBean : item.getSkus()) {
            minPrice = Math.min(skusBean.getPad_discount_price(), minPrice);
            maxPrice = Math.max(skusBean.getPad_discount_price(), maxPrice);
        }
        // Equal prices, such as all at 1200, fill the uniform field and clear the range. Prices
        // 1000 and 1500 instead leave the uniform field empty and build a "min-max" range string.
        if (minPrice == maxPrice) {
            //重置价格
            //统一价来自于edtiview
            item.setUntil_discount_price(MoneyUtils.div100(minPrice));
            item.setDiscount_price("");

        } else {
            String price = String.format("%s-%s", MoneyUtils.div100(minPrice==-1?0:minPrice), MoneyUtils.div100(maxPrice));
            if(price.equals("0.00-0.00")){
                price="";
            }
            item.setUntil_discount_price("");
            item.setDiscount_price(price);
        }

        helper.setText(R.id.tv_item, String.format("货号：%s",item.getItem_no()));
        helper.setText(R.id.tv_s_item_no, item.getS_item_no());
        helper.setText(R.id.tv_title, item.getShort_title());
        helper.setGone(R.id.tv_title, !isMultiType);
        helper.setText(R.id.tv_sale_price, String.format("销价：¥ %s", item.getPrice()));

        helper.setText(R.id.tv_edit_cost, item.getDiscount_price());
        SmartEditText et = helper.getView(R.id.tv_s_item_no);
        et.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        et.getPaint().setAntiAlias(true);
        // Position bound into the field so its listener finds the current row after the view is
        // recycled.
        int pos = getItemPosition(item);
        et.bind(pos, item.getS_item_no(), false);
        // The tag marks a view that already has a listener, so a recycled view never gets a second
        // one. The listener looks the row up by bound position, not by the item captured at first
        // bind.
        if (et.getTag() == null || false == ((Boolean) et.getTag())) {
            et.setOnSmartTextChangedListener((mPos, text) -> {
                if (mPos < 0 || mPos >= getData().size()) {
                    return;
                }
                //根据pos直接拿到对应位置的item
                DiscountGoodsBean goodsBean = getData().get(mPos);

                goodsBean.setS_item_no(text);
            });
            et.setTag(true);
        }
        SmartEditText et1 = helper.getView(R.id.tv_unt_cost);
        et1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        et1.getPaint().setAntiAlias(true);
        CashierInputFilter3 filter = new CashierInputFilter3();
        et1.setFilters(new InputFilter[]{filter});
        et1.bind(pos, item.getUntil_discount_price(), true);
        if (et1.getTag() == null || false == ((Boolean) et1.getTag())) {
            et1.setOnSmartTextChangedListener((mPos, text) -> {
                UILog.d("onTextChanged=>" + mPos + "----" + text + "这个item" + item);

                try {
                    if (mPos < 0 || mPos >= getData().size()) {
                        return;
                    }
                    //根据pos直接拿到对应位置的item
                    DiscountGoodsBean goodsBean = getData().get(mPos);
                    UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----"+ goodsBean);
                    BigDecimal bigDecimalPrice = new BigDecimal(0);
                    if (!StringUtils.isEmpty(text)) {
                        // Typed text is multiplied by 100 and applied to every SKU, so "12.5" sets
                        // each to 1250. Empty text sets 0 rather than -1, and unparsable text is
                        // caught below and logged.
                        bigDecimalPrice = new BigDecimal(text).multiply(new BigDecimal(100));
                    }

                    for (EditSkusBean sku : goodsBean.getSkus()) {
                        sku.setPad_discount_price(bigDecimalPrice.doubleValue());
                    }
                    //根据默认的模式修改数据源,刷新列表

                    goodsBean.setUntil_discount_price(MoneyUtils.div100(bigDecimalPrice.doubleValue()));
                    goodsBean.setDiscount_price("");

                    //这里不能直接用这个item，需要根据pos再次拿出来赋值

                    helper.setText(R.id.tv_edit_cost, "");
                } catch (NumberFormatException e) {
                    // 捕获数字格式异常并记录日志
                    UILog.e("Invalid number format: " + text, e);
                }
            });
            et1.setTag(true);
        }
        // Taps go to the activity; the edit tap passes the row's current position, which the
        // activity keeps until the child screen returns.
        if (null != callBack) {
            //删除
            helper.getView(R.id.iv_delete).setOnClickListener(view -> {
                callBack.deleteItem(item);
            });
            //编辑
            helper.getView(R.id.tv_edit_cost).setOnClickListener(view -> {
                callBack.selectItem(item, getItemPosition(item));
            });
        }
    }

    public interface CallBack {
        void deleteItem(DiscountGoodsBean bean);

        void selectItem(DiscountGoodsBean bean, int position);
    }

    /**
     * Empties the backing list in place and redraws, so a following addData starts from nothing.
     */
    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

}
