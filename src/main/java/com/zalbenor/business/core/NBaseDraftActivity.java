/*
 * Saves the current sale and refund cart as a draft, both in the local draft store and on the
 * server, and can turn a saved draft into a local order for checkout. uploadDraft runs
 * checkDraftDeleteComplete and then checkThirdMergeDraft. Each asks the server, or the local store
 * when the request fails, whether the old draft is gone or a merge-order draft already exists, and
 * asks the user before calling saveDraft(true). baseSettle checks the totals and calls
 * saveDraft(false) directly. saveDraft fills the shared mDraftEntity from the adapters and total
 * counters of the parent class, then stores and uploads a copy; on upload success it either
 * reports the save or runs settleAll, which writes an OrderEntity and opens BalanceActivity. The
 * class also refreshes favoured prices, records per-customer discounts, prints drafts and offers
 * to move a lost customer out of its group.
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.DraftDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.OrderDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.SkuDaoImpl;
import com.zalbenor.business.basic.db.entity.DiscountLocalBean;
import com.zalbenor.business.basic.db.entity.DraftGoodsEntity;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.CustomerInfoBean;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.DraftParam;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.OldOrderParam;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyDownloadDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Subclasses inherit the draft flow; the adapters, total counters, swDiscount and loadingDialog
 * used here come from NBaseClassActivity.
 */
public abstract class NBaseDraftActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NBaseClassActivity<V, VM> {

    /**
     * Set by openDraft and cleared by the window's dismiss listener or onDestroy, so a non-null
     * value means a list window is open.
     */
    protected DraftsListPopWindow draftsWindow;

    /**
     * The draft being edited, shared by every step of the save chain; it stays null until the
     * first save creates it, and settleAll reads it after the upload succeeds.
     */
    protected DraftGoodsEntity mDraftEntity;

    protected CustomerBean mCustomerBean;
    /**
     * Nullable; createDraftEntity stores null as 0, and updateItemNoAndFavPrice passes it as is to
     * the vip price lookup.
     */
    protected Integer mVipGrade;
    /**
     * Nullable discount id; stored as 0 when null and also written as the customer id of each
     * saved DiscountLocalBean.
     */
    protected Integer mDiscountId;

    protected String saleRemark;
    protected String returnRemark;

    protected List<AdditionalBean> mAdditionalBeans;

    /**
     * Set to true only when the user agrees to save a removed or settled draft as a new one;
     * createDraftEntity then gives the draft a fresh sn and times.
     */
    protected boolean hasDeleteComplete = false;
    /**
     * When true, saveDraft records the draft sn in ConfigShared right after building the entity,
     * before the upload result is known.
     */
    protected AtomicBoolean isAutoSave = new AtomicBoolean(false);

    /**
     * Send type copied into every draft; it starts at 1.
     */
    protected AtomicInteger mSendType = new AtomicInteger(1);

