/*
 * Drives a data-sync screen that downloads seven categories (shop, customer, goods, label, device,
 * discount, supplier) and mirrors each one's progress into bound observables. A full or quick run
 * starts from click through refreshAllShopData, which hands one shared callback to
 * DownloadService; each per-category BindingCommand starts a single download with its own
 * callback. Every callback receives an event code: 1 for start, 2 for a JSON progress report, 3
 * for the end. The end event calls showUI, which ANDs seven private completion flags to choose
 * between the finished panel and a retry title. Cancellation goes through the static
 * DownloadService.isCancel flag, and checkDataPermission re-applies the overrides for label and
 * supplier after most state changes.
 */
package com.zalbenor.business.ui.dataUpdateUI;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.util.AppHelper;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

/**
 * The code reads and writes three kinds of shared state. isUpdating is true while any download
 * runs. isAllUpdate separates a full or quick run from a single-category refresh and also works as
 * the toggle in click. The seven private completion flags are written by the callbacks and
 * checkDataPermission, and showUI reads them; the callbacks change all of these as their events
 * arrive.
 */
public class DataDownloadViewModel extends NBaseViewModel {

    //region ======================================变量定义======================================
    public ObservableField<String> tvTitle = new ObservableField<>("后台数据未同步，建议立即更新！");
    /**
     * While a run is active, the two button captions switch to the cancel text. After a full run
     * fails they become "重新更新" in showUI. The two enable flags turn off the other button while a
     * run is active.
     */
    public ObservableField<String> textBtnAllUpdate = new ObservableField<>("全面更新");
    public ObservableField<String> textBtnUpdate = new ObservableField<>("快捷更新");
    public ObservableBoolean btnAllUpdateEnable = new ObservableBoolean(true);
    public ObservableBoolean btnUpdateEnable = new ObservableBoolean(true);

    /**
     * The status text for each category moves through these values: "待更新" when idle, "待处理" when
     * queued, "更新中..." while receiving data, then "已完成" or "失败了". A category the user has no
     * permission for shows "无需更新".
     */
    public ObservableField<String> tvShopStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvCustomerStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvGoodsStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvLabelStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvDeviceStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvDiscountStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvSupplierStatus = new ObservableField<>("待更新");

    /**
     * The icon for each category is shown in the idle state. It is hidden when a run starts and
     * shown again only by click when a run is toggled off, or when a full run ends after being
     * cancelled.
     */
    public ObservableBoolean ivShopVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivCustomerVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivGoodsVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivLabelVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDeviceVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDiscountVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivSupplierVisiable = new ObservableBoolean(true);
    /**
     * The renew entry for each category appears after that category's run ends without
     * cancellation. It is hidden on start, on cancel, by reduction, and when permission is
     * missing.
     */
    public ObservableBoolean tvShopRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvCustomerRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvGoodsRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvLabelRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDeviceRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDiscountRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvSupplierRenewVisiable = new ObservableBoolean(false);

    /**
     * Progress for each category is a whole percentage from 0 to 100, computed in the progress
     * event as current divided by total. The result is truncated, not rounded.
     */
    public ObservableInt shopProgress = new ObservableInt(0);
    public ObservableInt customerProgress = new ObservableInt(0);
    public ObservableInt goodsProgress = new ObservableInt(0);
    public ObservableInt labelProgress = new ObservableInt(0);
    public ObservableInt deviceProgress = new ObservableInt(0);
    public ObservableInt discountProgress = new ObservableInt(0);
    public ObservableInt supplierProgress = new ObservableInt(0);

    /**
     * Each total is shown as "N条" from the latest progress report. It is reset to "0条" when a run
     * starts and set to "-" when permission is missing.
     */
    public ObservableField<String> tvShopTotal = new ObservableField<>();
    public ObservableField<String> tvCustomerTotal = new ObservableField<>();
    public ObservableField<String> tvGoodsTotal = new ObservableField<>();
    public ObservableField<String> tvLabelTotal = new ObservableField<>();
    public ObservableField<String> tvDeviceTotal = new ObservableField<>();
    public ObservableField<String> tvDiscountTotal = new ObservableField<>();
    public ObservableField<String> tvSupplierTotal = new ObservableField<>();

