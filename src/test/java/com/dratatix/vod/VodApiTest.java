package com.dratatix.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodFilterInfo;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.yhmedia.util.SearchTypes;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;

import stub.ServerRule;

public class VodApiTest {
	@ClassRule
	public static ServerRule server = new ServerRule();

	private final VodApi api = VodApi.getInstance();

	private static String titles(VodListPage page) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < page.getItems().size(); i++) {
			sb.append(i > 0 ? "," : "").append(page.getItems().get(i).getTitle());
		}
		return sb.toString();
	}

	@Test
	public void listsOfTypesClassesAndMenus() {
		assertEquals("action", api.getClassResponse(false, "1").getItems().get(0).getId());
		VodListPage first = api.getVodList(false, "1", "action", 1, 1);
		assertEquals(2, first.getTotal());
		assertEquals("长城守卫", titles(first));
		assertEquals("极速追击", titles(api.getVodList(false, "1", "action", 1, 2)));
		String key = api.getMenuList(false, "2").get(1).getKey();
		assertEquals("大明风云", titles(api.getListByClass(key, false, 10, 1)));
		assertNull(api.getVodList(true, "1", "action", 1, 1));
	}

	@Test
	public void filterCombinesItsKeysIntoOneRequest() {
		VodFilterInfo filter = api.getFilterInfo("movie", false);
		assertEquals("全部", filter.getRegions().get(0).getTitle());
		assertEquals("大陆", filter.getRegions().get(1).getTitle());
		VodListPage page = api.getVodList(false, filter.getTypes().get(2).getKey(), filter.getRegions().get(1).getKey(),
				"http://media.example/filmlist/?year=2015-2017", "", 10, 1);
		assertEquals("欢乐一家", titles(page));
		page = api.getVodList(false, filter.getTypes().get(0).getKey(), null, "http://media.example/filmlist/?year1=0-1979", "", 10, 1);
		assertEquals("纽约喜事", titles(page));
	}

	@Test
	public void relatedAndSearch() {
		assertEquals("港湾之夜", titles(api.getVodList(false, "201", 10, 1)));
		assertEquals("山城往事", titles(api.search(false, SearchTypes.types[1], "山城", 10, 1)));
		VodListPage byActor = api.search(false, SearchTypes.types[3], "马天", 2, 1);
		assertEquals(3, byActor.getTotal());
		assertEquals("长城守卫,山城往事", titles(byActor));
		assertEquals("山城往事,大明风云", titles(api.search(false, SearchTypes.types[2], "陈山", 10, 1)));
	}

	@Test
	public void detailAndEpisodeLinks() throws Exception {
		VodDetail film = api.getDetail("http://media.example/vod/detail?id=201");
		assertEquals("山城往事", film.getTitle());
		assertEquals("201", film.getCode());
		assertEquals("马天,孙悦", film.getActors());
		assertEquals(2, film.getSources().size());
		assertEquals("腾讯", film.getSources().get(1).getName());
		assertEquals(12, film.getEpisodes().getNodes().size());
		assertEquals("第12集", film.getEpisodes().getNodes().get(11).getTitle());
		JSONObject links = new JSONObject(api.getPlayLinks(film.getSources().get(1), 3));
		assertEquals("流畅", links.getJSONArray("result").getJSONObject(1).getString("hdname"));
		assertEquals("http://media.example/video/201/2/3/2.mp4",
				links.getJSONArray("result").getJSONObject(1).getJSONArray("addr").getJSONObject(0).getString("link"));
		assertNull(api.getDetail("http://media.example/vod/detail?id=999"));
	}
}
