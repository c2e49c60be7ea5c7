/*
 * Lists stored error records on a debug screen and removes them as they are handled. On create,
 * getData reads every error entity from JsonDaoImpl on an IO thread, then on the main thread wraps
 * each one in an ErrorDataItemViewModel added to list, or sets isWarmPrompt when there are none or
 * the read fails. Item view models post ErrorDataNotifyEvent over EventBus. While registered,
 * dataNotify receives these events, toggles the loading dialog, and removes the row whose entity
 * id matches.
 */
package com.zalbenor.business.ui.debugUI.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.debugUI.ErrorDataNotifyEvent;
import com.zalbenor.data.db.dao.impl.JsonDaoImpl;
import com.zalbenor.data.entity.dao.ErrorDataEntity;
import com.zalbenor.data.net.ResponseError;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ErrorDataDebugViewModel extends NBaseViewModel {

    /**
     * Set to true for an empty result or a failed read, and never reset to false here.
     */
    public ObservableBoolean isWarmPrompt = new ObservableBoolean(false);

    public ObservableList<ErrorDataItemViewModel> list = new ObservableArrayList<>();
    public ItemBinding<ErrorDataItemViewModel> item = ItemBinding.of(2, R.layout.item_error_data);

    public ErrorDataDebugViewModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getData();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // The @Subscribe method below receives events only while this registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void dataNotify(ErrorDataNotifyEvent event) {
        // With a null entity and the dialog hidden, the dialog is shown. Every other case
        // dismisses it: a null entity while the dialog is showing, or any non-null entity.
        // Example: null then a non-null entity gives show, then dismiss.
        if (event.mEntity == null && !loadingDialog().isShowing()) {
            loadingDialog().show();
        } else {
            loadingDialog().dismiss();
        }

        if (event.mEntity != null) {
            for (ErrorDataItemViewModel vm : list) {
                // Only the first row with a matching id is removed. The break leaves the for-each
                // right after the removal, before the iterator touches the changed list again.
                if (event.mEntity.getId() == vm.mErrorDataEntity.getId()) {
                    list.remove(vm);
                    break;
                }
            }
        }
    }

    private void getData() {
        // The emitter sends one onNext and the shown code never completes it. bindToLifecycle ends
        // the subscription with the owner's lifecycle.
        Flowable.create((FlowableOnSubscribe<List<ErrorDataEntity>>) emitter -> {
            emitter.onNext(JsonDaoImpl.instance().getErrorDatas());
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle().<List<ErrorDataEntity>>bindToLifecycle())
                .compose(ResponseError.exceptionFlowableTransformer())
                .subscribe(datas -> {
                    // An empty result only sets the prompt and adds no rows.
                    if (datas.size() == 0) {
                        isWarmPrompt.set(true);
                    } else {
                        for (ErrorDataEntity entity : datas) {
                            ErrorDataItemViewModel vm = new ErrorDataItemViewModel(context, entity);
                            list.add(vm);
                        }
                    }
                }, throwable -> {
                    // A failed read shows the throwable's message and also sets the empty prompt.
                    showMessage(throwable.getMessage());
                    isWarmPrompt.set(true);
                });
    }


}
