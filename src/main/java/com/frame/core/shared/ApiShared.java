/*
 * Stores a set of named API addresses in the "api_share" preferences in three forms: the whole map
 * as JSON through the @Prefs aspect, each address separately and encrypted under its API name, and
 * a count. saveApis drives these writes in that order. getApiCount reads the count back, and
 * cleanAll removes every key in that preferences file.
 */
package com.frame.core.shared;

import com.frame.core.aop.annotation.Prefs;
import com.frame.core.model.user.ApiBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.SPrefsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Deprecated
public class ApiShared {
    /**
     * Created on the first call to instance() and reused afterwards.
     */
    private static ApiShared share;

    public static ApiShared instance() {
        if (share == null) share = new ApiShared();
        return share;
    }

    /**
     * In-memory copy mapping API name to URI, filled by saveApi.
     */
    private Map<String, String> maps = new HashMap<>();

    // 返回值由 PrefsAspect 写入偏好设置
    @Prefs(key = "api_maps", prefsName = "api_share")
    public String saveApisMap(Map<String, ApiBean> apis) {
        return GsonNewFactory.getGson().toJson(apis);
    }

    // 只读：实际值由 PrefsAspect 从偏好设置读取
    @Prefs(key = "api_maps", prefsName = "api_share", readonly = true)
    public String getApisMap() {
        return "";
    }

    public void saveApis(Map<String, ApiBean> apis) {
        saveApisMap(apis);
        Set<String> keys = apis.keySet();
        for (String key : keys) {
            // A null value throws here, after the JSON copy has already been written, so the count
            // is not saved.
            saveApi(Objects.requireNonNull(apis.get(key)));
        }
        // The count is the number of map keys. Entries that share an API name overwrite each other
        // in storage but are still counted separately.
        saveApiCount(keys.size());
    }

    private void saveApi(ApiBean api) {
        maps.put(api.getName(), api.getUri());
        SPrefsUtil.getInstance("api_share").encryptSave(api.getName(), api.getUri());
    }

    private void saveApiCount(int nCount) {
        SPrefsUtil.getInstance("api_share").saveSharedPreferences("api_count", nCount);
    }

    public int getApiCount() {
        return SPrefsUtil.getInstance("api_share").loadIntSharedPreference("api_count");
    }

    public void cleanAll() {
        SPrefsUtil.getInstance("api_share").removeAllKey();
    }
}
