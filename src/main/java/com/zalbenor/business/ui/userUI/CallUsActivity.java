/*
 * Contact screen: it shows the app version name and gives each row one action. The first row
 * places a phone call to the service number once the call permission is granted. The other five
 * rows each copy a configured WeChat id to the clipboard. The base activity supplies mBinding from
 * viewBindingInflate and calls initData and initViewObservable. The call path runs through
 * requestPermissionWithCall, whose callback starts the call intent only when no permission was
 * denied.
 */
package com.zalbenor.business.ui.userUI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.util.ClipboardUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.IntentUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityCallUsBinding;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;

import java.util.List;

public class CallUsActivity extends NBaseDataActivity<ActivityCallUsBinding> {

    @Override
    protected void initData() {
        // title
        mBinding.toolbarLayout.title.setText("联系我们");
        // app version
        mBinding.tvAppVersion.setText(AppUtils.getAppVersionName());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewObservable() {
        // Only this row needs a runtime permission. The other five rows just copy a string
        // resource, so they act at once.
        mBinding.rl01.setOnClickListener(v -> requestPermissionWithCall());
        mBinding.rl02.setOnClickListener(v -> ClipboardUtils.tvCopy(getString(R.string.server_wechat_1)));
        mBinding.rl03.setOnClickListener(v -> ClipboardUtils.tvCopy(getString(R.string.server_wechat_2)));
        mBinding.rl04.setOnClickListener(v -> ClipboardUtils.tvCopy(getString(R.string.server_wechat_3)));
        mBinding.rl05.setOnClickListener(v -> ClipboardUtils.tvCopy(getString(R.string.server_wechat_4)));
        mBinding.rl06.setOnClickListener(v -> ClipboardUtils.tvCopy(getString(R.string.server_wechat_5)));
    }

    @Override
    protected ActivityCallUsBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCallUsBinding.inflate(inflater);
    }

    private void requestPermissionWithCall() {
        // XXPermissions handles the system prompt, with PermissionInterceptor and
        // PermissionDescription attached to it. The request reports back through onResult with
        // both a granted list and a denied list.
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCallPhonePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // Only the call-phone permission is requested, so a non-empty denied list
                        // means it was refused. In that case no intent is built and the user gets
                        // no message.
                        if (!deniedList.isEmpty()) {
                            return;
                        }
                        Intent callIntent = IntentUtils.getCallIntent(getString(R.string.server_phone), true);
                        startActivity(callIntent);
                    }
                });
    }

}
