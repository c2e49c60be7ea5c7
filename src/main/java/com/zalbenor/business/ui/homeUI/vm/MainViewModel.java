/*
 * Drives the main screen's bottom navigation through a BarChoiceHelper, switching between tabs 0,
 * 1 and 2 in response to bound commands and EventBus events. The workbench and order commands
 * first check merchant permissions, and show a no-permission dialog when there are none; a back
 * press on that dialog goes through a double-press exit. While registered, the class reacts to
 * re-login, order-page and badge events, so registerEventBus and unregisterEventBus must be called
 * in pairs. It also supplies a printer callback that opens the default machine when that machine
 * belongs to the default shop. A package expiry check either forces logout or shows a reminder at
 * most once a day.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.ServiceUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.homeUI.MainEvent;
import com.zalbenor.business.ui.homeUI.OrderFragment;
import com.zalbenor.business.ui.homeUI.ReLoginActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.util.BarChoiceHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.net.ReLoginEvent;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.torvenex.compshare.ShareSDK;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainViewModel extends NBaseViewModel {
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint rather than exiting.
     */
    private long touchTime = 0;

    /**
     * Badge count for the orders tab, set from BottomBadgeEvent.
     */
    public ObservableField<Integer> orderOval = new ObservableField<>(0);

    /**
     * Last expire dialog created; checkExpireTime keeps it so it won't open a second one while
     * this one is showing.
     */
    private DialogBasice expireRemindDialog;
    /**
     * Set once the user confirms the expired-package dialog; after that, checkExpireTime returns
     * at once.
     */
    private boolean needLoginOut = false;

    /**
     * 进入工作台
     */
    public BindingCommand workbenchCommand = new BindingCommand<>(() -> {
        // The boolean result is ignored, so the tab still switches even when the no-permission
        // dialog appears.
        checkPermission();
        /* 点击时发送事件 不需要去检查店铺状态 */
        EventBus.getDefault().post(new MainEvent.CheckShopEvent(false));
        this.helper.choise(0);
    });

    /**
     * 订单查询
     */
    public BindingCommand orderCommand = new BindingCommand<>(() -> {
        checkPermission();
        this.helper.choise(1);
    });

    /**
     * 我
     */
    public BindingCommand personalCommand = new BindingCommand<>(() -> {
        // The personal tab skips the permission check; it is also the tab the dialog's first
        // button switches to.
        this.helper.choise(2);
    });

    /**
     * helper must not be null, since onCreate and every command call it.
     */
    public MainViewModel(Context application, BarChoiceHelper helper) {
        super(application);
        this.helper = helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /* 工作服务未运行时 初始化 BTHelper */
        if (!ServiceUtils.isServiceRunning(WorkService.class)) {
            BTHelper.instance().setCommand().setup();
        }
        // Starts on tab 0, then runs the permission check, which may show the dialog.
        helper.choise(0);
        checkPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private BarChoiceHelper helper;
    /**
     * checkCall is toggled rather than set to true, so each press of the dialog's second button
     * produces a change that observers can see; its value carries no meaning of its own.
     */
    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * Created lazily on the first failed check and reused afterwards; exitApp dismisses it.
     */
    private Dialog mDialog;

    /**
     * 权限检测
     */
    private boolean checkPermission() {
        ProfileMerchantsBean merchantsBean = TokenShare.getInstance().getMerchant();
        /* 权限一个都没有或者 <= 0  */
        if (merchantsBean == null || (merchantsBean.getOwner() == null && merchantsBean.getAuthorized().size() == 0)) {
            if (mDialog == null) {
                mDialog = DialogUtils.createNoPermissionDialog(context, (dialog, v) -> {
                    dialog.dismiss();
                    helper.choise(2);
                }, (dialog, v) -> {
                    dialog.dismiss();
                    ui.checkCall.set(!ui.checkCall.get());
                });
                // Returning true consumes every key, so back can never dismiss the dialog;
                // instead, the back key-up is routed to exitApp.
                mDialog.setOnKeyListener((dialog, keyCode, event1) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only ACTION_UP counts, because each back tap delivers both a down and an
                        // up event, and counting both would trigger the exit at once.
                        if (event1.getAction() == KeyEvent.ACTION_UP) {
                            exitApp();
                        }
                    }
                    return true;
                });
            }
            mDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Double-press exit. Example: hint shown at t=10000; a press at 11200 (1200 ms later) exits,
     * while a press at 11600 (1600 ms later) shows the hint again and resets touchTime.
     */
    public void exitApp() {
        if ((System.currentTimeMillis() - touchTime) > 1500) {
            ToastMaker.showShortToast("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            // Reports the process kill to analytics before finishing all activities.
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
            if (mDialog != null) mDialog.dismiss();
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers this instance for the @Subscribe methods below; unregisterEventBus undoes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void showReLoginEvent(ReLoginEvent event){
        // The current activity is compared to LoginActivity by class name, so no re-login screen
        // opens over the login screen.
        if(AppManager.getAppManager().currentActivity().getClass().getName().equals(LoginActivity.class.getName()))return;
        // While ReLoginActivity's running flag is set, repeated events do not start it again.
        if(ReLoginActivity.isActivityRunning)return;
        startActivity(ReLoginActivity.class);
    }

    @Subscribe
    public void orderList(MainEvent.OrderPageEvent event) {
        // Switches to tab 1 first and only then reads the current fragment; the status is passed
        // on only if that fragment is an OrderFragment.
        helper.choise(1);
        Fragment fragment = helper.getCurrentFragment();
        if (fragment instanceof OrderFragment) {
            ((OrderFragment) fragment).setStatus(event.status);
        }
    }

    @Subscribe
    public void bottomNav(MainEvent.BottomBadgeEvent event) {
        orderOval.set(event.count);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    public static class UIChangeObservable {
        public ObservableBoolean checkCall = new ObservableBoolean(false);
    }


    /**
     * Each call builds a fresh callback pair. The connect callback only logs and toasts results,
     * and its start and end do nothing.
     */
    public BtHelper2.Callback getBtCallback(){
        BtHelper2.ConnectCallback connectCallback = new BtHelper2.ConnectCallback() {
            @Override
            public void start() {
            }

            @Override
            public void connected() {
                LogUtils.d("connected");
                showToast("打印机连接成功");
            }

            @Override
            public void connectFault() {
                showToast("打印机连接失败");
            }

            @Override
            public void disConnected() {
                LogUtils.d("disConnected");
                showToast("打印机断开连接");
            }

            @Override
            public void end() {
            }
        };

        return new BtHelper2.Callback(){

            @Override
            public void created() {
                 // Opens the default machine only when one is stored, BtHelper2 is not already
                 // connected, a default shop exists and the machine's shop id matches that shop's
                 // id.
                 MachineBean machineBean = TokenShare.getInstance().getDefMachine();
                 if(machineBean != null && !BtHelper2.getInstance().isConnected()){
                     ShopBean shopBean = TokenShare.getInstance().getDefaultShop();

                     if(shopBean != null && machineBean.getShopid() == shopBean.getId()){
                         BtHelper2.getInstance().open(machineBean);
                     }
                 }
            }

            @Override
            public BtHelper2.ConnectCallback connectCallback() {
                return connectCallback;
            }

            @Override
            public void destroyed() {

            }

            @Override
            public BtHelper2.SearchCallback searchCallback() {
                // No search callback is supplied here.
                return null;
            }
        };
    }


    /**
     * 检查套餐的过期时间
     */
    public void checkExpireTime() {
        // Runs on the main thread because it may show dialogs. It returns early if there is no
        // context, a reminder is showing, logout is pending, or there is no shop or package.
        runOnMainThread(e -> {
            if (context == null)return;
            if (expireRemindDialog != null && expireRemindDialog.isShowing())return;
            if (needLoginOut)return;
            ShopBean shop = TokenShare.getInstance().getDefaultShop();
            if (shop == null) return;
            ProfileBean profile = TokenShare.getInstance().getPermissionss();
            if (profile == null || profile.getService_packages() == null) return;
            ProfileBean.PackagesBean servicePackages = profile.getService_packages();
            String endTime = servicePackages.getServer_end_time_new();
            Date endTimeFormat = TimeUtils.string2Date(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            // An end time that does not parse as yyyy-MM-dd HH:mm:ss stops the check, even though
            // only the raw string is shown afterwards.
            if (endTimeFormat == null) return;
            // Remaining time of zero or less shows the expired dialog, whose button cancels it,
            // sets needLoginOut and logs out.
            if (servicePackages.getServer_surplus_date_new() <= 0) {
                expireRemindDialog = DialogUtils.createExpireRemindDialog(context, endTime, (dialog, v) -> {
                    dialog.cancel();
                    needLoginOut = true;
                    AppConfig.loginOut(lifecycle(), loadingDialog());
                });
                expireRemindDialog.show();
            } else if (servicePackages.getServer_surplus_date_new() < 7 * 24 * 3600) {//小于7天
                long timeNow = System.currentTimeMillis();
                long lastRemindTime = ConfigShare.instance().servicePackagesExpireRemindTime();
                SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
                // Both timestamps are formatted as calendar days in the device time zone. A
                // reminder stored at 09:00 blocks one at 18:00 the same day, but not one at 00:01
                // the next day.
                if (TextUtils.equals(sdfDay.format(lastRemindTime), sdfDay.format(timeNow))) return;
                String name = servicePackages.getService_package_name_new();
                expireRemindDialog = DialogUtils.createExpireRemindDialog2(context, name, endTime);
                expireRemindDialog.show();
                // The time is stored only after the dialog is shown, so early returns don't use up
                // the day's reminder.
                ConfigShare.instance().setServicePackagesExpireRemindTime(timeNow);
            }
        });
    }

}
