package com.dratatix.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dornenor.yhmedia.ui.vodinfo.PlayVideoInfo;
import com.dratatix.vod.VodApi;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.db.history.HistoryDao;
import com.dratatix.yhmedia.activity.BasePlayActivity;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Map;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class VodPlayActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	static final String DETAIL = "http://media.example/vod/detail?id=";
	static final String VIDEO = "http://media.example/video/";

	ActivityController<VodPlayActivity> controller;
	VodPlayActivity activity;

	/** Starts the player as the detail screen does, with a PlayVideoInfo of the film. */
	private void start(String id, int episode, int source) {
		VodDetail video = VodApi.getInstance().getDetail(DETAIL + id);
		PlayVideoInfo info = new PlayVideoInfo(video, video.getSources(), video.getEpisodes().getNodes().size(),
				video.getEpisodes(), video.isOrderRise());
		info.setJishu(episode);
		info.setSourcePosition(source);
		info.setVodLink(DETAIL + id);
		launch(new Intent().putExtra("vod_video", info));
	}

	private void launch(Intent intent) {
		controller = Robolectric.buildActivity(VodPlayActivity.class, intent).setup();
		activity = controller.get();
	}

	private ShadowVideoView video() {
		return shadowOf((VideoView) activity.findViewById(R.id.play_video_view));
	}

	private VideoView videoView() {
		return (VideoView) activity.findViewById(R.id.play_video_view);
	}

	private void waitForVideo(final String path) {
		Ui.waitFor(() -> (VIDEO + path).equals(video().getVideoURIString()));
	}

	/** The device reports the stream ready. */
	private void prepared(int duration) {
		video().setDuration(duration);
		video().getOnPreparedListener().onPrepared(null);
	}

	private View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void playsTheBestDefinitionAndResumesFromHistory() {
		new HistoryDao(RuntimeEnvironment.getApplication()).insert("长城守卫", DETAIL + "101", 1, 65000, "蓝光", 0);
		start("101", 1, 0);
		waitForVideo("101/1/1/1.mp4");
		prepared(5400000);
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
		assertEquals("长城守卫(长城守卫)", text(R.id.play_info_name_juji));
		assertEquals("优酷", text(R.id.play_info_source));
		assertEquals(activity.getString(R.string.play_vod_now), text(R.id.play_info_title));
		Ui.waitFor(() -> videoView().getCurrentPosition() == 65000);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		activity.playerController.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		assertTrue(BasePlayActivity.buffering);
		activity.playerController.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertFalse(BasePlayActivity.buffering);
		// another address plays on from the same position
		assertTrue(activity.changeSource(VIDEO + "101/2/1/1.mp4"));
		assertEquals(VIDEO + "101/2/1/1.mp4", video().getVideoURIString());
		assertEquals(65000, activity.playerController.startPosition);
	}

	@Test
	public void errorsMoveThroughLinksThenSourcesThenAskToReplay() {
		start("101", 1, 0);
		waitForVideo("101/1/1/1.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		waitForVideo("101/1/1/2.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		waitForVideo("101/1/1/3.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		waitForVideo("101/2/1/1.mp4");
		assertEquals("腾讯", activity.getCurrentSource().getName());
		video().getOnErrorListener().onError(null, 1, 0);
		waitForVideo("101/2/1/2.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		Ui.settle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.play_load_failed), text(R.id.play_info_title));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.settle();
		assertTrue(activity.excludedSources.isEmpty());
		waitForVideo("101/1/1/1.mp4");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void completionPlaysTheNextEpisodeAndTheLastOneCloses() {
		start("202", 2, 0);
		waitForVideo("202/1/2/1.mp4");
		prepared(2700000);
		video().getOnCompletionListener().onCompletion(null);
		waitForVideo("202/1/3/1.mp4");
		assertEquals(3, activity.getJujiNumber());
		video().getOnCompletionListener().onCompletion(null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void controlBarAndEpisodeListPlayTheChosenEpisodeFromTheStart() {
		start("201", 5, 0);
		waitForVideo("201/1/5/1.mp4");
		prepared(2700000);
		activity.playerController.startPosition = 90000;
		assertTrue(activity.player.isShowing());
		popup().findViewById(R.id.vod_iv_play_next).performClick();
		waitForVideo("201/1/6/1.mp4");
		assertEquals(0, activity.playerController.startPosition);
		popup().findViewById(R.id.vod_iv_play_last).performClick();
		waitForVideo("201/1/5/1.mp4");
		prepared(2700000);
		activity.player.hide();
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		ListView episodes = (ListView) popup().findViewById(R.id.play_right_lv);
		episodes.performItemClick(null, 8, 8);
		waitForVideo("201/1/9/1.mp4");
		assertEquals(9, activity.getJujiNumber());
	}

	@Test
	public void centrePausesAndResumesAndKeysAndDragsShowTheirOverlay() {
		start("101", 1, 0);
		waitForVideo("101/1/1/1.mp4");
		prepared(5400000);
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_pause_iv).getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());

		// right with the bar showing steps the seek target forward and seeks there
		popup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		Ui.waitFor(() -> videoView().getCurrentPosition() == 30000);
		playOnTo(33000);
		activity.player.hide();

		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_touch_info).getVisibility());
		assertTrue(text(R.id.play_touch_info_tv).endsWith("%"));

		// a horizontal drag in the middle seeks forward by its share of the duration
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		drag(width / 2f, height / 2f, width / 2f + width / 10f, height / 2f);
		Ui.waitFor(() -> videoView().getCurrentPosition() == 573000);
		playOnTo(576000);
		// a vertical drag at the left edge sets the window's brightness
		drag(5, height / 2f, 5, height / 4f);
		assertTrue(activity.getWindow().getAttributes().screenBrightness > 0);
	}

	/** The stream plays on past a seek target, which ends the seek thread's round. */
	private void playOnTo(int position) {
		videoView().seekTo(position);
		Ui.waitFor(() -> !activity.isSeeking());
	}

	private void drag(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void backTwiceLeavesAndPauseKeepsTheHistory() {
		start("201", 3, 1);
		waitForVideo("201/2/3/1.mp4");
		prepared(2700000);
		videoView().seekTo(120000);
		pressBack();
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
		controller.pause();
		Map<String, Object> row = new HistoryDao(activity).query(DETAIL + "201");
		assertEquals(3, row.get("curnumber"));
		assertEquals(120000L, row.get("curtime"));
		assertEquals("蓝光", row.get("curaddr"));
	}

	@Test
	public void menuShowsTheAdStandIn() {
		start("101", 1, 0);
		waitForVideo("101/1/1/1.mp4");
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(activity.adManager.isShowing());
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void pushModeLoadsTheFilmThenPlaysTheLinkEpisodeAndSource() {
		launch(new Intent().putExtra("push", true).putExtra("link", DETAIL + "201").putExtra("number", 4).putExtra("source", 1));
		waitForVideo("201/2/4/1.mp4");
		assertEquals("山城往事", activity.vodTitle);
		assertEquals(12, activity.jujiNames.size());
	}

	@Test
	public void savedDefinitionIsPickedAndSourcesWrapAround() {
		new HistoryDao(RuntimeEnvironment.getApplication()).insert("长城守卫", DETAIL + "101", 1, 0, "标清", 1);
		start("101", 1, 0);
		waitForVideo("101/1/1/3.mp4");
		start("101", 1, 1);
		// 腾讯 has no 标清: the pick order gives 超清 first
		waitForVideo("101/2/1/1.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		waitForVideo("101/2/1/2.mp4");
		video().getOnErrorListener().onError(null, 1, 0);
		// past the last source the search wraps to the first, where the picked 流畅 falls back to 蓝光
		waitForVideo("101/1/1/1.mp4");
	}

	@Test
	public void resumesOnlyTheSameEpisodeAfterFiveSeconds() {
		HistoryDao history = new HistoryDao(RuntimeEnvironment.getApplication());
		history.insert("山城往事", DETAIL + "201", 2, 4200, "超清", 0);
		start("201", 2, 0);
		waitForVideo("201/1/2/1.mp4");
		assertEquals(0, activity.playerController.startPosition);
		history.update(DETAIL + "201", "山城往事", 3, 65000, "超清", 0);
		start("201", 2, 0);
		waitForVideo("201/1/2/1.mp4");
		assertEquals(0, activity.playerController.startPosition);
	}

	@Test
	public void seekIsClampedToTheDuration() {
		start("101", 1, 0);
		waitForVideo("101/1/1/1.mp4");
		prepared(5400000);
		activity.seekTo(9999999);
		Ui.waitFor(() -> videoView().getCurrentPosition() == 5400000);
	}
}
