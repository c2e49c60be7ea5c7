/*
 * Binds one row per goods item and shows its SKUs' warm_stock values in one of two forms: a
 * unified value when all SKUs agree, and a min-max range when they differ. Typing in the unified
 * field writes the parsed number to every SKU of the row, found by the position the field reports.
 * Taps on the range text and on the delete icon are passed to the CallBack, which the activity
 * handles.
 */
package com.zalbenor.business.ui.editAlarmUI;

import android.graphics.Paint;
import android.icu.math.BigDecimal;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.EditSkusBean;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.tellelin.lib.widget.SmartEditText;
import com.xuexiang.xui.logs.UILog;

/**
 *
 * @Description: 预警商品
 */
public class EditAlarmAdapter extends BaseQuickAdapter<DiscountGoodsBean, BaseViewHolder> {
    /**
     * Read once at construction; multi-flavour mode shows the short title and allows decimal
     * warning values.
     */
    private boolean isMultiType;

    public EditAlarmAdapter(CallBack callBack) {
        super(R.layout.item_discount_goods);
        isMultiType = AppHelper.isMultiType();
        this.callBack = callBack;
    }

    public interface CallBack {
        void deleteItem(DiscountGoodsBean item);

        void selectItem(DiscountGoodsBean item, int selected);
    }

    private CallBack callBack;

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoodsBean item) {
        //最大值和最小值
        double maxVale = 0;
        double minVale = 99999999;
        // Finds the lowest and highest warm_stock. Because max starts at 0, SKUs that are all at
        // -1 give min -1 and max 0, so they fall into the range branch.
        for (EditSkusBean sku : item.getSkus()) {
            minVale = Math.min(sku.getWarm_stock(), minVale);
            maxVale = Math.max(sku.getWarm_stock(), maxVale);
        }
        // Equal bounds mean one shared value: SKUs all at 5 give min 5.0 and max 5.0, shown as the
        // unified "5.0" with no range text.
        if (minVale == maxVale) {
            item.setUntil_warm_stock(String.valueOf(minVale));
            item.setWarm_stock("");
        } else {
            // A minimum of -1 is shown as 0: SKUs at 2 and 5 give "2.0-5.0", SKUs at -1 and 3 give
            // "0.0-3.0", and SKUs all at -1 give "0.0-0.0", which is blanked.
            minVale = minVale == -1 ? 0 : minVale;
            String stockText = String.format("%s-%s", minVale, maxVale);
            if (stockText.equals("0.0-0.0")) {
                stockText = "";
            }
            item.setUntil_warm_stock("");
            item.setWarm_stock(stockText);
        }
        //货号
        helper.setText(R.id.tv_item, item.getItem_no());
        //款名
        helper.setText(R.id.tv_title, item.getShort_title());
        // The short title is shown only in multi-flavour mode.
        helper.setGone(R.id.tv_title, !isMultiType);
        //隐藏售价
        helper.getView(R.id.tv_sale_price).setVisibility(View.GONE);
        //输入预警
        helper.setText(R.id.tv_edit_cost, item.getWarm_stock());
        //统一预警提示
        ((TextView) helper.getView(R.id.tv_unt_cost)).setHint("统一预警");
        ((TextView) helper.getView(R.id.tv_edit_cost)).setHint("不同预警");
        //统一预警
        SmartEditText untCost = helper.getView(R.id.tv_unt_cost);
        untCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        untCost.getPaint().setAntiAlias(true);
        //当前位置
        int position = getItemPosition(item);
        // Multi-flavour rows accept decimals through CashierInputFilter3; other rows take whole
        // numbers of at most five characters.
        if (isMultiType) {
            untCost.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            untCost.setFilters(new InputFilter[]{new CashierInputFilter3()});
        } else {
            untCost.setInputType(InputType.TYPE_CLASS_NUMBER);
            untCost.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
        //绑定
        untCost.bind(position, item.getUntil_warm_stock(), true);
        //输入框
        if (untCost.getTag() == null || !(boolean) untCost.getTag()) {
            untCost.setOnSmartTextChangedListener(((position1, text) -> {
                UILog.d("onTextChanged=>" + position1 + "----" + text + "这个item" + item);
                if (position1 >= 0 && position1 < getData().size()) {
                    DiscountGoodsBean goods = getData().get(position1);
                    UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + goods);
                    try {
                        // An empty field counts as 0, so clearing the unified value sets every SKU
                        // of the row to 0.
                        BigDecimal fTextNum = new BigDecimal(0);
                        if (!StringUtils.isEmpty(text)) {
                            fTextNum = new BigDecimal(text);
                        }
                        //同步值
                        for (EditSkusBean skus : goods.getSkus()) {
                            skus.setWarm_stock(fTextNum.doubleValue());
                        }
                        //设置基对象
                        goods.setUntil_warm_stock(fTextNum.toString());
                        // The row switches to its unified form, and the range text shown beside it
                        // is cleared.
                        goods.setWarm_stock("");
                        //刷新Item
                        helper.setText(R.id.tv_edit_cost, "");
                    } catch (NumberFormatException e) {
                        // Text that BigDecimal cannot parse leaves every SKU value unchanged,
                        // because the exception is thrown before the loop runs.
                        UILog.e("Invalid number format: " + text, e);
                    }
                }
            }));
            untCost.setTag(true);
        }
        if (callBack != null) {
            //删除
            helper.getView(R.id.iv_delete).setOnClickListener(view -> {
                callBack.deleteItem(item);
            });
            //修改
            helper.getView(R.id.tv_edit_cost).setOnClickListener(view -> {
                // The position is looked up when the text is tapped and passed on, so the activity
                // can find the row again in onActivityResult.
                callBack.selectItem(item, getItemPosition(item));
            });
        }
    }
}
