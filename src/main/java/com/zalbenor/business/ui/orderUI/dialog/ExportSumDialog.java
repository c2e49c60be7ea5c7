/*
 * Shows a full-screen dimmed popup for exporting a goods report and passes the user's choices to
 * the caller's CallBack. The user picks a data kind, a delivery kind and an email. The constructor
 * stores the callback before building the popup. initViews binds the layout, then runs initParam,
 * initData and initViewObservable in that order, so the binding exists before any listener touches
 * it. The choices live in two int fields that the click listeners overwrite and the submit button
 * reads.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.widget.popupwindow.BaseCustomPopup;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogExportOrderDataBinding;
import com.zalbenor.business.listener.OnBaseListener;
import com.zalbenor.business.util.AppHelper;

/**
 * description:导出商品报表
 */
public class ExportSumDialog extends BaseCustomPopup implements OnBaseListener {
    private DialogExportOrderDataBinding mBinding;
    private CallBack callBack;
    /**
     * Data kind sent to the callback: tvExportSku sets 2 and tvExportSpu sets 1. It starts at 1 to
     * match the box checked in initParam.
     */
    private int data_type = 1;
    /**
     * Delivery kind: tvLocal sets 1 and hides the row ll, while tvEmail sets 2 and shows it. Only
     * 2 makes submit check the email.
     */
    private int export_type = 1;

    public interface CallBack {
        void exportSalegoodsExcel(int data_type, int export_type, String email);
    }

    public ExportSumDialog(Context context, CallBack callBack) {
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
    protected void initViews(View root) {
        mBinding = DataBindingUtil.bind(root);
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
        // The watcher is attached before the stored email is filled in, so the clear icon appears
        // at once when that email is not empty.
        mBinding.etEmail.addTextChangedListener(watcher);
        mBinding.etEmail.setText(AppHelper.getMerchantEmail());
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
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
        mBinding.ivEmailClear.setOnClickListener(v -> mBinding.etEmail.setText(""));
        mBinding.tvSubmit.setOnClickListener(v -> {

            String email = mBinding.etEmail.getText().toString();
            // A local export passes whatever the field holds, even empty or malformed text. Only
            // email delivery is validated.
            if (export_type == 2 && !RegexUtils.isEmail(email)) {
                Toaster.showLong("请填写正确的邮箱");
                return;
            }
            // With no callback the click does nothing and the popup stays open.
            if (callBack != null) {
                callBack.exportSalegoodsExcel(data_type, export_type, email);
                dismiss();
            }
        });
        // When AppHelper.isMultiType is true, the llExportType row is hidden and takes no space.
        // data_type and export_type keep their current values.
        if (AppHelper.isMultiType()) {
            mBinding.llExportType.setVisibility(View.GONE);
        }
    }

    /**
     * If the popup is already showing, this closes it. Otherwise it shows the popup centred in the
     * anchor's window rather than below the anchor.
     */
    public void toggleAsDropDown(View anchorView) {
        if (getPopupWindow().isShowing()) {
            dismiss();
        } else {
            showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is visible only while the field has text.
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
