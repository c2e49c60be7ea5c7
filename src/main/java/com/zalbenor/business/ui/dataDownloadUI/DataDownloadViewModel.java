/*
 * Drives a data-download screen that pulls seven categories of shop data (shop, customer, goods,
 * label, device, discount, supplier) through DownloadDataService and mirrors each category's
 * progress into data-binding observables. Each category has its own BindingCommand that starts a
 * single download and reacts only to progress messages tagged with that category. click() toggles
 * a combined run through refreshAllShopData(), whose shared mCallback routes every message by its
 * type field. The private completion flags, isAllUpdate and isUpdating are shared by all of these
 * paths, and showUI() combines them when a run ends. checkDataPermission() must run after any step
 * that resets label or supplier state.
 */
package com.zalbenor.business.ui.dataDownloadUI;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.frame.core.gson.GsonFactory;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.service.DownloadDataService;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.share.TokenShare;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

public class DataDownloadViewModel extends NBaseViewModel {
    /**
     * Header title and the texts of the two action buttons. showUI() swaps them for retry wording
     * after a failed combined run, and click() switches them between the start and cancel wording.
     */
    public ObservableField<String> tvTitle = new ObservableField<>("后台数据未同步，建议立即更新！");
    public ObservableField<String> textBtnAllUpdate = new ObservableField<>("全面更新");
    public ObservableField<String> textBtnUpdate = new ObservableField<>("快捷更新");
    /**
     * Enabled state of the two buttons. click() disables the other button while a combined run
     * started from one of them is active, so only one combined run can be toggled at a time.
     */
    public ObservableBoolean btnAllUpdateEnable = new ObservableBoolean(true);
    public ObservableBoolean btnUpdateEnable = new ObservableBoolean(true);
    /**
     * Per-category status text. Progress messages set it to a failed, completed or in-progress
     * label, and refresh commands and click() reset it. checkDataPermission() overrides it for
     * label and supplier.
     */
    public ObservableField<String> tvShopStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvCustomerStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvGoodsStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvLabelStatus = new ObservableField<>("待更新");

    public ObservableField<String> tvDeviceStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvDiscountStatus = new ObservableField<>("待更新");
    public ObservableField<String> tvSupplierStatus = new ObservableField<>("待更新");
    /**
     * Per-category visibility flags. They are cleared when a download starts, and set again by
     * click() on cancel and by mCallback when a run ends with the cancel flag set.
     */
    public ObservableBoolean ivShopVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivCustomerVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivGoodsVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivLabelVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDeviceVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivDiscountVisiable = new ObservableBoolean(true);
    public ObservableBoolean ivSupplierVisiable = new ObservableBoolean(true);
    /**
     * Per-category visibility flags that are shown when a download finishes without being
     * cancelled, and hidden again on start, on cancel and by reduction().
     */
    public ObservableBoolean tvShopRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvCustomerRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvGoodsRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvLabelRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDeviceRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvDiscountRenewVisiable = new ObservableBoolean(false);
    public ObservableBoolean tvSupplierRenewVisiable = new ObservableBoolean(false);
    /**
     * Per-category progress as a whole-number percentage, computed from a message's current and
     * total counts and truncated toward zero; reduction() puts it back to 0.
     */
    public ObservableInt shopProgress = new ObservableInt(0);
    public ObservableInt customerProgress = new ObservableInt(0);
    public ObservableInt goodsProgress = new ObservableInt(0);
    public ObservableInt labelProgress = new ObservableInt(0);
    public ObservableInt deviceProgress = new ObservableInt(0);
    public ObservableInt discountProgress = new ObservableInt(0);
    public ObservableInt supplierProgress = new ObservableInt(0);
    /**
     * Per-category record count shown as the total followed by a unit suffix. It is reset to zero
     * when a download starts, and set to "-" by checkDataPermission() when that category needs no
     * update.
     */
    public ObservableField<String> tvShopTotal = new ObservableField<>();
    public ObservableField<String> tvCustomerTotal = new ObservableField<>();
    public ObservableField<String> tvGoodsTotal = new ObservableField<>();
    public ObservableField<String> tvLabelTotal = new ObservableField<>();
    public ObservableField<String> tvDeviceTotal = new ObservableField<>();
    public ObservableField<String> tvDiscountTotal = new ObservableField<>();
    public ObservableField<String> tvSupplierTotal = new ObservableField<>();
    /**
     * The two layout switches are swapped only by showUI(), and only once every completion flag is
     * true. isComplete holds the result of that check.
     */
    public ObservableBoolean llUpdateRunningVisiable = new ObservableBoolean(true);
    public ObservableBoolean llUpdateEndVisiable = new ObservableBoolean(false);
    public ObservableBoolean isComplete = new ObservableBoolean(false);

