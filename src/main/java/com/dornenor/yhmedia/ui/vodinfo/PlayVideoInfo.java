/*
 * Holds the playback state for one series: the detail, its source list, which source and jishu are
 * chosen, a link, an order flag, a count and a node-intro holder. Callers supply five of these to
 * the constructor and change any of them later through setters. No method checks or derives a
 * value, so each getter returns exactly what was last stored.
 */
package com.dornenor.yhmedia.ui.vodinfo;

import com.dratatix.vod.bean.NodeIntroHolder;
import com.dratatix.vod.bean.VodDetail;
import com.dratatix.vod.bean.VodSource;
import com.dratatix.yhmedia.model.BaseInfo;

import java.util.List;

public class PlayVideoInfo extends BaseInfo {

	private static final long serialVersionUID = -5418210238046372505L;

	private VodDetail video;// 系列视频
	private List<VodSource> videoSourceList;
	/**
	 * Starts at 1, and the constructor leaves it there until setJishu is called.
	 */
	private int jishu = 1;
	/**
	 * The constructor does not set this, so it stays null until setVodLink is called.
	 */
	private String vodLink;
	private boolean isOrderRise;
	/**
	 * Index into videoSourceList, starting at 0; callers must keep it below the list's size.
	 */
	private int sourcePosition = 0;
	private int tvUpdateCount;// 系列电视剧的总集数
	private NodeIntroHolder videoNodeintroList;

	public PlayVideoInfo(VodDetail video, List<VodSource> videoSourceList, int tvUpdateCount, NodeIntroHolder videoNodeintroList, boolean isOrderRise) {
		this.video = video;
		this.videoSourceList = videoSourceList;
		this.tvUpdateCount = tvUpdateCount;
		this.videoNodeintroList = videoNodeintroList;
		this.isOrderRise = isOrderRise;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getJishu() {
		return jishu;
	}

	public int getSourcePosition() {
		return sourcePosition;
	}

	public int getTvUpdateCount() {
		return tvUpdateCount;
	}

	public VodDetail getVideo() {
		return video;
	}

	public NodeIntroHolder getVideoNodeintroList() {
		return videoNodeintroList;
	}

	public List<VodSource> getVideoSourceList() {
		return videoSourceList;
	}

	public String getVodLink() {
		return vodLink;
	}

	public boolean isOrderRise() {
		return isOrderRise;
	}

	public void setJishu(int jishu) {
		this.jishu = jishu;
	}

	public void setOrderRise(boolean isOrderRise) {
		this.isOrderRise = isOrderRise;
	}

	public void setSourcePosition(int sourcePosition) {
		this.sourcePosition = sourcePosition;
	}

	public void setTvUpdateCount(int tvUpdateCount) {
		this.tvUpdateCount = tvUpdateCount;
	}

	public void setVideo(VodDetail video) {
		this.video = video;
	}

	public void setVideoNodeintroList(NodeIntroHolder videoNodeintroList) {
		this.videoNodeintroList = videoNodeintroList;
	}

	public void setVideoSourceList(List<VodSource> videoSourceList) {
		this.videoSourceList = videoSourceList;
	}

	public void setVodLink(String vodLink) {
		this.vodLink = vodLink;
	}

}
