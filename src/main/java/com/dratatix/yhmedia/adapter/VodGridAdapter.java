/*
 * Adds nothing to FilmAdapter: the constructor passes straight through, so the grid gets the same
 * click and focus-follow listeners.
 */
package com.dratatix.yhmedia.adapter;

import android.app.Activity;
import android.widget.GridView;

import com.dratatix.vod.bean.VodItem;

import java.util.List;

/**
 * Film grid of the VOD list: the same cells and behaviour as the detail screen's film grid (poster,
 * name, score; a click opens that film's detail).
 */
public class VodGridAdapter extends FilmAdapter {

	public VodGridAdapter(Activity activity, List<VodItem> films, GridView grid) {
		super(activity, films, grid);
	}
}
