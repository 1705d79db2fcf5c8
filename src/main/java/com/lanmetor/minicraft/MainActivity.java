/*
 * Launch screen that starts the consent flow and the ad SDK, then requests an interstitial and
 * displays it as soon as it loads. Consent setup runs first, then PresageSdk.start, and only then
 * is the InterstitialAd built from the ad_unit_id resource. The activity is its own callback, so
 * every ad event comes back to the methods below.
 */
package com.lanmetor.minicraft;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.presage.InterstitialAd;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.interstitial.PresageInterstitialCallback;

public class MainActivity extends Activity implements PresageInterstitialCallback {
    private static final String TAG = "MainActivity";
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApGDPRInitializer.getInstance().initAndShowApGdpr(this);
        PresageSdk.start(this);
        interstitial = new InterstitialAd(this, new AdConfig(getString(R.string.ad_unit_id)));
        // The callback is set before show() so that load events from this request reach this
        // activity.
        interstitial.setCallback(this);
        interstitial.show();
    }

    @Override
    public void onAdLoaded() {
        // The ad is displayed from here through showAd, right after loading; every other callback
        // only logs.
        interstitial.showAd();
    }

    @Override
    public void onAdAvailable() {
        Log.d(TAG, "ad available");
    }

    @Override
    public void onAdNotAvailable() {
        Log.d(TAG, "no ad available");
    }

    @Override
    public void onAdNotLoaded() {
        Log.d(TAG, "ad not loaded");
    }

    @Override
    public void onAdDisplayed() {
        Log.d(TAG, "ad displayed");
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "ad closed");
    }

    @Override
    public void onAdError(int code) {
        Log.d(TAG, "ad error " + code);
    }
}
