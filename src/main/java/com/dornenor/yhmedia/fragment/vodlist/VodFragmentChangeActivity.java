/*
 * Shows a VOD menu fragment beside a content fragment and routes keys to both. The content starts
 * as a VodFragment at menu index 0. switchContent swaps the content and updates the field, so
 * later key events reach the fragment now shown.
 */
package com.dornenor.yhmedia.fragment.vodlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.ysb.dornenor.R;

/**
 * 点播列表：左侧菜单（VodMenuFragment），右侧影片列表（VodFragment）。启动时带 vod_menu（VodTypeInfo）。
 */
public class VodFragmentChangeActivity extends FragmentActivity {
	private VodMenuFragment menuFragment;
	private Fragment contentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_fragment_change);

		menuFragment = new VodMenuFragment();
		// 内容页先显示菜单第一个分类（菜单高亮的那一行）
		VodFragment vodFragment = new VodFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(VodFragment.getKey(), 0);
		vodFragment.setArguments(bundle);
		contentFragment = vodFragment;

		// Both fragments are placed in a single transaction.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment)
				.replace(R.id.content_frame, contentFragment).commit();
	}

	public void switchContent(Fragment fragment) {
		contentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	public Fragment getContentFragment() {
		return contentFragment;
	}

	/**
	 * 按键先交给两个页面：菜单键开关筛选，确定键执行筛选
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The content fragment gets keys first, but only while it is a VodFragment; the menu comes
		// next, and anything neither one takes goes to the default handling.
		if (contentFragment instanceof VodFragment && ((VodFragment) contentFragment).onKeyDonw(keyCode, event)) {
			return true;
		}
		if (menuFragment.onKeyDonw(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
