/*
 * Edits return-rate reminder settings for the customers or customer groups whose ids arrive in the
 * intent. Rows load page by page into the adapter; the two pickers write month values straight
 * into the adapter's beans, so the adapter data is the edited state. The save button runs
 * checkSave, then save sends one entry per loaded row. The menu action deletes the settings of all
 * loaded rows after a confirmation, then reloads. Every destroy posts a refresh event so other
 * screens can reload their rate data.
 */
package com.tellelin.lib.activity.customerPage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.customer.CustomerRefundRateBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ActivityCustomerRefundRateBinding;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CustomerRefundRateActivity extends NBaseDataActivity<ActivityCustomerRefundRateBinding> {
    private CustomerParams.GetRate mParams;
    private CustomerRefundRateAdapter mAdapter;
    private PageUtil mPage = new PageUtil();


    @Override
    protected void initParam() {
        Intent intent = getIntent();
        // The three id strings are passed to the request unchanged, and any of them may be absent,
        // which gives null.
        String customerIds = intent.getStringExtra("customerIds");
        String customerGroupIds = intent.getStringExtra("customerGroupIds");
        String customerGroupNoIds = intent.getStringExtra("customerGroupNoIds");

        mParams = new CustomerParams.GetRate();
        mParams.setCustomerIds(customerIds);
        mParams.setCustomerGroupIds(customerGroupIds);
        mParams.setCustomerGroupNoIds(customerGroupNoIds);
        mParams.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("编辑退货率提醒");
        mAdapter = new CustomerRefundRateAdapter();
        mBinding.rvCustomerRate.setLayoutManager(new LinearLayoutManager(getContext()));
        // This list uses a vertical divider with a 10.0F spacing.
        mBinding.rvCustomerRate.addItemDecoration(new DivItemDecoration(getContext(), RecyclerView.VERTICAL, 10.0F));
        mBinding.rvCustomerRate.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");

        getCustomerRefundRate(true, true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> getCustomerRefundRate(true, false));
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCustomerRefundRate(false, false));

        // Row clicks pick months: tv_time edits the customer months value and tv_goods_time edits
        // the goods months value of the row at that position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.tv_time) {
                showUserPickerView(position);
            } else if (viewId == R.id.tv_goods_time) {
                showGoodsPickerView(position);
            }
        });

        mBinding.tvSave.setOnClickListener(v -> {
            // Save runs only when every loaded row has both a months value and a threshold.
            if (checkSave()) save();
        });
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not anything was saved, before the base class tears
        // down.
        EventBus.getDefault().post(new BaseEvent.RefreshCustomerRateEvent());
        super.onDestroy();
    }

    @Override
    protected ActivityCustomerRefundRateBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerRefundRateBinding.inflate(inflater);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_textview, menu);
        MenuItem item = menu.findItem(R.id.action_text);
        item.setTitle("清空退货率");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_text) {
            // Clearing asks for confirmation first; the dialog is dismissed before the delete
            // request starts.
            DialogUtilss.showRefundRateClearDialog(getContext(), (dialog, which) -> {
                dialog.dismiss();
                delCustomerReturnRate();
            }).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same paging logic as the history screen: refresh resets and replaces the rows, load-more
     * appends, and a short page ends paging. Because edits live in the beans, a refresh drops any
     * unsaved picker changes.
     */
    private void getCustomerRefundRate(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        MiniLoadingDialog loadingDialog = isLoading ? loadingDialog() : null;
        CustomerRefundRateBean.getCustomerReturnRate(mParams,
                new ResponseFlowable<PageEntity<List<CustomerRefundRateBean>>>(loadingDialog) {
                    @Override
                    public void onSuccess(PageEntity<List<CustomerRefundRateBean>> result) {
                        List<CustomerRefundRateBean> data = result.getData();
                        if (isRefresh) {
                            mAdapter.setNewInstance(data);
                            mBinding.srlRefresh.setRefreshing(false);
                        } else {
                            mAdapter.addData(data);
                            if (data.size() < mParams.getPerpage()) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        mPage.recordCurrentPage();
                    }

                    @Override
                    public void onError(ResponseThrowable error) {
                        showMessage(error.getMessage());
                        mBinding.srlRefresh.setRefreshing(false);
                        // Only load-more has a failure state to show; a refresh failure just stops
                        // the spinner.
                        if (!isRefresh) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        mPage.rollBackPage();
                    }
                });
    }

    /**
     * Builds one ReturnRatesDTO per row currently in the adapter, so rows on pages not yet loaded
     * are not sent. Empty goods fields get defaults before sending.
     */
    private void save() {
        CustomerParams.SaveRate params = new CustomerParams.SaveRate();
        params.setShopId(AppHelper.getShopId());
        params.setMerchantId(AppHelper.getMerchantId());

        params.setReturnRates(new ArrayList<>());
        for (CustomerRefundRateBean item : mAdapter.getData()) {
            CustomerParams.SaveRate.ReturnRatesDTO model = new CustomerParams.SaveRate.ReturnRatesDTO();
            model.setCus_id(item.getCustomerId());
            model.setUid(item.getUid());
            model.setMonths_number(item.getMonths_number());
            model.setReminder_threshold(item.getReminder_threshold());
            model.setGoods_reminder(item.getGoods_reminder());
            // An empty goods months value is sent as "1" and an empty goods threshold as "0".
            model.setGoods_months_number(!TextUtils.isEmpty(item.getGoods_months_number())
                    ? item.getGoods_months_number() : "1");
            model.setGoods_threshold(!TextUtils.isEmpty(item.getGoods_threshold())
                    ? item.getGoods_threshold() : "0");
            params.getReturnRates().add(model);
        }
        // An empty list here means the adapter has no rows; nothing is sent and a message is
        // shown.
        if (params.getReturnRates().size() == 0) {
            showMessage("请勾选要设置的客户");
            return;
        }
        CustomerRefundRateBean.saveCustomerReturnRate(params,
                new ResponseFlowable<Object>(loadingDialog()) {
                    @Override
                    public void onSuccess(Object result) {
                        showMessage("保存成功");
                        // Finishing after a save also triggers the refresh event posted in
                        // onDestroy.
                        finish();
                    }

                    @Override
                    public void onError(ResponseThrowable error) {
                        showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Finds the first row with no months value and the first with no threshold, and reports the
     * months problem first. If row A lacks a threshold and row B lacks months, only B's alias is
     * shown.
     */
    private boolean checkSave() {
        CustomerRefundRateBean failBean1 = null, failBean2 = null;
        for (CustomerRefundRateBean bean : mAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getMonths_number())) {
                failBean1 = bean;
                break;
            }
        }
        for (CustomerRefundRateBean bean : mAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getReminder_threshold())) {
                failBean2 = bean;
                break;
            }
        }
        if (failBean1 != null) {
            showMessage(failBean1.getAlias() + " 客户未设置时间");
            return false;
        }
        if (failBean2 != null) {
            showMessage(failBean2.getAlias() + " 客户未设置退货率");
            return false;
        }
        return true;
    }


    private void showUserPickerView(int position) {
        // The first option's index 0 is stored as "0" and the others map to their month count, so
        // the third option gives "3".
        final String[] array = new String[]{"全部", "1个月", "2个月", "3个月"};
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getContext(), (v, options1, option2, options3) -> {
            String value = String.valueOf(options1);
            mAdapter.getItem(position).setMonths_number(value);
            mAdapter.notifyItemChanged(position);
            return false;
        });
        OptionsPickerView pickerView = builder.build();
        pickerView.setTitleText("月份选择");
        // The picker always opens on the first option, not on the row's current value.
        pickerView.setSelectOptions(0);
        pickerView.setPicker(array);
        pickerView.show();
    }


    private void showGoodsPickerView(int position) {
        final String[] array = new String[]{"1个月", "2个月", "3个月"};
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getContext(), (v, options1, option2, options3) -> {
            // This picker has no first "all" option, so the index is shifted by one: the first
            // option gives "1" and the last gives "3".
            String value = String.valueOf(options1 + 1);
            mAdapter.getItem(position).setGoods_months_number(value);
            mAdapter.notifyItemChanged(position);
            return false;
        });
        OptionsPickerView pickerView = builder.build();
        pickerView.setTitleText("月份选择");
        pickerView.setSelectOptions(0);
        pickerView.setPicker(array);
        pickerView.show();
    }

    private void delCustomerReturnRate() {
        // A set removes duplicate setting ids before they are joined with commas; HashSet
        // iteration order is unspecified, so the id order varies.
        Set<String> set = new HashSet<>();
        for (CustomerRefundRateBean item : mAdapter.getData()) {
            set.add(item.getSetting_id() + "");
        }
        CustomerRefundRateBean.delCustomerReturnRate(String.join(",", set),
                new ResponseFlowable<Object>(loadingDialog()) {
                    @Override
                    public void onSuccess(Object result) {
                        // After a successful delete the list reloads from the first page without a
                        // loading dialog.
                        getCustomerRefundRate(true, false);
                    }

                    @Override
                    public void onError(ResponseThrowable error) {
                        showMessage(error.getMessage());
                    }
                });
    }

}
