/*
 * Saves the current sell and refund cart as a draft, first locally and then on the server, and
 * either reports the saved draft or goes on to settlement. Uploading a draft runs a chain of
 * checks in order: checkDraftDeleteComplete asks whether the existing draft is gone,
 * checkThirdMergeDraft and checkLocalThirdMergeDraft look for a competing draft with the same
 * third merge order id, and each branch ends in saveDraft(true), sometimes after a confirmation
 * dialog. baseSettle validates the cart and calls saveDraft(false), whose upload callback builds a
 * local OrderEntity from mDraftEntity and opens BalanceActivity. mDraftEntity is the shared state
 * that every step reads and that createDraftEntity fills. The class also prints drafts, reprices
 * cart lines, fills default remarks and can move a customer out of a customer group.
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.DiscountLocalBean;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.DiscountDaoImpl;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.DraftParam;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.OldOrderParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.GoodsShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.balanceUI.BalanceActivity;
import com.zalbenor.business.ui.componentUI.drafts.DraftsListPopWindow;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyDownloadDialog;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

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
 * 草稿接口调用
 */

public abstract class NClassDraftActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends NClassGoodsActivity<V, VM> {
    /**
     * Draft being edited; null means none exists yet. createDraftEntity creates it on the first
     * save and reuses it afterwards, so later saves keep its sn. setDefaultRemark does nothing
     * while it is set.
     */
    protected DraftGoodsEntity mDraftEntity;
    /**
     * Open draft list popup, or null; the dismiss listener and onDestroy both clear it.
     */
    protected DraftsListPopWindow draftsWindow;
    protected CustomerBean mCustomerBean;
    protected List<AdditionalBean> mAdditionalBeans;
    /**
     * Nullable pricing keys. createDraftEntity stores null as 0, while updateItemNoAndFavPrice
     * passes them unchanged to the DAO lookups.
     */
    protected Integer mVipGrade, mDiscountId;
    protected String mSaleRemark, mReturnRemark;
    /**
     * Set only after the user accepts the dialog about a deleted draft; it makes createDraftEntity
     * issue a fresh sn and creation data.
     */
    protected boolean hasDeleteComplete = false;
    /**
     * When true, saveDraft records the draft sn through ConfigShared.setAutoShow after the draft
     * is built.
     */
    protected AtomicBoolean isAutoSave = new AtomicBoolean(false);
    /**
     * Starts at 1 and is copied into the draft's send_type on each save.
     */
    protected AtomicInteger mSendType = new AtomicInteger(1);

    /**
     * First step of the upload chain. A draft with no sn has nothing on the server to check, so
     * the chain skips straight to the merge check.
     */
    private void checkDraftDeleteComplete() {
        if (mDraftEntity == null || StringUtils.isEmpty(mDraftEntity.getSn())) {
            checkThirdMergeDraft();
            return;
        }
        DraftListEntity.pendingDraft(new GoodsParams.Draft(mDraftEntity.getSn()), new ResponseFlowable<List<String>>(loadingDialog()) {
            @Override
            public void onSuccess(@NonNull List<String> data) {
                // A non-empty server list only counts when the draft has no third merge order id.
                // For example, data ["a"] with id 0 shows the dialog, while the same data with id
                // 5 continues to checkThirdMergeDraft.
                if (data.size() > 0 && mDraftEntity.getThird_merge_order_id() == 0) showDraftDeleteCompleteDialog();
                else checkThirdMergeDraft();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // If the server can't be reached, the local row decides instead: status -1 or 2 is
                // treated like a non-empty server answer.
                DraftGoodsEntity draftEntity = DraftDaoImpl.instance().getDraftById(mDraftEntity.getSn());
                if (draftEntity != null && (draftEntity.getStatus() == -1 || draftEntity.getStatus() == 2))
                    showDraftDeleteCompleteDialog();
                else checkThirdMergeDraft();
            }
        });
    }

    /**
     * Only the confirm callback continues the chain. It sets hasDeleteComplete first, so the save
     * that follows creates a new sn instead of reusing the removed one.
     */
    private void showDraftDeleteCompleteDialog() {
        DialogUtils.createPublicDialog(getContext(), "存入草稿失败", "当前订单原草稿已被删除或结算掉，\n是否存为新的草稿", (dialog, view) -> {
            dialog.dismiss();
            hasDeleteComplete = true;
            checkThirdMergeDraft();
        }).show();
    }

