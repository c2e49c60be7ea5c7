/*
 * Shows the customer groups passed in through the intent extra "customerGroupList" as a list,
 * where tapping a row opens an edit dialog and a red delete icon lets a group be dissolved. Add
 * and edit go through dialogs, and the activity learns that they succeeded only through EventBus
 * events, which it applies to the adapter's data in place. A confirmed delete calls the server,
 * removes the row locally and posts NotifyDeleteGroupSuccess for other listeners.
 * initViewObservable dereferences mAdapter, so it needs initData to have run first.
 */
package com.zalbenor.business.ui.customerUI;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityManageGroupBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.dialog.AddGroupDialog;
import com.zalbenor.business.ui.customerUI.dialog.EditGroupDialog;
import com.zalbenor.business.util.DialogBasice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupManageActivity extends NBaseDataActivity<ActivityManageGroupBinding> {

    /**
     * The list from the intent, given to the adapter as its backing data, so adapter changes act
     * on it directly.
     */
    private List<CustomerGroupBean> mGroupInfos;
    private BaseQuickAdapter<CustomerGroupBean, BaseViewHolder> mAdapter;
    private AddGroupDialog mAddGroupDialog;
    private EditGroupDialog mEditGroupDialog;

    @Override
    protected void initParam() {
        // Unchecked cast of the serializable extra; if the extra is missing this is null.
        mGroupInfos = (List<CustomerGroupBean>) super.getIntent().getSerializableExtra("customerGroupList");
    }

    @Override
    protected void initData() {
        mBinding.title.setText("分组管理");
        mAdapter = getAdapter(R.layout.item_group_name);
        mBinding.rvGroupView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvGroupView.addItemDecoration(new DivItemDecoration(this));
        mBinding.rvGroupView.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The dialog is created once and reused, and setEditInfo refills it on each tap.
            if (mEditGroupDialog == null) mEditGroupDialog = new EditGroupDialog(getContext(), loadingDialog());
            CustomerGroupBean groupInfo = mAdapter.getItem(position);
            // A null item leaves the dialog holding the values from the previous edit.
            if (groupInfo != null)
                mEditGroupDialog.setEditInfo(groupInfo.id, groupInfo.group_name);
            mEditGroupDialog.show();
        });
        mBinding.tvAdd.setOnClickListener(v -> {
            if (mAddGroupDialog == null) mAddGroupDialog = new AddGroupDialog(getContext(), loadingDialog());
            mAddGroupDialog.show();
        });
    }

    private BaseQuickAdapter<CustomerGroupBean, BaseViewHolder> getAdapter(int layoutR) {
        return new BaseQuickAdapter<CustomerGroupBean, BaseViewHolder>(layoutR, mGroupInfos) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerGroupBean item) {
                helper.setText(R.id.tv_group_name, item.group_name);
                // Types 1 and 3 get a grey icon and a cleared listener, so a recycled view cannot
                // keep a delete handler bound for another row.
                if (item.type == 1 || item.type == 3) {
                    helper.setImageResource(R.id.iv_delete,R.mipmap.ic_delete_gray);
                    helper.getView(R.id.iv_delete).setOnClickListener(null);
                } else {
                    helper.setImageResource(R.id.iv_delete,R.mipmap.ic_delete_red);
                    // The position is looked up when the icon is tapped, so it reflects rows added
                    // or removed since binding.
                    helper.getView(R.id.iv_delete).setOnClickListener(v -> deleteGroupDialog(item, getItemPosition(item)));
                }
            }
        };
    }

    /**
     * Rows are matched by id rather than by position, so every row with that id is renamed, and
     * then the whole list is redrawn.
     */
    private void refreshGroup(CustomerGroupBean editGroupInfo){
        for (int i = 0; i < mAdapter.getData().size(); i++){
            if (mAdapter.getData().get(i).id == editGroupInfo.id){
                mAdapter.getData().get(i).setGroup_name(editGroupInfo.group_name);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ActivityManageGroupBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityManageGroupBinding.inflate(inflater);
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void addGroupSuccess(CustomerEvent.NotifyAddGroupSuccess event){
        // A newly added group is appended to the end of the list.
        mAdapter.addData(event.data);
    }

    @Subscribe
    public void editGroupSuccess(CustomerEvent.NotifyEditGroupSuccess event){
        refreshGroup(event.data);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The listener set with setListener2 runs the delete and then closes the confirmation dialog.
     */
    public void deleteGroupDialog(CustomerGroupBean itemInfo, int pos) {
        new DialogBasice.Builder(getContext())
                .setTitle("解散提示")
                .setContent("是否解散该分组，解散后分组客户\n\n自动分配到默认分组中")
                .setListener2((dialog, view2) -> {
                    deleteGroup(itemInfo, pos);
                    dialog.dismiss();
                }).show();
    }

    public void deleteGroup(CustomerGroupBean itemInfo, int pos) {
        // A null item sends no request.
        if (itemInfo != null)
            CustomerGroupBean.deleteShopGroup(itemInfo.id, new ResponseFlowable<List<EmptyEntity>>(loadingDialog()) {
                @Override
                public void onSuccess(List<EmptyEntity> data) {
                    // Uses the position captured when the icon was tapped, and then posts the
                    // group's id, count and that position to other listeners.
                    mAdapter.removeAt(pos);
                    EventBus.getDefault().post(new CustomerEvent.NotifyDeleteGroupSuccess(itemInfo.id, itemInfo.count, pos));
                }

                @Override
                public void onError(ResponseThrowable throwable) {
                    // On failure only the message is shown, and the list is left unchanged.
                    showMessage(throwable.getMessage());
                }
            });
    }


}
