/*
 * Lifecycle hooks a view model implements, from creation through resource release.
 */
package com.frame.core.mvvm;

public interface IBaseViewModel {

    /** 创建.  */
    void onCreate();

    /** 注册. */
    void registerEventBus();

    /** 注销. */
    void unregisterEventBus();

    /** 释放资源. */
    void onDestroy();

}
