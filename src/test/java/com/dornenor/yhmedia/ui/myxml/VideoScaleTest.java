package com.dornenor.yhmedia.ui.myxml;

import static org.junit.Assert.assertEquals;

import android.os.SystemProperties;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratatix.yhmedia.view.HimediaVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoScaleTest {
	@Test
	public void scalesToTheNearerRatioAndSwitchesTheBoxsDisplay() {
		HimediaVideoView view = new HimediaVideoView(RuntimeEnvironment.getApplication(), null);
		view.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
		VideoScale.SetTag(view);
		// 4:3 video at scale type 0 keeps the height at a 4:3 width
		VideoScale.OtherScale(0, 640, 480, 1280, 720);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		assertEquals(960, lp.width);
		assertEquals(720, lp.height);
		// 16:9 video fills the width; scale type 1 gives the fixed 560 height
		VideoScale.OtherScale(0, 1920, 1080, 1280, 720);
		assertEquals(1280, view.getLayoutParams().width);
		assertEquals(720, view.getLayoutParams().height);
		VideoScale.OtherScale(1, 1920, 1080, 1280, 720);
		assertEquals(560, view.getLayoutParams().height);

		VideoScale.HisiScale(1);
		assertEquals("1", SystemProperties.get("persist.sys.video.cvrs"));
		// type 2 switches to the other ratio than the stored one (default 1)
		VideoScale.HisiScale(2);
		assertEquals("0", SystemProperties.get("persist.sys.video.cvrs"));
	}
}
