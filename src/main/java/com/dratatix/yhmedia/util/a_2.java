package com.dratatix.yhmedia.util;

/**
 * Album flags set by VideoAlbumTask.GetType, and the episode parameter Geturl appends.
 */
public class a_2 {
	/** a single-episode album */
	public static boolean a = false;
	/** the album's vod type */
	public static int b = 1;
	/** episode numbers ascend */
	public static boolean d = true;
	/** episode-number parameter of a node list link */
	public static String c_3 = "&cntperpage=1&page=";
}
