/*
 * Runs the whole interstitial flow: PresageSdk start, InterstitialAd load and show, and the
 * InterstitialActivity screen. Each test uses a local AdServer serving a private copy of the stub
 * data, so serve can rewrite the settings or ad list that later requests see. The callback is a
 * dynamic proxy that records each method name followed by its first argument, so an error with
 * code 5 shows as onAdError5. started, loaded and adScreen must be used in that order, since each
 * builds on the previous step.
 */
package io.presage;

import static io.presage.StandInTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final List<String> events = new ArrayList<>();
    /**
     * A null argument array means a method with no parameters, which is recorded by name alone.
     */
    final PresageInterstitialCallback callback = (PresageInterstitialCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PresageInterstitialCallback.class}, (p, m, a) -> events.add(m.getName() + (a == null ? "" : a[0])));
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdServer server;
    File data, record;

    @Before public void startStandIn() throws Exception {
        data = tmp.newFolder();
        // Copied into the temp folder so that rewriting files here never changes the shared stub
        // files.
        for (File f : new File("stubs/server/data").listFiles()) Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        record = tmp.newFile();
        server = new AdServer(data, record);
        System.setProperty("presage.server", "http://127.0.0.1:" + server.start(0));
        // The SDK's initialised flag and the cache and store singletons are static, so they are
        // reset to keep one test's start from carrying into the next.
        setStaticField(PresageSdk.class, "initialized", false);
        setStaticField(AdCache.class, "instance", null);
        CapGrisNez.setInstance(null);
    }

    @After public void stopStandIn() {
        server.stop();
    }

    void serve(String name, String json) throws Exception {
        Files.writeString(new File(data, name).toPath(), json);
    }

    InterstitialAd started() throws Exception {
        PresageSdk.start(activity);
        // The ad is created only after initialisation finishes, so its first load sees the
        // settings.
        await(PresageSdk::isInitialized);
        InterstitialAd interstitial = new InterstitialAd(activity, new AdConfig("unit-7"));
        interstitial.setCallback(callback);
        return interstitial;
    }

    InterstitialAd loaded() throws Exception {
        InterstitialAd interstitial = started();
        // show begins the load; the helper then polls until the ad reports it is loaded.
        interstitial.show();
        await(interstitial::isAdLoaded);
        return interstitial;
    }

    ActivityController<InterstitialActivity> adScreen(InterstitialAd interstitial) {
        // showAd starts the ad screen from the host activity. The intent is read from the shadow
        // and built through setup, which runs create, start and resume.
        interstitial.showAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup();
    }

    @Test public void showLoadsTheAdAndItsPage() throws Exception {
        loaded();
        assertEquals(List.of("onAdAvailable", "onAdLoaded"), events);
        String sent = Files.readString(record.toPath());
        // The recorded requests must include the ad request with this unit id and the fetch of the
        // ad page.
        assertTrue(sent, sent.contains("\"ad_unit_id\":\"unit-7\"") && sent.contains("GET /ad.html"));
    }

    @Test public void showAdPutsThePageOnTheAdScreen() throws Exception {
        InterstitialAd interstitial = loaded();
        ActivityController<InterstitialActivity> screen = adScreen(interstitial);
        ViewGroup container = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        AdView ad = (AdView) container.getChildAt(container.getChildCount() - 1);
        // The page's HTML is loaded as data with ad.html as its base URL.
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().baseUrl.endsWith("/ad.html"));
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("Build your world"));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility()); // can_skip: close control at once
        screen.get().onBackPressed();
        assertFalse(screen.get().isFinishing()); // back is ignored while the ad's view is active
        screen.pause().stop().destroy();
        assertEquals("onAdDisplayed", events.get(events.size() - 1)); // the closing event's name is hidden: ""
    }

    /**
     * With a 3000 ms close delay, only time while the screen is resumed counts. That is 1000 ms,
     * then nothing during the 5000 ms pause, then 1900 ms, for a total of 2900 ms with the control
     * still hidden. The next 200 ms bring the total to 3100 ms and show it.
     */
    @Test public void closeControlShowsAfterItsDelayClosesAndOpensTheNextAd() throws Exception {
        serve("settings.json", "{\"enabled\": true, \"ready\": true, \"overlay\": {\"close_delay_ms\": 3000}}");
        // ${server} in these files is replaced with the server's own address when they are served.
        serve("ads.json", "{\"ads\": [{\"session_id\": \"s1\", \"app_id\": \"a\", \"os_version\": \"${server}/ad.html\"},"
                + " {\"session_id\": \"s2\", \"app_id\": \"a\", \"os_version\": \"${server}/ad.html\"}]}");
        InterstitialAd interstitial = loaded();
        ActivityController<InterstitialActivity> screen = adScreen(interstitial);
        ViewGroup container = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        View close = container.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(screen.get().isFinishing());
        assertFalse(interstitial.isAdLoaded());
        // Closing starts a new ad screen from this one. Its intent carries the ads not yet shown
        // under io.presage.ads, so s2 comes first.
        List<Ad> next = (List<Ad>) shadowOf(screen.get()).getNextStartedActivity().getSerializableExtra("io.presage.ads");
        assertEquals("s2", next.get(0).getSessionId());
    }

    @Test public void showReportsWhyItCannotLoad() throws Exception {
        InterstitialAd interstitial = new InterstitialAd(activity, new AdConfig("u"));
        interstitial.setCallback(callback);
        // This show runs before any start and records onAdError5.
        interstitial.show();
        // With the settings file gone, the next start cannot get settings, and show records
        // onAdError6.
        new File(data, "settings.json").delete();
        PresageSdk.start(activity);
        interstitial.show();
        await(() -> events.size() == 2);
        // Settings that disable the SDK make the third show record onAdError2.
        serve("settings.json", "{\"enabled\": false}");
        PresageSdk.start(activity);
        await(PresageSdk::isInitialized);
        interstitial.show();
        await(() -> events.size() == 3);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, onAdError1 is recorded at once, so no await comes before the
        // final check.
        interstitial.show();
        assertEquals(List.of("onAdError5", "onAdError6", "onAdError2", "onAdError1"), events);
    }

    @Test public void adsThatCannotBeShown() throws Exception {
        InterstitialAd interstitial = started();
        // showAd before any load records onAdNotLoaded. An empty ad list then gives
        // onAdNotAvailable.
        interstitial.showAd();
        serve("ads.json", "{\"ads\": []}");
        interstitial.show();
        await(() -> events.size() == 2);
        serve("ads.json", "{\"ads\": [{\"session_id\": \"s\", \"os_version\": \"${server}/ad.html\"}]}");
        // An ad without app_id is available but is not loaded.
        interstitial.show();
        await(() -> events.size() == 4);
        // An ad whose page is gone.html is available, then ends with onAdError4 and onAdError0.
        serve("ads.json", "{\"ads\": [{\"session_id\": \"s\", \"app_id\": \"a\", \"os_version\": \"${server}/gone.html\"}]}");
        interstitial.show();
        await(() -> events.size() == 7);
        assertEquals(List.of("onAdNotLoaded", "onAdNotAvailable", "onAdAvailable", "onAdNotLoaded",
                "onAdAvailable", "onAdError4", "onAdError0"), events);
    }
}
