/*
 * Gson adapter that reads a Long and returns 0 for null, JSON null, "", "null" or "(null)".
 * Serialization writes the value unchanged.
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

public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Long value = 0L;
        if (json != null && !json.isJsonNull()) {
            String value1 = json.getAsString();
            if ("".equals(value1) || "null".equals(value1) || "(null)".equals(value1)) {
                return value;
            }
            try {
                // Only NumberFormatException is caught here, so "abc" becomes 0L. Any other
                // exception from getAsLong propagates out of deserialize.
                value = json.getAsLong();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
