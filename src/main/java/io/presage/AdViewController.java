/*
 * Manages the ad WebViews of one ad display, keyed by string id in two parallel maps: handlers
 * holds each AdView and viewStates holds its AdViewState. The companion's create wires the parts
 * together and calls setController; addView and getMraidUrlHandler fail while controller is null.
 * addView creates, registers, sets up and loads a view. The per-view WebViewListener turns page
 * events into navigation events on StRomans and AdPageEvent reports through EventReporter, and
 * uses AdViewState so that repeated loads of the same URL and repeated redirects are not reported
 * twice.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import decoder.StringDecoder;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class AdViewController {

    public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);

    /**
     * Null until setController is called after construction.
     */
    private StVincentauChablis controller;

    /**
     * Compiled once from config.getDeviceModel(); a redirect is reported only when that string is
     * non-empty and the new URL fully matches it.
     */
    private final Pattern urlPattern;

    private final Ad config;

    private final MraidBridge scheduler;

    /**
     * handlers and viewStates share keys; addView, registerView and removeView each touch both
     * maps so that they stay in step.
     */
    private final Map<String, AdView> handlers;

    private final Map<String, AdViewState> viewStates;

    private final Salers container;

    private final StRomans registry;

    private final TommedeYenne sessionManager;

    private final EventReporter eventBus;

    private final PontlEveque activityBridge;

    private final TommedAuvergne networkMonitor;

    private AdViewController(Ad config, MraidBridge scheduler, Map<String, AdView> handlers, Map<String, AdViewState> viewStates, Salers container, StRomans registry, TommedeYenne sessionManager, EventReporter eventBus, PontlEveque activityBridge, TommedAuvergne networkMonitor) {
        this.config = config;
        this.scheduler = scheduler;
        this.handlers = handlers;
        this.viewStates = viewStates;
        this.container = container;
        this.registry = registry;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
        this.activityBridge = activityBridge;
        this.networkMonitor = networkMonitor;
        // An invalid pattern string makes Pattern.compile throw PatternSyntaxException, so
        // construction fails.
        Pattern pattern = Pattern.compile(this.config.getDeviceModel());
        this.urlPattern = pattern;
    }

    /**
     * The trailing byte is ignored; this constructor only forwards to the private one.
     */
    public AdViewController(Ad config, MraidBridge scheduler, Map handlers, Map viewStates, Salers container, StRomans registry, TommedeYenne sessionManager, EventReporter eventBus, PontlEveque activityBridge, TommedAuvergne networkMonitor, byte marker) {
        this(config, scheduler, handlers, viewStates, container, registry, sessionManager, eventBus, activityBridge, networkMonitor);
    }

    public final UrlHandler getMraidUrlHandler() {
        StVincentauChablis current = this.controller;
        if (current == null) {
            // Guards against use before setController; after the check, the controller itself is
            // returned as the UrlHandler.
            NullChecks.throwUninitialized(StringDecoder.decode(""));
        }

        return (UrlHandler)current;
    }

    /**
     * Returns true when no view state is active.
     */
    public final boolean isIdle() {
        // registerView creates views as active and onViewGone makes them inactive; views added by
        // addView start inactive, so only registered views that are still alive make this return
        // false.
        for (AdViewState state : viewStates.values()) {
            if (state.isActive()) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void addView(Taleggio taleggio) {
        AdView adView = AdView.create(taleggio);
        // A null from AdView.create is dropped silently, and nothing is put in the maps.
        if(adView == null) return;

        this.handlers.put(taleggio.getId(), adView);
        // Views created by addView start inactive, and their load and redirect tracking come from
        // the Taleggio.
        AdViewState state = new AdViewState(taleggio.isLoadTracked(), taleggio.isRedirectTracked(), taleggio.getUrl(), false, 56);
        this.viewStates.put(taleggio.getId(), state);
        // setUpView reads controller, so it only works once setController has run.
        this.setUpView(adView);
        if (taleggio.isCached()) {
            // For cached ads, enableCache runs first and the cache mode then makes the WebView
            // prefer cached content over the network.
            WebViewCache.enableCache((WebView)adView);
            WebSettings webSettings = adView.getSettings();
            NullChecks.checkNotNull(webSettings, StringDecoder.decode(""));
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Loading comes last, so the URL handler and listener are attached before the first page
        // event.
        this.load(taleggio, (WebView)adView);
    }

    private final void load(Taleggio taleggio, WebView webView) {
        // An empty URL means inline content, loaded with config.getOsVersion() as the base URL;
        // otherwise the URL itself is fetched.
        if (taleggio.getUrl().length() == 0) {
            webView.loadDataWithBaseURL(this.config.getOsVersion(), taleggio.getContent(), StringDecoder.decode(""), StringDecoder.decode(""), (String)null);
        } else {
            webView.loadUrl(taleggio.getUrl());
        }

    }

    public final void registerView(String key, AdView adView) {
        adView.setTag(key);
        this.handlers.put(key, adView);
        // Views registered from outside start active and are tracked for neither loads nor
        // redirects, so they only affect isIdle and the navigation events.
        this.viewStates.put(key, new AdViewState(false, false, StringDecoder.decode(""), true, 48));
    }

    public final void updateView(Taleggio taleggio) {
        // Unknown ids are ignored. The layout is always reapplied, but the page reloads only when
        // the Taleggio has a URL or content; with both empty, the current page stays.
        Object adView = this.handlers.get(taleggio.getId());
        if (adView != null) {
            WebView webView = (WebView)adView;
            Salers.applyLayout(webView, taleggio);
            if (taleggio.getUrl().length() > 0 || taleggio.getContent().length() > 0) {
                this.load(taleggio, webView);
            }
        }

    }

    public final void removeView(String key) {
        AdView adView = (AdView)this.handlers.get(key);
        if (adView != null) {
            // The view is destroyed before both map entries are removed; an unknown key changes
            // nothing.
            AdView.release((WebView)adView);
        }

        this.handlers.remove(key);
        this.viewStates.remove(key);
    }

    private final void setUpView(AdView adView) {
        StVincentauChablis current = this.controller;
        if (current == null) {
            NullChecks.throwUninitialized(StringDecoder.decode(""));
        }

        // Intercepted URLs go to a CompositeUrlHandler built over the controller and the activity
        // bridge.
        adView.setMraidUrlHandler((UrlHandler)(new CompositeUrlHandler(new UrlHandler[]{(UrlHandler)current, (UrlHandler)this.activityBridge})));
        adView.setClientAdapter(new WebViewListener() {
            // Holds the URL of the last page start, so onUrlChanged can pass on the page the
            // change came from.
            private String currentUrl = StringDecoder.decode("");

            @Override
            public void onPageStarted(WebView webView, String url) {

                this.currentUrl = url;
                notifyPageStarted(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                notifyPageFinished(webView, url);
            }

            @Override
            public void onUrlChanged(WebView webView, String url) {

                handleUrlChange(webView, this.currentUrl, url);
            }

            @Override
            public boolean interceptsNavigation() {
                // Always false, so AdView's overrideUrl returns false for these views.
                return false;
            }

            @Override
            public void onViewGone(WebView webView) {
                // Marks the state inactive, which can make isIdle true, and then tells the
                // MraidBridge that the view is gone.
                AdViewState viewState = viewStates.get(WebViewKeys.getKey(webView));
                if (viewState != null) {
                    viewState.onViewGone();
                }

                AdViewController.getScheduler(AdViewController.this).onViewGone(adView);
            }

        });
    }


    private final void notifyPageStarted(WebView webView, String url) {
        // The forward and back flags are computed over all views in handlers, not only this one.
        registry.sendNavigationEvent(StringDecoder.decode(""), anyCanGoForward(), anyCanGoBack(), WebViewKeys.getKey(webView), url);
    }

    private final void notifyPageFinished(WebView webView, String url) {
        String key = WebViewKeys.getKey(webView);
        registry.sendNavigationEvent(StringDecoder.decode(""), anyCanGoForward(), anyCanGoBack(), key, url);
        AdViewState state = viewStates.get(key);
        if (state != null) {
            boolean isNewLoad;
            boolean sameUrlLoaded;
            label42: {
                // sameUrlLoaded is true only when the view has already loaded and its stored URL
                // equals this one. Example: with a stored URL a, the first finish on a is a new
                // load, a second finish on a is not, and a finish on b is.
                if (state.hasLoaded()) {
                    if (NullChecks.areEqual(state.getUrl(), url)) {
                        sameUrlLoaded = true;
                        break label42;
                    }
                }

                sameUrlLoaded = false;
            }

            isNewLoad = !sameUrlLoaded;
            // A load event is sent only for load-tracked views, only on a new load, and only when
            // config.getDeviceModel() is empty, meaning no redirect pattern is in use.
            if (state.shouldReportLoad() && isNewLoad && config.getDeviceModel().length() == 0) {
                EventReporter.send(new AdPageEvent(config, url, StringDecoder.decode(""), null, null));
            }

            // Set after the check, so the very first finish always counts as a new load.
            state.markLoaded();
        }
    }

    private final void handleUrlChange(WebView webView, String currentUrl, String newUrl) {
        String key = WebViewKeys.getKey(webView);
        AdViewState state = viewStates.get(key);
        if (state != null) {
            // isRedirectReported is already true for views without redirect tracking, so those
            // views never report; a matching change is reported once, with the URL before and
            // after the change.
            if (!state.isRedirectReported()) {
                if (    config.getDeviceModel().length() > 0
                        && urlPattern.matcher((CharSequence)newUrl).matches()
                ) {
                    EventReporter.send(new AdPageEvent(config, currentUrl, StringDecoder.decode(""), config.getDeviceModel(), newUrl));
                    state.markRedirectReported();
                }

            }
        }
    }

    public final void goBack(String key) {
        AdView adView = (AdView)this.handlers.get(key);
        if (adView != null) {
            AdView view = adView;
            // Unknown keys and views with no back history are ignored.
            if (!view.canGoBack()) {
                return;
            }

            view.goBack();
        }

    }

    public final void goForward(String key) {
        AdView adView = (AdView)this.handlers.get(key);
        if (adView != null) {
            AdView view = adView;
            // Unknown keys and views with no forward history are ignored.
            if (!view.canGoForward()) {
                return;
            }

            view.goForward();
        }

    }

    /**
     * Every view that can go back steps back once.
     */
    public final void goBackAll() {
        Iterator iterator = this.handlers.values().iterator();

        while(iterator.hasNext()) {
            AdView view = (AdView)iterator.next();
            if (view.canGoBack()) {
                view.goBack();
            }
        }

    }

    /**
     * Only the bridge, the session manager and the network monitor are stopped; the views stay in
     * the maps, and removeView is what destroys them.
     */
    public final void destroy() {
        scheduler.cancel();
        sessionManager.stop();
        networkMonitor.stop();
    }

    private final boolean anyCanGoBack() {

        for (AdView view : handlers.values()) {
            if (view.canGoBack()) {
                return true;
            }
        }

        return false;
    }

    private final boolean anyCanGoForward() {

        for (AdView view: handlers.values()) {
            if (view.canGoForward()) {
                return true;
            }
        }

        return false;
    }

    public static final class CamembertauCalvados {

        public static AdViewController create(Activity activity, Ad ad, MraidBridge bridge, FrameLayout container) {
            // Both maps are synchronized LinkedHashMaps shared with StRomans, so the registry and
            // the controller see the same entries in insertion order.
            Map handlers = Collections.synchronizedMap((Map)(new LinkedHashMap()));
            NullChecks.checkNotNull(handlers, StringDecoder.decode(""));
            Map viewStates = Collections.synchronizedMap((Map)(new LinkedHashMap()));
            NullChecks.checkNotNull(viewStates, StringDecoder.decode(""));
            Salers salers = new Salers(activity, container, ad);
            StRomans registry = new StRomans(handlers, viewStates);
            Context applicationContext = activity.getApplicationContext();
            NullChecks.checkNotNull(applicationContext, StringDecoder.decode(""));
            // The session manager receives the application context, while the network monitor
            // receives the activity itself.
            TommedeYenne sessionManager = new TommedeYenne(applicationContext, registry);
            PontlEveque activityBridge = new PontlEveque(activity, bridge);
            TommedAuvergne netowrkManager = new TommedAuvergne((Context)activity, registry);

            AdViewController manager = new AdViewController(ad, bridge, handlers, viewStates, salers, registry, sessionManager, EventReporter.INSTANCE, activityBridge, netowrkManager, (byte) 0);
            // The controller needs the finished manager, so it is created afterwards and attached
            // through setController before create returns.
            StVincentauChablis stVincentauChablis = new StVincentauChablis(manager, registry);
            setController(manager, stVincentauChablis);
            return manager;
        }

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

    }
    /**
     * Static accessors that give outside code access to private state and methods; setController
     * is the route create uses to attach the controller.
     */
    public static final Map getViewStates(AdViewController adConstrollerManager) {
        return adConstrollerManager.viewStates;
    }

    public static final void callNotifyPageFinished(AdViewController adConstrollerManager, WebView webView, String url) {
        adConstrollerManager.notifyPageFinished(webView, url);
    }

    public static final void callHandleUrlChange(AdViewController adConstrollerManager, WebView webView, String currentUrl, String newUrl) {
        adConstrollerManager.handleUrlChange(webView, currentUrl, newUrl);
    }

    public static final void setController(AdViewController adConstrollerManager, StVincentauChablis controller) {
        adConstrollerManager.controller = controller;
    }

    public static final MraidBridge getScheduler(AdViewController adConstrollerManager) {
        return  adConstrollerManager.scheduler;
    }

    public static final void callNotifyPageStarted(AdViewController adConstrollerManager, WebView webView, String url) {
        adConstrollerManager.notifyPageStarted(webView, url);
    }

}
