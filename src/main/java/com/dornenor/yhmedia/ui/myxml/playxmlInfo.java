/*
 * Playback details returned by VideoAlbumTask.playXML. listinfo gathers one playxmlLink per
 * address list across all items.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class playxmlInfo implements Serializable{
	     public String allcnt = "";//总集数
	     public String rescount = "";//播放源的个数
	     public String num = "";//当前播放集数或天数
	     public String time = "";//当前播放的时间
	     /**
	      * starttime, endtime and forcetime have no default, so they stay null when playXML parses
	      * nothing.
	      */
	     public String starttime;//当前节目开始时间		
	     public String endtime;//当前节目结束时间	
	     public String forcetime;
	     public String title = "";
	     public String isnew = "";
	     public String weburl = "";
	     public String playmode = "";
	     public String addmode = "";
	     public String useragent = "";
	     public List<playxmlLink> listinfo = new ArrayList<playxmlLink>();

}
