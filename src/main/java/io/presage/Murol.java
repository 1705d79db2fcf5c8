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

public class Murol implements AdCacheListener {

    public static final CamembertauCalvados accessTag = new CamembertauCalvados((byte) 0);
    private final Activity activity;
    private boolean adLoaded;
    private final RouedeBrie adLoader;
    private List<BriedeMelun> ads;
    private final AdConfig config;
    private final TrouduCru cacheLoader;
    private PresageInterstitialCallback callback;
    private final Laguiole connectivity;
    private final Beaufort eventBus;
    private final Goudaaucumin restriction;
    private String placement;
    private final String placementId;
    private final TommeMarcdeRaisin sdkCache;
    private PresageSdk sdk;
    private final BleudAuvergnebio requester;
    private final FourmedAmbert suisseStore;

    private Murol(Activity activity2, AdConfig adConfig, TommeMarcdeRaisin tommeMarcdeRaisin, FourmedAmbert fourmedAmbert, Beaufort beaufort, RouedeBrie rouedeBrie, TrouduCru trouduCru, BleudAuvergnebio bleudAuvergnebio, Laguiole laguiole, Goudaaucumin goudaaucumin, String str) {
        this.activity = activity2;
        this.config = adConfig;
        this.sdkCache = tommeMarcdeRaisin;
        this.suisseStore = fourmedAmbert;
        this.eventBus = beaufort;
        this.adLoader = rouedeBrie;
        this.cacheLoader = trouduCru;
        this.requester = bleudAuvergnebio;
        this.connectivity = laguiole;
        this.restriction = goudaaucumin;
        this.placementId = str;
        this.placement = StringDecoder.decode("");
        this.ads = (List) new ArrayList();
        this.sdk = PresageSdk.INSTANCE;
    }

    public static final void onSdkReady(Murol murol) {
        murol.loadAd();
    }

    public static final void onSuisseReady(Murol murol, EtivazGruyereSuisse etivazGruyereSuisse) {
        murol.requestAds(etivazGruyereSuisse);
    }

    public static final void onAdsReady(Murol murol, List list) {
        murol.loadAds(list);
    }

    public static final EtivazGruyereSuisse getSuisse(Murol murol) {
        return murol.resolveSuisse();
    }

    public static final void markLoaded(Murol murol) {
        murol.adLoaded = true;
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

    public Murol(Activity activity2, AdConfig adConfig, String str) {
        this(activity2, adConfig, TommeMarcdeRaisin.INSTANCE, FourmedAmbert.INSTANCE, Beaufort.INSTANCE, RouedeBrie.INSTANCE, TrouduCru.CamembertauCalvados.getInstance((Context) activity2), new BleudAuvergnebio((Context) activity2), new Langres(), new Goudaaucumin(), str);
    }

    public Murol(Activity activity2, AdConfig adConfig) {
        this(activity2, adConfig, StringDecoder.decode(""));
    }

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

    public final void show() {
        if (!checkConnectivity()) {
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
        this.sdk.addSdkInitCallback(new PresageSdkInitCallback() {
            @Override
            public final void onSdkNotInitialized() {
                PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(5);
                }
            }

            @Override
            public final void onSdkInitialized() {
                Murol.onSdkReady(Murol.this);
            }

            @Override
            public final void onSdkInitFailed() {
                PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(6);
                }
            }
        });
    }

    private final void loadAd() {
        TommeMarcdeRaisin.prepare();
        Aveyronnais.CamembertauCalvados aveyronnaisCompanion = Aveyronnais.companion;
        final class SuisseResultHandler extends BaseLambda implements UnaryFunction {
            SuisseResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                handle((EtivazGruyereSuisse) o);
                return VoidResult.INSTANCE;
            }

            private void handle(EtivazGruyereSuisse suisse) {
                Murol.onSuisseReady(Murol.this, suisse);
            }
        }
        // Reference to getSuisse(Murol), run before the result handler
        final class SuisseLoader extends FunctionRef implements Task {
            SuisseLoader(Murol murol) {
                super(0, murol);
            }

            @Override
            public final Object invoke() {
                return load();
            }

            private EtivazGruyereSuisse load() {
                return Murol.getSuisse((Murol) receiver);
            }

            @Override
            public final DeclarationOwner getOwner() {
                return ClassReferences.of(Murol.class);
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
        Aveyronnais.CamembertauCalvados.execute((Task) new SuisseLoader(this)).onSuccess((UnaryFunction) new SuisseResultHandler());
    }

    private final EtivazGruyereSuisse resolveSuisse() {
        EtivazGruyereSuisse suisse = FourmedAmbert.get((Context) this.activity);
        if (suisse == null) {
            FourmedAmbert.update((Context) this.activity);
            suisse = FourmedAmbert.get((Context) this.activity);
        }
        return suisse;
    }

