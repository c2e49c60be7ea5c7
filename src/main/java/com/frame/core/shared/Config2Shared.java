/*
 * Static helpers that keep app configuration in MMKV. The home index bean and the favourites list
 * are stored as Gson JSON, the guide flag as a boolean and the home page choice as a string. Each
 * value has put, get and remove methods on its own key, and the getters fall back to defaults when
 * nothing is stored.
 */
package com.frame.core.shared;

import android.text.TextUtils;

import com.frame.core.model.HomeIndexBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.MMKVUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息
 */
public final class Config2Shared {
    /** 首页Index key */
    private static final String KEY_INDEX_BEAN = "key_index_bean";
    /** App 引导页 key */
    private static final String KEY_APP_GUIDE = "key_app_guide";
    /**
     * Which home page to use, read back with the default "newHome".
     */
    private static final String KEY_APP_HOME = "key_app_home";

    /** 我的收藏快捷功能 key */
    private static final String KEY_CONVENIENT_TEXT = "key_convenient_text";

    public static void putIndexBean(HomeIndexBean.Content bean) {
        MMKVUtils.put(KEY_INDEX_BEAN, GsonNewFactory.getGson().toJson(bean));
    }

    /**
     * Returns null when nothing is stored, so callers must check for it.
     */
    public static HomeIndexBean.Content getIndexBean() {
        String json = MMKVUtils.getString(KEY_INDEX_BEAN, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonNewFactory.getGson().fromJson(json, HomeIndexBean.Content.class);
        }

        return null;
    }

    public static void removeIndexBean() {
        MMKVUtils.remove(KEY_INDEX_BEAN);
    }

    public static void putAppGuide(boolean isShow) {
        MMKVUtils.put(KEY_APP_GUIDE, isShow);
    }

    public static boolean getAppGuide() {
        // Defaults to false when the flag has never been written.
        return MMKVUtils.getBoolean(KEY_APP_GUIDE, false);
    }

    public static void removeAppGuide() {
        MMKVUtils.remove(KEY_APP_GUIDE);
    }

    public static void putAppHome(String s) {
        MMKVUtils.put(KEY_APP_HOME, s);
    }

    public static String getAppHome() {
        return MMKVUtils.getString(KEY_APP_HOME, "newHome");
    }

    public static void removeAppHome() {
        MMKVUtils.remove(KEY_APP_HOME);
    }

    /**
     * 修改我的收藏
     */
    public static void putConvenientText(List<String> lists) {
        MMKVUtils.put(KEY_CONVENIENT_TEXT,
                GsonNewFactory.getGson().toJson(lists));
    }

    /**
     * 获得我的收藏
     */
    public static List<String> getConvenientText() {
        String s = MMKVUtils.getString(KEY_CONVENIENT_TEXT, "");
        // With no stored value the string is empty, which Gson parses to null.
        List<String> details = GsonNewFactory.getGson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());

        // Falls back to a fresh list of 20 empty strings, so a first launch gets 20 blank slots.
        // This default is not written back until putConvenientText is called.
        if (details == null) {
            // 默认给它20个
            details = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                details.add("");
            }
        }

        return details;
    }

    public static void removeConvenientText() {
        MMKVUtils.remove(KEY_CONVENIENT_TEXT);
    }
}
