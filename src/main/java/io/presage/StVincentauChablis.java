/*
 * Turns MRAID commands about child web views into AdViewController calls. A params JSON becomes a
 * Taleggio placed in the parent of a registered view, and it is added or updated depending on
 * whether its id is already known. The other commands remove a view or move it back or forward in
 * its history. At least one registered view must already be attached, because it supplies the
 * container.
 */
package io.presage;

import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StVincentauChablis extends MraidCommandHandler {

    private final AdViewController manager;

    private final StRomans registry;

    public StVincentauChablis(AdViewController manager, StRomans registry) {
        super(AdViewController.getScheduler(manager));
        this.manager = manager;
        this.registry = registry;
    }

    @Override
    public final void onParams(Map<String, String> map, String json) {
        Taleggio taleggio;
        try {
            // Invalid JSON from the page surfaces as IllegalArgumentException, and no view is
            // touched.
            taleggio = new Taleggio(container(), new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // A known id updates that view instead of adding a second view under the same id.
        if (AdViewController.getViewStates(manager).containsKey(taleggio.getId())) {
            manager.updateView(taleggio);
        } else {
            manager.addView(taleggio);
        }
    }

    @Override
    public final void onEvent(String key) {
        manager.removeView(key);
    }

    @Override
    public final void onFailure(String key, String value) {
        // The failure callback is used here as the go-back command; its value argument is ignored,
        // as is the result value below.
        manager.goBack(key);
    }

    @Override
    public final void onResult(String key, String value) {
        manager.goForward(key);
    }

    /**
     * Returns the parent of the first attached registered view, so map iteration order decides
     * which parent is used when several views are attached. If none is attached, it throws
     * IllegalStateException.
     */
    private ViewGroup container() {
        for (AdView view : registry.views.values()) {
            if (view.getParent() != null) {
                return (ViewGroup) view.getParent();
            }
        }
        throw new IllegalStateException();
    }
}
