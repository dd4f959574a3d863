/*
 * Reads, writes and removes primitive values in one private preferences file, choosing the typed
 * getter or putter from the runtime type of the value passed in. Reads go through the application
 * instance, while writes and removals use the caller's context; all of them name the same file.
 * Writes are handed to EditorApplier, which uses asynchronous apply where it exists and falls back
 * to a blocking commit.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述：SharePreferences工具类
 * 注意：该工具类只能用来保存一些简单的键值对数据，或者配置信息等。对于一些复杂的
 * 数据结构，还是建议保存到其它存储器中。
 */
public class SharedPrefsUtil {

    public static SharedPreferences getPrefs() {
        // MODE_MULTI_PROCESS asks the platform to re-read the file when another process has
        // changed it.
        return MyApplication.getInstance().getSharedPreferences("health_important_data", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);

    }

    public static Object getValue(Context context, String key,
            Object defaultValue) {
        // The context argument is not used. defaultValue picks the getter: "" reads a String and 0
        // reads an int, while a null default or one of another type returns null. Reading a key
        // with a default of a different type from the stored value makes SharedPreferences throw
        // ClassCastException.
        SharedPreferences pref = getPrefs();
        if (defaultValue instanceof String) {
            return pref.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return pref.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return pref.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return pref.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("health_important_data", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorApplier.applyEditor(editor);
    }

    public static void putValue(Context context, String key,
            Object defaultValue) {
        if (context == null)
            throw new NullPointerException("context not can null");
        // A null value is rejected because its runtime type is what selects the put method.
        if (defaultValue == null)
            throw new NullPointerException("Please give the default value");
        // 获取文件
        SharedPreferences.Editor editor = context.getSharedPreferences("health_important_data", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE).edit();
        if (defaultValue instanceof String) {
            String userName = (String) defaultValue;
            editor.putString(key, userName);
        } else if (defaultValue instanceof Integer) {
            Integer i = (Integer) defaultValue;
            editor.putInt(key, i);
        } else if (defaultValue instanceof Boolean) {
            Boolean b = (Boolean) defaultValue;
            editor.putBoolean(key, b);
        } else if (defaultValue instanceof Float) {
            Float f = (Float) defaultValue;
            editor.putFloat(key, f);
        } else if (defaultValue instanceof Long) {
            Long l = (Long) defaultValue;
            editor.putLong(key, l);
        } else {
            // 如果是其它类型数据，就调用toString方法，转换为String后保存
            String className = defaultValue.toString();
            // Any other object is stored as its toString() text, so it can only be read back with
            // a String default and never as the original type.
            editor.putString(key, className);
        }
        EditorApplier.applyEditor(editor);
    }

    /**
     * 优先使用异步的apply方法提交，不可用时退回commit
     */
    private static class EditorApplier {

        /**
         * Looked up once, when EditorApplier is first used; null means apply is unavailable and
         * every write goes through commit.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class[] params = {};
                return SharedPreferences.Editor.class
                        .getMethod("apply", params);
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        /**
         * apply writes to disk in the background and returns at once. If apply is missing or
         * invoking it throws, the same editor is committed synchronously instead.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // fall through
            } catch (IllegalAccessException e) {
                // fall through
            } catch (InvocationTargetException e) {
                // fall through
            }
            editor.commit();
        }
    }

}
