/*
 * A single operation that runs with a context and a fragment manager.
 */
package com.zalnevex.ratemyapp.actions;

import android.app.FragmentManager;
import android.content.Context;

public interface Action {
	void execute(Context context, FragmentManager fragmentManager);
}
