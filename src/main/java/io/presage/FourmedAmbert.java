package io.presage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class FourmedAmbert {

    public static final FourmedAmbert INSTANCE = new FourmedAmbert();

    private FourmedAmbert() {
    }

    public static void update(Context context) {
        CoeurdArras payload = new CoeurdArras(new CendreduBeauzac(context), new Chambertin(context));
        Response response = Bouyssou.create(context).sync(payload.buildPayload(new Echourgnacalaliqueurdenoix(context)));
        if (response instanceof ErrorResponse) {
            throw new RuntimeException(((ErrorResponse) response).getError());
        }
        CapGrisNez.CamembertauCalvados.obtain(context).storeValue(response.getBody());
    }

    public static EtivazGruyereSuisse get(Context context) {
        String value = CapGrisNez.CamembertauCalvados.obtain(context).loadValue();
        if (value.length() == 0) {
            return null;
        }
        try {
            return new EtivazGruyereSuisse(new JSONObject(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public static EtivazGruyereSuisse getSettings(Context context) {
        return get(context);
    }
}
