/*
 * Backs a data-sync screen that downloads six data sets for the default shop (shop, customer,
 * goods, device, discount and supplier) through DownloadDataService, and mirrors their progress
 * into observable fields that the layout binds to. Six single-item commands each start one data
 * set. The click handler starts or cancels a run of all sets, and its two buttons share the
 * isAllUpdate flag. Every run reports through a callback with state 1, 2 or 3, where state 2
 * carries a JSON map with type, total, current, status and error_message that updates one row's
 * progress, label, count and completion flag. On state 3, showUI combines the six flags to choose
 * between the end panel and a retry prompt. releaseResources and reduction clear run flags and
 * display fields on cancel or destroy.
 */
package com.zalbenor.business.ui.dataDownloadUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.service.DownloadDataService;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.Map;
import java.util.Objects;

/**
 * The view model is built with a Context passed to NBaseViewModel; all run state lives in the
 * public observable fields and the private flags below.
 */
public class DataDownloadViewModel extends NBaseViewModel {
    /**
     * The headline text; click switches it between idle and running wording, and showUI replaces
     * it with a retry prompt after a full run ends incomplete.
     */
    public ObservableField<String> tvTitle = new ObservableField<>("后台数据未同步，建议立即更新！");
    public ObservableField<String> textBtnAllUpdate = new ObservableField<>("全面更新");
    public ObservableField<String> textBtnUpdate = new ObservableField<>("快捷更新");
    /**
     * Each run button disables the other while its own run is active, so only the pressed button
     * can toggle the run off again.
     */
    public ObservableBoolean btnAllUpdateEnable = new ObservableBoolean(true);
    public ObservableBoolean btnUpdateEnable = new ObservableBoolean(true);
    /**
     * Per-row status labels move from 待更新 to 待处理 when queued, then to updating, done or failed as
     * progress messages arrive; reduction puts all six back to 待更新.
     */
    public ObservableField<String> tvShopStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvCustomerStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvGoodsStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvDeviceStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvDiscountStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvSupplierStatus = new ObservableField<>("待更新");

    /**
     * Per-row icon visibility; the icon is hidden while a row is queued or running and shown again
     * when a full run is cancelled.
     */
    public ObservableBoolean ivShopVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivCustomerVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivGoodsVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDeviceVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDiscountVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivSupplierVisiable = new ObservableBoolean(true);

    /**
     * Per-row renew marker visibility; it is set true when a run ends, cleared at the start of
     * each run, and cleared again by reduction.
     */
    public ObservableBoolean tvShopRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvCustomerRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvGoodsRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDeviceRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDiscountRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvSupplierRenewVisiable = new ObservableBoolean(false);

    /**
     * Per-row progress percent, computed as current / total * 100 from each progress message, or
     * forced to 100 when total is zero or less and the message is not a failure.
     */
    public ObservableInt shopProgress = new ObservableInt(0);
    public ObservableInt customerProgress = new ObservableInt(0);
    public ObservableInt goodsProgress = new ObservableInt(0);
    public ObservableInt deviceProgress = new ObservableInt(0);
    public ObservableInt discountProgress = new ObservableInt(0);
    public ObservableInt supplierProgress = new ObservableInt(0);

    /**
     * Per-row record counts show the total from the latest progress message with the 条 suffix, and
     * are reset to 0条 whenever a run covering that row starts.
     */
    public ObservableField<String> tvShopTotal = new ObservableField<>();
    public ObservableField<String> tvCustomerTotal = new ObservableField<>();
    public ObservableField<String> tvGoodsTotal = new ObservableField<>();
    public ObservableField<String> tvDeviceTotal = new ObservableField<>();
    public ObservableField<String> tvDiscountTotal = new ObservableField<>();
    public ObservableField<String> tvSupplierTotal = new ObservableField<>();

    /**
     * The running and end panels; showUI swaps them once all six rows are complete, and nothing in
     * this class swaps them back.
     */
    public ObservableBoolean llUpdateRunningVisiable = new ObservableBoolean(true);
    public ObservableBoolean llUpdateEndVisiable = new ObservableBoolean(false);
    /**
     * True only when all six row flags were true at the last showUI call.
     */
    public ObservableBoolean isComplete = new ObservableBoolean(false);

