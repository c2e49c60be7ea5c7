/*
 * Records a receipt from, or a payment to, one customer, passed in as a CustomerBean with a type
 * extra where 4 means payment. The outstanding receivable is shown, and the user picks one method
 * from mutually exclusive checkboxes and may edit the amount and the remark. On save, the
 * displayed amount is validated and converted to cents, then a confirmation dialog collects a
 * password before the request is sent. The checkbox listeners share payType and replacePrice with
 * the save handler. The save handler reads the amount from tvRealAmount, not from replacePrice. On
 * success the new voucher opens in CustomerCashDetailActivity.
 */
package com.zalbenor.business.ui.customerUI;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter2;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityCustomerCashPlatformBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.dialog.CashPlatformSureDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 收付款
 */

public class CustomerCashPlatformActivity extends NBaseDataActivity<ActivityCustomerCashPlatformBinding> {

    /**
     * Starts at 1, matching the WeChat box, and is reset to 0 whenever a box is unchecked. Save
     * refuses to submit while it is 0.
     */
    private int payType = 1;//支付方式  1：微信 2：支付宝 3：现金 5：银行转账 10：减免
    private CustomerBean bean;
    /**
     * Holds the amount as the string MoneyUtils.div100 reads for display. It starts as the
     * receivable with every "-" removed, so a receivable of "-2500" becomes "2500".
     */
    private String replacePrice = "0";
    /**
     * Any value other than 4, including the default -1, is handled as a receipt throughout.
     */
    private int individualType;
    private String individualStr;

    @Override
    protected void initParam() {
        bean = super.getIntent().getParcelableExtra("bean");//客户
        individualType = super.getIntent().getIntExtra("type", -1);//用例判断是收款还是付款
        individualStr = individualType == 4 ? "本次付款" : "本次收款";
    }

    @Override
    protected void initData() {
        mBinding.realPriceTips2.setText(individualStr);
        mBinding.toolbarLayout.title.setText(individualType == 4 ? "付款单" : "收款单");
        mBinding.selectWayTv.setText(individualType == 4 ? "选择付款方式" : "选择收款方式");
        mBinding.tvTip.setVisibility(individualType == 4 ? View.GONE : View.VISIBLE);
        // The reduction row is hidden for payments, so payType 10 can only be chosen on receipts.
        mBinding.rlDiscount.setVisibility(individualType == 4 ? View.GONE : View.VISIBLE);//只有收款有减免
        if (bean != null) {
            // The headline keeps the signed receivable, while the editable amount shows its
            // unsigned form.
            replacePrice = bean.getReceivable().replace("-", "");
            mBinding.realPriceTv.setText(String.format("￥%s", MoneyUtils.div100(bean.getReceivable())));
            mBinding.tvRealAmount.setText(MoneyUtils.div100(replacePrice));
        }

    }

