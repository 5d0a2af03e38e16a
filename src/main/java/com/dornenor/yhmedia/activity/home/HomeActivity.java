package com.dornenor.yhmedia.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
	public static HomeActivity instance;

	private final int[] navigationIds = { R.id.app_navigation_live, R.id.app_navigation_vod, R.id.app_navigation_application };
	private View[] pages;
	private Animation focusAnim;
	private Animation clickAnim;

	RecommendLayout recommendLayout;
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
		pages = new View[] { recommendLayout.getView(), vodPage, appLayout.getView() };

		FrameLayout content = (FrameLayout) findViewById(R.id.app_content);
		for (int i = 0; i < pages.length; i++) {
			content.addView(pages[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			findViewById(navigationIds[i]).setOnFocusChangeListener(this);
		}
		showPage(0);
		loadVodTypes();
	}

	/**
	 * 点播页：服务器列出的每个类型一格，点开该类型的点播列表
	 */
	private void loadVodTypes() {
		DataLoader.load(this, new Runnable() {
			@Override
			public void run() {
				typeList = VodApi.getInstance().getTypeList(false);
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (typeList == null) {
					return;
				}
				for (final VodTypeInfo type : typeList) {
					TextView tile = (TextView) LayoutInflater.from(HomeActivity.this).inflate(R.layout.home_vod_type_item, vodTypes, false);
					tile.setText(type.getTitle());
					tile.setNextFocusUpId(R.id.app_navigation_vod);
					tile.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.startAnimation(getClickAnim());
							startActivity(new Intent(HomeActivity.this, VodFragmentChangeActivity.class).putExtra("vod_menu", type));
						}
					});
					vodTypes.addView(tile);
				}
			}
		});
	}

	final void showPage(int page) {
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
					showPage(i);
				}
			}
		}
	}

	public Animation getFocusAnim() {
		if (focusAnim == null) {
			focusAnim = AnimationUtils.loadAnimation(this, R.anim.focus_anim);
		}
		return focusAnim;
	}

	public Animation getClickAnim() {
		if (clickAnim == null) {
			clickAnim = AnimationUtils.loadAnimation(this, R.anim.click_anim);
		}
		return clickAnim;
	}
}
