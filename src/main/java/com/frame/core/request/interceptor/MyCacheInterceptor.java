package com.frame.core.request.interceptor;

import com.frame.core.net.interceptor.CacheInterceptor;

/**
 * The API client's cache rule: offline requests are served from the HTTP cache.
 */
public class MyCacheInterceptor extends CacheInterceptor {
}
