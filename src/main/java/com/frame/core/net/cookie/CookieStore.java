package com.frame.core.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie storage keyed by request URL. The removeCookie overloads drop all cookies for a URL, or
 * just one.
 */
public interface CookieStore {

    //保存一个 Cookie 数据
    void saveCookie(HttpUrl httpUrl, Cookie cookie);


    //保存 Cookie 集合数据
    void saveCookie(HttpUrl httpUrl, List<Cookie> cookies);


    //加载 Cookie 数据
    List<Cookie> loadCookie(HttpUrl httpUrl);


    //删除指定 URL 缓存
    boolean removeCookie(HttpUrl url);


    //删除指定 URL 的 Cookie 缓存
    boolean removeCookie(HttpUrl url, Cookie cookie);


    //删除所有 CookieStore 缓存数据
    boolean removeAllCookie();


    //返回 CookieStore 中所有的 Cookie 数据
    List<Cookie> getAllCookie();


    //获取指定 url 对应的 Cookie
    List<Cookie> getCookie(HttpUrl url);

}
