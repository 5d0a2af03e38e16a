/*
 * Fixed table of the search type names, which callers pick by index through the public array.
 */
package com.dratatix.yhmedia.util;

/**
 * The search types the server knows: any field, the title, a director, an actor.
 */
public class SearchTypes {
	public static final String[] types = { "all", "title", "director", "actor" };
}
