/*
 * Passes the link straight through doInBackground so that play runs in onPostExecute on the UI
 * thread. Nothing plays when the activity has no player controller or the task was cancelled.
 */
package com.dratatix.vod.activity;

import android.os.AsyncTask;

/**
 * Plays the chosen link through the player controller.
 */
class PlayUrlTask extends AsyncTask<String, Void, String> {
	final VodPlayActivity activity;

	PlayUrlTask(VodPlayActivity activity) {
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
