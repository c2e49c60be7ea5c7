/*
 * Shows a pending order that can hold a sale part and a return part. It loads the order either by
 * order id or, when no positive id is passed, by history parameters, and shows each part in its
 * own list behind a two-tab header. The load response first fills in each goods line, then
 * showOrderDetail stores the result in detailEntity, which voiding, customer binding, goods
 * editing and billing all read. Billing is a chain: startBilling builds update params and may warn
 * about unmatched attributes. checkDraftBox then looks for a server draft, then a local one, and
 * either hands a draft to the billing screen or runs billOrder, getCustomerDetail and
 * conversionSkuOrSpuGoods, which opens the SKU/SPU screen and posts a sticky draft event. Customer
 * selection and draft hand-off travel over EventBus, registered through the base class hooks.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.DraftGoodsEntity;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.order.OrderCodeBean;
import com.frame.core.model.order.OrderDetailBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderGoodsBean;
import com.frame.core.model.order.OrderUpdateBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.params.DraftParam;
import com.frame.core.params.OrderParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityOrderDetailStayBinding;
import com.zalbenor.business.event.HomeEvent;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.ui.componentUI.customer.CustomerListPopWindow;
import com.zalbenor.business.ui.componentUI.remark.CheckRemarkDialog;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyCustomDetailTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderStayDetailActivity extends NBaseDataActivity<ActivityOrderDetailStayBinding> implements OrderStayCallBack {

    /**
     * Boxed so onDestroy can clear it. A missing intent extra gives -1, which makes initData use
     * history mode instead of a live load.
     */
    private Integer orderId;


    // 待处理单据中点击订单详情显示历史浏览
    private Map<String, String> historyParams;

    /**
     * Both lists use the same adapter class. The sell adapter gets setStatus(..., true) and the
     * refund adapter false, and their getStatus values decide whether leaving the screen asks to
     * save.
     */
    private OrderStayDetailAdapter sellAdapter;
    private OrderStayDetailAdapter refundAdapter;

    /**
     * Created on the first tap of the switch button. The chosen mode comes back through
     * onBillType.
     */
    private BillPopWindow mBillPopWindow;
    /**
     * Built once and reused, so its confirm lambda reads warmParams rather than a captured params.
     * startBilling overwrites warmParams before each show, so confirming always bills with the
     * latest quantities.
     */
    private Dialog warmDialog;
    private OrderParams.Update warmParams;

    /**
     * Set only in showOrderDetail. It stays null until the first successful load, so the click
     * handlers check it before use.
     */
    private OrderDetailEntity detailEntity;

    /**
     * Created on the first void tap. Its confirm button calls back into onTovoidSubmit.
     */
    private TovoidDialog tovoidDialog;
    private int orderStatus;
    private CustomerListPopWindow customerWindow = null;

    /**
     * ocIdStr is added to the title in parentheses when non-empty. The four remark strings are
     * filled per part in showOrderDetail and feed both the remark rows and the CheckRemarkDialog
     * popups.
     */
    private String ocIdStr = "", saleRemark = "", returnRemark = "", saleCancelRemark = "", returnCancelRemark = "";
    /**
     * The warn flags copy each adapter's isWarn() after a load. False shows that part's warning
     * label and makes startBilling show the attribute-mismatch dialog. isOrderPrintType is true
     * when order_print_type is 2.
     */
    private boolean isSellWarn, isRefundWarn, isOrderPrintType;

    @Override
    protected void initParam() {
        // getIntExtra returns the -1 default when the caller passed no id.
        orderId = getIntent().getIntExtra("orderId", -1);
        // Unchecked cast from the intent's serializable extra. It is null when the screen is
        // opened for a live pending order.
        historyParams = (Map<String, String>) getIntent().getSerializableExtra("historyParams");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global flag checked on every resume. When it is true the detail is fetched again and the
        // flag is reset, so later resumes do not reload.
        if (Constants.isRefreshStayPage) {
            getOrderDetail(orderId);
            Constants.isRefreshStayPage = false;
        }
    }

    @Override
    protected void initData() {
        // The title stays blank until updateOrderTitle runs after the first load.
        mBinding.title.setText("");
        mBinding.rvSellGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRefundGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvSellGoodsList.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRefundGoodsList.addItemDecoration(new DivItemDecoration(getContext()));

        // Adapters are attached before any data arrives, so showOrderDetail only has to call
        // setNewInstance on them.
        mBinding.rvSellGoodsList.setAdapter(getSellAdapter());
        mBinding.rvRefundGoodsList.setAdapter(getRefundAdapter());
        // A positive id loads the live order. A null, 0 or -1 id falls back to history params,
        // e.g. orderId 0 goes to getOrderHistoryDetail.
        if (orderId != null && orderId > 0) {
            getOrderDetail(orderId);
        } else {
            getOrderHistoryDetail(historyParams);
        }
    }

    @Override
    protected void initViewObservable() {
        // Toolbar navigation and the hardware back key both go through onBeforeFinish, so unsaved
        // pending quantities always trigger the save prompt.
        mBinding.toolbar.setNavigationOnClickListener(view -> onBeforeFinish());
        mBinding.tvMore.setOnClickListener(view -> {
            // The last argument selects which pair the dialog shows: 0 for the ordinary remarks
            // here, 1 for the void remarks below.
            CheckRemarkDialog checkRemarkDialog = new CheckRemarkDialog(getContext(), saleRemark, returnRemark, 0);
            checkRemarkDialog.show();
        });
        mBinding.tvMoreVoid.setOnClickListener(view -> {
            CheckRemarkDialog checkRemarkDialog = new CheckRemarkDialog(getContext(), saleCancelRemark, returnCancelRemark, 1);
            checkRemarkDialog.show();
        });

        // 绑定客户
        mBinding.tvBindUser.setOnClickListener(view -> {
            // The permission is checked before the customer list opens. The chosen customer comes
            // back asynchronously through the DefaultCustomerEvent subscriber.
            if (!AppHelper.checkPermission("third.order.create"))
                showMessage("您没有该功能操作权限，请联系管理员授权");
            else {
                if (customerWindow == null)
                    customerWindow = new CustomerListPopWindow(getContext(), loadingDialog(), true);
                customerWindow.toggleAsDropDown(view);
            }

        });

        // 作废订单
        mBinding.tvTovoid.setOnClickListener(view -> {

            if (!AppHelper.checkPermission("third.order.cancel"))
                showMessage("您没有该功能操作权限，请联系管理员授权");
            else {
                // Without a loaded order there are no part ids or statuses to void, so the user is
                // asked to reopen the screen.
                if (detailEntity == null) {
                    showMessage("请重新进入刷新页面");
                    return;
                }

                if (tovoidDialog == null) {
                    tovoidDialog = new TovoidDialog(getContext());
                    tovoidDialog.setTovoidCallBack(this);
                }

                // A part can be offered for voiding only when it has goods and its status is 10
                // (pending). For example, sell_goods 3 with sale_status 20 gives sell_flag false.
                boolean sell_flag = detailEntity.getSell_goods() > 0 && detailEntity.getSale_status() == 10;
                boolean return_flag = detailEntity.getRefund_goods() > 0 && detailEntity.getReturn_status() == 10;

                tovoidDialog.setParams(sell_flag, return_flag);
                tovoidDialog.show();
            }
        });

        mBinding.tabLayout.setLeftTabTitle("销", "");
        mBinding.tabLayout.setRightTabTitle("退", "");

        // Switching tabs swaps the visible list and retitles the page from that part's own status,
        // so the title always describes the selected part.
        mBinding.tabLayout.setSelectTabListener(new MyCustomDetailTab.selectTab() {
            @Override
            public void tab1() {
                mBinding.flSellGoodsView.setVisibility(View.VISIBLE);
                mBinding.flRefundGoodsView.setVisibility(View.GONE);
                if (detailEntity != null)
                    updateOrderTitle(detailEntity.getSale_status(), ocIdStr);
            }

            @Override
            public void tab2() {
                mBinding.flSellGoodsView.setVisibility(View.GONE);
                mBinding.flRefundGoodsView.setVisibility(View.VISIBLE);
                if (detailEntity != null)
                    updateOrderTitle(detailEntity.getReturn_status(), ocIdStr);
            }
        });

        // 商品管理
        mBinding.tvSpgl.setOnClickListener(view -> {

            if (!AppHelper.checkPermission("third.order.create"))
                showMessage("您没有该功能操作权限，请联系管理员授权");
            else {
                // Opens the goods-matching screen in edit mode for this merged order id. Nothing
                // happens before the first load.
                if (detailEntity != null) {
                    Bundle param = new Bundle();
                    param.putInt("orderId", detailEntity.getId());
                    param.putBoolean("orderEdit", true);
                    startActivity(OrderStayRelevantActivity.class, param);
                }
            }
        });
        // 去开单
        mBinding.tvQkd.setOnClickListener(view -> {
            // Two gates in order: the account power check with code 2, then the create permission.
            if (!AppHelper.checkPower(2))
                showMessage("该账号没有开单权限");
            else {
                if (!AppHelper.checkPermission("third.order.create"))
                    showMessage("您没有该功能操作权限，请联系管理员授权");
                else {
                    if (detailEntity == null)
                        return;
                    // buyer_id 0 means no customer is bound. The user must confirm billing as a
                    // walk-in customer before startBilling runs.
                    if (detailEntity.getBuyer_id() == 0) {
                        Dialog unbindDialog = DialogUtils.createPublicDialog(getContext(), "未绑定客户", "当前订单未绑定客户，确定是否\n以“散客”身份去开单", (dialog, view1) -> {
                            dialog.dismiss();
                            startBilling();
                        });
                        unbindDialog.show();
                    } else
                        startBilling();
                }
            }
        });
        // 切换SPU/SKU
        mBinding.tvSwitch.setOnClickListener(view -> {
            // Created lazily and wired to this activity, so its selection reaches onBillType.
            if (mBillPopWindow == null) {
                mBillPopWindow = new BillPopWindow(getContext());
                mBillPopWindow.setBillCallback(this);
            }
            mBillPopWindow.toggle(view);
        });
        // Run at every setup with mode 1. It persists SKU mode to ConfigShared and labels the
        // billing button, so each opening starts from SKU billing whatever was chosen before.
        onBillType(1, "SKU结算");
    }

    /**
     * Renders a loaded order into every header, tab, remark and list view. It also stores the
     * order in detailEntity and recomputes the warning flags at the end.
     */
    private void showOrderDetail(OrderDetailEntity data) {
        isOrderPrintType = data.getOrder_print_type() == 2;

        // In history mode every status is forced to 2. updateOrderTitle then hides the void,
        // goods-management and billing buttons, and the adapters receive 2, so onBeforeFinish
        // closes without a prompt.
        if (historyParams != null) {
            data.setStatus(2);
            data.setSale_status(2);
            data.setReturn_status(2);

            if (data.getSell_goods() > 0)
                data.getSale_order().getOrder().setStatus(2);
            if (data.getRefund_goods() > 0)
                data.getReturn_order().getOrder().setStatus(2);

        }
        detailEntity = data;

        StringBuilder titleTv = new StringBuilder("");
        // With both parts present, both order numbers and both remark sets are shown and the title
        // reads sale/return. Otherwise only the present part's fields are filled, and the title is
        // empty when neither part has goods.
        if (data.getSell_goods() > 0 && data.getRefund_goods() > 0) {
            titleTv.append("销售单").append("/").append("退货单");

            mBinding.tvSaleSn.setText(String.format("销售单号：%s", data.getSale_order().getOrder().getOrder_sn()));
            mBinding.tvReturnSn.setText(String.format("退货单号：%s", data.getReturn_order().getOrder().getOrder_sn()));

            mBinding.tvSaleSn.setVisibility(View.VISIBLE);
            mBinding.tvReturnSn.setVisibility(View.VISIBLE);

            saleRemark = data.getSale_order().getOrder().getRemark();
            returnRemark = data.getReturn_order().getOrder().getRemark();
            saleCancelRemark = data.getSale_order().getOrder().getCancel_remark();
            returnCancelRemark = data.getReturn_order().getOrder().getCancel_remark();
            // The title starts from the sale status. The tab click below may retitle it from the
            // return status.
            updateOrderTitle(data.getSale_status(), ocIdStr);

            if (orderStatus == 10) {
                if (data.getSale_status() == -1)
                    mBinding.tabLayout.setTabPosition(1);
                if (data.getReturn_status() == -1)
                    mBinding.tabLayout.setTabPosition(0);
            } else if (orderStatus == -1) {
                if (data.getReturn_status() == -1)
                    mBinding.tabLayout.setTabPosition(1);
                if (data.getSale_status() == -1)
                    mBinding.tabLayout.setTabPosition(0);

            }
            mBinding.tabLayout.performOnClick();

        } else {
            // 销售单
            if (data.getSell_goods() > 0) {
                titleTv.append("销售单");

                mBinding.tvSaleSn.setText(String.format("销售单号：%s", data.getSale_order().getOrder().getOrder_sn()));
                mBinding.tvSaleSn.setVisibility(View.VISIBLE);

                saleRemark = data.getSale_order().getOrder().getRemark();
                saleCancelRemark = data.getSale_order().getOrder().getCancel_remark();
                updateOrderTitle(data.getSale_status(), ocIdStr);

                // Selects the sale tab so its list and title show, since no return part exists to
                // compete.
                mBinding.tabLayout.performSaleClick();
            }
            // 退货单
            if (data.getRefund_goods() > 0) {
                titleTv.append("退货单");

                mBinding.tvReturnSn.setText(String.format("退货单号：%s", data.getReturn_order().getOrder().getOrder_sn()));
                mBinding.tvReturnSn.setVisibility(View.VISIBLE);

                returnRemark = data.getReturn_order().getOrder().getRemark();
                returnCancelRemark = data.getReturn_order().getOrder().getCancel_remark();
                updateOrderTitle(data.getReturn_status(), ocIdStr);

                // If both counts were positive the branch above would have run, so this is the
                // return-only case and the return tab is selected.
                mBinding.tabLayout.performReturnClick();
            }
        }

        mBinding.tvOrderType.setText(titleTv.toString());
        mBinding.tvCreateTime.setText(data.getCreated_time());
        mBinding.tvBuyerName.setText(AppHelper.null2s(data.getBuyer_user()));
        mBinding.tvBuyerPhone.setText(AppHelper.null2s(data.getPhone()));
        mBinding.tvBindUser.setText(data.getBuyer_id() == 0 ? "绑定客户" : "更改绑定");
        mBinding.tvBindUser.setVisibility(historyParams == null ? View.VISIBLE : View.GONE);
        mBinding.tvOrderFrom.setText(AppHelper.getStayFrom(data.getOrder_from()));
        mBinding.tvOrderFrom.setVisibility(View.VISIBLE);

        // Cancel time and canceller name go through null2No so the line still renders for orders
        // that were never voided.
        mBinding.tvCancelName.setText(String.format("作废时间：%s    %s", AppHelper.null2No(data.getCancel_time()), AppHelper.null2No(data.getCancel_name())));

        // Each remark row shows only when its text is non-empty, prefixed with sale or return. The
        // whole block hides only when both are empty.
        boolean isHide = TextUtils.isEmpty(saleRemark) && TextUtils.isEmpty(returnRemark);
        mBinding.tvSaleRemark.setText(!TextUtils.isEmpty(saleRemark) ? "销：" + saleRemark : "");
        mBinding.tvReturnRemark.setText(!TextUtils.isEmpty(returnRemark) ? "退：" + returnRemark : "");
        mBinding.tvSaleRemark.setVisibility(!TextUtils.isEmpty(saleRemark) ? View.VISIBLE : View.GONE);
        mBinding.tvReturnRemark.setVisibility(!TextUtils.isEmpty(returnRemark) ? View.VISIBLE : View.GONE);
        mBinding.llRemark.setVisibility(isHide ? View.GONE : View.VISIBLE);

        boolean isHideVoid = TextUtils.isEmpty(saleCancelRemark) && TextUtils.isEmpty(returnCancelRemark);
        mBinding.tvSaleRemarkVoid.setText(!TextUtils.isEmpty(saleCancelRemark) ? "销：" + saleCancelRemark : "");
        mBinding.tvReturnRemarkVoid.setText(!TextUtils.isEmpty(returnCancelRemark) ? "退：" + returnCancelRemark : "");
        mBinding.tvSaleRemarkVoid.setVisibility(!TextUtils.isEmpty(saleCancelRemark) ? View.VISIBLE : View.GONE);
        mBinding.tvReturnRemarkVoid.setVisibility(!TextUtils.isEmpty(returnCancelRemark) ? View.VISIBLE : View.GONE);
        mBinding.llRemarkVoid.setVisibility(isHideVoid ? View.GONE : View.VISIBLE);

        // Sale tab badge: number of goods lines, quantity with a void suffix when the sale part's
        // status is -1, and the state code.
        if (data.getSell_goods() > 0) {
            mBinding.tabLayout.setSaleKNumber(data.getSell_goods());
            mBinding.tabLayout.setSaleNumber(data.getSell_num(), data.getSale_order().getOrder().getStatus() == -1 ? "(作废)" : "");
            mBinding.tabLayout.setSaleState(data.getSale_order().getOrder().getStatus());
            mBinding.tabLayout.setSaleAmountTotal("", true);

            // The status is set before the data so the adapter binds rows with the right mode.
            // onCalculate then runs for the sale side.
            sellAdapter.setStatus(data.getSale_order().getOrder().getStatus(), true);
            sellAdapter.setNewInstance(data.getSale_order().getDetail());
            onCalculate(true);
        }
        if (data.getRefund_goods() > 0) {
            mBinding.tabLayout.setReturnKNumber(data.getRefund_goods());
            mBinding.tabLayout.setReturnNumber(data.getRefund_num(), data.getReturn_order().getOrder().getStatus() == -1 ? "(作废)" : "");
            mBinding.tabLayout.setReturnState(data.getReturn_order().getOrder().getStatus());
            mBinding.tabLayout.setReturnAmountTotal("", true);

            refundAdapter.setStatus(data.getReturn_order().getOrder().getStatus(), false);
            refundAdapter.setNewInstance(data.getReturn_order().getDetail());
            onCalculate(false);
        }

        // The delivery block appears only when both phone and address are non-empty. Otherwise it
        // keeps its layout visibility.
        if (data.getThird_order_extm() != null) {
            String phone = data.getThird_order_extm().getPhone();
            String address = data.getThird_order_extm().getAddress();
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(address)) {
                mBinding.tvExtmContent.setText(String.format("%s\n%s", phone, address));
                mBinding.llExtmView.setVisibility(View.VISIBLE);
            }
        }

        // Read after both adapters have their data. A true flag hides that part's warning label,
        // and the inverted flags drive the tab header's warning marks.
        isSellWarn = sellAdapter.isWarn();
        isRefundWarn = refundAdapter.isWarn();
        mBinding.tvSellWarn.setVisibility(isSellWarn ? View.GONE : View.VISIBLE);
        mBinding.tvRefundWarn.setVisibility(isRefundWarn ? View.GONE : View.VISIBLE);
        mBinding.tabLayout.setWarnView(!isSellWarn, !isRefundWarn);

    }

    /**
     * Live and history loads share one response handler, so both go through the same line filling
     * and rendering.
     */
    private void getOrderDetail(int orderId) {
        OrderDetailEntity.getOrderStayData(orderId, getDetailResponse());
    }

    private void getOrderHistoryDetail(Map<String, String> historyParams) {
        OrderDetailEntity.getOrderHistoryData(historyParams, AppHelper.getShopId(), getDetailResponse());
    }

    /**
     * Each load gets a fresh callback. Parts that are present are filled in line by line first.
     * The buyer name falls back to the bound third-party phone when empty, so the header is never
     * blank for bound third-party buyers.
     */
    private ResponseFlowable<OrderDetailEntity> getDetailResponse() {
        return new ResponseFlowable<OrderDetailEntity>(loadingDialog()) {
            @Override
            public void onSuccess(OrderDetailEntity data) {
                if (data.getSale_order() != null)
                    updateOrder(data.getSale_order());
                if (data.getReturn_order() != null)
                    updateOrder(data.getReturn_order());
                data.setBuyer_user(StringUtils.isEmpty(data.getBuyer_user()) ? data.getThird_bind_user_phone() : data.getBuyer_user());
                showOrderDetail(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        };
    }

    /**
     * Fills the middle_* display fields, preferring the shop's own value and falling back to the
     * third-party value. It then marks each line by comparing it with the previous line only.
     * Example: (A,red),(A,red),(A,blue),(B,red) gives showType 0,2,1,0. Grouping therefore depends
     * on the detail list arriving ordered by item number, then color.
     */
    private void updateOrder(OrderDetailBean order) {
        String item_no = null;
        String color = null;
        for (OrderGoodsBean item : order.getDetail()) {

            // 组装模拟商品图片、货号、颜色、尺码
            item.setMiddle_pic(StringUtils.isEmpty(item.getPic_url()) ? item.getThird_pic() : item.getPic_url());
            item.setMiddle_item_no(StringUtils.isEmpty(item.getItem_no()) ? item.getThird_item_no() : item.getItem_no());
            item.setMiddle_color(StringUtils.isEmpty(item.getColor()) ? item.getThird_color() : item.getColor());
            item.setMiddle_size(StringUtils.isEmpty(item.getSize()) ? item.getThird_size() : item.getSize());

            // 添加类型：新增货号、新增颜色、新增尺码
            if (!item.getMiddle_item_no().equals(item_no)) {
                item.setShowType(0);
                item_no = item.getMiddle_item_no();
                color = item.getMiddle_color();
            } else {
                if (!item.getMiddle_color().equals(color)) {
                    item.setShowType(1);
                    color = item.getMiddle_color();
                } else {
                    item.setShowType(2);
                }
            }

        }
    }


    @Override
    protected ActivityOrderDetailStayBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityOrderDetailStayBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the inputs lets the instance release the id and history map once it is gone.
        orderId = null;
        historyParams = null;

        // Open popups are dismissed before the references are dropped.
        if (customerWindow != null) {
            customerWindow.dismiss();
            customerWindow = null;
        }

        if (tovoidDialog != null) {
            tovoidDialog.dismiss();
            tovoidDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It is routed to the same save prompt as the toolbar
        // arrow.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBeforeFinish();
                break;
        }
        return false;
    }

    private void onBeforeFinish() {
        // The prompt appears only when either part is still status 10. "Return without saving"
        // just finishes. "Return and save" calls updateOrder(false), which finishes only after the
        // server accepts the quantities.
        if (sellAdapter.getStatus() != 10 && refundAdapter.getStatus() != 10)
            finish();
        else {
            Dialog dialog = DialogUtils.createPublicDialog(getContext(), "提示", "返回是否保存订单数据", "返回不保存", "返回并保存", (dialog1, v) -> {
                dialog1.dismiss();
                finish();
            }, (dialog1, v) -> {
                dialog1.dismiss();
                updateOrder(false);
            });
            dialog.show();
        }
    }

    @Override
    public void onCalculate(boolean isSell) {

    }

    @Override
    public void onReasonSubmit(int failure_reason_id) {

    }

    @Override
    public void onPrintSubmit(List<OrderCodeBean> tempCodes, boolean isChecked) {

    }

    @Override
    public void onShowReasonDialog(long edit_reason_id) {

    }

    /**
     * Builds the void request for the merged order. order_id lists the chosen part ids separated
     * by a comma, e.g. both checked gives "101,202", and only return gives "202".
     */
    @Override
    public void onTovoidSubmit(boolean isCheckSell, boolean isCheckReturn, String remark) {
        // The dialog closes first, so a failed request leaves the user on the detail screen with
        // an error message.
        tovoidDialog.dismiss();
        if (detailEntity != null) {
            OrderParams.Cancel params = new OrderParams.Cancel();
            params.setShop_id(detailEntity.getShop_id() + "");
            params.setMerge_order_id(detailEntity.getId() + "");  // 合并订单ID
            StringBuilder str = new StringBuilder();
            if (isCheckSell && detailEntity.getSale_order() != null)
                str.append(detailEntity.getSale_order().getOrder().getId());
            if (isCheckSell && isCheckReturn)
                str.append(",");
            if (isCheckReturn && detailEntity.getReturn_order() != null)
                str.append(detailEntity.getReturn_order().getOrder().getId());
            params.setOrder_id(str.toString());// 作废订单ID
            params.setRemark(remark);
            tovoidOrder(params);
        }
    }

    /**
     * Closes the mode popup if it exists and persists the mode. The mode later decides the billing
     * screen: 2 opens SpuActivity, 3 opens SkuHalfActivity, and anything else opens SkuActivity.
     */
    @Override
    public void onBillType(int billType, String billText) {
        if (mBillPopWindow != null)
            mBillPopWindow.toggleDismiss();
        ConfigShared.instance().setSkuBillMode(billType);
        mBinding.tvQkd.setText(billText);
    }

    /**
     * On success it removes any local draft tied to this merged order and asks the pending (10)
     * and voided (-1) order lists to refresh. It then reloads this order so statuses and buttons
     * show the void.
     */
    private void tovoidOrder(OrderParams.Cancel params) {
        OrderDetailEntity.cancelStayOrder(params, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                showMessage("订单作废成功");
                // The merged id is read before the reload replaces detailEntity.
                int merge_order_id = detailEntity.getId();       // 获取该订单合并ID

                DraftDaoImpl.instance().deleteDraftByThirdId(merge_order_id);

                EventBus.getDefault().post(new OrderEvent.RefreshOrderListEvent(10));
                EventBus.getDefault().post(new OrderEvent.RefreshOrderListEvent(-1));
                getOrderDetail(merge_order_id);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the current quantity of every line in both lists under this order number and billing
     * mode. On success the screen closes unless isPrintInterrupt is true.
     */
    private void updateOrder(boolean isPrintInterrupt) {
        if (detailEntity == null)
            return;

        OrderParams.Update params = new OrderParams.Update();
        params.setOrder_sn(detailEntity.getOrder_sn());
        params.setShop_id(detailEntity.getShop_id() + "");
        params.setOrder_mode(ConfigShared.instance().isSkuBillMode() + "");

        List<OrderParams.Update.DetailBean> sell = new ArrayList<>();
        List<OrderParams.Update.DetailBean> refund = new ArrayList<>();

        for (OrderGoodsBean item : getSellAdapter().getData()) {
            OrderParams.Update.DetailBean bean = new OrderParams.Update.DetailBean();
            bean.setNum(AppHelper.formatQty(item.getNum()));// 以格式化的形式传递数值
            bean.setOrder_detail_id(item.getId() + "");
            sell.add(bean);
        }
        for (OrderGoodsBean item : getRefundAdapter().getData()) {
            OrderParams.Update.DetailBean bean = new OrderParams.Update.DetailBean();
            bean.setNum(AppHelper.formatQty(item.getNum()));// 以格式化的形式传递数值
            bean.setOrder_detail_id(item.getId() + "");
            refund.add(bean);
        }
        params.setSale_order(sell);
        params.setReturn_order(refund);

        OrderUpdateBean.updateOrder(params, new ResponseFlowable<OrderUpdateBean>(loadingDialog()) {
            @Override
            public void onSuccess(OrderUpdateBean data) {
                if (!isPrintInterrupt)
                    finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void updateOrderTitle(int status, String other) {
        // The base title comes from the string resource. A status suffix and, when present,
        // ocIdStr are added to it.
        String titleName = AppConfig.get_resource().getText(R.string.order_detail_title) + "";
        // Mapping: 10 pending with void visible; 2 pending and 20 settled, both hiding void, goods
        // management and billing; -1 voided with the cancel line visible; other codes leave the
        // buttons as they are. Example: status 20 with empty ocIdStr gives "<title>-已结算".
        switch (status) {
            case 10:
                titleName += "-待处理";
                mBinding.tvTovoid.setVisibility(View.VISIBLE);
                mBinding.tvCancelName.setVisibility(View.GONE);
                break;
            case 2:
            case 20:
                titleName += String.format("%s", status == 2 ? "-待处理" : "-已结算");

                mBinding.tvTovoid.setVisibility(View.INVISIBLE);
                mBinding.tvCancelName.setVisibility(View.GONE);
                mBinding.tvSpgl.setVisibility(View.GONE);
                mBinding.tvQkd.setVisibility(View.GONE);
                break;
            case -1:
                titleName += "-已作废";
                mBinding.tvTovoid.setVisibility(View.INVISIBLE);
                mBinding.tvCancelName.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Example: "<title>-待处理" with other "X1" becomes "<title>-待处理(X1)".
        if (!StringUtils.isEmpty(other))
            titleName = String.format("%s(%s)", titleName, other);
        mBinding.title.setText(titleName);

    }

    /**
     * Lazy getter so initData and the update builders share one instance. The activity is passed
     * as the adapter's callback.
     */
    private OrderStayDetailAdapter getSellAdapter() {
        if (sellAdapter == null) {
            sellAdapter = new OrderStayDetailAdapter(this);
        }
        return sellAdapter;
    }

    private OrderStayDetailAdapter getRefundAdapter() {
        if (refundAdapter == null) {
            refundAdapter = new OrderStayDetailAdapter(this);
        }
        return refundAdapter;
    }

    /**
     * Receives the customer picked in CustomerListPopWindow. Id 0 is the walk-in customer and is
     * refused. Otherwise the wording depends on whether a buyer is already bound, and confirming
     * binds, closes the list and closes the dialog.
     */
    @Subscribe
    public void selectSingleCustomer(HomeEvent.DefaultCustomerEvent event) {
        if (detailEntity == null)
            return;
        if (event.customerBean.getId() == 0) {
            showMessage("不支持绑定散客");
        } else {
            boolean isBind = detailEntity.getBuyer_id() > 0;
            String typeTitle = isBind ? "解绑并重新关联" : "绑定";
            String typeDes = isBind ? "选择客户已经绑定了，是否解绑原来客\n户关联，并重新绑定新的" : "是否绑定该客户";

            Dialog dialog = DialogUtils.createPublicDialog(getContext(), typeTitle, typeDes, (dialog1, view) -> {
                bindCustomer(event.customerBean);
                customerWindow.dismiss();
                dialog1.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 绑定客户
     *
     * @param bean
     */
    private void bindCustomer(CustomerBean bean) {
        CustomerParams.BindThird params = new CustomerParams.BindThird();
        params.setCustomer_id(bean.getId());// 新用户ID
        params.setUn_customer_id(detailEntity.getCustomer_id());// 旧用户ID
        params.setShop_id(detailEntity.getShop_id());
        params.setNhb_uid(detailEntity.getThird_bind_user_id());
        params.setNhb_phone(detailEntity.getThird_bind_user_phone());
        params.setOrder_from(detailEntity.getOrder_from());

        if (bean.getId() != detailEntity.getCustomer_id()) {
            CustomerBean.bindCustomer(params, new ResponseFlowable<CustomerBean>(loadingDialog()) {
                @Override
                public void onSuccess(CustomerBean data) {

                    detailEntity.setCustomer_id(data.getId());
                    detailEntity.setBuyer_id(data.getUid());
                    detailEntity.setBuyer_user(data.getAlias());
                    detailEntity.setPhone(data.getPhone());
                    detailEntity.setBuyer_arrears(Integer.parseInt(data.getReceivable())); // 绑定客户后更新应欠金额

                    refreshBindCustomer();
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        } else {
            showMessage("不能换绑自己");
        }
    }


    /**
     * Updates only the buyer rows and bind button, not the lists, since binding does not change
     * goods.
     */
    private void refreshBindCustomer() {
        mBinding.tvBuyerName.setText(AppHelper.null2s(detailEntity.getBuyer_user()));
        mBinding.tvBuyerPhone.setText(AppHelper.null2s(detailEntity.getPhone()));
        mBinding.tvBindUser.setText(detailEntity.getBuyer_id() == 0 ? "绑定客户" : "更改绑定");
        mBinding.tvBindUser.setVisibility(historyParams == null ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the same update params as updateOrder(boolean) from the two lists. If either part has
     * unmatched attributes, the warning dialog is shown: "Go link" triggers the goods-management
     * button, and "Go bill" continues with warmParams. Otherwise it goes straight to the draft
     * check.
     */
    private void startBilling() {
        if (detailEntity == null)
            return;
        OrderParams.Update params = new OrderParams.Update();
        params.setOrder_sn(detailEntity.getOrder_sn());
        params.setShop_id(detailEntity.getShop_id() + "");
        params.setOrder_mode(ConfigShared.instance().isSkuBillMode() + "");


        List<OrderParams.Update.DetailBean> sell = new ArrayList<>();
        List<OrderParams.Update.DetailBean> refund = new ArrayList<>();

        for (OrderGoodsBean item : sellAdapter.getData()) {
            OrderParams.Update.DetailBean bean = new OrderParams.Update.DetailBean();
            bean.setNum(AppHelper.formatQty(item.getNum()));// 以格式化的形式传递数值
            bean.setOrder_detail_id(item.getId() + "");
            sell.add(bean);
        }
        for (OrderGoodsBean item : refundAdapter.getData()) {
            OrderParams.Update.DetailBean bean = new OrderParams.Update.DetailBean();
            bean.setNum(AppHelper.formatQty(item.getNum()));// 以格式化的形式传递数值
            bean.setOrder_detail_id(item.getId() + "");
            refund.add(bean);
        }
        params.setSale_order(sell);
        params.setReturn_order(refund);

        if (!isSellWarn || !isRefundWarn) {
            if (warmDialog == null) {
                warmDialog = DialogUtils.createPublicDialog(getContext(), "部分商品资料属性不存在", "开单时，匹配不上的属性将无法匹配\n订单，开单时只能通过人工录入或先关联\n后在进行结算", "去关联", "去开单", (dialog, view) -> {
                    dialog.dismiss();
                    mBinding.tvSpgl.performClick();
                }, (dialog, view) -> {
                    dialog.dismiss();
                    checkDraftBox(warmParams);
                });
            }
            warmParams = params;
            warmDialog.show();
        } else
            checkDraftBox(params);
    }

    // 草稿箱检测：先查线上草稿，失败或无草稿时查本地
    private void checkDraftBox(OrderParams.Update params) {
        // Queries server drafts for this shop and merged order with status 1.
        DraftParam draftParam = new DraftParam();
        draftParam.setShopId(detailEntity.getShop_id());
        draftParam.setThird_merge_order_id(detailEntity.getId());
        draftParam.setStatus(1);

        DraftListEntity.draftList(draftParam, new ResponseFlowable<DraftListEntity>(loadingDialog()) {
            @Override
            public void onSuccess(DraftListEntity data) {
                // Only the first returned draft is used. Its JSON is parsed into a
                // DraftGoodsEntity and given the server's sn so later saves hit the same draft.
                if (data.getData().size() > 0) {
                    DraftListEntity.DataBean dataBean = data.getData().get(0);
                    DraftGoodsEntity cacheBo = GsonNewFactory.getGson().fromJson(dataBean.getJson_draft(), DraftGoodsEntity.class);
                    cacheBo.setSn(dataBean.getSn());// 更新从网络获取的草稿ID
                    showSelectDraft(params, cacheBo);
                } else
                    checkLocalDraftBox(orderId, params);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // A network failure is treated like "no server draft", and the local database is
                // consulted instead.
                checkLocalDraftBox(orderId, params);
            }
        });

    }

    /**
     * 检测相同订单
     *
     * @param merge_order_id
     * @param params
     */
    private void checkLocalDraftBox(int merge_order_id, OrderParams.Update params) {
        // Looks up a local draft by merged order id. Finding one offers it to the user; finding
        // none bills straight from the detail.
        DraftGoodsEntity cacheBo = DraftDaoImpl.instance().getUnDraftByShopId(merge_order_id);
        if (cacheBo != null)
            showSelectDraft(params, cacheBo);
        else
            billOrder(params);
    }

    /**
     * Lets the user pick between the stored draft and the current detail. "No" bills from the
     * detail. "Yes" opens the screen for the current mode and posts the draft as a sticky event,
     * which EventBus keeps so the new screen receives it when it registers.
     */
    private void showSelectDraft(OrderParams.Update params, DraftGoodsEntity cacheBo) {
        Dialog unbindDialog = DialogUtils.createPublicDialog(getContext(), "提示", "当前待处理订单存在草稿，是否使用草稿\n\n否-以当前详情开单；是-读取已存草稿开单", "否", "是", (dialog, view) -> {
            dialog.dismiss();
            billOrder(params);
        }, (dialog, view) -> {
            dialog.dismiss();
            if (ConfigShared.instance().isSkuBillMode() == 2)
                startActivity(SpuActivity.class);
            else if (ConfigShared.instance().isSkuBillMode() == 3)
                startActivity(SkuHalfActivity.class);
            else
                startActivity(SkuActivity.class);
            EventBus.getDefault().postSticky(new HomeEvent.DraftsItemSelectEvent(cacheBo));
        });
        unbindDialog.show();
    }

    /**
     * Pushes the current quantities to the server first. The response carries the matched and
     * unmatched goods used to build the draft.
     */
    private void billOrder(OrderParams.Update params) {
        OrderUpdateBean.updateOrder(params, new ResponseFlowable<OrderUpdateBean>(loadingDialog()) {
            @Override
            public void onSuccess(OrderUpdateBean data) {

                getCustomerDetail(data);

            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void getCustomerDetail(OrderUpdateBean updateDate) {
        // Fetches the bound buyer. The customer model starts from optCustomerModel(null) and is
        // only filled in when the returned alias is not the walk-in customer, so walk-in orders
        // keep the default model.
        CustomerInfoBean.getCustomerInfo(detailEntity.getBuyer_id(), new ResponseFlowable<CustomerInfoBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerInfoBean data) {

                CustomerBean cacheBean = CustomerBean.optCustomerModel(null);
                if (!AppHelper.checkSanKe(data.getCustomer().getAlias())) {
                    cacheBean.setId(data.getCustomer().getId());
                    cacheBean.setVipgrade(data.getCustomer().getVipgrade());
                    cacheBean.setUid(detailEntity.getBuyer_id());
                    cacheBean.setAlias(detailEntity.getBuyer_user());
                    cacheBean.setDiscountName(detailEntity.getBuyer_user());
                    cacheBean.setShopid(detailEntity.getShop_id());
                    cacheBean.setShopName(detailEntity.getShop_name());

                    cacheBean.setMerchantid(detailEntity.getMerchant_id());
                    cacheBean.setPhone(detailEntity.getPhone());
                }

                conversionSkuOrSpuGoods(updateDate, cacheBean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 跳转开单页面结算
     *
     * @param updateBean
     * @param customerBean
     */
    private void conversionSkuOrSpuGoods(OrderUpdateBean updateBean, CustomerBean customerBean) {
        // Opens the billing screen for the saved mode, then posts the sticky draft it will load.
        // The draft holds the merged order id, unbound goods of both parts, the customer and its
        // discount grade, both remarks, discount lock 1 and send type 1.
        if (ConfigShared.instance().isSkuBillMode() == 2)
            startActivity(SpuActivity.class);
        else if (ConfigShared.instance().isSkuBillMode() == 3)
            startActivity(SkuHalfActivity.class);
        else
            startActivity(SkuActivity.class);

        DraftGoodsEntity entity = new DraftGoodsEntity();
        entity.setThird_merge_order_id(detailEntity.getId());
        entity.setThird_sale_un_bind_goods(updateBean.getSale_un_bind_goods());
        entity.setThird_return_un_bind_goods(updateBean.getReturn_un_bind_goods());
        entity.setCustomer(customerBean);
        entity.setDiscountId(customerBean.getId());
        entity.setVipGrade(customerBean.getVipgrade());
        entity.setCreateTime(TimeUtils.getNowString());
        entity.setSellRemark(saleRemark);
        entity.setRefundRemark(returnRemark);
        entity.setSave_discount(1); // 设置第一次结算时折扣锁定
        entity.setSend_type(1);
        entity.setSellGoods(packageGoods(detailEntity.getSale_order(), updateBean.getSale_goods())); // 插入销售商品
        entity.setRefundGoods(packageGoods(detailEntity.getReturn_order(), updateBean.getReturn_goods())); // 插入退货商品

        EventBus.getDefault().postSticky(new HomeEvent.DraftsItemSelectEvent(entity));
    }

    /**
     * Converts server goods into billing lines. Null inputs or an empty list return an empty list.
     * cid and sid join the color or size id with shop_goods_id as decimal text, e.g. color 12 and
     * goods 345 give 12345. Sort counts down per new item number: for items A,A,B, num is 4,
     * giving sorts 3,3,2. After marking, the list is reversed.
     */
    public List<OpGoodsEntity> packageGoods(OrderDetailBean order, List<OrderUpdateBean.GoodsBean> list) {
        List<OpGoodsEntity> goodsEntities = new ArrayList<>();
        if (null != order && null != list) {
            if (list.size() > 0) {
                String item_no = null;
                int index = 0;
                int num = list.size() + 1;
                for (OrderUpdateBean.GoodsBean goodsBean : list) {
                    OpGoodsEntity goods = new OpGoodsEntity();
                    goods.setSkuId(goodsBean.getSku_id());
                    goods.setCid(Long.parseLong(String.format("%s%s",
                            goodsBean.getColor_id(),
                            goodsBean.getShop_goods_id())));
                    goods.setSid(Long.parseLong(String.format("%s%s",
                            goodsBean.getSize_id(),
                            goodsBean.getShop_goods_id())));
                    goods.setColor(goodsBean.getColor());
                    goods.setSize(goodsBean.getSize());
                    goods.setItemNo(goodsBean.getItem_no());
                    goods.setShort_title(goodsBean.getShort_title());
                    goods.setIs_match_fav_price(0); // 不匹配
                    goods.setPrice(goodsBean.getPrice());
                    goods.setFavPrice(goodsBean.getPrice());
                    goods.setQty(goodsBean.getNum());
                    goods.setGid(goodsBean.getShop_goods_id());
                    // index grows only when the item number changes from the previous line, so
                    // lines of one item share a sort value.
                    if (!goodsBean.getItem_no().equals(item_no)) {
                        item_no = goodsBean.getItem_no();
                        index++;
                    }
                    goods.setSort(num - index);
                    goodsEntities.add(goods);
                }
                resetOpGoodsList(goodsEntities);
                if (goodsEntities.size() > 0)
                    Collections.reverse(goodsEntities);
            }
        }
        return goodsEntities;
    }

    /**
     * Marks display groups in the list's current order, before packageGoods reverses it. Type 0
     * needs both item number and cid to change, type 1 a new cid only, and type 2 an unchanged
     * cid. Every line also gets model 1.
     */
    private void resetOpGoodsList(List<OpGoodsEntity> data) {
        String item_no = null;
        long cid = 0;
        for (OpGoodsEntity item : data) {
            if (!item.getItemNo().equals(item_no) && item.getCid() != cid)
                item.setShowType(0);
            else {
                if (item.getCid() != cid)
                    item.setShowType(1);
                else
                    item.setShowType(2);
            }
            item.setModel(1);
            item_no = item.getItemNo();
            cid = item.getCid();
        }
    }
}