    private final void requestAds(EtivazGruyereSuisse etivazGruyereSuisse) {
        if (etivazGruyereSuisse == null) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(3);
            }
        } else if (!etivazGruyereSuisse.isEnabled()) {
            PresageInterstitialCallback presageInterstitialCallback2 = this.callback;
            if (presageInterstitialCallback2 != null) {
                presageInterstitialCallback2.onAdError(2);
            }
        } else {
            Beaufort.post((AbbayedeCiteauxentiere) new Bethmale(StringDecoder.decode("")));
            final class AdsResultHandler extends BaseLambda implements UnaryFunction {
                AdsResultHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    handle((CancoillotteNature) o);
                    return VoidResult.INSTANCE;
                }

                private void handle(CancoillotteNature nature) {
                    if (!((Collection) nature.getAds()).isEmpty()) {
                        PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                        if (presageInterstitialCallback != null) {
                            presageInterstitialCallback.onAdAvailable();
                        }
                        Murol.onAdsReady(Murol.this, AdSelector.toMutableList((Collection) nature.getAds()));
                        return;
                    }
                    PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                    if (presageInterstitialCallback != null) {
                        presageInterstitialCallback.onAdNotAvailable();
                    }
                }
            }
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
                    PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                    if (presageInterstitialCallback != null) {
                        presageInterstitialCallback.onAdError(0);
                    }
                }
            }
            this.requester.request(this.placementId, this.config, this.placement).onError((UnaryFunction) new LoadErrorHandler()).onSuccess((UnaryFunction) new AdsResultHandler());
        }
    }

    private final void loadAds(List<BriedeMelun> list) {
        for (BriedeMelun briedeMelun : list) {
            if (((CharSequence) briedeMelun.getAppId()).length() == 0) {
                PresageInterstitialCallback presageInterstitialCallback = this.callback;
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdNotLoaded();
                }
                return;
            }
        }
        this.ads = AdSelector.toMutableList((Collection) list);
        this.cacheLoader.load((AdCacheListener) this, list, new VieuxLille() {
            @Override
            public final void onLoaded() {
                Murol.markLoaded(Murol.this);
                PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdLoaded();
                }
            }

            @Override
            public final void onFailed() {
                PresageInterstitialCallback presageInterstitialCallback = Murol.this.getCallback();
                if (presageInterstitialCallback != null) {
                    presageInterstitialCallback.onAdError(0);
                }
            }
        });
    }

    @Override
    public final void onAdRemoved(BriedeMelun briedeMelun) {
        this.adLoaded = false;
        this.ads.remove(briedeMelun);
    }

    public final void showAd() {
        TommeMarcdeRaisin.prepare();
        if (canShow() && !checkConnectivity()) {
            Beaufort.post((AbbayedeCiteauxentiere) new Bethmale(StringDecoder.decode("")));
            this.adLoaded = false;
            // Reference to onAdEvent(RomansPartDieu) on the given Murol
            final class AdEventForwarder extends FunctionRef implements UnaryFunction {
                AdEventForwarder(Murol murol) {
                    super(1, murol);
                }

                @Override
                public final Object invoke(Object o) {
                    forward((RomansPartDieu) o);
                    return VoidResult.INSTANCE;
                }

                private void forward(RomansPartDieu dieu) {
                    ((Murol) receiver).onAdEvent(dieu);
                }

                @Override
                public final DeclarationOwner getOwner() {
                    return ClassReferences.of(Murol.class);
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
            List<BriedeMelun> ads = this.ads;
            for (BriedeMelun sessionId : ads) {
                RouedeBrie.listen(sessionId.getSessionId(), (UnaryFunction) new AdEventForwarder(this));
            }
            InterstitialActivity.CamembertauCalvados interstitialCompanion = InterstitialActivity.companion;
            InterstitialActivity.CamembertauCalvados.start((Context) this.activity, ads);
        }
    }

    private final boolean canShow() {
        if (isSdkMissing()) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdError(5);
            }
            return false;
        }
        EtivazGruyereSuisse suisse = FourmedAmbert.get((Context) this.activity);
        if (this.adLoaded && (!this.ads.isEmpty())) {
            if (suisse == null) {
                PresageInterstitialCallback presageInterstitialCallback2 = this.callback;
                if (presageInterstitialCallback2 != null) {
                    presageInterstitialCallback2.onAdError(3);
                }
                return false;
            } else if (!suisse.isEnabled()) {
                PresageInterstitialCallback presageInterstitialCallback3 = this.callback;
                if (presageInterstitialCallback3 != null) {
                    presageInterstitialCallback3.onAdError(2);
                }
                return false;
            } else if (Goudaaucumin.isRestricted((Context) this.activity)) {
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

    public void onAdEvent(RomansPartDieu romansPartDieu) {
        if (NullChecks.areEqual((Object) romansPartDieu.getEvent(), (Object) StringDecoder.decode(""))) {
            PresageInterstitialCallback presageInterstitialCallback = this.callback;
            if (presageInterstitialCallback != null) {
                presageInterstitialCallback.onAdDisplayed();
            }
        } else if (NullChecks.areEqual((Object) romansPartDieu.getEvent(), (Object) StringDecoder.decode(""))) {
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
