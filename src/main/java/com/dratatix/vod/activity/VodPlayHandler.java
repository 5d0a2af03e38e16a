package com.dratatix.vod.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 1001 ends the "press Back again" window, 1003 hides the playing info.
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
		case 1001:
			activity.backPressCount = 0;
			activity.menuDialog.dismiss();
			break;
		case 1003:
			activity.infoLayout.setVisibility(View.GONE);
			break;
		}
	}
}
