/*
 * Hosts the main screen, where a bottom navigation bar switches among three tab fragments, and
 * runs startup work: clearing cookies, Bluetooth, push alias, update check, share setup, default
 * templates and a merchant access check. While the activity is resumed, a timer polls the
 * service-package expiry every two seconds and hops to the main thread. There it shows either a
 * blocking expiry dialog that logs the user out or a reminder at most once per calendar day.
 * EventBus subscribers let other code switch tabs, start local data syncs, record order names,
 * toggle the order badge, report Bluetooth connections and open re-login. Back presses go through
 * a double-press exit that finishes all activities.
 */
package com.zalbenor.business.ui.mainUI;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.Constants;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClickUtils;
import com.frame.core.util.ClipboardUtils;
import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityMainBinding;
import com.zalbenor.business.event.DeviceEvent;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.ui.orderUI.share.ShareTemplateActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.quarevo.printer.sdk.km_blebluetooth.KmBlebluetooth;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;
import com.torvenex.compshare.ShareSDK;
import com.xuexiang.xupdate.XUpdate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends NBaseDataActivity<ActivityMainBinding> {

    private OrderFragment orderFragment;
    private WorkFragment workFragment;
    private PersonalFragment personalFragment;

    /**
     * Holds an index into fragments: 0 is the work tab, 1 the order tab and 2 the personal tab.
     */
    private int lastfragment;//用于记录上个选择的Fragment
    private Fragment[] fragments;
    private Timer expireCheckTimer;
    private DialogBasice expireRemindDialog;
    /**
     * Set once the user confirms the expired-package dialog, so later timer ticks stop checking
     * while the logout is under way.
     */
    private boolean needLoginOut = false;
    private Dialog mDialog;
    /**
     * Time of the last back press that showed the exit hint; exitApp measures its 1500 ms window
     * from here.
     */
    private long touchTime = 0;

    @Override
    protected void initParam() {
        // Clears every WebView cookie; the completion callback ignores the result.
        CookieManager.getInstance().removeAllCookies(value -> {});
    }

    @Override
    protected void initData() {
        initBottomNav();
        // checkExpireTimeTask overwrites expireCheckTimer without cancelling it, so stopping first
        // keeps a single timer running.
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
    protected void initViewObservable() {
        mBinding.bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> {
            // A fast repeated tap is rejected, and returning false leaves the selection where it
            // was.
            if (ClickUtils.isFastDoubleClick(mBinding.bottomNavigation)) {
                return false;
            }
            switch (menuItem.getItemId()) {
                case R.id.nav_workbench:
                    // The fragment shown now is found through lastfragment, which is updated only
                    // after the switch so it always names the visible tab.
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
            }
            return false;
        });
    }

    private void initBottomNav() {
        workFragment = WorkFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        fragments = new Fragment[]{workFragment, orderFragment, personalFragment};
        // At startup lastfragment is 0, so the from and to fragments passed here are both
        // workFragment.
        switchFragment(R.id.frame_container, fragments[lastfragment], workFragment);
        lastfragment = 0;
    }

    @Override
    protected ActivityMainBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    private void initJPush() {
        cn.jpush.android.api.JPushInterface.init(AppConfig.get_context());
        cn.jpush.android.api.JPushInterface.requestPermission(AppConfig.get_context());
        cn.jpush.android.api.JPushInterface.resumePush(AppConfig.get_context());
        //设置别名
        ShopBean shopBean;
        ProfileBean profileBean;
        shopBean = TokenShared.getInstance().getDefaultShop();
        profileBean = TokenShared.getInstance().getProfileBean();
        // The alias is set only when both IDs are nonzero; merchant 12 and profile 34 give the
        // alias "12_34".
        if (shopBean != null && profileBean != null && shopBean.getMerchant_id() != 0 && profileBean.getId() != 0) {
            cn.jpush.android.api.JPushInterface.setAlias(getContext(), 1, shopBean.getMerchant_id() + "_" + profileBean.getId());
        }
        cn.jpush.android.api.JPushInterface.setDebugMode(true);
    }

    private void getUpdate(){
        XUpdate.newBuild(getContext())
                .updateUrl(Constants.getUpdateHttpService(2))
                .update();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is restarted on every resume and stopped in onPause, so expiry checks run only
        // while the screen is in front.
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
    protected void onDestroy() {
        super.onDestroy();
        cn.jpush.android.api.JPushInterface.stopPush(AppConfig.get_context());
        BtHelper.getInstance().unBindService(this);
        stopCheckExpireTimeTask();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press goes through the double-press exit, and the key is never passed to
            // super.
            exitApp();
        }
        return false;
    }

    private void initDefaultTemplate() {
        // A default share template is stored only when none has been saved.
        if (StringUtils.isEmpty(MachineShared.getSaveRepShareTemplate())) {
            ShareTemplateActivity.setDefaultRepTemplate();
        }

        // A stored 0 counts as unset and is replaced with template 1.
        if (MachineShared.getPrintRepTemplate() == 0) {
            MachineShared.putPrintRepTemplate(1);
        }
    }

    private void initBluetooth() {
        // Opens the adapters for both printer SDKs, then binds the Bluetooth service before asking
        // it to reconnect; onDestroy unbinds it.
        Kmbluetooth.getInstance().openBluetoothAdapter();
        KmBlebluetooth.getInstance().openBluetoothAdapter();
        BtHelper.getInstance().bindService(this);
        BtHelper.getInstance().autoConnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ShareSDK so share callbacks complete.
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Returns true when the merchant has an owner or a non-empty authorized list. Otherwise it
     * shows the no-permission dialog and returns false; initData ignores the result.
     */
    private boolean checkPermission() {
        MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
        if (merchantProfileBean != null) {
            if (merchantProfileBean.getOwner() != null || merchantProfileBean.getAuthorized().size() != 0) {
                return true;
            } else {
                // The dialog is built once and reused. Its first button jumps to the personal tab
                // and its second asks for call permission to phone the service line.
                if (mDialog == null) {
                    mDialog = DialogUtils.createNoPermissionDialog(getContext(),
                            (dialog, which) -> {
                                dialog.dismiss();
                                toTabFragment(R.id.nav_personal);
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                                requestPermissionWithCall();
                            });
                    // Consuming every key keeps back from closing the dialog; a released back key
                    // feeds the double-press exit instead.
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
        } else {
            // With no merchant profile at all, the same dialog is built and shown.
            if (mDialog == null) {
                mDialog = DialogUtils.createNoPermissionDialog(getContext(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            toTabFragment(R.id.nav_personal);
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                            requestPermissionWithCall();
                        });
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

    private void checkExpireTimeTask() {
        // Fires first after 2000 ms and then every 2000 ms on the Timer's own thread, so
        // checkExpireTime must switch to the main thread before touching views.
        expireCheckTimer = new Timer();
        expireCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkExpireTime();
            }
        }, 2 * 1000, 2 * 1000);
    }

    private void stopCheckExpireTimeTask() {
        if (expireCheckTimer != null) {
            // Cancelling and then nulling the field makes repeated stop calls harmless.
            expireCheckTimer.cancel();
            expireCheckTimer = null;
        }
    }

    private void checkExpireTime() {
        // Skips the check while the context is gone, while a reminder is on screen, or after a
        // logout has begun.
        runOnMainThread(emitter -> {
            if (getContext() == null) {
                return;
            }
            if (expireRemindDialog != null && expireRemindDialog.isShowing()) {
                return;
            }
            if (needLoginOut) {
                return;
            }
            ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
            if (shopBean == null) {
                return;
            }
            ProfileBean permissionBean = TokenShared.getInstance().getPermissionss();
            if (permissionBean == null || permissionBean.getService_packages() == null) {
                return;
            }
            ProfileBean.PackagesBean packagesBean = permissionBean.getService_packages();
            String expireTime = packagesBean.getServer_end_time_new();
            // The parsed date only validates the end-time string; if it fails to parse, no dialog
            // is shown.
            Date date = TimeUtils.string2Date(expireTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            if (date == null) {
                return;
            }
            // A remaining value of zero or less means the package has expired. Confirming the
            // dialog marks needLoginOut and logs out, which stops further checks.
            if (packagesBean.getServer_surplus_date_new() <= 0) {
                expireRemindDialog = DialogUtils.createExpireRemindDialog(getContext(), expireTime, (dialog, which) -> {
                    dialog.cancel();
                    needLoginOut = true;
                    AppConfig.loginOut(true);
                });
                expireRemindDialog.show();
            } else if (packagesBean.getServer_surplus_date_new() < 60 * 60 * 24 * 7) {
                long now = System.currentTimeMillis();
                long showTime = ConfigShared.instance().servicePackagesExpireRemindTime();
                // Compares the stored time and now by calendar day only. A reminder shown at 14:00
                // and a check at 09:00 on the same day format alike, so nothing is shown.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String str1 = simpleDateFormat.format(showTime);
                String str2 = simpleDateFormat.format(now);
                if (TextUtils.equals(str1, str2)) {
                    return;
                }
                String name = packagesBean.getService_package_name_new();
                expireRemindDialog = DialogUtils.createExpireRemindDialog2(getContext(), name, expireTime);
                expireRemindDialog.show();
                // Recording the time keeps the near-expiry reminder to once per calendar day.
                ConfigShared.instance().setServicePackagesExpireRemindTime(now);
            }
        });
    }

    public void toTabFragment(int itemId) {
        // Selecting the item fires the navigation listener, which performs the fragment switch.
        mBinding.bottomNavigation.setSelectedItemId(itemId);
    }

    // eventBus
    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void showReLoginEvent(BaseEvent.ReStart event) {
        // No re-login screen opens over the login screen, and only one opens while ReLoginActivity
        // reports that it is running.
        if (AppManager.getAppManager().currentActivity().getClass().getName().equals(LoginActivity.class.getName())) {
            return;
        }
        if (!ReLoginActivity.isActivityRunning) {
            startActivity(ReLoginActivity.class);
        }
    }

    @Subscribe
    public void refreshLocalData(BaseEvent.SynLocalData event) {
        // Each type starts one sync; any other value is ignored.
        if (event.type == BaseEvent.SynLocalData.SHOP) {
            DownloadService.synLocalShop();
        } else if (event.type == BaseEvent.SynLocalData.CUSTOMER) {
            DownloadService.synLocalCustomer();
        } else if (event.type == BaseEvent.SynLocalData.GOODS) {
            DownloadService.synLocalGoodsStock();
        } else if (event.type == BaseEvent.SynLocalData.DISCOUNT) {
            DownloadService.synLocalDiscounts();
        } else if (event.type == BaseEvent.SynLocalData.SUPPLIERS) {
            DownloadService.synLocalSuppliers();
        }
    }

    @Subscribe
    public void addOrderNameRecord(MainEvent.NameRecord event) {
        // Success needs no action; a failure shows the error message to the user.
        OrderListBean.addOrderNameRecord(event.draftOrderSn, new ResponseFlowable<Object>(loadingDialog()) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    @Subscribe
    public void orderList(MainEvent.OrderPageEvent event) {
        // Switches to the order tab first, then applies the requested status filter.
        toTabFragment(R.id.nav_order);

        if (orderFragment != null) {
            orderFragment.setStatus(event.status);
        }
    }


    @Subscribe
    public void bottomNav(MainEvent.BottomBadgeEvent event) {
        // INVISIBLE hides the badge dot but keeps its space in the layout.
        mBinding.vOrderOval.setVisibility(event.count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe
    public void btConnect(DeviceEvent.NotifyBluetoothEvent event) {
        // The message names the device by the connection alias BtHelper currently reports.
        showMessage(String.format("已连接设备 %s", BtHelper.getInstance().getConnectAlias()));
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void checkClipboard() {
        // Posting to the decor view defers the clipboard read until the view's message queue runs
        // it on the UI thread.
        getWindow().getDecorView().post(() -> {
            CharSequence sequence = ClipboardUtils.getText();
            String content = null;
            if (sequence != null) {
                content = sequence.toString();
            }
            if (content != null && content.contains("#")) {
                String[] split = content.split("#");
                // Only text that splits into exactly two parts gives a value: "x#NHBSCB42" yields
                // "42", while "a#b#c" leaves an empty string that is still passed on.
                String sn = split.length == 2 ? split[1] : "";
                sn = sn.replace("NHBSCB", "");
                AppConfig.encryptionParameter(this, sn);
            }
        });
    }

    private void requestPermissionWithCall() {
        // Requests the call-phone permission and places the call only when nothing was denied.
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCallPhonePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    if (deniedList.isEmpty()) {
                        startActivity(IntentUtils.getCallIntent(getString(R.string.server_phone), true));
                    }
                });
    }

    private void exitApp() {
        // A press more than 1500 ms after the last hint shows the hint again. A press within that
        // window ends the app: with hints at 0 s, 1.2 s exits, but 2 s only hints again.
        if ((System.currentTimeMillis() - touchTime) > 1500) {
            showMessage("再按一次退出应用");
            touchTime = System.currentTimeMillis();
        } else {
            // Analytics is told the process is ending before every activity is finished and the
            // no-permission dialog is dismissed.
            ShareSDK.analytics().onKillProcess();
            AppManager.getAppManager().finishAllActivity();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
