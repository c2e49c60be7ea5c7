/*
 * Exposes native actions to a WebView page, where each bridge method takes a single string from
 * JavaScript. Most methods turn that string, or one field parsed from it, into a Message carrying
 * a Constants code and send it to the Handler given at construction, so the screen owning that
 * handler does the work. The rest act directly: they print through BtHelper, show toasts, start
 * detail activities from mContext, post EventBus events, save an image or log out. mHandler and
 * mContext are the only state, and they are shared by every call.
 */
package com.zalbenor.business.ui.webUI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.frame.core.Const;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.ImageDownloader;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.stockUI.detail.StockDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.util.DialogUtils;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareImage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class InJavaScriptLocalObj {
    /**
     * Target of every Message sent here; no method checks it for null, so the constructor must
     * receive a live handler.
     */
    private Handler mHandler;
    /**
     * Used to build dialogs, intents and ShareImage; obtainApplyPermission casts it to Activity,
     * so it must be one there.
     */
    private Context mContext;

    /**
     * The what codes that the owning handler switches on; values must stay distinct and match that
     * switch, and SHARE_WX is 0 while SHARE_POP is 1.
     */
    public interface Constants
    {
        //打开弹窗
        public int SHARE_POP = 1;
        //分享到微信
        public int SHARE_WX = 0;
        //跳转页面
        public int JUMP_PAGE = 2;
        //分享到qq
        public int SHARE_QQ = 3;
        //打开新页面并分享
        public int SHARE_NEW = 4;
        //跳转到订单列表
        public int ORDER_LIST = 5;
        //退出页面
        public int FINISH_PAGE = 6;
        //隐藏导航栏
        public int HIDE_NAVIBAR = 7;
        // 重新选择、切换店铺
        public int REFRESH_SHOPS = 8;
        // 商品列表调用
        public int REFRESH_GOODS = 9;
        // 账单详情
        public int BILL_DETAILS = 10;
        // 流水详情
        public int FLOW_DETAILS = 11;
        // 拨打电话
        public int CALL_PHONE = 12;
        // 保存图片
        public int SAVE_PICTURE_PHOTO = 13;
        // 连接绑定打印机
        public int PRINT_CONNECT_INFO = 14;
        // 店铺打印信息
        public int PRINT_SHOP_INFO = 15;
        // 导出账单
        public int EXPORT_BILL_XLSX = 16;
        // 导出销售商品排行
        public int EXPORT_TOP_XLSX = 17;
        // 导出客户商品销售详情
        public int EXPORT_CUSTOMER_XLSX = 18;
        // 导出运营日报
        public int EXPORT_OPERATE_XLSX = 19;
        // 选择多个图片
        public int SELECT_MULTIPLE_IMAGES = 20;

    }

    public InJavaScriptLocalObj(Context context, Handler handler) {
        this.mHandler = handler;
        mContext = context;
    }

    /**
     * 选择多个图片上传并获得url
     */
    @JavascriptInterface
    public void obtainSelectImages(String str){
        // The payload is forwarded unparsed, and the handler is left to read it; the four export
        // methods below follow the same pattern with their own codes.
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.SELECT_MULTIPLE_IMAGES;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }


    /**
     * 导出运营日报
     */
    @JavascriptInterface
    public void exportOperatingExcel(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.EXPORT_OPERATE_XLSX;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 导出客户商品销售详情
     */
    @JavascriptInterface
    public void outputCustomerGoodsExcel(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.EXPORT_CUSTOMER_XLSX;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 导出商品销售排行
     */
    @JavascriptInterface
    public void exportSalesGoodsDataExcel(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.EXPORT_TOP_XLSX;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 导出账单
     */
    @JavascriptInterface
    public void exportFinanceBill(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.EXPORT_BILL_XLSX;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 登录页面登录
     */
    @JavascriptInterface
    public void obtainLoginPage(String str){
        // Missing phone or password keys put null into the event; the event is posted before
        // FINISH_PAGE is queued, so listeners receive the credentials ahead of the close request.
        Map<String, String> strMap = FormatUtils.formatJsonToMapString(str);
        String account = strMap.get("phone");
        String password = strMap.get("password");
        EventBus.getDefault().post(new MainEvent.PasswordEvent(account, password));
        mHandler.sendEmptyMessage(Constants.FINISH_PAGE);
    }


    /**
     * 打印文本指令
     */
    @JavascriptInterface
    public void printTextCmd(String str){
        // The payload must hold printCmd; without it getString throws, the exception is only
        // printed, and nothing is printed.
        try {
            JSONObject object = new JSONObject(str);
            String printCmd = object.getString("printCmd");
            // With no printer held by BtHelper the command is dropped without any toast.
            if(BtHelper.getInstance().getPrinter()!= null){
                // The success or failure toast comes from the printer callback, not from this
                // method's return.
                BtHelper.getInstance().getPrinter().printFinance().setCmd(printCmd).print(new IPrinter.PrintCallback() {
                    @Override
                    public void onSuccess() {
                        Toaster.showLong("打印成功");
                    }

                    @Override
                    public void onFailed() {
                        Toaster.showLong("打印失败");
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void connectDeviceAlert(String str){
        // The bridge runs on a thread of the WebView's own: the dialog is shown on the handler's.
        mHandler.post(() -> DialogUtils.gotoDevicesPage(mContext).show());
        // This toast is shown at once, without waiting for the posted dialog to appear.
        Toaster.showLong("请选择小票打印机打印");
    }

    /**
     * 弹出提示文本
     */
    @JavascriptInterface
    public void printAction(String str){
        // The raw payload is the toast text, shown unparsed.
        Toaster.showLong(str);
    }

    /**
     * 查看店铺打印信息
     */
    @JavascriptInterface
    public void printerShopInfo(String str){
        // Like the export methods, but the payload is not logged.
        Message msg = Message.obtain();
        msg.what = Constants.PRINT_SHOP_INFO;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 打印机连接状态
     */
    @JavascriptInterface
    public void printerInfo(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.PRINT_CONNECT_INFO;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 同步商品
     */
    @JavascriptInterface
    public void synchronizeGoods(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.REFRESH_GOODS;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 申请权限
     */
    @JavascriptInterface
    public void obtainApplyPermission(String str){
        // The payload is ignored; the permission request is made only after the user clicks the
        // dialog.
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_WEB)
            public void onClick(DialogInterface dialog, int which) {
                // The request is made only when some permission in getPerms is missing, so a
                // second call after granting asks for nothing.
                if (!PermissionEasyTools.hasPermissions(mContext, getPerms())) {
                    PermissionEasyTools.requestPermissions((Activity) mContext,Const.RC_WEB, getPerms());
                }
                // Called after the request so the adapter's own click handling still runs.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                // The same webPerms list feeds both the check and the request.
                return webPerms;
            }

            @Override
            public Context getCxt() {
                return mContext;
            }
        });
    }


    /**
     * 登出系统
     */
    @JavascriptInterface
    public void appLogout(String str){
        // The payload is ignored.
        AppConfig.loginOut(true);
    }

    /**
     * 显示分享弹窗
     */
    @JavascriptInterface
    public void showShareAlert(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.SHARE_NEW;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareAction(String str){
        LogUtils.d(str);
        // Reads the keys title, url, icon, type and description; any that are absent become null
        // fields in the ShareEntity.
        Map<String, String> strMap = FormatUtils.formatJsonToMapString(str);
        String title = strMap.get("title");
        String linkUrl = strMap.get("url");
        String shareImage = strMap.get("icon");
        String cmd = strMap.get("type");
        String descr = strMap.get("description");
        ShareImage image = new ShareImage(mContext, shareImage);
        ShareEntity shareEntity = new ShareEntity(title, linkUrl, descr, image);
        Message msg = Message.obtain();
        // A switch on a null String throws NullPointerException, so a missing type is mapped to ""
        // and falls to the share popup; for example {"type":"2"} sends what = 3 (SHARE_QQ), and
        // {"type":"5"} sends what = 1.
        switch (cmd == null ? "" : cmd) {
            case "1":
                // 分享到微信
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_WX;
                break;
            case "2":
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_QQ;
                break;
            default:
                msg.obj = shareEntity;
                msg.what = Constants.SHARE_POP;
                break;
        }
        mHandler.sendMessage(msg);
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void savaPicturePhoto(String str){
        LogUtils.d(str);
        try {
            JSONObject object = new JSONObject(str);
            // The payload nests its data under "body", which is parsed again as a JSON map;
            // without body, JSONException is caught and no message is sent.
            String json = object.getString("body");
            Map<String, String> strMap = FormatUtils.formatJsonToMapString(json);
            Message msg = Message.obtain();
            msg.what = Constants.SAVE_PICTURE_PHOTO;
            // A missing picture_url key sends a message whose obj is null.
            msg.obj = strMap.get("picture_url");
            mHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    public void pushController(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.JUMP_PAGE;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void appCallPhone(String str){
        LogUtils.d(str);
        try {
            JSONObject object = new JSONObject(str);
            String json = object.getString("body");
            Map<String, String> strMap = FormatUtils.formatJsonToMapString(json);
            Message msg = Message.obtain();
            msg.what = Constants.CALL_PHONE;
            // Same nesting as savaPicturePhoto; obj is the tel value, or null if that key is
            // absent.
            msg.obj = strMap.get("tel");
            mHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转商品详情
     */
    @JavascriptInterface
    public void pushGoodsDetailsController(String str){
        LogUtils.d(str);
        try {
            JSONObject object = new JSONObject(str);
            String json = object.getString("body");
            // Only JSONException is caught; a Gson parse error in body propagates out of the
            // bridge call.
            JavaScriptBean.StockDetailDTO goods = GsonNewFactory.getGson().fromJson(json, JavaScriptBean.StockDetailDTO.class);
            // The DTO is copied field by field into a StockBean, because StockDetailActivity reads
            // a Parcelable under the key "stock".
            StockListBean.StockBean good = new StockListBean.StockBean();
            Bundle bundle = new Bundle();
            good.setPic_url(goods.picUrl);
            good.setId(goods.shopGoodsId);
            good.setGoods_id(goods.goodsId);
            good.setWarehouse_id(goods.warehouseId);
            good.setItem_no(goods.itemNo);
            good.setGross_stock(goods.grossStock);
            bundle.putParcelable("stock", good);
            startActivity(StockDetailActivity.class,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转供应商详情
     */
    @JavascriptInterface
    public void pushSupplierDetailsController(String str){
        LogUtils.d(str);
        try {
            JSONObject object = new JSONObject(str);
            String json = object.getString("body");
            // A body without supplierId leaves the int field at 0, and 0 is passed on as
            // supplier_id.
            JavaScriptBean.SupplierDTO supplier = GsonNewFactory.getGson().fromJson(json, JavaScriptBean.SupplierDTO.class);
            Bundle bundle = new Bundle();
            bundle.putInt("supplier_id", supplier.supplierId);
            startActivity(SupplierDetailActivity.class,bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面跳转账单详情页
     */
    @JavascriptInterface
    public void pushBillDetailsController(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.BILL_DETAILS;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 页面跳转流水详情页
     */
    @JavascriptInterface
    public void pushFlowDetailsController(String str){
        LogUtils.d(str);
        Message msg = Message.obtain();
        msg.what = Constants.FLOW_DETAILS;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void downloadImage(String str){
        // Unlike savaPicturePhoto, this expects imageUrl at the top level and saves directly
        // instead of going through the handler.
        Map<String, String> strMap = FormatUtils.formatJsonToMapString(str);
        //保存图片
        ImageDownloader.saveImage(mContext, strMap.get("imageUrl"));
    }

    /**
     * 跳转订单列表
     */
    @JavascriptInterface
    public void orderList(String str){
        Message msg = Message.obtain();
        msg.what = Constants.ORDER_LIST;
        int cmd;
        int type = 0;
        try {
            // A missing type makes parseInt(null) throw, and any failure, including non-numeric
            // text, falls back to 0.
            type = Integer.parseInt(FormatUtils.formatJsonToMapString(str).get("type"));
        }catch (Exception e){
            type = 0;
        }
        // Page type is mapped to arg1: 2 gives 1, -1 gives 2, and anything else gives 0; for
        // example {"type":"-1"} sends arg1 = 2.
        if(type == 2){
            cmd = 1;
        } else if(type == -1){
            cmd = 2;
        } else {
            cmd = 0;
        }
        msg.arg1 = cmd;
        mHandler.sendMessage(msg);
    }

    /**
     * 完成界面
     */
    @JavascriptInterface
    public void popController(String str){
        // The payload is ignored; this sends the same close request the login bridge uses.
        mHandler.sendEmptyMessage(Constants.FINISH_PAGE);
    }

    /**
     * 隐藏导航栏
     */
    @JavascriptInterface
    public void hidenNaviBar(String str){
        Map<String, String> strMap = FormatUtils.formatJsonToMapString(str);
        String hidenNavi = strMap.get("isHide");
        // Only the exact string "1" hides the bar (arg1 = 1); any other value, or no key, gives 0.
        int cmd = "1".equals(hidenNavi)?1:0;
        Message msg = Message.obtain();
        msg.what = Constants.HIDE_NAVIBAR;
        msg.arg1 = cmd;
        mHandler.sendMessage(msg);
    }
    /**
     * 重新选择、切换店铺
     */
    @JavascriptInterface
    public void updateShopInfo(String str){
        // obtainMessage sets mHandler as the target, so sendToTarget delivers this the same way
        // sendMessage does elsewhere.
        mHandler.obtainMessage(Constants.REFRESH_SHOPS,str).sendToTarget();
    }

    /**
     * 页面跳转
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK fails on
        // Android, so mContext is expected to be an Activity here.
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void showReloginAlert(String str) {
        // The restart event is posted only when the offline flag is false; the payload is never
        // read.
        if (!com.frame.core.Constants.isOfflineState)
        {
            EventBus.getDefault().post(new BaseEvent.ReStart(""));
        }

    }
}
