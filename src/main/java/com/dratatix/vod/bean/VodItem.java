/*
 * Mutable list entry with one getter and setter for each field and no checks, so every field is
 * null until it is set. All its fields are strings, so a Serializable item can be serialized
 * whole.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;

/**
 * A film in a list (title, link of its detail, code, poster, score); the player fills one for the
 * film it plays.
 */
public class VodItem implements Serializable {
	/**
	 * A fixed serialVersionUID keeps items serialized earlier readable, as long as the fields
	 * change only in compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String link;
	private String code;
	private String poster;
	private String score;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
