package io.presage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import decoder.StringDecoder;

import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.List;

public final class ParmigianoReggiano {
    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);
    private final StMarcellin.CamembertauCalvados viewFactory;
    private final OlivetalaSauge.CamembertauCalvados bridgeFactory;
    private final FourmedAmbert settingsProvider;
    private final PasdelEscalette webViewManager;
    private final InterstitialActivity.CamembertauCalvados activityFactory;
    private final BoulettedAvesnes contextHelper;
    private final RouedeBrie tracker;
    private final PaletdeBourgogne overlayFactory;
    private boolean ready;
    private final InterstitialActivity activity;
    private boolean canSkip;
    private AdView webView;
    private List<BriedeMelun> adList;
    private OlivetalaSauge webBridge;
    private StMarcellin viewController;
    private BriedeMelun advert;
    private OlivetCendre overlay;

    private ParmigianoReggiano(final InterstitialActivity interstitialActivity, final StMarcellin.CamembertauCalvados camembertauCalvados, final OlivetalaSauge.CamembertauCalvados camembertauCalvados2, final FourmedAmbert fourmedAmbert, final PasdelEscalette pasdelEscalette, final BoulettedAvesnes contextHelper, final PaletdeBourgogne paletdeBourgogne, final InterstitialActivity.CamembertauCalvados activityFactory, final RouedeBrie routedeBrie) {
        super();
        this.activity = interstitialActivity;
        this.viewFactory = camembertauCalvados;
        this.bridgeFactory = camembertauCalvados2;
        this.settingsProvider = fourmedAmbert;
        this.webViewManager = pasdelEscalette;
        this.contextHelper = contextHelper;
        this.overlayFactory = paletdeBourgogne;
        this.activityFactory = activityFactory;
        this.tracker = routedeBrie;
        this.ready = true;
        this.adList = new ArrayList<BriedeMelun>();
    }

    public ParmigianoReggiano(final InterstitialActivity interstitialActivity) {
        this(interstitialActivity, StMarcellin.Companion, OlivetalaSauge.FACTORY, FourmedAmbert.INSTANCE, new PasdelEscalette(), BoulettedAvesnes.INSTANCE, PaletdeBourgogne.INSTANCE, InterstitialActivity.companion, RouedeBrie.INSTANCE);
    }

    public final void show(final RaclettedeSavoie raclettedeSavoie, final List<BriedeMelun> adList) {
        this.adList = adList;
        this.advert = this.selectAdvert();
        final BriedeMelun advert = this.advert;
        if (advert == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.activity.setAdvert(advert);
        this.createOverlay(raclettedeSavoie);
        final Activity activity = (Activity)this.activity;
        final Context applicationContext = this.activity.getApplicationContext();
        final StMarcellin create = StMarcellin.CamembertauCalvados.create(activity, advert, new RacletteSuisse(applicationContext), (FrameLayout)raclettedeSavoie);
        this.viewController = create;
        this.webBridge = OlivetalaSauge.CamembertauCalvados.create((Activity)this.activity, create);
        final OlivetalaSauge webBridge = this.webBridge;
        final AdView webView = webBridge.createAdView(advert);
        if (webView == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.webView = webView;
        String carrier;
        if (((CharSequence)advert.getCarrier()).length() > 0) {
            carrier = advert.getCarrier();
        }
        else {
            carrier = StringDecoder.decode("");
        }
        create.registerView(carrier, webView);
        final EtivazGruyereSuisse settings = FourmedAmbert.getSettings((Context)this.activity);
        if (settings == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.applySettings(settings, advert);
        this.handleCloseButton(webView);
        raclettedeSavoie.addView((View)webView, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -1));
        this.webViewManager.start();
    }

    private final BriedeMelun selectAdvert() {
        return AdSelector.select(this.adList);
    }

    private final void applySettings(final EtivazGruyereSuisse etivazGruyereSuisse, final BriedeMelun briedeMelun) {
        this.canSkip = etivazGruyereSuisse.canSkip();
        this.ready = etivazGruyereSuisse.isReady();
        this.setupWebView(etivazGruyereSuisse, briedeMelun);
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.configure(etivazGruyereSuisse.getOverlayConfig());
        }
    }

    private final void setupWebView(final EtivazGruyereSuisse etivazGruyereSuisse, final BriedeMelun briedeMelun) {
        if (etivazGruyereSuisse.isDebugEnabled() && briedeMelun.isTestMode()) {
            final PasdelEscalette webViewManager = this.webViewManager;
            final Application application = this.activity.getApplication();
            webViewManager.register(application);
            final PasdelEscalette webViewManager2 = this.webViewManager;
            final AdView webView = this.webView;
            webViewManager2.attach((WebView)webView);
        }
    }

    private final void handleCloseButton(final AdView adView) {
        if (!adView.getShowSdkCloseButton()) {
            this.resume();
        }
    }

    @SuppressLint({ "RtlHardcoded" })
    private final void createOverlay(final RaclettedeSavoie raclettedeSavoie) {
        final BriedeMelun advert = this.advert;
        String advertisingId;
        if (advert == null || (advertisingId = advert.getAdvertisingId()) == null) {
            advertisingId = StringDecoder.decode("");
        }
        this.overlay = PaletdeBourgogne.createOverlay(this, (FrameLayout)raclettedeSavoie, BoulettedAvesnes.fromContext((Context)this.activity), advertisingId);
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
        if (this.adList.size() > 1) {
            this.adList.remove(0);
            InterstitialActivity.CamembertauCalvados.start((Context)this.activity, this.adList);
        }
    }

    public final void close() {
        final OlivetalaSauge webBridge = this.webBridge;
        webBridge.release();
        this.removeFirstAdvert();
        this.activity.finish();
    }

    public final void onBackPressed() {
        if (this.canClose() && this.ready) {
            this.activity.finish();
        }
    }

    private final boolean canClose() {
        final StMarcellin viewController = this.viewController;
        return viewController == null || viewController.isIdle();
    }

    public final void destroy() {
        final StMarcellin viewController = this.viewController;
        if (viewController != null) {
            viewController.destroy();
        }
        final OlivetCendre overlay = this.overlay;
        if (overlay != null) {
            overlay.destroy();
        }
        final BriedeMelun advert = this.advert;
        String sessionId;
        if (advert == null || (sessionId = advert.getSessionId()) == null) {
            sessionId = StringDecoder.decode("");
        }
        RouedeBrie.track(new RomansPartDieu(sessionId, StringDecoder.decode("")));
        RouedeBrie.release(sessionId);
        this.webViewManager.stop();
    }

    public final boolean isSkippable() {
        final StMarcellin viewController = this.viewController;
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
