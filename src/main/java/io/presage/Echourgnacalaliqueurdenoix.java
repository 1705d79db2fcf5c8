package io.presage;

import android.content.Context;

import strings.StringDecoder;

import java.util.UUID;

public final class Echourgnacalaliqueurdenoix {

    private final Context context;
    private final String requestId = UUID.randomUUID().toString();

    public Echourgnacalaliqueurdenoix(Context context) {
        this.context = context;
    }

    public final String getApiKey() {
        return CendreduBeauzac.getMetaData(this.context, StringDecoder.decode("io.presage.api_key"));
    }

    public final String getToken() {
        return Entrammes.Companion.obtain(this.context).getDeviceCode();
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
