// Stand-in for the consent SDK com.ap.gdpr (no registry serves it).
package com.ap.gdpr.android;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanmetor.minicraft.R;

/**
 * Shows a dialog with fixed title and message and one dismissing OK button.
 */
public class ConsentBox {
    private final Activity activity;

    public ConsentBox(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
