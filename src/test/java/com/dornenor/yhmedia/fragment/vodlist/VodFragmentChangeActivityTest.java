package com.dornenor.yhmedia.fragment.vodlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornenor.yhmedia.activity.search.SearchActivity;
import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dratatix.vod.bean.VodTypeInfo;
import com.dratatix.yhmedia.util.TimeUtils;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class VodFragmentChangeActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	VodFragmentChangeActivity activity;
	VodFragment list;

	private void open(String id, String key, String title, String firstResult) {
		activity = Robolectric.buildActivity(VodFragmentChangeActivity.class,
				new Intent().putExtra("vod_menu", new VodTypeInfo(id, key, title))).setup().get();
		list = (VodFragment) activity.getContentFragment();
		waitForResult(firstResult);
	}

	private TextView result() {
		return (TextView) list.getView().findViewById(R.id.vod_list_result_tv);
	}

	private void waitForResult(String text) {
		Ui.waitFor(() -> text.equals(result().getText().toString()));
	}

	private GridView grid() {
		return (GridView) list.getView().findViewById(R.id.vod_list_gv);
	}

	private ListView menu() {
		return VodMenuFragment.instance.getListView();
	}

	private ListView filterList(int id) {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private void down(int times) {
		for (int i = 0; i < times; i++) {
			Ui.press(KeyEvent.KEYCODE_DPAD_DOWN);
		}
	}

	@Test
	public void menuListsSearchAndClassesAndAClassLoadsItsFilms() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		Ui.waitFor(() -> menu().getAdapter().getCount() == 3);
		assertEquals("搜索", menu().getAdapter().getItem(0));
		assertEquals("喜剧", menu().getAdapter().getItem(2));
		assertEquals(2, grid().getAdapter().getCount());
		menu().performItemClick(null, 2, 2);
		waitForResult("喜剧 共2部 第1/1页");
	}

	@Test
	public void theGridsEndLoadsTheNextPage() {
		open("3", "anime", "动漫", "少儿 共39部 第1/4页");
		assertEquals(36, grid().getAdapter().getCount());
		grid().setSelection(35);
		Ui.waitFor(() -> grid().getAdapter().getCount() == 39);
		// 39 films make two pages of 36: the end of the second loads no more
		grid().setSelection(38);
		Ui.settle();
		assertEquals(39, grid().getAdapter().getCount());
	}

	@Test
	public void theRemotePicksInThePopupAndCentreFilters() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		Ui.press(KeyEvent.KEYCODE_MENU);
		ListView years = filterList(R.id.vod_list_filter_year);
		assertEquals(TimeUtils.getCurrentYear() + "年", years.getAdapter().getItem(2));
		assertEquals("1979年及以前", years.getAdapter().getItem(years.getAdapter().getCount() - 2));
		// 全部 to 美国, through the types (which keep 全部) to the years, down to 2010-2014,
		// a row far below the list's first screen
		Ui.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_RIGHT);
		down(years.getAdapter().getCount() - 4);
		Ui.press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitForResult("筛选：美国、全部、2010-2014 共1部 第1/1页");
		assertEquals("极速追击", ((com.dratatix.vod.bean.VodItem) grid().getAdapter().getItem(0)).getTitle());

		// MENU closes the popup without applying what was picked
		Ui.press(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_MENU);
		Ui.settle();
		assertEquals(false, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals("筛选：美国、全部、2010-2014 共1部 第1/1页", result().getText().toString());
	}

	@Test
	public void refreshAfterAnEmptyFilterLoadsTheFilterAgain() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		Ui.press(KeyEvent.KEYCODE_MENU);
		int yearRows = filterList(R.id.vod_list_filter_year).getAdapter().getCount();
		// 美国 and 2016年: nothing
		Ui.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_RIGHT);
		down(1 + TimeUtils.getCurrentYear() - 2016);
		Ui.press(KeyEvent.KEYCODE_DPAD_CENTER);
		View noResult = list.getView().findViewById(R.id.vod_list_no_result_ll);
		Ui.waitFor(() -> noResult.getVisibility() == View.VISIBLE);
		assertEquals("筛选：美国、全部、2016年 共0部 第0/0页", result().getText().toString());

		// RIGHT from the menu to 刷新, centre
		Ui.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(View.GONE, noResult.getVisibility());
		Ui.waitFor(() -> noResult.getVisibility() == View.VISIBLE);
		assertEquals("筛选：美国、全部、2016年 共0部 第0/0页", result().getText().toString());
		Ui.press(KeyEvent.KEYCODE_MENU);
		assertEquals(yearRows, filterList(R.id.vod_list_filter_year).getAdapter().getCount());
		Ui.press(KeyEvent.KEYCODE_MENU);

		// a class from the menu loads that class again
		menu().performItemClick(null, 2, 2);
		waitForResult("喜剧 共2部 第1/1页");
	}

	@Test
	public void blankEndRowsKeepTheChoice() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		// down past 美国 onto the blank end row; nothing else is picked
		Ui.press(KeyEvent.KEYCODE_MENU);
		down(3);
		Ui.press(KeyEvent.KEYCODE_DPAD_CENTER);
		waitForResult("筛选：美国、全部、全部 共2部 第1/1页");
	}

	@Test
	public void searchRowAndFilmsOpenTheirScreens() {
		open("2", "tv", "电视剧", "剧情 共2部 第1/1页");
		Ui.waitFor(() -> menu().getAdapter().getCount() == 3);
		menu().performItemClick(null, 0, 0);
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		grid().performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VodInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://media.example/vod/detail?id=202", intent.getStringExtra("link"));
	}
}
