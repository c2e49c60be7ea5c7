/*
 * Adapter for stored error records that shows each record's trace, description and date. One
 * button starts an upload of the record's log through UploadService and posts an
 * ErrorDataNotifyEvent with no entity on EventBus. Tapping the row opens DebugErrorDialog with the
 * record's context text when there is any.
 */
package com.zalbenor.business.ui.debugUI;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.data.entity.dao.ErrorDataEntity;

import org.greenrobot.eventbus.EventBus;

public class ErrorDataDebugAdapter extends BaseQuickAdapter<ErrorDataEntity, BaseViewHolder> {

    public ErrorDataDebugAdapter() {
        super(R.layout.item_error_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorDataEntity item) {
        // A null trace shows as empty text instead of the prefixed label.
        helper.setText(R.id.tv_content, item.getTrace() != null ?  String.format("异常详情：%s",item.getTrace()) : "");
        helper.setText(R.id.tv_describe, item.getDescribe());
        helper.setText(R.id.tv_date, item.getDate());

        helper.getView(R.id.tv02).setOnClickListener(v -> {
            UploadService.startActionUserErrorLog(getContext(), item.getId(), new UploadService.UploadCallBack() {
                @Override
                public void callBack(int code, String message) {

                }
            });
            // Posted right after the upload starts, not from its callback.
            EventBus.getDefault().post(new ErrorDataNotifyEvent(null));
        });

        helper.getView(R.id.rl_detail).setOnClickListener(v -> {
            if (!StringUtils.isEmpty(item.getContext())) {

                new DebugErrorDialog(getContext(), item.getContext()).show();
            }
        });
    }

}
