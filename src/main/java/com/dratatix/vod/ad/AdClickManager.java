/*
 * Holds the plugin given to initPlugin until release drops it, plus a public flag that other
 * classes set and read. The constructor ignores its activity and popup arguments and keeps no
 * reference to them.
 */
package com.dratatix.vod.ad;

import android.app.Activity;

import com.dornenor.plugin.api.IPlugin;
import com.dratatix.vod.player.controller.PlayControlPopup;

/**
 * Stand-in for the ad plugin's click handling in the player: it keeps the plugin and whether an
 * ad was clicked.
 */
public class AdClickManager {
	/** Set when an ad click left the player; its onResume clears it. */
	public boolean adClicked;

	private IPlugin plugin;

	public AdClickManager(Activity activity, PlayControlPopup popup) {
	}

	public void initPlugin(IPlugin plugin) {
		this.plugin = plugin;
	}

	public void release() {
		plugin = null;
	}
}
