/*
 * Mutable title and intro pair, both null until set. It is Serializable so an episode list inside
 * NodeIntroHolder can be serialized with its film.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;

/**
 * An episode of a film: its title and intro.
 */
public class VodEpisode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String intro;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
