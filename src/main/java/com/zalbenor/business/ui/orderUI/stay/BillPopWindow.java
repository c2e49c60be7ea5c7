/*
 * A pop-up menu offering three settlement options. Tapping one reports a numeric goods type and a
 * dialog title through OrderStayCallBack.onBillType. The constructor calls initAttributes. That
 * method inflates the layout, wires the option clicks in initViews, and builds a focusable
 * EasyPopup. toggle shows the pop-up at an anchor view, or dismisses it if it is already showing.
 * setBillCallback has to be called before any option is tapped, because the click listeners use
 * mCallback directly.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.core.util.utils.SizeUtils;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.frame.core.widget.popupwindow.RxPopup;
import com.zalbenor.business.R;

public class BillPopWindow extends RxPopup {

    private EasyPopup mEasyPopup;

    private OrderStayCallBack mCallback;

    public void setBillCallback(OrderStayCallBack callback) {
        mCallback = callback;
    }

    public BillPopWindow(Context context) {
        super(context);

        initAttributes();
    }

    @Override
    protected void initAttributes() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popu_init_bill, null);
        initViews(popView);
        setView(popView);
        setBackgroundColor(0x99000000);
        setAlign(2);
        setPosition(0);

        getView().setPadding(0, 0, 0, 0);

        mEasyPopup = createPopup();
        // The content size is fixed at 110 by 150 dp, so the layout must fit that box.
        mEasyPopup.setContentView(getView(), SizeUtils.dp2px(110), SizeUtils.dp2px(150));
        // Focus and outside touch are enabled, so a tap outside the pop-up can close it.
        mEasyPopup.setFocusAndOutsideEnable(true);
        mEasyPopup.createPopup();
    }

    @Override
    protected void initViews(View popView) {
        TextView tvSku = popView.findViewById(R.id.tv_sku);
        TextView tvSpu = popView.findViewById(R.id.tv_spu);
        TextView tvHalf = popView.findViewById(R.id.tv_half);

        tvSku.setOnClickListener(v -> {
            // Each option sends its own goods type code (1, 2 or 3) together with the matching
            // title text.
            mCallback.onBillType(1, "SKU结算");
        });
        tvSpu.setOnClickListener(v -> {
            mCallback.onBillType(2, "SPU结算");
        });
        tvHalf.setOnClickListener(v -> {
            mCallback.onBillType(3, "半SKU结算");
        });
    }

    public void toggle(View anchorView) {
        // The showing state is read from the underlying PopupWindow, so a second call on the same
        // anchor closes the pop-up.
        if (!this.mEasyPopup.getPopupWindow().isShowing()) {
            showAtAnchorView(anchorView, 0, -2);
        } else {
            this.mEasyPopup.dismiss();
        }
    }

    public void toggleDismiss() {
        // The null check lets this be called before mEasyPopup has been assigned.
        if (this.mEasyPopup != null) {
            this.mEasyPopup.dismiss();
        }
    }

}
