/*
 * Downloads a shop's data from the server into the local database and settings, and reports
 * progress to registered callbacks on the main thread. Static start methods store a Callback under
 * an action string in a shared map, then start the service with that action and a ShopBean.
 * onHandleIntent routes each intent either to one loader or, for the full shop action, to all the
 * loaders in a fixed order. Most loaders page through server results and store each page, while
 * BEGIN, RUNNING and END messages carry progress, with RUNNING holding a JSON map of type, total,
 * current and status. Two static flags are shared by every run: isCancel stops work when a new
 * full shop download is requested, and isQuick selects incremental fetches keyed on per-shop times
 * saved after each finished download.
 */
package com.zalbenor.business.service;

import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseLongArray;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.db.dao.impl.CustomerGroupDaoImpl;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.LabelDaoImpl;
import com.zalbenor.data.db.dao.impl.SkuDaoImpl;
import com.zalbenor.data.db.dao.impl.SupplierDaoImpl;
import com.zalbenor.data.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.data.db.dao.impl.TemplateDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.model.GoodsLabelBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;
import com.zalbenor.data.model.QuickSpecBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.SupplierGoodsListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * As an IntentService it handles queued intents one at a time on a single worker thread, so
 * handlers never overlap. Progress is sent through mHandler, so Callback.response always runs on
 * the main looper, not on the worker.
 */
public class DownloadDataService extends IntentService {
    /**
     * These values go into the progress JSON: the UPDATE_ type constants under "type", and
     * UPDATE_SUCCESS or UPDATE_FAIL under "status", so callers can tell which loader a RUNNING
     * message came from and whether it worked.
     */
    public static final String UPDATE_SHOP = "shop";
    public static final String UPDATE_CUSTOMER = "customer";
    public static final String UPDATE_GOODS = "goods";
    public static final String UPDATE_LABEL = "label";
    public static final String UPDATE_DEVICE = "device";
    public static final String UPDATE_DISCOUNT = "discount";
    public static final String UPDATE_SUPPLIER = "supplier";
    public static final String UPDATE_SUCCESS = "success";
    public static final String UPDATE_FAIL = "fail";

    /**
     * One callback per action string, shared by the static start methods, which run on the
     * caller's thread, and MyHandler, which reads it on the main thread. A newer request for the
     * same action replaces the older callback, so only the latest caller hears about that action.
     */
    private static final ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();
    /**
     * Set to true only by startActionShopData, and reset to false at the start of every handler.
     * Because the worker checks it between steps and pages, a new full shop request stops whatever
     * download is running, whatever its action, and that download then sends no further progress.
     */
    public static final AtomicBoolean isCancel = new AtomicBoolean(false);
    /**
     * When true, paging loaders send the saved per-shop update time so only changed records are
     * fetched. Suppliers always load in full. A full shop run puts this back to true when it
     * finishes without being cancelled.
     */
    public static final AtomicBoolean isQuick = new AtomicBoolean(true);

    /**
     * Action strings are only compared with equals inside this class, so only their distinctness
     * matters; each one is also the key into callbacks and the "action" value in progress
     * messages.
     */
    private static final String ACTION_SHOP_DATA = "com.zalbenor.business.service.action.ACTION_SHOP_DATA";
    private static final String ACTION_SHOPINFO_DATA = "com.zalbenor.business.service.action.ACTION_SHOPINFO_DATA";
    private static final String ACTION_CUSTOMERS_GROUP_DATA = "com.torvenex.business.service.action.ACTION_CUSTOMERS_GROUP_DATA";
    private static final String ACTION_CUSTOMERS_DATA = "com.zalbenor.business.service.action.ACTION_CUSTOMERS_DATA";
    private static final String ACTION_GOODSS_DATA = "com.zalbenor.business.service.action.ACTION_GOODSS_DATA";
    private static final String ACTION_LABEL_DATA = "com.zalbenor.business.service.action.ACTION_LABEL_DATA";
    private static final String ACTION_DEVICES_DATA = "com.zalbenor.business.service.action.ACTION_DEVICES_DATA";
    private static final String ACTION_DISCOUNTSS_DATA = "com.zalbenor.business.service.action.ACTION_DISCOUNTSS_DATA";
    private static final String ACTION_SUPPLIERS_DATA = "com.zalbenor.business.service.action.ACTION_SUPPLIERS_DATA";

    /**
     * Every intent carries the ShopBean under this key, and onHandleIntent drops an intent that
     * lacks one.
     */
    private static final String EXTRA_PARAM = "com.zalbenor.business.service.extra.PARAM";

    /**
     * Used both as Message.what values and as the step passed to Callback.response: 1 before a
     * loader starts, 2 for each progress update, 3 when its handler returns.
     */
    public static final int BEGIN = 1;
    public static final int RUNNING = 2;
    public static final int END = 3;

    /**
     * Built in the constructor and bound to the main looper, so messages posted from the worker
     * thread are delivered on the UI thread.
     */
    private final Handler mHandler;

