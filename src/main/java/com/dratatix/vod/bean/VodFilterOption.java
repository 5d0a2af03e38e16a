/*
 * Immutable key and title pair fixed in the constructor; the key is stored as given, with no check
 * or trimming.
 */
package com.dratatix.vod.bean;

/**
 * An option of the film filter: its key (a link of the server's film list) and title.
 */
public class VodFilterOption {
	private String key;
	private String title;

	public VodFilterOption(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}
}
