/*
 * Drives the customer list screen. It loads customer groups from the server or from the local
 * group table, shows the total and per-group receivables as colored text, and passes filter and
 * sort changes to the list pages as EventBus refresh events. The cached group list in
 * mCustomerGroupBean ties most paths together: the tab LiveData fields publish it, selection
 * events change the entry at currentTabPosition, and batch grouping flattens it into comma-joined
 * id strings for the server. A customer click either opens the detail page or, once
 * isBindCustomers has stored a third-party account, runs a bind flow whose state lives in private
 * fields. registerEventBus must run before the @Subscribe handlers receive events, and
 * mGroupAdapter must be assigned from outside before selection or group-edit events arrive.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.business.basic.db.dao.impl.CustomerGroupDaoImpl;
import com.zalbenor.business.basic.model.customer.CustomerAmountBean;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.EncryptionBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.componentUI.type.SortPopWindow;
import com.zalbenor.business.ui.customerUI.CustomerAddActivity;
import com.zalbenor.business.ui.customerUI.CustomerDetailActivity;
import com.zalbenor.business.ui.customerUI.GroupManageActivity;
import com.zalbenor.business.ui.customerUI.adapter.GroupPageAdapter;
import com.zalbenor.business.ui.customerUI.dialog.AddGroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.GroupDialog;
import com.zalbenor.business.ui.editDisconut.DiscountActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.widget.MyDownloadDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerListViewModel extends NBaseViewModel {


    //添加
    public int ADD = 0;
    //修改
    public int UPDATE = 1;
    //无
    public int NO = 2;

    /**
     * Filters copied into every group fetch and every NotifyRefreshListEvent. Null means the
     * filter is not set, and onDestroy resets all three to null.
     */
    public Integer sort = null;
    public String name_like = null;
    /**
     * Set to 1 while the debt checkbox is checked and back to null when it is unchecked. Nothing
     * else in this class assigns it.
     */
    public Integer is_receivable = null;
    //当前点开的tabPosition
    public int currentTabPosition = 0;
    /**
     * Span-styled receivable text for data binding. Only the part after the six-character label
     * prefix is colored.
     */
    public ObservableField<SpannableStringBuilder> totalAmount = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> groupAmount = new ObservableField<>();
    /**
     * Shared group cache, indexed the same way as the tabs (currentTabPosition and dialog
     * positions index into it). Only ADD and UPDATE fetches, the local load, and the add, edit and
     * delete handlers replace or change it. It stays null until one of them runs.
     */
    public List<CustomerGroupBean> mCustomerGroupBean;
    /**
     * initTabGroup is posted when the tabs are built for the first time. updateTabGroup is posted
     * when groups are fetched again. printTabGroupInfo republishes the same cached list after
     * selection changes so the view can redraw counts.
     */
    public MutableLiveData<List<CustomerGroupBean>> initTabGroup = new MutableLiveData<>();
    public MutableLiveData<List<CustomerGroupBean>> updateTabGroup = new MutableLiveData<>();
    public MutableLiveData<List<CustomerGroupBean>> printTabGroupInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> batchGroup = new MutableLiveData<>();
    /**
     * Never created here. The view must assign it before the selection, add, edit or delete
     * handlers run, because all of them call it without a null check.
     */
    public GroupPageAdapter mGroupAdapter;
    private GroupDialog groupDialog;
    private SortPopWindow mSortPopWindow;
    private AddGroupDialog mAddGroupDialog;
    private MyDownloadDialog mDownloadProgressDialog;

    //------------------------------第三方账号绑定逻辑--------------------------------
    private int nhb_uid, shop_id,un_customer_id;
    /**
     * Third-party bind state. isBindCustomers fills it, and a successful bindCustomer clears it.
     * While nhb_uid is above 0, customer clicks run the bind prompt instead of opening the detail
     * page.
     */
    private String nhb_phone,un_customer_alias;

    //----------------------------------------------------------------------------


    public CustomerListViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shows the label with an empty amount until getTotalDebt answers. Index 6 is the end of
        // the label and its full-width colon, so the span colors only the amount and the currency
        // unit.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("总未收账款：%s元", ""));
        builder.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2)), 6, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        totalAmount.set(builder);
        getTotalDebt();
    }

    /**
     * Dismisses and releases each dialog or popup that may still be showing, then clears the
     * filters so a reused instance starts unfiltered. The group dialog is not released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDownloadProgressDialog != null) {
            mDownloadProgressDialog.dismiss();
            mDownloadProgressDialog = null;
        }
        if (mAddGroupDialog != null) {
            mAddGroupDialog.dismiss();
            mAddGroupDialog = null;
        }
        if (mSortPopWindow != null) {
            // The sort popup is dismissed through its toggle method, not through dismiss.
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }
        this.is_receivable = null;
        this.name_like = null;
        this.sort = null;
    }

    //获取客户分组数据
    public void getShopGroup(int type) {
        // Uses the current name and receivable filters. type picks the LiveData channel. ADD and
        // UPDATE also replace the cache, while any other value, such as NO, only reposts to
        // updateTabGroup and keeps the old cache. Errors are ignored, so nothing is posted when
        // the request fails.
        CustomerGroupBean.getShopGroupList(this.name_like, this.is_receivable, new ResponseObserver<List<CustomerGroupBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<CustomerGroupBean> groupBeans) {
                if (type == ADD) {
                    mCustomerGroupBean = groupBeans;
                    initTabGroup.setValue(groupBeans);
                } else if (type == UPDATE) {
                    mCustomerGroupBean = groupBeans;
                    updateTabGroup.setValue(groupBeans);
                } else {
                    updateTabGroup.setValue(groupBeans);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    /**
     * Fetches the whole group list again and keeps only the entry whose id matches the selected
     * group. If no entry matches, groupAmount keeps its previous text. The receivable goes through
     * divEncrypt100 with a grouped two-decimal pattern before it is shown.
     */
    public void getGroupAmount(CustomerGroupBean selectGroupBean) {
        CustomerGroupBean.getShopGroupList(this.name_like, this.is_receivable, new ResponseObserver<List<CustomerGroupBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<CustomerGroupBean> groupBeans) {
                for (CustomerGroupBean group : groupBeans) {
                    if (group.id == selectGroupBean.id) {
                        String receivable = MoneyUtils.divEncrypt100(group.getReceivable(), "#,###.##");
                        SpannableStringBuilder message = new SpannableStringBuilder(String.format("组未收账款：%s元", receivable));
                        message.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2)), 6, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        groupAmount.set(message);
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

    /**
     * Reads groups for the default shop from the local DAO without a network call. It always posts
     * to initTabGroup, so the tabs are rebuilt from local data.
     */
    public void getLocalShopGroup() {
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        this.mCustomerGroupBean = CustomerGroupDaoImpl.instance().getCustomerGroup(shopBean.getId());
        initTabGroup.setValue(this.mCustomerGroupBean);
    }


    /**
     * Replaces the placeholder set in onCreate with the formatted receivable total. The span again
     * starts at index 6, after the label. On failure the placeholder stays and the error is only
     * logged.
     */
    public void getTotalDebt() {
        CustomerAmountBean.getReceivable(new ResponseObserver<CustomerAmountBean>(lifecycle()) {
            @Override
            public void onSuccess(CustomerAmountBean customerAmountBean) {
                String receivable = MoneyUtils.divEncrypt100(customerAmountBean.getReceivable(), "#,###.##");
                SpannableStringBuilder message = new SpannableStringBuilder(String.format("总未收账款：%s元", receivable));
                message.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2)), 6, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                totalAmount.set(message);
            }

            @Override
            public void onError(ResponseThrowable e) {
                Log.i("test",e.toString());
            }
        });
    }


    //--------------------------------------批量分组-------------------------------------------------

    private void batchGroup(int batch_group_id) {

        // Index 0 holds customer ids, 1 group ids, 2 excluded ids and 3 third-party uids. Only
        // indexes 0 to 2 are sent to the server.
        String[] ids = getBatchIds();

        // The loadingDialog observer shows progress for the request. On success it prompts about
        // third-party discounts, syncs local customers, signals the view through batchGroup, then
        // refetches groups with UPDATE and posts a list refresh.
        CustomerGroupBean.getShopGroupBatch(batch_group_id,ids[0], ids[1], ids[2], new ResponseObserver<Map<String, String>>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // The server's "uids" value is passed on and only used if the user confirms the
                // loss dialog.
                checkLossDialog(ids[3],stringStringMap.get("uids"));
                DownloadService.synLocalCustomer();
                batchGroup.setValue(true);
                notifyRefreshDate(true);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });
    }

    /**
     * Flattens the selection of every cached group, not only the current tab, and will throw if
     * mCustomerGroupBean is still null.
     */
    private String[] getBatchIds() {
        //客户id("uid,uid")；客户分组id("gid,gid")；客户非分组id("nogid,nogid") 、三方的customer_uid
        String[] result = new String[4];
        List<Integer> mCustomer_ids = new ArrayList<>();
        List<Integer> mCustomer_group_ids = new ArrayList<>();
        List<Integer> mCustomer_group_no_ids = new ArrayList<>();
        List<Integer> customer_uids = new ArrayList<>();
        for (CustomerGroupBean item : mCustomerGroupBean) {
            mCustomer_ids.addAll(item.getCustomer_ids());
            mCustomer_group_ids.addAll(item.getCustomer_group_ids());
            mCustomer_group_no_ids.addAll(item.getCustomer_group_no_ids());

            //三方客户
            if (item.type == 3 && (item.getCustomer_uids().size() > 0 || item.getCustomer_group_ids().size() > 0)) {
                customer_uids.addAll(item.getCustomer_uids());
                customer_uids.addAll(item.getCustomer_group_ids());
            }

        }
        // Arrays.toString gives "[3, 7, 9]", and stripping the brackets leaves "3, 7, 9" with a
        // space after each comma. An empty list becomes "".
        result[0] = Arrays.toString(mCustomer_ids.toArray()).replace("[", "").replace("]", "");
        result[1] = Arrays.toString(mCustomer_group_ids.toArray()).replace("[", "").replace("]", "");
        result[2] = Arrays.toString(mCustomer_group_no_ids.toArray()).replace("[", "").replace("]", "");
        result[3] = Arrays.toString(customer_uids.toArray()).replace("[", "").replace("]", "");

        return result;
    }

    //-------------------------------------分组弹窗--------------------------------------------------

    private void checkLossDialog(String customer_uids,String backUids){
        // The dialog appears only when some type-3 group had a selection. Otherwise the discount
        // refresh is skipped.
        if (!StringUtils.isEmpty(customer_uids)) {
            Dialog lossDialog = DialogUtils.showLossDialog(context, (dialog, which) -> {
                dialog.dismiss();
                refreshDiscountData(backUids);
            });
            lossDialog.show();
        }
    }

    /**
     * The progress dialog is created once and reused. The null checks in the callback matter
     * because onDestroy may null the field while the download is still reporting.
     */
    private void refreshDiscountData(String uids) {
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new MyDownloadDialog(context);
        }
        DownloadService.startActionDiscountsData(TokenShared.getInstance().getDefaultShop(), uids, (downloadState, msg) -> {
            // The download service reports state 1 for start, 2 for progress and 3 for finish.
            // Other values are ignored.
            switch (downloadState) {
                case 1:
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.show();
                    }
                    break;
                case 2:
                    // The progress message is JSON with "total" and "current". A missing key
                    // throws from requireNonNull, and a value that is not a number throws from
                    // parseInt.
                    Map<String, String> msgMap = AppHelper.fromJsonToMapString(msg);
                    int total = Integer.parseInt(Objects.requireNonNull(msgMap.get("total")));
                    int current = Integer.parseInt(Objects.requireNonNull(msgMap.get("current")));
                    // Float division avoids integer truncation to 0. For example, current 3 and
                    // total 8 gives 0.375 × 100 = 37.5, which the int cast turns into 37.
                    int pressValue = (int) ((((float) current) / ((float) total)) * 100);
                    if (mDownloadProgressDialog != null) {
                        mDownloadProgressDialog.setProgressValue(pressValue);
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

    //--------------------------------------------EventBus--------------------------------------------

    @Override
    public void registerEventBus() {
        // Required before any @Subscribe method here can receive events. It pairs with
        // unregisterEventBus.
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onItemClick(CustomerEvent.NotifyClickSuccess events) {
        // nhb_uid is above 0 only between isBindCustomers and a successful bind, so it tells bind
        // mode apart from normal browsing.
        if (nhb_uid > 0) {
            //绑定客户
            if (TextUtils.equals(events.bean.getAlias(),"散客")){
                // A customer whose alias is the walk-in literal cannot be bound, so the flow stops
                // here with a message.
                showMessage("散客无法使用该功能");
                return;
            }

            // isBind means the clicked customer already has a third-party user. isChoose means the
            // link itself is already tied to un_customer_id, as found by isBindCustomers.
            boolean isBind = events.bean.getThird_bind_user_id()  > 0;
            boolean isChoose = un_customer_id > 0;
            String content;
            String text;

            // The first true branch picks the prompt. Example: un_customer_id is 12 and the
            // clicked id is 12, so the duplicate prompt is chosen. If the link is chosen and the
            // clicked customer is bound to someone else, the final else falls back to the plain
            // bind prompt.
            if (isChoose == false && isBind == false) {
                content = String.format("是否绑定客户“%s”", events.bean.getAlias());
                text = "绑定";
            } else if (isChoose == false && isBind == true) {
                content = String.format("当前客户已经绑定，是否解\n\n绑并重新绑定“%s”", events.bean.getAlias());
                text = "解绑并重新绑定";
            } else if (isChoose == true && events.bean.getId() == un_customer_id) {
                content = String.format("该链接已经绑定过“%s”了，请\n\n换个客户绑定", events.bean.getAlias());
                text = "重复绑定";
            } else if (isChoose == true && isBind == false) {
                content = String.format("该链接已绑定，是否解绑“%s”并\n\n重新绑定“%s”", un_customer_alias, events.bean.getAlias());
                text = "解绑并重新绑定";
            } else {
                content = String.format("是否绑定客户“%s”", events.bean.getAlias());
                text = "绑定";
            }

            // Confirming always calls bindCustomer, even for the duplicate prompt. bindCustomer
            // then returns early because the id equals un_customer_id.
            Dialog dialog = DialogUtils.createPublicDialog(context, text, content, (dialog1, which) -> {
                bindCustomer(events.bean.getId());
                dialog1.dismiss();
            });
            dialog.show();


        } else {
            // Normal mode opens the detail page. The customer's uid, not its id, is passed under
            // "id", together with the live group cache.
            Bundle bundle = new Bundle();
            bundle.putInt("id", events.bean.getUid());
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(CustomerDetailActivity.class, bundle);
        }

    }


    //刷新列表
    @Subscribe
    public void refreshList(CustomerEvent.RefreshCustomerListEvent event) {
        // Used after something changed stored customer data, so groups are refetched as well as
        // the list being refreshed.
        notifyRefreshDate(true);
    }

    @Subscribe
    public void addGroupSuccess(CustomerEvent.NotifyAddGroupSuccess events) {
        addGroup(events.data);
    }

    @Subscribe
    public void editGroupSuccess(CustomerEvent.NotifyEditGroupSuccess events) {
        editGroup(events.data);
    }

    @Subscribe
    public void deleteGroupSuccess(CustomerEvent.NotifyDeleteGroupSuccess events) {
        // Unlike the add and edit handlers, a delete also posts a list refresh with is_init true.
        // It does not refetch groups.
        deleteGroup(events);
        notifyRefreshList(true);
    }

    //客户选中状态变化时同步分组数据
    @Subscribe
    public void selectCustomerCheck(CustomerEvent.CheckEvent events) {
        // 1 客户批量分组  2 更改客户的选中之状态 3分组全选
        switch (events.type) {
            // Type 1: when is_check is true, the customer's uid, id and object are removed from
            // the current tab's picks; otherwise they are added.
            case 1:
                if (events.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_uid(events.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_id(events.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(events.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_uid(events.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_id(events.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(events.bean);
                }
                break;
            // Type 2: when is_check is true, the id goes into the excluded ids and the object
            // leaves the selected array; otherwise both are reversed.
            case 2:
                if (events.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_no_ids(events.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(events.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_no_ids(events.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(events.bean);
                }
                break;
            case 3:
                // Type 3 selects the whole group. It records the group id and loads every member
                // of that group from the local DAO into the selected array, using the current shop
                // id and the event's group id.
                if (events.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_id(events.group_id);
                    List<CustomerBean> onTabList = CustomerDaoImpl.instance()
                            .getCustomersByShopId(AppHelper.getShopId(), events.group_id, true);
                    for (CustomerBean item : onTabList) {
                        mCustomerGroupBean.get(currentTabPosition).add_customer_array(item);
                    }
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_id(events.group_id);
                    mCustomerGroupBean.get(currentTabPosition).clearSelectedCustomer();
                }
                // After a whole-group toggle, the individual picks and exclusions are cleared, so
                // the group-level choice replaces them.
                mCustomerGroupBean.get(currentTabPosition).getCustomer_uids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_ids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids().clear();
                break;
        }

        // Tells the current page which ids are picked and which are excluded so its checkboxes
        // match the cache, then republishes the cache for the counters. Both mGroupAdapter and the
        // tab entry must exist.
        mGroupAdapter.getItem(currentTabPosition).updateCheck(events, mCustomerGroupBean.get(currentTabPosition).getCustomer_ids(), mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids());
        //同步界面显示
        printTabGroupInfo.setValue(mCustomerGroupBean);
    }


    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds the checkbox's change listener when the view attaches. Checking it filters to
     * receivable customers (value 1), and unchecking removes the filter. Groups are then refetched
     * because their counts depend on the filter.
     */
    public BindingCommand<CheckBox> debtSort = new BindingCommand<>(checkBox -> {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CustomerListViewModel.this.is_receivable = isChecked ? 1 : null;
            notifyRefreshDate(true);
        });
    });

    public BindingCommand<TextView> defaultSort = new BindingCommand<>(textView -> {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once with mode 2, and its callback is attached only then.
                // Later clicks just toggle it, anchored to the clicked view.
                if (mSortPopWindow == null) {
                    mSortPopWindow = new SortPopWindow(context, 2);
                    // A sort change only reorders the list, so it posts a refresh with is_init
                    // false and does not refetch groups.
                    mSortPopWindow.setDebtCallback((sort, value) -> {
                        CustomerListViewModel.this.sort = sort;
                        notifyRefreshList(false);
                    });
                }
                mSortPopWindow.toggle(v);
            }
        });
    });

    //添加分组
    public BindingCommand addCommand = new BindingCommand<>(() -> {
        // The add, manage and add-customer actions do nothing until groups are loaded, because
        // each one needs the cache.
        if (mCustomerGroupBean != null) {
            if (mAddGroupDialog == null) {
                mAddGroupDialog = new AddGroupDialog(context, loadingDialog());
            }
            mAddGroupDialog.show();
        }
    });

    //分组管理
    public BindingCommand manageCommand = new BindingCommand<>(() -> {
        if (mCustomerGroupBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(GroupManageActivity.class, bundle);
        }
    });

    //客户价格
    public BindingCommand discountCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The discount page gets a deep copy instead of the live cache. There is no null check
        // here, unlike the other commands.
        bundle.putSerializable("customerGroupList", (Serializable) CloneUtils.deepClone((Serializable) mCustomerGroupBean));
        bundle.putInt("customerFrom", 1);
        startActivity(DiscountActivity.class, bundle);
    });

    //批量分组
    public BindingCommand batchCommand = new BindingCommand<>(() -> {
        // The dialog is built once from the cache as it is at that moment. The click listener is
        // set again on each show.
        if (groupDialog == null && mCustomerGroupBean != null) {
            groupDialog = new GroupDialog(context, mCustomerGroupBean);
        }
        if (groupDialog != null) {
            groupDialog.show();
            groupDialog.setOnItemClickListener((adapter, view, position) -> {
                // The clicked position is used as an index into the current cache to get the
                // target group id for the batch request.
                batchGroup(mCustomerGroupBean.get(position).id);
                groupDialog.dismiss();
            });
        }
    });


    /**
     * Updates the cache, the tab label in the form "name(count)" using name_like_count, the
     * adapter and the local table, in that order. Any exception is logged and skips the remaining
     * steps.
     */
    private void addGroup(CustomerGroupBean data) {
        try {
            if (mCustomerGroupBean != null) {
                mCustomerGroupBean.add(data);
            }
            String name = String.format("%s(%s)", data.group_name, data.name_like_count);
            mGroupAdapter.addOneGroup(data.id, name);
            mGroupAdapter.notifyDataSetChanged();
            CustomerGroupDaoImpl.instance().addOneGroup(data);
        } catch (Exception e) {
            LogUtils.e("addGroupSuccess=>" + e.getMessage());
        }
    }

    private void editGroup(CustomerGroupBean responseData) {
        try {
            // The scan does not stop early, so if ids were duplicated the last match would win. -1
            // means the edited group is not cached, and then nothing changes.
            int position = -1;
            if (mCustomerGroupBean != null) {
                for (int i = 0; i < mCustomerGroupBean.size(); i++) {
                    if (mCustomerGroupBean.get(i).id == responseData.id) {
                        position = i;
                    }
                }
            }
            if (position != -1) {
                // Carries the count and name_like_count over from the cached entry onto the
                // response object before it replaces the entry, so the tab label keeps the current
                // count.
                responseData.setCount(mCustomerGroupBean.get(position).getCount());
                responseData.setName_like_count(mCustomerGroupBean.get(position).getName_like_count());
                mCustomerGroupBean.set(position, responseData);
                String name = String.format("%s(%s)", responseData.group_name, responseData.name_like_count);
                mGroupAdapter.editOneTabName(position, name);
                CustomerGroupDaoImpl.instance().updateOneGroup(responseData);
            }
        } catch (Exception e) {
            LogUtils.e("editGroupSuccess=>" + e.getMessage());
        }
    }

    /**
     * Removes by list index pos, then deletes the group from the local table by groupid. Both must
     * describe the same group for the cache and the tabs to stay in step.
     */
    private void deleteGroup(CustomerEvent.NotifyDeleteGroupSuccess responseData) {
        try {
            if (mCustomerGroupBean != null) {
                mCustomerGroupBean.remove(responseData.pos);
            }
            mGroupAdapter.deleteOneGroup(responseData.pos);
            //修改本地数据
            CustomerGroupDaoImpl.instance().deleteGroupById(responseData.groupid);
            //全部的客户数量（因为被删除组的客户会自动变成全部分组的客户）
            if (mCustomerGroupBean != null && mCustomerGroupBean.size() > 0) {
                // Entry 0 receives the deleted group's customers, so its count grows by the
                // event's count. For example, 40 + 5 gives 45, and the same numbers go to the
                // local table.
                CustomerGroupBean bean = mCustomerGroupBean.get(0);
                bean.setCount(bean.count + responseData.count);

                CustomerGroupDaoImpl.instance().updateDefaultCount(bean.count, responseData.count);
                String name = String.format("%s(%s)", bean.group_name, bean.name_like_count);
                mGroupAdapter.editTabName(0, name);
                mGroupAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("deleteGroupSuccess=>" + e.getMessage());
        }
    }


    //针对改变it_selected or 初始化数据
    public void notifyRefreshList(boolean is_init) {
        // Only posts the refresh event with the current filters. Use it when group counts cannot
        // have changed.
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like, is_receivable, is_init));
    }

    // 针对改变数据库
    private void notifyRefreshDate(boolean is_init) {
        // Refetches groups with UPDATE before posting, so the tab counts follow data or filter
        // changes.
        getShopGroup(UPDATE);
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like, is_receivable, is_init));
    }

    public void startCustomerAddActivity() {
        if (mCustomerGroupBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(CustomerAddActivity.class, bundle);
        }
    }

    //-------------------------------------绑定客户-----------------------------------

    private void bindCustomer(int customer_id) {
        // Binding the link to the customer it already has is a no-op, which is what the duplicate
        // prompt's confirm relies on.
        if (customer_id == un_customer_id) {
            return;
        }
        CustomerParams.bindThird bind = new CustomerParams.bindThird();
        bind.setCustomer_id(customer_id);
        bind.setUn_customer_id(un_customer_id);
        bind.setShop_id(shop_id);
        bind.setNhb_uid(nhb_uid);
        bind.setNhb_phone(nhb_phone);

        // On success the list refreshes without re-initialising. The bind state is then cleared,
        // which ends bind mode for later clicks. un_customer_alias is left as it was. On error the
        // state stays and the user can try again.
        CustomerBean.bindCustomer(bind, new ResponseObserver<CustomerBean>(lifecycle()) {
            @Override
            public void onSuccess(CustomerBean customerBean) {
                notifyRefreshList(false);
                shop_id = 0;
                un_customer_id = 0;
                nhb_uid = 0;
                nhb_phone = "";
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
            }
        });

    }

    //判断客户是否绑定
    public void isBindCustomers(CustomerBean item) {
        // Storing nhb_uid here switches customer clicks into bind mode straight away.
        // un_customer_id is reset first, so until the check answers, clicks treat the link as not
        // yet bound.
        shop_id=item.getShop_id();
        nhb_uid=item.getNhb_uid();
        nhb_phone=item.getNhb_phone();
        un_customer_id=0;

        EncryptionBean.isBindCustomers(shop_id,nhb_uid,nhb_phone,new ResponseObserver<EncryptionBean>(lifecycle()) {
            @Override
            public void onSuccess(EncryptionBean encryptionBean) {
                // Only getIsBind equal to 1 records the linked customer's id and alias. Any other
                // value, or an error, leaves un_customer_id at 0.
                if (encryptionBean.getIsBind()==1){
                    un_customer_id=encryptionBean.getData().getId();
                    un_customer_alias=encryptionBean.getData().getAlias();
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                Log.i("test",e.toString());
            }
        });



    }

}
