package cn.norletor.game.mvp.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to beans and back with one shared Gson. Text that is empty or does not parse gives null, so
 * callers check the result for null.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** A JSON array as a list of the given element class. */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
