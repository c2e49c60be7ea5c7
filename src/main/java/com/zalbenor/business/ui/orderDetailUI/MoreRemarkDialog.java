/*
 * Read-only dialog that shows a sale remark and a return remark, with titles and row visibility
 * chosen by the status given to the constructor. Status -1 and status 3 each show only the sale
 * row, relabelled. Any other status shows each row only when its remark is non-empty.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalbenor.business.R;

public class MoreRemarkDialog extends Dialog {

    private LinearLayout llSaleRemark;
    private LinearLayout llReturnRemark;
    private TextView tvSaleRemark;
    private TextView tvReturnRemark;

    private String saleRemark = "";
    private String returnRemark = "";

    /**
     * Picks the branch in onCreate; only -1 and 3 get special handling.
     */
    private int status;

    public MoreRemarkDialog(@NonNull Context context, String saleRemark, String returnRemark, int status) {
        super(context, R.style.Dialog_Balance);
        this.saleRemark = saleRemark;
        this.returnRemark = returnRemark;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_more);

        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
        });

        llSaleRemark = findViewById(R.id.ll_sale_remark);
        llReturnRemark = findViewById(R.id.ll_return_remark);
        tvSaleRemark = findViewById(R.id.tv_sale_remark);
        tvReturnRemark = findViewById(R.id.tv_return_remark);

        // In the -1 and 3 branches the sale row is shown even when saleRemark is empty, and the
        // return row is hidden whatever returnRemark holds.
        if (status == -1) {
            ((TextView) findViewById(R.id.tv_title)).setText("作废备注");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("作废备注");
            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.GONE);
        } else if (status == 3) {
            ((TextView) findViewById(R.id.tv_title)).setText("上传失败");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("");
            llSaleRemark.setVisibility(View.VISIBLE);
            llReturnRemark.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("备注信息");
            ((TextView) findViewById(R.id.tv_sale_title)).setText("销售备注");
            llSaleRemark.setVisibility(TextUtils.isEmpty(saleRemark) ? View.GONE : View.VISIBLE);
            llReturnRemark.setVisibility(TextUtils.isEmpty(returnRemark) ? View.GONE : View.VISIBLE);
        }

        // Both texts are set whatever the branch; a hidden row just keeps its text out of view.
        tvSaleRemark.setText(saleRemark);
        tvReturnRemark.setText(returnRemark);

    }
}
