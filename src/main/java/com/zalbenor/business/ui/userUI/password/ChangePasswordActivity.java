/*
 * Hosts a two-page pager for changing the password, either with the old password or through the
 * phone page, and submits whichever page is showing. The page fragments post LaunchEvent.Button on
 * the default EventBus, and buttonEnable copies that flag onto the shared submit button. Selecting
 * a page stores its index and asks that fragment to post its current state again. On a tap, the
 * current fragment supplies an UpdatePwd, which is checked and then sent through the matching
 * ProfileBean call. Success shows a message and finishes; an error shows the server message and
 * stays.
 */
package com.zalbenor.business.ui.userUI.password;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.params.UserParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.databinding.ActivityChangePasswordBinding;
import com.zalbenor.business.event.LaunchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类名称：ChangePasswordActivity<br/> 类功能描述：修改密码界面
 */
public class ChangePasswordActivity extends NBaseDataActivity<ActivityChangePasswordBinding> implements FragmentCallback {
    private MyPageAdapter adapter;
    /**
     * Index of the selected page: 0 is the old-password page and 1 the phone page. It stays 0
     * until onPageSelected fires, which fits the first page shown.
     */
    private int currentPosition;

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("修改密码");
        initPageAdapter();
    }

    @Override
    protected void initViewObservable() {
        mBinding.changePasswordBt.setOnClickListener(v -> changePassword());
    }

    private void initPageAdapter() {
        mBinding.viewpager.setScrollble(false);
        // The adapter is kept because changePassword and initButtonEnable read the page fragments
        // through instantiateItem, which returns the fragment the pager holds for a position, also
        // one it restored after the activity was recreated. The adapter builds both fragments once
        // and gives each this activity as its callback.
        mBinding.viewpager.setAdapter(adapter = new MyPageAdapter(getSupportFragmentManager(), this));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager passes the index of the leftmost page being shown, so this runs on
                // every scroll step.
                mBinding.viewpager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The button shows whatever event was posted last, possibly by the other page.
                // Posting again makes it reflect the page now on screen.
                initButtonEnable();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab labels come from MyPageAdapter.getPageTitle.
        mBinding.tab.setupWithViewPager(mBinding.viewpager);
    }

    @Override
    public void setObjectForPosition(View view, int position) {
        // Each page fragment calls this from its initData with its root view and its page index.
        // The call is passed straight to the pager.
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
     * Any LaunchEvent.Button posted while registered reaches here, whichever page sent it. The
     * last event wins.
     */
    @Subscribe
    public void buttonEnable(LaunchEvent.Button enable) {
        mBinding.changePasswordBt.setEnabled(enable.enable);
    }


    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void changePassword() {
        Fragment fragment = (Fragment) adapter.instantiateItem(mBinding.viewpager, currentPosition);
        // A fragment of any other type does nothing, so the tap is ignored.
        if (fragment instanceof OldPawChangePawFragment) {
            changePawByOld(((OldPawChangePawFragment) fragment).getOldPawParams());
        } else if (fragment instanceof PhoneChangePawFragment) {
            changePawByPhone(((PhoneChangePawFragment) fragment).phoneVerifyParams());
        }
    }

    private void changePawByOld(UserParams.UpdatePwd param) {
        // checkParam returns an error text, or an empty one when the input is valid. A non-empty
        // text is shown and no request is made.
        String error = param.checkParam();
        if(!StringUtils.isEmpty(error)){
            showMessage(error);
            return;
        }
        ProfileBean.updateUserPassword(param, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                showMessage("修改密码成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void changePawByPhone(UserParams.UpdatePwd param) {
        // Same flow as changePawByOld, but validated with checkPhoneParam and sent to the
        // phone-based endpoint. The param comes from PhoneChangePawFragment.phoneVerifyParams.
        String error = param.checkPhoneParam();
        if(!StringUtils.isEmpty(error)){
            showMessage(error);
            return;
        }
        ProfileBean.updateUserPasswordByPhone(param, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                showMessage("修改密码成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Called on every page change so that the newly shown page re-posts its enable flag.
     */
    private void initButtonEnable(){
        Fragment fragment = (Fragment) adapter.instantiateItem(mBinding.viewpager, currentPosition);
        if (fragment instanceof OldPawChangePawFragment) {
            ((OldPawChangePawFragment) fragment).initButtonEnable();
        } else if (fragment instanceof PhoneChangePawFragment) {
            ((PhoneChangePawFragment) fragment).initButtonEnable();
        }
    }

    /**
     * Holds the two page fragments, built once in the constructor. getItem returns these same
     * instances. getCount is titles.length, which is 2, so titles and fragments must stay the same
     * length and in the same order.
     */
    private static class MyPageAdapter extends FragmentStatePagerAdapter {
        private String[] titles = {"原密码修改", "验证码修改"};
        private Fragment[] fragments;

        public MyPageAdapter(FragmentManager fm, FragmentCallback callback) {
            super(fm);
            // The newInstance argument is the index the fragment later reports through
            // setObjectForPosition. It must match the fragment's slot in the fragments array.
            OldPawChangePawFragment fragment1 = OldPawChangePawFragment.newInstance(0);
            fragment1.setCallback(callback);
            PhoneChangePawFragment fragment2 = PhoneChangePawFragment.newInstance(1);
            fragment2.setCallback(callback);
            fragments = new Fragment[]{
                    fragment1, fragment2
            };
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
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
