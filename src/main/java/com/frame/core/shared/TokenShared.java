/*
 * Holds session data: login token, credentials, profile, merchant, shop list, default and
 * temporary shop, warehouse, permissions and YM token. Each @Prefs method builds a JoinPoint from
 * a static part set up in the static initializer, packs the instance, any argument and that point
 * into a closure, and passes it to PrefsAspect.doPrefsMethod; the closure's run calls the matching
 * static *Body method. Setter bodies update a field where one exists and return the value to
 * persist, some as JSON, while readonly bodies return only an empty string, null or false. Plain
 * accessors check the fields before those getters, and loginOut and cleanAll reset them.
 */
package com.frame.core.shared;

import com.frame.core.Constants;
import com.frame.core.aop.PrefsAspect;
import com.frame.core.aop.annotation.Prefs;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.MerchantsListBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.ym.YMTokenBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every @Prefs method runs through {@link PrefsAspect}, which stores the returned value
 * (setters) or reads the stored value (readonly getters) in the "token_share" preferences.
 */
@Deprecated
public final class TokenShared {
    private static JoinPoint.StaticPart setTokenPoint = null;
    private static JoinPoint.StaticPart getShareTokenPoint = null;
    private static JoinPoint.StaticPart setExpireTimePoint = null;
    private static JoinPoint.StaticPart getExpireTiemPoint = null;
    private static JoinPoint.StaticPart setUsernamePoint = null;
    private static JoinPoint.StaticPart getUsernamePoint = null;
    private static JoinPoint.StaticPart setPasswordPoint = null;
    private static JoinPoint.StaticPart getPasswordPoint = null;
    private static JoinPoint.StaticPart setRememberPasswordPoint = null;
    private static JoinPoint.StaticPart isRememberPasswordPoint = null;
    private static JoinPoint.StaticPart setReadingProtocolPoint = null;
    private static JoinPoint.StaticPart isReadingProtocolPoint = null;
    private static JoinPoint.StaticPart setProfilePoint = null;
    private static JoinPoint.StaticPart getProfilePoint = null;
    private static JoinPoint.StaticPart setWarehousePoint = null;
    private static JoinPoint.StaticPart getWarehousePoint = null;
    private static JoinPoint.StaticPart setYMTokenBeanPoint = null;
    private static JoinPoint.StaticPart getYMTokenPoint = null;
    private static JoinPoint.StaticPart setProfileMerchant2Point = null;
    private static JoinPoint.StaticPart getProfileMerchant2Point = null;
    private static JoinPoint.StaticPart setShopsPoint = null;
    private static JoinPoint.StaticPart getShopsPoint = null;
    private static JoinPoint.StaticPart setDefaultShopPoint = null;
    private static JoinPoint.StaticPart updateDefShopPoint = null;
    private static JoinPoint.StaticPart getDefShopPoint = null;
    private static JoinPoint.StaticPart setTempDefShopPoint = null;
    private static JoinPoint.StaticPart getTempDefShopPoint = null;
    private static JoinPoint.StaticPart setPermissionsPoint = null;
    private static JoinPoint.StaticPart getPermissionsPoint = null;
    /**
     * Instance handed out by getInstance, created on its first call.
     */
    private static TokenShared tokenShared;
    private String token;
    private ProfileBean userInfo;
    private MerchantProfileBean merchant;
    private ShopBean defShop;
    private List<ShopBean> shops;
    private ProfileBean permission;
    private ShopWarehouseBean warehouseBean;
    /**
     * Cached YM token bean; setYMTokenBeanBody fills it and cleanAll clears it, while
     * getYMtokenBean only reads it.
     */
    private YMTokenBean YMtokenBean;

