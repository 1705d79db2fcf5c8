package io.presage;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoeurdArras {

    private final CendreduBeauzac appInfo;
    private final Chambertin deviceInfo;

    public CoeurdArras(CendreduBeauzac appInfo, Chambertin deviceInfo) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Builds the JSON payload to be sent during a request to the server.
     *
     * @param echourgnacalaliqueurdenoix provides request values added to the payload
     * @return a JSONObject containing the JSON payload to be sent to the server
     */
    public final JSONObject buildPayload(Echourgnacalaliqueurdenoix echourgnacalaliqueurdenoix) {
        try {
            JSONObject payload = new JSONObject()
                    .put(StringDecoder.decode(""), CendreduBeauzac.getVersion())
                    .put(StringDecoder.decode(""), echourgnacalaliqueurdenoix.getApiKey())
                    .put(StringDecoder.decode(""), this.deviceInfo.getLanguage())
                    .put(StringDecoder.decode(""), this.deviceInfo.getCountryCode())
                    .put(StringDecoder.decode(""), this.appInfo.getPackageName())
                    .put(StringDecoder.decode(""), echourgnacalaliqueurdenoix.getToken())
                    .put(StringDecoder.decode(""), echourgnacalaliqueurdenoix.getRequestId())
                    .put(StringDecoder.decode(""), buildAppPayload())
                    .put(StringDecoder.decode(""), buildDevicePayload());
            return payload;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    private static JSONObject buildAppPayload() throws JSONException {
        return new JSONObject()
                .put(StringDecoder.decode(""), CendreduBeauzac.getOsName())
                .put(StringDecoder.decode(""), buildDisplayPayload())
                .put(StringDecoder.decode(""), CendreduBeauzac.getManufacturer())
                .put(StringDecoder.decode(""), CendreduBeauzac.getModel())
                .put(StringDecoder.decode(""), CendreduBeauzac.getOsVersion())
                .put(StringDecoder.decode(""), CendreduBeauzac.getBrand());
    }

    private static JSONObject buildDisplayPayload() throws JSONException {
        Resources system = Resources.getSystem();
        NullChecks.checkNotNull(system, StringDecoder.decode(""));
        DisplayMetrics display = system.getDisplayMetrics();
        return new JSONObject()
                .put(StringDecoder.decode(""), Float.valueOf(display.density))
                .put(StringDecoder.decode(""), display.heightPixels)
                .put(StringDecoder.decode(""), display.widthPixels);
    }

    private final JSONObject buildDevicePayload() throws JSONException {
        JSONObject permissions = new JSONObject()
                .put(StringDecoder.decode(""), this.deviceInfo.hasPermission(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), this.deviceInfo.hasPermission(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), this.deviceInfo.hasPermission(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), this.deviceInfo.hasPermission(StringDecoder.decode("")));
        return permissions;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
