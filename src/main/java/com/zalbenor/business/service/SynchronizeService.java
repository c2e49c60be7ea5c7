/*
 * Downloads paged lists in the background and streams each page to a caller-supplied callback on
 * the main thread. The static start methods register a callback per action, give the run an
 * increasing id and start the service (as a foreground service on Android O and later).
 * onHandleIntent runs on the IntentService worker thread and picks a handler, which posts BEGIN,
 * requests page 1, 2, 3 and so on, posts each page as JSON in a RUNNING message, and posts END
 * tagged with the run id. MyHandler delivers these messages and drops the END of any run that a
 * newer start for the same action has superseded.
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

import com.frame.core.model.stock.StockAlarmListBean;
import com.frame.core.model.supplier.SupplierDiscountListBean;
import com.frame.core.params.StockParams;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.zalbenor.business.AppConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SynchronizeService extends IntentService {

    /**
     * Each action string is both the Intent action and the key into callbacks and latestRuns.
     */
    private static final String ACTION_ALARM_GOODS_DATA = "com.torvenex.business.service.action.ACTION_ALARM_GOODS_DATA";
    private static final String ACTION_SUPPLIER_DISCOUNT_GOODS_DATA = "com.torvenex.business.service.action.ACTION_SUPPLIER_DISCOUNT_GOODS_DATA";
    private static final String EXTRA_PARAM1 = "com.torvenex.business.service.extra.PARAM1";

    /**
     * These states are used both as Message.what and as the state argument of Callback.response.
     */
    public static final int BEGIN = 0x01;
    public static final int RUNNING = 0x02;
    public static final int END = 0x03;

    /**
     * Holds one callback per action; a newer start for the same action replaces the older
     * callback, and the END of the latest run removes the entry.
     */
    private static final ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();
    private static final String EXTRA_RUN_ID = "com.torvenex.business.service.extra.RUN_ID";
    /**
     * Run ids are shared by both actions and start at 1, because incrementAndGet runs before the
     * first use.
     */
    private static final AtomicInteger runIds = new AtomicInteger(0);
    /**
     * Maps each action to the id of its most recent start, so that MyHandler can ignore END
     * messages from older runs.
     */
    private static final ConcurrentHashMap<String, Integer> latestRuns = new ConcurrentHashMap<>();
    /**
     * IntentService handles one intent at a time on its worker thread, so this value stays the id
     * of the intent currently being handled until its END is posted.
     */
    private int mRunId;

    public interface Callback {
        /**
         * The message is "START" for BEGIN, the Gson JSON of one fetched page for RUNNING, and
         * "END" for END; it is called on the main thread.
         */
        void response(int state, String msg);
    }

    /**
     * Bound to the main looper, so the worker thread's messages reach callbacks on the UI thread.
     */
    private final Handler mHandler = new MyHandler(this);

    private static class MyHandler extends Handler {

        private static final String ACTION = "action";
        private static final String CONTENT = "content";
        /**
         * A weak reference, so messages are ignored once the service object has been collected.
         */
        WeakReference<SynchronizeService> mService;

        MyHandler(SynchronizeService service) {
            super(Looper.getMainLooper());
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mService.get() == null || msg == null) return;
            switch (msg.what) {
                case BEGIN:
                    // For BEGIN and END, msg.obj is the action string.
                    SynchronizeService.Callback begin = callbacks.get(msg.obj.toString());
                    if (begin != null) begin.response(BEGIN, "START");
                    break;
                case RUNNING:
                    // For RUNNING, msg.obj is the map built in the handlers; concatenation with ""
                    // turns a missing entry into "null" rather than a null String.
                    HashMap object = (HashMap) msg.obj;
                    String action = "" + object.get(ACTION);
                    String content = "" + object.get(CONTENT);
                    SynchronizeService.Callback running = callbacks.get(action);
                    if (running != null) running.response(RUNNING, content);
                    break;
                case END:
                    // An example: two quick alarm starts get run ids 1 and 2, so latestRuns holds
                    // 2; the END of run 1 arrives with arg1 = 1 and is skipped, which keeps run
                    // 2's callback registered.
                    Integer latest = latestRuns.get(msg.obj.toString());
                    if (latest != null && latest != msg.arg1) break;
                    SynchronizeService.Callback end = callbacks.get(msg.obj.toString());
                    if (end != null) end.response(END, "END");
                    // After removal, later messages for this action find no callback until the
                    // next start registers one.
                    callbacks.remove(msg.obj.toString());
                    break;
            }
        }
    }

    public SynchronizeService() {
        super("SynchronizeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From O on, a service started with startForegroundService must call startForeground,
        // which in turn needs a notification channel; earlier versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "whb006";
            NotificationManager manager = (NotificationManager) AppConfig.get_context().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "网货帮", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }
    }

    /**
     * The callback is stored before the run id is recorded and the service started, so the BEGIN
     * message of this run already finds it; the context argument only names the component, and
     * AppConfig's context actually starts the service.
     */
    public static void startActionAlarmGoodsData(Context context, StockParams.Get param, Callback callback) {
        callbacks.remove(ACTION_ALARM_GOODS_DATA);
        callbacks.put(ACTION_ALARM_GOODS_DATA, callback);
        Intent intent = new Intent(context, SynchronizeService.class);
        intent.setAction(ACTION_ALARM_GOODS_DATA);
        intent.putExtra(EXTRA_PARAM1, param);
        int runId = runIds.incrementAndGet();
        latestRuns.put(ACTION_ALARM_GOODS_DATA, runId);
        intent.putExtra(EXTRA_RUN_ID, runId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    /**
     * Follows the same steps as startActionAlarmGoodsData, keyed by the supplier-discount action.
     */
    public static void startActionSupplierDiscountGoodsData(Context context, SupplierParams.GetDiscount param, Callback callback) {
        callbacks.remove(ACTION_SUPPLIER_DISCOUNT_GOODS_DATA);
        callbacks.put(ACTION_SUPPLIER_DISCOUNT_GOODS_DATA, callback);
        Intent intent = new Intent(context, SynchronizeService.class);
        intent.setAction(ACTION_SUPPLIER_DISCOUNT_GOODS_DATA);
        intent.putExtra(EXTRA_PARAM1, param);
        int runId = runIds.incrementAndGet();
        latestRuns.put(ACTION_SUPPLIER_DISCOUNT_GOODS_DATA, runId);
        intent.putExtra(EXTRA_RUN_ID, runId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        // Falls back to 0 when the extra is missing.
        mRunId = intent.getIntExtra(EXTRA_RUN_ID, 0);
        final String action = intent.getAction();
        // An action matching neither case posts nothing, so its callback gets no BEGIN or END.
        switch (action) {
            case ACTION_ALARM_GOODS_DATA:
                handleActionAlarmGoods((StockParams.Get) intent.getSerializableExtra(EXTRA_PARAM1), action);
                break;
            case ACTION_SUPPLIER_DISCOUNT_GOODS_DATA:
                handleActionSupplierDiscountGoods((SupplierParams.GetDiscount) intent.getSerializableExtra(EXTRA_PARAM1), action);
                break;
        }
    }

    private void handleActionAlarmGoods(StockParams.Get param, final String ACTION) {
        // A missing parameter returns before BEGIN, so no message at all reaches the callback.
        if (param == null) return;
        // The counter starts at 0, so the first request is for page 1.
        final AtomicInteger gTotalPage = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        mHandler.obtainMessage(BEGIN, ACTION).sendToTarget();
        do {
            param.setPage(gTotalPage.addAndGet(1));
            // The loop condition is read as soon as this call returns, so the loop goes on only if
            // onSuccess has set keep by then; otherwise it stops after one page.
            StockAlarmListBean.getStockWarnList2(param, new ResponseFlowable<StockAlarmListBean>(RxHelper.TRAMPOLINE) {
                @Override
                public void onSuccess(StockAlarmListBean bean) {
                    try {
                        // A non-empty page asks for the next one. For example, if pages 1 and 2
                        // have rows and page 3 is empty, three requests are made, three RUNNING
                        // messages are posted (including the empty page) and then END. Null data
                        // throws, and the catch stops the loop.
                        keep.set(bean.getData().size() > 0);
                        Map<String, String> result = new HashMap<>();
                        result.put(MyHandler.ACTION, ACTION);
                        result.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(bean));
                        mHandler.obtainMessage(RUNNING, result).sendToTarget();
                    } catch (Exception e) {
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable tr) {
                    // A failed request ends the loop, but END is still posted below.
                    keep.set(false);
                }
            });
        } while (keep.get());
        // arg1 carries the run id for the stale-run check in MyHandler.
        mHandler.obtainMessage(END, mRunId, 0, ACTION).sendToTarget();
    }

    /**
     * Uses the same paging loop as handleActionAlarmGoods, but over supplier discount goods.
     */
    private void handleActionSupplierDiscountGoods(SupplierParams.GetDiscount param, final String ACTION) {
        if (param == null) return;
        final AtomicInteger gTotalPage = new AtomicInteger(0);
        final AtomicBoolean keep = new AtomicBoolean(false);
        mHandler.obtainMessage(BEGIN, ACTION).sendToTarget();
        do {
            param.setPage(gTotalPage.addAndGet(1));
            SupplierDiscountListBean.getSupplierDisGoods(param, new ResponseFlowable<SupplierDiscountListBean>(RxHelper.TRAMPOLINE) {
                @Override
                public void onSuccess(SupplierDiscountListBean bean) {
                    try {
                        // As above, an empty page or a thrown exception (for example from null
                        // data) ends the paging.
                        keep.set(bean.getData().size() > 0);
                        Map<String, String> result = new HashMap<>();
                        result.put(MyHandler.ACTION, ACTION);
                        result.put(MyHandler.CONTENT, GsonNewFactory.getGson().toJson(bean));
                        mHandler.obtainMessage(RUNNING, result).sendToTarget();
                    } catch (Exception e) {
                        keep.set(false);
                    }
                }

                @Override
                public void onError(ResponseThrowable tr) {
                    keep.set(false);
                }
            });
        } while (keep.get());
        mHandler.obtainMessage(END, mRunId, 0, ACTION).sendToTarget();
    }
}
