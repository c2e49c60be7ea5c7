/*
 * Backs a personal-profile screen fragment: its observable fields hold what the layout shows
 * (masked phone, merchant label and phone, image cache size, visibility flags) and its commands
 * react to taps. The constructor computes the cache size and sets the flags from permission
 * checks, then onCreate fills the phone and merchant fields from the profile and merchant held by
 * TokenShare. The first five navigation commands share the global offline flag, which
 * LaunchViewModel sets, and show a toast instead of navigating while it is on. Cache clearing runs
 * behind a confirmation dialog and then recomputes the shown size.
 */
package com.zalbenor.business.ui.homeUI.vm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ConvertUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.debugUI.ErrorDataDebugFragment;
import com.zalbenor.business.ui.userUI.CallUsActivity;
import com.zalbenor.business.ui.userUI.FeedbackActivity;
import com.zalbenor.business.ui.userUI.MerchantActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.Constants;
import com.zalbenor.data.model.PhoneNumber;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.share.TokenShare;
import com.lib.imagelib.ImageEngine;
import com.xuexiang.xupdate.XUpdate;

public class PersonalViewModel extends NBaseViewModel {
    /**
     * Starts as the bare label from resources; onCreate appends the masked number only when a
     * stored profile exists.
     */
    public ObservableField<String> phone = new ObservableField<>(AppConfig.get_resource().getString(R.string.phone_number));
    public ObservableField<String> myBusiness = new ObservableField<>("无");
    public ObservableField<String> business = new ObservableField<>("我的商户");
    public ObservableField<String> belongBusiness = new ObservableField<>("无");
    /**
     * Text of the form "<megabytes>M", written by the constructor and again after the cache is
     * cleared.
     */
    public ObservableField<String> cacheSize = new ObservableField<>("0.0M");
    public ObservableBoolean v1 = new ObservableBoolean(true);
    public ObservableBoolean v2 = new ObservableBoolean(false);
    /**
     * The constructor assigns v3 through v7: v3, v4, v5 and v7 from the commodity, shop, staff and
     * customer view permissions, and v6 to true.
     */
    public ObservableBoolean v3 = new ObservableBoolean();
    public ObservableBoolean v4 = new ObservableBoolean();
    public ObservableBoolean v5 = new ObservableBoolean();
    public ObservableBoolean v6 = new ObservableBoolean();
    public ObservableBoolean v7 = new ObservableBoolean();

    public String version = String.format("v%s", AppUtils.getAppVersionName());

    /**
     * Holds the expand flag that myBusinessCommand flips.
     */
    public UIChangeObservable ui = new UIChangeObservable();

    public static class UIChangeObservable {
        //切换商户列表展开状态
        public ObservableBoolean expand = new ObservableBoolean();
    }


