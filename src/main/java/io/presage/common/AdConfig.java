/*
 * Immutable holder of the ad unit id that a placement is configured with.
 */
package io.presage.common;

/** The app's settings for one ad placement. */
public final class AdConfig {

    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
