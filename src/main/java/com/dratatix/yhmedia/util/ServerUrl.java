package com.dratatix.yhmedia.util;

/**
 * The app's server.
 */
public class ServerUrl {
	private static final String BASE_URL = "http://media.example/";

	public static String getBaseUrl() {
		return BASE_URL;
	}
}
