/*
 * Runs the customer management screen: customer groups shown as tabs over a pager of list pages,
 * header totals of unpaid receivables, a scrolling reminder of customers with high refund rates,
 * and batch actions on selected customers. initData fills the headers and loads the group list,
 * from the server when online and from the local database otherwise. The tabs are built from that
 * list in the same order. Filters (sort, search text, debt state) live in fields here and reach
 * the list pages only through posted NotifyRefreshListEvent objects. Selection state is kept
 * inside each group bean of mCustomerGroupBean: selectCustomerCheck changes it, calcTabGroupInfo
 * totals it, and getBatchIds flattens it for batch grouping, refund-rate settings and export. When
 * launched with an "encryption" extra whose nhb_uid is positive, a click on a customer offers to
 * bind that customer to the third-party user instead of opening its details.
 */
package com.zalbenor.business.ui.customerUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.database.impl.CustomerGroupDaoImpl;
import com.frame.core.event.BaseEvent;
import com.frame.core.model.customer.CustomerAmountBean;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerRefundRateBean;
import com.frame.core.model.customer.EncryptionBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.FileDownLoadFlowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.FormatUtils;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.NetworkUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityCustomerBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.customerUI.adapter.GroupPageAdapter;
import com.zalbenor.business.ui.customerUI.dialog.AddGroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.GroupDialog;
import com.zalbenor.business.ui.editDiscountUI.DiscountActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.widget.MyDownloadDialog;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.tellelin.lib.activity.customerPage.CustomerRefundRateActivity;
import com.tellelin.lib.componentUI.type.SortPopWindow;
import com.tellelin.lib.dialog.CustomerExportDialog;
import com.tellelin.lib.widget.ComplexMarqueeView;
import com.xuexiang.xui.widget.textview.marqueen.ComplexItemEntity;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CustomerListActivity extends NBaseDataActivity<ActivityCustomerBinding> {
    /**
     * Modes for getShopGroup. ADD replaces the held list and builds the tabs. UPDATE replaces the
     * list, retitles the tabs and recounts the selection. NO only retitles the tabs and keeps the
     * held list together with its selection state.
     */
    public int ADD = 0, UPDATE = 1, NO = 2;
    /**
     * Taken from the "encryption" bean in isBindCustomers. nhb_uid > 0 switches onItemClick into
     * binding mode. un_customer_id is non-zero once the server reports the link as already bound.
     * A successful bind zeroes shop_id, un_customer_id and nhb_uid.
     */
    private int shop_id, nhb_uid, un_customer_id;
    private String nhb_phone;
    private String un_customer_alias;
    /**
     * Holds one page per group, added in list order, so page index i always matches
     * mCustomerGroupBean index i; edits and deletes use the same position in both.
     */
    private GroupPageAdapter mGroupAdapter;
    private GroupDialog mGroupDialog;
    private AddGroupDialog mAddGroupDialog;
    private CustomerExportDialog mCustomerExportDialog;
    private MyDownloadDialog mDownloadProgressDialog;
    private SortPopWindow mSortPopWindow;
    private SortPopWindow mDebtPopWindow;
    /**
     * Null until the first load finishes, which is why most click handlers test it first. Besides
     * group data, each bean stores that group's selection lists (customer ids, uids, whole-group
     * ids, excluded ids).
     */
    private List<CustomerGroupBean> mCustomerGroupBean;
    /**
     * A null value means no filter. These are sent with every refresh event and reset in
     * onDestroy.
     */
    private Integer sort = null,is_receivable = null;
    private String  name_like = null;
    private CustomerBean encryptionData;//是否绑定数据
    private int currentTabPosition = 0;//当前选中的分组位置
    /**
     * Recomputed by calcTabGroupInfo and zeroed by clearBatchGroupCustomerIds; export is refused
     * while it is 0.
     */
    private int totalSize = 0;//已选中的客户

    @Override
    protected ActivityCustomerBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // getIntent and getExtras are both checked for null, so an activity started without extras
        // simply leaves encryptionData null. initData runs the binding check only when this field
        // is non-null.
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            encryptionData = (CustomerBean) bundle.getSerializable("encryption");
        }
    }

    @Override
    public void initData() {
        // The header totals and the refund-rate marquee are separate requests that do not depend
        // on the group list.
        mBinding.title.setText("客户管理");
        getReminderThresholdCustomer();
        getTotalDebt();
        mGroupAdapter = new GroupPageAdapter(getSupportFragmentManager());
        // On each tab switch the group's unpaid total is refetched, and the select-all box is
        // synced to that group. It is checked only when the group has a whole-group selection and
        // no exclusions: for example 1 group id and 2 excluded ids leaves it unchecked.
        mBinding.tabNameLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = tab.getPosition();
                if (mCustomerGroupBean != null) {
                    // Goes through getGroupAmount, which refetches the whole group list and picks
                    // the entry with this group's id.
                    getGroupAmount(mCustomerGroupBean.get(tab.getPosition()));
                }
                if (mCustomerGroupBean != null) {
                    //有全选标识且没有排除的客户时才选中
                    int size = mCustomerGroupBean.get(currentTabPosition).getCustomer_group_ids().size();
                    if (size > 0) {
                        int noIdsSize = mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids().size();
                        mBinding.cbCheckBox.setChecked(noIdsSize > 0 ? false : true);
                    } else {
                        mBinding.cbCheckBox.setChecked(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Links tabs to pages; the tab titles come from the adapter once initTabGroup sets it on
        // the pager.
        mBinding.tabNameLayout.setupWithViewPager(mBinding.vpLayout);//将TabLayout和ViewPager关联起来

        //绑定第三方用户请求
        if (encryptionData != null) {
            isBindCustomers(encryptionData);
        }
        //检查网络
        if (NetworkUtils.isNetworkAvailable()) {
            // ADD mode: the response becomes mCustomerGroupBean and the tabs are created from it.
            getShopGroup(ADD);
        }else {
            // Offline path: the groups come from the local database for the default shop, with no
            // server counts refreshed.
            getLocalShopGroup();
        }

    }

    @Override
    public void initViewObservable() {
        //单独添加客户
        mBinding.tvAdd.setOnClickListener(v -> {
            // The group list is passed along so the add screen can offer the current groups.
            if (mCustomerGroupBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
                startActivity(CustomerAddActivity.class, bundle);
            }
        });
        //新建分组
        mBinding.tvAddGroup.setOnClickListener(v -> {
            if (mCustomerGroupBean != null) {
                // Created once and reused on later clicks; it is dismissed in onDestroy.
                if (mAddGroupDialog == null) {
                    mAddGroupDialog = new AddGroupDialog(getContext(),
                            loadingDialog());
                }
                mAddGroupDialog.show();
            }
        });
        //管理分组
        mBinding.tvManageGroup.setOnClickListener(v -> {
            if (mCustomerGroupBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
                startActivity(GroupManageActivity.class, bundle);
            }
        });
        //客户排序
        mBinding.tvDefaultSort.setOnClickListener(view -> {
            // Built on first use; the callback stores the chosen sort and posts a refresh with
            // false, so group selection is kept.
            if (mSortPopWindow == null) {
                mSortPopWindow = new SortPopWindow(getContext(), 2);
                mSortPopWindow.setDebtCallback((sort, text) -> {
                    this.sort = sort;
                    notifyRefreshList(false);
                });
            }
            mSortPopWindow.toggle(view);
        });
        //客户搜索
        mBinding.etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke stores the text, retitles the tabs in NO mode (keeping the
                // selection held here) and asks the list pages to reload with the new filter.
                name_like = charSequence.toString();
                getShopGroup(NO);
                notifyRefreshList(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //列表全选操作
        mBinding.cbCheckBox.setOnClickListener((view -> {
            // Select-all is refused while a search is active, because the visible list is then
            // only part of the group; the box is unticked again.
            if (!StringUtils.isEmpty(name_like)) {
                mBinding.cbCheckBox.setChecked(false);
                showMessage("搜索结果不能全选");
                return;
            }
            if (mCustomerGroupBean != null) {
                int count = mCustomerGroupBean.get(currentTabPosition).getCount();
                // A group with a count of 0 has nothing to select, so the box is reset.
                if (count == 0) {
                    mBinding.cbCheckBox.setChecked(false);
                    showMessage("当前分组没有可选客户");
                    return;
                }
                // By the time this listener runs, the click has already toggled the box, so
                // isChecked is the new state. It is fed straight into selectCustomerCheck as a
                // type-3 (whole group) event.
                boolean checked = mBinding.cbCheckBox.isChecked();
                int group_id = mCustomerGroupBean.get(currentTabPosition).id;
                selectCustomerCheck(new CustomerEvent.CheckEvent(checked, group_id, 3));
            }
        }));
        //退款率设置
        mBinding.tvRate.setOnClickListener(v -> {
            if (mCustomerGroupBean == null) {
                return;
            }
            //获取批量选中的客户ID集合
            String[] ids = getBatchIds();
            Bundle bundle = new Bundle();
            bundle.putString("customerIds", ids[0]);
            bundle.putString("customerGroupIds", ids[1]);
            bundle.putString("customerGroupNoIds", ids[2]);
            startActivity(CustomerRefundRateActivity.class, bundle);
        });
        //收藏价设置
        mBinding.tvFav.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The group list is passed through CloneUtils.deepClone before being handed to the
            // discount screen, with customerFrom set to 1.
            bundle.putSerializable("customerGroupList", (Serializable) CloneUtils.deepClone((Serializable) mCustomerGroupBean));
            bundle.putInt("customerFrom", 1);
            startActivity(DiscountActivity.class, bundle);
        });
        //批量分组
        mBinding.tvBatch.setOnClickListener(v -> {
            if (mCustomerGroupBean != null) {
                // Built on each click, from the group list present at that click.
                mGroupDialog = new GroupDialog(getContext(), mCustomerGroupBean);
            }
            if (mGroupDialog != null) {
                mGroupDialog.show();
                mGroupDialog.setOnItemClickListener((adapter, view, position) -> {
                    // The clicked dialog position is used as an index into mCustomerGroupBean to
                    // pick the target group id.
                    batchGroup(mCustomerGroupBean.get(position).id);
                    mGroupDialog.dismiss();
                });
            }
        });
        //欠款排序
        mBinding.tvDebtSort.setOnClickListener(view -> {
            if (mDebtPopWindow == null) {
                // Debt sort popup, type 3. A choice of -1 clears the debt filter (null). Otherwise
                // the value becomes is_receivable, groups are refetched in UPDATE mode, and the
                // local selection is wiped because the filtered lists change.
                mDebtPopWindow = new SortPopWindow(getContext(), 3);
                mDebtPopWindow.setDebtCallback((debt_sort, text) -> {
                    CustomerListActivity.this.is_receivable = debt_sort != -1?debt_sort:null;
                    notifyRefreshDate(true);
                    clearBatchGroupCustomerIds();
                });
            }
            mDebtPopWindow.toggle(view);
        });
        //导出客户欠款数据
        mBinding.tvExportCustomer.setOnClickListener(view -> {
            // Export requires at least one selected customer; the permission flow then opens the
            // export dialog.
            if (totalSize > 0) {
                requestPermissionWithExternal();
            }else {
                showMessage("请选择欠款客户");
            }
        });
    }

    /**
     * 获取欠款总额度
     */
    private void getTotalDebt() {
        CustomerAmountBean.getReceivable(new ResponseFlowable<CustomerAmountBean>((Dialog) null) {
            @Override
            public void onSuccess(CustomerAmountBean data) {
                // Formats the receivable with the pattern #,###.##. In the text, the prefix
                // "总未收账款：" is six characters long, so the span starting at index 6 colors the
                // amount and the trailing "元".
                String receivable = MoneyUtils.divEncrypt100(data.getReceivable(), "#,###.##");
                CharSequence title = receivable;
                String content = String.format("总未收账款：%s元", title);
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                style.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2)),
                        6, style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBinding.tvTotalAmount.setText(style);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Failures are only logged, leaving the header text as it was.
                Log.i("test", throwable.toString());
            }
        });
    }

    /**
     * 单组应收账款统计
     *
     * @param groupBean 客户分组列表
     */
    private void getGroupAmount(CustomerGroupBean groupBean) {
        // The request uses the current search text and debt filter, so the shown group total
        // matches the filtered view. Only the entry whose id equals the selected group updates the
        // text; if none matches, the old text stays. The "组未收账款：" prefix is also six characters,
        // hence the span at 6.
        CustomerGroupBean.getShopGroupList(name_like, is_receivable, new ResponseFlowable<List<CustomerGroupBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<CustomerGroupBean> data) {
                for (CustomerGroupBean bean : data) {
                    if (bean.id == groupBean.id) {
                        String receivable = MoneyUtils.divEncrypt100(bean.getReceivable(), "#,###.##");
                        CharSequence title = receivable;
                        String content = String.format("组未收账款：%s元", title);
                        SpannableStringBuilder style = new SpannableStringBuilder(content);
                        style.setSpan(new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2)),
                                6, style.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        mBinding.tvGroupAmount.setText(style);
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", throwable.toString());
            }
        });

    }

    /**
     * 更新分组视图
     */
    private void getShopGroup(int type) {
        CustomerGroupBean.getShopGroupList(this.name_like, this.is_receivable, new ResponseFlowable<List<CustomerGroupBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<CustomerGroupBean> data) {
                // In ADD and UPDATE modes the fresh list replaces mCustomerGroupBean, which drops
                // any selection stored in the old beans. NO mode keeps the old beans and only uses
                // the new counts for titles.
                if (type == ADD) {
                    mCustomerGroupBean = data;
                    initTabGroup(data);
                } else if (type == UPDATE) {
                    mCustomerGroupBean = data;
                    updateTabGroup(data);
                    calcTabGroupInfo(data);
                } else {
                    updateTabGroup(data);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 获取本地分组列表
     */
    private void getLocalShopGroup(){
        // Reads the default shop from TokenShared and loads that shop's groups from the local
        // database.
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        this.mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shop.getId());
        initTabGroup(this.mCustomerGroupBean);
    }

    /**
     * 初始化分组
     *
     * @param data
     */
    private void initTabGroup(List<CustomerGroupBean> data) {
        //循环添加tab标题和视图
        String tabName = null;
        // Each tab is titled "name(count)" using name_like_count, the count under the current
        // search, e.g. a group "VIP" with 12 matches shows "VIP(12)".
        for (CustomerGroupBean bean : data) {
            tabName = String.format("%s(%s)", bean.group_name, bean.name_like_count);
            mGroupAdapter.addOneGroup(bean.id ,tabName);
        }
        // Keeps up to ten pages on each side alive, so lists of nearby groups are not rebuilt when
        // switching tabs.
        mBinding.vpLayout.setOffscreenPageLimit(10);
        mBinding.vpLayout.setAdapter(mGroupAdapter);
        mBinding.vpLayout.setCurrentItem(0);
    }

    /**
     * 更新分组列表
     *
     * @param data
     */
    private void updateTabGroup(List<CustomerGroupBean> data) {
        //循环更新tab标题和视图
        String tabName = null;
        // Titles are changed by index, so this expects the adapter to already have a tab at every
        // index of data, in the same order.
        for (int i = 0; i < data.size(); i++) {
            CustomerGroupBean bean = data.get(i);
            tabName = String.format("%s(%s)", bean.group_name, bean.name_like_count);
            mGroupAdapter.editTabName(i, tabName);
        }
        mGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 计算分组信息
     *
     * @param data
     */
    private void calcTabGroupInfo(List<CustomerGroupBean> data) {
        // For a group with a whole-group selection, the count is name_like_count minus exclusions;
        // otherwise it is the number of individually picked ids. Example: 20 members with 3
        // excluded gives 17, plus another group with 2 picks gives 19, shown as "已选 19 个".
        totalSize = 0;
        if (data != null) {
            for (CustomerGroupBean bean : data) {
                if (bean.getCustomer_group_ids().size()>0) {
                    totalSize += bean.name_like_count;
                    totalSize -= bean.getCustomer_group_no_ids().size();
                }else {
                    totalSize += bean.getCustomer_ids().size();
                }
            }
        }
        if (totalSize > 0) {
            // The number is wrapped in a font tag and rendered through Html.fromHtml, so only the
            // count is colored.
            String checkText = "已选<font color=\"#ff5400\"> "+totalSize+" </font>个";
            mBinding.tvCheckNum.setText(Html.fromHtml(checkText));
            mBinding.llCheckLayout.setVisibility(View.VISIBLE);
        }else {
            mBinding.llCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 统一管理订阅事件
     */
    @Override
    public void registerEventBus() {
        // Registers the @Subscribe methods below with the default EventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * 客户列表点击
     *
     * @param event 绑定事件客户数据
     */
    @Subscribe
    public void onItemClick(CustomerEvent.NotifyClickSuccess event) {
        // Binding mode is chosen only by nhb_uid, which is set from the "encryption" extra.
        // Walk-in customers, as detected by AppHelper.checkSanKe on the alias, cannot be bound.
        if (nhb_uid > 0) {
            if (AppHelper.checkSanKe(event.bean.getAlias())) {
                showMessage("散客无法使用该功能");
                return;
            }
            boolean isCustomerBound = false, isLinkBound = false;
            String content = "";
            String positive = "解绑并重新绑定";
            isCustomerBound = event.bean.getThird_bind_user_id() > 0 ? true : false;
            isLinkBound = un_customer_id > 0 ? true : false;
            // Picks the prompt text. Neither side bound gives a plain bind. Only the customer
            // bound gives unbind and rebind. The link bound to this same customer gives a
            // repeat-bind notice. The link bound while the customer is free names the old alias.
            // The remaining case, where both sides are bound elsewhere, falls back to a plain bind
            // prompt.
            if (isLinkBound == false && isCustomerBound == false) {
                positive = "绑定";
                content = String.format("是否绑定客户“%s”", event.bean.getAlias());
            } else if (isLinkBound == false && isCustomerBound == true) {
                content = String.format("当前客户已经绑定，是否解\n\n绑并重新绑定“%s”", event.bean.getAlias());
            } else if (isLinkBound == true && event.bean.getId() == un_customer_id) {
                positive = "重复绑定";
                content = String.format("该链接已经绑定过“%s”了，请\n\n换个客户绑定", event.bean.getAlias());
            } else if (isLinkBound == true && isCustomerBound == false) {
                content = String.format("该链接已绑定，是否解绑“%s”并\n\n重新绑定“%s”", un_customer_alias, event.bean.getAlias());
            } else {
                positive = "绑定";
                content = String.format("是否绑定客户“%s”", event.bean.getAlias());
            }
            DialogUtils.createPublicDialog(getContext(), positive, content, ((dialog, view) -> {
                // On confirm, bindCustomer is called. For the repeat-bind case it does nothing,
                // because the id equals un_customer_id.
                bindCustomer(event.bean.getId());
                dialog.dismiss();
            })).show();
        } else {
            Bundle bundle = new Bundle();
            // Outside binding mode the details screen is opened with the customer's uid together
            // with the group list.
            bundle.putInt("id", event.bean.getUid());
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(CustomerDetailActivity.class, bundle);
        }
    }

    /**
     * 刷新客户列表
     *
     * @param event
     */
    @Subscribe
    public void refreshList(CustomerEvent.RefreshCustomerListEvent event) {
        // Refetches groups in UPDATE mode and asks the lists to reload with group selection
        // cleared.
        notifyRefreshDate(true);
    }

    /**
     * 添加分组
     *
     * @param event
     */
    @Subscribe
    public void addGroupSuccess(CustomerEvent.NotifyAddGroupSuccess event) {
        addGroup(event.data);
    }

    /**
     * 编辑分组
     *
     * @param event
     */
    @Subscribe
    public void editGroupSuccess(CustomerEvent.NotifyEditGroupSuccess event) {
        editGroup(event.data);
    }

    /**
     * 删除分组
     *
     * @param event
     */
    @Subscribe
    public void deleteGroupSuccess(CustomerEvent.NotifyDeleteGroupSuccess event) {
        // The local list, tabs and database are updated first; the posted refresh then asks every
        // page to reload with its selection cleared.
        deleteGroup(event);
        notifyRefreshList(true);
    }

    /**
     * 选中/批量选中
     *
     * @param event
     */
    @Subscribe
    public void selectCustomerCheck(CustomerEvent.CheckEvent event) {
        // Every branch edits the group at currentTabPosition, not the group named by the event.
        // For type 1, a single pick adds the customer when is_check is false and removes it when
        // true.
        switch (event.type) {
            case 1://点选
                if (!event.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(event.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(event.bean);
                }
                break;
            case 2://组内全选
                // Type 2 works inside a whole-group selection: checking records the customer as
                // excluded and drops it from the customer array, while unchecking restores it.
                if (event.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(event.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(event.bean);
                }
                break;
            case 3://分组全选
                if (event.is_check) {
                    // Type 3 marks the whole group and fills the customer array from the local
                    // database copy of that group for the current shop.
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_id(event.group_id);
                    List<CustomerBean> data = CustomerDaoImpl.instance().getCustomersByShopId(Integer.valueOf(AppHelper.getShopId()),
                            Integer.valueOf(event.group_id),true);
                    for (CustomerBean bean : data) {
                        mCustomerGroupBean.get(currentTabPosition).add_customer_array(bean);
                    }
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_id(event.group_id);
                    mCustomerGroupBean.get(currentTabPosition).clearSelectedCustomer();
                }
                // In both type-3 branches the individual picks and exclusions are cleared, because
                // the whole-group flag now defines the selection.
                mCustomerGroupBean.get(currentTabPosition).getCustomer_uids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_ids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids().clear();
                break;
        }
        // The page's check marks are refreshed from the updated lists, then the selection total is
        // recomputed across all groups.
        mGroupAdapter.getItem(currentTabPosition)
                .updateCheck(event,
                        mCustomerGroupBean.get(currentTabPosition).getCustomer_ids(),
                        mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids());
        //更新选中客户
        calcTabGroupInfo(mCustomerGroupBean);
    }

    /**
     * 刷新退款率数据
     *
     * @param event
     */
    @Subscribe
    public void noticeRefreshRate(BaseEvent.RefreshCustomerRateEvent event) {
        // Posted after refund rates change elsewhere; the marquee is rebuilt from a fresh request.
        getReminderThresholdCustomer();
    }

    /**
     * 统一注销订阅事件
     */
    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加分组
     *
     * @param bean
     */
    private void addGroup(CustomerGroupBean bean) {
        // A new group is appended at the end of both the list and the adapter, which keeps their
        // indexes aligned, and is then saved locally. Any exception is logged and the remaining
        // steps are skipped.
        try {
            if (mCustomerGroupBean != null) {
                mCustomerGroupBean.add(bean);
            }
            String tabName;
            tabName = String.format("%s(%s)", bean.group_name, bean.name_like_count);
            mGroupAdapter.addOneGroup(bean.id, tabName);
            mGroupAdapter.notifyDataSetChanged();
            CustomerGroupDaoImpl.instance().addGroup(bean);
        } catch (Exception e) {
            LogUtils.e("addGroupSuccess=>" + e.getMessage());
        }

    }

    /**
     * 编辑分组
     *
     * @param bean
     */
    private void editGroup(CustomerGroupBean bean) {
        try {
            // The loop finds the held group with the same id (the last one, if there are several);
            // when none is found, nothing changes.
            int pos = -1;
            if (mCustomerGroupBean != null) {
                for (int i = 0; i < mCustomerGroupBean.size(); i++) {
                    if (mCustomerGroupBean.get(i).id == bean.id) {
                        pos = i;
                    }
                }
            }
            if (pos != -1) {
                // The incoming bean's counts are not used: the held counts are copied onto it so
                // the title and totals stay as they were.
                bean.setCount(mCustomerGroupBean.get(pos).getCount());
                bean.setName_like_count(mCustomerGroupBean.get(pos).getName_like_count());
                mCustomerGroupBean.set(pos, bean);
                String tabName;
                tabName = String.format("%s(%s)", bean.group_name, bean.name_like_count);
                mGroupAdapter.editOneTabName(pos, tabName);
                CustomerGroupDaoImpl.instance().updateOneGroup(bean);
            }
        } catch (Exception e) {
            LogUtils.e("editGroupSuccess=>" + e.getMessage());
        }

    }

    /**
     * 删除分组
     *
     * @param event
     */
    private void deleteGroup(CustomerEvent.NotifyDeleteGroupSuccess event) {
        try {
            if (mCustomerGroupBean != null) {
                // Removes by event.pos from the list and the adapter, but deletes from the
                // database by event.groupid, so the event's position and id must refer to the same
                // group.
                mCustomerGroupBean.remove(event.pos);
            }
            mGroupAdapter.deleteOneGroup(event.pos);
            CustomerGroupDaoImpl.instance().deleteGroupById(event.groupid);
            //更新默认分组
            if (mCustomerGroupBean != null && mCustomerGroupBean.size() > 0) {
                CustomerGroupBean groupBean = mCustomerGroupBean.get(0);
                // Members of the deleted group are added to the first group: for example 30 + 5
                // gives 35. The database default count is updated with the same numbers.
                groupBean.setCount(groupBean.count + event.count);
                CustomerGroupDaoImpl.instance().updateDefaultCount(groupBean.count, event.count);
                String tabName = String.format("%s(%s)", groupBean.group_name, groupBean.name_like_count);
                mGroupAdapter.editTabName(0, tabName);
                mGroupAdapter.notifyDataSetChanged();
                // Titles use name_like_count, which is not changed above, so a NO-mode refetch
                // brings the titles up to date without dropping selections.
                getShopGroup(NO);
            }
        } catch (Exception e) {
            LogUtils.e("deleteGroupSuccess=>" + e.getMessage());
        }
    }

    /**
     * 通知刷新列表
     *
     * @param isClearGroup
     */
    private void notifyRefreshList(boolean isClearGroup) {
        // Only notifies the list pages; the tab counts and the held group list are left unchanged.
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like,
                is_receivable,isClearGroup));
    }

    /**
     * 通知刷新视图及列表
     */
    private void notifyRefreshDate(boolean isClearGroup) {
        // Also refetches groups in UPDATE mode, which replaces mCustomerGroupBean and recomputes
        // the selection total.
        getShopGroup(UPDATE);
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like,
                is_receivable,isClearGroup));
    }

    /**
     * 绑定第三方用户
     *
     * @param customer_id
     */
    private void bindCustomer(int customer_id) {
        // Skipped when the chosen customer is already the one bound to this link.
        if (customer_id != un_customer_id) {
            CustomerParams.BindThird bindThird = new CustomerParams.BindThird();
            bindThird.setCustomer_id(customer_id);
            bindThird.setUn_customer_id(un_customer_id);
            bindThird.setShop_id(shop_id);
            bindThird.setNhb_uid(nhb_uid);
            bindThird.setNhb_phone(nhb_phone);
            CustomerBean.bindCustomer(bindThird, new ResponseFlowable<CustomerBean>((Dialog) null) {
                @Override
                public void onSuccess(CustomerBean data) {
                    // After success the list reloads and the binding fields are zeroed; with
                    // nhb_uid at 0, later clicks open customer details again.
                    notifyRefreshList(false);
                    shop_id = 0;
                    un_customer_id = 0;
                    nhb_uid = 0;
                    nhb_phone = "";
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.getMessage());
                }
            });
        }
    }

    /**
     * 检查绑定的客户
     *
     * @param data
     */
    private void isBindCustomers(CustomerBean data) {
        // These fields are stored before the request, so bindCustomer has them even if this check
        // fails. Only getIsBind() == 1 records the currently bound customer and alias.
        shop_id = data.getShop_id();
        nhb_uid = data.getNhb_uid();
        nhb_phone = data.getNhb_phone();
        EncryptionBean.isBindCustomers(shop_id, nhb_uid, nhb_phone, new ResponseFlowable<EncryptionBean>((Dialog) null) {
            @Override
            public void onSuccess(EncryptionBean data) {
                if (data.getIsBind() == 1) {
                    un_customer_id = data.getData().getId();
                    un_customer_alias = data.getData().getAlias();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                Log.i("test", throwable.toString());
            }
        });
    }


    /**
     * 批量分组
     *
     * @param groupid
     */
    private void batchGroup(int groupid) {
        // ids[0..2] describe the selection for the server. ids[3] holds the uids from groups of
        // type 3 and only decides whether the follow-up dialog appears.
        String[] ids = getBatchIds();
        CustomerGroupBean.getShopGroupBatch(groupid, ids[0], ids[1], ids[2],
                new ResponseFlowable<Map<String, String>>(loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> data) {
                // The "uids" returned by the server are what refreshDiscountData later receives.
                checkLossDialog(ids[3],data.get("uids"));
                //分组结束后同步本地客户分组
                DownloadService.synLocalCustomer();
                clearBatchGroupCustomerIds();
                notifyRefreshDate(true);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 清除批量分组客户已选ID
     */
    private void clearBatchGroupCustomerIds() {
        if (mCustomerGroupBean != null) {
            // Clears the picked ids, whole-group ids and exclusions in every group, hides the
            // count bar and zeroes the total, without a server request.
            for (CustomerGroupBean bean : mCustomerGroupBean) {
                bean.getCustomer_ids().clear();
                bean.getCustomer_group_ids().clear();
                bean.getCustomer_group_no_ids().clear();
            }
        }
        mBinding.llCheckLayout.setVisibility(View.GONE);
        totalSize = 0;
    }


    /**
     * 使用EasyPermission框架动态申请权限
     */
    private void requestPermissionWithExternal(){
        PermissionEasyTools.showHuaWeiPermission(
                new PermissionEasyAdapter() {
                    // The @AfterPermissionGranted annotation uses the same Const.RC_EXTERNAL code
                    // as the requestPermissions call below.
                    @Override
                    @AfterPermissionGranted(Const.RC_EXTERNAL)
                    public void onClick(DialogInterface dialog, int which) {
                        // With permissions held, the export dialog opens. Otherwise they are
                        // requested with a code matching @AfterPermissionGranted.
                        if (PermissionEasyTools.hasPermissions(CustomerListActivity.this.getContext(), getPerms())) {
                            mCustomerExportDialog = new CustomerExportDialog(CustomerListActivity.this.getContext(),mExportCallBack);
                            // The field is nulled on dismiss, so onDestroy only dismisses a dialog
                            // that is still open.
                            mCustomerExportDialog.setOnDismissListener(dialog1 -> mCustomerExportDialog = null);
                            mCustomerExportDialog.show();
                        } else {
                            // Do not have permissions, request them now
                            PermissionEasyTools.requestPermissions(CustomerListActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                        }
                        super.onClick(dialog, which);
                    }

                    @Override
                    public Context getCxt() {
                        return CustomerListActivity.this.getContext();
                    }

                    @Override
                    public String[] getPerms() {
                        return externalPerms;
                    }
                }
        );
    }

    /**
     *
     * 获取批量分组 客户id集合
     *
     * @return
     */
    private String[] getBatchIds(){
        // Requires mCustomerGroupBean to be non-null. The lists of all groups are concatenated,
        // then Arrays.toString output has its brackets removed: [1, 2, 3] becomes "1, 2, 3", and
        // an empty list becomes "".
        String[] ids = new String[4];
        List<String> customer_ids = new ArrayList<>();
        List<String> customer_group_ids = new ArrayList<>();
        List<String> customer_group_no_ids = new ArrayList<>();
        List<String> customer_uids = new ArrayList<>();
        for (CustomerGroupBean bean : mCustomerGroupBean) {
            customer_ids.addAll(bean.getCustomer_ids());
            customer_group_ids.addAll(bean.getCustomer_group_ids());
            customer_group_no_ids.addAll(bean.getCustomer_group_no_ids());
            // ids[3] is built only from groups of type 3: their picked uids plus their whole-group
            // ids, and only when either list is non-empty.
            if (bean.type == 3) {
                if (bean.getCustomer_uids().size() > 0 || bean.getCustomer_group_ids().size() >0) {
                    customer_uids.addAll(bean.getCustomer_uids());
                    customer_uids.addAll(bean.getCustomer_group_ids());
                }
            }
        }
        ids[0] = Arrays.toString(customer_ids.toArray()).replace("[", "").replace("]", "");
        ids[1] = Arrays.toString(customer_group_ids.toArray()).replace("[", "").replace("]", "");
        ids[2] = Arrays.toString(customer_group_no_ids.toArray()).replace("[", "").replace("]", "");
        ids[3] = Arrays.toString(customer_uids.toArray()).replace("[", "").replace("]", "");
        return ids;
    }


    /**
     * Runs when the export dialog confirms. The request carries the same selection strings as
     * batch actions, along with the chosen column options and the delivery email.
     */
    private CustomerExportDialog.CallBack mExportCallBack = (export_type,email,unpaidCount,recentBillingTime,recentRepaymentTime) -> {
        String[] ids = getBatchIds();
        Map<String, Object> params = new HashMap();
        params.put("shopId", AppHelper.getShopId());
        params.put("merchantId", AppHelper.getMerchantId());
        params.put("customerIds", ids[0]);
        params.put("customerGroupIds", ids[1]);
        params.put("customerGroupNoIds", ids[2]);
        params.put("unpaidCountTitle", unpaidCount);
        params.put("recentRepaymentTimeTitle", recentRepaymentTime);
        params.put("recentBillingTimeTitle", recentBillingTime);
        params.put("export_type", export_type);
        params.put("email", email);
        // The debt filter is translated for the export as 3→1, 4→2 and 1→3; any other non-null
        // value sends 0, and a null filter omits the key.
        if (is_receivable != null) {
            int sort = 0;
            if (is_receivable == 3) {
                sort = 1;
            }else if (is_receivable == 4) {
                sort = 2;
            }else if (is_receivable == 1) {
                sort = 3;
            }
            params.put("isReceivable", sort);
        }
        // The current time in milliseconds makes each export file name unique.
        String taskName = String.format("customer_arrears_%s.xlsx", System.currentTimeMillis());
        TransactionListBean.downloadCustomerListExcel( params, new FileDownLoadFlowable<File>(getActivity(),
                taskName,export_type,1) {
        });
    };

    /**
     * 检查丢弃掉的分组是否有要批量合并的客户
     * @param customerUids
     */
    private void checkLossDialog(String customerUids,String uids){
        // The dialog appears only when type-3 groups had selected customers; on confirm, the
        // discount data for the server-returned uids is refreshed.
        if (!StringUtils.isEmpty(customerUids)) {
            DialogUtilss.showLossDialog(getContext(), (dialog, view) -> {
                dialog.dismiss();
                refreshDiscountData(uids);
            }).show();
        }
    }

    /**
     * 刷新手动批量设置的收藏价(丢弃掉的客户)
     */
    private void refreshDiscountData(String customerUid){
        // The progress dialog is created once and reused.
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new MyDownloadDialog(getContext());
        }
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), customerUid,
                (refreshType, data) -> {
                    // Callback stages: 1 shows the dialog, 2 updates the progress from a JSON
                    // string holding "total" and "current", and 3 dismisses it.
                    switch (refreshType) {
                        case 1:
                            if (mDownloadProgressDialog != null) {
                                mDownloadProgressDialog.show();
                            }
                            break;
                        case 2:
                            Map<String, String> str = FormatUtils.formatJsonToMapString(data);
                            int total = Integer.parseInt(Objects.requireNonNull(str.get("total")));
                            // current is held as a float so that the division does not truncate: 3
                            // of 12 gives 0.25, which becomes 25 percent; with integer division it
                            // would be 0.
                            float crr = Integer.parseInt(Objects.requireNonNull(str.get("current")));
                            int value = (int) ((crr / total) * 100);
                            if (mDownloadProgressDialog != null) {
                                mDownloadProgressDialog.setProgressValue(value);
                            }
                            break;
                        case 3:
                            if (mDownloadProgressDialog != null) {
                                mDownloadProgressDialog.dismiss();
                            }
                            break;
                    }
                });
    }

    /**
     * 退货率设置(跑马灯)
     *
     */
    private void getReminderThresholdCustomer() {
        CustomerRefundRateBean.getReminderThresholdCustomer(new ResponseFlowable<PageEntity<List<Map<String, String>>>>((Dialog) null) {
            @Override
            public void onSuccess(PageEntity<List<Map<String, String>>> data) {
                // The page's data list feeds the marquee.
                initMarqueeView(data.getData());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void initMarqueeView(List<Map<String, String>> data) {
        // Each entry becomes "alias 退货率rate%", where %% produces the literal percent sign: alias
        // "A" with rate "12.5" gives "A 退货率12.5%". An empty list hides the marquee.
        if (data.size() > 0) {
            List<ComplexItemEntity> list = new ArrayList<>();
            for (Map<String, String> map : data) {
                String content = String.format("%s 退货率%s%%", map.get("alias"),
                        map.get("return_rate"));
                list.add(new ComplexItemEntity(content, " ", " "));
            }
            MarqueeFactory<RelativeLayout, ComplexItemEntity> marqueeFactory1 =
                    new ComplexMarqueeView(getContext());
            marqueeFactory1.setData(list);
            mBinding.marqueeView.setVisibility(View.VISIBLE);
            mBinding.marqueeView.setMarqueeFactory(marqueeFactory1);
            mBinding.marqueeView.startFlipping();
        } else {
            mBinding.marqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs and popups are dismissed and released before super.onDestroy, and the filter
        // fields are reset to null.
        if (mCustomerExportDialog != null) {
            mCustomerExportDialog.dismiss();
            mCustomerExportDialog = null;
        }
        if (mAddGroupDialog != null) {
            mAddGroupDialog.dismiss();
            mAddGroupDialog = null;
        }
        if (mDownloadProgressDialog != null) {
            mDownloadProgressDialog.dismiss();
            mDownloadProgressDialog = null;
        }
        if (mSortPopWindow != null) {
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }
        if (mDebtPopWindow != null) {
            mDebtPopWindow.toggleDismiss();
            mDebtPopWindow = null;
        }
        is_receivable = null;
        name_like = null;
        sort = null;
        super.onDestroy();
    }

}
