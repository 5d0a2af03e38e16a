/*
 * Singleton that lists the bound activity's episodes in a focusable popup along the right edge.
 * init binds the activity and the list. show builds a new popup each time, with the current
 * episode checked and scrolled into view. A click dismisses the popup and then calls selectJuji
 * with the 1-based number. release drops both references so the singleton does not keep the
 * activity.
 */
package com.dratatix.vod.player.controller;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.vod.bean.VodEpisode;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集列表：播放界面右侧的 PopupWindow，列出各集名称，当前集被选中；点选一集后关闭并切换到该集。
 */
public class JujiPopup {

	/** 列表宽度（dp） */
	private static final int LIST_WIDTH_DP = 320;

	private static JujiPopup instance;

	private VodPlayActivity activity;

	/** 各集，下标为集数 - 1 */
	private List<VodEpisode> episodes;

	private PopupWindow popup;

	private JujiPopup() {
	}

	public static JujiPopup getInstance() {
		if (instance == null) {
			instance = new JujiPopup();
		}
		return instance;
	}

	/**
	 * 绑定播放界面和剧集列表。
	 */
	public void init(VodPlayActivity activity, List<VodEpisode> episodes) {
		this.activity = activity;
		popup = null;
		this.episodes = episodes;
	}

	/**
	 * 显示选集列表，选中第 episode 集（从 1 开始）。未 init、没有剧集或 root 还没有窗口时什么都不做。
	 */
	public void show(int episode, View root) {
		if (activity == null || root == null || root.getWindowToken() == null || TimeUtils.isEmpty(episodes)) {
			return;
		}
		dismiss();

		View content = activity.getLayoutInflater().inflate(R.layout.play_juji_popup, null);
		ListView listView = (ListView) content.findViewById(R.id.play_right_lv);
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.play_juji_item,
				R.id.play_right_list_item_tv, getTitles()));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new JujiItemClickListener());
		// Episodes are 1-based and list rows are 0-based, so episode 3 checks row 2. An episode
		// outside the list, such as 0, shows the list with nothing checked.
		int index = episode - 1;
		if (TimeUtils.isValidIndex(episodes, index)) {
			listView.setItemChecked(index, true);
			listView.setSelection(index);
		}

		// 320 dp is converted to pixels with the display density; at density 2.0 this gives 640
		// pixels.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LIST_WIDTH_DP,
				activity.getResources().getDisplayMetrics());
		// A non-null background lets touches outside the popup and the Back key dismiss it.
		popup = new PopupWindow(content, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		popup.showAtLocation(root, Gravity.RIGHT | Gravity.TOP, 0, 0);
		listView.requestFocus();
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	/**
	 * 关闭列表，放开播放界面和剧集列表。
	 */
	public void release() {
		dismiss();
		activity = null;
		episodes = null;
	}

	private void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		// popup is set to null even when it was not showing, so isShowing stays false until the
		// next show.
		popup = null;
	}

	/**
	 * 各集名称；没有名称的集显示“第N集”
	 */
	private List<String> getTitles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < episodes.size(); i++) {
			VodEpisode node = episodes.get(i);
			String title = node == null ? null : node.getTitle();
			if (TextUtils.isEmpty(title)) {
				// The fallback uses the 1-based number: the entry at index 4 with no title is
				// formatted with 5.
				title = activity.getString(R.string.play_popup_set_number, i + 1);
			}
			titles.add(title);
		}
		return titles;
	}

	/**
	 * 点选一集：关闭列表并切换到该集
	 */
	private class JujiItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			VodPlayActivity playActivity = activity;
			dismiss();
			if (playActivity != null) {
				// position is the 0-based row, so row 0 selects episode 1.
				playActivity.selectJuji(position + 1);
			}
		}
	}
}
