/*
 * Holds a program list's title and total count as text, with its episodes in the order added.
 * NodeintroXmlHandler fills it, and getItem reads by 0-based index, from 0 to getItemCount() - 1.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.util.ArrayList;

/**
 * 
 * @Description 说明: 节目单项
 * 
 */
public class NodeintroItems {
	private String title;
	private String allcnt;
	private ArrayList<NodeintroLinks> itemlist = new ArrayList<NodeintroLinks>();

	public int addItem(NodeintroLinks link) {
		itemlist.add(link);
		return itemlist.size();
	}

	public NodeintroLinks getItem(int index) {
		return itemlist.get(index);
	}

	public int getItemCount() {
		return itemlist.size();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAllcnt() {
		return allcnt;
	}

	public void setAllcnt(String allcnt) {
		this.allcnt = allcnt;
	}
}