    /**
     * Completion flags that showUI() ANDs together. Each is set from the latest progress message
     * for its category, cleared at the start of a download and by releaseResources(), and forced
     * true for label and supplier when permission is missing.
     */
    private boolean isShopComplete = false;
    private boolean isCustomerComplete = false;
    private boolean isGoodsComplete = false;
    private boolean isLabelComplete = false;
    private boolean isDeviceComplete = false;
    private boolean isDiscountComplete = false;
    private boolean isSupplierComplete = false;
    /**
     * True while a combined run started through click() is active. click() toggles it, every
     * single-category command clears it, and showUI() uses it to decide whether to show the retry
     * wording.
     */
    private boolean isAllUpdate = false;
    /**
     * True while any download is running. It is set when a run starts or when status 1 arrives and
     * cleared when status 3 arrives. click() reads it to reject a combined run while a
     * single-category download is in progress.
     */
    public boolean isUpdating = false;
    /**
     * Gson target type for progress messages. It is built once in the constructor and reused by
     * every callback to parse a message into a Map of String keys to String values.
     */
    private Type typeOfT;

    /**
     * Field initializers, including all observables, the refresh commands and mCallback, run right
     * after super(), so checkDataPermission() can already update the label and supplier
     * observables here.
     */
    public DataDownloadViewModel(Context application) {
        super(application);
        checkDataPermission();
        // An anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
        // plain Class object cannot express for Gson.
        typeOfT = new TypeToken<Map<String, String>>() {
        }.getType();
    }

