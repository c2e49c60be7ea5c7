/*
 * A single shared instance turns a CustomerBean into JSON through a Prefs-annotated setter and
 * reads a string back through a PrefsRead-annotated getter, both naming key customer in
 * customer_share. Each advised method builds a join point, packs its arguments into an array,
 * wraps the static body in a closure and hands it to its aspect. The aspect's result is what the
 * method returns. getLocalCustomerBean parses the read string back into a CustomerBean.
 */
package com.zalbenor.data.share;

import com.frame.aop.PrefsAspect;
import com.frame.aop.PrefsReadAspect;
import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.data.model.CustomerBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description : Customer 本地缓存
 */
public class CustomerShare {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    // 单例
    private static CustomerShare share;

    static {
        // Builds the join point descriptors once, before either advised method can use them.
        ajc$preClinit();
    }

    // join point descriptors for the two advised methods
    private static void ajc$preClinit() {
        Factory factory = new Factory("CustomerShare.java", CustomerShare.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLocalCustomerBean", "com.zalbenor.data.share.CustomerShare",
                "com.zalbenor.data.model.CustomerBean", "bean", "", "java.lang.String"), 25);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLocalCustomerInfo", "com.zalbenor.data.share.CustomerShare", "", "", "",
                "java.lang.String"), 30);
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static CustomerShare instance(){
        if (share == null) share = new CustomerShare();
        return share;
    }

    /**
     * The setter's own body, which only converts the bean to JSON with the shared Gson; Closure1
     * calls it.
     */
    static final String setLocalCustomerBean_aroundBody0(CustomerShare share, CustomerBean bean, JoinPoint point) {
        return GsonFactory.getGson().toJson(bean);
    }

    // key:customer
    @Prefs(key = "customer", prefsName = "customer_share")
    public String setLocalCustomerBean(CustomerBean bean){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bean);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] os = {this, bean, point};
            // The aspect receives the closure rather than the string, so the value returned here
            // is whatever doPrefsMethod returns.
            return (String) aspect.doPrefsMethod(new CustomerShare$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @PrefsRead(key = "customer", prefsName = "customer_share")
    public String getLocalCustomerInfo(){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            Object[] os = {this, point};
            return (String) aspect.doPrefsReadMethod(new CustomerShare$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns null when StringUtils.isEmpty reports the read string as empty; otherwise it parses
     * the string. Malformed JSON makes Gson throw out of this method.
     */
    public CustomerBean getLocalCustomerBean(){
        CustomerBean bean = null;
        String json = getLocalCustomerInfo();
        if (!StringUtils.isEmpty(json)){
            bean = GsonFactory.getGson().fromJson(json, CustomerBean.class);
        }
        return bean;
    }

    static final String getLocalCustomerInfo_aroundBody2(CustomerShare share, JoinPoint point) {
        return "";
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
