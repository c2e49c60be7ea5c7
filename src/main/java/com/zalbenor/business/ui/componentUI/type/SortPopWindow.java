/*
 * Shows a dark popup list of sort or opening-balance options under a TextView anchor and reports
 * which option was picked. The constructor's type, one of the four constants, decides which labels
 * and state codes initViews loads into a RecyclerView. toggle opens or closes the popup and
 * records the anchor. While the popup is open the anchor is tinted with the theme color and shows
 * an up arrow, and onDismiss restores the gray color and the down arrow. Tapping an item rewrites
 * the anchor's text, passes the item's state code and label to the Callback, then dismisses the
 * popup.
 */
package com.zalbenor.business.ui.componentUI.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.List;

public class SortPopWindow extends RxPopup implements OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Values for the constructor's type argument; any other value leaves the option list empty.
     */
    public static final int SupplierAdd = 0;//添加供应商期初
    public static final int SupplierSort = 1;//供应商排序
    public static final int CustomerSort = 2; //客户排序
    public static final int SendSort = 3;//发货单排序

    private Callback mCallback;
    private EasyPopup mEasyPopup;
    private BaseQuickAdapter<TypeBean, BaseViewHolder> mAdapter;
    /**
     * The anchor from the latest toggle call, later recolored by onDismiss and relabeled by
     * onItemClick.
     */
    private TextView mTextView;

    private int type;

    public void setDebtCallback(Callback callback) {
        this.mCallback = callback;
    }

    public SortPopWindow(Context context, int type) {
        super(context);
        // type must be stored before initAttributes, because initViews, called at its end,
        // switches on it to build the list.
        this.type = type;
        initAttributes();
    }

    protected void initAttributes() {
        @SuppressLint("InflateParams")
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.popu_init_debt, null);
        setView(rootView);
        setBackgroundColor(0xFF303030);
        setAlign(2);
        setPosition(1);
        getView().setPadding(0, 0, 0, 0);
        mEasyPopup = createPopup();
        // Registering this popup as the dismiss listener makes closing it reset the anchor's look
        // through onDismiss.
        mEasyPopup.setOnDismissListener(this);
        mEasyPopup.setOutsideTouchable(true);//区域外可点击
        mEasyPopup.setFocusAndOutsideEnable(true);//获取焦点并处理返回键
        mEasyPopup.setFocusable(true);//焦点
        mEasyPopup.createPopup(); //避免 getPopupWindow 为空
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        mEasyPopup.getPopupWindow().setFocusable(true);
        initViews(rootView);
    }

    protected void initViews(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TypeBean> typeBeans = new ArrayList<>();
        // Each entry pairs a state code, which is handed to the Callback, with its label. Codes
        // differ per list: CustomerSort sends 14 for order time ascending and 13 for descending,
        // and SendSort's default option is 0 rather than 1.
        switch (type) {
            case SupplierAdd:
                typeBeans.add(new TypeBean(1, "期初欠款"));
                typeBeans.add(new TypeBean(-1, "期初预付款"));
                break;
            case SupplierSort:
                typeBeans.add(new TypeBean(1, "默认排序"));
                typeBeans.add(new TypeBean(2, "欠款从高到低"));
                typeBeans.add(new TypeBean(3, "欠款从低到高"));
                break;
            case CustomerSort:
                typeBeans.add(new TypeBean(1, "默认排序"));
                typeBeans.add(new TypeBean(14, "下单时间升序"));
                typeBeans.add(new TypeBean(13, "下单时间降序"));
                typeBeans.add(new TypeBean(2, "欠款从高到低"));
                typeBeans.add(new TypeBean(4, "欠款从低到高"));
                break;
            case SendSort:
                typeBeans.add(new TypeBean(0, "默认排序"));
                typeBeans.add(new TypeBean(1, "待发数量升序"));
                typeBeans.add(new TypeBean(2, "待发数量降序"));
                break;
        }
        mAdapter = getAdapter(typeBeans);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * 获取适配器对象
     */
    private BaseQuickAdapter<TypeBean, BaseViewHolder> getAdapter(List<TypeBean> list) {
        return new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_text01, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TypeBean item) {
                helper.setText(R.id.tv_text, item.text);
            }
        };
    }

    /**
     * 弹窗切换
     *
     * @param view 指定View下弹出
     */
    public void toggle(View view) {
        // The anchor is cast to TextView, so it must be one. It is kept for onDismiss and
        // onItemClick.
        mTextView = (TextView) view;
        // If the popup is visible, this call closes it. Otherwise the anchor turns theme-colored
        // with the up arrow and the popup opens at offset 0, -2 from it.
        if (!mEasyPopup.getPopupWindow().isShowing()) {
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAtAnchorView(view, 0, -2);
        } else {
            mEasyPopup.dismiss();
        }
    }

    public void toggleDismiss() {
        if (mEasyPopup != null) {
            mEasyPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Null until toggle has run, so a dismiss before any toggle changes nothing.
        if (mTextView != null) {
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
            mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
        }
    }

    /**
     * true gives the gray down arrow for the closed state and false the orange up arrow for the
     * open state. Bounds are set to the minimum size because setCompoundDrawables draws with the
     * drawable's own bounds, which a freshly loaded drawable lacks.
     */
    private Drawable getDrawable(boolean is) {
        Drawable drawable = AppConfig.get_resource().getDrawable(is ? R.mipmap.ic_down_gray : R.mipmap.ic_up_orange2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this popup's own adapter by position. The anchor text and the
        // callback change only when a callback is set and the item exists, but the popup closes in
        // every case.
        TypeBean typeBean = mAdapter.getItem(position);
        if (mCallback != null && typeBean != null) {
            mTextView.setText(typeBean.text);
            mCallback.selectType(typeBean.state, typeBean.text);
        }
        // Closing after setText lets onDismiss restore the gray color and down arrow while the new
        // label stays.
        mEasyPopup.dismiss();
    }

    /**
     * One option: state is the code passed to Callback.selectType, and text is both the list label
     * and the new anchor text.
     */
    public static class TypeBean {
        private int state;
        private String text;

        public TypeBean(int stage, String content) {
            state = stage;
            text = content;
        }
    }

    public interface Callback {
        void selectType(int state, String text);
    }
}
