/*
 * Collects a sale remark and a return remark in a dialog, each capped at 100 characters with a
 * live count, and returns both through RemarkCallback on save. Callers set initial texts with
 * setSaleRemark and setReturnRemark, then call show with flags choosing which sections are visible
 * and which field gets focus. checkShow copies the stored texts into the fields and applies the
 * flags; it runs at the end of onCreate on first show and from show on later calls. Save writes
 * both field texts back into the stored fields, so a later show reopens with them, while close
 * leaves the stored texts unchanged.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.R;

public class RemarkDialog extends Dialog {

    private LinearLayout llSaleRemark;
    private LinearLayout llReturnRemark;
    private EditText etSaleRemark;
    private TextView tvSaleRemarkCount;
    private EditText etReturnRemark;
    private TextView tvReturnRemarkCount;

    /**
     * Limit shared by both watchers, for truncation and for the count label.
     */
    private final int maxRemarkCount = 100;
    /**
     * These three flags are written only by show and read by checkShow.
     */
    private boolean needSaleRemark;
    private boolean needReturnRemark;
    private boolean saleFocus;
    /**
     * Text copied into the fields by checkShow; it only changes through the setters or on save.
     */
    private String saleRemark = "";
    private String returnRemark = "";
    private RemarkCallback callback;

    public RemarkDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

    public void setCallback(RemarkCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark);

        llSaleRemark = findViewById(R.id.ll_sale_remark);
        llReturnRemark = findViewById(R.id.ll_return_remark);

        etSaleRemark = findViewById(R.id.et_sale_remark);
        tvSaleRemarkCount = findViewById(R.id.tv_sale_remark_count);

        etReturnRemark = findViewById(R.id.et_return_remark);
        tvReturnRemarkCount = findViewById(R.id.tv_return_remark_count);

        findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Both fields are read even if one section is hidden, so a hidden remark keeps its
            // earlier text.
            saleRemark = etSaleRemark.getText().toString();
            returnRemark = etReturnRemark.getText().toString();

            if (callback != null) {
                callback.saveRemark(saleRemark, returnRemark);
            }

            dismiss();
        });

        etSaleRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Pasting 130 characters deletes positions 100 to 130; that edit re-enters this
                // callback with length 100, which leaves the text alone and shows 100/100.
                if (length - maxRemarkCount > 0) {
                    s.delete(maxRemarkCount, length);
                }

                tvSaleRemarkCount.setText(String.format("%s/%s", s.length(), maxRemarkCount));
            }
        });

        etReturnRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length - maxRemarkCount > 0) {
                    s.delete(maxRemarkCount, length);
                }

                tvReturnRemarkCount.setText(String.format("%s/%s", s.length(), maxRemarkCount));
            }
        });

        // On the first show, onCreate reaches this point and applies the flags already stored by
        // show(boolean, boolean, boolean).
        checkShow();
    }

    public void setSaleRemark(String saleRemark) {
        this.saleRemark = saleRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public void show(boolean needSaleRemark, boolean needReturnRemark, boolean saleFocus) {
        this.needSaleRemark = needSaleRemark;
        this.needReturnRemark = needReturnRemark;
        this.saleFocus = saleFocus;

        // The views stay null until onCreate has run; on first show checkShow runs from onCreate
        // instead.
        if (llSaleRemark != null && llReturnRemark != null) {
            checkShow();
        }
        // A dialog already on screen is only refreshed by checkShow, not shown again.
        if (isShowing()) {
            return;
        }
        show();
    }

    private void checkShow() {
        // setText fires the watchers, so the counters update and any preset text longer than 100
        // characters is cut.
        etSaleRemark.setText(saleRemark);

        etReturnRemark.setText(returnRemark);
        // If neither flag is set, visibility and focus are left as they were.
        if (needSaleRemark && needReturnRemark) {
            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.VISIBLE);

            if (saleFocus) {
                etSaleRemark.setSelection(etSaleRemark.length());
                etSaleRemark.requestFocus();
            } else {
                etReturnRemark.setSelection(etReturnRemark.length());
                etReturnRemark.requestFocus();
            }
        } else if (needSaleRemark) {
            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.GONE);

            etSaleRemark.setSelection(etSaleRemark.length());
            etSaleRemark.requestFocus();
        } else if (needReturnRemark) {
            llSaleRemark.setVisibility(View.GONE);
            llReturnRemark.setVisibility(View.VISIBLE);

            etReturnRemark.setSelection(etReturnRemark.length());
            etReturnRemark.requestFocus();
        }
    }

    /**
     * Receives both texts on save, including the one for a hidden section.
     */
    public interface RemarkCallback {
        void saveRemark(String saleRemark, String returnRemark);
    }
}
