/*
 * Gives two lists per channel, matched by index: play links and their definitions.
 */
package com.dornenor.plugin.vod.api.linktype;

import java.util.List;

/**
 * A channel's play links and the definition of each.
 */
public interface IWebUrl {
	List<String> getLinkList();

	List<String> getDefinitionList();
}
