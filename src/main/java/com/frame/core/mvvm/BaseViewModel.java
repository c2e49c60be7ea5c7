/*
 * Base for view models built from a Context or a Fragment. It gives them a lifecycle-provider
 * lookup, toasts, a loading dialog, a progress dialog, activity launching, and a helper that runs
 * a Flowable on the main thread. Subscriptions from that helper collect in one
 * CompositeDisposable, and onDestroy clears it and then dismisses and drops both dialogs. The
 * progress dialog must be created with initProgressDialog first, because the show, update and
 * dismiss methods do nothing while it is null.
 */
package com.frame.core.mvvm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.frame.core.request.ResponseError;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.request.loader.MiniProgressDialog;
import com.frame.core.util.utils.LogUtils;
import com.hjq.toast.Toaster;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel implements IBaseViewModel {
    /**
     * onDestroy calls clear rather than dispose, so the container is emptied and its disposables
     * cancelled, but it still accepts later additions.
     */
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    protected Context context;
    protected Fragment fragment;
    private MiniLoadingDialog mLoadDialog;
    private MiniProgressDialog mProgressDialog;

    public BaseViewModel(Context context){
        this.context = context;
    }

    public BaseViewModel(Fragment fragment){
        // The context comes from the fragment at construction time, so a fragment that is not yet
        // attached leaves context null and loadingDialog returns null.
        this(fragment.getContext());
        this.fragment = fragment;
    }

    /**
     * The fragment is checked first. The context is only used when the fragment is absent or is
     * not a LifecycleProvider, and null is returned when neither qualifies.
     */
    public LifecycleProvider lifecycle(){
        LifecycleProvider lifecycleProvider = null;
        if (fragment != null && fragment instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) fragment;
        } else {
            if (context != null && context instanceof LifecycleProvider) {
                lifecycleProvider = (LifecycleProvider) context;
            }
        }

        return lifecycleProvider;
    }


    public void showMessage(String msg){
        Toaster.showLong(msg);
    }


    /**
     * The dialog is created lazily on first use and reused afterwards. It stays null while context
     * is null, so callers must check the result.
     */
    public MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null && context != null) {
            mLoadDialog = new MiniLoadingDialog(context);
        }
        return mLoadDialog;
    }


    public void showDialog() {
        Dialog loadingDialog = loadingDialog();
        if (loadingDialog != null){
            // Skipping show when the dialog is already visible lets nested callers call showDialog
            // repeatedly without error.
            if (!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }
    }


    public void dismissDialog() {
        Dialog loadingDialog = loadingDialog();
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }


    /**
     * Unlike loadingDialog, this does not check context before building the dialog.
     */
    public Dialog initProgressDialog()
    {
        if (mProgressDialog == null) {
            mProgressDialog = new MiniProgressDialog(context);
        }
        return mProgressDialog;
    }


    public void showProgressDialog()
    {
        if (mProgressDialog != null){
            mProgressDialog.show();
            // Each show resets the label to "0%", so a reused dialog does not display the previous
            // run's value.
            mProgressDialog.setTvProgress("0%");
        }
    }

    public void setProgressValue(Object progressValue)
    {

        if (mProgressDialog != null){
            // The value is joined with a percent sign, so 42 becomes "42%".
            mProgressDialog.setTvProgress(progressValue+"%");
        }

    }


    public void dismissProgressDialog() {
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }


    /***************************************** 跳转相关.  *********************************************/
    public void startActivity(Class<?> clz) {
        // A non-null context is required here.
        context.startActivity(new Intent(context, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }






    /********************************************** MVVM. *************************************************/
    /** 子线程通知到主线程.  RxJava 2 */
    public <T> void runOnMainThread(FlowableOnSubscribe<T> source)
    {
        // BUFFER keeps every emission, even when the consumer falls behind. Both subscribeOn and
        // observeOn use the main thread, so the source body itself runs on the main thread.
        // Emitted values are ignored, and errors pass through the ResponseError transformer before
        // being logged.
        Disposable disposable = Flowable.create(source, BackpressureStrategy.BUFFER).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(response -> {
            }, throwable -> {
                    LogUtils.e(throwable.toString());
                });

        // Tracking the subscription lets onDestroy cancel it if it is still running.
        mCompositeSubscription.add(disposable);
    }

    /***********************************************************************************************/


    @Override
    public void onCreate() {

    }

    /**
     * These hooks are intentionally empty no-ops so that subclasses override only what they need.
     */
    @Override
    public void registerEventBus() {

    }

    @Override
    public void unregisterEventBus() {

    }

    /** 释放资源. */
    @Override
    public void onDestroy() {
        //ViewModel销毁时会执行，同时取消所有异步任务
        mCompositeSubscription.clear();

        // Nulling the field after dismissing means a later loadingDialog call builds a fresh
        // dialog.
        if (mLoadDialog != null){
            mLoadDialog.dismiss();
            mLoadDialog=null;
        }

        if (mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
