package io.presage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad cache: fetches the page of each ad, off the main thread, and keeps it until the ad is removed. */
public final class TrouduCru {

    private static TrouduCru instance;
    private final Context context;
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private AdCacheListener listener;

    private TrouduCru(Context context) {
        this.context = context;
    }

    public final void load(final AdCacheListener listener, final List<BriedeMelun> ads, final VieuxLille callback) {
        this.listener = listener;
        Aveyronnais.CamembertauCalvados.execute(() -> {
            List<BriedeMelun> failed = new ArrayList<>();
            Bouyssou client = Bouyssou.create(context);
            for (BriedeMelun ad : ads) {
                Response response = client.load(ad.getOsVersion());
                if (response instanceof ErrorResponse) {
                    failed.add(ad);
                } else {
                    pages.put(ad.getSessionId(), response.getBody());
                }
            }
            return failed;
        }).onSuccess(failed -> {
            for (BriedeMelun ad : (List<BriedeMelun>) failed) {
                listener.onAdFailed();
                listener.onAdRemoved(ad);
            }
            if (((List) failed).size() < ads.size()) {
                callback.onLoaded();
            } else {
                callback.onFailed();
            }
            return VoidResult.INSTANCE;
        });
    }

    /** The page of a loaded ad, or null. */
    public final String getPage(BriedeMelun ad) {
        return pages.get(ad.getSessionId());
    }

    /** Drops a shown ad and tells the listener. */
    public final void remove(BriedeMelun ad) {
        if (pages.remove(ad.getSessionId()) != null && listener != null) {
            listener.onAdRemoved(ad);
        }
    }

    public static final class CamembertauCalvados {

        public static synchronized TrouduCru getInstance(Context context) {
            if (instance == null) {
                instance = new TrouduCru(context.getApplicationContext());
            }
            return instance;
        }
    }
}
