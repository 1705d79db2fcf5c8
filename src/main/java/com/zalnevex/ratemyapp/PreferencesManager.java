/*
 * Stores the current time as the first-launch timestamp in a private SharedPreferences file opened
 * once per manager.
 */
package com.zalnevex.ratemyapp;

import android.content.Context;
import android.content.SharedPreferences;

import higkn.MQSXg;

public class PreferencesManager {

	private static final String PREFS_NAME = MQSXg.pqvDH("ratemyapp");
	private static final String KEY_FIRST_LAUNCH_TIMESTAMP = MQSXg.pqvDH("first_launch_timestamp");

	private final SharedPreferences preferences;

	public PreferencesManager(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void resetFirstLaunchTimestamp() {
		// Each call overwrites any earlier timestamp, and apply() writes to disk asynchronously.
		preferences.edit()
				.putLong(KEY_FIRST_LAUNCH_TIMESTAMP, System.currentTimeMillis())
				.apply();
	}
}
