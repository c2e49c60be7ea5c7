/*
 * Shows the personal-center screen. On setup it titles the toolbar, sizes the status-bar spacer,
 * hides merchant shortcuts the account lacks permission for, and fills the phone, merchant,
 * renewal and version text from cached TokenShared data. Each time the screen resumes or is
 * unhidden, it reloads data-protection status, permissions and the merchant profile from the
 * server, and those callbacks re-run the same visibility checks. Click handlers open native
 * activities or web routes, and each merchant shortcut first refuses with a toast when
 * Constants.isOfflineState is set. Clearing the cache, after a confirm dialog, resets the size
 * label, empties local tables on a background thread and removes WebView cookies.
 */
package com.zalbenor.business.ui.mainUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.aop.SingleAsync;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.machine.ProterBean;
import com.frame.core.model.user.PhoneNumber;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.ActivityUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.BalanceHistDaoImpl;
import com.zalbenor.business.basic.db.impl.OpGoodsDaoImpl;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.databinding.FragmentPersonalBinding;
import com.zalbenor.business.ui.stockInventoryUI.InventoryTotalActivity;
import com.zalbenor.business.ui.userUI.CallUsActivity;
import com.zalbenor.business.ui.userUI.ErrorLogsActivity;
import com.zalbenor.business.ui.userUI.FeedbackActivity;
import com.zalbenor.business.ui.userUI.MerchantActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.ExpandAnimUtils;
import com.xuexiang.xupdate.XUpdate;

public class PersonalFragment extends NBaseDataFragment<FragmentPersonalBinding> {

