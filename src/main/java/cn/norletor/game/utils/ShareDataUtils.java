/*
 * Stores and reads key-value settings in one private SharedPreferences file named share_data. The
 * first call of almost any method caches that file in the static sp, and later calls reuse it;
 * getInt, and the editor in putInt, open the file anew instead. The generic get and put choose the
 * typed accessor from the runtime class of the default or the value. clear, put, remove and putInt
 * write through SharedPreferencesCompat.apply2, while putLong, putBoolean and putString call apply
 * directly.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 数据存储
 */

public class ShareDataUtils
{

    /**
     * Filled from whichever context calls first and never reset; later context arguments only
     * matter while sp is still null.
     */
    private static SharedPreferences sp;

    /**
     * 清空整个文件的内容
     */
    public static void clear(Context context)
    {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in share_data, not only the keys one caller wrote.
        editor.clear();
        SharedPreferencesCompat.apply2(editor);
    }

    /**
     * 获取值
     */
    public static Object get(Context context, String key, Object defaultObject)
    {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        // The default's class picks the accessor: get(ctx, "k", 0) calls getInt and returns an
        // Integer. SharedPreferences throws ClassCastException when the value stored under the key
        // has another type.
        if (defaultObject instanceof String)
        {
            return sp.getString(key, (String) defaultObject);
        }
        else if (defaultObject instanceof Integer)
        {
            return sp.getInt(key, (Integer) defaultObject);
        }
        else if (defaultObject instanceof Boolean)
        {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if (defaultObject instanceof Float)
        {
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if (defaultObject instanceof Long)
        {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached for a null default or any other type, such as a Double, without reading the
        // file.
        return null;
    }
    public static String getString(Context context, String key,String defaultString) {
        if (sp == null) sp = context.getSharedPreferences("share_data",
                context.MODE_PRIVATE);
        return sp.getString(key,defaultString);
    }

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object)
    {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String)
        {
            editor.putString(key, (String) object);
        }
        else if (object instanceof Integer)
        {
            editor.putInt(key, (Integer) object);
        }
        else if (object instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) object);
        }
        else if (object instanceof Float)
        {
            editor.putFloat(key, (Float) object);
        }
        else if (object instanceof Long)
        {
            editor.putLong(key, (Long) object);
        }
        else
        {
            // Any other type is stored as its toString(), so a Double 1.5 becomes the string "1.5"
            // and must be read back with a String default; a null object throws
            // NullPointerException here.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply2(editor);
    }

    /**
     * 移除键值对
     */
    public static void remove(Context context, String key)
    {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.remove(key);
        SharedPreferencesCompat.apply2(editor);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat
    {
        /**
         * Looked up once, when the nested class is first used.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod()
        {
            try
            {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            }
            catch (NoSuchMethodException e)
            {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply2(SharedPreferences.Editor editor)
        {
            try
            {
                if (sApplyMethod != null)
                {
                    // Invoked reflectively; any of the caught reflection failures drops through to
                    // commit instead.
                    sApplyMethod.invoke(editor);
                    return;
                }
            }
            catch (IllegalArgumentException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
            // commit writes synchronously and is also the path taken when apply was not found.
            editor.commit();
        }
    }

    public static boolean getBoolean(Context context ,String key , boolean defaultvalue){
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        return sp.getBoolean(key,defaultvalue);
    }
    public static void putInt(Context context , String key , int value){
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        // Edits through a fresh getSharedPreferences call rather than sp; both refer to the same
        // share_data file.
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", context.MODE_PRIVATE).edit();
        editor.putInt(key,value);
        SharedPreferencesCompat.apply2(editor);
    }
    public static void putLong(Context context, String key, Long value) {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        // Passing a null Long throws NullPointerException when it is unboxed.
        sp.edit().putLong(key, value).apply();
    }
    public static long getLong(Context context, String key, long defaultValue) {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }
    public static void putBoolean(Context context, String key, boolean value) {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }
    public static void putString(Context context, String key, String value) {
        if (sp == null) sp = context.getSharedPreferences("share_data", context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
    public static int getInt(Context context, String key, int defaultValue) {
        // Neither reads nor fills the cached sp.
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

}
