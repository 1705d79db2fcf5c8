/*
 * Keeps fetched ad pages in memory, keyed by session id, in one process-wide instance. load
 * fetches each ad's page in a background job and collects the failures, then reports each failure
 * to the listener and gives the callback a single overall result. getPage reads the pages, and
 * remove drops one and notifies the listener saved by the latest load.
 */
package io.presage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad cache: fetches the page of each ad, off the main thread, and keeps it until the ad is removed. */
public final class AdCache {

    /**
     * Created lazily by CamembertauCalvados.getInstance, which holds that class's lock.
     */
    private static AdCache instance;
    private final Context context;
    /**
     * A concurrent map because the background job writes while other threads read; null ids or
     * bodies throw NullPointerException.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private AdCacheListener listener;

    private AdCache(Context context) {
        this.context = context;
    }

    public final void load(final AdCacheListener listener, final List<Ad> ads, final AdCacheCallback callback) {
        // Replaces any earlier listener, so remove reports to whoever called load last.
        this.listener = listener;
        AsyncJob.CamembertauCalvados.execute(() -> {
            List<Ad> failed = new ArrayList<>();
            AdServerClient client = AdServerClient.create(context);
            for (Ad ad : ads) {
                Response response = client.load(ad.getOsVersion());
                if (response instanceof ErrorResponse) {
                    failed.add(ad);
                } else {
                    // If two ads share a session id, the later page overwrites the earlier one.
                    pages.put(ad.getSessionId(), response.getBody());
                }
            }
            return failed;
        }).onSuccess(failed -> {
            // Each failed ad is reported as a failure and as removed.
            for (Ad ad : (List<Ad>) failed) {
                listener.onAdFailed();
                listener.onAdRemoved(ad);
            }
            // Succeeds if at least one ad loaded: 1 failure out of 3 calls onLoaded, while an
            // empty list gives 0 < 0 and calls onFailed.
            if (((List) failed).size() < ads.size()) {
                callback.onLoaded();
            } else {
                callback.onFailed();
            }
            return VoidResult.INSTANCE;
        });
    }

    /** The page of a loaded ad, or null. */
    public final String getPage(Ad ad) {
        return pages.get(ad.getSessionId());
    }

    /** Drops a shown ad and tells the listener. */
    public final void remove(Ad ad) {
        // Notifies only when a page was present, so removing the same ad a second time does
        // nothing.
        if (pages.remove(ad.getSessionId()) != null && listener != null) {
            listener.onAdRemoved(ad);
        }
    }

    public static final class CamembertauCalvados {

        public static synchronized AdCache getInstance(Context context) {
            if (instance == null) {
                // The application context keeps the singleton from holding on to an Activity.
                instance = new AdCache(context.getApplicationContext());
            }
            return instance;
        }
    }
}
