/*
 * Per-view flags: whether loads and redirects are tracked, the URL the view was created with, and
 * whether the view is active, has loaded and has reported its redirect.
 */
package io.presage;

public final class AdViewState {

    private final boolean loadTracked;

    private final boolean redirectTracked;

    private final String url;

    private boolean active;

    private boolean loaded;

    private boolean redirectReported;

    /**
     * The int argument is not stored; loaded and redirectReported both start false.
     */
    public AdViewState(boolean loadTracked, boolean redirectTracked, String url, boolean active, int defaults) {
        this.loadTracked = loadTracked;
        this.redirectTracked = redirectTracked;
        this.url = url;
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final void onViewGone() {
        active = false;
    }

    public final boolean hasLoaded() {
        return loaded;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean shouldReportLoad() {
        return loadTracked;
    }

    public final void markLoaded() {
        // Stays true from then on, and url never changes, so the same-URL comparison always uses
        // the creation URL.
        loaded = true;
    }

    public final boolean isRedirectReported() {
        // True whenever redirect tracking is off, so views without tracking behave as if they had
        // already reported.
        return !redirectTracked || redirectReported;
    }

    public final void markRedirectReported() {
        redirectReported = true;
    }
}
