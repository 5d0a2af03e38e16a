/*
 * Hosts the home screen: three pages stacked in one frame, with only one visible, chosen by
 * whichever navigation item holds focus. onCreate builds the recommend page, the VOD type page and
 * the applications page, then the live window on the recommend page, then starts loading VOD
 * types. Page changes go through showPage, which records the page in the static currpage that the
 * key handlers read. Returning to page 0 and the channel keys both drive the live window through
 * step, after setting public flags on this activity that the live window can read.
 */
package com.dornenor.yhmedia.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenor.yhmedia.fragment.vodlist.VodFragmentChangeActivity;
import com.dornenor.yhmedia.ui.home.AppLayout;
import com.dornenor.yhmedia.ui.home.LiveLayout;
import com.dornenor.yhmedia.ui.home.RecommendLayout;
import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodTypeInfo;
import com.dratatix.yhmedia.util.DataLoader;
import com.ysb.dornenor.R;

import java.util.List;

/**
 * 首页：导航栏（推荐、点播、应用）下面是对应的页面，焦点落在哪个导航项就显示哪一页
 */
public class HomeActivity extends Activity implements View.OnFocusChangeListener {
	/** 当前页：0 推荐，1 点播，2 应用 */
	public static int currpage = 0;
	/**
	 * Set in onCreate to the latest created instance; nothing here clears it.
	 */
	public static HomeActivity instance;
	/** false 时直播窗口的下一条只隐藏一次节目名 */
	public static boolean derction = true;

	/** 网络是否连通 */
	public boolean isNetConn = true;
	/** 回到推荐页：直播窗口接着播当前这条 */
	public boolean fromHomeSend;
	/** 频道键：直播窗口换到下一条或上一条 */
	public boolean isHomeUp;
	public boolean isHomeDown;

	/**
	 * Index i of this array, index i of pages and page number i passed to showPage all mean the
	 * same page, so the three orders must stay aligned.
	 */
	private final int[] navigationIds = { R.id.app_navigation_live, R.id.app_navigation_vod, R.id.app_navigation_application };
	private View[] pages;
	private Animation focusAnim;
	private Animation clickAnim;

	RecommendLayout recommendLayout;
	public LiveLayout liveLayout;
	AppLayout appLayout;
	LinearLayout vodTypes;
	private List<VodTypeInfo> typeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		instance = this;

		recommendLayout = new RecommendLayout(this);
		recommendLayout.init();
		recommendLayout.updateData();
		View vodPage = LayoutInflater.from(this).inflate(R.layout.home_layout03_vod, null);
		vodTypes = (LinearLayout) vodPage.findViewById(R.id.home_vod_types);
		appLayout = new AppLayout(this);
		appLayout.init();
		// The order must match navigationIds: recommend, VOD, applications.
		pages = new View[] { recommendLayout.getView(), vodPage, appLayout.getView() };

		FrameLayout content = (FrameLayout) findViewById(R.id.app_content);
		for (int i = 0; i < pages.length; i++) {
			content.addView(pages[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			findViewById(navigationIds[i]).setOnFocusChangeListener(this);
		}
		// liveLayout is still null here, so this call never steps the live window, even if the
		// static currpage holds another page from an earlier instance.
		showPage(0);
		isNetConn = isNetworkConnected();
		// Built after the pages are attached, from the recommend page's view and the full-screen
		// frame of this layout.
		liveLayout = new LiveLayout(this, recommendLayout.getView(), (ViewGroup) findViewById(R.id.fullscreen));
		loadVodTypes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, since the connection may have changed while other screens
		// were open.
		isNetConn = isNetworkConnected();
	}

	private boolean isNetworkConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network counts as disconnected.
		return info != null && info.isConnected();
	}

	/**
	 * 直播窗口全屏时，任意键回到小窗口
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down is consumed to leave full screen; the matching key-up then reaches
		// normal dispatch, because the window is no longer full screen.
		if (liveLayout != null && liveLayout.isFullScreen() && event.getAction() == KeyEvent.ACTION_DOWN) {
			liveLayout.exitFullScreen();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 推荐页上，频道键让直播窗口换到下一条或上一条
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (currpage == 0 && (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)) {
			// The two flags are always opposites, so exactly one of them is true when step runs.
			isHomeUp = keyCode == KeyEvent.KEYCODE_CHANNEL_UP;
			isHomeDown = !isHomeUp;
			liveLayout.step();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点播页：服务器列出的每个类型一格，点开该类型的点播列表
	 */
	private void loadVodTypes() {
		DataLoader.load(this, new Runnable() {
			@Override
			public void run() {
				// The result is kept in a field so that the second runnable, which adds the tiles,
				// can read it.
				typeList = VodApi.getInstance().getTypeList(false);
			}
		}, new Runnable() {
			@Override
			public void run() {
				// A null list leaves the VOD page with no tiles, and no retry is made here.
				if (typeList == null) {
					return;
				}
				for (final VodTypeInfo type : typeList) {
					TextView tile = (TextView) LayoutInflater.from(HomeActivity.this).inflate(R.layout.home_vod_type_item, vodTypes, false);
					tile.setText(type.getTitle());
					// Pressing up from any tile returns focus to the VOD navigation item, which
					// keeps page 1 showing.
					tile.setNextFocusUpId(R.id.app_navigation_vod);
					tile.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.startAnimation(getClickAnim());
							// The whole VodTypeInfo travels as the vod_menu extra.
							startActivity(new Intent(HomeActivity.this, VodFragmentChangeActivity.class).putExtra("vod_menu", type));
						}
					});
					vodTypes.addView(tile);
				}
			}
		});
	}

	final void showPage(int page) {
		// Only a move to page 0 from another page counts; refocusing page 0 while already on it
		// does not step the live window.
		if (page == 0 && currpage != 0 && liveLayout != null) {
			fromHomeSend = true;
			liveLayout.step();
		}
		currpage = page;
		for (int i = 0; i < pages.length; i++) {
			pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			for (int i = 0; i < navigationIds.length; i++) {
				if (v.getId() == navigationIds[i]) {
					// A view whose id is not in navigationIds changes nothing.
					showPage(i);
				}
			}
		}
	}

	/**
	 * Loaded once and then reused for every caller.
	 */
	public Animation getFocusAnim() {
		if (focusAnim == null) {
			focusAnim = AnimationUtils.loadAnimation(this, R.anim.focus_anim);
		}
		return focusAnim;
	}

	/**
	 * Uses the same lazy, shared loading as the focus animation, so every tile click reuses this
	 * one object.
	 */
	public Animation getClickAnim() {
		if (clickAnim == null) {
			clickAnim = AnimationUtils.loadAnimation(this, R.anim.click_anim);
		}
		return clickAnim;
	}
}
