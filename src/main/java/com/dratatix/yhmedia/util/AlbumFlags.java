package com.dratatix.yhmedia.util;

/**
 * Album flags set by VideoAlbumTask.GetType, and the episode parameter Geturl appends.
 */
public class AlbumFlags {
	/** a single-episode album */
	public static boolean singleEpisode = false;
	/** the album's vod type */
	public static int vodType = 1;
	/** episode numbers ascend */
	public static boolean episodesAscending = true;
	/** episode-number parameter of a node list link */
	public static String episodeParam = "&cntperpage=1&page=";
}
