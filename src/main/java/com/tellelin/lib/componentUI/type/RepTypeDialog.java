/*
 * Drop-down with three choices: all, type 1 and type 2. It marks the chosen row and copies that
 * row's text into a TextView supplied by the caller. It then reports the choice through Callback
 * as null, 1 or 2 and closes. setDefaultType selects a choice by simulating a tap on its row, so
 * it runs the same path, including the callback and the dismiss.
 */
package com.tellelin.lib.componentUI.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.BaseApplication;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.PopuRepTypeBinding;

public class RepTypeDialog extends BaseCustomPopup implements OnBaseListener {
    private PopuRepTypeBinding mBinding;

    private TextView mTextView;
    private Callback mCallback;

    public interface Callback {
        void selectType(Integer type);
    }

    public RepTypeDialog(Context context, TextView textView, Callback callback) {
        super(context);
        mTextView = textView;
        mCallback = callback;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_rep_type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = PopuRepTypeBinding.bind(view);
        view.setOnClickListener(v -> dismiss());
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // Each handler marks its own row and unmarks the other two, so one row at a time shows as
        // selected.
        mBinding.tvAllOrder.setOnClickListener(view -> {
            setSelected(mBinding.tvAllOrder, true);
            setSelected(mBinding.tvOrder1, false);
            setSelected(mBinding.tvOrder2, false);
            if (null != mCallback) {
                // null is how the all choice is reported.
                mCallback.selectType(null);
            }
            dismiss();
        });
        mBinding.tvOrder1.setOnClickListener(view -> {
            setSelected(mBinding.tvAllOrder, false);
            setSelected(mBinding.tvOrder1, true);
            setSelected(mBinding.tvOrder2, false);
            if (null != mCallback) {
                mCallback.selectType(1);
            }
            dismiss();
        });
        mBinding.tvOrder2.setOnClickListener(view -> {
            setSelected(mBinding.tvAllOrder, false);
            setSelected(mBinding.tvOrder1, false);
            setSelected(mBinding.tvOrder2, true);
            if (null != mCallback) {
                mCallback.selectType(2);
            }
            dismiss();
        });
    }

    /**
     * Any value other than null, 1 or 2 leaves the rows and the caller's TextView unchanged and
     * sends no callback. Comparing type with 1 unboxes it, which is why null is tested first.
     */
    public void setDefaultType(Integer type) {
        if(type == null){
            mBinding.tvAllOrder.performClick();
        }else if(type == 1){
            mBinding.tvOrder1.performClick();
        }else if(type == 2){
            mBinding.tvOrder2.performClick();
        }
    }

    public void toggleAsDropDown(View anchor) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    //设置选中
    private void setSelected(TextView textView, boolean is_select) {
        textView.setTextColor(BaseApplication.getResColor(is_select ? R.color.theme : R.color.text_gray_3));
        if (is_select) {
            Drawable drawable = BaseApplication.getResDrawable(com.frame.core.R.mipmap.ic_choose_);
            // setCompoundDrawables draws with the drawable's own bounds, which are empty by
            // default, so they are set to its minimum size here or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        // Only the selected row's text is copied, so the caller's TextView shows the choice just
        // made.
        if (is_select) {
            mTextView.setText(textView.getText());
        }
    }
}
