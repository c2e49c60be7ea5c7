/*
 * Drives a two-page password change screen. One page changes the password using the old password,
 * and the other uses a phone verification code. A single bound command submits the page whose
 * index the host last passed to setCurrentPosition. Each submit first validates that page's
 * parameters locally and shows any message. Otherwise it sends the matching ProfileBean request
 * and sets ui.changePasswordSuccess when the request succeeds. The enable flag follows
 * ButtonEnableEvent posts on the default EventBus, which arrive only between registerEventBus and
 * unregisterEventBus.
 */
package com.zalbenor.business.ui.passwordUI.vm;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.passwordUI.OldPawChangePawFragment;
import com.zalbenor.business.ui.passwordUI.PhoneChangePawFragment;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.UserParams;
import com.zalbenor.data.model.ProfileBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordViewModel extends NBaseViewModel {
    //修改结果可观察的字段
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Bound enabled state of the submit button; only the ButtonEnableEvent subscriber writes it.
     */
    public ObservableBoolean enable = new ObservableBoolean(false);
    /**
     * Starts at 0, the old-password page, and must stay 0 or 1 because getItem indexes a
     * two-element array with it.
     */
    private int currentPosition;
    public BindingCommand changePassword;
    public MyPageAdapter adapter;

    public ChangePasswordViewModel(Context context) {
        super(context);
        changePassword = new BindingCommand(this::changePassword);
        // The context must be an AppCompatActivity that also implements FragmentCallback, or a
        // cast fails here during construction.
        adapter = new MyPageAdapter(((AppCompatActivity) context).getSupportFragmentManager(),(FragmentCallback) context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Toggles instead of setting true because ObservableBoolean notifies only when the value
        // changes, so every onCreate reaches the observer.
        ui.pageAdapter.set(!ui.pageAdapter.get());
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // The @Subscribe method receives events only while registered; the matching unregister
        // below keeps EventBus from holding this object afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe
    public void buttonEnable(ButtonEnableEvent event) {
        enable.set(event.enable);
    }

    private void changePassword() {
        // Reads input straight from the live page instance; if the item is neither page type,
        // nothing is sent.
        Fragment item = adapter.getItem(currentPosition);
        if (item instanceof OldPawChangePawFragment) {
            UserParams.UpdatePwd oldPawParams = ((OldPawChangePawFragment) item).getOldPawParams();
            changePawByOld(oldPawParams);
        } else if (item instanceof PhoneChangePawFragment) {
            UserParams.UpdatePwd params = ((PhoneChangePawFragment) item).phoneVerifyParams();
            changePawByPhone(params);
        }
    }

    private void changePawByOld(UserParams.UpdatePwd updatePwd) {

        // A non-empty message means the old-password input failed validation, so it is shown and
        // no request is made.
        String message = updatePwd.checkParam();
        if (!StringUtils.isEmpty(message)) {
            showMessage(message);
            return;
        }
        ProfileBean.updateUserPassword(updatePwd, new ResponseNoDataObserver(lifecycle()) {
            @Override
            public void onSuccess() {
                showMessage("修改密码成功");
                // Stays true after the first success, so a later success does not notify observers
                // again.
                ChangePasswordViewModel.this.ui.changePasswordSuccess.set(true);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }

    private void changePawByPhone(UserParams.UpdatePwd updatePwd) {
        // The phone path uses its own check, checkPhoneParam, instead of checkParam.
        String message = updatePwd.checkPhoneParam();
        if (!StringUtils.isEmpty(message)) {
            showMessage(message);
            return;
        }
        ProfileBean.updateUserPasswordByPhone(updatePwd, new ResponseNoDataObserver(lifecycle()) {
            @Override
            public void onSuccess() {
                showMessage("修改密码成功");
                ChangePasswordViewModel.this.ui.changePasswordSuccess.set(true);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }


    /**
     * 封装一个界面发生改变的观察者
     */
    public static class UIChangeObservable {
        public ObservableBoolean pageAdapter = new ObservableBoolean();
        public ObservableBoolean changePasswordSuccess = new ObservableBoolean(false);
    }


    /**
     * The fragments are created once, and instantiateItem swaps in any instances the pager restores,
     * so getItem returns the live page objects. titles and fragments are matched by index, and getCount uses
     * titles, so both arrays must stay the same length.
     */
    public static class MyPageAdapter extends FragmentStatePagerAdapter {
        /**
         * Page titles by index; their length is also the page count.
         */
        private String titles[] = new String[]{"原密码修改", "验证码修改"};
        private Fragment fragments[];
        private FragmentCallback fragmentCallback;

        public MyPageAdapter(FragmentManager fm, FragmentCallback fragmentCallback) {
            super(fm);
            this.fragmentCallback = fragmentCallback;
            OldPawChangePawFragment oldPawChangePawFragment = OldPawChangePawFragment.newInstance(0);
            oldPawChangePawFragment.setCallback(fragmentCallback);
            PhoneChangePawFragment phoneChangePawFragment = PhoneChangePawFragment.newInstance(1);
            phoneChangePawFragment.setCallback(fragmentCallback);
            fragments = new Fragment[]{oldPawChangePawFragment, phoneChangePawFragment};

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached instance rather than a new fragment, which lets the view model
            // read what the user typed on the visible page.
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment the pager recreated instead of the one built
            // in the constructor, so the callback is attached again here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof OldPawChangePawFragment) {
                ((OldPawChangePawFragment) fragment).setCallback(fragmentCallback);
            } else if (fragment instanceof PhoneChangePawFragment) {
                ((PhoneChangePawFragment) fragment).setCallback(fragmentCallback);
            }
            // Overwrites the cache so that getItem, and through it changePassword, sees the
            // instance that is actually attached.
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Always 2, matching the two fragments.
            return titles.length;
        }

    }

    /**
     * The host must call this on every page change, because changePassword and initButtonEnable
     * both read this index.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void initButtonEnable() {
        // Forwards to the current page's own initButtonEnable, using the same type dispatch as
        // changePassword.
        Fragment item = adapter.getItem(currentPosition);
        if (item instanceof OldPawChangePawFragment) {
            ((OldPawChangePawFragment) item).initButtonEnable();
        } else if (item instanceof PhoneChangePawFragment) {
            ((PhoneChangePawFragment) item).initButtonEnable();
        }
    }
}
