/*
 * Serializable record of one poster, with public fields used directly or through a few accessors.
 * Two constructors fill it from another PosterItem or from a GridPosterItem.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;

/**
 * 
 * @Description 说明: 海报项
 * 
 */
public class PosterItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public String imglink;
	public String link;
	/**
	 * These start as "0" and siteName as empty, while the other strings start null.
	 */
	public String recseries = "0";
	public String rectm = "0";
	public String rectlink = "0";
	public String site = "0";
	public String siteName = "";
	public String hd;
	public String allcnt;
	public String curcnt;
	public String playtime;
	public String isnew;
	public String playTime;
	public String hdtype;
	public String historyTime;
	public boolean isUpdatePg = false;
	public int status;
	public int func;
	public int ord;

	public PosterItem() {
		status = 0;
	}

	/**
	 * Copies only status, func, ord, name, link, imglink, recseries and rectm. Every other field
	 * keeps its default.
	 */
	public PosterItem(PosterItem oldItem) {
		status = oldItem.status;
		func = oldItem.func;
		ord = oldItem.ord;
		name = oldItem.name;
		link = oldItem.link;
		imglink = oldItem.imglink;
		recseries = oldItem.recseries;
		rectm = oldItem.rectm;
	}

	/**
	 * Also copies hd, allcnt, curcnt, playtime, isnew and isUpdatePg. rectlink, site, siteName,
	 * playTime, hdtype and historyTime keep their defaults.
	 */
	public PosterItem(GridPosterItem item) {
		status = item.status;
		func = item.func;
		ord = item.ord;
		name = item.name;
		link = item.link;
		imglink = item.imglink;
		recseries = item.recseries;
		rectm = item.rectm;
		hd = item.hd;
		allcnt = item.allcnt;
		curcnt = item.curcnt;
		playtime = item.playtime;
		isnew = item.isnew;
		isUpdatePg = item.isUpdatePg;
	}

	public int getFunc() {
		return func;
	}

	public String getName() {
		return name;
	}

	public int getOrd() {
		return ord;
	}

	public int getStatus() {
		return status;
	}

	public void setFunc(int func) {
		this.func = func;
	}

	/**
	 * Writes the imglink field.
	 */
	public void setImageLink(String imgLink) {
		this.imglink = imgLink;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrd(int ord) {
		this.ord = ord;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
