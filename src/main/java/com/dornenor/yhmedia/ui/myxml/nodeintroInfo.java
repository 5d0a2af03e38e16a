/*
 * Episode list returned by VideoAlbumTask.nodeintroXML.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class nodeintroInfo implements Serializable{
	 public String title = "";
	 /**
	  * Taken from the parsed item's allcnt.
	  */
	 public String cnt = "";//总共数值
	 public List<nodeintroLink> nodelist = new ArrayList<nodeintroLink>();
}