    /**
     * Second step. Only drafts with a third merge order id above 0 are checked; the server is
     * asked for drafts with that id and status 1 in the current shop.
     */
    private void checkThirdMergeDraft() {
        if (mDraftEntity == null || mDraftEntity.getThird_merge_order_id() <= 0) {
            saveDraft(true);
            return;
        }
        DraftParam draftParam = new DraftParam();
        draftParam.setShopId(AppHelper.getShopId());
        draftParam.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
        draftParam.setStatus(1);
        DraftListEntity.draftList(draftParam, new ResponseFlowable<DraftListEntity>(loadingDialog()) {
            @Override
            public void onSuccess(@NonNull DraftListEntity data) {
                // Any match asks the user before overwriting. An empty list still gets a local
                // check, because a draft may exist only on the device.
                if (data.getData().size() > 0) showThirdMergeDraftDialog();
                else checkLocalThirdMergeDraft();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A failed request falls back to the local check instead of stopping the save.
                checkLocalThirdMergeDraft();
            }
        });
    }

    private void checkLocalThirdMergeDraft() {
        // Local lookup keyed by the third merge order id. A hit shows the same overwrite dialog as
        // a server match.
        DraftGoodsEntity goodsEntity = DraftDaoImpl.instance().getUnDraftByShopId(mDraftEntity.getThird_merge_order_id());
        if (goodsEntity != null) showThirdMergeDraftDialog();
        else saveDraft(true);
    }

    /**
     * Confirming overwrites. Without confirmation nothing is saved.
     */
    private void showThirdMergeDraftDialog() {
        DialogUtils.createPublicDialog(getContext(), "草稿已存在", "当前待处理开单草稿已存在，是否继\n续覆盖存入", (dialog, view) -> {
            dialog.dismiss();
            saveDraft(true);
        }).show();
    }

    /**
     * 保存草稿
     *
     * @param isUpload 是否是上传
     */
    protected void saveDraft(final boolean isUpload) {
        // Shop, warehouse and profile are checked in that order, and the first missing one picks
        // the message shown.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        ProfileBean mBean = TokenShared.getInstance().getProfileBean();
        if (shopBean == null || warehouseBean == null || mBean == null) {
            if (shopBean == null) showMessage("店铺信息有误，请重新选择店铺！");
            else if (warehouseBean == null) showMessage("仓库信息有误，请重新选择仓库！");
            else showMessage("用户信息有误，请重新登入！");
            return;
        }
        List<OpGoodsEntity> sellGoods = sellAdapter.getData();
        List<OpGoodsEntity> refundGoods = refundAdapter.getData();
        // Both lists empty stops here. The message depends on whether this is a plain draft save
        // or a settlement.
        if (sellGoods.size() == 0 && refundGoods.size() == 0) {
            showMessage(isUpload ? "没有商品需要保存到草稿箱" : "没有要结算的商品");
            return;
        }
        // createDraftEntity starts the upload asynchronously, so the auto-show sn below is
        // recorded before the upload callback runs.
        createDraftEntity(shopBean, warehouseBean, mBean, sellGoods, refundGoods, isUpload);
        if (isAutoSave.get()) {
            ConfigShared.instance().setAutoShow(mDraftEntity.getSn());
        }
    }

    /**
     * Takes a snapshot of the cart totals, fills mDraftEntity, saves a clone locally, uploads the
     * same clone, and in the callback either finishes the draft save (isUpload) or calls
     * settleAll.
     */
    private void createDraftEntity(@NonNull ShopBean shopBean, @NonNull ShopWarehouseBean warehouseBean, @NonNull ProfileBean profileBean, List<OpGoodsEntity> sellGoods, List<OpGoodsEntity> refundGoods, boolean isUpload) {
        int vipGrade = mVipGrade != null ? mVipGrade : 0;
        int discountId = mDiscountId != null ? mDiscountId : 0;
        // This customer object is stored in the draft. Its uid, alias and phone then fill the
        // upload request and, later, the order.
        CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);

        double sellPrice = sellTotalPrice.get();
        double refundPrice = refundTotalPrice.get();