    /**
     * Built on the first tap of the merchant header and kept, so every later tap toggles the same
     * animator over mBinding.ll and mBinding.iv.
     */
    private ExpandAnimUtils utils;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_personal;
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("个人中心");
        // Clearing both the icon and its listener leaves the shared toolbar with no back action on
        // this screen.
        mBinding.toolbarLayout.toolbar.setNavigationIcon(null);
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(null);
        //根据设备刘海屏
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());

        // Visibility is applied from cached permissions first, then the text fields are filled;
        // server refreshes later re-apply the same checks.
        checkPermissionFunction();
        showMyUserData();
        showMyBusinessInfo();
        // The size shown is a constant, not a measured value: String.format with %s prints the
        // double 0.00 as "0.0", so the label reads "0.0MB".
        showCacheSize(0.00);
    }


    @Override
    public void initViewObservable() {
        //商户信息
        mBinding.llMyBusiness.setOnClickListener(view -> expandTask(true));
        mBinding.tvGotoBusiness.setOnClickListener(v -> businessClickCommand());
        mBinding.tvGotoEmployee.setOnClickListener(v -> employeeClickCommand());
        mBinding.tvGotoShop.setOnClickListener(v -> shopClickCommand());
        mBinding.tvGotoGoods.setOnClickListener(v -> goodsClickCommand());
        mBinding.tvGotoInventory.setOnClickListener(v -> inventoryClickCommand());
        mBinding.tvGotoData.setOnClickListener(v -> dataClickCommand());
        mBinding.tvGotoProter.setOnClickListener(v -> proterClickCommand());

        //个人信息
        mBinding.llUserInfo.setOnClickListener(v -> startActivity(UserInfoActivity.class));

        //反馈
        mBinding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));

        //调查问卷
        mBinding.tvSurveyQuestion.setOnClickListener(v -> WebActivity.startWebPage(getContext(), "questionnaire/list"));

        //联系我们
        mBinding.tvLineUs.setOnClickListener(v -> startActivity(CallUsActivity.class));

        //日志
        mBinding.tvErrorLog.setOnClickListener(v -> startActivity(ErrorLogsActivity.class));

        //清理缓存
        mBinding.tvCleanCache.setOnClickListener(v -> cleanCacheCommand());

        //检查版本
        mBinding.rlCheckVersion.setOnClickListener(v -> checkVerClickCommand());

    }

    private void checkPermissionFunction() {
        // Each shortcut is shown only when its permission key passes; GONE also removes it from
        // the layout, so the remaining rows close up.
        mBinding.tvGotoBusiness.setVisibility(AppHelper.checkPermission("merchant.view") ? View.VISIBLE : View.GONE);
        mBinding.tvGotoEmployee.setVisibility(AppHelper.checkPermission("staff.view") ? View.VISIBLE : View.GONE);
        mBinding.tvGotoShop.setVisibility(AppHelper.checkPermission("shop.view") ? View.VISIBLE : View.GONE);
        mBinding.tvGotoGoods.setVisibility(AppHelper.checkPermission("commodity.view") ? View.VISIBLE : View.GONE);
        mBinding.tvGotoInventory.setVisibility(AppHelper.checkPermission("merchant.goods.stock") ? View.VISIBLE : View.GONE);
        mBinding.tvGotoData.setVisibility(AppHelper.checkPermission("merchantdata.view") ? View.VISIBLE : View.GONE);
        // The data-protection entry depends on account ownership rather than on a permission key.
        mBinding.tvGotoProter.setVisibility(AppHelper.isOwner() ? View.VISIBLE : View.GONE);
    }

    private void showMyBusinessInfo() {

        MerchantProfileBean merchantsBean = TokenShared.getInstance().getMerchant();
        if (merchantsBean != null) {
            // The owner branch runs first and the authorized branch can overwrite it. If both are
            // present, the label ends as "归属商户" with the first authorized phone, while the renewal
            // text set by the owner branch stays.
            if (merchantsBean.getOwner() != null) {
                mBinding.tvBusinessName.setText("我的商户");
                mBinding.tvBusinessPhone.setText(merchantsBean.getOwner().getPhone());
                reminderRenewal();
            }
            if (merchantsBean.getAuthorized() != null && merchantsBean.getAuthorized().size() > 0) {
                mBinding.tvBusinessName.setText("归属商户");
                mBinding.tvBusinessPhone.setText(merchantsBean.getAuthorized().get(0).getPhone());
            }
        }
    }
    private void reminderRenewal(){
        ProfileBean permissionss = TokenShared.getInstance().getPermissionss();
        if(permissionss != null && permissionss.getService_packages() != null){
            // Multiplying by 1.0 forces floating-point division. For example, 129600 / 86400 gives
            // 1.5 and is passed to MoneyUtils.format with 2 digits, whereas integer division of
            // integer operands would truncate it to 1.
            String day = MoneyUtils.format(permissionss.getService_packages().getServer_surplus_date_new() * 1.0 / (24 * 3600), 2);
            mBinding.tvSurplusTime.setText(String.format("软件剩余%s天", day));
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            getProterDetail();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as on unhide, so the three requests can be issued
        // repeatedly.
        getProterDetail();
    }

    private void getProterDetail() {
        ProterBean.proterDetail(new ResponseFlowable<ProterBean>((Dialog) null) {
            @Override
            public void onSuccess(ProterBean data) {
                // Status 0 offers to turn protection on and keeps the label enabled; any other
                // status shows the "close" text and disables the label.
                if (data.getStatus() == 0) {
                    mBinding.tvProterContent.setText("打开数据保护");
                    mBinding.tvProterContent.setEnabled(true);
                } else {
                    mBinding.tvProterContent.setText("关闭数据保护");
                    mBinding.tvProterContent.setEnabled(false);
                }
            }

            // Failures are ignored, so the label keeps whatever text it showed before.
            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
        ProfileBean.getMerchantPermission(new ResponseFlowable<ProfileBean>((Dialog) null) {
            @Override
            public void onSuccess(ProfileBean data) {
                // The fetched data is not read here; checkPermissionFunction re-reads permission
                // state through AppHelper after the request completes.
                checkPermissionFunction();
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
        MerchantProfileBean.getProfileMerchants(new ResponseFlowable<MerchantProfileBean>((Dialog) null) {
            @Override
            public void onSuccess(MerchantProfileBean data) {
                // Only ownership can change from this response, so only the data-protection entry
                // is re-evaluated.
                mBinding.tvGotoProter.setVisibility(AppHelper.isOwner() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    private void expandTask(boolean flag) {
        if (utils == null) {
            utils = new ExpandAnimUtils(mBinding.ll, mBinding.iv);
        }
        // The visible rows inside the panel can change between taps through
        // checkPermissionFunction; resetHeight is called before every toggle.
        utils.resetHeight();
        utils.toggle();
    }

    private void showMyUserData() {
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        if (profileBean != null) {
            // The middle digits of the phone are masked before display.
            mBinding.tvProfilePhone.setText(String.format("手机号：%s", PhoneNumber.hidePhoneMidNumber(profileBean.getPhone())));
        }

        if(profileBean != null && profileBean.getMerchant() != null){
            // A merchant in area id 1 or 7 hides the remaining-time label; any other id shows it.
            // Without a profile or merchant, the label keeps its layout visibility.
            boolean  specialArea = (profileBean.getMerchant().getArea_id() == 1 || profileBean.getMerchant().getArea_id() == 7);
            //是否是特殊区域
            mBinding.tvSurplusTime.setVisibility(specialArea ? View.GONE : View.VISIBLE);
        }
        // Set unconditionally, so the version appears even when no profile is cached.
        mBinding.tvAppVersion.setText(AppUtils.getAppVersionName());
    }

    private void showCacheSize(double size) {
        mBinding.tvCacheSize.setText(String.format("%sMB", size));
    }

    private void businessClickCommand() {
        // Every merchant shortcut begins with this same offline check and returns before opening
        // anything.
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        startActivity(MerchantActivity.class);
    }

    private void employeeClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(getContext(), "staff/list");
    }

    private void shopClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(getContext(), "shops/list");
    }

    private void goodsClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        // Multi-type merchants get the industry list route; all others get the plain warehouse
        // list.
        if (AppHelper.isMultiType()) {
            WebActivity.startWebPage(getContext(), "warehouse/industrylist");
        } else {
            WebActivity.startWebPage(getContext(), "warehouse/list");
        }
    }

    private void inventoryClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        ActivityUtils.startActivity(InventoryTotalActivity.class);
    }

    private void dataClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(getContext(), "merchantdata/statis");
    }

    private void proterClickCommand() {
        if (Constants.isOfflineState) {
            Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
            return;
        }
        WebActivity.startWebPage(getContext(), "dataProtection");

    }

    private void checkVerClickCommand() {
        // The update check is delegated to XUpdate with the service address that Constants returns
        // for argument 2.
        XUpdate.newBuild(getContext())
                .updateUrl(Constants.getUpdateHttpService(2))
                .update();
    }


    private void cleanCacheCommand() {
        // On confirm, the label reset, the table wipe and the cookie removal are started in that
        // order. The success toast is shown right after they are started, so it does not wait for
        // the background deletes.
        new DialogBasice.Builder(getContext())
                .setTitle("清理缓存")
                .setContent("确定清理当前缓存")
                .setListener2((dialog, view1) -> {

                    //假数据
                    showCacheSize(0.00);
                    //清理数据表格
                    cleanDb();
                    //清除cookie
                    cleanWebCookies();

                    Toaster.showLong("清除缓存成功");

                    dialog.dismiss();
                }).show();
    }

    //由切面在后台线程执行
    @SingleAsync
    public void cleanDb() {
        CustomerDaoImpl.instance().deleteAll();
        CustomerGroupDaoImpl.instance().deleteAll();
        DeviceDaoImpl.instance().deleteAll();
        DiscountDaoImpl.instance().deleteAll();
        DraftDaoImpl.instance().deleteAll();
        GoodsDaoImpl.instance().deleteAll();
        OpGoodsDaoImpl.Factory.getSellGoodsDao().deleteAll();
        OpGoodsDaoImpl.Factory.getRefundGoodsDao().deleteAll();
        SupplierGoodsDaoImpl.instance().deleteAll();
        SupplierDaoImpl.instance().deleteAll();
        OrderDaoImpl.instance().deleteAll();
        BalanceHistDaoImpl.instance().deleteAll();
        SkuDaoImpl.instance().deleteAll();
    }

    private void cleanWebCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie removal is asynchronous, and the callback ignores its result, so a failed removal
        // is not reported.
        cookieManager.removeAllCookies(value -> {

        });
    }
}
