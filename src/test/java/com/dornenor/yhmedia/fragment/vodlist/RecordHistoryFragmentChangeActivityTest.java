package com.dornenor.yhmedia.fragment.vodlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.dornenor.yhmedia.ui.vodinfo.PlayVideoInfo;
import com.dratatix.vod.VodApi;
import com.dratatix.vod.activity.VodPlayActivity;
import com.dratatix.vod.bean.VodDetail;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.ServerRule;
import stub.Ui;

@RunWith(RobolectricTestRunner.class)
public class RecordHistoryFragmentChangeActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	static final String DETAIL = "http://media.example/vod/detail?id=";

	@Test
	public void emptyHistorySaysSo() {
		RecordHistoryFragmentChangeActivity activity = Robolectric.buildActivity(RecordHistoryFragmentChangeActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_norecord_tv).getVisibility());
	}

	@Test
	public void aPlayedFilmIsListedAndResumes() {
		// play episode 4 of 山城往事 on its second source and leave at 2:00
		VodDetail video = VodApi.getInstance().getDetail(DETAIL + "201");
		PlayVideoInfo info = new PlayVideoInfo(video, video.getSources(), 12, video.getEpisodes(), true);
		info.setJishu(4);
		info.setSourcePosition(1);
		info.setVodLink(DETAIL + "201");
		ActivityController<VodPlayActivity> player = Robolectric.buildActivity(VodPlayActivity.class,
				new Intent().putExtra("vod_video", info)).setup();
		VideoView videoView = (VideoView) player.get().findViewById(R.id.play_video_view);
		Ui.waitFor(() -> shadowOf(videoView).getVideoURIString() != null);
		shadowOf(videoView).setDuration(2700000);
		shadowOf(videoView).getOnPreparedListener().onPrepared(null);
		videoView.seekTo(120000);
		player.pause().stop().destroy();

		RecordHistoryFragmentChangeActivity activity = Robolectric.buildActivity(RecordHistoryFragmentChangeActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_video_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("山城往事 第4集 看到 02:00", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(VodPlayActivity.class.getName(), intent.getComponent().getClassName());

		VodPlayActivity resumed = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get();
		VideoView resumedView = (VideoView) resumed.findViewById(R.id.play_video_view);
		Ui.waitFor(() -> "http://media.example/video/201/2/4/1.mp4".equals(shadowOf(resumedView).getVideoURIString()));
		assertEquals(120000, resumed.playerController.startPosition);
		assertTrue(resumed.getJujiNumber() == 4);
	}
}