    @Override
    protected void initViewObservable() {
        //编辑金额
        mBinding.rlEditAmount.setOnClickListener(v -> {
            showEditAmount();
        });
        //编辑备注
        mBinding.rlEditRemark.setOnClickListener(v -> {
            showEditNote();
        });
        //微信收款方式
        mBinding.wechatCheckbox.setOnCheckedChangeListener((v, isCheck) -> {
            // setCheckBox unchecks the previously checked box, and that box's listener sets
            // payType to 0. payType is assigned after the setCheckBox call so this box's value
            // wins. For example, switching from Alipay gives 0 and then 1.
            if (isCheck) setCheckBox(mBinding.wechatCheckbox);
            mBinding.realPriceTips2.setText(individualStr);
            payType = isCheck ? 1 : 0;
            selNoDiscountPay();
        });
        //支付宝收款方式
        mBinding.alipayCheckbox.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) setCheckBox(mBinding.alipayCheckbox);
            mBinding.realPriceTips2.setText(individualStr);
            payType = isCheck ? 2 : 0;
            selNoDiscountPay();
        });
        //现金收款方式
        mBinding.cashCheckbox.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) setCheckBox(mBinding.cashCheckbox);
            mBinding.realPriceTips2.setText(individualStr);
            payType = isCheck ? 3 : 0;
            selNoDiscountPay();
        });
        //银行卡收款方式
        mBinding.bankCheckbox.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) setCheckBox(mBinding.bankCheckbox);
            mBinding.realPriceTips2.setText(individualStr);
            payType = isCheck ? 5 : 0;
            selNoDiscountPay();
        });

        mBinding.discountCheckbox.setOnCheckedChangeListener((v, isCheck) -> {
            // Without the reduction permission the box is forced back to unchecked and payType is
            // left unchanged.
            if (AppHelper.checkPermission("repayment.reduction.view")) {
                if (isCheck) setCheckBox(mBinding.discountCheckbox);
                mBinding.realPriceTips2.setText(isCheck ? "应收账款调整" : individualStr);
                payType = isCheck ? 10 : 0;
                // On uncheck, payType becomes 0, so selDiscountPay restores the amount from the
                // receivable. This happens when another method is chosen after a reduction.
                selDiscountPay();
            } else {
                mBinding.discountCheckbox.setChecked(false);
                showMessage("无操作权限，请联系管理员开通");
                return;
            }
        });

        //确认提交
        mBinding.btnSave.setOnClickListener(v -> {
            // The amount is read from the displayed text in yuan, so an amount zeroed by a
            // reduction fails the zero check until it is edited.
            String amount = mBinding.tvRealAmount.getText().toString();


            if (StringUtils.isEmpty(amount)) {
                showMessage("请输入金额");
                return;
            }

            // compareTo is used so "0", "0.0" and "0.00" all count as zero.
            if (new BigDecimal(amount).compareTo(BigDecimal.ZERO) == 0) {
                showMessage(individualType == 4 ? "付款金额必须大于0" : "收款金额必须大于0");
                return;
            }

            if (payType == 0) {
                showMessage(individualType == 4 ? "请选择付款方式" : "请选择收款方式");
                return;
            }
            // The amount is converted to cents. "12.34" becomes "1234.00", because the product
            // keeps the scale of two.
            String realAmount100 = new BigDecimal(amount).multiply(new BigDecimal(100)).toString();//分
            // Line breaks are stripped so the remark is sent as one line.
            String remark = mBinding.etRemark.getText().toString().replace("\n", "");
            CustomerParams.AddPay addRepayment = new CustomerParams.AddPay();
            addRepayment.setAmount(realAmount100);
            addRepayment.setPaytype(payType);
            addRepayment.setUid(bean.getUid());
            addRepayment.setRemark(remark);

            CashPlatformSureDialog dialog = new CashPlatformSureDialog(getContext(),
                    realAmount100, //前面统一*100
                    payType, individualType);
            // The dialog supplies the password, which is written into the already-built params
            // before submission.
            dialog.setSuccessCallback(password -> {
                dialog.dismiss();
                addRepayment.setPassword(password);//这个回写
                confirm(addRepayment);
            }).show();

        });


    }

    @Override
    protected ActivityCustomerCashPlatformBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerCashPlatformBinding.inflate(inflater);
    }

    private void confirm(CustomerParams.AddPay params) {
        if (individualType == 4) {
            // Type 4 goes to addPayment and every other type goes to addRepayment; both use the
            // same observer.
            RepaymentBean.addPayment(//付款
                    params,
                    getConfirmObserver());
        } else {
            RepaymentBean.addRepayment( //收款
                    params,
                    getConfirmObserver());
        }

    }

    private ResponseFlowable<RepaymentBean> getConfirmObserver() {
        return new ResponseFlowable<RepaymentBean>(loadingDialog()) {
            @Override
            public void onSuccess(RepaymentBean data) {
                showMessage("订单结算成功");
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());// 刷新客户列表 ，更改应收
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerDetailEvent());//刷新客户详情， 一些数据
                Bundle bundle = new Bundle();
                // The keys "type" and "voucherid" are the ones CustomerCashDetailActivity reads in
                // initParam, so the detail screen fetches the voucher just created.
                bundle.putInt("type", individualType);
                bundle.putString("voucherid", String.valueOf(data.getId()));
                startActivity(CustomerCashDetailActivity.class, bundle);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };

    }

    private void showEditAmount() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_amount, null);
        EditText et = view.findViewById(R.id.et);
        // The hint shows the current amount so the user sees what an empty entry keeps. An empty
        // entry leaves replacePrice and the display unchanged.
        et.setHint(MoneyUtils.div100(replacePrice));
        et.setInputType(InputType.TYPE_CLASS_PHONE);
        et.setFilters(new InputFilter[]{new CashierInputFilter2()});
        DialogUtils.createEditPriceDialog(view, "修改金额", getContext(), (v, i) -> {
            String str = et.getText().toString();
            if (!StringUtils.isEmpty(str)) {
                if (payType == 10) {
                    String changeStr = MoneyUtils.mul100(str, 0);
                    // For a reduction entered by a sub-account, a value of 100000 or more from
                    // mul100 is refused, and the dialog stays open because the return skips the
                    // dismiss.
                    if (AppHelper.isSubAccount() && new BigDecimal(changeStr)
                            .doubleValue() >= 100000) {
                        showMessage("无操作权限");
                        return;
                    }
                }
                replacePrice = MoneyUtils.mul100(str, 0);
                mBinding.tvRealAmount.setText(MoneyUtils.div100(replacePrice));
            }
            v.dismiss();
        }).show();
    }

    //填写备注
    private void showEditNote() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_note, null);
        EditText etNote = view.findViewById(R.id.et_note);
        String cashTextStr = mBinding.etRemark.getText().toString();
        // The current remark is prefilled with the cursor at its end, so reopening the dialog
        // edits the text rather than replacing it.
        if (!TextUtils.isEmpty(cashTextStr)) {
            etNote.setText(cashTextStr);
            etNote.setSelection(cashTextStr.length());
        }
        DialogUtils.createEditNoteDialog(view, getContext(), (dialog, which) -> {
            String input = etNote.getText().toString();
            mBinding.etRemark.setText(input);
            dialog.dismiss();
        }).show();
    }

    //设置收款付款方式
    private void setCheckBox(CheckBox checkBox) {
        // Unchecking is done through setChecked, so each box that was checked fires its own
        // listener before the chosen box is set.
        mBinding.wechatCheckbox.setChecked(false);
        mBinding.alipayCheckbox.setChecked(false);
        mBinding.cashCheckbox.setChecked(false);
        mBinding.bankCheckbox.setChecked(false);
        mBinding.discountCheckbox.setChecked(false);
        checkBox.setChecked(true);
    }

    //无折扣收款
    private void selNoDiscountPay() {
        // payType is only ever set to 0, 1, 2, 3 or 5 before the calls from the method boxes, so
        // this branch is not reached from them.
        if (payType == 10) { //免除
            mBinding.tvRealAmount.setText("0.00");
        }
    }

    //免除收款
    private void selDiscountPay() {
        if (payType == 10) {
            mBinding.tvRealAmount.setText("0.00");
        } else if (bean != null) {
            // Restores both replacePrice and the display from the receivable, discarding any
            // amount typed earlier.
            replacePrice = bean.getReceivable().replace("-", "");
            mBinding.tvRealAmount.setText(MoneyUtils.div100(replacePrice));
        }
    }
}
