/*
 * Immutable pair of a name and a role, both fixed in the constructor and never changed.
 */
package com.dratatix.vod.bean;

/**
 * A director or actor of a film, with the role shown beside the name.
 */
public class ActorInfo {
	private String name;
	private String role;

	public ActorInfo(String name, String role) {
		this.name = name;
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}
}
