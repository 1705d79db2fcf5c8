/*
 * Builds a server request body from three sources: per-call RequestValues, the DeviceInfo and
 * AppInfo given at construction, and static device data. buildPayload puts top-level fields plus
 * two nested objects. One holds OS, manufacturer, model, brand and display metrics; the other
 * holds four permission checks. Any throwable, JSONException included, is caught and rethrown
 * unchanged through sneakyRethrow, so callers see no wrapping and need not declare a checked
 * exception.
 */
package io.presage;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    private final AppInfo appInfo;
    private final DeviceInfo deviceInfo;

    public PayloadBuilder(AppInfo appInfo, DeviceInfo deviceInfo) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Builds the JSON payload to be sent during a request to the server.
     *
     * @param requestValues provides request values added to the payload
     * @return a JSONObject containing the JSON payload to be sent to the server
     */
    public final JSONObject buildPayload(RequestValues requestValues) {
        try {
            // put returns the same object, so the chain fills one object. A null value removes its
            // key instead of storing it, so a missing token or request id leaves that field out.
            JSONObject payload = new JSONObject()
                    .put(StringDecoder.decode(""), AppInfo.getVersion())
                    .put(StringDecoder.decode(""), requestValues.getApiKey())
                    .put(StringDecoder.decode(""), this.deviceInfo.getLanguage())
                    .put(StringDecoder.decode(""), this.deviceInfo.getCountryCode())
                    .put(StringDecoder.decode(""), this.appInfo.getPackageName())
                    .put(StringDecoder.decode(""), requestValues.getToken())
                    .put(StringDecoder.decode(""), requestValues.getRequestId())
                    .put(StringDecoder.decode(""), buildAppPayload())
                    .put(StringDecoder.decode(""), buildDevicePayload());
            return payload;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    private static JSONObject buildAppPayload() throws JSONException {
        return new JSONObject()
                .put(StringDecoder.decode(""), AppInfo.getOsName())
                .put(StringDecoder.decode(""), buildDisplayPayload())
                .put(StringDecoder.decode(""), AppInfo.getManufacturer())
                .put(StringDecoder.decode(""), AppInfo.getModel())
                .put(StringDecoder.decode(""), AppInfo.getOsVersion())
                .put(StringDecoder.decode(""), AppInfo.getBrand());
    }

    private static JSONObject buildDisplayPayload() throws JSONException {
        // System resources are not tied to any activity or to this app's configuration, so the
        // metrics describe the whole screen.
        Resources system = Resources.getSystem();
        NullChecks.checkNotNull(system, StringDecoder.decode(""));
        DisplayMetrics display = system.getDisplayMetrics();
        return new JSONObject()
                .put(StringDecoder.decode(""), Float.valueOf(display.density))
                .put(StringDecoder.decode(""), display.heightPixels)
                .put(StringDecoder.decode(""), display.widthPixels);
    }

    private final JSONObject buildDevicePayload() throws JSONException {
        // Each value is whatever hasPermission returns for a decoded permission name.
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
