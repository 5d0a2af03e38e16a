package com.dratatix.vod.activity;

import android.os.AsyncTask;

/**
 * Plays the chosen link through the player controller.
 */
class PluginLoadTask extends AsyncTask<String, Void, String> {
	final VodPlayActivity activity;

	PluginLoadTask(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return params[0];
	}

	@Override
	protected void onPostExecute(String url) {
		if (activity.playerController != null && !isCancelled()) {
			activity.playerController.play(url);
		}
	}
}
