package com.renvevel.bluetooth.utils.proxy;

import java.lang.reflect.Method;

/**
 * 代理拦截器接口
 */

public interface ProxyInterceptor {

    /**
     * 代理的方法的拦截，在动态代理中
     * @param proxy
     * @param method
     * @param args
     * @return 是否拦截方法，不继续事件通知的传递
     */
    boolean onIntercept(Object proxy, Method method, Object[] args);
}