    /**
     * The name string labels the IntentService's worker thread.
     */
    public DownloadDataService() {
        super("DownloadDataService");
        mHandler = new MyHandler(this);
    }

    /**
     * Registers the callback for group-only loads. handleActionCustomersData also triggers a group
     * load, and its BEGIN and END go to this same key, so this callback hears those too.
     */
    public static void startActionCustomerGroupData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_CUSTOMERS_GROUP_DATA);
        callbacks.put(ACTION_CUSTOMERS_GROUP_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_CUSTOMERS_GROUP_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        // From API 26 a background app must use startForegroundService; onCreate then calls
        // startForeground to meet that contract.
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Requests the full shop download. The callback stays registered until about 500 ms after the
     * run ends; onHandleIntent removes it then.
     */
    public static void startActionShopData(ShopBean shop, boolean isQuick, Callback callback) {
        // Set before the intent is queued, so a shop download or paging loop already running on
        // the worker stops at its next check. The new run resets the flag when it starts.
        isCancel.set(true);
        callbacks.remove(ACTION_SHOP_DATA);

        // A static flag, so it also changes the mode of any single-action loader that runs before
        // this request is handled.
        DownloadDataService.isQuick.set(isQuick);
        // With a null callback the old one is still removed, so the run proceeds silently.
        if (callback != null) {
            callbacks.put(ACTION_SHOP_DATA, callback);
        }

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_SHOP_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Registers the callback and queues a shop detail, shop list and quick spec refresh without
     * the other loaders.
     */
    public static void startActionShopInfoData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_SHOPINFO_DATA);
        callbacks.put(ACTION_SHOPINFO_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_SHOPINFO_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a customer load, which also reloads customer groups first.
     */
    public static void startActionCustomersData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_CUSTOMERS_DATA);
        callbacks.put(ACTION_CUSTOMERS_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_CUSTOMERS_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a goods and SKU load.
     */
    public static void startActionGoodssData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_GOODSS_DATA);
        callbacks.put(ACTION_GOODSS_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_GOODSS_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a label load; it does nothing unless the user holds the "goods.code.view" permission.
     */
    public static void startActionLabelData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_LABEL_DATA);
        callbacks.put(ACTION_LABEL_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_LABEL_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a printer and print template refresh.
     */
    public static void startActionDevicesData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_DEVICES_DATA);
        callbacks.put(ACTION_DEVICES_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_DEVICES_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a discount load.
     */
    public static void startActionDiscountsData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_DISCOUNTSS_DATA);
        callbacks.put(ACTION_DISCOUNTSS_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_DISCOUNTSS_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * Queues a supplier load followed by supplier goods; it does nothing without the
     * "supplier.view" permission.
     */
    public static void startActionSuppliersData(ShopBean shop, Callback callback) {
        callbacks.remove(ACTION_SUPPLIERS_DATA);
        callbacks.put(ACTION_SUPPLIERS_DATA, callback);

        Intent intent = new Intent(AppConfig.get_context(), DownloadDataService.class);
        intent.setAction(ACTION_SUPPLIERS_DATA);
        intent.putExtra(EXTRA_PARAM, shop);
        if (Build.VERSION.SDK_INT >= 26)
            AppConfig.get_context().startForegroundService(intent);
        else
            AppConfig.get_context().startService(intent);
    }

    /**
     * On API 26 and above this creates a notification channel and enters the foreground, which a
     * service started through startForegroundService must do promptly or the system stops it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "whb001";
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "网货帮",
                    NotificationManager.IMPORTANCE_HIGH
            );

            ((NotificationManager) AppConfig.get_context().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            // Notification id 1 is fixed, so every run reuses the same foreground notification.
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }
    }

    /**
     * The callback map is only touched by the start methods and MyHandler; here each action is
     * matched and its handler runs synchronously on the worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final ShopBean shop = intent.getParcelableExtra(EXTRA_PARAM);
            // An intent without a parcelable ShopBean is ignored, so no BEGIN or END is posted for
            // it.
            if (shop == null)
                return;

            if (ACTION_SHOP_DATA.equals(action)) {
                // Captures the callback that was registered when this run began, so the delayed
                // removal below can tell it apart from a newer one.
                final Callback started = callbacks.get(action);
                handleActionShopData(shop);
                // The two-argument remove deletes the entry only if it still maps to the captured
                // callback, so a callback registered by a newer shop request survives. The delay
                // comes after END was already posted to the same looper, so the callback gets END
                // before it is removed.
                mHandler.postDelayed(() -> {
                    callbacks.remove(action, started);
                }, 500);
            } else if (ACTION_SHOPINFO_DATA.equals(action)) {
                handleActionUpdateShopInfo(shop);
            } else if (ACTION_CUSTOMERS_GROUP_DATA.equals(action)) {
                handleActionCustomerGroupData(shop);
            } else if (ACTION_CUSTOMERS_DATA.equals(action)) {
                handleActionUpdateCustomers(shop);
            } else if (ACTION_GOODSS_DATA.equals(action)) {
                handleActionUpdateGoodss(shop);
            } else if (ACTION_LABEL_DATA.equals(action)) {
                handleActionUpdateLabel(shop);
            } else if (ACTION_DEVICES_DATA.equals(action)) {
                handleActionUpdateDevices(shop);
            } else if (ACTION_DISCOUNTSS_DATA.equals(action)) {
                handleActionUpdateDiscounts(shop);
            } else if (ACTION_SUPPLIERS_DATA.equals(action)) {
                handleActionUpdateSuppliers(shop);
            }
        }
    }

    /**
     * Handle action ACTION_SHOP_DATA in the provided background thread with the provided
     * parameters.
     */
    private void handleActionShopData(final ShopBean shop) {
        // Runs every loader in sequence under the single ACTION_SHOP_DATA key, so all progress
        // goes to one callback, told apart by the "type" field. isCancel is checked before each
        // stage, so a new shop request skips the remaining stages.
        mHandler.obtainMessage(BEGIN, ACTION_SHOP_DATA).sendToTarget();

        // Clears any cancel set when this intent was queued. A request queued later sets it again
        // and stops this run at the next check.
        isCancel.set(false);
        if (!isCancel.get())
            handleActionShopInfo(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionCustomersData(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionGoodssData(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionLabelData(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionDevicesData(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionDiscountsData(shop, ACTION_SHOP_DATA);

        if (!isCancel.get())
            handleActionSuppliersData(shop, ACTION_SHOP_DATA);

        // Only a full shop run restores quick mode, so a full download requested with isQuick
        // false applies to this one run. A run cancelled by a newer request leaves the flag as
        // that request set it.
        if (!isCancel.get())
            isQuick.set(true);
        // END is posted even when the run was cancelled, so the callback always sees BEGIN
        // followed by END.
        mHandler.obtainMessage(END, ACTION_SHOP_DATA).sendToTarget();
    }

    /**
     * The single-action wrappers below share one pattern: post BEGIN, clear isCancel, run one
     * loader tagged with their own action, then post END.
     */
    private void handleActionUpdateShopInfo(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_SHOPINFO_DATA).sendToTarget();

        // Cleared here so that a cancel left over from an earlier request does not stop this
        // loader at once.
        isCancel.set(false);
        handleActionShopInfo(shop, ACTION_SHOPINFO_DATA);

        mHandler.obtainMessage(END, ACTION_SHOPINFO_DATA).sendToTarget();
    }

    private void handleActionUpdateCustomers(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_CUSTOMERS_DATA).sendToTarget();

        isCancel.set(false);
        handleActionCustomersData(shop, ACTION_CUSTOMERS_DATA);

        mHandler.obtainMessage(END, ACTION_CUSTOMERS_DATA).sendToTarget();
    }

    private void handleActionUpdateGoodss(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_GOODSS_DATA).sendToTarget();

        isCancel.set(false);
        handleActionGoodssData(shop, ACTION_GOODSS_DATA);

        mHandler.obtainMessage(END, ACTION_GOODSS_DATA).sendToTarget();
    }

    private void handleActionUpdateLabel(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_LABEL_DATA).sendToTarget();

        isCancel.set(false);
        handleActionLabelData(shop, ACTION_LABEL_DATA);

        mHandler.obtainMessage(END, ACTION_LABEL_DATA).sendToTarget();
    }

    private void handleActionUpdateDevices(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_DEVICES_DATA).sendToTarget();

        isCancel.set(false);
        handleActionDevicesData(shop, ACTION_DEVICES_DATA);

        mHandler.obtainMessage(END, ACTION_DEVICES_DATA).sendToTarget();
    }

    private void handleActionUpdateDiscounts(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_DISCOUNTSS_DATA).sendToTarget();

        isCancel.set(false);
        handleActionDiscountsData(shop, ACTION_DISCOUNTSS_DATA);

        mHandler.obtainMessage(END, ACTION_DISCOUNTSS_DATA).sendToTarget();
    }

    private void handleActionUpdateSuppliers(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_SUPPLIERS_DATA).sendToTarget();

        isCancel.set(false);
        handleActionSuppliersData(shop, ACTION_SUPPLIERS_DATA);

        mHandler.obtainMessage(END, ACTION_SUPPLIERS_DATA).sendToTarget();
    }

    /**
     * 更新商铺信息
     */
    private void handleActionShopInfo(final ShopBean shop, final String action) {
        // Sends four server requests: shop detail, shop list, quick colors and quick sizes. Only
        // the detail request reports progress, always as 1 of 1 or a fail message. Errors on the
        // other three are ignored and leave the stored values unchanged.
        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_SHOP);
        ShopBean.getShopDetail(shop, new ResponseObserver<ShopBean>((Dialog) null) {
            @Override
            public void onSuccess(ShopBean data) {
                map.put("total", String.valueOf(1));
                map.put("current", String.valueOf(1));
                map.put("status", UPDATE_SUCCESS);
                // The default shop is updated even if the run was cancelled; only the progress
                // message depends on isCancel.
                TokenShare.getInstance().updateDefShop(data);
                if (!isCancel.get()) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                if (!isCancel.get()) {
                    map.put("total", String.valueOf(0));
                    map.put("current", String.valueOf(0));
                    map.put("status", UPDATE_FAIL);
                    map.put("error_message", throwable.message);
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }
        });

        // The raw body is read instead of a typed model so the JSON text can be patched before
        // Gson parses it.
        ShopBean.getShops(new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    BufferedSource source = data.source();
                    // Asks for the whole body to be buffered before it is read.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = data.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(Charset.forName("UTF-8"));
                    }
                    // Reads from a clone, so the original buffer is not consumed. The charset
                    // comes from the Content-Type header and defaults to UTF-8.
                    String result = buffer.clone().readString(charset);
                    // String.replace changes every occurrence, so each shop's empty user_roles
                    // array becomes an empty object before parsing into List<ShopBean>.
                    if (result.contains("\"user_roles\":[]")) {
                        result = result.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    Gson gson = GsonFactory.getGson();
                    TypeToken<List<ShopBean>> token = new TypeToken<List<ShopBean>>() {
                    };// 生成带泛型信息的类型
                    List<ShopBean> shops = gson.fromJson(result, token.getType());
                    // An empty or null list leaves the stored shops as they were rather than
                    // clearing them.
                    if (shops != null && shops.size() > 0)
                        TokenShare.getInstance().setShops(shops);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        // Quick colors and quick sizes are stored as their serialized JSON in ConfigShare,
        // replacing the previous strings.
        QuickSpecBean.getQuickColors(new ResponseObserver<List<QuickSpecBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<QuickSpecBean> data) {
                String json = GsonFactory.getGson().toJson(data);
                ConfigShare.instance().setQuickColors(json);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
        QuickSpecBean.getQuickSizes(new ResponseObserver<List<QuickSpecBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<QuickSpecBean> data) {
                String json = GsonFactory.getGson().toJson(data);
                ConfigShare.instance().setQuickSizes(json);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * Replaces the shop's stored customer groups. The first null argument pair is passed as is,
     * and no progress message is sent, only BEGIN and END under the group action key.
     */
    private void handleActionCustomerGroupData(final ShopBean shop) {
        mHandler.obtainMessage(BEGIN, ACTION_CUSTOMERS_GROUP_DATA).sendToTarget();

        CustomerGroupBean.getShopGroupList(null, null, new ResponseObserver<List<CustomerGroupBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<CustomerGroupBean> data) {
                // Old groups are deleted only when the server returns at least one group, so an
                // empty result or an error keeps the local groups.
                if (data != null && data.size() > 0) {
                    CustomerGroupDaoImpl.instance().deleteGroupByShopId(shop.getId());
                    CustomerGroupDaoImpl.instance().addGroup(data);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        // END follows straight after the call, so it reflects that the group request has returned,
        // not that the store succeeded.
        mHandler.obtainMessage(END, ACTION_CUSTOMERS_GROUP_DATA).sendToTarget();
    }

    /**
     * 更新顾客信息
     */
    private void handleActionCustomersData(final ShopBean shop, final String action) {
        // Pages through customers ten at a time and upserts each page. One map is reused across
        // pages, so each RUNNING message carries the server's total and the running count of
        // customers received so far.
        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_CUSTOMER);

        // Groups are reloaded first, on every customer load, including every full shop run.
        handleActionCustomerGroupData(shop);

        // Atomics are used as mutable holders the anonymous observer can write. page is the page
        // just requested, al is the time of the last page that parsed, and keep says whether
        // another page follows.
        final AtomicInteger page = new AtomicInteger(0);
        final AtomicInteger lastPage = new AtomicInteger(0);
        final AtomicInteger currentSize = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        final AtomicLong al = new AtomicLong(0);

        SparseLongArray customerDataTime = ConfigShare.instance().getCustomerDataTime();
        final int shopId = shop.getId();
        CustomerParams.Search s = new CustomerParams.Search();
        s.setPerpage(10);
        // In quick mode with a saved time above zero, only customers updated since that time are
        // requested. A saved 0, written after a failed run, means a full fetch.
        if (isQuick.get() && customerDataTime != null && customerDataTime.get(shopId) > 0) {
            s.setUpdate_time(DataHelper.dateW3cString(new Date(customerDataTime.get(shopId))));
        }
        // The loop reads keep right after each call, so paging goes on only if the observer has
        // already set it true by then; otherwise it stops after one page.
        do {
            s.setPage(page.addAndGet(1));
            CustomerListBean.getCustomers(shop, s, new ResponseObserver<CustomerListBean>((Dialog) null) {
                @Override
                public void onSuccess(CustomerListBean data) {
                    // A cancel during the call drops the page without storing it or changing keep;
                    // the isCancel check below then ends the loop.
                    if (isCancel.get()) return;

                    try {
                        lastPage.set(data.getLast_page());
                        // With last_page 3, pages 1 and 2 set keep true and page 3 sets it false,
                        // so page 3 is the last one requested.
                        keep.set(page.get() < lastPage.get());
                        al.set(System.currentTimeMillis());

                        List<CustomerBean> customers = data.getData();
                        map.put("total", String.valueOf(data.getTotal()));
                        // current counts the customers received across all pages, so with 25
                        // customers at ten per page the messages read 10, 20 and then 25 of 25.
                        map.put("current", String.valueOf(currentSize.addAndGet(customers.size())));
                        map.put("status", UPDATE_SUCCESS);
                        // Customers are upserted page by page, so a run that stops midway keeps
                        // the pages already stored.
                        CustomerDaoImpl.instance().smartSetCustomers(customers);

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    } catch (Exception e) {
                        // A parse or store failure ends paging without a fail message. al is
                        // reset, so 0 is saved and the next quick run fetches everything.
                        al.set(0);
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    if (!isCancel.get()) {
                        map.put("total", String.valueOf(0));
                        map.put("current", String.valueOf(0));
                        map.put("status", UPDATE_FAIL);
                        map.put("error_message", throwable.message);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    }
                    // Ends paging. The time is reset, so 0 is saved below.
                    al.set(0);
                    keep.set(false);
                }
            });

            // Cancelled runs break here before any time is saved, so the next quick run still uses
            // the previous time.
            if (isCancel.get()) {
                keep.set(false);
                break;
            }

            // Saved only once paging stops. al holds the time of the last page that parsed and is
            // reset on a failure, so a run where any page failed stores 0, and the next quick run then skips the
            // update_time filter and fetches everything. A cancelled run breaks above and keeps
            // the old time.
            if (!keep.get()) {
                ConfigShare.instance().setCustomerDataTime(shopId, al.get());
            }
        } while (keep.get());
    }

    /**
     * 更新商品信息
     */
    private void handleActionGoodssData(final ShopBean shop, final String action) {
        // Same paging pattern as customers, but 300 goods per page with type 2, and the body is
        // parsed by hand. Each page first deletes goods whose status is not 2, then upserts the
        // rest with their SKUs.
        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_GOODS);

        final AtomicInteger page = new AtomicInteger(0);
        final AtomicInteger lastPage = new AtomicInteger(0);
        final AtomicInteger currentSize = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        SparseLongArray goodsDataTime = ConfigShare.instance().getGoodsDataTime();
        final AtomicLong al = new AtomicLong(0);

        final int shopId = shop.getId();
        GoodsParams.Get g = new GoodsParams.Get();
        // The type value 2 goes to the server as sent; its meaning is set by the server.
        g.setType(2);
        g.setPerpage(300);
        // The quick filter uses the goods time saved after the last finished goods run for this
        // shop.
        if (isQuick.get() && goodsDataTime != null && goodsDataTime.get(shopId) > 0) {
            g.setUpdate_time(DataHelper.dateW3cString(new Date(goodsDataTime.get(shopId))));
        }
        do {
            g.setPage(page.addAndGet(1));
            GoodsListBean.getNewGoods(shop, g, new ResponseObserver<ResponseBody>((Dialog) null) {
                @Override
                public void onSuccess(ResponseBody data) {
                    if (isCancel.get()) return;

                    try {
                        BufferedSource source = data.source();
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = data.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(Charset.forName("UTF-8"));
                        }
                        String result = buffer.clone().readString(charset);

                        // buildGson is used here, while progress JSON uses getGson; the two come
                        // from the same factory but are different calls.
                        Gson gson = GsonFactory.buildGson();
                        GoodsListBean goods = gson.fromJson(result, GoodsListBean.class);
                        lastPage.set(goods.getLast_page());
                        keep.set(page.get() < lastPage.get());
                        al.set(System.currentTimeMillis());

                        List<GoodsListBean.GoodsBean> l = goods.getData();
                        map.put("total", String.valueOf(goods.getTotal()));
                        map.put("current", String.valueOf(currentSize.addAndGet(l.size())));
                        map.put("status", UPDATE_SUCCESS);

                        // The iterator allows removal during the walk. current was counted before
                        // this loop, so removed goods still count toward progress.
                        for (Iterator<GoodsListBean.GoodsBean> iterator = l.iterator(); iterator.hasNext(); ) {
                            GoodsListBean.GoodsBean item = iterator.next();
                            // 状态不为 2 的商品从本地删除，不再存储
                            if (item.getStatus() != 2) {
                                SkuDaoImpl.instance().deleteSkuById(item.getId());
                                GoodsDaoImpl.instance().deleteGoodsById(item.getId());
                                iterator.remove();
                            }
                        }
                        // SKUs are stored before goods, both from the same filtered list.
                        SkuDaoImpl.instance().smartSetSkus(l);
                        GoodsDaoImpl.instance().smartSetGoods(l);

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    } catch (Exception e) {
                        al.set(0);
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    if (!isCancel.get()) {
                        map.put("total", String.valueOf(0));
                        map.put("current", String.valueOf(0));
                        map.put("status", UPDATE_FAIL);
                        map.put("error_message", throwable.message);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    }
                    al.set(0);
                    keep.set(false);
                }
            });

            if (isCancel.get()) {
                keep.set(false);
                break;
            }

            // When the loop stops, the time of the last parsed page is saved, or 0 if a page
            // failed, so a failed run makes the next quick run fetch all goods.
            if (!keep.get()) {
                ConfigShare.instance().setGoodsDataTime(shopId, al.get());
            }
        } while (keep.get());
    }

    /**
     * 更新标签信息
     */
    private void handleActionLabelData(final ShopBean shop, final String action) {
        // Without this permission the method returns at once: no request, no progress message and
        // no saved time.
        if (!AppHelper.checkPermission("goods.code.view")) return;

        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_LABEL);

        final AtomicInteger page = new AtomicInteger(0);
        final AtomicInteger lastPage = new AtomicInteger(0);
        final AtomicInteger currentSize = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        SparseLongArray labelDataTime = ConfigShare.instance().getLabelDataTime();
        final AtomicLong al = new AtomicLong(0);

        final int shopId = shop.getId();
        GoodsParams.Label gl = new GoodsParams.Label();
        gl.setShop_id(shopId);
        gl.setPerpage(80);
        // The label request carries the shop id explicitly and pages 80 labels at a time.
        if (isQuick.get() && labelDataTime != null && labelDataTime.get(shopId) > 0) {
            gl.setUpdate_time(DataHelper.dateW3cString(new Date(labelDataTime.get(shopId))));
        }
        do {
            gl.setPage(page.addAndGet(1));
            GoodsLabelBean.getGoodsLabel(gl, new ResponseObserver<GoodsLabelBean>((Dialog) null) {
                @Override
                public void onSuccess(GoodsLabelBean data) {
                    if (isCancel.get()) return;

                    try {
                        lastPage.set(data.getLast_page());
                        keep.set(page.get() < lastPage.get());
                        al.set(System.currentTimeMillis());

                        List<CodeBean> codes = data.getData();
                        map.put("total", String.valueOf(data.getTotal()));
                        map.put("current", String.valueOf(currentSize.addAndGet(codes.size())));
                        map.put("status", UPDATE_SUCCESS);
                        // Labels are upserted together with the shop id, so they are stored per
                        // shop.
                        LabelDaoImpl.instance().smartSetCodes(codes, shopId);

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    } catch (Exception e) {
                        al.set(0);
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    if (!isCancel.get()) {
                        map.put("total", String.valueOf(0));
                        map.put("current", String.valueOf(0));
                        map.put("status", UPDATE_FAIL);
                        map.put("error_message", throwable.message);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    }
                    al.set(0);
                    keep.set(false);
                }
            });

            if (isCancel.get()) {
                keep.set(false);
                break;
            }

            if (!keep.get()) {
                ConfigShare.instance().setLabelDataTime(shopId, al.get());
            }
        } while (keep.get());
    }

    /**
     * 更新设备信息
     */
    private void handleActionDevicesData(final ShopBean shop, final String action) {
        // Two separate requests, printers and print templates, share one progress map and counter.
        // There is no paging and no saved time, so quick mode has no effect here.
        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_DEVICE);

        final AtomicInteger currentSize = new AtomicInteger(0);

        MachineBean.getPrinters(shop, new ResponseObserver<List<MachineBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<MachineBean> data) {
                // The +1 counts the template request. With 3 printers the total is 4; the printers
                // bring current to 3 and a template success adds 1, giving 4 of 4.
                map.put("total", String.valueOf(data.size() + 1));
                map.put("current", String.valueOf(currentSize.addAndGet(data.size())));
                map.put("status", UPDATE_SUCCESS);
                // The shop's printers are deleted before storing, so devices removed on the server
                // disappear locally. This happens even when the run was cancelled.
                DeviceDaoImpl.instance().deleteDevicesByShopId(shop.getId());
                DeviceDaoImpl.instance().smartSetDevices(data);

                if (!isCancel.get()) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                if (!isCancel.get()) {
                    map.put("total", String.valueOf(0));
                    map.put("current", String.valueOf(0));
                    map.put("status", UPDATE_FAIL);
                    map.put("error_message", throwable.message);
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }
        });

        PrintTemplateBean.getTemplates(new ResponseObserver<List<PrintTemplateBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<PrintTemplateBean> data) {
                // Leaves "total" as set by whichever request answered first. If the template reply
                // comes first, the message has no total yet.
                map.put("current", String.valueOf(currentSize.addAndGet(1)));
                map.put("status", UPDATE_SUCCESS);
                TemplateDaoImpl.instance().smartSetTemplates(data);
                // When a Bluetooth printer is connected, its cached templates are cleared and
                // reloaded so it prints with the templates just stored.
                if (BtHelper2.getInstance().isConnected() && BtHelper2.getInstance().getPrinter() != null) {
                    BtHelper2.getInstance().getPrinter().cleanTemplate();
                    BtHelper2.getInstance().getPrinter().preLoadTemplates();
                }

                if (!isCancel.get()) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                if (!isCancel.get()) {
                    map.put("total", String.valueOf(0));
                    map.put("current", String.valueOf(0));
                    map.put("status", UPDATE_FAIL);
                    map.put("error_message", throwable.message);
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("action", action);
                    map2.put("content", GsonFactory.getGson().toJson(map));
                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                }
            }
        });
    }

    /**
     * 更新优惠信息
     */
    private void handleActionDiscountsData(final ShopBean shop, final String action) {
        // Pages through discounts two per page and stores each item's discount under the shop id.
        // On finish, the run time is saved both as the discount data time and as the discount
        // update time.
        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_DISCOUNT);

        final AtomicInteger page = new AtomicInteger(0);
        final AtomicInteger lastPage = new AtomicInteger(0);
        final AtomicInteger currentSize = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        SparseLongArray discountDataTime = ConfigShare.instance().discountDataTime();
        final AtomicLong al = new AtomicLong(0);

        final int shopId = shop.getId();
        CustomerParams.DownloadDiscount s = new CustomerParams.DownloadDiscount();
        // The type value 2 is passed to the server as is.
        s.setPerpage(2);
        s.setType(2);

        if (isQuick.get() && discountDataTime != null && discountDataTime.get(shopId) > 0) {
            // 100 * 60 * 60 is 360,000 ms, so the filter starts six minutes before the saved time.
            // A saved time of 1,000,000,000 ms asks for changes since 999,640,000 ms.
            s.setUpdate_time(DataHelper.dateW3cString(new Date(discountDataTime.get(shopId) - 100 * 60 * 60)));
        }
        do {
            s.setPage(page.addAndGet(1));
            DiscountListBean.getDiscountss(shop, s, new ResponseObserver<ResponseBody>((Dialog) null) {
                @Override
                public void onSuccess(ResponseBody data) {
                    if (isCancel.get()) return;

                    try {
                        BufferedSource source = data.source();
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = data.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(Charset.forName("UTF-8"));
                        }
                        String result = buffer.clone().readString(charset);

                        Gson gson = GsonFactory.buildGson();
                        DiscountListBean discounts = gson.fromJson(result, DiscountListBean.class);
                        lastPage.set(discounts.getLast_page());
                        keep.set(page.get() < lastPage.get());
                        al.set(System.currentTimeMillis());

                        List<DiscountListBean.DataBean> l = discounts.getData();
                        map.put("total", String.valueOf(discounts.getTotal()));
                        map.put("current", String.valueOf(currentSize.addAndGet(l.size())));
                        map.put("status", UPDATE_SUCCESS);

                        // Discounts are stored one item at a time, each by calling
                        // smartSetDiscounts with the shop id.
                        for (DiscountListBean.DataBean item : discounts.getData()) {
                            DiscountDaoImpl.instance().smartSetDiscounts(shopId, item.getDiscount());
                        }

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    } catch (Exception e) {
                        al.set(0);
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    if (!isCancel.get()) {
                        map.put("total", String.valueOf(0));
                        map.put("current", String.valueOf(0));
                        map.put("status", UPDATE_FAIL);
                        map.put("error_message", throwable.message);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    }
                    al.set(0);
                    keep.set(false);
                }
            });

            if (isCancel.get()) {
                keep.set(false);
                break;
            }

            // Both keys get the same value: the last page's time, or 0 after a failure.
            if (!keep.get()) {
                ConfigShare.instance().setDiscountDataTime(shopId, al.get());
                ConfigShare.instance().setDiscountUpTime(shopId, al.get());
            }
        } while (keep.get());
    }

    /**
     * 更新供应商
     */
    private void handleActionSuppliersData(final ShopBean shop, final String action) {
        // Suppliers are always fetched in full, ignoring isQuick, and no time is saved for them.
        if (!AppHelper.checkPermission("supplier.view"))
            return;

        final Map<String, String> map = new HashMap<>();
        map.put("type", UPDATE_SUPPLIER);

        final AtomicInteger page = new AtomicInteger(0);
        final AtomicInteger lastPage = new AtomicInteger(0);
        final AtomicInteger currentSize = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);

        SupplierParams.Get g = new SupplierParams.Get();
        // Ten suppliers per page. All progress messages use the same action key as the supplier
        // pages.
        g.setPerPage(10);
        do {
            g.setPage(page.addAndGet(1));
            SupplierListBean.getSuppliers(shop, g, new ResponseObserver<SupplierListBean>((Dialog) null) {
                @Override
                public void onSuccess(SupplierListBean data) {
                    if (isCancel.get()) return;

                    try {
                        lastPage.set(data.getLast_page());
                        keep.set(page.get() < lastPage.get());

                        // With 10 suppliers the total reads 21 while current only reaches 10, so
                        // the supplier phase shows about half progress. The goods phase below then
                        // replaces total and current.
                        map.put("total", String.valueOf(data.getTotal() * 2 + 1));
                        map.put("current", String.valueOf(currentSize.addAndGet(data.getData().size())));
                        map.put("status", UPDATE_SUCCESS);
                        SupplierDaoImpl.instance().smartSetSuppliers(data.getData());

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    } catch (Exception e) {
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    if (!isCancel.get()) {
                        map.put("total", String.valueOf(0));
                        map.put("current", String.valueOf(0));
                        map.put("status", UPDATE_FAIL);
                        map.put("error_message", throwable.message);
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("action", action);
                        map2.put("content", GsonFactory.getGson().toJson(map));
                        mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                    }
                    keep.set(false);
                }
            });

            if (isCancel.get()) {
                keep.set(false);
                break;
            }

            if (!keep.get()) {
                // Supplier goods are fetched only if the last supplier message was a success. A
                // failed supplier page, or a parse error on the first page that leaves no status,
                // skips this phase.
                if (!isCancel.get() && UPDATE_SUCCESS.equals(map.get("status"))) {
                    final AtomicInteger page2 = new AtomicInteger(0);
                    final AtomicInteger lastPage2 = new AtomicInteger(0);
                    final AtomicBoolean keep2 = new AtomicBoolean(false);
                    final AtomicInteger currentSize2 = new AtomicInteger(0);
                    final AtomicLong al = new AtomicLong(0);

                    SupplierParams.Goods goods = new SupplierParams.Goods();
                    goods.setPerpage(100);
                    do {
                        goods.setPage(page2.addAndGet(1));
                        // Errors in this phase end paging without a fail message. The observer
                        // gets the argument 3 instead of a null dialog, and what that value means
                        // lies with ResponseObserver.
                        SupplierGoodsListBean.getSupplierGoodss(shop, goods, new ResponseObserver<SupplierGoodsListBean>(3) {
                            @Override
                            public void onSuccess(SupplierGoodsListBean data) {
                                if (isCancel.get()) return;

                                try {
                                    lastPage2.set(data.getLast_page());
                                    keep2.set(page2.get() < lastPage2.get());
                                    al.set(System.currentTimeMillis());

                                    map.put("total", String.valueOf(data.getTotal()));
                                    // Current is offset by half the goods total and adds half the
                                    // goods fetched. With 200 supplier goods and a first page of
                                    // 100, current is 50 + 100 = 150 against a total of 200.
                                    map.put("current", String.valueOf((currentSize2.addAndGet(data.getData().size()) + data.getTotal()) / 2));
                                    map.put("status", UPDATE_SUCCESS);
                                    SupplierGoodsDaoImpl.instance().smartSetSupplierGoodss(data.getData());

                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("action", action);
                                    map2.put("content", GsonFactory.getGson().toJson(map));
                                    mHandler.obtainMessage(RUNNING, map2).sendToTarget();
                                } catch (Exception e) {
                                    keep2.set(false);
                                }
                            }

                            @Override
                            public void onError(ResponseThrowable throwable) {
                                // A failed goods page ends the loop silently; pages stored before
                                // it are kept.
                                keep2.set(false);
                            }
                        });

                        if (isCancel.get()) {
                            keep2.set(false);
                            break;
                        }
                    } while (keep2.get());
                }
                // The outer loop ends here after the goods phase, whether or not that phase ran.
                break;
            }
        } while (keep.get());
    }

    /**
     * Delivers progress to callbacks on the main thread. Each message is matched to a callback by
     * its action string at delivery time, so a callback replaced in between gets the later
     * messages.
     */
    private static class MyHandler extends Handler {
        private static final String ACTION = "action";
        private static final String CONTENT = "content";

        WeakReference<DownloadDataService> mService;

        MyHandler(DownloadDataService service) {
            // Bound to the main looper, not the worker thread's, so callbacks may touch UI.
            super(Looper.getMainLooper());
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            final DownloadDataService service = mService.get();
            // The service is held weakly; once it has been collected, pending messages are
            // dropped.
            if (service == null) return;

            switch (msg.what) {
                case DownloadDataService.BEGIN: {
                    // For BEGIN and END, msg.obj is the action string itself. Actions with no
                    // registered callback are ignored.
                    Callback callback = callbacks.get(msg.obj.toString());
                    if (callback != null) {
                        callback.response(1, "");
                    }
                    break;
                }
                case DownloadDataService.RUNNING: {
                    // For RUNNING, msg.obj is the map built by a loader, holding "action" and the
                    // JSON "content" that is passed on as the message. It is also logged under the
                    // "content" tag.
                    Map<String, String> map = (HashMap) msg.obj;
                    String action = map.get(ACTION).toString();
                    String msgStr = map.get(CONTENT).toString();
                    LogUtils.dTag(CONTENT, action + "_" + msgStr);
                    Callback callback = callbacks.get(action);
                    if (callback != null) {
                        callback.response(2, msgStr);
                    }
                    break;
                }
                case DownloadDataService.END: {
                    Callback callback = callbacks.get(msg.obj.toString());
                    if (callback != null) {
                        callback.response(3, "");
                    }
                    break;
                }
            }
        }
    }

    /**
     * step is 1 for begin and 3 for end, both with an empty message, or 2 for progress, with a
     * JSON object holding type, total, current, status and, on failure, error_message.
     */
    public interface Callback {
        void response(int step, String msg);
    }
}
