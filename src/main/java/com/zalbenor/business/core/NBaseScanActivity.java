/*
 * Lets a screen look up products by barcode, read either by the phone camera or by a Bluetooth
 * scanner reached through FscBleCentralApi. initData sets up the toolbar and status bar and
 * decides whether scanning is offered. If a scanner is already connected, it registers callbacks
 * that pass each received packet to onResultCallback. Otherwise, tapping the scan icon asks for
 * camera permission and toggles a camera overlay driven by a CaptureHelper that is created on
 * first use. Both input paths end in onResultCallback, which needs a default shop and warehouse
 * and hands matches to the onScanResult hook for subclasses.
 */
package com.zalbenor.business.core;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.feasycom.controler.FscBeaconCallbacksImp;
import com.feasycom.controler.FscBleCentralApi;
import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.AppHelper;
import com.frame.core.database.impl.LabelDaoImpl;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.mvvm.NewBaseActivity;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DialogUtils;
import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderViewTop;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the binding and view model types and must implement disableScanner. The
 * activity itself receives camera decodes as the OnCaptureCallback.
 */
public abstract class NBaseScanActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NewBaseActivity<V, VM> implements OnCaptureCallback {
    private Toolbar toolbar;
    private View llTopView, customScan;
    private SurfaceView surfaceView;
    private ViewfinderViewTop viewfinderView;
    protected ImageView ivScan;
    private ImageView ivCloseScan;
    /**
     * isShowScanner controls both the scan icon's visibility and whether Bluetooth packets are
     * processed. isChineseBilling is read once in initData and keeps the keyboard open on outside
     * taps.
     */
    protected boolean isShowScanner = false, isChineseBilling;
    private MiniLoadingDialog mLoadDialog;
    /**
     * Stays null until the camera overlay is first opened, so every lifecycle and touch hook
     * checks it for null before use.
     */
    private CaptureHelper mCaptureHelper;
    private FscBleCentralApi sFscBleApi = null;
    /**
     * Created on the first Bluetooth disconnect and reused after that; onResume dismisses it
     * whenever the activity comes back.
     */
    private Dialog barcodeDialog = null;

    @Override
    public void initData() {
        toolbar = findViewById(R.id.toolbar);
        View status_bar = findViewById(R.id.status_bar);
        // The decor view is searched for a Toolbar only when the layout has not already installed
        // an action bar.
        if (getSupportActionBar() == null) {
            initToolbar((ViewGroup) getWindow().getDecorView());
        }
        setStatusBar(isStatusTransparent());
        // This runs after initToolbar, so it replaces the plain finish() listener set there and
        // routes navigation clicks through the overridable onBeforeFinish.
        toolbar.setNavigationOnClickListener(this::onBeforeFinish);
        ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
        // Sizes the status_bar spacer view to the system status bar height so content starts below
        // it.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        isChineseBilling = AppHelper.isChineseBilling();
        sFscBleApi = FscBleCentralApiImp.getInstance(this);
        // Scanning is offered only when the account holds the "goods.code.order" permission and
        // the subclass's disableScanner returns true.
        isShowScanner = AppHelper.checkPermission("goods.code.order") && disableScanner();
        ivScan = findViewById(R.id.iv_scan);
        ivScan.setVisibility(isShowScanner ? View.VISIBLE : View.GONE);
        // The camera is used only when no Bluetooth scanner is connected; while one is connected,
        // tapping the icon does nothing.
        ivScan.setOnClickListener(v -> {
            if (!sFscBleApi.isConnected()) requestPermissionWithCamera();
        });
        if (sFscBleApi.isConnected()) {
            scannerBarcode();
        }
    }

