/*
 * Callbacks for one interstitial's availability, load, display and close; onAdError receives an
 * integer code.
 */
package io.presage.interstitial;

/** The app's listener of an interstitial's load and show. */
public interface PresageInterstitialCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
