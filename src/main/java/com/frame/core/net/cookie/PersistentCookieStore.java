/*
 * Keeps an in-memory map from host to cookie token to cookie. The constructor rebuilds it from
 * preferences, and every change is written through to them. Each save or remove updates the map
 * first, then rewrites the cookie's own entry and the host's token list in one editor, so the two
 * stores stay in step. Every public method locks this object, which guards the plain HashMap of
 * hosts. loadCookie also prunes expired cookies as it reads.
 */
package com.frame.core.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.frame.core.net.okhttp.SerializableOkHttpCookies;
import com.frame.core.util.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host, in memory and in the "cookie_prefs" preferences, so a session survives a
 * restart. In the preferences each host holds the comma-joined name@domain tokens of its cookies,
 * and each "cookie_" + token entry holds one serialized cookie as hex text.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "cookie_prefs";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    /**
     * Keyed by host. The inner maps are concurrent so that loadCookie can remove entries while
     * iterating their values without a ConcurrentModificationException.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Cookie entries and non-string values are skipped. Only host entries, whose values
            // are token lists, start a host map.
            if (entry.getKey().startsWith(COOKIE_NAME_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            ConcurrentHashMap<String, Cookie> hostCookies = new ConcurrentHashMap<>();
            for (String name : TextUtils.split((String) entry.getValue(), ",")) {
                Cookie cookie = decodeCookie(cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null));
                // A token whose entry is missing or fails to decode is dropped, rather than
                // failing the whole load.
                if (cookie != null) {
                    hostCookies.put(name, cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    private static String cookieToken(Cookie cookie) {
        // A cookie named sid with domain D gets the token sid@D. The same name under two domains
        // is kept apart, while a newer cookie with the same name and domain replaces the old one.
        return cookie.name() + "@" + cookie.domain();
    }

    private static boolean isExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds, the same unit as currentTimeMillis.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private boolean isTokenInUse(String token) {
        // Checks every host still in the map, so a cookie entry shared with another host can be
        // kept when one host is removed.
        for (ConcurrentHashMap<String, Cookie> hostCookies : cookies.values()) {
            if (hostCookies.containsKey(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        String host = url.host();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new ConcurrentHashMap<>();
            cookies.put(host, hostCookies);
        }
        String token = cookieToken(cookie);
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // An expired cookie from the server is its way of deleting it.
        if (isExpired(cookie)) {
            hostCookies.remove(token);
            editor.remove(COOKIE_NAME_PREFIX + token);
        } else {
            hostCookies.put(token, cookie);
            editor.putString(COOKIE_NAME_PREFIX + token, encodeCookie(new SerializableOkHttpCookies(cookie)));
        }
        // The host's token list is rewritten after each save, so it matches the in-memory keys of
        // that host.
        editor.putString(host, TextUtils.join(",", hostCookies.keySet()));
        editor.apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookieList) {
        for (Cookie cookie : cookieList) {
            // This call re-enters the lock already held, and each cookie is written with its own
            // apply().
            saveCookie(url, cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                if (isExpired(cookie)) {
                    // An expired cookie is removed from memory and preferences while it is read,
                    // so it is not returned and not loaded again after a restart.
                    removeCookie(url, cookie);
                } else {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        // The host is taken out of the map before the loop, so isTokenInUse only sees the other
        // hosts.
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.remove(url.host());
        if (hostCookies == null) {
            return false;
        }
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (String token : hostCookies.keySet()) {
            if (!isTokenInUse(token)) {
                editor.remove(COOKIE_NAME_PREFIX + token);
            }
        }
        editor.remove(url.host()).apply();
        return true;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        String token = cookieToken(cookie);
        if (hostCookies == null || hostCookies.remove(token) == null) {
            return false;
        }
        cookiePrefs.edit()
                .remove(COOKIE_NAME_PREFIX + token)
                .putString(url.host(), TextUtils.join(",", hostCookies.keySet()))
                .apply();
        return true;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        cookies.clear();
        // clear() wipes every entry in this preference file, host lists and cookie entries alike.
        cookiePrefs.edit().clear().apply();
        return true;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        // Unlike loadCookie, this method and getCookie also return expired cookies and change
        // nothing.
        List<Cookie> result = new ArrayList<>();
        for (ConcurrentHashMap<String, Cookie> hostCookies : cookies.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    private String encodeCookie(SerializableOkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(os)) {
            out.writeObject(cookie);
        } catch (Exception e) {
            LogUtils.e("encodeCookie", e.toString());
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            // b & 0xff keeps the value in 0..255, so the byte -1 becomes ff instead of a
            // sign-extended ffffffff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private Cookie decodeCookie(String hex) {
        if (hex == null) {
            return null;
        }
        // Two hex digits make one byte, and with an odd length the last digit is ignored. parseInt
        // gives 0..255 and the cast wraps it, so ff becomes -1 again.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // A failure while reading or casting the object is logged and yields null, which the
            // constructor treats as a missing cookie.
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            LogUtils.e("decodeCookie", e.toString());
            return null;
        }
    }
}
