/*
 * A dialog that chooses how orders are exported: locally (type 1) or by email (type 2). For email,
 * the address must pass an email check. setExportFields optionally shows field checkboxes, saves
 * each choice to ConfigShared and collects the chosen field keys in fieldList. On submit, the
 * type, the email text and the comma-joined field keys go to the CallBack, and the dialog closes.
 * The views are found in onCreate, so every other method depends on it having run first.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.frame.core.AppHelper;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailDialog extends Dialog {

    private TextView tvClose;
    private TextView tvSubmit;
    private EditText etEmail;
    private ImageView ivEmailClear;
    private AppCompatCheckBox tvEmail;
    private AppCompatCheckBox tvLocal;
    private LinearLayout ll;
    private CallBack callBack;
    /**
     * 1 means local export and 2 means email export; only the two checkbox listeners change it.
     */
    private int type = 1;
    /**
     * Stays null unless setExportFields runs, in which case the callback receives a null field
     * string.
     */
    private List<String> fieldList;

    public EmailDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_email_select);
        if (getWindow() != null) {
            // Applies the screen-adapter scaling to the whole decor view before the views are
            // looked up.
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(), new CustomConversion());
        }
        // initView must come before initEvent, which attaches listeners to the views it finds.
        // initData comes last so that setting the saved email fires the watcher and shows the
        // clear icon.
        initView();
        initEvent();
        initData();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Sets the dialog width to 80% of the screen width, for example 864 px on a 1080 px
            // screen.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            getWindow().setAttributes(params);
        }
    }

    private void initView() {
        tvClose = findViewById(R.id.tv_close);
        tvSubmit = findViewById(R.id.tv_submit);
        etEmail = findViewById(R.id.et_email);
        // The watcher is attached here, before initData fills the field, so the clear icon matches
        // the initial text.
        etEmail.addTextChangedListener(watcher);
        ivEmailClear = findViewById(R.id.iv_email_clear);
        tvEmail = findViewById(R.id.tv_email);
        tvLocal = findViewById(R.id.tv_local);
        // The box is checked before initEvent attaches its listener, so the listener does not
        // fire. type keeps its default of 1, and ll and tvLocal keep their layout state.
        tvLocal.setChecked(true);
        ll = findViewById(R.id.ll);
    }

    private void initEvent() {
        //关闭
        tvClose.setOnClickListener(view -> dismiss());

        ivEmailClear.setOnClickListener(view -> etEmail.setText(""));

        // The two boxes act as a radio pair. Checking one disables it, so it can't be tapped off,
        // then unchecks and re-enables the other. The unchecked branch does nothing, so the other
        // listener decides the state.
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

        tvSubmit.setOnClickListener(view -> {
            // The text is not trimmed. It is validated only for email export; for local export it
            // is passed on as typed, even if empty.
            String trim = etEmail.getText().toString();
            if (type == 2 && !RegexUtils.isEmail(trim)) {
                Toaster.showLong("请填写正确的邮箱");
                return;
            }
            String join = null;
            if (fieldList != null) {
                // Arrays.toString gives "[base, price]", and removing the brackets and spaces
                // leaves "base,price".
                join = Arrays.toString(fieldList.toArray())
                        .replace("[", "")
                        .replace("]", "")
                        .replace(" ", "");
            }
            // If there is no callback, the submit does nothing and the dialog stays open.
            if (callBack != null) {
                callBack.exportEmail(type, trim, join);
                dismiss();
            }
        });
    }

    private void initData() {
        etEmail.setText(AppHelper.getMerchantEmail());
    }


    /**
     * type is 1 or 2, email is the raw text of the box, and field is the comma-joined keys or
     * null.
     */
    public interface CallBack {
        void exportEmail(int type, String email, String field);
    }

    /**
     * Uses findViewById on the content set in onCreate, so it must run after the dialog has been
     * shown or created, or the lookups return null.
     */
    public void setExportFields() {
        this.findViewById(R.id.tv_content_title_1).setVisibility(View.VISIBLE);
        this.findViewById(R.id.tv_content_title_2).setVisibility(View.VISIBLE);
        // The first slot is only made visible and is not a checkbox; "base" is added to the list
        // unconditionally below.
        TextView textView = (TextView) this.findViewById(R.id.cb_check_box_01);
        CheckBox cb02 = (CheckBox) this.findViewById(R.id.cb_check_box_02);
        CheckBox cb03 = (CheckBox) this.findViewById(R.id.cb_check_box_03);
        CheckBox cb04 = (CheckBox) this.findViewById(R.id.cb_check_box_04);
        CheckBox cb05 = (CheckBox) this.findViewById(R.id.cb_check_box_05);
        CheckBox cb06 = (CheckBox) this.findViewById(R.id.cb_check_box_06);
        textView.setVisibility(View.VISIBLE);
        cb02.setVisibility(View.VISIBLE);
        cb03.setVisibility(View.VISIBLE);
        cb04.setVisibility(View.VISIBLE);
        cb05.setVisibility(View.VISIBLE);
        cb06.setVisibility(View.VISIBLE);
        fieldList = new ArrayList<>();
        fieldList.add("base");
        // Each listener saves its flag and adds or removes its key. They are attached before the
        // setChecked calls below, so restoring a saved true state adds the key to fieldList.
        cb02.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigShared.instance().setExportField02(b);
            if (b) {
                fieldList.add("order_sn");
            } else {
                fieldList.remove("order_sn");
            }
        });
        cb03.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigShared.instance().setExportField03(b);
            if (b) {
                fieldList.add("price");
            } else {
                fieldList.remove("price");
            }
        });
        cb04.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigShared.instance().setExportField04(b);
            if (b) {
                fieldList.add("short_title");
            } else {
                fieldList.remove("short_title");
            }
        });
        cb05.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigShared.instance().setExportField05(b);
            if (b) {
                fieldList.add("cost_price");
            } else {
                fieldList.remove("cost_price");
            }
        });
        cb06.setOnCheckedChangeListener((compoundButton, b) -> {
            ConfigShared.instance().setExportField06(b);
            if (b) {
                fieldList.add("profit");
            } else {
                fieldList.remove("profit");
            }
        });
        cb02.setChecked(ConfigShared.instance().isExportField02());
        cb03.setChecked(ConfigShared.instance().isExportField03());
        cb04.setChecked(ConfigShared.instance().isExportField04());
        // Without the "costprice.view" permission, the cost and profit boxes are hidden and forced
        // unchecked, so their keys are not sent.
        if (AppHelper.checkPermission("costprice.view")) {
            cb05.setChecked(ConfigShared.instance().isExportField05());
            cb06.setChecked(ConfigShared.instance().isExportField06());
        } else {
            cb05.setVisibility(View.GONE);
            cb06.setVisibility(View.GONE);
            cb05.setChecked(false);
            cb06.setChecked(false);
        }
    }

    /**
     * Shows the clear icon only while the email field has text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!StringUtils.isEmpty(editable)) {
                ivEmailClear.setVisibility(View.VISIBLE);
            } else {
                ivEmailClear.setVisibility(View.GONE);
            }
        }
    };
}
