/*
 * Gathers the values sent with one server call: the API key read through AppInfo.getMetaData, the
 * device code used as token, and a request id. The id is a random UUID made once per instance, so
 * every call on the same instance returns the same id.
 */
package io.presage;

import android.content.Context;

import strings.StringDecoder;

import java.util.UUID;

public final class RequestValues {

    private final Context context;
    private final String requestId = UUID.randomUUID().toString();

    public RequestValues(Context context) {
        this.context = context;
    }

    public final String getApiKey() {
        return AppInfo.getMetaData(this.context, StringDecoder.decode("io.presage.api_key"));
    }

    public final String getToken() {
        return DeviceId.Companion.obtain(this.context).getDeviceCode();
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
