/*
 * Launches MainActivity against a local AdServer that serves the files in stubs/server/data and
 * logs requests to a temp file. It checks that a consent dialog is showing right after setup and
 * that the launch starts an InterstitialActivity. That screen, built from the same intent, must
 * show a page mentioning Minicraft and close when its first container child is clicked.
 */
package com.lanmetor.minicraft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import io.presage.StandInTest;
import io.presage.interstitial.ui.InterstitialActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsConsentThenTheAdFromTheServer() throws Exception {
        AdServer server = new AdServer(new File("stubs/server/data"), File.createTempFile("record", ".txt"));
        // start(0) binds a free port and returns it; the property is set before the activity is
        // built so that requests made during launch reach this server.
        System.setProperty("presage.server", "http://127.0.0.1:" + server.start(0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Intent[] adScreen = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; await idles the main
        // looper and polls for up to ten seconds.
        StandInTest.await(() -> (adScreen[0] = shadowOf(main).getNextStartedActivity()) != null);
        server.stop();
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class, adScreen[0]).setup().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        // The content root's first child is the ad container: its last child is the page and its
        // first child is the close control clicked below.
        WebView page = (WebView) container.getChildAt(container.getChildCount() - 1);
        System.out.println("Ad screen shows: " + shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Minicraft"));
        container.getChildAt(0).performClick();
        assertTrue(ad.isFinishing());
    }
}
