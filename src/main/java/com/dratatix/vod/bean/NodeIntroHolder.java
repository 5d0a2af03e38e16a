/*
 * Holds an episode list that starts empty and is never replaced, so callers fill it through
 * getNodes. It is Serializable because VodDetail serializes it.
 */
package com.dratatix.vod.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A film's episodes in the film's order.
 */
public class NodeIntroHolder implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<VodEpisode> nodes = new ArrayList<VodEpisode>();

	public List<VodEpisode> getNodes() {
		return nodes;
	}
}
