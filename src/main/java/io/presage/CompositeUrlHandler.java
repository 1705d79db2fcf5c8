/*
 * Chains UrlHandlers: dispatch asks each handler in array order and stops at the first one that
 * returns true.
 */
package io.presage;

public final class CompositeUrlHandler implements UrlHandler {

    private final UrlHandler[] handlers;

    public CompositeUrlHandler(UrlHandler[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public final boolean dispatch(String url, AdView adView, CantalEntreDeux cantalEntreDeux) {
        // Later handlers never see a URL an earlier handler claimed; an empty array always gives
        // false.
        for (UrlHandler handler : handlers) {
            if (handler.dispatch(url, adView, cantalEntreDeux)) {
                return true;
            }
        }
        return false;
    }
}
