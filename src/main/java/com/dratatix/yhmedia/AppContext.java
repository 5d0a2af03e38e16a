/*
 * Gives the app its shared helpers: a static instance set in onCreate, short toasts, a new
 * translucent colour drawable for each popup background, a fixed image corner radius, image loader
 * setup, and plugin lookups that report no plugin.
 */
package com.dratatix.yhmedia;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.dornenor.plugin.api.IPlugin;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: toasts, shared look of popups and images, the image loader and the plugins.
 * Plugins are add-ons the service downloads; none is installed here.
 */
public class AppContext extends Application {
	private static final int POPUP_BACKGROUND = 0xE0202830;
	private static final int IMAGE_CORNER_RADIUS = 8;

	/**
	 * Set only in onCreate, so getInstance returns null if it is called before the Application has
	 * been created.
	 */
	private static AppContext instance;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public Drawable getPopupBackground() {
		return new ColorDrawable(POPUP_BACKGROUND);
	}

	public int getImageCornerRadius() {
		return IMAGE_CORNER_RADIUS;
	}

	/**
	 * Uses the library's default configuration. FilmAdapter loads posters only after this has run
	 * and shows its placeholder until then.
	 */
	public void initImageLoader(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	/**
	 * Always false here, in step with getAdPlugin and getVodPlugin, which return null.
	 */
	public boolean isAdPluginInstalled() {
		return false;
	}

	/** The ad plugin, or null when none is installed. */
	public IPlugin getAdPlugin() {
		return null;
	}

	/** The VOD link plugin, or null when none is installed. */
	public IPlugin getVodPlugin() {
		return null;
	}
}
