/*
 * Runs one ad request as an AsyncJob and turns the server's JSON body into an AdResponse.
 */
package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;

import org.json.JSONObject;

/** Asks the ad server for ads, off the main thread. */
public final class AdRequester {

    private final Context context;

    public AdRequester(Context context) {
        // Only the application context is kept, not the caller's context.
        this.context = context.getApplicationContext();
    }

    public final AsyncJob request(final String placementId, final AdConfig config, final String placement) {
        return AsyncJob.CamembertauCalvados.execute(() -> {
            try {
                Response response = AdServerClient.create(context).loadAd(placementId, config, placement);
                if (response instanceof ErrorResponse) {
                    // An error response's own throwable is thrown, then wrapped, along with every
                    // other failure including malformed JSON, in a RuntimeException.
                    throw ((ErrorResponse) response).getError();
                }
                return new AdResponse(new JSONObject(response.getBody()));
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
    }
}
