/*
 * Old-password page of the change-password pager. It keeps a filled flag for each of the old, new
 * and confirmation fields. After every edit it posts LaunchEvent.Button, which is true only when
 * all three fields hold text; the host applies it to its submit button. In initData it reports its
 * root view and its "position" argument through the callback. getOldPawParams and initButtonEnable
 * are called by the host on submit and on page change.
 */
package com.zalbenor.business.ui.userUI.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frame.core.base.NBaseDataFragment;
import com.frame.core.params.UserParams;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentOldPawChangePawBinding;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名称：OldPawChangePawFragment<br/>
 * 类功能描述：原密码修改
 */
public class OldPawChangePawFragment extends NBaseDataFragment<FragmentOldPawChangePawBinding> {
    /**
     * Set by the host through setCallback. It stays null on an instance that never had setCallback
     * called, and then initData skips the report.
     */
    private FragmentCallback callback;
    /**
     * The three flags start false, so every post is false until all three fields have text.
     */
    private boolean newPasswordFilled;
    private boolean verifyPasswordFilled;
    private boolean oldPasswordFilled;
    /**
     * Last computed result of the three flags, posted as the button state.
     */
    private boolean enable;

    /**
     * The position is stored in the arguments so it is still there when the fragment is recreated.
     */
    public static OldPawChangePawFragment newInstance(int position) {

        OldPawChangePawFragment fragment = new OldPawChangePawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return R.layout.fragment_old_paw_change_paw;
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no arguments were set.
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        if (callback != null) {
            callback.setObjectForPosition(mBinding.getRoot(), position);
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher updates only its own flag, then recomputes all three. For example,
                // with the old and new fields filled and the confirmation empty, the result is
                // false.
                newPasswordFilled = !StringUtils.isEmpty(s);
                OldPawChangePawFragment.this.enable = newPasswordFilled && verifyPasswordFilled && oldPasswordFilled;
                // Posted on every text change, even when the flag did not change.
                EventBus.getDefault().post(new LaunchEvent.Button(OldPawChangePawFragment.this.enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.newPasswordVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirmation field is only checked for being non-empty here. Matching it
                // with the new password is left to the host's checkParam.
                verifyPasswordFilled = !StringUtils.isEmpty(s);
                OldPawChangePawFragment.this.enable = newPasswordFilled && verifyPasswordFilled && oldPasswordFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(OldPawChangePawFragment.this.enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.oldPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the old password sets this false, so the next post disables the host
                // button.
                oldPasswordFilled = !StringUtils.isEmpty(s);
                OldPawChangePawFragment.this.enable = newPasswordFilled && verifyPasswordFilled && oldPasswordFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(OldPawChangePawFragment.this.enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new UpdatePwd from the current field texts without validating them. The host checks
     * it with checkParam before sending.
     */
    public UserParams.UpdatePwd getOldPawParams() {
        UserParams.UpdatePwd updatePwd = new UserParams.UpdatePwd();
        updatePwd.setPassword(mBinding.oldPasswordEt.getText() + "");
        updatePwd.setNewpassword(mBinding.newPasswordEt.getText() + "");
        updatePwd.setNewpassword_verify(mBinding.newPasswordVerifyEt.getText() + "");
        return updatePwd;
    }

    /**
     * Recomputes the state from the stored flags, not from the fields, and posts it so the host
     * button matches this page.
     */
    public void initButtonEnable(){
        this.enable = newPasswordFilled && verifyPasswordFilled && oldPasswordFilled;
        EventBus.getDefault().post(new LaunchEvent.Button(this.enable));
    }
}
