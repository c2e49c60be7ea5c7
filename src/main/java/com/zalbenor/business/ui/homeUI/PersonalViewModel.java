/*
 * Holds the state and click handlers bound into the personal-center layout. Seven navigation
 * commands refuse to run while Constants.isOfflineState is set and show a message instead; the
 * rest run unconditionally. Flags v2 to v7 mirror single permission keys, and v8 records whether
 * the stored merchant has an owner. The constructor computes these flags once, and the fragment
 * recomputes them after its server requests. onCreate fills the merchant label, phone and
 * remaining-days text from stored merchant data.
 */
package com.zalbenor.business.ui.homeUI;

import android.webkit.CookieManager;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.ActivityUtils;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.MerchantsListBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.ui.debugUI.ErrorDataDebugFragment;
import com.zalbenor.business.ui.inventoryUI.InventoryTotalActivity;
import com.zalbenor.business.ui.userUI.CallUsActivity;
import com.zalbenor.business.ui.userUI.FeedbackActivity;
import com.zalbenor.business.ui.userUI.MerchantActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.MoneyUtils;
import com.xuexiang.xupdate.XUpdate;

public class PersonalViewModel extends NBaseViewModel {

    /**
     * Switched between two labels by onCreate, depending on whether the stored merchant has an
     * owner or authorized merchants.
     */
    public ObservableField<String> myBusiness = new ObservableField<>("我的商户");
    public ObservableField<String> myBusiness1 = new ObservableField<>("无");    //商户电话
    public ObservableField<String> myBusiness2 = new ObservableField<>("");    //软件剩余天数
    public ObservableField<String> cacheSize = new ObservableField<>("0.0M"); //缓存的大小
    /*权限*/
    public ObservableBoolean v2 = new ObservableBoolean();
    public ObservableBoolean v3 = new ObservableBoolean();
    public ObservableBoolean v4 = new ObservableBoolean();
    public ObservableBoolean v5 = new ObservableBoolean();
    public ObservableBoolean v6 = new ObservableBoolean();
    public ObservableBoolean v7 = new ObservableBoolean();
    public ObservableBoolean v8 = new ObservableBoolean(); //是否为店主 true店主


    /**
     * ui.expand is flipped by myBusinessCommand and forced false by the fragment, whose listener
     * on it runs the expand animation.
     */
    public UIChangeObservable ui = new UIChangeObservable();

    public static class UIChangeObservable {
        public ObservableBoolean expand = new ObservableBoolean();
    }