    /**
     * View lookups and the close listener are bound once, guarded by customScan, while llTopView
     * is looked up again on every call.
     */
    private void initScanner() {
        llTopView = findViewById(R.id.ll_top_view);
        if (customScan == null) {
            customScan = findViewById(R.id.custom_scan);
            surfaceView = findViewById(R.id.surfaceView);
            viewfinderView = findViewById(R.id.viewfinderView);
            ivCloseScan = findViewById(R.id.iv_close_scan);
            ivCloseScan.setOnClickListener(view -> stopScanner());
        }
        if (mCaptureHelper == null) {
            int windowSizeHeight = getResources().getDisplayMetrics().heightPixels;
            // Places the framing rectangle relative to the screen centre, less 48dp. For example,
            // with a 2000px screen, a 600px frame and 48dp = 144px, the offset is 1000 - 300 - 144
            // = 556, passed as -556.
            float offset = windowSizeHeight / 2 - viewfinderView.getFrameHeight() / 2 - SizeUtils.dp2px(48);
            int verticalOffset = (int) -offset;
            // The capture callback is attached before onCreate, and only one-dimensional barcode
            // formats are decoded. Continuous scanning keeps the camera decoding after each result
            // until stopScanner pauses it.
            mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
            mCaptureHelper.setOnCaptureCallback(this);
            mCaptureHelper.onCreate();

            mCaptureHelper.vibrate(true)
                    .playBeep(true)
                    .fullScreenScan(false)
                    .supportVerticalCode(false)
                    .supportLuminanceInvert(false)
                    .decodeFormats(DecodeFormatManager.ONE_D_FORMATS)
                    .framingRectRatio(1.0f)
                    .framingRectVerticalOffset(verticalOffset)
                    .continuousScan(true);
        }
    }

