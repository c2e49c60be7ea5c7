/*
 * Gson adapter that reads an Integer and falls back to 0 when the value is absent or blank. The
 * null-like strings "", "null" and "(null)" also give 0. If the value cannot be parsed, it shows
 * the exception message as a long toast and returns 0, so bad data stays visible to the user
 * without stopping the parse.
 */
package com.zalbenor.business.basic.net.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.hjq.toast.Toaster;

import java.lang.reflect.Type;

public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Integer value = 0;
        if (json != null && !json.isJsonNull()) {
            String value1 = json.getAsString();
            if ("".equals(value1) || "null".equals(value1) || "(null)".equals(value1)) {
                return value;
            }
            try {
                // A JSON number is truncated, so 3.9 becomes 3. The string "12abc" throws
                // NumberFormatException and goes to the catch block.
                value = json.getAsInt();
            } catch (Exception e) {
                Toaster.showLong(e.getMessage());
                e.printStackTrace();
                return value;
            }
        }
        return value;
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
