/*
 * excludedSources is emptied before startInitData, so the reload reaches sources that earlier
 * attempts had ruled out; in the other order they would still be skipped.
 */
package com.dratatix.vod.activity;

import android.content.DialogInterface;

import com.dratatix.yhmedia.view.ReplayDialogListener;

/**
 * The replay button: every source may be tried again, starting with the current one.
 */
class ReloadClickListener implements ReplayDialogListener {
	final VodPlayActivity activity;

	ReloadClickListener(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.excludedSources.clear();
		activity.startInitData();
	}
}
