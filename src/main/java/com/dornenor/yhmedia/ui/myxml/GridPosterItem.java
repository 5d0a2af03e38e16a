/*
 * Holds one poster-wall entry as public fields that callers set directly. recseries and rectm
 * start as "0" and isUpdatePg as false; the rest start at Java defaults.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;

/**
 * 
 * @Description 说明: 海报墙项
 * 
 */
public class GridPosterItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String imglink;
	public String link;
	public String recseries = "0";
	public String rectm = "0";
	public String hd;
	public String allcnt;
	public String curcnt;
	public String playtime;
	public String isnew;
	public boolean isUpdatePg = false;
	public int status;
	public int func;
	public int ord;
}
