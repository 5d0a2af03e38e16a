/*
 * Runs the small live window on the recommend page. The constructor binds the views, attaches the
 * player and key listeners, queues message 2110 and starts a NewsAlbumTask for the news list. From
 * then on, state lives in package-visible fields of this object, which LiveLayoutHandler and the
 * listener classes each receive. Clicks and step only set flags or modes and then send 5057 to the
 * handler. countdownTick brings the window to full screen when its count reaches 0, and
 * exitFullScreen moves the video view back.
 */
package com.dornenor.yhmedia.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.home.HomeActivity;
import com.dornenor.yhmedia.ui.myxml.VideoScale;
import com.dratatix.yhmedia.util.ServerUrl;
import com.dratatix.yhmedia.view.HimediaVideoView;
import com.ysb.dornenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐页上的直播小窗口：播放当天的新闻列表，倒计时结束后放大到全屏
 */
public class LiveLayout implements View.OnClickListener {
	/** 每次 2110 计时置位，按键时用掉 */
	static boolean tickSinceKey = false;
	/** 倒计时结束、窗口已全屏 */
	static boolean toLive = false;

	final HomeActivity mContext;
	/**
	 * Created with this object, so handler messages can act on its fields.
	 */
	final LiveLayoutHandler handler = new LiveLayoutHandler(this);

	View nettvdvbs;
	HimediaVideoView videoView;
	TextView loadingText;
	ProgressBar progressBar;
	View now_play_layout;
	TextView now_play_content;
	View live_prompt;
	TextView tz_prompt;
	private TextView sortBt;
	private final ViewGroup fullScreen;

	List<String> playlink = new ArrayList<String>();
	List<String> playtitle = new ArrayList<String>();
	List<String> newLink = new ArrayList<String>();
	List<String> newTitle = new ArrayList<String>();
	/**
	 * Index of the current item; showPlayLayout reads newTitle at this index.
	 */
	int nowplaylink = 0;
	/** "repeat" 顺序播放，"random" 随机播放 */
	String sort = "repeat";
	/**
	 * Set by the previous and next buttons before 5057 is sent.
	 */
	boolean nextClick;
	boolean preClick;
	/** 3：新闻列表，播完或出错播下一条 */
	int videoType = 3;
	String vodLink;
	int linktype = 0;
	int curchannellink = 0;
	int curchannellinkcount = 1;
	boolean changeLink;
	boolean reLoadChannel;
	/** 进入全屏的倒计时秒数 */
	int countdown = 30;

	/** page is the recommend page that holds the window; fullScreen the screen-wide frame. */
	public LiveLayout(HomeActivity activity, View page, ViewGroup fullScreen) {
		mContext = activity;
		this.fullScreen = fullScreen;
		nettvdvbs = page.findViewById(R.id.nettvdvbs);
		videoView = (HimediaVideoView) page.findViewById(R.id.homeVideoView);
		loadingText = (TextView) page.findViewById(R.id.loadingText);
		progressBar = (ProgressBar) page.findViewById(R.id.progressBar);
		now_play_layout = page.findViewById(R.id.now_play_layout);
		now_play_content = (TextView) page.findViewById(R.id.now_play_content_tv);
		live_prompt = page.findViewById(R.id.intoLive_prompt);
		tz_prompt = (TextView) page.findViewById(R.id.tz_prompt);
		sortBt = (TextView) page.findViewById(R.id.netdirect_sort_btn);

		// The prepared, completion and error callbacks each receive this object.
		videoView.setOnPreparedListener(new LiveLayoutPreparedListener(this));
		videoView.setOnCompletionListener(new LiveLayoutCompletionListener(this));
		videoView.setOnErrorListener(new LiveLayoutErrorListener(this));
		// 窗口里能得到焦点的每个控件上，按键都取消倒计时
		LiveLayoutKeyListener keyListener = new LiveLayoutKeyListener(this);
		// nettvdvbs, the video view, both step buttons and the sort button all share one key
		// listener.
		for (View v : new View[] { nettvdvbs, videoView, page.findViewById(R.id.netdirect_previous_btn),
				page.findViewById(R.id.netdirect_next_btn), sortBt }) {
			v.setOnKeyListener(keyListener);
		}
		nettvdvbs.setOnClickListener(this);
		page.findViewById(R.id.netdirect_previous_btn).setOnClickListener(this);
		page.findViewById(R.id.netdirect_next_btn).setOnClickListener(this);
		sortBt.setOnClickListener(this);

		// The handler receives 2110 here, before the news task is even created.
		handler.sendEmptyMessage(2110);
		// The task gets the activity, the news list URL built on the server base, and this
		// layout's handler.
		new NewsAlbumTask(activity, ServerUrl.getBaseUrl() + "xml/filmlist?type=news", handler);
	}

