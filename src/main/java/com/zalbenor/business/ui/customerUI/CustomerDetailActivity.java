/*
 * Shows one customer's detail screen. It loads the customer record for the id passed in the intent
 * and fills the header: group and alias, creation time, remark, VIP badge, debts and WeChat
 * binding. It then fetches sales statistics and a profit trend for a chosen time window. The six
 * time tabs, the initial tvAll.performClick and every successful detail load all lead to
 * getSaleStatistic, which sends both requests and passes the trend to a local HTML chart through
 * mAgentWeb. mCustomerInfoBean is the shared state: most actions return early until it is set, and
 * edits, VIP changes and unbinds write server results back into it before redrawing.
 */
package com.zalbenor.business.ui.customerUI;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerDetailBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.model.customer.CustomerTrendBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.machine.ProterBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.ConfigShared;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityCustomerDetailBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.dialog.EditCustomerDialog;
import com.zalbenor.business.ui.customerUI.dialog.VipDialog;
import com.zalbenor.business.ui.customerUI.dialog.WXUnbindDialog;
import com.zalbenor.business.ui.editDiscountUI.DiscountActivity;
import com.zalbenor.business.ui.ioSendUI.SendCustomerActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.business.util.DialogUtils;
import com.just.agentweb.AgentWeb;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torvenex.compshare.ShareEntity;
import com.torvenex.compshare.ShareSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 客户管理详情
 */

public class CustomerDetailActivity extends NBaseDataActivity<ActivityCustomerDetailBinding> {

    /** 客户ID */
    private int id;

    /**
     * Created on the first name edit and reused afterwards; its fields are refilled from
     * mCustomerInfoBean each time it is shown.
     */
    private EditCustomerDialog mEditCustomerDialog;

    /**
     * Built on the first tap of the custom tab and reused, so its date listener is attached only
     * once.
     */
    private CustomPickerDialog mDatePickerDialog;

    /**
     * Group list taken from the intent. It fills the edit dialog, and getGroupName uses it to turn
     * a returned group_id into a name, so it must be non-null once an update succeeds.
     */
    private List<CustomerGroupBean> mGroupInfos;

    /**
     * Latest customer detail from the server, null until the first getCustomerDetail succeeds;
     * most click handlers and toAllDayData do nothing while it is null.
     */
    private CustomerInfoBean mCustomerInfoBean;

    /**
     * Web view hosting the local chart page. It is created in initData and used by setChartData,
     * so it must exist before any trend response arrives.
     */
    private AgentWeb mAgentWeb;

    /**
     * Created on the first VIP tap and reused; its item listener is set again on every show.
     */
    private VipDialog vipDialog;

    @Override
    public void initParam() {
        // Falls back to -1 when the intent carries no id; that value is still sent unchanged in
        // every request below.
        id = super.getIntent().getIntExtra("id", -1);
        // Unchecked cast; the list is null when the intent has no customerGroupList extra.
        mGroupInfos = (List<CustomerGroupBean>) super.getIntent().getSerializableExtra("customerGroupList");
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("客户管理");
        // The summary row is visible only with the customer.view permission; getProterDetail may
        // hide it again afterwards.
        mBinding.llSummary.setVisibility(AppHelper.checkPermission("customer.view") ? View.VISIBLE : View.GONE);
        // Created before the first detail request so that setChartData always has a page to call.
        mAgentWeb = createAgentWeb();
        // Only this first load shows a loading dialog; event-driven reloads pass false.
        getCustomerDetail(true);
        getProterDetail();
    }

    /**
     * The shop_profit_type value that makes the profit figure use order_cost_profit instead of
     * order_profit.
     */
    private static final int VIEW_PROFIT = 3;

