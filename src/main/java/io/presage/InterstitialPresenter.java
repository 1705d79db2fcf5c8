/*
 * Builds and runs the screen of InterstitialActivity for a list of ads. show picks one ad; creates
 * its overlay, view controller, web bridge and AdView; applies the stored Profig; and adds the
 * view to the container. The activity's lifecycle calls are forwarded to the overlay, controller
 * and bridge. When the ad closes, the activity restarts with the remaining list, so N ads appear
 * as N activities in turn. show must run before close, which uses the bridge that show creates.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import decoder.StringDecoder;

import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialPresenter {
    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);
    private final AdViewController.CamembertauCalvados viewFactory;
    private final OlivetalaSauge.CamembertauCalvados bridgeFactory;
    private final ProfigStore profigStore;
    private final PasdelEscalette webViewManager;
    private final InterstitialActivity.CamembertauCalvados activityFactory;
    private final BoulettedAvesnes contextHelper;
    private final AdSessionEvents tracker;
    private final PaletdeBourgogne overlayFactory;
    /**
     * Starts true and is replaced by the Profig in show; back presses finish the activity only
     * while it is true and the controller is idle.
     */
    private boolean ready;
    private final InterstitialActivity activity;
    /**
     * Copied from the Profig for each ad; isSkippable returns it.
     */
    private boolean canSkip;
    private AdView webView;
    /**
     * The list being shown, held by reference; removeFirstAdvert changes it in place.
     */
    private List<Ad> adList;
    private OlivetalaSauge webBridge;
    private AdViewController viewController;
    private Ad advert;
    private OlivetCendre overlay;

    /**
     * All collaborators are passed in; the public constructor supplies the shared instances and a
     * new PasdelEscalette.
     */
    private InterstitialPresenter(final InterstitialActivity interstitialActivity, final AdViewController.CamembertauCalvados camembertauCalvados, final OlivetalaSauge.CamembertauCalvados camembertauCalvados2, final ProfigStore profigStore, final PasdelEscalette pasdelEscalette, final BoulettedAvesnes contextHelper, final PaletdeBourgogne paletdeBourgogne, final InterstitialActivity.CamembertauCalvados activityFactory, final AdSessionEvents sessionEvents) {
        super();
        this.activity = interstitialActivity;
        this.viewFactory = camembertauCalvados;
        this.bridgeFactory = camembertauCalvados2;
        this.profigStore = profigStore;
        this.webViewManager = pasdelEscalette;
        this.contextHelper = contextHelper;
        this.overlayFactory = paletdeBourgogne;
        this.activityFactory = activityFactory;
        this.tracker = sessionEvents;
        this.ready = true;
        this.adList = new ArrayList<Ad>();
    }

    public InterstitialPresenter(final InterstitialActivity interstitialActivity) {
        this(interstitialActivity, AdViewController.Companion, OlivetalaSauge.FACTORY, ProfigStore.INSTANCE, new PasdelEscalette(), BoulettedAvesnes.INSTANCE, PaletdeBourgogne.INSTANCE, InterstitialActivity.companion, AdSessionEvents.INSTANCE);
    }

    /**
     * Order matters. The ad is chosen first because the overlay needs its advertising id. The
     * overlay exists before applySettings configures it, and webView is set before setupWebView
     * can attach it. A null ad, a null AdView, or no stored Profig throws IllegalStateException.
     */
    public final void show(final AdContainer container, final List<Ad> adList) {
        this.adList = adList;
        this.advert = this.selectAdvert();
        final Ad advert = this.advert;
        if (advert == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // The activity receives the chosen ad before any view is built.
        this.activity.setAdvert(advert);
        this.createOverlay(container);
        final Activity activity = (Activity)this.activity;
        final Context applicationContext = this.activity.getApplicationContext();
        // The controller gets an MraidBridge built on the application context, not on the
        // activity.
        final AdViewController create = AdViewController.CamembertauCalvados.create(activity, advert, new MraidBridge(applicationContext), container);
        this.viewController = create;
        this.webBridge = OlivetalaSauge.CamembertauCalvados.create((Activity)this.activity, create);
        final OlivetalaSauge webBridge = this.webBridge;
        final AdView webView = webBridge.createAdView(advert);
        if (webView == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.webView = webView;
        String carrier;
        // An empty carrier is replaced by decoded text before the view is registered with the
        // controller.
        if (((CharSequence)advert.getCarrier()).length() > 0) {
            carrier = advert.getCarrier();
        }
        else {
            carrier = StringDecoder.decode("");
        }
        create.registerView(carrier, webView);
        // Reads the stored settings only; nothing here fetches a missing Profig.
        final Profig settings = ProfigStore.getSettings(this.activity);
        if (settings == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.applySettings(settings, advert);
        // Runs after applySettings and before the view is added.
        this.handleCloseButton(webView);
        // Added last, filling the container in both directions.
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Started whether or not setupWebView registered anything with the manager.
        this.webViewManager.start();
    }

    private final Ad selectAdvert() {
        // AdSelector makes the choice; a null result is rejected by show.
        return AdSelector.select(this.adList);
    }

    private final void applySettings(final Profig profig, final Ad ad) {
        // canSkip and ready are overwritten for every ad shown.
        this.canSkip = profig.canSkip();
        this.ready = profig.isReady();
        this.setupWebView(profig, ad);
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.configure(profig.getOverlayConfig());
        }
    }

    private final void setupWebView(final Profig profig, final Ad ad) {
        // The WebView is registered and attached only when the Profig enables debugging and the ad
        // is in test mode; both conditions must hold.
        if (profig.isDebugEnabled() && ad.isTestMode()) {
            final PasdelEscalette webViewManager = this.webViewManager;
            final Application application = this.activity.getApplication();
            webViewManager.register(application);
            final PasdelEscalette webViewManager2 = this.webViewManager;
            final AdView webView = this.webView;
            webViewManager2.attach((WebView)webView);
        }
    }

    private final void handleCloseButton(final AdView adView) {
        // When the ad view has no SDK close button, resume is called on the overlay at once.
        if (!adView.getShowSdkCloseButton()) {
            this.resume();
        }
    }

    @SuppressLint({ "RtlHardcoded" })
    private final void createOverlay(final AdContainer container) {
        final Ad advert = this.advert;
        String advertisingId;
        // A missing ad or advertising id falls back to decoded text.
        if (advert == null || (advertisingId = advert.getAdvertisingId()) == null) {
            advertisingId = StringDecoder.decode("");
        }
        // The overlay gets this presenter, the container, the activity's display metrics and the
        // advertising id.
        this.overlay = PaletdeBourgogne.createOverlay(this, container, BoulettedAvesnes.fromContext(this.activity), advertisingId);
    }

    public final void pause() {
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.pause();
        }
    }

    public final void resume() {
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.resume();
        }
    }

    public final void removeFirstAdvert() {
        // Acts only with more than one ad: it drops the first, the one just shown, and starts a
        // new activity with the rest. For example, three ads restart with two, then with one, and
        // then nothing restarts.
        if (this.adList.size() > 1) {
            this.adList.remove(0);
            InterstitialActivity.CamembertauCalvados.start((Context)this.activity, this.adList);
        }
    }

    /**
     * Releases the bridge, starts the next ad if any, then finishes this activity. Requires show
     * to have run, since webBridge is used without a null check.
     */
    public final void close() {
        final OlivetalaSauge webBridge = this.webBridge;
        webBridge.release();
        this.removeFirstAdvert();
        this.activity.finish();
    }

    public final void onBackPressed() {
        // Back is ignored while the controller is busy or ready is false.
        if (this.canClose() && this.ready) {
            this.activity.finish();
        }
    }

    private final boolean canClose() {
        final AdViewController viewController = this.viewController;
        // With no controller yet, the screen counts as closable.
        return viewController == null || viewController.isIdle();
    }

    /**
     * Destroys the controller and overlay, tracks a final session event with the ad's session id,
     * calls AdSessionEvents.release for that id, and stops the WebView manager. With no ad, a
     * decoded session id is used.
     */
    public final void destroy() {
        final AdViewController viewController = this.viewController;
        if (viewController != null) {
            viewController.destroy();
        }
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.destroy();
        }
        final Ad advert = this.advert;
        String sessionId;
        if (advert == null || (sessionId = advert.getSessionId()) == null) {
            sessionId = StringDecoder.decode("");
        }
        AdSessionEvents.track(new AdSessionEvent(sessionId, StringDecoder.decode("")));
        AdSessionEvents.release(sessionId);
        this.webViewManager.stop();
    }

    /**
     * Has a side effect: it calls goBackAll on the controller first, then returns the Profig's
     * skip flag.
     */
    public final boolean isSkippable() {
        final AdViewController viewController = this.viewController;
        if (viewController != null) {
            viewController.goBackAll();
        }
        return this.canSkip;
    }

    public static final class CamembertauCalvados
    {
        private CamembertauCalvados() {
        }

        public CamembertauCalvados(final byte marker) {
            this();
        }
    }
}
