package com.dratatix.yhmedia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts an installed application by its package.
 */
public class AppLauncher {

	/**
	 * Starts the launch activity of packageName in a new task; does nothing when the package is
	 * empty, not installed or has no launch activity.
	 */
	public static void launch(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
