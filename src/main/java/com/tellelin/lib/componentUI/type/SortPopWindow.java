/*
 * Drop-down list popup that offers a fixed set of sort or filter choices, chosen by a type code,
 * and reports the pick through Callback. The constructor stores the type and then builds the popup
 * in initAttributes. The base class's initViews fills a RecyclerView with TypeBean rows for that
 * type. toggle shows the list under a TextView anchor, highlights the anchor and keeps it in
 * mTextView. Picking a row writes the row text into that anchor, passes the row's state and text
 * to the callback and dismisses; onDismiss restores the anchor's gray colour and arrow.
 */
package com.tellelin.lib.componentUI.type;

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
import com.frame.core.BaseApplication;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.tellelin.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序/类型选择弹窗
 */
public class SortPopWindow extends RxPopup implements OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Type codes passed to the constructor; each one selects the rows built in initViews, and
     * together they decide alignment and icons.
     */
    public static final int SupplierAdd = 0;
    public static final int SupplierSort = 1;
    public static final int CustomerSort = 2;
    public static final int CustomerDebt = 3;
    public static final int SendSort = 4;
    public static final int StockDetails = 5;

    /**
     * Fixed at construction; read by initViews, the adapter, getDrawable and setAlign.
     */
    private int type;

    private EasyPopup mEasyPopup;
    private BaseQuickAdapter<TypeBean, BaseViewHolder> mAdapter;

    private Callback mCallback;
    /**
     * Anchor last passed to toggle; onItemClick and onDismiss restyle it, so it stays null until
     * the first toggle.
     */
    private TextView mTextView;

    /**
     * Without a callback, item clicks only dismiss the popup and leave the anchor text unchanged.
     */
    public void setDebtCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        /**
         * id is the row's state value, not its list position.
         */
        void selectType(int id, String name);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    public SortPopWindow(Context context, int type) {
        super(context);
        // Assigned before initAttributes because the overridden setAlign called there reads type.
        this.type = type;
        initAttributes();
    }

    @Override
    protected void initAttributes() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popu_init_debt, null);
        setView(view);
        setBackgroundColor(0xff303030);
        // Goes through the override below, so only some types keep right alignment.
        setAlign(ALIGN_RIGHT);
        setPosition(POSITION_BELOW);
        getView().setPadding(0, 0, 0, 0);

        // Builds the EasyPopup that toggle, onItemClick and toggleDismiss act on; this class
        // registers itself so onDismiss resets the anchor when the popup closes.
        mEasyPopup = createPopup();
        mEasyPopup.setOnDismissListener(this);
        mEasyPopup.setOutsideTouchable(true);
        mEasyPopup.setFocusAndOutsideEnable(true);
        mEasyPopup.setFocusable(true);
        mEasyPopup.createPopup();
        // Gives the PopupWindow a non-null, empty background, which older platform releases need
        // before outside touches dismiss it.
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        mEasyPopup.getPopupWindow().setFocusable(true);//用于获取焦点
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        List<TypeBean> dataList = new ArrayList<>();
        // StockDetails and unknown codes have no case, so the list starts empty; for StockDetails,
        // setTempWarehouseData supplies the rows.
        switch (type) {
            case SupplierAdd:
                dataList.add(new TypeBean(1, "期初欠款"));
                dataList.add(new TypeBean(-1, "期初预付款"));
                break;
            case SupplierSort:
                dataList.add(new TypeBean(1, "默认排序"));
                dataList.add(new TypeBean(2, "欠款从高到低"));
                dataList.add(new TypeBean(3, "欠款从低到高"));
                break;
            case CustomerSort:
                dataList.add(new TypeBean(1, "默认排序"));
                // States are ids for the callback, not positions: in CustomerSort the second row
                // sends 14 and the fourth sends 2.
                dataList.add(new TypeBean(14, "下单时间升序"));
                dataList.add(new TypeBean(13, "下单时间降序"));
                dataList.add(new TypeBean(2, "欠款从高到低"));
                dataList.add(new TypeBean(4, "欠款从低到高"));
                break;
            case CustomerDebt:
                dataList.add(new TypeBean(3, "未收"));
                dataList.add(new TypeBean(4, "未付"));
                dataList.add(new TypeBean(1, "未收/未付"));
                dataList.add(new TypeBean(-1, "全部客户"));
                break;
            case SendSort:
                dataList.add(new TypeBean(0, "默认排序"));
                dataList.add(new TypeBean(1, "待发数量升序"));
                dataList.add(new TypeBean(2, "待发数量降序"));
                break;
        }
        mAdapter = getAdapter(dataList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private BaseQuickAdapter<TypeBean, BaseViewHolder> getAdapter(List<TypeBean> data) {
        BaseQuickAdapter<TypeBean, BaseViewHolder> adapter = new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_init_text01, data) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TypeBean item) {
                // StockDetails rows show name and stock, so a TypeBean(12, "Main") renders as
                // "Main：12"; other types show the label only.
                if (type == StockDetails) {
                    helper.setText(R.id.tv_text, String.format("%s：%s", item.text, item.state));
                } else {
                    helper.setText(R.id.tv_text, item.text);
                }
            }
        };
        return adapter;
    }

    public void toggle(View view) {
        // The anchor must be a TextView or this cast throws; it is kept so later clicks and
        // dismissal can restyle it.
        mTextView = (TextView) view;
        if (!mEasyPopup.getPopupWindow().isShowing()) {
            mTextView.setTextColor(BaseApplication.getResColor(R.color.theme));
            // false picks the up-arrow icon for the open state; onDismiss swaps back to the down
            // arrow.
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAtAnchorView(view, 0, -2);
        } else {
            mEasyPopup.dismiss();
        }
    }

    public void toggleDismiss() {
        if (mEasyPopup != null) mEasyPopup.dismiss();
    }

    @Override
    public void onDismiss() {
        // Null until toggle has run, so a dismiss before any toggle changes nothing.
        if (mTextView != null) {
            mTextView.setTextColor(BaseApplication.getResColor(R.color.text_gray_1));
            mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
        }
    }

    private Drawable getDrawable(boolean modeUp) {
        // modeUp true gives the down icon and false the up icon; StockDetails uses the black pair
        // instead.
        Drawable drawable = BaseApplication.getResDrawable(modeUp ? R.mipmap.ic_down_gray : R.mipmap.ic_up_orange2);
        if (type == StockDetails) {
            drawable = BaseApplication.getResDrawable(modeUp ? R.mipmap.ic_down_black : R.mipmap.ic_up_black);
        }
        // setCompoundDrawables only draws a drawable that has bounds, so they are set to its
        // natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Reads from mAdapter, which also holds rows swapped in by setTempWarehouseData.
        TypeBean item = mAdapter.getItem(position);
        if (mCallback != null && item != null) {
            // mTextView was set by the toggle that opened the popup, so the anchor now shows the
            // chosen label.
            mTextView.setText(item.text);
            mCallback.selectType(item.state, item.text);
        }
        // Runs even without a callback, so any tap on a row closes the list.
        mEasyPopup.dismiss();
    }

    @Override
    public RxPopup setAlign(int align) {
        // Only these four types keep the requested alignment; CustomerDebt, StockDetails and any
        // other code are centred.
        if (type == SupplierAdd ||
                type == SupplierSort ||
                type == CustomerSort ||
                type == SendSort
        ) {
            return super.setAlign(align);
        } else {
            return super.setAlign(ALIGN_CENTER);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static class TypeBean {
        private int state;
        private String text;

        public TypeBean(int state, String text) {
            this.state = state;
            this.text = text;
        }
    }

    ////====================================================

    public void setTempWarehouseData(List<ShopWarehouseBean> warehouseList) {
        // Each warehouse becomes a row whose state is its gross stock and whose text is its name;
        // the stock is what the callback later receives as id.
        List<SortPopWindow.TypeBean> list = new ArrayList<>();
        for (ShopWarehouseBean bean : warehouseList) {
            list.add(new SortPopWindow.TypeBean(bean.getGross_stock(), bean.getName()));
        }
        // If initViews has not yet created the adapter, the list is dropped rather than stored.
        if (mAdapter != null) mAdapter.setNewInstance(list);
    }

}
