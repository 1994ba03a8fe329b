/*
 * Converts lists and single objects to and from JSON with one shared Gson, which each method
 * creates on first use. Parse failures return null: fromJsonList logs the error and fromJson does
 * not. fromJson also returns null for a null text or class.
 */
package app.util2;

import app.log.AppLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    public static Gson gson;

    public static <T> String toJson(List<T> list) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(list);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // Building List<cls> makes Gson create elements of cls rather than generic maps.
            TypeToken<?> type = TypeToken.getParameterized(List.class, cls);
            return (List) gson.fromJson(json, type.getType());
        } catch (Exception e) {
            AppLogger.logError("JSONUtil", String.valueOf(e.getMessage()), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || cls == null) {
            return null;
        }
        if (gson == null) {
            gson = new Gson();
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
