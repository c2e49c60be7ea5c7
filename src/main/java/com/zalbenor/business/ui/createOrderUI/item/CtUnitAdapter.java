/*
 * Renders each unit of a goods item as a selectable button with a small stock badge at its top end
 * corner. Tapping a unit first tells the OnUnitListener, then marks only units with the same id as
 * selected and rebinds all rows. Badge counts come from the stock map set through setAttrMap.
 * setDotValue sums them using unit and attribute values read from the listener, so the listener
 * must be set before rows bind whenever that map is non-empty.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.goods.AttrValueBean;
import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;

import java.util.LinkedHashMap;
import java.util.List;

public class CtUnitAdapter extends BaseQuickAdapter<AttrValueBean, BaseViewHolder> {
    /**
     * Keyed stock entries whose unit_properties strings setDotValue matches against unit values. A
     * null or empty map hides every badge.
     */
    private LinkedHashMap<String, StockUnitBean> attrMap;//单位库存
    private int background01;
    private int background02;
    private OnUnitListener mOnUnitListener;//单位回调接口

    public CtUnitAdapter(List<AttrValueBean> data, int code) {
        super(0, data);
        // code 100 selects one pair of selected and unselected backgrounds, and any other code
        // selects the other pair.
        this.background01 = (code == 100 ? R.drawable.draw_btn_15 : R.drawable.draw_btn_40);
        this.background02 = (code == 100 ? R.drawable.draw_btn_39 : R.drawable.draw_btn_41);
    }

    @NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setId(R.id.itemView);
        return new BaseViewHolder(frameLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseHolder, AttrValueBean attrValueBean) {
        FrameLayout rootLayout = baseHolder.getView(R.id.itemView);
        // Holders are reused, so old views are removed before both TextViews are rebuilt;
        // otherwise they would pile up.
        rootLayout.removeAllViews();

        TextView mContentTextView = new TextView(getContext());
        mContentTextView.setBackgroundResource(attrValueBean.isSelected() ? background01 : background02);
        mContentTextView.setTextColor(getContext().getColor(attrValueBean.isSelected() ? R.color.white : R.color.color_101010));
        mContentTextView.setMinimumWidth(PixelUtil.dip2px(getContext(), 58));
        mContentTextView.setPadding(20,0,20,0);
        mContentTextView.setText(attrValueBean.getAfterUnit());
        mContentTextView.setGravity(Gravity.CENTER);
        mContentTextView.setTextSize(13F);
        mContentTextView.setOnClickListener(v -> {
            if (mOnUnitListener != null) {
                mOnUnitListener.onSelectedUnit(attrValueBean);
            }
            // Every item whose id equals the clicked one becomes selected and all others are
            // cleared. The full rebind then redraws backgrounds, colors and badges.
            getData().forEach(item -> item.setSelected(attrValueBean.getId() == item.getId()));
            notifyDataSetChanged();
        });
        int contentTextHeight = PixelUtil.dip2px(getContext(), 25);
        ViewGroup.MarginLayoutParams topLayoutParams = new ViewGroup.MarginLayoutParams(WRAP_CONTENT, contentTextHeight);
        topLayoutParams.rightMargin = PixelUtil.dip2px(getContext(), 18);
        topLayoutParams.topMargin = PixelUtil.dip2px(getContext(), 5);
        mContentTextView.setLayoutParams(topLayoutParams);

        //库存角标
        TextView mDotTextView = new TextView(getContext());
        mDotTextView.setBackgroundResource(R.drawable.draw_oval);
        mDotTextView.setMinimumWidth(PixelUtil.dip2px(getContext(), 16));
        mDotTextView.setMinimumHeight(PixelUtil.dip2px(getContext(), 16));
        mDotTextView.setVisibility(View.INVISIBLE);
        mDotTextView.setTextColor(Color.WHITE);
        mDotTextView.setGravity(Gravity.CENTER);
        mDotTextView.setTextSize(10F);
        // A non-empty unit_name chooses the single-spec multi-unit counting path in setDotValue.
        boolean is = !StringUtils.isEmpty(attrValueBean.getUnit_name());
        setDotValue(mDotTextView, attrValueBean.getAfterUnit(), is);
        // The button sits 5 dp down with an 18 dp right margin, so a badge at the top end with a
        // 15 dp margin overlaps the button's top end corner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.rightMargin = PixelUtil.dip2px(getContext(), 15);
        layoutParams.gravity = Gravity.END;
        mDotTextView.setLayoutParams(layoutParams);

        rootLayout.addView(mContentTextView);
        rootLayout.addView(mDotTextView);
    }

    /**
     * 设置库存角标值
     *
     * @param mDotTextView 角标控件
     * @param unitValue    单位
     * @param is           是否开启单规格多单位
     */
    private void setDotValue(TextView mDotTextView, String unitValue, boolean is) {
        // Without stock data the badge stays hidden and the listener is not queried.
        if (attrMap == null) {
            mDotTextView.setVisibility(View.INVISIBLE);
            return;
        }
        if (attrMap.isEmpty()) {
            mDotTextView.setVisibility(View.INVISIBLE);
            return;
        }
        // 获取当前选中规格组合和单位
        String currentSelectUnitValue = mOnUnitListener.getCurrentSelectUnitValue();
        String currentSelectAttrValue = mOnUnitListener.getCurrentSelectAttrValue();
        //获取当前规格一规格二属性值集合
        List<String> attrs1 = mOnUnitListener.getCurrentSelectAttrs1();
        List<String> attrs2 = mOnUnitListener.getCurrentSelectAttrs2();
        int max = 0;
        //开启单规格多单位
        if (is) {
            // 获取选中单位对应的所有可换算的单位库存值
            for (StockUnitBean unitBean : attrMap.values()) {
                if (unitBean.getUnit_base_num() > 0 && (unitBean.getUnit_properties().equals(unitValue)
                        || unitBean.getUnit_properties().startsWith(unitValue + ":"))) {
                    max += unitBean.getUnit_base_num();
                }
            }
        } else {
            // 1.当前被选中的
            // 2.选中指定单位后的所有可换算的单位属性，防止小于数量的值
            for (StockUnitBean unitBean : attrMap.values()) {
                // Counts entries that start with the listener's current unit value and contain
                // this unit anywhere. With current value red and unit box, red:box with 2 counts,
                // but blue:box with 5 does not.
                if (unitBean.getUnit_base_num() > 0 && unitBean.getUnit_properties().startsWith(currentSelectUnitValue) && unitBean.getUnit_properties().contains(unitValue)) {
                    max += unitBean.getUnit_base_num();
                }
            }
        }
        // The text is set even when the badge is hidden, so a zero count leaves 0 in an invisible
        // badge.
        mDotTextView.setVisibility(max > 0 ? View.VISIBLE : View.INVISIBLE);
        mDotTextView.setText(String.valueOf(max));
    }

    public void setAttrMap(LinkedHashMap<String, StockUnitBean> attrMap) {
        this.attrMap = attrMap;
    }

    public void setOnUnitListener(OnUnitListener listener) {
        this.mOnUnitListener = listener;
    }

    public interface OnUnitListener {
        void onSelectedUnit(AttrValueBean valueBean);

        /**
         * The null defaults suit listeners used without stock data. With a non-empty stock map,
         * setDotValue calls these methods on every bind.
         */
        default String getCurrentSelectUnitValue() {
            return null;
        }

        default String getCurrentSelectAttrValue() {
            return null;
        }

        default List<String> getCurrentSelectAttrs1() {
            return null;
        }

        default List<String> getCurrentSelectAttrs2() {
            return null;
        }
    }
}
