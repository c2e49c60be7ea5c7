/*
 * Base activity for screens that turn a barcode into goods lookups. Barcodes come from one of two
 * sources, chosen in initData by whether the Bluetooth scanner API reports a connection. If it is
 * connected, packet callbacks are registered. If not, the scan icon opens a camera overlay once
 * camera permission is granted. Both sources end in onResultCallback, which looks the code up in
 * the local label table for the current shop and warehouse and passes any matches to the
 * subclass's onScanResult. The camera helper is created lazily and follows the activity's resume,
 * pause and destroy calls.
 */
package com.zalbenor.business.base;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.feasycom.controler.FscBeaconCallbacksImp;
import com.feasycom.controler.FscBleCentralApi;
import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.db.dao.impl.LabelDaoImpl;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderViewTop;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:  扫描头添加跳转界面时 监听条形码扫描结果
 */
public abstract class NBaseScanActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends NBaseKeyboardActivity<V, VM> implements OnCaptureCallback {
    /**
     * Stays null until the camera overlay is first opened; every lifecycle forward checks it for
     * null first.
     */
    private CaptureHelper mCaptureHelper;
    private ImageView ivScan, ivCloseScan;
    private View customScan, llTopView;
    private SurfaceView surfaceView;
    private ViewfinderViewTop viewfinderView;
    /**
     * Assigned in initData; onResume and onDestroy still check it for null.
     */
    private FscBleCentralApi sFscBleApi = null;
    /**
     * Built on the first scanner disconnect and reused after that; onResume dismisses it.
     */
    private Dialog barcodeDialog = null;

    @Override
    public void initData() {
        super.initData();
        sFscBleApi = FscBleCentralApiImp.getInstance(this);
        llTopView = findViewById(R.id.ll_top_view);
        ivScan = findViewById(R.id.iv_scan);
        // Taps do nothing while a Bluetooth scanner is connected, so the camera is only offered
        // when there is no external scanner.
        ivScan.setOnClickListener(v -> {
            if (!sFscBleApi.isConnected()) {
                checkCameraPermissions();
            }
        });
        // scannerBarcode is called only here, so the connection state at initData decides whether
        // this screen listens to the Bluetooth scanner at all.
        if (sFscBleApi.isConnected()) {
            scannerBarcode();
        }
    }

    /**
     * 初始化扫描模块
     */
    private void initScanner() {
        // customScan marks whether the overlay views have been looked up, so the lookups and the
        // close listener run once.
        if (customScan == null) {
            customScan = findViewById(R.id.custom_scan);
            surfaceView = findViewById(R.id.surfaceView);
            viewfinderView = findViewById(R.id.viewfinderView);
            ivCloseScan = findViewById(R.id.iv_close_scan);
            ivCloseScan.setOnClickListener(v -> stopScanner());
        }
        if (mCaptureHelper == null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int heightPixels = displayMetrics.heightPixels;
            int scanViewHeight = viewfinderView.getFrameHeight() / 2;
            // Example: heightPixels 1920, frame height 600 (scanViewHeight 300) and 48dp equal to
            // 144px give -(960 - 300 - 144) = -516. This shifts a centred frame whose top sits at
            // 660 up to about 144px, just under a 48dp top area.
            int verticalOffset = -(heightPixels / 2 - scanViewHeight - PixelUtil.dip2px(this, 48f));
            mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
            mCaptureHelper.setOnCaptureCallback(this);
            mCaptureHelper.onCreate();
            // With continuous scan on, the camera keeps decoding after a hit, and each decode
            // calls onResultCallback again.
            mCaptureHelper.vibrate(true)
                    .playBeep(true)
                    .fullScreenScan(false)//全屏扫码
                    .supportVerticalCode(false)//识别竖屏码
                    .supportLuminanceInvert(false)//识别深色底的码
                    .decodeFormats(DecodeFormatManager.ONE_D_FORMATS) //设置只识别一维条码
                    .framingRectRatio((float) 1)//设置扫码框宽度占比
                    .framingRectVerticalOffset(verticalOffset)//设置扫码框垂直偏移量
                    .continuousScan(true);
        }

    }

