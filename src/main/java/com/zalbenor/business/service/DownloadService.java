/*
 * Runs background syncs that page through server lists for one shop and write the results into
 * local database tables and shared preferences, handling one intent at a time on the IntentService
 * worker thread. Static start methods register a Callback under an action string and send an
 * intent. onHandleIntent then dispatches either to a single-table handler or to the full sync,
 * which runs the table loaders in a fixed order. Progress reaches the callback on the main looper
 * through MyHandler as BEGIN, then RUNNING with a JSON map of type, total, current and status,
 * then END. The static flags isCancel and isQuick are shared by all runs: isCancel stops the
 * running loader after its current page, and isQuick selects incremental fetching based on
 * per-shop times kept in ConfigShared.
 */
package com.zalbenor.business.service;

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
import android.os.Parcelable;
import android.util.SparseLongArray;

import com.frame.core.AppHelper;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.LabelDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.database.impl.TemplateImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.discount.DiscountListBean;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsLabelBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsTypeBean;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.goods.QuickSpecBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.GoodsShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {
    /**
     * Action strings serve as keys in callbacks, as the obj of BEGIN and END messages and as the
     * ACTION entry of RUNNING maps, so a start method, its handler and MyHandler must all use the
     * same constant.
     */
    private static final String ACTION_CUSTOMERS_DATA = "com.zalbenor.business.service.action.ACTION_CUSTOMERS_DATA";
    private static final String ACTION_GOODSS_DATA = "com.zalbenor.business.service.action.ACTION_GOODSS_DATA";
    private static final String ACTION_SHOP_DATA = "com.zalbenor.business.service.action.ACTION_SHOP_DATA";
    private static final String ACTION_SHOPINFO_DATA = "com.zalbenor.business.service.action.ACTION_SHOPINFO_DATA";
    private static final String ACTION_LABEL_DATA = "com.zalbenor.business.service.action.ACTION_LABEL_DATA";
    private static final String ACTION_DEVICES_DATA = "com.zalbenor.business.service.action.ACTION_DEVICES_DATA";
    private static final String ACTION_DISCOUNTSS_DATA = "com.zalbenor.business.service.action.ACTION_DISCOUNTSS_DATA";
    private static final String ACTION_SUPPLIERS_DATA = "com.zalbenor.business.service.action.ACTION_SUPPLIERS_DATA";

    /**
     * Extra that holds the ShopBean; onHandleIntent drops an intent without it before any action
     * runs.
     */
    private static final String EXTRA_PARAM1 = "com.zalbenor.business.service.extra.PARAM1";
    /**
     * Extra that holds the customer uid filter for discounts; only startActionDiscountsData writes
     * it, and both the discount handler and the full sync read it.
     */
    private static final String EXTRA_PARAM2 = "com.torvenex.business.service.extra.PARAM2";
    /**
     * Extra that carries the shopRun value taken when a full sync was started; only
     * ACTION_SHOP_DATA intents carry it, and 0 is read when it is absent.
     */
    private static final String EXTRA_RUN = "com.zalbenor.business.service.extra.RUN";

    /**
     * Counts full sync starts. Only the most recently started full sync reports END and removes
     * its callback.
     */
    private static final AtomicInteger shopRun = new AtomicInteger(0);

    /**
     * Status codes passed to Callback.response. BEGIN and END carry empty content, and RUNNING
     * carries the JSON progress map.
     */
    public static final int BEGIN = 1;
    public static final int RUNNING = 2;
    public static final int END = 3;

    /**
     * These values equal the type field that each table loader writes into its progress JSON, so a
     * callback can compare against them to tell the tables apart.
     */
    public static final String UPDATE_SHOP = "shop";
    public static final String UPDATE_CUSTOMER = "customer";
    public static final String UPDATE_GOODS = "goods";
    public static final String UPDATE_LABEL = "label";
    public static final String UPDATE_DEVICE = "device";
    public static final String UPDATE_DISCOUNT = "discount";
    public static final String UPDATE_SUPPLIER = "supplier";

    /**
     * Values of the status field in the progress JSON. A fail entry also carries error_message and
     * reports total and current as 0.
     */
    public static final String UPDATE_SUCCESS = "success";
    public static final String UPDATE_FAIL = "fail";

    /**
     * Bound to the main looper, so every Callback.response call runs on the main thread even
     * though the loaders run on the worker thread.
     */
    private final Handler mHandler;

    /**
     * Holds one callback per action string and is shared by all service instances. A start call
     * replaces the previous callback, and a single-table callback stays registered after END until
     * the next start of the same action.
     */
    private final static ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();

    public interface Callback {
        // status:1为开始，2为进度，3为结束
        void response(int status, String content);
    }

    /**
     * startActionShopData sets this to stop whatever loader is running after its current page, and
     * each handler clears it when its own intent starts. The loaders check it before reporting and
     * after each request.
     */
    public static final AtomicBoolean isCancel = new AtomicBoolean(false);

    /**
     * When true and a stored sync time exists for the shop, the paged loaders send update_time to
     * fetch only changed rows; when false they fetch everything. The discount loader also passes
     * the flag to its DAO.
     */
    public static final AtomicBoolean isQuick = new AtomicBoolean(true);

    /**
     * The worker thread is named from the string passed to super. The handler is created here, so
     * it exists before onHandleIntent runs.
     */
    public DownloadService() {
        super("DownloadDataService");
        mHandler = new MyHandler(this);
    }

    /**
     * Forwards worker-thread messages to the registered callback on the main thread. The callback
     * is looked up when the message is delivered, so a callback that was replaced in the meantime
     * does not receive it; the new one does.
     */
    private static class MyHandler extends Handler {

        private static final String ACTION = "action";
        private static final String CONTENT = "content";

        /**
         * Held weakly so that a queued message does not keep the service alive; once the service
         * is gone, pending messages are dropped.
         */
        WeakReference<DownloadService> mService;

        MyHandler(DownloadService service) {
            super(Looper.getMainLooper());
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadService mS = mService.get();
            if (null == mS) {
                return;
            }
            // obj is the action string for BEGIN and END, and a map with action and content
            // entries for RUNNING. Any other what value is ignored.
            switch (msg.what) {
                case BEGIN:
                    DownloadService.Callback callback = callbacks.get(msg.obj.toString());
                    if (callback != null) {
                        callback.response(BEGIN, "");
                    }
                    break;
                case RUNNING:
                    Map<String, String> info = (HashMap<String, String>) msg.obj;
                    // Concatenating with an empty string turns a missing entry into the text null
                    // instead of throwing, and that key then matches no callback.
                    String action = "" + info.get(ACTION);
                    String content = "" + info.get(CONTENT);
                    DownloadService.Callback mCallback = callbacks.get(action);
                    if (mCallback != null) {
                        mCallback.response(RUNNING, content);
                    }
                    break;
                case END:
                    DownloadService.Callback callback2 = callbacks.get(msg.obj.toString());
                    if (callback2 != null) {
                        callback2.response(END, "");
                    }
                    break;
            }
        }
    }

    /**
     * Starts a sync of all tables. isCancel is raised first so that a loader still running for an
     * earlier intent stops after its current page, which lets this intent reach the worker sooner;
     * this intent's own handler clears the flag again. isQuick chooses incremental or full
     * fetching for the run. A null callback is accepted here and leaves the action unobserved.
     */
    public static void startActionShopData(ShopBean shopBean, boolean isQuick, Callback callback) {
        DownloadService.isCancel.set(true);
        DownloadService.isQuick.set(isQuick);
        callbacks.remove(ACTION_SHOP_DATA);
        if (callback != null) {
            callbacks.put(ACTION_SHOP_DATA, callback);
        }
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_SHOP_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        // Each start gets a new run number. Comparing it with shopRun later tells a superseded run
        // to skip both END and the callback removal.
        intent.putExtra(EXTRA_RUN, shopRun.incrementAndGet());
        // From Android O on, the service is started as a foreground service. onCreate then calls
        // startForeground, which such a start requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Refreshes only the shop list and the shop-wide lookup lists. The callback must not be null,
     * because ConcurrentHashMap rejects null values with a NullPointerException; the same holds
     * for every other single-table start method.
     */
    public static void startActionShopInfoData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_SHOPINFO_DATA);
        callbacks.put(ACTION_SHOPINFO_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_SHOPINFO_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Syncs customer groups and the paged customer list for one shop.
     */
    public static void startActionCustomersData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_CUSTOMERS_DATA);
        callbacks.put(ACTION_CUSTOMERS_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_CUSTOMERS_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Syncs the paged goods list and the matching SKUs for one shop.
     */
    public static void startActionGoodssData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_GOODSS_DATA);
        callbacks.put(ACTION_GOODSS_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_GOODSS_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Syncs goods labels. When the goods.code.view permission check fails, the handler makes no
     * request, so the callback receives only BEGIN and END.
     */
    public static void startActionLabelData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_LABEL_DATA);
        callbacks.put(ACTION_LABEL_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_LABEL_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Syncs the shop's printers and the custom table templates.
     */
    public static void startActionDevicesData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_DEVICES_DATA);
        callbacks.put(ACTION_DEVICES_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_DEVICES_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * customerUid is forwarded as the uids request value; null is allowed, and the two-argument
     * overload passes it.
     */
    public static void startActionDiscountsData(ShopBean shopBean, String customerUid, Callback callback) {
        callbacks.remove(ACTION_DISCOUNTSS_DATA);
        callbacks.put(ACTION_DISCOUNTSS_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_DISCOUNTSS_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        intent.putExtra(EXTRA_PARAM2, customerUid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    public static void startActionDiscountsData(ShopBean shopBean, Callback callback) {
        startActionDiscountsData(shopBean, null, callback);
    }

    /**
     * Syncs suppliers and then supplier goods; when the supplier.view permission check fails, the
     * handler returns before making any request.
     */
    public static void startActionSuppliersData(ShopBean shopBean, Callback callback) {
        callbacks.remove(ACTION_SUPPLIERS_DATA);
        callbacks.put(ACTION_SUPPLIERS_DATA, callback);
        Intent intent = new Intent(AppConfig.get_context(), DownloadService.class);
        intent.setAction(ACTION_SUPPLIERS_DATA);
        intent.putExtra(EXTRA_PARAM1, (Parcelable) shopBean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification channel is created and the service is promoted here, before any intent
        // is handled, because startForeground has to follow startForegroundService promptly.
        // Sound, lights and vibration are turned off on the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) AppConfig.get_context().getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager) {
                NotificationChannel notificationChannel = new NotificationChannel("whb001", "网货帮", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "whb001");  //与channelId对应
            Notification notification = builder.build();
            // Every instance uses the same notification id, and startForeground requires a
            // non-zero id.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the worker thread. Intents are handled one at a time in arrival order, so
        // handlers for different intents never run at the same time.
        if (intent == null) {
            return;
        }
        // A missing shop ends the intent silently: no BEGIN or END is sent, so the callback hears
        // nothing.
        ShopBean shopBean = intent.getParcelableExtra(EXTRA_PARAM1);
        if (shopBean == null) {
            return;
        }
        final String action = intent.getAction();
        // An action that no case lists is ignored.
        switch (action) {
            case ACTION_SHOP_DATA:
                handleActionShopData(shopBean, intent);
                // This removal is posted on the same main looper and after END was queued, so the
                // callback still receives END before it is removed. A callback of a newer full sync
                // is kept.
                int run = intent.getIntExtra(EXTRA_RUN, 0);
                mHandler.postDelayed(() -> {
                    if (run == shopRun.get()) {
                        callbacks.remove(action);
                    }
                }, 500);
                break;
            case ACTION_SHOPINFO_DATA:
                handleActionUpdateShopInfo(shopBean, intent);
                break;
            case ACTION_CUSTOMERS_DATA:
                handleActionUpdateCustomers(shopBean, intent);
                break;
            case ACTION_GOODSS_DATA:
                handleActionUpdateGoodss(shopBean, intent);
                break;
            case ACTION_LABEL_DATA:
                handleActionUpdateLabel(shopBean, intent);
                break;
            case ACTION_DEVICES_DATA:
                handleActionUpdateDevices(shopBean, intent);
                break;
            case ACTION_DISCOUNTSS_DATA:
                handleActionUpdateDiscounts(shopBean, intent);
                break;
            case ACTION_SUPPLIERS_DATA:
                handleActionUpdateSuppliers(shopBean, intent);
                break;
        }
    }

    /**
     * 数据同步
     */
    private void handleActionShopData(ShopBean shopBean, Intent intent) {
        // BEGIN goes to whichever callback is registered under ACTION_SHOP_DATA when the message
        // is delivered.
        mHandler.obtainMessage(BEGIN, ACTION_SHOP_DATA).sendToTarget();

        // Clearing the flag here undoes the cancel raised by this run's own start call; after this
        // point, only a newer startActionShopData can stop the steps below.
        isCancel.set(false);

        // Each step is skipped once a cancel arrives. All steps report RUNNING under
        // ACTION_SHOP_DATA, so one callback sees every table's progress, told apart by the type
        // field.
        if (!isCancel.get()) {
            handleActionShopInfo(shopBean, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            handleActionCustomersData(shopBean, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            handleActionGoodssData(shopBean, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            handleActionLabelData(shopBean, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            handleActionDevicesData(shopBean, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            // startActionShopData puts no EXTRA_PARAM2, so customerUid is null here and setUids
            // receives null.
            String customerUid = intent.getStringExtra(EXTRA_PARAM2);
            handleActionDiscountsData(shopBean, customerUid, ACTION_SHOP_DATA);
        }

        if (!isCancel.get()) {
            handleActionSuppliersData(shopBean, ACTION_SHOP_DATA);
        }

        // This restores incremental mode for later single-table syncs, whatever mode this run
        // used. A run that a newer full sync replaced leaves the mode that sync set.
        int run = intent.getIntExtra(EXTRA_RUN, 0);
        if (run == shopRun.get()) {
            DownloadService.isQuick.set(true);
        }
        // END is posted rather than sent as a message, so the run check happens on the main thread
        // at delivery; a superseded run stays silent and leaves END to the newer one.
        mHandler.post(() -> {
            Callback callback = callbacks.get(ACTION_SHOP_DATA);
            if (callback != null && run == shopRun.get()) {
                callback.response(END, "");
            }
        });
    }

    /**
     * Every single-table handler has the same shape: BEGIN, clear isCancel, load, END. Unlike the
     * full sync, they send END even when a cancel stopped the loader, and they never reset
     * isQuick.
     */
    private void handleActionUpdateShopInfo(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_SHOPINFO_DATA).sendToTarget();

        isCancel.set(false);

        handleActionShopInfo(shopBean, ACTION_SHOPINFO_DATA);

        // END is queued after every RUNNING message the loader sent, and one handler delivers its
        // messages in order, so END reaches the callback last.
        mHandler.obtainMessage(END, ACTION_SHOPINFO_DATA).sendToTarget();
    }

    private void handleActionUpdateCustomers(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_CUSTOMERS_DATA).sendToTarget();

        isCancel.set(false);

        handleActionCustomersData(shopBean, ACTION_CUSTOMERS_DATA);

        mHandler.obtainMessage(END, ACTION_CUSTOMERS_DATA).sendToTarget();
    }

    private void handleActionUpdateGoodss(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_GOODSS_DATA).sendToTarget();

        isCancel.set(false);

        handleActionGoodssData(shopBean, ACTION_GOODSS_DATA);

        mHandler.obtainMessage(END, ACTION_GOODSS_DATA).sendToTarget();
    }

    private void handleActionUpdateLabel(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_LABEL_DATA).sendToTarget();

        isCancel.set(false);

        handleActionLabelData(shopBean, ACTION_LABEL_DATA);

        mHandler.obtainMessage(END, ACTION_LABEL_DATA).sendToTarget();
    }

    private void handleActionUpdateDevices(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_DEVICES_DATA).sendToTarget();

        isCancel.set(false);

        handleActionDevicesData(shopBean, ACTION_DEVICES_DATA);

        mHandler.obtainMessage(END, ACTION_DEVICES_DATA).sendToTarget();
    }

    private void handleActionUpdateDiscounts(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_DISCOUNTSS_DATA).sendToTarget();

        isCancel.set(false);

        // The uid filter comes only from this extra, which startActionDiscountsData sets.
        String customerUid = intent.getStringExtra(EXTRA_PARAM2);
        handleActionDiscountsData(shopBean, customerUid, ACTION_DISCOUNTSS_DATA);

        mHandler.obtainMessage(END, ACTION_DISCOUNTSS_DATA).sendToTarget();
    }

    private void handleActionUpdateSuppliers(ShopBean shopBean, Intent intent) {
        mHandler.obtainMessage(BEGIN, ACTION_SUPPLIERS_DATA).sendToTarget();

        isCancel.set(false);

        handleActionSuppliersData(shopBean, ACTION_SUPPLIERS_DATA);

        mHandler.obtainMessage(END, ACTION_SUPPLIERS_DATA).sendToTarget();
    }

    /**
     * Loads the shop list and four lookup lists. Only the shop list reports progress. The color,
     * size, remark and category requests write into GoodsShared on success, ignore errors, and run
     * even after a cancel.
     */
    private void handleActionShopInfo(ShopBean shopBean, String action) {
        // Each call gets its own progress map; the success or error path fills in total, current
        // and status before the map is serialized.
        Map<String, String> info = new HashMap<>();
        info.put("type", "shop");
        ShopBean.getShops(new ResponseFlowable<ResponseBody>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // The whole body is buffered and read from a clone, so this read does not
                    // consume the body's own buffer. The charset comes from the Content-Type
                    // header and falls back to UTF-8.
                    BufferedSource source = body.source();
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    String content = buffer.clone().readString(charset);
                    // Every exact occurrence of an empty user_roles array is rewritten as an empty
                    // object before Gson parses the list; any spelling other than this compact
                    // form is not matched.
                    if (content.contains("\"user_roles\":[]")) {
                        content = content.replace("\"user_roles\":[]", "\"user_roles\":{}");
                    }
                    List<ShopBean> result = GsonNewFactory.getGson().fromJson(content, new TypeToken<List<ShopBean>>() {
                    }.getType());
                    // A null or empty list leaves the stored shops untouched and the progress map
                    // holding only its type. That map is still reported unless a cancel has
                    // arrived.
                    if (result != null && result.size() > 0) {
                        TokenShared.getInstance().setShops(result);
                        // The default shop is replaced with the fresh copy that has the same id as
                        // the shop being synced; if no copy matches, the default stays as it was.
                        for (ShopBean shop : result) {
                            if (Objects.equals(shopBean.getId(), shop.getId())) {
                                TokenShared.getInstance().updateDefShop(shop);
                                break;
                            }
                        }
                        // The shop list arrives in one response, so total and current are equal,
                        // for example 3 and 3.
                        info.put("total", String.valueOf(result.size()));
                        info.put("current", String.valueOf(result.size()));
                        info.put("status", UPDATE_SUCCESS);
                    }
                    // The cancel check comes after the shops are saved, so a cancel suppresses
                    // only the report, not the write.
                    if (isCancel.get()) {
                        return;
                    }
                    Map<String, String> hash = new HashMap<>();
                    hash.put(MyHandler.ACTION, action);
                    hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                    mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A cancelled run reports nothing; otherwise the failure reaches the callback with
                // the exception message.
                if (isCancel.get()) {
                    return;
                }
                info.put("total", "0");
                info.put("current", "0");
                info.put("status", UPDATE_FAIL);
                info.put("error_message", throwable.getMessage());
                Map<String, String> hash = new HashMap<>();
                hash.put(MyHandler.ACTION, action);
                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
            }
        });

        QuickSpecBean.getQuickColors(new ResponseFlowable<List<QuickSpecBean>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(List<QuickSpecBean> data) {
                GoodsShared.putQuickColors(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        QuickSpecBean.getQuickSizes(new ResponseFlowable<List<QuickSpecBean>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(List<QuickSpecBean> data) {
                GoodsShared.putQuickSizes(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        QuickRemarkBean.getShopRemarkList(shopBean.getId(), new ResponseFlowable<List<QuickRemarkBean>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(List<QuickRemarkBean> data) {
                GoodsShared.putQuickRemarks(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });

        GoodsTypeBean.getCategoryList(new ResponseFlowable<List<GoodsTypeBean>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(List<GoodsTypeBean> data) {
                GoodsShared.putGoodsTypes(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * Replaces the shop's customer groups only when the server returns at least one group; an
     * empty or failed reply keeps the old rows. Both filter arguments are passed as null.
     */
    private void handleActionCustomerGroupData(ShopBean shopBean) {
        CustomerGroupBean.getShopGroupList(null, null, new ResponseFlowable<List<CustomerGroupBean>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(List<CustomerGroupBean> data) {
                if (null != data && data.size() > 0) {
                    // Deleting before adding makes the shop's local groups match the returned list
                    // exactly.
                    CustomerGroupDaoImpl.instance().deleteGroupByShopId(shopBean.getId());
                    CustomerGroupDaoImpl.instance().addGroups(data);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * Pages through customers ten at a time and stores each page. The page counter, last page,
     * loop flag and running count are atomics because the anonymous callback must change them, and
     * they carry state from one page to the next.
     */
    private void handleActionCustomersData(ShopBean shopBean, String action) {
        Map<String, String> info = new HashMap<>();
        info.put("type", "customer");
        // Customer groups load first and report no progress of their own.
        handleActionCustomerGroupData(shopBean);
        AtomicInteger page = new AtomicInteger(0);
        AtomicInteger last_page = new AtomicInteger(0);
        AtomicInteger current_size = new AtomicInteger(0);
        AtomicBoolean do_while = new AtomicBoolean(false);
        SparseLongArray array = ConfigShared.instance().getCustomerDataTime();
        AtomicLong longTime = new AtomicLong(0L);
        int shopId = shopBean.getId();
        CustomerParams.Search search = new CustomerParams.Search();
        search.setPerpage(10);
        // Incremental mode needs isQuick and a stored time above 0 for this shop; a shop that was
        // never synced, or a run with isQuick false, fetches every customer.
        if (isQuick.get() && null != array && array.get(shopId) > 0) {
            search.setUpdate_time(AppHelper.dateW3cString(new Date(array.get(shopId))));
        }
        do {
            // Pages start at 1 because the counter is incremented before each request.
            search.setPage(page.addAndGet(1));
            // The loop condition reads do_while as soon as this call returns. If the callback has
            // not set the flag by then, it is still false and the loop stops after one page.
            CustomerListBean.getCustomers(shopBean, search
                    , new ResponseFlowable<CustomerListBean>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(CustomerListBean http_entity) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                last_page.set(http_entity.getLast_page());
                                // With last_page 3, the flag is true after pages 1 and 2 and false
                                // after page 3, which ends the loop.
                                do_while.set(page.get() < last_page.get());
                                // The device-clock time of the latest page received becomes the
                                // next update_time cutoff.
                                longTime.set(System.currentTimeMillis());
                                List<CustomerBean> datas = http_entity.getData();
                                info.put("total", String.valueOf(http_entity.getTotal()));
                                // current accumulates across pages, so 25 customers at 10 per page
                                // report 10, 20 and then 25, each against a total of 25.
                                info.put("current", String.valueOf(current_size.addAndGet(datas.size())));
                                info.put("status", UPDATE_SUCCESS);
                                CustomerDaoImpl.instance().smartSetCustomers(datas);
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                // A malformed page, such as one with null data, ends the loop and
                                // clears last_page so that the cutoff is not saved; no failure is
                                // reported.
                                do_while.set(false);
                                last_page.set(0);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            if (!isCancel.get()) {
                                info.put("total", "0");
                                info.put("current", "0");
                                info.put("status", UPDATE_FAIL);
                                info.put("error_message", ex.getMessage());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            }
                            // An error stops paging even after a cancel, and clearing last_page
                            // leaves the saved cutoff unchanged.
                            do_while.set(false);
                            last_page.set(0);
                        }
                    });
            // A cancel returns before the cutoff is written, so the next incremental run starts
            // from the previous time and fetches these pages again.
            if (isCancel.get()) {
                do_while.set(false);
                return;
            }
        } while (do_while.get());
        // The sync time is stored only when the loop reached the server's last page. Example: 25
        // customers at 10 per page give last_page 3, and after page 3 the time is saved. A page
        // that fails, the last one too, sets last_page to 0, so the old cutoff is kept. A cancel
        // returns earlier and never gets here.
        if (page.get() == last_page.get()) {
            // A successful empty reply that reports last_page 0 also skips this save, because page
            // is already 1.
            ConfigShared.instance().setCustomerDataTime(shopId, longTime.get());
        }
    }

    /**
     * Pages through goods 300 at a time with the same loop, cancel and cutoff rules as customers.
     * It parses the raw body itself and keeps the SKU and goods tables in step.
     */
    private void handleActionGoodssData(ShopBean shopBean, String action) {
        Map<String, String> info = new HashMap<>();
        info.put("type", "goods");
        AtomicInteger page = new AtomicInteger(0);
        AtomicInteger last_page = new AtomicInteger(0);
        AtomicInteger current_size = new AtomicInteger(0);
        AtomicBoolean do_while = new AtomicBoolean(false);
        SparseLongArray array = ConfigShared.instance().getGoodsDataTime();
        AtomicLong longTime = new AtomicLong(0L);
        int shopId = shopBean.getId();
        GoodsParams.Params params = new GoodsParams.Params();
        // Status 2 and type 2 are sent as request filters exactly as given; items that come back
        // with another status are still handled below.
        params.setStatus(2);
        params.setType(2);
        params.setPerpage(300);
        if (isQuick.get() && null != array && array.get(shopId) > 0) {
            params.setUpdate_time(AppHelper.dateW3cString(new Date(array.get(shopId))));
        }
        do {
            params.setPage(page.addAndGet(1));
            GoodsListBean.getNewGoods(shopBean, params
                    , new ResponseFlowable<ResponseBody>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(ResponseBody result) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                BufferedSource source = result.source();
                                source.request(Long.MAX_VALUE);
                                Buffer buffer = source.buffer();
                                Charset charset = StandardCharsets.UTF_8;
                                MediaType contentType = result.contentType();
                                if (contentType != null) {
                                    charset = contentType.charset(StandardCharsets.UTF_8);
                                }
                                // The body is read from a buffer clone in the declared charset,
                                // UTF-8 by default, and parsed into a GoodsListBean with the
                                // shared Gson.
                                String data = buffer.clone().readString(charset);
                                GoodsListBean http_entity = GsonNewFactory.getGson().fromJson(data, GoodsListBean.class);
                                last_page.set(http_entity.getLast_page());
                                do_while.set(page.get() < last_page.get());
                                longTime.set(System.currentTimeMillis());
                                List<GoodsListBean.GoodsBean> datas = http_entity.getData();
                                info.put("total", String.valueOf(http_entity.getTotal()));
                                info.put("current", String.valueOf(current_size.addAndGet(datas.size())));
                                info.put("status", UPDATE_SUCCESS);
                                // down_shop_goods_ids is acted on only when the reply is for page
                                // 1, so those SKUs are deleted once per run, before any goods are
                                // stored.
                                if (http_entity.getCurrent_page() == 1 && !StringUtils.isEmpty(http_entity.getDown_shop_goods_ids())) {
                                    SkuDaoImpl.instance().deleteSkuById(http_entity.getDown_shop_goods_ids());
                                }

                                // Any item whose status is not 2 is deleted from the SKU table and
                                // dropped from the list, so neither smartSet call below sees it.
                                // The progress count above still includes it.
                                for (Iterator<GoodsListBean.GoodsBean> iterator = datas.iterator(); iterator.hasNext(); ) {
                                    GoodsListBean.GoodsBean bean = iterator.next();
                                    if (bean.getStatus() != 2) {
                                        SkuDaoImpl.instance().deleteSkuById(bean.getId());
                                        iterator.remove();
                                    }
                                }
                                // SKUs are written before goods, and both calls receive the same
                                // filtered list.
                                SkuDaoImpl.instance().smartSetSkus(datas);

                                GoodsDaoImpl.instance().smartSetGoods(datas);
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                do_while.set(false);
                                last_page.set(0);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            if (!isCancel.get()) {
                                info.put("total", "0");
                                info.put("current", "0");
                                info.put("status", UPDATE_FAIL);
                                info.put("error_message", ex.getMessage());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            }
                            do_while.set(false);
                            last_page.set(0);
                        }
                    });
            // As in every loader, a cancel returns before the cutoff is saved.
            if (isCancel.get()) {
                do_while.set(false);
                return;
            }
        } while (do_while.get());
        if (page.get() == last_page.get()) {
            ConfigShared.instance().setGoodsDataTime(shopId, longTime.get());
        }
    }

    /**
     * Loads goods labels 80 per page into LabelDaoImpl for this shop id, with the same paging,
     * cancel and cutoff rules as customers. Without the goods.code.view permission it returns
     * before any request or report, and the label cutoff is left as it was.
     */
    private void handleActionLabelData(ShopBean shopBean, String action) {
        if (!AppHelper.checkPermission("goods.code.view")) {
            return;
        }
        Map<String, String> info = new HashMap<>();
        info.put("type", "label");
        AtomicInteger page = new AtomicInteger(0);
        AtomicInteger last_page = new AtomicInteger(0);
        AtomicInteger current_size = new AtomicInteger(0);
        AtomicBoolean do_while = new AtomicBoolean(false);
        SparseLongArray array = ConfigShared.instance().getLabelDataTime();
        AtomicLong longTime = new AtomicLong(0L);
        int shopId = shopBean.getId();
        GoodsParams.Label label = new GoodsParams.Label();
        // The shop id is set in the request parameters, not passed as a ShopBean argument as in
        // the other loaders.
        label.setShop_id(shopId);
        label.setPerpage(80);
        if (isQuick.get() && null != array && array.get(shopId) > 0) {
            label.setUpdate_time(AppHelper.dateW3cString(new Date(array.get(shopId))));
        }
        do {
            label.setPage(page.addAndGet(1));
            GoodsLabelBean.getGoodsLabel(label
                    , new ResponseFlowable<GoodsLabelBean>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(GoodsLabelBean http_entity) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                last_page.set(http_entity.getLast_page());
                                do_while.set(page.get() < last_page.get());
                                longTime.set(System.currentTimeMillis());
                                List<CodeBean> datas = http_entity.getData();
                                info.put("total", String.valueOf(http_entity.getTotal()));
                                info.put("current", String.valueOf(current_size.addAndGet(datas.size())));
                                info.put("status", UPDATE_SUCCESS);
                                // Stored codes are tied to shopId, the same id that keys the label
                                // cutoff.
                                LabelDaoImpl.instance().smartSetCodes(datas, shopId);
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                do_while.set(false);
                                last_page.set(0);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            if (!isCancel.get()) {
                                info.put("total", "0");
                                info.put("current", "0");
                                info.put("status", UPDATE_FAIL);
                                info.put("error_message", ex.getMessage());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            }
                            do_while.set(false);
                            last_page.set(0);
                        }
                    });
            if (isCancel.get()) {
                do_while.set(false);
                return;
            }
        } while (do_while.get());
        if (page.get() == last_page.get()) {
            ConfigShared.instance().setLabelDataTime(shopId, longTime.get());
        }
    }

    /**
     * Loads the shop's printers in a single request with no paging and no cutoff, then loads the
     * custom table templates. The device rows are replaced even after a cancel has arrived; the
     * cancel only suppresses the report.
     */
    private void handleActionDevicesData(ShopBean shopBean, String action) {
        Map<String, String> info = new HashMap<>();
        info.put("type", "device");
        AtomicInteger total = new AtomicInteger(0);
        MachineBean.getPrinters(shopBean
                , new ResponseFlowable<List<MachineBean>>(RxHelper.TRAMPOLINE) {
                    @Override
                    public void onSuccess(List<MachineBean> data) {
                        // A single reply makes total and current match; for example, 2 printers
                        // report 2 of 2.
                        info.put("total", String.valueOf(data.size()));
                        info.put("current", String.valueOf(total.addAndGet(data.size())));
                        info.put("status", UPDATE_SUCCESS);
                        // Old rows for the shop are deleted first, so the local devices match the
                        // returned list, and an empty list leaves the shop with no devices.
                        DeviceDaoImpl.instance().deleteDevicesByShopId(shopBean.getId());
                        DeviceDaoImpl.instance().smartSetDevices(data);
                        if (isCancel.get()) {
                            return;
                        }
                        Map<String, String> hash = new HashMap<>();
                        hash.put(MyHandler.ACTION, action);
                        hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                        mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        if (isCancel.get()) {
                            return;
                        }
                        info.put("total", "0");
                        info.put("current", "0");
                        info.put("status", UPDATE_FAIL);
                        info.put("error_message", ex.getMessage());
                        Map<String, String> hash = new HashMap<>();
                        hash.put(MyHandler.ACTION, action);
                        hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                        mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                    }
                });

        // Template errors are ignored and never reported; on success the page's data list is
        // handed to TemplateImpl.
        TemplateModel.getCustomTableTemplate(new ResponseFlowable<PageEntity<List<TemplateModel>>>(RxHelper.TRAMPOLINE) {
            @Override
            public void onSuccess(PageEntity<List<TemplateModel>> data) {
                TemplateImpl.instance().smartSetTemplate(data.getData());
            }

            @Override
            public void onError(ResponseThrowable ex) {

            }
        });
    }

    /**
     * Loads discounts two entries per page, with the same loop, cancel and cutoff rules as
     * customers; each entry's discount is stored by its own DAO call.
     */
    private void handleActionDiscountsData(ShopBean shopBean, String customerUid, String action) {
        Map<String, String> info = new HashMap<>();
        info.put("type", "discount");
        AtomicInteger page = new AtomicInteger(0);
        AtomicInteger last_page = new AtomicInteger(0);
        AtomicInteger current_size = new AtomicInteger(0);
        AtomicBoolean do_while = new AtomicBoolean(false);
        SparseLongArray array = ConfigShared.instance().discountDataTime();
        AtomicLong longTime = new AtomicLong(0L);
        int shopId = shopBean.getId();
        CustomerParams.DownloadDiscount params = new CustomerParams.DownloadDiscount();
        params.setUids(customerUid);
        params.setPerpage(2);
        params.setType(2);
        if (isQuick.get() && null != array && array.get(shopId) > 0) {
            // The cutoff is moved back by 360000 ms, six minutes, before it is sent. A stored time
            // of 1000000 ms asks for rows updated after 640000 ms, so rows near the previous
            // cutoff are fetched again.
            params.setUpdate_time(AppHelper.dateW3cString(new Date(array.get(shopId) - 360000)));
        }
        do {
            params.setPage(page.addAndGet(1));
            DiscountListBean.getNewDiscounts(shopBean, params
                    , new ResponseFlowable<ResponseBody>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(ResponseBody result) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                BufferedSource source = result.source();
                                source.request(Long.MAX_VALUE);
                                Buffer buffer = source.buffer();
                                Charset charset = StandardCharsets.UTF_8;
                                MediaType contentType = result.contentType();
                                if (contentType != null) {
                                    charset = contentType.charset(StandardCharsets.UTF_8);
                                }
                                String data = buffer.clone().readString(charset);
                                DiscountListBean http_entity = GsonNewFactory.getGson().fromJson(data, DiscountListBean.class);
                                last_page.set(http_entity.getLast_page());
                                do_while.set(page.get() < last_page.get());
                                longTime.set(System.currentTimeMillis());
                                List<DiscountListBean.DataBean> datas = http_entity.getData();
                                info.put("total", String.valueOf(http_entity.getTotal()));
                                info.put("current", String.valueOf(current_size.addAndGet(datas.size())));
                                info.put("status", UPDATE_SUCCESS);
                                for (DiscountListBean.DataBean item : http_entity.getData()) {
                                    // Each entry is written with the current value of isQuick, so
                                    // the DAO receives the same mode the request used unless
                                    // isQuick changed between pages.
                                    DiscountDaoImpl.instance().smartSetDiscounts(shopId, item.getDiscount(), DownloadService.isQuick.get());
                                }
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                do_while.set(false);
                                last_page.set(0);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            if (!isCancel.get()) {
                                info.put("total", "0");
                                info.put("current", "0");
                                info.put("status", UPDATE_FAIL);
                                info.put("error_message", ex.getMessage());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            }
                            do_while.set(false);
                            last_page.set(0);
                        }
                    });
            // A cancel returns before the discount cutoff is stored.
            if (isCancel.get()) {
                do_while.set(false);
                return;
            }
        } while (do_while.get());
        if (page.get() == last_page.get()) {
            ConfigShared.instance().setDiscountDataTime(shopId, longTime.get());
        }
    }

    /**
     * Loads the full supplier list and then supplier goods incrementally, reporting both phases
     * through one progress map. Without the supplier.view permission it returns before any
     * request.
     */
    private void handleActionSuppliersData(ShopBean shopBean, String action) {
        if (!AppHelper.checkPermission("supplier.view")) {
            return;
        }
        Map<String, String> info = new HashMap<>();
        info.put("type", "supplier");
        AtomicInteger page = new AtomicInteger(0);
        AtomicInteger last_page = new AtomicInteger(0);
        AtomicInteger current_size = new AtomicInteger(0);
        AtomicBoolean do_while = new AtomicBoolean(false);
        SupplierParams.Get params = new SupplierParams.Get();
        // Suppliers are sent no update_time, so every run fetches the whole list ten per page, and
        // no supplier cutoff is stored.
        params.setPerPage(10);
        do {
            params.setPage(page.addAndGet(1));
            SupplierListBean.getSuppliers2(shopBean, params
                    , new ResponseFlowable<SupplierListBean>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(SupplierListBean http_entity) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                last_page.set(http_entity.getLast_page());
                                do_while.set(page.get() < last_page.get());
                                // The supplier phase reports against twice the supplier total plus
                                // one, which keeps the bar under half: 5 suppliers report 5 of 11.
                                info.put("total", String.valueOf(http_entity.getTotal() * 2 + 1));
                                info.put("current", String.valueOf(current_size.addAndGet(http_entity.getData().size())));
                                info.put("status", UPDATE_SUCCESS);
                                SupplierDaoImpl.instance().smartSetSuppliers(http_entity.getData());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                // Only the loop flag is cleared here. status keeps the value from
                                // the previous page, or stays unset if this was page 1.
                                do_while.set(false);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            if (!isCancel.get()) {
                                info.put("total", "0");
                                info.put("current", "0");
                                info.put("status", UPDATE_FAIL);
                                info.put("error_message", ex.getMessage());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            }
                            do_while.set(false);
                        }
                    });
            if (isCancel.get()) {
                do_while.set(false);
                return;
            }
        } while (do_while.get());
        // Supplier goods load only when no cancel has arrived and the last supplier status is
        // success. An error on any page sets fail and skips them, and a parse failure on page 1
        // leaves status unset, which skips them as well.
        if (isCancel.get() || !UPDATE_SUCCESS.equals(info.get("status"))) {
            return;
        }
        // The goods phase reuses info, so type stays supplier and status stays success, while
        // total and current switch to goods counts.
        AtomicInteger goodsPage = new AtomicInteger(0);
        AtomicInteger goods_last_page = new AtomicInteger(0);
        AtomicInteger goods_current_size = new AtomicInteger(0);
        AtomicBoolean goods_do_while = new AtomicBoolean(false);
        SparseLongArray array = ConfigShared.instance().getSupplierGoodsDataTime();
        AtomicLong longTime = new AtomicLong(0L);
        int shopId = shopBean.getId();
        SupplierParams.Goods goods = new SupplierParams.Goods();
        goods.setPerpage(100);
        // Supplier goods fetch 100 per page and use their own stored cutoff for each shop.
        if (isQuick.get() && null != array && array.get(shopId) > 0) {
            goods.setUpdate_time(AppHelper.dateW3cString(new Date(array.get(shopId))));
        }
        do {
            goods.setPage(goodsPage.addAndGet(1));
            SupplierGoodsListBean.getSupplierGoodss(shopBean, goods
                    , new ResponseFlowable<SupplierGoodsListBean>(RxHelper.TRAMPOLINE) {
                        @Override
                        public void onSuccess(SupplierGoodsListBean http_entity) {
                            if (isCancel.get()) {
                                return;
                            }
                            try {
                                goods_last_page.set(http_entity.getLast_page());
                                goods_do_while.set(goodsPage.get() < goods_last_page.get());
                                longTime.set(System.currentTimeMillis());
                                info.put("total", String.valueOf(http_entity.getTotal()));
                                // Current is half the supplier goods received plus half their
                                // total. Example: 300 goods at 100 per page report 200, 250, then
                                // 300 against a total of 300.
                                info.put("current", String.valueOf((goods_current_size.addAndGet(http_entity.getData().size()) + http_entity.getTotal()) / 2));
                                info.put("status", UPDATE_SUCCESS);
                                SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(http_entity.getData());
                                Map<String, String> hash = new HashMap<>();
                                hash.put(MyHandler.ACTION, action);
                                hash.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(info));
                                mHandler.obtainMessage(RUNNING, hash).sendToTarget();
                            } catch (Exception e) {
                                goods_do_while.set(false);
                                goods_last_page.set(0);
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable ex) {
                            // Supplier goods errors send no progress. The loop just stops, and the
                            // stored cutoff is kept because last_page is cleared.
                            goods_do_while.set(false);
                            goods_last_page.set(0);
                        }
                    });
            // A cancel returns before the supplier goods cutoff is written.
            if (isCancel.get()) {
                goods_do_while.set(false);
                return;
            }
        } while (goods_do_while.get());
        // As with customers, the cutoff is saved only when the last page was reached without a
        // failure.
        if (goodsPage.get() == goods_last_page.get()) {
            ConfigShared.instance().setSupplierGoodsDataTime(shopId, longTime.get());
        }
    }

    /**
     * Syncs the default shop's info with a no-op callback, which meets the non-null callback rule.
     * A null default shop becomes a null extra, and onHandleIntent then drops the intent.
     */
    public static void synLocalShop() {
        startActionShopInfoData(TokenShared.getInstance().getDefaultShop(), (status, content) -> {
        });
    }

    /**
     * Background customer refresh for the default shop; its progress is discarded.
     */
    public static void synLocalCustomer() {
        startActionCustomersData(TokenShared.getInstance().getDefaultShop(), (status, content) -> {
        });
    }

    /**
     * Background goods and SKU refresh for the default shop, in whichever mode isQuick holds when
     * the intent runs.
     */
    public static void synLocalGoodsStock() {
        startActionGoodssData(TokenShared.getInstance().getDefaultShop(), (status, content) -> {
        });
    }

    /**
     * Uses the overload without a uid, so the discount request is sent with a null uids value.
     */
    public static void synLocalDiscounts() {
        startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), (status, content) -> {
        });
    }

    /**
     * Supplier refresh for the default shop; without the supplier.view permission the handler
     * sends only BEGIN and END.
     */
    public static void synLocalSuppliers() {
        startActionSuppliersData(TokenShared.getInstance().getDefaultShop(), (status, content) -> {
        });
    }
}
