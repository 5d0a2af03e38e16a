/*
 * Does no background work and returns null; its only effect is to call the activity's loadAdPlugin
 * on the UI thread once the empty task completes.
 */
package com.dratatix.vod.activity;

import android.os.AsyncTask;

/**
 * Stand-in for the ad plugin download: there is nothing to download here; the player then loads
 * whatever ad plugin is installed.
 */
class PluginInitTask extends AsyncTask<Void, Void, Void> {
	final VodPlayActivity activity;

	PluginInitTask(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadAdPlugin();
	}
}
