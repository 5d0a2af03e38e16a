/*
 * Holds one film of a list as plain strings (name, link, picture, definition, episode counts, play
 * time and score), set and read without parsing.
 */
package com.dornenor.yhmedia.ui.myxml;

/**
 * 
 * @Description 说明: 影片列表项
 * 
 */
public class FilmInfo {
	private String name;
	private String link;
	private String pic;
	private String hdType;
	private String allCnt;
	private String curCnt;
	private String playTime;
	private String scores;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Accessors with a Str suffix map to the field without it; for example, setHdTypeStr writes
	 * hdType.
	 */
	public String getHdTypeStr() {
		return hdType;
	}

	public void setHdTypeStr(String hdType) {
		this.hdType = hdType;
	}

	public String getAllCntStr() {
		return allCnt;
	}

	public void setAllCntStr(String allCnt) {
		this.allCnt = allCnt;
	}

	public String getCurCntStr() {
		return curCnt;
	}

	public void setCurCntStr(String curCnt) {
		this.curCnt = curCnt;
	}

	public String getPlayTimeStr() {
		return playTime;
	}

	public void setPlayTimeStr(String playTime) {
		this.playTime = playTime;
	}

	public String getScores() {
		return scores;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}
}
