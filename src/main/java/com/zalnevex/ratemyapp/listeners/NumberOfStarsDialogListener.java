/*
 * Routes a dialog button press to one of two actions supplied at construction, then dismisses the
 * dialog. Both actions are checked for null up front, so onClick can call them without checks.
 */
package com.zalnevex.ratemyapp.listeners;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;

import com.zalnevex.ratemyapp.actions.Action;

import higkn.MQSXg;

public class NumberOfStarsDialogListener implements DialogClickListener {

	private final Action positiveAction;
	private final Action negativeAction;

	public NumberOfStarsDialogListener(Action positiveAction, Action negativeAction) {
		if (positiveAction == null) {
			throw new IllegalArgumentException(MQSXg.pqvDH(""));
		}
		this.positiveAction = positiveAction;
		if (negativeAction == null) {
			throw new IllegalArgumentException(MQSXg.pqvDH(""));
		}
		this.negativeAction = negativeAction;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, Context context,
			FragmentManager fragmentManager) {
		// Any button other than negative or positive, such as neutral, runs neither action but
		// still dismisses the dialog.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			negativeAction.execute(context, fragmentManager);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			positiveAction.execute(context, fragmentManager);
			break;
		}
		dialog.dismiss();
	}

}
