/*
 * Shows a popup list of labelled options below a text view and reports the one picked. The option
 * set is chosen by `type` when the popup is built. Picking a row writes its label into the given
 * `TextView`, passes the row's state code and label to the registered `Callback`, and closes the
 * popup. The same `TextView` shows whether the popup is open: showing turns it the theme colour
 * with an up arrow, and any dismissal restores gray text and a down arrow through `onDismiss`.
 */
package com.zalbenor.business.ui.supplierUI;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.List;

public class DebtPopWindow extends RxPopup implements OnItemClickListener, PopupWindow.OnDismissListener {

    public static final int SupplierAdd = 0;  //供应商期初
    public static final int SupplierSort = 1; //供应商应付款
    public static final int CustomerSort = 2; //客户应收款

    /**
     * Read only while the list is built in the constructor, so changing it later does not change
     * the options shown.
     */
    public int type;

    /**
     * Built once in `initAttributes`; `toggle` and `onItemClick` use it directly, while
     * `toggleDismiss` checks it for null first.
     */
    private EasyPopup mEasyPopup;
    private TextView mTextView;
    private Callback mCallback;

    public void setDebtCallback(Callback callback) {
        mCallback = callback;
    }

    private BaseQuickAdapter<TypeBean, BaseViewHolder> mAdapter;


    /**
     * 构造方法
     */
    public DebtPopWindow(Context context, int type, TextView view) {
        super(context);
        // Must be assigned before `initAttributes`, because `initViews` switches on it to pick the
        // options; a value other than the three constants leaves the list empty.
        this.type = type;
        mTextView = view;
        initAttributes();
    }


    protected void initAttributes() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popu_init_debt, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView, new CustomConversion());

        setView(contentView);
        setBackgroundColor(0xff303030);
        setAlign(2);
        setPosition(1);
        getView().setPadding(0, 0, 0, 0);

        // The popup is registered with this class as dismiss listener, so every way of closing it,
        // including an outside touch, runs `onDismiss` and resets the text view.
        mEasyPopup = createPopup();
        mEasyPopup.setOnDismissListener(this);
        mEasyPopup.setOutsideTouchable(true);
        mEasyPopup.setFocusable(false);
        mEasyPopup.createPopup();
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        mEasyPopup.getPopupWindow().setFocusable(false);

        // Runs after the content view is inflated and set, because it looks up `recycler_view`
        // inside that same view.
        initViews(contentView);
    }


    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TypeBean> tempList = new ArrayList();
        // Row order is display order, not code order: for `CustomerSort` the five rows carry state
        // codes 1, 14, 13, 2, 4 from top to bottom.
        switch (type) {
            //供应商期初
            case SupplierAdd:
                tempList.add(new TypeBean(1, "期初欠款"));
                tempList.add(new TypeBean(-1, "期初预付款"));
                break;
            //供应商应付款
            case SupplierSort:
                tempList.add(new TypeBean(1, "默认排序"));
                tempList.add(new TypeBean(2, "欠款从高到低"));
                tempList.add(new TypeBean(3, "欠款从低到高"));
                break;
            //客户应收款
            case CustomerSort:
                tempList.add(new TypeBean(1, "默认排序"));
                tempList.add(new TypeBean(14, "下单时间升序"));
                tempList.add(new TypeBean(13, "下单时间降序"));
                tempList.add(new TypeBean(2, "欠款从高到低"));
                tempList.add(new TypeBean(4, "欠款从低到高"));
                break;
            default:
                break;
        }
        mAdapter = getAdapter(tempList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Each row binds only the bean's label into `tv_text`; the state code is read back on click.
     */
    private BaseQuickAdapter<TypeBean, BaseViewHolder> getAdapter(List<TypeBean> objects) {
        return new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_text01, objects) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TypeBean bean) {
                baseViewHolder.setText(R.id.tv_text, bean.text);
            }
        };
    }


    /**
     * Opening first switches the text view to the theme colour and the up arrow; if the popup is
     * already showing, dismissing lets `onDismiss` undo that.
     */
    public void toggle(View anchor) {
        if (!mEasyPopup.getPopupWindow().isShowing()) {
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);
            showAtAnchorView(anchor, 0, -2);
        } else {
            mEasyPopup.dismiss();
        }
    }

    public void toggleDismiss() {
        EasyPopup popup = mEasyPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }


    @Override
    public void onDismiss() {
        mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
    }

    /**
     * `true` gives the gray down arrow and `false` the orange up arrow. Bounds are set to the
     * drawable's minimum size because `setCompoundDrawables` draws nothing for a drawable with no
     * bounds.
     */
    private Drawable getDrawable(boolean down) {
        Drawable drawable = AppConfig.get_resource().getDrawable(down ? R.drawable.ic_down_gray : R.drawable.ic_up_orange2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    /**
     * The label and callback are only updated when a callback is set and the row exists; the popup
     * is dismissed in every case.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TypeBean bean = mAdapter.getItem(position);
        if (mCallback != null) {
            if (bean != null) {
                mTextView.setText(bean.text);
                mCallback.selectType(bean.state, bean.text);
            }
        }
        mEasyPopup.dismiss();
    }


    /**
     * The fields are private but are read directly by the enclosing class, which Java allows for a
     * nested class.
     */
    public static class TypeBean {
        private int state;
        private String text;

        public TypeBean(int state, String text) {
            this.state = state;
            this.text = text;
        }
    }

    public interface Callback {
        void selectType(int state, String text);
    }

}
