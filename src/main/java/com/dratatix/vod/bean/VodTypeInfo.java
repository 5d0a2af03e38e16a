/*
 * Immutable triple fixed in the constructor, with no setters. It is Serializable and has only
 * string fields, so a type can be serialized whole; its id and its key are kept as separate
 * values.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;

/**
 * A VOD type: its id, its key and its title.
 */
public class VodTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeId;
	private String typeKey;
	private String title;

	public VodTypeInfo(String typeId, String typeKey, String title) {
		this.typeId = typeId;
		this.typeKey = typeKey;
		this.title = title;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeKey() {
		return typeKey;
	}

	public String getTitle() {
		return title;
	}
}
