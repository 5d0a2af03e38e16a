/*
 * Holds one episode's number, title and description with an ordered list of Addrlist entries.
 * addItem appends and returns the new count, and getItem takes a 0-based index into that list.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.util.ArrayList;

/**
 * 
 * @Description 说明: 播放列表的一集，按清晰度分组的地址列表
 * 
 */
public class ItemPlayLinks {
	private String itemNum;
	private String title;
	private String descrip;
	private ArrayList<Addrlist> itemlist = new ArrayList<Addrlist>();

	public int addItem(Addrlist addrlist) {
		itemlist.add(addrlist);
		return itemlist.size();
	}

	public Addrlist getItem(int index) {
		return itemlist.get(index);
	}

	public int getItemCount() {
		return itemlist.size();
	}

	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
}
