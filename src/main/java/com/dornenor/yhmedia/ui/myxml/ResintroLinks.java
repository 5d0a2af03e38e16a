package com.dornenor.yhmedia.ui.myxml;

/**
 * 
 * @Description 说明: 简介链接
 * 
 */
public class ResintroLinks {
	/**
	 * These fields are package-private, so same-package code may set them without the setters. All
	 * are null until set.
	 */
	String link;
	String netid;
	String title;

	/**
	 * 获取链接
	 * @return
	 */
	public String getLink() {
		return link;
	}

	/**
	 * 获取Netid
	 * @return
	 */
	public String getNetid() {
		return netid;
	}
	
	/**
	 * 获取标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置链接
	 * @param link
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * 设置Netid
	 * @param netid
	 */
	public void setNetid(String netid) {
		this.netid = netid;
	}

	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
