/*
 * Shows an editing dialog for a bill's sale remark and return remark, each capped at 100
 * characters with a live counter. show() records which sections to display and which to focus,
 * then checkShow() copies the stored remarks into the fields and loads the shop's quick-remark
 * list. Each quick remark becomes a tappable chip in both grids, and tapping one appends its text
 * to the matching field. If loading the list from the server fails, the locally cached list is
 * used instead. Save copies both fields back into the stored remarks and passes them to the
 * optional callback before dismissing.
 */
package com.zalbenor.business.ui.componentUI.remark;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.GoodsShared;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogRemarkBinding;
import com.zalbenor.business.widget.FixGridLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillRemarkDialog extends NBaseCustomDialog<DialogRemarkBinding> {
    /**
     * Passed to ResponseFlowable when posting a new quick remark; the list reload does not use it.
     */
    private Dialog mLoadDialog;
    /**
     * Remarks start as empty strings and are overwritten by the setters or by Save, so reopening
     * the same instance shows the last saved text.
     */
    private String saleRemark = "";
    private String returnRemark = "";
    /**
     * Set only through show(boolean, boolean, boolean) and read by checkShow(); when both flags
     * are false, the section visibility is left as the layout defines it.
     */
    private boolean needSaleRemark, needReturnRemark, saleFocus;
    private RemarkCallback callback;

    public BillRemarkDialog(Context context, Dialog loadDialog) {
        super(context);
        this.mLoadDialog = loadDialog;
    }

    @Override
    protected DialogRemarkBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogRemarkBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // Both grids get identical layout parameters, so the two chip sets line up the same way.
        mBinding.fglSaleFast.setParams(0, 4, 2, 4, 1);
        mBinding.fglReturnFast.setParams(0, 4, 2, 4, 1);
    }

    @Override
    public void initData() {
        checkShow();
    }

    @Override
    public void initViewObservable() {
        createTextChangedListener(mBinding.etSaleRemark, mBinding.tvSaleRemarkCount);
        createTextChangedListener(mBinding.etReturnRemark, mBinding.tvReturnRemarkCount);
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        // Reading the fields into the stored remarks before the callback means the callback
        // receives the same values the dialog keeps for its next opening.
        mBinding.tvSave.setOnClickListener(v -> {
            saleRemark = mBinding.etSaleRemark.getText().toString();
            returnRemark = mBinding.etReturnRemark.getText().toString();
            if (callback != null) {
                callback.saveRemark(saleRemark, returnRemark);
            }
            dismiss();
        });
        // Each add button submits the current text of its own field as a new shop-wide quick
        // remark.
        mBinding.tvAddSaleRemark.setOnClickListener(v -> postShopRemark(mBinding.etSaleRemark.getText().toString()));
        mBinding.tvAddReturnRemark.setOnClickListener(v -> postShopRemark(mBinding.etReturnRemark.getText().toString()));
    }

    /**
     * Attaches a watcher that caps editText at 100 characters and shows the current count in
     * textView.
     */
    private void createTextChangedListener(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                int totalTextLength = 100;
                // For a paste that brings the text to 105 characters, this deletes indexes 100 to
                // 105. Android then calls afterTextChanged again, the length is 100, nothing is
                // deleted, and the counter reads "100/100".
                if (length - totalTextLength > 0) {
                    editable.delete(totalTextLength, length);
                }
                textView.setText(String.format("%s/%s", editable.length(), totalTextLength));
            }
        });
    }

    /**
     * Rebuilds fixGridLayout from scratch with one chip per quick remark, and sale decides which
     * field a tap appends to.
     */
    private void createTextView(List<QuickRemarkBean> quickRemarkBeans, FixGridLayout fixGridLayout, boolean sale) {
        // Clearing first stops a repeated load from leaving duplicate chips in the grid.
        fixGridLayout.removeAllViews();
        for (QuickRemarkBean remarkBean : quickRemarkBeans) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.draw_btn_23);
            textView.setText(remarkBean.getShop_remark());
            textView.setTextColor(Color.GRAY);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(9);
            textView.setMaxWidth(SizeUtils.dp2px(260));
            textView.setOnClickListener(view -> {
                String s = sale ? mBinding.etSaleRemark.getText().toString() : mBinding.etReturnRemark.getText().toString();
                // A tap appends the chip's text with no separator after the current field text.
                StringBuilder sb = new StringBuilder(s).append(remarkBean.getShop_remark());
                int totalTextLength = 100;
                // The combined length is checked before writing. For example, 95 characters plus a
                // 10-character chip gives 105, so a toast is shown and the field is left as it
                // was, not cut off by the watcher.
                if (sb.length() > totalTextLength) {
                    Toaster.showLong("备注字数不能超过" + totalTextLength + "字");
                    return;
                }
                if (sale) {
                    mBinding.etSaleRemark.setText(sb.toString());
                    // Moves the cursor to the end so that further typing continues after the
                    // appended chip.
                    mBinding.etSaleRemark.setSelection(sb.length());
                } else {
                    mBinding.etReturnRemark.setText(sb.toString());
                    mBinding.etReturnRemark.setSelection(sb.length());
                }
            });
            fixGridLayout.addView(textView);
        }
    }

    /**
     * Copies the stored remarks into the fields and sets section visibility from the flags. When
     * both sections are shown, saleFocus decides which field gets the cursor.
     */
    private void checkShow() {
        mBinding.etSaleRemark.setText(saleRemark);
        mBinding.etReturnRemark.setText(returnRemark);
        if (needSaleRemark && needReturnRemark) {
            mBinding.llSaleRemark.setVisibility(View.VISIBLE);
            mBinding.llReturnRemark.setVisibility(View.VISIBLE);
            if (saleFocus) {
                mBinding.etSaleRemark.setSelection(mBinding.etSaleRemark.length());
                mBinding.etSaleRemark.requestFocus();
            } else {
                mBinding.etReturnRemark.setSelection(mBinding.etReturnRemark.length());
                mBinding.etReturnRemark.requestFocus();
            }
        } else if (needSaleRemark) {
            mBinding.llSaleRemark.setVisibility(View.VISIBLE);
            mBinding.llReturnRemark.setVisibility(View.GONE);
            mBinding.etSaleRemark.setSelection(mBinding.etSaleRemark.length());
            mBinding.etSaleRemark.requestFocus();
        } else if (needReturnRemark) {
            mBinding.llSaleRemark.setVisibility(View.GONE);
            mBinding.llReturnRemark.setVisibility(View.VISIBLE);
            mBinding.etReturnRemark.setSelection(mBinding.etReturnRemark.length());
            mBinding.etReturnRemark.requestFocus();
        }
        // The chip list is fetched again every time checkShow runs, so it reflects any quick
        // remarks added since the last run.
        getShopRemarkList();
    }

    /**
     * Rejects empty text, or text over 100 characters, with a toast before building the request.
     */
    private void postShopRemark(String shopRemark) {
        if (StringUtils.isEmpty(shopRemark)) {
            Toaster.showLong("请输入备注信息");
            return;
        }
        int totalTextLength = 100;
        if (shopRemark.length() > totalTextLength) {
            Toaster.showLong("备注字数不能超过" + totalTextLength + "字");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", String.valueOf(AppHelper.getShopId()));
        params.put("shop_remark", shopRemark);
        params.put("is_defult", "0");
        QuickRemarkBean.postShopRemark(params, new ResponseFlowable<QuickRemarkBean>(mLoadDialog) {
            @Override
            public void onSuccess(QuickRemarkBean data) {
                Toaster.showLong("添加成功");
                // Reloading after a successful add makes the new remark appear as a chip in both
                // grids.
                getShopRemarkList();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                Toaster.showLong(responseThrowable.getMessage());
            }
        });
    }

    private void getShopRemarkList() {
        // The same fetched list fills both grids.
        QuickRemarkBean.getShopRemarkList(AppHelper.getShopId(), new ResponseFlowable<List<QuickRemarkBean>>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(List<QuickRemarkBean> data) {
                createTextView(data, mBinding.fglSaleFast, true);
                createTextView(data, mBinding.fglReturnFast, false);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // fall back to the locally cached quick remarks
                getLocalShopRemarkList();
            }
        });
    }

    private void getLocalShopRemarkList() {
        List<QuickRemarkBean> quickRemarkBeans = GoodsShared.getQuickRemarks();
        // When there is no cached list, the grids keep whatever chips they already hold.
        if (quickRemarkBeans != null) {
            createTextView(quickRemarkBeans, mBinding.fglSaleFast, true);
            createTextView(quickRemarkBeans, mBinding.fglReturnFast, false);
        }
    }

    /**
     * The setters return this for chaining. They should be called before show(), because
     * checkShow() copies the remarks into the fields only when it runs.
     */
    public BillRemarkDialog setCallback(RemarkCallback callback) {
        this.callback = callback;
        return this;
    }

    public BillRemarkDialog setSaleRemark(String saleRemark) {
        this.saleRemark = saleRemark;
        return this;
    }

    public BillRemarkDialog setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
        return this;
    }

    public void show(boolean needSaleRemark, boolean needReturnRemark, boolean saleFocus) {
        this.needSaleRemark = needSaleRemark;
        this.needReturnRemark = needReturnRemark;
        this.saleFocus = saleFocus;
        // If the dialog is already visible, only the flags change: fields, visibility and focus
        // are not refreshed until checkShow runs again.
        if (!this.isShowing()) {
            super.show();
            checkShow();
        }
    }

    public interface RemarkCallback {
        void saveRemark(String saleRemark, String returnRemark);
    }
}
