package com.dratatix.vod.bean;

/**
 * Declared by the player; it holds nothing yet.
 */
public class PlayHelper {
}
