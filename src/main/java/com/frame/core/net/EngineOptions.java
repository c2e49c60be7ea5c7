/*
 * Fluent description of one HTTP request handed to an Engine. Each setter stores its value in a
 * public field and returns this for chaining. request and asyncRequest then pass the whole object
 * to the engine, so everything must be set before either is called. methodType stays null until
 * get, post, put or delete is called, and the last such call wins. cacheble and the three timeouts
 * have no setters here, so they stay false and 0 unless assigned directly.
 */
package com.frame.core.net;

import java.util.Map;

public class EngineOptions {
    private Engine mEngine;
    public String url;

    public Map<String, String> params;
    public Map<String, String> headers;

    public String methodType;
    public boolean json;
    public boolean cacheble;
    public int connect_time_out;//连接超时时间
    public int write_time_out;//写入超时时间
    public int read_time_out;//读取超时时间

    public EngineOptions(Engine engine) {
        mEngine = engine;
    }

    public EngineOptions url(String url) {
        this.url = url;
        return this;
    }

    public EngineOptions params(Map<String, String> params) {
        // The caller's map is stored by reference, so later changes to it are visible to the
        // engine.
        this.params = params;
        return this;
    }

    public EngineOptions headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public EngineOptions toJson() {
        this.json = true;
        return this;
    }

    public EngineOptions get() {
        methodType = "GET";
        return this;
    }

    public EngineOptions post() {
        methodType = "POST";
        return this;
    }

    public EngineOptions put(){
        methodType = "PUT";
        return this;
    }

    public EngineOptions delete(){
        methodType = "DELETE";
        return this;
    }


    public String request() {
        return mEngine.request(this);
    }

    public void asyncRequest(Engine.EngineCallback callback) {

        mEngine.asyncRequest(this, callback);
    }
}
