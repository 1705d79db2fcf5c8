package io.presage;

/** Told by the ad cache when an ad can't be kept or leaves it. */
public interface AdCacheListener {
    void onAdFailed();

    void onAdRemoved(Ad ad);
}
