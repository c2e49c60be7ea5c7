/*
 * Lists the shop's finished orders that are stored locally and uploads them through UploadService
 * while a progress dialog is shown. The adapter is built once in initData. Each later reload (pull
 * to refresh, the page becoming visible, an OrderLocalListEvent, or the end of an upload) replaces
 * the whole list with a fresh getData result. An upload reports back through a status callback: 1
 * opens the dialog, 2 carries progress as JSON, and 3 reloads the list, posts count and badge
 * events and closes the dialog.
 */
package com.zalbenor.business.ui.orderUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.OrderDaoImpl;
import com.zalbenor.business.databinding.FragmentUploadedBinding;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.event.OrderEvent;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.business.ui.orderUI.adapter.OrderUploadAdapter;
import com.zalbenor.business.ui.orderUI.detail.OrderNewDetailActivity;
import com.zalbenor.business.widget.MyProgressDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderUploadFragment extends NBaseDataFragment<FragmentUploadedBinding> {
    /**
     * Created in initData; the callbacks that run before that (visibility, events) check it for
     * null.
     */
    private OrderUploadAdapter mAdapter;

    /**
     * Created lazily and reused for later uploads; it stays null if no Context was attached, so
     * every use checks for null.
     */
    private MyProgressDialog mUploadProgressDialog;

    public static OrderUploadFragment newInstance() {
        return new OrderUploadFragment();
    }


    @Override
    protected void initData() {
        mAdapter = new OrderUploadAdapter();
        mAdapter.setNewInstance(getData());

        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.addItemDecoration(new DivItemDecorationSpace(10, 15, 15, 10));
        mBinding.rv.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        // getData returns its list directly, so the spinner is stopped at once and the list is
        // swapped in the same step.
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            mBinding.srlRefresh.setRefreshing(false);
            mAdapter.setNewInstance(getData());
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen gets the order's sn under the key "orderUniteSn".
            bundle.putString("orderUniteSn", mAdapter.getItem(position).getSn());
            startActivity(OrderNewDetailActivity.class, bundle);
        });

        // 上传订单
        mBinding.tvUpload.setOnClickListener(v -> {
            // In offline mode the upload is refused with a message and nothing is sent.
            if (Constants.isOfflineState) {
                showMessage("当前为离线模式，请重新登录上传");
                return;
            }
            uploadOrders();
        });
    }


    private void uploadOrders() {
        UploadService.cancelUploadBalance.set(true);
        if (mUploadProgressDialog == null && getContext() != null) {
            mUploadProgressDialog = new MyProgressDialog(getContext());
        }

        // Set from the status field of each progress report that has one, so the last such report
        // decides it. At finish, true shows the partial-failure message.
        AtomicBoolean uploadAllSuccess = new AtomicBoolean(false);
        // status: 1 = start, 2 = progress, 3 = finish
        UploadService.startOrdersWithCallback(((status, result) -> {
            switch (status) {
                case 1:
                    if (null != mUploadProgressDialog) {
                        mUploadProgressDialog.show();
                        mUploadProgressDialog.showUploadInfo();
                    }
                    break;
                case 2:
                    Map<String, String> jsonMap = GsonNewFactory.getGson().fromJson(result, new TypeToken<Map<String, String>>() {
                    }.getType());
                    // A missing total or current counts as 0.
                    int total = jsonMap.get("total") != null ? Integer.parseInt(jsonMap.get("total")) : 0;
                    int current = jsonMap.get("current") != null ? Integer.parseInt(jsonMap.get("current")) : 0;
                    if (jsonMap.get("status") != null) {
                        uploadAllSuccess.set("fail".equals(jsonMap.get("status")));
                    }

                    // The float cast avoids integer division, which would give 0 until the upload
                    // is complete. Example: current 3, total 8 gives 0.375 * 100 = 37.5, cast to
                    // 37.
                    int progress = (int) ((current / (float) total) * 100);
                    if (null != mUploadProgressDialog) {
                        mUploadProgressDialog.setProgressValue(progress);
                        mUploadProgressDialog.setProgressText(current, total);
                    }
                    break;
                case 3:
                    // The list is reloaded before the badge event is posted, so the badge carries
                    // the number of orders still listed after the upload.
                    mAdapter.setNewInstance(getData());
                    EventBus.getDefault().post(new OrderEvent.RefreshOrderCountEvent());
                    EventBus.getDefault().post(new MainEvent.BottomBadgeEvent(mAdapter.getItemCount()));
                    showMessage(uploadAllSuccess.get() ? "部分订单上传失败" : "订单已完成上传");

                    if (mUploadProgressDialog != null) {
                        mUploadProgressDialog.dismiss();
                    }
                    break;
            }
        }));
    }


    /**
     * 获取订单数据
     */
    public List<OrderEntity> getData() {
        // Reads the finished local orders for the current shop id, passing false as the DAO flag.
        return OrderDaoImpl.instance().getLocalFinishOrders(AppHelper.getShopId(), false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initData has created the adapter, hence the null check. The
        // list is reloaded only when the page becomes visible.
        if (mAdapter != null && isVisibleToUser) {
            mAdapter.setNewInstance(getData());
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_uploaded;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refresh(OrderEvent.OrderLocalListEvent refreshEvent) {
        if (mAdapter != null) {
            mAdapter.setNewInstance(getData());
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