    private void requestPermissionWithCamera() {
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    // The overlay opens only when no requested permission was denied.
                    if (deniedList.isEmpty()) switchScanner();
                });
    }

    /**
     * Toggles the overlay by its current visibility. If the layout has no custom_scan view,
     * nothing happens.
     */
    private void switchScanner() {
        initScanner();
        if (customScan != null) {
            if (customScan.getVisibility() == View.VISIBLE) {
                stopScanner();
            } else {
                startScanner();
            }
        }
    }

    private void startScanner() {
        // onResume is called directly so that CaptureHelper.onResume runs and the Bluetooth state
        // and icon are re-evaluated. The top bar is then made INVISIBLE, which keeps its layout
        // space.
        onResume();
        if (customScan != null) customScan.setVisibility(View.VISIBLE);
        if (llTopView != null)
            llTopView.setVisibility(View.INVISIBLE);
    }

    private void stopScanner() {
        // Pauses the camera through onPause before hiding the overlay and restoring the top bar.
        onPause();
        if (customScan != null) customScan.setVisibility(View.GONE);
        if (llTopView != null)
            llTopView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCaptureHelper != null) mCaptureHelper.onResume();
        // On every resume, a connected Bluetooth scanner gets its callbacks installed again and
        // the barcode icon. Otherwise the camera icon is restored. Any open disconnect dialog is
        // closed because the state has just been re-checked.
        if (sFscBleApi != null && sFscBleApi.isConnected()) {
            scannerBarcode();
        } else {
            ivScan.setImageResource(R.mipmap.ic_scan);
        }
        if (barcodeDialog != null) {
            barcodeDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCaptureHelper != null) mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null) mCaptureHelper.onDestroy();
        // Clears the Bluetooth callbacks so that later packets no longer reach this activity's
        // anonymous callback object.
        if (sFscBleApi != null) sFscBleApi.setCallbacks(null);
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCaptureHelper != null) mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText, the soft keyboard is hidden and focus is
        // cleared, except in Chinese billing mode. Both the rectangle and the raw touch point use
        // screen coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()) && !isChineseBilling) {
                    KeyboardUtils.hideSoftInput(v);
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each call replaces any earlier callbacks on the shared Bluetooth API. Callback work is
     * posted with runOnUiThread because it touches views and shows toasts.
     */
    private void scannerBarcode() {
        ivScan.setImageResource(R.mipmap.ic_barcode);
        sFscBleApi.setCallbacks(new FscBeaconCallbacksImp() {
            @Override
            public void blePeripheralDisonnected(BluetoothGatt gatt, BluetoothDevice device) {
                runOnUiThread(() -> {
                    // On disconnect, the shared dialog is built on first use and shown, and the
                    // icon switches back to the camera.
                    if (barcodeDialog == null)
                        barcodeDialog = DialogUtils.gotoDevicesPage3(getContext());
                    barcodeDialog.show();
                    ivScan.setImageResource(R.mipmap.ic_scan);
                });
            }

            @Override
            public void packetReceived(BluetoothGatt gatt, BluetoothDevice curBtDev, BluetoothGattService curService, BluetoothGattCharacteristic Character, String strValue, String strHexValue, byte[] rawValue, String strUUID) {
                runOnUiThread(() -> {
                    if (isShowScanner) {
                        // The packet text is trimmed to drop surrounding whitespace before the
                        // lookup, and it is processed only when scanning is allowed.
                        onResultCallback(strValue.trim());
                    } else {
                        Toaster.showLong("\u8be5\u8d26\u53f7\u65e0\u626b\u7801\u5f00\u5355\u6743\u9650");
                    }
                });
            }
        });
    }

    @Override
    public boolean onResultCallback(String result) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        if (shopBean == null) {
            Toaster.showLong("\u8bf7\u9009\u62e9\u5e97\u94fa\uff01");
            return true;
        }
        if (warehouseBean == null) {
            Toaster.showLong("\u8bf7\u9009\u62e9\u4ed3\u5e93\uff01");
            return true;
        }

        Set<Long> colorIds = new HashSet<>();
        Set<Long> sizeIds = new HashSet<>();
        Set<Long> shopGoodsIds = new HashSet<>();

        // Three empty sets are handed to getListByCode along with the shop id, warehouse id and
        // scanned code. The same set objects are then passed on to onScanResult.
        List<CodeBean> codeBeans = LabelDaoImpl.instance().getListByCode(colorIds, sizeIds, shopGoodsIds, shopBean.getId(), warehouseBean.getId(), result);
        // Only a non-empty match list reaches onScanResult; otherwise a toast is shown.
        if (codeBeans.size() > 0) {
            onScanResult(codeBeans, colorIds, sizeIds, shopGoodsIds, shopBean.getId(), warehouseBean.getId());
        } else {
            Toaster.showLong("\u8be5\u6761\u7801\u672a\u627e\u5230\u5bf9\u5e94\u5546\u54c1");
        }
        return true;
    }

    /**
     * Empty by default; subclasses override it to use the matched codes and their id sets.
     */
    protected void onScanResult(List<CodeBean> codeBeans, Set<Long> colorIds, Set<Long> sizeIds, Set<Long> shopGoodsIds, int shopId, int warehouseId) {
    }

    /**
     * A return value of true lets scanning be offered, combined with the permission check in
     * initData.
     */
    protected abstract boolean disableScanner();

    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    public void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected boolean isStatusTransparent() {
        return false;
    }

    /**
     * Copies the toolbar's solid background colour to the status bar, passing 0 as a third
     * argument when isStatusTransparent is true. A toolbar background that is not a ColorDrawable
     * leaves the status bar unchanged.
     */
    protected void setStatusBar(boolean isStatusTransparent) {
        if (toolbar != null) {
            setTitle("");
            Drawable toolBarDrawable = toolbar.getBackground();
            if (toolBarDrawable instanceof ColorDrawable) {
                if (isStatusTransparent) {
                    StatusBarUtil.setColor(this, ((ColorDrawable) toolBarDrawable).getColor(), 0);
                } else {
                    StatusBarUtil.setColor(this, ((ColorDrawable) toolBarDrawable).getColor());
                }
            }
        }
    }

    private void initToolbar(ViewGroup view) {
        // Walks the view tree depth first, binding the first Toolbar found in each group as the
        // action bar with a back icon.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof Toolbar) {
                toolbar = (Toolbar) child;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.mipmap.ic_return);
                toolbar.setNavigationOnClickListener(v -> finish());
                break;
            } else if (child instanceof ViewGroup) {
                initToolbar((ViewGroup) child);
            }
        }
    }

    protected void onBeforeFinish(View v) {
        finish();
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * One dialog is created lazily and reused; onDestroy dismisses it and clears the reference.
     */
    public MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }
}
