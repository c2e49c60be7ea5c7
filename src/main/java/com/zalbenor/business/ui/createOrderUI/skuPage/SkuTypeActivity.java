/*
 * An order-entry screen for a sell/refund bill, built on a draft-aware base activity: it lets the
 * user pick a customer and VIP grade and shows remarks, send type, additional charges and a
 * warehouse stock-alarm banner. Order state shared with the base class (customer, VIP grade,
 * discount id, remarks, additional items, current draft) is filled from EventBus events such as
 * customer chosen, draft picked, draft saved or order cleared. After each update, the reset
 * methods push that state into the bound views. handleDraftResult restores a blank order;
 * initData, order clearing, warehouse change and exit all call it. The static Constants flags
 * isEditOrUpdate and isOrderStay are set when a draft loads, and they decide whether the customer
 * may be changed or added.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.mvvm.BaseViewModel;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.ObjectUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NClassDraftActivity;
import com.zalbenor.business.databinding.ActivityChinaTypeBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.componentUI.grade.VipGradeAdapter;
import com.zalbenor.business.ui.componentUI.remark.BillRemarkDialog;
import com.zalbenor.business.ui.orderUI.addition.AdditionActivity;
import com.zalbenor.business.ui.stockUI.detail.StockGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives VIP grade picks from its adapter and saved remarks from its remark dialog through the
 * two implemented callback interfaces.
 */
public class SkuTypeActivity extends NClassDraftActivity<ActivityChinaTypeBinding, BaseViewModel> implements VipGradeAdapter.CallBack, BillRemarkDialog.RemarkCallback {

    private VipGradeAdapter vipAdapter;
    /**
     * Rebuilt on every onResume and released in onDestroy; the click handlers treat null as "not
     * ready yet".
     */
    private CustomerListPopWindow customerWindow;
    /**
     * Created on the first checkShowRemarkDialog call and reused after that, so the callback is
     * attached only once.
     */
    private BillRemarkDialog mRemarkDialog;


    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        ConfigShared.instance().setSkuBillMode(4);

        // The result is dereferenced at once, so the default customer shown before any selection
        // must be non-null.
        mCustomerBean = CustomerBean.optCustomerModel(null);
        binding.llCustmoerName.setText(mCustomerBean.getAlias());
        binding.tvSendContent.setText("现货");

        binding.rvVip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created here before handleDraftResult runs, because resetVipGrade calls
        // into vipAdapter.
        binding.rvVip.setAdapter(vipAdapter = new VipGradeAdapter(this));

