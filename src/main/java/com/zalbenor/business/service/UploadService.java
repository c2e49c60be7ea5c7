/*
 * Uploads stored orders, balance orders, draft orders and custom stock-warning lists to the server
 * from a background service, and reports progress to a callback for each action. The static start
 * methods reset a cancel flag where one exists, register the caller's callback in a shared map
 * under the action name, and start the service, in the foreground on Android 8 and later.
 * onHandleIntent checks the network flag and the default shop, then hands the intent to one upload
 * routine chosen by its action. Each routine posts BEGIN, RUNNING and END messages to a
 * main-thread handler, which finds the callback by action and calls it. orderParam and
 * createOrderParam turn a stored order into the request body.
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
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderResultEntity;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockAlarmListBean;
import com.frame.core.params.AlarmParams;
import com.frame.core.params.DraftParam;
import com.frame.core.params.UniteOrderParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.util.NetworkCallbackImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上传订单、草稿和预警信息
 */
public class UploadService extends IntentService {
    /**
     * Action strings double as the keys of the callbacks map, so the handler can route a message's
     * action back to the callback registered by the matching start method.
     */
    private static final String ACTION_UP_ORDERS = "com.torvenex.business.ACTION_WORK_UPLOAD_ORDERS";
    private static final String ACTION_UP_BALANCE = "com.torvenex.business.ACTION_WORK_UPLOAD_BALANCE";
    private static final String ACTION_UP_ALARM = "com.torvenex.business.ACTION_WORK_UPLOAD_ALARM";
    private static final String ACTION_UP_DRAFTS = "com.torvenex.business.ACTION_WORK_UPLOAD_DRAFTS";
    /**
     * Extra key under which startAlarmWithCallback stores the warning data; onHandleIntent reads
     * it back with getSerializableExtra.
     */
    private static final String EXTRA_PARAM1 = "com.torvenex.business.service.extra.PARAM1";

    /**
     * Status codes used twice: as the Message.what sent to MyHandler, and as the status argument
     * passed on to Callback.response.
     */
    public final static int BEGIN = 1;
    public final static int RUNNING = 2;
    public final static int END = 3;

    /**
     * Holds at most one callback per action, because each start method removes the old entry
     * before putting the new one. It is static so the callbacks outlive any single service
     * instance.
     */
    private static final ConcurrentHashMap<String, Callback> callbacks = new ConcurrentHashMap<>();

    /**
     * Public so callers can stop a balance or order run; uploadOrderAction checks these flags only
     * after an order has been submitted and it is not the last one.
     */
    public final static AtomicBoolean cancelUploadBalance = new AtomicBoolean(false);
    public final static AtomicBoolean cancelUploadOrder = new AtomicBoolean(false);
    /**
     * Set back to false when a draft run starts; uploadDraftsAction reads it after each draft.
     */
    private final static AtomicBoolean cancelUploadDraft = new AtomicBoolean(false);

    /**
     * Put under the status key of the progress content for an order that failed to upload; success
     * content carries no status key.
     */
    public final static String UPDATE_FAIL = "fail";
    public final static String UPDATE_SUCCESS = "success";

    /**
     * Created with the service, so it keeps only a weak reference back to it; see MyHandler.
     */
    private final Handler mHandler = new MyHandler(this);

    public UploadService() {
        super("UploadService");
    }

