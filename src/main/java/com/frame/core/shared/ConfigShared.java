/*
 * Keeps app settings in the private "config_share" preferences, reached through one lazily created
 * instance. Each @Prefs pair shares a key: the static *_aroundBodyN bodies supply the setter's
 * value to store and the getter's fallback, while the public methods only build an AspectJ join
 * point from a static part made in initJoinPoints, pack the receiver, arguments and join point
 * into an array, and return whatever PrefsAspect.doPrefsMethod gives back. Per-shop sync times are
 * stored as one {"shopId":time} JSON text per key, merged by dataTimeJson and read back by
 * parseDataTime. A few values skip the aspect and use SharedPreferences directly.
 */
package com.frame.core.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseLongArray;

import com.frame.core.BaseApplication;
import com.frame.core.aop.PrefsAspect;
import com.frame.core.aop.annotation.Prefs;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息, kept in the "config_share" preferences. Every @Prefs method runs through
 * {@link PrefsAspect}: a setter's returned value is stored under its key, and a readonly getter
 * returns the stored value, or its own body's default while nothing is stored. The bodies are the
 * *_aroundBodyN methods that the ConfigShared$AjcClosureN classes call when the aspect proceeds.
 */
public class ConfigShared {

    private static JoinPoint.StaticPart setAutoShowPart = null;
    private static JoinPoint.StaticPart getAutoShowPart = null;
    private static JoinPoint.StaticPart setAutoScreenPart = null;
    private static JoinPoint.StaticPart autoScreenPart = null;
    private static JoinPoint.StaticPart setDebugPart = null;
    private static JoinPoint.StaticPart debugPart = null;
    private static JoinPoint.StaticPart setCanLogPart = null;
    private static JoinPoint.StaticPart canLogPart = null;
    private static JoinPoint.StaticPart setCustomerDataTimePart = null;
    private static JoinPoint.StaticPart customerDataTimePart = null;
    private static JoinPoint.StaticPart setGoodsDataTimePart = null;
    private static JoinPoint.StaticPart goodsDataTimePart = null;
    private static JoinPoint.StaticPart setLabelDataTimePart = null;
    private static JoinPoint.StaticPart labelDataTimePart = null;
    private static JoinPoint.StaticPart setDiscountDataTimeMapPart = null;
    private static JoinPoint.StaticPart discountDataTimeMapPart = null;
    private static JoinPoint.StaticPart setSupplierGoodsDataTimePart = null;
    private static JoinPoint.StaticPart supplierGoodsDataTimePart = null;
    private static JoinPoint.StaticPart setAutoPrintPart = null;
    private static JoinPoint.StaticPart autoPrintPart = null;
    private static JoinPoint.StaticPart setYMPrintPart = null;
    private static JoinPoint.StaticPart getYMPrintPart = null;
    private static JoinPoint.StaticPart setAutoNamePrintPart = null;
    private static JoinPoint.StaticPart autoNamePrintPart = null;
    private static JoinPoint.StaticPart setAutoMoneyPrintPart = null;
    private static JoinPoint.StaticPart autoMoneyPrintPart = null;
    private static JoinPoint.StaticPart setPrintCountPart = null;
    private static JoinPoint.StaticPart getPrintCountPart = null;
    private static JoinPoint.StaticPart setAutoRepPrintPart = null;
    private static JoinPoint.StaticPart autoRepPrintPart = null;
    private static JoinPoint.StaticPart setAutoAllotPrintPart = null;
    private static JoinPoint.StaticPart autoAllotPrintPart = null;
    private static JoinPoint.StaticPart setAutoAllotFastPart = null;
    private static JoinPoint.StaticPart autoAllotFastPart = null;
    private static JoinPoint.StaticPart setAutoDiscountPart = null;
    private static JoinPoint.StaticPart autoDiscountPart = null;
    private static JoinPoint.StaticPart setSellAmountValuePart = null;
    private static JoinPoint.StaticPart getSellAmountValuePart = null;
    private static JoinPoint.StaticPart setAmountValuePart = null;
    private static JoinPoint.StaticPart getAmountValuePart = null;
    private static JoinPoint.StaticPart setThisMachineSnPart = null;
    private static JoinPoint.StaticPart getThisMachineSnPart = null;
    private static JoinPoint.StaticPart setSkuBillModePart = null;
    private static JoinPoint.StaticPart isSkuBillModePart = null;
    private static JoinPoint.StaticPart setAutoSupplierDiscountPart = null;
    private static JoinPoint.StaticPart isAutoSupplierDiscountPart = null;
    private static JoinPoint.StaticPart setHistTypePart = null;
    private static JoinPoint.StaticPart getHistTypePart = null;
    private static JoinPoint.StaticPart setBalanceToOrderDetailPart = null;
    private static JoinPoint.StaticPart isBalanceToOrderDetailPart = null;
    private static JoinPoint.StaticPart setExportField02Part = null;
    private static JoinPoint.StaticPart isExportField02Part = null;
    private static JoinPoint.StaticPart setExportField03Part = null;
    private static JoinPoint.StaticPart isExportField03Part = null;
    private static JoinPoint.StaticPart setExportField04Part = null;
    private static JoinPoint.StaticPart isExportField04Part = null;
    private static JoinPoint.StaticPart setExportField05Part = null;
    private static JoinPoint.StaticPart isExportField05Part = null;
    private static JoinPoint.StaticPart setExportField06Part = null;
    private static JoinPoint.StaticPart isExportField06Part = null;
    private static JoinPoint.StaticPart setCashAliasPart = null;
    private static JoinPoint.StaticPart getCashAliasPart = null;
    private static JoinPoint.StaticPart setCashMobilePart = null;
    private static JoinPoint.StaticPart getCashMobilePart = null;
    private static JoinPoint.StaticPart setVersionPart = null;
    private static JoinPoint.StaticPart getVersionPart = null;
    /**
     * The instance handed out by instance(); the class keeps no instance fields, so every value
     * lives in preferences and one object is enough.
     */
    private static ConfigShared share;

