/*
 * Holds the login session: token, credentials, flags, profile, merchant, shop list, default shop,
 * permissions and warehouse, all kept under the "token_share" preference name. Annotated setters
 * pair with @PrefsRead getters on the same key. Setters return the value to store, which is Gson
 * JSON for objects and "" for null. The annotated getters' bodies return only a placeholder, so
 * stored values reach callers through the annotation handling. Object readers decode that JSON,
 * and the token, default shop, permissions and warehouse are also cached in fields that loginOut
 * and cleanAll reset.
 */
package com.zalbenor.data.share;

import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.Constants;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ShopBean;

import java.util.ArrayList;
import java.util.List;

public final class TokenShare {

    /**
     * The single shared instance, created by getInstance on its first call.
     */
    private static TokenShare tokenShare;
    /**
     * In-memory copy of the token. setToken fills it, and getToken falls back to the stored value
     * while it is empty.
     */
    private String token;
    /**
     * Cached default shop. setDefaultShop and updateDefShop set it, getDefaultShop loads it from
     * storage when it is null, and loginOut clears it.
     */
    private ShopBean defShop;
    private ProfileBean permission;
    private ShopBean.WarehouseBean warehouseBean;

    public static TokenShare getInstance() {
        if (tokenShare == null) {
            tokenShare = new TokenShare();
        }
        return tokenShare;
    }

    // 登录token
    @Prefs(key = "token", prefsName = "token_share", encode = true)
    public String setToken(String token) {
        this.token = token;
        return token;
    }

    @PrefsRead(key = "token", prefsName = "token_share", decode = true)
    public String getShareToken() {
        // The body is only a placeholder; the token itself comes through the @PrefsRead handling
        // for key "token", which getToken relies on.
        return "";
    }

    @Prefs(key = "expire_time", prefsName = "token_share", encode = true)
    public String setExpireTime(String expireTime) {
        return expireTime;
    }

    @PrefsRead(key = "expire_time", prefsName = "token_share", decode = true)
    public String getExpireTiem() {
        return "";
    }

    // 用户名
    @Prefs(key = "user", prefsName = "token_share", encode = true)
    public String setUsername(String user) {
        return user;
    }

    @PrefsRead(key = "user", prefsName = "token_share", decode = true)
    public String getUsername() {
        return "";
    }

    // 密码
    @Prefs(key = "password", prefsName = "token_share", encode = true)
    public String setPassword(String password) {
        return password;
    }

    @PrefsRead(key = "password", prefsName = "token_share", decode = true)
    public String getPassword() {
        return "";
    }

    // 是否记住密码
    @Prefs(key = "is_remember", prefsName = "token_share")
    public boolean setRememberPassword(boolean isRemember) {
        return isRemember;
    }

    @PrefsRead(key = "is_remember", prefsName = "token_share")
    public boolean isRememberPassword() {
        return false;
    }

    // 是否已读服务协议
    @Prefs(key = "is_reading", prefsName = "token_share")
    public boolean setReadingProtocol(boolean isReading) {
        return isReading;
    }

    @PrefsRead(key = "is_reading", prefsName = "token_share")
    public boolean isReadingProtocol() {
        return false;
    }

    // 用户信息
    @Prefs(key = "profile", prefsName = "token_share")
    public String setProfile(ProfileBean bean) {
        // A null bean stores "", which getProfileBean treats as absent and answers with null.
        return bean != null ? GsonFactory.getGson().toJson(bean) : "";
    }

    @PrefsRead(key = "profile", prefsName = "token_share")
    public String getProfile() {
        return "";
    }

    public ProfileBean getProfileBean() {
        String json = getProfile();
        return !StringUtils.isEmpty(json) ? GsonFactory.getGson().fromJson(json, ProfileBean.class) : null;
    }

    // 商户信息
    @Prefs(key = "merchant", prefsName = "token_share")
    public String setProfileMerchant(ProfileMerchantsBean bean) {
        return bean != null ? GsonFactory.getGson().toJson(bean) : "";
    }

    @PrefsRead(key = "merchant", prefsName = "token_share")
    public String getProfileMerchant() {
        return "";
    }

    public ProfileMerchantsBean getMerchant() {
        String json = getProfileMerchant();
        return !StringUtils.isEmpty(json) ? GsonFactory.getGson().fromJson(json, ProfileMerchantsBean.class) : null;
    }

