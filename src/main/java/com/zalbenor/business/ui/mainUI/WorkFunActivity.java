/*
 * Lets the user choose which home functions sit in the used list and which stay in the full list,
 * shown as two four-column grids. Both lists are loaded from HomeIndexBean.getHomeIndex. Tapping a
 * tile's icon moves it between the grids through add and del, which edit both adapters' data lists
 * directly. Completing, or restoring through the other button, sends both lists to the server
 * through submit. On success submit posts RefreshHomeEvent and closes the screen.
 */
package com.zalbenor.business.ui.mainUI;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.HomeIndexBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.zalbenor.business.databinding.ActivityWorkFunBinding;
import com.zalbenor.business.event.MainEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkFunActivity extends NBaseDataActivity<ActivityWorkFunBinding> {

    /**
     * Grid of the used list (cygn); its tiles show only the delete icon.
     */
    private WorkFunAdapter mUsedAdapter;
    /**
     * Grid of the full list (qbgn); its tiles show only the add icon.
     */
    private WorkFunAdapter mAllAdapter;
    /**
     * Shared by both grids; it only logs and adds no other behaviour to dragging.
     */
    private OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("OnItemDragListener", "drag start");
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.d("OnItemDragListener", "move from: " + source.getAdapterPosition() + " to: "
                    + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("OnItemDragListener", "drag end");
        }
    };

    @Override
    protected void initData() {

        // Flags are (isAdd, isDelete), so this grid shows the delete icon and hides the add icon.
        mUsedAdapter = new WorkFunAdapter(false, true);
        mUsedAdapter.getDraggableModule().setDragEnabled(true);
        mUsedAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        mBinding.rvUsed.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvUsed.addItemDecoration(new DivItemDecorationSpace(10, 10, 10, 10));
        mBinding.rvUsed.setAdapter(mUsedAdapter);

        // Reversed flags: this grid shows the add icon and hides the delete icon.
        mAllAdapter = new WorkFunAdapter(true, false);
        mAllAdapter.getDraggableModule().setDragEnabled(true);
        mAllAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        mBinding.rvAll.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvAll.addItemDecoration(new DivItemDecorationSpace(10, 10, 10, 10));
        mBinding.rvAll.setAdapter(mAllAdapter);

        // Passes 1, so the loaded lists are only shown; the restore button passes 0, which also
        // submits the loaded lists straight away.
        getFunctionIndexDate(1);
    }


    @Override
    protected void initViewObservable() {

        // Each adapter registers both icon ids, but only one icon is visible per grid. A child
        // click on a used tile therefore always removes it, and one on a full-list tile always
        // adds it.
        mUsedAdapter.setOnItemChildClickListener((adapter, view, i) -> del(mUsedAdapter.getItem(i)));
        mAllAdapter.setOnItemChildClickListener((adapter, view, i) -> add(mAllAdapter.getItem(i)));

        mBinding.tvRecovery.setOnClickListener(view -> getFunctionIndexDate(0));
        mBinding.tvCompleted.setOnClickListener(view -> {
            // With both lists empty the tap does nothing; otherwise both lists are saved, even if
            // nothing was changed.
            if (mUsedAdapter.getData().size() > 0 || mAllAdapter.getData().size() > 0) {
                submit();
            }
        });

    }

    @Override
    protected ActivityWorkFunBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityWorkFunBinding.inflate(inflater);
    }

    private void getFunctionIndexDate(int isDefault){
        HomeIndexBean.getHomeIndex(isDefault, new ResponseFlowable<HomeIndexBean.Content>(loadingDialog()) {
            @Override
            public void onSuccess(HomeIndexBean.Content data) {
                mUsedAdapter.setList(data.cygn);
                mAllAdapter.setList(data.qbgn);

                // After a request with 0 the fetched lists are saved at once, and submit then
                // closes the screen without the user pressing complete.
                if (isDefault == 0) {
                    submit();
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Appends the tile to the end of the used list and removes the first equal entry from the full
     * list; both grids are redrawn in full because positions shift in each.
     */
    private void add(HomeIndexBean.Content.FunBean bean) {
        mUsedAdapter.getData().add(bean);
        mAllAdapter.getData().remove(bean);
        mUsedAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of add: the tile goes to the end of the full list and leaves the used list.
     */
    private void del(HomeIndexBean.Content.FunBean bean) {
        mAllAdapter.getData().add(bean);
        mUsedAdapter.getData().remove(bean);
        mUsedAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // Uses the same keys the lists were read from; each list is sent in its adapter's current
        // order, serialized with the shared Gson instance.
        Map<String, Object> map = new HashMap<>();
        map.put("cygn", mUsedAdapter.getData());
        map.put("qbgn", mAllAdapter.getData());
        HomeIndexBean.getHomeUpdate(GsonNewFactory.getGson().toJson(map), new ResponseFlowable<EmptyEntity>(loadingDialog()) {

            @Override
            public void onSuccess(EmptyEntity data) {
                // finish runs only on success, so a failed save keeps the user's edits on screen.
                EventBus.getDefault().post(new MainEvent.RefreshHomeEvent());
                showMessage("编辑成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }
}
