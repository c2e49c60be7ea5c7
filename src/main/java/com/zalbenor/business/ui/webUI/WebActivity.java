/*
 * Hosts the app's web pages in a WebView and turns requests from the page's JavaScript bridge into
 * native actions. loadWeb builds the address from the "url" extra. inJavaScriptLocalObj exposes a
 * bridge object named "app" that is given a MyHandler, whose handleMessage switches on msg.what to
 * navigate, share, download, sync local shop and goods data, dial, or answer printer queries by
 * calling JavaScript functions back through loadUrl. Image saving, file export and the share
 * dialog all open an explanation dialog first, whose click either runs the action or requests the
 * storage permissions. A scroll listener set up in initData watches for sudden jumps, and
 * analogScroll then eases the page back in 60-pixel steps on a Timer.
 */
package com.zalbenor.business.ui.webUI;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.Constants;
import com.frame.core.database.impl.GoodsDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.listener.OnShareListener;
import com.frame.core.model.finance.FinanceBillBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsQuickBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.mvvm.JsObjectAndNameEntity;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClipboardUtils;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.ImageDownloader;
import com.frame.core.util.SystemShare;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.IntentUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.core.NBaseWebActivity;
import com.zalbenor.business.event.GoodsEvent;
import com.zalbenor.business.ui.allotUI.AllotDetailActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.ui.damageUI.DamageDetailActivity;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.ui.replenishUI.detail.RepDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierCashDetailActivity;
import com.zalbenor.business.util.PageControllerUtil;
import com.zalbenor.business.util.ThreadPoolManager;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.permission.PermissionInterceptor;
import com.tellelin.lib.shareimg.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareHelper;
import com.torvenex.compshare.ShareSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class WebActivity extends NBaseWebActivity {
    /**
     * Created lazily by showShareDialog on first use and reused afterwards, so its listener is
     * attached only once.
     */
    private ShareDialog shareDialog;

    // 状态栏
    private View mStatusBar;
    /**
     * Raw value of the "url" intent extra. It is either a full address used as is or a route
     * appended after "#/" to the web host, and it also decides in initData whether the toolbar and
     * status bar start visible.
     */
    private String url = "";

    // web chrome 客户端
    private AppWebChromeClient mClient;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void initParam() {
        // Read once here; startWebPage stores it under the same "url" key. A missing extra leaves
        // url null.
        url = super.getIntent().getStringExtra("url");
    }

    @Override
    public WebView initWebView() {
        return findViewById(R.id.webview_detail);
    }

    @Override
    protected String loadWeb() {
        // A full address is returned unchanged. Anything else becomes a route after "#/" on
        // Host(), e.g. url "order/list" gives Host() + "#/order/list".
        if (AppHelper.checkFullPath(url)) {
            return String.format("%s", url);
        }
        return String.format("%s#/%s", Host(), url);
    }

    @Override
    protected JsObjectAndNameEntity inJavaScriptLocalObj() {
        // The bridge is registered under the JavaScript name "app". Its MyHandler holds this
        // activity only through a weak reference, so messages that arrive after the activity has
        // been collected are dropped in handleMessage.
        return new JsObjectAndNameEntity("app", new InJavaScriptLocalObj(this, new MyHandler(this)));
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    public void addImageClickListener() {
    }

    @Override
    protected ProgressBar initProgressBar() {
        return (ProgressBar) findViewById(R.id.pb_progress);
    }

    @Override
    protected FrameLayout initVideoFullView() {
        return findViewById(R.id.video_fullView);
    }

    @Override
    public View initVideoLoading() {
        return LayoutInflater.from(this).inflate(R.layout.video_loading_progress, null);
    }

    @Override
    public String Host() {
        // Base address that relative routes from loadWeb are appended to.
        return Constants.getWebIndexHost();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back. Each branch
        // clears the opposite flag before adding its own, so this method never leaves both flags
        // set.
        switch (newConfig.orientation) {
            case Configuration. ORIENTATION_LANDSCAPE://landscape
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration. ORIENTATION_PORTRAIT://portrait
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent for this activity with the given address under the "url" extra that
     * initParam reads. The caller's context starts the activity as is, and no new-task flag is
     * added.
     */
    public static void startWebPage(Context cxt, String serverUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", serverUrl);
        Intent intent = new Intent(cxt, WebActivity.class);
        intent.putExtras(bundle);
        cxt.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        setTitle("");
        ((TextView) findViewById(R.id.title)).setText("");
        mStatusBar = findViewById(R.id.status_bar);
        // The placeholder view is sized to the real status bar height, so it matches the system
        // bar whenever it is made visible.
        mStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        /**判断是否全路径 */
        if (AppHelper.checkFullPath(url)) {
            toolbar.setVisibility(View.VISIBLE);
            mStatusBar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
        }

        /**滚动距离突变时逐步滚回原位置**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // While AndroidBug5497Workaround.enable is set, every scroll event resets isTrue to
            // null. Once a jump has started an animation (isTrue false, enable cleared), the next
            // scroll event flips isTrue to true, and analogScroll reads that as a signal to stop.
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (AndroidBug5497Workaround.enable) {
                    isTrue = null;
                }
                if (isTrue != null && !isTrue) {
                    isTrue = true;
                }
                // A jump is a change of more than 450 pixels from a previous position beyond 500,
                // and it is ignored on the first event after isFirst was set. For example, 900 to
                // 1400 qualifies, but 400 to 1000 does not. Clearing enable stops this branch from
                // firing again until enable is set true again.
                if (AndroidBug5497Workaround.enable && !AndroidBug5497Workaround.isFirst
                        && oldScrollY > 500 && Math.abs(scrollY - oldScrollY) > 450) {
                    isTrue = false;
                    AndroidBug5497Workaround.enable = false;
                    analogScroll(scrollY, oldScrollY);
                }
                // isFirst suppresses only a single event. It is cleared after the check above has
                // seen it.
                if (AndroidBug5497Workaround.isFirst) AndroidBug5497Workaround.isFirst = false;
            });
        }
    }

    /**
     * Holds three states shared between the UI thread and the Timer thread, hence volatile. Null
     * means idle or animating, false means a jump was just detected, and true means a scroll event
     * arrived after detection, so the animation must stop.
     */
    private volatile Boolean isTrue;

    /**
     * Steps the page from y toward tempY by 60 pixels every 30 ms, starting after 30 ms. Trace: y
     * 1200 and tempY 600 give scrollTo 1140, 1080 and so on down to 600 over ten ticks, then the
     * next tick finds 600 not above 600 and cancels. Uneven distances end up to 59 pixels past
     * tempY; 1000 to 600 ends at 580. If y is not above tempY (an upward jump), the first tick
     * cancels without scrolling.
     */
    private void analogScroll(final int y, final int tempY) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int _y = y;
            @Override
            public void run() {
                // Each continuing tick resets isTrue to null, so only a scroll event arriving
                // before the first tick can stop the animation early.
                if (_y > tempY && (isTrue == null || !isTrue)) {
                    isTrue = null;
                    final int nextY = _y -= 60;
                    // TimerTask runs on the Timer's own thread, so the scroll is posted to the
                    // WebView's UI thread. nextY is copied because the lambda needs an effectively
                    // final value.
                    webView.post(() -> webView.scrollTo(0, nextY));
                } else {
                    timer.cancel();
                    isTrue = null;
                }
            }
        }, 30, 30);
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        // Kept in mClient so onActivityResult can hand file chooser results back to the same
        // client.
        mClient = new AppWebChromeClient(this);
        return mClient;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lollipop and later match the request code of the newer file chooser, and older versions
        // match the legacy one. A code that does not match is ignored by the client, and every
        // result is then also passed to ShareSDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == AppWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                LogUtils.d("FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
                mClient.mUploadMessageForAndroid5(data, resultCode);
            }
        } else {
            if (requestCode == AppWebChromeClient.FILECHOOSER_RESULTCODE) {
                LogUtils.d("FILECHOOSER_RESULTCODE");
                mClient.mUploadMessage(data, resultCode);
            }
        }
        ShareSDK.share().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Reuses one dialog. Only onShareLink does work, sending the entity to the chosen platform;
     * the other callbacks are empty. setShareEntity runs on every call, so a dialog that is
     * already open switches to the latest entity instead of opening a second time.
     */
    private void showShareDialog(ShareEntity shareEntity) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), ShareDialog.ORDER_DETAIL);
            shareDialog.setOnShareListener(new OnShareListener() {
                @Override
                public void onShareLink(ShareEntity shareEntity, SHARE_MEDIA platform) {
                    ShareSDK.share().shareWeb(getActivity(), shareEntity, platform);
                }

                @Override
                public View getMinAppShareThumb() {
                    return null;
                }

                @Override
                public void onTemplateSet(int type) {

                }

                @Override
                public void onClickShareDel() {

                }

                @Override
                public void onBeanToView(LinearLayout llDl, ShareTemplateBean shareTemplateBean) {

                }
            });
        }
        shareDialog.setShareEntity(shareEntity);
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Receives bridge requests as Messages. what selects the action, obj carries a JSON string or
     * a ShareEntity, and arg1 carries small integers. As an inner class it also reaches the outer
     * activity's members directly, such as getActivity, getContext, webView and toPage.
     */
    public class MyHandler extends Handler {
        private final WeakReference<WebActivity> weakReference;
        /**
         * Refreshed from the weak reference at the start of each message, so the permission
         * callbacks created in that message can use it.
         */
        private WebActivity activity;

        MyHandler(WebActivity weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // For 0, 1 and 3, obj must be a ShareEntity. Message 0 shares it as a web link to
                // WEIXIN and message 3 to QQ.
                case 0://微信
                    /**分享给微信好友*/
                    ShareEntity shareEntity = (ShareEntity) msg.obj;
                    ShareSDK.share().shareWeb(activity, shareEntity, SHARE_MEDIA.WEIXIN);
                    break;
                case 1://分享弹窗
                    /**申请外部存储权限后显示分享弹窗*/
                    final ShareEntity pendingShare = (ShareEntity) msg.obj;
                    // The explanation dialog comes first. On click, the share dialog opens only if
                    // externalPerms are already granted; otherwise they are requested, and this
                    // click does not retry the share.
                    PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
                        @AfterPermissionGranted(Const.RC_EXTERNAL)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                                MyHandler.this.activity.showShareDialog(pendingShare);
                            } else {
                                //直接申请权限
                                PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                            }
                            super.onClick(dialog, which);
                        }

                        @Override
                        public String[] getPerms() {
                            return externalPerms;
                        }

                        @Override
                        public Context getCxt() {
                            return getContext();
                        }
                    });
                    break;
                case 3://QQ
                    /**分享到QQ*/
                    shareEntity = (ShareEntity) msg.obj;
                    ShareSDK.share().shareWeb(activity, shareEntity, SHARE_MEDIA.QQ);
                    break;
                // obj is JSON with className and params. The capture screen goes through
                // checkCameraPermissions instead of PageControllerUtil.jumpPage. Malformed JSON is
                // only logged, and a missing key gives an empty string from optString.
                case 2://页面跳转
                    String json = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(json);
                        String params = object.optString("params");
                        String className = object.optString("className");
                        if (TextUtils.equals("ui.labelUI.EasyCaptureActivity",className)){
                            checkCameraPermissions();
                        }else {
                            PageControllerUtil.jumpPage(activity, className, params);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 5://跳转订单列表
                    // arg1 is forwarded in OrderPageEvent before this page closes.
                    EventBus.getDefault().post(new MainEvent.OrderPageEvent(msg.arg1));
                    activity.finish();
                    break;
                case 6://后退
                    /**后退键*/
                    if (!NetworkUtils.isNetworkAvailable()) {
                        activity.finish();
                        return;
                    }
                    /**webivew回退*/
                    if (activity.webView != null && activity.webView.canGoBack()) {
                        activity.webView.goBack();
                    } else {
                        activity.finish();
                    }
                    break;
                case 7://是否是首页
                    // An arg1 of 1 marks the top page and hides the native toolbar and status bar;
                    // any other value shows them.
                    boolean isTop = msg.arg1 == 1;
                    activity.toolbar.setVisibility(isTop ? View.GONE : View.VISIBLE);
                    activity.mStatusBar.setVisibility(isTop ? View.GONE : View.VISIBLE);
                    break;
                case 8://更新用户信息
                    String messageCode = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(messageCode);
                        // getString throws JSONException when shopInfo is absent, which skips both
                        // the shop update and the SHOP sync event. An empty shopInfo skips only
                        // the update and still posts the event.
                        String shopInfo = object.getString("shopInfo");
                        if (!TextUtils.isEmpty(shopInfo)) {
                            ShopBean shopBean = GsonNewFactory.getGson().fromJson(shopInfo, ShopBean.class);
                            if (shopBean != null) {
                                TokenShared.getInstance().updateDefShop(shopBean);
                            }
                        }
                        EventBus.getDefault().post(new BaseEvent.SynLocalData(BaseEvent.SynLocalData.SHOP));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9://更新商品信息
                    String messageCodeGood = (String) msg.obj;
                    // Runs on a ThreadPoolManager thread, so the database writes and the
                    // RefreshQuickEvent post happen off the main thread. Goods whose status is not
                    // 2 have their SKUs deleted by id and are dropped from the list, and the rest
                    // are stored; statuses [2, 1, 2] delete one and store two. Any exception,
                    // including a missing updateData or shop_goods, is printed, and then no event
                    // is posted.
                    Runnable runnable = () -> {
                        try {
                            JSONObject object = new JSONObject(messageCodeGood);
                            String updateData = object.getString("updateData");
                            GoodsQuickBean goodsQuickBean = GsonNewFactory.getGson().fromJson(updateData, GoodsQuickBean.class);
                            List<GoodsListBean.GoodsBean> shopGoods=goodsQuickBean.getShop_goods();
                            // The iterator's own remove is used so the list can shrink during the
                            // loop without a ConcurrentModificationException.
                            Iterator<GoodsListBean.GoodsBean> iterator = shopGoods.iterator();
                            while (iterator.hasNext()) {
                                GoodsListBean.GoodsBean goodsBean = iterator.next();
                                if (goodsBean.getStatus() != 2) {
                                    SkuDaoImpl.instance().deleteSkuById(goodsBean.getId());
                                    iterator.remove();
                                }
                            }

                            // SKUs are written before goods, and both come from the same filtered
                            // list.
                            SkuDaoImpl.instance().smartSetSkus(shopGoods);
                            GoodsDaoImpl.instance().smartSetGoods(shopGoods);
                            EventBus.getDefault().post(new GoodsEvent.RefreshQuickEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    ThreadPoolManager.getInstance().execute(runnable);
                    break;
                case 10://跳转客户欠款
                    String messageCodeLossCustomer = (String) msg.obj;
                    // obj is FinanceBillBean JSON, and params.body.type picks the screen. Types
                    // 1–2 open OrderNewDetailActivity by order_sn, 3–4 RepDetailActivity, 5–6
                    // AllotDetailActivity, 7 DamageDetailActivity, 10–11
                    // CustomerCashDetailActivity and 12–13 SupplierCashDetailActivity. Other types
                    // do nothing.
                    FinanceBillBean financeBillBean = GsonNewFactory.getGson().fromJson(messageCodeLossCustomer, FinanceBillBean.class);
                    if (financeBillBean != null) {
                        FinanceBillBean.ParamsDTO.BodyDTO bodyData = financeBillBean.params.body;
                        Bundle bundle = new Bundle();
                        switch (bodyData.type) {
                            case 1:
                            case 2:
                                bundle.putString("orderSn", bodyData.order_sn);
                                toPage(activity, OrderNewDetailActivity.class, bundle);
                                break;
                            case 3:
                            case 4:
                                // merge_id must hold a decimal integer, because Integer.parseInt
                                // throws otherwise.
                                bundle.putInt("id", Integer.parseInt(bodyData.merge_id));
                                toPage(activity, RepDetailActivity.class, bundle);
                                break;
                            case 5:
                            case 6:
                                bundle.putInt("shopId", bodyData.shop_id);
                                bundle.putInt("warehouse_id", bodyData.warehouse_id);
                                // allocationId is parsed from order_id, so order_id must be
                                // numeric here; shop and warehouse ids go along unchanged.
                                bundle.putInt("allocationId", Integer.parseInt(bodyData.order_id));
                                toPage(activity, AllotDetailActivity.class, bundle);
                                break;
                            case 7:
                                bundle.putInt("lossId", Integer.parseInt(bodyData.order_id));
                                toPage(activity, DamageDetailActivity.class, bundle);
                                break;
                            case 10:
                            case 11:
                                Bundle bundleCustomer = new Bundle();
                                // Type 10 maps to customer detail type 3 and type 11 to type 4. An
                                // empty order_id opens nothing.
                                if (bodyData.type == 10) {
                                    bundleCustomer.putInt("type", 3);
                                    if (!StringUtils.isEmpty(bodyData.order_id)) {
                                        bundleCustomer.putString("voucherid", bodyData.order_id);
                                        toPage(activity, CustomerCashDetailActivity.class, bundleCustomer);
                                    }
                                } else if (bodyData.type == 11) {
                                    bundleCustomer.putInt("type", 4);
                                    if (!StringUtils.isEmpty(bodyData.order_id)) {
                                        bundleCustomer.putString("voucherid", bodyData.order_id);
                                        toPage(activity, CustomerCashDetailActivity.class, bundleCustomer);
                                    }
                                }
                                break;
                            case 12:
                            case 13:
                                Bundle bundleSupplier = new Bundle();
                                // Type 12 maps to supplier detail type 1 and type 13 to type 2,
                                // again only with a non-empty order_id.
                                if (bodyData.type == 12) {
                                    bundleSupplier.putInt("type", 1);
                                    if (!StringUtils.isEmpty(bodyData.order_id)) {
                                        bundleSupplier.putString("voucherid", bodyData.order_id);
                                        toPage(activity, SupplierCashDetailActivity.class, bundleSupplier);
                                    }
                                } else if (bodyData.type == 13) {
                                    bundleSupplier.putInt("type", 2);
                                    if (!StringUtils.isEmpty(bodyData.order_id)) {
                                        bundleSupplier.putString("voucherid", bodyData.order_id);
                                        toPage(activity, SupplierCashDetailActivity.class, bundleSupplier);
                                    }
                                }
                                break;
                            default:
                                break;

                        }
                    }
                    break;
                case 11://跳转资金
                    String messageCodeMoney = (String) msg.obj;
                    // Routes JavaScriptBean JSON the same way, keyed by vouchertype. Types 1–2
                    // open an order by merge_order_sn, 3–4 a customer detail with the same type
                    // number, 5–6 RepDetailActivity, 7 supplier type 1 and 9 supplier type 2. The
                    // numbers differ from case 10; for example, RepDetailActivity is 3–4 there but
                    // 5–6 here.
                    JavaScriptBean javaScriptBean = GsonNewFactory.getGson().fromJson(messageCodeMoney, JavaScriptBean.class);
                    if (javaScriptBean != null) {
                        JavaScriptBean.FlowDTO.DetailsBody bodyData = javaScriptBean.params.body;
                        Bundle bundleMoney = new Bundle();
                        switch (bodyData.vouchertype) {
                            case 1:
                            case 2:
                                bundleMoney.putString("orderSn", bodyData.merge_order_sn);
                                toPage(activity, OrderNewDetailActivity.class, bundleMoney);
                                break;
                            case 3:
                            case 4:
                                Bundle bundleCustomer = new Bundle();
                                if (bodyData.vouchertype == 3) {
                                    bundleCustomer.putInt("type", 3);
                                    if (!StringUtils.isEmpty(bodyData.voucherid)) {
                                        bundleCustomer.putString("voucherid", bodyData.voucherid);
                                        toPage(activity, CustomerCashDetailActivity.class, bundleCustomer);
                                    }
                                } else if (bodyData.vouchertype == 4) {
                                    bundleCustomer.putInt("type", 4);
                                    if (!StringUtils.isEmpty(bodyData.voucherid)) {
                                        bundleCustomer.putString("voucherid", bodyData.voucherid);
                                        toPage(activity, CustomerCashDetailActivity.class, bundleCustomer);
                                    }
                                }
                                break;
                            case 5:
                            case 6:
                                // Here merge_order_sn must be numeric, unlike types 1–2, where it
                                // is passed on as a string.
                                bundleMoney.putInt("id", Integer.parseInt(bodyData.merge_order_sn));
                                toPage(activity, RepDetailActivity.class, bundleMoney);
                                break;
                            case 7:
                            case 9:
                                Bundle bundleSupplier = new Bundle();
                                if (bodyData.vouchertype == 7) {
                                    bundleSupplier.putInt("type", 1);
                                    if (!StringUtils.isEmpty(bodyData.voucherid)) {
                                        bundleSupplier.putString("voucherid", bodyData.voucherid);
                                        toPage(activity, SupplierCashDetailActivity.class, bundleSupplier);
                                    }
                                } else if (bodyData.vouchertype == 9) {
                                    bundleSupplier.putInt("type", 2);
                                    if (!StringUtils.isEmpty(bodyData.voucherid)) {
                                        bundleSupplier.putString("voucherid", bodyData.voucherid);
                                        toPage(activity, SupplierCashDetailActivity.class, bundleSupplier);
                                    }
                                }
                                break;

                            default:
                                break;

                        }
                    }
                    break;
                case 12://拨号
                    final String phoneNumber = (String) msg.obj;
                    // Requests the call permission through XXPermissions, then checks CALL_PHONE
                    // again inside the callback, so the call starts only when that permission is
                    // actually granted. A denial returns silently.
                    XXPermissions.with(getActivity())
                            .permission(PermissionLists.getCallPhonePermission())
                            .interceptor(new PermissionInterceptor())
                            .description(new PermissionDescription())
                            .request((grantedList, deniedList) -> {
                                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                Intent intentPhone = IntentUtils.getCallIntent(phoneNumber,true);
                                activity.startActivity(intentPhone);
                            });
                    break;
                case 13://下载图片
                    /**申请外部存储权限*/
                    final String imageSrc = (String) msg.obj;
                    // Uses the same explanation-dialog pattern as case 1, saving the single image
                    // at imageSrc once the storage permissions are held.
                    PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
                        @AfterPermissionGranted(Const.RC_EXTERNAL)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                                ImageDownloader.saveImage(getContext(), imageSrc);
                            } else {
                                //直接申请权限
                                PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                            }
                            super.onClick(dialog, which);
                        }

                        @Override
                        public String[] getPerms() {
                            return externalPerms;
                        }

                        @Override
                        public Context getCxt() {
                            return getContext();
                        }
                    });
                    break;

                case 4: // 分享
                    // obj is ShareDTO JSON. A parse failure shows the raw data and stops.
                    // Otherwise the mode string chooses how resources are sent and to which
                    // platform.
                    String data = (String) msg.obj;
                    /**按 mode 选择分享方式，无 mode 时分享网页到微信好友*/
                    JavaScriptBean.ShareDTO bean = null;
                    try {
                        bean = GsonNewFactory.getGson().fromJson(data, JavaScriptBean.ShareDTO.class);
                    } catch (Exception e) {
                        showMessage("数据fail：" + data);
                    }
                    if (bean == null) return;

                    // With no mode, the page is shared as a WEIXIN link built from title, url and
                    // descr. The early return also skips the pasteText copy at the end.
                    if(StringUtils.isEmpty(bean.mode)){
                        ShareEntity entity = new ShareEntity(bean.title, bean.url, bean.descr);
                        ShareSDK.share().shareWeb(activity, entity, SHARE_MEDIA.WEIXIN);
                        return;
                    }else {
                        switch (bean.mode) {
                        // These modes hand the resources list to the SystemShare QQ helper; the
                        // cast assumes resources is a list.
                        case "1_1_1":
                        case "2_2_1":
                        case "2_3_1":
                            SystemShare.shareImagesToQQWithActionView(getContext(), (List<Object>) bean.resources);
                            break;
                        case "1_1_2":
                        case "2_2_2":
                        case "2_3_2":
                            ShareSDK.share().shareImageMul(activity, bean.resources, SHARE_MEDIA.QZONE);
                            break;
                        case "1_1_3":
                        case "2_2_3":
                        case "2_3_3":
                            SystemShare.shareImagesToWechatWithActionView(getContext(), (List<Object>) bean.resources);
                            break;
                        case "1_1_4":
                        case "2_2_4":
                        case "2_3_4":
                            // A platform of 10000 saves the images instead. Any other value only
                            // calls SystemShare.openWechat, without passing the images.
                            if (bean.platform == 10000) {
                                requestPermissionDownloadImage(bean.resources);
                            } else {
                                SystemShare.openWechat(getContext());
                            }
                            break;
                        case "1_1_5":
                        case "1_2_5":
                        case "1_3_5":
                            requestPermissionDownloadImage(bean.resources);
                            break;
                        case "1_2_1":
                        case "1_2_2":
                        case "1_2_3":
                        case "1_2_4":
                            // Only the first base64 image is used. It is decoded to a bitmap and
                            // shared with a quality-30 compressed copy as the thumbnail. An empty
                            // list, a non-list resources, a null decode or an unmatched mode
                            // shares nothing.
                            SHARE_MEDIA platform1 = null;
                            if (StringUtils.equals(bean.mode, "1_2_1")) {
                                platform1 = SHARE_MEDIA.QQ;
                            } else if (StringUtils.equals(bean.mode, "1_2_2")) {
                                platform1 = SHARE_MEDIA.QZONE;
                            } else if (StringUtils.equals(bean.mode, "1_2_3")) {
                                platform1 = SHARE_MEDIA.WEIXIN;
                            } else if (StringUtils.equals(bean.mode, "1_2_4")) {
                                platform1 = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }

                            Bitmap bmp1 = null;
                            if (bean.resources instanceof List) {
                                List<String> imagesBase64 = (List<String>) bean.resources;
                                if (imagesBase64.size() > 0) {
                                    String sign = imagesBase64.get(0);
                                    /**将base64转化为bitmap*/
                                    bmp1 = ShareHelper.base64ToBitmap(sign);
                                }
                            }

                            if (bmp1 != null && platform1 != null) {
                                Bitmap thumb1 = ImageUtils.compressByQuality(bmp1, 30);
                                ShareSDK.share().shareImageSin(activity, bmp1, thumb1, platform1);
                            }
                            break;
                        case "1_3_1":
                        case "1_3_2":
                        case "1_3_3":
                        case "1_3_4":
                            // Works like the 1_2_x modes, except that a resources value that is
                            // not a list is treated as a network image and sent through
                            // shareMINApp with title, descr and url. bmp2 then stays null, so the
                            // single-image share is skipped.
                            SHARE_MEDIA platform2 = null;
                            if (StringUtils.equals(bean.mode, "1_3_1")) {
                                platform2 = SHARE_MEDIA.QQ;
                            } else if (StringUtils.equals(bean.mode, "1_3_2")) {
                                platform2 = SHARE_MEDIA.QZONE;
                            } else if (StringUtils.equals(bean.mode, "1_3_3")) {
                                platform2 = SHARE_MEDIA.WEIXIN;
                            } else if (StringUtils.equals(bean.mode, "1_3_4")) {
                                platform2 = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }
                            Bitmap bmp2 = null;
                            if (bean.resources instanceof List) {
                                List<String> imagesBase64 = (List<String>) bean.resources;
                                if (imagesBase64.size() > 0) {
                                    String sign = imagesBase64.get(0);
                                    /**将base64转化为bitmap*/
                                    bmp2 = ShareHelper.base64ToBitmap(sign);
                                }
                            } else {
                                //网络图片
                                ShareSDK.share().shareMINApp(activity, bean.title, bean.descr, bean.resources, bean.url);
                            }

                            if (bmp2 != null && platform2 != null) {
                                Bitmap thumb2 = ImageUtils.compressByQuality(bmp2, 30);
                                ShareSDK.share().shareImageSin(activity, bmp2, thumb2, platform2);
                            }
                            break;
                        default:
                            break;
                    }
                }
                    // Reached for every non-empty mode, including unknown ones, so the page can
                    // put text on the clipboard alongside the share.
                    if (!StringUtils.isEmpty(bean.pasteText)) {
                        ClipboardUtils.tvCopy(bean.pasteText);
                    }
                    break;
                case 14://蓝牙连接状态
                    // Answers the page by calling printerInfo with a JSON string inside single
                    // quotes. A connection with a known machine gives status "1" and one printer
                    // entry, and no connection gives "0" and an empty list. A connection without a
                    // machine leaves both fields as PrinterConnectInfo's defaults.
                    PrinterConnectInfo info = new PrinterConnectInfo();
                    if (BtHelper.getInstance().isConnected()) {
                        MachineBean machine = BtHelper.getInstance().getConnectMachine();
                        if (machine != null) {
                            info.setConnect_status("1");
                            List<PrinterConnectInfo.PrinterDTO> printerDTOList = new ArrayList<>();
                            printerDTOList.add(new PrinterConnectInfo.PrinterDTO(machine.getAlias(), machine.getMachinesn(),
                                    machine.getType(), 1));
                            info.setPrinters(printerDTOList);
                        }

                    } else {
                        info.setConnect_status("0");
                        info.setPrinters(new ArrayList<>());
                    }
                    String parameterInfo = GsonNewFactory.getGson().toJson(info);
                    webView.loadUrl("javascript:printerInfo('" + parameterInfo + "')");
                    break;
                case 15://打印机商家信息
                    PrinterShopInfo infoShop = new PrinterShopInfo();
                    // Without a default shop, only user_name and app_version are filled. Null bank
                    // and code lists become empty lists, so the page gets arrays in those fields.
                    ShopBean shopInfoLocal = TokenShared.getInstance().getDefaultShop();
                    if (shopInfoLocal != null) {
                        infoShop.setShop_id(shopInfoLocal.getId());
                        infoShop.setShop_name(AppHelper.null2s(shopInfoLocal.getName()));
                        infoShop.setShop_mobile(shopInfoLocal.getMobile());
                        infoShop.setShop_print_bank(shopInfoLocal.getPrint_bank());
                        infoShop.setShop_address(shopInfoLocal.getAddress());
                        infoShop.setShop_print(shopInfoLocal.getPrint());
                        if (shopInfoLocal.getBank() != null) {
                            infoShop.setShop_bank(shopInfoLocal.getBank());
                        } else infoShop.setShop_bank(new ArrayList<>());

                        if (shopInfoLocal.getCode() != null) {
                            // A first code entry whose id is -1 is removed from the list returned
                            // by getCode before that list is sent.
                            if (shopInfoLocal.getCode().size() > 0 && shopInfoLocal.getCode().get(0).getId() == -1)
                                shopInfoLocal.getCode().remove(0);

                            infoShop.setShop_code(shopInfoLocal.getCode());
                        } else infoShop.setShop_code(new ArrayList<>());
                    }
                    infoShop.setUser_name(AppHelper.unifyOperator());
                    infoShop.setApp_version(AppUtils.getAppVersionName());
                    String parameterShopInfo = GsonNewFactory.getGson().toJson(infoShop);
                    // parameterShopInfo is already JSON. Serialising it again turns it into a
                    // quoted JavaScript string literal, so printerShopInfo receives text; for
                    // example, {"a":1} arrives as "{\"a\":1}".
                    webView.loadUrl("javascript:printerShopInfo(" + GsonNewFactory.getGson().toJson(parameterShopInfo) + ")");
                    break;
                case 16: // 收支流水详情表格相关操作
                case 17: // 客户应收款
                case 18: // 客户逾期款
                case 19: // 经营收支汇总-汇总头部表格、每日经营头部表格
                    // obj is a JSON object of export parameters. msg.what is passed on so
                    // requestPermissionDownloadFile can pick the export call.
                    String paramsJSON = (String) msg.obj;
                    requestPermissionDownloadFile(msg.what, paramsJSON);
                    break;
                case 20: // h5商品头像上传
                    selectQuickPic(6);
                    break;
            }
        }
    }

    /**
     * Downloads only when resources is a list, treating it as a list of strings. The confirmation
     * message shows right after downloadImages2 returns. Without permission, the request is made
     * and the download is not retried by this click.
     */
    private void requestPermissionDownloadImage(Object resources) {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    if (resources instanceof List) {
                        ImageDownloader.downloadImages2(getContext(), (List<String>) resources);
                        showMessage("已下载，可前往相册查看");
                    }
                } else {
                    //直接申请权限
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }


    /**
     * Strips colons and spaces, turns backslashes into slashes and keeps the part after the last
     * slash. For example, "C:\out\a b.xlsx" becomes "C\out\ab.xlsx", then "C/out/ab.xlsx", then
     * "ab.xlsx". A name with no slash is kept whole, because lastIndexOf gives -1 and the
     * substring starts at 0. name must not be null.
     */
    private static String toDownloadFileName(String name) {
        String normalized = name.replace(":", "").replace(" ", "").replace('\\', '/');
        return normalized.substring(normalized.lastIndexOf('/') + 1);
    }

    private void requestPermissionDownloadFile(int what, String paramsJSON) {
        Map<String, String> mParam = FormatUtils.formatJsonToMapString(paramsJSON);
        // put replaces any shop_id the page sent with the current shop's id.
        mParam.put("shop_id", String.valueOf(AppHelper.getShopId()));
        // 下载格式
        int downloadFormatType = Integer.parseInt(mParam.get("export_type"));
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PermissionEasyTools.hasPermissions(getContext(), getPerms())) {
                    if (what == 16) {
                        // Code 16 appends System.currentTimeMillis() to a fixed prefix. The .xlsx
                        // extension is fixed, while downloadFormatType is passed to the flowable
                        // separately.
                        final String fileName = String.format("%s_%s.xlsx", "财务流水汇总", System.currentTimeMillis());
                        TransactionListBean.downloadTransactionExcel(mParam, new FileDownLoadFlowable<File>(getActivity(), fileName, downloadFormatType, 1) {
                        });
                    } else if (what == 17) {
                        String fileName = toDownloadFileName(mParam.get("fileName"));
                        TransactionListBean.downloadSalesGoodsExcel(mParam, new FileDownLoadFlowable<File>(getActivity(), fileName, downloadFormatType, 1) {
                        });
                    } else if (what == 18) {
                        String fileName = toDownloadFileName(mParam.get("fileName"));
                        TransactionListBean.downloadCustomerGoodsExcel(mParam, new FileDownLoadFlowable<File>(getActivity(), fileName, downloadFormatType, 1) {
                        });
                    } else if (what == 19) {
                        // Code 19 uses the current time formatted with AppHelper.FORMAT1 instead
                        // of raw milliseconds.
                        final String fileName = String.format("%s_%s.xlsx", "经营收支汇总", TimeUtils.millis2String(System.currentTimeMillis(), AppHelper.FORMAT1));
                        TransactionListBean.downloadOperateExcel(mParam, new FileDownLoadFlowable<File>(getActivity(), fileName, downloadFormatType, 1) {
                        });
                    }
                } else {
                    //直接申请权限
                    PermissionEasyTools.requestPermissions(getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return getContext();
            }
        });
    }

}
