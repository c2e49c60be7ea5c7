/*
 * Shows top-level goods categories as chips built in code, and fills a bound TabLayout with the
 * chosen category's second-level children. Call bindTabLayout first, because initSource and
 * updateSource can call updateSelectedStateLevel2, which uses the tab layout and tab list.
 * initSource loads categories twice from GoodsShared: data stays as loaded, and data2 gets an
 * extra entry with id -2 at the front. updateSource shows data2 when customerId > 0 and data
 * otherwise. Selection is kept in each bean's isSelected flag, and oldIndex tracks the last
 * selected row.
 */
package com.zalbenor.business.ui.createOrderUI.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.model.goods.GoodsTypeBean;
import com.frame.core.shared.GoodsShared;
import com.frame.core.util.utils.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.List;

public class CtClassAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {
    private int oldIndex = 0;
    private List<GoodsTypeBean> data, data2;
    private TabLayout tabHeadLayout;
    private List<GoodsTypeBean.ChildBean> tabHeadList;

    public CtClassAdapter() {
        // Layout id 0, because createBaseViewHolder builds the item view in code.
        super(0);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        FrameLayout itemView = new FrameLayout(parent.getContext());
        itemView.setId(R.id.itemView);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsTypeBean item) {
        FrameLayout itemView = holder.getView(R.id.itemView);
        // A recycled holder still holds the previous row's TextView, so it is removed before
        // adding a new one.
        itemView.removeAllViews();

        TextView tv = new TextView(getContext());
        tv.setBackgroundResource(item.isSelected ? R.drawable.corners_bg_theme : 0);
        tv.setTextColor(getContext().getColor(item.isSelected ? R.color.white : R.color.color_333333));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setText(item.name);

        int width = SizeUtils.dp2px(82);
        int height = SizeUtils.dp2px(30);
        int sp = SizeUtils.dp2px(4);
        ViewGroup.MarginLayoutParams vlp = new ViewGroup.MarginLayoutParams(width, height);
        vlp.leftMargin = sp;
        vlp.rightMargin = sp;
        tv.setLayoutParams(vlp);

        itemView.addView(tv);
    }

    public void bindTabLayout(TabLayout tabLayout) {
        tabHeadList = new ArrayList<>();
        tabHeadLayout = tabLayout;
    }

    public void initSource() {
        data = GoodsShared.getGoodsTypes();
        setList(data);
        if (data != null && data.size() > 0) {
            updateSelectedStateOptimized(0);
            updateSelectedStateLevel2(0);
        }

        // The extra entry at index 0 shifts every category in data2 down by one position compared
        // with data.
        data2 = GoodsShared.getGoodsTypes();
        if (data2 != null) {
            data2.add(0, new GoodsTypeBean(-2, "常开商品"));
        }

    }

    public void updateSource(int customerId) {
        // A fresh list is built so setList never receives data or data2 itself.
        List<GoodsTypeBean> newData = new ArrayList<>();
        if (data2 != null && customerId > 0) {
            newData.addAll(data2);
        } else {
            if (data != null) {
                newData.addAll(data);
            }
        }

        setList(newData);

        if (newData.size() > 0) {
            // All flags are cleared and oldIndex reset before selecting, because the old index may
            // be past the end of the new list and updateSelectedStateOptimized reads it.
            resetSelectedStateOptimized();
            oldIndex = 0;
            updateSelectedStateOptimized(0);
            updateSelectedStateLevel2(0);
        }
    }


    public void updateSelectedStateOptimized(int index) {
        // Both oldIndex and index must be valid for the current list; only the two affected rows
        // are redrawn.
        getData().get(oldIndex).isSelected = false;
        notifyItemChanged(oldIndex);
        oldIndex = index;
        getData().get(index).isSelected = true;
        notifyItemChanged(index);
    }

    public void updateSelectedStateLevel2(int index) {
        GoodsTypeBean goodsTypeBean = getData().get(index);
        List<GoodsTypeBean.ChildBean> childList = goodsTypeBean.child;

        tabHeadLayout.removeAllTabs();
        tabHeadLayout.setVisibility(childList.size() > 0 ? View.VISIBLE : View.GONE);
        tabHeadList.clear();
        // The first tab is built from the category's own parent_id and id, so there is always one
        // tab more than there are children. The layout is hidden when there are no children, even
        // though that tab is still added. Each tab's tag holds its ChildBean.
        tabHeadList.add(new GoodsTypeBean.ChildBean(goodsTypeBean.parent_id, goodsTypeBean.id));
        tabHeadList.addAll(childList);
        for (GoodsTypeBean.ChildBean item : tabHeadList) {
            tabHeadLayout.addTab(tabHeadLayout.newTab().setText(item.name).setTag(item));
        }
    }

    private void resetSelectedStateOptimized() {
        for (GoodsTypeBean bean : getData()) {
            bean.isSelected = false;
        }
    }
}
