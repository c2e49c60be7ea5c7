/*
 * Keeps a lookup from API name to URI, backed by an in-memory map and the "api_share" preferences
 * store. saveApis hands the whole map to saveApisMap, then writes each entry's name and URI into
 * memory and the store, and records how many entries there were. saveApisMap's body turns the map
 * into Gson JSON; its call goes to PrefsAspect together with a closure that can run that body.
 * getUrlByKey fills the memory map on first use from the JSON that getApisMap returns, and asks
 * the store for any key the memory map lacks.
 */
package com.zalbenor.data.share;

import com.frame.aop.PrefsAspect;
import com.frame.aop.PrefsReadAspect;
import com.frame.aop.annotation.Prefs;
import com.frame.aop.annotation.PrefsRead;
import com.frame.core.gson.GsonFactory;
import com.frame.core.util.SPrefsUtil;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zalbenor.data.model.ApiBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApiShare {
    /**
     * Static parts describing the saveApisMap and getApisMap executions; the static initializer
     * sets them before any instance method passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart saveApisMapPart = null;
    private static JoinPoint.StaticPart getApisMapPart = null;
    private static ApiShare share;
    /**
     * In-memory cache keyed by bean name; while it is empty, getUrlByKey reloads it on every call,
     * including after an empty map was saved.
     */
    private Map<String,String> maps = new HashMap<>();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ApiShare.java", ApiShare.class);
        saveApisMapPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "saveApisMap", "com.zalbenor.data.share.ApiShare", "java.util.Map", "apis", "",
                "java.lang.String"), 32);
        getApisMapPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getApisMap", "com.zalbenor.data.share.ApiShare", "", "", "", "java.lang.String"),
                37);
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static ApiShare instance() {
        if (share == null)
            share = new ApiShare();
        return share;

    }

    /**
     * Body run by ApiShareSaveApisMapClosure; it ignores the instance and join point and returns
     * the map as Gson JSON.
     */
    static final String saveApisMapBody(ApiShare share, Map apis, JoinPoint thisJoinPoint) {
        return GsonFactory.getGson().toJson(apis);
    }

    @Prefs(
            key = "api_maps",
            prefsName = "api_share"
    )

    public String saveApisMap(Map<String,ApiBean> apis){
        // The body is dispatched through PrefsAspect
        try {
            // The join point records this instance as both this and target, with apis as the only
            // argument.
            JoinPoint point = Factory.makeJP(saveApisMapPart, this, this, apis);
            PrefsAspect aspect = PrefsAspect.aspectOf();
            // The element order {instance, map, join point} must match the indexes 0, 1 and 2 that
            // ApiShareSaveApisMapClosure reads.
            Object[] state = {this, apis, point};
            return (String) aspect.doPrefsMethod(new ApiShareSaveApisMapClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Anything the aspect throws, including checked throwables, propagates unchanged and
            // is not wrapped.
            throw rethrow(undeclared);
        }
    }

    @PrefsRead(
            key = "api_maps",
            prefsName = "api_share"
    )

    public String getApisMap(){
        // The body is dispatched through PrefsReadAspect
        try {
            JoinPoint point = Factory.makeJP(getApisMapPart, this, this);
            PrefsReadAspect aspect = PrefsReadAspect.aspectOf();
            // The order {instance, join point} must match the indexes ApiShareGetApisMapClosure
            // reads.
            Object[] state = {this, point};
            return (String) aspect.doPrefsReadMethod(new ApiShareGetApisMapClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Hands the map to saveApisMap first, then rebuilds the memory map; the count is the number of
     * map keys, so a map with three entries stores 3.
     */
    public void saveApis(Map<String,ApiBean> apis){

        saveApisMap(apis);

        Set<String > keys = apis.keySet();
        // Clearing before the refill drops names from earlier saves from memory; their store
        // entries are left in place.
        maps.clear();
        for (String key:keys){
            ApiBean bean = apis.get(key);
            saveApi(bean);
        }

        saveApiCount(keys.size());

    }

    /**
     * Keys by bean.getName(), not by the outer map key, so two beans with the same name keep only
     * the later URI, both in memory and in the store.
     */
    private void saveApi(ApiBean bean) {
        maps.put(bean.getName(),bean.getUri());
        SPrefsUtil.getInstance("api_share").encryptSave(bean.getName(),bean.getUri());
    }

    /**
     * Answers from memory when it can; for example, a key absent from memory after loading falls
     * through to decryptLoad on the store.
     */
    public String getUrlByKey(String key){
        if (maps.size() == 0){
            initApis();
        }

        if (maps.containsKey(key)){
            return maps.get(key);
        }

        return  SPrefsUtil.getInstance("api_share").decryptLoad(key);
    }

    private void initApis() {

        // An empty string from getApisMap leaves the map empty, so the load is tried again on the
        // next lookup.
        String mapsJson = getApisMap();
        if (!StringUtils.isEmpty(mapsJson)){
            // The anonymous TypeToken subclass captures the generic type, so Gson builds ApiBean
            // values instead of plain maps.
            Type jsonType = new TypeToken<Map<String,ApiBean>>(){}.getType();
            Map<String,ApiBean> apis = GsonFactory.getGson().fromJson(mapsJson,jsonType);

            Set<String > keys = apis.keySet();

            maps.clear();
            for (String key:keys){
                ApiBean bean = apis.get(key);
                // Goes through saveApi, so every loaded entry is also written back to the store.
                saveApi(bean);
            }
        }
    }

    private void saveApiCount(int count) {
        SPrefsUtil.getInstance("api_share").saveSharedPreferences("api_count",count);
    }

    public int getApiCount(){
        return SPrefsUtil.getInstance("api_share").loadIntSharedPreference("api_count");
    }

    /**
     * Clears only the store; entries already in memory keep answering getUrlByKey.
     */
    public void cleanAll(){
        SPrefsUtil.getInstance("api_share").removeAllKey();
    }

    /**
     * Value produced when ApiShareGetApisMapClosure runs: always the empty string.
     */
    static final String getApisMapBody(ApiShare share, JoinPoint thisJoinPoint) {
        return "";
    }

    /**
     * The cast to T has no runtime check, so the throwable is rethrown as it is; the
     * RuntimeException return type lets callers write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
