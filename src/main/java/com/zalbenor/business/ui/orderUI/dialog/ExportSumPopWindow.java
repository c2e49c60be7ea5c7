/*
 * Full-screen dimmed popup gathering options to export sales goods data: data type, SPU or SKU,
 * and destination, local or email. initViews binds the content view, then runs initParam, initData
 * and initViewObservable in that order. Submit validates the email only for email export before
 * handing data_type, export_type and email to the CallBack, and toggleAsDropDown opens the popup
 * centered or dismisses it when open.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.frame.core.AppHelper;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogExportOrderDataBinding;

public class ExportSumPopWindow extends BaseCustomPopup implements OnBaseListener {
    private CallBack callBack;
    /**
     * 1 after tapping the SPU option, 2 after SKU; starts at 1 to match the SPU option checked in
     * initParam.
     */
    private int data_type = 1;
    /**
     * 1 for local, 2 for email; only taps change it, since click listeners do not fire for the
     * setChecked calls in initParam.
     */
    private int export_type = 1;
    private DialogExportOrderDataBinding mBinding;

    public ExportSumPopWindow(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        createPopup();
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_export_order_data);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setOutsideTouchable(true);
        setDimValue(0.2f);
    }

    @Override
    protected void initViews(View contentView) {
        // The binding must exist before the init methods, which all use mBinding.
        mBinding = DataBindingUtil.bind(contentView);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        mBinding.tvExportSpu.setChecked(true);
        mBinding.tvLocal.setChecked(true);
    }

    @Override
    public void initData() {
        // Attached before the prefill, so a non-empty merchant email shows the clear icon at once.
        mBinding.etEmail.addTextChangedListener(watcher);
        mBinding.etEmail.setText(AppHelper.getMerchantEmail());
    }

    @Override
    public void initViewObservable() {
        //关闭
        mBinding.tvClose.setOnClickListener(v -> {
            dismiss();
        });

        mBinding.tvExportSpu.setOnClickListener(v -> data_type = 1);

        mBinding.tvExportSku.setOnClickListener(v -> data_type = 2);

        mBinding.tvLocal.setOnClickListener(v -> {
            export_type = 1;
            mBinding.ll.setVisibility(View.INVISIBLE);
        });

        mBinding.tvEmail.setOnClickListener(v -> {
            export_type = 2;
            mBinding.ll.setVisibility(View.VISIBLE);
        });
        //清除邮箱
        mBinding.ivEmailClear.setOnClickListener(v -> mBinding.etEmail.setText(""));
        //提交
        mBinding.tvSubmit.setOnClickListener(v -> {
            String email = mBinding.etEmail.getText().toString();
            // Local export skips the check but still passes the email text.
            if (export_type == 2 && !RegexUtils.isEmail(email)) {
                Toaster.showLong("请填写正确的邮箱");
                return;
            }

            if (callBack != null) {
                callBack.exportSalegoodsExcel(data_type, export_type, email);
                dismiss();
            }
        });

        // With the data type row gone, data_type cannot be tapped and stays 1.
        if (AppHelper.isMultiType()) {
            mBinding.llExportType.setVisibility(View.GONE);
        }

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Not a dropdown: it shows the popup centered in view's window with no offset, or dismisses it
     * if already showing.
     */
    public void toggleAsDropDown(View view) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public interface CallBack {
        void exportSalegoodsExcel(int data_type, int export_type, String email);
    }
}
