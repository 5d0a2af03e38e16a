/*
 * Contract for a loaded add-on: preProcess readies it with a Context, then getData answers
 * requests with untyped objects.
 */
package com.dornenor.plugin.api;

import android.content.Context;

/**
 * An add-on the service downloads and the app loads.
 */
public interface IPlugin {
	void preProcess(Context context);

	Object getData(Object param);
}
