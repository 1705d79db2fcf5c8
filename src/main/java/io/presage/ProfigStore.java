/*
 * Fetches the SDK settings from the ad server, keeps the response body in local storage, and
 * rebuilds a Profig from that stored text on demand. update does network work through
 * AdServerClient, and the callers shown run it on a background job or thread. get only reads
 * storage.
 */
package io.presage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfigStore {

    public static final ProfigStore INSTANCE = new ProfigStore();

    private ProfigStore() {
    }

    public static void update(Context context) {
        PayloadBuilder payload = new PayloadBuilder(new AppInfo(context), new DeviceInfo(context));
        Response response = AdServerClient.create(context).sync(payload.buildPayload(new RequestValues(context)));
        // An error response aborts with a RuntimeException before anything is stored, so the
        // previously stored settings stay in place.
        if (response instanceof ErrorResponse) {
            throw new RuntimeException(((ErrorResponse) response).getError());
        }
        CapGrisNez.CamembertauCalvados.obtain(context).storeValue(response.getBody());
    }

    public static Profig get(Context context) {
        String value = CapGrisNez.CamembertauCalvados.obtain(context).loadValue();
        // Empty stored text means nothing has been stored yet, so there are no settings.
        if (value.length() == 0) {
            return null;
        }
        try {
            return new Profig(new JSONObject(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public static Profig getSettings(Context context) {
        return get(context);
    }
}
