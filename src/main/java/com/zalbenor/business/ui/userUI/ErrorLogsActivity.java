/*
 * Screen that lists error records in a RecyclerView, each row showing trace, description and date.
 * Tapping a row's detail area opens DebugErrorDialog when that row carries a context. initData
 * sets up the layout manager and adapter before calling getData, so mAdapter exists when results
 * arrive. getData builds a Flowable on the io scheduler and delivers on the main thread, where it
 * either fills the adapter or shows tvWarmPrompt. As written, the source emits a new empty list,
 * which takes the prompt branch.
 */
package com.zalbenor.business.ui.userUI;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.database.entity.ErrorDataEntity;
import com.frame.core.request.ResponseError;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityErrorLogsBinding;
import com.zalbenor.business.ui.debugUI.DebugErrorDialog;

import org.jetbrains.annotations.NotNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ErrorLogsActivity extends NBaseDataActivity<ActivityErrorLogsBinding> {

    /**
     * Created once in initData and kept in this field so that getData's subscriber can push the
     * loaded list into it.
     */
    private BaseQuickAdapter<ErrorDataEntity,BaseViewHolder> mAdapter;

    @Override
    protected void initData() {
        // title
        mBinding.includeTitle.title.setText("异常查看");
        // adapter
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds spacing of 20 between rows through DivItemDecorationSpace.
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(20));
        mBinding.recyclerView.setAdapter(mAdapter = getAdapter());
        // data
        getData();
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected ActivityErrorLogsBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityErrorLogsBinding.inflate(inflater);
    }

    private BaseQuickAdapter<ErrorDataEntity,BaseViewHolder> getAdapter(){
        return new BaseQuickAdapter<ErrorDataEntity, BaseViewHolder>(R.layout.item_error_data) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, @NotNull ErrorDataEntity item) {
                // With a null trace the text is left blank. Without this check, String.format
                // would show the prefix followed by the word null.
                holder.setText(R.id.tv_content, item.getTrace()!=null? String.format("异常详情：%s",item.getTrace()):"");
                holder.setText(R.id.tv_describe, item.getDescribe());
                holder.setText(R.id.tv_date, item.getDate());
                holder.getView(R.id.tv02).setOnClickListener(v -> {

                });
                holder.getView(R.id.rl_detail).setOnClickListener(v -> {
                    // A row whose context is empty opens nothing; only a non-empty context is
                    // handed to the dialog.
                    if (!StringUtils.isEmpty(item.getContext())){
                        new DebugErrorDialog(getContext(),item.getContext()).show();
                    }
                });
            }
        };
    }


    @SuppressLint("CheckResult")
    private void getData(){
        // The emitter runs per subscription on the io scheduler. Both the result and any error are
        // handled on the main thread because both branches touch views.
        Flowable.create((FlowableOnSubscribe<List<ErrorDataEntity>>) emitter -> emitter.onNext(new ArrayList<>()), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer())
                .subscribe(errorDataEntities -> {
                            // An empty result shows the prompt and leaves the adapter's current
                            // list as it was.
                            if(errorDataEntities.size() == 0) {
                                mBinding.tvWarmPrompt.setVisibility(View.VISIBLE);
                            } else{
                                mAdapter.setList(errorDataEntities);
                            }
                        }, throwable ->{
                            // A failure shows the same prompt as an empty result and also displays
                            // the throwable's message.
                            mBinding.tvWarmPrompt.setVisibility(View.VISIBLE);
                            showMessage(throwable.getMessage());
                        });
    }

}
