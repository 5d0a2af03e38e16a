/*
 * total is set on its own and is not derived from items, so it can exceed the size of this page.
 * It is 0 until set, and items starts empty.
 */
package com.dratatix.vod.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of films and the total of the whole result.
 */
public class VodListPage {
	private List<VodItem> items = new ArrayList<VodItem>();
	private int total;

	public List<VodItem> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