    //上传结算单
    public static void startBalanceWithCallback() {
        // Clears the balance cancel flag and removes any earlier balance callback but registers
        // none, so handler messages for this action find no callback unless one is added
        // elsewhere.
        cancelUploadBalance.set(false);
        callbacks.remove(ACTION_UP_BALANCE);
        Intent intent = new Intent(AppConfig.get_context(), UploadService.class);
        intent.setAction(ACTION_UP_BALANCE);
        // On Android 8 and later the platform needs startForegroundService for a service started
        // this way, and onCreate then calls startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    //上传普通、问题订单
    public static void startOrdersWithCallback(Callback callback) {
        cancelUploadOrder.set(false);
        callbacks.remove(ACTION_UP_ORDERS);
        // The remove before the put drops the previous callback even if the new one is the same
        // object; ConcurrentHashMap.put throws on a null callback.
        callbacks.put(ACTION_UP_ORDERS, callback);
        Intent intent = new Intent(AppConfig.get_context(), UploadService.class);
        intent.setAction(ACTION_UP_ORDERS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    //上传草稿订单
    public static void startDraftsWithCallback(Callback callback) {
        cancelUploadDraft.set(false);
        callbacks.remove(ACTION_UP_DRAFTS);
        callbacks.put(ACTION_UP_DRAFTS, callback);
        Intent intent = new Intent(AppConfig.get_context(), UploadService.class);
        intent.setAction(ACTION_UP_DRAFTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    //上传自定义预警信息
    public static void startAlarmWithCallback(AlarmParams.Warn data, Callback callback) {
        // The alarm upload has no cancel flag, so no flag is reset here. The warning data travels
        // in the intent as a Serializable extra.
        callbacks.remove(ACTION_UP_ALARM);
        callbacks.put(ACTION_UP_ALARM, callback);
        Intent intent = new Intent(AppConfig.get_context(), UploadService.class);
        intent.setAction(ACTION_UP_ALARM);
        intent.putExtra(EXTRA_PARAM1, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppConfig.get_context().startForegroundService(intent);
        } else {
            AppConfig.get_context().startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //android 8.0启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel and notification are needed only because startForeground needs a
            // notification on Android 8 and later; the notification is built with no content.
            String CHANNEL_ID = "whb003";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "网货帮", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) AppConfig.get_context().getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .build();
            // Promotes the service to the foreground with notification id 1, which the platform
            // expects soon after startForegroundService.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The network flag is read first; when it is false the intent is dropped with a toast, and
        // no BEGIN or END reaches the callback.
        if (!NetworkCallbackImpl.netWork.get()) {
            Toaster.showLong("网络不稳定，请稍后再试");
            return;
        }

        if (intent == null) return;

        // Every action needs a default shop; without one the intent is dropped silently. Only the
        // order and balance routines use the shop itself.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        if (shopBean == null) return;

        String action = intent.getAction();
        // IntentService runs this on one worker thread, one intent at a time, so a second start
        // request waits until the running upload returns.
        switch (action) {
            case ACTION_UP_ORDERS:
                //普通单、暂存单
                uploadOrderAction(shopBean, ACTION_UP_ORDERS, false);
                break;
            case ACTION_UP_BALANCE:
                //结算单
                uploadOrderAction(shopBean, ACTION_UP_BALANCE, true);
                break;
            case ACTION_UP_ALARM:
                //上传自定义预警
                uploadAlarmAction((AlarmParams.Warn) intent.getSerializableExtra(EXTRA_PARAM1), ACTION_UP_ALARM);
                break;
            case ACTION_UP_DRAFTS:
                //上传草稿订单
                uploadDraftsAction(TokenShared.getInstance().getWarehouseBean(), ACTION_UP_DRAFTS);
                break;
        }
    }


    /**
     * 上传草稿订单
     */
    private void uploadDraftsAction(ShopWarehouseBean warehouseBean, String action) {
        if (warehouseBean == null) return;

        // BEGIN is sent only once a warehouse exists; a null warehouse returns with no message at
        // all.
        mHandler.obtainMessage(BEGIN, action).sendToTarget();
        // Each unsent draft is copied field by field into a DraftParam and uploaded. On success
        // its status is set to 1 by the sn the server returns, which is presumably what keeps it
        // out of the next getUnUploadDraft.
        List<DraftListEntity.DataBean> list = DraftDaoImpl.instance().getUnUploadDraft();
        for (int i = 0; i < list.size(); i++) {
            DraftParam param = new DraftParam();
            param.setWarehouse_id(list.get(i).getWarehouse_id());
            param.setSn(list.get(i).getSn());
            param.setUser_id(list.get(i).getUser_id());
            param.setUser_name(list.get(i).getUser_name());
            param.setUser_phone(list.get(i).getUser_phone());
            param.setType(list.get(i).getType());
            param.setUid(list.get(i).getUid());
            param.setCustomer(list.get(i).getCustomer());
            param.setPhone(list.get(i).getPhone());
            param.setCreate_time(list.get(i).getCreate_time());
            param.setUpdate_time(list.get(i).getUpdate_time());
            param.setJson_draft(list.get(i).getJson_draft());
            param.setThird_merge_order_id(list.get(i).getThird_merge_order_id());

            DraftListEntity.uploadDraft(param, new ResponseFlowable<DraftParam>(END) {
                @Override
                public void onSuccess(DraftParam entity) {
                    DraftDaoImpl.instance().updateDraftStatus(entity.getSn(), 1);
                }

                @Override
                public void onError(ResponseThrowable exception) {
                    Map<String, String> map = new HashMap<>();
                    map.put("action", action);
                    map.put("content", exception.getMessage());
                    // A failed draft sends its error message as RUNNING content; the loop goes on
                    // to the next draft.
                    mHandler.obtainMessage(RUNNING, map).sendToTarget();
                }
            });

            // Checked after each draft's upload call. Returning here skips the END message, so a
            // cancelled draft run ends with no END reaching the callback.
            if (cancelUploadDraft.get()) {
                return;
            }
        }
        // Sent after the loop, whatever the drafts' outcomes; an empty draft list gives BEGIN
        // followed straight away by END.
        mHandler.obtainMessage(END, action).sendToTarget();
    }

    /**
     * 上传自定义预警
     */
    private void uploadAlarmAction(AlarmParams.Warn data, String action) {
        if (data == null) return;

        mHandler.obtainMessage(BEGIN, action).sendToTarget();
        List<AlarmParams.Warn.SkuBean> list = data.getWarning();
        // The warning list is sent in pages of 30. getPageSize gives the page count, and startPage
        // slices page i out of the full list kept in the local variable.
        int pageSize = 30;
        int page = AppHelper.getPageSize(list, pageSize);
        for (int i = 1; i <= page; i++) {
            // The same data object is reused: its warning list is replaced by each page's slice
            // before that page is sent.
            data.setWarning(AppHelper.startPage(list, i, pageSize));
            int finalI = i;
            StockAlarmListBean.saveGoodsStockWarn(data, new ResponseFlowable<EmptyEntity>(END) {
                @Override
                public void onSuccess(EmptyEntity entity) {
                    // Progress is integer percent by page number. With 3 pages it gives 100*1/3 =
                    // 33, 200/3 = 66 and 300/3 = 100; the clamp keeps it at or below 100.
                    int process = (100 * finalI) / page;
                    if (process >= 100) {
                        process = 100;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("action", action);
                    map.put("content", String.valueOf(process));
                    mHandler.obtainMessage(RUNNING, map).sendToTarget();
                }

                @Override
                public void onError(ResponseThrowable exception) {
                    // A failed page only shows a toast; no RUNNING message is sent and the loop
                    // moves on to the next page.
                    Toaster.showLong(exception.getMessage());
                }
            });
        }
        // END follows the loop whether the pages succeeded or not.
        mHandler.obtainMessage(END, action).sendToTarget();
    }

    /**
     * 处理Action 普通订单 问题订单 结算单
     */
    private void uploadOrderAction(ShopBean shopBean, String action, boolean isBalance) {
        // isBalance picks balance orders or ordinary and problem orders for the default shop.
        List<OrderEntity> orders = OrderDaoImpl.instance().getLocalFinishOrders(shopBean.getId(), isBalance);
        // Only the non-balance path checks for an empty list. An empty balance list still sends
        // BEGIN, the loop body never runs, and no END follows.
        if(!isBalance){
            if(orders.size()==0){
                Toaster.showLong("暂无问题订单");
                return;
            }
        }
        mHandler.obtainMessage(BEGIN, action).sendToTarget();
        // One map is shared by every order in the run: total is fixed, and current is overwritten
        // with the 1-based index before each submission. Success callbacks serialize this shared
        // map.
        Map<String, String> map = new HashMap<>();
        map.put("total", String.valueOf(orders.size()));
        for (int i = 0; i < orders.size(); i++) {
            map.put("current", String.valueOf(i + 1));
            OrderEntity orderEntity = orders.get(i);
            UniteOrderParam param = orderParam(orderEntity);
            //提交订单
            ResponseFlowable<OrderResultEntity> flowable = getUploadResponse(orderEntity, action, map);
            // An order with a positive server order id has been sent before and is updated;
            // otherwise a new order is created.
            if (orderEntity.getOrderId() > 0) {
                OrderResultEntity.updateOldOrder(param, flowable);
            } else {
                OrderResultEntity.createOrder(param, flowable);
            }
            try {
                // Spaces submissions half a second apart. An interrupt is printed and the loop
                // goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //更新结束状态
            if ((i + 1) == orders.size()) {
                mHandler.obtainMessage(END, action).sendToTarget();
                return;
            }

            // A cancel flag ends the run early with END, and only after the current order has been
            // submitted; only the flag for this run's action is consulted.
            if (Objects.equals(action, ACTION_UP_BALANCE) && cancelUploadBalance.get()) {
                mHandler.obtainMessage(END, action).sendToTarget();
                return;
            }

            if (Objects.equals(action, ACTION_UP_ORDERS) && cancelUploadOrder.get()) {
                mHandler.obtainMessage(END, action).sendToTarget();
                return;
            }
        }
    }

    /**
     * Builds the response handler for one order. Success deletes the stored order and reports the
     * shared progress map as JSON. Failure increments the upload count and saves it with the error
     * message.
     */
    private ResponseFlowable<OrderResultEntity> getUploadResponse(OrderEntity orderEntity, String action, Map<String, String> map) {
        return new ResponseFlowable<OrderResultEntity>(END) {
            @Override
            public void onSuccess(OrderResultEntity entity) {
                //删除已经上传成功的订单
                OrderDaoImpl.instance().deleteOrderById(orderEntity.getId());

                Map<String, String> map1 = new HashMap<>();
                map1.put("action", action);
                map1.put("content", GsonNewFactory.getGson().toJson(map));
                mHandler.obtainMessage(RUNNING, map1).sendToTarget();
            }

            @Override
            public void onError(ResponseThrowable exception) {
                Toaster.showLong(exception.getMessage());
                // The count comes from the entity loaded at the start of the run. An order with
                // upload_count 2 that fails again is saved with 3.
                int count = orderEntity.getUpload_count();
                count++;

                //保存错误次数
                OrderDaoImpl.instance().updateOrderError(orderEntity.getId(), count, exception.getMessage());

                // The shared map is copied before status=fail is added, so the failure mark does
                // not leak into the content of later orders.
                Map<String, String> failMap = new HashMap<>(map);
                failMap.put("status", UPDATE_FAIL);
                Map<String, String> map1 = new HashMap<>();
                map1.put("action", action);
                map1.put("content", GsonNewFactory.getGson().toJson(failMap));
                mHandler.obtainMessage(RUNNING, map1).sendToTarget();
            }
        };
    }

    /**
     * status is BEGIN, RUNNING or END. Content is empty for BEGIN and END. For RUNNING it is a
     * percent for alarms, an error message for drafts, and JSON with total, current and, on
     * failure, status for orders.
     */
    public interface Callback {
        void response(int status, String content);
    }

    /**
     * Delivers every callback on the main thread. The weak reference lets the service be
     * collected; messages that arrive after that are dropped.
     */
    private static class MyHandler extends Handler {
        private static final String ACTION = "action";
        private static final String CONTENT = "content";
        WeakReference<UploadService> mService;

        MyHandler(UploadService service) {
            super(Looper.getMainLooper());
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadService uploadService = this.mService.get();
            // Once the service has been collected, pending messages are ignored and no callback
            // runs.
            if (uploadService == null) return;

            switch (msg.what) {
                case BEGIN:
                    //开始
                    UploadService.Callback callbackStart = callbacks.get(msg.obj.toString());
                    if (callbackStart != null) {
                        callbackStart.response(BEGIN, "");
                    }
                    break;
                case RUNNING:
                    //运行中
                    Map map = (HashMap) msg.obj;
                    // A missing key becomes the empty string. An empty action matches no callback,
                    // so such a message is dropped.
                    String action = map.containsKey(ACTION) ? map.get(ACTION).toString() : "";
                    String content = map.containsKey(CONTENT) ? map.get(CONTENT).toString() : "";
                    UploadService.Callback callbackRun = callbacks.get(action);
                    if (callbackRun != null) {
                        callbackRun.response(RUNNING, content);
                    }
                    break;
                case END:
                    //结束
                    UploadService.Callback callbackEnd = callbacks.get(msg.obj.toString());
                    if (callbackEnd != null) {
                        callbackEnd.response(END, "");
                    }
                    break;
            }
        }
    }

    /**
     * 创建订单
     */
    private static UniteOrderParam.OrderBean createOrderParam(OrderEntity orderEntity, List<OpGoodsEntity> goodsEntities, int type) {
        // type 0 fills the sell side from the sell fields; any other type, 1 in orderParam, takes
        // the refund fields. The status sent is always 2.
        UniteOrderParam.OrderBean orderBean = new UniteOrderParam.OrderBean();
        orderBean.setMachine_order_sn(orderEntity.getSn());
        orderBean.setStatus(2);
        orderBean.setOrder_type(type);
        orderBean.setAmount(type == 0 ? orderEntity.getSellAmount() : orderEntity.getRefundAmount());
        orderBean.setBefore_change_amount(type == 0 ? orderEntity.getSellBeforeAmount() : orderEntity.getRefundBeforeAmount());
        orderBean.setPayment_type(type == 0 ? orderEntity.getSellPayType() : orderEntity.getRefundPayType());
        orderBean.setRemark(type == 0 ? orderEntity.getSellRemark() : orderEntity.getRefundRemark());
        orderBean.setCustomer_discount(orderEntity.getDiscount());
        orderBean.setVip_grade(orderEntity.getVipGrade());
        // Empty or missing times are sent as the empty string, not null.
        orderBean.setCreated_time(!StringUtils.isEmpty(orderEntity.getOrderTime()) ? orderEntity.getOrderTime() : "");
        orderBean.setOrder_time(!StringUtils.isEmpty(orderEntity.getFinishTime()) ? orderEntity.getFinishTime() : "");
        // oc_id is the order's sort value as text, or null when the order has no sort.
        orderBean.setOc_id(orderEntity.getSort() != null ? orderEntity.getSort().toString() : null);

        orderBean.setDetail(new ArrayList<>());
        for (OpGoodsEntity opGoodsEntity : goodsEntities) {
            UniteOrderParam.OrderBean.DetailBean detailBean = new UniteOrderParam.OrderBean.DetailBean();
            detailBean.setVip_grade(orderEntity.getVipGrade());
            detailBean.setItem_no(opGoodsEntity.getItemNo());
            detailBean.setColor(opGoodsEntity.getColor());
            detailBean.setSize(opGoodsEntity.getSize());
            detailBean.setPrice(opGoodsEntity.getFavPrice());
            detailBean.setHistory_server_price(opGoodsEntity.getHistory_server_price());
            // Order mode 4 sends each line's after-total unit count as the quantity; every other
            // mode sends its plain qty.
            detailBean.setNum(orderEntity.getOrderMode() == 4 ? opGoodsEntity.getAfterTotalUnitNum() : opGoodsEntity.getQty());
            detailBean.setSku_id(opGoodsEntity.getSkuId());

            detailBean.setIs_match_fav_price(opGoodsEntity.getIs_match_fav_price());
            detailBean.setDisplay_type(opGoodsEntity.getDisplay_type());
            detailBean.setUnit_id(opGoodsEntity.getUnit_id());
            detailBean.setUnit_num(opGoodsEntity.getUnit_num());
            detailBean.setUnit_base_num(opGoodsEntity.getUnit_base_num());
            detailBean.setUnit_name(opGoodsEntity.getUnit_name());
            detailBean.setSub_unit_num(opGoodsEntity.getSub_unit_num());
            detailBean.setSub_unit_name(opGoodsEntity.getSub_unit_name());
            orderBean.getDetail().add(detailBean);
        }
        UniteOrderParam.OrderBean.ExtmBean mem = new UniteOrderParam.OrderBean.ExtmBean();
        // The payment image, like amount, payment type and remark, follows the sell or refund
        // choice; the address fields do not.
        mem.setPay_img(type == 0 ? orderEntity.getSellImg() : orderEntity.getRefundImg());
        mem.setSave_default_addr(orderEntity.getExtDefault());
        mem.setPhone(orderEntity.getExtPhone());
        mem.setAddress(orderEntity.getExtAddress());
        orderBean.setExtm(mem);
        return orderBean;
    }

    //创建订单
    public static UniteOrderParam orderParam(OrderEntity orderEntity) {
        UniteOrderParam param = new UniteOrderParam();
        param.setShop_id(orderEntity.getShopId());
        param.setWarehouse_id(orderEntity.getWarehouseId());
        param.setDraft_order_sn(orderEntity.getDraftSn());
        param.setMerge_order_id(orderEntity.getOrderId());
        param.setUser_id(orderEntity.getSellerId());
        param.setUser_name(orderEntity.getSeller());
        param.setBuyer_id(orderEntity.getBuyerId());

        //判断购买人uid
        if (orderEntity.getBuyerId() <= 0) {
            CustomerBean customerBean = CustomerDaoImpl.instance().getCustomerByUid(orderEntity.getShopId(), orderEntity.getBuyerId());
            if (customerBean != null) {
                param.setBuyer_id(customerBean.getUid());
            }
        }

        param.setBuyer_user(orderEntity.getBuyer());
        param.setOrder_from(1);
        param.setOrder_mode(orderEntity.getOrderMode());
        //销售数量大于0时上传送货类型
        param.setSend_type(orderEntity.getSellQty() > 0 ? orderEntity.getSendType() : 1);
        param.setCreated_time(!StringUtils.isEmpty(orderEntity.getOrderTime()) ? orderEntity.getOrderTime() : "");
        param.setOrder_time(!StringUtils.isEmpty(orderEntity.getFinishTime()) ? orderEntity.getFinishTime() : "");
        //省钱金额
        param.setSave_discount(orderEntity.getSave_discount());
        // A sell or refund part is built only when its detail string is non-empty, so an order can
        // carry either part, both, or neither. The third-party merge id is set whenever either
        // part is present.
        if (!StringUtils.isEmpty(orderEntity.getSellDetail())) {
            param.setSell(createOrderParam(orderEntity, orderEntity.getSellDetails(), 0));
            param.setThird_merge_order_id(orderEntity.getThird_merge_order_id());
        }
        if (!StringUtils.isEmpty(orderEntity.getRefundDetail())) {
            param.setRefund(createOrderParam(orderEntity, orderEntity.getRefundDetails(), 1));
            param.setThird_merge_order_id(orderEntity.getThird_merge_order_id());
        }

        // Free items are copied only when the list is non-null and non-empty; otherwise the
        // request leaves them unset.
        if (orderEntity.getAdditional_free_list() != null&&orderEntity.getAdditional_free_list().size()>0) {
            List<UniteOrderParam.OrderAdditionBean> list = new ArrayList<>();
            for (AdditionalBean additionalBean : orderEntity.getAdditional_free_list()) {
                UniteOrderParam.OrderAdditionBean orderAdditionBean = new UniteOrderParam.OrderAdditionBean();
                orderAdditionBean.setName(additionalBean.getName());
                orderAdditionBean.setPrice(additionalBean.getPrice());
                orderAdditionBean.setFree_type(additionalBean.getFree_type());
                orderAdditionBean.setEidt_sell_num(additionalBean.getEidt_sell_num());
                orderAdditionBean.setMin_sale_num(additionalBean.getMin_sale_num());
                list.add(orderAdditionBean);
            }
            param.setAdditional_free_lists(list);
        }

        // The draft number to delete is set only when present, and the request otherwise leaves it
        // unset.
        if (!StringUtils.isEmpty(orderEntity.getDel_draft_order_sn())) {
            param.setDel_draft_order_sn(orderEntity.getDel_draft_order_sn());
        }
        return param;
    }
}
