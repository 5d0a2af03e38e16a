/*
 * Holds one recommended film as four strings, the number included, with plain getters and setters
 * and no checks.
 */
package com.dornenor.yhmedia.setting;

import java.io.Serializable;

/**
 * A recommended film of the home page: its title, its number, its poster and the detail link it
 * opens.
 */
public class LatestRecommend implements Serializable {
	/**
	 * A fixed id keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String number;
	private String imageurl;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
