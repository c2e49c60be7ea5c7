/*
 * Fetches shop transactions from the server in the background and turns them into Bluetooth print
 * jobs or a shared statement. Static starters queue an intent that carries a TransactionParam.
 * onHandleIntent runs on the IntentService worker thread and pages through the shop's transactions
 * with that parameter. Depending on the action, it posts one message for the whole statement,
 * posts one message per transaction after loading that voucher's details, or reports the collected
 * statement to a registered Callback. MyHandler receives the posted messages on the main looper
 * and sends each one to the connected printer. The starters, the service lifecycle and the handler
 * all share the static isCancel flag and callbacks map.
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

import com.frame.core.AppHelper;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.supplier.SupPaymentListBean;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.params.TransactionParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.bluetooth.BtHelper;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 打印流转
 * @see IntentService 可以理解为这是一个异步可以带有打印进度返回的打印线程
 */
public class PrintService extends IntentService {

        /**
         * Intent actions that onHandleIntent dispatches on. Each starter sets exactly one of them,
         * and the share action string also serves as the key in the callbacks map.
         */
        private static final String ACTION_PRINT_DETAIL = "com.torvenex.business.service.action.PRINT_DETAIL";
        private static final String ACTION_PRINT_BILL = "com.torvenex.business.service.action.PRINT_BILL";
        private static final String ACTION_SHARE_CUSTOMER_BILL = "com.torvenex.business.service.action.SHARE_CUSTOMER_BILL";
        /**
         * Extra key under which the starters store the serialized TransactionParam and
         * onHandleIntent reads it back.
         */
        public static final String PRINT_PARAM = "print_param";

        /**
         * Gate for the handler: MyHandler prints only while this is true. Every starter sets it to
         * true before queuing work, and onDestroy sets it back to false, so messages that arrive
         * after the service is destroyed are dropped.
         */
        public static final AtomicBoolean isCancel = new AtomicBoolean(false);
        /**
         * Created in the constructor and bound to the main looper. Worker-thread methods post
         * their results through it, so printing happens on the main thread.
         */
        private Handler mHandler;