    private void getProterDetail() {
        ProterBean.proterDetail(new ResponseFlowable<ProterBean>(this) {
            @Override
            public void onSuccess(ProterBean data) {
                // Only when both status and statis_encryption equal 1 are the time tip, sale time,
                // sale data and summary rows hidden. Nothing here shows them again, and any other
                // result leaves the layout unchanged.
                if (data.getStatus() == 1 && data.getStatis_encryption() == 1) {
                    mBinding.tvTipTime.setVisibility(View.GONE);
                    mBinding.llSaleTime.setVisibility(View.GONE);
                    mBinding.llSaleData.setVisibility(View.GONE);
                    mBinding.llSummary.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, so the rows keep whatever visibility they already had.
            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    @Override
    public void initViewObservable() {

        mBinding.tvEditName.setOnClickListener(v -> showEditNameDialog());
        mBinding.llEditVip.setOnClickListener(v -> showEditVipDialog());
        // The out button passes 4 and the in button passes 3; the number reaches
        // CustomerCashPlatformActivity in the bundle as "type".
        mBinding.tvOutCommand.setOnClickListener(v -> startCashActivity(4));
        mBinding.tvInCommand.setOnClickListener(v -> startCashActivity(3));
        mBinding.tvCashWater.setOnClickListener(v -> startCashWaterActivity());
        // Opens the stock send screen from the unsent count, which is only visible on the today
        // tab.
        mBinding.tvUnSendNum.setOnClickListener(v -> startStockCommand());
        mBinding.llDiscount.setOnClickListener(v -> discountCommand());
        mBinding.tvDiscountTip.setOnClickListener(v -> discountTipCommand());
        mBinding.llShareEntry.setOnClickListener(v  -> showBingDialog());
        mBinding.llBindWechat.setOnClickListener(v  -> showUnBingDialog());
        // Opens the goods summary web page filtered by buyer_id set to this customer's id.
        mBinding.llSummary.setOnClickListener(v -> WebActivity.startWebPage(getContext(), "customer/goods/statis?buyer_id=" + id));

        mBinding.tvRealAmount.setOnClickListener(v -> DialogUtilss.showRealAmountDialog(getContext()).show());

        //时间段选择
        mBinding.tvAll.setOnClickListener(view -> {
                // Each tab handler first clears all six tabs, then highlights itself and loads its
                // window. The left, center and right drawables match the tab's position in the
                // row.
                resetTimeStyle();
                mBinding.tvAll.setBackgroundResource(R.drawable.draw_btn_theme_left);
                mBinding.tvAll.setTextColor(AppConfig.getResColor(R.color.white));
                // true shows a loading dialog. Until the detail has loaded, this call only hides
                // the unsent count.
                toAllDayData(true);
        });

        mBinding.tvToday.setOnClickListener(view -> {
                resetTimeStyle();
                mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_theme_center);
                mBinding.tvToday.setTextColor(AppConfig.getResColor(R.color.white));
                // Only the today window shows the unsent count; every other tab hides it.
                toDayData();

        });

        mBinding.tvYesterday.setOnClickListener(view -> {
                resetTimeStyle();
                mBinding.tvYesterday.setBackgroundResource(R.drawable.draw_btn_theme_center);
                mBinding.tvYesterday.setTextColor(AppConfig.getResColor(R.color.white));
                yesterDayData();
        });

        mBinding.tvSevenDay.setOnClickListener(view -> {
                resetTimeStyle();
                mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_theme_center);
                mBinding.tvSevenDay.setTextColor(AppConfig.getResColor(R.color.white));
                sevenDayData();
        });

        mBinding.tvThirtyDay.setOnClickListener(view -> {
                resetTimeStyle();
                mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_theme_center);
                mBinding.tvThirtyDay.setTextColor(AppConfig.getResColor(R.color.white));
                thirtyDayData();
        });

        mBinding.tvCustomDay.setOnClickListener(view -> {
                resetTimeStyle();
                mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_theme_right);
                mBinding.tvCustomDay.setTextColor(AppConfig.getResColor(R.color.white));

                // The picker and its listener are set up once; later taps only reopen it with
                // defShow.
                if(mDatePickerDialog == null){
                    mDatePickerDialog = new CustomPickerDialog(getContext());
                    mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                        @Override
                        public void onSelectDate(Date startDate, Date endDate) {
                            // The picked range goes through customDayData, which may refuse it for
                            // service package 1.
                            customDayData(startDate, endDate);

                        }
                    });
                }
                mDatePickerDialog.defShow();

        });

