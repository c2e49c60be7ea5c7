/*
 * Builds a purchase replenishment order for one supplier, with a purchase list and a return list
 * held in adapters from the base class. The supplier comes from the intent or a fetched default,
 * and a draft can be restored by a sticky event. Saving a draft and settling both go through
 * addBatchPurchase. It packs both lists into PurchaseParams.Create, then creates or updates
 * depending on mDraftEntity. Afterwards it either shows a message or posts a Settle event and
 * opens RepSettleActivity, and it always resets the order through handleDraftResult. Each resume
 * refetches merchant details, which control isAuthority and the save-discount switch.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MerchantDetailBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeResultBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.model.supplier.SupplierGoodsListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.PurchaseParams;
import com.zalbenor.business.basic.params.SupplierParams;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseClassActivity;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.databinding.ActivityChinaTypeBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.ui.componentUI.drafts.RepDraftsListPopWindow;
import com.zalbenor.business.ui.componentUI.supplier.SupplierListPopWindow;
import com.zalbenor.business.ui.componentUI.type.SendTypeDialog;
import com.zalbenor.business.ui.supplierUI.SupplierAddActivity;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepTypeActivity extends NBaseClassActivity<ActivityChinaTypeBinding, NBaseViewModel> {
    /**
     * Starts false, so the add-supplier action is refused until the first merchant-detail response
     * in getMerchantDetail sets it.
     */
    private boolean isAuthority = false;//是否有添加供应商的权限（服务套餐 >= 6）
    /**
     * Created on the first click in the supplier area and reused after that; onDestroy dismisses
     * and releases it.
     */
    private SupplierListPopWindow supplierWindow;
    /**
     * A new popup is made for each openDraft, and its dismiss listener sets this back to null.
     */
    private RepDraftsListPopWindow draftsWindow;

    /**
     * May hold the placeholder from optSupplierModel(null); packageParams sends supplier fields
     * only when the id is above 0.
     */
    private SupplierListBean.SupplierBean mSupplierBean;//当前供应商
    /**
     * Written by the send-type dialog callback and by draftsSelect, and reset to 1 by
     * handleDraftResult; resetSendType reads it to choose the label.
     */
    public AtomicInteger mSendType = new AtomicInteger(1);//送货方式 1补货 2订货
    /**
     * Non-null only while a restored draft is being edited; requestCreatePurchase then updates
     * that draft instead of creating a new one.
     */
    private PurchaseMergeListBean.DataBean mDraftEntity;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_china_type;
    }

    /**
     * 初始化界面传递参数
     */
    @Override
    public void initParam() {
        super.initParam();
        // When no supplier is passed, getDefaultSupplier, called later from initData, fills this value.
        mSupplierBean = getIntent().getParcelableExtra("supplier");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // Hides and resizes the widgets this screen doesn't use before any text is set on them.
        setConfiguration();
        if (mSupplierBean == null)
            getDefaultSupplier();
        // The name shown is the passed supplier or the placeholder from getDefaultSupplier. The
        // default fetched later replaces mSupplierBean and updates this label.
        binding.llCustmoerName.setText(mSupplierBean.getName());
        // Matches the initial send type 1; resetSendType shows the same text for value 1.
        binding.tvSendContent.setText("采购补货");
    }

    /**
     * 绑定界面监听
     */
    @Override
    public void initViewObservable() {
        // Registering here lets a sticky DraftsItemSelectEvent posted before this screen opened
        // reach draftsSelect as soon as the subscriber registers.
        super.registerEventBus();
        binding.llCustmoerName.setOnClickListener(mOnClickListener);
        binding.llCustmoerGrade.setOnClickListener(mOnClickListener);
        binding.llCustmoerArrow.setOnClickListener(mOnClickListener);
        binding.tvSendContent.setOnClickListener(mOnClickListener);
        // Starts from the stored preference that switchDiscount writes; getMerchantDetail may
        // later uncheck and hide the switch.
        binding.swSaveDiscount.setChecked(ConfigShared.instance().isAutoSupplierDiscount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from SupplierAddActivity, so
        // isAuthority and the switch follow the current service package.
        getMerchantDetail();
    }

    /**
     * 初始化viewModel
     */
    @Override
    public NBaseViewModel initViewModel() {
        return new NBaseViewModel(getContext());
    }

    /**
     * 绑定界面方法
     */
    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Changing the warehouse discards the current order through the same path as a clear event,
     * then reloads the goods selection.
     */
    @Override
    public void selectDepot(ShopWarehouseBean it) {
        //清空订单
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        //更新选品列表
        getOptionalData(true);
    }

    /**
     * Restores a chosen draft: supplier, send type, switch state and both lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void draftsSelect(RepEvent.DraftsItemSelectEvent event) {
        mDraftEntity = event.draftEntity;
        mSupplierBean = event.supplierEntity;
        mSendType.set(event.detailEntity.getSend_type());
        binding.llCustmoerName.setText(event.supplierEntity.getName());
        binding.swSaveDiscount.setChecked(event.isSaveDiscount);
        sellAdapter.setNewInstance(event.sellList);
        refundAdapter.setNewInstance(event.refundList);
        // Both adapters are given the draft's lists first, so these calculations run against the
        // restored goods.
        calcGoods();
        calcMap();
        // Must follow mSendType.set so the label matches the draft's send type.
        resetSendType();
        // Removing the sticky event keeps a later registration from restoring the same draft
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Returns the screen to an empty order with the placeholder supplier, send type 1 and no
     * draft. It runs after a successful save or settle, on back, and on a clear event. The
     * save-discount switch is left as it is.
     */
    @Override
    protected void handleDraftResult() {//清空订单
        clearGoods(true);//清空销售列表
        clearGoods(false);//清空退货列表
        // Unlike initData, no default supplier is fetched here, so the placeholder stays until the
        // user picks one.
        mSupplierBean = SupplierListBean.optSupplierModel(null);
        binding.llCustmoerName.setText(mSupplierBean.getName());

        mSendType.set(1);//送货方式 1补货 2订货 默认1
        mDraftEntity = null;
        resetSendType();
        defaultTab();
    }

    @Subscribe
    public void clearOrderEvent(HomeEvent.ClearOrderEvent event) {
        // Also called directly by selectDepot, not only through the event bus.
        handleDraftResult();
    }

    public void resetSendType() {
        // Any value other than 1 shows the second label, so 2 gives "采购订货".
        binding.tvSendContent.setText(mSendType.get() == 1 ? "采购补货" : "采购订货");
    }

    /**
     * 处理点击事件
     */
    private View.OnClickListener mOnClickListener = (v) -> {
        // The three supplier-area views have no break between them, so they share one branch: a
        // permission check, then the supplier popup.
        switch (v.getId()) {
            case R.id.ll_custmoer_name:
                //下拉更换供货商
            case R.id.ll_custmoer_grade:
                //供应商档位
            case R.id.ll_custmoer_arrow:
                //下拉菜单
                if (!AppHelper.checkPermission("supplier.view")) {
                    // Without the supplier.view permission the popup is never created or shown.
                    showMessage("该账号没有选择供应商权限");
                    return;
                }
                //更换供货商-下拉弹窗
                if (supplierWindow == null)
                    supplierWindow = new SupplierListPopWindow(getContext(), new SupplierListPopWindow.OnItemClickListener<SupplierListBean.SupplierBean>() {

                        // The popup is dismissed and the label and mSupplierBean are updated
                        // before defaultVipDiscount runs, so it sees the newly picked supplier.
                        @Override
                        public void onItemClick(SupplierListBean.SupplierBean customerBean) {
                            supplierWindow.dismiss();
                            binding.llCustmoerName.setText(customerBean.getName());
                            mSupplierBean = customerBean;
                            defaultVipDiscount();
                        }

                        @Override
                        public void add() {
                            // Checked on every tap because getMerchantDetail may change
                            // isAuthority on each resume.
                            if (isAuthority) {
                                supplierWindow.dismiss();
                                startActivity(SupplierAddActivity.class);
                            } else {
                                showMessage("当前账户暂时没有权限添加供应商！");
                            }
                        }
                    });
                // The same popup is anchored to whichever of the three views was tapped.
                supplierWindow.toggleAtLocation(v);
                break;
            case R.id.tv_send_content:
                //配送方式
                SendTypeDialog dialog  = new SendTypeDialog(getContext(), 3, (index, cont) -> {
                    // Stores the picked index and shows the dialog's own text directly, without
                    // going through resetSendType.
                    mSendType.set(index);
                    binding.tvSendContent.setText(cont);
                });
                // A new dialog is built on each tap rather than reused.
                dialog.toggleAsDropDown(v);
                break;
        }
    };

    @Override
    protected void onDestroy() {
        // Popups are dismissed before super.onDestroy so none stays attached to the window of a
        // finished activity.
        if (null != supplierWindow) {
            supplierWindow.dismiss();
            supplierWindow = null;
        }
        if (null != draftsWindow) {
            draftsWindow.dismiss();
            draftsWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected void checkShowRemarkDialog() {
        //补货的时候不需要备注

    }

    /**
     * Left empty, so this screen shows no addition dialog.
     */
    @Override
    protected void checkShowAdditionDialog() {
    }

    @Override
    protected String[] getPageText() {
        // Text handed to the base class; the second entry asks whether to swap the replenish and
        // return goods.
        return new String[]{ "补", "是否将（补货/退货）商品对调"};
    }

    @Override
    protected void exitPage() { //点击了返回键的回调
        // The order is cleared before finishing, so an unsaved order is not carried over.
        handleDraftResult();
        finish();
    }

    @Override
    protected void switchDiscount(CompoundButton buttonView, boolean isChecked) {
        // Saves the switch state that initViewObservable reads back the next time the screen
        // opens.
        ConfigShared.instance().setAutoSupplierDiscount(isChecked);
    }

    /**
     * Left empty; setConfiguration also hides the print menu on this screen.
     */
    @Override
    protected void printDraft() {

    }

    @Override
    protected void updateItemNoAndFavPrice(List<OpGoodsEntity> goodsEntities) {
        if (goodsEntities == null || goodsEntities.isEmpty()) {
            return;
        }
        boolean vipDisCount = swDiscount.isChecked();
        for (OpGoodsEntity data : goodsEntities) {
            // Both prices are zeroed first, so goods with no local supplier record end with 0 and
            // keep their previous supplier item number.
            data.setPrice(0);
            data.setFavPrice(0);
            SupplierGoodsListBean.SupplierGoodsBean supplierGoodsBean = SupplierGoodsDaoImpl.instance()
                    .getGoods(mSupplierBean.getId(), data.getGid());
            if (supplierGoodsBean != null) {
                data.setS_itemNo(supplierGoodsBean.getS_item_no());
                // skuPrices is read by SKU id and cast to Integer; a missing SKU gives null and
                // favPrice stays 0.
                Integer favPrice = (Integer) supplierGoodsBean.getSkuPrices().get(data.getSkuId());
                if (favPrice != null && vipDisCount) {
                    data.setFavPrice(favPrice);
                }
            }
        }
    }

    @Override
    protected void openDraft(View v) {
        draftsWindow = new RepDraftsListPopWindow(getContext(), loadingDialog());
        // Clearing the field on dismiss means onDestroy only dismisses a popup that is still open.
        draftsWindow.setOnDismissListener(() -> draftsWindow = null);
        draftsWindow.toggleAtLocation(v);
    }

    @Override
    protected void uploadDraft() {
        // true selects the draft path: the order is saved and a message is shown instead of
        // opening the settle screen.
        addBatchPurchase(true);
    }

    @Override
    protected void baseSettle() {
        // false selects the settle path, which passes the server result to gotoSettle.
        addBatchPurchase(false);
    }

    private void gotoSettle(PurchaseMergeResultBean resultBean) {
        // Eight values in a fixed order: purchase quantity, stock, price, price again, then return
        // quantity, stock, price, price again. RepSettleActivity receives them by position, so the
        // order must be kept.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(sellTotalQty.get());
        list.add(sellTotalStock.get());
        list.add(sellTotalPrice.get());
        list.add(sellTotalPrice.get());
        list.add(refundTotalQty.get());
        list.add(refundTotalStock.get());
        list.add(refundTotalPrice.get());
        list.add(refundTotalPrice.get());
        // Runs before handleDraftResult clears the adapters, so both lists still hold the order's
        // goods here.
        saveLocalDiscount(sellAdapter.getData());
        saveLocalDiscount(refundAdapter.getData());
        // Posted as sticky before the activity starts, so RepSettleActivity can receive it when it
        // registers.
        EventBus.getDefault().postSticky(new RepEvent.Settle(resultBean, list));
        startActivity(RepSettleActivity.class);
    }

    private void saveLocalDiscount(List<OpGoodsEntity> goodsEntities) {
        // Nothing is fetched unless a supplier is set and the save-discount switch is on.
        if (mSupplierBean == null || !binding.swSaveDiscount.isChecked()) return;
        // Ids are joined synchronously, so clearing the lists afterwards does not change the
        // request; gids 12 and 15 give "12,15".
        String goodIds = goodsEntities
                .stream()
                .map(it -> String.valueOf(it.getGid()))
                .collect(Collectors.joining(","));
        // An empty list gives an empty string, and no request is sent.
        if (TextUtils.isEmpty(goodIds)) return;
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        SupplierParams.Goods goodsParams = new SupplierParams.Goods();
        goodsParams.setSupplierId(mSupplierBean.getId());
        goodsParams.setShopGoodsIds(goodIds);
        // Fetches the supplier's records for these goods for the default shop without a loading
        // dialog. On success they are stored locally, where updateItemNoAndFavPrice reads them.
        // Errors are ignored.
        SupplierGoodsListBean.getSupplierGoodss(shopBean, goodsParams,
                new ResponseObserver<SupplierGoodsListBean>((Dialog) null) {
                    @Override
                    public void onSuccess(SupplierGoodsListBean goodsListBean) {
                        SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(goodsListBean.getData());
                    }

                    @Override
                    public void onError(ResponseThrowable responseThrowable) {

                    }
                });
    }

    public void addBatchPurchase(final boolean isUpload) {
        List<OpGoodsEntity> sell = sellAdapter.getData();
        List<OpGoodsEntity> refund = refundAdapter.getData();
        // When both lists are empty no request is sent; the message depends on whether a draft or
        // a settle was asked for.
        if (sell.size() == 0 && refund.size() == 0) {
            showMessage(isUpload ? "没有商品需要保存到草稿箱" : "请添加商品");
            return;
        }
        PurchaseParams.Create purchaseCreate = packageParams(sell, refund);
        requestCreatePurchase(purchaseCreate, new ResponseObserver<PurchaseMergeResultBean>(loadingDialog()) {
            @Override
            public void onSuccess(PurchaseMergeResultBean resultBean) {
                if (isUpload)
                    showMessage("存入草稿箱成功");
                else
                    gotoSettle(resultBean);
                // Runs after gotoSettle, which needs the adapter data and totals before the order
                // is cleared.
                handleDraftResult();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                // On error the order is kept, so the user can retry.
                showMessage(responseThrowable.message);
            }
        });
    }

    private void requestCreatePurchase(PurchaseParams.Create purchaseCreate, ResponseObserver<PurchaseMergeResultBean> observer) {
        // With no draft a new purchase merge is created; otherwise the draft's id is attached and
        // the existing one is updated.
        if (mDraftEntity == null) {
            PurchaseMergeListBean.create(purchaseCreate, observer);
        } else {
            purchaseCreate.setPurchase_merge_id(mDraftEntity.getId());
            PurchaseMergeListBean.update(purchaseCreate, observer);
        }
    }

    /**
     * Turns the purchase and return lists into one request, each line carrying quantity, SKU,
     * favPrice as price, item numbers and unit breakdown. It also rebuilds shopGoodsIds from both
     * lists, keeping duplicates.
     */
    private PurchaseParams.Create packageParams(List<OpGoodsEntity> sell, List<OpGoodsEntity> refund) {
        // Cleared first so shopGoodsIds holds only the goods of this order.
        shopGoodsIds.clear();
        PurchaseParams.Create create = new PurchaseParams.Create();
        create.setPurchase(new ArrayList<>());
        create.setPurchase_return(new ArrayList<>());
        for (OpGoodsEntity opGoodsEntity : sell) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();
            bean.setGoods_id(opGoodsEntity.getGid());
            bean.setQuantity(opGoodsEntity.getAfterTotalUnitNum());//数量
            bean.setSku_id(opGoodsEntity.getSkuId());//SKU ID
            bean.setPrice(opGoodsEntity.getFavPrice());//采购价格（优惠价格）
            bean.setItem_no(opGoodsEntity.getItemNo());//商品货号
            bean.setS_item_no(opGoodsEntity.getS_itemNo());//供应商货号
            bean.setUnit_id(opGoodsEntity.getUnit_id());//自定义单位id
            bean.setUnit_num(opGoodsEntity.getUnit_num());//大单位数量
            bean.setUnit_base_num(opGoodsEntity.getUnit_base_num());//1大单位=几小单位
            bean.setUnit_name(opGoodsEntity.getUnit_name());//大单位单位名称
            bean.setSub_unit_num(opGoodsEntity.getSub_unit_num());//小单位数量
            bean.setSub_unit_name(opGoodsEntity.getSub_unit_name());//小单位名称
            create.getPurchase().add(bean);
            shopGoodsIds.add(opGoodsEntity.getGid() + "");
        }
        // Same fields as the purchase loop, added to purchase_return.
        for (OpGoodsEntity goodsEntity : refund) {
            PurchaseParams.PurchaseBean bean = new PurchaseParams.PurchaseBean();
            bean.setGoods_id(goodsEntity.getGid());
            bean.setQuantity(goodsEntity.getAfterTotalUnitNum());//数量
            bean.setSku_id(goodsEntity.getSkuId());//SKU ID
            bean.setPrice(goodsEntity.getFavPrice());//采购价格（优惠价格）
            bean.setItem_no(goodsEntity.getItemNo());//商品货号
            bean.setS_item_no(goodsEntity.getS_itemNo());//供应商货号
            bean.setUnit_id(goodsEntity.getUnit_id());//自定义单位id
            bean.setUnit_num(goodsEntity.getUnit_num());//大单位数量
            bean.setUnit_name(goodsEntity.getUnit_name());//大单位单位名称
            bean.setUnit_base_num(goodsEntity.getUnit_base_num());//1大单位=几小单位
            bean.setSub_unit_num(goodsEntity.getSub_unit_num());//小单位数量
            bean.setSub_unit_name(goodsEntity.getSub_unit_name());//小单位名称
            create.getPurchase_return().add(bean);
            shopGoodsIds.add(goodsEntity.getGid() + "");
        }
        //总计
        create.setAmount_total(sellTotalPrice.get());//购进总金额
        create.setAmount(sellTotalPrice.get());//购进金额
        create.setReturn_amount_total(refundTotalPrice.get() );//退货总金额
        create.setReturn_amount(refundTotalPrice.get() );//退货金额
        create.setIs_save(binding.swSaveDiscount.isChecked() ? 1 : 0); //是否保存进货价 0不保存 1保存
        //没有补货商品时送货方式固定为1
        create.setSend_type(sellTotalQty.get() > 0 ? mSendType.get() : 1);
        // The placeholder supplier, with id 0 or below, leaves supplier id and name unset.
        if (mSupplierBean != null && mSupplierBean.getId() > 0) {
            create.setSupplier_id(mSupplierBean.getId());//供应商ID
            create.setSupplier_name(mSupplierBean.getName());//供应商名称
        }
        create.setShop_id(AppHelper.getShopId());
        create.setWarehouse_id(AppHelper.getWarehouseId()); //仓库ID
        create.setFrom(2);
        return create;
    }

    /**
     * Hides the VIP, add-customer, remark and print widgets and shows the save-discount switch;
     * getMerchantDetail can later hide the switch again.
     */
    private void setConfiguration() {
        binding.llVip.setVisibility(View.GONE);
        binding.llCustmoerAdd.setVisibility(View.GONE);
        binding.rlRemarkVisit.setVisibility(View.GONE);
        binding.tvMenuPrint.setVisibility(View.GONE);
        binding.swSaveDiscount.setVisibility(View.VISIBLE);
        // 88 dp is converted to pixels for this screen's density and written into the existing
        // layout params.
        binding.tvSendContent.getLayoutParams().width = PixelUtil.dip2px(getContext(), 88);
    }

    public void getDefaultSupplier() {
        // The placeholder is set synchronously, so initData can read its name right away; the
        // request below may replace it later.
        mSupplierBean = SupplierListBean.optSupplierModel(null);
        SupplierListBean.getSupplierDefault(new ResponseObserver<SupplierListBean>((Dialog) null) {
            @Override
            public void onSuccess(SupplierListBean supplierListBean) {
                if (supplierListBean.getData() != null && supplierListBean.getData().size() > 0) {
                    // The first entry of a non-empty result becomes the supplier. An empty result
                    // or an error keeps the placeholder.
                    mSupplierBean = (SupplierListBean.SupplierBean) supplierListBean.getData().get(0);
                    binding.llCustmoerName.setText(mSupplierBean.getName());
                }
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {

            }
        });
    }

    private void getMerchantDetail() {
        MerchantDetailBean.getAppMerchantDetail(new ResponseObserver<MerchantDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(MerchantDetailBean bean) {
                // Package 6 or higher allows adding suppliers and shows the switch. Below 6, for
                // example 5, the switch is hidden and unchecked. On error the previous state is
                // kept.
                if (bean.getService().getService_package_id() >= 6) {
                    isAuthority = true;
                    binding.swSaveDiscount.setVisibility(View.VISIBLE);
                } else {
                    isAuthority = false;
                    // INVISIBLE keeps the switch's space in the layout, unlike the GONE used for
                    // the hidden widgets in setConfiguration.
                    binding.swSaveDiscount.setVisibility(View.INVISIBLE);
                    binding.swSaveDiscount.setChecked(false);
                }
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {

            }
        });
    }
}
