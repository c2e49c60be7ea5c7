/*
 * Gathers search conditions for the transaction records of one entity and opens
 * CashSearchResultActivity with them. Toggle commands flip an ObservableBoolean in ui and add or
 * remove a status or pay-type code in a set. The seller and record-type choices arrive as
 * SellerEvent and OrderTypeEvent through EventBus, and each one closes its dialog. A date range
 * comes from a picker whose listener writes straight into param. search turns all of this into
 * TransactionParam fields and only navigates when the params' hasParam() check passes.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;
import com.zalbenor.business.ui.customerUI.CashSearchResultActivity;
import com.zalbenor.business.ui.orderUI.vm.OrderTypeEvent;
import com.zalbenor.business.ui.orderUI.vm.SellerEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.CustomPickerDialog01;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.TransactionParam;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.model.MerchantsListBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 流水搜索条件
 */
public class CashSearchViewModel extends NBaseViewModel {
    /**
     * Created once in the constructor and reused for every search.
     */
    private TransactionParam param;
    /**
     * orderStateMap holds status codes: 0 for completed and -1 for voided. payTypeMap holds
     * pay-type codes 1 to 5, one per payment toggle.
     */
    private Set<Integer> orderStateMap = new HashSet<>();
    private Set<Integer> payTypeMap = new HashSet<>();
    /**
     * The dialogs are built on first use and then shown again on later taps.
     */
    private Dialog orderTypeDialog, sellerDialog;
    private CustomPickerDialog01 pickerDialog;
    private OrderTypeEvent orderTypeEvent;
    private SellerEvent sellerEvent;

    public BindingCommand selectType;//流水类型
    public ObservableField<String> seller = new ObservableField<>("请选择销售员");//销售员
    public BindingCommand selectSalesperson;//销售员
    public ObservableField<String> time = new ObservableField<>("选择时间段");//时间段
    public BindingCommand compCommand;//已完成
    public BindingCommand voidCommand;//已作废
    public BindingCommand wxCommand;//微信支付
    public BindingCommand aliCommand;//支付宝支付
    public BindingCommand cashCommand;//现金支付
    public BindingCommand repayCommand;//还款
    public BindingCommand bankCommand;//银行转账
    public BindingCommand resultCommand;//查询结果
    public ObservableField<String> type = new ObservableField<>("所有记录");//流水类型
    public BindingCommand selectTime;//选择时间段
    public ObservableField<String> number = new ObservableField<>();

    public UIChangeObserver ui = new UIChangeObserver();

    /**
     * Each flag mirrors one toggle for the layout. repayEnable is false while the record type is
     * 还款记录.
     */
    public class UIChangeObserver {
        public ObservableBoolean compObserver = new ObservableBoolean(false);
        public ObservableBoolean voidObserver = new ObservableBoolean(false);
        public ObservableBoolean wxOberver = new ObservableBoolean(false);
        public ObservableBoolean aliObserver = new ObservableBoolean(false);
        public ObservableBoolean cashObserver = new ObservableBoolean(false);
        public ObservableBoolean repayOberver = new ObservableBoolean(false);
        public ObservableBoolean bankOberver = new ObservableBoolean(false);
        public ObservableBoolean repayEnable = new ObservableBoolean(true);
    }

