package com.dornenor.yhmedia.ui.vodinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.dornenor.yhmedia.activity.vodinfo.VodInfoActivity;
import com.dratatix.vod.bean.ActorInfo;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodEpisode;
import com.dratatix.vod.bean.VodSource;
import com.ysb.dornenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodInfoRulesTest {

	private VodInfoActivity activity() {
		return Robolectric.buildActivity(VodInfoActivity.class, new Intent()).setup().get();
	}

	/** The block labels and, for the episode, its block and index in the block. */
	private String blocks(VodInfoActivity activity, int count, boolean rise, int episode) {
		List<VodEpisode> episodes = new ArrayList<VodEpisode>();
		for (int i = 1; i <= count; i++) {
			VodEpisode node = new VodEpisode();
			node.setTitle("第" + i + "集");
			episodes.add(node);
		}
		JujiAndSource choose = new JujiAndSource(activity, null, "片名", new ArrayList<VodSource>(), 0, episodes, 1, rise);
		choose.tryShow(0, episode);
		choose.show();
		GridView classes = choose.jujiClassGv;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < classes.getAdapter().getCount(); i++) {
			sb.append(classes.getAdapter().getItem(i)).append(' ');
		}
		return sb.append(choose.curJujiShowClass).append('/').append(choose.curJujiPlayIndex).toString();
	}

	@Test
	public void episodeBlocksCountUpOrDownAndPlaceTheEpisode() {
		VodInfoActivity activity = activity();
		assertEquals("1-10 11-20 21-23 2/2", blocks(activity, 23, true, 23));
		assertEquals("23-14 13-4 3-1 0/9", blocks(activity, 23, false, 10));
		assertEquals("1-10 11 1/0", blocks(activity, 11, true, 11));
	}

	@Test
	public void peopleComeFromCommaListsDirectorsFirst() {
		VodInfoActivity activity = activity();
		ActorLayout layout = new ActorLayout(activity);
		VodDetail video = new VodDetail();
		video.setDirectors(" 甲 ,, 乙");
		video.setActors("丙, ");
		layout.initDataRun(video, video.getActors());
		List<ActorInfo> people = layout.getActorInfo();
		assertEquals(3, people.size());
		assertEquals("甲", people.get(0).getName());
		assertEquals("乙", people.get(1).getName());
		assertEquals(activity.getString(R.string.vod_info_director_role), people.get(1).getRole());
		assertEquals("丙", people.get(2).getName());
		assertEquals(activity.getString(R.string.vod_info_actor_role), people.get(2).getRole());
	}
}
