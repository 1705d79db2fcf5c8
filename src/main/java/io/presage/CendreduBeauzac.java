package io.presage;

import android.content.Context;
import android.os.Build;

import strings.StringDecoder;

public final class CendreduBeauzac {

    private final Context context;

    public CendreduBeauzac(Context context) {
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
}
