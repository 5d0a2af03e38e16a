package com.dratatix.vod.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of films and the total of the whole result.
 */
public class VodListPage {
	private List<StatsReporter> items = new ArrayList<StatsReporter>();
	private int total;

	public List<StatsReporter> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