    static {
        // Every advised method hands one of these parts to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Builds every static part from one Factory. Each makeMethodSig call names the method, its
     * declaring class, its parameter types and names, and its return type. These strings must
     * track any rename or signature change, or the join point will describe a method that no
     * longer matches.
     */
    private static void initJoinPoints() {
        // All parts share this factory, so each reports this file name and this class as its
        // source.
        Factory factory = new Factory("ConfigShared.java", ConfigShared.class);
        // Setter signature: one String parameter named sn, returning String. Its tie to
        // getAutoShow comes only from the shared key in the two @Prefs annotations, not from these
        // parts.
        setAutoShowPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoShow",
                "com.frame.core.shared.ConfigShared", "java.lang.String", "sn", "", "java.lang.String"), 1);
        // A getter's signature leaves the parameter type and name lists empty, matching a method
        // that takes no argument.
        getAutoShowPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAutoShow",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 3);
        // Boolean setters are described with the primitive name "boolean" for parameter and
        // return, as the method itself declares them, not the boxed type the aspect actually
        // receives.
        setAutoScreenPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoScreen",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 5);
        autoScreenPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoScreen",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 7);
        // The parameter name here is b, copied from setDebug's own parameter; a rename of that
        // parameter should be copied into this string.
        setDebugPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDebug",
                "com.frame.core.shared.ConfigShared", "boolean", "b", "", "boolean"), 9);
        debugPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "debug",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 11);
        setCanLogPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCanLog",
                "com.frame.core.shared.ConfigShared", "boolean", "b", "", "boolean"), 13);
        canLogPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "canLog",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 15);
        // Two-parameter signature: the types "int:long" and names "shopId:time" line up by
        // position, so reordering the method's parameters means reordering both strings together.
        setCustomerDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCustomerDataTime",
                "com.frame.core.shared.ConfigShared", "int:long", "shopId:time", "", "java.lang.String"), 17);
        customerDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "customerDataTime",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 19);
        setGoodsDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGoodsDataTime",
                "com.frame.core.shared.ConfigShared", "int:long", "shopId:time", "", "java.lang.String"), 21);
        goodsDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goodsDataTime",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 23);
        setLabelDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLabelDataTime",
                "com.frame.core.shared.ConfigShared", "int:long", "shopId:time", "", "java.lang.String"), 25);
        labelDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "labelDataTime",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 27);
        setDiscountDataTimeMapPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDiscountDataTimeMap",
                "com.frame.core.shared.ConfigShared", "int:long", "shopId:time", "", "java.lang.String"), 29);
        discountDataTimeMapPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "discountDataTimeMap",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 31);
        // The supplier-goods setter uses the same int:long shape as the other four per-shop time
        // setters.
        setSupplierGoodsDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSupplierGoodsDataTime",
                "com.frame.core.shared.ConfigShared", "int:long", "shopId:time", "", "java.lang.String"), 33);
        supplierGoodsDataTimePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "supplierGoodsDataTime",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 35);
        setAutoPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoPrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 37);
        autoPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoPrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 39);
        setYMPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setYMPrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 41);
        getYMPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getYMPrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 43);
        setAutoNamePrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoNamePrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 45);
        autoNamePrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoNamePrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 47);
        setAutoMoneyPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoMoneyPrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 49);
        autoMoneyPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoMoneyPrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 51);
        // Int setter and getter: the return type "int" matches the unboxing through
        // Conversions.intValue inside the method.
        setPrintCountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPrintCount",
                "com.frame.core.shared.ConfigShared", "int", "count", "", "int"), 53);
        getPrintCountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPrintCount",
                "com.frame.core.shared.ConfigShared", "", "", "", "int"), 55);
        setAutoRepPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoRepPrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 57);
        autoRepPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoRepPrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 59);
        setAutoAllotPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoAllotPrint",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 61);
        autoAllotPrintPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoAllotPrint",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 63);
        setAutoAllotFastPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoAllotFast",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 65);
        autoAllotFastPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoAllotFast",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 67);
        setAutoDiscountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoDiscount",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 69);
        autoDiscountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "autoDiscount",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 71);
        setSellAmountValuePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSellAmountValue",
                "com.frame.core.shared.ConfigShared", "int", "value", "", "int"), 73);
        getSellAmountValuePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSellAmountValue",
                "com.frame.core.shared.ConfigShared", "", "", "", "int"), 75);
        setAmountValuePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAmountValue",
                "com.frame.core.shared.ConfigShared", "int", "value", "", "int"), 77);
        getAmountValuePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAmountValue",
                "com.frame.core.shared.ConfigShared", "", "", "", "int"), 79);
        setThisMachineSnPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setThisMachineSn",
                "com.frame.core.shared.ConfigShared", "java.lang.String", "sn", "", "java.lang.String"), 81);
        getThisMachineSnPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getThisMachineSn",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 83);
        // isSkuBillMode returns int despite its prefix, and its signature below says "int"; the
        // string must keep matching the method's real return type.
        setSkuBillModePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSkuBillMode",
                "com.frame.core.shared.ConfigShared", "int", "mode", "", "int"), 85);
        isSkuBillModePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSkuBillMode",
                "com.frame.core.shared.ConfigShared", "", "", "", "int"), 87);
        setAutoSupplierDiscountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAutoSupplierDiscount",
                "com.frame.core.shared.ConfigShared", "boolean", "auto", "", "boolean"), 89);
        isAutoSupplierDiscountPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isAutoSupplierDiscount",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 91);
        setHistTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHistType",
                "com.frame.core.shared.ConfigShared", "int", "type", "", "int"), 93);
        getHistTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHistType",
                "com.frame.core.shared.ConfigShared", "", "", "", "int"), 95);
        setBalanceToOrderDetailPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setBalanceToOrderDetail",
                "com.frame.core.shared.ConfigShared", "boolean", "isDetail", "", "boolean"), 97);
        isBalanceToOrderDetailPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isBalanceToOrderDetail",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 99);
        setExportField02Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExportField02",
                "com.frame.core.shared.ConfigShared", "boolean", "checked", "", "boolean"), 101);
        isExportField02Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExportField02",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 103);
        setExportField03Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExportField03",
                "com.frame.core.shared.ConfigShared", "boolean", "checked", "", "boolean"), 105);
        isExportField03Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExportField03",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 107);
        setExportField04Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExportField04",
                "com.frame.core.shared.ConfigShared", "boolean", "checked", "", "boolean"), 109);
        isExportField04Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExportField04",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 111);
        setExportField05Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExportField05",
                "com.frame.core.shared.ConfigShared", "boolean", "checked", "", "boolean"), 113);
        isExportField05Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExportField05",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 115);
        setExportField06Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setExportField06",
                "com.frame.core.shared.ConfigShared", "boolean", "checked", "", "boolean"), 117);
        isExportField06Part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isExportField06",
                "com.frame.core.shared.ConfigShared", "", "", "", "boolean"), 119);
        // String setters for the cash alias and mobile name their parameters alias and mobile, as
        // the methods do.
        setCashAliasPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCashAlias",
                "com.frame.core.shared.ConfigShared", "java.lang.String", "alias", "", "java.lang.String"), 121);
        getCashAliasPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCashAlias",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 123);
        setCashMobilePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCashMobile",
                "com.frame.core.shared.ConfigShared", "java.lang.String", "mobile", "", "java.lang.String"), 125);
        getCashMobilePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCashMobile",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 127);
        // The version setter and getter are the last pair built; they are advised like every other
        // @Prefs method here.
        setVersionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVersion",
                "com.frame.core.shared.ConfigShared", "java.lang.String", "version", "", "java.lang.String"), 129);
        getVersionPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVersion",
                "com.frame.core.shared.ConfigShared", "", "", "", "java.lang.String"), 131);
    }

    /**
     * Private, so instance() is the only way to obtain an object.
     */
    private ConfigShared() {
    }

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static ConfigShared instance() {
        if (share == null) {
            share = new ConfigShared();
        }
        return share;
    }

    /**
     * Body of setAutoShow: returns sn unchanged, so the value the aspect receives from proceeding
     * is exactly what the caller passed.
     */
    static final String setAutoShow_aroundBody0(ConfigShared shared, String sn, JoinPoint point) {
        return sn;
    }

    /**
     * Stores sn under "auto_save_sn" in "config_share"; getAutoShow reads the same key, so both
     * annotations must name the same key and file.
     */
    @Prefs(key = "auto_save_sn", prefsName = "config_share")
    public String setAutoShow(String sn) {
        try {
            // The join point carries this as both the executing object and the target, plus sn as
            // its only argument, so the aspect can see the value being set.
            JoinPoint point = Factory.makeJP(setAutoShowPart, this, this, sn);
            // aspectOf returns the aspect's single instance; every advised method here fetches it
            // on each call rather than caching it.
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // Laid out as receiver, arguments, join point, the same order as
            // setAutoShow_aroundBody0's parameters; the closure reads its values from this array.
            Object[] state = {this, sn, point};
            // The caller gets doPrefsMethod's result, not the body's directly; a null result
            // passes the String cast as null. The int given to linkClosureAndJoinPoint is the same
            // in every method of this class.
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, leaves unchanged through rethrow; the throw keyword
            // only marks that this path ends, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Fallback body of getAutoShow: it takes only the instance and join point, and gives a
     * non-null String default.
     */
    static final String getAutoShow_aroundBody2(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Reads back what setAutoShow stored; readonly = true is what separates it from the setter
     * under the same key.
     */
    @Prefs(key = "auto_save_sn", prefsName = "config_share", readonly = true)
    public String getAutoShow() {
        try {
            // A getter's join point has no arguments, only this as executing object and target.
            JoinPoint point = Factory.makeJP(getAutoShowPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // Just receiver and join point, matching getAutoShow_aroundBody2's two parameters.
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto as given; the public method boxes it with Conversions.booleanObject before the
     * aspect sees it.
     */
    static final boolean setAutoScreen_aroundBody4(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoScreen under the "auto_screen" key.
     */
    @Prefs(key = "auto_screen", prefsName = "config_share")
    public boolean setAutoScreen(boolean auto) {
        try {
            // auto is boxed twice, once for the join point's arguments and once for the closure's
            // state array; both hold the same value.
            JoinPoint point = Factory.makeJP(setAutoScreenPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            // Conversions.booleanValue unboxes the aspect's result; in AspectJ's runtime a null
            // result becomes false rather than throwing.
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure5(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoScreen's fallback is false, so the flag reads as off until setAutoScreen(true) has been
     * called.
     */
    static final boolean autoScreen_aroundBody6(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_screen" and unboxes the result the same way as its setter.
     */
    @Prefs(key = "auto_screen", prefsName = "config_share", readonly = true)
    public boolean autoScreen() {
        try {
            JoinPoint point = Factory.makeJP(autoScreenPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure7(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns b unchanged, so the stored flag is exactly the caller's argument.
     */
    static final boolean setDebug_aroundBody8(ConfigShared shared, boolean b, JoinPoint point) {
        return b;
    }

    /**
     * The key is "mode", not "debug": any other code reading this preferences file must use "mode"
     * to see this flag.
     */
    @Prefs(key = "mode", prefsName = "config_share")
    public boolean setDebug(boolean b) {
        try {
            JoinPoint point = Factory.makeJP(setDebugPart, this, this, Conversions.booleanObject(b));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(b), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure9(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike most boolean getters here, debug falls back to true, so with nothing stored the app
     * reports debug on until setDebug(false) runs.
     */
    static final boolean debug_aroundBody10(ConfigShared shared, JoinPoint point) {
        return true;
    }

    /**
     * Same "mode" key as setDebug; the fallback above decides the answer only while nothing is
     * stored.
     */
    @Prefs(key = "mode", prefsName = "config_share", readonly = true)
    public boolean debug() {
        try {
            JoinPoint point = Factory.makeJP(debugPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure11(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns b unchanged as the value for the "log" key.
     */
    static final boolean setCanLog_aroundBody12(ConfigShared shared, boolean b, JoinPoint point) {
        return b;
    }

    /**
     * Stores the logging flag under the short key "log".
     */
    @Prefs(key = "log", prefsName = "config_share")
    public boolean setCanLog(boolean b) {
        try {
            JoinPoint point = Factory.makeJP(setCanLogPart, this, this, Conversions.booleanObject(b));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(b), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure13(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * canLog falls back to false, the opposite of debug, so the two flags start out different.
     */
    static final boolean canLog_aroundBody14(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads the "log" key written by setCanLog.
     */
    @Prefs(key = "log", prefsName = "config_share", readonly = true)
    public boolean canLog() {
        try {
            JoinPoint point = Factory.makeJP(canLogPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure15(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the current map through customerDataTime(), which runs its own aspect call because the
     * advice sits inside that method, then merges this shop's time; the merged text, not the bare
     * time, is what the aspect gets. Example: stored {"1":500}, shopId 2, time 900 gives
     * {"1":500,"2":900}.
     */
    static final String setCustomerDataTime_aroundBody16(ConfigShared shared, int shopId, long time, JoinPoint point) {
        return dataTimeJson(shared.customerDataTime(), shopId, time);
    }

    /**
     * Keeps one JSON text holding the time of every shop under "customer_data_time", so recording
     * one shop never drops the others; the return value is that whole text.
     */
    @Prefs(key = "customer_data_time", prefsName = "config_share")
    public String setCustomerDataTime(int shopId, long time) {
        try {
            // shopId and time are boxed separately for the join point, in the order the signature
            // part lists them.
            JoinPoint point = Factory.makeJP(setCustomerDataTimePart, this, this, Conversions.intObject(shopId), Conversions.longObject(time));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // Four slots here: receiver, shopId, time, join point, matching the body's four
            // parameters.
            Object[] state = {this, Conversions.intObject(shopId), Conversions.longObject(time), point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure17(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fallback of customerDataTime; parseDataTime turns it into an empty map, so a shop with no
     * stored time simply has no entry.
     */
    static final String customerDataTime_aroundBody18(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Raw JSON text of shop id to time; getCustomerDataTime below parses it into a
     * SparseLongArray.
     */
    @Prefs(key = "customer_data_time", prefsName = "config_share", readonly = true)
    public String customerDataTime() {
        try {
            JoinPoint point = Factory.makeJP(customerDataTimePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure19(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same merge as the customer times, for "goods_data_time", reading the current text through
     * goodsDataTime().
     */
    static final String setGoodsDataTime_aroundBody20(ConfigShared shared, int shopId, long time, JoinPoint point) {
        return dataTimeJson(shared.goodsDataTime(), shopId, time);
    }

    /**
     * Per-shop goods times share one key; each call rewrites the whole JSON text with this shop
     * updated.
     */
    @Prefs(key = "goods_data_time", prefsName = "config_share")
    public String setGoodsDataTime(int shopId, long time) {
        try {
            JoinPoint point = Factory.makeJP(setGoodsDataTimePart, this, this, Conversions.intObject(shopId), Conversions.longObject(time));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(shopId), Conversions.longObject(time), point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure21(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * With nothing stored, goodsDataTime falls back here and parsing yields an empty map.
     */
    static final String goodsDataTime_aroundBody22(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Read raw by the goods setter's body during a merge and parsed by getGoodsDataTime.
     */
    @Prefs(key = "goods_data_time", prefsName = "config_share", readonly = true)
    public String goodsDataTime() {
        try {
            JoinPoint point = Factory.makeJP(goodsDataTimePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure23(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same merge for "label_data_time", through labelDataTime(); the existing shops are kept and
     * this shop's time is set.
     */
    static final String setLabelDataTime_aroundBody24(ConfigShared shared, int shopId, long time, JoinPoint point) {
        return dataTimeJson(shared.labelDataTime(), shopId, time);
    }

    /**
     * Label times per shop, stored as one JSON text under "label_data_time".
     */
    @Prefs(key = "label_data_time", prefsName = "config_share")
    public String setLabelDataTime(int shopId, long time) {
        try {
            JoinPoint point = Factory.makeJP(setLabelDataTimePart, this, this, Conversions.intObject(shopId), Conversions.longObject(time));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(shopId), Conversions.longObject(time), point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure25(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The label getter's fallback, parsed to an empty map.
     */
    static final String labelDataTime_aroundBody26(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Raw text for labels, parsed by getLabelDataTime below.
     */
    @Prefs(key = "label_data_time", prefsName = "config_share", readonly = true)
    public String labelDataTime() {
        try {
            JoinPoint point = Factory.makeJP(labelDataTimePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure27(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same merge for "discount_data_time", reading the current text through discountDataTimeMap().
     */
    static final String setDiscountDataTimeMap_aroundBody28(ConfigShared shared, int shopId, long time, JoinPoint point) {
        return dataTimeJson(shared.discountDataTimeMap(), shopId, time);
    }

    /**
     * Public name carries "Map"; setDiscountDataTime below is a plain wrapper around it, so both
     * record through the aspect.
     */
    @Prefs(key = "discount_data_time", prefsName = "config_share")
    public String setDiscountDataTimeMap(int shopId, long time) {
        try {
            JoinPoint point = Factory.makeJP(setDiscountDataTimeMapPart, this, this, Conversions.intObject(shopId), Conversions.longObject(time));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(shopId), Conversions.longObject(time), point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure29(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The discount getter's fallback, parsed to an empty map.
     */
    static final String discountDataTimeMap_aroundBody30(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Raw discount text, parsed by discountDataTime below.
     */
    @Prefs(key = "discount_data_time", prefsName = "config_share", readonly = true)
    public String discountDataTimeMap() {
        try {
            JoinPoint point = Factory.makeJP(discountDataTimeMapPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure31(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same merge for supplier goods, reading the current text through supplierGoodsDataTime().
     */
    static final String setSupplierGoodsDataTime_aroundBody32(ConfigShared shared, int shopId, long time, JoinPoint point) {
        return dataTimeJson(shared.supplierGoodsDataTime(), shopId, time);
    }

    /**
     * The key "supplier_goods__data_time" must be copied character for character into the getter's
     * annotation, or the two would read and write different entries.
     */
    @Prefs(key = "supplier_goods__data_time", prefsName = "config_share")
    public String setSupplierGoodsDataTime(int shopId, long time) {
        try {
            JoinPoint point = Factory.makeJP(setSupplierGoodsDataTimePart, this, this, Conversions.intObject(shopId), Conversions.longObject(time));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(shopId), Conversions.longObject(time), point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure33(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fallback for supplier goods times, giving an empty map after parsing.
     */
    static final String supplierGoodsDataTime_aroundBody34(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Same exact key as the setter; parsed by getSupplierGoodsDataTime.
     */
    @Prefs(key = "supplier_goods__data_time", prefsName = "config_share", readonly = true)
    public String supplierGoodsDataTime() {
        try {
            JoinPoint point = Factory.makeJP(supplierGoodsDataTimePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure35(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto as the value stored under "auto_print".
     */
    static final boolean setAutoPrint_aroundBody36(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoPrint through the "auto_print" key.
     */
    @Prefs(key = "auto_print", prefsName = "config_share")
    public boolean setAutoPrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoPrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure37(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoPrint falls back to true, so printing reads as on until setAutoPrint(false) is called.
     */
    static final boolean autoPrint_aroundBody38(ConfigShared shared, JoinPoint point) {
        return true;
    }

    /**
     * Reads "auto_print"; the fallback above applies only while nothing is stored.
     */
    @Prefs(key = "auto_print", prefsName = "config_share", readonly = true)
    public boolean autoPrint() {
        try {
            JoinPoint point = Factory.makeJP(autoPrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure39(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for the "ym_print" key.
     */
    static final boolean setYMPrint_aroundBody40(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Setter for the "ym_print" flag; its getter is named getYMPrint, unlike the bare-name getters
     * of the other print flags.
     */
    @Prefs(key = "ym_print", prefsName = "config_share")
    public boolean setYMPrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setYMPrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure41(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getYMPrint falls back to false.
     */
    static final boolean getYMPrint_aroundBody42(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "ym_print" back as a primitive boolean.
     */
    @Prefs(key = "ym_print", prefsName = "config_share", readonly = true)
    public boolean getYMPrint() {
        try {
            JoinPoint point = Factory.makeJP(getYMPrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure43(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for the "auto_print_name" key.
     */
    static final boolean setAutoNamePrint_aroundBody44(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoNamePrint under "auto_print_name".
     */
    @Prefs(key = "auto_print_name", prefsName = "config_share")
    public boolean setAutoNamePrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoNamePrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure45(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoNamePrint falls back to true, matching autoPrint rather than the other print flags.
     */
    static final boolean autoNamePrint_aroundBody46(ConfigShared shared, JoinPoint point) {
        return true;
    }

    /**
     * Reads "auto_print_name"; true while nothing is stored.
     */
    @Prefs(key = "auto_print_name", prefsName = "config_share", readonly = true)
    public boolean autoNamePrint() {
        try {
            JoinPoint point = Factory.makeJP(autoNamePrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure47(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for the "auto_print_money" key.
     */
    static final boolean setAutoMoneyPrint_aroundBody48(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoMoneyPrint under "auto_print_money".
     */
    @Prefs(key = "auto_print_money", prefsName = "config_share")
    public boolean setAutoMoneyPrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoMoneyPrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure49(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoMoneyPrint falls back to false, unlike the name flag just above.
     */
    static final boolean autoMoneyPrint_aroundBody50(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_print_money"; false while nothing is stored.
     */
    @Prefs(key = "auto_print_money", prefsName = "config_share", readonly = true)
    public boolean autoMoneyPrint() {
        try {
            JoinPoint point = Factory.makeJP(autoMoneyPrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure51(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns count as given, so whatever int the caller passes is the value the aspect receives
     * for "print_count".
     */
    static final int setPrintCount_aroundBody52(ConfigShared shared, int count, JoinPoint point) {
        return count;
    }

    /**
     * Int setter: the argument is boxed with Conversions.intObject for both the join point and the
     * closure's state.
     */
    @Prefs(key = "print_count", prefsName = "config_share")
    public int setPrintCount(int count) {
        try {
            JoinPoint point = Factory.makeJP(setPrintCountPart, this, this, Conversions.intObject(count));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(count), point};
            // Conversions.intValue unboxes the aspect's result; in AspectJ's runtime a null result
            // becomes 0.
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure53(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getPrintCount falls back to 1, not 0, so with nothing stored one copy is reported.
     */
    static final int getPrintCount_aroundBody54(ConfigShared shared, JoinPoint point) {
        return 1;
    }

    /**
     * Reads "print_count"; 1 while nothing is stored.
     */
    @Prefs(key = "print_count", prefsName = "config_share", readonly = true)
    public int getPrintCount() {
        try {
            JoinPoint point = Factory.makeJP(getPrintCountPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure55(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for "auto_print_rep".
     */
    static final boolean setAutoRepPrint_aroundBody56(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoRepPrint under "auto_print_rep".
     */
    @Prefs(key = "auto_print_rep", prefsName = "config_share")
    public boolean setAutoRepPrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoRepPrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure57(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoRepPrint falls back to false.
     */
    static final boolean autoRepPrint_aroundBody58(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_print_rep".
     */
    @Prefs(key = "auto_print_rep", prefsName = "config_share", readonly = true)
    public boolean autoRepPrint() {
        try {
            JoinPoint point = Factory.makeJP(autoRepPrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure59(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for "auto_print_allot".
     */
    static final boolean setAutoAllotPrint_aroundBody60(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoAllotPrint under "auto_print_allot".
     */
    @Prefs(key = "auto_print_allot", prefsName = "config_share")
    public boolean setAutoAllotPrint(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoAllotPrintPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure61(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoAllotPrint falls back to false.
     */
    static final boolean autoAllotPrint_aroundBody62(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_print_allot".
     */
    @Prefs(key = "auto_print_allot", prefsName = "config_share", readonly = true)
    public boolean autoAllotPrint() {
        try {
            JoinPoint point = Factory.makeJP(autoAllotPrintPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure63(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for "auto_allot_fast".
     */
    static final boolean setAutoAllotFast_aroundBody64(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoAllotFast; note this key has no "print" in it, unlike the allot print flag
     * above.
     */
    @Prefs(key = "auto_allot_fast", prefsName = "config_share")
    public boolean setAutoAllotFast(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoAllotFastPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure65(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoAllotFast falls back to false.
     */
    static final boolean autoAllotFast_aroundBody66(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_allot_fast".
     */
    @Prefs(key = "auto_allot_fast", prefsName = "config_share", readonly = true)
    public boolean autoAllotFast() {
        try {
            JoinPoint point = Factory.makeJP(autoAllotFastPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure67(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for "auto_discount".
     */
    static final boolean setAutoDiscount_aroundBody68(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with autoDiscount under "auto_discount"; the supplier discount flag further down uses
     * its own key, "supplier_discount".
     */
    @Prefs(key = "auto_discount", prefsName = "config_share")
    public boolean setAutoDiscount(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoDiscountPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure69(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * autoDiscount falls back to false.
     */
    static final boolean autoDiscount_aroundBody70(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "auto_discount".
     */
    @Prefs(key = "auto_discount", prefsName = "config_share", readonly = true)
    public boolean autoDiscount() {
        try {
            JoinPoint point = Factory.makeJP(autoDiscountPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure71(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns value as given for "sell_amount_value".
     */
    static final int setSellAmountValue_aroundBody72(ConfigShared shared, int value, JoinPoint point) {
        return value;
    }

    /**
     * Int setting under "sell_amount_value"; a separate key from "amount_value" below.
     */
    @Prefs(key = "sell_amount_value", prefsName = "config_share")
    public int setSellAmountValue(int value) {
        try {
            JoinPoint point = Factory.makeJP(setSellAmountValuePart, this, this, Conversions.intObject(value));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(value), point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure73(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getSellAmountValue falls back to 0.
     */
    static final int getSellAmountValue_aroundBody74(ConfigShared shared, JoinPoint point) {
        return 0;
    }

    /**
     * Reads "sell_amount_value", unboxed with Conversions.intValue.
     */
    @Prefs(key = "sell_amount_value", prefsName = "config_share", readonly = true)
    public int getSellAmountValue() {
        try {
            JoinPoint point = Factory.makeJP(getSellAmountValuePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure75(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns value as given for "amount_value".
     */
    static final int setAmountValue_aroundBody76(ConfigShared shared, int value, JoinPoint point) {
        return value;
    }

    /**
     * Int setting under "amount_value".
     */
    @Prefs(key = "amount_value", prefsName = "config_share")
    public int setAmountValue(int value) {
        try {
            JoinPoint point = Factory.makeJP(setAmountValuePart, this, this, Conversions.intObject(value));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(value), point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure77(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getAmountValue falls back to 0.
     */
    static final int getAmountValue_aroundBody78(ConfigShared shared, JoinPoint point) {
        return 0;
    }

    /**
     * Reads "amount_value".
     */
    @Prefs(key = "amount_value", prefsName = "config_share", readonly = true)
    public int getAmountValue() {
        try {
            JoinPoint point = Factory.makeJP(getAmountValuePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure79(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns sn unchanged; the parameter shares its name with setAutoShow's, but the key differs.
     */
    static final String setThisMachineSn_aroundBody80(ConfigShared shared, String sn, JoinPoint point) {
        return sn;
    }

    /**
     * Stores under "this_machine_sn", separate from the "auto_save_sn" key used by setAutoShow.
     */
    @Prefs(key = "this_machine_sn", prefsName = "config_share")
    public String setThisMachineSn(String sn) {
        try {
            JoinPoint point = Factory.makeJP(setThisMachineSnPart, this, this, sn);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, sn, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure81(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getThisMachineSn's fallback, a non-null String.
     */
    static final String getThisMachineSn_aroundBody82(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Reads "this_machine_sn".
     */
    @Prefs(key = "this_machine_sn", prefsName = "config_share", readonly = true)
    public String getThisMachineSn() {
        try {
            JoinPoint point = Factory.makeJP(getThisMachineSnPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure83(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns mode as given for "bill_mode_new".
     */
    static final int setSkuBillMode_aroundBody84(ConfigShared shared, int mode, JoinPoint point) {
        return mode;
    }

    /**
     * Stores an int mode, not a flag, under "bill_mode_new".
     */
    @Prefs(key = "bill_mode_new", prefsName = "config_share")
    public int setSkuBillMode(int mode) {
        try {
            JoinPoint point = Factory.makeJP(setSkuBillModePart, this, this, Conversions.intObject(mode));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(mode), point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure85(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * isSkuBillMode falls back to 1.
     */
    static final int isSkuBillMode_aroundBody86(ConfigShared shared, JoinPoint point) {
        return 1;
    }

    /**
     * Returns the stored int, 1 while nothing is stored, despite the "is" prefix that usually
     * marks a boolean.
     */
    @Prefs(key = "bill_mode_new", prefsName = "config_share", readonly = true)
    public int isSkuBillMode() {
        try {
            JoinPoint point = Factory.makeJP(isSkuBillModePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure87(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns auto unchanged for "supplier_discount".
     */
    static final boolean setAutoSupplierDiscount_aroundBody88(ConfigShared shared, boolean auto, JoinPoint point) {
        return auto;
    }

    /**
     * Paired with isAutoSupplierDiscount under "supplier_discount".
     */
    @Prefs(key = "supplier_discount", prefsName = "config_share")
    public boolean setAutoSupplierDiscount(boolean auto) {
        try {
            JoinPoint point = Factory.makeJP(setAutoSupplierDiscountPart, this, this, Conversions.booleanObject(auto));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(auto), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure89(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * isAutoSupplierDiscount falls back to true, unlike autoDiscount, which falls back to false.
     */
    static final boolean isAutoSupplierDiscount_aroundBody90(ConfigShared shared, JoinPoint point) {
        return true;
    }

    /**
     * Reads "supplier_discount".
     */
    @Prefs(key = "supplier_discount", prefsName = "config_share", readonly = true)
    public boolean isAutoSupplierDiscount() {
        try {
            JoinPoint point = Factory.makeJP(isAutoSupplierDiscountPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure91(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns type as given for "hist_type".
     */
    static final int setHistType_aroundBody92(ConfigShared shared, int type, JoinPoint point) {
        return type;
    }

    /**
     * Int setting under "hist_type".
     */
    @Prefs(key = "hist_type", prefsName = "config_share")
    public int setHistType(int type) {
        try {
            JoinPoint point = Factory.makeJP(setHistTypePart, this, this, Conversions.intObject(type));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(type), point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure93(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getHistType falls back to 1.
     */
    static final int getHistType_aroundBody94(ConfigShared shared, JoinPoint point) {
        return 1;
    }

    /**
     * Reads "hist_type"; 1 while nothing is stored.
     */
    @Prefs(key = "hist_type", prefsName = "config_share", readonly = true)
    public int getHistType() {
        try {
            JoinPoint point = Factory.makeJP(getHistTypePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.intValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure95(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns isDetail unchanged.
     */
    static final boolean setBalanceToOrderDetail_aroundBody96(ConfigShared shared, boolean isDetail, JoinPoint point) {
        return isDetail;
    }

    /**
     * Both annotations of this pair must carry this exact key string,
     * "check_balance_to_order_detal", or setter and getter would use different entries.
     */
    @Prefs(key = "check_balance_to_order_detal", prefsName = "config_share")
    public boolean setBalanceToOrderDetail(boolean isDetail) {
        try {
            JoinPoint point = Factory.makeJP(setBalanceToOrderDetailPart, this, this, Conversions.booleanObject(isDetail));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(isDetail), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure97(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * isBalanceToOrderDetail falls back to false.
     */
    static final boolean isBalanceToOrderDetail_aroundBody98(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads the same exact key as the setter above.
     */
    @Prefs(key = "check_balance_to_order_detal", prefsName = "config_share", readonly = true)
    public boolean isBalanceToOrderDetail() {
        try {
            JoinPoint point = Factory.makeJP(isBalanceToOrderDetailPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure99(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns checked unchanged for "order_export_field_02".
     */
    static final boolean setExportField02_aroundBody100(ConfigShared shared, boolean checked, JoinPoint point) {
        return checked;
    }

    /**
     * First of five export-field flags, 02 through 06, built the same way; each has its own key
     * order_export_field_0N.
     */
    @Prefs(key = "order_export_field_02", prefsName = "config_share")
    public boolean setExportField02(boolean checked) {
        try {
            JoinPoint point = Factory.makeJP(setExportField02Part, this, this, Conversions.booleanObject(checked));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(checked), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure101(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Falls back to false.
     */
    static final boolean isExportField02_aroundBody102(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "order_export_field_02".
     */
    @Prefs(key = "order_export_field_02", prefsName = "config_share", readonly = true)
    public boolean isExportField02() {
        try {
            JoinPoint point = Factory.makeJP(isExportField02Part, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure103(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns checked unchanged for "order_export_field_03".
     */
    static final boolean setExportField03_aroundBody104(ConfigShared shared, boolean checked, JoinPoint point) {
        return checked;
    }

    /**
     * Export flag 03 under "order_export_field_03".
     */
    @Prefs(key = "order_export_field_03", prefsName = "config_share")
    public boolean setExportField03(boolean checked) {
        try {
            JoinPoint point = Factory.makeJP(setExportField03Part, this, this, Conversions.booleanObject(checked));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(checked), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure105(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Falls back to false, as do the other four export flags.
     */
    static final boolean isExportField03_aroundBody106(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "order_export_field_03".
     */
    @Prefs(key = "order_export_field_03", prefsName = "config_share", readonly = true)
    public boolean isExportField03() {
        try {
            JoinPoint point = Factory.makeJP(isExportField03Part, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure107(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns checked unchanged for "order_export_field_04".
     */
    static final boolean setExportField04_aroundBody108(ConfigShared shared, boolean checked, JoinPoint point) {
        return checked;
    }

    /**
     * Export flag 04 under "order_export_field_04".
     */
    @Prefs(key = "order_export_field_04", prefsName = "config_share")
    public boolean setExportField04(boolean checked) {
        try {
            JoinPoint point = Factory.makeJP(setExportField04Part, this, this, Conversions.booleanObject(checked));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(checked), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure109(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Falls back to false.
     */
    static final boolean isExportField04_aroundBody110(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "order_export_field_04".
     */
    @Prefs(key = "order_export_field_04", prefsName = "config_share", readonly = true)
    public boolean isExportField04() {
        try {
            JoinPoint point = Factory.makeJP(isExportField04Part, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure111(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns checked unchanged for "order_export_field_05".
     */
    static final boolean setExportField05_aroundBody112(ConfigShared shared, boolean checked, JoinPoint point) {
        return checked;
    }

    /**
     * Export flag 05 under "order_export_field_05".
     */
    @Prefs(key = "order_export_field_05", prefsName = "config_share")
    public boolean setExportField05(boolean checked) {
        try {
            JoinPoint point = Factory.makeJP(setExportField05Part, this, this, Conversions.booleanObject(checked));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(checked), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure113(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Falls back to false.
     */
    static final boolean isExportField05_aroundBody114(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "order_export_field_05".
     */
    @Prefs(key = "order_export_field_05", prefsName = "config_share", readonly = true)
    public boolean isExportField05() {
        try {
            JoinPoint point = Factory.makeJP(isExportField05Part, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure115(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns checked unchanged for "order_export_field_06".
     */
    static final boolean setExportField06_aroundBody116(ConfigShared shared, boolean checked, JoinPoint point) {
        return checked;
    }

    /**
     * Export flag 06 under "order_export_field_06", the last of the five.
     */
    @Prefs(key = "order_export_field_06", prefsName = "config_share")
    public boolean setExportField06(boolean checked) {
        try {
            JoinPoint point = Factory.makeJP(setExportField06Part, this, this, Conversions.booleanObject(checked));
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(checked), point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure117(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Falls back to false.
     */
    static final boolean isExportField06_aroundBody118(ConfigShared shared, JoinPoint point) {
        return false;
    }

    /**
     * Reads "order_export_field_06".
     */
    @Prefs(key = "order_export_field_06", prefsName = "config_share", readonly = true)
    public boolean isExportField06() {
        try {
            JoinPoint point = Factory.makeJP(isExportField06Part, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return Conversions.booleanValue(aspect.doPrefsMethod(new ConfigShared$AjcClosure119(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns alias unchanged as the value for "cash_alias".
     */
    static final String setCashAlias_aroundBody120(ConfigShared shared, String alias, JoinPoint point) {
        return alias;
    }

    /**
     * String setter under "cash_alias"; the caller gets back what the aspect returns, cast to
     * String.
     */
    @Prefs(key = "cash_alias", prefsName = "config_share")
    public String setCashAlias(String alias) {
        try {
            JoinPoint point = Factory.makeJP(setCashAliasPart, this, this, alias);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, alias, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure121(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getCashAlias's fallback, a non-null String.
     */
    static final String getCashAlias_aroundBody122(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Reads "cash_alias".
     */
    @Prefs(key = "cash_alias", prefsName = "config_share", readonly = true)
    public String getCashAlias() {
        try {
            JoinPoint point = Factory.makeJP(getCashAliasPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure123(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns mobile unchanged as the value for "cash_mobile".
     */
    static final String setCashMobile_aroundBody124(ConfigShared shared, String mobile, JoinPoint point) {
        return mobile;
    }

    /**
     * String setter under "cash_mobile".
     */
    @Prefs(key = "cash_mobile", prefsName = "config_share")
    public String setCashMobile(String mobile) {
        try {
            JoinPoint point = Factory.makeJP(setCashMobilePart, this, this, mobile);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, mobile, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure125(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getCashMobile's fallback, a non-null String.
     */
    static final String getCashMobile_aroundBody126(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Reads "cash_mobile".
     */
    @Prefs(key = "cash_mobile", prefsName = "config_share", readonly = true)
    public String getCashMobile() {
        try {
            JoinPoint point = Factory.makeJP(getCashMobilePart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure127(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns version unchanged for the "version" key.
     */
    static final String setVersion_aroundBody128(ConfigShared shared, String version, JoinPoint point) {
        return version;
    }

    /**
     * Stores under "version", a separate key from "machine_version", which setMachineVersion
     * writes directly.
     */
    @Prefs(key = "version", prefsName = "config_share")
    public String setVersion(String version) {
        try {
            JoinPoint point = Factory.makeJP(setVersionPart, this, this, version);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, version, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure129(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * getVersion's fallback, a non-null String.
     */
    static final String getVersion_aroundBody130(ConfigShared shared, JoinPoint point) {
        return "";
    }

    /**
     * Reads "version" through the aspect; "machine_version" has no reader among the methods shown
     * here.
     */
    @Prefs(key = "version", prefsName = "config_share", readonly = true)
    public String getVersion() {
        try {
            JoinPoint point = Factory.makeJP(getVersionPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new ConfigShared$AjcClosure131(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The stored {"shopId":time} text with the given shop's time set; other shops' entries are kept.
     */
    private static String dataTimeJson(String stored, int shopId, long time) {
        // Parse first so the shops already stored carry over into the rewritten text.
        SparseLongArray times = parseDataTime(stored);
        JsonObject jsonObject = new JsonObject();
        // SparseLongArray keeps its keys sorted, so existing shops are written in ascending id
        // order.
        for (int i = 0; i < times.size(); i++) {
            jsonObject.addProperty(String.valueOf(times.keyAt(i)), times.valueAt(i));
        }
        // Added last: a shop already present is overwritten in its place, a new one is appended.
        // Example: {"3":100,"7":50} with shopId 3 and time 400 gives {"3":400,"7":50}; with shopId
        // 9 it gives {"3":100,"7":50,"9":400}.
        jsonObject.addProperty(String.valueOf(shopId), time);
        // The times are written as JSON numbers, which parseDataTime reads back with getLong.
        return jsonObject.toString();
    }

    /**
     * The stored {"shopId":time} text as shop id to time; empty when nothing is stored or the text
     * does not parse.
     */
    private static SparseLongArray parseDataTime(String json) {
        // A fresh map per call; nothing is shared between callers.
        SparseLongArray result = new SparseLongArray();
        // Covers both a getter that fell back to its default and text that was never set.
        if (StringUtils.isEmpty(json)) {
            return result;
        }
        try {
            // The JSONObject constructor throws JSONException when the text is not a JSON object,
            // which leaves the map empty.
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String next = it.next();
                // Keys are shop ids that dataTimeJson wrote from ints, so parseInt takes them
                // back; getLong throws JSONException for a value that is not a number.
                result.put(Integer.parseInt(next), object.getLong(next));
            }
        } catch (JSONException e) {
            // The failure is only logged: entries put before it stay in the result, and the caller
            // still gets a map.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses the stored text on each call and returns a new map; editing it changes nothing
     * stored, so record times through setCustomerDataTime.
     */
    public SparseLongArray getCustomerDataTime() {
        return parseDataTime(customerDataTime());
    }

    /**
     * Parsed per call from "goods_data_time"; a shop without an entry was never recorded.
     */
    public SparseLongArray getGoodsDataTime() {
        return parseDataTime(goodsDataTime());
    }

    /**
     * Parsed per call from "label_data_time".
     */
    public SparseLongArray getLabelDataTime() {
        return parseDataTime(labelDataTime());
    }

    /**
     * Parsed per call from "supplier_goods__data_time".
     */
    public SparseLongArray getSupplierGoodsDataTime() {
        return parseDataTime(supplierGoodsDataTime());
    }

    /**
     * Goes through setDiscountDataTimeMap, so the merge and the aspect both apply; the result is
     * the whole merged JSON text, not the time.
     */
    public String setDiscountDataTime(int shopId, long time) {
        return setDiscountDataTimeMap(shopId, time);
    }

    /**
     * Parsed per call from "discount_data_time".
     */
    public SparseLongArray discountDataTime() {
        return parseDataTime(discountDataTimeMap());
    }

    /**
     * 0 until a reminder time is stored.
     */
    public long servicePackagesExpireRemindTime() {
        // Skips the aspect: read straight from the "config_share" file with getLong, which returns
        // its default for a missing key.
        return getShare().getLong("service_packages_expire_remind_time", 0);
    }

    public void setServicePackagesExpireRemindTime(long time) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new time.
        getShare().edit().putLong("service_packages_expire_remind_time", time).apply();
    }

    /** The paired order-taking machine's program version, as it last reported it. */
    public void setMachineVersion(String version) {
        // Written directly under "machine_version", not through the aspect, with apply() like the
        // remind time.
        getShare().edit().putString("machine_version", version).apply();
    }

    private SharedPreferences getShare() {
        // Looked up on each call through the application context; Android hands back the same
        // SharedPreferences object for a given name within one process.
        return BaseApplication.get_context().getSharedPreferences("config_share", Context.MODE_PRIVATE);
    }

    // Rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T does nothing at run time, so the original throwable is thrown as is; at
        // each call site T is taken as RuntimeException, which is why the advised methods need no
        // throws clause.
        throw (T) thrown;
    }
}
