/*
 * Holds the form for changing the password by typing the old one. Each of the three text fields
 * keeps its own filled flag. Every edit recomputes whether all three are non-empty and posts the
 * result as a LaunchEvent.Button on the default EventBus, so the enclosing screen can switch its
 * submit button. initData passes the root view and its position to a FragmentCallback, so
 * setCallback has to run before initData for that to happen. getOldPawParams copies the three
 * fields into an UpdatePwd request.
 */
package com.zalbenor.business.ui.passwordUI;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.params.UserParams;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentOldPawChangePawBinding;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:
 * 旧密码修改密码
 */

public class OldPawChangePawFragment extends NBaseDataFragment<FragmentOldPawChangePawBinding> {

    /**
     * Optional receiver of the root view; when it is null, initData skips the registration.
     */
    private FragmentCallback callback;

    /**
     * One flag per field, each true while its field holds any text; all start false, so the posted
     * state stays false until every field has received input.
     */
    private boolean newPasswordFilled;
    private boolean newPasswordVerifyFilled;
    private boolean oldPasswordFilled;

    /**
     * Always recomputed as the AND of the three flags right before each post, never set on its
     * own.
     */
    private boolean enable;

    /**
     * Stores the index under "position" in the arguments, the same key initData reads back, so it
     * survives fragment recreation.
     */
    public static OldPawChangePawFragment newInstance(int index) {
        OldPawChangePawFragment fragment = new OldPawChangePawFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Falls back to 0 when the fragment was built without arguments, for example by the plain
        // constructor instead of newInstance.
        int position = getArguments() != null ? getArguments().getInt("position") : 0;

        if (callback != null) {
            callback.setObjectForPosition(mBinding.getRoot(), position);
        }
    }

    @Override
    public void initViewObservable() {
        //输入框监听
        mBinding.newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with the old and confirm fields already filled, typing the first
                // character here makes enable true and posts Button(true); deleting it again posts
                // Button(false).
                newPasswordFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && oldPasswordFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入框监听
        mBinding.newPasswordVerifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPasswordVerifyFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && oldPasswordFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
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
                // Same rule as the other two watchers; all three must use the same expression or
                // the posted state would disagree with the fields.
                oldPasswordFilled = !StringUtils.isEmpty(s);
                enable = newPasswordFilled && newPasswordVerifyFilled && oldPasswordFilled;
                EventBus.getDefault().post(new LaunchEvent.Button(enable));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_old_paw_change_paw;
    }

    public void setCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public UserParams.UpdatePwd getOldPawParams() {
        UserParams.UpdatePwd params = new UserParams.UpdatePwd();
        // Concatenating with an empty string turns each Editable into a String; the values are
        // sent as typed, with no trimming and no check that the two new passwords match.
        params.setPassword(mBinding.oldPasswordEt.getText() + "");
        params.setNewpassword(mBinding.newPasswordEt.getText() + "");
        params.setNewpassword_verify(mBinding.newPasswordVerifyEt.getText() + "");
        return params;
    }

    /**
     * Re-posts the current state without any text change, letting a caller restore the button
     * state when this form becomes the active one.
     */
    public void initButtonEnable() {
        enable = newPasswordFilled && newPasswordVerifyFilled && oldPasswordFilled;
        EventBus.getDefault().post(new LaunchEvent.Button(enable));
    }
}
