/*
 * Wraps one shared Gson instance for converting beans to JSON and JSON back to beans.
 */
package cn.org.bjca.signet.component.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON of the signet beans (Gson); unreadable text gives null.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T json2Object(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
