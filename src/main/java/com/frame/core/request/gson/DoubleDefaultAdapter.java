/*
 * Gson adapter that reads Double fields leniently and writes whole numbers without a decimal part.
 * Deserialization returns 0.0 for JSON null, empty or null-like text, and anything getAsDouble
 * cannot parse; a parse failure also shows a toast.
 */
package com.frame.core.request.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hjq.toast.Toaster;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    // 重写 JsonDeserializer 接口中的方法，反射时实例化 Double 类型变量会被调用
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Double result = 0.0;
        // 如果后台返回的是 null，则直接使用默认值0代替，即解决效果的关键点
        if (json == null || json.isJsonNull()) return result;
        String type = json.getAsString();
        // Compared as text, so strings such as "null" or "(null)" sent by the server give 0.0
        // instead of a parse error.
        if ("".equals(type) || "null".equals(type) || "(null)".equals(type)) return result;
        try {
            // Handles both JSON numbers and numeric strings, e.g. "12.5" gives 12.5, while "abc"
            // throws NumberFormatException.
            result = json.getAsDouble();
            return result;
        } catch (Exception e) {
            Toaster.showLong("Double=>" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    // 重写 JsonSerializer 接口中的方法，序列化 Double 类型变量会被调用
    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // A value with no fractional part is written as a long, so 3.0 is sent as 3 while 2.5
        // stays 2.5.
        if (src == src.longValue()) {
            return new JsonPrimitive(src.longValue());
        } else {
            return new JsonPrimitive(src);
        }
    }

}
