/*
 * Lets the user choose which home-screen functions sit in the used set, using two four-column
 * grids backed by WorkFunAdapter. Tapping the delete icon in the used grid moves that item to the
 * all grid, and tapping the add icon in the all grid moves it back. Both lists load from the home
 * index request on start and can be reset to defaults. Saving serializes both lists as JSON, and
 * on success it broadcasts a home refresh event and closes the screen.
 */
package com.zalbenor.business.ui.homeUI;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityWorkFunBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.util.AppHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkFunActivity extends NBaseDataActivity<ActivityWorkFunBinding> {

    /**
     * add and del move an item from one adapter's data list to the other's, so the two fields are
     * always edited together.
     */
    private WorkFunAdapter mUsedAdapter;
    private WorkFunAdapter mAllAdapter;

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // WorkFunAdapter(false, true) shows only the delete icon, which matches the del handler
        // set in initViewObservable. The all grid below is the mirror case, showing only the add
        // icon.
        mUsedAdapter = new WorkFunAdapter(false, true);
        // Dragging is enabled on both grids, but the listener only logs. submit sends whatever
        // order each data list holds at that moment.
        mUsedAdapter.getDraggableModule().setDragEnabled(true);
        mUsedAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        mBinding.rvUsed.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvUsed.addItemDecoration(new DivItemDecorationSpace(10, 10, 10, 10));
        mBinding.rvUsed.setAdapter(mUsedAdapter);

        mAllAdapter = new WorkFunAdapter(true, false);
        mAllAdapter.getDraggableModule().setDragEnabled(true);
        mAllAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        mBinding.rvAll.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rvAll.addItemDecoration(new DivItemDecorationSpace(10, 10, 10, 10));
        mBinding.rvAll.setAdapter(mAllAdapter);

        // Argument 1 loads the current layout. The recovery button passes 0, which loads the
        // defaults and then saves them.
        getFunctionIndexDate(1);
    }

    @Override
    public void initViewObservable() {
        // Both icon ids are registered in each adapter, but convert leaves only one icon visible
        // per grid. A child click in the used grid therefore comes from the delete icon, and one
        // in the all grid comes from the add icon.
        mUsedAdapter.setOnItemChildClickListener((adapter, view, position) -> del(mUsedAdapter.getItem(position)));
        mAllAdapter.setOnItemChildClickListener((adapter, view, position) -> add(mAllAdapter.getItem(position)));

        mBinding.tvRecovery.setOnClickListener(v -> {getFunctionIndexDate(0);});
        mBinding.tvCompleted.setOnClickListener(v -> {submit();});
    }

    @Override
    protected ActivityWorkFunBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityWorkFunBinding.inflate(inflater);
    }

    /**
     * On success the cygn list fills the used grid and the qbgn list fills the all grid, replacing
     * any edits not yet submitted. Errors only show the message and leave the grids as they were.
     */
    private void getFunctionIndexDate(int isDefault){
        HomeIndexBean.getHomeIndex(isDefault, new ResponseObserver<HomeIndexBean.Content>(loadingDialog()) {
            @Override
            public void onSuccess(HomeIndexBean.Content bean) {
                mUsedAdapter.setList(bean.cygn);
                mAllAdapter.setList(bean.qbgn);

                // After a reset the restored lists are submitted at once. A successful recovery
                // therefore also saves, refreshes the home screen and closes this activity.
                if (isDefault == 0) submit();
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.getMessage());
            }
        });
    }

    /**
     * The item is appended to the end of the used list before it is removed from the all list.
     * Both grids are then fully redrawn, because positions shift in both.
     */
    private void add(HomeIndexBean.Content.FunBean item){
        mUsedAdapter.getData().add(item);
        mAllAdapter.getData().remove(item);
        mUsedAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of add: the item goes to the end of the all list and leaves the used list.
     */
    private void del(HomeIndexBean.Content.FunBean item){
        mAllAdapter.getData().add(item);
        mUsedAdapter.getData().remove(item);
        mUsedAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
    }

    /**
     * The keys reuse the names of the two lists in the index response. For example, three used and
     * five other items become a JSON object with a cygn array of 3 and a qbgn array of 5.
     */
    private void submit(){
        Map<String, List<HomeIndexBean.Content.FunBean>> map = new HashMap<>();
        map.put("cygn", mUsedAdapter.getData());
        map.put("qbgn", mAllAdapter.getData());
        HomeIndexBean.getHomeUpdate(GsonNewFactory.getGson().toJson(map), new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity bean) {
                // The refresh event goes out before finish, so home-screen subscribers reload the
                // functions while this screen closes.
                EventBus.getDefault().post(new MainEvent.RefreshHomeEvent());
                showMessage("编辑成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable ex) {
                showMessage(ex.getMessage());
            }
        });
    }

    /**
     * Only logs drag start, movement positions and drag end. The reordering itself is done by the
     * adapters' draggable module.
     */
    private OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("OnItemDragListener", "drag start");
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.d("OnItemDragListener", "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d("OnItemDragListener", "drag end");
        }
    };
}
