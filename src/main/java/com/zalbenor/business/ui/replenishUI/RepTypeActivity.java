/*
 * Drives a supplier purchase screen whose replenish (sell) and return (refund) goods lists live in
 * adapters inherited from the base class, along with their running totals. The fields
 * mSupplierBean, mDraftEntity and mSendType are shared by the draft loader, the supplier picker
 * and the submit path, and handleDraftResult resets all three. Submitting goes through
 * addBatchPurchase, then packageParams, then requestCreatePurchase, which creates an order or
 * updates the loaded draft. On success it pulls supplier prices into the local database, either
 * reports the draft save or opens settlement, and then clears the order.
 */
package com.zalbenor.business.ui.replenishUI;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.aop.SingleAsyncAspect;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.database.impl.SkuDaoImpl;
import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.model.machine.MerchantDetailBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseMergeResultBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.params.PurchaseParams;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NClassGoodsActivity;
import com.zalbenor.business.databinding.ActivityChinaTypeBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.ui.componentUI.drafts.RepDraftsListPopWindow;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.ui.supplierUI.SupplierListPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepTypeActivity extends NClassGoodsActivity<ActivityChinaTypeBinding, BaseViewModel> {
    /**
     * Static join-point description of saveLocalDiscount, built once in the static block and
     * reused on every call to build a fresh JoinPoint.
     */
    private static final JoinPoint.StaticPart SAVE_LOCAL_DISCOUNT_PART;

    static {
        Factory factory = new Factory("RepTypeActivity.java", RepTypeActivity.class);
        SAVE_LOCAL_DISCOUNT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveLocalDiscount", "com.zalbenor.business.ui.replenishUI.RepTypeActivity",
                        "java.util.List", "list", "", "void"), 317);
    }

    private RepDraftsListPopWindow draftsWindow;
    private SupplierListPopWindow supplierWindow;

    private SupplierListBean.SupplierBean mSupplierBean;

    private PurchaseMergeListBean.DataBean mDraftEntity;

    /**
     * Set on each getMerchantDetail response and false until the first one arrives; it gates the
     * add-supplier action in the supplier window.
     */
    private boolean isAuthority = false;

    /**
     * Reset to 1 by handleDraftResult and overwritten when a draft is loaded; packageParams only
     * sends it when the replenish quantity is above zero.
     */
    public AtomicInteger mSendType = new AtomicInteger(1);   //发单类型 1采购补货 2采购订货

    @Override
    public void initParam() {
        super.initParam();
        mSupplierBean = getIntent().getParcelableExtra("supplier");
    }

    @Override
    public void initData() {
        super.initData();

        setConfiguration();

        if (mSupplierBean == null) getDefaultSupplier();

        // Shows the supplier read from the intent, or the fallback set just above.
        binding.llCustmoerName.setText(mSupplierBean.getName());
        binding.tvSendContent.setText("采购补货");
    }

    @Override
    public void initViewObservable() {
        super.registerEventBus();
        binding.llCustmoerName.setOnClickListener(mOnClickListener);
        binding.llCustmoerGrade.setOnClickListener(mOnClickListener);
        binding.llCustmoerArrow.setOnClickListener(mOnClickListener);

        binding.tvSendContent.setOnClickListener(mOnClickListener);

        // Restores the persisted switch state; switchDiscount writes every later change back to
        // ConfigShared.
        binding.swSaveDiscount.setChecked(ConfigShared.instance().isAutoSupplierDiscount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so authority and the discount switch follow the latest service
        // package, even after returning from other screens.
        getMerchantDetail();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_china_type;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(getContext());
    }

    //选择仓库
    @Override
    public void selectDepot(ShopWarehouseBean warehouse) {
        // Goes through the same reset as a ClearOrderEvent, so this may also finish the page when
        // Constants.isClosePage is set.
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        //重新获取数据
        getOptionalData(true);
    }

    //草稿箱单子
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void draftsSelect(RepEvent.DraftsItemSelectEvent event) {
        // Sticky, so a draft chosen before this activity registered is still delivered; the event
        // is removed at the end so it is not redelivered on the next registration. Supplier and
        // send type are assigned before resetSupplier and resetSendType read them, and calcGoods
        // and calcMap run only after both adapters are refilled.
        mDraftEntity = event.draftEntity;

        mSupplierBean = event.supplierEntity;
        mSendType.set(event.detailEntity.getSend_type());

        binding.swSaveDiscount.setChecked(event.isSaveDiscount);

        sellAdapter.setNewInstance(event.sellList);
        refundAdapter.setNewInstance(event.refundList);

        calcGoods();
        calcMap();

        resetSupplier();
        resetSendType();

        EventBus.getDefault().removeStickyEvent(event);
    }

    //清空当前单据
    @Subscribe
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        handleDraftResult();
    }

    @Override
    protected void handleDraftResult() {
        clearGoods(true);
        clearGoods(false);
        //清空
        getDefaultSupplier();

        mSendType.set(1);

        mDraftEntity = null;

        resetSupplier();
        resetSendType();
        //切换tab
        defaultTab();
        //关闭当前页面
        if (Constants.isClosePage) finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a popup from outliving the activity that owns its window; nulling
        // the fields mirrors the dismiss listeners.
        if (supplierWindow != null) {
            supplierWindow.dismiss();
            supplierWindow = null;
        }
        if (draftsWindow != null) {
            draftsWindow.dismiss();
            draftsWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected String[] getPageText() {
        return new String[]{"补", "是否将（补货/退货）商品对调"};
    }

    @Override
    protected void exitPage() {
        handleDraftResult();
        finish();
    }

    @Override
    protected void setConfiguration() {
        binding.llVip.setVisibility(View.GONE);

        binding.llCustmoerAdd.setVisibility(View.GONE);
        binding.rlRemarkVisit.setVisibility(View.GONE);
        binding.tvMenuPrint.setVisibility(View.GONE);
        binding.swSaveDiscount.setVisibility(View.VISIBLE);

        // Widens the send-type label to a fixed 88dp.
        binding.tvSendContent.getLayoutParams().width = SizeUtils.dp2px(88f);
    }

    //记录勾选或反勾选，只会触发勾选变化
    @Override
    protected void switchDiscount(CompoundButton buttonView, boolean isChecked) {
        ConfigShared.instance().setAutoSupplierDiscount(isChecked);
    }

    //更新是否是使用商品自身的进货价
    @Override
    protected void updateItemNoAndFavPrice(List<OpGoodsEntity> list) {
        // Resolves each entity's favPrice in three steps. First the supplier's own SKU price, but
        // only when the switch is on and a supplier-goods record exists. Next the SKU's avg_price.
        // Otherwise 0. For example, with the switch on and skuPrices {5: 12.5}, SKU 5 gets 12.5;
        // with the switch off it gets avg_price, say 10.0; with no relate row it gets 0. price is
        // always zeroed, and itemNo stays "" when there is no supplier record. mSupplierBean must
        // be non-null here.
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean isAutoDiscount = swDiscount.isChecked();
        for (OpGoodsEntity e : list) {
            e.setPrice(0d);
            e.setFavPrice(0d);
            SupplierGoodsListBean.SupplierGoodsBean supplierGoodsBean = SupplierGoodsDaoImpl.instance().getGoods(mSupplierBean.getId(), e.getGid());
            String itemNo = "";
            Double sellPrice = null;
            if (supplierGoodsBean != null) {
                itemNo = supplierGoodsBean.getS_item_no();
                if (isAutoDiscount) {
                    sellPrice = supplierGoodsBean.getSkuPrices().get(e.getSkuId());
                }
            }
            if (sellPrice == null) {
                SkuRelateEntity relateEntity = SkuDaoImpl.instance().getSkuRelateBySkuId(e.getGid(), e.getSkuId());
                sellPrice = relateEntity == null ? 0d : relateEntity.getAvg_price();
            }
            e.setS_itemNo(itemNo);
            e.setFavPrice(sellPrice);
        }
    }

    //草稿箱
    @Override
    protected void openDraft(View view) {
        draftsWindow = new RepDraftsListPopWindow(getContext(), loadingDialog());
        // Clearing the field on dismiss makes the next openDraft build a new window and keeps
        // onDestroy from dismissing a stale one.
        draftsWindow.setOnDismissListener(() -> draftsWindow = null);
        draftsWindow.toggleAtLocation(view);
    }

    @Override
    protected void printDraft() {
    }

    @Override
    protected void uploadDraft() {
        addBatchPurchase(true);
    }

    @Override
    protected void baseSettle() {
        addBatchPurchase(false);
    }

    @Override
    protected void checkShowAdditionDialog() {
        //不需要额外处理
    }

    @Override
    protected void checkShowRemarkDialog() {
        //不需要额外处理
    }

    @Override
    protected boolean disableScanner() {
        return false;
    }

    private void gotoSettle(PurchaseMergeResultBean resultBean) {
        //底部总计
        ArrayList<Double> totals = new ArrayList<>();
        // Fixed order of eight entries: stock, quantity and price for replenish, with the price
        // repeated, then the same four for returns.
        totals.add(sellTotalStock.get());
        totals.add(sellTotalQty.get());
        totals.add(sellTotalPrice.get());
        totals.add(sellTotalPrice.get());   //第二次总额和第一次总额一样
        totals.add(refundTotalStock.get());
        totals.add(refundTotalQty.get());
        totals.add(refundTotalPrice.get());
        totals.add(refundTotalPrice.get());     //同上
        // Posted sticky so RepBalanceActivity still receives it after it starts and registers.
        EventBus.getDefault().postSticky(new RepEvent.Settle(resultBean, totals));
        startActivity(RepBalanceActivity.class);
    }

    //判断是否要绑定默认进价，交由SingleAsyncAspect异步执行
    private void saveLocalDiscount(List<OpGoodsEntity> list) {
        try {
            // The state array order {activity, list, join point} must match the indices
            // SaveLocalDiscountClosure.run reads; any Throwable from the aspect is rethrown
            // unchecked through sneakyThrow.
            JoinPoint point = Factory.makeJP(SAVE_LOCAL_DISCOUNT_PART, this, this, list);
            SingleAsyncAspect aspect = SingleAsyncAspect.aspectOf();
            Object[] state = {this, list, point};
            aspect.doSingleAsyncMethod(new SaveLocalDiscountClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns early when there is no supplier, when the save-discount switch is off, or when the
     * list is empty (joining nothing gives ""). Goods ids are joined in list order, duplicates
     * kept, so gids 3 and 7 give "3,7". The server's supplier-goods data is merged into the local
     * database, and request errors are ignored.
     */
    static final void saveLocalDiscountBody(RepTypeActivity activity, List<OpGoodsEntity> list, JoinPoint point) {
        if (activity.mSupplierBean == null || !activity.binding.swSaveDiscount.isChecked()) {
            return;
        }
        String ids = list.stream().map(e -> String.valueOf(e.getGid())).collect(Collectors.joining(","));
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        SupplierParams.Goods params = new SupplierParams.Goods();
        params.setSupplierId(activity.mSupplierBean.getId());
        params.setShopGoodsIds(ids);

        SupplierGoodsListBean.getSupplierGoodss(shopBean, params, new ResponseFlowable<SupplierGoodsListBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierGoodsListBean data) {
                //保存到本地
                SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(data.getData());
            }

            @Override
            public void onError(ResponseThrowable t) {
            }
        });
    }

    /******选择供应商******/
    private View.OnClickListener mOnClickListener = view -> {
        // All three supplier header views share one handler. The window is built lazily once and
        // then reused, and its listener refers back to the supplierWindow field.
        switch (view.getId()) {
            case R.id.ll_custmoer_grade:
            case R.id.ll_custmoer_name:
            case R.id.ll_custmoer_arrow:
                //---判断啊权限---
                if (!AppHelper.checkPermission("supplier.view")) {
                    showMessage("该账号没有选择供应商权限");
                    return;
                }
                if (supplierWindow == null) {
                    supplierWindow = new SupplierListPopWindow(getContext(), new SupplierListPopWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {
                        @Override
                        public void onItemClick(SupplierListBean.SupplierBean entity) {
                            supplierWindow.dismiss();
                            binding.llCustmoerName.setText(entity.getName());
                            mSupplierBean = entity;
                            // 重新获取默认进价
                            defaultVipDiscount();
                        }

                        @Override
                        public void add() {
                            // Depends on the last getMerchantDetail result, so before the first
                            // response adding a supplier is refused.
                            if (isAuthority) {
                                supplierWindow.dismiss();
                                startActivity(SupplierAddActivity.class);
                            } else {
                                showMessage("当前账户暂时没有权限添加供应商！");
                            }
                        }
                    });
                }
                supplierWindow.toggleAtLocation(view);
                break;
        }
    };

    private void resetSupplier() {
        binding.llCustmoerName.setText(mSupplierBean.getName());
    }

    public void resetSendType() {
        // Any value other than 1 shows the 采购订货 label.
        binding.tvSendContent.setText(mSendType.get() == 1 ? "采购补货" : "采购订货");
    }

    public void getDefaultSupplier() {
        // Assigned synchronously so callers that read mSupplierBean right after, such as initData
        // and resetSupplier, have a value. A null server result or an error keeps this fallback.
        mSupplierBean = SupplierListBean.optSupplierModel(null);
        SupplierListBean.getSupplierDefault(new ResponseFlowable<SupplierListBean.SupplierBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean.SupplierBean data) {
                if (data != null) {
                    mSupplierBean = data;
                    resetSupplier();
                }
            }

            @Override
            public void onError(ResponseThrowable t) {
            }
        });
    }

    /**
     * 进货接口
     */
    public void addBatchPurchase(boolean isUpload) {
        List<OpGoodsEntity> sellList = sellAdapter.getData();
        List<OpGoodsEntity> refundList = refundAdapter.getData();

        // With both lists empty, no request is sent, and the message depends on whether this was a
        // draft save or a settle.
        if (sellList.size() == 0 && refundList.size() == 0) {
            showMessage(isUpload ? "没有商品需要保存到草稿箱" : "请添加商品");
            return;
        }

        PurchaseParams.Create params = packageParams(sellList, refundList);
        // Inside onSuccess, saveLocalDiscount and gotoSettle read the adapters and totals before
        // handleDraftResult clears them; running the reset first would send empty lists and zero
        // totals.
        requestCreatePurchase(params, new ResponseFlowable<PurchaseMergeResultBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeResultBean data) {
                //判断是否要绑定默认进价
                saveLocalDiscount(sellAdapter.getData());
                saveLocalDiscount(refundAdapter.getData());
                if (isUpload) {
                    showMessage("存入草稿箱成功");
                } else {
                    gotoSettle(data);
                }
                handleDraftResult();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
            }
        });
    }

    /**
     * 接口区分
     */
    private void requestCreatePurchase(PurchaseParams.Create params, ResponseFlowable<PurchaseMergeResultBean> flowable) {
        // With no draft loaded a new order is created; otherwise the request carries the draft's
        // id and updates that draft.
        if (mDraftEntity == null) {
            PurchaseMergeListBean.create(params, flowable);
        } else {
            params.setPurchase_merge_id(mDraftEntity.getId());
            PurchaseMergeListBean.update(params, flowable);
        }
    }

    /**
     * 组装进货参数
     */
    private PurchaseParams.Create packageParams(List<OpGoodsEntity> sellList, List<OpGoodsEntity> refundList) {
        // shopGoodsIds is rebuilt on every submit from both lists as strings, so a good present in
        // both lists appears twice.
        shopGoodsIds.clear();
        PurchaseParams.Create params = new PurchaseParams.Create();
        params.setPurchase(new ArrayList<>());
        params.setPurchase_return(new ArrayList<>());

        /**
         * 组装补货进货
         */
        for (OpGoodsEntity e : sellList) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();

            bean.setGoods_id(e.getGid());
            // Quantity comes from the after-conversion total unit count, and price comes from the
            // favPrice that updateItemNoAndFavPrice resolved.
            bean.setQuantity(e.getAfterTotalUnitNum());
            bean.setSku_id(e.getSkuId());
            bean.setPrice((e.getFavPrice()));
            bean.setItem_no(e.getItemNo());
            bean.setS_item_no((e.getS_itemNo()));

            bean.setUnit_id(e.getUnit_id());
            bean.setUnit_num(e.getUnit_num());
            bean.setUnit_base_num(e.getUnit_base_num());

            bean.setUnit_name(e.getUnit_name());
            bean.setSub_unit_num(e.getSub_unit_num());
            bean.setSub_unit_name(e.getSub_unit_name());

            params.getPurchase().add(bean);
            shopGoodsIds.add(e.getGid() + "");
        }

        /**
         * 组装补货退货
         */
        for (OpGoodsEntity e : refundList) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();

            bean.setGoods_id(e.getGid());
            bean.setQuantity(e.getAfterTotalUnitNum());
            bean.setSku_id(e.getSkuId());
            bean.setPrice((e.getFavPrice()));
            bean.setItem_no(e.getItemNo());
            bean.setS_item_no((e.getS_itemNo()));

            bean.setUnit_id(e.getUnit_id());
            bean.setUnit_num(e.getUnit_num());
            bean.setUnit_name(e.getUnit_name());
            bean.setUnit_base_num(e.getUnit_base_num());
            bean.setSub_unit_num(e.getSub_unit_num());
            bean.setSub_unit_name(e.getSub_unit_name());

            params.getPurchase_return().add(bean);
            shopGoodsIds.add(e.getGid() + "");
        }

        /**
         *   组装条件
         */
        params.setAmount_total(sellTotalPrice.get());
        params.setAmount(sellTotalPrice.get());
        params.setReturn_amount_total(refundTotalPrice.get());
        params.setReturn_amount(refundTotalPrice.get());

        params.setIs_save(binding.swSaveDiscount.isChecked() ? 1 : 0);
        // A return-only order always sends 1; for example, sellTotalQty 0 with mSendType 2 sends
        // 1.
        params.setSend_type(sellTotalQty.get() > 0 ? mSendType.get() : 1);

        // A supplier with id 0 or below is left out, so the request then carries no supplier
        // fields.
        if (mSupplierBean != null && mSupplierBean.getId() > 0) {
            params.setSupplier_id((mSupplierBean.getId()));
            params.setSupplier_name((mSupplierBean.getName()));
        }

        params.setShop_id(AppHelper.getShopId());
        params.setWarehouse_id(AppHelper.getWarehouseId());
        params.setFrom(2);
        return params;
    }

    /**
     * 老板版的权限
     */
    private void getMerchantDetail() {
        MerchantDetailBean.getAppMerchantDetail(new ResponseFlowable<MerchantDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(MerchantDetailBean data) {
                // A service package id of 6 or more grants authority. Below that the switch is
                // hidden but keeps its layout space, and it is unchecked, so is_save becomes 0 and
                // saveLocalDiscount returns early.
                if (data.getService().getService_package_id() >= 6) {
                    isAuthority = true;
                    binding.swSaveDiscount.setVisibility(View.VISIBLE);
                } else {
                    isAuthority = false;
                    binding.swSaveDiscount.setVisibility(View.INVISIBLE);
                    binding.swSaveDiscount.setChecked(false);
                }
            }

            @Override
            public void onError(ResponseThrowable t) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
