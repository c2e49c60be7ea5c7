/*
 * Binds each discounted goods item to a row that shows either one unified discount price or a
 * min-max range across its SKUs. convert scans the SKUs' discount_price_str values and stores the
 * result back on the bean. It then binds an editable SmartEditText whose edits push the entered
 * amount, scaled by 100, into every SKU of the row found by position. Taps on the delete icon and
 * the range field go to the CallBack supplied by the caller.
 */
package com.zalbenor.business.ui.editDiscountUI;

import android.graphics.Paint;
import android.icu.math.BigDecimal;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class DiscountAdapter extends BaseQuickAdapter<DiscountGoodsBean, BaseViewHolder> {
    private CallBack callBack;
    /**
     * Read once when the adapter is built; rows hide the title when it is false.
     */
    private boolean isMultiType = AppHelper.isMultiType();

    public DiscountAdapter(CallBack callBack) {
        super(R.layout.item_discount_goods);
        this.callBack=callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiscountGoodsBean item) {

        //取出skus最大的优惠价和最小的优惠价
        double min = 99999999;
        double max = 0;

        // Example: SKU values 1200 and 1500 give min 1200 and max 1500, so the range field gets
        // div100(1200)-div100(1500) and the unified field is blanked. If every SKU holds 1200, the
        // unified field gets div100(1200) and the range is blanked.
        for (EditSkusBean skusBean : item.getSkus()) {
           min= Math.min(Double.parseDouble(skusBean.getDiscount_price_str()), min);
           max= Math.max(Double.parseDouble(skusBean.getDiscount_price_str()), max);
        }

        //如果max和min相等，则显示max=min，不显示min-max

        if(min==max){
            item.setUntil_discount_price(MoneyUtils.div100(min));
            item.setDiscount_price("");
        }else{

            String str = String.format("%s-%s",MoneyUtils.div100(min==-1?0:min),MoneyUtils.div100(max));
            if(str.equals("0.00-0.00")){
                str="";
            }
            item.setUntil_discount_price("");
            item.setDiscount_price(str);

        }

        holder.setText(R.id.tv_item, item.getItem_no())
                .setText(R.id.tv_title, item.getShort_title())
                .setGone(R.id.tv_title, !isMultiType)
                .setText(R.id.tv_sale_price, String.format("¥ %s", item.getPrice()))
                .setText(R.id.tv_edit_cost, item.getDiscount_price());
        TextView view1 = holder.getView(R.id.tv_unt_cost);
        view1.setHint("统一优惠");

        TextView tvEditCost = holder.getView(R.id.tv_edit_cost);
        tvEditCost.setHint("不同优惠价");

        SmartEditText tvCost= (SmartEditText) view1;
        tvCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCost.getPaint().setAntiAlias(true);

        // bind receives this position so the shared listener below can report which row the view
        // currently shows.
        int itemPosition = getItemPosition(item);

        tvCost.setFilters(new InputFilter[]{new CashierInputFilter3()});
        tvCost.bind(itemPosition,item.getUntil_discount_price(),true);


        // The boolean tag marks a view that already has a listener, so each view gets one listener
        // and later binds only call bind with the new position and text.
        if (tvCost.getTag() == null || !(boolean) tvCost.getTag()) {
            //bug,会监听滑动后的布局执行该事件,导致出现多个，需要做删除下标操作

            tvCost.setOnSmartTextChangedListener((position, s) -> {
                UILog.d("onTextChanged=>" + position + "----" + s+"这个item"+item);

                if (position >= 0 && position < getData().size()) { // 确保索引有效
                    // 获取当前索引位置的商品对象
                    DiscountGoodsBean currentItem = getData().get(position);
                    UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + currentItem);
                    try {
                        BigDecimal costPrice = new BigDecimal(0);
                        if (!StringUtils.isEmpty(s)) {
                            // Entered amounts are scaled by 100, e.g. "8.5" gives 850, and empty
                            // text gives 0. The same string is written to every SKU, so the next
                            // convert reads it back as both min and max and shows it as the
                            // unified price.
                            costPrice = new BigDecimal(s).multiply(new BigDecimal(100));
                        }

                        for(EditSkusBean skusBean : currentItem.getSkus()){
                            skusBean.setDiscount_price_str(costPrice.doubleValue()+"");
                        }

                        currentItem.setUntil_discount_price(MoneyUtils.div100(costPrice.doubleValue()));
                        currentItem.setDiscount_price("");
                        // The range field is cleared because all SKUs now share one price.
                        // Malformed text throws before any write, so it is only logged and the row
                        // stays unchanged.
                        holder.setText(R.id.tv_edit_cost,"");
                    } catch (NumberFormatException e) {
                        UILog.e("Invalid number format: " + s, e);
                    }

                }
            });
            tvCost.setTag(true);
        }

        if (callBack != null) {
            holder.getView(R.id.iv_delete).setOnClickListener(v -> callBack.deleteItem(item));
            // The position is looked up at click time, so it follows the item if rows were
            // inserted or removed since binding.
            holder.getView(R.id.tv_edit_cost).setOnClickListener(v -> callBack.selectItem(item,getItemPosition(item)));
        }
    }

    public interface CallBack {
        void deleteItem(DiscountGoodsBean entity);
        void selectItem(DiscountGoodsBean entity,int position);
    }

    /**
     * Empties the backing list in place and redraws every row.
     */
    public  void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
