/*
 * Static helpers over Android SharedPreferences, where key names the private preferences file and
 * subKey names an entry within it. The getters return false, "" or 0 when the entry is missing.
 * Setters use commit, which writes synchronously and blocks until the write finishes. KEY_CONFIG
 * and KEY_GAME_INFO are file names that callers can pass as key.
 */
package com.pribenia.carsmasher;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class SharedPreferencesUtils {
    public static final String KEY_CONFIG = "config";
    public static final String KEY_GAME_INFO = "game_info";

    /**
     * If subKey holds a value of another type, such as an int read here, SharedPreferences throws
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, final String key, final String subKey) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(subKey, false);
    }

    public static String getString(Context context, final String key, final String subKey) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(subKey, "");
    }

    public static int getInt(Context context, final String key, final String subKey) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(subKey, 0);
    }

    public static long getLong(Context context, final String key, final String subKey) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getLong(subKey, 0);
    }


    public static void setBoolean(Context context, final String key, final String subKey, final boolean value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(subKey, value).commit();

    }

    public static void setInt(Context context, final String key, final String subKey, final int value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(subKey, value).commit();
    }

    public static void setLong(Context context, final String key, final String subKey, final long value) {
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putLong(subKey, value).commit();
    }

    public static void setString(Context context, final String key, final String subKey, final String value) {
        // A null or empty value is skipped, so setString cannot clear an entry: the old value
        // stays, and delete must be used instead.
        if (!TextUtils.isEmpty(value)) {
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(subKey, value).commit();
        }
    }

    public static boolean exists(Context context, final String key, final String subKey) {
        try {
            // Any exception is logged and reported as false.
            return context.getSharedPreferences(key, Context.MODE_PRIVATE).contains(subKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void delete(Context context, final String key, final String subKey) {
        try {
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().remove(subKey).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getAllString(Context context, final String key) {
        try {
            // getAll returns values of every stored type; the unchecked cast converts nothing, so
            // an int saved by setInt causes a ClassCastException only when a caller reads it as a
            // String. Null comes back only when this call throws.
            return (Map<String, String>) context.getSharedPreferences(key, Context.MODE_PRIVATE).getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
