/*
 * Loads and then shows a full-screen ad for one placement, reporting each outcome to an optional
 * PresageInterstitialCallback. show checks the network and SDK state, or waits for SDK
 * initialization. loadAd then fetches a Profig on a background job, requestAds asks the
 * AdRequester for ads, and loadAds hands a valid batch to AdCache, whose onLoaded sets adLoaded.
 * showAd checks the state again, subscribes onAdEvent to each ad's session, and starts
 * InterstitialActivity with the list. adLoaded and ads are the shared state: the load path sets
 * them, and showAd and onAdRemoved clear them.
 */
package io.presage;

import android.app.Activity;
import android.content.Context;

import decoder.StringDecoder;

import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.PresageSdkInitCallback;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InterstitialAd implements AdCacheListener {

    public static final CamembertauCalvados accessTag = new CamembertauCalvados((byte) 0);
    private final Activity activity;
    /**
     * Set only when AdCache reports the batch loaded; cleared by showAd and onAdRemoved. canShow
     * requires it to be true.
     */
    private boolean adLoaded;
    private final AdSessionEvents sessionEvents;
    /**
     * The last batch passed to the cache. showAd subscribes to each ad's session and passes this
     * list to InterstitialActivity.
     */
    private List<Ad> ads;
    private final AdConfig config;
    private final AdCache cacheLoader;
    private PresageInterstitialCallback callback;
    private final Connectivity connectivity;
    private final EventReporter eventBus;
    private final AdRestriction restriction;
    /**
     * Placement text sent with each ad request; it starts as a decoded default and setPlacement
     * replaces it.
     */
    private String placement;
    /**
     * Fixed at construction; the two-argument constructor passes a decoded default.
     */
    private final String placementId;
    private final MainThread mainThread;
    /**
     * Used only to register for SDK initialization outcomes; the state checks themselves use
     * PresageSdk's static methods.
     */
    private PresageSdk sdk;
    private final AdRequester requester;
    private final ProfigStore profigStore;

    /**
     * Every collaborator is passed in; the public constructors supply the shared singletons and
     * new default objects.
     */
    private InterstitialAd(Activity activity2, AdConfig adConfig, MainThread mainThread, ProfigStore profigStore, EventReporter eventReporter, AdSessionEvents sessionEvents, AdCache adCache, AdRequester requester, Connectivity connectivity, AdRestriction restriction, String str) {
        this.activity = activity2;
        this.config = adConfig;
        this.mainThread = mainThread;
        this.profigStore = profigStore;
        this.eventBus = eventReporter;
        this.sessionEvents = sessionEvents;
        this.cacheLoader = adCache;
        this.requester = requester;
        this.connectivity = connectivity;
        this.restriction = restriction;
        this.placementId = str;
        this.placement = StringDecoder.decode("");
        // Starts empty, so canShow reports onAdNotLoaded if showAd runs before any load.
        this.ads = (List) new ArrayList();
        this.sdk = PresageSdk.INSTANCE;
    }

    /**
     * These static entry points let the nested callback objects reach this instance's private load
     * steps and the adLoaded flag.
     */
    public static final void onSdkReady(InterstitialAd interstitial) {
        interstitial.loadAd();
    }

    public static final void onProfigReady(InterstitialAd interstitial, Profig profig) {
        interstitial.requestAds(profig);
    }

    public static final void onAdsReady(InterstitialAd interstitial, List list) {
        interstitial.loadAds(list);
    }

    public static final Profig getProfig(InterstitialAd interstitial) {
        return interstitial.resolveProfig();
    }

    public static final void markLoaded(InterstitialAd interstitial) {
        interstitial.adLoaded = true;
    }

    public final boolean isAdLoaded() {
        return this.adLoaded;
    }

    public final void setPlacement(String str) {
        this.placement = str;
    }

    public final void setCallback(PresageInterstitialCallback presageInterstitialCallback) {
        this.callback = presageInterstitialCallback;
    }

    public final PresageInterstitialCallback getCallback() {
        return this.callback;
    }

    /**
     * Default wiring: shared singletons, an AdCache obtained for the activity, and a new
     * requester, connectivity check and restriction check.
     */
    public InterstitialAd(Activity activity2, AdConfig adConfig, String str) {
        this(activity2, adConfig, MainThread.INSTANCE, ProfigStore.INSTANCE, EventReporter.INSTANCE, AdSessionEvents.INSTANCE, AdCache.CamembertauCalvados.getInstance(activity2), new AdRequester(activity2), new NetworkConnectivity(), new AdRestriction(), str);
    }

    public InterstitialAd(Activity activity2, AdConfig adConfig) {
        this(activity2, adConfig, StringDecoder.decode(""));
    }

    /**
     * AdCacheListener hook; it reports error code 4, which nothing else in this class uses.
     */
    @Override
    public final void onAdFailed() {
        PresageInterstitialCallback presageInterstitialCallback = this.callback;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdError(4);
        }
    }

    private static boolean isSdkMissing() {
        return !PresageSdk.isInitialized();
    }

    /**
     * Starts loading only; displaying is done by showAd. When offline, code 1 is reported and
     * nothing else runs. An SDK still initializing defers loadAd to the init listener, an SDK not
     * yet initialized reports code 5, and otherwise loadAd runs at once.
     */
    public final void show() {
        if (!checkConnectivity()) {
            // Initializing is checked before missing, because an SDK that is still initializing is
            // also not yet initialized and would otherwise report 5.
            if (PresageSdk.isInitializing()) {
                registerSdkCallback();
            } else if (isSdkMissing()) {
                PresageInterstitialCallback presageInterstitialCallback = this.callback;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(5);
                }
            } else {
                loadAd();
            }
        }
    }

    private final void registerSdkCallback() {
        // The listener maps the three init outcomes to loadAd, code 5, or code 6.
        this.sdk.addSdkInitCallback(new PresageSdkInitCallback() {
            @Override
            public final void onSdkNotInitialized() {
                PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(5);
                }
            }

            @Override
            public final void onSdkInitialized() {
                InterstitialAd.onSdkReady(InterstitialAd.this);
            }

            @Override
            public final void onSdkInitFailed() {
                PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(6);
                }
            }
        });
    }

    private final void loadAd() {
        MainThread.prepare();
        // Passes the loaded Profig, which may be null, on to requestAds.
        final class ProfigResultHandler extends BaseLambda implements UnaryFunction {
            ProfigResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                handle((Profig) o);
                return VoidResult.INSTANCE;
            }

            private void handle(Profig profig) {
                InterstitialAd.onProfigReady(InterstitialAd.this, profig);
            }
        }
        // Reference to getProfig(InterstitialAd), run before the result handler
        final class ProfigLoader extends FunctionRef implements Task {
            ProfigLoader(InterstitialAd interstitial) {
                super(0, interstitial);
            }

            @Override
            public final Object invoke() {
                return load();
            }

            /**
             * Calls resolveProfig on the InterstitialAd given as the receiver, on whatever thread
             * AsyncJob runs it.
             */
            private Profig load() {
                return InterstitialAd.getProfig((InterstitialAd) receiver);
            }

            @Override
            public final DeclarationOwner getOwner() {
                return ClassReferences.of(InterstitialAd.class);
            }

            @Override
            public final String getName() {
                return StringDecoder.decode("");
            }

            @Override
            public final String getSignature() {
                return StringDecoder.decode("");
            }
        }
        // Only a success handler is chained here, and it receives the loader's return value.
        AsyncJob.CamembertauCalvados.execute(new ProfigLoader(this)).onSuccess(new ProfigResultHandler());
    }

    /**
     * Reads the stored Profig. If there is none, it calls ProfigStore.update and reads the store
     * again; the result can still be null.
     */
    private final Profig resolveProfig() {
        Profig profig = ProfigStore.get(this.activity);
        if (profig == null) {
            ProfigStore.update(this.activity);
            profig = ProfigStore.get(this.activity);
        }
        return profig;
    }

    /**
     * A null Profig reports code 3 and a disabled one reports code 2. Otherwise an event is posted
     * and ads are requested.
     */
    private final void requestAds(Profig profig) {
        if (profig == null) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(3);
            }
        } else if (!profig.isEnabled()) {
            PresageInterstitialCallback presageInterstitialCallback2 = this.callback;
            if (presageInterstitialCallback2 != null) {
                presageInterstitialCallback2.onAdError(2);
            }
        } else {
            // Posted before the request, so it is sent whether or not ads arrive; EventReporter
            // drops it if it was never initialized.
            EventReporter.post(new NamedEvent(StringDecoder.decode("")));
            final class AdsResultHandler extends BaseLambda implements UnaryFunction {
                AdsResultHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    handle((AdResponse) o);
                    return VoidResult.INSTANCE;
                }

                /**
                 * A non-empty response fires onAdAvailable first, then hands the ads, through
                 * AdSelector.toMutableList, to loadAds. An empty response reports onAdNotAvailable
                 * only.
                 */
                private void handle(AdResponse response) {
                    if (!response.getAds().isEmpty()) {
                        PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                        if (presageInterstitialCallback != null) {
                            presageInterstitialCallback.onAdAvailable();
                        }
                        InterstitialAd.onAdsReady(InterstitialAd.this, AdSelector.toMutableList(response.getAds()));
                        return;
                    }
                    PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                    if (presageInterstitialCallback != null) {
                        presageInterstitialCallback.onAdNotAvailable();
                    }
                }
            }
            // Any request failure reports code 0; the failure value itself is ignored.
            final class LoadErrorHandler extends BaseLambda implements UnaryFunction {
                LoadErrorHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    handle();
                    return VoidResult.INSTANCE;
                }

                private void handle() {
                    PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                    if (presageInterstitialCallback != null) {
                        presageInterstitialCallback.onAdError(0);
                    }
                }
            }
            // The request carries the fixed placement id, the config, and the placement text
            // current at this moment.
            this.requester.request(this.placementId, this.config, this.placement).onError((UnaryFunction) new LoadErrorHandler()).onSuccess((UnaryFunction) new AdsResultHandler());
        }
    }

    /**
     * A single ad with an empty app id rejects the whole batch with one onAdNotLoaded, leaving ads
     * and adLoaded unchanged. For example, ads with app ids "a" and "" are never cached.
     */
    private final void loadAds(List<Ad> list) {
        for (Ad ad : list) {
            if (ad.getAppId().length() == 0) {
                PresageInterstitialCallback presageInterstitialCallback = this.callback;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdNotLoaded();
                }
                return;
            }
        }
        // ads is replaced before caching starts, but canShow still refuses it until onLoaded sets
        // adLoaded.
        this.ads = AdSelector.toMutableList((Collection) list);
        // This instance is also the cache listener, so onAdRemoved and onAdFailed come back here.
        this.cacheLoader.load((AdCacheListener) this, list, new AdCacheCallback() {
            @Override
            public final void onLoaded() {
                InterstitialAd.markLoaded(InterstitialAd.this);
                PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdLoaded();
                }
            }

            @Override
            public final void onFailed() {
                PresageInterstitialCallback presageInterstitialCallback = InterstitialAd.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(0);
                }
            }
        });
    }

    @Override
    public final void onAdRemoved(Ad ad) {
        this.adLoaded = false;
        this.ads.remove(ad);
    }

    /**
     * canShow runs before the connectivity check, so its callbacks come first. A device that
     * passes canShow but is offline reports code 1 and shows nothing.
     */
    public final void showAd() {
        MainThread.prepare();
        if (canShow() && !checkConnectivity()) {
            EventReporter.post(new NamedEvent(StringDecoder.decode("")));
            // Cleared before the activity starts, so a second showAd reports onAdNotLoaded instead
            // of showing the same batch again.
            this.adLoaded = false;
            // Reference to onAdEvent(AdSessionEvent) on the given InterstitialAd
            final class AdEventForwarder extends FunctionRef implements UnaryFunction {
                AdEventForwarder(InterstitialAd interstitial) {
                    super(1, interstitial);
                }

                @Override
                public final Object invoke(Object o) {
                    forward((AdSessionEvent) o);
                    return VoidResult.INSTANCE;
                }

                private void forward(AdSessionEvent event) {
                    ((InterstitialAd) receiver).onAdEvent(event);
                }

                @Override
                public final DeclarationOwner getOwner() {
                    return ClassReferences.of(InterstitialAd.class);
                }

                @Override
                public final String getName() {
                    return StringDecoder.decode("");
                }

                @Override
                public final String getSignature() {
                    return StringDecoder.decode("");
                }
            }
            // A new forwarder is subscribed for every ad's session id, so events from any ad in
            // the batch reach onAdEvent.
            List<Ad> ads = this.ads;
            for (Ad sessionId : ads) {
                AdSessionEvents.listen(sessionId.getSessionId(), new AdEventForwarder(this));
            }
            // The whole list goes to the activity. InterstitialPresenter shows one ad and restarts
            // the activity with the rest.
            InterstitialActivity.CamembertauCalvados.start((Context) this.activity, ads);
        }
    }

    /**
     * Checks run in this order: SDK not initialized (5), then not loaded or no ads
     * (onAdNotLoaded), then no stored Profig (3), disabled Profig (2), restriction (7). Each
     * failure fires exactly one callback and returns false.
     */
    private final boolean canShow() {
        if (isSdkMissing()) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return false;
        }
        // Read straight from the store with no update, unlike resolveProfig, so a missing Profig
        // here reports 3 instead of being fetched.
        Profig profig = ProfigStore.get(this.activity);
        if (this.adLoaded && (!this.ads.isEmpty())) {
            if (profig == null) {
                PresageInterstitialCallback presageInterstitialCallback2 = this.callback;
                if (presageInterstitialCallback2 != null) {
                    presageInterstitialCallback2.onAdError(3);
                }
                return false;
            } else if (!profig.isEnabled()) {
                PresageInterstitialCallback presageInterstitialCallback3 = this.callback;
                if (presageInterstitialCallback3 != null) {
                    presageInterstitialCallback3.onAdError(2);
                }
                return false;
            } else if (AdRestriction.isRestricted(this.activity)) {
                PresageInterstitialCallback presageInterstitialCallback4 = this.callback;
                if (presageInterstitialCallback4 != null) {
                    presageInterstitialCallback4.onAdError(7);
                }
                return false;
            } else {
                return true;
            }
        } else {
            PresageInterstitialCallback presageInterstitialCallback5 = this.callback;
            if (presageInterstitialCallback5 != null) {
                presageInterstitialCallback5.onAdNotLoaded();
            }
            return false;
        }
    }

    /**
     * Returns true when offline, after reporting code 1; callers continue only on false.
     */
    private final boolean checkConnectivity() {
        if (this.connectivity.isConnected((Context) this.activity)) {
            return false;
        }
        PresageInterstitialCallback presageInterstitialCallback = this.callback;
        if (presageInterstitialCallback != null) {
            presageInterstitialCallback.onAdError(1);
        }
        return true;
    }

    /**
     * The event name is compared with two decoded constants. The first match fires onAdDisplayed,
     * the second fires onAdClosed, and any other name is ignored.
     */
    public void onAdEvent(AdSessionEvent event) {
        if (NullChecks.areEqual(event.getEvent(), StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdDisplayed();
            }
        } else if (NullChecks.areEqual(event.getEvent(), StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback2 = this.callback;
            if (presageInterstitialCallback2 != null) {
                presageInterstitialCallback2.onAdClosed();
            }
        }
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte b) {
            this();
        }
    }
}
