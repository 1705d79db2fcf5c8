package io.presage;

public interface SaintNectaire {

    boolean dispatch(String url, AdView adView, CantalEntreDeux cantalEntreDeux);
}
