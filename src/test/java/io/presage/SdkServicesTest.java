/*
 * Checks SDK helpers on Robolectric's application. DeviceInfo reads permissions, the device code,
 * language, country and user agent, and BleudesCausses builds endpoints whose headers use that
 * agent. PayloadBuilder builds the request payload, CapGrisNez keeps one local store per process,
 * and LinkOpener opens intent URIs only when an activity resolves them.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import java.io.IOException;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test public void deviceInfoAndEndpointsDescribeTheDevice() {
        // A fixed ANDROID_ID makes the device code, and so the user agent, predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "c0de");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        DeviceInfo device = new DeviceInfo(app);
        assertTrue(device.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE));
        // Only the network-state permission is granted, so location reads as not held.
        assertFalse(device.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals("c0de", device.getDeviceCode());
        // Robolectric's default locale is English in the United States, so the language is en and
        // the country comes back in its three-letter form.
        assertEquals("en", device.getLanguage());
        assertEquals("USA", device.getCountryCode()); // the telephony service's name is hidden: the locale's country
        String agent = "c0de" + Build.VERSION.RELEASE; // the agent's fixed parts are hidden
        assertEquals(agent, device.getUserAgent());
        BleudesCausses endpoints = BleudesCausses.Companion.create(app);
        // Only the first endpoint adds a JSON content type; both send the same user agent.
        assertEquals(Map.of("User-Agent", agent, "Content-Type", "application/json"), endpoints.getSassenageEndpoint().getHeaders());
        assertEquals(Map.of("User-Agent", agent), endpoints.getPoivreEndpoint().getHeaders());
    }

    @Test public void payloadKeysAreHiddenSoTheLastPutWins() {
        PayloadBuilder payload = new PayloadBuilder(new AppInfo(app), new DeviceInfo(app));
        assertEquals("{\"\":{\"\":false}}", payload.buildPayload(new RequestValues(app)).toString());
    }

    @Test public void localStorageKeepsOneStoreAndItsValue() {
        // Clearing the singleton makes the first obtain create the store, and later obtains return
        // that same instance.
        CapGrisNez.setInstance(null);
        CapGrisNez store = CapGrisNez.CamembertauCalvados.obtain(app);
        assertSame(store, CapGrisNez.CamembertauCalvados.obtain(app));
        assertEquals("", store.loadValue());
        store.storeValue("v1");
        // The value is read back through a new obtain, which returns the same store.
        assertEquals("v1", CapGrisNez.CamembertauCalvados.obtain(app).loadValue());
        // The data file's name is hidden: its path is the files dir itself.
        assertThrows(IOException.class, () -> store.writeDataFile("x"));
        // Reading wraps the failure in a RuntimeException, while writing throws IOException.
        assertThrows(RuntimeException.class, store::readDataFile);
    }

    @Test public void intentUriOpensOnlyAResolvableBrowsableActivity() throws Exception {
        String uri = "intent://example.com/#Intent;scheme=https;action=android.intent.action.VIEW;end";
        // No installed activity handles the VIEW https intent yet, so canOpenIntentUri is false
        // and opening starts nothing.
        assertFalse(LinkOpener.canOpenIntentUri(app, uri));
        LinkOpener.openIntentUri(app, uri);
        assertNull(shadowOf(app).getNextStartedActivity());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity resolution requires CATEGORY_DEFAULT, and the parsed intent carries
        // BROWSABLE, so the filter declares both.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        assertTrue(LinkOpener.canOpenIntentUri(app, uri));
        LinkOpener.openIntentUri(app, uri);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started intent's data is rebuilt from the intent URI's host, path and scheme.
        assertEquals(Uri.parse("https://example.com/"), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        LinkOpener.openUri(app, "https://example.com/"); // its action is hidden: nothing matches
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
