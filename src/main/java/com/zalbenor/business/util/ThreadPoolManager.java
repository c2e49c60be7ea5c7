/*
 * Lazily creates one process-wide executor and runs every submitted task on it.
 */
package com.zalbenor.business.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work such as database reads.
 */
public class ThreadPoolManager {

    /**
     * volatile lets the double-checked lock in getInstance hand out only a fully built instance.
     */
    private static volatile ThreadPoolManager sInstance;
    private final ExecutorService mExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) sInstance = new ThreadPoolManager();
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