    /**
     * Row completion flags, written by progress messages and read together in showUI; a row counts
     * as complete only when current has reached total and the message was not a failure.
     */
    private boolean isShopComplete = false;
    private boolean isCustomerComplete = false;
    private boolean isGoodsComplete = false;
    private boolean isDeviceComplete = false;
    private boolean isDiscountComplete = false;
    private boolean isSupplierComplete = false;

    /**
     * Each single-item command also sets this false, so the retry prompt in showUI only appears
     * after a full or quick run.
     */
    private boolean isAllUpdate = false;//全面更新标识
    /**
     * Set true when a run starts or its state 1 arrives, and false on state 3 or in
     * releaseResources; click reads it together with isAllUpdate.
     */
    public boolean isUpdating = false;//更新中标识（没有任何更新也等于FALSE）

    public DataDownloadViewModel(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        // The service's shared cancel flag is raised before local state is cleared, so a state 3
        // arriving later in mCallback takes the cancelled branch; the display is then reset by
        // reduction.
        super.onDestroy();
        DownloadDataService.isCancel.set(true);
        releaseResources();
        reduction();
    }

    /**
     * 更新店铺数据
     */
    public BindingCommand refreshShopInfoData = new BindingCommand<>(() -> {
        // Each single-item command works on the default shop from TokenShare, resets only its own
        // row's flag and count, and clears isAllUpdate so click treats the work as a single-item
        // run it must not interrupt.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isShopComplete = false;
        tvShopTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        // The icon is hidden and the label set to queued before the service call, so the row
        // changes at once even before state 1 arrives.
        ivShopVisiable.set(false);
        tvShopStatus.set("待处理");
        // The callback is handled by state: 1 marks the start, 2 carries a progress JSON, 3 marks
        // the end; only the shop row's fields are touched.
        DownloadDataService.startActionShopInfoData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                case 1:
                    ivShopVisiable.set(false);
                    tvShopRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    // The payload is parsed as a flat string map; total and current must be
                    // present and numeric, otherwise requireNonNull or parseInt throws inside the
                    // callback.
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    // Float division keeps the fraction before scaling: total 250 and current 100
                    // give 0.4 * 100, so p = 40, where integer division would give 0. With total 0
                    // and current 0 the ratio is NaN and the cast gives 0, which the zero-total
                    // rule below replaces with 100 unless the message failed.
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    // A failure still updates the row: the toast shows error_message, the label
                    // reads failed, and the completion flag stays false.
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Messages of any other type are ignored here, so this command reflects only
                    // its own data set.
                    if ("shop".equals(type)) {
                        shopProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvShopStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvShopTotal.set(String.format("%s条", total));
                        // Worked cases: total 0 without failure gives 100, done (0 >= 0) and
                        // complete; current 100 of 250 gives 40, updating and incomplete; current
                        // 250 of 250 gives 100, done and complete.
                        isShopComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end of the single run the renew marker is shown whether the run succeeded
                // or failed, and showUI rechecks whether all six rows are now complete.
                case 3:
                    ivShopVisiable.set(false);
                    tvShopRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 更新客户数据
     */
    public BindingCommand refreshCustomersData = new BindingCommand<>(() -> {
        // The flow matches the shop command, applied to the customer row through
        // startActionCustomersData.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isCustomerComplete = false;
        tvCustomerTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        ivCustomerVisiable.set(false);
        tvCustomerStatus.set("待处理");
        DownloadDataService.startActionCustomersData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                // On start the customer icon and renew marker are hidden and the row counts as
                // updating.
                case 1:
                    ivCustomerVisiable.set(false);
                    tvCustomerRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    // Same percent rule: current 30 of 120 gives (int)(0.25 * 100) = 25.
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Only customer messages update this row; progress for other types is skipped.
                    if ("customer".equals(type)) {
                        customerProgress.set(total <= 0 && !isFailException ? 100 : p);
                        tvCustomerStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvCustomerTotal.set(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end the renew marker is shown, isUpdating is cleared, and showUI
                // re-evaluates completion.
                case 3:
                    ivCustomerVisiable.set(false);
                    tvCustomerRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 更新商品数据
     */
    public BindingCommand refreshGoodssData = new BindingCommand<>(() -> {
        // The goods row follows the same single-item flow, started through startActionGoodssData.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isGoodsComplete = false;
        tvGoodsTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        ivGoodsVisiable.set(false);
        tvGoodsStatus.set("待处理");
        DownloadDataService.startActionGoodssData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                case 1:
                    ivGoodsVisiable.set(false);
                    tvGoodsRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    // For example, goods with total 3 and current 1 give (int)(0.3333 * 100) = 33.
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Only goods messages update this row.
                    if ("goods".equals(type)) {
                        goodsProgress.set(total <= 0 && !isFailException ? 100 : p);
                        tvGoodsStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvGoodsTotal.set(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end the goods renew marker is shown before showUI runs, so a failed row
                // still offers it.
                case 3:
                    ivGoodsVisiable.set(false);
                    tvGoodsRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 更新设备数据
     */
    public BindingCommand refreshDevicesData = new BindingCommand<>(() -> {
        // The device row follows the same single-item flow, started through
        // startActionDevicesData.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isDeviceComplete = false;
        tvDeviceTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        ivDeviceVisiable.set(false);
        tvDeviceStatus.set("待处理");
        DownloadDataService.startActionDevicesData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                case 1:
                    ivDeviceVisiable.set(false);
                    tvDeviceRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Only device messages update this row; with total 0 and no failure it jumps
                    // straight to 100 and done.
                    if ("device".equals(type)) {
                        deviceProgress.set(total <= 0 && !isFailException ? 100 : p);
                        tvDeviceStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDeviceTotal.set(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end isUpdating must be false before showUI, because click reads it to
                // decide whether a single-item run is still active.
                case 3:
                    ivDeviceVisiable.set(false);
                    tvDeviceRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 更新折扣数据
     */
    public BindingCommand refreshDiscountsData = new BindingCommand<>(() -> {
        // The discount row follows the same single-item flow, started through
        // startActionDiscountsData.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isDiscountComplete = false;
        tvDiscountTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        ivDiscountVisiable.set(false);
        tvDiscountStatus.set("待处理");
        DownloadDataService.startActionDiscountsData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                case 1:
                    ivDiscountVisiable.set(false);
                    tvDiscountRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Only discount messages update this row; a failed message marks it failed and
                    // leaves its flag false.
                    if ("discount".equals(type)) {
                        discountProgress.set(total <= 0 && !isFailException ? 100 : p);
                        tvDiscountStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDiscountTotal.set(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end the discount renew marker is shown and completion is rechecked.
                case 3:
                    ivDiscountVisiable.set(false);
                    tvDiscountRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 更新供应商数据
     */
    public BindingCommand refreshSuppliersData = new BindingCommand<>(() -> {
        // The supplier row follows the same single-item flow, started through
        // startActionSuppliersData.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isSupplierComplete = false;
        tvSupplierTotal.set("0条");

        isAllUpdate = false;
        isUpdating = true;
        ivSupplierVisiable.set(false);
        tvSupplierStatus.set("待处理");
        DownloadDataService.startActionSuppliersData(AppConfig.get_context(), shopBean, (state, data) -> {
            switch (state) {
                case 1:
                    ivSupplierVisiable.set(false);
                    tvSupplierRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    int p = (int) (((float) current / (float) total) * 100);
                    String type = map.get("type");
                    boolean isFailException = "fail".equals(map.get("status"));
                    if (isFailException) {
                        showToast(map.get("error_message"));
                    }
                    // Only supplier messages update this row; without the supplier.view
                    // permission, showUI overrides its flag anyway.
                    if ("supplier".equals(type)) {
                        supplierProgress.set(total <= 0 && !isFailException ? 100 : p);
                        tvSupplierStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvSupplierTotal.set(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFailException);
                    }
                    break;
                // At the end the supplier renew marker is shown and completion is rechecked.
                case 3:
                    ivSupplierVisiable.set(false);
                    tvSupplierRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
            }
        });
    });

    /**
     * 一键更新全部店铺数据
     */
    public void refreshAllShopData(boolean isSyncCheck) {
        // All six flags and counts are reset before starting, so showUI counts only rows that this
        // run reports complete.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;
        tvShopTotal.set("0条");
        tvCustomerTotal.set("0条");
        tvGoodsTotal.set("0条");
        tvDeviceTotal.set("0条");
        tvDiscountTotal.set("0条");
        tvSupplierTotal.set("0条");

        // isAllUpdate marks this as a full run, so showUI can show the retry prompt if it ends
        // incomplete; isSyncCheck is passed through unchanged, and progress arrives in mCallback.
        isAllUpdate = true;
        isUpdating = true;
        DownloadDataService.startActionShopData(AppConfig.get_context(), shopBean, isSyncCheck, mCallback);
    }

    private void showUI() {
        // On every call without the permission the supplier flag is forced true, so only the other
        // five rows decide isComplete.
        if (!checkPermission()) {
            isSupplierComplete = true;
        }
        // For example, five rows complete and goods failed gives false; after a full run has ended
        // this reaches the retry branch, while after a single-item run nothing visible changes.
        isComplete.set(isShopComplete && isCustomerComplete && isGoodsComplete && isDeviceComplete && isDiscountComplete && isSupplierComplete);
        if (isComplete.get()) {
            llUpdateRunningVisiable.set(false);
            llUpdateEndVisiable.set(true);
        } else if (isAllUpdate && !isUpdating) {
            tvTitle.set("后台数据新失败，请重试！");
            textBtnAllUpdate.set("重新更新");
            textBtnUpdate.set("重新更新");
        }
    }

    /**
     * 供应商查看权限检查
     * 无权限时供应商视为已完成
     */
    private boolean checkPermission() {
        // The check looks for the exact string supplier.view in the permission list stored with
        // the token.
        return TokenShare.getInstance().getPermissionss().getPermissions().contains("supplier.view");
    }

    /**
     * 停止更新
     */
    public void updateAllCancel(boolean isCancel) {
        // This sets the service's shared cancel flag to the given value and clears the local run
        // flags; the display is left as is, so callers that want the rows reset also call
        // reduction.
        DownloadDataService.isCancel.set(isCancel);
        releaseResources();
    }

    /**
     * 释放更新中状态
     */
    private void releaseResources() {
        // All completion flags and both run flags are cleared, while progress, labels and panels
        // are left untouched.
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;
        isAllUpdate = false;
        isUpdating = false;
    }

    /**
     * 重置更新进度与状态
     */
    private void reduction() {
        // Only progress, status labels, renew markers and isAllUpdate are reset; icons, counts,
        // titles and button texts keep their values.
        shopProgress.set(0);
        customerProgress.set(0);
        goodsProgress.set(0);
        deviceProgress.set(0);
        discountProgress.set(0);
        supplierProgress.set(0);

        tvShopStatus.set("待更新");
        tvCustomerStatus.set("待更新");
        tvGoodsStatus.set("待更新");
        tvDeviceStatus.set("待更新");
        tvDiscountStatus.set("待更新");
        tvSupplierStatus.set("待更新");

        tvShopRenewVisiable.set(false);
        tvCustomerRenewVisiable.set(false);
        tvGoodsRenewVisiable.set(false);
        tvDeviceRenewVisiable.set(false);
        tvDiscountRenewVisiable.set(false);
        tvSupplierRenewVisiable.set(false);

        isAllUpdate = false;
    }

    /**
     * 点击事件
     */
    public void click(View view) {
        // Both buttons follow one pattern: a two-second debounce, a guard against interrupting a
        // single-item run, then a toggle of isAllUpdate that either starts or cancels a run.
        switch (view.getId()) {
            case R.id.btn_all_update://全面更新
                // The last accepted click time is stored in the view's own tag. If a click was
                // accepted at 10000 ms, one at 11500 ms is rejected because 1500 < 2000, and one
                // at 12100 ms is accepted. A rejected click returns before the tag is written, so
                // the window always counts from the last accepted click.
                long lastTime2 = 0;
                if (view.getTag(R.id.click_time) != null) {
                    lastTime2 = (long) view.getTag(R.id.click_time);
                }
                long thisTime2 = System.currentTimeMillis();
                if (lastTime2 > 0 && thisTime2 - lastTime2 < 2000) {
                    ToastMaker.showShortToast("请不要频繁操作");
                    return;
                }
                view.setTag(R.id.click_time, thisTime2);

                // During a full run isAllUpdate is true, so this guard lets the click through and
                // the toggle below cancels the run.
                if (isUpdating && !isAllUpdate) {//单项更新进行中时不响应
                    ToastMaker.showShortToast("数据更新中，请稍后");
                    return;
                }

                // The first press starts a full run and a second press during it cancels; the
                // other button is disabled meanwhile, so it cannot flip the same flag.
                isAllUpdate = !isAllUpdate;
                tvTitle.set(isAllUpdate ? "正在更新数据，请稍等..." : "后台数据未同步，建议立即更新！");
                textBtnAllUpdate.set(isAllUpdate ? "取消更新" : "全面更新");
                btnUpdateEnable.set(!isAllUpdate);

                // On start all rows go to queued with icons hidden; on cancel they return to idle
                // with icons shown.
                tvShopStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvCustomerStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvGoodsStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvDeviceStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvDiscountStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvSupplierStatus.set(isAllUpdate ? "待处理" : "待更新");

                ivShopVisiable.set(!isAllUpdate);
                ivCustomerVisiable.set(!isAllUpdate);
                ivGoodsVisiable.set(!isAllUpdate);
                ivDeviceVisiable.set(!isAllUpdate);
                ivDiscountVisiable.set(!isAllUpdate);
                ivSupplierVisiable.set(!isAllUpdate);

                // Cancel raises the service's cancel flag, clears run flags, then resets progress
                // and labels; a later state 3 in mCallback sees the flag and keeps the icons
                // visible.
                if (isAllUpdate) {
                    refreshAllShopData(false);
                } else {
                    updateAllCancel(true);
                    reduction();
                }
                break;
            // This branch matches the full-update branch, except that it relabels textBtnUpdate,
            // disables the other button and passes true as isSyncCheck.
            case R.id.btn_update://快捷更新
                long lastTime = 0;
                if (view.getTag(R.id.click_time) != null) {
                    lastTime = (long) view.getTag(R.id.click_time);
                }
                long thisTime = System.currentTimeMillis();
                // The same click_time tag key is read from this button's own view, so the two
                // buttons keep separate debounce windows.
                if (lastTime > 0 && thisTime - lastTime < 2000) {
                    ToastMaker.showShortToast("请不要频繁操作");
                    return;
                }
                view.setTag(R.id.click_time, thisTime);

                if (isUpdating && !isAllUpdate) {//单项更新进行中时不响应
                    ToastMaker.showShortToast("数据更新中，请稍后");
                    return;
                }

                isAllUpdate = !isAllUpdate;
                tvTitle.set(isAllUpdate ? "正在更新数据，请稍等..." : "后台数据未同步，建议立即更新！");
                textBtnUpdate.set(isAllUpdate ? "取消更新" : "快捷更新");
                btnAllUpdateEnable.set(!isAllUpdate);

                tvShopStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvCustomerStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvGoodsStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvDeviceStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvDiscountStatus.set(isAllUpdate ? "待处理" : "待更新");
                tvSupplierStatus.set(isAllUpdate ? "待处理" : "待更新");

                ivShopVisiable.set(!isAllUpdate);
                ivCustomerVisiable.set(!isAllUpdate);
                ivGoodsVisiable.set(!isAllUpdate);
                ivDeviceVisiable.set(!isAllUpdate);
                ivDiscountVisiable.set(!isAllUpdate);
                ivSupplierVisiable.set(!isAllUpdate);

                if (isAllUpdate) {
                    refreshAllShopData(true);
                } else {
                    updateAllCancel(true);
                    reduction();
                }
                break;
        }

    }

    //服务回调
    private DownloadDataService.Callback mCallback = (state, data) -> {
        switch (state) {
            case 1:
                // On start every row hides its icon and renew marker, and the run counts as
                // updating.
                isUpdating = true;
                ivShopVisiable.set(false);
                ivCustomerVisiable.set(false);
                ivGoodsVisiable.set(false);
                ivDeviceVisiable.set(false);
                ivDiscountVisiable.set(false);
                ivSupplierVisiable.set(false);

                tvShopRenewVisiable.set(false);
                tvCustomerRenewVisiable.set(false);
                tvGoodsRenewVisiable.set(false);
                tvDeviceRenewVisiable.set(false);
                tvDiscountRenewVisiable.set(false);
                tvSupplierRenewVisiable.set(false);
                break;
            case 2:
                Map<String, String> map = GsonFactory.getGson().fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                // The parsing and percent rule match the single-item callbacks; for example, shop
                // with total 8 and current 2 gives (int)(0.25 * 100) = 25.
                int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                int p = (int) (((float) current / (float) total) * 100);
                String type = map.get("type");
                boolean isFailException = "fail".equals(map.get("status"));
                if (isFailException) {
                    showToast(map.get("error_message"));
                }
                // The dispatch goes by type string, and a type not listed leaves every row
                // unchanged.
                switch (type) {
                    case "shop":
                        shopProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvShopStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvShopTotal.set(String.format("%s条", total));
                        isShopComplete = !(current < total || isFailException);
                        break;
                    case "customer":
                        customerProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvCustomerStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvCustomerTotal.set(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFailException);
                        break;
                    case "goods":
                        goodsProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvGoodsStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvGoodsTotal.set(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFailException);
                        break;
                    case "device":
                        deviceProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvDeviceStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDeviceTotal.set(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFailException);
                        break;
                    case "discount":
                        discountProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvDiscountStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDiscountTotal.set(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFailException);
                        break;
                    case "supplier":
                        supplierProgress.set(total <= 0 && !isFailException? 100 : p);
                        tvSupplierStatus.set(isFailException? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvSupplierTotal.set(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFailException);
                        break;
                }
                break;
            case 3:
                // The cancel flag decides how rows look at the end: a cancelled run brings icons
                // back and hides renew markers, and any other ending hides icons and shows renew
                // markers on all six rows.
                if (DownloadDataService.isCancel.get()) {
                    ivShopVisiable.set(true);
                    ivCustomerVisiable.set(true);
                    ivGoodsVisiable.set(true);
                    ivDeviceVisiable.set(true);
                    ivDiscountVisiable.set(true);
                    ivSupplierVisiable.set(true);

                    tvShopRenewVisiable.set(false);
                    tvCustomerRenewVisiable.set(false);
                    tvGoodsRenewVisiable.set(false);
                    tvDeviceRenewVisiable.set(false);
                    tvDiscountRenewVisiable.set(false);
                    tvSupplierRenewVisiable.set(false);
                } else {
                    ivShopVisiable.set(false);
                    ivCustomerVisiable.set(false);
                    ivGoodsVisiable.set(false);
                    ivDeviceVisiable.set(false);
                    ivDiscountVisiable.set(false);
                    ivSupplierVisiable.set(false);

                    tvShopRenewVisiable.set(true);
                    tvCustomerRenewVisiable.set(true);
                    tvGoodsRenewVisiable.set(true);
                    tvDeviceRenewVisiable.set(true);
                    tvDiscountRenewVisiable.set(true);
                    tvSupplierRenewVisiable.set(true);
                }
                // isUpdating must be false before showUI, so that an incomplete full run gets the
                // retry title and button texts.
                isUpdating = false;
                showUI();
                break;
        }
    };
}