        // Selects All as the starting tab through its own click handler; the detail's success
        // callback selects it again once data arrives.
        mBinding.tvAll.performClick();
    }

    /**
     * 时间段选择
     */
    private void resetTimeStyle(){
        // Returns every tab to the white background and gray text; callers then restyle the chosen
        // tab.
        mBinding.tvAll.setBackgroundResource(R.drawable.draw_btn_white_left_2);
        mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvYesterday.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_white_right_2);

        mBinding.tvAll.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvToday.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvYesterday.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvSevenDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvThirtyDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvCustomDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));

    }

    @Override
    protected ActivityCustomerDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerDetailBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * Fired by RefreshCustomerDetailEvent from elsewhere. It reloads without a loading dialog,
     * which also resets the window to All.
     */
    @Subscribe
    public void refreshDetail(CustomerEvent.RefreshCustomerDetailEvent event){
        getCustomerDetail(false);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取客户详情
     */
    private void getCustomerDetail(boolean needLoadDialog) {

        // Stays null when no dialog is wanted, so ResponseFlowable runs without one.
        MiniLoadingDialog loadingDialog = null;
        if(needLoadDialog){
            loadingDialog = loadingDialog();
        }

        CustomerInfoBean.getCustomerInfo(id, new ResponseFlowable<CustomerInfoBean>(loadingDialog) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                mCustomerInfoBean = data;
                // Every successful load switches the tabs back to All and reloads all-time
                // statistics without a dialog, replacing any window the user had picked.
                resetTimeStyle();
                mBinding.tvAll.setBackgroundResource(R.drawable.draw_btn_theme_left);
                mBinding.tvAll.setTextColor(AppConfig.getResColor(R.color.white));
                toAllDayData(false);

                // bindWechat sets the binding label and decides which of the share row and the
                // unbind row is shown.
                bindWechat(data);
                setEditName(data.getCustomer().getGroupBean().group_name, data.getCustomer().getAlias());
                setCreateTime(data.getCustomer().getCreated_at());
                setRemark(data.getCustomer().getRemark());
                updateVipGrade(data.getCustomer().getVipgrade());
                // The in and out buttons are enabled only when individual is 0.
                mBinding.tvOutCommand.setEnabled(data.getCustomer().getIndividual() == 0);
                mBinding.tvInCommand.setEnabled(data.getCustomer().getIndividual() == 0);
                setTotalDebt(data.getCustomer().getReceivable());
                setSubDebt(data.getCustomer().getOnline_receivable());
                // An empty or missing last trade time shows 暂无 instead of a formatted date.
                if(!StringUtils.isEmpty(data.getCustomer().getLasttrade_at())){
                    mBinding.tvRecentSettleTime.setText(String.format("最新结算时间：%s", AppHelper.stringW3cString(data.getCustomer().getLasttrade_at(), AppHelper.FORMAT2)));
                }else{
                    mBinding.tvRecentSettleTime.setText("最新结算时间：暂无");

                }

            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void updateVipGrade(int vipgrade) {

        // A result of 0 or less falls back to the ic_v0 badge.
        int vipGradeImage = AppHelper.getVipGradeImage(vipgrade);

        mBinding.iv.setImageResource(vipGradeImage<=0?R.mipmap.ic_v0:vipGradeImage);
    }

    private void showEditNameDialog() {
        if(mCustomerInfoBean == null){
            return;
        }

        // A customer whose alias is exactly 散客 cannot be renamed.
        if(mCustomerInfoBean.getCustomer().getAlias().equals("散客")){
            showMessage("该用户不能更改名字");
            return;
        }
        if(mEditCustomerDialog == null){
            mEditCustomerDialog = new EditCustomerDialog(getContext(), true);
        }
        // The submit callback and all fields are set after show() on every call, so the dialog
        // always reflects the current mCustomerInfoBean.
        mEditCustomerDialog.show();
        mEditCustomerDialog.setCallbackSubmit(customer -> updateCustomer(customer));

        mEditCustomerDialog.setGroupId(mCustomerInfoBean.getCustomer().getGroupBean().id);
        mEditCustomerDialog.setGroupName(mCustomerInfoBean.getCustomer().getGroupBean().group_name);
        mEditCustomerDialog.setCustomerAlias(mCustomerInfoBean.getCustomer().getAlias());
        mEditCustomerDialog.setCustomerPhone(mCustomerInfoBean.getCustomer().getPhone());
        mEditCustomerDialog.setCustomerRemark(mCustomerInfoBean.getCustomer().getRemark());
        mEditCustomerDialog.setCustomerVip(mCustomerInfoBean.getCustomer().getVipgrade());
        mEditCustomerDialog.setCustomerPrefixShop(mCustomerInfoBean.getCustomer().getPrefix_title_shop());
        mEditCustomerDialog.setCustomerPrefixItemNo(mCustomerInfoBean.getCustomer().getPrefix_title_item_no());
        mEditCustomerDialog.setGroupInfo(mGroupInfos);

    }

    private void showEditVipDialog() {
        if(mCustomerInfoBean == null){
            return;
        }

        // Unlike the other handlers, this one checks getCustomer() for null before reading the
        // alias.
        if(mCustomerInfoBean.getCustomer() != null && mCustomerInfoBean.getCustomer().getAlias().equals("散客")){
            showMessage("散客不可操作");
            return;
        }

        if(vipDialog == null){
            vipDialog = new VipDialog(getContext());
        }

        vipDialog.show();
        // Tapping a grade closes the dialog, maps the item's text to a number with vipInt and
        // sends an update that carries only vipgrade.
        vipDialog.setOnItemClickListener((adapter, view, position) -> {
            vipDialog.dismiss();
            String item = (String) adapter.getItem(position);
            CustomerParams.Add customer = new CustomerParams.Add();
            customer.setVipgrade(vipDialog.vipInt(item));
            updateCustomer(customer);
        });

    }

    /**
     * Sends the edited fields for the customer's uid. On success the response becomes the source
     * of truth: it updates the local customer table, copies the fields into mCustomerInfoBean and
     * redraws the header. Nothing is sent while the detail is unloaded.
     */
    private void updateCustomer(CustomerParams.Add customer){
        if(mCustomerInfoBean != null){
            CustomerListBean.updateCustomerInfo(mCustomerInfoBean.getCustomer().getUid(), customer, new ResponseFlowable<CustomerBean>(loadingDialog()) {
                @Override
                public void onSuccess(CustomerBean data) {
                    CustomerDaoImpl.instance().updateCustomer(data);
                    // The group name comes from the intent's list, not from the response. An id
                    // that is not in the list gives an empty name, so the header reads "-alias".
                    String groupName = getGroupName(mGroupInfos, data.getGroup_id());
                    mCustomerInfoBean.getCustomer().setAlias(data.getAlias());
                    mCustomerInfoBean.getCustomer().setPhone(data.getPhone());
                    mCustomerInfoBean.getCustomer().setRemark(data.getRemark());

                    mCustomerInfoBean.getCustomer().setPrefix_title_shop(data.getPrefix_title_shop());
                    mCustomerInfoBean.getCustomer().setPrefix_title_item_no(data.getPrefix_title_item_no());
                    mCustomerInfoBean.getCustomer().setVipgrade(data.getVipgrade());
                    mCustomerInfoBean.getCustomer().getGroupBean().setId(data.getGroup_id());
                    mCustomerInfoBean.getCustomer().getGroupBean().setGroup_name(groupName);
                    setEditName(groupName, data.getAlias());
                    setRemark(data.getRemark());
                    updateVipGrade(data.getVipgrade());
                    // Asks list screens to refresh after the change.
                    EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());

                    // This customer's alias and phone are also stored as the cash alias and cash
                    // mobile in ConfigShared.
                    ConfigShared.instance().setCashAlias(data.getAlias());
                    ConfigShared.instance().setCashMobile(data.getPhone());

                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    /**
     * Linear search that returns the name of the first group whose id matches, or an empty string
     * when none matches.
     */
    private String getGroupName(List<CustomerGroupBean> mGroupInfos, int groupId) {
        for(CustomerGroupBean bean : mGroupInfos){
            if(bean.id == groupId){
                return bean.group_name;
            }
        }
        return "";
    }

    /**
     * 出库、入库
     */
    private void startCashActivity(int individual_type) {
        if(mCustomerInfoBean == null){
            return;
        }

        // A customer with alias 散客 is skipped silently here, while the other handlers show a
        // message.
        if(mCustomerInfoBean.getCustomer().getAlias().equals("散客")){
            return;
        }
        // Copies a subset of fields into a fresh CustomerBean for the parcel. Fields not copied
        // here, such as remark or group, keep their defaults.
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
        // The value is 4 for out or 3 for in, taken from the button that was tapped.
        bundle.putInt("type", individual_type);
        startActivity(CustomerCashPlatformActivity.class, bundle);

    }

    /**
     * 流水
     */
    private void startCashWaterActivity() {
        if (mCustomerInfoBean != null) {

            Bundle bundle = new Bundle();
            // Passes the whole detail bean, not just the customer.
            bundle.putParcelable("bean", mCustomerInfoBean);
            startActivity(CustomerTotalActivity.class, bundle);
        }
    }

    private void startStockCommand(){
        // Needs a current warehouse from TokenShared; without one the tap does nothing. Only the
        // warehouse is passed, not this customer.
        ShopWarehouseBean warehouseBean = TokenShared.getInstance().getWarehouseBean();
        if(warehouseBean != null){
            Bundle bundle = new Bundle();
            bundle.putParcelable("param", warehouseBean);
            startActivity(SendCustomerActivity.class, bundle);
        }
    }

    /**
     * 优惠命令
     */
    private void discountCommand(){
        if(mCustomerInfoBean == null){
            return;
        }

        if(mCustomerInfoBean.getCustomer() == null){
            return;
        }

        if(mCustomerInfoBean.getCustomer().getAlias().equals("散客")){
            showMessage("散客不可编辑优惠方案");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("customerBean", mCustomerInfoBean.getCustomer());
        // The customer and a customerFrom of 0 are passed to DiscountActivity.
        bundle.putInt("customerFrom", 0);
        startActivity(DiscountActivity.class, bundle);
    }

    /**
     * 优惠提示
     */
    private void discountTipCommand(){

        // Static explanation dialog; it does not depend on the loaded customer.
        new DialogBasice.Builder(getContext())
                .setTitle("优惠方案说明")
                .setContent("开单在开启优惠按钮时，优先使用商品优惠价，如需商品临时批量减价，可设置会员等级")
                .setSingleBtn2(R.drawable.draw_btn_bottom_full_theme)
                .show();
    }

    private void showBingDialog(){


        // The share row is shown only while the customer has no WeChat binding, as set by
        // bindWechat.
        if(mCustomerInfoBean != null){

            if(mCustomerInfoBean.getCustomer().getAlias().equals("散客")){
                showMessage("散客无法使用该功能");
                return;
            }
            new DialogBasice.Builder(getContext())
                    .setTitle("分享报单/对账")
                    .setContent("是否分享链接到微信")
                    .setListener2((dialog, v) -> {

                        // Shop name and address come from the default shop. The name goes through
                        // null2s both in the URL and in the share title.
                        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();

                        // The customer name, shop name and address are URI-encoded so spaces and
                        // non-ASCII text survive in the query string; the ids are appended as they
                        // are. Example: customer 12 in shop 3 gives
                        // ?customer_id=12&customer_name=…&shop_id=3&shop_name=…&shop_address=….
                        String shareUrl = Constants.getNHBDevHttpService()+"?customer_id="+mCustomerInfoBean.getCustomer().getId()+
                                "&customer_name="+Uri.encode(mCustomerInfoBean.getCustomer().getAlias())+
                                "&shop_id="+mCustomerInfoBean.getCustomer().getShopid()+
                                "&shop_name="+Uri.encode(AppHelper.null2s(shopBean.getName()))+
                                "&shop_address="+Uri.encode(shopBean.getAddress());
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setTitle(AppHelper.null2s(shopBean.getName()));
                        shareEntity.setText(String.format("%s向您发起报单绑定，请点击进行绑定！", shopBean.getName()));
                        shareEntity.setTargetUrl(shareUrl);
                        // Shares the link as a web card to WeChat, then closes the confirmation
                        // dialog.
                        ShareSDK.share().shareWeb(getActivity(), shareEntity, SHARE_MEDIA.WEIXIN);

                        dialog.dismiss();

                    })
                    .show();

        }

    }

    private void showUnBingDialog(){

        if(mCustomerInfoBean == null){
            return;
        }
        // Each unbind option is enabled from its stored binding id. PC maps to unbind type 1 and
        // the applet to type 3.
        new WXUnbindDialog(getContext())
                .setPcEnabled(mCustomerInfoBean.getCustomer().getThird_bind_user_id())
                .setAppletEnabled(mCustomerInfoBean.getCustomer().getWechat_order_bin_uid())
                .setCallback(new WXUnbindDialog.Callback() {
                    @Override
                    public void onUnbindPc() {
                        unBindWechat(1);
                    }

                    @Override
                    public void onUnbindApplet() {
                        unBindWechat(3);
                    }
                }).show();
    }

    private void unBindWechat(int type){

        if(mCustomerInfoBean == null){
            return;
        }


        // On success only the matching binding id is set to 0 locally (type 1 for PC, any other
        // type for the applet). The stored phone is cleared, and bindWechat redraws the rows
        // without reloading the detail.
        CustomerBean.unBindCustomer(mCustomerInfoBean.getCustomer().getId(), mCustomerInfoBean.getCustomer().getShopid(), type, new ResponseFlowable<CustomerBean>(loadingDialog()) {
            @Override
            public void onSuccess(CustomerBean data) {
                if(type == 1){
                    mCustomerInfoBean.getCustomer().setThird_bind_user_id(0);

                }else{
                    mCustomerInfoBean.getCustomer().setWechat_order_bin_uid(0);
                }

                mCustomerInfoBean.getCustomer().setNhb_phone("");
                bindWechat(mCustomerInfoBean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }


    private void bindWechat(CustomerInfoBean data) {

        // Both ids above 0 give PC、小程序; only one gives PC or 小程序. With neither, the label is not
        // changed here and its row is hidden below.
        if(data.getCustomer().getThird_bind_user_id()>0 && data.getCustomer().getWechat_order_bin_uid()>0){
            mBinding.tvBindPhone.setText("PC、小程序");
        }else{
            if(data.getCustomer().getThird_bind_user_id()>0){
                mBinding.tvBindPhone.setText("PC");
            }
            if(data.getCustomer().getWechat_order_bin_uid()>0){
                mBinding.tvBindPhone.setText("小程序");
            }
        }



        // Any binding hides the share entry and shows the unbind row, and no binding does the
        // reverse, so exactly one of the two is visible.
        if(data.getCustomer().getThird_bind_user_id()>0 || data.getCustomer().getWechat_order_bin_uid()>0){
            mBinding.llShareEntry.setVisibility(View.GONE);
            mBinding.llBindWechat.setVisibility(View.VISIBLE);
        }else{

            mBinding.llShareEntry.setVisibility(View.VISIBLE);
            mBinding.llBindWechat.setVisibility(View.GONE);
        }
    }

    /**
     * The window runs from the customer's creation date at 00:00 to today at 23:59:59.
     */
    public void toAllDayData(boolean loading) {

        if(mCustomerInfoBean != null){
            Date currentDate = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(currentDate, AppHelper.POLE));

            boolean isLimiting = false;
            Date createdAtDate = AppHelper.stringW3cDate(mCustomerInfoBean.getCustomer().getCreated_at());

            ProfileBean permissions = TokenShared.getInstance().getPermissionss();
            //服务套餐 1 只统计最近 90 天
            if(permissions != null && permissions.getService_packages() != null && permissions.getService_packages().getService_package_id() ==1){
                isLimiting = true;

                createdAtDate = new Date(TimeUtils.string2Millis(endTime) - (long)90*24*60*60*1000);
            }
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(createdAtDate, AppHelper.POLE));

            // The tip shows the date range only when the window was shortened; otherwise it is
            // blank.
            if(isLimiting){
                mBinding.tvTipTime.setText(AppHelper.POINT.format(createdAtDate) + " - " + AppHelper.POINT.format(currentDate));
            }else{
                mBinding.tvTipTime.setText("");
            }

            // No request is sent while the detail has not loaded.
            getSaleStatistic(id, startTime, endTime, loading);
        }
        // Hides the unsent count whether or not the request was sent.
        mBinding.tvUnSendNum.setVisibility(View.GONE);
    }

    public void toDayData() {

        // The today window runs from 05:00 on the current date to 05:00 on the next. The start
        // date is read one minute ahead, so from 23:59 on, the window already moves to the next
        // day.
        Date startDate = new Date(System.currentTimeMillis()+(long)60*1000);
        Date endDate = new Date(System.currentTimeMillis()+(long)24*60*60*1000);
        String endTime = String.format("%s 05:00:00", TimeUtils.date2String(endDate, AppHelper.POLE));
        String startTime = String.format("%s 05:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
        // The substrings drop the trailing ":00" seconds, so the tip reads "date 05:00 - date
        // 05:00".
        mBinding.tvTipTime.setText(String.format("%s - %s", startTime.substring(0, startTime.length()-3), endTime.substring(0, endTime.length()-3)));
        getSaleStatistic(id, startTime, endTime, true);
        mBinding.tvUnSendNum.setVisibility(View.VISIBLE);
    }



    public void yesterDayData() {

        // Example at 14:00 on the 10th: the start uses the 9th and the end uses the 10th, so the
        // window runs from the 9th 05:00 to the 10th 05:00.
        Date startDate = new Date(System.currentTimeMillis()-(long)24*60*60*1000);
        Date endDate = new Date(System.currentTimeMillis()+(long)60*1000);
        String endTime = String.format("%s 05:00:00", TimeUtils.date2String(endDate, AppHelper.POLE));
        String startTime = String.format("%s 05:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
        mBinding.tvTipTime.setText(String.format("%s - %s", startTime.substring(0, startTime.length()-3), endTime.substring(0, endTime.length()-3)));
        getSaleStatistic(id, startTime, endTime, true);
        mBinding.tvUnSendNum.setVisibility(View.GONE);
    }

    public void sevenDayData() {

        Date endDate = new Date(System.currentTimeMillis() + (long)24*60*60*1000);
        String endTime = String.format("%s 05:00:00", TimeUtils.date2String(endDate, AppHelper.POLE));

        // Example with today the 10th: endTime is the 11th 05:00. Subtracting 604700000 ms lands
        // on the 4th at 05:01:40, so startTime is the 4th 05:00 and the window covers seven days,
        // the 4th through the 10th.
        Date startDate = new Date(TimeUtils.string2Millis(endTime) - 604700000L);
        String startTime = String.format("%s 05:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

        mBinding.tvTipTime.setText(String.format("%s - %s", startTime.substring(0, startTime.length()-3), endTime.substring(0, endTime.length()-3)));
        getSaleStatistic(id, startTime, endTime, true);
        mBinding.tvUnSendNum.setVisibility(View.GONE);
    }

    public void thirtyDayData() {

        Date endDate = new Date(System.currentTimeMillis()  + (long)24*60*60*1000);
        String endTime = String.format("%s 05:00:00", TimeUtils.date2String(endDate, AppHelper.POLE));

        // Same scheme as the seven-day tab. From the 11th 05:00, subtracting 2591900000 ms lands
        // 29 days before the 10th at 05:01:40, so the window spans thirty days ending at the 11th
        // 05:00.
        Date startDate = new Date(TimeUtils.string2Millis(endTime) - 2591900000L);
        String startTime = String.format("%s 05:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

        mBinding.tvTipTime.setText(String.format("%s - %s", startTime.substring(0, startTime.length()-3), endTime.substring(0, endTime.length()-3)));
        getSaleStatistic(id, startTime, endTime, true);
        mBinding.tvUnSendNum.setVisibility(View.GONE);
    }

    public void customDayData(Date startDate, Date endDate) {

        ProfileBean permissions = TokenShared.getInstance().getPermissionss();
        //服务套餐 1 不可查询 91 天以前的数据
        if(permissions != null && permissions.getService_packages() != null && permissions.getService_packages().getService_package_id() ==1){
            // count is how far the chosen start lies in the past. Beyond 91 days the expiry
            // reminder is shown and no request is sent.
            long count = TimeUtils.getNowMills() - startDate.getTime();
            if(count > (long)91*24*60*60*1000){
                DialogUtils.createExpireRemindDialog3(getContext()).show();
                return;
            }
        }

        // The chosen end day counts too: the window ends at 05:00 on the day after it.
        String endTime = String.format("%s 05:00:00", TimeUtils.date2String(new Date(endDate.getTime()+(long)24*60*60*1000), AppHelper.POLE));
        // The window starts at 05:00 on the chosen start date.
        String startTime = String.format("%s 05:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
        mBinding.tvTipTime.setText(String.format("%s - %s", startTime.substring(0, startTime.length()-3), endTime.substring(0, endTime.length()-3)));
        getSaleStatistic(id, startTime, endTime, true);
        mBinding.tvUnSendNum.setVisibility(View.GONE);
    }

    /**
     * Sends two requests for the same window: the statistics, with a loading dialog only when
     * loading is true, and the profit trend, always without one. The chart visibility checks run
     * right away, not after the responses.
     */
    private void getSaleStatistic(int id, String startTime, String endTime, boolean loading) {

        CustomerDetailBean.getSaleStatistic(id, startTime, endTime, new ResponseFlowable<CustomerDetailBean>(loading?loadingDialog():null) {
            @Override
            public void onSuccess(CustomerDetailBean data) {
                // A null body leaves the previously shown figures in place.
                if(data != null){

                    showRealAmount(data.getRealAmount());
                    showOnlinePayCommission(data.getOnline_pay_commission());
                    showOrderAmount(data.getOrder_real_income());
                    showQuickAmount(data.getOnlime_order_pay());
                    showQianDiscountAmount(data.getRepayment_discount_str());
                    showQianAmount(data.getRepayment_income());
                    showDianAmount(data.getRefund_pay());
                    showShounldAmount(data.getCharge());

                    // Order income is the sell total minus the refund total, computed by sub100
                    // and shown without a further div100, unlike the other amounts.
                    showOrderSum(MoneyUtils.sub100(data.getSell_amount_total(), data.getRefund_amount_total()));

                    // Shop profit type 3 shows order_cost_profit; any other type shows
                    // order_profit.
                    showProfitSum(data.getShop_profit_type() == VIEW_PROFIT?data.getOrder_cost_profit():data.getOrder_profit());

                    showSaleSum(data.getSell_amount_total());
                    showRefundSum(data.getRefund_amount_total());
                    showFreeTotal(data.getAdditional_free_total());
                    // Order count is sales orders plus return orders.
                    showOrderTotal(data.getOrder_total() + data.getReturn_order_total());
                    showSaleTotal(data.getOrder_total());
                    showRefundTotal(data.getReturn_order_total());
                    showSaleVolume(AppHelper.unifyQty(data.getSale_total()));

                    // Return volume is shown with the rate from getReturnRate(return_total,
                    // sale_total).
                    showRefundVolume(AppHelper.unifyQty(data.getReturn_total()), AppHelper.getReturnRate(data.getReturn_total(), data.getSale_total()));
                    showUnSendNum(AppHelper.unifyQty(data.getUn_send_num()));


                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

                // On failure every figure is reset to zero so numbers from an earlier window do
                // not remain. The chart keeps its last data.
                showRealAmount("0.00");
                showOnlinePayCommission("0.00");
                showOrderAmount("0.00");
                showQuickAmount("0.00");
                showQianDiscountAmount("0.00");
                showQianAmount("0.00");
                showDianAmount("0.00");
                showShounldAmount("0.00");

                showOrderSum("0.00");

                showProfitSum("0.00");

                showSaleSum("0.00");
                showRefundSum("0.00");
                showFreeTotal("0.00");
                showOrderTotal(0);
                showSaleTotal(0);
                showRefundTotal(0);
                showSaleVolume("0");

                showRefundVolume("0", "0%");
                showUnSendNum("0");


            }
        });


        // Trend errors are ignored, so the chart keeps whatever it last drew.
        CustomerTrendBean.getCustomerProfitTrend(id, startTime, endTime, new ResponseFlowable<List<CustomerTrendBean>>((Dialog)null) {
            @Override
            public void onSuccess(List<CustomerTrendBean> data) {
                setChartData(data);
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });


        ProfileBean permissions = TokenShared.getInstance().getPermissionss();
        // Packages 1 and 5, or a missing profit.view permission, hide the chart; nothing here
        // makes it visible again.
        if(permissions != null && permissions.getService_packages() != null && (permissions.getService_packages().getService_package_id() ==1
        || permissions.getService_packages().getService_package_id() ==5)){
            mBinding.flChartContainer.setVisibility(View.GONE);
        }

        if(!AppHelper.checkPermission("profit.view")){
            mBinding.flChartContainer.setVisibility(View.GONE);
        }
    }

    private void setEditName(String groupName, String alias){
        // The header reads "group-alias".
        mBinding.tvEditName.setText(String.format("%s-%s", groupName,alias));
    }

    private void setCreateTime(String createdAt){
        mBinding.tvCreateTime.setText(String.format("添加时间：%s", AppHelper.stringW3cString(createdAt, AppHelper.FORMAT2)));
    }

    private void setRemark(String remark){
        mBinding.tvRemark.setText(String.format("备注：%s", AppHelper.null2No(remark)));
    }

    private void setTotalDebt(String receivable){
        // Debt amounts pass through MoneyUtils.div100 before display, as do most amounts below.
        mBinding.tvTotalDebt.setText(String.format("￥%s元",MoneyUtils.div100(receivable)));
    }

    private void setSubDebt(String onlineReceivable) {
        mBinding.tvSubDebt.setText(String.format("￥%s元", MoneyUtils.div100(onlineReceivable)));
    }

    private void showRealAmount(String realAmount){
        mBinding.tvRealAmount.setText(String.format("实收账款：￥%s元", MoneyUtils.div100(realAmount)));
    }

    private void showOnlinePayCommission(String onlinePayCommission){
        mBinding.tvOnlinePayCommission.setText(String.format("手续费：￥%s元", MoneyUtils.div100(onlinePayCommission)));
    }

    private void showShounldAmount(String charge){
        mBinding.tvShounldAmount.setText(String.format("订单欠款：￥%s元", MoneyUtils.div100(charge)));
    }

    private void showOrderAmount(String orderRealIncome){
        mBinding.tvOrderAmount.setText(String.format("订单收款：￥%s元", MoneyUtils.div100(orderRealIncome)));
    }

    private void showQuickAmount(String onlimeOrderPay){
        mBinding.tvQuickAmount.setText(String.format("快捷收款：￥%s元", MoneyUtils.div100(onlimeOrderPay)));
    }
    private void showQianDiscountAmount(String discountAmount){
        mBinding.tvDiscountAmount.setText(String.format("欠款减免：￥%s元", MoneyUtils.div100(discountAmount)));
    }
    private void showQianAmount(String repaymentIncome){
        mBinding.tvQianAmount.setText(String.format("客户还款：￥%s元", MoneyUtils.div100(repaymentIncome)));
    }
    private void showDianAmount(String refundPay){
        mBinding.tvDianAmount.setText(String.format("店铺付款：￥%s元", MoneyUtils.div100(refundPay)));
    }

    private void showOrderSum(String amount){
        mBinding.tvOrderSum.setText(String.format("订单收入：￥%s元", amount));
    }

    private void showProfitSum(String amount){

        // Without profit.view the profit shows "-" instead of a number.
        if(AppHelper.checkPermission("profit.view")){
            mBinding.tvProfitSum.setText(String.format("利润：￥%s元", MoneyUtils.div100(amount)));
        }else{
            mBinding.tvProfitSum.setText(String.format("利润：￥%s元", "-"));
        }
    }

    private void showSaleSum(String sellAmountTotal){
        mBinding.tvSaleSum.setText(String.format("销售金额：￥%s元", MoneyUtils.div100(sellAmountTotal)));
    }

    private void showRefundSum(String refundAmountTotal){
        mBinding.tvRefundSum.setText(String.format("退款金额：￥%s元", MoneyUtils.div100(refundAmountTotal)));
    }

    private void showFreeTotal(String additionalFreeTotal){
        mBinding.tvFreeTotal.setText(String.format("附加费总额：￥%s元", MoneyUtils.div100(additionalFreeTotal)));
    }

    private void showOrderTotal(int number){
        // Receives an int count, while the volume helpers below receive strings already passed
        // through unifyQty.
        mBinding.tvOrderTotal.setText(String.format("订单总数：%s单", number));
    }

    private void showSaleTotal(int number){
        mBinding.tvSaleTotal.setText(String.format("销售单：%s单",  number));
    }

    private void showRefundTotal(int number){
        mBinding.tvRefundTotal.setText(String.format("退货单：%s单",  number));
    }

    private void showSaleVolume(String number){
        mBinding.tvSaleVolume.setText(String.format("销售量：%s",  number));
    }

    private void showRefundVolume(String number, String port){
        // port is the return rate text, for example "0%" on error.
        mBinding.tvRefundVolume.setText(String.format("退货量：%s（%s）",  number, port));
    }

    private void showUnSendNum(String number){
        mBinding.tvUnSendNum.setText(String.format("剩余待发数量：%s", number));
    }

    /**
     * Loads the bundled chart page into flChartContainer; setChartData later calls its JavaScript.
     */
    private AgentWeb createAgentWeb() {
        return AppHelper.createAgentWeb(getActivity(), mBinding.flChartContainer,
                "file:///android_asset/chart/index.html");
    }

    /**
     * Splits the trend into three parallel lists of date, profit and profit rate, converts each to
     * JSON and passes them to the page's setTestData function. An empty list sends three []
     * arrays; a non-numeric profit or rate string makes Double.valueOf throw
     * NumberFormatException.
     */
    private void setChartData(List<CustomerTrendBean> trendList) {
        List<String> dates = new ArrayList<>();
        List<Double> profits = new ArrayList<>();
        List<Double> profitRates = new ArrayList<>();
        for (CustomerTrendBean bean : trendList) {
            dates.add(bean.getDate());
            profits.add(Double.valueOf(bean.getProfit()));
            profitRates.add(Double.valueOf(bean.getProfit_rate()));
        }
        mAgentWeb.getJsAccessEntrace().quickCallJs("setTestData", GsonNewFactory.getGson().toJson(dates),GsonNewFactory.getGson().toJson(profits),GsonNewFactory.getGson().toJson(profitRates));
    }
}
