/*
 * Full-screen popup with two choices whose picks are reported as codes 1 (tvOut) and 2 (tvIn). The
 * constructor keeps an external TextView and a callback before createPopup, since the listeners
 * and views set up in initViews use both. Choosing a row marks it with the theme colour and a
 * check icon, clears the other row, copies its label into the external TextView, reports the code
 * and dismisses. setSelected(int) applies the same marking from code without calling back.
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
import com.tellelin.lib.databinding.PopuIoTypeBinding;

public class StorageTypeDialog extends BaseCustomPopup implements OnBaseListener {

    private Callback mCallback;

    ///////////////////////////////////////////////////////////////////////////////////////////////

    private TextView mTextView;

    public StorageTypeDialog(Context context, TextView textView, Callback callback) {
        super(context);
        mTextView = textView;
        mCallback = callback;
        createPopup();
    }

    @Override
    public void initParam() {

    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_io_type);
        // Match-parent size makes the root view cover the screen, so the root click listener in
        // initViews acts as a tap-outside dismiss.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    private PopuIoTypeBinding mBinding;

    @Override
    protected void initViews(View view) {
        // mBinding is only assigned here; setSelected(int) and the row listeners need it, so they
        // must not run before initViews.
        mBinding = PopuIoTypeBinding.bind(view);
        view.setOnClickListener(view1 -> dismiss());// 点击弹窗空白处消失
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // Both rows are restyled before the callback, so the external TextView already shows the
        // new label when selectType runs.
        mBinding.tvOut.setOnClickListener(v -> {
            setSelected(mBinding.tvOut, true);
            setSelected(mBinding.tvIn, false);
            if (mCallback != null) {
                mCallback.selectType(1);
            }
            dismiss();
        });
        mBinding.tvIn.setOnClickListener(v -> {
            setSelected(mBinding.tvOut, false);
            setSelected(mBinding.tvIn, true);
            if (mCallback != null) {
                mCallback.selectType(2);
            }
            dismiss();
        });
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void toggleAsDropDown(View view) {
        // A second call closes an open popup instead of showing it again.
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }

    public void setSelected(int orderType) {
        // Both rows are cleared first; a code other than 1 or 2 leaves neither marked and the
        // external TextView untouched.
        setSelected(mBinding.tvOut, false);
        setSelected(mBinding.tvIn, false);
        switch (orderType) {
            case 1:
                setSelected(mBinding.tvOut, true);
                break;
            case 2:
                setSelected(mBinding.tvIn, true);
                break;
        }
    }

    private void setSelected(TextView textView, boolean isSelected) {
        textView.setTextColor(BaseApplication.getResColor(isSelected ? R.color.theme : R.color.text_gray_3));
        if (isSelected) {
            Drawable drawable = BaseApplication.getResDrawable(com.frame.core.R.mipmap.ic_choose_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        // Only a selection writes the label out; deselecting never blanks the external TextView.
        if (isSelected) {
            mTextView.setText(textView.getText());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    public interface Callback {
        void selectType(int type);
    }

}
