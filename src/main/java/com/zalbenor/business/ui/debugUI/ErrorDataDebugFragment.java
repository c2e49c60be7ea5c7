/*
 * Shows a debug screen that lists recorded error entries in a RecyclerView. initData sets the page
 * title and builds the list with spacing and an adapter, then getData loads entries through an
 * RxJava Flowable that runs on the io scheduler and delivers on the main thread. An empty or
 * failed result shows the prompt view instead of filling the adapter. Each row shows the trace,
 * description and date. Tapping the detail area opens a dialog with the entry's context text, and
 * another view posts a LaunchEvent.Error on EventBus, where this fragment registers through the
 * base-class hooks.
 */
package com.zalbenor.business.ui.debugUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.ErrorDataEntity;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.core.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentErrorDataBinding;
import com.zalbenor.business.event.LaunchEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ErrorDataDebugFragment extends NBaseDataFragment<FragmentErrorDataBinding> {
    /**
     * Assigned in initData before getData runs, so the subscriber in getData can push results into
     * it.
     */
    private BaseQuickAdapter<ErrorDataEntity, BaseViewHolder> mAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_error_data;
    }

    @Override
    public void initParam() {

    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewObservable() {
        mBinding.includeTitle.toolbar.setBackgroundResource(R.color.colorAccent);
        // The navigation icon finishes the hosting activity rather than popping a back stack.
        mBinding.includeTitle.toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
    }

    @Override
    public void initData() {
        setPageTitle("异常查看");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(20));
        // The adapter is assigned here before getData is called, because the success branch writes
        // into mAdapter.
        mBinding.recyclerView.setAdapter(mAdapter = getAdapter());
        getData();
    }

    private BaseQuickAdapter<ErrorDataEntity, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ErrorDataEntity, BaseViewHolder>(R.layout.item_error_data) {

            @Override
            protected void convert(BaseViewHolder holder, ErrorDataEntity item) {
                // A null trace gives empty text, so the format never renders the literal word
                // null.
                holder.setText(R.id.tv_content, item.getTrace() != null ? String.format("异常详情：%s", item.getTrace()) : "");
                holder.setText(R.id.tv_describe, item.getDescribe());
                holder.setText(R.id.tv_date, item.getDate());
                holder.getView(R.id.tv02).setOnClickListener(v -> {
                    //模拟数据异常
                    EventBus.getDefault().post(new LaunchEvent.Error());
                });
                holder.getView(R.id.rl_detail).setOnClickListener(v -> {
                    // The dialog opens only when StringUtils.isEmpty reports the context as not
                    // empty; otherwise the tap does nothing.
                    if (!StringUtils.isEmpty(item.getContext())) {
                        DebugErrorDialog debugErrorDialog = new DebugErrorDialog(getContext(), item.getContext());
                        debugErrorDialog.show();
                    }
                });
            }
        };
    }

    private void getData() {
        // Emits one new empty list. subscribeOn moves this lambda to the io scheduler, and
        // observeOn returns results to the main thread, since the subscriber touches views.
        Flowable.create((FlowableOnSubscribe<List<ErrorDataEntity>>) emitter -> {
                    emitter.onNext(new ArrayList<>());
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer())
                .subscribe(errorDataEntities -> {
                    // With zero entries the prompt becomes visible and the adapter keeps whatever
                    // list it already had.
                    if (errorDataEntities.size() == 0) {
                        mBinding.tvWarmPrompt.setVisibility(View.VISIBLE);
                        return;
                    }
                    mAdapter.setList(errorDataEntities);
                }, (Consumer<Throwable>) throwable -> {
                    // Any error reaching here also reveals the prompt and shows the throwable's
                    // message.
                    mBinding.tvWarmPrompt.setVisibility(View.VISIBLE);
                    showMessage(throwable.getMessage());
                });
    }


    private void setPageTitle(String title) {
        // getActivity is null once the fragment is detached, so the title is set only while
        // attached.
        if (getActivity() != null)
            getActivity().setTitle(title);
    }

    @Subscribe
    public void dataNotify(LaunchEvent.Error eventFalse) {

    }
}
