/*
 * Tests AdViewController, which turns JSON view descriptions (wrapped in Taleggio) into AdView web
 * views inside one FrameLayout. The controller adds, updates and removes these views and moves
 * them back and forward. It also dispatches intercepted URLs and reports page loads and redirects.
 * EventReporter is initialised per test, so reports are posted to a local AdServer, and the record
 * file lists each request it receives as one line, in a form that StandInTest.recorded reads back.
 */
package io.presage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewControllerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(activity);
    private final Ad ad = new Ad();
    private final List<String> seen = new ArrayList<>();

    private AdServer server;
    private File record;

    @Before public void startStandIn() throws Exception {
        record = File.createTempFile("record", ".txt");
        server = new AdServer(new File("stubs/server/data"), record);
        System.setProperty("presage.server", "http://127.0.0.1:" + server.start(0));
        // Reports are sent only after this init, so it must run before any view is added.
        EventReporter.init(activity);
    }

    @After public void stopStandIn() {
        server.stop();
        // Cleared so later tests in the same JVM do not target a server that has stopped.
        System.clearProperty("presage.server");
    }

    private AdViewController screen() {
        // Each call builds a new controller over the same frame and Ad, so views from several
        // controllers share one container.
        return AdViewController.CamembertauCalvados.create(activity, ad, new MraidBridge(activity), frame);
    }

    private AdView add(AdViewController screen, String json) throws Exception {
        screen.addView(new Taleggio(frame, new JSONObject(json)));
        // Relies on addView appending the new view as the container's last child.
        return (AdView) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test public void addsUpdatesAndRemovesViewsInTheContainer() throws Exception {
        AdViewController screen = screen();
        AdView main = new AdView(activity);
        // The registered main view is not put in the frame, so only the two added views are
        // counted. It receives the JavaScript events sent for other views.
        screen.registerView("main", main);
        // org.json accepts these unquoted keys and single quotes. x becomes the left margin, and
        // url is loaded with loadUrl.
        AdView a = add(screen, "{id:'a',url:'http://ad/a',x:5,width:100,height:50}");
        // content is loaded as data instead of a URL, and cached:true sets the cache mode to
        // LOAD_CACHE_ELSE_NETWORK.
        AdView b = add(screen, "{id:'b',content:'<p>hi</p>',cached:true}");
        assertEquals(2, frame.getChildCount());
        assertEquals("a", a.getTag());
        assertEquals("http://ad/a", shadowOf(a).getLastLoadedUrl());
        assertEquals(5, ((FrameLayout.LayoutParams) a.getLayoutParams()).leftMargin);
        assertEquals("<p>hi</p>", shadowOf(b).getLastLoadDataWithBaseURL().data);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, b.getSettings().getCacheMode());

        // The update finds the view by id and applies only the given fields: a new margin of 9 and
        // a new URL.
        screen.updateView(new Taleggio(frame, new JSONObject("{id:'a',url:'http://ad/c',x:9}")));
        assertEquals(9, ((FrameLayout.LayoutParams) a.getLayoutParams()).leftMargin);
        assertEquals("http://ad/c", shadowOf(a).getLastLoadedUrl());

        // A page start in view a is passed on to the main view as JavaScript that names a's id.
        shadowOf(a).getWebViewClient().onPageStarted(a, "http://ad/c", null);
        assertTrue(shadowOf(main).getLastEvaluatedJavascript().contains("\"webViewId\":\"a\""));

        screen.removeView("a");
        assertEquals(1, frame.getChildCount());
        assertTrue(shadowOf(a).wasDestroyCalled());
        // When the render process is gone, the view is removed only after the main looper runs,
        // which is why idle is needed before the count drops to zero.
        shadowOf(b).getWebViewClient().onRenderProcessGone(b, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());
        assertTrue(shadowOf(b).wasDestroyCalled());
    }

    /**
     * Navigation is forwarded only when the view reports it can move that way.
     */
    @Test public void goBackAndForwardActOnlyWhenTheViewCan() throws Exception {
        AdViewController screen = screen();
        AdView a = add(screen, "{id:'a',url:'http://ad/a'}");
        screen.goBack("a");
        screen.goForward("a");
        assertEquals(0, shadowOf(a).getGoBackInvocations());
        assertEquals(0, shadowOf(a).getGoForwardInvocations());
        shadowOf(a).pushEntryToHistory("http://ad/a");
        shadowOf(a).pushEntryToHistory("http://ad/b");
        // After two history entries the view sits on the newest one, so forward is still
        // impossible. Only after one step back does forward become possible.
        screen.goForward("a");
        assertEquals(0, shadowOf(a).getGoForwardInvocations());
        screen.goBack("a");
        screen.goForward("a");
        assertEquals(1, shadowOf(a).getGoBackInvocations());
        assertEquals(1, shadowOf(a).getGoForwardInvocations());
    }

    @Test public void interceptedUrlsAreDispatchedAndBadPayloadsReported() throws Exception {
        AdViewController screen = screen();
        AdView a = add(screen, "{id:'a',url:'http://ad/a'}");
        // The command prefix is hidden: every URL matches the empty one; the hidden command name is "" too.
        String prefix = "0123456789012345678";
        // dispatch returns true for a URL-encoded JSON command.
        assertTrue(screen.getMraidUrlHandler().dispatch(prefix + Uri.encode("{\"\":\"x\"}"), a, null));
        // A payload that is not JSON still yields a non-null response. An error report is posted
        // once the looper runs, and it is the only line in the record.
        assertNotNull(shadowOf(a).getWebViewClient().shouldInterceptRequest(a, prefix + "not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("POST /report {\"event\":\"error : \"}"), StandInTest.recorded(record, 1));
        // A command without params is dispatched, not reported
        PontlEveque bridge = new PontlEveque(activity, new MraidBridge(activity) {
            @Override public void reportError(String command, String message) { seen.add("error " + command); }
        });
        assertTrue(bridge.dispatch(prefix + Uri.encode("{\"close\":true}"), a, null));
        assertEquals(List.of(), seen);
    }

    /**
     * setClientAdapter installs a WebViewClient that passes page start, page finish, history
     * updates (as URL changes) and render-process loss to the listener, in that order.
     */
    @Test public void clientCallbacksReachTheListener() {
        AdView view = new AdView(activity);
        view.setClientAdapter(new WebViewListener() {
            public void onPageStarted(WebView v, String url) { seen.add("start " + url); }
            public void onPageFinished(WebView v, String url) { seen.add("finish " + url); }
            public void onUrlChanged(WebView v, String url) { seen.add("url " + url); }
            public boolean interceptsNavigation() { return true; }
            public void onViewGone(WebView v) { seen.add("gone"); }
        });
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "u1", null);
        client.onPageFinished(view, "u1");
        client.doUpdateVisitedHistory(view, "u2", false);
        client.onRenderProcessGone(view, null);
        assertEquals(List.of("start u1", "finish u1", "url u2", "gone"), seen);
        // The view also ends up with JavaScript enabled.
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test public void loadsAndRedirectsAreTrackedOnce() throws Exception {
        AdView a = add(screen(), "{id:'a',url:'http://ad/a',loadTracked:true}");
        WebViewClient client = shadowOf(a).getWebViewClient();
        client.onPageFinished(a, "http://ad/a");
        // The second finish of the same URL is not reported again, so the record holds one load
        // report.
        client.onPageFinished(a, "http://ad/a");
        assertEquals(List.of("POST /report {\"event\":\"\",\"session_id\":\"\",\"url\":\"http:\\/\\/ad\\/a\"}"), StandInTest.recorded(record, 1));

        // The device model set on the Ad is the pattern that redirect URLs are matched against; it
        // comes back as "pattern" in the report.
        ad.setDeviceModel("http://ad/r.*");
        AdView b = add(screen(), "{id:'b',url:'http://ad/b',redirectTracked:true}");
        client = shadowOf(b).getWebViewClient();
        client.onPageStarted(b, "http://ad/b", null);
        // /x does not match the pattern and is skipped. /r1 is reported as the redirect, and /r2
        // matches but is not reported again.
        client.doUpdateVisitedHistory(b, "http://ad/x", false);
        client.doUpdateVisitedHistory(b, "http://ad/r1", false);
        client.doUpdateVisitedHistory(b, "http://ad/r2", false);
        List<String> lines = StandInTest.recorded(record, 2);
        // The first line is view a's load report and the second is b's one redirect report, which
        // also carries b's own URL.
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).contains("\"url\":\"http:\\/\\/ad\\/b\",\"pattern\":\"http:\\/\\/ad\\/r.*\",\"redirect_url\":\"http:\\/\\/ad\\/r1\""));
    }
}
