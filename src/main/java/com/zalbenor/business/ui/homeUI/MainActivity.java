/*
 * Hosts the merchant app's three bottom tabs and runs app-wide startup: it swaps the work, order
 * and personal fragments, starts Bluetooth, sharing, push and update checks, and shows a blocking
 * dialog when the cached merchant has no owner and no authorized entries. A Timer polls the cached
 * service package every two seconds while the screen is resumed. Expiry dialogs are shown on the
 * main thread, and needLoginOut and the dialog field keep them from stacking. EventBus events from
 * elsewhere switch tabs, toggle the order badge or open re-login. A back press must come twice
 * within 1500 ms to close every activity.
 */
package com.zalbenor.business.ui.homeUI;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.base.AppManager;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityMainBinding;
import com.zalbenor.business.event.DeviceEvent;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.ui.shareUI.ShareTemplateActivity;
import com.zalbenor.business.util.ClickUtils;
import com.zalbenor.business.util.ClipboardUtils;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.GTShare;
import com.quarevo.printer.sdk.km_blebluetooth.KmBlebluetooth;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xupdate.XUpdate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends NBaseDataActivity<ActivityMainBinding> {

    /**
     * Indexed by lastfragment, in the same order as the positions set in the navigation listener:
     * 0 work, 1 order, 2 personal.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown, passed as the fragment to switch away from; it starts at 0,
     * so the first switch in initBottomNav goes from and to the work fragment.
     */
    private int lastfragment;
    /** 工作台 */
    private WorkFragment workFragment;
    /** 订单 */
    private OrderFragment orderFragment;
    /** 我的 */
    private PersonalFragment personalFragment;

    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * it.
     */
    private long touchTime = 0;

    /**
     * Recreated on each start and set to null on each stop, so a non-null value means a poll is
     * scheduled.
     */
    private Timer expireCheckTimer;
    /**
     * Set once the user confirms the expired-package dialog; from then on every poll returns
     * early, so no further expiry dialogs appear during logout.
     */
    private boolean needLoginOut = false;

    /**
     * Created on the first failed permission check and reused on later checks; exitApp also
     * dismisses it.
     */
    private Dialog mDialog;
    /**
     * Last expiry dialog shown; while it is showing, polls return early so the two-second timer
     * does not stack dialogs.
     */
    private DialogBasice expireRemindDialog;

    @Override
    public void initParam() {
        // Clears every stored WebView cookie at startup; the completion callback ignores the
        // result.
        CookieManager.getInstance().removeAllCookies(value -> {
        });
    }

    @Override
    public void initData() {
        initBottomNav();

        // Cancels any running poll before starting one, so a repeated call never leaves two timers
        // firing.
        stopCheckExpireTimeTask();
        checkExpireTimeTask();
        initDefaultTemplate();
        initBluetooth();
        ShareSDK.init();
        initJPush();
        getUpdate();
        checkPermission();
    }

    @Override
    public void initViewObservable() {
        // Each branch switches from the fragment at lastfragment to the chosen one and then
        // records the new index; returning false leaves the item unselected.
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            // A tap that ClickUtils reports as a fast double click is rejected, so the selection
            // does not change.
            if (ClickUtils.isFastDoubleClick(mBinding.bottomNavigation)) {
                return false;
            }
            switch (item.getItemId()) {
                case R.id.nav_workbench:
                    switchFragment(R.id.frame_container, fragments[lastfragment], workFragment);
                    lastfragment = 0;
                    return true;
                case R.id.nav_order:
                    switchFragment(R.id.frame_container, fragments[lastfragment], orderFragment);
                    lastfragment = 1;
                    return true;
                case R.id.nav_personal:
                    switchFragment(R.id.frame_container, fragments[lastfragment], personalFragment);
                    lastfragment = 2;
                    return true;
                default:
                    return false;
            }
        });
    }

    private void initBottomNav() {
        workFragment = WorkFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        fragments = new Fragment[] {workFragment, orderFragment, personalFragment};
        switchFragment(R.id.frame_container, fragments[lastfragment], workFragment);
        lastfragment = 0;
    }

    private void initJPush() {
        // Push setup uses the application context from AppConfig rather than this activity.
        JPushInterface.init(AppConfig.get_context());
        JPushInterface.requestPermission(AppConfig.get_context());
        JPushInterface.setDebugMode(true);
    }

    /**
     * 应用更新
     */
    private void getUpdate() {
        XUpdate.newBuild(this).updateUrl(Constants.getUpdateHttpService()).update();
    }

    @Override
    protected void onResume() {
        // Restarts the two-second expiry poll that onPause stopped, and rereads the clipboard each
        // time the screen comes back to the foreground.
        super.onResume();
        stopCheckExpireTimeTask();
        checkExpireTimeTask();
        checkClipboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCheckExpireTimeTask();
    }

    @Override
    protected ActivityMainBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Bluetooth service bound in initBluetooth.
        BtHelper.getInstance().unBindService(this);
        stopCheckExpireTimeTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is acted on, through the double-press check in exitApp; super is not called
        // for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    /**
     * 初始默认模板
     */
    private void initDefaultTemplate() {
        String repDefaultStr = GTShare.SPUtils.getSP(this).getString("shareRepTemplate", null);
        // An empty or missing shareRepTemplate preference causes the default share template to be
        // written.
        if (TextUtils.isEmpty(repDefaultStr)) {
            ShareTemplateActivity.setRepDefaultTemplate();
        }
        // A stored print template of 0 is treated as unset and replaced by template 1.
        if (ConfigShared.instance().getRepPrintTemplate() == 0) {
            ConfigShared.instance().setRepPrintTemplate(1);
        }
    }

    /**
     * 初始蓝牙
     */
    private void initBluetooth() {
        // Both the classic and BLE printer adapters are opened before the service is bound and
        // auto-connect starts.
        Kmbluetooth.getInstance().openBluetoothAdapter();
        KmBlebluetooth.getInstance().openBluetoothAdapter();
        BtHelper.getInstance().bindService(this);
        BtHelper.getInstance().autoConnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ShareSDK's share module, so share flows started here
        // receive their results.
        ShareSDK.share().onActivityResult(MainActivity.this.getActivity(), requestCode, resultCode, data);
    }

    /**
     * 检查权限
     */
    private boolean checkPermission() {
        MerchantProfileBean mpbShared = TokenShared.getInstance().getMerchant();
        boolean results;
        // Passes when a cached merchant has an owner or at least one authorized entry; otherwise
        // it shows the no-permission dialog and returns false.
        if (mpbShared != null && (mpbShared.getOwner() != null || mpbShared.getAuthorized().size() != 0)) {
            results = true;
        } else {
            if (mDialog == null) {
                mDialog = DialogUtils.createNoPermissionDialog(
                        getContext(),
                        (dialog, view) -> { // 设置权限
                            dialog.dismiss();
                            toTabFragment(R.id.nav_personal);
                        },
                        (dialog, view) -> { // 联系客服
                            dialog.dismiss();
                            requestPermissionWithCall();
                        }
                );
                // Consumes every key, so back cannot dismiss the dialog; releasing back instead
                // runs the double-press exit check.
                mDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        exitApp();
                    }
                    return true;
                });
            }
            mDialog.show();
            results = false;
        }
        return results;
    }

    private void checkExpireTimeTask() {
        // A new Timer thread runs checkExpireTime after 2000 ms and then every 2000 ms, until
        // stopCheckExpireTimeTask cancels it.
        expireCheckTimer = new Timer();
        expireCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkExpireTime();
            }
        }, 2000, 2000);
    }

    private void stopCheckExpireTimeTask() {
        if (expireCheckTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start creates a new one.
            expireCheckTimer.cancel();
            expireCheckTimer = null;
        }
    }

    /**
     * 检查套餐剩余时间
     */
    private void checkExpireTime() {
        // The timer thread hands the check to runOnMainThread, because its body builds and shows
        // dialogs.
        runOnMainThread(emitter -> {
            // These guards run in order: no context, an expiry dialog already showing, a logout in
            // progress, no default shop, or no cached package each end this poll with no effect.
            if (getContext() == null) {
                return;
            }
            if (expireRemindDialog != null && expireRemindDialog.isShowing()) {
                return;
            }
            if (needLoginOut) {
                return;
            }
            if (TokenShared.getInstance().getDefaultShop() == null) {
                return;
            }

            ProfileBean shopProfile = TokenShared.getInstance().getPermissionss();
            if (shopProfile == null || shopProfile.getService_packages() == null) {
                return;
            }

            ProfileBean.PackagesBean packagesBean = shopProfile.getService_packages();
            String dateTimeStr = packagesBean.getServer_end_time_new();
            // The parsed date only gates the check: an end time that does not match yyyy-MM-dd
            // HH:mm:ss returns before any dialog is shown.
            Date expireDate = TimeUtils.string2Date(dateTimeStr, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            if (expireDate == null) {
                return;
            }
            // Zero or negative remaining time means expired; the dialog's button cancels it, sets
            // needLoginOut and logs out.
            if (packagesBean.getServer_surplus_date_new() <= 0) {
                expireRemindDialog = DialogUtils.createExpireRemindDialog(getContext(), dateTimeStr, (dialog, view) -> {
                    dialog.cancel();
                    needLoginOut = true;
                    AppConfig.loginOut();
                });
                expireRemindDialog.show();
            } else if (packagesBean.getServer_surplus_date_new() < 604800) {//七天
                long today = System.currentTimeMillis();
                long lastRemindDateLong = ConfigShared.instance().servicePackagesExpireRemindTime();

                // Comparing day strings instead of elapsed time allows one reminder per calendar
                // day: a reminder stored earlier today returns here, while one stored the previous
                // evening lets a new one show after midnight.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String lastRemindDatetimeStr = dateFormat.format(lastRemindDateLong);
                String todayDateTimeStr = dateFormat.format(today);
                if (TextUtils.equals(lastRemindDatetimeStr, todayDateTimeStr)) {
                    return;
                }
                String mealName = packagesBean.getService_package_name_new();

                expireRemindDialog = DialogUtils.createExpireRemindDialog2(getContext(), mealName, dateTimeStr);
                expireRemindDialog.show();
                // Saving the current time marks today as reminded, and this is written only after
                // the dialog has been shown.
                ConfigShared.instance().setServicePackagesExpireRemindTime(today);
            }
        });
    }

    public void toTabFragment(int navRes) {
        // Selecting the item runs the navigation listener in initViewObservable, which performs
        // the fragment switch.
        mBinding.bottomNavigation.setSelectedItemId(navRes);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void showReLoginEvent(MainEvent.ReStart event) {
        // No re-login screen opens while the login screen is the current activity, or while
        // ReLoginActivity reports it is already running.
        if (AppManager.getAppManager().currentActivity().getClass().getName().equals(LoginActivity.class.getName())) {
            return;
        }
        if (!ReLoginActivity.isActivityRunning) {
            startActivity(ReLoginActivity.class);
        }
    }

    @Subscribe
    public void orderList(MainEvent.OrderPageEvent event) {
        toTabFragment(R.id.nav_order);
        // The tab switch happens first, and the fragment's status then selects the order sub-page.
        if (orderFragment != null) {
            orderFragment.setStatus(event.status);
        }
    }

    @Subscribe
    public void bottomNav(MainEvent.BottomBadgeEvent event) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout when the count is zero or
        // less.
        mBinding.vOrderOval.setVisibility(event.count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void btConnect(DeviceEvent.NotifyBluetoothEvent event) {
        showMessage(String.format("已连接设备 %s", BtHelper.getInstance().getConnectAlias()));
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查剪切板
     */
    private void checkClipboard() {
        // Posting to the decor view defers the clipboard read until after the current resume pass.
        getWindow().getDecorView().post(() -> {
            CharSequence text = ClipboardUtils.getText();
            String clipboardText = null;
            if (text != null) {
                clipboardText = text.toString();
            }
            // Only text containing # is parsed, and the part after it is used only when splitting
            // gives exactly two pieces: 'a#b' gives 'b', while 'a#b#c' gives an empty code. The
            // fixed marker is then removed before the code goes to AppConfig.
            if (clipboardText != null && clipboardText.contains("#")) {
                String[] split = clipboardText.split("#");
                String kdCode = split.length == 2 ? split[1] : "";
                kdCode = kdCode.replace("NHBSCB", "");
                AppConfig.encryptionParameter(MainActivity.this, kdCode);
            }
        });
    }

    /**
     * 申请打电话权限
     */
    private void requestPermissionWithCall() {
        // Asks for the call permission through XXPermissions, using the picture library's
        // interceptor and description for the prompt.
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCallPhonePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    // Dials the configured service number once the call permission is granted.
                    if (!deniedList.isEmpty()) {
                        // Any denied permission ends the request here without dialing.
                        return;
                    }
                    String phone = getString(R.string.server_phone);
                    startActivity(IntentUtils.getCallIntent(phone, true));
                });
    }

    private void exitApp() {
        // Two back presses within 1500 ms exit: a press 1000 ms after the hint closes all
        // activities, while one 2000 ms later shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - touchTime) > 1500) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            // ShareSDK analytics is notified before every activity is finished, and the permission
            // dialog is dismissed afterwards if it exists.
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
