/*
 * Checks that NumberOfStarsDialogListener maps the positive and negative buttons to their own
 * actions, dismisses on every button, and refuses null actions.
 */
package com.zalnevex.ratemyapp.listeners;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import com.zalnevex.ratemyapp.actions.Action;
import java.util.*;
import org.junit.Test;

public class NumberOfStarsDialogListenerTest {
    @Test
    public void buttonRunsItsActionAndDismisses() {
        List<String> ran = new ArrayList<>();
        NumberOfStarsDialogListener l = new NumberOfStarsDialogListener(
                (c, fm) -> ran.add("positive"), (c, fm) -> ran.add("negative"));
        CountingDialog d = new CountingDialog();
        l.onClick(d, BUTTON_POSITIVE, null, null);
        l.onClick(d, BUTTON_NEGATIVE, null, null);
        // The neutral button runs neither action but still dismisses, so three clicks give two
        // recorded actions and three dismissals.
        l.onClick(d, BUTTON_NEUTRAL, null, null);
        assertEquals(List.of("positive", "negative"), ran);
        assertEquals(3, d.dismissed);
    }

    @Test
    public void nullActionRefused() {
        Action none = (c, fm) -> {};
        // Each constructor argument is null-checked on its own, so both positions are tried.
        assertThrows(IllegalArgumentException.class, () -> new NumberOfStarsDialogListener(null, none));
        assertThrows(IllegalArgumentException.class, () -> new NumberOfStarsDialogListener(none, null));
    }
}
