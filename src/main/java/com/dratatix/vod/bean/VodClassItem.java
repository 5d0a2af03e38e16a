/*
 * Immutable pair of an id and a title, set once in the constructor, with no setters.
 */
package com.dratatix.vod.bean;

/**
 * A class of a VOD type (its id and title).
 */
public class VodClassItem {
	private String id;
	private String title;

	public VodClassItem(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
