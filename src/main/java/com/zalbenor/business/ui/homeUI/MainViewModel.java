/*
 * Backs the home screen, whose three bottom tabs are switched through the BarChoiceHelper by
 * index: 0 for the workbench, 1 for orders and 2 for personal. On create it selects tab 0 and
 * checks the stored merchant; if there is no merchant with an owner or authorized entries, it
 * shows a no-permission dialog whose back key goes through the double-press exit. While registered
 * on the default EventBus it reacts to re-login, order-page, badge-count and Bluetooth-connected
 * events. checkExpireTime runs on the main thread and looks at the service package's remaining
 * time: at or below zero it shows a logout dialog, and below 604800 it shows a reminder at most
 * once per calendar day.
 */
package com.zalbenor.business.ui.homeUI;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.devicesUI.DeviceEvent;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.util.BarChoiceHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.net.ReLoginEvent;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.torvenex.compshare.ShareSDK;

import io.reactivex.FlowableEmitter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainViewModel extends NBaseViewModel {

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long touchTime = 0;
    /**
     * Badge count for the order tab, replaced on each BottomBadgeEvent.
     */
    public ObservableField<Integer> orderOval = new ObservableField<>(0);
    /**
     * No-permission dialog. It is built once, on the first failed check, and the same instance is
     * shown again on later failures.
     */
    private Dialog mDialog;
    /**
     * Last expiry dialog shown. checkExpireTime returns early while it is still showing, so
     * repeated checks never stack dialogs.
     */
    private DialogBasice expireRemindDialog;

    private BarChoiceHelper helper;

    /**
     * Set once the user confirms the expired dialog. From then on checkExpireTime does nothing
     * while logout proceeds.
     */
    private boolean needLoginOut = false;

    public MainViewModel(Context context, BarChoiceHelper helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Tab 0 is selected before the permission check, so a no-permission dialog opens over the
        // workbench.
        helper.choise(0);
        checkPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true when a merchant is stored with a non-null owner or a non-empty authorized list.
     * Otherwise it shows the dialog and returns false. The callers in this class ignore the result
     * and switch tabs either way.
     */
    private boolean checkPermission() {
        ProfileMerchantsBean shopBean = TokenShare.getInstance().getMerchant();

        if (shopBean != null && (shopBean.getOwner() != null || shopBean.getAuthorized().size() != 0)) {
            return true;
        } else {
            if (mDialog == null) {

                // The first button dismisses the dialog and jumps to the personal tab. The second
                // flips ui.checkCall, so every press changes the value and notifies its observers.
                mDialog = DialogUtils.createNoPermissionDialog(context, (dialog, v) -> {
                    dialog.dismiss();
                    helper.choise(2);
                }, (dialog, v) -> {
                    dialog.dismiss();
                    ui.checkCall.set(!ui.checkCall.get());

                });
                // Returning true for every key swallows all keys, so back cannot cancel the
                // dialog. Releasing back is sent to exitApp instead.
                mDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        exitApp();
                    }
                    return true;
                });
            }
            mDialog.show();

            return false;
        }
    }


    /**
     * Exits only on a second press within 1500 ms. Example: a press at 10000 with touchTime 0
     * shows the hint and stores 10000; a press at 11000 is 1000 apart, so the app reports the
     * kill, finishes all activities and dismisses the dialog. A press at 12000 instead would show
     * the hint again.
     */
    public void exitApp() {
        if ((System.currentTimeMillis() - touchTime) > 1500L) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();

            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }


    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Without this registration none of the @Subscribe methods below receive events;
        // unregisterEventBus undoes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void showReLoginEvent(ReLoginEvent reLoginEvent) {
        // No re-login screen is opened over the login screen. The running flag keeps repeated
        // events from opening several re-login screens.
        if (AppManager.getAppManager().currentActivity().getClass().getName().equals(LoginActivity.class.getName())) {
            return;
        }
        if (ReLoginActivity.isActivityRunning == false) {
            startActivity(ReLoginActivity.class);
        }
    }
    @Subscribe
    public void orderList(MainEvent.OrderPageEvent event) {
        // The orders tab is selected first so that getCurrentFragment returns its fragment. The
        // status is applied only when that fragment is an OrderFragment.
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

    @Subscribe
    public void btConnect(DeviceEvent.NotifyBluetoothEvent event) {
        showMessage(String.format("已连接设备 %s", BtHelper.getInstance().getConnectAlias()));

    }
    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    public void checkExpireTime() {
        runOnMainThread((FlowableEmitter<Object> e) -> {

            // Any of these early returns ends the check without a dialog.
            if (context == null) return;

            if (expireRemindDialog != null && expireRemindDialog.isShowing()) {
                return;
            }
            if(needLoginOut){
                return;
            }

            if (TokenShare.getInstance().getDefaultShop() == null) {
                return;
            }

            ProfileBean profileBean = TokenShare.getInstance().getPermissionss();
            if (profileBean == null || profileBean.getService_packages() == null) {
                return;
            }
            ProfileBean.PackagesBean bean = profileBean.getService_packages();
            String endTime = bean.getServer_end_time_new();
            // The parsed date only gates the check, and an unparseable end time stops it here.
            // Both dialogs receive the raw endTime string.
            Date date = TimeUtils.string2Date(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

            if (date == null) {
                return;
            }
            // Zero or negative remaining time means expired. Confirming cancels the dialog, sets
            // needLoginOut and logs out.
            if(bean.getServer_surplus_date_new() <= 0 ){
                expireRemindDialog = DialogUtils.createExpireRemindDialog(context, endTime, (dialog, v) -> {
                    dialog.cancel();
                    needLoginOut = true;
                    AppConfig.loginOut();
                });
                expireRemindDialog.show();
            }else if(bean.getServer_surplus_date_new() < 604800) {
                long now = System.currentTimeMillis();

                long saveTime = ConfigShare.instance().servicePackagesExpireRemindTime();

                // remind at most once per day
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String saveString = sdf.format(saveTime);
                String todayString = sdf.format(now);
                if (TextUtils.equals(saveString, todayString)) {
                    return;
                }
                String packageName = bean.getService_package_name_new();
                expireRemindDialog = DialogUtils.createExpireRemindDialog2(context, packageName, endTime);
                expireRemindDialog.show();
                ConfigShare.instance().setServicePackagesExpireRemindTime(now);
            }
        });
    }

    /**
     * Checks permission, posts CheckShopEvent(false), then selects tab 0.
     */
    public BindingCommand workbenchCommand = new BindingCommand<>(() -> {
        checkPermission();
        EventBus.getDefault().post(new MainEvent.CheckShopEvent(false));

        helper.choise(0);
    });

    /**
     * Checks permission, then selects the orders tab.
     */
    public BindingCommand orderCommand = new BindingCommand<>(() -> {
        checkPermission();
        helper.choise(1);
    });


    /**
     * No permission check here, so the personal tab stays reachable, as it is from the dialog's
     * first button.
     */
    public BindingCommand personalCommand = new BindingCommand<>(() -> {
        helper.choise(2);

    });

    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Flags the view observes. checkCall is toggled rather than set, so each request is seen as a
     * change.
     */
    public static class UIChangeObservable {
        public ObservableBoolean checkCall = new ObservableBoolean(false);
    }


}