    /**
     * id becomes tran_entity_id, with tran_entity_type fixed at 0.
     */
    public CashSearchViewModel(Context context, int id) {
        super(context);
        this.selectType = new BindingCommand(this::showTypeDialog);
        this.selectSalesperson = new BindingCommand(this::showSalepersonDialog);
        this.compCommand = new BindingCommand(() -> {
            // Every toggle first flips its flag and then syncs the set to match. For example,
            // tapping WeChat twice adds 1 to payTypeMap and then removes it again.
            ui.compObserver.set(!ui.compObserver.get());
            if (ui.compObserver.get()) orderStateMap.add(0);
            else orderStateMap.remove(0);
        });
        this.voidCommand = new BindingCommand(() -> {
            ui.voidObserver.set(!ui.voidObserver.get());
            if (ui.voidObserver.get()) orderStateMap.add(-1);
            else orderStateMap.remove(-1);
        });
        this.wxCommand = new BindingCommand(() -> {
            ui.wxOberver.set(!ui.wxOberver.get());
            if (ui.wxOberver.get()) payTypeMap.add(1);
            else payTypeMap.remove(1);
        });
        this.aliCommand = new BindingCommand(() -> {
            ui.aliObserver.set(!ui.aliObserver.get());
            if (ui.aliObserver.get()) payTypeMap.add(2);
            else payTypeMap.remove(2);
        });
        this.cashCommand = new BindingCommand(() -> {
            ui.cashObserver.set(!ui.cashObserver.get());
            if (ui.cashObserver.get()) payTypeMap.add(3);
            else payTypeMap.remove(3);
        });
        this.repayCommand = new BindingCommand(() -> {
            ui.repayOberver.set(!ui.repayOberver.get());
            if (ui.repayOberver.get()) payTypeMap.add(4);
            else payTypeMap.remove(4);
        });
        this.bankCommand = new BindingCommand(() -> {
            ui.bankOberver.set(!ui.bankOberver.get());
            if (ui.bankOberver.get()) payTypeMap.add(5);
            else payTypeMap.remove(5);
        });
        this.resultCommand = new BindingCommand(this::search);
        this.selectTime = new BindingCommand(() -> {
            // The picker and its listener are made once. Each pick then overwrites both the shown
            // text and the two paytime bounds in param.
            if (pickerDialog == null) {
                pickerDialog = new CustomPickerDialog01(this.context);
                pickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date etDate, Date ltDate) {
                        // Both dates are formatted with DataHelper.POLE. The same strings go to
                        // the label and to param.
                        String ltTime = TimeUtils.date2String(ltDate, DataHelper.POLE);
                        String etTime = TimeUtils.date2String(etDate, DataHelper.POLE);
                        time.set(String.format("%s 至 %s", etTime, ltTime));
                        param.setPaytime_et(etTime);
                        param.setPaytime_lt(ltTime);
                    }
                });
            }
            pickerDialog.show();
        });
        // param is assigned after the commands are built. This is fine because the lambdas read
        // the field only when they run, which is later.
        this.param = new TransactionParam();
        this.param.setTran_entity_id(id);
        this.param.setTran_entity_type(0);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void sellerSelect(SellerEvent event) {
        // Only a dialog already created by showSalepersonDialog is dismissed.
        if (sellerDialog != null) sellerDialog.dismiss();
        this.sellerEvent = event;
        seller.set(event.user.getName());
    }

    @Subscribe
    public void orderTypeSelect(OrderTypeEvent event) {
        if (orderTypeDialog != null) orderTypeDialog.dismiss();
        this.orderTypeEvent = event;
        type.set(event.orderType);
        // The repay toggle is disabled exactly while 还款记录 is the chosen type.
        ui.repayEnable.set(!"还款记录".equals(event.orderType));
    }

    /**
     * param is reused between searches, so values set by one search stay for the next unless they
     * are overwritten. "所有交易" clears vouchertype.
     */
    private void search() {
        // The order number is set whenever the field is non-null, so an empty string is still
        // sent.
        if (number.get() != null) param.setOcid(number.get());
        if (orderTypeEvent != null) {
            // Only these five strings, the same ones shown by showTypeDialog, map to voucher
            // types. Any other value leaves vouchertype unchanged.
            switch (orderTypeEvent.orderType) {
                case "所有交易":
                    param.setVouchertype(null);
                    break;
                case "销售记录":
                    param.setVouchertype(1);
                    break;
                case "退货记录":
                    param.setVouchertype(2);
                    break;
                case "还款记录":
                    param.setVouchertype(3);
                    break;
                case "付款记录":
                    param.setVouchertype(4);
                    break;
            }
        }
        // The seller's uid is sent as the operator filter.
        if (sellerEvent != null) param.setOperatorid(sellerEvent.user.getUid());
        // The set is joined into a comma list: Arrays.toString gives "[0, -1]", and stripping the
        // brackets and spaces leaves "0,-1". The order follows HashSet iteration. With nothing
        // ticked, both states are sent by default.
        if (orderStateMap.size() > 0)
            param.setStatus(Arrays.toString(orderStateMap.toArray()).replace("[", "").replace("]", "").replace(" ", ""));
        else param.setStatus("0,-1");
        // With no pay type ticked, paytypes is cleared.
        if (payTypeMap.size() > 0)
            param.setPaytypes(Arrays.toString(payTypeMap.toArray()).replace("[", "").replace("]", "").replace(" ", ""));
        else param.setPaytypes(null);
        // When hasParam() fails, a toast is shown and no screen opens.
        if (!param.hasParam()) {
            showToast("请输入一个及以上的查询条件");
            return;
        }
        Bundle bundle = new Bundle();
        // The result screen receives param as a Serializable under the key "param".
        bundle.putSerializable("param", param);
        startActivity(CashSearchResultActivity.class, bundle);
    }

    private void showTypeDialog() {
        // These labels must match the case strings in search and the 还款记录 check in
        // orderTypeSelect.
        String[] s = {"所有交易", "销售记录", "退货记录", "还款记录", "付款记录"};
        if (orderTypeDialog == null)
            orderTypeDialog = DialogUtils.createOrderTypeSelectDialog(context, Arrays.asList(s));
        orderTypeDialog.show();
    }

    private void showSalepersonDialog() {
        // The seller list is fetched only on the first tap. The dialog is cached only after a
        // success, so a failed request is retried on the next tap.
        if (sellerDialog == null) {
            MerchantUserListBean.getShopUserList(new ResponseObserver<MerchantUserListBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(MerchantUserListBean response) {
                    MerchantsListBean.MerchantsBean merchant = TokenShare.getInstance().getCurrentMerchantUser();
                    List<MerchantUserListBean.DataDTO> merchants = new ArrayList<>();
                    // When a current merchant exists, its founder is placed first in the seller
                    // list, ahead of the fetched shop users.
                    if (merchant != null) {
                        MerchantUserListBean.DataDTO user = new MerchantUserListBean.DataDTO();
                        user.setUid(merchant.getFounderid());
                        user.setName(merchant.getFounder());
                        user.setMerchantid(merchant.getId());
                        merchants.add(user);
                    }
                    merchants.addAll(response.getData());
                    sellerDialog = DialogUtils.createSellerDialog(context, merchants);
                    sellerDialog.show();
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showToast(e.message);
                }
            });
        } else sellerDialog.show();
    }
}
