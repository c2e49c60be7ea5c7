/*
 * Background Android service that owns the Bluetooth link and shares it through static fields.
 * onCreate builds a main-thread handler and a BluetoothService that reports to it, and hands the
 * same handler to the static IOCommand. Intents to onStartCommand pick a task to queue on the chat
 * service; tasks send commands through command and wait on needwait. The handler turns numbered
 * messages into calls on the Callback stack and on DataListeners keyed by tag, and onDestroy stops
 * the link and clears this static state.
 */
package com.zalbenor.business.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.frame.core.bluetooth.utils.HexUtil;
import com.frame.core.model.machine.MerchantBean;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.bluetooth.IOCommand;
import com.zalbenor.business.service.Task.OrderCountTask;
import com.zalbenor.business.service.Task.ShopTask;
import com.zalbenor.business.service.Task.SystemTimeTask;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 蓝牙后台服务
 */
public class WorkService extends Service {
    public static final String ACTION_SHOP = "com.zalbenor.business.ACTION_SHOP";
    public static final String ACTION_SYSTEM_TIME = "com.zalbenor.business.ACTION_SYSTEM_TIME";
    public static final String ACTION_ORDER_COUNT = "com.zalbenor.business.ACTION_ORDER_COUNT";
    public static final String DATA_JSON = "json";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("workService");
        mHandler = new MyHandler(this);
        // The chat service reports through mHandler, so the handler must be built first; command
        // gets the same handler so that tasks can post begin and end messages.
        chatService = new BluetoothService(mHandler);
        command.setHandler(mHandler);

        // A channel and a foreground notification are set up only from Android O onward; on older
        // versions the service runs without either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.zalbenor.business", "Channel One", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), 0);

