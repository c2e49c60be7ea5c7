/*
 * Searches customers by the typed phone text and pages the results, ten at a time, into a bound
 * list that ends with a loading row. textChange stores the query in str and either restarts at
 * page one or clears everything when the text is empty. Load-more and RefreshCustomerListEvent
 * both reuse str. Replies for any query other than the current str are discarded. PhoneEvent posts
 * from the rows are copied into ui.callPhone for the view to act on.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.widget.SwipeLayout;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParam;
import com.zalbenor.data.model.CustomerListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerSearchViewModel extends NBaseViewModel {
    private PageUtil page;
    private CustomerItemViewModel loadingItem;
    /**
     * Holds the latest query. An empty value means no active search, which blocks load-more and
     * refresh.
     */
    private String str = "";

    /**
     * 界面加载
     *
     * @param context
     */
    public CustomerSearchViewModel(Context context) {
        super(context);
        page = new PageUtil(10);
        loadingItem = new CustomerItemViewModel(context);
    }

    //封装一个界面发生改变的观察者
    public UIChangeObservable ui = new UIChangeObservable();
    //给RecyclerView添加ObservableList
    public ObservableList<CustomerItemViewModel> list = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<CustomerItemViewModel> item = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.variableId(1);
        if (list.get(position) == loadingItem)
            itemBinding.layoutRes(R.layout.loading_more);
        else
            itemBinding.layoutRes(R.layout.item_customer);
    });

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
     * 电话
     */
    @Subscribe
    public void callPhone(PhoneEvent event) {
        ui.callPhone.set(event.phone);
    }

    /**
     * 刷新客户列表
     *
     * @param customerEvent
     */
    @Subscribe
    public void refreshList(RefreshCustomerListEvent customerEvent) {
        // With no active search there is nothing to reload, so the event is ignored.
        if (StringUtils.isEmpty(str))
            return;
        page.indexPage();
        getCustomers(str);
    }

    public class UIChangeObservable {
        //清空搜索
        public ObservableBoolean clearEdit = new ObservableBoolean(false);
        //是否显示空结果界面
        public ObservableBoolean isEmpty = new ObservableBoolean(false);
        //拨打电话的号码
        public ObservableField<String> callPhone = new ObservableField<>("");
    }

    //清除
    public BindingCommand deleteCommand = new BindingCommand(() -> ui.clearEdit.set(!ui.clearEdit.get()));

    //是否显示清除
    public ObservableBoolean visiable = new ObservableBoolean(false);

    public BindingCommand<String> textChange = new BindingCommand<>(s -> {
        visiable.set(!StringUtils.isEmpty(s));
        this.str = s;
        if (StringUtils.isEmpty(s)) {
            page.indexPage();
            list.clear();
            // Clearing the text also hides the empty-result view, so an empty box shows neither
            // rows nor the "no results" state.
            ui.isEmpty.set(false);
        } else {
            page.indexPage();
            getCustomers(s);
        }
    });

    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>(integer -> {
        // Load-more needs an existing placeholder and a current query, and it always asks for the
        // next page of that same query.
        if (list.size() > 0 && list.contains(loadingItem) && !StringUtils.isEmpty(str)) {
            loadingItem.startLoad();
            page.nextPage();
            getCustomers(str);
        }
    });

    private void getCustomers(String phone) {
        CustomerParam param = new CustomerParam();
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        param.setPhone(phone);
        // The null dialog means searches run without a loading dialog.
        CustomerListBean.getCustomers(param, new ResponseObserver<CustomerListBean>(lifecycle(), null) {
            @Override
            public void onSuccess(CustomerListBean customerList) {
                // A reply whose query is no longer current is dropped. For example, if "13" is
                // answered after the text has become "138", that reply changes nothing.
                if (!phone.equals(str))
                    return;
                loadingItem.finishLoad();
                List<CustomerListBean.CustomerBean> customers = customerList.getData();
                int current = customerList.getCurrent_page();
                if (current == 1) {
                    //第一页刷新，list清空下同步
                    list.clear();
                    ui.isEmpty.set(customers.size() == 0);
                }
                // Same insertion rule as the cash list: new rows go just before the placeholder,
                // and an empty list starts them at index 0.
                int size = list.size() == 0 ? 1 : list.size();
                for (int i = 0; i < customers.size(); i++)
                    list.add(size + i - 1, new CustomerItemViewModel(context, customers.get(i), (SwipeLayout.OnSwipeListener) context));
                // A page shorter than the page size (10) means there are no more results. For
                // example, 7 results removes the placeholder, so load-more stops until a new
                // search.
                if (customers.size() < Integer.parseInt(page.getPageSize()))
                    list.remove(loadingItem);
                else if (!list.contains(loadingItem))
                    list.add(loadingItem);
            }

            @Override
            public void onError(ResponseThrowable error) {
                loadingItem.finishLoad();
                showToast(error.message);
            }
        });
    }
}
