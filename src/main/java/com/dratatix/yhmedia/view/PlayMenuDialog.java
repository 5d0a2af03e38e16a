package com.dratatix.yhmedia.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ysb.dornenor.R;

/**
 * 播放界面的提示框（如“再按一次退出”）：盖在 root 上的 PopupWindow，只显示一行提示。
 */
public class PlayMenuDialog {

	private final Activity activity;

	/** 提示框所盖的视图 */
	private final View root;

	/** 是否显示提示文字 */
	private final boolean showMessage;

	/** 是否显示确定按钮（目前只保存） */
	private final boolean showConfirm;

	/** 是否显示取消按钮（目前只保存） */
	private final boolean showCancel;

	/** 默认偏移，加在 show 的 x、y 上 */
	private final int defaultX;

	private final int defaultY;

	private String message = "";

	private PopupWindow popup;

	private TextView messageView;

	/**
	 * @param x 默认横向偏移，null 为 0
	 * @param y 默认纵向偏移，null 为 0
	 */
	public PlayMenuDialog(Activity activity, View root, boolean showMessage, boolean showConfirm,
			boolean showCancel, Integer x, Integer y) {
		this.activity = activity;
		this.root = root;
		this.showMessage = showMessage;
		this.showConfirm = showConfirm;
		this.showCancel = showCancel;
		this.defaultX = x == null ? 0 : x.intValue();
		this.defaultY = y == null ? 0 : y.intValue();
	}

	public void setMessage(String message) {
		this.message = message == null ? "" : message;
		if (messageView != null) {
			messageView.setText(this.message);
		}
	}

	/**
	 * 按 gravity 和偏移显示在 root 上；已显示时按新的参数重新显示。root 还没有窗口时什么都不做。
	 *
	 * @param focusable 是否抢焦点（false 时按键仍交给界面）
	 */
	public void show(boolean focusable, int gravity, int x, int y) {
		if (root == null || root.getWindowToken() == null) {
			return;
		}
		if (popup == null) {
			View content = activity.getLayoutInflater().inflate(R.layout.play_menu_dialog, null);
			messageView = (TextView) content.findViewById(R.id.tv_tip);
			popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
		}
		messageView.setText(message);
		messageView.setVisibility(showMessage ? View.VISIBLE : View.GONE);
		if (isShowing()) {
			popup.dismiss();
		}
		popup.setFocusable(focusable);
		popup.showAtLocation(root, gravity, defaultX + x, defaultY + y);
	}

	public void dismiss() {
		if (isShowing()) {
			popup.dismiss();
		}
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}
}
