/*
 * Passes group add, edit and delete results to the group-management screen through three LiveData
 * fields. Add and edit results arrive as EventBus events, so the view model registers itself when
 * its event-bus hook runs and must be unregistered by the matching hook to stop delivery. Deletion
 * needs user confirmation: the dialog's confirm action calls the server delete. On success the
 * removed position goes to removeItem, and a delete event is broadcast to other subscribers.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.util.DialogBasice;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.CustomerGroupBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupManageViewModel extends NBaseViewModel {
    public MutableLiveData<CustomerGroupBean> addGroup = new MutableLiveData<>();
    public MutableLiveData<CustomerGroupBean> editGroup = new MutableLiveData<>();
    public MutableLiveData<Integer> removeItem = new MutableLiveData<>();

    public GroupManageViewModel(Context context) {
        super(context);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    /**
     * Handlers run on the posting thread (EventBus default mode), while LiveData.setValue requires
     * the main thread.
     */
    @Subscribe
    public void addGroupSuccess(CustomerEvent.NotifyAddGroupSuccess event) {
        addGroup.setValue(event.data);
    }

    @Subscribe
    public void editGroupSuccess(CustomerEvent.NotifyEditGroupSuccess event) {
        editGroup.setValue(event.data);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    public void deleteGroupDialog(CustomerGroupBean bean, int pos) {
        new DialogBasice.Builder(context)
                .setTitle("解散提示")
                .setContent("是否解散该分组，解散后分组客户\n\n自动分配到默认分组中")
                .setListener2((dialog, which) -> {
                    // Starts the delete, then dismisses the dialog; the network call carries on
                    // after the dialog closes.
                    deleteGroup(bean, pos);
                    dialog.dismiss();
                }).show();
    }

    /**
     * A null bean does nothing; pos is not used in the request and is only passed back through
     * removeItem and the broadcast event.
     */
    public void deleteGroup(CustomerGroupBean bean, int pos) {
        if (bean != null) {
            CustomerGroupBean.deleteShopGroup(bean.id, new ResponseObserver<List<EmptyEntity>>(loadingDialog()) {
                @Override
                public void onSuccess(List<EmptyEntity> list) {
                    removeItem.setValue(pos);
                    // Carries the group id, its count and its list position for any subscriber.
                    EventBus.getDefault().post(new CustomerEvent.NotifyDeleteGroupSuccess(bean.id, bean.count, pos));
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    showMessage(throwable.message);
                }
            });
        }

    }
}
