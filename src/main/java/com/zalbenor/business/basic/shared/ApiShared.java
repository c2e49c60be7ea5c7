/*
 * Keeps a name-to-URI table of API addresses, held in memory and in the "api_share" preferences.
 * saveApis passes the whole map to the annotated saveApisMap, stores each URI encrypted under its
 * name and records the entry count. getUrlByKey reads the memory table, rebuilding it from the
 * saved JSON when empty, and falls back to the encrypted per-name entry on a miss.
 */
package com.zalbenor.business.basic.shared;

import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.model.user.ApiBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * @desc 接口地址管理类
 */
public class ApiShared {

    private static ApiShared share;

    /**
     * Created lazily on first call and shared afterwards.
     */
    public static ApiShared instance() {
        if (share == null)
            share = new ApiShared();
        return share;
    }

    private Map<String, String> maps = new HashMap<String, String>();



    /**
     * 保存所有接口地址
     *
     * @param map
     */
    public @Prefs(key = "api_maps", prefsName = "api_share") String saveApisMap(Map<String, ApiBean> map) {
        return GsonNewFactory.getGson().toJson(map);
    }

    public @PrefsRead(key = "api_maps", prefsName = "api_share")
    String getApisMap() {
        return "";
    }

    /**
     * 保存所有接口地址
     *
     * @param map
     */
    public void saveApis(Map<String, ApiBean> map) {
        saveApisMap(map);
        Set<String> sets = map.keySet();
        // Cleared so that names from an earlier save do not stay in the in-memory table.
        maps.clear();
        for (String key : sets) {
            saveApi(map.get(key));
        }
        // Counts keys of the given map, so three entries store 3 under "api_count".
        saveApiCount(sets.size());
    }

    /**
     * 保存url
     *
     * @param api
     */
    private void saveApi(ApiBean api) {
        maps.put(api.getName(), api.getUri());
        SPrefsUtil.getInstance("api_share").encryptSave(api.getName(), api.getUri());
    }

    public String getUrlByKey(String key) {
        // An empty table triggers a rebuild, so a table that stays empty is re-read on every call.
        if (maps.size() == 0)
            initApis();
        if (maps.containsKey(key))
            return maps.get(key);
        else
            return SPrefsUtil.getInstance("api_share").decryptLoad(key);
    }

    /**
     * 初始化URL
     */
    private void initApis() {
        String apisMap = getApisMap();
        if (!StringUtils.isEmpty(apisMap)) {
            Map<String, ApiBean> map = GsonNewFactory.getGson().fromJson(apisMap, new TypeToken<Map<String, ApiBean>>() {
            }.getType());
            Set<String> sets = map.keySet();
            maps.clear();
            for (String key : sets) {
                // Rebuilding goes through saveApi, so each entry is also encrypted into
                // preferences again.
                saveApi(map.get(key));
            }
        }

    }


    /**
     * 保存接口数量
     *
     * @param size
     */
    private void saveApiCount(int size) {
        SPrefsUtil.getInstance("api_share").saveSharedPreferences("api_count", size);
    }


    public int getApiCount() {
        return SPrefsUtil.getInstance("api_share").loadIntSharedPreference("api_count");
    }

    public void cleanAll() {
        // Only preferences are removed; the in-memory table keeps its entries until the next
        // saveApis.
        SPrefsUtil.getInstance("api_share").removeAllKey();
    }

}
