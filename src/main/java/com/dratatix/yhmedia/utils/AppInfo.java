package com.dratatix.yhmedia.utils;

import android.graphics.drawable.Drawable;

/**
 * An installed application as the applications page shows it: its package, its name and its
 * icon. The "remove this shortcut" row of the chooser has no package.
 */
public class AppInfo {
	private String packageName;
	private String name;
	private Drawable icon;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
