/*
 * Runs work on AsyncTask's thread pool and then a UI step in onPostExecute, and the other helpers
 * build on this. loadData checks connectivity on the calling thread before starting and passes
 * that flag to the loader. requestData fetches a film detail by the intent's link and sends the
 * result to either success or failure.
 */
package com.dratatix.yhmedia.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.dratatix.vod.VodApi;

/**
 * Runs a load off the UI thread and then its update on the UI thread.
 */
public class DataLoader {

	/** The work of a load; noNet tells that the network is down. */
	public interface Loader {
		void load(boolean noNet);
	}

	/** The update after a load, on the UI thread. */
	public interface Updater {
		void update();
	}

	public interface LoadCallback {
		void onSuccess(Object data);
	}

	public interface FailureCallback {
		void onFailure();
	}

	public static void load(Activity activity, final Runnable work, final Runnable ui) {
		// On THREAD_POOL_EXECUTOR several loads can run at once instead of waiting in line on the
		// serial executor.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				work.run();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				ui.run();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void loadData(Activity activity, final Loader loader, final Updater updater) {
		// Read on the calling thread before the task starts, so the loader sees the network state
		// as it was at request time.
		final boolean noNet = isNetworkDown(activity);
		load(activity, new Runnable() {
			@Override
			public void run() {
				loader.load(noNet);
			}
		}, new Runnable() {
			@Override
			public void run() {
				updater.update();
			}
		});
	}

	public static void loadNextPage(Activity activity, Loader loader, Updater updater) {
		loadData(activity, loader, updater);
	}

	/**
	 * Loads the detail of the film named by the intent's extra "link"; onSuccess gets the
	 * VodDetail, onFailure runs when nothing came back.
	 */
	public static void requestData(Activity activity, final LoadCallback callback, final FailureCallback failure) {
		final String link = activity.getIntent().getStringExtra("link");
		// A one-slot array carries the result from the background step to the UI step, since the
		// anonymous classes can only capture final locals.
		final Object[] data = new Object[1];
		load(activity, new Runnable() {
			@Override
			public void run() {
				// A missing link skips the request and ends in onFailure.
				data[0] = link == null ? null : VodApi.getInstance().getDetail(link);
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (data[0] != null) {
					callback.onSuccess(data[0]);
				} else {
					failure.onFailure();
				}
			}
		});
	}

	private static boolean isNetworkDown(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing connectivity service, no active network and a network that is not connected
		// all count as down.
		return info == null || !info.isConnected();
	}
}
