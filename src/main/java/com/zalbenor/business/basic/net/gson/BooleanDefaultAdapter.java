/*
 * Gson adapter that turns loosely typed JSON into a Boolean and never fails on common server
 * variants. It accepts real booleans and the strings true and false in any letter case. It maps
 * the numbers 0 and 1, and their string forms, to false and true. Every other value, including
 * null and blank, becomes false.
 */
package com.zalbenor.business.basic.net.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanDefaultAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Boolean value = false;
        if (json != null && !json.isJsonNull()) {
            try {
                // A number or an unrecognised string is thrown on purpose, so that the catch block
                // below handles it as a possible 0 or 1.
                if (json.isJsonPrimitive() && !json.getAsJsonPrimitive().isBoolean()
                        && !"true".equalsIgnoreCase(json.getAsString())
                        && !"false".equalsIgnoreCase(json.getAsString())) {
                    throw new IllegalStateException("Not a boolean literal");
                }
                value = json.getAsBoolean();
            } catch (Exception e) {
                // 非布尔值时按字符串或 0/1 数字解析
                String value1 = json.getAsString();
                if ("".equals(value1) || "null".equals(value1) || "(null)".equals(value1)) {
                    return value;
                }
                // getAsInt truncates a JSON number, so 1.7 counts as 1 and gives true. The string
                // "1.7" fails to parse, so it falls through and gives false. Any integer other
                // than 0 or 1, such as 2, is false.
                try {
                    int intValue = json.getAsInt();
                    if (intValue == 0) {
                        return false;
                    } else if (intValue == 1) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return value;
            }
        }
        return value;
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