        double sellTotalOriginAmount_ = sellTotalOriginAmount.get();
        double refundTotalOriginAmount_ = refundTotalOriginAmount.get();
        double sellTotalQty_ = sellTotalQty.get();
        double refundTotalQty_ = refundTotalQty.get();
        double sellTotalStock_ = sellTotalStock.get();
        double refundTotalStock_ = refundTotalStock.get();
        String saleRemark = mSaleRemark;
        String returnRemark = mReturnRemark;

        // A first save gives the draft a new sn, a first operator and matching create and update
        // times.
        if (mDraftEntity == null) {
            mDraftEntity = new DraftGoodsEntity();
            mDraftEntity.setSn(createDraftSn(new Date()));
            mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
            mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
        } else {
            // A reused draft only fills in a missing sn or creation time; the update time is
            // refreshed on every save.
            if (StringUtils.isEmpty(mDraftEntity.getSn())) mDraftEntity.setSn(createDraftSn(new Date()));
            if (StringUtils.isEmpty(mDraftEntity.getCreateTime())) mDraftEntity.setCreateTime(TimeUtils.getNowString());
            mDraftEntity.setUpdateTime(TimeUtils.getNowString());
            // After the user agreed to save a deleted draft as new, it gets a new sn, first
            // operator and times. If it carries old_order_id > 0, the creation time is reset to
            // the old order's created time.
            if (hasDeleteComplete) {
                mDraftEntity.setSn(createDraftSn(new Date()));
                mDraftEntity.setOperatorNameFirst(AppHelper.unifyOperator());
                mDraftEntity.setCreateTime(TimeUtils.getNowString());
                mDraftEntity.setUpdateTime(TimeUtils.getNowString());
                if (mDraftEntity.getOld_order_id() > 0) mDraftEntity.setCreateTime(mDraftEntity.getOld_created_time());
            }
        }

        mDraftEntity.setVipGrade(vipGrade);
        mDraftEntity.setDiscountId(discountId);
        mDraftEntity.setCustomer(customerBean);
        mDraftEntity.setSellOriginAmount(sellTotalOriginAmount_);
        mDraftEntity.setRefundOriginAmount(refundTotalOriginAmount_);
        mDraftEntity.setSellQty(sellTotalQty_);
        mDraftEntity.setRefundQty(refundTotalQty_);
        mDraftEntity.setSellStock(sellTotalStock_);
        mDraftEntity.setRefundStock(refundTotalStock_);
        mDraftEntity.setSellAmount(sellPrice);
        mDraftEntity.setRefundAmount(refundPrice);
        mDraftEntity.setSellGoods(sellGoods);
        mDraftEntity.setRefundGoods(refundGoods);
        mDraftEntity.setShop_id(shopBean.getId());
        mDraftEntity.setShop_name(AppHelper.null2s(shopBean.getName()));
        mDraftEntity.setWarehouse_id(warehouseBean.getId());
        mDraftEntity.setWarehouse_name(warehouseBean.getName());
        mDraftEntity.setOperatorName(AppHelper.unifyOperator());
        mDraftEntity.setOperatorPhone(profileBean.getPhone());
        mDraftEntity.setOperatorId(profileBean.getId());
        mDraftEntity.setSellRemark(saleRemark);
        mDraftEntity.setRefundRemark(returnRemark);
        mDraftEntity.setSend_type(mSendType.get());
        mDraftEntity.setType(ConfigShared.instance().isSkuBillMode());
        // The flag follows the same rule as the discount save below: the switch must be visible
        // and checked.
        mDraftEntity.setSave_discount(swDiscount.getVisibility() == View.VISIBLE && swDiscount.isChecked() ? 1 : 0);
        // A null additional list is stored as an empty list, so the draft and the order built from
        // it always hold a list.
        mDraftEntity.setAdditional_free_list(mAdditionalBeans == null ? new ArrayList<>() : mAdditionalBeans);

        // Same visible-and-checked rule as the save_discount flag, so the flag and the stored
        // customer discounts stay in step.
        if (swDiscount.getVisibility() == View.VISIBLE && swDiscount.isChecked()) {
            saveCustomerDiscounts(shopBean.getId(), customerBean, sellGoods, discountId);
        }
        // The clone, not mDraftEntity itself, is what gets stored locally and serialized for
        // upload.
        DraftGoodsEntity draftEntity = (DraftGoodsEntity) CloneUtils.deepClone(mDraftEntity);
        // The local save comes before the upload, so the draft is on the device even when the
        // request fails.
        DraftDaoImpl.instance().smartSetDraft(draftEntity);

