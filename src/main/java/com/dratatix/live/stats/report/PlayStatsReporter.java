/*
 * Records the last reported play state in one shared reporter; pause and release set it back to 0.
 */
package com.dratatix.live.stats.report;

import android.content.Context;

/**
 * Stand-in for the play-statistics service: it keeps the last reported state and sends nothing.
 */
public class PlayStatsReporter {
	/**
	 * Null until init is called. init creates it once and later calls keep the same object, so
	 * getInstance before init returns null.
	 */
	private static PlayStatsReporter instance;
	private int state;

	public static void init(Context context) {
		if (instance == null) {
			instance = new PlayStatsReporter();
		}
	}

	public static PlayStatsReporter getInstance() {
		return instance;
	}

	/** 2 buffering or seeking, 3 playing */
	public void reportState(int state) {
		this.state = state;
	}

	public void pause() {
		state = 0;
	}

	public void release() {
		state = 0;
	}
}