	/** 显示正在播放的节目名 */
	void showPlayLayout() {
		// An index outside newTitle leaves the old name in place but still shows the layout.
		if (nowplaylink >= 0 && nowplaylink < newTitle.size()) {
			now_play_content.setText(newTitle.get(nowplaylink));
		}
		now_play_layout.setVisibility(View.VISIBLE);
	}

	void loadBarDismiss() {
		loadingText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	void setVideoScale(int scaleType) {
		VideoScale.SetTag(videoView);
		VideoScale.HisiScale(scaleType);
	}

	/** 上一条（false）或下一条（true） */
	void moveIndex(boolean next) {
		// Nothing wraps or clamps here: moveIndex(false) at 0 gives -1, which the range check in
		// showPlayLayout then skips.
		nowplaylink += next ? 1 : -1;
	}

	/** 倒计时：提示剩余秒数，到 0 时窗口放大到全屏 */
	void countdownTick() {
		// Example starting from 30: the ticks show 30 down to 1, the 31st enters full screen, and
		// later ticks only push the count below zero, so full screen is entered once per
		// countdown.
		if (countdown > 0) {
			tz_prompt.setText(mContext.getString(R.string.live_fullscreen_countdown, countdown));
		} else if (countdown == 0) {
			enterFullScreen();
		}
		countdown--;
	}

	/** 窗口放大到全屏：倒计时到 0，或在窗口上按确定键 */
	void enterFullScreen() {
		tz_prompt.setText("");
		// Set here but cleared only by exitFullScreen; isFullScreen checks the view's parent
		// instead of this flag.
		toLive = true;
		((ViewGroup) videoView.getParent()).removeView(videoView);
		fullScreen.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		fullScreen.setVisibility(View.VISIBLE);
	}

	public boolean isFullScreen() {
		// Full screen means the video view's parent is the full-screen frame, whatever toLive
		// says.
		return videoView.getParent() == fullScreen;
	}

	/** 全屏时按键：回到小窗口 */
	public void exitFullScreen() {
		fullScreen.removeView(videoView);
		fullScreen.setVisibility(View.GONE);
		((ViewGroup) nettvdvbs).addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		toLive = false;
	}

	/** 换到下一条（上下频道键）或接着播当前这条（回到推荐页） */
	public void step() {
		// Sends the same 5057 message that the step buttons send; the activity sets its flags
		// first to say why.
		handler.sendEmptyMessage(5057);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nettvdvbs:
			// Entering full screen returns without sending 5057.
			enterFullScreen();
			return;
		case R.id.netdirect_previous_btn:
			preClick = true;
			break;
		case R.id.netdirect_next_btn:
			nextClick = true;
			break;
		case R.id.netdirect_sort_btn:
			// Toggles between the two modes, and the button text follows the new mode.
			sort = sort.equals("repeat") ? "random" : "repeat";
			sortBt.setText(sort.equals("repeat") ? R.string.live_sort_repeat : R.string.live_sort_random);
			break;
		}
		// Previous, next and sort all end here after setting their flag or mode; an unknown id
		// also sends 5057.
		handler.sendEmptyMessage(5057);
	}
}
