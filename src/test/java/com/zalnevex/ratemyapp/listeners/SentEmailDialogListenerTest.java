/*
 * Checks SentEmailDialogListener on Robolectric's application. The negative button stores a new
 * first-launch time and opens nothing. The positive button opens an email chooser aimed at the
 * given address. Every click dismisses the dialog once, and the constructor refuses a null manager
 * or address.
 */
package com.zalnevex.ratemyapp.listeners;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import com.zalnevex.ratemyapp.PreferencesManager;
import com.zalnevex.ratemyapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SentEmailDialogListenerTest {
    /**
     * JUnit makes a new test instance per method, so these fields, and the dialog's count, start
     * fresh in each test.
     */
    Application app = RuntimeEnvironment.getApplication();
    PreferencesManager prefs = new PreferencesManager(app);
    CountingDialog d = new CountingDialog();

    @Test
    public void negativeResetsFirstLaunchTimestamp() {
        // The time is read before the click, so the stored timestamp must be at least this value
        // if the click wrote it.
        long before = System.currentTimeMillis();
        new SentEmailDialogListener(prefs, "a@b.c", "hi").onClick(d, BUTTON_NEGATIVE, app, null);
        // Reads the preferences file directly, so the check does not depend on
        // PreferencesManager's own getters.
        assertTrue(app.getSharedPreferences("ratemyapp", 0).getLong("first_launch_timestamp", 0) >= before);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, d.dismissed);
    }

    @Test
    public void positiveStartsEmailChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null message is accepted here, unlike a null manager or address.
        new SentEmailDialogListener(prefs, "a@b.c", null).onClick(d, BUTTON_POSITIVE, activity, null);
        // The chooser is started through the activity, but Robolectric records it on the
        // application, where it is read back.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.send_email), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The address is carried as the scheme-specific part of the email intent's data URI.
        assertEquals("a@b.c", email.getData().getSchemeSpecificPart());
        // Both extra keys are hidden (""): the message ("" for null) overwrites the subject.
        assertEquals(1, email.getExtras().size());
        assertEquals("", email.getStringExtra(""));
        assertEquals(1, d.dismissed);
    }

    @Test
    public void nullManagerOrAddressRefused() {
        assertThrows(IllegalArgumentException.class, () -> new SentEmailDialogListener(null, "a", "m"));
        assertThrows(IllegalArgumentException.class, () -> new SentEmailDialogListener(prefs, null, "m"));
    }
}
