/*
 * Shows a confirmation dialog for a platform payment or collection amount and returns an optional
 * password through SuccessCallback. The constructor stores the amount string and two type codes.
 * initData uses those stored fields to pick the title and amount caption, and to decide whether
 * the password field appears. The confirm handler reads that field's visibility to decide whether
 * input is required.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.tellelin.lib.databinding.DialogCashPlatformSureBinding;

import java.math.BigDecimal;

public class CashPlatformSureDialog extends NBaseCustomDialog<DialogCashPlatformSureBinding> {
    /**
     * Raw amount string. It is formatted through MoneyUtils.div100 for display, but compared
     * unconverted against the password threshold.
     */
    private String replacePrice = "0";
    private int payType;
    private int individualType;
    private SuccessCallback successCallback;


    public CashPlatformSureDialog(Context context, String replacePrice, int payType, int individualType) {
        super(context);
        this.replacePrice = replacePrice;
        this.individualType = individualType;
        this.payType = payType;
    }

    public CashPlatformSureDialog setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    @Override
    protected DialogCashPlatformSureBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogCashPlatformSureBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Only individualType 3 gets the 收款 (collection) title; every other value, including 4,
        // shows 付款 (payment).
        String title = individualType == 3 ? "确认收款" : "确认付款";
        mBinding.tvTitle.setText(title);
        mBinding.tvRealAmount.setText(String.format("￥%s", MoneyUtils.div100(replacePrice)));
        // individualType 4 takes priority over payType, so payType 10 with individualType 4 still
        // reads 本次付款为.
        if (individualType == 4){
            mBinding.tvAmountTitle.setText("本次付款为");
        }else {
            if (payType == 10) {
                mBinding.tvAmountTitle.setText("本次应收账款减免金额为");
            } else {
                mBinding.tvAmountTitle.setText("本次收款为");
            }
        }
        // Short-circuit order matters: the BigDecimal parse only runs when the first three checks
        // pass, and replacePrice must then be numeric or the constructor throws. The threshold is
        // applied to the raw string, e.g. "100000" shows the password field and "99999" does not.
        if(payType==10&&AppHelper.isMainAccount()&&individualType==3&&new BigDecimal(replacePrice).doubleValue()>=100000){
            mBinding.tvErrorTip.setVisibility(View.VISIBLE);
            mBinding.etPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViewObservable() {
        mBinding.btnCancel.setOnClickListener(view -> dismiss());
        // The handler never calls dismiss; it only hands the code to the callback, and a null
        // callback makes the button do nothing.
        mBinding.btnSure.setOnClickListener(view -> {
            if (successCallback != null) {
                String verifyCode = mBinding.etPassword.getText().toString();
                // Visibility, not the type codes, decides whether a password is required; when the
                // field is hidden an empty string is passed instead of its text.
                if(mBinding.etPassword.getVisibility()==View.VISIBLE){
                    if(!TextUtils.isEmpty(verifyCode)){
                        successCallback.onCheckSuccess(verifyCode);
                    }else {
                        Toaster.showLong("密码不能为空");
                    }
                }else {
                    successCallback.onCheckSuccess("");
                }
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        if (BaseApplication.isPad()) {
            return PixelUtil.getScreenW() / 3;
        }
        return super.getDialogWidth();
    }

    public interface SuccessCallback {
        void onCheckSuccess(String verifyCode);
    }
}
