/*
 * Shows the download state of seven data categories (shop, customer, goods, label, device,
 * discount, supplier) and starts their downloads through DownloadService. A row's icon or renew
 * text starts that one category, and the two bottom buttons start all of them, in full or quick
 * mode. Each start passes a callback that receives type 1, 2 and 3 messages. The progress messages
 * are JSON maps whose total, current, status and type fields drive one row's bar, status text,
 * count text and complete flag. The seven complete flags, isAllUpdate and isUpdating are shared by
 * every callback and click handler, and showUI reads them after each end message to switch to the
 * finished layout or offer a retry. On start the activity also counts stored orders for the
 * current shop through SingleAsyncAspect and shows a dialog when there are any.
 */
package com.zalbenor.business.ui.dataUpdateUI;

import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.TokenShared;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.databinding.ActivityDataDownloadBinding;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataDownloadActivity extends NBaseDataActivity<ActivityDataDownloadBinding> {
    /**
     * Each of the seven category flags becomes true only when a progress message for its category
     * reports current >= total without failure, or when checkDataPermission marks the row as not
     * needed. showUI ANDs all seven, so one false flag keeps the screen from reaching its finished
     * state.
     */
    private boolean isShopComplete = false;    //门店数据更新完成状态
    private boolean isCustomerComplete = false;//门店顾客/会员数据更新完成状态
    private boolean isGoodsComplete = false;   //门店商品数据更新完成状态
    private boolean isLabelComplete = false;   //码单数据更新完成状态
    private boolean isDeviceComplete = false;  //设备数据更新完成状态
    private boolean isDiscountComplete = false;//折扣商品数据更新完成状态
    private boolean isSupplierComplete = false;    //供应商数据更新完成状态
    /**
     * Written only by showUI, as the AND of the seven category flags at that moment.
     */
    public boolean isComplete = false;    //是否更新完成
    /**
     * True while an update started from a bottom button is running. bottomAllClick toggles it. Any
     * single-row refresh, releaseResources and reduction clear it, and showUI clears it when a
     * full update ends incomplete.
     */
    private boolean isAllUpdate = false;    //是否需要全部更新
    /**
     * Set when any download starts and cleared on its end message. bottomAllClick refuses a bottom
     * press while it is true outside a full update.
     */
    private boolean isUpdating = false;     //是否正在更新
    /**
     * Gson target type for the progress JSON. Every callback parses with it, so initData must
     * build it before any download can report.
     */
    private Type typeOfT;

    @Override
    public void initData() {

        mBinding.toolbarLayout.title.setText("更新数据");
        // Run first so the label and supplier rows show their not-needed state as soon as the
        // screen opens, if the user lacks those permissions.
        checkDataPermission();
        typeOfT = new TypeToken<Map<String, String>>() {
        }.getType();

        // Goes through the aspect path set up in the static initializer rather than counting
        // inline.
        getLocalOrderCount();
    }

    @Override
    public void initViewObservable() {
        // A row's icon and its renew text both start the same single-category refresh. Normally
        // only one of the two is visible at a time.
        mBinding.ivShopUpdate.setOnClickListener(v -> refreshShopInfoData());
        mBinding.tvShopRenew.setOnClickListener(v -> refreshShopInfoData());
        mBinding.ivCustomerUpdate.setOnClickListener(v -> refreshCustomersData());
        mBinding.tvCustomerRenew.setOnClickListener(v -> refreshCustomersData());
        mBinding.ivGoodsUpdate.setOnClickListener(v -> refreshGoodsData());
        mBinding.tvGoodsRenew.setOnClickListener(v -> refreshGoodsData());
        mBinding.ivLabelUpdate.setOnClickListener(v -> refreshLabelData());
        mBinding.tvLabelRenew.setOnClickListener(v -> refreshLabelData());
        mBinding.ivDeviceUpdate.setOnClickListener(v -> refreshDevicesData());
        mBinding.tvDeviceRenew.setOnClickListener(v -> refreshDevicesData());
        mBinding.ivDiscountUpdate.setOnClickListener(v -> refreshDiscountsData());
        mBinding.tvDiscountRenew.setOnClickListener(v -> refreshDiscountsData());
        mBinding.ivSupplierUpdate.setOnClickListener(v -> refreshSuppliersData());
        mBinding.tvSupplierRenew.setOnClickListener(v -> refreshSuppliersData());
        // Both bottom buttons share one handler, which tells them apart by view id and chooses
        // full or quick mode from that.
        mBinding.btnAllUpdate.setOnClickListener(this::bottomAllClick);
        mBinding.btnUpdate.setOnClickListener(this::bottomAllClick);

        // The analysis entries are shown only with the "analysis.view" permission. The listener
        // opens the goods-analysis web page in WebActivity.
        boolean permission = AppHelper.checkPermission("analysis.view");
        mBinding.tvShopAnalysis.setVisibility(permission ? View.VISIBLE : View.GONE);
        mBinding.tvShopAnalysis2.setVisibility(permission ? View.VISIBLE : View.GONE);
        mBinding.tvShopAnalysis.setOnClickListener(v -> {
            WebActivity.startWebPage(getContext(), "businessSteward/analyseGoods");
        });
    }


    @Override
    protected ActivityDataDownloadBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityDataDownloadBinding.inflate(inflater);
    }

    // type: 1 = start, 2 = progress, 3 = end
    private DownloadService.Callback mCallback = (type, message) -> {

        // Shared callback for full and quick updates. Type 1 hides every row's icon and renew
        // text, so no single-row refresh can be started while the combined download runs.
        switch (type) {
            case 1:
                isUpdating = true;
                setShopVisiable(false);
                setCustomerVisiable(false);
                setGoodsVisiable(false);
                setLabelVisiable(false);
                setDeviceVisiable(false);
                setDiscountVisiable(false);
                setSupplierVisiable(false);
                setShopRenew(false);
                setCustomerRenew(false);
                setGoodsRenew(false);
                setLabelRenew(false);
                setDeviceRenew(false);
                setDiscountRenew(false);
                setSupplierRenew(false);
                break;
            case 2:
                // The total and current fields must be present and numeric. Otherwise
                // requireNonNull or parseInt throws inside the callback.
                Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                String status = resultMap.get("status");
                // Only the exact status "fail" counts as failure. Any other or missing status is
                // treated as success.
                boolean isFailed = "fail".equals(status);
                if (isFailed) {
                    String err = resultMap.get("error_message");
                    showMessage(err);
                }
                // Percentage for the bar. For example, current 37 of total 50 gives 0.74 × 100 =
                // 74. A total of 0 without failure gives 100, so an empty category shows a full
                // bar.
                int i = total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f);
                String content = resultMap.get("type");
                // Starts as the done text. It becomes the failure text when failed, or the
                // in-progress text when current < total; failure wins over in-progress.
                String result = "已完成";
                // The message's type field routes it to exactly one row, and a value outside the
                // seven cases changes nothing.
                switch (content) {
                    case "shop":
                        setShopProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setShopStatus(result);
                        setTvShopTotal(String.format("%s条", total));
                        // The flag is true only when the count is reached and nothing failed. For
                        // example, 50 of 50 with status ok gives true, while 50 of 50 with "fail"
                        // or 49 of 50 gives false.
                        isShopComplete = !(current < total || isFailed);
                        break;
                    case "customer":
                        setCustomerProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setCustomerStatus(result);
                        setTvCustomerTotal(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFailed);
                        break;
                    case "goods":
                        setGoodsProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setGoodsStatus(result);
                        setTvGoodsTotal(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFailed);
                        break;
                    case "label":
                        setLabelProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setLabelStatus(result);
                        setTvLabelTotal(String.format("%s条", total));
                        isLabelComplete = !(current < total || isFailed);
                        break;
                    case "device":
                        setDevicesProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setDeviceStatus(result);
                        setTvDeviceTotal(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFailed);
                        break;
                    case "discount":
                        setDiscountsProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setDiscountStatus(result);
                        setTvDiscountTotal(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFailed);
                        break;
                    case "supplier":
                        setSupplierProgress(i);
                        if (isFailed) result = "失败了";
                        else if (current < total) result = "更新中...";
                        setSupplierStatus(result);
                        setTvSupplierTotal(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFailed);
                        break;
                }
                break;
            case 3:
                // isCancel is static, so it reflects any cancel raised before the end message.
                // When it is set, the icons come back so rows can be refreshed one by one and the
                // renew texts stay hidden. Otherwise the icons stay hidden and the renew texts
                // appear.
                if (DownloadService.isCancel.get()) {
                    setShopVisiable(true);
                    setCustomerVisiable(true);
                    setGoodsVisiable(true);
                    setLabelVisiable(true);
                    setDeviceVisiable(true);
                    setDiscountVisiable(true);
                    setSupplierVisiable(true);
                    setShopRenew(false);
                    setCustomerRenew(false);
                    setGoodsRenew(false);
                    setLabelRenew(false);
                    setDeviceRenew(false);
                    setDiscountRenew(false);
                    setSupplierRenew(false);
                } else {
                    setShopVisiable(false);
                    setCustomerVisiable(false);
                    setGoodsVisiable(false);
                    setLabelVisiable(false);
                    setDeviceVisiable(false);
                    setDiscountVisiable(false);
                    setSupplierVisiable(false);
                    setShopRenew(true);
                    setCustomerRenew(true);
                    setGoodsRenew(true);
                    setLabelRenew(true);
                    setDeviceRenew(true);
                    setDiscountRenew(true);
                    setSupplierRenew(true);
                }
                // Cleared before showUI, so showUI can recognise a full update that has finished
                // without all seven flags set.
                isUpdating = false;
                showUI();
                break;
        }
        // Runs after every message because the type 1 and type 3 branches change the label and
        // supplier rows' visibility. This puts those rows back to their not-needed state when
        // permission is absent.
        checkDataPermission();
    };

    /**
     * Refreshes only the shop row. It clears that row's flag, leaves full-update mode, shows
     * pending text with a zero count, then starts the shop download with a callback that touches
     * nothing but this row and the shared flags.
     */
    private void refreshShopInfoData() {
        isShopComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setShopVisiable(false);
        setShopStatus("待处理");
        setTvShopTotal("0条");
        DownloadService.startActionShopInfoData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {

            switch (type) {
                case 1:
                    isUpdating = true;
                    setShopVisiable(false);
                    setShopRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Messages for other types are ignored here, so a single refresh never alters
                    // another row.
                    if ("shop".equals(content)) {
                        // Same percentage rule as the shared callback: 37 of 50 gives 74, and a
                        // total of 0 without failure gives 100.
                        setShopProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        // Failure is checked first. Then current >= total gives the done text, and
                        // anything less gives the in-progress text.
                        setShopStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvShopTotal(String.format("%s条", total));
                        isShopComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    // On the end message, the in-progress mark is cleared and the renew text is
                    // shown. showUI then checks whether this refresh completed the last missing
                    // category.
                    isUpdating = false;
                    setShopVisiable(false);
                    setShopRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the customer row and DownloadService's customer
     * download.
     */
    private void refreshCustomersData() {
        isCustomerComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setCustomerVisiable(false);
        setCustomerStatus("待处理");
        setTvCustomerTotal("0条");
        DownloadService.startActionCustomersData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setCustomerVisiable(false);
                    setCustomerRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only customer-typed messages update this row. Others are dropped.
                    if ("customer".equals(content)) {
                        setCustomerProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setCustomerStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvCustomerTotal(String.format("%s条", total));
                        isCustomerComplete = !(current < total || isFailed);
                    }
                    break;
                // The renew text reappears and showUI re-evaluates completion once the customer
                // download ends.
                case 3:
                    isUpdating = false;
                    setCustomerVisiable(false);
                    setCustomerRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the goods row and DownloadService's goods
     * download.
     */
    private void refreshGoodsData() {
        isGoodsComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setGoodsVisiable(false);
        setGoodsStatus("待处理");
        setTvGoodsTotal("0条");
        DownloadService.startActionGoodssData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setGoodsVisiable(false);
                    setGoodsRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only goods-typed messages update this row. Others are dropped.
                    if ("goods".equals(content)) {
                        setGoodsProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setGoodsStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvGoodsTotal(String.format("%s条", total));
                        isGoodsComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    isUpdating = false;
                    setGoodsVisiable(false);
                    setGoodsRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the label row. A later checkDataPermission call
     * can still override this row if the code-view permission is absent.
     */
    private void refreshLabelData() {
        isLabelComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setLabelVisiable(false);
        setLabelStatus("待处理");
        setTvLabelTotal("0条");
        DownloadService.startActionLabelData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setLabelVisiable(false);
                    setLabelRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only label-typed messages update this row. Others are dropped.
                    if ("label".equals(content)) {
                        setLabelProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setLabelStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvLabelTotal(String.format("%s条", total));
                        isLabelComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    isUpdating = false;
                    setLabelVisiable(false);
                    setLabelRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the device row and DownloadService's devices
     * download.
     */
    private void refreshDevicesData() {
        isDeviceComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setDeviceVisiable(false);
        setDeviceStatus("待处理");
        setTvDeviceTotal("0条");
        DownloadService.startActionDevicesData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setDeviceVisiable(false);
                    setDeviceRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only device-typed messages update this row. Others are dropped.
                    if ("device".equals(content)) {
                        setDevicesProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setDeviceStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvDeviceTotal(String.format("%s条", total));
                        isDeviceComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    isUpdating = false;
                    setDeviceVisiable(false);
                    setDeviceRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the discount row and DownloadService's discounts
     * download.
     */
    private void refreshDiscountsData() {
        isDiscountComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setDiscountVisiable(false);
        setDiscountStatus("待处理");
        setTvDiscountTotal("0条");
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setDiscountVisiable(false);
                    setDiscountRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only discount-typed messages update this row. Others are dropped.
                    if ("discount".equals(content)) {
                        setDiscountsProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setDiscountStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvDiscountTotal(String.format("%s条", total));
                        isDiscountComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    isUpdating = false;
                    setDiscountVisiable(false);
                    setDiscountRenew(true);
                    showUI();
                    break;
            }
        });
    }

    /**
     * Same flow as the shop refresh, applied to the supplier row. A later checkDataPermission call
     * can still override it without the supplier-view permission.
     */
    private void refreshSuppliersData() {
        isSupplierComplete = false;
        isAllUpdate = false;
        isUpdating = true;
        setSupplierVisiable(false);
        setSupplierStatus("待处理");
        setTvSupplierTotal("0条");
        DownloadService.startActionSuppliersData(TokenShared.getInstance().getDefaultShop(), (type, message) -> {
            switch (type) {
                case 1:
                    isUpdating = true;
                    setSupplierVisiable(false);
                    setSupplierRenew(false);
                    break;
                case 2:
                    Map<String, String> resultMap = GsonNewFactory.getGson().fromJson(message, typeOfT);
                    int total = Integer.parseInt(Objects.requireNonNull(resultMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(resultMap.get("current")));
                    String status = resultMap.get("status");
                    boolean isFailed = "fail".equals(status);
                    if (isFailed) {
                        String err = resultMap.get("error_message");
                        showMessage(err);
                    }
                    String content = resultMap.get("type");
                    // Only supplier-typed messages update this row. Others are dropped.
                    if ("supplier".equals(content)) {
                        setSupplierProgress(total <= 0 && !isFailed ? 100 : (int) ((float) current / total * 100f));
                        setSupplierStatus(isFailed ? "失败了" : current >= total ? "已完成" : "更新中...");
                        setTvSupplierTotal(String.format("%s条", total));
                        isSupplierComplete = !(current < total || isFailed);
                    }
                    break;
                case 3:
                    isUpdating = false;
                    setSupplierVisiable(false);
                    setSupplierRenew(true);
                    showUI();
                    break;
            }
        });
    }


    /**
     * Starts the combined download. It resets all seven flags and counts and enters full-update
     * mode, then hands the shared callback to DownloadService. isQuick is true from the
     * quick-update button and false from the full-update button.
     */
    private void refreshAllShopData(boolean isQuick) {
        isShopComplete = false;
        isCustomerComplete = false;
        isGoodsComplete = false;
        isLabelComplete = false;
        isDeviceComplete = false;
        isDiscountComplete = false;
        isSupplierComplete = false;
        setTvShopTotal("0条");
        setTvCustomerTotal("0条");
        setTvGoodsTotal("0条");
        setTvLabelTotal("0条");
        setTvDeviceTotal("0条");
        setTvDiscountTotal("0条");
        setTvSupplierTotal("0条");
        isAllUpdate = true;
        isUpdating = true;
        DownloadService.startActionShopData(TokenShared.getInstance().getDefaultShop(), isQuick, mCallback);
    }

    /**
     * Without "goods.code.view", the label row is hidden, shows fixed text and a dash, and its
     * flag is forced true. Without "supplier.view", the supplier row gets the same treatment.
     * Because the flag is forced true, completion never waits on a row the user cannot see.
     */
    private void checkDataPermission() {
        if (!AppHelper.checkPermission("goods.code.view")) {
            setLabelVisiable(false);
            setLabelRenew(false);
            setLabelStatus("无需更新");
            setTvLabelTotal("-");
            isLabelComplete = true;
        }
        if (!AppHelper.checkPermission("supplier.view")) {
            setSupplierVisiable(false);
            setSupplierRenew(false);
            setSupplierStatus("无需更新");
            setTvSupplierTotal("-");
            isSupplierComplete = true;
        }
    }

    /**
     * Re-applies the permission overrides first, so absent rows count as complete before the seven
     * flags are ANDed.
     */
    private void showUI() {
        checkDataPermission();
        isComplete = isShopComplete && isCustomerComplete && isGoodsComplete && isLabelComplete
                && isDeviceComplete && isDiscountComplete && isSupplierComplete;
        // When every flag is set, the running and button areas are hidden and the finished area is
        // shown.
        if (isComplete) {
            mBinding.llUpdateRunning.setVisibility(View.GONE);
            mBinding.llBtnRunning.setVisibility(View.GONE);
            mBinding.llUpdateEnd.setVisibility(View.VISIBLE);
        } else if (isAllUpdate && !isUpdating) {
            isAllUpdate = false;
            setTvTitleContent("后台数据新失败，请重试！");
            setBtnAllUpdateContent("重新更新");
            setBtnUpdateContent("重新更新");
        }
    }


    @Override
    protected void onDestroy() {
        // Raises the static cancel flag before teardown. Its value outlives this activity, then
        // flags and row views are reset.
        DownloadService.isCancel.set(true);
        releaseResources();
        reduction();
        super.onDestroy();
    }

    /**
     * Static join-point description of getLocalOrderCount. It is built once by the static
     * initializer and read on every getLocalOrderCount call.
     */
    private static JoinPoint.StaticPart getLocalOrderCountPoint;

    static {
        initJoinPoints();
    }

    // Body of getLocalOrderCount, run through SingleAsyncAspect; the dialog is shown on the main thread
    static final void doGetLocalOrderCount(DataDownloadActivity activity, JoinPoint joinPoint) {
        // The count is taken outside runOnMainThread, and only the dialog work is posted to the
        // main thread.
        int shopId = AppHelper.getShopId();
        int count = OrderDaoImpl.instance().countOrders(shopId);
        activity.runOnMainThread(emitter -> {
            // The dialog is created once and kept in the field. It is shown only when at least one
            // order exists and it is not already showing, so repeated calls never stack dialogs.
            if (activity.dialog == null) {
                activity.dialog = DialogUtils.showLocalOrderDialog(activity.getContext());
            }
            if (count > 0 && !activity.dialog.isShowing()) {
                activity.dialog.show();
            }
        });
    }

    /**
     * Builds a join point for this call and packs this activity and the join point into the
     * closure's state array, in the order the closure reads them. It then passes the closure to
     * SingleAsyncAspect, whose run calls doGetLocalOrderCount.
     */
    void getLocalOrderCount() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLocalOrderCountPoint, this, this);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.doSingleAsyncMethod(new LocalOrderCountClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Null until the first order count finishes on the main thread, then reused by later counts.
     */
    private DialogBasice dialog;

    /**
     * Describes getLocalOrderCount as a method-execution join point with no parameters and a void
     * return. The static block runs this before any instance can call getLocalOrderCount.
     */
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("DataDownloadActivity.java", DataDownloadActivity.class);
        getLocalOrderCountPoint = joinPointFactory.makeSJP(JoinPoint.METHOD_EXECUTION, joinPointFactory.makeMethodSig("0", "getLocalOrderCount", "com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity", "", "", "", "void"), 615);
    }

    /**
     * Handles both bottom buttons. Repeat presses within two seconds are rejected, as are presses
     * while a single-row refresh runs. Otherwise each press flips between starting and cancelling
     * the combined update.
     */
    private void bottomAllClick(View v) {
        // The last accepted press time is stored as a tag on each button, so the two buttons are
        // throttled independently. A missing tag reads as 0.
        long time = v.getTag(R.id.click_time) == null ? 0 : (long) v.getTag(R.id.click_time);
        long currentTimeMillis = System.currentTimeMillis();
        // For example, a press at 10,000 ms followed by one at 11,500 ms gives a gap of 1,500 <
        // 2,000, so the second is refused and its time is not stored.
        if (time > 0 && currentTimeMillis - time < 2000) {
            showMessage("请不要频繁操作");
            return;
        }
        v.setTag(R.id.click_time, currentTimeMillis);
        // A single-row refresh is running, so neither starting nor cancelling the combined update
        // is allowed.
        if (isUpdating && !isAllUpdate) {
            showMessage("数据更新中，请稍后");
            return;
        }
        // Flips the mode. A press during a running combined update therefore turns into a cancel.
        isAllUpdate = !isAllUpdate;
        String title = isAllUpdate ? "正在更新数据，请稍等..." : "后台数据未同步，建议立即更新！";
        setTvTitleContent(title);

        String status = isAllUpdate ? "待处理" : "待更新";
        setShopStatus(status);
        setCustomerStatus(status);
        setGoodsStatus(status);
        setLabelStatus(status);
        setDeviceStatus(status);
        setDiscountStatus(status);
        setSupplierStatus(status);

        // Row icons are hidden while the combined update runs and shown again after a cancel.
        setShopVisiable(!isAllUpdate);
        setCustomerVisiable(!isAllUpdate);
        setGoodsVisiable(!isAllUpdate);
        setLabelVisiable(!isAllUpdate);
        setDeviceVisiable(!isAllUpdate);
        setDiscountVisiable(!isAllUpdate);
        setSupplierVisiable(!isAllUpdate);

        switch (v.getId()) {
            case R.id.btn_all_update:
                String content = isAllUpdate ? "取消更新" : "全部更新";
                setBtnAllUpdateContent(content);
                // The other button is disabled while this mode runs, so full and quick updates
                // can't overlap. It is re-enabled on cancel.
                mBinding.btnUpdate.setEnabled(!isAllUpdate);
                if (isAllUpdate) {
                    refreshAllShopData(false);
                } else {
                    // A cancel raises the static flag and clears all state flags, then reduction
                    // resets the bars, status texts and renew texts.
                    updateAllCancel(true);
                    reduction();
                }
                break;
            case R.id.btn_update:
                content = isAllUpdate ? "取消更新" : "快捷更新";
                setBtnUpdateContent(content);
                mBinding.btnAllUpdate.setEnabled(!isAllUpdate);
                if (isAllUpdate) {
                    refreshAllShopData(true);
                } else {
                    updateAllCancel(true);
                    reduction();
                }
                break;
        }
        // Re-applied because the status and icon loops above also overwrite the label and supplier
        // rows.
        checkDataPermission();
    }

    //取消更新
    private void updateAllCancel(boolean isCancel) {
        // Both shown callers pass true, so this raises the static flag that DownloadService and
        // the type 3 branch read.
        DownloadService.isCancel.set(isCancel);
        releaseResources();
    }


    //释放资源
    private void releaseResources() {
        // Resets only the in-memory flags. Row views are left as they are, and reduction handles
        // those.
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

    //设置初始状态
    private void reduction() {
        // Returns every row to its initial look: zero progress, waiting text and hidden renew
        // text. Icons and count texts are left unchanged.
        setShopProgress(0);
        setCustomerProgress(0);
        setGoodsProgress(0);
        setLabelProgress(0);
        setDevicesProgress(0);
        setDiscountsProgress(0);
        setSupplierProgress(0);
        setShopStatus("待更新");
        setCustomerStatus("待更新");
        setGoodsStatus("待更新");
        setLabelStatus("待更新");
        setDeviceStatus("待更新");
        setDiscountStatus("待更新");
        setSupplierStatus("待更新");
        setShopRenew(false);
        setCustomerRenew(false);
        setGoodsRenew(false);
        setLabelRenew(false);
        setDeviceRenew(false);
        setDiscountRenew(false);
        setSupplierRenew(false);
        isAllUpdate = false;
    }

    private void setTvTitleContent(String content) {
        mBinding.tvTitle.setText(content);
    }

    private void setBtnAllUpdateContent(String content) {
        mBinding.btnAllUpdate.setText(content);
    }

    private void setBtnUpdateContent(String content) {
        mBinding.btnUpdate.setText(content);
    }


    /**
     * Each of these visibility setters maps true to VISIBLE and false to GONE, so a hidden icon
     * also gives up its layout space.
     */
    private void setShopVisiable(boolean visiable) {
        mBinding.ivShopUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setCustomerVisiable(boolean visiable) {
        mBinding.ivCustomerUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setGoodsVisiable(boolean visiable) {
        mBinding.ivGoodsUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setLabelVisiable(boolean visiable) {
        mBinding.ivLabelUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setDeviceVisiable(boolean visiable) {
        mBinding.ivDeviceUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setDiscountVisiable(boolean visiable) {
        mBinding.ivDiscountUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setSupplierVisiable(boolean visiable) {
        mBinding.ivSupplierUpdate.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * The renew-text setters use the same true-to-VISIBLE, false-to-GONE mapping, applied to each
     * row's renew text.
     */
    private void setShopRenew(boolean visiable) {
        mBinding.tvShopRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setCustomerRenew(boolean visiable) {
        mBinding.tvCustomerRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setGoodsRenew(boolean visiable) {
        mBinding.tvGoodsRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setLabelRenew(boolean visiable) {
        mBinding.tvLabelRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setDeviceRenew(boolean visiable) {
        mBinding.tvDeviceRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setDiscountRenew(boolean visiable) {
        mBinding.tvDiscountRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setSupplierRenew(boolean visiable) {
        mBinding.tvSupplierRenew.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Callers pass the percentage computed in the callbacks, or 0 from reduction.
     */
    private void setShopProgress(int progress) {
        mBinding.progressbarShop.setProgress(progress);
    }

    private void setCustomerProgress(int progress) {
        mBinding.progressbarCustomer.setProgress(progress);
    }

    private void setGoodsProgress(int progress) {
        mBinding.progressbarGoods.setProgress(progress);
    }

    private void setLabelProgress(int progress) {
        mBinding.progressbarLabel.setProgress(progress);
    }

    private void setDevicesProgress(int progress) {
        mBinding.progressbarDevices.setProgress(progress);
    }

    private void setDiscountsProgress(int progress) {
        mBinding.progressbarDiscounts.setProgress(progress);
    }

    private void setSupplierProgress(int progress) {
        mBinding.progressbarSupplier.setProgress(progress);
    }

    /**
     * Callers pass the waiting, pending, progress, done, failure or not-needed texts chosen
     * elsewhere in this class.
     */
    private void setShopStatus(String status) {
        mBinding.tvShopStatus.setText(status);
    }

    private void setCustomerStatus(String status) {
        mBinding.tvCustomerStatus.setText(status);
    }

    private void setGoodsStatus(String status) {
        mBinding.tvGoodsStatus.setText(status);
    }

    private void setLabelStatus(String status) {
        mBinding.tvLabelStatus.setText(status);
    }

    private void setDeviceStatus(String status) {
        mBinding.tvDeviceStatus.setText(status);
    }

    private void setDiscountStatus(String status) {
        mBinding.tvDiscountStatus.setText(status);
    }

    private void setSupplierStatus(String status) {
        mBinding.tvSupplierStatus.setText(status);
    }

    /**
     * Callers pass a formatted count, "0条" before a download, or a dash for rows hidden by
     * permission.
     */
    private void setTvShopTotal(String total) {
        mBinding.tvShopTotal.setText(total);
    }

    private void setTvCustomerTotal(String total) {
        mBinding.tvCustomerTotal.setText(total);
    }

    private void setTvGoodsTotal(String total) {
        mBinding.tvGoodsTotal.setText(total);
    }

    private void setTvLabelTotal(String total) {
        mBinding.tvLabelTotal.setText(total);
    }

    private void setTvDeviceTotal(String total) {
        mBinding.tvDeviceTotal.setText(total);
    }

    private void setTvDiscountTotal(String total) {
        mBinding.tvDiscountTotal.setText(total);
    }

    private void setTvSupplierTotal(String total) {
        mBinding.tvSupplierTotal.setText(total);
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original throwable
        // leaves unchanged. The declared return is never reached.
        throw (T) thrown;
    }

}
