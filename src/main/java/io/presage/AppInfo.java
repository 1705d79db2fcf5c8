/*
 * Getters for the app package name, the OS name and version, and device build fields, plus a
 * lookup of string meta-data from the app's manifest through the PackageManager.
 */
package io.presage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import strings.StringDecoder;

public final class AppInfo {

    private final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public static String getVersion() {
        return StringDecoder.decode("1.0");
    }

    public final String getPackageName() {
        return this.context.getPackageName();
    }

    public static String getOsName() {
        return StringDecoder.decode("android");
    }

    public static String getManufacturer() {
        // The Build fields are static and the same for every instance; only getPackageName and
        // getMetaData use a context.
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Gives null when the app has no meta-data or the key is missing or is not a string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // A package lookup failure also gives null, so callers cannot tell it apart from a
            // missing key.
            return null;
        }
    }
}
