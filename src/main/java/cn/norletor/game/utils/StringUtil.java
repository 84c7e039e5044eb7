package cn.norletor.game.utils;

/**
 * Null-safe text helpers. A value counts as empty when it is null or its text is "".
 */
public class StringUtil {

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    /** Blank also covers text made only of white space. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /** The value's text, or "" for null. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String safeText(Object value) {
        return nullToEmpty(value);
    }

    public static String toText(Object value) {
        return nullToEmpty(value);
    }

    public static String formatText(Object value) {
        return nullToEmpty(value);
    }

    /** The value's text, or defaultValue when the value is null or empty. */
    public static String defaultIfEmpty(Object value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value.toString();
    }

    public static String orDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String getOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String valueOrDefault(Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    /** The value's text, or defaultValue only when the value is null. */
    public static String defaultIfNull(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    public static String nullToDefault(Object value, String defaultValue) {
        return defaultIfNull(value, defaultValue);
    }
}
