/*
 * Mutable name and link pair, both null until set. It is Serializable so the sources list of a
 * serialized VodDetail can be written out with it.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;

/**
 * A source of a film: its name and the link its episode links are fetched from.
 */
public class VodSource implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String link;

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
}
