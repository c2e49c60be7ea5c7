/*
 * Shows a full-screen result dialog for an online collection, and shows it only after the payment
 * request has answered. asyncShow sends the buyer id, the scanned code and the amount through
 * OrderDetailEntity.onlinePay. The three setters must run before asyncShow, because retrySend
 * reads those fields directly. On success the returned voucher type and id form the path that the
 * check-flow button opens. On failure the confirm button becomes a retry that sends the same
 * request again. The button's current text doubles as state: the click handler reads it to choose
 * between retrying and closing.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogOnlineCollectBinding;
import com.zalbenor.business.ui.webUI.WebActivity;

import java.util.HashMap;
import java.util.Map;

public class OnlineCollectDialog extends NBaseCustomDialog<DialogOnlineCollectBinding> {

    /***
     * 客户ID
     */
    private int mCollectBuyerId;

    /***
     * 扫描的付款码
     */
    private String mCollectCode;

    /***
     * 付款金额
     */
    private String mCollectAmount;

    /**
     * Handed to every ResponseFlowable this dialog creates, so each request is tied to the same
     * external loading dialog.
     */
    private Dialog mLoadDialog;

    /**
     * Relative web path for the voucher details. It is assigned only by a successful payment whose
     * response map is non-null, and otherwise keeps its previous value.
     */
    private String url;


    public OnlineCollectDialog(@NonNull Context context, Dialog loadDialog) {
        // Uses the DialogActivity style instead of the base class default.
        super(context,R.style.DialogActivity);
        this.mLoadDialog = loadDialog;
    }

    @Override
    protected DialogOnlineCollectBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogOnlineCollectBinding.inflate(inflater);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvReturn.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.tvConfirmOrRetry.setOnClickListener(v -> {
            // "重试" is set only by showFailView, so a click after a failure resends the payment and
            // a click after a success closes the dialog.
            if (StringUtils.equals(mBinding.tvConfirmOrRetry.getText() + "", "重试")) {
                retrySend();
            } else {
                dismiss();
            }
        });
        // Opens whatever url holds at click time. After a failure the button's text is cleared,
        // but its listener stays attached.
        mBinding.tvCheckFlow.setOnClickListener(v -> {
            WebActivity.startWebPage(getContext(), url);
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParam() {

    }

    /**
     * Width and height both come from the screen size, so the result covers the whole screen.
     */
    @Override
    protected int getDialogWidth() {
        return PixelUtil.getScreenW();
    }

    @Override
    protected int getDialogHeight() {
        return PixelUtil.getScreenH();
    }

    /**
     * Does not call show here: the dialog becomes visible inside showSuccessView or showFailView,
     * once the request returns.
     */
    public void asyncShow() {
        this.retrySend();
    }

    /***
     * 重试收款
     */
    private void retrySend() {
        // Sent exactly as set: the amount goes out as the caller's string, which the views treat
        // as hundredths.
        Map<String,Object> map = new HashMap<>();
        map.put("buyer_id", mCollectBuyerId);
        map.put("auth_code", mCollectCode);
        map.put("amount", mCollectAmount);
        OrderDetailEntity.onlinePay(map, new ResponseFlowable<Map<String, String>>(mLoadDialog) {
            @Override
            public void onSuccess(Map<String, String> data) {
                if (data!=null){
                    String voucherType = data.get("vouchertype");
                    String voucherId = data.get("voucherid");
                    // Example: vouchertype "2" and voucherid "15" give "finance/details/2/15". If
                    // a key is absent, String.format writes "null" in its place.
                    url = String.format("finance/details/%s/%s",voucherType,voucherId);
                }
                showSuccessView();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showFailView();
            }
        });
    }

    /***
     * 收款成功UI
     */
    private void showSuccessView() {
        // Each outcome calls show, so a retry that ends in a new result re-shows and restyles the
        // same dialog.
        super.show();
        mBinding.llContainer.setBackgroundColor(Color.WHITE);
        mBinding.tvCollectPrice.setTextColor(getContext().getResources().getColor(R.color.color_00ab12));
        mBinding.tvCollectText.setTextColor(getContext().getResources().getColor(R.color.color_00ab12));
        mBinding.ivCollectImage.setImageResource(R.mipmap.ic_collect_success);
        // The stored amount is divided by 100 for display, so it is expected in hundredths of the
        // currency unit.
        mBinding.tvCollectPrice.setText(MoneyUtils.div100(mCollectAmount));
        mBinding.tvCollectText.setText("收款成功");
        mBinding.tvConfirmOrRetry.setVisibility(View.VISIBLE);
        mBinding.tvConfirmOrRetry.setText("确定");
        mBinding.tvCheckFlow.setText("查看流水");
    }

    /***
     * 收款失败UI
     */
    private void showFailView() {
        super.show();
        mBinding.llContainer.setBackgroundColor(Color.WHITE);
        mBinding.tvCollectPrice.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
        mBinding.tvCollectText.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
        mBinding.ivCollectImage.setImageResource(R.mipmap.ic_collect_fail);
        mBinding.tvCollectPrice.setText(MoneyUtils.div100(mCollectAmount));
        mBinding.tvCollectText.setText("收款失败");
        mBinding.tvConfirmOrRetry.setVisibility(View.VISIBLE);
        mBinding.tvConfirmOrRetry.setText("重试");
        // No voucher exists after a failure, so the check-flow label is blanked.
        mBinding.tvCheckFlow.setText("");
    }

    /**
     * Must be called before asyncShow. The value is sent as auth_code.
     */
    public void setCollectCode(String mCollectCode) {
        this.mCollectCode = mCollectCode;
    }

    /**
     * Must be called before asyncShow. It is a string in hundredths, used both for the request and
     * for the div100 display.
     */
    public void setCollectAmount(String mCollectAmount) {
        this.mCollectAmount = mCollectAmount;
    }

    /**
     * Must be called before asyncShow. It is sent as buyer_id.
     */
    public void setCollectBuyerId(int mCollectBuyerId) {
        this.mCollectBuyerId = mCollectBuyerId;
    }
}