        DraftParam draftParam = new DraftParam();
        draftParam.setSn(draftEntity.getSn());
        draftParam.setShopId(draftEntity.getShop_id());
        draftParam.setWarehouse_id(draftEntity.getWarehouse_id());
        draftParam.setUser_id(draftEntity.getOperatorId());
        draftParam.setUser_name(draftEntity.getOperatorName());
        draftParam.setUser_phone(draftEntity.getOperatorPhone());
        draftParam.setType(draftEntity.getType());
        draftParam.setUid(draftEntity.getCustomer().getUid());
        draftParam.setCustomer(draftEntity.getCustomer().getAlias());
        draftParam.setPhone(draftEntity.getCustomer().getPhone());
        draftParam.setCreate_time(draftEntity.getCreateTime());
        draftParam.setUpdate_time(draftEntity.getUpdateTime());
        // The request carries summary fields plus the whole draft as JSON in json_draft.
        draftParam.setJson_draft(GsonNewFactory.getGson().toJson(draftEntity));
        draftParam.setThird_merge_order_id(draftEntity.getThird_merge_order_id());
        DraftListEntity.uploadDraft(draftParam, new ResponseFlowable<DraftParam>(loadingDialog()) {
            @Override
            public void onSuccess(@NonNull DraftParam data) {
                // Local status becomes 1 only after the server accepts the draft.
                DraftDaoImpl.instance().updateDraftStatus(data.getSn(), 1);
                // isUpload selects the result: a draft save shows success and calls
                // handleDraftResult, while a settlement goes on to settleAll.
                if (isUpload) {
                    showMessage("草稿箱保存成功");
                    handleDraftResult();
                } else {
                    settleAll();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // The locally saved draft is kept. As in NSkuGoodsViewModel.shouldSettleAll, code
                // 9999 or a shop without draft sync goes ahead; other failures stop here.
                if (throwable.code != 9999 && AppHelper.checkDraftOrderSync()) {
                    showMessage(throwable.getMessage());
                } else if (isUpload) {
                    showMessage("草稿箱保存成功");
                    handleDraftResult();
                } else {
                    settleAll();
                }
            }
        });
    }

