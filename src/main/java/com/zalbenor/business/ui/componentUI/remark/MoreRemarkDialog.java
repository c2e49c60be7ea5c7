/*
 * Shows a dialog with a sale remark and a return remark, picking the titles and which sections are
 * visible from the status passed in. The constructor only stores the values. onCreate inflates the
 * layout, looks up the views, and then takes one of three branches: status -1, status 3, or any
 * other value. The remark texts are set after the branch for every status, so a hidden section
 * still holds its text.
 */
package com.zalbenor.business.ui.componentUI.remark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.R;

public class MoreRemarkDialog extends Dialog {

    private String saleRemark = "";
    private String returnRemark = "";
    private LinearLayout llSaleRemark;
    private LinearLayout llReturnRemark;
    private TextView tvSaleRemark;
    private TextView tvReturnRemark;
    //-1 作废
    //3 上传失败
    private int status;

    /**
     * The view fields stay null until onCreate runs, so only the stored strings and status are
     * usable before the dialog is shown.
     */
    public MoreRemarkDialog(Context context, String saleRemark, String returnRemark, int status) {
        super(context, R.style.Dialog_Balance);
        this.saleRemark = saleRemark;
        this.returnRemark = returnRemark;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_more);

        // The confirm button only dismisses the dialog and reports nothing back to the caller.
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());

        llSaleRemark = findViewById(R.id.ll_sale_remark);
        llReturnRemark = findViewById(R.id.ll_return_remark);
        tvSaleRemark = findViewById(R.id.tv_sale_remark);
        tvReturnRemark = findViewById(R.id.tv_return_remark);

        //当为作废订单时，显示销售单，隐藏退单头部
        if (status == -1) {
            ((TextView) findViewById(R.id.tv_title)).setText("作废备注");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("作废备注");

            // For status -1 and 3, the sale section is shown even when saleRemark is empty, unlike
            // the default branch.
            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.GONE);
        } else if (status == 3) {
            //sale only , return gone
            ((TextView) findViewById(R.id.tv_title)).setText("上传失败");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("");

            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("备注信息");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("销售备注");

            // TextUtils.isEmpty is true for both null and "", so in the default branch a missing
            // remark hides its section; with both missing, only the title shows.
            llSaleRemark.setVisibility(TextUtils.isEmpty(saleRemark) ? View.GONE : View.VISIBLE);
            llReturnRemark.setVisibility(TextUtils.isEmpty(returnRemark) ? View.GONE : View.VISIBLE);
        }

        tvSaleRemark.setText(saleRemark);
        tvReturnRemark.setText(returnRemark);
    }
}
