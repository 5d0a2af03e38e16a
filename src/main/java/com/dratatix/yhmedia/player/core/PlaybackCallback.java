/*
 * Listener for the video view's events as PlayerController forwards them, plus onPlayerFinish when
 * the media server dies and onPlayerRelease after playback stops.
 */
package com.dratatix.yhmedia.player.core;

import android.media.MediaPlayer;

/**
 * The player's events, as PlayerController reports them.
 */
public interface PlaybackCallback {
	void onPrepared(MediaPlayer mp);

	void onCompletion(MediaPlayer mp);

	void onInfo(MediaPlayer mp, int what, int extra);

	void onError(MediaPlayer mp, int what, int extra);

	/** Playback stopped without completing; isDie when the media server died. */
	void onPlayerFinish(boolean isDie);

	void onPlayerRelease();
}