    /**
     * Builds a 17-digit timestamp (yyyyMMddHHmmssSSS) plus 5 random characters, which is 22
     * characters in all. substring(0, 22) keeps exactly that length.
     */
    private String createDraftSn(Date createDate) {
        return String.format("%s%s", TimeUtils.date2String(createDate, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)), AppHelper.getRandomString(5)).substring(0, 22);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and released before the activity is torn down, so no window
        // outlives it.
        if (draftsWindow != null) {
            draftsWindow.dismiss();
            draftsWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void openDraft(View view) {
        // A new popup is built on each open. The dismiss listener clears the field, so onDestroy
        // only acts on a popup that is still live.
        draftsWindow = new DraftsListPopWindow(getContext(), loadingDialog());
        draftsWindow.setOnDismissListener(() -> draftsWindow = null);
        draftsWindow.toggleAtLocation(view);
    }

    @Override
    protected void uploadDraft() {
        // Starts the check chain; the draft itself is saved only at its end.
        checkDraftDeleteComplete();
    }

    @Override
    protected void printDraft() {
        // With no connected printer it returns silently. It prints the live cart and remarks, not
        // mDraftEntity, with zero arrears and amounts and empty order numbers.
        if (BtHelper.getInstance().getPrinter() == null) return;
        CustomerBean customerBean = CustomerBean.optCustomerModel(mCustomerBean);
        BtHelper.getInstance().getPrinter()
                .printDraft()
                .setCustomerUid(customerBean.getUid())
                .setCustomerAlias(customerBean.getAlias())
                .setCustomerMobile(customerBean.getPhone())
                .setCustomerSort(null)
                .setOperatorName(AppHelper.unifyOperator())
                .setWarehouseName(AppHelper.getWarehouseNameEmpty())
                .setSellGoods(sellAdapter.getData())
                .setRefundGoods(refundAdapter.getData())
                .setPreArrears("0")
                .setNewArrears("0")
                .setSellAmount("" + sellTotalPrice.get())
                .setRefundAmount("" + refundTotalPrice.get())
                .setSellPayType(0)
                .setRefundPayType(0)
                .setSellGoodsNum(sellTotalStock.get())
                .setRefundGoodsNum(refundTotalStock.get())
                .setSellNum(sellTotalQty.get())
                .setRefundNum(refundTotalQty.get())
                .setSellOrderNo("")
                .setRefundOrderNo("")
                .setSellRemark(mSaleRemark)
                .setRefundRemark(mReturnRemark)
                .setActualAmount("0.00")
                .setDraftOrderSn("")
                .setOrderTime(TimeUtils.getNowString())
                .setOrderType(0+"", false, true)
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

    @Override
    protected void baseSettle() {
        // Checks run in order, and the first failure shows its message and stops. They are:
        // permission 2, no line with a unit_base_num of 0, a non-zero total quantity, the amount
        // limit, and the price-drop confirmation.
        if (!AppHelper.checkPower(2)) {
            showMessage("该账号没有开单权限");
            return;
        }
        if (sellAdapter.getData().size() > 0)
            for (OpGoodsEntity goods : sellAdapter.getData()) {
                if (goods.getUnit_base_num() == 0) {
                    showMessage("销售商品个数不能为0");
                    return;
                }
            }
        if (refundAdapter.getData().size() > 0)
            for (OpGoodsEntity goods : refundAdapter.getData()) {
                if (goods.getUnit_base_num() == 0) {
                    showMessage("退货商品个数不能为0");
                    return;
                }
            }
        if (sellTotalQty.get() == 0 && refundTotalQty.get() == 0) {
            showMessage("商品数量不能为0");
            return;
        }
        // Compares the net amount. For example, sell 2000000000 with refund 0 stops here, and sell
        // 2500000000 with refund 600000000 also stops.
        if (Math.abs(sellTotalPrice.get() - refundTotalPrice.get()) >= 2000000000) {
            showMessage("应收金额不能超过2千万");
            return;
        }
        // Either side priced below half of its original amount asks for confirmation. For example,
        // origin 100 and price 40 gives 40 - 50 < 0 and shows the dialog, while a price of 50
        // passes.
        if (sellTotalPrice.get() - (sellTotalOriginAmount.get() / 2) < 0 || refundTotalPrice.get() - (refundTotalOriginAmount.get() / 2) < 0) {
            DialogUtils.createPublicDialog(getContext(), "结算金额与原价相差较大，是否结算？", (dialog, view) -> {
                dialog.dismiss();
                saveDraft(false);
            }).show();
            return;
        }
        // Settlement always saves and uploads a draft first; settleAll runs from the upload
        // callback in createDraftEntity.
        saveDraft(false);
    }

    /**
     * Copies mDraftEntity, as last set by createDraftEntity, into an OrderEntity, inserts it
     * locally and opens BalanceActivity with the id read after the insert.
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
        entity.setOrderTime(mDraftEntity.getCreateTime());
        
        entity.setSellDetails(mDraftEntity.getSellGoods());
        entity.setRefundDetails(mDraftEntity.getRefundGoods());
        entity.setAdditional_free_list(mDraftEntity.getAdditional_free_list());
        entity.setRemarks(mDraftEntity.getSellRemark(), mDraftEntity.getRefundRemark());
        entity.setSave_discount(mDraftEntity.getSave_discount() + "");
        entity.setThird_merge_order_id(mDraftEntity.getThird_merge_order_id());
        entity.setOrderId(mDraftEntity.getOld_order_id());
        entity.setDraftSn(mDraftEntity.getSn());
        // The insert comes before entity.getId() is read for the bundle.
        OrderDaoImpl.instance().addOrder(entity);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", entity.getId());
        OldOrderParam oldOrderParam = null;
        // Old-order data is added to the bundle as Order_Old_Param only when the draft carries
        // old_order_id > 0.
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
        if (oldOrderParam != null) bundle.putParcelable("Order_Old_Param", oldOrderParam);
        startActivity(BalanceActivity.class, bundle);
    }

    /**
     * 更改草稿和删除草稿的状态
     *
     * @param entity 草稿实体
     * @param status 状态
     */
    protected void updateDraftStatus(DraftGoodsEntity entity, int status) {
        // Does nothing without an sn. Otherwise it sends the sn, status and device Android id with
        // no loading dialog, and ignores both results.
        if (entity == null || StringUtils.isEmpty(entity.getSn())) return;
        String androidId = AppHelper.getAndroidId(getContext());
        DraftListEntity.setDraftStatus(entity.getSn(), status, androidId, new ResponseFlowable<Object>((Dialog) null) {
            @Override
            public void onSuccess(@NonNull Object data) {

            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * 刷新vip，刷新优惠
     */
    @Override
    protected void updateItemNoAndFavPrice(List<OpGoodsEntity> list) {
        // Looks up VIP and discount prices for all skus in two batch calls, then picks a price per
        // line. A discount price wins only when the switch is checked, then the VIP price, then
        // the list price. For example, with discount 90, VIP 95 and price 100, a checked switch
        // gives 90, an unchecked one 95, and no matches 100.
        if (list == null || list.isEmpty()) return;
        // Null entries and null sku ids are left out of the lookup set.
        Set<Long> skuIds = list.stream().filter(Objects::nonNull).map(OpGoodsEntity::getSkuId).filter(Objects::nonNull).collect(Collectors.toSet());
        LongSparseArray<Integer> vipPriceMapBySkuId = SkuDaoImpl.instance().getVipPriceMapBySkuId(mVipGrade, skuIds);
        LongSparseArray<Integer> favPriceMapBySkuId = DiscountDaoImpl.instance().getFavPriceMapBySkuId(mDiscountId, skuIds);
        boolean checked = swDiscount.isChecked();
        for (OpGoodsEntity entity : list) {
            // Lines marked -1 keep their current favPrice.
            if (entity.getIs_match_fav_price() == -1) continue;
            long skuId = entity.getSkuId();
            Integer favPrice = favPriceMapBySkuId.get(skuId);
            Integer vipPrice = vipPriceMapBySkuId.get(skuId);
            if (favPrice != null && checked) entity.setFavPrice(favPrice);
            else if (vipPrice != null) entity.setFavPrice(vipPrice);
            else entity.setFavPrice(entity.getPrice());
        }
    }

    /**
     * 判断如果客户选中就把新的代理价和vip价缓存到本地
     */
    private void saveCustomerDiscounts(Integer shopId, CustomerBean mBean, List<OpGoodsEntity> list, Integer mDiscountId) {
        // Runs only for a customer whose id is above 0. It writes one record per sell line not
        // marked -1, storing the given discount id as customerId.
        if (mBean == null || mBean.getId() <= 0) return;
        Set<Long> skuIds = new HashSet<>();
        List<DiscountLocalBean> discountList = new ArrayList<>();
        for (OpGoodsEntity entity : list) {
            if (entity.getIs_match_fav_price() == -1) continue;
            skuIds.add(entity.getSkuId());
            DiscountLocalBean bean = new DiscountLocalBean();
            bean.setPrice(entity.getPrice());
            bean.setFavPrice(entity.getFavPrice());
            // The VIP price defaults to the list price and is replaced below when the customer's
            // VIP grade has a price for that sku.
            bean.setVipPrice(entity.getPrice());
            bean.setSkuId(entity.getSkuId());
            bean.setUpdateTime(TimeUtils.getNowString());
            bean.setShopsGoodsId(entity.getGid());
            bean.setCustomerId(mDiscountId);
            bean.setShopId(shopId);
            discountList.add(bean);
        }
        LongSparseArray<Integer> vipLongSparseArray = null;
        // A VIP grade of 0 or less skips the lookup, so every record keeps the list price as its
        // VIP price.
        if (mBean.getVipgrade() > 0) vipLongSparseArray = SkuDaoImpl.instance().getVipPriceMapBySkuId(mBean.getVipgrade(), skuIds);
        if (vipLongSparseArray != null && vipLongSparseArray.size() > 0) {
            for (DiscountLocalBean bean : discountList) {
                // indexOfKey returns a negative number for a missing sku, so only skus found in
                // the lookup are overwritten.
                if (vipLongSparseArray.indexOfKey(bean.getSkuId()) > -1)
                    bean.setVipPrice(vipLongSparseArray.get(bean.getSkuId()));
            }
        }
        DiscountDaoImpl.instance().checkDiscount(discountList);
    }

    protected void setDefaultRemark() {
        // Only a cart with no draft gets defaults.
        if (mDraftEntity != null) return;
        List<QuickRemarkBean> remarksList = GoodsShared.getQuickRemarks();
        if (remarksList == null || remarksList.size() <= 0) return;
        // Sale mode with only sell quantity and an empty sale remark takes the default remark. The
        // return branch below mirrors this for refund-only carts. The loop does not break, so the
        // last remark with is_defult 1 wins.
        if (mIsSell.get() && sellTotalQty.get() > 0 && refundTotalQty.get() == 0 && TextUtils.isEmpty(mSaleRemark)) {
            for (QuickRemarkBean bean : remarksList) {
                if (bean.getIs_defult() == 1) mSaleRemark = bean.getShop_remark();
            }
        } else if (!mIsSell.get() && sellTotalQty.get() == 0 && refundTotalQty.get() > 0 && TextUtils.isEmpty(mReturnRemark)) {
            for (QuickRemarkBean bean : remarksList) {
                if (bean.getIs_defult() == 1) mReturnRemark = bean.getShop_remark();
            }
        }
    }

    protected void checkLoss(CustomerBean customerBean) {
        // A customer without a uid above 0 is skipped. Otherwise the server record is fetched, and
        // a group type of 3 brings up the prompt.
        if (customerBean == null || customerBean.getUid() <= 0) return;
        CustomerInfoBean.getCustomerInfo(customerBean.getUid(), new ResponseFlowable<CustomerInfoBean>(loadingDialog()) {
            @Override
            public void onSuccess(@NonNull CustomerInfoBean data) {
                if (data.getCustomer() != null && data.getCustomer().getGroupBean() != null && data.getCustomer().getGroupBean().type == 3) {
                    checkLossDialog(data.getCustomer());
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * The prompt dialog is built once and reused. mLossCustomer is replaced on each call, so
     * confirming acts on the most recent customer.
     */
    private Dialog mLossDialog;
    private CustomerBean mLossCustomer;

    private void checkLossDialog(CustomerBean customerBean) {
        mLossCustomer = customerBean;
        if (mLossDialog == null) {
            mLossDialog = DialogUtils.createPublicDialog(getContext(), "是否将该客户移出流失客户分组？", (dialog, view) -> {
                dialog.dismiss();
                moveOutLossGroup(mLossCustomer.getId(), mLossCustomer.getUid());
            });
        }
        // Showing only when it is not already visible keeps repeated checks from stacking the
        // dialog.
        if (!mLossDialog.isShowing()) mLossDialog.show();
    }

    private void moveOutLossGroup(int theClientId, int customerUid) {
        CustomerGroupBean.moveDefaultGroup(String.valueOf(theClientId), new ResponseFlowable<Map<String, String>>(loadingDialog()) {
            @Override
            public void onSuccess(@NonNull Map<String, String> data) {
                // After the group change succeeds, local customers are resynced and this
                // customer's discount data is downloaded again.
                DownloadService.synLocalCustomer();
                refreshDiscountData(String.valueOf(customerUid));
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private MyDownloadDialog mDownloadProgressDialog;

    private void refreshDiscountData(String customerUid) {
        // The progress dialog is created once and reused across downloads.
        if (mDownloadProgressDialog == null) mDownloadProgressDialog = new MyDownloadDialog(getContext());
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), customerUid, (status, message) -> {
            switch (status) {
                case 1:
                    if (mDownloadProgressDialog != null) mDownloadProgressDialog.show();
                    break;
                case 2:
                    // The message is JSON with total and current. The percentage is computed in
                    // float, so 30 of 120 gives 25.
                    Map<String, String> stringMap = FormatUtils.formatJsonToMapString(message);
                    int total = Integer.parseInt(Objects.requireNonNull(stringMap.get("total")));//最大值
                    int pos = Integer.parseInt(Objects.requireNonNull(stringMap.get("current")));//当前值
                    int progress = (int) (pos * 1.0f / total * 100);
                    if (mDownloadProgressDialog != null) mDownloadProgressDialog.setProgressValue(progress);
                    break;
                case 3:
                    // Status 3 applies the refreshed VIP and discount defaults before closing the
                    // progress dialog.
                    defaultVipDiscount();
                    if (mDownloadProgressDialog != null) mDownloadProgressDialog.dismiss();
                    break;
            }
        });
    }

}
