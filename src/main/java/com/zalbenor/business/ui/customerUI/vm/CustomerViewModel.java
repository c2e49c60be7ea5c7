/*
 * Backs the customer list screen: it fetches customer groups for the tabs, shows the
 * unpaid-receivables total, and handles sort and filter controls, group add/edit/delete, and batch
 * moves of customers into a group. The group list fetched from the server or the local database is
 * cached in mCustomerGroupBean. That cache also holds each tab's selection state, built up by
 * CheckEvent messages and read back when a batch move is sent. Other screens talk to it through
 * EventBus, so registerEventBus must run before its subscribers fire and unregisterEventBus must
 * run when it is torn down. Once isBindCustomers has stored a positive nhb_uid, tapping a customer
 * binds that customer instead of opening its details.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.service.DownloadDataService;
import com.zalbenor.business.ui.customerUI.CustomerAddActivity;
import com.zalbenor.business.ui.customerUI.CustomerDetailActivity;
import com.zalbenor.business.ui.customerUI.GroupManageActivity;
import com.zalbenor.business.ui.customerUI.adapter.GroupPageAdapter;
import com.zalbenor.business.ui.customerUI.dialog.AddGroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.GroupDialog;
import com.zalbenor.business.ui.customerUI.event.CustomerEvent;
import com.zalbenor.business.ui.editDisconut.DiscountActivity;
import com.zalbenor.business.ui.supplierUI.DebtPopWindow;
import com.zalbenor.business.util.CloneUtils;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.db.dao.impl.CustomerGroupDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.CustomerAmountBean;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.EncryptionBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerViewModel extends NBaseViewModel {
    /**
     * Plain instance fields, not constants, passed as the type argument to getShopGroup to choose
     * which LiveData receives the fetched groups.
     */
    public int ADD = 0, UPDATE = 1, NO = 2;
    /**
     * A null value in this filter, name_like or is_receivable means no filter; all three are sent
     * with every refresh event.
     */
    public Integer sort = null;
    public String name_like = null;
    public Integer is_receivable = null;
    /**
     * The cached group list; index i matches tab i in mGroupAdapter. Each bean also carries that
     * tab's selected customer ids, group ids and excluded ids.
     */
    public List<CustomerGroupBean> mCustomerGroupBean;
    public int currentTabPosition = 0;
    private GroupDialog groupDialog;
    public GroupPageAdapter mGroupAdapter;
    private DebtPopWindow mSortPopWindow;
    public ObservableField<SpannableStringBuilder> totalAmount = new ObservableField<>();
    public MutableLiveData<List<CustomerGroupBean>> initTabGroup = new MutableLiveData<>();
    public MutableLiveData<List<CustomerGroupBean>> updateTabGroup = new MutableLiveData<>();
    public MutableLiveData<List<CustomerGroupBean>> printTabGroupInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> batchGroup = new MutableLiveData<>();
    private String un_customer_alias;
    /**
     * Zero means the customer link has no bound customer; this is set by isBindCustomers and
     * cleared after a successful bind.
     */
    private int un_customer_id;
    private int shop_id;
    private int nhb_uid;
    private String nhb_phone;

    public CustomerViewModel(Context application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shows a placeholder with an empty amount until getTotalDebt succeeds. getTotalDebt's
        // onError only logs, so the placeholder stays on failure.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("未收账款：%s元", ""));
        ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2));
        // Index 5 is the length of the fixed label prefix, so only the amount and the currency
        // suffix are colored.
        builder.setSpan(span, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalAmount.set(builder);

        getTotalDebt();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAddGroupDialog != null) {
            mAddGroupDialog.dismiss();
            mAddGroupDialog = null;
        }

        if (mSortPopWindow != null) {
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }

        // Clears the filters so they are not carried into a later refresh event.
        is_receivable = null;
        name_like = null;
        sort = null;
    }

    //region 网络请求、回调、处理
    public void getShopGroup(int type) {
        // ADD (0) and UPDATE (1) replace the cache and post to initTabGroup or updateTabGroup. Any
        // other value, such as NO (2), posts to updateTabGroup but keeps the old cache.
        CustomerGroupBean.getShopGroupList(name_like, is_receivable, new ResponseObserver<List<CustomerGroupBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<CustomerGroupBean> customerGroupBean) {
                if (type == ADD) {
                    mCustomerGroupBean = customerGroupBean;
                    initTabGroup.setValue(customerGroupBean);
                } else if (type == UPDATE) {
                    mCustomerGroupBean = customerGroupBean;
                    updateTabGroup.setValue(customerGroupBean);
                } else {
                    updateTabGroup.setValue(customerGroupBean);
                }
            }

            @Override
            public void onError(ResponseThrowable errorInfo) {
                ToastMaker.showShortToast(errorInfo.message);
            }
        });
    }

    public void getLocalShopGroup() {
        ShopBean bean = TokenShare.getInstance().getDefaultShop();
        // Same result as getShopGroup(ADD), but read from the local database for the default shop,
        // with no network call and no filters.
        List<CustomerGroupBean> list = CustomerGroupDaoImpl.instance().getCustomerGroup(bean.getId());
        mCustomerGroupBean = list;
        initTabGroup.setValue(list);
    }

    public void getTotalDebt() {
        CustomerAmountBean.getReceivable(new ResponseObserver<CustomerAmountBean>(lifecycle()) {
            @Override
            public void onSuccess(CustomerAmountBean amountBean) {
                // The server amount is in hundredths. For example, "123456" becomes 1234.56, which
                // is formatted with grouping as "1,234.56".
                double debt =Double.parseDouble(amountBean.getReceivable())/100;
                DecimalFormat df = new DecimalFormat("#,###.00");
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("未收账款：%s元", df.format(debt)));
                ForegroundColorSpan span = new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.orange2));
                builder.setSpan(span, 5, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                totalAmount.set(builder);
            }

            @Override
            public void onError(ResponseThrowable errorInfo) {
                Log.i("test",errorInfo.toString());
            }
        });
    }

    //batch customer in group
    private void batchGroup(int groupId) {
        // Collects the selections from every cached group, not just the current tab, so
        // mCustomerGroupBean must be loaded. batchCommand only opens the dialog when it is.
        String[] arrays = getBatchIds();
        CustomerGroupBean.getShopGroupBatch(groupId, arrays[0], arrays[1], arrays[2], new ResponseNoDataObserver(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess() {
                // After the server moves the customers, the local customer data is downloaded
                // again. The groups are then refetched with UPDATE, and the list refresh is
                // posted.
                synLocalCustomer();
                batchGroup.setValue(true);
                notifyRefreshDate(true);
            }

            @Override
            public void onError(ResponseThrowable errorInfo) {
                ToastMaker.showShortToast(errorInfo.message);
            }
        });
    }

    /**
     * Flattens three lists across all groups into comma-separated strings: selected customer ids,
     * selected group ids and excluded ids. For example, ids 3 and 7 give Arrays.toString "[3, 7]"
     * and then "3, 7"; an empty list gives an empty string.
     */
    private String[] getBatchIds() {
        String[] batchData = new String[3];
        List strings = new ArrayList<>();
        List ids = new ArrayList<>();
        List ids1 = new ArrayList<>();
        for (CustomerGroupBean bean : mCustomerGroupBean) {
            strings.addAll(bean.getCustomer_ids());
            ids.addAll(bean.getCustomer_group_ids());
            ids1.addAll(bean.getCustomer_group_no_ids());
        }

        batchData[0] = Arrays.toString(strings.toArray()).replace("[", "").replace("]", "");
        batchData[1] = Arrays.toString(ids.toArray()).replace("[", "").replace("]", "");
        batchData[2] = Arrays.toString(ids1.toArray()).replace("[", "").replace("]", "");
        return batchData;
    }
    //endregion

    //region 注册事件、接收事件
    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Without this registration, none of the @Subscribe methods below receive events.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onItemClick(CustomerEvent.NotifyClickSuccess event) {
        // A positive nhb_uid, stored by isBindCustomers, switches a tap into binding mode. With
        // zero, the tap opens the customer detail screen.
        if (nhb_uid > 0) {
            // A customer with the fixed walk-in alias cannot be bound; a toast is shown and
            // nothing else happens.
            if (TextUtils.equals(event.bean.getAlias(),"散客")){
                ToastMaker.showShortToast("散客无法使用该功能");
                return;
            }
            // The first flag says whether the link already has a bound customer; the second says
            // whether the tapped customer is already bound to a third-party user. Both feed the
            // dialog title and text chosen below.
            boolean isBinding_local = un_customer_id > 0;
            boolean isBinding_three = event.bean.getThird_bind_user_id() > 0;
            String title = "解绑并重新绑定";
            String msg;
            if (!isBinding_local && !isBinding_three) {
                msg = String.format("是否绑定客户“%s”", event.bean.getAlias());
                title = "绑定";
            } else if (!isBinding_local && isBinding_three) {
                msg = String.format("当前客户已经绑定，是否解\n\n绑并重新绑定“%s”", event.bean.getAlias());
            } else if (isBinding_local && event.bean.getId() == un_customer_id) {
                msg = String.format("该链接已经绑定过“%s”了，请\n\n换个客户绑定", event.bean.getAlias());
                title = "重复绑定";
            } else if (isBinding_local && !isBinding_three) {
                msg = String.format("该链接已绑定，是否解绑“%s”并\n\n重新绑定“%s”", un_customer_alias, event.bean.getAlias());
            } else {
                msg = String.format("是否绑定客户“%s”", event.bean.getAlias());
                title = "绑定";
            }
            Dialog dialog = DialogUtils.createPublicDialog(context, title, msg, (tDialog, view) -> {
                bindCustomer(event.bean.getId());
                tDialog.dismiss();
            });
            dialog.show();
        } else {
            Bundle bundle = new Bundle();
            // The detail screen receives the customer's uid under the key "id", not getId().
            bundle.putInt("id", event.bean.getUid());
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(CustomerDetailActivity.class, bundle);
        }
    }

    @Subscribe
    public void refreshList(CustomerEvent.RefreshCustomerListEvent event) {
        notifyRefreshDate(true);
    }

    @Subscribe
    public void addGroupSuccess(CustomerEvent.NotifyAddGroupSuccess event) {
        addGroup(event.data);
    }

    @Subscribe
    public void editGroupSuccess(CustomerEvent.NotifyEditGroupSuccess event) {
        editGroup(event.data);
    }

    @Subscribe
    public void deleteGroupSuccess(CustomerEvent.NotifyDeleteGroupSuccess event) {
        // Posts a refresh without refetching groups, because deleteGroup has already updated the
        // cache and tabs.
        deleteGroup(event);
        notifyRefreshList(true);
    }

    @Subscribe
    public void selectCustomerCheck(CustomerEvent.CheckEvent event) {
        // Each branch edits the selection state of the current tab's group only, so
        // currentTabPosition must index both the cache and the adapter.
        switch (event.type) {
            case 1://普通
                // When is_check is set, the customer's uid, id and bean are removed from the
                // selection; otherwise they are added.
                if (event.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(event.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_uid(event.bean.getUid());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_id(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(event.bean);
                }
                break;
            case 2://排除
                // The excluded list holds customers left out of a selected group. Excluding also
                // drops the bean from the selected array.
                if (event.is_check) {
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_array(event.bean);
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_no_ids(event.bean.getId());
                    mCustomerGroupBean.get(currentTabPosition).add_customer_array(event.bean);
                }
                break;
            case 3://分组选中
                if (event.is_check) {
                    // Selecting a group pulls all of its customers from the local database into
                    // the selected array.
                    mCustomerGroupBean.get(currentTabPosition).add_customer_group_id(event.group_id);
                    ShopBean db = TokenShare.getInstance().getDefaultShop();
                    List<CustomerBean> beans = CustomerDaoImpl.instance().getCustomersByShopId(db.getId(), event.group_id, true);
                    for (CustomerBean tempCustomerBean : beans) {
                        mCustomerGroupBean.get(currentTabPosition).add_customer_array(tempCustomerBean);
                    }
                } else {
                    mCustomerGroupBean.get(currentTabPosition).remove_customer_group_id(event.group_id);
                    mCustomerGroupBean.get(currentTabPosition).clearSelectedCustomer();
                }
                // In both group branches, the per-customer uid, id and exclusion lists are
                // cleared, so the group selection starts clean.
                mCustomerGroupBean.get(currentTabPosition).getCustomer_uids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_ids().clear();
                mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids().clear();
                break;
        }
        // Pushes the tab's updated id and exclusion lists to that tab's view model, then
        // republishes the whole cache.
        GroupTabViewModel vm = mGroupAdapter.getItem(currentTabPosition);
        vm.updateCheck(event, mCustomerGroupBean.get(currentTabPosition).getCustomer_ids(), mCustomerGroupBean.get(currentTabPosition).getCustomer_group_no_ids());
        printTabGroupInfo.setValue(mCustomerGroupBean);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }
    //endregion

    private void addGroup(CustomerGroupBean data) {
        // If any step throws, the error is logged and the later steps are skipped. The cache, tabs
        // and database can then differ.
        try {
            if (mCustomerGroupBean != null) {
                mCustomerGroupBean.add(data);
            }
            // Tab titles use the form name(count); for example, "A" with count 3 gives "A(3)".
            String title = String.format("%s(%s)", data.group_name, data.count);
            mGroupAdapter.addOneGroup(data.id, title);
            mGroupAdapter.notifyDataSetChanged();
            CustomerGroupDaoImpl.instance().addOneGroup(data);
        } catch (Exception e) {
            LogUtils.e("addGroupSuccess=>" + e.getMessage());
        }

    }

    private void editGroup(CustomerGroupBean data) {
        try {
            int tempIndex = -1;
            if (mCustomerGroupBean != null) {
                for (int i = 0; i < mCustomerGroupBean.size(); i++) {
                    // There is no break, so if ids repeat, the last match wins. With no match,
                    // nothing changes.
                    if (mCustomerGroupBean.get(i).id == data.id) {
                        tempIndex = i;
                    }
                }
            }

            if (tempIndex != -1) {
                // The edited group keeps the old counts, so the tab title still shows the current
                // customer count.
                data.setCount(mCustomerGroupBean.get(tempIndex).getCount());
                data.setName_like_count(mCustomerGroupBean.get(tempIndex).getName_like_count());
                mCustomerGroupBean.set(tempIndex, data);
                String name = String.format("%s(%s)", data.group_name, data.count);
                mGroupAdapter.editOneTabName(tempIndex, name);
                CustomerGroupDaoImpl.instance().updateOneGroup(data);
            }
        } catch (Exception e) {
            LogUtils.e("editGroupSuccess=>" + e.getMessage());
        }
    }

    private void deleteGroup(CustomerEvent.NotifyDeleteGroupSuccess event) {
        try {
            if (mCustomerGroupBean != null) {
                // The cache and adapter are both trimmed by position, which relies on their order
                // matching.
                mCustomerGroupBean.remove(event.pos);
            }
            mGroupAdapter.deleteOneGroup(event.pos);
            CustomerGroupDaoImpl.instance().deleteGroupById(event.groupid);

            // Customers of the deleted group are counted into the first group. For example, if the
            // first group has 10, deleting a group of 4 gives 14 and the title "name(14)". The
            // database gets both the new total and the amount added.
            if (mCustomerGroupBean != null && mCustomerGroupBean.size() > 0) {
                CustomerGroupBean bean = mCustomerGroupBean.get(0);
                bean.setCount(bean.count + event.count);
                CustomerGroupDaoImpl.instance().updateDefaultCount(bean.count, event.count);

                String title = String.format("%s(%s)", bean.group_name, bean.count);
                mGroupAdapter.editTabName(0, title);
                mGroupAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("deleteGroupSuccess=>" + e.getMessage());
        }
    }

    /**
     * Posts a list refresh with the current filters only. notifyRefreshDate also refetches the
     * groups with UPDATE first.
     */
    public void notifyRefreshList(boolean save) {
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like, is_receivable, save));
    }

    private void notifyRefreshDate(boolean save) {
        getShopGroup(UPDATE);
        EventBus.getDefault().post(new CustomerEvent.NotifyRefreshListEvent(sort, name_like, is_receivable, save));
    }

    //region command
    public BindingCommand<CheckBox> debtSort = new BindingCommand<>((checkBox -> {
        // The checkbox listener is installed when the binding command runs. Checked sets
        // is_receivable to 1; unchecked sets it to null, which means no filter.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            is_receivable = isChecked ? 1 : null;
            notifyRefreshDate(true);
        });
    }));

    public BindingCommand<TextView> defaultSort = new BindingCommand<>((textView -> {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first click and reused. Its callback stores the
                // chosen sort and posts a refresh with save set to false, without refetching
                // groups.
                if (mSortPopWindow == null) {
                    mSortPopWindow = new DebtPopWindow(context, 2, (TextView) v);
                    mSortPopWindow.setDebtCallback((sort, name) -> {
                        CustomerViewModel.this.sort = sort;
                        notifyRefreshList(false);
                    });
                }
                mSortPopWindow.toggle(v);
            }
        });
    }));

    /**
     * Created lazily and reused, and dismissed in onDestroy.
     */
    private AddGroupDialog mAddGroupDialog;
    public BindingCommand addCommand = new BindingCommand(() -> {
        // This command does nothing until the groups have loaded.
        if (mCustomerGroupBean != null) {
            if (mAddGroupDialog == null) {
                mAddGroupDialog = new AddGroupDialog(context);
            }
            mAddGroupDialog.show();
        }
    });

    public void startCustomerAddActivity() {
        if (mCustomerGroupBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(CustomerAddActivity.class, bundle);
        }
    }

    public BindingCommand manageCommand = new BindingCommand(() -> {
        if (mCustomerGroupBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerGroupList", (Serializable) mCustomerGroupBean);
            startActivity(GroupManageActivity.class, bundle);
        }
    });

    public BindingCommand discountCommand = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        // A deep clone is passed, so edits on the discount screen cannot change the cached groups.
        bundle.putSerializable("customerGroupList", CloneUtils.deepClone((Serializable) mCustomerGroupBean));
        bundle.putInt("customerFrom", 1);
        startActivity(DiscountActivity.class, bundle);
    });

    public BindingCommand batchCommand = new BindingCommand(() -> {
        // The dialog is built once with the cache present at that time. The click listener is set
        // again on each show.
        if (groupDialog == null && mCustomerGroupBean != null) {
            groupDialog = new GroupDialog(context, mCustomerGroupBean);
        }

        if (groupDialog != null) {
            groupDialog.show();
            groupDialog.setOnItemClickListener((adapter, view, position) -> {
                // The clicked position is used to index the cache, so the dialog's rows must keep
                // the same order as mCustomerGroupBean.
                batchGroup(mCustomerGroupBean.get(position).id);
                groupDialog.dismiss();
            });
        }
    });

    private void synLocalCustomer() {
        ShopBean db = TokenShare.getInstance().getDefaultShop();
        // The progress callback is empty, so the download runs without reporting progress here.
        DownloadDataService.startActionCustomersData(db, (current, total) -> {
        });
    }
    //endregion

    public void isBindCustomers(CustomerBean bean){
        // Storing a positive nhb_uid is what puts onItemClick into binding mode. The shop id and
        // phone are kept for bindCustomer.
        shop_id=bean.getShop_id();
        nhb_uid= bean.getNhb_uid();
        nhb_phone= bean.getNhb_phone();

        EncryptionBean.isBindCustomers(shop_id, nhb_uid, nhb_phone, new ResponseObserver<EncryptionBean>(lifecycle()) {
            @Override
            public void onSuccess(EncryptionBean bean) {
                // Records the currently bound customer; if there is none, it resets to 0 and null,
                // which is what onItemClick tests.
                if (bean.getIsBind() == 1) {
                    un_customer_id = bean.getData().getId();
                    un_customer_alias = bean.getData().getAlias();
                } else {
                    un_customer_id = 0;
                    un_customer_alias = null;
                }
            }

            @Override
            public void onError(ResponseThrowable errorInfo) {
                Log.i("test",errorInfo.toString());
            }
        });
    }

    private void bindCustomer(int customer_id) {
        // Binding the customer that is already bound sends no request. The request carries the old
        // customer id, so the server can unbind it.
        if (customer_id != un_customer_id) {
            CustomerBean.bindCustomer(customer_id,un_customer_id,shop_id,nhb_uid,nhb_phone, new ResponseObserver<CustomerBean>(lifecycle()) {
                @Override
                public void onSuccess(CustomerBean bean) {
                    notifyRefreshList(false);

                    // Clears the binding identifiers; nhb_uid returning to 0 switches customer
                    // taps back to opening details.
                    shop_id = 0;
                    un_customer_id = 0;
                    nhb_uid = 0;
                    nhb_phone = "";
                }

                @Override
                public void onError(ResponseThrowable errorInfo) {
                    ToastMaker.showShortToast(errorInfo.message);
                }
            });
        }
    }
}
