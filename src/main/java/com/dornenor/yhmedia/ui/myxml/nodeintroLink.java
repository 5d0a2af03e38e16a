/*
 * Holds one episode entry, which nodeintroXML fills.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;

public class nodeintroLink implements Serializable{
	 public String num = "";
	 public String isnew = "";//是否为最新
	 public String title = "";
	 public String intro = "";	
     /**
      * nodeintroXML does not set this; Geturl reads it for service type 2.
      */
     public String pageUrl = "";//play得到播放码流
}
