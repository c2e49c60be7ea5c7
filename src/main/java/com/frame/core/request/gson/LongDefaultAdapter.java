/*
 * Gson adapter that reads Long fields leniently: JSON null, empty or null-like text and unparsable
 * values all become 0L, a parse failure also shows a toast, and serialization writes the value
 * unchanged.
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

public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    // 重写 JsonDeserializer 接口中的方法，反射时实例化 Long 类型变量会被调用
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Default returned on every path that does not reach a successful getAsLong.
        Long result = 0L;
        // 如果后台返回的是 null，则直接使用默认值0代替，即解决效果的关键点
        if (json == null || json.isJsonNull()) return result;
        String type = json.getAsString();
        if ("".equals(type) || "null".equals(type) || "(null)".equals(type)) return result;
        try {
            // Numbers and numeric strings both parse, e.g. "1700" gives 1700. Text such as "abc"
            // throws, and the method returns 0L after the toast.
            result = json.getAsLong();
            return result;
        } catch (Exception e) {
            Toaster.showLong("Long=>" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    // 重写 JsonSerializer 接口中的方法，序列化 Long 类型变量会被调用
    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
