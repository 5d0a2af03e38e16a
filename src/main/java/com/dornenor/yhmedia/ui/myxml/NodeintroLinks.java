/*
 * Plain holder of one episode's number, new flag, title and intro, all kept as strings exactly as
 * NodeintroXmlHandler reads them from the item's attributes and child texts.
 */
package com.dornenor.yhmedia.ui.myxml;

/**
 * 
 * @Description 说明: 节目单的一集
 * 
 */
public class NodeintroLinks {
	private String itemNum;
	private String isnew;
	private String title;
	private String intro;

	public String getItemNum() {
		return itemNum;
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
