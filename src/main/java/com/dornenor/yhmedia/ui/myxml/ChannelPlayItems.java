/*
 * Holds one channel entry of a play list: descriptive strings, play settings and an ordered list
 * of ItemPlayLinks. Every value is stored as a raw string, counts and times included, with no
 * parsing or checks. Items are appended through addItem and read back by index, with getItemCount
 * bounding the indexes.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.util.ArrayList;

/**
 * 
 * @Description 说明: 播放列表频道项
 * 
 */
public class ChannelPlayItems {
	private String actor;
	private String allcnt;
	private String area;
	private String des;
	private String director;
	private String image;
	private String name;
	private String rescount;
	private String text;
	private String time;
	private String title;
	private String year;
	private String num;
	private String starttime;
	private String endtime;
	private String forcetime;
	private String isnew;
	private String weburl;
	private String playmode;
	private String addmode;
	private String useragent;
	/**
	 * Items stay in the order they were added, and getItem indexes into that order.
	 */
	private ArrayList<ItemPlayLinks> itemlist = new ArrayList<ItemPlayLinks>();

	/**
	 * Returns the count after adding, for example 1 for the first item, which is also that item's
	 * index plus one.
	 */
	public int addItem(ItemPlayLinks item) {
		itemlist.add(item);
		return itemlist.size();
	}

	/**
	 * Valid indexes run from 0 to getItemCount() minus 1.
	 */
	public ItemPlayLinks getItem(int index) {
		return itemlist.get(index);
	}

	public int getItemCount() {
		return itemlist.size();
	}

	public String getAllcnt() {
		return allcnt;
	}

	public String getRescount() {
		return rescount;
	}

	public String getNum() {
		return num;
	}

	public String getTime() {
		return time;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getForcetime() {
		return forcetime;
	}

	public String getTitle() {
		return title;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getWeburl() {
		return weburl;
	}

	public String getPlaymode() {
		return playmode;
	}

	public String getAddmode() {
		return addmode;
	}

	public String getUseragent() {
		return useragent;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAllcnt(String allcnt) {
		this.allcnt = allcnt;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRescount(String rescount) {
		this.rescount = rescount;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
