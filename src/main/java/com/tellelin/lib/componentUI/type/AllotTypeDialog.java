/*
 * Full-screen drop-down pop-up with two choices, code 1 for the in option and 2 for out. A tap
 * highlights the chosen row and copies its label, minus any count suffix, into the TextView given
 * to the constructor. It then reports the code through Callback.selectType and closes.
 * setSelected(int) lets a caller restore the same highlight, and showAllotCount appends counts to
 * the labels.
 */
package com.tellelin.lib.componentUI.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.BaseApplication;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.PopuAllotTypeBinding;

public class AllotTypeDialog extends BaseCustomPopup implements OnBaseListener {

    private PopuAllotTypeBinding mBinding;
    /**
     * Label outside the pop-up that mirrors whichever option is currently selected.
     */
    private TextView mTextView;
    private Callback mCallback;

    public AllotTypeDialog(Context context, TextView textView, Callback callback) {
        super(context);
        mTextView = textView;
        mCallback = callback;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_allot_type);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = PopuAllotTypeBinding.bind(view);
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

        mBinding.tvIn.setOnClickListener(view -> {
            setSelected(mBinding.tvIn, true);
            setSelected(mBinding.tvOut, false);
            // A null callback is tolerated; the highlight and the outside label still change.
            if (mCallback != null) {
                mCallback.selectType(1);
            }
            dismiss();
        });

        mBinding.tvOut.setOnClickListener(view -> {
            setSelected(mBinding.tvIn, false);
            setSelected(mBinding.tvOut, true);
            if (mCallback != null) {
                mCallback.selectType(2);
            }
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

        // Both rows are cleared first so at most one stays highlighted. A type other than 1 or 2
        // leaves both plain and the outside label unchanged.
        setSelected(mBinding.tvIn, false);
        setSelected(mBinding.tvOut, false);

        switch (type) {
            case 1:
                setSelected(mBinding.tvIn, true);
                break;
            case 2:
                setSelected(mBinding.tvOut, true);
                break;
        }

    }

    /**
     * 显示调拨单数量
     */
    public void showAllotCount(int type, String count) {

        // A null, empty or "0" count shows the bare label. Otherwise the count goes in full-width
        // parentheses, so type 1 with "5" gives the in label followed by "（5）". Other types change
        // nothing.
        switch (type) {
            case 1:
                String str = String.format("%s%s", BaseApplication.getResString(R.string.im_in),
                        StringUtils.isEmpty(count) || "0".equals(count) ? "" : String.format("（%s）", count));
                mBinding.tvIn.setText(str);
                break;
            case 2:
                str = String.format("%s%s", BaseApplication.getResString(R.string.im_out),
                        StringUtils.isEmpty(count) || "0".equals(count) ? "" : String.format("（%s）", count));
                mBinding.tvOut.setText(str);
                break;
        }

    }

    /**
     * Changes only the row it is given, so callers must clear the other row themselves.
     */
    private void setSelected(TextView textView, boolean isSelected) {
        textView.setTextColor(BaseApplication.getResColor(isSelected ? R.color.theme : R.color.text_gray_3));
        if (isSelected) {
            Drawable drawable = BaseApplication.getResDrawable(com.frame.core.R.mipmap.ic_choose_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        if (isSelected) {
            // The non-greedy pattern strips each full-width bracket group, so a label ending in
            // "（5）" is copied without its count.
            mTextView.setText(textView.getText().toString().replaceAll("（.*?）", ""));
        }
    }

    public interface Callback {
        void selectType(int type);
    }

}
