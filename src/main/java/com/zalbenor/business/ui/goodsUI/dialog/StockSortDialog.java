/*
 * Drop-down popup that lists either sort orders or on-shelf status filters; the mode is chosen by
 * the id of the TextView passed in. The constructor stores the text view and callback before
 * calling createPopup. initAttributes builds the root layout and creates mAdapter, which initViews
 * then fills, so initViews must run after it. Picking a row sets it as the only checked row,
 * copies its name into the text view, reports its id and name to selectSort or selectStatus, and
 * closes the popup. Opening tints the text view with an up arrow, and closing restores gray with a
 * down arrow.
 */
package com.zalbenor.business.ui.goodsUI.dialog;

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
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecoration;

public class StockSortDialog extends BaseCustomPopup {

    private BaseQuickAdapter<SortBean, BaseViewHolder> mAdapter;
    private CallBack callBack;
    private TextView mTextView;
    /**
     * True for the status list and false for the sort list; selectName uses it to choose the
     * callback method.
     */
    private boolean isStatusOrSort;

    public StockSortDialog(Context context, TextView textView, CallBack callBack) {
        super(context);
        this.mTextView = textView;
        this.callBack = callBack;
        // Runs after the fields are assigned, because initViews reads mTextView to decide which
        // items to load.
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
        // Clicks that reach the root, such as on the dimmed area below the list, close the popup.
        view.setOnClickListener(v -> dismiss());
        int id = mTextView.getId();
        // Sort ids are not contiguous (0, 1, 2, 5 to 8, 14, 15) and are passed to selectSort
        // unchanged; the default order starts checked.
        if (id == R.id.tv_goods_sort) {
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
        } else if (id == R.id.tv_take_sort) {
            // The status list starts with its on-shelf entry (id 2) checked. If the id matches
            // neither branch, the list stays empty and the mode stays sort.
            isStatusOrSort = true;
            mAdapter.addData(new SortBean(5, "全部", false));
            mAdapter.addData(new SortBean(2, "已上架", true));
            mAdapter.addData(new SortBean(3, "已下架", false));
        }
    }

    private BaseQuickAdapter<SortBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<SortBean, BaseViewHolder>(R.layout.popu_depot_type_item) {
            @Override
            protected void convert(BaseViewHolder helper, SortBean item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tv = helper.getView(R.id.tv_name);
                setSelected(tv, item.check);
                // The listener is set again on every bind, so it always captures the row's current
                // item.
                helper.getView(R.id.item_view).setOnClickListener(view -> selectName(item));
            }
        };
    }

    private void setSelected(TextView textView, boolean check) {
        // A checked row gets the theme colour and a check icon on its right. setCompoundDrawables
        // uses the drawable's bounds, which is why they are set first.
        textView.setTextColor(AppConfig.get_resource().getColor(check ? R.color.theme : R.color.text_gray_3));
        if (check) {
            Drawable dw = AppConfig.get_resource().getDrawable(R.mipmap.ic_choose_);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            textView.setCompoundDrawables(null, null, dw, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void selectName(SortBean item) {
        // Clearing every flag first ensures only one row is checked; notifyDataSetChanged rebinds
        // all rows so the old check mark disappears.
        resetSelect();
        item.setCheck(true);
        mTextView.setText(item.name);
        mAdapter.notifyDataSetChanged();
        if (callBack != null) {
            // For example, in status mode picking the first row calls selectStatus(5, "全部").
            if (isStatusOrSort) {
                callBack.selectStatus(item.id, item.name);
            } else {
                callBack.selectSort(item.id, item.name);
            }
        }
        // The check is needed because selectName is public and can be called while the popup is
        // hidden.
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        }
    }

    private void resetSelect() {
        for (SortBean sortBean : mAdapter.getData()) {
            sortBean.setCheck(false);
        }
    }

    public void toggleAsDropDown(View anchor) {
        if (getPopupWindow().isShowing()) {
            getPopupWindow().dismiss();
        } else {
            // Only the opening path styles the text view here; closing relies on
            // onPopupWindowDismiss to restore it.
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onPopupWindowDismiss() {
        mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
    }

    /**
     * true gives the gray down arrow for the closed state, and false gives the orange up arrow for
     * the open state.
     */
    private Drawable getDrawable(boolean toDown) {
        Drawable dw = AppConfig.get_resource().getDrawable(toDown ? R.mipmap.ic_down_gray : R.mipmap.ic_up_orange2);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        return dw;
    }

    private View createRootLayout() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DivItemDecoration(getContext()));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // mAdapter is created here, inside initAttributes, before initViews adds items to it.
        recyclerView.setAdapter(mAdapter = getAdapter());
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The list wraps its content inside a full-size translucent layout, so the space below the
        // rows shows the dimmed backdrop.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setBackgroundColor(getContext().getColor(R.color.half_black_40));
        relativeLayout.addView(recyclerView, layoutParams);
        return relativeLayout;
    }

    /**
     * Mutable row model: check is flipped in place and the adapter is then refreshed.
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

    public interface CallBack {
        void selectSort(int sortId, String sortName);

        void selectStatus(int statusId, String statusName);
    }
}
