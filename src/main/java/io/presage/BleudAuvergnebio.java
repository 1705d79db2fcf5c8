package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;

import org.json.JSONObject;

/** Asks the ad server for ads, off the main thread. */
public final class BleudAuvergnebio {

    private final Context context;

    public BleudAuvergnebio(Context context) {
        this.context = context.getApplicationContext();
    }

    public final Aveyronnais request(final String placementId, final AdConfig config, final String placement) {
        return Aveyronnais.CamembertauCalvados.execute(() -> {
            try {
                Response response = Bouyssou.create(context).loadAd(placementId, config, placement);
                if (response instanceof ErrorResponse) {
                    throw ((ErrorResponse) response).getError();
                }
                return new CancoillotteNature(new JSONObject(response.getBody()));
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
    }
}
