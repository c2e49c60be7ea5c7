/*
 * User profile screen: it shows the cached profile's masked phone number and a user name. It also
 * offers rename, password change, account cancellation, logout and two legal web pages. initData
 * reads TokenShared before building both dialogs, and the listeners set in initViewObservable show
 * those dialogs. Renaming sends UserParams.UpdateInfo through ProfileBean.updateUserData. On
 * success it updates the label and stores the returned profile back into TokenShared.
 */
package com.zalbenor.business.ui.userUI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.user.PhoneNumber;
import com.frame.core.params.UserParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityUserInfoBinding;
import com.zalbenor.business.ui.userUI.password.ChangePasswordActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;

import org.jetbrains.annotations.NotNull;

public class UserInfoActivity extends NBaseDataActivity<ActivityUserInfoBinding> {

    /**
     * Built once in initDialog around the inflated layout_edit view, whose EditText the confirm
     * listener captures.
     */
    private DialogBasice nameDialog;
    /**
     * Kept in a field so that onDestroy can dismiss it and clear the reference.
     */
    private Dialog loginOutDialog;

    @Override
    protected void initData() {
        // title
        mBinding.toolbarLayout.title.setText("用户信息");
        // user info
        setUserInfo();
        // dialog
        initDialog();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewObservable() {
        mBinding.rlName.setOnClickListener(v -> {
            if (nameDialog != null) nameDialog.show();
        });
        mBinding.rl03.setOnClickListener(v -> startActivity(ChangePasswordActivity.class));
        mBinding.rl04.setOnClickListener(v -> WebActivity.startWebPage(getContext(),"cancellation"));
        mBinding.tvLoginOut.setOnClickListener(v -> loginOutDialog.show());
        mBinding.tvProtocol.setOnClickListener(v -> WebActivity.startWebPage(getContext(),"agree"));
        mBinding.tvPrivacy.setOnClickListener(v -> WebActivity.startWebPage(getContext(),"privacylist"));
    }

    @Override
    protected ActivityUserInfoBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityUserInfoBinding.inflate(inflater);
    }

    private void setUserInfo(){
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        // Without a cached profile, both labels keep their layout text. The name label is filled
        // from AppHelper.unifyOperator(), not from a profile field.
        if (profileBean != null){
            // user phone
            mBinding.tvUserPhone.setText(PhoneNumber.hidePhoneMidNumber(profileBean.getPhone()).toString());
            // user name
            mBinding.tvUserName.setText(AppHelper.unifyOperator());
        }
    }

    @SuppressLint("CheckResult")
    private void initDialog(){
        // login out
        loginOutDialog = DialogUtils.createPublicDialog(getContext(), "是否确定登出", (dialog, view1) -> {
            // The dialog is dismissed before AppConfig.loginOut runs.
            dialog.dismiss();
            AppConfig.loginOut(true);
        });
        // name
        View view = LayoutInflater.from(this).inflate(R.layout.layout_edit, null);
        final EditText et = view.findViewById(R.id.et);
        et.setHint("请输入备注名");
        nameDialog = DialogUtils.createEditCustomerNameDialog(view,getContext(), (dialog, view1) -> {
            // Empty input shows a message and returns before the dismiss below, so the dialog
            // stays open for correction.
            if (StringUtils.isEmpty(et.getText())) {
                showMessage("内容为空");
                return;
            }
            UserParams.UpdateInfo params = new UserParams.UpdateInfo();
            params.setUsername(et.getText().toString());
            // The request is asynchronous. On success the label is taken from the EditText's text
            // at that moment, not from the returned profile.
            ProfileBean.updateUserData(params, new ResponseFlowable<ProfileBean>(loadingDialog()) {
                @Override
                public void onSuccess(ProfileBean profileBean) {
                    // set user name
                    mBinding.tvUserName.setText(et.getText().toString());
                    // update token shared
                    TokenShared.getInstance().setProfile(profileBean);
                    // message
                    showMessage("修改成功");
                }

                @Override
                public void onError(@NotNull ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
            // Dismissal happens right after the request starts, without waiting for its result.
            dialog.dismiss();
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity, and the field is cleared after that.
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
            loginOutDialog = null;
        }
        super.onDestroy();
    }
}
