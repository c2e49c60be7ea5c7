/*
 * Collects a refund amount and an SMS code, then submits an online refund for one merged order.
 * initData fetches a picture captcha. The user types it, and sendVerifyCode posts the merchant
 * phone, the captcha key and the typed text to obtain an SMS code, then starts a 120-second
 * countdown. sendRefund checks the amount against the refundable limit and sends it in hundredths,
 * with the SMS code and the number returned by the SMS step. mVerifycodeBean carries the captcha
 * key into the SMS step, and verifycodeBean carries the SMS number into the refund step.
 * Dismissing the dialog cancels the countdown and drops its helper.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.LayoutInflater;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.user.PhoneNumber;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogOnlineRefundBinding;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import java.util.HashMap;
import java.util.Map;

public class OnlineRefundDialog extends NBaseCustomDialog<DialogOnlineRefundBinding> {

    /***
     * 图形验证码
     */
    private PicVerifycodeBean mVerifycodeBean;
    /***
     * 短信验证码
     */
    private VerifycodeBean verifycodeBean;
    /***
     * 倒计时帮助类
     */
    private CountDownButtonHelper mCountDownHelper;

    /***
     * 实收金额
     */
    private String actualAmount;

    /***
     * 可退金额
     */
    private int mayAmount;

    /***
     * 订单合并ID
     */
    private int order_merge_id;
    /**
     * Passed to every ResponseFlowable here, so all three requests share one loading dialog.
     */
    private Dialog mLoadDialog;

    public OnlineRefundDialog(Context context, Dialog loadDialog, int order_merge_id, String actualAmount, int mayAmount) {
        super(context);
        this.order_merge_id = order_merge_id;
        this.actualAmount = actualAmount;
        this.mayAmount = mayAmount;
        this.mLoadDialog = loadDialog;
    }

    @Override
    protected DialogOnlineRefundBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogOnlineRefundBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // Built in initParam so it exists before any SMS success calls start. It drives
        // verificodeBt for 120 seconds.
        mCountDownHelper = new CountDownButtonHelper(mBinding.verificodeBt, 120);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // Rewritten on every tick, using the merchant phone with its middle digits masked.
                String phone = PhoneNumber.hidePhoneMidNumber(AppHelper.getMerchantPhone()).toString();
                mBinding.tvSendSmsResult.setText(String.format("验证码已发送至%s手机", phone));
                // Example: at 45 seconds left, the button reads "45s后重发".
                mBinding.verificodeBt.setText(String.format("%ss后重发", time));
            }

            @Override
            public void onFinished() {
                // Runs when the countdown ends and restores the button so a new SMS can be
                // requested.
                mBinding.verificodeBt.setEnabled(true);
                mBinding.verificodeBt.setText("获取验证码");
            }
        });
    }

    @Override
    public void initData() {
        // Typed refund amounts pass through CashierInputFilter3 before they reach the field.
        mBinding.etRefundPrice.setFilters(new InputFilter[]{new CashierInputFilter3()});
        // mayAmount is an int in hundredths. For example, 1500 is shown as the div100 result of
        // 1500.
        mBinding.tvMayPrice.setText(String.format("可退金额：%s",MoneyUtils.div100(mayAmount)));
        mBinding.tvActualPrice.setText(String.format("实收金额：%s",MoneyUtils.div100(actualAmount)));
        picVerifyCode();
    }

    @Override
    public void initViewObservable() {
        // Fills the field with the whole refundable amount, in the same divided form that
        // sendRefund compares against.
        mBinding.tvMayAll.setOnClickListener(v-> mBinding.etRefundPrice.setText(MoneyUtils.div100(mayAmount)));
        mBinding.picCodeBt.setOnClickListener(v-> picVerifyCode() );
        mBinding.verificodeBt.setOnClickListener(v-> sendVerifyCode(mBinding.picCodeEt.getText() + ""));
        mBinding.tvCancel.setOnClickListener(v->dismiss());
        mBinding.tvConfirm.setOnClickListener(v->sendRefund(mBinding.virificodeEt.getText() + ""));
        // The dismiss listener cancels the running countdown and clears the helper.
        setOnDismissListener(dialog ->{
            mCountDownHelper.cancel();
            mCountDownHelper = null;
        });
    }

    /***
     * 获取图形验证码
     */
    private void picVerifyCode() {
        PicVerifycodeBean.getPicVerifyCode(new ResponseFlowable<PicVerifycodeBean>(mLoadDialog) {
            @Override
            public void onSuccess(PicVerifycodeBean data) {
                // Keeps the bean so its key can be sent with the SMS request.
                mVerifycodeBean = data;
                setVerifyBitmap(data.getPicCode());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A failed fetch clears the image. mVerifycodeBean keeps any earlier value.
                setVerifyBitmap(null);
            }
        });
    }

    /***
     * 发送验证码
     */
    private void sendVerifyCode(String picCode) {
        // The typed captcha is checked before the stored captcha data, so an empty field is
        // reported first.
        if (StringUtils.isEmpty(picCode)) {
            Toaster.showLong("图形验证码不能为空");
            return;
        }

        if (mVerifycodeBean == null) {
            Toaster.showLong("图形验证码错误");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("phone", AppHelper.getMerchantPhone());
        // The server matches the typed captcha against the key of the last fetched picture.
        map.put("key", mVerifycodeBean.getKey());
        map.put("captcha", picCode);
        OrderDetailEntity.onlineVerifyCode(map, new ResponseFlowable<VerifycodeBean>(mLoadDialog) {
            @Override
            public void onSuccess(VerifycodeBean data) {
                // Disabled only after the server accepts the request. onFinished or a later error
                // enables it again.
                mBinding.verificodeBt.setEnabled(false);
                // Stores the bean whose number the refund request needs.
                verifycodeBean = data;
                mCountDownHelper.start();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.verificodeBt.setEnabled(true);
                mBinding.verificodeBt.setText("获取验证码");
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /***
     * 申请退款
     */
    private void sendRefund(String verifycode) {
        String amount = mBinding.etRefundPrice.getText() + "";
        if (StringUtils.isEmpty(amount)) {
            Toaster.showLong("请输入退款金额");
            return;
        }
        // compareMoney returning 1 means the typed amount is larger. For example, "20.00" against
        // a limit of 15.00 is rejected, while an equal amount passes.
        if (MoneyUtils.compareMoney(amount, MoneyUtils.div100(mayAmount)) == 1) {
            Toaster.showLong("退款金额不能大于可退金额");
            return;
        }

        if (StringUtils.isEmpty(verifycode)) {
            Toaster.showLong("请输入短信验证码");
            return;
        }
        // Checks that an SMS was actually requested successfully, because its number goes into the
        // refund request.
        if (verifycodeBean == null) {
            Toaster.showLong("图形验证码错误");
            return;
        }

        Map<String,Object> map = new HashMap<>();
        map.put("order_merge_id", order_merge_id);
        // Converts the typed amount back to hundredths. For example, "12.50" becomes 1250,
        // matching the unit of mayAmount.
        map.put("amount", MoneyUtils.mul100(amount,0));
        map.put("verifycode", verifycode);
        map.put("no", verifycodeBean.getNo());
        OrderDetailEntity.onlineRefund(map, new ResponseFlowable<EmptyEntity>(mLoadDialog) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // The dialog closes only on success. On error the inputs stay so the user can
                // correct them.
                dismiss();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    /**
     * A null bitmap clears the captcha image instead of showing an old one.
     */
    private void setVerifyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
          mBinding.picCodeBt.setImageBitmap(bitmap);
        } else {
          mBinding.picCodeBt.setImageDrawable(null);
        }
    }

}
