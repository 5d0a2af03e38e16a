/*
 * Fetches the current episode's play links off the UI thread and hands them to the activity's
 * parser. A null result, meaning no source or no links came back, makes the activity move on to
 * its next source.
 */
package com.dratatix.vod.activity;

import android.os.AsyncTask;

import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodSource;

/**
 * Gets the links of the current episode on the current source and hands them to parseLinkJson.
 * A source whose links cannot be had is left for the next one.
 */
class PlayTask extends AsyncTask<String, Void, String> {
	final VodPlayActivity activity;

	PlayTask(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		VodSource source = activity.getCurrentSource();
		if (source == null) {
			return null;
		}
		String json = VodApi.getInstance().getPlayLinks(source, activity.jujiNumber);
		// parseLinkJson is called on the worker thread, and a cancelled task skips it.
		if (json != null && !isCancelled()) {
			activity.parseLinkJson(json);
		}
		return json;
	}

	@Override
	protected void onPostExecute(String json) {
		// With no current source there is nothing left to try, so no further source is asked for.
		if (json == null && activity.getCurrentSource() != null) {
			activity.playNextSource();
		}
	}
}
