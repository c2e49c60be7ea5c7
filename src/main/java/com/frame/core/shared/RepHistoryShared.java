/*
 * Keeps a goods list as a JSON string in preferences through the @Prefs aspect, with prefs name
 * config_share and key goods. Each public @Prefs method builds a join point from a static part
 * created in the static initializer, packs its arguments into a state array, and passes a closure
 * to PrefsAspect.doPrefsMethod. The closure runs the matching Body method, and the caller receives
 * whatever doPrefsMethod returns. setGoodsBeansBody turns the list into JSON, while clearBody and
 * getGoodsBeansBody both yield an empty string. getGoodsList parses the JSON from getGoodsBeans
 * back into a list.
 */
package com.frame.core.shared;

import com.frame.core.aop.PrefsAspect;
import com.frame.core.aop.annotation.Prefs;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 已入库的 商品
 * */
@Deprecated
public class RepHistoryShared {

    private static JoinPoint.StaticPart clearPart = null;
    private static JoinPoint.StaticPart setGoodsBeansPart = null;
    private static JoinPoint.StaticPart getGoodsBeansPart = null;
    private static RepHistoryShared share = null;

    static {
        // Must run before any advised method is called, because each one builds its join point
        // from these static parts.
        initJoinPoints();
    }

    // 为 @Prefs 切面准备各方法的连接点描述
    private static void initJoinPoints() {
        Factory factory = new Factory("RepHistoryShared.java", RepHistoryShared.class);
        clearPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clear", "com.frame.core.shared.RepHistoryShared", "", "", "",
                "java.lang.String"), 26);
        setGoodsBeansPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setGoodsBeans", "com.frame.core.shared.RepHistoryShared", "java.util.List",
                "list", "", "java.lang.String"), 31);
        getGoodsBeansPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGoodsBeans", "com.frame.core.shared.RepHistoryShared", "", "", "",
                "java.lang.String"), 36);
    }

    public static RepHistoryShared instance() {
        // Creates the shared instance lazily on the first call and returns that same object on
        // later calls.
        if (share==null) share = new RepHistoryShared();
        return share;
    }

    @Prefs(key = "goods", prefsName = "config_share")
    public String clear() {
        try {
            JoinPoint point = Factory.makeJP(clearPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            // The closure carries this object and the join point, so doPrefsMethod can run it to
            // obtain clearBody's result.
            return (String) aspect.doPrefsMethod(new RepHistoryShared$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any Throwable from the aspect, checked ones included, is rethrown unchanged rather
            // than wrapped.
            throw rethrow(undeclared);
        }
    }

    static final String clearBody(RepHistoryShared shared, JoinPoint point) {
        return "";
    }

    @Prefs(key = "goods", prefsName = "config_share")
    public String setGoodsBeans(List<GoodsListBean.GoodsBean> list) {
        try {
            JoinPoint point = Factory.makeJP(setGoodsBeansPart, this, this, list);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, list, point};
            // The state order (instance, list, join point) must match the indexes that the
            // AjcClosure3 run method casts.
            return (String) aspect.doPrefsMethod(new RepHistoryShared$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final String setGoodsBeansBody(RepHistoryShared shared, List list, JoinPoint point) {
        // Serialises the list with the shared Gson instance; a null list gives the JSON text null.
        return GsonNewFactory.getGson().toJson(list);
    }


    @Prefs(key = "goods", prefsName = "config_share", readonly = true)
    public String getGoodsBeans() {
        try {
            JoinPoint point = Factory.makeJP(getGoodsBeansPart, this, this);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            Object[] state = {this, point};
            return (String) aspect.doPrefsMethod(new RepHistoryShared$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final String getGoodsBeansBody(RepHistoryShared shared, JoinPoint point) {
        return "";
    }

    public List<GoodsListBean.GoodsBean> getGoodsList() {
        String json = getGoodsBeans();
        // Empty or missing JSON yields a new empty list rather than null; otherwise the TypeToken
        // keeps the GoodsBean element type so Gson builds typed elements.
        if (!StringUtils.isEmpty(json)) {
            Type type = new TypeToken<List<GoodsListBean.GoodsBean>>(){}.getType();
            return GsonNewFactory.getGson().fromJson(json, type);
        }
        return new ArrayList<>();
    }

    // 将切面抛出的受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without a throws clause; the
        // method never returns normally, which is why callers write throw rethrow(...).
        throw (T) thrown;
    }

}