    /**
     * 更新过程UI
     */
    public ObservableBoolean llUpdateRunningVisiable = new ObservableBoolean(true);
    /**
     * 更新结束UI
     */
    public ObservableBoolean llUpdateEndVisiable = new ObservableBoolean(false);
    /**
     * 更新是否完成
     */
    public ObservableBoolean isComplete = new ObservableBoolean(false);

    /**
     * 门店加载是否完成
     */
    private boolean isShopComplete = false;
    /**
     * 客户加载是否完成
     */
    private boolean isCustomerComplete = false;
    /**
     * 商品加载是否完成
     */
    private boolean isGoodsComplete = false;
    /**
     * 标签加载是否完成
     */
    private boolean isLabelComplete = false;
    /**
     * 设备加载是否完成
     */
    private boolean isDeviceComplete = false;
    /**
     * 优惠加载是否完成
     */
    private boolean isDiscountComplete = false;
    /**
     * 供应商加载是否完成
     */
    private boolean isSupplierComplete = false;

    /**
     * 是否全部更新
     */
    private boolean isAllUpdate = false;
    /**
     * 是否正在更新中
     */
    public boolean isUpdating = false;
    //endregion

    public DataDownloadViewModel(Context context) {
        // Field initializers run before this body, so every observable already exists when
        // checkDataPermission rewrites the label and supplier fields. typeOfT has no initializer,
        // so it gets its value here, before any callback can parse a report.
        super(context);
        //初始化权限控制
        checkDataPermission();

        //进度数据的解析类型
        typeOfT = new TypeToken<Map<String, String>>() {
        }.getType();
    }

    @Override
    public void onDestroy() {
        // Raising the static cancel flag is what the shared callback checks at its end event to
        // tell a cancelled run from a normal one.
        super.onDestroy();
        //停止所有任务
        DownloadService.isCancel.set(true);
        // This clears the completion flags and both run flags, so a later click is not blocked by
        // a stale isUpdating.
        releaseResources();
        // This returns progress, status and renew visibility to their idle values; icons, totals
        // and the title are left unchanged.
        reduction();
    }

    /**
     * This is the Gson target type Map<String, String>, so total and current arrive as strings and
     * are converted with Integer.parseInt.
     */
    private Type typeOfT;

