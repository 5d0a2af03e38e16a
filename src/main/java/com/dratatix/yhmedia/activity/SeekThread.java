package com.dratatix.yhmedia.activity;

import android.os.Message;

import com.dratatix.yhmedia.util.AppLog;
import com.dratatix.yhmedia.util.TimeUtils;

/**
 * Each round drains pendingSeeks one target at a time. It then waits on its own monitor until
 * seekTo or onPause calls notify, unless a seek is pending or the loop has ended.
 */
class SeekThread extends Thread {
	final SeekPlayActivity seekPlayActivity;
	private int loopCount = 0;
	SeekThread(SeekPlayActivity seekPlayActivity) {
		this.seekPlayActivity = seekPlayActivity;
	}


	public void run() {
		while (seekPlayActivity.seekLoopActive) {
			loopCount++;
			AppLog.log("===开始跳转操作" + loopCount);
			seekPlayActivity.seeking = true;
			seekPlayActivity.startSeekUi();
			while (!TimeUtils.isEmpty(seekPlayActivity.pendingSeeks)) {
				Integer seekParam;
				// seekTo and onPause change the list on the main thread: check and take under
				// the activity's monitor
				synchronized (seekPlayActivity) {
					seekParam = TimeUtils.isEmpty(seekPlayActivity.pendingSeeks) ? null : seekPlayActivity.pendingSeeks.remove(0);
				}
				if (seekParam == null) {
					break;
				}
				AppLog.log("===跳转操作中（拿到一条新任务，播放器跳转）" + loopCount);
				Message msg = Message.obtain();
				msg.what = 101;
				msg.arg1 = seekParam;
				seekPlayActivity.seekHandler.sendMessage(msg);
				AppLog.log("===跳转操作中（一条新任务开始）" + loopCount);

				seekPlayActivity.seekDone = false;

				// Polls once a second until seekDone is set or onPause or resetSeek clears
				// seeking.
				while (seekPlayActivity.seeking) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					msg = Message.obtain();
					msg.what = 102;
					msg.arg1 = seekParam;
					seekPlayActivity.seekHandler.sendMessage(msg);
					// Read right after posting, so the value reflects an earlier 102 check, not
					// the one just sent.
					if (seekPlayActivity.seekDone) {
						AppLog.log("===跳转操作中（一条新任务结束）" + loopCount);
						break;
					} else {
						AppLog.log("===跳转操作中（一条新任务进行中）" + loopCount);
					}
				}
			}
			AppLog.log("===跳转操作结束" + loopCount);
			seekPlayActivity.seeking = false;
			seekPlayActivity.finishSeek();
			// onPause has cleared seekLoopActive; exit instead of waiting.
			if (!seekPlayActivity.seekLoopActive) {
				break;
			}
			synchronized (this) {
				try {
					AppLog.log("===线程休眠...");
					// An interrupt ends the wait the same way a notify does. A seek or a pause
					// that came before this monitor was taken has notified already: no wait then.
					if (seekPlayActivity.seekLoopActive && TimeUtils.isEmpty(seekPlayActivity.pendingSeeks)) {
						this.wait();
					}
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
