/*
 * Collects the play links of one definition with their durations, in insertion order. Links and
 * times are two separate lists read by one index, so callers must add each link together with its
 * time to keep them aligned.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.util.ArrayList;

/**
 * 
 * @Description 说明: 一种清晰度的播放地址，地址与时长成对加入
 * 
 */
public class Addrlist {
	private String typeName;
	private String hdType;
	private ArrayList<String> links = new ArrayList<String>();
	private ArrayList<String> linkTimes = new ArrayList<String>();
	private ArrayList<String> linkNos = new ArrayList<String>();

	public void addItem(String link) {
		links.add(link);
	}

	public void addItemLinkTime(String time) {
		linkTimes.add(time);
	}

	public void addItemLinkNo(String no) {
		linkNos.add(no);
	}

	/**
	 * Index i of links matches index i of linkTimes only if both were added in step.
	 */
	public String getItem(int index) {
		return links.get(index);
	}

	public String getItemLinkTime(int index) {
		return linkTimes.get(index);
	}

	/**
	 * Counts links only; linkTimes may have a different length.
	 */
	public int getItemCount() {
		return links.size();
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getHdType() {
		return hdType;
	}

	public void setHdType(String hdType) {
		this.hdType = hdType;
	}
}
