/*
 * Maps a VOD id to the link set of its channel.
 */
package com.dornenor.plugin.vod.api;

import com.dornenor.plugin.vod.api.linktype.IWebUrl;

/**
 * The VOD plugin's data: the links of a channel.
 */
public interface IVod {
	IWebUrl initChannel(String vodId);
}
