/*
 * Basic media information built by VideoAlbumTask.resintroXML, holding text fields plus one
 * mediaDisplayLink per parsed media.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class mediaDisplayInfo implements Serializable{
	public String intro = ""; // 影片简介
	public String year = ""; // 年份
	public String director = ""; // 导演
	public String scores = ""; // 评分
	public String actor = ""; // 主演
	public String area = ""; // 地区
	public String time = ""; // 时长
	public String type = ""; // 类型
	/**
	 * These defaults survive only when no item is parsed. Otherwise resintroXML copies the parsed
	 * value, even a null one.
	 */
	public String vodtype = "1";//影片类型	
	public String srcname = ""; // 来源
	public String ni_link = "";//点播Link
	public String pic = "";//海报
	public String allcnt = "0";//节目单节目个数
	public String rescount= "0";//节目播放源

	public String title = "";
	/**
	 * resintroXML does not fill count, banben or setnumber.
	 */
	public String count = "0";
	public String banben = "";
	public int setnumber = 0;
	
	public List<mediaDisplayLink> medialist = new ArrayList<mediaDisplayLink>();

}
