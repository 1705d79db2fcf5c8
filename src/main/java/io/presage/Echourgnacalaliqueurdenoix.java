package io.presage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import strings.StringDecoder;

import java.util.UUID;

public final class Echourgnacalaliqueurdenoix {

    private final Context context;
    private final String requestId = UUID.randomUUID().toString();

    public Echourgnacalaliqueurdenoix(Context context) {
        this.context = context;
    }

    public final String getApiKey() {
        try {
            ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(StringDecoder.decode("io.presage.api_key"));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final String getToken() {
        return Entrammes.Companion.obtain(this.context).getDeviceCode();
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
