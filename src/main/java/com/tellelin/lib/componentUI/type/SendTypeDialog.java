/*
 * Small drop-down that shows a subset of eleven option rows, chosen by the mode passed to the
 * constructor. A tapped row is reported through SendListener as a numeric code and its text, and
 * the popup then closes. initViews first hides every row and then reveals the mode's rows. That
 * order matters, because reversing it would leave everything hidden. The mode and listener are
 * fixed at construction, and no setter changes them later.
 */
package com.tellelin.lib.componentUI.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.listener.OnBaseListener;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.PopuSendTypeBinding;

public class SendTypeDialog extends BaseCustomPopup implements OnBaseListener {
    /**
     * Modes accepted by the constructor; each one selects which rows initData reveals and which
     * background the row container gets.
     */
    public static final int CREATE = 0;
    public static final int ORDER = 1;
    public static final int SEARCH = 2;
    public static final int SUPPLIER = 3;
    private PopuSendTypeBinding mBinding;

    private SendListener mSendListener;

    /**
     * One of the mode constants; any other number leaves every row hidden and keeps the container
     * background the layout defines.
     */
    private int type;

    public SendTypeDialog(Context context, int type, SendListener sendListener) {
        super(context);
        mSendListener = sendListener;
        this.type = type;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popu_send_type);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        mBinding = PopuSendTypeBinding.bind(view);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        // Every row starts hidden so that only the rows initData reveals for the current mode
        // remain visible.
        mBinding.tvType1.setVisibility(View.GONE);
        mBinding.tvType2.setVisibility(View.GONE);
        mBinding.tvType3.setVisibility(View.GONE);
        mBinding.tvType4.setVisibility(View.GONE);
        mBinding.tvType5.setVisibility(View.GONE);
        mBinding.tvType6.setVisibility(View.GONE);
        mBinding.tvType7.setVisibility(View.GONE);
        mBinding.tvType8.setVisibility(View.GONE);
        mBinding.tvType9.setVisibility(View.GONE);
        mBinding.tvType10.setVisibility(View.GONE);
        mBinding.tvType11.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // CREATE shows rows 1 and 2, ORDER rows 3 to 5, SEARCH rows 6, 8 and 9, and SUPPLIER rows
        // 10 and 11; CREATE and SUPPLIER share the same background.
        switch (type) {
            case CREATE:
                mBinding.ll.setBackgroundResource(R.drawable.draw_btn_34);
                mBinding.tvType1.setVisibility(View.VISIBLE);
                mBinding.tvType2.setVisibility(View.VISIBLE);
                break;
            case ORDER:
                mBinding.ll.setBackgroundResource(R.drawable.draw_btn_37);
                mBinding.tvType3.setVisibility(View.VISIBLE);
                mBinding.tvType4.setVisibility(View.VISIBLE);
                mBinding.tvType5.setVisibility(View.VISIBLE);
                break;
            case SEARCH:
                mBinding.ll.setBackgroundResource(R.drawable.draw_btn_38);
                mBinding.tvType6.setVisibility(View.VISIBLE);
                mBinding.tvType7.setVisibility(View.GONE);
                mBinding.tvType8.setVisibility(View.VISIBLE);
                mBinding.tvType9.setVisibility(View.VISIBLE);
                break;
            case SUPPLIER:
                mBinding.ll.setBackgroundResource(R.drawable.draw_btn_34);
                mBinding.tvType10.setVisibility(View.VISIBLE);
                mBinding.tvType11.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initViewObservable() {
        // Handlers are attached only when a listener was given, so with a null listener a tap on a
        // row does nothing, not even closing the popup.
        if (mSendListener != null) {
            mBinding.tvType1.setOnClickListener(view -> {
                mSendListener.onSendType(1, "现货");
                dismiss();
            });
            mBinding.tvType2.setOnClickListener(view -> {
                mSendListener.onSendType(2, "订货");
                dismiss();
            });
            mBinding.tvType3.setOnClickListener(view -> {
                mSendListener.onSendType(3, "总销量");
                dismiss();
            });
            mBinding.tvType4.setOnClickListener(view -> {
                mSendListener.onSendType(4, "已发量");
                dismiss();
            });
            mBinding.tvType5.setOnClickListener(view -> {
                mSendListener.onSendType(5, "待发量");
                dismiss();
            });
            mBinding.tvType6.setOnClickListener(view -> {
                mSendListener.onSendType(6, "搜索");
                dismiss();
            });
            mBinding.tvType7.setOnClickListener(view -> {
                mSendListener.onSendType(7, "默认");
                dismiss();
            });
            mBinding.tvType8.setOnClickListener(view -> {
                mSendListener.onSendType(8, "升序");
                dismiss();
            });
            mBinding.tvType9.setOnClickListener(view -> {
                mSendListener.onSendType(9, "降序");
                dismiss();
            });
            // Rows 10 and 11 report codes 1 and 2, the same as rows 1 and 2. A receiver that
            // handles more than one mode must therefore tell them apart by the text or by the mode
            // it opened the dialog with.
            mBinding.tvType10.setOnClickListener(view -> {
                mSendListener.onSendType(1, "采购补货");
                dismiss();
            });
            mBinding.tvType11.setOnClickListener(view -> {
                mSendListener.onSendType(2, "采购订货");
                dismiss();
            });
        }
    }

    /**
     * Tapping the same anchor again closes the popup if it is open, otherwise shows it below the
     * anchor.
     */
    public void toggleAsDropDown(View anchor) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    /**
     * type is the row's code and text the label sent with it; codes are unique only within one
     * mode, since CREATE and SUPPLIER both use 1 and 2.
     */
    public interface SendListener {
        void onSendType(int type, String text);
    }


}
