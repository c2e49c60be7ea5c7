package com.frame.core.request.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the app: numbers and booleans that come back null, empty or malformed read as
 * 0 / false through the default adapters instead of failing the whole response.
 */
public class GsonNewFactory {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Boolean.class, new BooleanDefaultAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanDefaultAdapter())
                    .create();
        }
        return gson;
    }
}
