package net.sytador.qpost.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Base of the data classes that are read from and written to JSON with Gson.
 */
public class JsonModel {

    private static final Gson GSON = new Gson();

    /** A new instance of classOfT parsed from json; null for null or empty text. */
    public <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) return null;
        return GSON.fromJson(json, classOfT);
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) {
        if (json == null || json.isJsonNull()) return null;
        return GSON.fromJson(json, classOfT);
    }

    public String toJson(Object object) {
        return GSON.toJson(object);
    }
}
