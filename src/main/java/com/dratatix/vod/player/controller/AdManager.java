/*
 * Process-wide singleton that shows one popup in the centre of the bound activity's window. init
 * binds the activity and forgets any earlier popup reference. show replaces a showing popup with a
 * new one, and release dismisses it and drops the activity, so the singleton holds no screen. The
 * popup is focusable and the ad view requests focus, so key presses go to it first while it is
 * shown.
 */
package com.dratatix.vod.player.controller;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratatix.vod.bean.VodItem;
import com.ysb.dornenor.R;

/**
 * Stand-in for the player's ad service: a small popup in the middle of the player that says where
 * the ad would be ("广告") with the film's title; nothing is loaded or sent. Back or a click closes
 * it.
 */
public class AdManager {

	private static AdManager instance;

	private Activity activity;

	private PopupWindow popup;

	private AdManager() {
	}

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * 绑定播放界面。
	 */
	public void init(Activity activity) {
		this.activity = activity;
		// This only forgets the old popup; a popup still showing from an earlier activity is not
		// dismissed here.
		popup = null;
	}

	/**
	 * 在播放界面中央显示广告。未 init 或界面还没有窗口时什么都不做。
	 */
	public void show(VodItem film) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		View root = activity.getWindow().getDecorView();
		// A window that is not attached yet has no token, and showAtLocation needs one, so show
		// returns without effect.
		if (root.getWindowToken() == null) {
			return;
		}
		// Dismissing first keeps at most one popup open.
		dismiss();

		View content = activity.getLayoutInflater().inflate(R.layout.play_ad_popup, null);
		TextView titleView = (TextView) content.findViewById(R.id.tv_video_title);
		String title = film == null ? null : film.getTitle();
		titleView.setText(title == null ? "" : title);
		View adView = content.findViewById(R.id.ad_layout);
		adView.setOnClickListener(new CloseClickListener());

		popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		popup.showAtLocation(root, Gravity.CENTER, 0, 0);
		adView.requestFocus();
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	/**
	 * 关闭广告，放开播放界面。
	 */
	public void release() {
		dismiss();
		activity = null;
	}

	private void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		popup = null;
	}

	/**
	 * 点击广告：关闭
	 */
	private class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
}
