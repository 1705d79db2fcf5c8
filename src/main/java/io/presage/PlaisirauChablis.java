package io.presage;

public final class PlaisirauChablis implements SaintNectaire {

    private final SaintNectaire[] handlers;

    public PlaisirauChablis(SaintNectaire[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public final boolean dispatch(String url, AdView adView, CantalEntreDeux cantalEntreDeux) {
        for (SaintNectaire handler : handlers) {
            if (handler.dispatch(url, adView, cantalEntreDeux)) {
                return true;
            }
        }
        return false;
    }
}