    /**
     * 检测摄像头权限 权限结果返回回调
     */
    @AfterPermissionGranted(1)
    private void checkCameraPermissions() {
        // @AfterPermissionGranted(1) makes EasyPermissions run this method again once request code
        // 1 is granted. The 1 passed to requestPermissions must stay equal to it.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经获得权限，可以初始化相机等操作
            switchScanner();
        } else {
            //申请权限，第一个参数代表 activity，第二个参数代表提示信息，第三个参数代表 REQUEST_CODE，第四参数代表申请的权限组
            EasyPermissions.requestPermissions(this,
                    getString(R.string.turn_down_permission_msg),  // 提示文言
                    1, perms);
        }
    }

    /**
     * 开关扫码界面
     */
    private void switchScanner() {
        // initScanner must run first, because customScan is null until it has looked the views up.
        initScanner();
        if (customScan != null) {
            // Acts as a toggle: a visible overlay is closed, a hidden one is opened.
            if (customScan.getVisibility() == View.VISIBLE)
                stopScanner();
            else
                startScanner();
        }
    }

    /**
     * 初始化界面-显示
     */
    private void startScanner() {
        // Calls the activity's own onResume so the capture helper starts the camera. This also
        // reruns super.onResume and the icon and dialog refresh that onResume performs.
        onResume();
        if (customScan != null) {
            customScan.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the top bar's space in the layout while the overlay
            // covers it.
            llTopView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 关闭扫描界面
     */
    private void stopScanner() {
        // Calls onPause so the capture helper stops the camera before the overlay is hidden.
        onPause();
        if (customScan != null) {
            customScan.setVisibility(View.GONE);
            llTopView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCaptureHelper != null) {
            mCaptureHelper.onResume();
        }
        // The icon shows the barcode image while a scanner is connected and the camera-scan image
        // otherwise, and it is refreshed on every resume.
        if (sFscBleApi != null && sFscBleApi.isConnected()) {
            ivScan.setImageResource(R.drawable.ic_barcode);
        } else {
            ivScan.setImageResource(R.drawable.ic_scan);
        }
        if (barcodeDialog != null) {
            barcodeDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCaptureHelper != null) {
            mCaptureHelper.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null) {
            mCaptureHelper.onDestroy();
        }
        if (sFscBleApi != null) {
            // Removes the listener set in scannerBarcode when the activity is destroyed.
            sFscBleApi.setCallbacks(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCaptureHelper != null) {
            // Touches go to the capture helper first; normal handling still runs and decides the
            // return value.
            mCaptureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 外接扫码器已连接时，监听其断开和扫描到的条码
     */
    private void scannerBarcode() {
        ivScan.setImageResource(R.drawable.ic_barcode);
        sFscBleApi.setCallbacks(new FscBeaconCallbacksImp() {
            @Override
            public void blePeripheralDisonnected(BluetoothGatt mBluetoothGatt,
                                                 BluetoothDevice blePeripheral) {
                // The dialog and the image view are changed inside runOnUiThread.
                runOnUiThread(() -> {
                    // Only one disconnect dialog is built; later disconnects show the same
                    // instance again.
                    if (barcodeDialog == null) {
                        barcodeDialog = DialogUtils.gotoDeviceDialog(NBaseScanActivity.this,
                                "当前外接扫码器设备断开连接，\n是否重新连接");
                    }
                    barcodeDialog.show();
                    ivScan.setImageResource(R.drawable.ic_scan);
                });
            }

            @Override
            public void packetReceived(BluetoothGatt mBluetoothGatt, BluetoothDevice blePeripheral,
                                       BluetoothGattService service,
                                       BluetoothGattCharacteristic ch, String barcode, String uuid,
                                       byte[] boradcastData, String MacAddress) {
                //当接收到数据时回调
                runOnUiThread(() -> {
                    // isScanPermission comes from the superclass. Only when it is true is the
                    // scanned text passed on; otherwise a toast reports that the account lacks the
                    // permission.
                    if (isScanPermission) {
                        // The barcode text is trimmed before it is looked up.
                        onResultCallback(barcode.trim());
                    } else {
                        Toaster.showLong("该账号无扫码开单权限");
                    }
                });
            }
        });
    }

    @Override
    public boolean onResultCallback(String result) {
        // A default shop and a warehouse are both required. If either is missing, a toast asks for
        // it and no lookup runs.
        ShopBean curShop = TokenShare.getInstance().getDefaultShop();
        ShopBean.WarehouseBean curWarehouse = TokenShare.getInstance().getWarehouseBean();
        if (curShop == null) {
            Toaster.showLong("请选择店铺！");
            return true;
        } else if (curWarehouse == null) {
            Toaster.showLong("请选择仓库！");
            return true;
        }
        // These empty sets go into the lookup and are then handed unchanged to onScanResult,
        // carrying whatever ids the lookup put into them.
        Set<Long> goodsIds = new HashSet<>();
        Set<Long> wareIds = new HashSet<>();
        Set<Long> batchIds = new HashSet<>();
        List<CodeBean> codes = LabelDaoImpl.instance()
                .getListByCode(goodsIds, wareIds, batchIds, curShop.getId(),
                        curWarehouse.getId(), result);
        // An empty result only shows a toast, and onScanResult is not called.
        if (codes.size() > 0) {
            onScanResult(codes, goodsIds, wareIds, batchIds, curShop.getId(), curWarehouse.getId());
        } else {
            Toaster.showLong("该条码未找到对应商品");
        }
        // Every branch returns true.
        return true;
    }

    /**
     * 扫描结果
     */
    public abstract void onScanResult(List<CodeBean> codes, Set<Long> goodsIds, Set<Long> wareIds,
                                      Set<Long> batchIds, int shopId, int warehouseId);
}