    //region ========================================事件定义========================================
    /**
     * 刷新门店
     */
    public BindingCommand refreshShopInfoData = new BindingCommand<>(() -> {
        // Only this category's flag is cleared; the other six keep their values, so showUI can
        // still report full completion when this refresh is the last one missing.
        isShopComplete = false;
        tvShopTotal.set("0条");

        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        // isAllUpdate is false for a single refresh, so click refuses to start a run while this is
        // going, and showUI never shows the failure title for it.
        ivShopVisiable.set(false);
        tvShopStatus.set("待处理");

        // The callback's event code is t: 1 marks the start, 2 carries a JSON progress report in
        // data, and 3 marks the end of this download.
        DownloadService.startActionShopInfoData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivShopVisiable.set(false);
                            tvShopRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            // The report must contain total and current as decimal integers. A
                            // missing key throws NullPointerException through requireNonNull, and
                            // non-numeric text throws NumberFormatException.
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            // Only the exact text "fail" in status counts as an error. Its
                            // error_message is shown before the type check below, so a failure
                            // reported for another category is shown here too.
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Reports whose type is not "shop" change nothing in this callback
                            // apart from the message above.
                            if ("shop".equals(type)) {
                                // Example: total 120 and current 37 give 37/120 = 0.308, which
                                // becomes 30. Total 0 without an error gives 100. The float cast
                                // keeps the division from truncating to 0 first.
                                shopProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvShopStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvShopTotal.set(String.format("%s条", total));
                                // The category counts as complete only when current has reached
                                // total with no error. Total 0 with current 0 counts as complete.
                                isShopComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivShopVisiable.set(false);
                            // isUpdating is cleared before showUI runs, and showUI calls
                            // checkDataPermission before checking the flags.
                            tvShopRenewVisiable.set(true);
                            isUpdating = false;
                            //判定UI是否完成
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新客户
     */
    public BindingCommand refreshCustomersData = new BindingCommand<>(() -> {
        // This follows the same flow as the shop refresh, but resets only the customer flag and
        // total and starts the customer download.
        isCustomerComplete = false;
        tvCustomerTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivCustomerVisiable.set(false);
        tvCustomerStatus.set("待处理");
        DownloadService.startActionCustomersData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivCustomerVisiable.set(false);
                            tvCustomerRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "customer" update the customer fields;
                            // other types are ignored apart from the error message.
                            if ("customer".equals(type)) {
                                customerProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvCustomerStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvCustomerTotal.set(String.format("%s条", total));
                                isCustomerComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivCustomerVisiable.set(false);
                            tvCustomerRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新商品
     */
    public BindingCommand refreshGoodssData = new BindingCommand<>(() -> {
        // This follows the same flow as the shop refresh, applied to the goods category.
        isGoodsComplete = false;
        tvGoodsTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivGoodsVisiable.set(false);
        tvGoodsStatus.set("待处理");

        DownloadService.startActionGoodssData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivGoodsVisiable.set(false);
                            tvGoodsRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "goods" update the goods fields, using
                            // the same progress and completion rules as the shop callback.
                            if ("goods".equals(type)) {
                                goodsProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvGoodsStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvGoodsTotal.set(String.format("%s条", total));
                                isGoodsComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivGoodsVisiable.set(false);
                            tvGoodsRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新标签
     */
    public BindingCommand refreshLabelData = new BindingCommand<>(() -> {
        // This command does not check the "goods.code.view" permission. Without that permission,
        // its progress reports can overwrite "无需更新" until the end event's showUI calls
        // checkDataPermission again.
        isLabelComplete = false;
        tvLabelTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivLabelVisiable.set(false);
        tvLabelStatus.set("待处理");

        // The label download is started for the default shop read from TokenShared at the moment
        // of the click.
        DownloadService.startActionLabelData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivLabelVisiable.set(false);
                            tvLabelRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "label" update the label fields;
                            // percentages and completion follow the shop example.
                            if ("label".equals(type)) {
                                labelProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvLabelStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvLabelTotal.set(String.format("%s条", total));
                                isLabelComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivLabelVisiable.set(false);
                            tvLabelRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新设备
     */
    public BindingCommand refreshDevicesData = new BindingCommand<>(() -> {
        // This follows the same flow as the shop refresh, applied to the device category.
        isDeviceComplete = false;
        tvDeviceTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivDeviceVisiable.set(false);
        tvDeviceStatus.set("待处理");

        DownloadService.startActionDevicesData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivDeviceVisiable.set(false);
                            tvDeviceRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "device" update the device fields.
                            if ("device".equals(type)) {
                                deviceProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvDeviceStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvDeviceTotal.set(String.format("%s条", total));
                                isDeviceComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivDeviceVisiable.set(false);
                            tvDeviceRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新优惠
     */
    public BindingCommand refreshDiscountsData = new BindingCommand<>(() -> {
        // This follows the same flow as the shop refresh, applied to the discount category.
        isDiscountComplete = false;
        tvDiscountTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivDiscountVisiable.set(false);
        tvDiscountStatus.set("待处理");

        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivDiscountVisiable.set(false);
                            tvDiscountRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "discount" update the discount fields.
                            if ("discount".equals(type)) {
                                discountProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvDiscountStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvDiscountTotal.set(String.format("%s条", total));
                                isDiscountComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivDiscountVisiable.set(false);
                            tvDiscountRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    /**
     * 刷新供应商
     */
    public BindingCommand refreshSuppliersData = new BindingCommand<>(() -> {
        // Like the label command, this does not check the "supplier.view" permission. The supplier
        // override is restored only when showUI runs at the end event.
        isSupplierComplete = false;
        tvSupplierTotal.set("0条");
        //全面更新的状态
        isAllUpdate = false;
        //正在更新中Enable
        isUpdating = true;

        ivSupplierVisiable.set(false);
        tvSupplierStatus.set("待处理");

        DownloadService.startActionSuppliersData(TokenShared.getInstance().getDefaultShop(),
                (t, data) -> {
                    switch (t) {
                        case 1://开始
                            ivSupplierVisiable.set(false);
                            tvSupplierRenewVisiable.set(false);
                            isUpdating = true;
                            break;
                        case 2://进行中
                            Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                            int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                            int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                            boolean error = "fail".equals(dataMap.get("status"));
                            if (error)
                                showMessage(dataMap.get("error_message"));
                            String type = dataMap.get("type");
                            // Only reports whose type is "supplier" update the supplier fields.
                            if ("supplier".equals(type)) {
                                supplierProgress.set((total <= 0 && !error) ? 100 : (int) (((float) current / total) * 100));
                                tvSupplierStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                                tvSupplierTotal.set(String.format("%s条", total));
                                isSupplierComplete = current >= total && !error;
                            }
                            break;
                        case 3://结束
                            ivSupplierVisiable.set(false);
                            tvSupplierRenewVisiable.set(true);
                            isUpdating = false;
                            showUI();
                            break;
                    }
                });
    });

    //endregion

    //region =====================================方法定义========================================


    /**
     * 全量更新
     *
     * @param isUpdate 快捷更新时为true，全面更新时为false
     */
    public void refreshAllShopData(boolean isUpdate) {
        // All seven flags are cleared so completion reflects only this run. Label and supplier
        // flags go back to true when the next checkDataPermission call finds their permission
        // missing.
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isLabelComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;

        //tv, show zero
        tvShopTotal.set("0条");
        // Totals restart at "0条". Status, icon and button text are set beforehand by click.
        tvCustomerTotal.set("0条");
        tvGoodsTotal.set("0条");
        tvLabelTotal.set("0条");
        tvDeviceTotal.set("0条");
        tvDiscountTotal.set("0条");
        tvSupplierTotal.set("0条");

        //全面更新状态
        isAllUpdate = true;
        //正在更新中Enable
        isUpdating = true;

        // One call covers all seven categories, and every report goes to mCallback, which tells
        // them apart by type. isUpdate is true for the quick button and false for the full button.
        DownloadService.startActionShopData(TokenShared.getInstance().getDefaultShop(), isUpdate, mCallback);
    }

    /**
     * 回调接口
     */
    private DownloadService.Callback mCallback = (t, data) -> {
        // This callback is shared by every category of a full or quick run. It finishes each event
        // by calling checkDataPermission.
        switch (t) {
            // On the start event, every icon and renew entry is hidden, whether or not that
            // category will report.
            case 1:
                //开始下载,UI操作
                isUpdating = true;

                ivShopVisiable.set(false);
                ivCustomerVisiable.set(false);
                ivGoodsVisiable.set(false);
                ivLabelVisiable.set(false);
                ivDeviceVisiable.set(false);
                ivDiscountVisiable.set(false);
                ivSupplierVisiable.set(false);

                tvShopRenewVisiable.set(false);
                tvCustomerRenewVisiable.set(false);
                tvGoodsRenewVisiable.set(false);
                tvLabelRenewVisiable.set(false);
                tvDeviceRenewVisiable.set(false);
                tvDiscountRenewVisiable.set(false);
                tvSupplierRenewVisiable.set(false);
                break;
            // On a progress event, exactly one category's fields are updated, chosen by the
            // report's type.
            case 2:
                //下载中的数据，UI操作
                Map<String, String> dataMap = GsonNewFactory.getGson().fromJson(data, typeOfT);
                // This has the same parsing preconditions as the per-category callbacks. A missing
                // type key also throws, through requireNonNull in the switch.
                int total = Integer.parseInt(Objects.requireNonNull(dataMap.get("total")));
                int current = Integer.parseInt(Objects.requireNonNull(dataMap.get("current")));
                boolean error = "fail".equals(dataMap.get("status"));
                if (error)
                    showMessage(dataMap.get("error_message"));
                // The percentage is computed once, before the switch. Float division by a total of
                // 0 does not throw, and each case below replaces the result with 100 when total is
                // at most 0 and there is no error.
                int progress = (int) (((float) current / total) * 100);
                // Example: a report with type "goods", total 50 and current 50 sets goodsProgress
                // to 100 and status to "已完成", and marks goods complete.
                switch (Objects.requireNonNull(dataMap.get("type"))) {
                    case "shop":
                        shopProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvShopStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvShopTotal.set(String.format("%s条", total));
                        isShopComplete = current >= total && !error;
                        break;
                    case "customer":
                        customerProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvCustomerStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvCustomerTotal.set(String.format("%s条", total));
                        isCustomerComplete = current >= total && !error;
                        break;
                    case "goods":
                        goodsProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvGoodsStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvGoodsTotal.set(String.format("%s条", total));
                        isGoodsComplete = current >= total && !error;
                        break;
                    case "label":
                        labelProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvLabelStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvLabelTotal.set(String.format("%s条", total));
                        isLabelComplete = current >= total && !error;
                        break;
                    case "device":
                        deviceProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvDeviceStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDeviceTotal.set(String.format("%s条", total));
                        isDeviceComplete = current >= total && !error;
                        break;
                    case "discount":
                        discountProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvDiscountStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDiscountTotal.set(String.format("%s条", total));
                        isDiscountComplete = current >= total && !error;
                        break;
                    case "supplier":
                        supplierProgress.set((total <= 0 && !error) ? 100 : progress);
                        tvSupplierStatus.set(error ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvSupplierTotal.set(String.format("%s条", total));
                        isSupplierComplete = current >= total && !error;
                        break;
                    // Unknown types change no fields, but a failure message in them has already
                    // been shown.
                    default://others
                        break;
                }
                break;
            case 3:
                //所有任务数据下载已完成UI操作
                if (DownloadService.isCancel.get()) {//已取消
                    // A cancelled run returns every category to its idle look: icons shown and
                    // renew entries hidden.
                    ivShopVisiable.set(true);
                    ivCustomerVisiable.set(true);
                    ivGoodsVisiable.set(true);
                    ivLabelVisiable.set(true);
                    ivDeviceVisiable.set(true);
                    ivDiscountVisiable.set(true);
                    ivSupplierVisiable.set(true);
                    tvShopRenewVisiable.set(false);
                    tvCustomerRenewVisiable.set(false);
                    tvGoodsRenewVisiable.set(false);
                    tvLabelRenewVisiable.set(false);
                    tvDeviceRenewVisiable.set(false);
                    tvDiscountRenewVisiable.set(false);
                    tvSupplierRenewVisiable.set(false);
                } else {//正常结束，显示重新更新
                    // A run that ends normally hides every icon and shows every renew entry, even
                    // for categories that failed.
                    ivShopVisiable.set(false);
                    ivCustomerVisiable.set(false);
                    ivGoodsVisiable.set(false);
                    ivLabelVisiable.set(false);
                    ivDeviceVisiable.set(false);
                    ivDiscountVisiable.set(false);
                    ivSupplierVisiable.set(false);
                    tvShopRenewVisiable.set(true);
                    tvCustomerRenewVisiable.set(true);
                    tvGoodsRenewVisiable.set(true);
                    tvLabelRenewVisiable.set(true);
                    tvDeviceRenewVisiable.set(true);
                    tvDiscountRenewVisiable.set(true);
                    tvSupplierRenewVisiable.set(true);
                }
                // isUpdating must be false before showUI, or its failure branch for a full run
                // could not fire.
                isUpdating = false;
                showUI();//更新界面
                break;
        }
        // Progress and start events can overwrite the label and supplier fields, so the permission
        // overrides are applied again after every event.
        checkDataPermission();
    };

    /**
     * This runs at each end event. Example: six categories finish and the label permission is
     * missing. checkDataPermission sets the label flag to true, so the AND below passes and the
     * finished panel appears.
     */
    private void showUI() {
        //权限更新
        checkDataPermission();

        //是否全部更新完成
        boolean isUpdate = isShopComplete && isCustomerComplete && isGoodsComplete && isLabelComplete && isDeviceComplete
                && isDiscountComplete && isSupplierComplete;
        // isComplete is only set here. releaseResources and reduction leave it as it was.
        isComplete.set(isUpdate);

        // There are three outcomes: all complete swaps the panels; a finished full or quick run
        // with any category incomplete shows the retry text; anything else leaves the display
        // unchanged.
        if (isComplete.get()) {//数据已同步完成
            //更新过程
            llUpdateRunningVisiable.set(false);
            //更新结束
            llUpdateEndVisiable.set(true);
        } else if (isAllUpdate && !isUpdating) {
            // A single refresh sets isAllUpdate to false, so this branch is reached only after a
            // full or quick run has ended.
            tvTitle.set("后台数据新失败，请重试！");
            textBtnAllUpdate.set("重新更新");
            textBtnUpdate.set("重新更新");
        }
    }

    /**
     * 数据更新权限控制
     */
    private void checkDataPermission() {
        //check label goodscode visiable
        if (!AppHelper.checkPermission("goods.code.view")) {
            // Without "goods.code.view", the label category is taken out of the run. Marking it
            // complete keeps it from blocking showUI's AND. When the permission is present,
            // nothing here is undone.
            ivLabelVisiable.set(false);
            tvLabelRenewVisiable.set(false);
            tvLabelStatus.set("无需更新");
            tvLabelTotal.set("-");
            isLabelComplete = true;
        }

        // The supplier category follows the same rule as label, using the "supplier.view"
        // permission.
        if (!AppHelper.checkPermission("supplier.view")) {
            ivSupplierVisiable.set(false);
            tvSupplierRenewVisiable.set(false);
            tvSupplierStatus.set("无需更新");
            tvSupplierTotal.set("-");
            isSupplierComplete = true;
        }
    }

    /**
     * 取消数据加载
     *
     * @param cancel 是否取消加载
     */
    public void updateAllCancel(boolean cancel) {
        //所有任务
        DownloadService.isCancel.set(cancel);
        // This clears flags only. The observables keep their values, which is why click follows it
        // with reduction.
        releaseResources();
    }

    /**
     * 释放资源,状态清零
     */
    private void releaseResources() {
        // None of the observables, including isComplete, are touched here.
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isLabelComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;
        isAllUpdate = false;
        isUpdating = false;
    }


    /**
     * 数据恢复
     */
    private void reduction() {
        // Every progress bar returns to 0.
        shopProgress.set(0);
        customerProgress.set(0);
        goodsProgress.set(0);
        labelProgress.set(0);
        deviceProgress.set(0);
        discountProgress.set(0);
        supplierProgress.set(0);

        // Every status returns to "待更新", which overwrites the label and supplier "无需更新" until the
        // next checkDataPermission call.
        tvShopStatus.set("待更新");
        tvCustomerStatus.set("待更新");
        tvGoodsStatus.set("待更新");
        tvLabelStatus.set("待更新");
        tvDeviceStatus.set("待更新");
        tvDiscountStatus.set("待更新");
        tvSupplierStatus.set("待更新");

        // Renew entries are hidden; icon visibility is left to the caller.
        tvShopRenewVisiable.set(false);
        tvCustomerRenewVisiable.set(false);
        tvGoodsRenewVisiable.set(false);
        tvLabelRenewVisiable.set(false);
        tvDeviceRenewVisiable.set(false);
        tvDiscountRenewVisiable.set(false);
        tvSupplierRenewVisiable.set(false);

        isAllUpdate = false;
    }

    /**
     * This handles both run buttons as a toggle. A click starts a full or quick run, and a click
     * during that run cancels it. isAllUpdate is not cleared when a run ends normally, so the next
     * click after that also takes the cancel branch.
     */
    public void click(View v) {
        // The last accepted click time is stored in the view's tag under R.id.click_time. When no
        // tag is present the value is 0, so the first click always passes.
        long beforeTime = v.getTag(R.id.click_time) != null ? (long) v.getTag(R.id.click_time) : 0;
        long currentTime = System.currentTimeMillis();

        // Example: a stored time of 1000 and a current time of 2500 give 1500 ms, which is under
        // 2000, so the click is rejected.
        if (beforeTime > 0 && (currentTime - beforeTime) < 2000) {
            showMessage("请不要频繁操作");
            return;
        }

        // The timestamp is saved before the busy check, so a click rejected as busy still restarts
        // the 2-second window.
        v.setTag(R.id.click_time, currentTime);

        // Only a single-category refresh blocks here. During a full or quick run isAllUpdate is
        // true, so the click passes and the toggle below turns it into a cancel.
        if (isUpdating && !isAllUpdate) {
            showMessage("数据更新中，请稍后");
            return;
        }

        //更新状态值
        isAllUpdate = !isAllUpdate;
        //标题显示
        tvTitle.set(isAllUpdate ? "正在更新数据，请稍等..." : "后台数据未同步，建议立即更新！");

        // After the toggle, true means a run is starting, so statuses show "待处理"; false means a
        // cancel, so they go back to "待更新".
        String tv_show = isAllUpdate ? "待处理" : "待更新";
        //汇总信息
        tvShopStatus.set(tv_show);
        tvCustomerStatus.set(tv_show);
        tvGoodsStatus.set(tv_show);
        tvLabelStatus.set(tv_show);
        tvDeviceStatus.set(tv_show);
        tvDiscountStatus.set(tv_show);
        tvSupplierStatus.set(tv_show);
        //icon show
        ivShopVisiable.set(!isAllUpdate);
        ivCustomerVisiable.set(!isAllUpdate);
        ivGoodsVisiable.set(!isAllUpdate);
        ivLabelVisiable.set(!isAllUpdate);
        ivDeviceVisiable.set(!isAllUpdate);
        ivDiscountVisiable.set(!isAllUpdate);
        ivSupplierVisiable.set(!isAllUpdate);
        // Both buttons show "取消更新" while a run is active.
        String text_show = isAllUpdate ? "取消更新" : "全面更新";
        String text_fast = isAllUpdate ? "取消更新" : "快捷更新";

        // Only the clicked button's caption changes, and the other button is disabled while the
        // run is active. Other view ids change the title, statuses and icons, but start or cancel
        // nothing.
        switch (v.getId()) {
            case R.id.btn_all_update:
                //全面更新
                textBtnAllUpdate.set(text_show);
                // When the run is cancelled, the quick button is enabled again.
                btnUpdateEnable.set(!isAllUpdate);
                if (isAllUpdate) {
                    // false means a full update; the quick button below passes true.
                    refreshAllShopData(false);
                } else {
                    //取消所有任务
                    updateAllCancel(true);
                    // reduction runs after the flags are cleared, and checkDataPermission at the
                    // end of click then re-applies the label and supplier overrides.
                    reduction();
                }
                break;
            case R.id.btn_update:
                //快捷更新
                textBtnUpdate.set(text_fast);
                // The full button stays disabled for the whole quick run and is enabled again only
                // when this branch cancels it.
                btnAllUpdateEnable.set(!isAllUpdate);
                if (isAllUpdate) {
                    refreshAllShopData(true);
                } else {
                    //取消所有任务
                    updateAllCancel(true);
                    reduction();
                }
                break;
            // Any other view id just toggles isAllUpdate and the shared text without starting or
            // cancelling a download.
            default://others
                break;
        }
        //check permission
        checkDataPermission();
    }
    //endregion

}
