/*
 * Lets the user export customer data either locally or by email, with three optional checkbox
 * filters, and reports the choice through CallBack. The two mode checkboxes behave like a radio
 * pair through their change listeners: each listener updates the shared type field and the
 * visibility of the email box. The submit handler reads type, the email text and the filter
 * checkboxes.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.RegexUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.databinding.DialogCustomerExportBinding;

public class CustomerExportDialog extends NBaseCustomDialog<DialogCustomerExportBinding> {

    /**
     * 1:本地
     * 2：邮箱
     */
    private int type = 1;

    /**
     * Receiver of the export request; when null, submit validates but neither calls back nor
     * dismisses.
     */
    private CallBack callBack;

    public CustomerExportDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected DialogCustomerExportBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogCustomerExportBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        mBinding.tvLocal.setChecked(true);
    }

    @Override
    public void initData() {
        // Pre-fills the email field with the merchant email so email mode starts with a default
        // address.
        mBinding.etEmail.setText(AppHelper.getMerchantEmail());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        // Checking one option disables it, so it cannot be unchecked by tapping it again, and it
        // unchecks and re-enables the other. Exactly one mode stays selected. Unchecked events are
        // ignored, so the second listener firing does not reset type.
        mBinding.tvLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 1;
                mBinding.tvLocal.setEnabled(false);
                mBinding.tvEmail.setChecked(false);
                mBinding.tvEmail.setEnabled(true);
                // INVISIBLE rather than GONE keeps the email field's space, so the layout does not
                // jump when the mode changes.
                mBinding.etEmail.setVisibility(View.INVISIBLE);
            }
        });
        mBinding.tvEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 2;
                mBinding.tvEmail.setEnabled(false);
                mBinding.tvLocal.setChecked(false);
                mBinding.tvLocal.setEnabled(true);
                mBinding.etEmail.setVisibility(View.VISIBLE);
            }
        });
        mBinding.tvSubmit.setOnClickListener(view ->{
            String email = mBinding.etEmail.getText().toString();
            // The email is validated only in mode 2; in local mode the field's text is still
            // passed along, unchecked.
            if (type==2&&!RegexUtils.isEmail(email)){
                Toaster.showLong("请填写正确的邮箱");
                return;
            }
            if (callBack!=null){
                boolean isPay = mBinding.tvUnpaidCount.isChecked();
                boolean isRecentOrderTime= mBinding.tvRecentOrderTime.isChecked();
                boolean recentRepayTime = mBinding.tvRecentRepayTime.isChecked();
                // The three flags come straight from the checkbox states.
                callBack.exportEmail(type,email,isPay,isRecentOrderTime,recentRepayTime);
                dismiss();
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

    public interface CallBack{
        void exportEmail(int type,String email,boolean isPay,boolean isRecentOrderTime,boolean recentRepayTime);
    }

}
