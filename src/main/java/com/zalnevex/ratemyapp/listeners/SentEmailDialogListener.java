/*
 * Handles clicks on an email dialog. A negative press resets the stored first-launch timestamp. A
 * positive press builds an intent with a URI made from emailAddress, adds a localized subject and
 * the message as extras, and launches it through a chooser. The dialog is dismissed in every case.
 */
package com.zalnevex.ratemyapp.listeners;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalnevex.ratemyapp.PreferencesManager;
import com.zalnevex.ratemyapp.R;

import higkn.MQSXg;

public class SentEmailDialogListener implements DialogClickListener {

	private final PreferencesManager preferencesManager;
	private final String emailAddress;
	private final String emailMessage;

	public SentEmailDialogListener(PreferencesManager preferencesManager,
			String emailAddress, String emailMessage) {
		if (preferencesManager == null) {
			throw new IllegalArgumentException(MQSXg.pqvDH(""));
		}
		this.preferencesManager = preferencesManager;
		if (emailAddress == null) {
			throw new IllegalArgumentException(MQSXg.pqvDH(""));
		}
		this.emailAddress = emailAddress;
		// A null message is replaced by a fallback string, so the message extra is never null.
		this.emailMessage = (emailMessage != null) ? emailMessage : MQSXg.pqvDH("");
	}

	@Override
	public void onClick(DialogInterface dialog, int which, Context context,
			FragmentManager fragmentManager) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			preferencesManager.resetFirstLaunchTimestamp();
			break;
		case DialogInterface.BUTTON_POSITIVE:
			Intent intent = new Intent(MQSXg.pqvDH(""), Uri.fromParts(
					MQSXg.pqvDH(""), emailAddress, null));
			intent.putExtra(MQSXg.pqvDH(""),
					context.getString(R.string.email_subject));
			intent.putExtra(MQSXg.pqvDH(""), emailMessage);
			// Wrapping the intent in a chooser lets the user pick which app sends the mail.
			context.startActivity(
					Intent.createChooser(intent,
					context.getString(R.string.send_email)));
			break;
		}
		dialog.dismiss();
	}
}