    /**
     * Teardown order: the service's shared cancel flag is raised first, then the run flags are
     * cleared, then all per-category progress, status and renew markers are reset to their initial
     * values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadDataService.isCancel.set(true);
        releaseResources();
        reduction();
    }

    /**
     * Starts a download of shop info alone. The fields are reset before the service call, and
     * isAllUpdate is cleared, so showUI() will never show the combined-run retry wording for this
     * run.
     */
    public BindingCommand refreshShopInfoData = new BindingCommand<>(() -> {
        isShopComplete = false;
        tvShopTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivShopVisiable.set(false);
        tvShopStatus.set("待处理");
        // The service reports through (status, msg). In the shown handling, 1 marks the task
        // running, 2 carries a JSON progress message and 3 marks the end; any other status is
        // ignored.
        DownloadDataService.startActionShopInfoData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivShopVisiable.set(false);
                    tvShopRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    // The message is a flat JSON object of string values. The keys read are total,
                    // current, status, error_message and type.
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    // A message missing total or current fails in requireNonNull with
                    // NullPointerException; a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        // The failure toast is shown before the type check, so it appears even for
                        // a message tagged with another category.
                        showToast(map.get("error_message"));
                    }
                    // Only messages tagged shop update the shop row; messages of other types are
                    // parsed and then dropped.
                    if ("shop".equals(map.get("type"))) {
                        // An empty category that has not failed counts as fully done: total 0
                        // gives 100 rather than a division by zero.
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            // The float cast avoids integer division. For example, current 37 and
                            // total 120 gives 0.3083 times 100, which is 30.83 and truncates to
                            // 30.
                            j = (int) ((float) current / total * 100);
                        }
                        shopProgress.set(j);
                        // Failure wins over the count check. Otherwise current at or above total
                        // picks the completed label, and anything lower picks the in-progress
                        // label.
                        tvShopStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvShopTotal.set(String.format("%s条", total));
                        // Complete only when not failed and current has reached total; for
                        // example, current 120 of total 120 with status not fail gives true.
                        isShopComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    // When the run ends, the row's refresh marker is shown so the user can start
                    // it again, and isUpdating is cleared before showUI() reads it.
                    ivShopVisiable.set(false);
                    tvShopRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });
    /**
     * Same flow as the shop command, but for customers: it starts startActionCustomersData and
     * accepts only messages whose type is customer.
     */
    public BindingCommand refreshCustomersData = new BindingCommand<>(() -> {
        isCustomerComplete = false;
        tvCustomerTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivCustomerVisiable.set(false);
        tvCustomerStatus.set("待处理");
        // The service is given the default shop from TokenShare, just as the other single-category
        // commands use it.
        DownloadDataService.startActionCustomersData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivCustomerVisiable.set(false);
                    tvCustomerRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // The filter string must match the type tag that the service sends for
                    // customers, or the row never leaves its reset state.
                    if ("customer".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        customerProgress.set(j);
                        tvCustomerStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvCustomerTotal.set(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivCustomerVisiable.set(false);
                    tvCustomerRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });
    /**
     * Same flow as the shop command, but for goods: it starts startActionGoodssData and accepts
     * only messages whose type is goods.
     */
    public BindingCommand refreshGoodssData = new BindingCommand<>(() -> {
        isGoodsComplete = false;
        tvGoodsTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivGoodsVisiable.set(false);
        tvGoodsStatus.set("待处理");
        DownloadDataService.startActionGoodssData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivGoodsVisiable.set(false);
                    tvGoodsRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // Rows are matched only by this exact tag; any other type, including one that
                    // differs only in letter case, is ignored.
                    if ("goods".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        goodsProgress.set(j);
                        tvGoodsStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvGoodsTotal.set(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivGoodsVisiable.set(false);
                    tvGoodsRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });

    /**
     * Same flow as the shop command, but for labels. checkDataPermission() can later force this
     * row to the no-update state whatever the messages report.
     */
    public BindingCommand refreshLabelData = new BindingCommand<>(() -> {
        isLabelComplete = false;
        tvLabelTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivLabelVisiable.set(false);
        tvLabelStatus.set("待处理");
        DownloadDataService.startActionLabelData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivLabelVisiable.set(false);
                    tvLabelRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // The label row only reflects messages tagged label; its completion flag also
                    // decides whether showUI() can reach the finished layout.
                    if ("label".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        labelProgress.set(j);
                        tvLabelStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvLabelTotal.set(String.format("%s条", total));
                        isLabelComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivLabelVisiable.set(false);
                    tvLabelRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });
    /**
     * Same flow as the shop command, but for devices: it starts startActionDevicesData and accepts
     * only messages whose type is device.
     */
    public BindingCommand refreshDevicesData = new BindingCommand<>(() -> {
        isDeviceComplete = false;
        tvDeviceTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivDeviceVisiable.set(false);
        tvDeviceStatus.set("待处理");
        DownloadDataService.startActionDevicesData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivDeviceVisiable.set(false);
                    tvDeviceRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // The progress math below is the same as the shop row's, so a total of 0
                    // without failure shows 100 percent.
                    if ("device".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        deviceProgress.set(j);
                        tvDeviceStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDeviceTotal.set(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivDeviceVisiable.set(false);
                    tvDeviceRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });

    /**
     * Same flow as the shop command, but for discounts: it starts startActionDiscountsData and
     * accepts only messages whose type is discount.
     */
    public BindingCommand refreshDiscountsData = new BindingCommand<>(() -> {
        isDiscountComplete = false;
        tvDiscountTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivDiscountVisiable.set(false);
        tvDiscountStatus.set("待处理");
        DownloadDataService.startActionDiscountsData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivDiscountVisiable.set(false);
                    tvDiscountRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // As in every row, the failure toast above has already fired before this type
                    // check runs.
                    if ("discount".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        discountProgress.set(j);
                        tvDiscountStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDiscountTotal.set(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivDiscountVisiable.set(false);
                    tvDiscountRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });
    /**
     * Same flow as the shop command, but for suppliers. Without the supplier view permission,
     * checkDataPermission() overrides this row after the combined path and click().
     */
    public BindingCommand refreshSuppliersData = new BindingCommand<>(() -> {
        isSupplierComplete = false;
        tvSupplierTotal.set("0条");
        isAllUpdate = false;
        isUpdating = true;
        ivSupplierVisiable.set(false);
        tvSupplierStatus.set("待处理");
        DownloadDataService.startActionSuppliersData(TokenShare.getInstance().getDefaultShop(), (status, msg) -> {
            switch (status) {
                case 1:
                    ivSupplierVisiable.set(false);
                    tvSupplierRenewVisiable.set(false);
                    isUpdating = true;
                    break;
                case 2:
                    Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    boolean isFail = "fail".equals(map.get("status"));
                    int j;
                    if (isFail) {
                        showToast(map.get("error_message"));
                    }
                    // The supplier row only reflects messages tagged supplier, and
                    // isSupplierComplete is recomputed from the latest such message.
                    if ("supplier".equals(map.get("type"))) {
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        supplierProgress.set(j);
                        tvSupplierStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvSupplierTotal.set(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFail);
                    }
                    break;
                case 3:
                    ivSupplierVisiable.set(false);
                    tvSupplierRenewVisiable.set(true);
                    isUpdating = false;
                    showUI();
                    break;
                default:
                    break;
            }
        });
    });

    /**
     * Shared callback for the combined run started by refreshAllShopData(). Unlike the
     * single-category commands, it updates all seven rows and routes each progress message by its
     * type tag.
     */
    private DownloadDataService.Callback mCallback = (status, msg) -> {
        switch (status) {
            // Run started: every row's first visibility flag and its renew marker are hidden
            // together, and isUpdating is raised.
            case 1:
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
            case 2:
                Map<String, String> map = GsonFactory.getGson().fromJson(msg, typeOfT);
                int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                boolean isFail = "fail".equals(map.get("status"));
                int j;
                if (isFail) {
                    showToast(map.get("error_message"));
                }
                // The assert is not evaluated unless assertions are enabled. A null type would
                // make the String switch below throw NullPointerException.
                String type = map.get("type");
                assert type != null;
                // Each branch repeats the single-row progress math for its own category; an
                // unknown type leaves every row unchanged.
                switch (type) {
                    case "shop":
                        // A total of 0 without failure maps to 100 here as well, so an empty
                        // category still counts toward isComplete.
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        shopProgress.set(j);
                        tvShopStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvShopTotal.set(String.format("%s条", total));
                        isShopComplete = !(current < total || isFail);
                        break;
                    case "customer":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        customerProgress.set(j);
                        tvCustomerStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvCustomerTotal.set(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFail);
                        break;
                    case "goods":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        goodsProgress.set(j);
                        tvGoodsStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvGoodsTotal.set(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFail);
                        break;
                    case "label":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        labelProgress.set(j);
                        tvLabelStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvLabelTotal.set(String.format("%s条", total));
                        isLabelComplete = !(current < total || isFail);
                        break;
                    case "device":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        deviceProgress.set(j);
                        tvDeviceStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDeviceTotal.set(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFail);
                        break;
                    case "discount":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        discountProgress.set(j);
                        tvDiscountStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvDiscountTotal.set(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFail);
                        break;
                    case "supplier":
                        if (total <= 0 && !isFail) {
                            j = 100;
                        } else {
                            j = (int) ((float) current / total * 100);
                        }
                        supplierProgress.set(j);
                        tvSupplierStatus.set(isFail ? "失败了" : (current >= total ? "已完成" : "更新中..."));
                        tvSupplierTotal.set(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFail);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                // A run stopped through the cancel flag shows the first visibility flag again and
                // hides the renew markers. A run that ends on its own does the reverse, offering a
                // renew marker on every row.
                if (DownloadDataService.isCancel.get()) {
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
                } else {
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
                // isUpdating must be cleared before showUI(), otherwise its retry branch, which
                // needs a finished combined run, could never be taken.
                isUpdating = false;
                showUI();
                break;
            default:
                break;
        }
        // Runs after every status because refreshAllShopData() clears the label and supplier
        // completion flags and the branches above change their visibility; this restores the
        // no-update state when permission is missing.
        checkDataPermission();
    };

    /**
     * Starts a combined download of all categories. The completion flags and totals are reset, and
     * isAllUpdate and isUpdating are raised before the service call, so click() and showUI() see
     * the run as active. isUpdmethod is passed straight to the service: click() sends true from
     * btn_update and false from btn_all_update.
     */
    public void refreshAllShopData(boolean isUpdmethod) {
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isLabelComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;
        tvShopTotal.set("0条");
        tvCustomerTotal.set("0条");
        tvGoodsTotal.set("0条");
        tvLabelTotal.set("0条");
        tvDeviceTotal.set("0条");
        tvDiscountTotal.set("0条");
        tvSupplierTotal.set("0条");
        isAllUpdate = true;
        isUpdating = true;
        DownloadDataService.startActionShopData(TokenShare.getInstance().getDefaultShop(), isUpdmethod, mCallback);
    }

    private void showUI() {
        // Reapplies the permission overrides first, so a category the user cannot view counts as
        // complete in the check below.
        checkDataPermission();
        isComplete.set(
                isShopComplete
                        && isCustomerComplete
                        && isGoodsComplete
                        && isLabelComplete
                        && isDeviceComplete
                        && isDiscountComplete
                        && isSupplierComplete
        );
        // All seven flags true: the running layout is hidden and the finished layout shown.
        // Nothing here switches them back.
        if (isComplete.get()) {
            llUpdateRunningVisiable.set(false);
            llUpdateEndVisiable.set(true);
        } else {
            // The retry wording applies only after a combined run has ended without completing.
            // isAllUpdate is cleared so that the next click() starts a new run instead of
            // cancelling.
            if (isAllUpdate && !isUpdating) {
                tvTitle.set("后台数据新失败，请重试！");
                textBtnAllUpdate.set("重新更新");
                textBtnUpdate.set("重新更新");
                isAllUpdate = false;
            }
        }
    }

    /**
     * Marks label and supplier as not needing an update when the user lacks their view permission:
     * their row controls are hidden, the total is shown as "-", and the completion flag is forced
     * true.
     */
    private void checkDataPermission() {
        if (!AppHelper.checkPermission("goods.code.view")) {
            ivLabelVisiable.set(false);
            tvLabelRenewVisiable.set(false);
            tvLabelStatus.set("无需更新");
            tvLabelTotal.set("-");
            // Forcing true lets showUI() reach the finished layout even though no data was
            // downloaded for this category.
            isLabelComplete = true;
        }
        if (!AppHelper.checkPermission("supplier.view")) {
            ivSupplierVisiable.set(false);
            tvSupplierRenewVisiable.set(false);
            tvSupplierStatus.set("无需更新");
            tvSupplierTotal.set("-");
            isSupplierComplete = true;
        }
    }

    /**
     * Sets the service's shared cancel flag to the given value and clears the local run flags. The
     * observables are left as they are; reduction() resets those.
     */
    public void updateAllCancel(boolean isCancel) {
        DownloadDataService.isCancel.set(isCancel);
        releaseResources();
    }

    /**
     * Clears only the private completion flags and the two run flags. Progress, status texts and
     * visibility are untouched, so the screen keeps showing the last values until reduction()
     * runs.
     */
    private void releaseResources() {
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
     * Puts progress, status texts and renew markers back to their initial values. Totals, the
     * first visibility flags, the title and the button texts are left as they are.
     */
    private void reduction() {
        shopProgress.set(0);
        customerProgress.set(0);
        goodsProgress.set(0);
        labelProgress.set(0);
        deviceProgress.set(0);
        discountProgress.set(0);
        supplierProgress.set(0);
        tvShopStatus.set("待更新");
        tvCustomerStatus.set("待更新");
        tvGoodsStatus.set("待更新");
        tvLabelStatus.set("待更新");
        tvDeviceStatus.set("待更新");
        tvDiscountStatus.set("待更新");
        tvSupplierStatus.set("待更新");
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
     * Click handler for both action buttons. Each click starts a combined run if none is active
     * and cancels it otherwise.
     */
    public void click(View view) {
        long time = 0;
        // The time of the last accepted click is kept as a view tag, so each button has its own
        // debounce window.
        if (view.getTag(R.id.click_time) != null) {
            time = (long) view.getTag(R.id.click_time);
        }
        long now = System.currentTimeMillis();
        // For example, a tag of 10000 and now 11500 gives 1500, under 2000, so the click is
        // rejected. The tag is not refreshed on rejection, so the window counts from the last
        // accepted click.
        if (time > 0 && now - time < 2000) {
            ToastMaker.showShortToast("请不要频繁操作");
            return;
        }
        view.setTag(R.id.click_time, now);
        // A single-category download sets isUpdating without isAllUpdate; starting a combined run
        // on top of it is refused.
        if (isUpdating && !isAllUpdate) {
            ToastMaker.showShortToast("数据更新中，请稍后");
            return;
        }
        // The toggle decides the whole click: false to true starts a run, true to false cancels
        // the active one.
        isAllUpdate = !isAllUpdate;
        tvTitle.set(isAllUpdate ? "正在更新数据，请稍等..." : "后台数据未同步，建议立即更新！");
        // The status texts are applied to all seven rows, including label and supplier, which the
        // permission check at the end overrides again.
        String text = isAllUpdate ? "待处理" : "待更新";
        tvShopStatus.set(text);
        tvCustomerStatus.set(text);
        tvGoodsStatus.set(text);
        tvLabelStatus.set(text);
        tvDeviceStatus.set(text);
        tvDiscountStatus.set(text);
        tvSupplierStatus.set(text);
        ivShopVisiable.set(!isAllUpdate);
        ivCustomerVisiable.set(!isAllUpdate);
        ivGoodsVisiable.set(!isAllUpdate);
        ivLabelVisiable.set(!isAllUpdate);
        ivDeviceVisiable.set(!isAllUpdate);
        ivDiscountVisiable.set(!isAllUpdate);
        ivSupplierVisiable.set(!isAllUpdate);
        // The button labels and the other button's enabled state follow the new isAllUpdate, so
        // only the clicked button can cancel the run it started.
        switch (view.getId()) {
            case R.id.btn_all_update:
                textBtnAllUpdate.set(isAllUpdate ? "取消更新" : "全面更新");
                btnUpdateEnable.set(!isAllUpdate);
                if (isAllUpdate) {
                    refreshAllShopData(false);
                } else {
                    // Cancel path: the service's cancel flag is raised, the local flags are
                    // cleared, and the rows are reset to their initial values.
                    updateAllCancel(true);
                    reduction();
                }
                break;
            case R.id.btn_update:
                textBtnUpdate.set(isAllUpdate ? "取消更新" : "快捷更新");
                btnAllUpdateEnable.set(!isAllUpdate);
                if (isAllUpdate) {
                    // btn_update starts the combined run with true passed to the service, and
                    // btn_all_update passes false.
                    refreshAllShopData(true);
                } else {
                    updateAllCancel(true);
                    reduction();
                }
                break;
            default:
                break;
        }
        // Needed because the resets above also touch label and supplier rows, which must stay in
        // their no-update state without permission.
        checkDataPermission();
    }
}
