/*
 * Static access to the app's default SharedPreferences for version-check data. init must run
 * before any other method, because every read and write goes through sPreferences, which is null
 * until then. The Context parameters on the getters are not read. Each key is a literal repeated
 * in its getter and setter, so a renamed key must change in both. Writes use commit, which blocks
 * until stored and returns whether storing succeeded.
 */
package com.ixnonia.pfizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Preferences {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static boolean getBoolean(Context context, String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    private static String getString(Context context, String key,
                                    String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return sPreferences.getInt(key, defaultValue);
    }

    /**
     * Reads the value as a string and parses it. A missing or non-numeric value falls back to the
     * default, and the result is raised to minValue. Example: stored "3" with minValue 5 gives 5.
     */
    private static int getIntMinValue(Context context, String key, int minValue, int defaultValue) {
        String val = getString(context, key, null);
        int nval;
        try {
            nval = Integer.valueOf(val);
        } catch (Exception e) {
            nval = defaultValue;
        }
        return nval >= minValue ? nval : minValue;
    }

    private static long getLong(Context context, String key, long defaultValue) {
        return sPreferences.getLong(key, defaultValue);
    }

    public static long getLastCheckVersionTime(Context context) {
        final String KEY_LAST_CHECK_VERSION_TIME = "check_version_time";
        // Returns -1 when no time has been stored yet.
        return getLong(context, KEY_LAST_CHECK_VERSION_TIME, -1L);
    }

    public static boolean setLastCheckVersiontime(Context context, long timestamp) {
        final String KEY_LAST_CHECK_VERSION_TIME = "check_version_time";
        return sPreferences.edit().putLong(KEY_LAST_CHECK_VERSION_TIME, timestamp).commit();
    }

    public static boolean hasNewVersion(Context context) {
        final String hasNewVersion = "has_new_version";
        return getBoolean(context, hasNewVersion, false);
    }

    public static boolean setHasNewVersion(Context context, boolean hasNew, String downloadUri) {
        final String hasNewVersion = "has_new_version";
        final String downloadUriKey = "download_uri";
        // The download URI is written together with the flag in one commit, and getDownloadUri
        // reads the same key.
        return sPreferences.edit().putBoolean(hasNewVersion, hasNew).putString(downloadUriKey, downloadUri).commit();

    }
    public static String getDownloadUri(Context context) {
        final String downloadUri = "download_uri";
        return getString(context, downloadUri, "");
    }
}
