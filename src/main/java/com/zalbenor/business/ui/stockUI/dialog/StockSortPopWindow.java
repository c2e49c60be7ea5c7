/*
 * Drop-down covering the parent size that offers a single-choice list tied to an anchor TextView.
 * Depending on the anchor's id, the list holds either listing-status filters or sort orders.
 * createRootLayout builds a RecyclerView over a dimmed background, and initViews fills the adapter
 * with the matching option set. selectName marks the tapped option, copies its name into the
 * anchor, reports its id through CallBack and closes the popup. toggleAsDropDown and
 * onPopupWindowDismiss keep the anchor's colour and arrow in step with whether the popup is open.
 */
package com.zalbenor.business.ui.stockUI.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

public class StockSortPopWindow extends BaseCustomPopup {

    private CallBack callBack;
    /**
     * Assigned in createRootLayout; initViews and selectName both need it to exist already.
     */
    private BaseQuickAdapter<SortBean, BaseViewHolder> mAdapter;
    /**
     * The anchor: its id picks the option set, and its text and arrow icon change on selection,
     * show and dismiss.
     */
    private TextView mTextView;
    /**
     * True for the status list and false for the sort list; selectName uses it to choose which
     * CallBack method to call. It is also false when the anchor id matches neither list.
     */
    private boolean isStatusOrSort;

    public StockSortPopWindow(Context context, TextView textView, CallBack callBack) {
        super(context);
        this.mTextView = textView;
        this.callBack = callBack;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(createRootLayout());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopuAnimTop);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        // Taps on this view that no row consumes dismiss the popup without changing the selection.
        view.setOnClickListener(view1 -> dismiss());
        int id = mTextView.getId();
        // Ids are codes passed to CallBack, not list positions. Id 5 appears in both lists with
        // different names, so a receiver must also know which method delivered it. The entry built
        // with check true is preselected, and an unmatched anchor id leaves the list empty.
        if (id == R.id.tv_take_sort) {
            isStatusOrSort = true;
            mAdapter.addData(new SortBean(5, "全部", false));
            mAdapter.addData(new SortBean(2, "已上架", true));
            mAdapter.addData(new SortBean(3, "已下架", false));
        } else if (id == R.id.tv_goods_sort) {
            isStatusOrSort = false;
            mAdapter.addData(new SortBean(0, "默认排序", true));
            mAdapter.addData(new SortBean(1, "更新时间降序", false));
            mAdapter.addData(new SortBean(2, "更新时间升序", false));
            mAdapter.addData(new SortBean(5, "库存降序", false));
            mAdapter.addData(new SortBean(6, "库存升序", false));
            mAdapter.addData(new SortBean(7, "货号降序", false));
            mAdapter.addData(new SortBean(8, "货号升序", false));
            mAdapter.addData(new SortBean(14, "成本价格降序", false));
            mAdapter.addData(new SortBean(15, "成本价格升序", false));
            mAdapter.addData(new SortBean(16, "热销降序", false));
            mAdapter.addData(new SortBean(17, "热销升序", false));
        }
    }

    private BaseQuickAdapter<SortBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<SortBean, BaseViewHolder>(R.layout.popu_depot_type_item) {

            @Override
            protected void convert(BaseViewHolder helper, SortBean item) {
                helper.setText(R.id.tv_name, item.name);
                setSelected(helper.getView(R.id.tv_name), item.check);
                // Only ids 16 and 17, the sales-ranking sorts, get a tip icon; tapping it shows a
                // toast saying the ranking is not real-time.
                if (item.id == 16 || item.id == 17) {
                    helper.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_tips).setOnClickListener(v -> Toaster.showLong("热销排序非实时数据，排序展示截至昨日的商品销量排行。"));
                } else {
                    // Rows are recycled, so this branch must hide the icon and drop any listener
                    // an earlier 16/17 row left on it.
                    helper.getView(R.id.iv_tips).setVisibility(View.GONE);
                    helper.getView(R.id.iv_tips).setOnClickListener(null);
                }
                // Rebound on every convert so the lambda captures this row's current item.
                helper.getView(R.id.item_view).setOnClickListener(v -> selectName(item));
            }
        };
    }

    private void setSelected(TextView tv_name, boolean select) {
        // A selected row gets the theme colour and a check icon on the right; other rows are gray
        // with no icon.
        tv_name.setTextColor(AppConfig.getResColor(select ? R.color.theme : R.color.text_gray_3));
        if (select) {
            Drawable drawable = AppConfig.getResDrawable(R.mipmap.ic_choose_);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds come from
            // the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv_name.setCompoundDrawables(null, null, null, null);

        }
    }

    /**
     * Keeps exactly one item checked: it clears every item, checks this one (which is part of the
     * adapter data), redraws and then reports the id and name. Because of the isShowing check, it
     * can also run while the popup is closed.
     */
    public void selectName(SortBean item) {
        resetSelect();
        item.setCheck(true);
        mTextView.setText(item.name);
        // A full refresh is needed because the previously checked row changed too, and its
        // position is not tracked.
        mAdapter.notifyDataSetChanged();
        if (callBack != null) {
            if (isStatusOrSort) {
                callBack.selectStatus(item.id, item.name);
            } else {
                callBack.selectSort(item.id, item.name);
            }
        }
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }
    }

    private void resetSelect() {
        for (SortBean clientTypeBean1 : mAdapter.getData()) {
            clientTypeBean1.setCheck(false);
        }
    }


    /**
     * Opening gives the anchor the theme colour and an up arrow; onPopupWindowDismiss restores the
     * gray text and down arrow.
     */
    public void toggleAsDropDown(View view) {
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        } else {
            mTextView.setTextColor(AppConfig.getResColor(R.color.theme));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAsDropDown(view);
        }
    }

    @Override
    public void onPopupWindowDismiss() {
        mTextView.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
    }

    /**
     * isDown true returns the gray down arrow used while closed; false returns the orange up arrow
     * used while open.
     */
    private Drawable getDrawable(boolean isDown) {
        Drawable drawable = AppConfig.getResDrawable(isDown ? R.mipmap.ic_down_gray : R.mipmap.ic_up_orange2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The list is wrap-content inside a match-parent RelativeLayout with a translucent black
     * background, so the rest of the area shows as a dim overlay. The 100dp bottom margin keeps a
     * long list clear of the bottom edge. This method also creates mAdapter.
     */
    private View createRootLayout() {
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.addItemDecoration(new DivItemDecoration(getContext()));
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setAdapter(mAdapter = getAdapter());
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(100));
        relativeLayout.setBackgroundColor(getContext().getColor(R.color.half_black_40));
        relativeLayout.addView(view, layoutParams);
        return relativeLayout;
    }

    public interface CallBack {
        void selectStatus(int type, String name);

        void selectSort(int type, String name);
    }

    /**
     * Row model; check is the only field changed after construction, and it drives the selected
     * styling in convert.
     */
    static class SortBean {
        public int id;
        public String name;
        public boolean check;

        public SortBean(int id, String name, boolean check) {
            this.id = id;
            this.name = name;
            this.check = check;
        }

        public void setCheck(boolean check) {
            this.check = check;

        }
    }
}
