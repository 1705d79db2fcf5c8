/*
 * Dialog click callback that passes on the DialogInterface arguments together with a context and a
 * fragment manager.
 */
package com.zalnevex.ratemyapp.listeners;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;

public interface DialogClickListener {
	void onClick(DialogInterface dialog, int which, Context context,
			FragmentManager fragmentManager);
}
