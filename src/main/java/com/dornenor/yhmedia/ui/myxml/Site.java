/*
 * Holds a site name and the media address entries gathered for that site, kept as a serializable
 * object so it can be passed around whole.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;

public class Site implements Serializable 
{	
	private static final long serialVersionUID = 1L;
	private String siteName;	
	private ArrayList<Media_addr_interface> mediaAddrList;
	
 public Site()
 {
	 mediaAddrList = new ArrayList<Media_addr_interface>();
 }
	/**
	 * add mediaaddrlist
	 * **/
	public void setMediaAddrList(Media_addr_interface mediaAddr)
	{
		// Appends to the list instead of replacing it, so each call adds one more entry, and
		// duplicates are kept.
		mediaAddrList.add(mediaAddr);
	}
	
	/**
	 * get mediaaddrlist
	 * **/
	public ArrayList<Media_addr_interface> getMediaAddrList()
	{
		return mediaAddrList;
	}
	public void setSiteName(String siteName)
	{
		this.siteName = siteName;	
	}
	public String getSiteName()
	{
		return  siteName;
	}
}
