/*
 * Stores and reads login-related values through two annotation-driven aspects: the token, its
 * expiry, user name, password, two flags, profile and merchant JSON, the shop list, default and
 * temp shop, permissions and warehouse. Each annotated setter packs the instance, its argument and
 * a join point into a closure and passes it to PrefsAspect.doPrefsMethod. Each annotated getter
 * does the same with PrefsReadAspect.doPrefsReadMethod. A setter body turns its argument into the
 * value handed back, often Gson JSON, while a getter body only yields a default, so what a getter
 * returns is whatever the read aspect gives back. Plain helpers such as getProfileBean,
 * getShopList and getDefShop call those getters and parse the JSON. Four fields keep in-memory
 * copies of the token, default shop, permissions and warehouse; loginOut and cleanAll reset them.
 */
package com.zalbenor.business.basic.shared;

import com.frame.aop.PrefsAspect;
import com.frame.aop.PrefsReadAspect;
import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class TokenShared {
    /**
     * One static join point description per annotated method, filled once by ajc$preClinit and
     * passed to Factory.makeJP on every call of that method.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_10 = null;
    private static JoinPoint.StaticPart ajc$tjp_11 = null;
    private static JoinPoint.StaticPart ajc$tjp_12 = null;
    private static JoinPoint.StaticPart ajc$tjp_13 = null;
    private static JoinPoint.StaticPart ajc$tjp_14 = null;
    private static JoinPoint.StaticPart ajc$tjp_15 = null;
    private static JoinPoint.StaticPart ajc$tjp_16 = null;
    private static JoinPoint.StaticPart ajc$tjp_17 = null;
    private static JoinPoint.StaticPart ajc$tjp_18 = null;
    private static JoinPoint.StaticPart ajc$tjp_19 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_20 = null;
    private static JoinPoint.StaticPart ajc$tjp_21 = null;
    private static JoinPoint.StaticPart ajc$tjp_22 = null;
    private static JoinPoint.StaticPart ajc$tjp_23 = null;
    private static JoinPoint.StaticPart ajc$tjp_24 = null;
    private static JoinPoint.StaticPart ajc$tjp_25 = null;
    private static JoinPoint.StaticPart ajc$tjp_26 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    private static JoinPoint.StaticPart ajc$tjp_9 = null;

    static {
        // Runs when the class initializes, before any instance exists, so every description is set
        // before the first annotated call needs it.
        ajc$preClinit();
    }

    // Join point metadata handed to the prefs aspects for every annotated method.
    private static void ajc$preClinit() {
        // In each makeMethodSig the first argument is the modifier flags as text, "1" for public
        // and "2" for the private getWarehouse, followed by the name, declaring type, parameter
        // types, parameter names, exception types and return type.
        Factory factory = new Factory("TokenShared.java", TokenShared.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setToken", "com.zalbenor.business.basic.shared.TokenShared", "java.lang.String",
                "token", "", "java.lang.String"), 37);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getShareToken", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 43);
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setReadingProtocol", "com.zalbenor.business.basic.shared.TokenShared", "boolean",
                "isReading", "", "boolean"), 88);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isReadingProtocol", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "boolean"), 93);
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setProfile", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.machine.ProfileBean", "bean", "", "java.lang.String"), 98);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProfile", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 103);
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setProfileMerchant", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.machine.MerchantProfileBean", "bean", "", "java.lang.String"), 113);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProfileMerchant", "com.zalbenor.business.basic.shared.TokenShared", "", "",
                "", "java.lang.String"), 118);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setShops", "com.zalbenor.business.basic.shared.TokenShared", "java.util.List",
                "list", "", "java.lang.String"), 149);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getShops", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 158);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDefaultShop", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.shop.ShopBean", "bean", "", "java.lang.String"), 170);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateDefShop", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.shop.ShopBean", "bean", "", "java.lang.String"), 180);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpireTime", "com.zalbenor.business.basic.shared.TokenShared",
                "java.lang.String", "expireTime", "", "java.lang.String"), 48);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDefaultShopStr", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 191);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTempDefShop", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.shop.ShopBean", "bean", "", "java.lang.String"), 196);
        ajc$tjp_22 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTempDefShopStr", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 201);
        ajc$tjp_23 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPermissions", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.machine.ProfileBean", "bean", "", "java.lang.String"), 206);
        ajc$tjp_24 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPermissions", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 212);
        ajc$tjp_25 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setWarehouse", "com.zalbenor.business.basic.shared.TokenShared",
                "com.zalbenor.business.basic.model.shop.ShopWarehouseBean", "bean", "", "java.lang.String"), 227);
        ajc$tjp_26 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getWarehouse", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 233);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getExpireTiem", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 53);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUsername", "com.zalbenor.business.basic.shared.TokenShared",
                "java.lang.String", "user", "", "java.lang.String"), 58);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUsername", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 63);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPassword", "com.zalbenor.business.basic.shared.TokenShared",
                "java.lang.String", "password", "", "java.lang.String"), 68);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPassword", "com.zalbenor.business.basic.shared.TokenShared", "", "", "",
                "java.lang.String"), 73);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRememberPassword", "com.zalbenor.business.basic.shared.TokenShared",
                "boolean", "isRemember", "", "boolean"), 78);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isRememberPassword", "com.zalbenor.business.basic.shared.TokenShared", "", "",
                "", "boolean"), 83);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the cache
     * fields below are shared by every caller.
     */
    public static TokenShared getInstance() {
        if (tokenShared == null) {
            tokenShared = new TokenShared();
        }

        return tokenShared;
    }

    /**
     * Besides returning the token for the aspect, keeps it in the token field, so getToken can
     * answer without a preferences read.
     */
    static final String setToken_aroundBody0(TokenShared shared, String token, JoinPoint point) {
        shared.token = token;
        return token;
    }

    @Prefs(prefsName = "token_share", encode = true, key = "token")
    public String setToken(String token) {
        try {
            // Builds the join point for this call and packs instance, argument and join point in
            // the order TokenShared$AjcClosure1 reads them; the aspect decides when the body runs,
            // and its Object result is cast back to String.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, token);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, token, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws whatever the aspect threw, checked or not, unchanged; the throw
            // keyword is only there because rethrow$ never returns normally.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Yields an empty string if run; the token a caller sees is whatever doPrefsReadMethod returns
     * for this call.
     */
    static final String getShareToken_aroundBody2(TokenShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Uses the same prefsName and key as setToken, and its decode flag pairs with that setter's
     * encode flag.
     */
    @PrefsRead(prefsName = "token_share", decode = true, key = "token")
    public String getShareToken() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the expiry text unchanged; unlike setToken, nothing is cached in a field.
     */
    static final String setExpireTime_aroundBody4(TokenShared shared, String expire, JoinPoint point) {
        return expire;
    }

    @Prefs(prefsName = "token_share", encode = true, key = "expire_time")
    public String setExpireTime(String expire) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, expire);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, expire, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the expire_time key that setExpireTime writes.
     */
    static final String getExpireTiem_aroundBody6(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", decode = true, key = "expire_time")
    public String getExpireTiem() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the user name unchanged, with no in-memory copy.
     */
    static final String setUsername_aroundBody8(TokenShared shared, String user, JoinPoint point) {
        return user;
    }

    @Prefs(prefsName = "token_share", encode = true, key = "user")
    public String setUsername(String user) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, user);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, user, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure9(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the user key that setUsername writes.
     */
    static final String getUsername_aroundBody10(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", decode = true, key = "user")
    public String getUsername() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure11(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the password unchanged, with no in-memory copy.
     */
    static final String setPassword_aroundBody12(TokenShared shared, String password, JoinPoint point) {
        return password;
    }

    @Prefs(prefsName = "token_share", encode = true, key = "password")
    public String setPassword(String password) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, password);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, password, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure13(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the password key that setPassword writes.
     */
    static final String getPassword_aroundBody14(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", decode = true, key = "password")
    public String getPassword() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure15(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the flag unchanged; unlike the string setters, the annotation sets no encode flag.
     */
    static final boolean setRememberPassword_aroundBody16(TokenShared shared, boolean flag, JoinPoint point) {
        return flag;
    }

    @Prefs(prefsName = "token_share", key = "is_remember")
    public boolean setRememberPassword(boolean flag) {
        try {
            // The flag is boxed for the join point and the state array, and the aspect's Object
            // result is unboxed back to a boolean.
            JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, Conversions.booleanObject(flag));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, Conversions.booleanObject(flag), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$AjcClosure17(os)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Defaults to false if run; the caller gets whatever the read aspect returns for is_remember.
     */
    static final boolean isRememberPassword_aroundBody18(TokenShared shared, JoinPoint point) {
        return false;
    }

    @PrefsRead(prefsName = "token_share", key = "is_remember")
    public boolean isRememberPassword() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return Conversions.booleanValue(aspect.doPrefsReadMethod(new TokenShared$AjcClosure19(os)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Returns the flag unchanged for the is_reading key.
     */
    static final boolean setReadingProtocol_aroundBody20(TokenShared shared, boolean isRead, JoinPoint point) {
        return isRead;
    }

    @Prefs(prefsName = "token_share", key = "is_reading")
    public boolean setReadingProtocol(boolean isRead) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, Conversions.booleanObject(isRead));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, Conversions.booleanObject(isRead), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new TokenShared$AjcClosure21(os)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Defaults to false if run; the caller gets whatever the read aspect returns for is_reading.
     */
    static final boolean isReadingProtocol_aroundBody22(TokenShared shared, JoinPoint point) {
        return false;
    }

    @PrefsRead(prefsName = "token_share", key = "is_reading")
    public boolean isReadingProtocol() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return Conversions.booleanValue(aspect.doPrefsReadMethod(new TokenShared$AjcClosure23(os)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A null profile gives an empty string; otherwise the Gson JSON of the whole bean, which
     * getProfileBean later parses back.
     */
    static final String setProfile_aroundBody24(TokenShared shared, ProfileBean entity, JoinPoint point) {
        if (entity != null) {
            return GsonNewFactory.getGson().toJson(entity);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "profile")
    public String setProfile(ProfileBean entity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, entity);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, entity, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure25(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the profile key that setProfile writes.
     */
    static final String getProfile_aroundBody26(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "profile")
    public String getProfile() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure27(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty stored text means no profile and gives null; Gson parse errors are not caught here and
     * reach the caller.
     */
    public ProfileBean getProfileBean() {
        String json = getProfile();
        if (!StringUtils.isEmpty(json)) {
            return GsonNewFactory.getGson().fromJson(json, ProfileBean.class);
        }
        return null;
    }

    /**
     * Same as setProfile but for the merchant key: JSON of the bean, or an empty string for null.
     */
    static final String setProfileMerchant_aroundBody28(TokenShared shared, MerchantProfileBean entity,
            JoinPoint point) {
        if (entity != null) {
            return GsonNewFactory.getGson().toJson(entity);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "merchant")
    public String setProfileMerchant(MerchantProfileBean entity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, entity);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, entity, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure29(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the merchant key that setProfileMerchant writes.
     */
    static final String getProfileMerchant_aroundBody30(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "merchant")
    public String getProfileMerchant() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure31(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty stored text gives null; otherwise the JSON is parsed into a MerchantProfileBean, with
     * parse errors left to the caller.
     */
    public MerchantProfileBean getMerchant() {
        String json = getProfileMerchant();
        if (!StringUtils.isEmpty(json)) {
            return GsonNewFactory.getGson().fromJson(json, MerchantProfileBean.class);
        }

        return null;
    }

    /**
     * Merges one shop into the stored list by id and then writes the whole list back. For example,
     * with stored ids 1 and 2, a bean with id 2 updates that entry in place and the list keeps two
     * shops, while a bean with id 3 is appended, making three.
     */
    public void setShop(ShopBean bean) {

        List<ShopBean> list = getShopList();
        boolean hasShop = false;
        if (list == null) {
            // Nothing stored yet, so the merge starts from an empty list and the bean becomes its
            // only entry.
            list = new ArrayList<>();
        }

        for (ShopBean shop : list) {
            // bean and bean.getId() must be non-null here, or this comparison throws.
            if (bean.getId().equals(shop.getId())) {
                hasShop = true;
                // Only region name, name and address are copied; every other field of the stored
                // entry keeps its old value.
                shop.setRegion_name(bean.getRegion_name());
                shop.setName(bean.getName());
                shop.setAddress(bean.getAddress());
                break;
            }
        }

        if (!hasShop) {
            list.add(bean);
        }

        // The list is serialized and replaced as a whole, so entries not touched above are written
        // back as they were read.
        setShops(list);

    }

    /**
     * A null list gives an empty string; otherwise the JSON array that getShopList parses back.
     */
    static final String setShops_aroundBody32(TokenShared shared, List<ShopBean> entity, JoinPoint point) {

        if (entity != null) {
            return GsonNewFactory.getGson().toJson(entity);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "shops")
    public String setShops(List<ShopBean> entity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, entity);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, entity, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure33(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the shops key that setShops writes.
     */
    static final String getShops_aroundBody34(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "shops")
    public String getShops() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure35(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public List<ShopBean> getShopList() {
        String json = getShops();
        if (!StringUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the List<ShopBean> element type, which a
            // plain List.class would lose, so Gson builds ShopBean objects.
            return GsonNewFactory.getGson().fromJson(json, new TypeToken<List<ShopBean>>() {
            }.getType());
        }

        // Empty stored text gives null rather than an empty list, which setShop handles.
        return null;
    }

    /**
     * Always updates the cached default shop, even to null. A non-null shop is also written as the
     * temp shop and returned as JSON; null returns an empty string and leaves the temp shop as it
     * was.
     */
    static final String setDefaultShop_aroundBody36(TokenShared shared, ShopBean bean, JoinPoint point) {
        shared.defShop = bean;
        if (bean != null) {
            // Starts a separate aspect call for the temp_shop key inside this one.
            shared.setTempDefShop(bean);
            return GsonNewFactory.getGson().toJson(bean);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "shop")
    public String setDefaultShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, bean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure37(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Parse failures are logged and turned into null, so a damaged stored value reads as no
     * default shop.
     */
    public ShopBean getDefShop() {
        String json = getDefaultShopStr();
        if (!StringUtils.isEmpty(json)) {
            try {
                ShopBean bean = GsonNewFactory.getGson().fromJson(json, ShopBean.class);
                return bean;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        return null;
    }

    /**
     * Unlike getDefShop, parse errors are not caught here.
     */
    public ShopBean getTempDefShop() {
        String json = getTempDefShopStr();
        if (!StringUtils.isEmpty(json)) {
            ShopBean bean = GsonNewFactory.getGson().fromJson(json, ShopBean.class);
            return bean;
        }

        return null;
    }

    /**
     * Does what setDefaultShop does, and also merges the shop into the stored shop list before
     * returning its JSON; null only clears the cache and returns an empty string.
     */
    static final String updateDefShop_aroundBody38(TokenShared shared, ShopBean bean, JoinPoint point) {
        shared.defShop = bean;
        if (bean != null) {
            // Rewrites the shops key through setShops, so bean needs a non-null id.
            shared.setShop(bean);
            shared.setTempDefShop(bean);
            return GsonNewFactory.getGson().toJson(bean);
        }
        return "";
    }

    /**
     * 更新默认店铺信息 同时也会更新store下面等list里面的对应的值
     */
    @Prefs(prefsName = "token_share", key = "shop")
    public String updateDefShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, bean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure39(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the shop key written by setDefaultShop and updateDefShop.
     */
    static final String getDefaultShopStr_aroundBody40(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "shop")
    public String getDefaultShopStr() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure41(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Serializes the shop, or returns an empty string for null, without touching any cache field.
     */
    static final String setTempDefShop_aroundBody42(TokenShared shared, ShopBean bean, JoinPoint point) {
        if (bean != null) {
            return GsonNewFactory.getGson().toJson(bean);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "temp_shop")
    public String setTempDefShop(ShopBean bean) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, bean, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure43(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the temp_shop key.
     */
    static final String getTempDefShopStr_aroundBody44(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "temp_shop")
    public String getTempDefShopStr() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure45(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Caches the profile, even when null, before serializing it for the permission key.
     */
    static final String setPermissions_aroundBody46(TokenShared shared, ProfileBean entity, JoinPoint point) {
        shared.permission = entity;
        if (entity != null) {
            return GsonNewFactory.getGson().toJson(entity);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "permission")
    public String setPermissions(ProfileBean entity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this, entity);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, entity, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure47(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Unlike the other string bodies, this one defaults to null rather than an empty string.
     */
    static final String getPermissions_aroundBody48(TokenShared shared, JoinPoint point) {
        return null;
    }

    @PrefsRead(prefsName = "token_share", key = "permission")
    public String getPermissions() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure49(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Parses the stored JSON once and keeps the result; while nothing is stored, the cache stays
     * null and every call reads preferences again.
     */
    public ProfileBean getPermissionss() {
        if (permission == null) {
            String json = getPermissions();
            if (!StringUtils.isEmpty(json)) {
                permission = GsonNewFactory.getGson().fromJson(json, ProfileBean.class);
            }
        }

        return permission;

    }


    /**
     * Caches the warehouse, even when null, before serializing it for the warehouse key.
     */
    static final String setWarehouse_aroundBody50(TokenShared shared, ShopWarehouseBean entity, JoinPoint point) {
        shared.warehouseBean = entity;
        if (entity != null) {
            return GsonNewFactory.getGson().toJson(entity);
        }
        return "";
    }

    @Prefs(prefsName = "token_share", key = "warehouse")
    public String setWarehouse(ShopWarehouseBean entity) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this, entity);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, entity, point};
            return (String) aspect.doPrefsMethod(new TokenShared$AjcClosure51(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty default if run; reads the warehouse key that setWarehouse writes.
     */
    static final String getWarehouse_aroundBody52(TokenShared shared, JoinPoint point) {
        return "";
    }

    @PrefsRead(prefsName = "token_share", key = "warehouse")
    private String getWarehouse() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new TokenShared$AjcClosure53(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Parses the stored JSON on the first call with something stored and reuses it afterwards;
     * setWarehouse replaces the cached value directly.
     */
    public ShopWarehouseBean getWarehouseBean() {
        if(warehouseBean==null){
            String json = getWarehouse();
            if (!StringUtils.isEmpty(json)) {
                warehouseBean = GsonNewFactory.getGson().fromJson(json, ShopWarehouseBean.class);
            }
        }
        return warehouseBean;
    }

    /**
     * Loads through getDefShop only while the cache is empty, so a missing or unreadable stored
     * shop leads to a new read on every call.
     */
    public ShopBean getDefaultShop() {
        if (defShop == null) {
            defShop = getDefShop();
        }

        return defShop;
    }

    /**
     * In-memory default shop, set by the setDefaultShop and updateDefShop bodies and cleared by
     * loginOut.
     */
    private ShopBean defShop;

    /**
     * In-memory permissions profile, filled by setPermissions or lazily by getPermissionss.
     */
    private ProfileBean permission;
    /**
     * In-memory warehouse, filled by setWarehouse or lazily by getWarehouseBean.
     */
    private ShopWarehouseBean warehouseBean;
    public void loginOut() {
        Constants.isOfflineState = false;//默认登出时候是在线状态 Constants.isEditOrUpdate 默认需要获取新的数据
        Constants.isEditOrUpdate = true;
        // Clears the three caches, then stores empty values for shop and warehouse through their
        // setters. Token, credentials, profiles, shop list and temp shop stay stored and the token
        // field is kept.
        defShop = null;
        permission = null;
        warehouseBean=null;
        // A null shop makes the body return an empty string and leaves temp_shop untouched.
        setDefaultShop(null);
        setWarehouse(null);
    }


    /**
     * Falls back to the stored token while the field is empty, caching what getShareToken returns.
     */
    public String getToken() {
        if (StringUtils.isEmpty(token)) {
            token = getShareToken();
        }
        return token;
    }


    /**
     * True only when getToken yields non-empty text, which may mean a preferences read.
     */
    public boolean hasToken() {
        return !StringUtils.isEmpty(getToken());
    }

    /**
     * In-memory token, set by the setToken body and lazily by getToken.
     */
    private String token;
    /**
     * The single instance returned by getInstance.
     */
    private static TokenShared tokenShared;

    public void cleanAll() {
        loginOut();
        // Runs after loginOut, so the empty shop and warehouse values it writes are removed along
        // with every other key under token_share.
        SPrefsUtil.getInstance("token_share").removeAllKey();
        // loginOut keeps this field, so it is cleared here; otherwise getToken would keep
        // returning the old token after the stored one is gone.
        token = null;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, leaves through a
     * method that declares none; the declared RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
