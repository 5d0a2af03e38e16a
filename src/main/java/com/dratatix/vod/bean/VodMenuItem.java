/*
 * Immutable triple set once in the constructor. name and title are separate fields, so the menu
 * label and the heading of its results can differ.
 */
package com.dratatix.vod.bean;

/**
 * A row of the VOD menu: the name it shows, the key (link) of its film list and the title of its
 * results.
 */
public class VodMenuItem {
	private String name;
	private String key;
	private String title;

	public VodMenuItem(String name, String key, String title) {
		this.name = name;
		this.key = key;
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}
}
