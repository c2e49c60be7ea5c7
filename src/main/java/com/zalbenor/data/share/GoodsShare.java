/*
 * Keeps a goods list as a JSON string tagged with prefs name goods_share and key goods. Each
 * annotated method builds a JoinPoint from its static part, wraps its plain body in a
 * GoodsShare$AjcClosure, and hands that to PrefsAspect for writes or PrefsReadAspect for reads;
 * what the caller gets back is whatever the aspect returns. The bodies only compute values: an
 * empty string for clear and the list's JSON for setGoodsBeans. getGoodsList reads the string
 * through getGoodsBeans and parses it with Gson.
 */
package com.zalbenor.data.share;

import com.frame.aop.PrefsAspect;
import com.frame.aop.PrefsReadAspect;
import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.model.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsShare {
    private static GoodsShare share;
    /**
     * Static join point parts, one per advised method; they are filled once by ajc$preClinit and
     * reused for every call.
     */
    private static JoinPoint.StaticPart clearStaticPart;
    private static JoinPoint.StaticPart setGoodsBeansStaticPart;
    private static JoinPoint.StaticPart getGoodsBeansStaticPart;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so all three static parts are set before any advised
     * method can build a JoinPoint from them.
     */
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("GoodsShare.java", GoodsShare.class);
        clearStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clear", "com.zalbenor.data.share.GoodsShare", "", "", "", "java.lang.String"), 29);
        setGoodsBeansStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setGoodsBeans", "com.zalbenor.data.share.GoodsShare", "java.util.List", "list", "", "java.lang.String"), 34);
        getGoodsBeansStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGoodsBeans", "com.zalbenor.data.share.GoodsShare", "", "", "", "java.lang.String"), 39);
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static GoodsShare instance() {
        if (share == null) {
            share = new GoodsShare();
        }
        return share;
    }

    @Prefs(prefsName = "goods_share", key = "goods")
    public String clear() {
        try {
            // A new JoinPoint per call, with this passed as both the executing object and the
            // target.
            JoinPoint joinPoint = Factory.makeJP(clearStaticPart, this, this);
            PrefsAspect aspectOf = PrefsAspect.aspectOf();
            // The closure carries this and the join point; the aspect may proceed into
            // clear_aroundBody0 through it, and its return value is cast to String.
            return (String) aspectOf.doPrefsMethod(new GoodsShare$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Rethrows unchecked, so a checked exception raised by the aspect reaches the caller
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    static final /* synthetic */ String clear_aroundBody0(GoodsShare goodsShare, JoinPoint joinPoint) {
        // The value the clear body produces is an empty string.
        return "";
    }

    @Prefs(prefsName = "goods_share", key = "goods")
    public String setGoodsBeans(List<GoodsListBean.GoodsBean> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setGoodsBeansStaticPart, this, this, list);
            PrefsAspect aspectOf = PrefsAspect.aspectOf();
            return (String) aspectOf.doPrefsMethod(new GoodsShare$AjcClosure3(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final /* synthetic */ String setGoodsBeans_aroundBody2(GoodsShare goodsShare, List list, JoinPoint joinPoint) {
        // Serializes the list with the shared Gson, so the aspect sees the goods as one JSON text.
        return GsonFactory.getGson().toJson(list);
    }

    @PrefsRead(prefsName = "goods_share", key = "goods")
    public String getGoodsBeans() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getGoodsBeansStaticPart, this, this);
            PrefsReadAspect aspectOf = PrefsReadAspect.aspectOf();
            return (String) aspectOf.doPrefsReadMethod(new GoodsShare$AjcClosure5(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final /* synthetic */ String getGoodsBeans_aroundBody4(GoodsShare goodsShare, JoinPoint joinPoint) {
        return "";
    }

    /**
     * When getGoodsBeans yields an empty string, this returns a fresh empty ArrayList and skips
     * parsing; text such as "[]" still goes through Gson and gives an empty list.
     */
    public List<GoodsListBean.GoodsBean> getGoodsList() {
        String goodsBeans = getGoodsBeans();
        if (!StringUtils.isEmpty(goodsBeans)) {
            // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GoodsBean objects rather than untyped maps.
            return (List) GsonFactory.getGson().fromJson(goodsBeans, new TypeToken<List<GoodsListBean.GoodsBean>>() {
            }.getType());
        }
        return new ArrayList();
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
