/*
 * Binds each CustomerRefundRateBean to a row that shows the alias, return rate and two month
 * labels, and lets the user edit two thresholds and toggle a goods reminder flag. Threshold edits
 * come from SmartEditText callbacks and are written back into the adapter's data list by the
 * position they report, not into the item captured at bind time. Tapping the alias removes that
 * row. The two month labels are registered as child-click views, so taps on them reach whatever
 * child-click listener the host screen sets.
 */
package com.tellelin.lib.activity.customerPage;

import android.text.InputFilter;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.customer.CustomerRefundRateBean;
import com.frame.core.util.inputfilter.MinMaxInputFilter;
import com.tellelin.lib.R;
import com.tellelin.lib.widget.SmartEditText;
import com.xuexiang.xui.logs.UILog;

/**
 * 设置退款率adapter
 */
public class CustomerRefundRateAdapter extends BaseQuickAdapter<CustomerRefundRateBean, BaseViewHolder> implements LoadMoreModule {

    public CustomerRefundRateAdapter() {
        super(R.layout.item_customer_refund_rate);
        // Only these two views report through the adapter's child-click listener; the rest of the
        // row handles clicks here in convert.
        addChildClickViewIds(R.id.tv_time);
        addChildClickViewIds(R.id.tv_goods_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRefundRateBean item) {
        helper.setText(R.id.tv_alias, item.getAlias());
        // The rate is shown with a percent sign appended, e.g. a return rate of 12.5 shows as
        // "12.5%".
        helper.setText(R.id.tv_rate, item.getReturn_rate() + "%");
        helper.setText(R.id.tv_time, item.getMonths_number_str());
        helper.setText(R.id.tv_goods_time, item.getGoods_months_number_str());

        SmartEditText tv_threshold = helper.getView(R.id.tv_threshold);
        SmartEditText tv_goods_threshold = helper.getView(R.id.tv_goods_threshold);
        //设置输入最大值100
        tv_threshold.setFilters(new InputFilter[]{new MinMaxInputFilter(0.0, 100.0)});
        tv_goods_threshold.setFilters(new InputFilter[]{new MinMaxInputFilter(0.0, 100.0)});

        //智能 文字监听
        int position = getItemPosition(item);
        // Binding passes the row's current position and its stored value, so a recycled field
        // reports edits for the row it now shows.
        tv_threshold.bind(position,item.getReminder_threshold(),false);
        // A recycled view keeps the first listener set on it, and that lambda's captured item is
        // the first row it showed; the tag stops the listener from being stacked again on each
        // rebind.
        if (tv_threshold.getTag() == null || !(boolean) tv_threshold.getTag()) {
            //注意！外面不能直接拿这个item去赋值的，因为你上面传递tag给指定的view的时候，这里的item已经是编辑器替换过的，是不正确的。
            tv_threshold.setOnSmartTextChangedListener((pos, text) -> {
                UILog.d("onTextChanged=>" + pos + "----" + text + "这个item" + item);
                // Skips positions outside the current list, e.g. pos 5 after the list has shrunk
                // to 5 items.
                if (pos >= 0 && pos < getData().size()) { //不能超过实际的范围
                    if (!text.startsWith(".")) { // 不能以.开头
                        //内部用pos下标去重新set数据 数据就是准确的了
                        CustomerRefundRateBean bean = getData().get(pos);
                        UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + bean);
                        try {
                            // Text such as "abc" can throw here; the exception is logged instead
                            // of escaping the text callback.
                            bean.setReminder_threshold(text);
                        } catch (NumberFormatException e) { // 捕获NumberFormatException并处理
                            UILog.e("Invalid number format: " + text,e);
                        }
                    }
                }
            });
            //标记已设置监听，避免重复设置
            tv_threshold.setTag(true);
        }

        // The goods threshold follows the same bind, tag and lookup-by-position pattern as the
        // reminder threshold above.
        tv_goods_threshold.bind(position,item.getGoods_threshold(),false);
        if (tv_goods_threshold.getTag() == null || !(boolean) tv_goods_threshold.getTag()) {
            tv_goods_threshold.setOnSmartTextChangedListener((pos, text) -> {
                UILog.d("onTextChanged=>" + pos + "----" + text + "这个item" + item);
                if (pos >= 0 && pos < getData().size()) { //不能超过实际的范围
                    if (!text.startsWith(".")) { // 不能以.开头
                        //内部用pos下标去重新set数据 数据就是准确的了
                        CustomerRefundRateBean bean = getData().get(pos);
                        UILog.d("onTextChanged=>直接拿item是不正确的，需要用pos下标拿----" + bean);
                        try {
                            bean.setGoods_threshold(text);
                        } catch (NumberFormatException e) { // 捕获NumberFormatException并处理
                            UILog.e("Invalid number format: " + text,e);
                        }
                    }
                }
            });
            //标记已设置监听，避免重复设置
            tv_goods_threshold.setTag(true);
        }

        CheckedTextView tv_check_rate = helper.getView(R.id.tv_check_rate);

        // This listener is replaced on every bind, so it always writes to the item currently
        // shown, storing 1 when checked and 0 when not.
        tv_check_rate.setOnClickListener(v -> {
            tv_check_rate.toggle();
            item.setGoods_reminder(tv_check_rate.isChecked() ? 1 : 0);
        });
        // The checked state is set from the item on every bind, so a recycled view does not keep
        // the previous row's state.
        tv_check_rate.setChecked(item.getGoods_reminder() == 1);

        // Removing by the item itself rather than by position removes the tapped row even after
        // earlier removals have shifted positions.
        helper.getView(R.id.tv_alias).setOnClickListener(v -> {
            //点击店铺别名，移除该项
            remove(item);
        });

    }
}
