/*
 * Collects order export options: local or email export, plus, once showFields runs, which optional
 * columns to include. The local and email checkboxes work as a pair, each disabling itself when
 * checked so a tap cannot uncheck it, and type tracks the choice. setExportFields restores each
 * column's checked state from ConfigShared, registers listeners that persist changes and keep
 * fieldList in step, then seeds fieldList with base plus the checked columns. Submit validates the
 * email only for email export, joins fieldList into a comma-separated string and passes type,
 * email and fields to the CallBack.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogExportEmailSelectBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExportOrderDialog extends NBaseCustomDialog<DialogExportEmailSelectBinding> {
    private CallBack callBack;
    /**
     * 1 for local export, 2 for email; starts at 1 to match the local option checked in initParam.
     */
    private int type = 1;
    /**
     * Null until showFields runs; in that case submit passes null fields.
     */
    private List<String> fieldList;

    public ExportOrderDialog(@NonNull Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected DialogExportEmailSelectBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogExportEmailSelectBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        mBinding.tvLocal.setChecked(true);
    }

    @Override
    public void initData() {
        mBinding.etEmail.setText(AppHelper.getMerchantEmail());
        // Added after the prefill, so the clear icon reacts only to later edits.
        mBinding.etEmail.addTextChangedListener(watcher);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.ivEmailClear.setOnClickListener(v -> mBinding.etEmail.setText(""));
        mBinding.tvLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 1;
                // The other box is unchecked and re-enabled so it can take over; ll is hidden with
                // INVISIBLE, which keeps its space.
                mBinding.tvLocal.setEnabled(false);
                mBinding.tvEmail.setChecked(false);
                mBinding.tvEmail.setEnabled(true);
                mBinding.ll.setVisibility(View.INVISIBLE);
            }
        });
        mBinding.tvEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 2;
                mBinding.tvEmail.setEnabled(false);
                mBinding.tvLocal.setChecked(false);
                mBinding.tvLocal.setEnabled(true);
                mBinding.ll.setVisibility(View.VISIBLE);
            }
        });

        mBinding.tvSubmit.setOnClickListener(v -> {
            String email = mBinding.etEmail.getText().toString();
            // Local export skips validation and still passes whatever email text is present.
            if (type == 2 && !RegexUtils.isEmail(email)) {
                Toaster.showLong("请填写正确的邮箱");
                return;
            }
            // Example: fieldList base, price, profit prints as "[base, price, profit]" and becomes
            // "base,price,profit" once brackets and spaces are removed.
            String fields = null;
            if (fieldList != null)
                fields = Arrays.toString(fieldList.toArray())
                        .replace("[", "")
                        .replace("]", "")
                        .replace(" ", "");

            // Without a callback the dialog stays open and nothing is exported.
            if (callBack != null) {
                callBack.exportEmail(type, email, fields);
                dismiss();
            }
        });

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only while the email field has text.
            if (!StringUtils.isEmpty(s)) {
                mBinding.ivEmailClear.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivEmailClear.setVisibility(View.GONE);
            }
        }
    };


    public void showFields() {
        // Ignored while showing, so fieldList is not rebuilt and listeners are not re-registered
        // mid-use; field setup runs after the dialog is shown.
        if (!isShowing()) {
            super.show();
            setExportFields();
        }
    }

    private void setExportFields() {//设置导出字段

        findViewById(R.id.tv_content_title_1).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content_title_2).setVisibility(View.VISIBLE);

        // Item 01 is a TextView, not a CheckBox, and gets no listener; base is the only field
        // added unconditionally below.
        TextView cbCheckBox_01 = findViewById(R.id.cb_check_box_01);
        CheckBox cbCheckBox_02 = findViewById(R.id.cb_check_box_02);
        CheckBox cbCheckBox_03 = findViewById(R.id.cb_check_box_03);
        CheckBox cbCheckBox_04 = findViewById(R.id.cb_check_box_04);
        CheckBox cbCheckBox_05 = findViewById(R.id.cb_check_box_05);
        CheckBox cbCheckBox_06 = findViewById(R.id.cb_check_box_06);

        cbCheckBox_01.setVisibility(View.VISIBLE);
        cbCheckBox_02.setVisibility(View.VISIBLE);
        cbCheckBox_03.setVisibility(View.VISIBLE);
        cbCheckBox_04.setVisibility(View.VISIBLE);
        cbCheckBox_05.setVisibility(View.VISIBLE);
        cbCheckBox_06.setVisibility(View.VISIBLE);

        // States are restored before any listener is attached, so restoring neither writes back to
        // ConfigShared nor adds to fieldList.
        cbCheckBox_02.setChecked(ConfigShared.instance().isExportField02());
        cbCheckBox_03.setChecked(ConfigShared.instance().isExportField03());
        cbCheckBox_04.setChecked(ConfigShared.instance().isExportField04());
        // Without costprice.view the cost price and profit boxes are hidden and unchecked, so
        // those fields are never added; stored settings stay untouched because no listener exists
        // yet.
        if (AppHelper.checkPermission("costprice.view")) {//无权限时隐藏成本价和利润
            cbCheckBox_05.setChecked(ConfigShared.instance().isExportField05());
            cbCheckBox_06.setChecked(ConfigShared.instance().isExportField06());
        } else {
            cbCheckBox_05.setVisibility(View.GONE);
            cbCheckBox_06.setVisibility(View.GONE);
            cbCheckBox_05.setChecked(false);
            cbCheckBox_06.setChecked(false);
        }

        // A new list on each call, so fields from an earlier showing do not carry over.
        fieldList = new ArrayList<>();
        // Each listener saves its box state and adds or removes its field, remove dropping the
        // first match; toggled fields go to the end, so base,price followed by checking box 02
        // gives base,price,order_sn.
        cbCheckBox_02.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigShared.instance().setExportField02(isChecked);
            if (isChecked) {
                fieldList.add("order_sn");
            } else
                fieldList.remove("order_sn");
        });
        cbCheckBox_03.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigShared.instance().setExportField03(isChecked);
            if (isChecked) {
                fieldList.add("price");
            } else
                fieldList.remove("price");
        });
        cbCheckBox_04.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigShared.instance().setExportField04(isChecked);
            if (isChecked) {
                fieldList.add("short_title");
            } else
                fieldList.remove("short_title");
        });
        cbCheckBox_05.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigShared.instance().setExportField05(isChecked);
            if (isChecked) {
                fieldList.add("cost_price");
            } else
                fieldList.remove("cost_price");
        });
        cbCheckBox_06.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigShared.instance().setExportField06(isChecked);
            if (isChecked) {
                fieldList.add("profit");
            } else
                fieldList.remove("profit");
        });

        // base always comes first, then checked fields in box order 02 to 06.
        fieldList.add("base");
        if (cbCheckBox_02.isChecked()) {
            fieldList.add("order_sn");
        }
        if (cbCheckBox_03.isChecked()) {
            fieldList.add("price");
        }
        if (cbCheckBox_04.isChecked()) {
            fieldList.add("short_title");
        }
        if (cbCheckBox_05.isChecked()) {
            fieldList.add("cost_price");
        }
        if (cbCheckBox_06.isChecked()) {
            fieldList.add("profit");
        }
    }

    /**
     * type is 1 for local or 2 for email; email is passed in both cases; fields is a
     * comma-separated string or null.
     */
    public interface CallBack {
        void exportEmail(int type, String email, String fields);
    }
}
