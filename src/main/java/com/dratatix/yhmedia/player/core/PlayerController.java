/*
 * Wraps the play_activity video view. The constructor registers this object as the view's
 * prepared, completion, info and error listener, and each event is passed on to the callback. The
 * current url and a remembered position are kept here. onStop records where playback was, onResume
 * plays the url again from there, and a dead media server triggers a reload.
 */
package com.dratatix.yhmedia.player.core;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.ysb.dornenor.R;

/**
 * Drives the video view of play_activity and reports its events to the callback.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

	/** Where the next prepared stream starts, in ms. */
	public int startPosition;

	private final VideoView videoView;
	private final PlaybackCallback callback;
	private String playUrl;
	private int playType;
	/**
	 * -1 means there is nothing to resume; onStop sets it and onResume uses it up.
	 */
	private int resumePosition = -1;

	private PlayerController(Activity activity, PlaybackCallback callback) {
		this.callback = callback;
		// The activity's layout must already be set, or findViewById returns null and the listener
		// calls below fail.
		videoView = (VideoView) activity.findViewById(R.id.play_video_view);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnErrorListener(this);
	}

	public static PlayerController create(Activity activity, PlaybackCallback callback) {
		return new PlayerController(activity, callback);
	}

	/** Plays url; the callback hears onPrepared when the stream is ready. */
	public void play(String url) {
		playUrl = url;
		// The view prepares the stream asynchronously. Playback begins only when start is called,
		// for example through onPrepared().
		videoView.setVideoURI(Uri.parse(url));
		videoView.requestFocus();
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	/** Plays the current url again from where it is. */
	public void reload() {
		if (playUrl != null) {
			// Read before play replaces the stream, while the old position can still be read.
			startPosition = getCurrentPosition();
			play(playUrl);
		}
	}

	public void release() {
		videoView.stopPlayback();
		callback.onPlayerRelease();
	}

	public void onResume() {
		// Example: onStop at 95000 ms stores 95000. onResume copies it to startPosition, resets it
		// to -1 and plays the url again, so a second onResume does nothing.
		if (resumePosition >= 0 && playUrl != null) {
			startPosition = resumePosition;
			resumePosition = -1;
			play(playUrl);
		}
	}

	public void onStop() {
		if (playUrl != null) {
			resumePosition = getCurrentPosition();
			videoView.stopPlayback();
		}
	}

	/** The stream is ready: playback starts. */
	public void onPrepared() {
		videoView.start();
	}

	public void pause() {
		videoView.pause();
	}

	public void start() {
		videoView.start();
	}

	public void seekTo(int position) {
		videoView.seekTo(position);
	}

	public int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public int getDuration() {
		return videoView.getDuration();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		callback.onPrepared(mp);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		callback.onCompletion(mp);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		callback.onInfo(mp, what, extra);
		// true marks the info as handled by this listener.
		return true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A dead media server is reported as a finish with isDie true, and the same url is
		// reloaded from its current position. Every other error goes to onError.
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			callback.onPlayerFinish(true);
			reload();
		} else {
			callback.onError(mp, what, extra);
		}
		// Returning true tells the view the error is handled, so it does not show its own error
		// dialog.
		return true;
	}
}
