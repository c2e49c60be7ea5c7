/*
 * Backs a customer detail screen: it loads one customer's record by the id given to the
 * constructor, caches it in mCustomerInfoBean, and turns its fields into display strings held in
 * observable fields for data binding. onCreate starts the first load with a loading dialog, a
 * RefreshCustomerDetailEvent from EventBus reloads without one, and each successful load then
 * requests all-time sales statistics. The period methods (today, yesterday, 7 days, 30 days,
 * custom) each build a start and an end string and all go through getSaleStatistic, which
 * overwrites the same statistic fields. Binding commands open other screens or dialogs; edits go
 * through updateData, which patches the cached bean in place so later commands read the new
 * values.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerDetailBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.CustomerInfoBean;
import com.zalbenor.business.basic.model.customer.CustomerListBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;
import com.zalbenor.business.basic.shared.ConfigShared;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.CustomerCashPlatformActivity;
import com.zalbenor.business.ui.customerUI.CustomerTotalActivity;
import com.zalbenor.business.ui.customerUI.dialog.EditCustomerDialog;
import com.zalbenor.business.ui.customerUI.dialog.VipDialog;
import com.zalbenor.business.ui.customerUI.dialog.WXUnbindDialog;
import com.zalbenor.business.ui.editDisconut.DiscountActivity;
import com.zalbenor.business.ui.ioSendUI.SendOutActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerDetailViewModel extends NBaseViewModel {
    private int id;  //client id  由外界传来
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> alias = new ObservableField<>("别名：");
    public ObservableField<String> createTime = new ObservableField<>("添加时间：");
    public ObservableField<String> remark = new ObservableField<>("备注：无");

    /**
     * 应收逾期信息
     **/
    public ObservableField<String> totalDebt = new ObservableField<>(
            "￥0.00" + "元");  //应收款
    public ObservableField<String> subDebt = new ObservableField<>(
            "￥0.00" + "元");  //线上应收款
    /**
     * 资金信息
     **/
    public ObservableField<String> realAmount = new ObservableField<>("实收账款：￥0.00元");
    public ObservableField<String> payCommission = new ObservableField<>("手续费：￥0.00元");
    public ObservableField<String> shounldAmount = new ObservableField<>("订单欠款：￥0.00元");
    public ObservableField<String> orderAmount = new ObservableField<>("订单收款：￥0.00元");
    public ObservableField<String> qianAmount = new ObservableField<>("客户还款：￥0.00元");
    public ObservableField<String> dianAmount = new ObservableField<>("店铺付款：￥0.00元");



    public ObservableField<String> orderSum = new ObservableField<>("订单收入：0.00元");
    public ObservableField<String> profitSum = new ObservableField<>("利润：0.00元");
    public ObservableField<String> saleSum = new ObservableField<>("销售金额：0.00元");
    public ObservableField<String> refundSum = new ObservableField<>("退款金额：0.00元");
    public ObservableField<String> freeTotal = new ObservableField<>("附加费总额：0.00元");



    public ObservableField<String> orderTotal = new ObservableField<>("订单总数：0单");
    public ObservableField<String> saleTotal = new ObservableField<>("销售单：0单");
    public ObservableField<String> refundTotal = new ObservableField<>("退货单：0单");
    public ObservableField<String> saleVolume = new ObservableField<>("销售量：0");
    public ObservableField<String> refundVolume = new ObservableField<>("退货量：0（0%）");
    public ObservableField<String> unSendNum = new ObservableField<>("剩余待发数量：0");

    public ObservableField<String> time = new ObservableField<>("最新结算时间：");
    public ObservableField<String> tipTime = new ObservableField<>("");
    /**
     * True only after toDayData; every other period method and toAllDayData set it back to false,
     * so the pending-send count shows only for the today range.
     */
    public ObservableBoolean isShowSendNum = new ObservableBoolean(false);
    /**
     * Set on each detail load to whether the customer's individual flag equals 0.
     */
    public ObservableBoolean enable = new ObservableBoolean(false);
    /**
     * Null until the first detail request succeeds; most commands check it before use, and
     * updateData and unBindWechat mutate it in place rather than reloading.
     */
    private CustomerInfoBean mCustomerInfoBean;
    /**
     * Emits the same cached object after each detail load and after each successful unbind, so
     * observers re-read the binding ids from it.
     */
    public MutableLiveData<CustomerInfoBean> bindWechat = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Types 4 and 3 are passed on unchanged to the cash screen; startCashActivity ignores clicks
     * before the first load and for the walk-in customer.
     */
    public BindingCommand outCommand = new BindingCommand<>(() -> startCashActivity(4));
    public BindingCommand inCommand = new BindingCommand<>(() -> startCashActivity(3));
    /**
     * Passes the whole cached detail object under "bean", unlike startCashActivity, which builds a
     * trimmed CustomerBean.
     */
    public BindingCommand cashCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", mCustomerInfoBean);
        startActivity(CustomerTotalActivity.class, bundle);
    });
    public BindingCommand showBingDialog = new BindingCommand<>(() -> {
        if (mCustomerInfoBean != null) {
            // The walk-in customer is recognised only by its alias being exactly "散客"; the same
            // string test guards the other commands.
            if (mCustomerInfoBean.getCustomer().getAlias().equals("散客")) {
                showMessage("散客无法使用该功能");
                return;
            }
            new DialogBasice.Builder(context).setTitle("分享报单/对账")
                    .setContent("是否分享链接到微信").setListener2((dialog1, which) -> {
                        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
                        // Only the customer alias, shop name and shop address go through
                        // Uri.encode; the ids are numbers and are appended as they are. The shop
                        // name passes through AppHelper.null2s before encoding.
                        String url = Constants.getNHBDevHttpService() + "?" +
                                "customer_id=" + mCustomerInfoBean.getCustomer().getId() +
                                "&customer_name=" + Uri.encode(mCustomerInfoBean.getCustomer().getAlias()) +
                                "&shop_id=" + mCustomerInfoBean.getCustomer().getShopid() +
                                "&shop_name=" + Uri.encode(AppHelper.null2s(shopBean.getName())) +
                                "&shop_address=" + Uri.encode(shopBean.getAddress());
                        ShareEntity entity = new ShareEntity();
                        entity.setTitle(AppHelper.null2s(shopBean.getName()));
                        String content = String.format("%s向您发起报单绑定，请点击进行绑定！", shopBean.getName());
                        entity.setText(content);
                        entity.setTargetUrl(url);
                        // The cast means this command only works when the context given to the
                        // view model is an Activity.
                        ShareSDK.share().shareWeb((Activity) context, entity, SHARE_MEDIA.WEIXIN);
                        dialog1.dismiss();
                    }).show();
        }
    });
    /**
     * 解除绑定
     */
    public BindingCommand showUnBingDialog = new BindingCommand<>(() -> {
        // Ignored before the first detail load, so unBindWechat can rely on the cached bean being
        // present.
        if (mCustomerInfoBean == null) return;
        new WXUnbindDialog(context)
                .setPcEnabled(mCustomerInfoBean.getCustomer().getThird_bind_user_id())
                .setAppletEnabled(mCustomerInfoBean.getCustomer().getWechat_order_bin_uid())
                .setCallback(new WXUnbindDialog.Callback() {
                    @Override
                    public void onUnbindPc() {
                        // Type 1 unbinds the PC side and type 3 the applet side; unBindWechat
                        // clears the matching id on success.
                        unBindWechat(1);
                    }

                    @Override
                    public void onUnbindApplet() {
                        unBindWechat(3);
                    }
                }).show();
    });
    /**
     * 修改用户资料
     */
    private EditCustomerDialog editNameDialog;
    /**
     * Unlike the other commands, this one reads the cached bean with no null check, so it depends
     * on the detail having loaded first.
     */
    public BindingCommand showEditNameDialog = new BindingCommand<>(() -> {
        if (mCustomerInfoBean.getCustomer().getAlias().equals("散客")) {
            showMessage("该用户不能更改名字");
            return;
        }
        // Created once and then reused, so its state lives as long as the view model.
        if (editNameDialog == null) {
            editNameDialog = new EditCustomerDialog(context, true);
        }
        editNameDialog.show();
        // The submit callback is replaced on every open; submitted results go to updateData.
        editNameDialog.setCallbackSubmit(result -> updateData(result));
        // The fields are refilled from the cached bean on every open, after show(), so the dialog
        // reflects edits made earlier through updateData.
        editNameDialog.setGroupId(mCustomerInfoBean.getCustomer().getGroupBean().id);
        editNameDialog.setGroupName(mCustomerInfoBean.getCustomer().getGroupBean().group_name);
        editNameDialog.setCustomerAlias(mCustomerInfoBean.getCustomer().getAlias());
        editNameDialog.setCustomerPhone(mCustomerInfoBean.getCustomer().getPhone());
        editNameDialog.setCustomerRemark(mCustomerInfoBean.getCustomer().getRemark());
        editNameDialog.setCustomerVip(mCustomerInfoBean.getCustomer().getVipgrade());
        editNameDialog.setGroupInfos(this.mGroupInfos);
    });
    /*返回上一个界面的数据*/
    private List<CustomerGroupBean> mGroupInfos;
    private VipDialog vipDialog;
    /**
     * The walk-in guard only applies when the bean and customer are loaded; before that the dialog
     * still opens, but the pick is dropped by the null check below.
     */
    public BindingCommand showVipDialog = new BindingCommand<>(() -> {
        if (mCustomerInfoBean != null && mCustomerInfoBean.getCustomer() != null &&
                mCustomerInfoBean.getCustomer().getAlias().equals("散客")) {
            showMessage("散客不可操作");
            return;
        }
        if (vipDialog == null) {
            vipDialog = new VipDialog(context);
        }
        vipDialog.show();
        // The listener is set again on every open, replacing the previous one.
        vipDialog.setOnItemClickListener((adapter, view, position) -> {
            vipDialog.dismiss();
            String data = (String) adapter.getItem(position);
            if (mCustomerInfoBean != null) {
                CustomerParams.Result update = new CustomerParams.Result();


                // Only the grade is filled in; vipInt turns the chosen list label into the value
                // sent to the server.
                update.setVipgrade(vipDialog.vipInt(data));
                updateData(update);
            }
        });
    });

    /**
     * id selects the customer for every request; mGroupInfos is only read to resolve group names
     * after an edit and to fill the edit dialog.
     */
    public CustomerDetailViewModel(Context application, int id, List<CustomerGroupBean> mGroupInfos) {
        super(application);
        this.id = id;
        this.mGroupInfos = mGroupInfos;
    }

    /**
     * 优惠方案
     */
    public BindingCommand discountCommand = new BindingCommand<>(() -> {
        if (mCustomerInfoBean == null) return;
        if (mCustomerInfoBean.getCustomer() == null) return;
        if (mCustomerInfoBean.getCustomer().getAlias().equals("散客")) {
            showMessage("散客不可编辑优惠方案");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("customerBean", mCustomerInfoBean.getCustomer());
        // The discount screen receives the customer object plus a "customerFrom" value of 0.
        bundle.putInt("customerFrom", 0);
        startActivity(DiscountActivity.class, bundle);
    });

    /**
     * 优惠方案说明
     */
    public BindingCommand discountTipCommand = new BindingCommand<>(() -> {
        // Shows fixed help text only; no state is read or changed.
        new DialogBasice.Builder(context)
                .setTitle("优惠方案说明")
                .setContent("开单在开启优惠按钮时，优先使用商品优惠价，如需商品临时批量减价，可设置会员等级")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .show();
    });

    @Override
    public void onCreate() {
        super.onCreate();
        // The first load shows a loading dialog and is bound to the lifecycle.
        getCustomerDetail(true);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers with the default bus so refreshDetail receives events; unregisterEventBus must
        // undo this.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshDetail(CustomerEvent.RefreshCustomerDetailEvent event) {
        getCustomerDetail(false);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查看客户详情
     */
    private void getCustomerDetail(boolean isLoading) {
        // When isLoading is false both the lifecycle provider and the loading dialog stay null,
        // which is how the event-driven refresh runs without a dialog.
        LifecycleProvider provider = null;
        if (isLoading) {
            provider = lifecycle();
        }
        MiniLoadingDialog loadingDialog = null;
        if (isLoading) {
            loadingDialog = loadingDialog();
        }
        CustomerInfoBean.getCustomerInfo(id, new ResponseObserver<CustomerInfoBean>(provider, loadingDialog) {
            @Override
            public void onSuccess(CustomerInfoBean bean) {
                // The bean must be cached before toAllDayData runs, because that method does
                // nothing while mCustomerInfoBean is null.
                mCustomerInfoBean = bean;
                bindWechat.setValue(mCustomerInfoBean);
                toAllDayData(false);

                // Shows "group-alias", for example a group "A" and alias "Li" give "A-Li".
                alias.set(String.format("%s-%s", bean.getCustomer().getGroupBean().group_name,
                        bean.getCustomer().getAlias()));
                createTime.set(String.format("添加时间：%s",
                        AppHelper.stringW3cString(bean.getCustomer().getCreated_at(), AppHelper.FORMAT2)));
                remark.set(String.format("备注：%s", AppHelper.null2No(bean.getCustomer().getRemark())));
                phone.set(bean.getCustomer().getPhone());
                ui.vip.set(bean.getCustomer().getVipgrade());
                enable.set(bean.getCustomer().getIndividual() == 0);

                // Both debts go through MoneyUtils.div100 before being wrapped as "￥…元".
                totalDebt.set(String.format("￥%s元",
                        MoneyUtils.div100(bean.getCustomer().getReceivable())));
                subDebt.set(String.format("￥%s元",
                        MoneyUtils.div100(bean.getCustomer().getOnline_receivable())));

                // With no last trade time the text falls back to "暂无" instead of formatting an
                // empty value.
                if (!StringUtils.isEmpty(bean.getCustomer().getLasttrade_at())) {
                    time.set(String.format("最新结算时间：%s",
                            AppHelper.stringW3cString(bean.getCustomer().getLasttrade_at(), AppHelper.FORMAT2)));
                } else {
                    time.set("最新结算时间：暂无");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure only a message is shown; the fields keep their previous or default
                // texts.
                showMessage(throwable.message);
            }
        });
    }

    /**
     * 记一笔
     */
    private void startCashActivity(int type) {
        // Drops the click before the first load or for the walk-in customer, so the block below
        // always has a bean.
        if (mCustomerInfoBean == null || mCustomerInfoBean.getCustomer().getAlias().equals("散客")) return;
        if (mCustomerInfoBean != null) {
            // Only these fields are copied into a new CustomerBean for the cash screen; group,
            // remark and binding data are not passed.
            CustomerBean bean = new CustomerBean();
            bean.setAlias(mCustomerInfoBean.getCustomer().getAlias());
            bean.setCreated_at(mCustomerInfoBean.getCustomer().getCreated_at());
            bean.setId(mCustomerInfoBean.getCustomer().getId());
            bean.setLasttrade_at(mCustomerInfoBean.getCustomer().getLasttrade_at());
            bean.setMerchantid(mCustomerInfoBean.getCustomer().getMerchantid());
            bean.setPhone(mCustomerInfoBean.getCustomer().getPhone());
            bean.setReceivable(mCustomerInfoBean.getCustomer().getReceivable());
            bean.setShopid(mCustomerInfoBean.getCustomer().getShopid());
            bean.setUid(mCustomerInfoBean.getCustomer().getUid());
            bean.setUpdated_at(mCustomerInfoBean.getCustomer().getUpdated_at());
            bean.setVipgrade(mCustomerInfoBean.getCustomer().getVipgrade());
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            bundle.putInt("type", type);
            startActivity(CustomerCashPlatformActivity.class, bundle);
        }
    }

    /**
     * 解绑微信
     *
     * @param type 1解绑PC  3解绑小程序
     */
    private void unBindWechat(int type) {
        // Assumes the cached bean is loaded, which showUnBingDialog checks before calling.
        CustomerBean.unBindCustomer(mCustomerInfoBean.getCustomer().getId(),
                mCustomerInfoBean.getCustomer().getShopid(),
                type, new ResponseObserver<CustomerBean>(lifecycle(), loadingDialog()) {
                    @Override
                    public void onSuccess(CustomerBean bean) {
                        // Any type other than 1 clears the applet binding id, so type 3 takes the
                        // else branch.
                        if (type == 1) {    //解绑PC
                            mCustomerInfoBean.getCustomer().setThird_bind_user_id(0);
                        } else {     //解绑小程序
                            mCustomerInfoBean.getCustomer().setWechat_order_bin_uid(0);
                        }
                        // The stored phone is cleared for either unbind type.
                        mCustomerInfoBean.getCustomer().setNhb_phone("");
                        // Re-emits the patched bean so the binding views update without a new
                        // detail request.
                        bindWechat.setValue(mCustomerInfoBean);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        showMessage(throwable.message);
                    }
                });
    }

    /**
     * Linear search by id; returns the first matching group name, or an empty string when no group
     * matches. The list must not be null.
     */
    private String getGroupName(List<CustomerGroupBean> mGroupInfos, int id) {
        for (CustomerGroupBean bean : mGroupInfos) {
            if (bean.id == id) {
                return bean.group_name;
            }
        }
        return "";
    }

    /**
     * 修改客户资料
     */
    private void updateData(CustomerParams.Result result) {
        // Requests are keyed by the customer's uid, not by the id field; with no cached bean
        // nothing is sent.
        if (mCustomerInfoBean != null) {
            CustomerListBean.updateCustomerInfo(mCustomerInfoBean.getCustomer().getUid(), result, new ResponseObserver<CustomerBean>(lifecycle(), loadingDialog()) {
                @Override
                public void onSuccess(CustomerBean bean) {
                    // Keeps the local database copy in step with the server's reply.
                    CustomerDaoImpl.instance().updateCustomer(bean);
                    // The group name comes from the list passed to the constructor, so a group
                    // missing from it is shown as an empty name, for example "-Li".
                    String groupName = getGroupName(mGroupInfos, bean.getGroup_id());

                    // The cached bean is patched in place so later dialogs and commands see the
                    // new values without a reload.
                    mCustomerInfoBean.getCustomer().setAlias(bean.getAlias());
                    mCustomerInfoBean.getCustomer().setPhone(bean.getPhone());
                    mCustomerInfoBean.getCustomer().setRemark(bean.getRemark());
                    mCustomerInfoBean.getCustomer().setVipgrade(bean.getVipgrade());
                    mCustomerInfoBean.getCustomer().getGroupBean().setId(bean.getGroup_id());
                    mCustomerInfoBean.getCustomer().getGroupBean().setGroup_name(groupName);

                    alias.set(String.format("%s-%s", groupName, bean.getAlias()));
                    phone.set(bean.getPhone());
                    remark.set(String.format("备注：%s", AppHelper.null2No(bean.getRemark())));
                    ui.vip.set(bean.getVipgrade());

                    // Lets the customer list screen refresh after the edit.
                    EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());
                    // The edited alias and phone are also stored as the cash alias and mobile in
                    // shared config.
                    ConfigShared.instance().setCashAlias(bean.getAlias());
                    ConfigShared.instance().setCashMobile(bean.getPhone());
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
        }
    }

    /**
     * 在客户详情上展示
     *
     * @param isLoading 加载状态是是否显示动画
     */
    public void toAllDayData(boolean isLoading) {
        // Without a cached bean no request is sent, but the pending-send row is still hidden
        // below.
        if (mCustomerInfoBean != null) {
            //当前时间
            Date date = new Date(System.currentTimeMillis());
            // The end is always today at 23:59:59.
            String end = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));

            //客户创建时间
            Date timeOrder = AppHelper.stringW3cDate(mCustomerInfoBean.getCustomer().getCreated_at());
            //判断套餐参数
            ProfileBean permission = TokenShared.getInstance().getPermissionss();
            boolean isFree = false;
            // Service package id 1 limits the range to 90 days; for any other package, or no
            // permission data, the range starts at the customer's creation date.
            if (permission != null && permission.getService_packages() != null &&
                    permission.getService_packages().getService_package_id() == 1) {
                isFree = true;
                // The end string is parsed back to millis and 90 days of milliseconds are
                // subtracted; from today at 23:59:59 that lands 90 days earlier at 23:59:59, and
                // since only its date is kept, the range spans 91 calendar dates.
                timeOrder = new Date(TimeUtils.string2Millis(end) - 7776000000L);     //90天前的数据
            }
            // Only the date part of the start is used, fixed to 00:00:00.
            String start = String.format("%s 00:00:00", TimeUtils.date2String(timeOrder, AppHelper.POLE));

            // The range hint is shown only for the limited package; otherwise it is cleared.
            if (isFree) {
                tipTime.set(AppHelper.POINT.format(timeOrder) + " - " + AppHelper.POINT.format(date));
            } else {
                tipTime.set("");
            }
            // Uses the isLoading passed in, which is false after a detail load, so no second
            // dialog appears.
            getSaleStatistic(id, start, end, isLoading);
        }
        isShowSendNum.set(false);
    }

    /**
     * 今天统计 从今天凌晨5开始
     */
    public void toDayData() {
        // Only the calendar date of now is used. The start is that date at 05:00 and the end is
        // tomorrow's date at 05:00.
        Date nowDate = new Date(System.currentTimeMillis());
        String end = String.format("%s 05:00:00", TimeUtils.date2String(
                new Date(System.currentTimeMillis() + 86400000L), AppHelper.POLE));
        String start = String.format("%s 05:00:00", TimeUtils.date2String(nowDate, AppHelper.POLE));

        // Both strings end in "05:00:00", so removing the last three characters drops the ":00"
        // seconds from the hint, for example "… 05:00:00" becomes "… 05:00".
        tipTime.set(String.format("%s - %s", start.substring(0, start.length() - 3),
                end.substring(0, end.length() - 3)));
        getSaleStatistic(id, start, end, true);
        isShowSendNum.set(true);
    }

    /**
     * 昨日统计 从昨天凌晨5到今天凌晨5
     */
    public void yesterDayData() {
        // Only the date of the current time minus one day is used for the start.
        Date nowDate = new Date(System.currentTimeMillis() - 86400000L);  //昨天
        // The end date is taken from the current time plus one minute, at 05:00. At midday on a
        // day D this gives D-1 05:00 to D 05:00.
        String end = String.format("%s 05:00:00", TimeUtils.date2String(new Date(System.currentTimeMillis() +
                60000L), AppHelper.POLE));
        String start = String.format("%s 05:00:00", TimeUtils.date2String(nowDate, AppHelper.POLE));

        tipTime.set(String.format("%s - %s", start.substring(0, start.length() - 3),
                end.substring(0, end.length() - 3)));
        getSaleStatistic(id, start, end, true);
        isShowSendNum.set(false);
    }

    /**
     * 近7日统计
     */
    public void sevenDayData() {
        // The end is tomorrow's date at 05:00, as in toDayData.
        String end = String.format("%s 05:00:00", TimeUtils.date2String(new Date(System.currentTimeMillis() +
                86400000L), AppHelper.POLE));
        // 604700000 ms is 100 seconds short of seven days. From tomorrow at 05:00 it lands six
        // days before today at 05:01:40; only the date is kept, so the range runs from that date
        // at 05:00 to tomorrow at 05:00, seven full days.
        Date timeDate = new Date(TimeUtils.string2Millis(end) - 604700000L);
        String start = String.format("%s 05:00:00", TimeUtils.date2String(timeDate, AppHelper.POLE));

        tipTime.set(String.format("%s - %s", start.substring(0, start.length() - 3),
                end.substring(0, end.length() - 3)));
        getSaleStatistic(id, start, end, true);
        isShowSendNum.set(false);
    }

    /**
     * 近30日统计
     */
    public void thirtyDayData() {
        String end = String.format("%s 05:00:00", TimeUtils.date2String(new Date(System.currentTimeMillis() +
                86400000L), AppHelper.POLE));
        // 2591900000 ms is 100 seconds short of thirty days. From tomorrow at 05:00 it lands 29
        // days before today; with only the date kept, the range covers thirty days ending tomorrow
        // at 05:00.
        Date timeDate = new Date(TimeUtils.string2Millis(end) - 2591900000L);
        String start = String.format("%s 05:00:00", TimeUtils.date2String(timeDate, AppHelper.POLE));

        tipTime.set(String.format("%s - %s", start.substring(0, start.length() - 3),
                end.substring(0, end.length() - 3)));
        getSaleStatistic(id, start, end, true);
        isShowSendNum.set(false);
    }

    /**
     * 自定义统计
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void customDayData(Date startTime, Date endTime) {
        //判断套餐参数
        ProfileBean permission = TokenShared.getInstance().getPermissionss();
        // Only package id 1 limits custom ranges; other packages skip this check.
        if (permission != null && permission.getService_packages() != null &&
                permission.getService_packages().getService_package_id() == 1) {
            long startTimeLong = startTime.getTime();
            long minusTime = TimeUtils.getNowMills() - startTimeLong;
            // 7862400000 ms is 91 days. Only the start is checked, against the current time, so a
            // start 92 days back opens the expiry dialog and sends no request.
            if (minusTime > 7862400000L) {    //开始时间早于91天前
                DialogUtils.createExpireRemindDialog3(context).show();
                return;
            }
        }

        // The start is pinned to 05:00 on its chosen date and the end to 05:00 on the day after
        // its chosen date, whatever time of day the Date values carry.
        String end = String.format("%s 05:00:00", TimeUtils.date2String(
                new Date(endTime.getTime() + 86400000L), AppHelper.POLE));
        String start = String.format("%s 05:00:00", TimeUtils.date2String(startTime, AppHelper.POLE));

        tipTime.set(String.format("%s - %s", start.substring(0, start.length() - 3),
                end.substring(0, end.length() - 3)));
        // Always shows the loading dialog and hides the pending-send row.
        getSaleStatistic(id, start, end, true);
        isShowSendNum.set(false);
    }


    /**
     * 查询客户详情
     *
     * @param id        客户id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void getSaleStatistic(int id, String startTime, String endTime, boolean isShow) {
        // The dialog is only created when isShow is true; the request is always bound to the
        // lifecycle.
        CustomerInfoBean.getCustomerDetailInfo(id, startTime, endTime, new ResponseObserver<CustomerDetailBean>
                (lifecycle(), isShow ? loadingDialog() : null) {
            @Override
            public void onSuccess(CustomerDetailBean bean) {
                // A null body leaves every statistic field unchanged.
                if (bean != null) {

                    realAmount.set(String.format("实收账款：￥%s元", MoneyUtils.div100(bean.getRealAmount())));
                    payCommission.set(String.format("手续费：￥%s元", MoneyUtils.div100(bean.getOnline_pay_commission())));
                    orderAmount.set(String.format("订单收款：￥%s元", MoneyUtils.div100(bean.getOrder_real_income())));
                    qianAmount.set(String.format("客户还款：￥%s元", MoneyUtils.div100(bean.getRepayment_income())));
                    dianAmount.set(String.format("店铺付款：￥%s元", MoneyUtils.div100(bean.getRefund_pay())));
                    shounldAmount.set(String.format("订单欠款：￥%s元", MoneyUtils.div100(bean.getCharge())));

                    // Order income is MoneyUtils.sub100 of sales total and refund total.
                    orderSum.set(String.format("订单收入：￥%s元", MoneyUtils.sub100(bean.getSell_amount_total(), bean.getRefund_amount_total())));
                    String profit = "";
                    // Without the "profit.view" permission the profit shows "-"; with it, profit
                    // type 3 uses the cost-based profit and any other type the order profit.
                    if (AppHelper.checkPermission("profit.view")) {
                        if (bean.getShop_profit_type() == 3) {
                            profit = MoneyUtils.div100(bean.getOrder_cost_profit());
                        } else {
                            profit = MoneyUtils.div100(bean.getOrder_profit());
                        }
                        profitSum.set(String.format("利润：￥%s元", profit));
                    } else {
                        profitSum.set(String.format("利润：￥%s元", "-"));
                    }
                    saleSum.set(String.format("销售金额：￥%s元", MoneyUtils.div100(bean.getSell_amount_total())));
                    refundSum.set(String.format("退款金额：￥%s元", MoneyUtils.div100(bean.getRefund_amount_total())));
                    freeTotal.set(String.format("附加费总额：￥%s元", MoneyUtils.div100(bean.getAdditional_free_total())));
                    // The order count is the sum of sale orders and return orders, for example 5
                    // and 2 show "7单".
                    orderTotal.set(String.format("订单总数：%s单", bean.getOrder_total() + bean.getReturn_order_total()));
                    saleTotal.set(String.format("销售单：%s单", bean.getOrder_total()));
                    refundTotal.set(String.format("退货单：%s单", bean.getReturn_order_total()));
                    // The return ratio comes from returned and sold quantities and is shown in
                    // brackets after the returned quantity.
                    String radio = AppHelper.getReturnRate(bean.getReturn_total(), bean.getSale_total());
                    // The "件" unit is appended only when AppHelper.isMultiType() is false.
                    saleVolume.set(String.format("销售量：%s%s", bean.getSale_total(),
                            AppHelper.isMultiType() ? "" : "件"));
                    refundVolume.set(String.format("退货量：%s%s（%s）", bean.getReturn_total(),
                            AppHelper.isMultiType() ? "" : "件", radio));
                    unSendNum.set(String.format("剩余待发数量：%s%s", bean.getUn_send_num(),
                            AppHelper.isMultiType() ? "" : "件"));
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure every statistic is reset to zero, and profit shows "-" without the
                // permission, so no figures from a previous range remain.
                realAmount.set(String.format("实收账款：￥%s元", "0.00"));
                payCommission.set(String.format("手续费：￥%s元", "0.00"));
                orderAmount.set(String.format("订单收款：￥%s元", "0.00"));
                qianAmount.set(String.format("客户还款：￥%s元", "0.00"));
                dianAmount.set(String.format("店铺付款：￥%s元", "0.00"));
                shounldAmount.set(String.format("订单欠款：￥%s元", "0.00"));

                orderSum.set(String.format("订单收入：%s元", "0.00"));
                if (AppHelper.checkPermission("profit.view")) {
                    profitSum.set(String.format("利润：%s元", "0.00"));
                } else {
                    profitSum.set(String.format("利润：%s元", "-"));
                }
                saleSum.set(String.format("销售金额：%s元", "0.00"));
                refundSum.set(String.format("退款金额：%s元", "0.00"));
                freeTotal.set(String.format("附加费总额：%s元", "0.00"));
                orderTotal.set(String.format("订单总数：%s单", 0));
                saleTotal.set(String.format("销售单：%s单", 0));
                refundTotal.set(String.format("退货单：%s单", 0));
                saleVolume.set(String.format("销售量：%s", 0));
                refundVolume.set(String.format("退货量：%s（%s）", 0, "0%"));
                unSendNum.set(String.format("剩余待发数量：%s", 0));
            }
        });
    }

    /**
     * Extra bound state; vip is set from the customer's grade on each load and after each edit.
     */
    public static class UIChangeObservable {
        public ObservableBoolean vSummary = new ObservableBoolean();
        public ObservableInt vip = new ObservableInt();
    }

    public BindingCommand summaryCommand = new BindingCommand(() -> {
        // Opens the goods summary web page with this customer's id as buyer_id.
        WebActivity.startWebPage(context, "customer/goods/statis?buyer_id=" + id);
    });

    /**
     * 发货
     */
    public BindingCommand stockCommand = new BindingCommand(() -> {
        // Does nothing when no warehouse is stored; otherwise the warehouse name, id and power are
        // copied into a DepotNameBean for the send-out screen.
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        if (warehouseBean != null) {
            DepotNameBean nameBean = new DepotNameBean();
            nameBean.setName(warehouseBean.getName());
            nameBean.setId(warehouseBean.getId());
            nameBean.setPower(warehouseBean.getPower());

            Intent intent = new Intent();
            intent.setClass(context, SendOutActivity.class);
            intent.putExtra("param", nameBean);
            // Started with the view model's context directly, not through the startActivity helper
            // the other commands use.
            context.startActivity(intent);
        }
    });
}
