/*
 * Base screen that gives subclasses the push flag from the intent and the window's content root;
 * every screen shares the static showControlsOnResume.
 */
package com.dratatix.yhmedia.activity;

import android.app.Activity;
import android.view.View;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {
	/** Show the player's controls when its screen comes back. */
	public static boolean showControlsOnResume = true;

	/** true when the intent asks to play a pushed link (extra "push") */
	protected boolean isPushMode() {
		// Defaults to false when the intent carries no push extra.
		return getIntent().getBooleanExtra("push", false);
	}

	protected View getContentRoot() {
		return findViewById(android.R.id.content);
	}
}
