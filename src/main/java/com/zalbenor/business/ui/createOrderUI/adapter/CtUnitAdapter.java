/*
 * Draws each AttrValueBean as a selectable chip with a small count badge, both built in code.
 * Tapping a chip notifies OnUnitListener, then makes every item with the same id selected and
 * clears the rest. The badge sums unit_base_num over attrMap entries whose colon-joined
 * unit_properties match the chip. Unit chips match on the first key segment; other chips match on
 * the path built from the listener's current values up to currentIndex, plus the chip's value.
 * Non-unit chips need setOnUnitListener and setCurrentIndex before binding, because that path
 * reads the listener and indexes its array with currentIndex.
 */
package com.zalbenor.business.ui.createOrderUI.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.goods.AttrValueBean;
import com.frame.core.model.stock.StockUnitBean;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.xuexiang.xui.logs.UILog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class CtUnitAdapter extends BaseQuickAdapter<AttrValueBean, BaseViewHolder> {
    private OnUnitListener mOnUnitListener;
    private LinkedHashMap<String, StockUnitBean> attrMap;
    private int background01, background02;
    /**
     * Stays -1 until setCurrentIndex is called; it is used to index the array returned by
     * getCurrentSssValue.
     */
    private int currentIndex = -1;

    public interface OnUnitListener {
        void onSelectedUnit(AttrValueBean unit);

        String[] getCurrentSssValue();
    }

    public void setAttrMap(LinkedHashMap<String, StockUnitBean> attrMap) {
        this.attrMap = attrMap;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setOnUnitListener(OnUnitListener onUnitListener) {
        mOnUnitListener = onUnitListener;
    }

    public CtUnitAdapter(List<AttrValueBean> list, int radius) {
        super(0, list);
        // A radius of 100 picks one drawable pair and any other value picks the other;
        // background01 is the selected look and background02 the unselected one.
        background01 = radius == 100 ? R.drawable.draw_btn_15 : R.drawable.draw_btn_40;
        background02 = radius == 100 ? R.drawable.draw_btn_47 : R.drawable.draw_btn_41;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        FrameLayout itemView = new FrameLayout(parent.getContext());
        itemView.setId(R.id.itemView);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttrValueBean item) {
        FrameLayout itemView = holder.getView(R.id.itemView);
        itemView.removeAllViews();
        TextView tv01 = new TextView(getContext());
        tv01.setBackgroundResource(item.isSelected() ? background01 : background02);
        tv01.setTextColor(getContext().getColor(item.isSelected() ? R.color.white : R.color.color_101010));
        tv01.setMinimumWidth(SizeUtils.dp2px(58));
        // Padding is in raw pixels, not dp, unlike the sizes around it.
        tv01.setPadding(20, 0, 20, 0);
        tv01.setText(item.getAfterUnit());
        tv01.setGravity(Gravity.CENTER);
        tv01.setTextSize(13);
        tv01.setOnClickListener(v -> {
            // The listener runs before the flags change, so it still sees the previous selection.
            if (mOnUnitListener != null) {
                mOnUnitListener.onSelectedUnit(item);
            }
            getData().forEach(value -> value.setSelected(item.getId() == value.getId()));
            notifyDataSetChanged();
        });

        int height = SizeUtils.dp2px(25);
        ViewGroup.MarginLayoutParams vlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        vlp.rightMargin = SizeUtils.dp2px(18);
        vlp.topMargin = SizeUtils.dp2px(5);
        tv01.setLayoutParams(vlp);

        TextView tv02 = new TextView(getContext());
        tv02.setBackgroundResource(R.drawable.draw_oval);
        tv02.setMinimumWidth(SizeUtils.dp2px(16));
        tv02.setMinimumHeight(SizeUtils.dp2px(16));
        tv02.setVisibility(View.INVISIBLE);
        tv02.setTextColor(Color.WHITE);
        tv02.setGravity(Gravity.CENTER);
        tv02.setTextSize(10);

        // A non-empty unit name marks a unit chip, which takes the first-segment branch in
        // setDotValue.
        boolean isOneUnit = !StringUtils.isEmpty(item.getUnit_name());
        setDotValue(tv02, item.getAfterUnit(), isOneUnit);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.rightMargin = SizeUtils.dp2px(15);
        flp.gravity = Gravity.END;
        tv02.setLayoutParams(flp);

        itemView.addView(tv01);
        itemView.addView(tv02);
    }

    private void setDotValue(TextView tv02, String value, boolean isOneUnit) {
        if (attrMap == null) {
            tv02.setVisibility(View.INVISIBLE);
            return;
        }
        if (attrMap.isEmpty()) {
            tv02.setVisibility(View.INVISIBLE);
            return;
        }

        double valueNum = 0;
        // Unit chip: sums entries whose first key segment is this value. Example: value "A", keys "A:x"
        // (2) and "A:y" (3) give 5.
        if (isOneUnit) {
            for (StockUnitBean bean : attrMap.values()) {
                if (bean.getUnit_base_num() > 0 &&
                        (bean.getUnit_properties().equals(value)
                                || bean.getUnit_properties().startsWith(value + ":"))) {
                    valueNum += bean.getUnit_base_num();
                }
            }
        } else {
            String[] currentSssValue = mOnUnitListener.getCurrentSssValue();
            // Entry 0 of the current values is the required prefix; when it is empty, no entries
            // are counted.
            String fromUnit = currentSssValue[0];
            UILog.d("第一步：" + currentIndex);
            for (StockUnitBean bean : attrMap.values()) {
                if (bean.getUnit_base_num() > 0 && !StringUtils.isEmpty(fromUnit)) {
                    // The prefix and contains checks only narrow the candidates; the full-path
                    // comparison below decides what is counted.
                    if (bean.getUnit_properties().startsWith(fromUnit)) {
                        List<String> properties = Arrays.asList(bean.getUnit_properties().split(":"));
                        if (properties.contains(value)) {
                            // lastValue is only logged.
                            String lastValue = currentSssValue[currentIndex];
                            UILog.d("第二步：" + lastValue);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i <= currentIndex; i++) {
                                sb.append(currentSssValue[i]).append(":");
                                // Stops at the value at currentIndex, even when an earlier
                                // value has the same text.
                            }
                            UILog.d("第三步：" + sb);

                            // Example: current values ["A","red","L"], currentIndex 1 and value
                            // "M" give "A:red:M". That path counts keys "A:red:M" and "A:red:M:x",
                            // but not "A:red:MX".
                            String format = String.format("%s%s", sb, value);
                            UILog.d("第四步：" + format);

                            if (bean.getUnit_properties().equals(format)
                                    || bean.getUnit_properties().startsWith(format + ":")) {
                                valueNum += bean.getUnit_base_num();
                            }
                        }
                    }
                }
            }
        }
        tv02.setVisibility(valueNum > 0 ? View.VISIBLE : View.INVISIBLE);
        // The formatted total is set even when the badge is invisible.
        tv02.setText(AppHelper.formatQty(valueNum));
    }
}
