/*
 * Answers the ad question with a constant false, whatever context is passed.
 */
package com.dratatix.util;

import android.content.Context;

/**
 * Whether ads are hidden. Nothing in the app sells ad removal, so they never are.
 */
public class AdEnabledChecker {
	public static boolean shouldHideAd(Context context) {
		return false;
	}
}
