/*
 * Robolectric test of ApGDPRInitializer. The first initAndShowApGdpr call must show a dialog, set
 * ApGdpr's context to the application and fetch statuses on a thread other than the test's. A
 * second call must skip init but still show a new dialog.
 */
package com.lanmetor.minicraft;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.*;
import com.ap.gdpr.ApGdpr;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ApGDPRInitializerTest {
    @Test
    public void initsOnceFetchesOffMainThreadShowsBoxEachTime() throws Exception {
        ApGDPRInitializer init = ApGDPRInitializer.getInstance();
        setField(init, "gdprInited", new AtomicBoolean(false)); // singleton outlives tests
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        init.initAndShowApGdpr(activity);
        Dialog first = getLatestAlertDialog();
        assertTrue(first.isShowing());
        assertSame(RuntimeEnvironment.getApplication(), getStaticField(ApGdpr.class, "context"));
        Thread fetcher = null;
        // Polls up to 200 times, 10 ms apart, which is about two seconds, for the background fetch
        // to record its thread.
        for (int i = 0; i < 200 && fetcher == null; i++, Thread.sleep(10)) {
            fetcher = getStaticField(ApGdpr.class, "statusesFetchedBy");
        }
        assertNotNull(fetcher);
        // The fetching thread must differ from the test thread, which Robolectric runs as the main
        // thread.
        assertNotSame(Thread.currentThread(), fetcher);

        // Clearing context makes a second init visible, because running init again would set it
        // back.
        setStaticField(ApGdpr.class, "context", null);
        init.initAndShowApGdpr(activity);
        assertNull(getStaticField(ApGdpr.class, "context")); // no second init
        // A different dialog object shows that the box is built again on each call instead of
        // being reshown.
        assertNotSame(first, getLatestAlertDialog());
        assertTrue(getLatestAlertDialog().isShowing());
    }
}
