/*
 * Binds one export task per row: the file name with an optional date range, the creation time, the
 * operator, the status text and the download count. The task's excel_status decides the status
 * colour and which of the download, refresh and delete controls are shown.
 */
package com.tellelin.lib.activity.exportPage;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.model.finance.ExportTasksBean;
import com.tellelin.lib.R;

/**
 * 导出中心adapter
 */
public class ExportCenterAdapter extends BaseQuickAdapter<ExportTasksBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * These three views are handled by the activity's child-click listener.
     */
    public ExportCenterAdapter() {
        super(R.layout.item_export_center);
        addChildClickViewIds(R.id.tv_download_num);
        addChildClickViewIds(R.id.tv_refresh_num);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExportTasksBean item) {
        String time = "";
        // The range is added only when both ends are present, e.g. start A and end B give "（A~B）";
        // otherwise just the name is shown.
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            time = "（" + item.getStartTime() + "~" + item.getEndTime() + "）";
        }
        helper.setText(R.id.tv_file_name, String.format("%s%s", item.getFile_name(), time));
        helper.setText(R.id.tv_created_at, item.getCreated_at());
        helper.setText(R.id.tv_operator_name, item.getOperator_name());
        helper.setText(R.id.tv_excel_status, AppHelper.getExportStatus(item.getExcel_status()));
        // A count of 0 shows blank text instead of "0".
        helper.setText(R.id.tv_download_num, item.getDownload_num() > 0 ? AppHelper.formatQty(item.getDownload_num()) : "");
        helper.setTextColorRes(R.id.tv_excel_status,
                item.getExcel_status() != 2 ? R.color.color_5f97f1 : R.color.color_ff2222);
        // Download is visible only for status 1 and stays INVISIBLE otherwise to keep its space;
        // refresh appears only for status 2; delete is hidden only for status 3.
        helper.getView(R.id.tv_download_num).setVisibility(item.getExcel_status() == 1 ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.tv_refresh_num).setVisibility(item.getExcel_status() == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_delete).setVisibility(item.getExcel_status() == 3 ? View.INVISIBLE : View.VISIBLE);
    }
}
