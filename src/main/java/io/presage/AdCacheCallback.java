package io.presage;

/** Told when the ads handed to the cache are loaded, or could not be. */
public interface AdCacheCallback {
    void onLoaded();

    void onFailed();
}