    /**
     * First step of uploadDraft; a draft with no sn has never been saved, so the deleted-draft
     * check is skipped.
     */
    protected void checkDraftDeleteComplete() {
        if (mDraftEntity == null || StringUtils.isEmpty(mDraftEntity.getSn())) {
            checkThirdMergeDraft();
            return;
        }
        GoodsParams.Draft param = new GoodsParams.Draft(mDraftEntity.getSn());
        // A non-empty pending list means the server reports this sn as pending removal, but the
        // prompt is shown only when the draft is not tied to a merge order (id 0).
        DraftListEntity.pendingDraft(param, new ResponseObserver<List<String>>(loadingDialog()) {
            @Override
            public void onSuccess(List<String> entities) {
                if (entities.size() > 0 && mDraftEntity.getThird_merge_order_id() == 0) {
                    showDraftDeleteCompleteDialog();
                } else {
                    checkThirdMergeDraft();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Offline fallback: a local status of -1 or 2 is treated the same as a removed
                // draft; any other status, or no local row, moves on to the merge check.
                DraftGoodsEntity localEntity = DraftDaoImpl.instance().getDraftById(mDraftEntity.getSn());
                if (localEntity != null && (localEntity.getStatus() == -1 || localEntity.getStatus() == 2)) {
                    showDraftDeleteCompleteDialog();
                } else {
                    checkThirdMergeDraft();
                }
            }
        });
    }

    /**
     * The dialog has only a confirm action; dismissing it in any other way stops the chain and
     * nothing is saved.
     */
    private void showDraftDeleteCompleteDialog() {
        DialogUtils.createPublicDialog(
                getContext(), "存入草稿失败", "当前订单原草稿已被删除或结算掉，\n是否存为新的草稿",
                (dialog, view) -> {
                    dialog.dismiss();
                    // Must be set before checkThirdMergeDraft so that createDraftEntity, reached
                    // later, builds a new sn instead of overwriting the removed draft.
                    hasDeleteComplete = true;
                    checkThirdMergeDraft();
                }).show();
    }

    /**
     * Second step; drafts without a positive merge-order id go straight to saveDraft(true).
     */
    private void checkThirdMergeDraft() {
        if (mDraftEntity == null || mDraftEntity.getThird_merge_order_id() <= 0) {
            saveDraft(true);
            return;
        }
        DraftParam param = new DraftParam();
        param.setShopId(AppHelper.getShopId());
        param.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
        // Asks only for drafts of this shop with status 1 and the same merge-order id; any result
        // means a draft for that order already exists.
        param.setStatus(1);
        DraftListEntity.draftList(param, new ResponseObserver<DraftListEntity>(loadingDialog()) {
            @Override
            public void onSuccess(DraftListEntity entity) {
                if (entity.getData().size() > 0) {
                    showThirdMergeDraftDialog();
                } else {
                    checkLocalThirdMergeDraft();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On a network error the local store decides instead.
                checkLocalThirdMergeDraft();
            }
        });
    }

    private void checkLocalThirdMergeDraft() {
        // Looks up a local draft by the merge-order id; a non-null result leads to the overwrite
        // prompt, null saves at once.
        DraftGoodsEntity entity = DraftDaoImpl.instance().getUnDraftByShopId(mDraftEntity.getThird_merge_order_id());
        if (entity != null) {
            showThirdMergeDraftDialog();
        } else {
            saveDraft(true);
        }
    }

    /**
     * Confirming saves over the existing draft; there is no other path to saveDraft from here.
     */
    private void showThirdMergeDraftDialog() {
        DialogUtils.createPublicDialog(
                getContext(), "草稿已存在", "当前待处理开单草稿已存在，是否继\n续覆盖存入",
                (dialog, view) -> {
                    dialog.dismiss();
                    saveDraft(true);
                }).show();
    }

    /**
     * Shared by both paths: true comes from the draft checks and reports the save, false comes
     * from baseSettle and continues to settleAll after the upload.
     */
    protected void saveDraft(boolean isUploadDraft) {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        ProfileBean profileBean = TokenShared.getInstance().getProfileBean();
        // Shop, warehouse and profile are all required because their ids and names are written
        // into the draft and the upload parameters.
        if (shopBean == null) {
            showMessage("店铺信息有误，请重新选择店铺！");
            return;
        }
        if (warehouseBean == null) {
            showMessage("仓库信息有误，请重新选择仓库！");
            return;
        }
        if (profileBean == null) {
            showMessage("用户信息有误，请重新登入！");
            return;
        }

        List<OpGoodsEntity> sellList = sellAdapter.getData();
        List<OpGoodsEntity> refundList = refundAdapter.getData();

        // At least one of the sell or refund lists must have items; the message depends on whether
        // the call came from saving or settling.
        if (sellList.size() == 0 && refundList.size() == 0) {
            showMessage(isUploadDraft ? "没有商品需要保存到草稿箱" : "没有要结算的商品");
            return;
        }

        createDraftEntity(shopBean, warehouseBean, profileBean, sellList, refundList, isUploadDraft);

        if (isAutoSave.get()) {
            ConfigShared.instance().setAutoShow(mDraftEntity.getSn());
        }
    }

    /**
     * Builds or updates mDraftEntity from the current screen state, stores a copy locally, uploads
     * it, and chains into the next step when the upload succeeds.
     */
    private void createDraftEntity(ShopBean shopBean, ShopWarehouseBean warehouseBean, ProfileBean profileBean, List<OpGoodsEntity> sellList, List<OpGoodsEntity> refundList, boolean isUploadDraft) {
        // Null vip grade and discount id are stored as 0; the customer goes through
        // optCustomerModel, whose result is later read without null checks for uid, alias and
        // phone.
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        int discountId = mDiscountId != null ? mDiscountId : 0;
        CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);

        int sellTotalPrice = this.sellTotalPrice.get();
        int refundTotalPrice = this.refundTotalPrice.get();

        int sellTotalOriginPrice = this.sellTotalOriginAmount.get();
        int refundTotalOriginPrice = this.refundTotalOriginAmount.get();

        int sellTotalQty = this.sellTotalQty.get();
        int refundTotalQty = this.refundTotalQty.get();

        int sellTotalStock = this.sellTotalStock.get();

        int refundTotalStock = this.refundTotalStock.get();

        String sellRemark = saleRemark;
        String refundRemark = returnRemark;

        // A first save gets a new sn and new creation and update times; a later save keeps its sn
        // and creation time unless they are empty.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftGoodsEntity();
            mDraftEntity.setSn(createDraftSn(new Date()));
            mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
            mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
        } else {
            if (StringUtils.isEmpty(mDraftEntity.getSn())) {
                mDraftEntity.setSn(createDraftSn(new Date()));
            }
            if (StringUtils.isEmpty(mDraftEntity.getCreateTime())) {
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
            }
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            //重新生存新的sn，更新时间、创建时间
            if (hasDeleteComplete) {
                mDraftEntity.setSn(createDraftSn(new Date()));
                mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
                mDraftEntity.setUpdateTime(TimeUtils.getNowString());
                // For a draft built from an old order, the creation time is set back to that
                // order's creation time even though the sn is new.
                if (mDraftEntity.getOld_order_id() > 0) {
                    mDraftEntity.setCreateTime(mDraftEntity.getOld_created_time());
                }
            }
        }

        mDraftEntity.setVipGrade(vipGrade);
        mDraftEntity.setDiscountId(discountId);
        mDraftEntity.setCustomer(customerBean);

        mDraftEntity.setSellOriginAmount(sellTotalOriginPrice);
        mDraftEntity.setRefundOriginAmount(refundTotalOriginPrice);

        mDraftEntity.setSellQty(sellTotalQty);
        mDraftEntity.setRefundQty(refundTotalQty);

        mDraftEntity.setSellStock(sellTotalStock);
        mDraftEntity.setRefundStock(refundTotalStock);


        mDraftEntity.setSellAmount(sellTotalPrice);
        mDraftEntity.setRefundAmount(refundTotalPrice);

        // The adapter lists themselves are assigned, so mDraftEntity keeps pointing at them after
        // the save.
        mDraftEntity.setSellGoods(sellList);
        mDraftEntity.setRefundGoods(refundList);

        mDraftEntity.setShop_id(shopBean.getId());
        mDraftEntity.setShop_name(AppHelper.null2s(shopBean.getName()));
        mDraftEntity.setWarehouse_id(warehouseBean.getId());
        mDraftEntity.setWarehouse_name(warehouseBean.getName());
        mDraftEntity.setOperatorName(AppHelper.unifyOperator());
        mDraftEntity.setOperatorPhone(profileBean.getPhone());
        mDraftEntity.setOperatorId(profileBean.getId());

        mDraftEntity.setSellRemark(sellRemark);
        mDraftEntity.setRefundRemark(refundRemark);
        mDraftEntity.setSend_type(mSendType.get());


        mDraftEntity.setType(ConfigShared.instance().getBillMode());
        // The flag follows the same rule as the discount save below: the switch must be visible
        // and checked.
        mDraftEntity.setSave_discount(swDiscount.getVisibility() == View.VISIBLE && swDiscount.isChecked() ? 1 : 0);
        // Never stores null here; an empty list stands in when there are no additional fees.
        mDraftEntity.setAdditional_free_list(mAdditionalBeans == null ? new ArrayList<>() : mAdditionalBeans);

        boolean _isOpenCDiscount = swDiscount.getVisibility() == View.VISIBLE;
        boolean _isSaveDiscount = _isOpenCDiscount && swDiscount.isChecked();
        if (_isSaveDiscount) {
            // Only the sell list is recorded as customer discounts; refund items are not passed.
            saveCustomerDiscounts(shopBean.getId(), customerBean, sellList, discountId);
        }

        // The stored and uploaded draft is the object returned by CloneUtils.deepClone, not
        // mDraftEntity itself; settleAll still reads mDraftEntity.
        DraftGoodsEntity finalDraftEntity = (DraftGoodsEntity) CloneUtils.deepClone(mDraftEntity);
        // The local write happens before the upload, so the draft is kept locally even when the
        // request fails.
        DraftDaoImpl.instance().smartSetDraft(finalDraftEntity);

        DraftParam param = new DraftParam();
        param.setSn(finalDraftEntity.getSn());
        param.setShopId(finalDraftEntity.getShop_id());
        param.setWarehouse_id(finalDraftEntity.getWarehouse_id());

        param.setUser_id(finalDraftEntity.getOperatorId());
        param.setUser_name(finalDraftEntity.getOperatorName());
        param.setUser_phone(finalDraftEntity.getOperatorPhone());

        param.setType(finalDraftEntity.getType());

        param.setUid(finalDraftEntity.getCustomer().getUid());
        param.setCustomer(finalDraftEntity.getCustomer().getAlias());
        param.setPhone(finalDraftEntity.getCustomer().getPhone());

        param.setCreate_time(finalDraftEntity.getCreateTime());
        param.setUpdate_time(finalDraftEntity.getUpdateTime());

        // The server receives the whole draft as JSON alongside the summary fields used for
        // listing.
        param.setJson_draft(GsonNewFactory.getGson().toJson(finalDraftEntity));
        param.setThird_merge_order_id(finalDraftEntity.getThird_merge_order_id());

        DraftListEntity.uploadDraft(param, new ResponseObserver<DraftParam>(loadingDialog()) {
            @Override
            public void onSuccess(DraftParam entity) {
                // Marks the local copy with status 1 by the sn the server returns; on error the
                // local status is left as it was.
                DraftDaoImpl.instance().updateDraftStatus(entity.getSn(), 1);
                if (isUploadDraft) {
                    showMessage("草稿箱保存成功");
                    handleDraftResult();
                } else {
                    // Settlement goes on only after a successful upload, so an upload error stops
                    // checkout and only shows the message.
                    settleAll();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    /**
     * The 17-digit timestamp with milliseconds plus 5 random characters gives 22 characters;
     * substring(0, 22) caps the length at 22.
     */
    private String createDraftSn(Date datetime) {
        String formatDatetime = TimeUtils.date2String(datetime, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA));
        String randNum = AppHelper.getRandomString(5);
        return String.format("%s%s", formatDatetime, randNum).substring(0, 22);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup does not outlive its window.
        if (draftsWindow != null) {
            draftsWindow.dismiss();
            draftsWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void openDraft(View view) {
        // A new window is made on each call; its dismiss listener clears the field, which
        // onDestroy relies on.
        draftsWindow = new DraftsListPopWindow(getContext(), loadingDialog());
        draftsWindow.setOnDismissListener(() -> draftsWindow = null);
        draftsWindow.toggleAtLocation(view);
    }

    @Override
    protected void uploadDraft() {
        // Starts the checked save chain; settling uses baseSettle instead and skips these checks.
        checkDraftDeleteComplete();
    }

    @Override
    protected void printDraft() {
        // Printing is silently skipped when no printer is connected.
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printDraft()
                    .setCustomerAlias(CustomerBean.optCustomerModel(mCustomerBean).getAlias())
                    .setCustomerMobile(CustomerBean.optCustomerModel(mCustomerBean).getPhone())
                    .setCustomerSort(null)
                    .setOperatorName(AppHelper.unifyOperator())
                    .setWarehouseName(AppHelper.getWarehouseNameEmpty())
                    .setSellGoods(sellAdapter.getData())
                    .setRefundGoods(refundAdapter.getData())
                    .setPreArrears("0")
                    .setNewArrears("0")
                    .setSellAmount(sellTotalPrice.get())
                    .setRefundAmount(refundTotalPrice.get())
                    .setSellPayType(0)
                    .setRefundPayType(0)
                    .setSellGoodsNum(sellTotalStock.get())
                    .setRefundGoodsNum(refundTotalStock.get())
                    .setSellNum(sellTotalQty.get())
                    .setRefundNum(refundTotalQty.get())
                    .setSellOrderNo("")
                    .setRefundOrderNo("")
                    .setSellRemark(saleRemark)
                    .setRefundRemark(returnRemark)
                    .setActualAmount("0.00")
                    .setDraftOrderSn("")
                    .setOrderTime(TimeUtils.getNowString())
                    .setOrderType("0", false, true)
                    .print(new IPrinter.PrintCallback() {
                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }

    }

    @Override
    protected void baseSettle() {
        // Both quantities must not be zero; a cart with only refunds or only sales passes.
        if (sellTotalQty.get() == 0 && refundTotalQty.get() == 0) {
            showMessage("商品数量不能为0");
            return;
        }
        // The absolute difference between the sell and refund totals must stay below 2000000000 in
        // the same units as the totals.
        if (Math.abs(sellTotalPrice.get() - refundTotalPrice.get()) >= 2000000000) {
            showMessage("应收金额不能超过2千万");
            return;
        }
        if (!AppHelper.checkPower(2)) {
            showMessage("该账号没有开单权限");
            return;
        }

        // Asks for confirmation when either total is below half of its original price, with
        // integer division; for example a sell total of 400 against an original 1000 gives 400 -
        // 500 = -100, which triggers the dialog.
        if (sellTotalPrice.get() - sellTotalOriginAmount.get() / 2 >= 0 && refundTotalPrice.get() - refundTotalOriginAmount.get() / 2 >= 0) {
            saveDraft(false);
        } else {
            DialogUtils.createPublicDialog(
                    getContext(), "结算金额与原价相差较大，是否结算？",
                    (dialog, view) -> {
                        dialog.dismiss();
                        saveDraft(false);
                    }).show();
        }
    }

    /**
     * Runs only after a successful upload and copies the saved draft fields into a new local
     * order.
     */
    private void settleAll() {
        OrderEntity entity = new OrderEntity();
        entity.setShopId(mDraftEntity.getShop_id());
        entity.setShopName(mDraftEntity.getShop_name());
        entity.setWarehouseId(mDraftEntity.getWarehouse_id());
        entity.setWarehouseName(mDraftEntity.getWarehouse_name());
        entity.setSellerId(mDraftEntity.getOperatorId());
        entity.setSeller(mDraftEntity.getOperatorName());
        entity.setBuyerId(mDraftEntity.getCustomer().getUid());
        entity.setBuyer(mDraftEntity.getCustomer().getAlias());
        entity.setBuyerPhone(mDraftEntity.getCustomer().getPhone());

        entity.setSellOriginalAmount(mDraftEntity.getSellOriginAmount());
        entity.setRefundOriginalAmount(mDraftEntity.getRefundOriginAmount());

        entity.setSellBeforeAmount(mDraftEntity.getSellAmount());
        entity.setRefundBeforeAmount(mDraftEntity.getRefundAmount());
        entity.setSellStock(mDraftEntity.getSellStock());
        entity.setRefundStock(mDraftEntity.getRefundStock());
        entity.setSellQty(mDraftEntity.getSellQty());
        entity.setRefundQty(mDraftEntity.getRefundQty());

        entity.setVipGrade(mDraftEntity.getVipGrade());
        entity.setDiscount(mDraftEntity.getDiscountId());
        entity.setOrderMode(mDraftEntity.getType());
        entity.setSendType(mDraftEntity.getSend_type());
        // The order time is the draft's creation time, which for an old-order draft may be that
        // order's original creation time.
        entity.setOrderTime(mDraftEntity.getCreateTime());

        entity.setSellDetails(mDraftEntity.getSellGoods());
        entity.setRefundDetails(mDraftEntity.getRefundGoods());
        entity.setAdditional_free_list(mDraftEntity.getAdditional_free_list());

        entity.setRemarks(mDraftEntity.getSellRemark(), mDraftEntity.getRefundRemark());
        entity.setSave_discount("" + mDraftEntity.getSave_discount());
        entity.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
        entity.setOrderId(mDraftEntity.getOld_order_id());
        entity.setDraftSn(mDraftEntity.getSn());

        //插入订单
        OrderDaoImpl.instance().addOrder(entity);

        Bundle bundle = new Bundle();
        bundle.putInt("OrderId", entity.getId());
        OldOrderParam oldOrderParam = null;
        // Extra old-order data is added to the bundle only for drafts that came from an existing
        // order (old id greater than 0).
        if (mDraftEntity.getOld_order_id() > 0) {
            oldOrderParam = new OldOrderParam();
            oldOrderParam.setOldOrderId(mDraftEntity.getOld_order_id());
            oldOrderParam.setOldOrderArrears(mDraftEntity.getOld_order_arrears());
            oldOrderParam.setOldOcId(mDraftEntity.getOld_oc_id());
            oldOrderParam.setOldOrderTime(mDraftEntity.getOld_order_time());
            oldOrderParam.setOldCreatedTime(mDraftEntity.getOld_created_time());
            oldOrderParam.setOldSalePayImg(mDraftEntity.getOld_sale_pay_img());
            oldOrderParam.setOldReturnPayImg(mDraftEntity.getOld_return_pay_img());
            oldOrderParam.setOldExtmPhone(mDraftEntity.getOld_extm_phone());
            oldOrderParam.setOldExtmAddress(mDraftEntity.getOld_extm_address());
        }
        if (oldOrderParam != null) {
            bundle.putParcelable("Order_Old_Param", oldOrderParam);
        }

        startActivity(BalanceActivity.class, bundle);
    }

    /**
     * Posts a draft status with this device's Android id; both results are ignored and no loading
     * dialog is shown.
     */
    protected void updateDraftStatus(DraftGoodsEntity entity, int status) {
        // Does nothing for a null draft or one without an sn.
        if (entity == null || StringUtils.isEmpty(entity.getSn())) return;
        String deviceToken = AppHelper.getAndroidId(getContext());
        DraftListEntity.setDraftStatus(entity.getSn(), status, deviceToken, new ResponseObserver<Object>((Dialog) null) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    @Override
    protected void updateItemNoAndFavPrice(List<OpGoodsEntity> goodsList) {
        // Updates favPrice in place on the given goods and returns nothing; null or empty input is
        // a no-op.
        if (goodsList == null || goodsList.isEmpty()) return;

        //查找的所有sku  可为空
        Set<Long> skuIds = goodsList.stream()
                .filter(Objects::nonNull)
                .map(OpGoodsEntity::getSkuId)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());

        //匹配查找不同的vipPrice缓存
        LongSparseArray<Integer> skuVipPriceMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
        //匹配查找不同的discountPrice缓存
        LongSparseArray<Integer> skuFavPriceMap = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);

        // Reads only the checked state, unlike the save rule, which also needs the switch to be
        // visible.
        boolean _isShowFav = swDiscount.isChecked();
        for (OpGoodsEntity goods : goodsList) {

            // Items with is_match_fav_price -1 keep their current favPrice.
            if (goods.getIs_match_fav_price() == -1) continue;
            long skuId = goods.getSkuId();
            Integer newFavPrice = skuFavPriceMap.get(skuId);
            Integer newVipPrice = skuVipPriceMap.get(skuId);

            // Order of preference: discount price when the switch is checked and one exists, then
            // the vip price, then the list price.
            if (newFavPrice != null && _isShowFav) {
                goods.setFavPrice(newFavPrice);
            } else if (newVipPrice != null) {
                goods.setFavPrice(newVipPrice);
            } else {
                goods.setFavPrice(goods.getPrice());
            }
        }
    }

    /**
     * Turns the sell lines into DiscountLocalBean rows for this customer, updated to the
     * customer's current vip grade, and passes them to checkDiscount.
     */
    private void saveCustomerDiscounts(Integer shopId, CustomerBean customerBean, List<OpGoodsEntity> goodsList, Integer discountId) {
        // Walk-in or unknown customers (id 0 or less, or null) are not recorded.
        if (customerBean == null || customerBean.getId() <= 0) return;
        Set<Long> skuIdSet = new HashSet<>();
        List<DiscountLocalBean> list = new ArrayList<>();
        for (OpGoodsEntity goods : goodsList) {
            if (goods.getIs_match_fav_price() == -1) continue;
            skuIdSet.add(goods.getSkuId());
            DiscountLocalBean bean = new DiscountLocalBean();
            bean.setPrice(goods.getPrice());
            bean.setFavPrice(goods.getFavPrice());
            // The vip price starts as the list price and is replaced below only when the
            // customer's grade has a price for that sku.
            bean.setVipPrice(goods.getPrice());
            bean.setSkuId(goods.getSkuId());
            bean.setUpdate_time(TimeUtils.getNowString());
            bean.setShops_goods_id(goods.getGid());
            bean.setCustomerid(discountId);
            bean.setShop_id(shopId);
            list.add(bean);
        }

        //查找等级变动，最新的vip价格
        LongSparseArray<Integer> skuVipPriceMap = null;
        // A grade of 0 or less skips the lookup, so every row keeps the list price as its vip
        // price.
        if (customerBean.getVipgrade() > 0) {
            skuVipPriceMap = SkuDaoImpl.instance().getVipPriceMapBySkuId(customerBean.getVipgrade(), skuIdSet);
        }
        if (skuVipPriceMap != null && skuVipPriceMap.size() > 0) {
            for (DiscountLocalBean goods : list) {
                // indexOfKey is used so that skus missing from the map keep the default rather
                // than getting a null.
                if (skuVipPriceMap.indexOfKey(goods.getSkuId()) > -1) {
                    goods.setVipPrice(skuVipPriceMap.get(goods.getSkuId()));
                }
            }
        }
        DiscountDaoImpl.instance().checkDiscount(list);
    }

    private Dialog mLossDialog;

    /**
     * Fetches fresh customer info and prompts only when the customer's group has type 3; customers
     * with uid 0 or less are skipped.
     */
    protected void checkLoss(CustomerBean customerBean) {
        if (customerBean == null || customerBean.getUid() <= 0) return;
        CustomerInfoBean.getCustomerInfo(customerBean.getUid(), new ResponseObserver<CustomerInfoBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean body) {
                if (body.getCustomer() != null && body.getCustomer().getGroupBean() != null) {
                    if (body.getCustomer().getGroupBean().type == 3) {
                        checkLossDialog(body.getCustomer());
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }

        });
    }

    private void checkLossDialog(CustomerBean customerBean) {
        // Returns early while a prompt is showing, so repeated checks do not stack dialogs.
        if (mLossDialog != null && mLossDialog.isShowing()) {
            return;
        }
        // Rebuilt each time so the action targets the current customer
        mLossDialog = DialogUtils.createPublicDialog(getContext(), "是否将该客户移出流失客户分组？", (dialog, view) -> {
            dialog.dismiss();
            moveOutLossGroup(customerBean.getId(), customerBean.getUid());
        });
        mLossDialog.show();
    }

    /**
     * Moves the customer by id, then on success resyncs the local customers and reloads discounts
     * by uid.
     */
    private void moveOutLossGroup(int id, int uid) {
        CustomerGroupBean.moveDefaultGroup(String.valueOf(id), new ResponseObserver<Map<String, String>>(loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> map) {
                DownloadService.synLocalCustomer();
                refreshDiscountData(String.valueOf(uid));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    private MyDownloadDialog mDownloadProgressDialog;

    /**
     * The progress dialog is made once and reused; the shop is read again at call time.
     */
    private void refreshDiscountData(String uid) {
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new MyDownloadDialog(getContext());
        }
        final ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        DownloadService.startActionDiscountsData(shopBean, uid, (type, extra) -> {
            // Callback types: 1 shows the dialog, 2 updates progress, 3 applies the default vip
            // discount and closes it; other types are ignored.
            switch (type) {
                case 1:
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.show();
                    }
                    break;
                case 2:
                    Map<String, String> map = AppHelper.fromJsonToMapString(extra);
                    // Progress comes as JSON with total and current; a missing key throws from
                    // requireNonNull.
                    int total = Integer.parseInt(Objects.requireNonNull(map.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(map.get("current")));
                    // The division is done in float before scaling, for example current 3 of total
                    // 8 gives 0.375 * 100 = 37 after the cast.
                    int progress = (int) ((current / (float) total) * 100);
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.setProgressValue(progress);
                    }
                    break;
                case 3:
                    // Reapplies the vip discount before the dialog closes, once the download has
                    // finished.
                    defaultVipDiscount();
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.dismiss();
                    }
                    break;
            }
        });
    }
}
