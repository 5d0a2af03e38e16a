/*
 * The list starts empty and is filled in place through getItems, since there is no setter.
 */
package com.dratatix.vod.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of a VOD type.
 */
public class VodClassResponse {
	private List<VodClassItem> items = new ArrayList<VodClassItem>();

	public List<VodClassItem> getItems() {
		return items;
	}
}
