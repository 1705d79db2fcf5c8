/*
 * Collects device facts used in requests: the device code from DeviceId, the UI language, a
 * three-letter country code, and a user-agent string built from the device code and the OS
 * release. The country comes from the mobile network first and falls back to the locale when the
 * network gives nothing usable. Every getter queries the system when called; only the DeviceId is
 * created up front.
 */
package io.presage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import strings.StringDecoder;

import java.util.Locale;
import java.util.MissingResourceException;

public final class DeviceInfo {

    public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);

    private final Context context;
    /**
     * Built by DeviceId's companion, which keeps the application context.
     */
    private final DeviceId deviceInfo;

    public DeviceInfo(Context ctx){
        this.context = ctx;
        this.deviceInfo = DeviceId.Companion.obtain(this.context);
    }

    public final boolean hasPermission(String permission) {
        return Permissions.hasPermission(this.context, permission);
    }

    public final String getDeviceCode() {
        return this.deviceInfo.getDeviceCode();
    }

    public final String getLanguage() {
        // API 24 and later expose a locale list whose first entry is the primary locale; older
        // versions have a single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale;
        NullChecks.checkNotNull(locale, StringDecoder.decode(""));
        String language = locale.getLanguage();
        NullChecks.checkNotNull(language, StringDecoder.decode(""));
        return language;
    }

    public final String getCountryCode() {
        String countryISO = getNetworkCountry();
        // getISO3Country gives three letters, so null or any other length falls back to the
        // locale. For example, a network ISO of "fr" gives "FRA", which is kept; an empty network
        // ISO gives an empty string, which falls back.
        return (countryISO == null || countryISO.length() != 3) ? getLocaleCountry() : countryISO;
    }

    private final String getNetworkCountry() {
        try {
            // The service is cast to TelephonyManager. A missing service throws, and the catch
            // below turns that, a failed cast, or an unknown country into null.
            Object systemService = this.context.getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                return new Locale(StringDecoder.decode(""), ((TelephonyManager) systemService).getNetworkCountryIso()).getISO3Country();
            }
            throw new MissingServiceException(StringDecoder.decode(""));
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Only MissingResourceException is caught here; a failed null check propagates to
     * getCountryCode's caller.
     */
    private final String getLocaleCountry() {
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = this.context.getResources().getConfiguration().getLocales().get(0);
            } else {
                Resources resources = this.context.getResources();
                NullChecks.checkNotNull(resources, StringDecoder.decode(""));
                Configuration configuration = resources.getConfiguration();
                NullChecks.checkNotNull(configuration, StringDecoder.decode(""));
                locale = configuration.locale;
                NullChecks.checkNotNull(locale, StringDecoder.decode(""));
            }
            String iso3Country = locale.getISO3Country();
            NullChecks.checkNotNull(iso3Country, StringDecoder.decode(""));
            return iso3Country;
        } catch (MissingResourceException unused) {
            // getISO3Country throws for a country it has no three-letter code for; a decoded
            // fallback is returned instead.
            return StringDecoder.decode("");
        }
    }

    public final String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        // The device code and OS release are joined with decoded fixed text. A null device code is
        // appended as the text "null" by StringBuilder.
        sb.append(StringDecoder.decode(""));
        sb.append(getDeviceCode());
        sb.append(StringDecoder.decode(""));
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    public static final class CamembertauCalvados {
        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }
    }
}
