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

	private void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private ListView filterList(int id) {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private void choose(int id, int row) {
		Ui.settle();
		ListView lv = filterList(id);
		lv.performItemClick(lv.getChildAt(row), row, row);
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
	public void filterShowsItsFilmsOrTheNoResultView() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		key(KeyEvent.KEYCODE_MENU);
		ListView years = filterList(R.id.vod_list_filter_year);
		assertEquals("", years.getAdapter().getItem(0));
		assertEquals(TimeUtils.getCurrentYear() + "年", years.getAdapter().getItem(2));
		assertEquals("2010-2014", years.getAdapter().getItem(years.getAdapter().getCount() - 3));
		assertEquals("1979年及以前", years.getAdapter().getItem(years.getAdapter().getCount() - 2));
		int row2016 = 2 + TimeUtils.getCurrentYear() - 2016;
		choose(R.id.vod_list_filter_region, 2);
		choose(R.id.vod_list_filter_type, 3);
		choose(R.id.vod_list_filter_year, row2016);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		waitForResult("筛选：大陆、喜剧、2016年 共1部 第1/1页");
		assertEquals("欢乐一家", ((com.dratatix.vod.bean.StatsReporter) grid().getAdapter().getItem(0)).getTitle());

		key(KeyEvent.KEYCODE_MENU);
		choose(R.id.vod_list_filter_region, 3);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		View noResult = list.getView().findViewById(R.id.vod_list_no_result_ll);
		Ui.waitFor(() -> noResult.getVisibility() == View.VISIBLE);
		assertEquals("筛选：美国、喜剧、2016年 共0部 第0/0页", result().getText().toString());
		list.getView().findViewById(R.id.vod_list_update_ib).performClick();
		Ui.waitFor(() -> noResult.getVisibility() == View.GONE);
	}

	@Test
	public void blankEndRowsKeepTheChoice() {
		open("1", "movie", "电影", "动作 共2部 第1/1页");
		key(KeyEvent.KEYCODE_MENU);
		choose(R.id.vod_list_filter_region, 2);
		ListView regions = filterList(R.id.vod_list_filter_region);
		choose(R.id.vod_list_filter_region, regions.getAdapter().getCount() - 1);
		choose(R.id.vod_list_filter_region, 0);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// nothing but the region was chosen: the type and year keep "全部"
		waitForResult("筛选：大陆、全部、全部 共2部 第1/1页");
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
