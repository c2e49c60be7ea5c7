package com.renvevel.bluetooth.utils.proxy;

import java.lang.reflect.Proxy;

/**
 * 动态代理接口的统一封装类，通过该代理类去使用
 *
 */
public class ProxyUtils {

    /**
     * 获取代理
     * @param service 被代理的对象
     * @param interfaces  代理对应的接口
     * @param interceptor 代理拦截器
     * @param isWeakRef   被代理的service是否使用弱引用
     * @param isUITheard  代理回调动作是否在UI线程空间执行
     * @return  动态代理对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getProxy(final Object service, Class<?>[] interfaces, ProxyInterceptor interceptor, boolean isWeakRef, boolean isUITheard){
        // A null service fails here with NullPointerException. Its class loader must see every
        // given interface, or proxy creation throws IllegalArgumentException.
        Class clazz = service.getClass();
        // Unchecked cast: T must be one of the given interfaces, or the caller's assignment throws
        // ClassCastException.
        return (T)Proxy.newProxyInstance(clazz.getClassLoader(), interfaces,
                new ProxyInvocationHandler(service, interceptor, isWeakRef, isUITheard));
    }

    /**
     * 获取代理
     * @param service 被代理的对象
     * @param interfaceClass  代理对应的接口
     * @param interceptor 代理拦截器
     * @param isWeakRef   被代理的service是否使用弱引用
     * @param isUITheard  代理回调动作是否在UI线程空间执行
     * @return  动态代理对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getProxy(final Object service, Class<?> interfaceClass, ProxyInterceptor interceptor, boolean isWeakRef, boolean isUITheard){
        return (T) getProxy(service, new Class[]{interfaceClass}, interceptor, isWeakRef, isUITheard);
    }

    /**
     * 获取代理(指定需要实现的接口，以及回调监听器)
     * @param service
     * @param interfaceClass
     * @param interceptor
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T getProxy(final Object service,  Class<?> interfaceClass, ProxyInterceptor interceptor){
        // Defaults: the service is held strongly and callbacks are not moved to the UI thread.
        return (T) getProxy(service, interfaceClass, interceptor, false, false);
    }

    /**
     * 获取所有接口的代理(指定回调监听器)
     * @param service
     * @param interceptor
     * @param <T>
     * @return
     */
    public static <T> T getProxy(final Object service, ProxyInterceptor interceptor){
        // Lists only interfaces declared directly on the service's class, not those of
        // superclasses. This path runs callbacks on the UI thread.
        Class<?>[] interfaces =  service.getClass().getInterfaces();
        return getUIProxy(service, interfaces, interceptor);
    }

    /**
     * 获取指定接口代理在UI空间的弱引用执行
     * 1.UI线程执行服务的回调方法
     * 2.代理持有的service为弱引用，在执行的时候可能被回收
     * @param service
     * @param interfaceClass
     * @param <T>
     * @return
     */
    public static <T> T getWeakUIProxy(final Object service, Class<?> interfaceClass){
        // Weak reference, UI thread and no interceptor.
        return getProxy(service, interfaceClass, null, true, true);
    }

    /**
     * 获取所有接口的代理(UI线程空间)
     * @param service
     * @param <T>
     * @return
     */
    public static <T> T getUIProxy(final Object service){
        return getUIProxy(service, service.getClass().getInterfaces(), null);
    }

    /**
     * 获取服务的代理
     * @param service  被代理的服务对象
     * @param interfaceClass    被代理服务的接口
     * @param <T>   指定的代理类型
     * @return
     */
    public static <T> T getUIProxy(final Object service, Class<?> interfaceClass){
        return getUIProxy(service, new Class[]{interfaceClass}, null);
    }

    /**
     * 获取代理(指定需要实现的接口，以及回调监听器)
     * @param service
     * @param interfaceClass
     * @param interceptor
     * @param <T>
     * @return
     */
    public static <T> T getUIProxy(final Object service, Class<?> interfaceClass, ProxyInterceptor interceptor){
        return getUIProxy(service, new Class[]{interfaceClass}, interceptor);
    }


    /**
     * 在UI线程空间获取代理(干预代理回调事件，指定多个接口)
     * @param service
     * @param interfaces
     * @param interceptor
     * @param <T>
     * @return
     */
    public static <T> T getUIProxy(final Object service, Class<?>[] interfaces, ProxyInterceptor interceptor){
        // Every getUIProxy overload ends here, with a strong reference and callbacks on the UI
        // thread.
        return getProxy(service, interfaces, interceptor, false, true);
    }
}
