/*
 * Three option lists that each start empty and are never replaced, so they are filled in place
 * through the getters. An empty list means there are no options of that kind.
 */
package com.dratatix.vod.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter options of a VOD type: types, regions and years.
 */
public class VodFilterInfo {
	private List<VodFilterOption> types = new ArrayList<VodFilterOption>();
	private List<VodFilterOption> regions = new ArrayList<VodFilterOption>();
	private List<VodFilterOption> years = new ArrayList<VodFilterOption>();

	public List<VodFilterOption> getTypes() {
		return types;
	}

	public List<VodFilterOption> getRegions() {
		return regions;
	}

	public List<VodFilterOption> getYears() {
		return years;
	}
}
