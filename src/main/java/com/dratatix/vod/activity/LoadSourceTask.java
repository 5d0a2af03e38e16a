/*
 * Runs the detail request off the UI thread and applies the result on it. The constructor stores
 * the requested source and episode on the activity right away, and doInBackground fetches by
 * activity.vodLink. onPostExecute copies the detail into the activity, then builds the player
 * pieces in the order they depend on each other.
 */
package com.dratatix.vod.activity;

import android.os.AsyncTask;

import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.player.controller.PlayControlPopup;
import com.dratatix.yhmedia.AppContext;
import com.ysb.dornenor.R;

/**
 * Push mode: loads the detail of the pushed link, then the sources, episodes, their names, the
 * control bar and the episode list, and starts playing. A link the server does not know leaves
 * the player.
 */
class LoadSourceTask extends AsyncTask<String, Integer, Boolean> {
	final VodPlayActivity activity;
	private VodDetail video;

	LoadSourceTask(VodPlayActivity activity, int source, int number) {
		this.activity = activity;
		activity.sourcePosition = source;
		activity.jujiNumber = number;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		video = VodApi.getInstance().getDetail(activity.vodLink);
		return video != null;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		// Once cancelled, none of the activity's fields or views are touched.
		if (isCancelled()) {
			return;
		}
		if (!loaded) {
			AppContext.getInstance().showToast(R.string.vod_data_update_error);
			activity.finish();
			return;
		}
		activity.pushInfo = video;
		activity.vodTitle = video.getTitle();
		activity.orderRise = video.isOrderRise();
		activity.vodSources = video.getSources();
		activity.nodeIntroHolder = video.getEpisodes();
		// Runs after the sources and episodes are set and before jujiNames is passed to create.
		// startInitData comes last, when all the fields above are set.
		activity.loadJujiNames();
		activity.player = PlayControlPopup.create(activity, activity.jujiNumber, activity.vodTitle, activity.jujiNames,
				video.getCode());
		activity.jujiPopup.init(activity, activity.nodeIntroHolder.getNodes());
		activity.vodItem.setLink(activity.vodLink);
		activity.vodItem.setCode(video.getCode());
		activity.vodItem.setTitle(video.getTitle());
		activity.startInitData();
	}
}