    /**
     * Same offline guard as the employee, shop, goods, inventory, data and data-protection
     * commands.
     */
    public BindingCommand businessClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        startActivity(MerchantActivity.class);
    });

    public BindingCommand employeeClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        // Opens a web page by a relative path handed to WebActivity.
        WebActivity.startWebPage(context, "staff/list");
    });

    public BindingCommand shopClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(context, "shops/list");
    });

    public BindingCommand goodsClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }

        // When AppHelper.isMultiType() is true, the industry variant of the warehouse list opens
        // instead.
        if (AppHelper.isMultiType()) {
            WebActivity.startWebPage(context, "warehouse/industrylist");
        } else {
            WebActivity.startWebPage(context, "warehouse/list");
        }
    });

    public BindingCommand inventoryClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        ActivityUtils.startActivity(InventoryTotalActivity.class);
    });

    public BindingCommand dataClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }

        String url = "merchantdata/statis";
        WebActivity.startWebPage(context, url);
    });

    public BindingCommand proterClickCommand = new BindingCommand<>(() -> {
        if (Constants.isOfflineState) {
            showMessage("当前处于离线模式，暂时无法使用该功能");
            return;
        }

        String url = "dataProtection";
        WebActivity.startWebPage(context, url);
    });

    /**
     * From here down, no command checks the offline flag.
     */
    public BindingCommand feedbackClickCommand = new BindingCommand<>(() -> {
        startActivity(FeedbackActivity.class);
    });

    public BindingCommand lineusClickCommand = new BindingCommand<>(() -> {
        startActivity(CallUsActivity.class);
    });

    public BindingCommand errorClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(ErrorDataDebugFragment.class.getName());
    });

    public BindingCommand qustionClickCommand = new BindingCommand<>(() -> {
        String url = "questionnaire/list";
        WebActivity.startWebPage(context, url);
    });

    public BindingCommand checkVerClickCommand = new BindingCommand<>(() -> {
        // Runs an XUpdate version check against the update URL from Constants on every tap.
        XUpdate.newBuild(context).updateUrl(Constants.getUpdateHttpService()).update();
    });

    public BindingCommand userInfoClickCommand = new BindingCommand<>(() -> {
        startActivity(UserInfoActivity.class);
    });

    public BindingCommand myBusinessCommand = new BindingCommand<>(() -> {
        // Each tap flips expand, which makes the fragment's callback toggle the panel.
        ui.expand.set(!ui.expand.get());
    });

    public BindingCommand cleanCacheCommand = new BindingCommand<>(() -> {
        new DialogBasice.Builder(context)
                .setTitle("清理缓存")
                .setContent("确定清理当前缓存")
                .setListener2((dialog, dialogAction) -> {
                    // %s with 0.0 yields the text 0.0MB; the size is set directly, not measured.
                    cacheSize.set(String.format("%sMB", 0.0));
                    // removeAllCookies is asynchronous and the callback is empty, so the success
                    // message shows without waiting for the removal to finish.
                    CookieManager.getInstance().removeAllCookies(result -> {
                    });
                    showMessage("清除缓存成功");
                    dialog.dismiss();
                })
                .show();
    });



    public PersonalViewModel(Fragment context) {
        super(context);

        // Flags are computed from stored data at construction, before the fragment's server
        // requests finish.
        cacheSize.set(String.format("%sMB", 0.0));
        checkPermissionFunction();
        checkMerchantFunction();
    }

    @Override
    public void onCreate() {
        // A merchant with an owner shows the owner's phone and remaining days. A non-empty
        // authorized list then overwrites the label and phone with its first entry's phone, so the
        // authorized branch wins when both exist. With no stored merchant the defaults stay.
        MerchantProfileBean merchant = TokenShared.getInstance().getMerchant();
        if (merchant != null) {
            if (merchant.getOwner() != null) {
                myBusiness.set("我的商户");
                myBusiness1.set(merchant.getOwner().getPhone());
                reminderRenewal();
            }

            if (merchant.getAuthorized() != null && merchant.getAuthorized().size() > 0) {
                myBusiness.set("归属商户");
                // The cast requires the first authorized entry to be a
                // MerchantsListBean.MerchantsBean; any other type throws ClassCastException.
                myBusiness1.set(((MerchantsListBean.MerchantsBean) merchant.getAuthorized().get(0)).getPhone());
            }
        }
    }

    /**
     * Each flag is the result of one permission key and is re-read from AppHelper on each call, so
     * repeated calls pick up changed permissions.
     */
    public void checkPermissionFunction() {
        v2.set(AppHelper.checkPermission("merchant.goods.stock"));
        v3.set(AppHelper.checkPermission("commodity.view"));
        v4.set(AppHelper.checkPermission("shop.view"));
        v5.set(AppHelper.checkPermission("staff.view"));
        v6.set(AppHelper.checkPermission("merchant.view"));
        v7.set(AppHelper.checkPermission("merchantdata.view"));
    }

    public void checkMerchantFunction() {
        MerchantProfileBean merchant = TokenShared.getInstance().getMerchant();
        // True only when a merchant is stored and it has an owner.
        v8.set(merchant != null && merchant.getOwner() != null);
    }

    /**
     * 提醒续费
     */
    private void reminderRenewal() {
        ProfileBean permissionss = TokenShared.getInstance().getPermissionss();
        // Without stored permissions or service packages, myBusiness2 keeps its empty default.
        if (permissionss != null && permissionss.getService_packages() != null) {
            // The value is treated as seconds. Multiplying by 1.0 keeps the division in floating
            // point, and dividing by 86400 gives days: 129600 gives 1.5, which is passed to
            // MoneyUtils.format with 2.
            String s = MoneyUtils.format(permissionss.getService_packages().getServer_surplus_date_new() * 1.0 / 86400.0, 2);
            myBusiness2.set(String.format("软件剩余%s天", s));
        }
    }
}
