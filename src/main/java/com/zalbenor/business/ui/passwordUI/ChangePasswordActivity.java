/*
 * Lets a user change their password either with the old password or with a phone code, one method
 * per page of a two-page ViewPager. MyPageAdapter builds both fragments up front and gives each
 * one this activity as its FragmentCallback, whose calls are forwarded to the pager. The activity
 * tracks the selected page in currentPosition and takes the submit button's enabled state from
 * LaunchEvent.Button events on EventBus. On submit it reads parameters from the fragment on the
 * current page, validates them locally and sends the matching update request. A successful request
 * shows a message and closes the screen.
 */
package com.zalbenor.business.ui.passwordUI;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.UserParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityChangePasswordBinding;
import com.zalbenor.business.event.LaunchEvent;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends NBaseDataActivity<ActivityChangePasswordBinding> implements FragmentCallback {
    private MyPageAdapter adapter;
    /**
     * Index of the page whose fragment the submit uses. It is 0 until onPageSelected reports
     * another page, which matches the pager's first page.
     */
    private int currentPosition;

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("修改密码");
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(ChangePasswordActivity.this, null);
        initPageAdapter();
    }

    @Override
    public void initViewObservable() {
        mBinding.changePasswordBt.setOnClickListener(v -> changePassword());
    }

    private void initPageAdapter() {
        // Swiping is turned off, so pages change only through the tab strip linked below.
        mBinding.viewpager.setScrollble(false);
        mBinding.viewpager.setAdapter(adapter = new MyPageAdapter(getSupportFragmentManager(), this));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mBinding.viewpager.resetHeight(i);
            }

            @Override
            public void onPageSelected(int i) {
                // The fragment now shown is asked to refresh its button state, so the shared
                // submit button follows the selected page rather than the previous one.
                currentPosition = i;
                initButtonEnable();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab labels come from the adapter's getPageTitle.
        mBinding.tab.setupWithViewPager(mBinding.viewpager);
    }

    @Override
    public void setObjectForPosition(View view, int position) {
        // The activity does nothing with the view itself and passes it to the pager with the same
        // position.
        mBinding.viewpager.setObjectForPosition(view, position);
    }

    @Override
    protected ActivityChangePasswordBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityChangePasswordBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * This runs only while the activity is registered through registerEventBus. The event's enable
     * flag drives the single shared submit button.
     */
    @Subscribe
    public void buttonEnable(LaunchEvent.Button event) {
        mBinding.changePasswordBt.setEnabled(event.enable);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void changePassword() {
        // instantiateItem returns the fragment the pager already holds for this position, so the
        // parameters are read from the fragment the user filled in.
        Fragment fragment = (Fragment) adapter.instantiateItem(mBinding.viewpager, currentPosition);
        // A fragment of neither type leaves the click without effect.
        if (fragment instanceof OldPawChangePawFragment) {
            changePawByOld(((OldPawChangePawFragment) fragment).getOldPawParams());
        } else if (fragment instanceof PhoneChangePawFragment) {
            changePawByPhone(((PhoneChangePawFragment) fragment).phoneVerifyParams());
        }
    }

    private void changePawByOld(UserParams.UpdatePwd pawParams) {
        // checkParam returns an error text, and an empty result means the input is valid. The
        // request is sent only in that case.
        String error = pawParams.checkParam();
        if (!StringUtils.isEmpty(error)) {
            showMessage(error);
            return;
        }
        // The observer takes the loading dialog. On success the screen closes; on failure the
        // server's message is shown and the screen stays open so the user can retry.
        ProfileBean.updateUserPassword(pawParams, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                showMessage("修改密码成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }

    private void changePawByPhone(UserParams.UpdatePwd pawParams) {
        // Same flow as changePawByOld, but with the phone-code check and the phone-code endpoint.
        String error = pawParams.checkPhoneParam();
        if (!StringUtils.isEmpty(error)) {
            showMessage(error);
            return;
        }
        ProfileBean.updateUserPasswordByPhone(pawParams, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                showMessage("修改密码成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }
        });
    }

    private void initButtonEnable() {
        // Uses the same lookup as changePassword, so the fragment asked is the one on the selected
        // page.
        Fragment fragment = (Fragment) adapter.instantiateItem(mBinding.viewpager, currentPosition);
        if (fragment instanceof OldPawChangePawFragment) {
            ((OldPawChangePawFragment) fragment).initButtonEnable();
        } else if (fragment instanceof PhoneChangePawFragment) {
            ((PhoneChangePawFragment) fragment).initButtonEnable();
        }
    }

    /**
     * Holds both fragments from construction, so getItem returns the same instances rather than
     * new ones. Page order must match titles: old password at 0, phone code at 1. The length of
     * titles sets the page count of 2.
     */
    private static class MyPageAdapter extends FragmentStatePagerAdapter {

        private Fragment[] fragments;
        private String[] titles = new String[]{"原密码修改", "验证码修改"};

        public MyPageAdapter(FragmentManager fragmentManager, FragmentCallback callback) {
            super(fragmentManager);
            OldPawChangePawFragment oldPawChangePawFragment = OldPawChangePawFragment.newInstance(0);
            oldPawChangePawFragment.setCallback(callback);
            PhoneChangePawFragment phoneChangePawFragment = PhoneChangePawFragment.newInstance(1);
            phoneChangePawFragment.setCallback(callback);
            fragments = new Fragment[]{oldPawChangePawFragment, phoneChangePawFragment};
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
