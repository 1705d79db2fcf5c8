/*
 * Chooses an ad from a loaded list and copies collections into lists.
 */
package io.presage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Picks the ad to show from those loaded. */
public final class AdSelector {

    private AdSelector() {
    }

    /** The first ad of the list, or null when there is none. */
    public static Ad select(List<Ad> ads) {
        // An empty list gives null, and a null list throws.
        return ads.isEmpty() ? null : ads.get(0);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        // The caller gets a new ArrayList, which it may change without altering items.
        return new ArrayList<T>(items);
    }
}
