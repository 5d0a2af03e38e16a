/*
 * Handler on the given looper that hides the held play screen's touch overlay on message 1 and
 * ignores every other message.
 */
package com.dratatix.yhmedia.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Message 1 hides the touch overlay after the volume keys.
 */
class PlayActivityHandler extends Handler {
	final BasePlayActivity playActivity;

	PlayActivityHandler(BasePlayActivity playActivity, Looper looper) {
		super(looper);
		this.playActivity = playActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// This changes a view, so the handler must be built on the UI thread's looper.
			playActivity.touchInfoLayout.setVisibility(View.GONE);
		}
	}
}
