/*
 * An options dialog for either printing or exporting orders; setType switches between the two. The
 * two option buttons toggle a checked flag stored as a view tag under R.id.checked, and their
 * style follows that flag. In export mode the user also picks local output or email, and an email
 * address is required only for email. On submit the two flags are folded into one code (1, 2, or 3
 * for both), passed to CallBack.sure along with the mode, the export target, and the email, and
 * then the dialog closes.
 */
package com.zalbenor.business.ui.customerUI.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogExportCustomerPrintBinding;

/**
 * 打印/导出选项弹窗
 * 打印选项：用来选择汇总对账打印还是明细打印
 * 导出时可选择本地导出或发送到邮箱
 * */
public class OrderPrintDialog extends NBaseCustomDialog<DialogExportCustomerPrintBinding> {
    /**
     * Order count shown in the option labels; it is read only when setType builds the text, so
     * call setSum before setType.
     */
    private int sum;
    private CallBack callBack;
    /**
     * 1 for print, 2 for export, set by setType. Left at 0 it matches neither: the labels are not
     * set up and the empty-selection hint is the export one.
     */
    private int type;
    /**
     * 1 for a local export, 2 for email.
     */
    private int exportType = 1;

    public OrderPrintDialog(Context context, int sum, CallBack callBack) {
        super(context);
        this.sum = sum;
        this.callBack = callBack;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected DialogExportCustomerPrintBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogExportCustomerPrintBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        //初始化tag
        mBinding.tvText01.setTag(R.id.checked, false);
        // The click handlers cast this tag to boolean, so it has to be set before any click.
        mBinding.tvText02.setTag(R.id.checked, false);
        // The watcher is attached before the prefill so that the merchant email fires
        // onTextChanged and the clear icon shows straight away.
        mBinding.etEmail.addTextChangedListener(watcher);
        mBinding.etEmail.setText(AppHelper.getMerchantEmail());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        //输入框相关监听
        mBinding.ivEmailClear.setOnClickListener(v -> mBinding.etEmail.setText(""));
        //文本框选中监听
        mBinding.tvText01.setOnClickListener(v -> {
            // Each press flips the stored flag; setDrawable writes it back into the tag and
            // updates the style.
            boolean checked = (boolean) v.getTag(R.id.checked);
            checked = !checked;
            setDrawable((TextView) v, checked);
        });
        mBinding.tvText02.setOnClickListener(v -> {
            boolean checked = (boolean) v.getTag(R.id.checked);
            checked = !checked;
            setDrawable((TextView) v, checked);
        });
        //打印方式监听
        mBinding.tvLocal.setOnClickListener(v -> {
            exportType = 1;
            // The disabled button marks the current target and cannot be pressed again until the
            // other is chosen.
            mBinding.tvLocal.setEnabled(false);
            mBinding.tvEmail.setEnabled(true);
            // INVISIBLE rather than GONE hides the email row but keeps its space, so the layout
            // does not jump.
            mBinding.ll02.setVisibility(View.INVISIBLE);
        });
        mBinding.tvEmail.setOnClickListener(v -> {
            exportType = 2;
            mBinding.tvLocal.setEnabled(true);
            mBinding.tvEmail.setEnabled(false);
            mBinding.ll02.setVisibility(View.VISIBLE);
        });
        //确定打印监听
        mBinding.tvSubmit.setOnClickListener(v -> {
            String email = mBinding.etEmail.getText().toString();
            // The email format is checked only for an email export; printing and local export pass
            // any text through.
            if (type == 2) {
                //导出+邮箱 需要检查邮箱格式
                if (exportType == 2 && !RegexUtils.isEmail(email)) {
                    Toaster.showLong("请填写正确的邮箱格式");
                    return;
                }
            }
            // Without a callback, submit does nothing and the dialog stays open.
            if (callBack != null) {
                boolean checked01 = (boolean) mBinding.tvText01.getTag(R.id.checked);
                boolean checked02 = (boolean) mBinding.tvText02.getTag(R.id.checked);
                // Both selected gives code 3, only the first gives 1, and only the second gives 2.
                if (checked01 && checked02) {
                    callBack.sure(type, 3, exportType,email);
                } else if (checked01) {
                    callBack.sure(type, 1, exportType,email);
                } else if (checked02) {
                    callBack.sure(type, 2, exportType, email);
                } else {
                    if (type == 1) {
                        Toaster.showLong("请选择打印类型");
                    } else {
                        Toaster.showLong("请选择需要导出的单据");
                    }
                    return;
                }
                dismiss();
            }
        });
    }

    /***
     * @param type 1-打印  2-导出
     * */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            mBinding.tvText01.setText(String.format("汇总对账打印——%s单", sum));
            mBinding.tvText02.setText(String.format("批量打印明细——%s单", sum));
            mBinding.tvText02.setVisibility(View.VISIBLE);
            mBinding.tvTital.setVisibility(View.GONE);
            mBinding.ll01.setVisibility(View.GONE);
            mBinding.ll02.setVisibility(View.GONE);
            mBinding.tvSubmit.setText("确认打印");
        } else if (type == 2) {
            mBinding.tvText01.setText(String.format("导出汇总数据——%s单", sum));
            // Export offers only the summary option. Because setDrawable below unchecks the hidden
            // second button, an export always reports code 1.
            mBinding.tvText02.setVisibility(View.GONE);
            mBinding.tvLocal.setEnabled(false);
            mBinding.tvEmail.setEnabled(true);
            // Each switch into export resets the target to local, to match the button states set
            // above.
            exportType = 1;
            mBinding.tvTital.setVisibility(View.VISIBLE);
            mBinding.ll01.setVisibility(View.VISIBLE);
            mBinding.ll02.setVisibility(View.INVISIBLE);
            mBinding.tvSubmit.setText("确认导出");
        }
        // Both flags are cleared on every call, so a reopened dialog starts with nothing selected.
        setDrawable(mBinding.tvText01, false);
        setDrawable(mBinding.tvText02, false);
    }

    //    type-1汇总对账 2-明细 3-都选
    public interface CallBack {
        /**
         * opType is 1 for print or 2 for export; type is the 1/2/3 selection code; sureType is 1
         * for local or 2 for email; email is the raw field text.
         */
        void sure(int opType, int type, int sureType, String email);
    }

    private void setDrawable(TextView tv, boolean checked) {
        tv.setTag(R.id.checked, checked);
        if (checked) {
            tv.setBackgroundResource(R.drawable.draw_btn_15);
            tv.setTextColor(AppConfig.getResColor(R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.draw_btn_02);
            tv.setTextColor(AppConfig.getResColor(R.color.theme));
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while the field has text.
            if (!StringUtils.isEmpty(s)) {
                mBinding.ivEmailClear.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivEmailClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
