/*
 * Backs an order search form: bound fields hold the customer, date range, order type, salesperson,
 * order number and remark keyword, and toggle flags choose order statuses. Picker dialogs are
 * created on first use and then reused. The @Subscribe handlers take DateEvent, OrderTypeEvent,
 * SellerEvent and OrderCustomerEvent off the default EventBus and update the labels and the stored
 * state. Those handlers fire only while the model is registered through registerEventBus. search
 * copies the form into the shared OrderParam and shows a no-terms dialog if nothing is set;
 * otherwise it opens OrderSearchResultActivity with param serialized under "orderParam".
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.KeyboardUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.orderUI.CustomerDialog;
import com.zalbenor.business.ui.orderUI.OrderSearchResultActivity;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.OrderParam;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.model.MerchantsListBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderSearchModel extends NBaseViewModel {

    private CustomPickerDialog02 pickerDialog;
    private Dialog orderTypeDialog;
    private Dialog sellerDialog;
    private CustomerDialog mCustomerDialog;
    /**
     * Latest customer selection from selectCustomer; null means no customer filter, and search
     * then sends an empty phone.
     */
    public OrderCustomerEvent orderCustomerEvent;

    /**
     * Spannable so selectCustomer can shrink the phone part; search reads the buyer name back out
     * of this text.
     */
    public ObservableField<SpannableStringBuilder> customer = new ObservableField<>(new SpannableStringBuilder("请选择客户"));
    public ObservableField<String> startTime = new ObservableField<>("请选择时间");
    public ObservableField<String> type = new ObservableField<>("全部订单");
    public ObservableField<String> salesperson = new ObservableField<>("请选择销售员");
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> remarkKeyword = new ObservableField<>();
    public boolean statusNew, statusDraft, statusDone;
    public boolean statusRead;
    public String orderSum;
    public ObservableBoolean clearEnable = new ObservableBoolean(false);
    /**
     * One OrderParam reused for every search and also written by sellerSelect; fields that search
     * leaves untouched, such as the salesperson uid or an earlier date range, keep their last
     * values.
     */
    public OrderParam param = new OrderParam();
    /**
     * Both stay empty until a DateEvent arrives.
     */
    private String starttime = "", endtime = "";

    /**
     * Toggle flags for the status filters; each click command below flips one flag, and search
     * reads them.
     */
    public static class UIChangeObservable{
        //新-草稿-完成
        public ObservableBoolean statusNewObservable = new ObservableBoolean(false);
        public ObservableBoolean statusDraftObservable = new ObservableBoolean(false);
        public ObservableBoolean statusDoneObservable = new ObservableBoolean(false);
        public ObservableBoolean statusReadObservable = new ObservableBoolean(false);
        public ObservableBoolean statusHaveRemarkObservable = new ObservableBoolean(false);
    }
    public UIChangeObservable ui = new UIChangeObservable();


    public BindingCommand selectStartTime = new BindingCommand<>(() -> {
        showStartTimeDialog();
    });

    public BindingCommand selectType = new BindingCommand<>(() -> {
        showTypeDialog();
    });

    public BindingCommand selectSalesperson = new BindingCommand<>(() -> {
        showSalepersonDialog();
    });

    public BindingCommand doSearch = new BindingCommand<>(() -> {
        search();
    });

    public BindingCommand statusNewClick = new BindingCommand<>(() -> {
        ui.statusNewObservable.set(!ui.statusNewObservable.get());
    });

    public BindingCommand statusDraftClick = new BindingCommand<>(() -> {
        ui.statusDraftObservable.set(!ui.statusDraftObservable.get());
    });

    public BindingCommand statusDoneClick = new BindingCommand<>(() -> {
        ui.statusDoneObservable.set(!ui.statusDoneObservable.get());
    });

    public BindingCommand statusReadClick = new BindingCommand<>(() -> {
        ui.statusReadObservable.set(!ui.statusReadObservable.get());
    });
    public BindingCommand statusHaveRemarkClick = new BindingCommand<>(() -> {
        ui.statusHaveRemarkObservable.set(!ui.statusHaveRemarkObservable.get());
    });


    public OrderSearchModel(Context context) {
        super(context);

    }

    /**
     * The picker, like the other dialogs here, is built on first use and reused afterwards.
     */
    private void showStartTimeDialog() {
        if (pickerDialog == null) {
            pickerDialog = new CustomPickerDialog02(context);
        }
        pickerDialog.show();
    }


    public BindingCommand showCustomerDialog = new BindingCommand<>(() -> {
        if (mCustomerDialog == null) {
            mCustomerDialog = new CustomerDialog(context);
        }
        mCustomerDialog.show();
    });
    /**
     * After clearing, the label no longer contains the phone marker, so the next search sends an
     * empty phone and an empty buyer_user.
     */
    public BindingCommand clearCommand = new BindingCommand<>(() -> {
        customer.set(new SpannableStringBuilder("选择客户"));
        orderCustomerEvent = null;
        clearEnable.set(false);
    });

    private void showSalepersonDialog() {
        if (sellerDialog == null) {
            // Runs only while no seller dialog exists. On success the dialog is cached and later
            // taps skip the request; on error it stays null, so the next tap fetches again.
            MerchantUserListBean.getShopUserList(new ResponseObserver<MerchantUserListBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(MerchantUserListBean data) {
                    List<MerchantUserListBean.DataDTO> users = new ArrayList<>();
                    // The current merchant's founder, when present, is listed first, ahead of the
                    // fetched users.
                    MerchantsListBean.MerchantsBean user = TokenShare.getInstance().getCurrentMerchantUser();
                    if (user != null) {
                        MerchantUserListBean.DataDTO bean1 = new MerchantUserListBean.DataDTO();
                        bean1.setUid(user.getFounderid());
                        bean1.setName(user.getFounder());
                        bean1.setMerchantid(user.getId());
                        users.add(bean1);
                    }

                    users.addAll(data.getData());
                    sellerDialog = DialogUtils.createSellerDialog(context,
                        users);

                    sellerDialog.show();
                }


                @Override
                public void onError(ResponseThrowable throwable) {
                    showToast(throwable.message);
                }
            });
        } else {
            sellerDialog.show();
        }

    }

    private void showTypeDialog() {
        // search compares type's text against the second and third entries to choose sell or
        // refund orders; anything else, including the first entry, selects all order types.
        String[] types = {"全部订单", "销售单", "退货单"};
        if (orderTypeDialog == null) {
            orderTypeDialog = DialogUtils.createOrderTypeSelectDialog(context, Arrays.asList(types));
        }
        orderTypeDialog.show();
    }
    private void search(){
        param.setOrder_sn(orderSum);
        if (orderCustomerEvent != null){
            param.setPhone(orderCustomerEvent.bean.getPhone());
        } else {
            param.setPhone("");
        }

        param.setOc_id(number.get());
        // The range is sent only when both ends are set; otherwise param keeps whatever range it
        // already held.
        if (!StringUtils.isEmpty(starttime) && !StringUtils.isEmpty(endtime)){
            param.setStarttime(starttime);
            param.setEndtime(endtime);
        }
        // Status is reset first, and then each checked flag adds its code in the order new, done,
        // draft, read; e.g. new and draft checked add "1" and then "2".
        param.setOrder_status("");
        if (ui.statusNewObservable.get()){
            param.addOrder_status("1");
        }
        if (ui.statusDoneObservable.get()){
            param.addOrder_status("3");
        }
        if (ui.statusDraftObservable.get()){
            param.addOrder_status("2");
        }
        if (ui.statusReadObservable.get()){
            param.addOrder_status("4");
        }
        if (ui.statusHaveRemarkObservable.get()){
            param.setRemarkExist("1");
        }else param.setRemarkExist("");
        param.setRemark(remarkKeyword.get());
        // The order type and buyer name are applied only after this check passes. context must be
        // an Activity for the cast.
        if (param.paramsCount() == 0 ){
            DialogUtils.searchNotTermsDialog((Activity) context).show();
            return;
        }
        if ("销售单".equals(type.get())){
            param.setSellOrderType();
        }else if ("退货单".equals(type.get())){
            param.setRefundOrderType();
        }else {
            param.setAllOrderType();
        }
        // The buyer name is the text before the phone marker; e.g. the label "Shop A（手机：123）"
        // gives "Shop A", while a phone-only label gives an empty buyer_user.
        String customerStr = customer.get().toString();
        if (customerStr != null && customerStr.length() != 0 && customerStr.contains("（手机：")){
            String s = customerStr.substring(0, customerStr.indexOf("（手机："));
            param.setBuyer_user(s);
        } else {
            param.setBuyer_user("");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderParam",param);
        startActivity(OrderSearchResultActivity.class, bundle);
    }

    /**
     * The subscriber methods below receive events only between this call and unregisterEventBus.
     */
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

    /**
     * Stores the range that search uses and shows it as "start 至 end".
     */
    @Subscribe
    public void selectTime(DateEvent event) {
        this.starttime = event.startTime;
        this.endtime = event.endTime;
        startTime.set(String.format("%s 至 %s",starttime,endtime));
    }

    @Subscribe
    public void orderTypeSelect(OrderTypeEvent event) {
        if (orderTypeDialog != null) {
            orderTypeDialog.dismiss();
        }
        type.set(event.orderType);
    }

    /**
     * The uid goes straight into param, so it applies to every later search until another
     * salesperson is picked.
     */
    @Subscribe
    public void sellerSelect(SellerEvent event) {
        if (sellerDialog != null) {
            sellerDialog.dismiss();
        }
        param.setUser_id(event.user.getUid());
        salesperson.set(event.user.getName());
    }

    /**
     * A null bean keeps the stored event but leaves the label and the clear button unchanged.
     */
    @Subscribe
    public void selectCustomer(OrderCustomerEvent orderCustomerEvent) {
        this.orderCustomerEvent = orderCustomerEvent;
        if (mCustomerDialog != null) {
            mCustomerDialog.dismiss();
        }
        if (orderCustomerEvent.bean != null) {
            clearEnable.set(true);
            // An alias that is set and differs from the phone gives "alias（手机：phone）", with a 13dp
            // span from the end of the alias to the end of the text; e.g. alias "AB" and phone
            // "123" give a 10-character label spanned from index 2 to 10. Otherwise only the phone
            // is shown.
            if (!StringUtils.isEmpty(orderCustomerEvent.bean.getAlias()) && !orderCustomerEvent.bean.getAlias().equals(orderCustomerEvent.bean.getPhone())) {
                SpannableStringBuilder sb = new SpannableStringBuilder(String.format("%s（手机：%s）",orderCustomerEvent.bean.getAlias(),orderCustomerEvent.bean.getPhone()));
                sb.setSpan(new AbsoluteSizeSpan(13,true),orderCustomerEvent.bean.getAlias().length(),sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                customer.set(sb);
            } else {
                customer.set(new SpannableStringBuilder(orderCustomerEvent.bean.getPhone()));
            }
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }


}
