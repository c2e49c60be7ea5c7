/*
 * Feedback screen: the user types into et01 and submits it through ApiBean.feedback, or dials the
 * service number once the call permission is granted. Both the toolbar's navigation button and the
 * hardware back key go through giveEditDialog. That method closes at once when the text is empty
 * and otherwise asks for confirmation before finishing. A successful submit shows a thank-you
 * message and clears the field, so the next back press closes without the dialog.
 */
package com.zalbenor.business.ui.userUI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.user.ApiBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityFeedbackBinding;
import com.zalbenor.business.util.DialogBasice;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FeedbackActivity extends NBaseDataActivity<ActivityFeedbackBinding> {

    @Override
    protected void initData() {
        // title
        mBinding.toolbarLayout.title.setText(R.string.feedback);
        // title back
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> giveEditDialog());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewObservable() {
        mBinding.tvDialCall.setOnClickListener(v -> requestPermissionWithCall());
        mBinding.tvSubmit.setOnClickListener(v -> submitContent());
    }

    @Override
    protected ActivityFeedbackBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityFeedbackBinding.inflate(inflater);
    }

    private void requestPermissionWithCall() {
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCallPhonePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // Any denied permission ends the request with no call and no message. This
                        // screen dials server_phone2, not the number used on the contact screen.
                        if (!deniedList.isEmpty()) return;
                        Intent callIntent = IntentUtils.getCallIntent(getString(R.string.server_phone2), true);
                        startActivity(callIntent);
                    }
                });
    }

    /**
     * back button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the dialog. super.onKeyDown is not called for any key, and
        // false is returned in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) giveEditDialog();
        return false;
    }

    /**
     * edit dialog
     */
    private void giveEditDialog(){
        if (StringUtils.isEmpty(mBinding.et01.getText().toString())){
            finish();
        }else {
            // The confirm listener dismisses the dialog before finishing the activity; cancelling
            // leaves the screen and its text in place.
            new DialogBasice.Builder(this).setTitle("放弃编辑").setContent("确定放弃编辑吗").setListener2((dialog, view) -> {
                dialog.dismiss();
                finish();
            }).show();
        }
    }

    /**
     * submit content
     */
    private void submitContent(){
        // Concatenating with an empty string turns the Editable into a String.
        String content = "" + mBinding.et01.getText();
        if (StringUtils.isEmpty(content)){
            showMessage("请输入反馈意见");
        }else {
            // The cast to Dialog picks the ResponseFlowable constructor that takes a Dialog and
            // passes null to it, unlike the screens that pass loadingDialog().
            ApiBean.feedback(content, new ResponseFlowable<EmptyEntity>((Dialog) null) {
                @Override
                public void onSuccess(EmptyEntity emptyEntity) {
                    showMessage("谢谢您的反馈，我们会继续努力的");
                    // Clearing the field after success means giveEditDialog then finds it empty
                    // and finishes without asking.
                    mBinding.et01.setText("");
                }

                @Override
                public void onError(@NotNull ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

}
