/*
 * Reads the platform's ANDROID_ID secure setting. Instances come from the companion's obtain,
 * which stores the application context rather than the caller's, so a long-lived DeviceId does not
 * hold an Activity.
 */
package io.presage;

import android.content.Context;
import android.provider.Settings;

public final class DeviceId {

    public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);

    private final Context context;

    private DeviceId(Context context) {
        this.context = context;
    }

    public final String getDeviceCode() {
        // Each call queries Settings.Secure again; nothing is cached.
        return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        /**
         * The byte argument is ignored; it only delegates to the private constructor.
         */
        public CamembertauCalvados(byte marker) {
            this();
        }

        public static DeviceId obtain(Context context) {
            return new DeviceId(context.getApplicationContext());
        }
    }
}
