/*
 * Thin wrapper over android.util.Log: log and info use the fixed tag, and debug takes the caller's
 * tag.
 */
package com.dratatix.yhmedia.util;

import android.util.Log;

/**
 * The app's log.
 */
public class AppLog {
	private static final String TAG = "yhmedia";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
