/*
 * Runs the activity's delayed UI steps on the main looper, so the fields and views it touches
 * change on the UI thread whichever thread sends the message. Messages with any other what value
 * are ignored.
 */
package com.dratatix.vod.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * HANDLER_RESET_BACK_PRESS ends the "press Back again" window, HANDLER_UI_PLAY_INFO hides the
 * playing info.
 */
class VodPlayHandler extends Handler {
	final VodPlayActivity activity;

	VodPlayHandler(VodPlayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case VodPlayActivity.HANDLER_RESET_BACK_PRESS:
			activity.backPressCount = 0;
			activity.menuDialog.dismiss();
			break;
		case VodPlayActivity.HANDLER_UI_PLAY_INFO:
			activity.infoLayout.setVisibility(View.GONE);
			break;
		}
	}
}
