/*
 * Groups an album's display info, play list and source nodes; Playxml stays null until assigned,
 * while the other two start empty.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 说明: 专辑信息：简介、播放列表和每个来源的节目单
 * 
 */
public class AlbumInfo implements Serializable {
	public mediaDisplayInfo MediaDisplay = new mediaDisplayInfo();
	public playxmlInfo Playxml;
	public List<nodeintroInfo> Nodeintro = new ArrayList<nodeintroInfo>();
}
