package com.dratatix.yhmedia.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's settings.
 */
public class PrefUtil {
	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}
}
