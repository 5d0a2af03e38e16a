/*
 * Wraps the activity's playCurrent as a Runnable, so that step can be posted to a thread's queue.
 */
package com.dratatix.vod.activity;

/**
 * Plays the picked link on the UI thread.
 */
class PlayUrlRunnable implements Runnable {
	final VodPlayActivity activity;

	PlayUrlRunnable(VodPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.playCurrent();
	}
}
