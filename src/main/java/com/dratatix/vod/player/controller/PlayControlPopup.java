/*
 * Owns a focusable bottom popup that is built once in the constructor and reused on every show.
 * Left and right keys reach step through show when they open the bar, or through KeyFrameLayout
 * while the bar has focus; step moves seekTarget and position and asks the activity to seek. The
 * activity reports back through setDuration, updateProgress and setSetNumber, which only change
 * fields and redraw. Every way of hiding clears seekTarget, so the next opening starts from the
 * real playback position: the timer, hide, and a dismiss by Back or an outside touch.
 */
package com.dratatix.vod.player.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 点播播放控制条：显示在播放界面根视图底部的 PopupWindow，包含片名、当前集名、进度条、
 * 当前时间/总时间和上一集/下一集按钮。
 * <p>
 * 左右键每次跳转 30 秒（通过 activity.seekTo，由 SeekPlayActivity 限定范围）。控制条显示期间，
 * 下一步从上一次的跳转目标算起，否则从当前播放位置算起。最后一次显示或按键 5 秒后自动隐藏。
 */
public class PlayControlPopup {

	/** 左右键每步跳转的时长（毫秒） */
	private static final int SEEK_STEP = 30000;

	/** 自动隐藏的延时（毫秒） */
	private static final int HIDE_DELAY = 5000;

	/**
	 * The single what value the handler acts on; scheduleHide replaces any pending message, so
	 * only the last delay counts.
	 */
	private static final int MSG_HIDE = 1;

	private final VodPlayActivity activity;

	/** 影片名 */
	private final String title;

	/** 影片编号 */
	private final String code;

	/** 各集名称，下标为集数 - 1 */
	private final List<String> episodeNames;

	/** 当前集数（从 1 开始） */
	private int episode;

	/** 总时长（毫秒） */
	private int duration;

	/** 显示的进度（毫秒） */
	private int position;

	/** 控制条显示期间最后一次左右键的跳转目标，-1 表示还没有 */
	private int seekTarget = -1;

	private final PopupWindow popup;

	/** 控制条的内容视图：拦截左右键 */
	private final KeyFrameLayout contentView;

	private final TextView titleView;

	private final TextView setNameView;

	private final SeekBar seekBar;

	private final TextView currentTimeView;

	private final TextView totalTimeView;

	private final View lastButton;

	private final View nextButton;

	/**
	 * A static handler that holds only a weak reference, so a pending hide message does not keep
	 * this popup alive; it runs on the main looper.
	 */
	private final Handler handler = new HideHandler(this);

	private PlayControlPopup(VodPlayActivity activity, int episode, String title, List<String> episodeNames,
			String code) {
		this.activity = activity;
		this.episode = episode;
		this.title = title;
		this.episodeNames = episodeNames;
		this.code = code;

		contentView = new KeyFrameLayout(activity, this);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		// 焦点先在整条控制条上，上下键移到上一集/下一集按钮
		contentView.setNextFocusDownId(R.id.vod_iv_play_last);
		contentView.setNextFocusUpId(R.id.vod_iv_play_last);
		View layout = activity.getLayoutInflater().inflate(R.layout.play_control_popup, contentView, false);
		contentView.addView(layout);

		titleView = (TextView) layout.findViewById(R.id.mediacontroller_file_name);
		setNameView = (TextView) layout.findViewById(R.id.vod_tv_set_name);
		seekBar = (SeekBar) layout.findViewById(R.id.mediacontroller_seekbar);
		currentTimeView = (TextView) layout.findViewById(R.id.mediacontroller_time_current);
		totalTimeView = (TextView) layout.findViewById(R.id.mediacontroller_time_total);
		lastButton = layout.findViewById(R.id.vod_iv_play_last);
		nextButton = layout.findViewById(R.id.vod_iv_play_next);

		JujiClickListener clickListener = new JujiClickListener();
		lastButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);

		popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		// Back and outside touches dismiss the popup without going through hide, so this listener
		// repeats the same cleanup.
		popup.setOnDismissListener(new HideListener());

