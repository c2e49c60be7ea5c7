/*
 * Shows a small drop-down popup with a group of options chosen by the type passed at construction,
 * and reports a tapped option through SendListener as a code and a label. initParam hides all
 * eleven options; initData then reveals the group for the type and sets the matching background;
 * initViewObservable makes every option report and dismiss. toggleAsDropDown opens the popup under
 * an anchor view, or closes it if it is already showing.
 */
package com.zalbenor.business.ui.componentUI.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.PopuSendTypeBinding;
import com.zalbenor.business.listener.OnBaseListener;

/**
 * @Describe (单据发货类型)
 */
public class SendTypeDialog extends BaseCustomPopup implements OnBaseListener {
    private PopuSendTypeBinding mBinding;
    private SendListener mSendListener;
    /**
     * One of the constants below; any other value leaves every option hidden and the layout's own
     * background in place.
     */
    private int type;
    /**
     * 创建
     */
    public static final int CREATE = 0;
    /**
     * 订单
     */
    public static final int ORDER = 1;
    /**
     * 搜索
     */
    public static final int SEARCH = 2;
    /**
     * 订货
     */
    public static final int SUPPLIER = 3;

    public SendTypeDialog(Context context, int type, SendListener listener) {
        super(context);
        this.mSendListener = listener;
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
    protected void initViews(@NonNull View view) {
        mBinding = DataBindingUtil.bind(view);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        // Starting with every option hidden means initData only has to reveal its own group.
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
                // 默认 stays hidden for SEARCH, so its code 7 cannot be picked here; SEARCH offers
                // search plus the two sort orders.
                mBinding.tvType7.setVisibility(View.GONE);
                mBinding.tvType8.setVisibility(View.VISIBLE);
                mBinding.tvType9.setVisibility(View.VISIBLE);
                break;
            case SUPPLIER:
                mBinding.ll.setBackgroundResource(R.drawable.draw_btn_34);
                mBinding.tvType10.setVisibility(View.VISIBLE);
                mBinding.tvType11.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    @Override
    public void initViewObservable() {
        // With a null listener no option gets a click handler, so taps neither report nor dismiss.
        if (mSendListener != null) {
            mBinding.tvType1.setOnClickListener(view -> {
                // Codes 1 to 9 are unique across the CREATE, ORDER and SEARCH options.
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
            mBinding.tvType10.setOnClickListener(view -> {
                // SUPPLIER reuses codes 1 and 2 from CREATE, so a listener used for both types
                // must tell them apart by the label or by which type it opened.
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
     * The same instance serves as a toggle: a second tap on the anchor closes the popup instead of
     * showing it again.
     */
    public void toggleAsDropDown(View parent) {
        if (this.getPopupWindow().isShowing()) {
            dismiss();
        } else {
            this.showAsDropDown(parent);
        }
    }

    public interface SendListener {
        /**
         * type is the option code and typeString the label shown for it.
         */
        void onSendType(int type, String typeString);
    }
}
