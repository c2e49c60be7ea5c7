/*
 * Gson adapter that turns loosely typed server values into a non-null Boolean, falling back to
 * false for JSON null, null-like text and unparsable numbers. Deserialization first uses Gson's
 * own boolean reading, then treats digit strings as numeric flags. Serialization writes the value
 * back as a plain JSON boolean.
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

public class BooleanDefaultAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    // 重写 JsonDeserializer 接口中的方法，反射时实例化 Boolean 类型变量会被调用
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Starts at false, so every path below returns false unless a later step sets it to true.
        Boolean result = false;
        // 如果后台返回的是 null，则直接使用默认值false代替，即解决效果的关键点
        if (json == null || json.isJsonNull()) return result;
        try {
            result = json.getAsBoolean();
            // Gson's getAsBoolean gives true only for a real true or the text "true" in any case.
            // A false from a digit string such as "1" is not trusted and falls through to the
            // numeric branch, while other false results, e.g. "no", return false here.
            if (result || !json.getAsString().matches("-?\\d+")) return result;
        } catch (Exception ignored) {}
        String type = json.getAsString();
        // Null-like text keeps the default false.
        if ("".equals(type) || "null".equals(type) || "(null)".equals(type)) return result;
        try {
            // 数字形式：0 为 false，1 为 true，其余为 false
            int intValue = json.getAsInt();
            // Example: "1" gives true, "0" gives false and "2" keeps false. A digit string too
            // large for an int, such as "99999999999", throws and goes to the catch.
            if (intValue == 0) {
                result = false;
            } else if (intValue == 1) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            // The failure is shown as a toast and logged, and false is returned instead of failing
            // the whole parse.
            Toaster.showLong("Boolean=>" + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    // 重写 JsonSerializer 接口中的方法，序列化 Boolean 类型变量会被调用
    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
