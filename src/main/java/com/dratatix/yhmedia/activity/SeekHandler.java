/*
 * Main-thread handler through which SeekThread drives each seek. Message 101 records the start
 * position and direction and performs the seek, message 102 polls the position and sets seekDone,
 * and message 9 calls the subclass's onAutoHide.
 */
package com.dratatix.yhmedia.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratatix.yhmedia.util.AppLog;

class SeekHandler extends Handler {
	final SeekPlayActivity seekPlayActivity;

	SeekHandler(SeekPlayActivity seekPlayActivity, Looper looper) {
		super(looper);
		this.seekPlayActivity = seekPlayActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 自动隐藏
		case 9:
			seekPlayActivity.onAutoHide();
				break;
			// 播放器跳转
			case 101:
				seekPlayActivity.lastPosition = seekPlayActivity.getCurrentPosition();
				// Direction 1 means the target lies ahead of the position at the time the message
				// runs; 2 covers behind and equal.
				seekPlayActivity.seekDirection = (seekPlayActivity.lastPosition < msg.arg1) ? 1 : 2;
				seekPlayActivity.onSeekTo(msg.arg1);
				break;
			// 检查跳转是否完成
			case 102:
				int current = seekPlayActivity.getCurrentPosition();
				AppLog.log("===stop=" + msg.arg1 + ";cur=" + current);
				if (current == 0) {
					seekPlayActivity.seekDone = false;
				}
				// Backward example: with lastPosition 300000 and target 120000, seekDone stays
				// false while current is within 120000–122000 or 300000–305000, and is true otherwise.
				// Forward with target 270000: true below 270000 or above 272000.
				if (seekPlayActivity.seekDirection == 2) {
					seekPlayActivity.seekDone = !((current >= msg.arg1) && !(current > msg.arg1 + 2000 && current < seekPlayActivity.lastPosition) && current <= seekPlayActivity.lastPosition + 5000);
				} else if (seekPlayActivity.seekDirection == 1) {
					// A forward seek counts as done once the position leaves the window from the
					// target to the target plus 2000.
					seekPlayActivity.seekDone = (current > msg.arg1 + 2000) || (current < msg.arg1);
				}
				break;
			}
		}
}
