// Stand-in for RxUtil2 (com.xuexiang.rxutil2): runs tasks on RxJava's IO scheduler and on the
// Android main-thread scheduler.
package com.xuexiang.rxutil2.rxjava;

import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.rxutil2.rxjava.task.RxUITask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RxJavaUtils {

    private RxJavaUtils() {
    }

    /** doInIOThread on an IO thread, then doInUIThread with its result on the main thread. */
    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> task) {
        return Schedulers.io().scheduleDirect(() -> {
            R result = task.doInIOThread(task.getInData());
            AndroidSchedulers.mainThread().scheduleDirect(() -> task.doInUIThread(result));
        });
    }

    public static <T> Disposable doInUIThread(RxUITask<T> task) {
        return AndroidSchedulers.mainThread().scheduleDirect(() -> task.doInUIThread(task.getInData()));
    }
}