    /**
     * While Constants.isOfflineState is set, a toast says the feature is unavailable in offline
     * mode and nothing opens; the next four commands repeat this guard.
     */
    public BindingCommand businessClickCommand = new BindingCommand(() -> {
        if (Constants.isOfflineState) {
            ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        startActivity(MerchantActivity.class);
    });

    public BindingCommand employeeClickCommand = new BindingCommand(() -> {
        if (Constants.isOfflineState) {
            ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(context, "staff/list");
    });
    public BindingCommand shopClickCommand = new BindingCommand(() -> {
        if (Constants.isOfflineState) {
            ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(context, "shops/list");
    });


    public BindingCommand goodslibCommand = new BindingCommand(() -> {
        if (Constants.isOfflineState) {
            ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(context, "warehouse/list");
    });
    public BindingCommand summaryCommand = new BindingCommand(() -> {
        if (Constants.isOfflineState) {
            ToastMaker.showShortToast("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(context, "merchantdata/statis");
    });
    //我的反馈
    public BindingCommand feedbackClickCommand = new BindingCommand(() -> {
        // This command and the ones below it run without the offline check.
        startActivity(FeedbackActivity.class);
    });
    //联系我们
    public BindingCommand lineusClickCommand = new BindingCommand(() -> {
        startActivity(CallUsActivity.class);
    });

    //错误日志查询
    public BindingCommand errorCommand = new BindingCommand(() -> {
        // Shows the error-log fragment inside a container activity, which is given the fragment's
        // class name.
        startContainerActivity(ErrorDataDebugFragment.class.getName());
    });
    //问卷调查
    public BindingCommand qustionCommand = new BindingCommand(() -> {
        WebActivity.startWebPage(context, "questionnaire/list");
    });
    //检查更新
    public BindingCommand checkVerClickCommand = new BindingCommand(() -> {
        // Starts an XUpdate check against the update address that Constants provides.
        XUpdate.newBuild(context).updateUrl(Constants.getUpdateHttpService()).update();
    });

    //用户信息
    public BindingCommand userInfoClickCommand = new BindingCommand(() -> {
        startActivity(UserInfoActivity.class);
    });

    //我的商户
    public BindingCommand myBusinessCommand = new BindingCommand(() -> {
        // Each tap inverts the flag, so the merchant list alternates between expanded and
        // collapsed.
        ui.expand.set(!ui.expand.get());
    });
    //清理缓存
    public BindingCommand cleanCacheCommand = new BindingCommand(() -> {
        // Nothing is cleared until the dialog's second listener fires; the listener also dismisses
        // the dialog itself.
        new DialogBasice.Builder(context).setTitle("清理缓存")
                .setContent("确定清理当前缓存")
                .setListener2((dialog1, v) -> {
                    ImageEngine.clearAllMemoryCaches();
                    ImageEngine.clearDiskCache();
                    // The size is read back from the loader after clearing; 1048576 is 1024 ×
                    // 1024, so for example 3145728 bytes gives 3.0 and shows "3.0M".
                    double cacheDiskSize = ConvertUtils.byte2MemorySize(ImageEngine.getActualLoader().getCacheSize(), 1048576);
                    cacheSize.set(String.format("%sM", cacheDiskSize));
                    showToast("清除缓存成功");
                    dialog1.dismiss();
                }).show();
    });

    public PersonalViewModel(Fragment fragment) {
        super(fragment);
        // The same byte-to-megabyte conversion as in cleanCacheCommand, so the label is filled
        // before the first clean.
        double cacheDiskSize = ConvertUtils.byte2MemorySize(ImageEngine.getActualLoader().getCacheSize(), 1048576);
        cacheSize.set(String.format("%sM", cacheDiskSize));
        v3.set(AppHelper.checkPermission("commodity.view"));
        v4.set(AppHelper.checkPermission("shop.view"));
        v5.set(AppHelper.checkPermission("staff.view"));
        v6.set(true);
        v7.set(AppHelper.checkPermission("customer.view"));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // With no stored profile the phone field keeps the label alone.
        ProfileBean bean = TokenShare.getInstance().getProfileBean();
        if (bean != null) {
            phone.set(String.format("%s%s", AppConfig.get_resource().getString(R.string.phone_number), PhoneNumber.hidePhoneMidNumber(bean.getPhone())));
        }

        ProfileMerchantsBean merchantsBean = TokenShare.getInstance().getMerchant();

        // If neither branch below applies, the defaults "my merchant" and "无" stay.
        if (merchantsBean != null) {
            if (merchantsBean.getOwner() != null) {
                business.set("我的商户");
                myBusiness.set(merchantsBean.getOwner().getPhone());
            }

            // This check runs after the owner check, so a non-empty authorized list overrides it
            // and shows the first authorized merchant's phone.
            if (merchantsBean.getAuthorized() != null && merchantsBean.getAuthorized().size() > 0) {
                business.set("归属商户");
                myBusiness.set(merchantsBean.getAuthorized().get(0).getPhone());
            }
        }
    }

}
