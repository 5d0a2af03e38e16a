package com.dornenor.yhmedia.ui.myxml;

import java.util.ArrayList;

/**
 * 
 * @Description 说明:  简介项
 * 
 */
public class ResintroItems {
	/**
	 * A resource introduction with its list of links. Every text field stays null until its setter
	 * runs.
	 */
	private String allcnt;
	private String name;
	private String pic;
	private String rescount;
	private String scores;
	private String title;
	private String ni_link;
	private String type;
	private String intro;
	private String time;
	private String director;
	private String actor;
	private String vodtype;
	private String area;
	private String year;

	/**
	 * itemcount changes only in addItem, so it matches itemlist's size only while items are added
	 * that way.
	 */
	private int itemcount = 0;
	private ArrayList<ResintroLinks> itemlist = new ArrayList<ResintroLinks>();
	
	/**
	 * 加入项
	 * @param Reslinks Reslinks
	 * @return
	 */
	public int addItem(ResintroLinks Reslinks) {
		// Returns the count after the add, so the first add returns 1. A null link is accepted and
		// counted.
		itemlist.add(Reslinks);
		itemcount++;
		return itemcount;
	}
	
	/**
	 * 获取演员
	 * @return Actor
	 */
	public String getActor() {
		return actor;
	}
	
	/**
	 * 获取所有项
	 * @return
	 */
	public ArrayList<ResintroLinks> getAllItems() {
		// Returns the list itself, so adding through it skips itemcount.
		return itemlist;
	}
	
	/**
	 * 获取全部数量
	 * @return
	 */
	public String getAllcnt() {
		return allcnt;
	}
	
	/**
	 * 获取区域
	 * @return
	 */
	public String getArea() {
		return area;
	}
	
	/**
	 * 获取导演
	 * @return
	 */
	public String getDirector() {
		return director;
	}
	
	/**
	 * 获取简介
	 * @return
	 */
	public String getIntr() {
		// getIntr and setIntr read and write the intro field.
		return intro;
	}

	/**
	 * 获取子项
	 * @param index
	 * @return
	 */
	public ResintroLinks getItem(int index) {
		// Throws IndexOutOfBoundsException unless 0 <= index < getItemCount().
		return itemlist.get(index);
	}
	
	/**
	 * 获取子项数量
	 * @return
	 */
	public int getItemCount() {
		return itemcount;
	}
	
	/**
	 * 获取名字
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 获取链接
	 * @return
	 */
	public String getNilink() {
		return ni_link;
	}
	
	/**
	 * 获取海报地址
	 * @return
	 */
	public String getPic() {
		return pic;
	}

	/**
	 * 获取Rescount
	 * @return
	 */
	public String getRescount() {
		return rescount;
	}

	/**
	 * 获取分数
	 * @return
	 */
	public String getScores() {
		return scores;
	}
	
	/**
	 * 获取时间
	 * @return
	 */
	public String getTime() {
		return time;
	}
	
	/**
	 * 获取标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 获取类型
	 * @return
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * 获取Vodtype
	 * @return
	 */
	public String getVodtype() {
		return vodtype;
	}
	
	/**
	 * 获取年份
	 * @return
	 */
	public String getYear() {
		return year;
	}
	
	/**
	 * 设置演员
	 * @param actor
	 */
	public void setActor(String actor) {
		this.actor = actor;
	}
	
	/**
	 * 设置全部数量
	 * @param allcnt
	 */
	public void setAllcnt(String allcnt) {
		this.allcnt = allcnt;
	}
	
	/**
	 * 设置区域
	 * @param area
	 */
	public void setArea(String area) {
		this.area = area;
	}
	
	/**
	 * 设置导演
	 * @param director
	 */
	public void setDirector(String director) {
		this.director = director;
	}
	
	/**
	 * 设置简介
	 * @param Interl
	 */
	public void setIntr(String Interl) {
		this.intro = Interl;
	}

	/**
	 * 设置名字
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 设置链接
	 * @param nlk
	 */
	public void setNilink(String nlk) {
		this.ni_link = nlk;
	}
	
	/**
	 * 设置图标
	 * @param pic
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	/**
	 * 设置Rescount
	 * @param rescount
	 */
	public void setRescount(String rescount) {
		this.rescount = rescount;
	}
	
	/**
	 * 设置Score
	 * @param scores
	 */
	public void setScores(String scores) {
		this.scores = scores;
	}
	
	/**
	 * 设置时间
	 * @param time
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * 设置类型
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * 设置Vodtype
	 * @param vod_type
	 */
	public void setVodtype(String vod_type) {
		this.vodtype = vod_type;
	}

	/**
	 * 设置Year
	 * @param year
	 */
	public void setYear(String year) {
		this.year = year;
	}

}
