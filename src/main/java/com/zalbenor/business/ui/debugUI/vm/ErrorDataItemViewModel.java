/*
 * One row of the error list. It shows the entity's trace as its content and offers two commands.
 * click asks UploadService to upload the error log by entity id and posts an ErrorDataNotifyEvent
 * with a null entity, which the list view model treats as the signal to show loading. detail opens
 * a DebugErrorDialog with the entity's context text when that text is non-empty.
 */
package com.zalbenor.business.ui.debugUI.vm;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.debugUI.DebugErrorDialog;
import com.zalbenor.business.ui.debugUI.ErrorDataNotifyEvent;
import com.zalbenor.data.entity.dao.ErrorDataEntity;

import org.greenrobot.eventbus.EventBus;

public class ErrorDataItemViewModel extends BaseViewModel {

    public ObservableField<String> content = new ObservableField<>("");
    /**
     * Nothing in this class sets time, so it stays "".
     */
    public ObservableField<String> time = new ObservableField<>("");

    public ErrorDataEntity mErrorDataEntity;


    public ErrorDataItemViewModel(Context context, ErrorDataEntity entity) {
        super(context);
        mErrorDataEntity = entity;
        // With a null trace, content stays "" instead of being formatted around null.
        if (entity.getTrace() != null) {
            content.set(String.format("异常详情：%s", mErrorDataEntity.getTrace()));
        }
    }

    public BindingCommand click = new BindingCommand<>(() -> {
        if (mErrorDataEntity != null) {

            UploadService.startActionUserErrorLog(context, mErrorDataEntity.getId(), (code, msg) ->
            {
            });
            // Posted right after the upload starts, not when it finishes, because the upload
            // callback is empty.
            EventBus.getDefault().post(new ErrorDataNotifyEvent(null));
        }
    });

    public BindingCommand detail = new BindingCommand<>(() -> {
        if (mErrorDataEntity != null) {
            if (!StringUtils.isEmpty(mErrorDataEntity.getContext())) {
                new DebugErrorDialog(context, mErrorDataEntity.getContext()).show();
            }
        }
    });


}
