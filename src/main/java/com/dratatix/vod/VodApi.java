/*
 * Wraps the server's VOD endpoints. Each public call builds a URL on ServerUrl.getBaseUrl() or on
 * a link the server gave, fetches it through VstConstants.connServerForResult, parses the reply
 * with org.json and maps it into the vod beans. All requests go through getJson, which turns a
 * noNet flag, a failed fetch or text that is not a JSON object into null. List replies read their
 * entries from a "result" array, and paged calls go through getPage, which adds num and page.
 * Missing fields come through optString and optInt as empty strings and 0.
 */
package com.dratatix.vod;

import com.dornenor.yhmedia.ui.myxml.VstConstants;
import com.dratatix.vod.bean.NodeIntroHolder;
import com.dratatix.vod.bean.VodClassItem;
import com.dratatix.vod.bean.VodClassResponse;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodEpisode;
import com.dratatix.vod.bean.VodFilterInfo;
import com.dratatix.vod.bean.VodFilterOption;
import com.dratatix.vod.bean.VodItem;
import com.dratatix.vod.bean.VodListPage;
import com.dratatix.vod.bean.VodMenuItem;
import com.dratatix.vod.bean.VodSource;
import com.dratatix.vod.bean.VodTypeInfo;
import com.dratatix.yhmedia.util.ServerUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VOD calls of the server (JSON). Every call blocks: run it off the UI thread. A call that
 * gets no usable reply returns null. The leading boolean of the list calls tells that the network
 * is down, and then nothing is requested.
 */
public class VodApi {
	/**
	 * Created lazily; getInstance is synchronized so two threads cannot build two instances.
	 */
	private static VodApi instance;

	public static synchronized VodApi getInstance() {
		if (instance == null) {
			instance = new VodApi();
		}
		return instance;
	}

