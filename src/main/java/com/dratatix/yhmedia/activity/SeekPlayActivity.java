/*
 * Adds drag-to-seek to the base playback screen. A horizontal drag previews a target time, and on
 * lift seekTo queues it for a background SeekThread, which hands each target to SeekHandler on the
 * main thread and polls until the seek counts as done. A new target replaces any queued one, so
 * only the latest drag is worked off. onPause stops the loop and wakes the thread; a replay dialog
 * and a 40-second auto-hide message are also handled here.
 */
package com.dratatix.yhmedia.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dratatix.yhmedia.util.AppLog;
import com.dratatix.yhmedia.util.TimeUtils;
import com.dratatix.yhmedia.view.AlertDialogBuilder;
import com.dratatix.yhmedia.view.ReplayDialogListener;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SeekPlayActivity extends BasePlayActivity {

	// 重播提示对话框
	private AlertDialogBuilder replayDialog;

	/**
	 * Playback position at the start of a drag (onDown) or of a seek request; calcSeekPosition
	 * offsets from it.
	 */
	private int seekStart;
	/**
	 * Stays 0 until setDuration is called; drags on media of 5000 or less do not seek.
	 */
	private int duration = 0;

	protected abstract int getCurrentPosition();
	protected abstract void onSeekTo(int seekTo);
	@Override
	public boolean onDown(MotionEvent e) {
		// 获取当前位置
		seekStart = getCurrentPosition();
		return super.onDown(e);
	}
	public int getDuration() {
		return duration;
	}


	/**
	 * These fields are shared with SeekThread and SeekHandler. seekDirection is 1 for forward, 2
	 * for backward. The flags are volatile, and pendingSeeks changes only while this activity's
	 * monitor is held.
	 */
	int seekDirection;
	int lastPosition;
	volatile boolean seeking = false;
	volatile boolean seekDone;
	private boolean seekPending;
	private int seekTarget;
	private Thread seekThread = null;
	volatile boolean seekLoopActive;
	/**
	 * A null queue means no seek thread exists yet, so the next seekTo creates one.
	 */
	List<Integer> pendingSeeks = null;
	Handler seekHandler = new SeekHandler(this,Looper.getMainLooper());

	protected abstract void onSeekRequested();

	/**
	 * 准备开始跳转
	 */
	void startSeekUi() {
		onSeekBegin();
		// Called from SeekThread; the player is paused only if setSeekPending(true) was called
		// before.
		if (seekPending) {
			playerController.pause();
		}
	}

	/**
	 * 结束跳转
	 */
	void finishSeek() {
		// Calls onSeekRequested only when a seek is pending, then always reports the seek end.
		if(isSeekPending()) {
			onSeekRequested();
		}
		onSeekEnd();
	}

	public synchronized void resetSeek() {
		seekDone = false;
		seeking = false;
		// The queue is cleared, not nulled, so an existing thread stays in use for the next
		// seekTo.
		if (pendingSeeks != null) {
			pendingSeeks.clear();
		}
	}

	public boolean isSeekPending() {
		return seekPending;
	}

	public boolean isSeeking() {
		return seeking;
	}

	public int getSeekTarget() {
		return seekTarget;
	}
	/**
	 * 开始跳播
	 */
	public void onSeekBegin() {
		if (stats != null) {
			stats.reportState(2);
		}
		scheduleAutoHide();
	}
	/**
	 * 重新提交一个判断是否隐藏的任务
	 */
	public void scheduleAutoHide() {
		// 移除任务（如果存在）
		if (seekHandler.hasMessages(9)) {
			// Removing the old message first makes the 40 s timer restart on each call.
			seekHandler.removeMessages(9);
		}
		// 提交一个新任务
		seekHandler.sendEmptyMessageDelayed(9, 40000);
	}

	/**
	 * 结束跳播
	 */
	public void onSeekEnd() {
		if (stats != null) {
			stats.reportState(3);
		}
		cancelAutoHide();
	}
	/**
	 * 取消隐藏判断
	 */
	public void cancelAutoHide() {
		if (seekHandler.hasMessages(9)) {
			seekHandler.removeMessages(9);
		}
		if (replayDialog != null && replayDialog.isShowing()) {
			replayDialog.dismiss();
		}
	}



	/**
	 * seek前进时长计算
	 */
	public int calcSeekPosition(float percentX) {
		// percentX is a percent of screen width mapped onto the whole duration: with duration
		// 600000, start 60000 and percentX 25 this gives 210000, then it is clamped to
		// 0..duration.
		int position = seekStart + (int) (getDuration() * percentX / 100);
		if (position < 0) {
			position = 0;
		} else if (position > duration) {
			position = duration;
		}
		return position;
	}

	/**
	 * 显示重播提示对话框
	 * 
	 * @param remindMsg
	 *            提示信息
	 * @param replayListener
	 *            重播
	 * @param exitListener
	 *            退出
	 */
	public void showReplayDialog(String remindMsg, ReplayDialogListener replayListener,
			ReplayDialogListener exitListener) {
		// The dialog is built once, so the listeners from the first call are kept and later calls
		// change only the message.
		if (replayDialog == null) {
			replayDialog = new AlertDialogBuilder(this);
			// 二次确认对话框
			replayDialog.setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(getString(R.string.vod_play_replay), replayListener)
					.setNegativeButton(getString(R.string.vod_play_exit), exitListener);
		}
		replayDialog.setMessage(remindMsg);

		if (!replayDialog.isShowing()) {
			replayDialog.show();
		}
	}
	@Override
	protected boolean onMoving(MotionEvent event, int type, float percentX, float percentY) {
		AppLog.log("before super.onMoving();percentX=" + percentX );
		// The base class handles edge drags first; only drags it declines can seek.
		if (super.onMoving(event, type, percentX, percentY)) {
			AppLog.log("after super.onMoving();return true;percentX=" + percentX );
			return true;
		} 
		AppLog.log("after super.onMoving();continue;percentX=" + percentX );
		boolean result = false;
		// 水平滑动：512 左滑，1 右滑
		if (type == 1 || type == 512) {
			AppLog.log("shuiping moving();percentX=" + percentX );
			// Media of 5 s or less cannot be seeked by drag; clearing scrollType keeps onTouchEnd
			// from seeking.
			if (this.duration <= 5000) {
				touchInfoLayout.setVisibility(View.GONE);
				scrollType = -1;
			} else {
				touchInfoLayout.setVisibility(View.VISIBLE);
				touchInfoLayout.bringToFront();
				if (percentX >= 0) {
					touchInfoIcon.setBackgroundResource(R.drawable.play_forward);
				} else {
					touchInfoIcon.setBackgroundResource(R.drawable.play_back);
				}
				int seekTo = calcSeekPosition(percentX);
				touchInfoText.setText(TimeUtils.formatTime(seekTo));
				// onTouchEnd seeks to this value when the finger lifts.
				seekTarget = seekTo;
			}
			// Horizontal drags report handled even when seeking is off.
			result = true;
		}
		return result;
	}
	public void setSeekPending(boolean seekPending) {
		this.seekPending = seekPending;
	}

	@Override
	protected void onTouchEnd() {
		super.onTouchEnd();
		touchInfoLayout.setVisibility(View.GONE);
		if (scrollType == 1 || scrollType == 512) {
			seekTo(seekTarget);
		}
		scrollType = -1;
	}
	public synchronized void seekTo(int seekTo) {
		seekStart = getCurrentPosition();
		// Targets are clamped to 100..duration, so a target of 50 becomes 100.
		if (seekTo <= 100) {
			seekTo = 100;
		} else if (seekTo >= duration) {
			seekTo = duration;
		}
		// Jumps under 5000 ms are dropped: at position 60000, a target of 63000 does nothing.
		if (Math.abs(seekStart - seekTo) >= 5000) {
			if (pendingSeeks == null) {
				pendingSeeks = new ArrayList<Integer>();
				pendingSeeks.add(seekTo);
				seekLoopActive = true;
				seekThread = new SeekThread(this);
				AppLog.log("===新建线程...");
				seekThread.start();
				seekTarget = seekTo;
			} else {
				// A later seek replaces the queue with the new target and wakes the thread under
				// its own monitor, as notify requires.
				pendingSeeks.clear();
				pendingSeeks.add(seekTo);
				synchronized (seekThread) {
					AppLog.log("===唤醒线程...");
					seekThread.notify();
				}
				seekTarget = seekTo;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		cancelAutoHide();
	}
	@Override
	protected void onPause() {
		super.onPause();

		if (replayDialog != null && replayDialog.isShowing()) {
			replayDialog.dismiss();
		}

		// The flags are cleared and the queue nulled before the thread is woken, so it sees the
		// loop has ended and exits; the next seekTo then starts a new thread.
		seekLoopActive = false;
		seeking = false;
		seekDone = false;
		synchronized (this) {
			if (pendingSeeks != null) {
				pendingSeeks.clear();
				pendingSeeks = null;
			}
		}
		if (seekThread != null) {
			synchronized (seekThread) {
				AppLog.log("===唤醒线程...");
				seekThread.notify();
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 设置时长
	 */
	public void setDuration(int tempDuration) {
		duration = tempDuration;
	}

	/**
	 * 自动隐藏
	 */
	protected abstract void onAutoHide();


}