    static {
        // Must complete before any @Prefs method runs, because each one reads its static part.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Factory ties the static parts to this class; each makeSJP call pairs the
        // method-execution kind with a signature built from modifiers, name, declaring type,
        // parameter types and names, exceptions and return type.
        Factory factory = new Factory("TokenShared.java", TokenShared.class);
        setTokenPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setToken", "com.frame.core.shared.TokenShared", "java.lang.String", "token",
                "", "java.lang.String"), 41);
        getShareTokenPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getShareToken", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 47);
        setReadingProtocolPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setReadingProtocol", "com.frame.core.shared.TokenShared", "boolean",
                "isReading", "", "boolean"), 92);
        isReadingProtocolPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isReadingProtocol", "com.frame.core.shared.TokenShared", "", "", "",
                "boolean"), 97);
        setProfilePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setProfile", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.machine.ProfileBean", "bean", "", "com.frame.core.model.machine.ProfileBean"),
                102);
        getProfilePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProfile", "com.frame.core.shared.TokenShared", "", "", "",
                "com.frame.core.model.machine.ProfileBean"), 108);
        setWarehousePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setWarehouse", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.shop.ShopWarehouseBean", "warehouseBean", "", "java.lang.String"), 120);
        getWarehousePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWarehouse", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 129);
        setYMTokenBeanPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setYMTokenBean", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.ym.YMTokenBean", "bean", "", "java.lang.String"), 143);
        getYMTokenPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getYMToken", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 152);
        setProfileMerchant2Point = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setProfileMerchant2", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.machine.MerchantProfileBean", "bean", "", "java.lang.String"), 172);
        getProfileMerchant2Point = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProfileMerchant2", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 177);
        setExpireTimePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpireTime", "com.frame.core.shared.TokenShared", "java.lang.String",
                "expireTime", "", "java.lang.String"), 52);
        setShopsPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setShops", "com.frame.core.shared.TokenShared", "java.util.List", "list",
                "", "java.util.List"), 190);
        getShopsPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getShops", "com.frame.core.shared.TokenShared", "", "", "",
                "java.util.List"), 196);
        setDefaultShopPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDefaultShop", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.shop.ShopBean", "bean", "", "com.frame.core.model.shop.ShopBean"), 208);
        updateDefShopPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateDefShop", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.shop.ShopBean", "bean", "", "com.frame.core.model.shop.ShopBean"), 217);
        getDefShopPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDefShop", "com.frame.core.shared.TokenShared", "", "", "",
                "com.frame.core.model.shop.ShopBean"), 256);
        setTempDefShopPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTempDefShop", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.shop.ShopBean", "bean", "", "com.frame.core.model.shop.ShopBean"), 261);
        getTempDefShopPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTempDefShop", "com.frame.core.shared.TokenShared", "", "", "",
                "com.frame.core.model.shop.ShopBean"), 266);
        setPermissionsPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPermissions", "com.frame.core.shared.TokenShared",
                "com.frame.core.model.machine.ProfileBean", "bean", "", "com.frame.core.model.machine.ProfileBean"),
                271);
        getPermissionsPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPermissions", "com.frame.core.shared.TokenShared", "", "", "",
                "com.frame.core.model.machine.ProfileBean"), 277);
        getExpireTiemPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getExpireTiem", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 57);
        setUsernamePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUsername", "com.frame.core.shared.TokenShared", "java.lang.String",
                "user", "", "java.lang.String"), 62);
        getUsernamePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUsername", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 67);
        setPasswordPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPassword", "com.frame.core.shared.TokenShared", "java.lang.String",
                "password", "", "java.lang.String"), 72);
        getPasswordPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPassword", "com.frame.core.shared.TokenShared", "", "", "",
                "java.lang.String"), 77);
        setRememberPasswordPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRememberPassword", "com.frame.core.shared.TokenShared", "boolean",
                "isRemember", "", "boolean"), 82);
        isRememberPasswordPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isRememberPassword", "com.frame.core.shared.TokenShared", "", "", "",
                "boolean"), 87);
    }

    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static TokenShared getInstance() {
        if (tokenShared == null) {
            tokenShared = new TokenShared();
        }

        return tokenShared;
    }

    /**
     * Caches the token in the field so getToken can skip the stored read, and returns it unchanged
     * as the value for the aspect.
     */
    static final String setTokenBody(TokenShared shared, String token, JoinPoint point) {
        shared.token = token;
        return token;
    }

    @Prefs(key = "token", encode = true, prefsName = "token_share")
    public String setToken(String token) {
        try {
            // Shared by every @Prefs method: the join point records this method's static part,
            // target and argument, and the state array order (instance, argument, join point) must
            // match the indices the closure's run reads.
            JoinPoint point = Factory.makeJP(setTokenPoint, this, this, token);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, token, point};
            // The result is whatever doPrefsMethod yields, cast to String; a result of another
            // type would raise ClassCastException here.
            return (String) aspect.doPrefsMethod(new TokenShared$SetTokenClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown inside the aspect or body, checked or not, leaves unwrapped through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * No field keeps the expire time; the value is only returned, so reading it back goes through
     * getExpireTiem.
     */
    static final String setExpireTimeBody(TokenShared shared, String expireTime, JoinPoint point) {
        return expireTime;
    }

    /**
     * 用户登录 token生存周期
     */
    @Prefs(key = "expire_time", encode = true, prefsName = "token_share")
    public String setExpireTime(String expireTime) {
        try {
            JoinPoint point = Factory.makeJP(setExpireTimePoint, this, this, expireTime);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, expireTime, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetExpireTimeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Like setExpireTimeBody, keeps no in-memory copy and returns the user name as given.
     */
    static final String setUsernameBody(TokenShared shared, String user, JoinPoint point) {
        return user;
    }

    @Prefs(key = "username", encode = true, prefsName = "token_share")
    public String setUsername(String user) {
        try {
            JoinPoint point = Factory.makeJP(setUsernamePoint, this, this, user);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, user, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetUsernameClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The password is also returned as given with no in-memory copy.
     */
    static final String setPasswordBody(TokenShared shared, String password, JoinPoint point) {
        return password;
    }

    @Prefs(key = "password", encode = true, prefsName = "token_share")
    public String setPassword(String password) {
        try {
            JoinPoint point = Factory.makeJP(setPasswordPoint, this, this, password);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, password, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetPasswordClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the flag unchanged; the caller boxes it into state and unboxes the aspect's result.
     */
    static final boolean setRememberPasswordBody(TokenShared shared, boolean isRemember, JoinPoint point) {
        return isRemember;
    }

    @Prefs(key = "is_remember", prefsName = "token_share")
    public boolean setRememberPassword(boolean isRemember) {
        try {
            // The primitive flag is boxed both for the join point arguments and for the state
            // array, because both hold Objects.
            JoinPoint point = Factory.makeJP(setRememberPasswordPoint, this, this, Conversions.booleanObject(isRemember));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(isRemember), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$SetRememberPasswordClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as setRememberPasswordBody: the reading flag is returned as given.
     */
    static final boolean setReadingProtocolBody(TokenShared shared, boolean isReading, JoinPoint point) {
        return isReading;
    }

    @Prefs(key = "is_reading", prefsName = "token_share")
    public boolean setReadingProtocol(boolean isReading) {
        try {
            JoinPoint point = Factory.makeJP(setReadingProtocolPoint, this, this, Conversions.booleanObject(isReading));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(isReading), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$SetReadingProtocolClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Caches the profile in userInfo so getProfileBean can return it without a read, and returns
     * the bean itself as the value to persist.
     */
    static final ProfileBean setProfileBody(TokenShared shared, ProfileBean bean, JoinPoint point) {
        shared.userInfo = bean;
        return bean;
    }

    @Prefs(key = "profile", prefsName = "token_share")
    public ProfileBean setProfile(ProfileBean bean) {
        try {
            JoinPoint point = Factory.makeJP(setProfilePoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (ProfileBean) aspect.doPrefsMethod(new TokenShared$SetProfileClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the stored profile only while userInfo is null and keeps what it gets; if the read
     * also gives null, the next call reads again.
     */
    public ProfileBean getProfileBean() {
        if (null == userInfo) {
            userInfo = getProfile();
        }
        return userInfo;
    }

    /**
     * Keeps the bean in memory and turns it into JSON with the shared Gson; a null bean clears the
     * field and yields the empty string, which getWarehouseBean treats as no warehouse.
     */
    static final String setWarehouseBody(TokenShared shared, ShopWarehouseBean warehouseBean, JoinPoint point) {
        shared.warehouseBean = warehouseBean;
        String warehouseString = "";
        if (warehouseBean != null) {
            warehouseString = GsonNewFactory.getGson().toJson(warehouseBean);
        }
        return warehouseString;
    }

    @Prefs(key = "Warehouse", prefsName = "token_share")
    public String setWarehouse(ShopWarehouseBean warehouseBean) {
        try {
            JoinPoint point = Factory.makeJP(setWarehousePoint, this, this, warehouseBean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, warehouseBean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetWarehouseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getWarehouse returns doPrefsMethod's result, not this value directly.
     */
    static final String getWarehouseBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "Warehouse", prefsName = "token_share", readonly = true)
    public String getWarehouse() {
        try {
            JoinPoint point = Factory.makeJP(getWarehousePoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetWarehouseClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Prefers the cached bean; otherwise parses the JSON returned by getWarehouse and gives null
     * when that string is empty. The parsed bean is not written back to the field, so each call
     * while it is null reads and parses again.
     */
    public ShopWarehouseBean getWarehouseBean() {
        ShopWarehouseBean warehouseBean = this.warehouseBean;
        if (warehouseBean == null) {
            String warehouseString = getWarehouse();
            if (!StringUtils.isEmpty(warehouseString)) {
                warehouseBean = GsonNewFactory.getGson().fromJson(warehouseString, ShopWarehouseBean.class);
            }
        }
        return warehouseBean;
    }

    /**
     * Same pattern as getWarehouseBean: cached bean first, else the JSON from getYMToken parsed
     * with the shared Gson, else null; the parsed bean is not kept in YMtokenBean.
     */
    public YMTokenBean getYMtokenBean() {
        YMTokenBean bean = YMtokenBean;
        if (null == bean) {
            String cacheToken = getYMToken();
            if (!StringUtils.isEmpty(cacheToken)) {
                bean = GsonNewFactory.getGson().fromJson(cacheToken, YMTokenBean.class);
            }
        }
        return bean;
    }

    /**
     * Caches the bean, then serialises it; for null the field is cleared and the empty string is
     * returned. The local string named YMtokenBean is separate from the field, which is reached as
     * shared.YMtokenBean.
     */
    static final String setYMTokenBeanBody(TokenShared shared, YMTokenBean bean, JoinPoint point) {
        shared.YMtokenBean = bean;
        String YMtokenBean = "";
        if (bean != null) {
             YMtokenBean = GsonNewFactory.getGson().toJson(shared.YMtokenBean);
        }
        return YMtokenBean;
    }

    @Prefs(key = "YMTokenBean", prefsName = "token_share")
    public String setYMTokenBean(YMTokenBean bean) {
        try {
            JoinPoint point = Factory.makeJP(setYMTokenBeanPoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetYMTokenBeanClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * As with the other readonly bodies, callers see doPrefsMethod's result rather than this
     * value.
     */
    static final String getYMTokenBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "YMTokenBean", prefsName = "token_share", readonly = true)
    public String getYMToken() {
        try {
            JoinPoint point = Factory.makeJP(getYMTokenPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetYMTokenClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 返回商户
     *
     * @param merchantBean
     */
    public MerchantProfileBean setProfileMerchant(MerchantProfileBean merchantBean) {
        // Persists the merchant as JSON before caching it, so if that call throws, merchant keeps
        // its previous value.
        setProfileMerchant2(merchantBean);
        merchant = merchantBean;
        return merchant;
    }

    /**
     * Only serialises: it does not touch the merchant field, so calling setProfileMerchant2
     * directly leaves getMerchant returning any bean already cached.
     */
    static final String setProfileMerchant2Body(TokenShared shared, MerchantProfileBean merchantBean, JoinPoint point) {
        String merchant = "";
        if (merchantBean != null) {
            merchant = GsonNewFactory.getGson().toJson(merchantBean);
        }

        return merchant;
    }

    @Prefs(key = "merchant", prefsName = "token_share")
    public String setProfileMerchant2(MerchantProfileBean merchantBean) {
        try {
            JoinPoint point = Factory.makeJP(setProfileMerchant2Point, this, this, merchantBean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, merchantBean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$SetProfileMerchant2Closure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final String getProfileMerchant2Body(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "merchant", prefsName = "token_share", readonly = true)
    public String getProfileMerchant2() {
        try {
            JoinPoint point = Factory.makeJP(getProfileMerchant2Point, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetProfileMerchant2Closure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public MerchantProfileBean getMerchant() {
        // With no cached merchant, parses the stored JSON into a local and returns it without
        // caching, giving null when nothing is stored; only setProfileMerchant fills the field.
        if (merchant == null) {
            MerchantProfileBean merchant = null;

            String mer = getProfileMerchant2();
            if (!StringUtils.isEmpty(mer)) {
                merchant = GsonNewFactory.getGson().fromJson(mer, MerchantProfileBean.class);
            }
            return merchant;
        }
        return merchant;
    }

    /**
     * Stores the given list reference itself as the cache and returns it; setShop later edits this
     * same list in place.
     */
    static final List<ShopBean> setShopsBody(TokenShared shared, List<ShopBean> list, JoinPoint point) {
        shared.shops = list;
        return shared.shops;
    }

    @SuppressWarnings("unchecked")
    @Prefs(key = "shops", prefsName = "token_share")
    public List<ShopBean> setShops(List<ShopBean> list) {
        try {
            JoinPoint point = Factory.makeJP(setShopsPoint, this, this, list);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, list, point};
            return (List<ShopBean>) aspect.doPrefsMethod(new TokenShared$SetShopsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getShopList caches whatever getShops yields.
     */
    static final List<ShopBean> getShopsBody(TokenShared shared, JoinPoint point) {
        return null;
    }

    /**
     * 读取当前商户用户下的门店
     */
    @SuppressWarnings("unchecked")
    @Prefs(key = "shops", prefsName = "token_share", readonly = true)
    public List<ShopBean> getShops() {
        try {
            JoinPoint point = Factory.makeJP(getShopsPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (List<ShopBean>) aspect.doPrefsMethod(new TokenShared$GetShopsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Reads once while shops is null; the returned list is the cached object, so changes a caller
     * makes to it show up in later calls.
     */
    public List<ShopBean> getShopList() {
        if (null == shops) {
            shops = getShops();
        }
        return shops;
    }

    /**
     * 获取当前门店
     */
    public ShopBean getDefaultShop() {
        // Cached default shop first; getDefShop is read only while defShop is null.
        if (null == defShop) {
            defShop = getDefShop();
        }
        return defShop;
    }

    /**
     * 获取当前门店的最新数据
     */
    public ShopBean getNewDefaultShop() {
        // Skips the cache: always reads getDefShop and overwrites defShop, even with null.
        defShop = getDefShop();
        return defShop;
    }

    static final ShopBean setDefaultShopBody(TokenShared shared, ShopBean bean, JoinPoint point) {
        shared.defShop = bean;
        if (bean != null ) {
            //默认门店就是当前门店
            shared.setTempDefShop(bean);
        }
        return shared.defShop;
    }

    /**
     * 设置当前门店
     */
    @Prefs(key = "shop", prefsName = "token_share")
    public ShopBean setDefaultShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(setDefaultShopPoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (ShopBean) aspect.doPrefsMethod(new TokenShared$SetDefaultShopClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Besides setting defShop, a non-null shop is merged into the shop list, stored as the
     * temporary shop, and used to refresh the selected warehouse from the shop's own warehouse
     * list.
     */
    static final ShopBean updateDefShopBody(TokenShared shared, ShopBean bean, JoinPoint point) {
        shared.defShop = bean;
        if (bean != null ) {
            //默认门店就是当前门店
            shared.setShop(bean);
            shared.setTempDefShop(bean);
            // getWarehouseBean may read stored JSON when no warehouse is cached; with no selection
            // at all, nothing is refreshed.
            ShopWarehouseBean wareBean = shared.getWarehouseBean();
            if (wareBean != null) {
                List<ShopWarehouseBean> beans = bean.getWarehouse();
                if (beans != null) {
                    for(ShopWarehouseBean bean1 : beans) {
                        // An entry with the same id as the selected warehouse replaces it through
                        // setWarehouse; e.g. selected id 4 and shop warehouses with ids 3 and 4,
                        // so the id 4 entry is stored. The loop continues past a match.
                        if (wareBean.getId() == bean1.getId()) {
                            shared.setWarehouse(bean1);
                        }
                    }
                }
            }
        }
        return shared.defShop;
    }

    /**
     * 更新默认门店信息，同时更新门店列表里当前门店信息
     */
    @Prefs(key = "shop", prefsName = "token_share")
    public ShopBean updateDefShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(updateDefShopPoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (ShopBean) aspect.doPrefsMethod(new TokenShared$UpdateDefShopClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 更新门店列表数据中的某一个门店
     *
     * @param b
     */
    public void setShop(ShopBean b) {
        // Works on the cached list (read once if needed) or a new empty list when none is stored;
        // b and b.getId() must be non-null because of the equals call below.
        List<ShopBean> list = getShopList();
        if (null == list) {
            list = new ArrayList<ShopBean>();
        }
        boolean isExit = false;
        // Matched by id, only region name, name and address are copied onto the existing entry.
        // Example: list ids 1 and 2, b with id 2 updates entry 2 and the size stays 2; b with id 3
        // is appended, making size 3.
        for (ShopBean bean : list) {
            if (b.getId().equals(bean.getId())) {
                bean.setRegion_name(b.getRegion_name());
                bean.setName(b.getName());
                bean.setAddress(b.getAddress());
                isExit = true;
                break;
            }
        }
        if (!isExit) {
            list.add(b);
        }
        // setShops both caches the list in shops and hands it to the aspect, which matters when
        // the list was created here.
        setShops(list);
    }

    /**
     * getDefaultShop and getNewDefaultShop cache whatever getDefShop yields, not this null.
     */
    static final ShopBean getDefShopBody(TokenShared shared, JoinPoint point) {
        return null;
    }

    /**
     * 获取默认门店
     */
    @Prefs(key = "shop", prefsName = "token_share", readonly = true)
    public ShopBean getDefShop() {
        try {
            JoinPoint point = Factory.makeJP(getDefShopPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (ShopBean) aspect.doPrefsMethod(new TokenShared$GetDefShopClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * No field backs the temporary shop; it is returned as given, and reads go through
     * getTempDefShop.
     */
    static final ShopBean setTempDefShopBody(TokenShared shared, ShopBean bean, JoinPoint point) {
        return bean;
    }

    /**
     * 设置临时默认门店
     */
    @Prefs(key = "temp_shop", prefsName = "token_share")
    public ShopBean setTempDefShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(setTempDefShopPoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (ShopBean) aspect.doPrefsMethod(new TokenShared$SetTempDefShopClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Readonly body for the temp_shop key, which setDefaultShopBody and updateDefShopBody write
     * through setTempDefShop.
     */
    static final ShopBean getTempDefShopBody(TokenShared shared, JoinPoint point) {
        return null;
    }

    /**
     * 获取临时默认门店
     */
    @Prefs(key = "temp_shop", prefsName = "token_share", readonly = true)
    public ShopBean getTempDefShop() {
        try {
            JoinPoint point = Factory.makeJP(getTempDefShopPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (ShopBean) aspect.doPrefsMethod(new TokenShared$GetTempDefShopClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Caches the permissions in permission, which getPermissionss returns ahead of any read.
     */
    static final ProfileBean setPermissionsBody(TokenShared shared, ProfileBean bean, JoinPoint point) {
        shared.permission = bean;
        return bean;
    }

    @Prefs(key = "permission", prefsName = "token_share")
    public ProfileBean setPermissions(ProfileBean bean) {
        try {
            JoinPoint point = Factory.makeJP(setPermissionsPoint, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, bean, point};
            return (ProfileBean) aspect.doPrefsMethod(new TokenShared$SetPermissionsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getPermissionss keeps what getPermissions yields; calling getPermissions directly reads
     * every time.
     */
    static final ProfileBean getPermissionsBody(TokenShared shared, JoinPoint point) {
        return null;
    }

    @Prefs(key = "permission", prefsName = "token_share", readonly = true)
    public ProfileBean getPermissions(){
        try {
            JoinPoint point = Factory.makeJP(getPermissionsPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (ProfileBean) aspect.doPrefsMethod(new TokenShared$GetPermissionsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Reads getPermissions once while the field is null and keeps the result; a null result means
     * the next call reads again.
     */
    public ProfileBean getPermissionss() {
        if (null == permission) {
            permission = getPermissions();
        }
        return permission;
    }

    /**
     * 获取当前用户
     */
    public MerchantsListBean.MerchantsBean getCurrentMerchantUser() {
        // Needs both a merchant and a default shop. The owner wins when its id equals the shop's
        // merchant_id; otherwise the first authorized entry with that id is returned, else null.
        // Example: owner id 5, shop merchant_id 7, authorized ids 6 and 7 gives the id 7 entry.
        // merchant_id must be non-null, since intValue is called on it.
        MerchantProfileBean merchantProfileBean = getMerchant();
        if (null != merchantProfileBean) {
            ShopBean shopBean = getDefaultShop();

            if (null != shopBean && null != merchantProfileBean.getOwner() && merchantProfileBean.getOwner().getId() == shopBean.getMerchant_id().intValue()) {
                //是商户主
                return merchantProfileBean.getOwner();
            }

            if (null != shopBean && null != merchantProfileBean.getAuthorized()) {
                //在授权人里找
                for (MerchantsListBean.MerchantsBean bean : merchantProfileBean.getAuthorized()) {
                    if (bean.getId() == shopBean.getMerchant_id().intValue()) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }


    public void loginOut() {
        //清除状态  editOrUpdate
        Constants.isOfflineState = false;
        Constants.isEditOrUpdate = true;
        Constants.isOrderStay = true;
        defShop = null;


        merchant = null;
        shops = null;
        warehouseBean = null;
        // Fields are cleared before these calls; setDefaultShop(null) leaves the temporary shop as
        // it is, and setWarehouseBody turns the null into the empty string.
        setDefaultShop(null);
        setWarehouse(null);

    }

    /**
     * Uses StringUtils.isEmpty rather than a null check, so an empty cached token also triggers
     * the stored read.
     */
    public String getToken() {
        if (StringUtils.isEmpty(token)) {
            token = getShareToken();
        }
        return token;
    }

    /**
     * Readonly body for the token key that setToken writes; getToken reaches it only when its
     * cache is empty.
     */
    static final String getShareTokenBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "token", encode = true, prefsName = "token_share", readonly = true)
    public String getShareToken() {
        try {
            JoinPoint point = Factory.makeJP(getShareTokenPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetShareTokenClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Readonly body for the expire_time key written by setExpireTime.
     */
    static final String getExpireTiemBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "expire_time", encode = true, prefsName = "token_share", readonly = true)
    public String getExpireTiem() {
        try {
            JoinPoint point = Factory.makeJP(getExpireTiemPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetExpireTiemClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final String getUsernameBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "username", encode = true, prefsName = "token_share", readonly = true)
    public String getUsername() {
        try {
            JoinPoint point = Factory.makeJP(getUsernamePoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetUsernameClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Readonly body for the password key written by setPassword.
     */
    static final String getPasswordBody(TokenShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "password", encode = true, prefsName = "token_share", readonly = true)
    public String getPassword() {
        try {
            JoinPoint point = Factory.makeJP(getPasswordPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new TokenShared$GetPasswordClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * false is only the body's value; isRememberPassword returns the unboxed result of
     * doPrefsMethod.
     */
    static final boolean isRememberPasswordBody(TokenShared shared, JoinPoint point) {
        return false;
    }

    @Prefs(key = "is_remember", prefsName = "token_share", readonly = true)
    public boolean isRememberPassword() {
        try {
            JoinPoint point = Factory.makeJP(isRememberPasswordPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$IsRememberPasswordClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Readonly body for the is_reading key written by setReadingProtocol.
     */
    static final boolean isReadingProtocolBody(TokenShared shared, JoinPoint point) {
        return false;
    }

    @Prefs(key = "is_reading", prefsName = "token_share", readonly = true)
    public boolean isReadingProtocol() {
        try {
            JoinPoint point = Factory.makeJP(isReadingProtocolPoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$IsReadingProtocolClosure(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 判断是否有token
     */
    public boolean hasToken() {
        // Goes through getToken, so it may read the stored token and cache it as a side effect.
        return !StringUtils.isEmpty(getToken());
    }

    /**
     * getProfileBean caches what getProfile yields; calling getProfile directly reads every time
     * and leaves userInfo untouched.
     */
    static final ProfileBean getProfileBody(TokenShared shared, JoinPoint point) {
        return null;
    }

    /**
     * 获取个人信息
     */
    @Prefs(key = "profile", prefsName = "token_share", readonly = true)
    public ProfileBean getProfile() {
        try {
            JoinPoint point = Factory.makeJP(getProfilePoint, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (ProfileBean) aspect.doPrefsMethod(new TokenShared$GetProfileClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * loginOut runs first for its flag resets and field clears, then every key in "token_share" is
     * removed. The token, profile, permission and YM token fields are reset as well, so later
     * reads go back to the emptied preferences.
     */
    public void cleanAll() {
        loginOut();
        token = null;
        userInfo = null;
        permission = null;
        YMtokenBean = null;
        // Runs last, after loginOut's setDefaultShop(null) and setWarehouse(null), so whatever
        // those calls wrote under token_share is removed too.
        SPrefsUtil.getInstance("token_share").removeAllKey();
    }

    // Rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as it is; the callers' throw
        // of the return value is never reached and only lets each catch block end without a
        // return.
        throw (T) thrown;
    }
}
