package com.dratatix.yhmedia.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.widget.VideoView;

import com.dratatix.vod.activity.VodPlayActivity;
import com.ysb.dornenor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SeekHandlerTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** The seek thread's done check at a position, as message 102 makes it. */
	private boolean done(SeekPlayActivity activity, int direction, int last, int target, int current) {
		activity.seekDirection = direction;
		activity.lastPosition = last;
		((VideoView) activity.findViewById(R.id.play_video_view)).seekTo(current);
		activity.seekHandler.handleMessage(Message.obtain(activity.seekHandler, 102, target, 0));
		return activity.seekDone;
	}

	@Test
	public void doneCheckForwardAndBackward() {
		SeekPlayActivity activity = Robolectric.buildActivity(VodPlayActivity.class, new Intent().putExtra("push", true)
				.putExtra("link", "http://media.example/vod/detail?id=101")).setup().get();
		// forward to 270000: not done while the position sits in 270000..272000
		assertFalse(done(activity, 1, 0, 270000, 271000));
		assertTrue(done(activity, 1, 0, 270000, 272500));
		// backward from 300000 to 120000: not done at or just past the target or near the old position
		assertFalse(done(activity, 2, 300000, 120000, 120000));
		assertFalse(done(activity, 2, 300000, 120000, 120500));
		assertTrue(done(activity, 2, 300000, 120000, 200000));
	}
}
