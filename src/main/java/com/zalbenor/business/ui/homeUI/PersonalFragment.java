/*
 * Shows the personal-center screen backed by PersonalViewModel. initData sets up the toolbar and
 * fills the masked phone, the remaining-time visibility and the app version from stored profile
 * data, while getProterDetail re-queries three server states on every resume or re-show. The view
 * model's ui.expand flag is the only state the fragment observes, and its callback drives an
 * expand animation over binding.ll and binding.iv. The animation helper is created in
 * initViewObservable, so expand changes before that call have no listener.
 */
package com.zalbenor.business.ui.homeUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.frame.core.mvvm.base.NewBaseFragment;
import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.ProterBean;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.user.PhoneNumber;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.databinding.FragmentPersonalBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ExpandAnimUtils;

public class PersonalFragment extends NewBaseFragment<FragmentPersonalBinding, PersonalViewModel> {

    /**
     * Null until initViewObservable runs; only the expand callback uses it.
     */
    private ExpandAnimUtils utils;

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    @Override
    public PersonalViewModel initViewModel() {
        return new PersonalViewModel(this);
    }

    @Override
    public int initContentView(LayoutInflater i, @Nullable ViewGroup c, @Nullable Bundle s) {
        return R.layout.fragment_personal;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 1;
    }

    @Override
    public void initViewObservable() {
        utils = new ExpandAnimUtils(binding.ll,binding.iv);
        // The callback ignores the new value and calls toggle on every change. ObservableBoolean
        // notifies only when the value actually differs, so setting false when it is already false
        // does nothing.
        viewModel.ui.expand.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                utils.resetHeight();
                utils.toggle();
            }
        });
    }

    @Override
    public void initData() {
        binding.toolbarLayout.title.setText("个人中心");
        // Clearing both the icon and the listener leaves the toolbar with no navigation button.
        binding.toolbarLayout.toolbar.setNavigationIcon(null);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(null);
        // The status bar placeholder is sized to the system status bar so the toolbar content
        // starts below it.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getActivity());
        bindViewAndData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a fragment with show/hide does not call onResume, so the refresh is repeated
        // here for the visible case.
        if (!hidden) {
            getProterDetail();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        getProterDetail();
    }

    /**
     * The three requests run independently and their callbacks can arrive in any order. Each
     * onError is empty, so a failed request leaves the previous display.
     */
    private void getProterDetail() {
        //得到数据保护状态
        ProterBean.proterDetail(new ResponseObserver<ProterBean>(this) {
            @Override
            public void onSuccess(ProterBean response) {
                // Status 0 shows the turn-on label enabled; any other status shows the turn-off
                // label disabled.
                if (response.getStatus() == 0) {
                    binding.tvProterContent.setText("打开数据保护");
                    binding.tvProterContent.setEnabled(true);
                } else {
                    binding.tvProterContent.setText("关闭数据保护");
                    binding.tvProterContent.setEnabled(false);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        ProfileBean.getMerchantPermission(new ResponseObserver<ProfileBean>(this) {
            @Override
            public void onSuccess(ProfileBean response) {
                viewModel.checkPermissionFunction();
                // Forcing expand to false collapses the panel through the fragment's callback only
                // if it was expanded.
                viewModel.ui.expand.set(false);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        MerchantProfileBean.getProfileMerchants(new ResponseObserver<MerchantProfileBean>(this) {
            @Override
            public void onSuccess(MerchantProfileBean response) {
                viewModel.checkMerchantFunction();
                viewModel.ui.expand.set(false);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    private void bindViewAndData() {
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            binding.tvProfilePhone.setText(String.format("手机号：%s", PhoneNumber.hidePhoneMidNumber(profileBean.getPhone())));
        }

        if (profileBean != null && profileBean.getMerchant() != null){
            // Area ids 1 and 7 hide the remaining-time text and any other id shows it. With no
            // stored merchant its visibility is left unchanged.
            boolean isCloud = profileBean.getMerchant().getArea_id()== 1 || profileBean.getMerchant().getArea_id()== 7 ;
            binding.tvSurplusTime.setVisibility(isCloud ? View.GONE : View.VISIBLE);
        }
        binding.tvAppVersion.setText(AppUtils.getAppVersionName());
    }

}