        handleDraftResult();
    }

    private View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_expand_vip:  //会员价格
                // The tag holds the toggle state. If the tag starts as anything but 0 (for example
                // null), the first click takes the else branch, shows the list and sets the tag to
                // 0; the next click hides it and sets 1.
                if (ObjectUtils.equals(binding.tvExpandVip.getTag(), 0)) {
                    binding.rvVip.setVisibility(View.GONE);
                    binding.tvExpandVip.setTag(1);
                } else {
                    binding.rvVip.setVisibility(View.VISIBLE);
                    binding.tvExpandVip.setTag(0);
                }
                break;
            case R.id.ll_custmoer_name:
            case R.id.ll_custmoer_grade:
            case R.id.ll_custmoer_arrow:    //搜索客户
                // isEditOrUpdate is false only after a draft with an old order id loads, and
                // isOrderStay is false only after one with a third merge order id loads; either
                // state blocks changing the customer.
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法修改客户信息");
                    return;
                }

                if (!Constants.isOrderStay) {
                    showMessage("该订单为报单订单，无法更换客户");
                    return;
                }

                // The window is null only before the first onResume or after onDestroy.
                if (customerWindow == null) {
                    showMessage("数据初始化中！请稍后再点击！");
                    return;
                }
                customerWindow.toggleAsDropDown(view);
                break;
            case R.id.ll_custmoer_add:
                if (!Constants.isEditOrUpdate) {
                    showMessage("当前订单是修改单，无法添加客户");
                    return;
                }

                if (!Constants.isOrderStay) {
                    showMessage("当前订单是报单订单，无法添加客户");
                    return;
                }

                // The same two flags gate adding a customer; a missing window makes the click a
                // silent no-op.
                if (customerWindow != null) {
                    customerWindow.showCreateCustomerDialog();
                }
                break;

            case R.id.tv_alarm_count:   //仓库有商品预警
                Intent intent = new Intent(getContext(), StockGoodsActivity.class);
                // Opens the stock list for the current shop with automatic alarm filtering
                // requested.
                intent.putExtra("shop_id", AppHelper.getShopId());
                intent.putExtra("autoAlarm", true);
                startActivity(intent);
                break;
        }
    };

    @Override
    public void initViewObservable() {
        // Registration is what lets the @Subscribe handlers below receive customer, draft and
        // clear-order events.
        super.registerEventBus();

        binding.llCustmoerName.setOnClickListener(mOnClickListener);
        binding.llCustmoerGrade.setOnClickListener(mOnClickListener);
        binding.llCustmoerArrow.setOnClickListener(mOnClickListener);
        binding.llCustmoerAdd.setOnClickListener(mOnClickListener);
        binding.tvSendContent.setOnClickListener(mOnClickListener);
        binding.tvExpandVip.setOnClickListener(mOnClickListener);
        binding.tvAlarmCount.setOnClickListener(mOnClickListener);


        // A change in sell quantity, refund quantity or the sell/refund tab recomputes the default
        // remark and the remark row's visibility.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setDefaultRemark();
                resetRemark();
            }
        };
        sellTotalQty.addOnPropertyChangedCallback(callback);
        refundTotalQty.addOnPropertyChangedCallback(callback);
        mIsSell.addOnPropertyChangedCallback(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The customer window is rebuilt and the alarm banner reloaded each time the screen
        // returns to the foreground.
        getCustomerData();
        getAlarmDate();
    }

    /**
     * 获取客户消息
     */
    public void getCustomerData() {
        customerWindow = new CustomerListPopWindow(getContext(), loadingDialog(), true);
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(getContext());
    }

    @Override
    public boolean checkEditOrder() {
        // Returning true blocks the VIP change, after showing a message, while a draft with an old
        // order id is loaded.
        if (!Constants.isEditOrUpdate) {
            showMessage("当前订单是修改单，无法修改会员信息");
            return true;
        }
        return false;
    }

    @Override
    public void selectVip(Integer vipGrade) {
        // Stores the grade, updates the label and adapter selection, then lets the base class
        // reapply the VIP discount.
        mVipGrade = vipGrade;
        resetVipGrade(mVipGrade);
        defaultVipDiscount();
    }

    @Override
    public void selectDepot(ShopWarehouseBean depotBean) {
        // A warehouse change discards the current order through the same path as a
        // ClearOrderEvent, then reloads options and the alarm count for the new warehouse.
        clearOrderEvent(new HomeEvent.ClearOrderEvent());
        getOptionalData(true);

        getAlarmDate();
    }

    @Override
    public void saveRemark(String sellRemark, String refundRemark) {
        // Both remarks are kept; the label shows only the one for the active tab.
        binding.tvRemark.setText(mIsSell.get() ? sellRemark : refundRemark);
        mSaleRemark = sellRemark;
        mReturnRemark = refundRemark;
    }

    @Subscribe
    public void saveAddition(HomeEvent.SetAddition setAddition) {
        // Plan prices are summed as money strings starting from "0", so a null or empty list shows
        // div100 of "0". Two items priced 150 and 250 sum to "400" before div100 formats it.
        // draftsSelect also calls this directly.
        String totalAmount = "0";
        if (setAddition.mAdditionalBeans != null && setAddition.mAdditionalBeans.size() > 0) {
            for (AdditionalBean bean : setAddition.mAdditionalBeans) {
                totalAmount = MoneyUtils.addTwo(totalAmount, bean.getPlanPrice());
            }
        }

        mAdditionalBeans = setAddition.mAdditionalBeans;
        binding.tvAdditionalAmount.setText(MoneyUtils.div100(totalAmount));
    }

    @Subscribe
    public void defaultCustomer(HomeEvent.DefaultCustomerEvent customerEvent) {
        mCustomerBean = CustomerBean.optCustomerModel(customerEvent.customerBean);
        // Negative grade or id values are clamped to 0, so an id of -1 becomes discount id 0.
        mVipGrade = Math.max(mCustomerBean.getVipgrade(), 0);
        mDiscountId = Math.max(mCustomerBean.getId(), 0);
        // The switch state comes from the raw event bean's uid, not from the optCustomerModel
        // result; a uid above 0 means checked.
        boolean isAdditional = customerEvent.customerBean.getUid() > 0;
        if (customerWindow != null) {
            customerWindow.dismiss();
        }

        resetVipGrade(mVipGrade);
        resetCustomer(isAdditional, true);
        defaultVipDiscount();
        checkLoss(customerEvent.customerBean);
    }

    //草稿箱，忽略单
    @Subscribe
    public void saveDraftSelect(HomeEvent.UpdateDraftStatus updateDraftStatus) {
        // The outgoing draft is marked with status 0 before another draft replaces it.
        updateDraftStatus(mDraftEntity, 0);

        if (updateDraftStatus.isSaveDraft) {
            saveDraft(true);
            // When saving first, the selected draft is loaded 1000 ms later through a Handler
            // instead of at once.
            new Handler().postDelayed(() -> {
                //开启最新草稿缓存状态
                draftsSelect(new HomeEvent.DraftsItemSelectEvent(updateDraftStatus.draftEntity));
            }, 1000);
        } else {
            //开启最新草稿缓存状态
            draftsSelect(new HomeEvent.DraftsItemSelectEvent(updateDraftStatus.draftEntity));
        }
    }

    //草稿箱，忽略单
    @Subscribe
    public void saveDraftSelect(HomeEvent.SaveDraftEvent saveDraftEvent) {
        // A save event without a draft entity is flagged as an automatic save.
        isAutoSave.set(saveDraftEvent.draftEntity == null);
        saveDraft(true);
    }

    //选择草稿
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void draftsSelect(HomeEvent.DraftsItemSelectEvent draftsEvent) {
        // Sticky delivery on the main thread lets a draft selection posted before this screen
        // registered still arrive.
        mCustomerBean = CustomerBean.optCustomerModel(draftsEvent.draftEntity.getCustomer());
        mVipGrade = draftsEvent.draftEntity.getVipGrade() != null ? draftsEvent.draftEntity.getVipGrade() : 0;
        mDiscountId = draftsEvent.draftEntity.getDiscountId() != null ? draftsEvent.draftEntity.getDiscountId() : 0;

        mDraftEntity = draftsEvent.draftEntity != null ? draftsEvent.draftEntity : new DraftGoodsEntity();
        // A draft with save_discount equal to 1 restores the save-discount switch as checked.
        boolean isAdditional = draftsEvent.draftEntity.getSave_discount() == 1;
        // For merged or old-order drafts, resetCustomer sets the switch without detaching its
        // listener, so the change listener fires.
        boolean isCheckChange = draftsEvent.draftEntity.getThird_merge_order_id() > 0 || draftsEvent.draftEntity.getOld_order_id() > 0;

        if (draftsWindow != null) {
            draftsWindow.dismiss();
        }

        updateDraftStatus(draftsEvent.draftEntity, 1);
        // Both goods lists are replaced before calcGoods and calcMap recompute totals from them.
        sellAdapter.setNewInstance(draftsEvent.draftEntity.getSellGoods());//销
        refundAdapter.setNewInstance(draftsEvent.draftEntity.getRefundGoods());   //退
        calcGoods();
        calcMap();
        mSaleRemark = draftsEvent.draftEntity.getSellRemark();
        mReturnRemark = draftsEvent.draftEntity.getRefundRemark();
        saveAddition(new HomeEvent.SetAddition(draftsEvent.draftEntity.getAdditional_free_list()));
        mSendType.set(draftsEvent.draftEntity.getSend_type());

        resetVipGrade(mVipGrade);
        resetCustomer(isAdditional, isCheckChange);
        resetRemark();
        resetSendType();
        resetAddition();
        checkLoss(draftsEvent.draftEntity.getCustomer());

        // A merged draft allows editing but not a customer change; an old-order draft blocks
        // editing; any other draft allows both.
        if (draftsEvent.draftEntity.getThird_merge_order_id() > 0) {
            Constants.isOrderStay = false;
            Constants.isEditOrUpdate = true;
        } else if (draftsEvent.draftEntity.getOld_order_id() > 0) {
            Constants.isOrderStay = true;
            Constants.isEditOrUpdate = false;
        } else {
            Constants.isOrderStay = true;
            Constants.isEditOrUpdate = true;
        }

        //释放粘性事件
        EventBus.getDefault().removeStickyEvent(draftsEvent);
    }

    //删除草稿，清除订单
    @Subscribe
    public void clearOrderEvent(HomeEvent.ClearOrderEvent clearOrderEent) {
        //元数据处理，并更新状态
        handleDraftResult();
    }

    /**
     * Clears both goods lists and returns every order field to blank-order defaults before
     * refreshing the views.
     */
    @Override
    protected void handleDraftResult() {
        clearGoods(true);
        clearGoods(false);
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;

        // This must run before mDraftEntity is nulled below, so the previous draft gets status 0.
        updateDraftStatus(mDraftEntity, 0);

        mCustomerBean = CustomerBean.optCustomerModel(null);
        mSaleRemark = "";
        mReturnRemark = "";
        // Send type 1 displays as spot stock in resetSendType.
        mSendType.set(1);
        hasDeleteComplete = false;
        mAdditionalBeans = null;
        mDraftEntity = null;
        mVipGrade = 0;
        mDiscountId = 0;


        resetVipGrade(0);
        resetCustomer(false, false);
        resetRemark();
        resetSendType();
        resetAddition();
        defaultTab();

        // When the shared close flag is set, resetting the order also ends the screen.
        if (Constants.isClosePage) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Both popups are dismissed and dropped before the base teardown.
        if (mRemarkDialog != null) {
            mRemarkDialog.dismiss();
            mRemarkDialog = null;
        }
        if (customerWindow != null) {
            customerWindow.dismiss();
            customerWindow = null;
        }
        super.onDestroy();
    }

    @Override
    protected String[] getPageText() {
        // Supplies the base class with the sell tab label and the swap-confirmation prompt.
        return new String[]{
                "销",
                "是否将（销售/退货）商品对调"
        };
    }

    @Override
    protected void setConfiguration() {

    }

    @Override
    protected void exitPage() {
        // The order is reset before finishing, so the shared static flags return to their
        // defaults.
        handleDraftResult();
        finish();
    }

    @Override
    protected void swapSellOrRefundData() {
        // After the base class swaps the goods lists, the remarks are swapped to stay with their
        // goods.
        super.swapSellOrRefundData();
        String swapSellRemark = mSaleRemark;
        mSaleRemark = mReturnRemark;
        mReturnRemark = swapSellRemark;
        resetRemark();
    }

    @Override
    protected void checkShowRemarkDialog() {
        // The dialog shows the sell section only when sell quantity is above 0 and the refund
        // section only when refund quantity is above 0, with the active tab preselected.
        boolean isShowSell = sellTotalQty.get() > 0;
        boolean isShowRefund = refundTotalQty.get() > 0;
        boolean isHandSelect = mIsSell.get();

        if (mRemarkDialog == null) {
            mRemarkDialog = new BillRemarkDialog(getContext(), loadingDialog());
            mRemarkDialog.setCallback(this);
        }

        mRemarkDialog.setSaleRemark(mSaleRemark);
        mRemarkDialog.setReturnRemark(mReturnRemark);
        mRemarkDialog.show(isShowSell, isShowRefund, isHandSelect);
    }

    @Override
    protected void checkShowAdditionDialog() {
        Bundle bundle = new Bundle();
        if (mAdditionalBeans != null) {
            bundle.putParcelableArrayList("key_addition_list", (ArrayList<? extends Parcelable>) mAdditionalBeans);
        }

        double floatNum = 0;
        for (OpGoodsEntity sellBean : sellAdapter.getData()) {
            if (sellBean.getUnit_base_num() < sellBean.getMin_sale_num()) {
                floatNum += sellBean.getUnit_base_num();
            }
        }

        bundle.putString("key_addition_number", floatNum != 0 ? String.valueOf(floatNum) : null);
        startActivity(AdditionActivity.class, bundle);
    }

    //创建订单，切换会员
    @Override
    protected void switchDiscount(CompoundButton buttonView, boolean isChecked) {
        // The discount id is taken from the current customer whatever the switch state, then the
        // base class recalculates the discount.
        mDiscountId = mCustomerBean != null ? mCustomerBean.getId() : null;
        defaultVipDiscount();
    }

    @Override
    protected boolean disableScanner() {
        return false;
    }


    /**
     * 设置对应等级
     */
    private void resetVipGrade(int vipGrade) {
        // Grade 3 shows "V3"; 0 or below shows the no-member-price text.
        binding.tvExpandVip.setText((vipGrade > 0 ? String.format("V%s", vipGrade) : "无会员价"));
        vipAdapter.setSelectVipGrade(vipGrade);
    }

    /**
     * 设置对应客户信息
     */
    private void resetCustomer(boolean isAdditional, boolean isCheckChange) {
        binding.llCustmoerName.setText(mCustomerBean.getAlias());
        binding.llCustmoerGrade.setImageDrawable(AppHelper.getVipGradeDrawable(mCustomerBean.getVipgrade()));
        // The save-discount switch appears only for customers with a uid above 0, and frequent
        // goods are reloaded for that uid.
        binding.swSaveDiscount.setVisibility(mCustomerBean.getUid() > 0 ? View.VISIBLE : View.GONE);
        updateFrequentGoods(mCustomerBean.getUid());

        if (isCheckChange) {
            binding.swSaveDiscount.setChecked(isAdditional);
        } else {
            // The listener is detached while the checked state is set in code, so restoring a
            // state does not trigger mCheckedChangeListener.
            binding.swSaveDiscount.setOnCheckedChangeListener(null);
            binding.swSaveDiscount.setChecked(isAdditional);
            binding.swSaveDiscount.setOnCheckedChangeListener(mCheckedChangeListener);
        }
    }

    public void resetRemark() {
        // The remark row is visible only when the active tab has a quantity above 0.
        if (mIsSell.get()) {
            binding.rlRemarkVisit.setVisibility(sellTotalQty.get() > 0 ? View.VISIBLE : View.GONE);
        } else {
            binding.rlRemarkVisit.setVisibility(refundTotalQty.get() > 0 ? View.VISIBLE : View.GONE);
        }

        binding.tvRemark.setText(mIsSell.get() ? mSaleRemark : mReturnRemark);
    }

    public void resetSendType() {
        // Send type 1 shows spot stock; any other value shows ordered stock.
        binding.tvSendContent.setText(mSendType.get() == 1 ? "现货" : "订货");
    }

    public void resetAddition() {
        // Only a null list clears the amount; otherwise the text set by saveAddition stays.
        if (mAdditionalBeans == null) {
            binding.tvAdditionalAmount.setText("");
        }
    }

    //=============报警===================
    protected void getAlarmDate() {
        // Loads the shop's warehouses without a loading dialog and reads the alarm count from the
        // entry matching the saved warehouse id; errors are ignored and leave the banner
        // unchanged.
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<ShopWarehouseBean> data) {
                ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
                if(data != null && data.size() > 0 && warehouseBean != null) {
                    for(ShopWarehouseBean bean : data) {
                        if(bean.getId() == warehouseBean.getId()) {
                            setAlarmWarnCount(bean.getIs_warn());
                        }
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
            }
        });
    }

    private void setAlarmWarnCount(Integer count) {
        String alarmCountText = "当前仓库<font color=\"#ff5400\">" + count + "款</font>商品库存已达预警，<font color=\"#ff5400\">前往查看</font>";

        // The banner is shown only for a count above 0. The text is still set when the banner is
        // hidden, and fromHtml colors the count and the link text.
        binding.tvAlarmCount.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        binding.tvAlarmCount.setText(Html.fromHtml(alarmCountText));
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_china_type;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

}