		updateViews();
	}

	/**
	 * 创建控制条（尚未显示）
	 *
	 * @param episode 当前集数，从 1 开始
	 * @param title 影片名
	 * @param episodeNames 各集名称
	 * @param code 影片编号
	 */
	public static PlayControlPopup create(VodPlayActivity activity, int episode, String title,
			List<String> episodeNames, String code) {
		return new PlayControlPopup(activity, episode, title, episodeNames, code);
	}

	/**
	 * 显示控制条。21（左）后退一步并跳转，22（右）前进一步并跳转，其它键（如 23）只显示。
	 * 根视图还没有窗口时什么都不做。
	 */
	public void show(int keyCode) {
		View root = activity.getRootView();
		if (root == null || root.getWindowToken() == null) {
			return;
		}
		if (!popup.isShowing()) {
			// A fresh opening discards any old target, so the first step counts from the real
			// playback position.
			seekTarget = -1;
			int current = activity.getCurrentPosition();
			// A position of 0 or less is not copied, so the bar keeps the progress last reported
			// through updateProgress.
			if (current > 0) {
				position = current;
			}
			updateViews();
			popup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			contentView.requestFocus();
		} else {
			// When the bar is already showing, only the episode name and the buttons are
			// refreshed, and the progress stays as last reported.
			updateJujiViews();
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			step(keyCode);
		}
		scheduleHide();
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public void hide() {
		handler.removeMessages(MSG_HIDE);
		seekTarget = -1;
		if (popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * 隐藏并清除所有待处理的消息（播放界面销毁时调用）
	 */
	public void release() {
		handler.removeCallbacksAndMessages(null);
		hide();
	}

	/**
	 * 进度、当前时间和总时间归零
	 */
	public void reset() {
		duration = 0;
		position = 0;
		seekTarget = -1;
		updateProgressViews();
	}

	/**
	 * 设置总时长（进度条最大值和总时间）
	 */
	public void setDuration(int ms) {
		// A negative length is treated as unknown and stored as 0.
		duration = ms < 0 ? 0 : ms;
		updateProgressViews();
	}

	/**
	 * 更新进度和当前时间。seeking 为 true 表示该位置是跳转目标：控制条显示期间，下一步从它算起。
	 */
	public void updateProgress(boolean seeking, int positionMs) {
		position = positionMs < 0 ? 0 : positionMs;
		// A seek position reported while the bar is hidden is not kept as a target.
		if (seeking && popup.isShowing()) {
			seekTarget = position;
		}
		updateProgressViews();
	}

	/**
	 * 设置显示的集数（从 1 开始）
	 */
	public void setSetNumber(int episode) {
		this.episode = episode;
		updateJujiViews();
	}

	/**
	 * 按左右键跳一步：从上一次的跳转目标（控制条显示期间）或当前播放位置算起，限定在 0 到总时长之间。
	 * 总时长未知时不跳转。
	 */
	private void step(int keyCode) {
		// The bound comes from the activity rather than from duration, so stepping works even
		// before setDuration has been called.
		int max = activity.getDuration();
		if (max <= 0) {
			return;
		}
		// Example: with a length of 600000, an earlier target of 590000 and Right pressed, the
		// target is 620000 and is clamped to 600000. With the bar just opened, playback at 20000
		// and Left pressed, the target is -10000 and is clamped to 0.
		int from = seekTarget >= 0 ? seekTarget : activity.getCurrentPosition();
		int target = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? from - SEEK_STEP : from + SEEK_STEP;
		if (target < 0) {
			target = 0;
		} else if (target > max) {
			target = max;
		}
		seekTarget = target;
		position = target;
		// When setDuration has not given a length yet, the activity's length is used, so the
		// progress drawn below has a scale.
		if (duration <= 0) {
			duration = max;
		}
		// The bar is redrawn before seekTo, so the new target shows at once.
		updateProgressViews();
		activity.seekTo(target);
	}

	/**
	 * 重新计时：5 秒后隐藏
	 */
	private void scheduleHide() {
		handler.removeMessages(MSG_HIDE);
		handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY);
	}

	private void updateViews() {
		titleView.setText(title == null ? "" : title);
		updateJujiViews();
		updateProgressViews();
	}

	private void updateJujiViews() {
		setNameView.setText(getEpisodeName(episode));
		lastButton.setEnabled(activity.hasPreviousJuji());
		nextButton.setEnabled(activity.hasNextJuji());
	}

	private void updateProgressViews() {
		// setMax comes before setProgress so the progress is not clamped to an older, smaller
		// maximum.
		seekBar.setMax(duration);
		seekBar.setProgress(position);
		currentTimeView.setText(TimeUtils.formatTime(position));
		totalTimeView.setText(TimeUtils.formatTime(duration));
	}

	/**
	 * 第 number 集的名称；名单里没有时显示“第N集”
	 */
	private String getEpisodeName(int number) {
		// number is 1-based, so episode 1 reads index 0. Numbers outside the list, including 0,
		// fall back to the formatted episode string.
		if (TimeUtils.isValidIndex(episodeNames, number - 1)) {
			return episodeNames.get(number - 1);
		}
		return activity.getString(R.string.play_popup_set_number, number);
	}

	/**
	 * 控制条显示期间的按键：左右键跳转，其它键只重新计时
	 */
	boolean onKey(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// Only ACTION_DOWN steps, but both the down and the up events are consumed, so the up
			// of a handled key never reaches other views.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				step(keyCode);
				scheduleHide();
			}
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			scheduleHide();
		}
		// Other keys are not consumed, so the focused button or the default handling still
		// receives them.
		return false;
	}

	/**
	 * 控制条的内容视图：焦点在控制条内时先把左右键交给控制条
	 */
	private static class KeyFrameLayout extends FrameLayout {
		private final PlayControlPopup controlPopup;

		KeyFrameLayout(Context context, PlayControlPopup controlPopup) {
			super(context);
			this.controlPopup = controlPopup;
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			// The popup sees every key first, and only keys it does not consume go on to normal
			// focus handling.
			if (controlPopup.onKey(event)) {
				return true;
			}
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * 上一集/下一集按钮
	 */
	private class JujiClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == lastButton) {
				activity.playPreviousJuji();
			} else if (v == nextButton) {
				activity.playNextJuji();
			}
			// The buttons' enabled state is refreshed right after the switch, since the first or
			// last episode may now be reached.
			updateJujiViews();
			scheduleHide();
		}
	}

	/**
	 * 返回键或点击外部关闭控制条时，清掉计时和跳转目标
	 */
	private class HideListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			handler.removeMessages(MSG_HIDE);
			seekTarget = -1;
		}
	}

	private static class HideHandler extends Handler {
		private final WeakReference<PlayControlPopup> ref;

		HideHandler(PlayControlPopup popup) {
			super(Looper.getMainLooper());
			ref = new WeakReference<PlayControlPopup>(popup);
		}

		@Override
		public void handleMessage(Message msg) {
			PlayControlPopup popup = ref.get();
			// A popup that has been collected, or any other what value, is ignored.
			if (popup != null && msg.what == MSG_HIDE) {
				popup.hide();
			}
		}
	}
}
