package com.dornenor.yhmedia.ui.myxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratatix.yhmedia.util.AlbumFlags;

import org.junit.ClassRule;
import org.junit.Test;

import stub.ServerRule;

public class VideoAlbumTaskTest {
	@ClassRule
	public static ServerRule server = new ServerRule();

	private static final String BASE = "http://media.example/xml/";

	@Test
	public void playXmlGroupsLinksByDefinition() {
		playxmlInfo info = VideoAlbumTask.playXML(BASE + "playnew?id=201&src=1&cntperpage=1&page=2");
		assertEquals("山城往事", info.title);
		assertEquals("12", info.allcnt);
		assertEquals("2", info.rescount);
		assertEquals(2, info.listinfo.size());
		assertEquals("超清", info.listinfo.get(0).hdtypename);
		assertEquals("2", info.listinfo.get(1).hdtype);
		assertEquals("http://media.example/video/201/1/2/2.mp4", info.listinfo.get(1).link.get(0));
		assertEquals("2700", info.listinfo.get(1).linktime.get(0));
	}

	@Test
	public void resintroXmlReadsTheFilmAndItsSources() {
		mediaDisplayInfo info = VideoAlbumTask.resintroXML(BASE + "resintro?id=101");
		assertEquals("长城守卫", info.title);
		assertEquals("守卫长城的将士们抵御外敌的故事。", info.intro);
		assertEquals("2016", info.year);
		assertEquals("张艺", info.director);
		assertEquals("马天,刘青", info.actor);
		assertEquals("大陆", info.area);
		assertEquals("动作", info.type);
		assertEquals("http://media.example/img/101.png", info.pic);
		assertEquals(BASE + "nodeintro?id=101", info.ni_link);
		assertEquals(2, info.medialist.size());
		assertEquals("2", info.medialist.get(1).netid);
		assertEquals("腾讯", info.medialist.get(1).title);
		assertEquals(BASE + "playnew?id=101&src=2", info.medialist.get(1).link);
	}

	@Test
	public void nodeintroXmlListsTheEpisodes() {
		nodeintroInfo info = VideoAlbumTask.nodeintroXML(BASE + "nodeintro?id=901");
		assertEquals("20261213", info.title);
		assertEquals("3", info.cnt);
		assertEquals(3, info.nodelist.size());
		nodeintroLink last = info.nodelist.get(2);
		assertEquals("3", last.num);
		assertEquals("3", last.title);
		assertEquals("晚间新闻", last.intro);
		assertEquals("1", last.isnew);
	}

	@Test
	public void getUrlAndGetTypeFollowTheAlbum() {
		AlbumInfo album = new AlbumInfo();
		album.MediaDisplay = VideoAlbumTask.resintroXML(BASE + "resintro?id=201");
		nodeintroInfo nodes = VideoAlbumTask.nodeintroXML(album.MediaDisplay.ni_link);
		String source = album.MediaDisplay.medialist.get(0).link;
		for (nodeintroLink node : nodes.nodelist) {
			node.pageUrl = source + "&cntperpage=1&page=" + node.title;
		}
		album.Nodeintro.add(nodes);
		int serviceType = Common.SERVICETYPE;
		try {
			Common.SERVICETYPE = 1;
			assertEquals(source + AlbumFlags.episodeParam + 3, VideoAlbumTask.Geturl(album, source, 3, 0));
			Common.SERVICETYPE = 2;
			String url = VideoAlbumTask.Geturl(album, source, 3, 0);
			assertEquals(nodes.nodelist.get(2).pageUrl, url);
			assertEquals("http://media.example/video/201/1/3/1.mp4", VideoAlbumTask.playXML(url).listinfo.get(0).link.get(0));
			// past the list, type 2 falls back to the first episode
			assertEquals(nodes.nodelist.get(0).pageUrl, VideoAlbumTask.Geturl(album, source, 20, 0));
		} finally {
			Common.SERVICETYPE = serviceType;
		}

		VideoAlbumTask.GetType(album, 0);
		assertEquals(2, AlbumFlags.vodType);
		assertTrue(!AlbumFlags.singleEpisode);
		assertTrue(AlbumFlags.episodesAscending);
		// episodes counting down clear the order flag; one episode sets the single flag
		nodes.nodelist.get(0).num = "12";
		album.MediaDisplay.allcnt = "1";
		VideoAlbumTask.GetType(album, 0);
		assertTrue(AlbumFlags.singleEpisode);
		assertTrue(!AlbumFlags.episodesAscending);
	}

	@Test
	public void errorXmlGivesIdAndInfo() {
		String reply = VstConstants.connServerForResult(BASE + "resintro?id=999");
		assertEquals("404 影片不存在", VideoAlbumTask.ErrorXML(reply));
		assertNull(VideoAlbumTask.ErrorXML("<response><channel/></response>"));
	}
}
