package com.dornenor.yhmedia.activity.vodinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornenor.yhmedia.ui.vodinfo.PlayVideoInfo;
import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.db.history.HistoryDao;
import com.dratatix.yhmedia.AppContext;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class VodInfoActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	static final String DETAIL = "http://media.example/vod/detail?id=";

	VodInfoActivity activity;

	private void open(String id) {
		activity = Robolectric.buildActivity(VodInfoActivity.class, new Intent().putExtra("link", DETAIL + id)).setup().get();
	}

	private void openLoaded(String id) {
		open(id);
		Ui.waitFor(() -> activity.navigationActor.getVisibility() == View.VISIBLE);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private PlayVideoInfo nextPlay() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VodPlayActivity.class.getName(), intent.getComponent().getClassName());
		return (PlayVideoInfo) intent.getSerializableExtra("vod_video");
	}

	@Test
	public void showsTheFilmItsTabsPosterAndClock() {
		AppContext.getInstance().initImageLoader(RuntimeEnvironment.getApplication());
		openLoaded("201");
		assertEquals("山城往事", text(activity.getParentView(), R.id.vod_film_name));
		View info = activity.infoLayout.getView();
		assertEquals("陈山", text(info, R.id.vod_info_info_director_tv));
		assertEquals("马天,孙悦", text(info, R.id.vod_info_info_actor_tv));
		assertEquals("剧情", text(info, R.id.vod_info_info_type_tv));
		assertEquals("2015", text(info, R.id.vod_info_info_year_tv));
		assertEquals("大陆", text(info, R.id.vod_info_info_area));
		assertEquals("8.6", text(info, R.id.vod_info_info_score));
		assertEquals(activity.getString(R.string.vod_info_record_none), text(info, R.id.vod_info_record_tv01));
		assertEquals(View.VISIBLE, activity.navigationXiangguan.getVisibility());
		ImageView poster = (ImageView) info.findViewById(R.id.vod_info_info_film_iv);
		Ui.waitFor(() -> poster.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) poster.getDrawable()).getBitmap().getHeight() == 48);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.mHandler.hasMessages(1000));
	}

	@Test
	public void playAndChooseStartThePlayerAtTheEpisodeAndSource() {
		new HistoryDao(RuntimeEnvironment.getApplication()).insert("山城往事", DETAIL + "201", 3, 65000, "高清", 1);
		openLoaded("201");
		View info = activity.infoLayout.getView();
		assertTrue(text(info, R.id.vod_info_record_tv01).contains("第3集"));
		info.findViewById(R.id.vod_info_info_play_bt).performClick();
		PlayVideoInfo play = nextPlay();
		assertEquals(3, play.getJishu());
		assertEquals(1, play.getSourcePosition());
		assertEquals("山城往事", play.getVideo().getTitle());
		assertEquals(DETAIL + "201", play.getVodLink());

		info.findViewById(R.id.vod_info_info_xuanji_bt).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		GridView sources = (GridView) popup.findViewById(R.id.vod_info_source_gv);
		GridView blocks = (GridView) popup.findViewById(R.id.vod_info_juji_class_gv);
		GridView episodes = (GridView) popup.findViewById(R.id.vod_info_juji_index_gv);
		assertEquals(2, sources.getAdapter().getCount());
		assertEquals("1-10", blocks.getAdapter().getItem(0));
		assertEquals("11-12", blocks.getAdapter().getItem(1));
		episodes.performItemClick(null, 6, 6);
		play = nextPlay();
		assertEquals(7, play.getJishu());
		// the source row lays out both sources; on the popup, LEFT from 腾讯 to 优酷 and centre
		info.findViewById(R.id.vod_info_info_xuanji_bt).performClick();
		Ui.settle();
		assertTrue(sources.getWidth() >= sources.getChildAt(1).getRight());
		Ui.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
		play = nextPlay();
		assertEquals(0, play.getSourcePosition());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void peopleTabSearchesByDirectorOrActorAndPages() {
		openLoaded("301");
		View actor = activity.actorLayout.getView();
		ListView people = (ListView) actor.findViewById(R.id.vod_actor_list_lv);
		Ui.waitFor(() -> people.getAdapter() != null);
		activity.navigationActor.performClick();
		assertEquals(2, people.getAdapter().getCount());
		Ui.waitFor(() -> text(actor, R.id.vod_actor_film_result_tv).contains("39"));
		assertEquals("田中（导演）的相关影片：共39部", text(actor, R.id.vod_actor_film_result_tv));
		GridView films = (GridView) actor.findViewById(R.id.vod_actor_film_list_gv);
		assertEquals(30, films.getAdapter().getCount());
		// LEFT in the grid: the first page is shown already, nothing is loaded again
		Ui.settle();
		films.requestFocus();
		films.setSelection(1);
		Ui.press(KeyEvent.KEYCODE_DPAD_LEFT);
		Ui.settle();
		assertEquals(30, films.getAdapter().getCount());
		films.setSelection(29);
		Ui.waitFor(() -> films.getAdapter().getCount() == 39);
		// the second page is the last: the end of the grid loads no more
		films.setSelection(38);
		Ui.settle();
		assertEquals(39, films.getAdapter().getCount());

		people.performItemClick(null, 1, 1);
		Ui.waitFor(() -> text(actor, R.id.vod_actor_film_result_tv).startsWith("小熊（演员）"));
		assertEquals("小熊（演员）的相关影片：共38部", text(actor, R.id.vod_actor_film_result_tv));
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void tabsEnteredByTheRemoteShowTheirFilms() {
		openLoaded("201");
		View actor = activity.actorLayout.getView();
		GridView films = (GridView) actor.findViewById(R.id.vod_actor_film_list_gv);
		Ui.waitFor(() -> ((ListView) actor.findViewById(R.id.vod_actor_list_lv)).getAdapter() != null);
		// from the play button up to the tabs, left onto 演职人员, down into the people
		activity.infoLayout.getView().findViewById(R.id.vod_info_info_play_bt).requestFocus();
		Ui.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN);
		Ui.waitFor(() -> films.getAdapter() != null && films.getAdapter().getCount() == 2);
		assertEquals("陈山（导演）的相关影片：共2部", text(actor, R.id.vod_actor_film_result_tv));
		Ui.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		Ui.waitFor(() -> films.getAdapter().getCount() == 3);
		assertEquals("马天（演员）的相关影片：共3部", text(actor, R.id.vod_actor_film_result_tv));

		// up the people to 演职人员, right twice onto 相关影片, down into its films
		Ui.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN);
		GridView related = (GridView) activity.xiangguanLayout.getView().findViewById(R.id.vod_xiangguan_list_gv);
		assertTrue(related.isFocused());
		assertEquals("港湾之夜", ((VodItem) related.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void relatedTabPagesAndOpensAFilm() {
		openLoaded("301");
		activity.navigationXiangguan.performClick();
		View related = activity.xiangguanLayout.getView();
		Ui.waitFor(() -> text(related, R.id.vod_xiangguan_result_tv).length() > 0);
		assertEquals("共38部相关影片", text(related, R.id.vod_xiangguan_result_tv));
		GridView films = (GridView) related.findViewById(R.id.vod_xiangguan_list_gv);
		assertEquals(36, films.getAdapter().getCount());
		films.setSelection(35);
		Ui.waitFor(() -> films.getAdapter().getCount() == 38);
		films.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VodInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(DETAIL + "302", intent.getStringExtra("link"));
	}

	@Test
	public void unknownLinkOffersRetryAndExit() {
		open("999");
		Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.settle();
		assertTrue(activity.isFinishing());
	}
}