    /**
     * Merges one shop into the stored shop list, matching entries by id.
     */
    public void setShop(ShopBean bean) {
        List<ShopBean> shopList = getShopList();
        if (shopList == null) {
            shopList = new ArrayList<>();
        }
        boolean isHave = false;
        for (ShopBean shopBean : shopList) {
            // Example: with a stored list of ids 1 and 2, a bean with id 2 and a new name updates
            // the second entry in place and the list keeps two entries. A bean with id 3 is
            // appended instead, giving three. Only region_name, name and address are copied.
            if (bean.getId().equals(shopBean.getId())) {
                shopBean.setRegion_name(bean.getRegion_name());
                shopBean.setName(bean.getName());
                shopBean.setAddress(bean.getAddress());
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            shopList.add(bean);
        }
        // The whole list is written back, because edits were made to the decoded copy rather than
        // to storage.
        setShops(shopList);
    }

    /**
     * 用户的门店信息
     */
    @Prefs(key = "shops", prefsName = "token_share")
    public String setShops(List<ShopBean> list) {
        return list != null ? GsonFactory.getGson().toJson(list) : "";
    }

    @PrefsRead(key = "shops", prefsName = "token_share")
    public String getShops() {
        return "";
    }

    public List<ShopBean> getShopList() {
        String json = getShops();
        // The TypeToken keeps the generic List<ShopBean> type, so Gson builds ShopBean elements
        // instead of untyped maps.
        return !StringUtils.isEmpty(json) ? GsonFactory.getGson().<List<ShopBean>>fromJson(json,
                new TypeToken<List<ShopBean>>() {
                }.getType()) : null;
    }
    // 用户的默认门店
    @Prefs(key = "shop", prefsName = "token_share")
    public String setDefaultShop(ShopBean bean) {
        // The field is assigned even for null, so getDefaultShop stops returning the previous
        // shop.
        defShop = bean;
        if (bean != null) {
            // Every non-null default shop is also written to the "temp_shop" key.
            setTempDefShop(bean);
            return GsonFactory.getGson().toJson(bean);
        }
        return "";
    }

    @Prefs(key = "shop", prefsName = "token_share")
    public String updateDefShop(ShopBean bean) {
        defShop = bean;
        if (bean != null) {
            setShop(bean);
            setTempDefShop(bean);
            return GsonFactory.getGson().toJson(bean);
        }
        return "";
    }

    @PrefsRead(key = "shop", prefsName = "token_share")
    public String getDefaultShopStr() {
        return "";
    }

    @Prefs(key = "temp_shop", prefsName = "token_share")
    public String setTempDefShop(ShopBean bean) {
        return bean != null ? GsonFactory.getGson().toJson(bean) : "";
    }

    @PrefsRead(key = "temp_shop", prefsName = "token_share")
    public String getTempDefShopStr() {
        return "";
    }
    // 用户权限
    @Prefs(key = "permission", prefsName = "token_share")
    public String setPermissions(ProfileBean bean) {
        permission = bean;
        return bean != null ? GsonFactory.getGson().toJson(bean) : "";
    }

    @PrefsRead(key = "permission", prefsName = "token_share")
    public String getPermissions() {
        return null;
    }

    public ProfileBean getPermissionss() {
        // Storage is decoded only while nothing is cached. After that, the cached object is
        // returned without reading storage again.
        if (permission == null) {
            String json = getPermissions();
            if (!StringUtils.isEmpty(json)) {
                permission = GsonFactory.getGson().fromJson(json, ProfileBean.class);
            }
        }
        return permission;
    }

    // 用户的默认仓库
    @Prefs(key = "warehouse", prefsName = "token_share")
    public String setWarehouse(ShopBean.WarehouseBean bean) {
        warehouseBean = bean;
        return bean != null ? GsonFactory.getGson().toJson(bean) : "";
    }

    @PrefsRead(key = "warehouse", prefsName = "token_share")
    private String getWarehouse() {
        return "";
    }

    public ShopBean.WarehouseBean getWarehouseBean() {
        // Loads lazily like getPermissionss; setWarehouse replaces the cache directly.
        if (warehouseBean == null) {
            String json = getWarehouse();
            if (!StringUtils.isEmpty(json)) {
                warehouseBean = GsonFactory.getGson().fromJson(json, ShopBean.WarehouseBean.class);
            }
        }
        return warehouseBean;
    }

    public ShopBean getDefShop() {
        String json = getDefaultShopStr();
        if (!StringUtils.isEmpty(json)) {
            try {
                return GsonFactory.getGson().fromJson(json, ShopBean.class);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        return null;
    }

    public ShopBean getTempDefShop() {
        String json = getTempDefShopStr();
        return !StringUtils.isEmpty(json) ? GsonFactory.getGson().fromJson(json, ShopBean.class) : null;
    }

    public ShopBean getDefaultShop() {
        // A null cache, for example after loginOut, triggers a fresh decode of the stored "shop"
        // value.
        if (defShop == null) {
            defShop = getDefShop();
        }
        return defShop;
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        Constants.isOfflineState = false;
        Constants.isEditOrUpdate = true;
        defShop = null;
        permission = null;
        warehouseBean = null;
        // Passing null stores "" for the default shop and the warehouse. The token, credentials,
        // profile, permission key and shop list stay stored.
        setDefaultShop(null);
        setWarehouse(null);
    }

    public String getToken() {
        // An empty field, as after cleanAll or a fresh process, triggers a reread of the stored
        // token.
        if (StringUtils.isEmpty(token)) {
            token = getShareToken();
        }
        return token;
    }

    public boolean hasToken() {
        return !StringUtils.isEmpty(getToken());
    }

    public void cleanAll() {
        loginOut();
        // Removes every key under "token_share". The token field is nulled afterwards, so the next
        // getToken reads storage again instead of returning the old value.
        SPrefsUtil.getInstance("token_share").removeAllKey();
        token = null;
    }

}
