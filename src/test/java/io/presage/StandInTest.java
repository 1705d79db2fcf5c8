/*
 * Tests AdServerClient against a local AdServer on a free port. Each request the server gets is
 * appended to a record file as one line of method, path and body. The test also covers error
 * responses and the settings refresh triggered by the alarm broadcast. The static helpers await
 * and recorded are shared with the other tests in this package.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import io.presage.common.AdConfig;
import io.presage.common.profig.schedule.ProfigAlarmReceiver;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AdServer server;
    private File record;
    private String base;

    @Before public void startStandIn() throws IOException {
        record = File.createTempFile("record", ".txt");
        server = new AdServer(new File("stubs/server/data"), record);
        base = "http://127.0.0.1:" + server.start(0);
        System.setProperty("presage.server", base);
        // Clears the store singleton so each test starts without a store left from an earlier one.
        CapGrisNez.setInstance(null);
    }

    @After public void stopStandIn() {
        server.stop();
        System.clearProperty("presage.server");
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls until done is true, sleeping 20 ms between tries and failing after ten seconds.
        // Each pass idles the main looper so that posted callbacks can run and change the result.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> recorded(File record, int lines) throws Exception {
        // A read that throws counts as not ready yet. The full file is returned, so it may hold
        // more lines than were asked for.
        await(() -> { try { return Files.readAllLines(record.toPath()).size() >= lines; } catch (IOException e) { return false; } });
        return Files.readAllLines(record.toPath());
    }

    @Test public void adServerClientSendsEachCallToTheServer() throws Exception {
        AdServerClient client = AdServerClient.create(app);
        Response ad = client.loadAd("interstitial", new AdConfig("unit-1"), "x=1");
        assertEquals(200, ad.getStatus());
        // The server replaces ${server} with its own address, so the expected body applies the
        // same replacement to the file.
        String ads = Files.readString(new File("stubs/server/data/ads.json").toPath()).replace("${server}", base);
        assertEquals(ads, ad.getBody());
        assertTrue(client.sync(new JSONObject().put("k", 1)).getBody().contains("\"close_delay_ms\": 3000"));
        assertEquals(ads, client.load(base + "/ads.json").getBody());
        boolean[] done = new boolean[1];
        // post runs asynchronously and calls the task when it completes, so the test waits for
        // that flag.
        client.post("hello").withTask(() -> done[0] = true);
        await(() -> done[0]);
        client.postJson(new JSONObject().put("a", 2)).withTask(() -> null);
        client.report(new JSONObject().put("event", "shown")).withTask(() -> null);
        // These last three calls are not awaited and may land in any order, hence containsAll. The
        // first four lines come in call order because each of those calls finished before the next
        // began.
        client.fireAndForget(base + "/ping");
        List<String> lines = recorded(record, 7);
        assertTrue(lines.get(0), lines.get(0).matches("POST /ad \\{\"device\":.*\"ad_type\":\"interstitial\",\"ad_unit_id\":\"unit-1\",\"extras\":\"x=1\"}"));
        // A GET with no body is recorded with a trailing space after the path.
        assertEquals(List.of("POST /profig {\"k\":1}", "GET /ads.json ", "POST /post hello"), lines.subList(1, 4));
        assertTrue(lines.containsAll(List.of("POST /post_json {\"a\":2}", "POST /report {\"event\":\"shown\"}", "GET /ping ")));
    }

    @Test public void errorStatusAndUnreachableServerGiveErrorResponses() throws Exception {
        AdServerClient client = AdServerClient.create(app);
        // A 404 comes back as an ErrorResponse whose error is an IOException mentioning the
        // status.
        ErrorResponse missing = (ErrorResponse) client.load(base + "/missing.html");
        assertEquals(404, missing.getStatus());
        assertTrue(missing.getError() instanceof IOException && missing.getError().getMessage().contains("404"));
        server.stop();
        ErrorResponse down = (ErrorResponse) client.load(base + "/ads.json");
        assertTrue(down.getError() instanceof ConnectException);
        Object[] failure = new Object[1];
        boolean[] done = new boolean[1];
        // When the request fails, the mapper receives the error and the task never runs.
        client.post("lost").withMapper(e -> failure[0] = e).withTask(() -> done[0] = true);
        await(() -> failure[0] != null);
        assertTrue(failure[0] instanceof ConnectException && !done[0]);
        // Restarted so that the @After stop acts on a running server.
        server.start(0);
    }

    @Test public void alarmRefreshesSettingsFromTheServer() throws Exception {
        assertEquals(null, ProfigStore.get(app));
        // The broadcast makes the receiver fetch settings in the background, and the test polls
        // until they are stored.
        app.sendBroadcast(new Intent(app, ProfigAlarmReceiver.class));
        await(() -> ProfigStore.get(app) != null);
        Profig settings = ProfigStore.get(app);
        assertTrue(settings.isEnabled() && settings.canSkip() && settings.isReady() && !settings.isDebugEnabled());
        assertEquals(3000, settings.getOverlayConfig().getInt("close_delay_ms"));
        // PayloadBuilder's keys are hidden (""): each put replaces the one before.
        assertEquals(List.of("POST /profig {\"\":{\"\":false}}"), recorded(record, 1));
        // The alarm service's name is hidden, so scheduling cannot find it.
        assertThrows(MissingServiceException.class, () -> new ProfigAlarmScheduler(app).schedule(1000));
    }
}
