/*
 * Lets the user choose an export target, local (type 1) or email (type 2), with the email field
 * prefilled from the default shop's email. The two check boxes act as a radio pair: checking one
 * unchecks and re-enables the other and disables itself, so exactly one stays checked. Submit
 * validates the address only for email, then passes the type and the raw text to the callback and
 * dismisses.
 */
package com.zalbenor.business.ui.orderUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;

public class EmailDialog extends Dialog {
    private TextView tvClose;
    private EditText etEmail;
    private AppCompatCheckBox tvLocal, tvEmail;
    private ImageView ivEmailClear;
    private TextView tvSubmit;
    private LinearLayout ll;
    /**
     * Starts at 1 to match tvLocal being checked in initView. Only the check listeners change it.
     */
    private int type = 1;//1=本地   2=发送邮件
    private CallBack callBack;

    public EmailDialog(@NonNull Context context, CallBack callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_email_select);
        if (getWindow() != null)
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(), new CustomConversion());
        initView();
        initEvent();
        initData();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The dialog width is 80% of the screen, e.g. 1080 px gives 864.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(params);
        }
    }

    private void initView() {
        tvClose = findViewById(R.id.tv_close);
        tvSubmit = findViewById(R.id.tv_submit);
        etEmail = findViewById(R.id.et_email);
        // The watcher field is set up when the dialog is constructed, so it already exists here.
        // It also reacts to the prefill done later in initData.
        etEmail.addTextChangedListener(watcher);
        ivEmailClear = findViewById(R.id.iv_email_clear);
        tvEmail = findViewById(R.id.tv_email);
        tvLocal = findViewById(R.id.tv_local);
        // Local starts checked and disabled so it cannot be unchecked directly. Only checking
        // email clears it.
        tvLocal.setChecked(true);
        tvLocal.setEnabled(false);
        ll = findViewById(R.id.ll);
    }

    private void initEvent() {
        tvClose.setOnClickListener(v -> dismiss());
        ivEmailClear.setOnClickListener(v -> etEmail.setText(""));
        // Only the checked event acts. The unchecked event fired by the other box's
        // setChecked(false) is ignored. INVISIBLE hides the email row but keeps its space.
        tvLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 1;
                tvLocal.setEnabled(false);
                tvEmail.setChecked(false);
                tvEmail.setEnabled(true);
                ll.setVisibility(View.INVISIBLE);
            }
        });
        tvEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = 2;
                tvEmail.setEnabled(false);
                tvLocal.setChecked(false);
                tvLocal.setEnabled(true);
                ll.setVisibility(View.VISIBLE);
            }
        });

        tvSubmit.setOnClickListener(v -> {
            String toString = etEmail.getText().toString();
            // For local export the text is not checked and is passed on as-is, even if empty.
            if (type == 2 && !RegexUtils.isEmail(toString)) {
                Toaster.showLong("请填写正确的邮箱");
                return;
            }
            // With no callback the dialog stays open after a valid submit.
            if (callBack != null) {
                callBack.submit(type, toString);
                dismiss();
            }


        });

    }

    private void initData() {
        ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
        // Fills the field only when the shop has an email, which also makes the clear icon appear
        // through the watcher.
        if (!StringUtils.isEmpty(defaultShop.getEmail())) {
            etEmail.setText(defaultShop.getEmail());
        }
    }

    public interface CallBack {
        /**
         * Receives 1 for local or 2 for email, with the field's text at submit time.
         */
        void submit(int type, String email);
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
            // The clear icon appears only while the field holds text.
            if (!(StringUtils.isEmpty(s))) {
                ivEmailClear.setVisibility(View.VISIBLE);
            } else {
                ivEmailClear.setVisibility(View.GONE);
            }
        }
    };

}