            Notification notification = new Notification.Builder(this, "com.zalbenor.business")
                    .setTicker("Nature")
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentTitle("蓝牙设备")
                    .setContentText("蓝牙设备服务正在运行...")
                    .setContentIntent(pi)
                    .build();
            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            startForeground(456578, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand", intent != null, intent != null && intent.getAction() != null);
        // Each known action wraps its work in a task and queues it on the chat service. The shop
        // action expects the DATA_JSON extra to hold a MerchantBean as JSON.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_SHOP:
                    String json = intent.getStringExtra(DATA_JSON);
                    MerchantBean machineShopBean = AppConfig.gson.fromJson(json, MerchantBean.class);
                    chatService.addTask(new ShopTask(machineShopBean));
                    break;
                case ACTION_SYSTEM_TIME:
                    chatService.addTask(new SystemTimeTask());
                    break;
                case ACTION_ORDER_COUNT:
                    chatService.addTask(new OrderCountTask());
                    break;
                default:
                    break;
            }
        } else if (intent != null) {
            listeners.clear();
        }


        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The statics outlive this instance. A later onCreate rebuilds the handler and the chat
        // service, but callbacks and listeners must be registered again.
        chatService.stop();
        mHandler = null;
        chatService = null;
        callbacks.clear();
        listeners.clear();
        address = null;
        machinSn = null;
    }

    private static Handler mHandler;

    public static BluetoothService chatService;
    /**
     * Receives raw link events from the handler, iterated from the first pushed to the last.
     */
    public static final Stack<Callback> callbacks = new Stack<>();
    public static String address = null, machinSn = null;
    public static final IOCommand command = new IOCommand();
    /**
     * Maps a tag to the listener that gets begin, progress and end messages carrying that tag; a
     * put under an existing tag replaces the old listener.
     */
    static final ConcurrentHashMap<String, DataListener> listeners = new ConcurrentHashMap<>();

    /**
     * Wait flag shared by all tasks. A task sets it before blocking on Lock.class, and its timer
     * clears it so the wait loop can exit; volatile makes the change visible to the waiting
     * thread.
     */
    public static volatile boolean needwait = false;

    private static class MyHandler extends Handler {
        MyHandler(WorkService workService) {
            // Bound to the main looper, so every callback and listener runs on the UI thread,
            // whichever thread posted the message.
            super(Looper.getMainLooper());
            mService = new WeakReference<>(workService);
        }

        WeakReference<WorkService> mService;

        public void setObject(WorkService service) {
            mService = new WeakReference<WorkService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only a weak reference to the service is held, so messages still queued after the
            // service is collected are dropped.
            if (mService.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    for (WorkService.Callback callback : callbacks) {
                        callback.connectStatus(msg.arg1);
                    }
                    break;
                case 2:
                    byte[] read = (byte[]) msg.obj;
                    // Logs each byte as hex followed by a space, so a two-byte read logs two hex
                    // pairs, each trailed by a space.
                    StringBuilder sb = new StringBuilder();
                    for (byte b : read) {
                        sb.append(HexUtil.encodeHexStr(new byte[]{b}));
                        sb.append(" ");
                    }
                    LogUtils.d("read:", read.length, sb.toString());
                    for (WorkService.Callback callback : callbacks) {
                        LogUtils.d(callback.getClass());
                        callback.readListener(read);
                    }
                    break;
                case 3:
                    byte[] writeBuf = (byte[]) msg.obj;

                    for (WorkService.Callback callback : callbacks) {
                        callback.writeListener(writeBuf);
                    }


                    LogUtils.d("Ble:Write:Me", HexUtil.encodeHexStr(writeBuf));
                    break;
                case 4:
                    // Gives command the chat service's current IO object, which the later sends
                    // from tasks go through.
                    command.setIO(chatService.getIO());
                    break;
                case 5:
                    Bundle bundle = msg.getData();
                    String toast = bundle.getString("toast");
                    LogUtils.d("Ble:Toast", "toast", toast);
                    break;

                case 6:
                    String beginTag = (String) msg.obj;
                    DataListener beginListener = listeners.get(beginTag);
                    LogUtils.d(beginListener != null, beginTag);
                    if (beginListener != null) {
                        beginListener.onStart();
                    }
                    break;
                case 7:
                    // Message 7 carries a map with "tag" and "message" keys and the progress
                    // percent in arg1; an unregistered tag is only logged.
                    Map<String, String> runningData = (Map<String, String>) msg.obj;
                    String runningTag = runningData.get("tag");
                    DataListener runningListener = listeners.get(runningTag);
                    LogUtils.d(runningListener != null, runningTag, runningData.get("message"));
                    if (runningListener != null) {
                        runningListener.onRunning(msg.arg1, runningData.get("message"));
                    }
                    break;
                case 8:
                    // Posted by BaseTask.notifyComplete and MachineTagTask; the tag selects which
                    // DataListener gets onEnd.
                    String endTag = (String) msg.obj;
                    DataListener endListener = listeners.get(endTag);
                    LogUtils.d(endListener != null, endTag);
                    if (endListener != null) {
                        endListener.onEnd();
                    }
                    break;
                // Asks BtHelper to drop the printer connections it holds.
                case -99:
                    BtHelper.getInstance().forceCloseAll();
                    break;
            }
        }
    }

    public interface Callback {
        void readListener(byte[] readBuf);

        void writeListener(byte[] writeBuf);

        void connectStatus(int connectStatus);
    }

    public interface DataListener {
        /**
         * Tag values used as keys in listeners and passed by tasks to the BaseTask constructor.
         */
        String SYSTEM_UPDATE = "system_update";
        String NORMAL = "normal";
        String MACHINE_TAG = "machine_tag";

        void onStart();

        void onRunning(int percent, String msg);

        void onEnd();
    }

    /**
     * Starts the service with ACTION_ORDER_COUNT, so onStartCommand queues an OrderCountTask.
     */
    public static void startOrderCountService(Context context) {
        Intent intent = new Intent(context, WorkService.class);
        intent.setAction(ACTION_ORDER_COUNT);
        context.startService(intent);
    }

    /**
     * Only registers the listener under MACHINE_TAG, replacing any earlier one. It receives onEnd
     * when a MachineTagTask finishes.
     */
    public static void startCheckTagService(DataListener listener) {
        listeners.remove(DataListener.MACHINE_TAG);
        listeners.put(DataListener.MACHINE_TAG, listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; callers use startService intents and the
        // static fields.
        return null;
    }
}