        /**
         * Context startService
         */
        public static void startPrintBill(Context context, TransactionParam mParam) {
                // Set before starting so the handler accepts messages from this request, even if
                // an earlier onDestroy cleared the flag.
                isCancel.set(true);
                // The given context only builds the intent; the service itself is started from the
                // application context returned by AppConfig.
                Intent intent = new Intent(context, PrintService.class);
                intent.setAction(ACTION_PRINT_BILL);
                intent.putExtra(PRINT_PARAM, mParam);
                // From Android O, the service is started with startForegroundService, which
                // obliges it to call startForeground soon afterwards; onCreate does this. Older
                // versions use a plain start.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppConfig.get_context().startForegroundService(intent);
                }else {
                        AppConfig.get_context().startService(intent);
                }
        }

        /**
         * Context startService
         */
        public static void startPrintDetail(Context context, TransactionParam mParam) {
                // Same start sequence as startPrintBill, but this action makes onHandleIntent
                // print each transaction's own voucher instead of one statement.
                isCancel.set(true);
                Intent intent = new Intent(context, PrintService.class);
                intent.setAction(ACTION_PRINT_DETAIL);
                intent.putExtra(PRINT_PARAM, mParam);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppConfig.get_context().startForegroundService(intent);
                }else {
                        AppConfig.get_context().startService(intent);
                }
        }


        /**
         * Context startService
         * @param callback    分享结果回调通知(调用Activity)
         */
        public static void startShareBill(Context context , TransactionParam mParam , Callback callback) {
                // Only one share callback is kept. Any earlier one is replaced before the intent
                // is queued, so handleBillShare reports to the most recent caller.
                isCancel.set(true);
                callbacks.remove(ACTION_SHARE_CUSTOMER_BILL);
                callbacks.put(ACTION_SHARE_CUSTOMER_BILL, callback);

                // The callback stays in the static map rather than in the intent, and
                // handleBillShare looks it up by the action string.
                Intent intent = new Intent(context, PrintService.class);
                intent.setAction(ACTION_SHARE_CUSTOMER_BILL);
                intent.putExtra(PRINT_PARAM, mParam);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppConfig.get_context().startForegroundService(intent);
                }else {
                        AppConfig.get_context().startService(intent);
                }
        }


        /**
         * IntentService needs a name for its worker thread. The handler is created here so it
         * exists before any intent is handled.
         */
        public PrintService() {
                super("PrintService");
                // MyHandler holds the service weakly, so queued messages do not keep a finished
                // service reachable.
                mHandler = new MyHandler(this);
        }

        @Override
        public void onCreate() {
                super.onCreate();
                // A service started through startForegroundService must promote itself with
                // startForeground soon after starting. On Android O and later, a high-importance
                // channel is therefore created and a notification built with no content is shown
                // with id 1.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationManager notificationManager = (NotificationManager) AppConfig.get_context().getSystemService(Context.NOTIFICATION_SERVICE);
                        String id = "whb005";
                        String name = "示例应用";
                        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                        Notification notification = new Notification.Builder(this.getApplicationContext(), id).build();
                        startForeground(1, notification);
                }
        }

        @Override
        public void onDestroy() {
                // IntentService calls this once every queued intent has been handled.
                super.onDestroy();
                // The flag, the share callbacks and any pending handler messages are cleared
                // together, so a print result that was posted but not yet handled is discarded
                // once the service is gone.
                isCancel.set(false);
                callbacks.clear();
                mHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Runs on the IntentService worker thread, one intent at a time in arrival order, so the
         * blocking page loops in the handle methods stay off the UI thread. Intents with no action
         * or an unknown action are ignored.
         */
        @Override
        protected void onHandleIntent(Intent intent) {
                if (intent != null) {
                        final String action = intent.getAction();

                        // Each branch reads the parameter back from the intent extra. The handle
                        // methods need it to be non-null, because each one calls setters on it at
                        // once.
                        if (ACTION_PRINT_BILL.equals(action)) {
                                // 打印对账单
                                TransactionParam mParam = (TransactionParam) intent.getSerializableExtra(PRINT_PARAM);
                                handleBillPrint(mParam);
                        }else if (ACTION_PRINT_DETAIL.equals(action)) {
                                // 打印出详细的订单
                                TransactionParam mParam = (TransactionParam) intent.getSerializableExtra(PRINT_PARAM);
                                handleOrderPrint(mParam);
                        }else if (ACTION_SHARE_CUSTOMER_BILL.equals(action)) {
                                TransactionParam mParam = (TransactionParam) intent.getSerializableExtra(PRINT_PARAM);
                                handleBillShare(mParam);
                        }
                }
        }


        /**
         * Static so the starters, which run before any service instance exists, can register
         * callbacks. It is keyed by action, holds at most one entry per key, and is emptied in
         * onDestroy. The worker thread reads it while starters write to it from the caller's
         * thread.
         */
        private static final ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();

        /**
         * 分享回调
         */
        public interface Callback {
                /**
                 * Called directly from the worker thread: first with BEGIN and an empty bean, then
                 * with END and the bean holding every fetched row and the last summary.
                 * Implementations must switch threads themselves before touching views.
                 */
                void shareResult(int state, TransactionListBean bill);
        }

        /**
         * 打印业务
         * @param mParam 打印客户对账单的请求参数
         */
        private void handleBillPrint(TransactionParam mParam) {
                // tp counts requested pages from zero, so addAndGet(1) asks for page 1 first.
                // isOkFinish decides whether another page is fetched, and array and map collect
                // the results for the handler.
                final AtomicInteger tp = new AtomicInteger(0);
                final AtomicBoolean isOkFinish = new AtomicBoolean(false);   // 是否继续请求下一页
                final List<TransactionListBean.TransactionBean> array = new ArrayList<>();
                final HashMap<String, Object> map = new HashMap<>();

                do {
                        // Ascending order is set on the caller's own parameter object. The page
                        // number left on it after the loop is the page that ended the loop.
                        mParam.setDesc("asc");
                     mParam.setPage(tp.addAndGet(1));

                     // The loop condition is read right after this call returns, so paging
                     // continues only if onSuccess or onError has already run on this thread by
                     // then. If neither had run, the flag would keep its previous value.
                     TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(RxHelper.TRAMPOLINE) {
                             @Override
                             public void onSuccess(TransactionListBean data) {
                                     try {
                                             // A page with rows asks for the next one. An empty
                                             // page, a null list (the NullPointerException is
                                             // caught) or an error ends the loop. For example,
                                             // pages of 20, 20 and 0 rows make three requests and
                                             // leave 40 rows in array.
                                             isOkFinish.set(data.getData().size() > 0);
                                             array.addAll(data.getData());
                                     } catch (Exception e) {
                                             isOkFinish.set(false);
                                     }

                                     // Stored after every successful response, so the summary kept
                                     // comes from the last page returned, normally the empty page
                                     // that stopped the loop. After an error, it stays the one
                                     // from the previous page.
                                     map.put("bill_bean", data.getToto_data());
                             }

                             @Override
                             public void onError(ResponseThrowable t) {
                                     isOkFinish.set(false);
                             }
                     });
                } while (isOkFinish.get());

                // These keys are the same strings as BILL_LIST, BILL_BEAN and PARAM, which
                // MyHandler uses to read them.
                map.put("bill_list", array);
                map.put("param", mParam);
                // Exactly one PRINT_BILL message is posted even when no rows were collected; the
                // handler then shows a no-statement toast instead of printing.
                mHandler.obtainMessage(PRINT_BILL, map).sendToTarget();
        }


        /**
         * Collects every transaction matching the parameter and prints a separate voucher for
         * each. Each voucher's details are fetched from the endpoint that belongs to its type.
         */
        private void handleOrderPrint(TransactionParam mParam) {
                final AtomicInteger tp = new AtomicInteger(0);
                final AtomicBoolean isOkFinish = new AtomicBoolean(false);   // 是否继续请求下一页
                final List<TransactionListBean.TransactionBean> array = new ArrayList<>();

                do {
                     // Same paging as handleBillPrint, except the sort order is left as the caller
                     // set it and no summary is kept.
                     mParam.setPage(tp.addAndGet(1));

                     TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(RxHelper.TRAMPOLINE) {
                             @Override
                             public void onSuccess(TransactionListBean data) {
                                     try {
                                             isOkFinish.set(data.getData().size() > 0);
                                             array.addAll(data.getData());
                                     } catch (Exception e) {
                                             isOkFinish.set(false);
                                     }
                             }

                             @Override
                             public void onError(ResponseThrowable t) {
                                     isOkFinish.set(false);
                             }
                     });
                } while (isOkFinish.get());


                // Each detail request posts its own message, so the printer gets one job per
                // transaction. Null entries and voucher types not listed in the switch are skipped
                // silently.
                for (final TransactionListBean.TransactionBean bean : array) {
                        if (bean == null) continue;

                        // 打印详情 不同的类型需要请求不同的接口
                        switch (bean.getVouchertype()) {
                                case 9: { // 供应商收款
                                        // Integer.parseInt needs a numeric voucher id here and for
                                        // types 5, 6 and 7. A non-numeric id throws
                                        // NumberFormatException out of onHandleIntent before any
                                        // request is made.
                                        SupPaymentListBean.getCollectionInfo(Integer.parseInt(bean.getVoucherid()), new ResponseFlowable<SupplierCashBean>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(SupplierCashBean data) {
                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        // Type 9 posts the supplier-cash bean under
                                                        // REP_PARAM with REP_PURCHASES_ORDER.
                                                        map.put(REP_PARAM, data);
                                                        mHandler.obtainMessage(REP_PURCHASES_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        // A failed detail request shows its message and
                                                        // drops only that voucher; the other transactions
                                                        // are still requested.
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                    break;
                                } case 4: { // 付款单
                                        // Payment vouchers pass the id as a string. The message
                                        // also carries the transaction row, because the handler
                                        // requires TR_PARAM to be present before printing.
                                        RepaymentBean.getPayment(bean.getVoucherid(), new ResponseFlowable<RepaymentBean>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(RepaymentBean data) {
                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        map.put(PAY_PARAM, data);
                                                        map.put(TR_PARAM, bean);
                                                        mHandler.obtainMessage(PAY_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                        break;
                                } case 5:
                                case 6: { // 进货单
                                        // Purchase details need both the numeric voucher id and
                                        // the shop id of the row.
                                        PurchaseMergeDetailsBean.details(Integer.parseInt(bean.getVoucherid()), bean.getShopid(), new ResponseFlowable<PurchaseMergeDetailsBean>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(PurchaseMergeDetailsBean data) {
                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        map.put(ORDER_PARAM, data);
                                                        mHandler.obtainMessage(PURCHASES_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                    break;
                                } case 1:
                                case 2: { // 销售/退货单
                                        // Sale and return vouchers are looked up by the merged
                                        // order number and shop id rather than by the voucher id.
                                        OrderDetailEntity.getOrderData(bean.getMerge_order_sn(), bean.getShopid(), new ResponseFlowable<OrderDetailEntity>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(OrderDetailEntity data) {
                                                        if (data.getSale_order() != null) {
                                                                // The detail lines are replaced by their categorized
                                                                // form from AppHelper before printing, and oc_id is
                                                                // copied up from the order.
                                                                final List<OrderGoodsBean> list = AppHelper.packageDetailCategorize(data.getSale_order().getDetail());
                                                                data.setOc_id(data.getSale_order().getOrder().getOc_id());
                                                                data.getSale_order().setDetail(list);
                                                        }

                                                        if (data.getReturn_order() != null) {
                                                                List<OrderGoodsBean> list = AppHelper.packageDetailCategorize(data.getReturn_order().getDetail());
                                                                // When both a sale and a return order are present,
                                                                // oc_id ends up as the return order's value, because
                                                                // this block runs second.
                                                                data.setOc_id(data.getReturn_order().getOrder().getOc_id());
                                                                data.getReturn_order().setDetail(list);
                                                        }
                                                        // 计算因收款和退款带来的实收金额改变
                                                        if (data.getRepayment_data() != null && data.getRepayment_data().isShow() == 0) {
                                                                // The repayment amount is combined into
                                                                // actual_amount through MoneyUtils.addTwo only when
                                                                // isShow() returns 0; the refund amount is handled
                                                                // the same way through subTwo below. Both take
                                                                // strings, hence the + "" conversion, and the refund
                                                                // step works on the value already changed by the
                                                                // repayment step.
                                                                final String d = MoneyUtils.addTwo(data.getActual_amount(), data.getRepayment_data().getAmount() + "");
                                                                data.setActual_amount(d);
                                                        }

                                                        if (data.getRefund_pay_data() != null && data.getRefund_pay_data().isShow() == 0) {
                                                                final String d = MoneyUtils.subTwo(data.getActual_amount(), data.getRefund_pay_data().getAmount() + "");
                                                                data.setActual_amount(d);
                                                        }

                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        // This literal key equals ORDER_PARAM, which is how
                                                        // the handler reads the entity back.
                                                        map.put("orderBean", data);
                                                        mHandler.obtainMessage(SELL_RETURN_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                    break;
                                } case 7: { // {供应商付款}
                                        // Type 7 uses the supplier repay endpoint and posts the
                                        // result under PAY_PARAM with PAY_PURCHASES_ORDER, which
                                        // prints with the same layout as type 9.
                                        SupPaymentListBean.getRePayInfo(Integer.parseInt(bean.getVoucherid()), new ResponseFlowable<SupplierCashBean>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(SupplierCashBean data) {
                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        map.put(PAY_PARAM, data);
                                                        mHandler.obtainMessage(PAY_PURCHASES_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                        break;
                                } case 3:
                                case 23: { // 收款单
                                        // Types 3 and 23 share the repayment endpoint, and the
                                        // REP_ORDER case prints both with order type 3.
                                        RepaymentBean.getRepayment(bean.getVoucherid(), new ResponseFlowable<RepaymentBean>(RxHelper.TRAMPOLINE) {
                                                @Override
                                                public void onSuccess(RepaymentBean data) {
                                                        final HashMap<String, Object> map = new HashMap<>();
                                                        map.put(REP_PARAM, data);
                                                        map.put(TR_PARAM, bean);
                                                        mHandler.obtainMessage(REP_ORDER, map).sendToTarget();
                                                }

                                                @Override
                                                public void onError(ResponseThrowable t) {
                                                        Toaster.showLong(t.getMessage());
                                                }
                                        });
                                    break;
                                }
                        }
                }
        }


        /**
         * Map keys shared by the worker-side producers and MyHandler. If a key does not match, the
         * handler reads null and nothing is printed.
         */
        private static final String ORDER_PARAM  = "orderBean";
        private static final String PAY_PARAM  = "payOrder";
        private static final String REP_PARAM  = "repOrder";
        private static final String BILL_LIST  = "bill_list";
        private static final String BILL_BEAN  = "bill_bean";
        private static final String PARAM  = "param";
        private static final String TR_PARAM  = "transactionBean";

        /**
         * States reported to Callback.shareResult. They are separate from the message codes below,
         * so BEGIN sharing the value 1 with SELL_RETURN_ORDER, and END sharing 3 with REP_ORDER,
         * does not collide.
         */
        public static final int BEGIN = 1;
        public static final int RUNNING = 2;
        public static final int END = 3;
        /**
         * Message.what codes posted to MyHandler; each one selects a print layout in
         * handleMessage.
         */
        public static final int SELL_RETURN_ORDER = 1;     // 订单详情
        public static final int REP_ORDER = 3;             // 收款单
        public static final int PAY_ORDER = 4;             // 付款单
        public static final int PURCHASES_ORDER = 5;   // 进货单
        public static final int REP_PURCHASES_ORDER = 6;   // 供应商收款
        public static final int PAY_PURCHASES_ORDER = 7;   // 供应商付款
        public static final int PRINT_BILL = 10;

        /**
         * A static nested class with a weak reference, so it holds no implicit reference to the
         * service instance.
         */
        private static class MyHandler extends Handler {
                WeakReference<PrintService> mService;

                MyHandler(PrintService service) {
                        // Bound to the main looper, so handleMessage runs on the UI thread
                        // whichever worker thread posted the message.
                        super(Looper.getMainLooper());
                        mService = new WeakReference<>(service);
                }

                @Override
                public void handleMessage(final Message msg) {
                        final PrintService service = mService.get();
                        // Once the service has been collected, or after onDestroy has cleared
                        // isCancel, pending messages are dropped without printing.
                        if (service == null) return;
                        if (!isCancel.get()) return;

                        // Every producer posts a HashMap as obj, so this unchecked cast holds for
                        // all the codes handled below.
                        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                        LogUtils.v("打印服务正在运行");

                        switch (msg.what) {
                                case PRINT_BILL:
                                        // 打印对账单
                                        List<TransactionListBean.TransactionBean> array = (List<TransactionListBean.TransactionBean>) map.get(BILL_LIST);
                                        TransactionListBean.TotoDataBean bean = (TransactionListBean.TotoDataBean) map.get(BILL_BEAN);
                                        // mParam may be null. In that case the alias and mobile
                                        // default to empty strings and the entity type to 0.
                                        TransactionParam mParam = map.get(PARAM) == null ? null : (TransactionParam) map.get(PARAM);
                                        String s_t = null ;
                                        // The start and end of the statement period come from
                                        // paytime_et and paytime_lt, converted by
                                        // AppHelper.stringW3cString. A missing bound is passed as
                                        // null.
                                        if (mParam != null && mParam.getPaytime_et() != null) {
                                                s_t = AppHelper.stringW3cString(mParam.getPaytime_et());
                                        }
                                        String e_t = null ;
                                        if (mParam != null && mParam.getPaytime_lt() != null) {
                                                e_t = AppHelper.stringW3cString(mParam.getPaytime_lt());
                                        }
                                        // Printing needs at least one row and a connected printer.
                                        // With rows but no connection, the message is dropped
                                        // without a toast; an empty list shows one.
                                        if (array != null && array.size() > 0) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printBill()
                                                                .setArray(array).setTotoDataBean(bean)
                                                                .setCustomerAlias(mParam == null ? "" : mParam.getAlias())
                                                                .setCustomerMobile(mParam == null ? "" : mParam.getMobile())
                                                                .setTran_entity_type(mParam == null ? 0 : mParam.getTran_entity_type())
                                                                .setTime(s_t, e_t).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }else {
                                                Toaster.showLong("无打印的对账单");
                                        }

                                        break;
                                case SELL_RETURN_ORDER :
                                        // 打印订单详情
                                        OrderDetailEntity orderDetailEntity = (OrderDetailEntity) map.get(ORDER_PARAM);
                                        // Sale and return vouchers use the draft layout, fed with
                                        // the whole order entity.
                                        if (orderDetailEntity != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printDraft().setMergeDetailsInfo(orderDetailEntity).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                case PAY_PURCHASES_ORDER: {
                                        // 打印供应商付款单
                                        SupplierCashBean orderDetailEntity1 = (SupplierCashBean) map.get(PAY_PARAM);
                                        // Supplier payments and supplier collections both print
                                        // through printPayOrder with setSupplierDetailsInfo.
                                        if (orderDetailEntity1 != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printPayOrder().setSupplierDetailsInfo(orderDetailEntity1).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                }
                                case PAY_ORDER: {
                                        // 打印付款单
                                        RepaymentBean orderDetailEntity1 = (RepaymentBean) map.get(PAY_PARAM);
                                        TransactionListBean.TransactionBean tr = (TransactionListBean.TransactionBean) map.get(TR_PARAM);
                                        // The transaction row must be present, though only the
                                        // repayment bean goes to the printer. setOrder_type(4)
                                        // matches voucher type 4, which produced this message.
                                        if (orderDetailEntity1 != null && tr != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printPayOrder().setMergeDetailsInfo(orderDetailEntity1).setOrder_type(4).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                }

                                case PURCHASES_ORDER: { // 进货单
                                        // Purchase vouchers (types 5 and 6) use the replenish
                                        // layout.
                                        PurchaseMergeDetailsBean orderDetailEntity1 = (PurchaseMergeDetailsBean) map.get(ORDER_PARAM);
                                        if (orderDetailEntity1 != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printReplenish().setMergeDetailsInfo(orderDetailEntity1).setOrderPageType("1").print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                }
                                case REP_PURCHASES_ORDER: { // 供应商收款
                                        SupplierCashBean orderDetailEntity1 = (SupplierCashBean) map.get(REP_PARAM);
                                        // Same layout as PAY_PURCHASES_ORDER; only the map key the
                                        // bean is read from differs.
                                        if (orderDetailEntity1 != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printPayOrder().setSupplierDetailsInfo(orderDetailEntity1).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                }
                                case REP_ORDER: { // 收款单
                                        RepaymentBean orderDetailEntity1 = (RepaymentBean) map.get(REP_PARAM);
                                        TransactionListBean.TransactionBean tr = (TransactionListBean.TransactionBean) map.get(TR_PARAM);
                                        // Same checks as PAY_ORDER but with order type 3, used for
                                        // vouchers of type 3 and 23.
                                        if (orderDetailEntity1 != null && tr != null) {
                                                if (BtHelper.getInstance().isConnected() && BtHelper.getInstance().getPrinter() != null) {
                                                        BtHelper.getInstance().getPrinter().printPayOrder().setMergeDetailsInfo(orderDetailEntity1).setOrder_type(3).print(new IPrinter.PrintCallback() {
                                                                @Override
                                                                public void onSuccess() {

                                                                }

                                                                @Override
                                                                public void onFailed() {

                                                                }
                                                        });
                                                }
                                        }
                                        break;
                                }
                        }
                }
        }


        /**
         * Pages through the transactions like handleBillPrint, but hands the result to the
         * registered Callback instead of printing; nothing is posted to the handler.
         */
        private void handleBillShare(final TransactionParam mParam) {
                final AtomicInteger tp = new AtomicInteger(0);
                final AtomicBoolean isOkFinish = new AtomicBoolean(false);   // 是否继续请求下一页
                final TransactionListBean totalBean = new TransactionListBean();
                final List<TransactionListBean.TransactionBean> array = new ArrayList<>();

                // The callback is looked up once, so one registered by a later startShareBill
                // while this method runs is not used here. With no callback registered, the pages
                // are still fetched and then discarded.
                final Callback callback = callbacks.get(ACTION_SHARE_CUSTOMER_BILL);
                if (callback != null) {
                        // BEGIN is reported before any request, with a bean that has neither rows
                        // nor a summary yet.
                        callback.shareResult(BEGIN,totalBean);
                }

                do {
                        mParam.setDesc("asc");
                     mParam.setPage(tp.addAndGet(1));

                     TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(RxHelper.TRAMPOLINE) {
                             @Override
                             public void onSuccess(TransactionListBean data) {
                                     // Overwritten by every successful page, so the summary
                                     // delivered is the last page's.
                                     totalBean.setToto_data(data.getToto_data());
                                     try {
                                             isOkFinish.set(data.getData().size() > 0);
                                             array.addAll(data.getData());
                                     } catch (Exception e) {
                                             isOkFinish.set(false);
                                     }
                             }

                             @Override
                             public void onError(ResponseThrowable t) {
                                     // Unlike the print paths, a failed page here shows its error
                                     // message. Rows from earlier pages are kept and still
                                     // reported.
                                     Toaster.showLong(t.getMessage());
                                     isOkFinish.set(false);
                             }
                     });
                } while (isOkFinish.get());

                if (callback != null) {
                        // END is delivered with every collected row, including when the first
                        // request failed and the list is empty.
                        totalBean.setData(array);
                        callback.shareResult(END,totalBean);
                }
        }

}
