// Stand-in for RxUtil2 (com.xuexiang.rxutil2): work done off the main thread, then its result
// shown on it.
package com.xuexiang.rxutil2.rxjava.task;

public abstract class RxAsyncTask<T, R> {

    private final T mInData;

    public RxAsyncTask(T inData) {
        mInData = inData;
    }

    public T getInData() {
        return mInData;
    }

    /** Runs on an IO thread; its result, null included, goes to doInUIThread. */
    public abstract R doInIOThread(T t);

    /** Runs on the main thread. */
    public abstract void doInUIThread(R r);
}
