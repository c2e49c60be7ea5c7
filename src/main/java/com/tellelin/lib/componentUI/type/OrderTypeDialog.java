/*
 * Full-screen drop-down pop-up that filters orders into all, sale or refund. A tap highlights one
 * row and copies its label into the TextView passed to the constructor. It then posts a
 * BaseEvent.TypeEvent with code 2 for all, 0 for sale or 1 for refund, and closes.
 * setSelected(int) takes the same codes, so a caller can restore the highlight that matches the
 * last event.
 */
package com.tellelin.lib.componentUI.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.BaseApplication;
import com.frame.core.event.BaseEvent;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.PopuOrderTypeBinding;

import org.greenrobot.eventbus.EventBus;

public class OrderTypeDialog extends BaseCustomPopup implements OnBaseListener {

    private PopuOrderTypeBinding mBinding;
    /**
     * Anchor label outside the pop-up that shows the text of the selected row.
     */
    private TextView mTextView;

    public OrderTypeDialog(Context context, TextView textView) {
        super(context);
        mTextView = textView;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_order_type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = PopuOrderTypeBinding.bind(view);
        // The root fills the screen, so a tap outside the option rows lands on it and closes the
        // pop-up.
        view.setOnClickListener(view1 -> dismiss());
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

        mBinding.tvAll.setOnClickListener(view -> {
            // Each handler sets all three rows explicitly, because the private setSelected changes
            // only the row it is given.
            setSelected(mBinding.tvAll, true);
            setSelected(mBinding.tvSell, false);
            setSelected(mBinding.tvRefund, false);
            // Code 2 means all; the sale and refund handlers below post 0 and 1, matching the
            // cases in setSelected(int).
            EventBus.getDefault().post(new BaseEvent.TypeEvent(2));
            dismiss();
        });

        mBinding.tvSell.setOnClickListener(view -> {
            setSelected(mBinding.tvAll, false);
            setSelected(mBinding.tvSell, true);
            setSelected(mBinding.tvRefund, false);
            EventBus.getDefault().post(new BaseEvent.TypeEvent(0));
            dismiss();
        });

        mBinding.tvRefund.setOnClickListener(view -> {
            setSelected(mBinding.tvAll, false);
            setSelected(mBinding.tvSell, false);
            setSelected(mBinding.tvRefund, true);
            EventBus.getDefault().post(new BaseEvent.TypeEvent(1));
            dismiss();
        });

    }

    /**
     * Closes when showing and opens under the given view otherwise, so one anchor tap handler
     * serves both.
     */
    public void toggleAsDropDown(View view) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }

    /**
     * 判断哪个item选中了
     */
    public void setSelected(int type) {

        // All rows are cleared first. A code other than 0, 1 or 2 leaves none highlighted and the
        // anchor text unchanged.
        setSelected(mBinding.tvAll, false);
        setSelected(mBinding.tvSell, false);
        setSelected(mBinding.tvRefund, false);

        switch (type) {
            case 0:
                setSelected(mBinding.tvSell, true);
                break;
            case 1:
                setSelected(mBinding.tvRefund, true);
                break;
            case 2:
                setSelected(mBinding.tvAll, true);
                break;
        }

    }

    /**
     * A selected row gets the theme color and a check drawable at its own minimum size on the
     * right; an unselected row goes gray with no drawable. Only selection updates the anchor
     * label.
     */
    private void setSelected(TextView textView, boolean isSelected) {
        textView.setTextColor(BaseApplication.getResColor(isSelected ? R.color.theme : R.color.text_gray_3));
        if(isSelected){
            Drawable drawable = BaseApplication.getResDrawable(com.frame.core.R.mipmap.ic_choose_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        if(isSelected){
            mTextView.setText(textView.getText());
        }
    }

}
