/*
 * Shows the goods type list as a row of rounded labels and fills a TabLayout with the chosen
 * type's child types. bindTabLayout must be called before initSource or updateSelectedStateLevel2,
 * since it creates the tab list those methods use. initSource loads the types from GoodsShared and
 * selects the first one. After that, a caller passes a new position to
 * updateSelectedStateOptimized for the highlight and to updateSelectedStateLevel2 for the tabs.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.goods.GoodsTypeBean;
import com.zalbenor.business.basic.model.goods.GoodsTypeBean.ChildBean;
import com.zalbenor.business.basic.shared.GoodsShared;

import java.util.ArrayList;
import java.util.List;

public class CtClassAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {

    private TabLayout tabHeadLayout;
    private List<ChildBean> tabHeadList;
    /**
     * Position currently highlighted. It starts at 0, matching the first item that initSource
     * selects.
     */
    private int oldIndex = 0;

    public CtClassAdapter() {
        // The layout id is 0 because createBaseViewHolder builds the item view in code instead of
        // inflating it.
        super(0);
    }


    @NonNull
    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        // convert finds the FrameLayout again by this id.
        frameLayout.setId(R.id.itemView);
        return new BaseViewHolder(frameLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseHolder, GoodsTypeBean classBean) {
        FrameLayout rootLayout = baseHolder.getView(R.id.itemView);
        // Holders are reused, so the previous label is removed before a fresh one is added;
        // without this, labels would stack up.
        rootLayout.removeAllViews();
        TextView contentTextView = new TextView(getContext());
        contentTextView.setBackgroundResource(classBean.isSelected ? R.drawable.corners5_bg_theme : 0);
        contentTextView.setTextColor(getContext().getColor(classBean.isSelected ? R.color.white : R.color.color_333333));
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setTextSize(14F);
        contentTextView.setText(classBean.name);
        int textWidth = PixelUtil.dip2px(getContext(), 82);
        int textHeight = PixelUtil.dip2px(getContext(), 30);
        int textMargin = PixelUtil.dip2px(getContext(), 4);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(textWidth, textHeight);
        layoutParams.leftMargin = textMargin;
        layoutParams.rightMargin = textMargin;
        contentTextView.setLayoutParams(layoutParams);
        rootLayout.addView(contentTextView);
    }

    /**
     * 绑定 TabLayout
     */
    public void bindTabLayout(TabLayout tabLayout) {
        tabHeadList = new ArrayList<>();
        this.tabHeadLayout = tabLayout;
    }

    public void initSource() {
        List<GoodsTypeBean> classBean = GoodsShared.getGoodsTypes();
        setList(classBean);
        if (classBean != null && classBean.size() > 0) {
            updateSelectedStateOptimized(0);
            updateSelectedStateLevel2(0);
        }
    }

    /**
     * 只刷新旧选中项与新选中项，不遍历集合
     */
    public void updateSelectedStateOptimized(int position) {
        // Only the old and new positions are rebound. For example, with oldIndex 0 and position 3,
        // item 0 is cleared, item 3 is marked, and just those two rows are notified.
        getData().get(oldIndex).isSelected = false;
        notifyItemChanged(oldIndex);
        oldIndex = position;
        getData().get(position).isSelected = true;
        notifyItemChanged(position);
    }

    public void updateSelectedStateLevel2(int position) {

        tabHeadList.clear();
        tabHeadLayout.removeAllTabs();

        List<ChildBean> list = getData().get(position).child;
        // The tab row is hidden when the type has no children, though the whole-type tab is still
        // added.
        tabHeadLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        // The first tab is a ChildBean made from the chosen type's parent_id and id and stands for
        // the whole type. The child tabs follow, each tagged with its ChildBean so tab listeners
        // can read it.
        tabHeadList.add(new ChildBean(getData().get(position).parent_id, getData().get(position).id));//第一个为全部
        tabHeadList.addAll(list);
        for (ChildBean childBean : tabHeadList) {
            tabHeadLayout.addTab(tabHeadLayout.newTab().setText(childBean.name).setTag(childBean));
        }
    }
}
