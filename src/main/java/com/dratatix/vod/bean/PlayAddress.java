/*
 * Plain mutable holder with no constructor logic. position is 0 until it is set, and name and link
 * are null until set.
 */
package com.dratatix.vod.bean;

/**
 * A play link of one definition (its name), and its index in the episode's link list.
 */
public class PlayAddress {
	private String name;
	private String link;
	private int position;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
