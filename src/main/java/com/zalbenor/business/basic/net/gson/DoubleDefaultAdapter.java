/*
 * Gson adapter that reads a Double and falls back to 0.0 instead of failing. A null, JSON null, or
 * the strings "", "null" and "(null)" give 0.0, and so does any value getAsDouble cannot parse.
 * When serializing, it writes whole numbers without a fractional part.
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

public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Double value = 0.0;
        if (json != null && !json.isJsonNull()) {
            String value1 = json.getAsString();
            if ("".equals(value1) || "null".equals(value1) || "(null)".equals(value1)) {
                return value;
            }
            try {
                value = json.getAsDouble();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
        return value;
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // The long is widened back to double for this comparison. So 3.0 is written as 3 and 2.5
        // stays 2.5. 1e20 clamps to Long.MAX_VALUE, is not equal, and stays a double.
        if (src == src.longValue()) {
            return new JsonPrimitive(src.longValue());
        } else {
            return new JsonPrimitive(src);
        }
    }
}