	/** The VOD types the server lists. */
	public List<VodTypeInfo> getTypeList(boolean noNet) {
		JSONArray array = getResult(noNet, "vod/types");
		if (array == null) {
			return null;
		}
		List<VodTypeInfo> list = new ArrayList<VodTypeInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			list.add(new VodTypeInfo(obj.optString("id"), obj.optString("key"), obj.optString("title")));
		}
		return list;
	}

	/** The menu of a type: its classes, each with the link of its film list. */
	public List<VodMenuItem> getMenuList(boolean noNet, String typeId) {
		JSONArray array = getResult(noNet, "vod/menu?tid=" + encode(typeId));
		if (array == null) {
			return null;
		}
		List<VodMenuItem> list = new ArrayList<VodMenuItem>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			list.add(new VodMenuItem(obj.optString("name"), obj.optString("key"), obj.optString("title")));
		}
		return list;
	}

	/** The classes of a type. */
	public VodClassResponse getClassResponse(boolean noNet, String typeId) {
		JSONArray array = getResult(noNet, "vod/classes?tid=" + encode(typeId));
		if (array == null) {
			return null;
		}
		VodClassResponse response = new VodClassResponse();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			response.getItems().add(new VodClassItem(obj.optString("id"), obj.optString("title")));
		}
		return response;
	}

	/** A page of a type's class. */
	public VodListPage getVodList(boolean noNet, String typeId, String classId, int num, int page) {
		// typeId and classId are URL-encoded, and a null becomes an empty parameter.
		return getPage(noNet, ServerUrl.getBaseUrl() + "vod/list?tid=" + encode(typeId) + "&class=" + encode(classId), num, page);
	}

	/** A page of a menu row's film list; the key is the list's link. */
	public VodListPage getListByClass(String key, boolean noNet, int num, int page) {
		// key is used as the whole URL, so it must be a complete link as the server gave it.
		return getPage(noNet, key, num, page);
	}

	/**
	 * A page filtered by type, region and year. Each key is a link of the server's film list; their
	 * parameters go into one request, a null or empty key adds none.
	 */
	public VodListPage getVodList(boolean noNet, String typeKey, String regionKey, String yearKey, String orderKey, int num,
			int page) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Example: typeKey ".../filmlist/?type=1&sort=a" and regionKey ".../filmlist/?area=3" give
		// type=1, sort=a, area=3 in first-seen order. A later key repeating a name replaces the
		// value but keeps its first place, and a key without '?' adds nothing.
		for (String key : new String[] { typeKey, regionKey, yearKey, orderKey }) {
			if (key == null || key.indexOf('?') < 0) {
				continue;
			}
			for (String pair : key.substring(key.indexOf('?') + 1).split("&")) {
				int eq = pair.indexOf('=');
				// eq > 0 drops pairs with no '=' or an empty name. Values are copied as they
				// appear in the link, without being encoded again.
				if (eq > 0) {
					params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		StringBuilder url = new StringBuilder(ServerUrl.getBaseUrl()).append("filmlist/?");
		for (Map.Entry<String, String> param : params.entrySet()) {
			url.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		// Drops the trailing '&', or the '?' when no parameter was collected, giving base +
		// "filmlist/"; getPage then starts its own query with '?'.
		url.setLength(url.length() - 1);
		return getPage(noNet, url.toString(), num, page);
	}

	/** A page of the films related by the relation id. */
	public VodListPage getVodList(boolean noNet, String relationId, int num, int page) {
		return getPage(noNet, ServerUrl.getBaseUrl() + "vod/related?rid=" + encode(relationId), num, page);
	}

	/** A page of the films whose searchType (one of SearchTypes.types) holds the keyword. */
	public VodListPage search(boolean noNet, String searchType, String keyword, int num, int page) {
		return getPage(noNet, ServerUrl.getBaseUrl() + "vod/search?type=" + encode(searchType) + "&wd=" + encode(keyword), num,
				page);
	}

	/** The filter options of a type. */
	public VodFilterInfo getFilterInfo(String typeKey, boolean noNet) {
		JSONObject obj = getJson(noNet, ServerUrl.getBaseUrl() + "vod/filter?type=" + encode(typeKey));
		if (obj == null) {
			return null;
		}
		VodFilterInfo info = new VodFilterInfo();
		readOptions(obj.optJSONArray("types"), info.getTypes());
		readOptions(obj.optJSONArray("regions"), info.getRegions());
		readOptions(obj.optJSONArray("years"), info.getYears());
		return info;
	}

	/** The detail of the film at link, with its sources and episodes. */
	public VodDetail getDetail(String link) {
		// noNet is false here, so the request is always sent.
		JSONObject obj = getJson(false, link);
		// A reply without "title" is treated as no film.
		if (obj == null || !obj.has("title")) {
			return null;
		}
		VodDetail video = new VodDetail();
		video.setTitle(obj.optString("title"));
		video.setCode(obj.optString("code"));
		video.setDirectors(obj.optString("directors"));
		video.setActors(obj.optString("actors"));
		video.setPoster(obj.optString("poster"));
		video.setIntro(obj.optString("intro"));
		video.setArea(obj.optString("area"));
		video.setYear(obj.optString("year"));
		video.setType(obj.optString("type"));
		video.setScore(obj.optString("score"));
		video.setOrderRise(obj.optBoolean("orderRise", true));
		List<VodSource> sources = new ArrayList<VodSource>();
		JSONArray array = obj.optJSONArray("sources");
		// Missing sources or episodes arrays give empty lists, not null.
		for (int i = 0; array != null && i < array.length(); i++) {
			VodSource source = new VodSource();
			source.setName(array.optJSONObject(i).optString("name"));
			source.setLink(array.optJSONObject(i).optString("link"));
			sources.add(source);
		}
		video.setSources(sources);
		NodeIntroHolder episodes = new NodeIntroHolder();
		array = obj.optJSONArray("episodes");
		for (int i = 0; array != null && i < array.length(); i++) {
			VodEpisode episode = new VodEpisode();
			episode.setTitle(array.optJSONObject(i).optString("title"));
			episode.setIntro(array.optJSONObject(i).optString("intro"));
			episodes.getNodes().add(episode);
		}
		video.setEpisodes(episodes);
		return video;
	}

	/**
	 * The links of the episode at position number (1-based, in the film's order) of a source, as
	 * the JSON the player reads: {"result":[{"hdname":...,"addr":[{"link":...}]}]}.
	 */
	public String getPlayLinks(VodSource source, int number) {
		// The source link must already carry a query, since ep is added with '&'; number 3 gives
		// link + "&ep=3". The raw reply text, or null, is returned without JSON parsing.
		return VstConstants.connServerForResult(source.getLink() + "&ep=" + number);
	}

	private VodListPage getPage(boolean noNet, String url, int num, int page) {
		// Example: ".../vod/related?rid=7" with num 20 and page 2 becomes
		// ".../vod/related?rid=7&num=20&page=2", while a URL with no '?' gets "?num=20&page=2".
		JSONObject obj = getJson(noNet, url + (url.indexOf('?') < 0 ? "?" : "&") + "num=" + num + "&page=" + page);
		if (obj == null) {
			return null;
		}
		VodListPage list = new VodListPage();
		// total defaults to 0 when absent, and a missing result array gives an empty page.
		list.setTotal(obj.optInt("total"));
		JSONArray array = obj.optJSONArray("result");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			VodItem film = new VodItem();
			film.setTitle(item.optString("title"));
			film.setLink(item.optString("link"));
			film.setCode(item.optString("code"));
			film.setPoster(item.optString("poster"));
			film.setScore(item.optString("score"));
			list.getItems().add(film);
		}
		return list;
	}

	private static void readOptions(JSONArray array, List<VodFilterOption> options) {
		// A null array, when the reply lacks that key, leaves the list as it is.
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new VodFilterOption(array.optJSONObject(i).optString("key"), array.optJSONObject(i).optString("title")));
		}
	}

	private JSONArray getResult(boolean noNet, String path) {
		JSONObject obj = getJson(noNet, ServerUrl.getBaseUrl() + path);
		// Null when the fetch failed; a reply without a "result" array also yields null, and
		// callers then return null.
		return obj == null ? null : obj.optJSONArray("result");
	}

	private JSONObject getJson(boolean noNet, String url) {
		// Checked before any request, so a no-network call sends nothing and returns null.
		if (noNet) {
			return null;
		}
		String reply = VstConstants.connServerForResult(url);
		if (reply == null) {
			return null;
		}
		try {
			return new JSONObject(reply);
		} catch (JSONException e) {
			return null;
		}
	}

	private static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch returning the
			// raw value is not expected to run.
			return value;
		}
	}
}
