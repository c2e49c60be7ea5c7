/*
 * Holds two string values, a cash alias and a cash mobile, each with a setter and a getter
 * annotated with a key and the "cash_share" prefs name. Each of the four methods builds a join
 * point from a static part prepared at class load. It packs the instance, any argument and that
 * join point into a state array, hands a matching closure to PrefsAspect (setters) or
 * PrefsReadAspect (getters), and returns the aspect's result cast to String. When a closure runs,
 * the setter bodies return their argument unchanged and the getter bodies return the empty string.
 */
package com.zalbenor.data.share;

import com.frame.aop.PrefsAspect;
import com.frame.aop.PrefsReadAspect;
import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CashShare {
    /**
     * One static part per annotated method; all four are set in the static initializer before any
     * method reads them.
     */
    private static JoinPoint.StaticPart setCashAliasPart = null;
    private static JoinPoint.StaticPart getCashAliasPart = null;
    private static JoinPoint.StaticPart setCashMobilePart = null;
    private static JoinPoint.StaticPart getCashMobilePart = null;
    private static CashShare share;

    static {
        // Runs once at class load, so the static parts are never null when a method passes them to
        // Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CashShare.java", CashShare.class);
        setCashAliasPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCashAlias", "com.zalbenor.data.share.CashShare", "java.lang.String", "alias",
                "", "java.lang.String"), 22);
        getCashAliasPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCashAlias", "com.zalbenor.data.share.CashShare", "", "", "",
                "java.lang.String"), 27);
        setCashMobilePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCashMobile", "com.zalbenor.data.share.CashShare", "java.lang.String",
                "mobile", "", "java.lang.String"), 32);
        getCashMobilePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCashMobile", "com.zalbenor.data.share.CashShare", "", "", "",
                "java.lang.String"), 37);
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static CashShare instance() {
        if (share == null)
            share = new CashShare();
        return share;

    }

    @Prefs(
            key = "cash_alias",
            prefsName = "cash_share"
    )

    public String setCashAlias(String alias){
        // The body is dispatched through PrefsAspect
        try {
            // The join point carries this instance as both this and target, with alias as the only
            // argument.
            JoinPoint point = Factory.makeJP(setCashAliasPart, this, this, alias);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // The element order {instance, alias, join point} must match the indexes 0, 1 and 2
            // read by CashShareSetAliasClosure.
            Object[] state = {this, alias, point};
            return (String) aspect.doPrefsMethod(new CashShareSetAliasClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Lets checked throwables from the aspect pass through without being wrapped.
            throw rethrow(undeclared);
        }
    }

    @PrefsRead(
            key = "cash_alias",
            prefsName = "cash_share"
    )

    public String getCashAlias(){
        // The body is dispatched through PrefsReadAspect
        try {
            JoinPoint point = Factory.makeJP(getCashAliasPart, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            // The state {instance, join point} matches what CashShareGetAliasClosure reads.
            Object[] state = {this, point};
            return (String) aspect.doPrefsReadMethod(new CashShareGetAliasClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Prefs(
            key = "cash_mobile",
            prefsName = "cash_share"
    )
    public String setCashMobile(String mobile){
        // The body is dispatched through PrefsAspect
        try {
            JoinPoint point = Factory.makeJP(setCashMobilePart, this, this, mobile);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // The state {instance, mobile, join point} matches the indexes
            // CashShareSetMobileClosure reads.
            Object[] state = {this, mobile, point};
            return (String) aspect.doPrefsMethod(new CashShareSetMobileClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @PrefsRead(
            key = "cash_mobile",
            prefsName = "cash_share"
    )

    public String getCashMobile(){
        // The body is dispatched through PrefsReadAspect
        try {
            JoinPoint point = Factory.makeJP(getCashMobilePart, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            // The state {instance, join point} matches what CashShareGetMobileClosure reads.
            Object[] state = {this, point};
            return (String) aspect.doPrefsReadMethod(new CashShareGetMobileClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Getter bodies return the empty string whenever their closure runs.
     */
    static final String getCashAliasBody(CashShare share, JoinPoint thisJoinPoint) {
        return "";
    }

    static final String getCashMobileBody(CashShare share, JoinPoint thisJoinPoint) {
        return "";
    }

    /**
     * Setter bodies return their argument unchanged; for example, setting alias "x" makes the
     * closure yield "x".
     */
    static final String setCashAliasBody(CashShare share, String alias, JoinPoint thisJoinPoint) {
        return alias;
    }

    static final String setCashMobileBody(CashShare share, String mobile, JoinPoint thisJoinPoint) {
        return mobile;
    }

    /**
     * The unchecked cast to T does nothing at runtime, so the original throwable escapes as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
