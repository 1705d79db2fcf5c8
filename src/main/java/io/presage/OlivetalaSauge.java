/*
 * createAdView must run before release. It looks the ad's page up in the AdCache and, only when a
 * page is cached, records the ad and builds an AdView wired to the controller's MRAID URL handler.
 * release frees that view and drops the page from the cache.
 */
package io.presage;

import android.app.Activity;

import decoder.StringDecoder;

/** Makes the web view of the ad on screen from its cached page, and releases it when the ad closes. */
public final class OlivetalaSauge {

    public static final CamembertauCalvados FACTORY = new CamembertauCalvados((byte) 0);
    private final Activity activity;
    private final AdViewController controller;
    private AdView adView;
    private Ad ad;

    private OlivetalaSauge(Activity activity, AdViewController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public final AdView createAdView(Ad ad) {
        String page = AdCache.CamembertauCalvados.getInstance(activity).getPage(ad);
        // No cached page means no view and no recorded ad, so a later release does nothing.
        if (page == null) {
            return null;
        }
        this.ad = ad;
        adView = new AdView(activity);
        adView.setMraidUrlHandler(controller.getMraidUrlHandler());
        adView.loadDataWithBaseURL(ad.getOsVersion(), page, StringDecoder.decode("text/html"), StringDecoder.decode("utf-8"), null);
        return adView;
    }

    public final void release() {
        if (adView != null) {
            AdView.release(adView);
            AdCache.CamembertauCalvados.getInstance(activity).remove(ad);
        }
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

        /**
         * The only way to get an instance, since the outer constructor is private.
         */
        public static OlivetalaSauge create(Activity activity, AdViewController controller) {
            return new OlivetalaSauge(activity, controller);
        }
    }
}
